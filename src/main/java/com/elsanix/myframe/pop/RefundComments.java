/*
 * Refund-reason popup; the caller observes the typed text through a TextWatcher and receives
 * cancel and OK taps through one click listener.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elsanix.matilda.R;

/**
 * 退款原因: a text field for the reason, with cancel and OK. Typing goes to the caller's
 * TextWatcher, clicks to its listener.
 */
public class RefundComments extends CommentPopUtils implements View.OnClickListener {
    private EditText refund_comments_content;
    private TextView refund_comments_cancel, refund_comments_ok;

    public RefundComments(View parent, Context context, int flag) {
        super(parent, context, flag);
    }

    @Override
    public void initLayout(View v, Context context) {
        refund_comments_content = (EditText) v.findViewById(R.id.refund_comments_content);
        refund_comments_cancel = (TextView) v.findViewById(R.id.refund_comments_cancel);
        refund_comments_ok = (TextView) v.findViewById(R.id.refund_comments_ok);
        // The text field gets no click handler; only cancel and OK reach onClick.
        refund_comments_cancel.setOnClickListener(this);
        refund_comments_ok.setOnClickListener(this);
    }

    /**
     * Needs initLayout to have run, since the field is set there; each call adds another watcher
     * rather than replacing the previous one.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        refund_comments_content.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        // The popup does not close itself; the listener decides.
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }
}
