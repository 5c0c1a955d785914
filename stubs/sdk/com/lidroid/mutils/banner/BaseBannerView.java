// Stand-in for the MUtils library (private, not served by any registry): supplies the page view of each banner item.
package com.lidroid.mutils.banner;

import android.view.View;

public abstract class BaseBannerView {
    protected abstract View getView(int i);
}
