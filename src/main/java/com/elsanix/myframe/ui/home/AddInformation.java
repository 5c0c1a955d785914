/*
 * Lets a picker hand back loaded data and the chosen index.
 */
package com.elsanix.myframe.ui.home;

/*
获取联系信息数据
 */
public interface AddInformation<T> {
    void getContent(T bean);

    void getCheck(int position);
}
