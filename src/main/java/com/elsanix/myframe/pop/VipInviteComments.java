/*
 * Invite popup whose three share targets and cancel button all go to a single click listener.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elsanix.matilda.R;

/**
 * 邀请好友: contacts / WeChat / QQ / cancel. Every click goes to the caller's listener, which
 * shares and dismisses.
 */
public class VipInviteComments extends CommentPopUtils implements View.OnClickListener {
    private LinearLayout ll_invite_myfriends, vip_invite_weixin, vip_invite_qq;
    private Button btn_vip_invite;

    public VipInviteComments(View parent, Context context, int flag) {
        super(parent, context, flag);
    }

    @Override
    public void initLayout(View v, Context context) {
        ll_invite_myfriends = (LinearLayout) v.findViewById(R.id.ll_invite_myfriends);
        vip_invite_weixin = (LinearLayout) v.findViewById(R.id.vip_invite_weixin);
        vip_invite_qq = (LinearLayout) v.findViewById(R.id.vip_invite_qq);
        btn_vip_invite = (Button) v.findViewById(R.id.btn_vip_invite);
        // All four share this handler; the listener tells them apart by view id and closes the
        // popup.
        ll_invite_myfriends.setOnClickListener(this);
        vip_invite_weixin.setOnClickListener(this);
        vip_invite_qq.setOnClickListener(this);
        btn_vip_invite.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set a tap does nothing and the popup stays open.
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }
}
