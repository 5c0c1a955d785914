package com.elsanix.matilda;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * umeng微博分享
 */
public class WBShareActivity extends WBShareCallBackActivity {

}
