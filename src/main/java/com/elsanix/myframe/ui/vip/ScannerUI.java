/*
 * Takes code text that the user typed or pasted. When the OK button is tapped, an http or https
 * link is opened in WebUI and this screen closes; any other text is shown in the result view.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.web.WebUI;

/**
 * 扫一扫: 没有相机, 二维码内容由用户输入或粘贴; 链接用网页打开, 其它内容直接显示
 */
@ContentView(R.layout.scanner_ui)
public class ScannerUI extends BaseUI {
    @ViewInject(R.id.et_scanner_code)
    private EditText et_scanner_code;
    @ViewInject(R.id.tv_scanner_result)
    private TextView tv_scanner_result;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("扫一扫");
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
    }

    @Override
    public void onLoadOver() {
    }

    @OnClick(R.id.tv_scanner_ok)
    private void getCode(View view) {
        // The text is trimmed first, so input made only of spaces counts as empty, and a link with
        // spaces around it still matches the prefixes.
        String code = et_scanner_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            makeText("请输入二维码内容");
        } else if (code.startsWith("http://") || code.startsWith("https://")) {
            Intent intent = new Intent(this, WebUI.class);
            intent.putExtra("title", "扫一扫");
            intent.putExtra("url", code);
            startActivity(intent);
            // Because this screen finishes, going back from the web page returns to the screen
            // before this one rather than here.
            finish();
        } else {
            tv_scanner_result.setText(code);
        }
    }
}
