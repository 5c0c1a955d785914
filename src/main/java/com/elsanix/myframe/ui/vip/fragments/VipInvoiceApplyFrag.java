/*
 * Lets a member request an invoice for one order, whose number comes from the fragment arguments
 * under "orderNo". On each resume the presenter fetches the invoice notice text and the order's
 * money data, which come back through getInvoiceContent and getMoney; the money data also supplies
 * the name for the header picker. The user picks a header from a popup, types an email or address,
 * and taps submit. Submit checks the fields, maps the item text to a numeric item type and calls
 * fragP.setInvoice. The isTouch flag then blocks further submits until the view is created again.
 */
package com.elsanix.myframe.ui.vip.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.vip.MyVipInvoiceContentBean;
import com.elsanix.myframe.beans.vip.MyVipInvoiceMoneyBean;
import com.elsanix.myframe.pop.InvoiceChoiceComments;
import com.elsanix.myframe.pop.InvoiceComments;
import com.elsanix.myframe.ui.vip.uip.VipInvoiceApplyFragP;

/**
 * 会员申请发票 发票申请
 *
 */
public class VipInvoiceApplyFrag extends Fragment implements VipInvoiceApplyFragP.VipInvoiceApplyFragPInfo {
    /**
     * invoice_apply_taitou_ed is a plain TextView that the header picker fills, not an editable
     * field.
     */
    private TextView invoice_apply_money, invoice_content_tv1, invoice_apply_type_tv, invoice_apply_tourism_tv, invoice_apply_address_tv, invoice_apply_tijiao_tv,
            invoice_apply_taitou_ed;
    private RelativeLayout invoice_apply_taitou, invoice_apply_type_rl, invoice_apply_tourism_rl;
    private EditText invoice_apply_address_ed;
    private VipInvoiceApplyFragP fragP;
    private MyVipInvoiceMoneyBean myVipInvoiceMoneyBean;
    /**
     * The address text is cached by the text watcher, the three other *_content values are read
     * when submit is tapped, orderNo comes from the arguments, and header comes from the picker.
     */
    private String invoice_apply_address_ed_content, invoice_apply_taitou_ed_content, invoice_apply_type_tv_content, invoice_apply_tourism_tv_content, orderNo, header;
    /**
     * type selects delivery: 2, the starting value, means an electronic invoice with an email in
     * the address field; 1 means postal, with a confirmation popup before sending. itemType is set
     * only by the submit switch, and it keeps its last value (0 at first) when the item text
     * matches no case.
     */
    private int itemType, type = 2;
    /**
     * True while a submit is allowed; it is set to false once setInvoice is called and set back to
     * true only in onCreateView.
     */
    private boolean isTouch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.my_vip_invoice_apply, container, false);
        isTouch = true;
        invoice_apply_tijiao_tv = (TextView) view.findViewById(R.id.invoice_apply_tijiao_tv);


        invoice_apply_address_ed = (EditText) view.findViewById(R.id.invoice_apply_address_ed);

        invoice_apply_taitou_ed = (TextView) view.findViewById(R.id.invoice_apply_taitou_ed);
        invoice_apply_money = (TextView) view.findViewById(R.id.invoice_apply_money);
        invoice_content_tv1 = (TextView) view.findViewById(R.id.invoice_content_tv1);
        invoice_apply_type_rl = (RelativeLayout) view.findViewById(R.id.invoice_apply_type_rl);
        invoice_apply_type_tv = (TextView) view.findViewById(R.id.invoice_apply_type_tv);
        invoice_apply_tourism_rl = (RelativeLayout) view.findViewById(R.id.invoice_apply_tourism_rl);
        invoice_apply_tourism_tv = (TextView) view.findViewById(R.id.invoice_apply_tourism_tv);

        invoice_apply_address_tv = (TextView) view.findViewById(R.id.invoice_apply_address_tv);


        invoice_apply_taitou = (RelativeLayout) view.findViewById(R.id.invoice_apply_taitou);


        // The presenter reports back through the VipInvoiceApplyFragPInfo callbacks on this
        // fragment.
        fragP = new VipInvoiceApplyFragP(this, getActivity());

        // getArguments() must carry "orderNo", or this line fails; the same value is used for
        // getMoney and setInvoice.
        orderNo = getArguments().getString("orderNo");

        // Preset defaults, so only the header and the address must be filled; the preset item text
        // maps to itemType 3 on submit.
        invoice_apply_type_tv.setText("电子发票");

        invoice_apply_tourism_tv.setText("社会实践活动费");

        invoice_apply_address_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s and trims it. Submit relies on this cache, which
                // stays null until the user first edits, so an untouched field fails the empty
                // check.
                invoice_apply_address_ed_content = invoice_apply_address_ed.getText().toString().trim();


            }
        });

        invoice_apply_taitou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This needs myVipInvoiceMoneyBean, which only getMoney sets, so a tap before the
                // money response has arrived does nothing.
                if (myVipInvoiceMoneyBean == null) {
                    return;
                }
                // The popup is anchored to the header row and is built from the name in the money
                // data.
                final InvoiceChoiceComments comments = new InvoiceChoiceComments(invoice_apply_taitou, getActivity(), R.layout.addconcation_comments, 3, myVipInvoiceMoneyBean.getData().getName());
                comments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the back icon is handled; other clicks leave the popup open.
                        switch (v.getId()) {
                            case R.id.rl_pop_ico_back:
                                comments.dismiss();
                                break;
                        }

                    }
                });
                comments.setItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // header is the value actually submitted. The displayed text is only used
                        // for the empty check.
                        header = comments.list.get(position).getNation();
                        invoice_apply_taitou_ed.setText(comments.list.get(position).getNation());
                        comments.dismiss();
                    }
                });
                comments.showAtLocation();

            }
        });


        invoice_apply_tijiao_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Takes the displayed texts at the moment of the tap; the address comes from the
                // watcher's cache instead.
                invoice_apply_taitou_ed_content = invoice_apply_taitou_ed.getText().toString().trim();
                invoice_apply_type_tv_content = invoice_apply_type_tv.getText().toString().trim();
                invoice_apply_tourism_tv_content = invoice_apply_tourism_tv.getText().toString().trim();
                if (isTouch) {
                    // Checks run in order and stop at the first empty field, with one toast each:
                    // header, then address (worded as email when type is 2, as postal address when
                    // type is 1), then invoice type.
                    if (TextUtils.isEmpty(invoice_apply_taitou_ed_content)) {
                        Toast.makeText(getContext(), "请填写发票抬头", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(invoice_apply_address_ed_content)) {
                        if (type == 1) {
                            Toast.makeText(getContext(), "请填写邮寄地址", Toast.LENGTH_SHORT).show();
                        } else if (type == 2) {
                            Toast.makeText(getContext(), "请填写电子邮箱", Toast.LENGTH_SHORT).show();

                        }
                    } else if (TextUtils.isEmpty(invoice_apply_type_tv_content)) {
                        Toast.makeText(getContext(), "请选择发票类型", Toast.LENGTH_SHORT).show();

                    } else {
                        // Example: the preset 社会实践活动费 gives itemType 3, 团费 gives 1, 活动费 gives 2
                        // and 旅行费 gives 4. Any other text leaves itemType unchanged.
                        switch (invoice_apply_tourism_tv_content) {
                            case "团费":
                                itemType = 1;
                                break;
                            case "活动费":
                                itemType = 2;
                                break;
                            case "社会实践活动费":
                                itemType = 3;
                                break;
                            case "旅行费":
                                itemType = 4;
                                break;
                        }


                        if (type == 1) {
                            // Postal invoices show the invoicePrompt text first. The request goes
                            // out only from the OK button, and cancel leaves isTouch true so the
                            // user can submit again.
                            final InvoiceComments invoiceComments = new InvoiceComments(invoice_apply_tijiao_tv, getActivity(), R.layout.myvip_invoice_pop);
                            invoiceComments.setContext(getResources().getString(R.string.invoicePrompt));
                            invoiceComments.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.tv_ok:

                                            invoiceComments.dismiss();
                                            fragP.setInvoice(invoice_apply_address_ed_content, itemType, orderNo, type + "", header);
                                            isTouch = false;
                                            break;
                                        case R.id.tv_canel:
                                            invoiceComments.dismiss();
                                            break;
                                    }

                                }
                            });
                            invoiceComments.showAtLocation();
                        } else {

                            // Electronic invoices are submitted at once; type + "" turns 2 into
                            // the string "2" for the request.
                            fragP.setInvoice(invoice_apply_address_ed_content, itemType, orderNo, type + "", header);

                            // Setting isTouch to false after the call makes later taps show the
                            // 正在申请中 (application in progress) toast.
                            isTouch = false;
                        }

                    }
                } else {
                    Toast.makeText(getContext(), "正在申请中", Toast.LENGTH_SHORT).show();
                }

            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both requests repeat on every resume, so returning to the fragment refreshes the notice
        // text and the price.
        fragP.getInvoiceContent();

        fragP.getMoney(orderNo);


    }

    @Override
    public void getMoney(MyVipInvoiceMoneyBean bean) {
        // Kept so the header picker can read the name; until this runs, taps on the header row are
        // ignored.
        myVipInvoiceMoneyBean = bean;


        // The price is shown only when it is non-empty; an empty value leaves the earlier text in
        // place.
        if (bean.getData().getPrice() != null && !TextUtils.isEmpty(bean.getData().getPrice())) {

            invoice_apply_money.setText(bean.getData().getPrice());

        }

    }

    @Override
    public void getInvoiceContent(MyVipInvoiceContentBean bean) {

        if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getInvoiceContent())) {

            // The notice text is trimmed and parsed as HTML, so its markup shows as formatting.
            invoice_content_tv1.setText(Html.fromHtml(bean.getData().getInvoiceContent().trim()));

        }

    }
}
