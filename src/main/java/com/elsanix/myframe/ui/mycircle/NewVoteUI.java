/*
 * Edits the options of a vote and returns them to the caller. prepareData fills the list from the
 * "VoteContent" string list extra, or with three blank rows if it is absent or empty. The add icon
 * appends blank rows while the list has fewer than four. The "完成" title button collects the
 * non-empty options, requires at least two, and returns them as "VoteList" with RESULT_OK.
 */
package com.elsanix.myframe.ui.mycircle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.VoteAdapter;
import com.elsanix.myframe.beans.VoteBean;
import com.elsanix.myframe.ui.BaseUI;

import java.util.ArrayList;

@ContentView(R.layout.activity_new_vote)

public class NewVoteUI extends BaseUI {

    @ViewInject(R.id.mlv_vote_option)
    public ListView mlv_vote_option;
    private VoteAdapter<VoteBean> voteAdapter;
    private ArrayList<VoteBean> votes = new ArrayList<>();
    private ArrayList<VoteBean> voteList;
    String voteOption = "";
    private ArrayList<String> stringList = new ArrayList<>();
    @ViewInject(R.id.et_mycirclr_publishvote_addvote)
    public ImageView et_mycirclr_publishvote_addvote;
    private int Vote = 11;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("投票");
        rightVisible("完成");
        LinearLayout ll = (LinearLayout) rightVisibleLayout();
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the rows back from the adapter, where the typed text lives, and clears the
                // lists built on earlier taps so repeated taps do not pile up entries.
                voteList = voteAdapter.getList();
                voteOption = "";
                stringList.clear();
                int count = 0;
                for (int i = 0; i < voteList.size(); i++) {
                    if (!TextUtils.isEmpty(voteList.get(i).getVote())) {
                        count++;
                        voteOption += voteList.get(i).getVote() + ",";
                        stringList.add(voteList.get(i).getVote());
                    }
                }
                // count equals the number of non-empty options. Example: rows "A", "", "B" give
                // count 2 and return ["A","B"]; a single filled row shows the "at least 2" message
                // and keeps the screen open.
                if (count < 2) {
                    makeText("投票选项最少为2个");
                } else {
                    Intent intent = new Intent();
                    // ArrayList<String> is Serializable, so the caller reads the list back under
                    // "VoteList".
                    intent.putExtra("VoteList", stringList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }


    @OnClick(R.id.et_mycirclr_publishvote_addvote)
    public void add(View v) {
        // Adding is refused once the adapter holds four rows; otherwise a blank VoteBean is
        // appended to votes, the list given to the adapter in prepareData.
        if (voteAdapter.getList().size() == 4) {
            makeText("最多只能添加四个选项");
        } else {
            votes.add(new VoteBean());
            voteAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void prepareData() {

        // The caller may pass earlier options under "VoteContent" to edit them again; each string
        // becomes one prefilled row.
        ArrayList<String> voteContent = (ArrayList<String>) getIntent().getSerializableExtra("VoteContent");

        voteAdapter = new VoteAdapter<>();
        votes.clear();
        if (voteContent != null && voteContent.size() > 0) {
            for (String s : voteContent) {
                VoteBean voteBean = new VoteBean();
                voteBean.setVote(s);
                votes.add(voteBean);
            }
        } else {
            // With no options passed in, three blank rows are offered; completing still needs only
            // two of them filled.
            votes.add(new VoteBean());
            votes.add(new VoteBean());
            votes.add(new VoteBean());
        }
        mlv_vote_option.setAdapter(voteAdapter);
        voteAdapter.setList(votes);
    }

    @Override
    public void onLoadOver() {

    }


}
