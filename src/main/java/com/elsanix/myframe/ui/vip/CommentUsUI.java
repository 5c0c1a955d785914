/*
 * Lets the user send a text as either a comment or a complaint, depending on whether the intent
 * carries a non-empty "type" extra. In complaint mode prepareData also asks CommentUsUIP for
 * remarks. These come back to getComplaintRemarks and are shown above the input. The submit click
 * checks the text and passes it to the matching presenter call.
 */
package com.elsanix.myframe.ui.vip;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.vip.uip.CommentUsUIP;

import java.util.HashMap;
import java.util.Map;

/**
 * 评价我们
 */
@ContentView(R.layout.vip_comment_us)
public class CommentUsUI extends BaseUI implements CommentUsUIP.ComplaintRemarks {

    @ViewInject(R.id.vip_setting_comment_us)
    private EditText vip_setting_comment_us;

    @ViewInject(R.id.vip_setting_complaint_remarks)
    private TextView vip_setting_complaint_remarks;

    @ViewInject(R.id.ll_vip_setting_commment_commit)
    private TextView ll_vip_setting_commment_commit;
    private CommentUsUIP commentUsUIP;
    /**
     * Non-empty means complaint mode; null or empty means comment mode.
     */
    private String type;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("评价我们");
    }

    @Override
    protected void prepareData() {
        type = getIntent().getStringExtra("type");
        commentUsUIP = new CommentUsUIP(this, getActivity());
        if (type != null && !TextUtils.isEmpty(type)) {
            commentUsUIP.getComplaintRemarks();
        }

    }

    @Override
    public void onLoadOver() {

    }

    /**
     * 提交建议
     */
    @OnClick(R.id.ll_vip_setting_commment_commit)
    private void commit(View v) {
        // Submission goes ahead only when isRight finds text, and the mode picks getComplaintUs or
        // getCommentUs.
        if (isRight()) {
            if (type != null && !TextUtils.isEmpty(type)) {
                commentUsUIP.getComplaintUs(vip_setting_comment_us.getText().toString());
            } else {
                commentUsUIP.getCommentUs(vip_setting_comment_us.getText().toString());
            }
            // The presenter shows the success toast and closes the screen once the server has
            // stored the text; a failure keeps the text here.
        }
    }


    /**
     * 判断内容是不是为空
     */
    private boolean isRight() {
        boolean isOk = true;
        // The text is not trimmed, so input made only of spaces passes this check.
        if (TextUtils.isEmpty(vip_setting_comment_us.getText().toString())) {
            makeText("不能为空");
            isOk = false;
        }
        return isOk;
    }

    @Override
    public void getComplaintRemarks(String result) {
        Gson gson = new Gson();
        if (result != null && !TextUtils.isEmpty(result)) {
            // The reply is read as a JSON object. Its "data" member must itself be an object of
            // string values, and its "content" entry is shown after the remarks label.
            Map<String, JsonElement> map = gson.fromJson(result, new TypeToken<HashMap<String, JsonElement>>() {
            }.getType());
            Map<String, String> map_content = gson.fromJson(map.get("data"), new TypeToken<HashMap<String, String>>() {
            }.getType());
            vip_setting_complaint_remarks.setText("备注：" + map_content.get("content"));
        }

    }
}
