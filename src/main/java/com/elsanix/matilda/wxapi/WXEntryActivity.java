/*
 * Inherits the Umeng library's WeChat callback handling without changes.
 */
package com.elsanix.matilda.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
