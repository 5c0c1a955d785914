/*
 * Collects a trip evaluation of six rows, each with a star score and optional tags picked in
 * ChoseTitleUI. The adapter reports tag taps through add(position), which starts the picker with
 * the row index as the request code. onActivityResult stores the picked tags per row and writes
 * their ids into that row's EvaluateBean. Submitting requires a score on every row before
 * StrokeEvaluationUIP is called. The rows are exposed as JSON through getEvaluate and the route id
 * through getRouteId.
 */
package com.elsanix.myframe.ui.mytrip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.tripadapters.MyTripPingJiaWriteAdapter;
import com.elsanix.myframe.beans.EvaluateBean;
import com.elsanix.myframe.beans.homebean.ChoseBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.mytrip.tripuip.StrokeEvaluationUIP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 行程评价界面
 */
@ContentView(R.layout.strokeevaluation)
public class StrokeEvaluationUI extends BaseUI implements StrokeEvaluationUIP.StrokeEvaluationUIface, MyTripPingJiaWriteAdapter.AddTag {
    @ViewInject(R.id.back)
    private RelativeLayout back;
    @ViewInject(R.id.mlv_commit)
    private MyListView mlv_commit;
    /**
     * Always holds six beans. The bean at index i has type i+1, and i is also its adapter row and
     * request code.
     */
    private ArrayList<EvaluateBean> evaluate ;
    private MyTripPingJiaWriteAdapter myTripPingJiaWriteAdapter;
    @ViewInject(R.id.tv_mytrip_detials_next)
    private TextView tv_mytrip_detials_next;
    /**
     * Maps each row index to its last tag selection, so reopening the picker can send that
     * selection along.
     */
    private HashMap<Integer,List<ChoseBean.DataBean.SystemTagBean>> listChecked = new HashMap<>();
    private  StrokeEvaluationUIP strokeEvaluationUIP;
    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("行程评价");
        strokeEvaluationUIP=new StrokeEvaluationUIP(this,getActivity());
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        evaluate = new ArrayList<>();
        // Builds types "1" through "6", one per evaluation row.
        for (int i=0;i<6;i++){
            EvaluateBean evaluateBean = new EvaluateBean();
            evaluateBean.setType(String.valueOf(i+1));
            evaluate.add(evaluateBean);
        }

        myTripPingJiaWriteAdapter = new MyTripPingJiaWriteAdapter();
        myTripPingJiaWriteAdapter.setList(evaluate);
        myTripPingJiaWriteAdapter.setAddTag(this);
        mlv_commit.setAdapter(myTripPingJiaWriteAdapter);
    }

    @Override
    public void onLoadOver() {

    }

    @Override
    public String getEvaluate() {
        // Serializes all six beans, including scores and tag ids, as one JSON array.
        return JSONArray.toJSONString(evaluate);
    }
    @Override
    public String getRouteId() {
        Log.i("proId",application.getProId());
        // The route id comes from the application's proId, not from this screen's intent.
        return application.getProId();
    }

    //添加标签
    @Override
    public void add(int position) {
        Intent intent = new Intent(getActivity(),ChoseTitleUI.class);
        List<ChoseBean.DataBean.SystemTagBean> listc = listChecked.get(position);
        if(listc != null){
            // A row's earlier selection is sent as the "json" extra. On the first pick for a row,
            // no extra is sent.
            intent.putExtra("json", JSONArray.toJSONString(listc));
        }
        // Using the row position as the request code is how onActivityResult knows which row the
        // result belongs to.
        startActivityForResult(intent, position);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The range 0 to 5 matches the six rows, so results for any other request code are ignored
        // here.
        if(resultCode == RESULT_OK && requestCode>=0&&requestCode<6 && data != null){
            String json = data.getStringExtra("data");
            if(!TextUtils.isEmpty(json)){
                String allString ="";
                String systemId = "";
                List<ChoseBean.DataBean.SystemTagBean> listc = JSONArray.parseArray(json, ChoseBean.DataBean.SystemTagBean.class);
                listChecked.put(requestCode, listc);
                for(int i=0;i<listc.size();i++){
                    // Only type-0 tags add their ids to systemId, but every tag adds its name to
                    // allString. For example, tags (type 0, id 3, "A") and (type 1, id 9, "B")
                    // give systemId "3" and allString "A,B".
                    if(listc.get(i).getType() == 0){
                        systemId += listc.get(i).getTagId()+",";
                    }
                    allString += listc.get(i).getTagName()+",";
                }
                // This strips the trailing comma. An empty string is left alone, so substring
                // never receives -1.
                if(systemId.length() != 0){
                    systemId = systemId.substring(0,systemId.length()-1);
                }
                if(allString.length() != 0){
                    allString = allString.substring(0,allString.length()-1);
                }
                // An empty selection sets the row's tag id and label to empty strings, which
                // clears the row.
                evaluate.get(requestCode).setTagId(systemId);
                myTripPingJiaWriteAdapter.setAllTags(allString,requestCode);
                // The adapter is set again so the list redraws with the new tag label.
                mlv_commit.setAdapter(myTripPingJiaWriteAdapter);
            }
        }
    }

    @OnClick(R.id.tv_mytrip_detials_next)
    private  void getDetials(View view){
        for (EvaluateBean bean : evaluate){
            // Type is set on all six beans in prepareData, so in practice this check fails only on
            // a missing score.
            if (bean.getType()==null||bean.getScore()==null){
                makeText("请评价(星级必评)");
              return;
            }
        }
        // Passes an empty string.
        strokeEvaluationUIP.getStorkeEva("");
    }

}
