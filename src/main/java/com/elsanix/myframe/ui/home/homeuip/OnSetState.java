/*
 * Callback that passes an integer state value to a listener.
 */
package com.elsanix.myframe.ui.home.homeuip;

public interface OnSetState {

    void getState(int state);
}
