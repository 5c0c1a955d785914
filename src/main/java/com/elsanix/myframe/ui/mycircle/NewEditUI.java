/*
 * Lets a user compose a circle post made of a title and a RichTextEditor that holds text, image,
 * one video and vote blocks, and saves or restores it as a draft. prepareData reads the intent
 * extras and, if MyDraftText.txt exists, rebuilds the title, blocks and vote options from its
 * JSON. Picked photos and recorded video come back through onActivityResult, are shrunk or given a
 * thumbnail on an io thread, saved to the SD card and sent to NewEditUIP; the presenter calls back
 * setUploadImgPath, or setVideoPath then setFram, and only then is the block inserted into the
 * editor. The done button deletes the draft file and passes getContent() to postVote, while back
 * offers getDraftContent, which writes the draft file. The fields type, stringList, voteList,
 * photoSize and photoNow are shared by these paths.
 */
package com.elsanix.myframe.ui.mycircle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.MyDraftEditBean;
import com.elsanix.myframe.beans.NewEditBean;
import com.elsanix.myframe.beans.VoteBean;
import com.elsanix.myframe.pop.ChoiceComments;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.mycircle.uip.NewEditUIP;
import com.elsanix.myframe.utils.ImageUtils;
import com.elsanix.myframe.utils.PublicMethodsUtils;
import com.elsanix.myframe.utils.ScreenUtils;
import com.elsanix.myframe.views.xrichtext.RichTextEditor;
import com.elsanix.myframe.views.xrichtext.SDCardUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * The layout is injected through the xUtils ContentView annotation, and the ViewInject fields
 * below are bound by the same library before setControlBasis and prepareData use them.
 * Implementing UploadImgUIface lets NewEditUIP report its results back through the set methods
 * near the end of the class.
 */
@ContentView(R.layout.activity_newedit)
public class NewEditUI extends BaseUI implements NewEditUIP.UploadImgUIface{

    @ViewInject(R.id.new_edit_img_rl)
    public RelativeLayout new_edit_img_rl;

    @ViewInject(R.id.new_edit_video_rl)
    public RelativeLayout new_edit_video_rl;

    @ViewInject(R.id.new_edit_vote_rl)
    public RelativeLayout new_edit_vote_rl;

    @ViewInject(R.id.new_edit_img)
    public ImageView new_edit_img;

    @ViewInject(R.id.new_edit_video)
    public ImageView new_edit_video;

    @ViewInject(R.id.new_edit_vote)
    public ImageView new_edit_vote;

    /**
     * Read on submit and on draft save, and filled from the draft in prepareData.
     */
    @ViewInject(R.id.new_edit_title)
    public EditText new_edit_title;

    @ViewInject(R.id.et_new_content)
    public RichTextEditor et_new_content;

    /**
     * Starts as 1, is then set from the intent or the draft, and becomes 2 once NewVoteUI returns
     * options. A value of 2 makes submit require options and makes getContent and getDraftContent
     * attach them.
     */
    private int type = 1;
    private String circleId;
    /**
     * Optional id that is copied into the outgoing bean or the draft only when it is non-empty.
     */
    private String hodoid;
    /**
     * Request code used for NewVoteUI and matched in onActivityResult.
     */
    private int Vote = 11;
    /**
     * Vote option texts, null until a vote is returned or a draft is restored. Whether it is null
     * also decides where the trailing blank line goes in getImg and getVideoFirstFrame.
     */
    private ArrayList<String> stringList;
    /**
     * The same options wrapped as VoteBean objects, which is the form the editor's vote methods
     * take.
     */
    private ArrayList<VoteBean> voteList = new ArrayList<>();
    /**
     * Shown while media is being prepared and while a draft is being written, and dismissed in the
     * matching observers.
     */
    private ProgressDialog insertDialog;
    private String title;
    private static final int REQUEST_VIDEO = 3;
    private String voteOption = "";
    private NewEditUIP newEditUIP;
    /**
     * videoPath is the recorded file, videoImgPath its saved thumbnail, and videoUrl the path the
     * presenter returns for the video; getVideoFirstFrame reads all three.
     */
    private String imgLocalPath, videoImgPath, videoPath, videoImgUrl, videoUrl;
    /**
     * photoSize is the number of items in the current media batch, and photoNow counts how many of
     * them have been sent to the presenter.
     */
    private int photoSize;
    private int photoNow = 0;
    /**
     * Set to 2 when the draft is saved and to 1 when saving fails.
     */
    private int saveType = 2;
    private ChoiceComments choiceComments;

    /**
     * Sets the screen title and shows the right-hand done button. Its click handler checks, in
     * order: a non-empty title, editor content (canUseVote), and, when type is 2, at least one
     * vote option. It shows a toast on the first check that fails.
     */
    @Override
    protected void setControlBasis() {
        setTitle("编辑");
        rightVisible("完成");
        LinearLayout light = (LinearLayout) rightVisibleLayout();
        light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title = new_edit_title.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    makeText("请填写标题");
                } else if (!et_new_content.canUseVote()) {
                    makeText("请填写内容");
                } else {
                    if (type == 2) {
                        if (stringList == null || stringList.size() <= 0) {
                            makeText("请填写投票内容");
                        } else {
                            // Deletes the saved draft so it is not restored on the next open. The
                            // empty observer ignores the result, and postVote is called without
                            // waiting for the deletion to finish.
                            if (new PublicMethodsUtils().isExistence("MyDraftText.txt")) {
                                new PublicMethodsUtils().deleteFile("MyDraftText.txt", new Observer() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Object o) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                            }
                            newEditUIP.postVote(getContent());
                        }
                    } else {

                        if (new PublicMethodsUtils().isExistence("MyDraftText.txt")) {
                            new PublicMethodsUtils().deleteFile("MyDraftText.txt", new Observer() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Object o) {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        }
                        newEditUIP.postVote(getContent());
                    }
                }
            }
        });
    }


    /**
     * Intent extras give the defaults here (type 1 when absent). A restored draft below then
     * overrides circleId and type.
     */
    @Override
    protected void prepareData() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        circleId = intent.getStringExtra("circleId");
        hodoid = intent.getStringExtra("hodoid");
        insertDialog = new ProgressDialog(this);
        insertDialog.setMessage("正在插入...");
        insertDialog.setCanceledOnTouchOutside(false);

        newEditUIP = new NewEditUIP(this, getActivity());

        // Requests storage, camera and audio permissions, which image saving, photo capture and
        // video recording depend on.
        new PublicMethodsUtils().setRequestPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO");

        // restore a previously saved draft
        if (new PublicMethodsUtils().isExistence("MyDraftText.txt")) {
            // getFile delivers the draft file's text to onNext, or a failure to onError.
            new PublicMethodsUtils().getFile("MyDraftText.txt", new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {
                    Gson gson = new Gson();
                    // Parsed with Gson. The draft was written with fastjson in getDraftContent, so
                    // the field names of MyDraftEditBean must stay compatible with both libraries.
                    MyDraftEditBean myDraftEditBean = gson.fromJson(s, MyDraftEditBean.class);

                    new_edit_title.setText(myDraftEditBean.getTitle());

                    circleId = myDraftEditBean.getCircleId();
                    type = myDraftEditBean.getType();

                    final List<MyDraftEditBean.NewsContentListBean> newsContentList = myDraftEditBean.getNewsContentList();
                    // Emits the block indices on an io thread and rebuilds each block on the main
                    // thread, appending at getLastIndex so the saved order is kept. A list of
                    // text, image, text gives indices 0, 1, 2, added in that order at the end of
                    // the editor.
                    Observable.create(new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                            for (int i = 0; i < newsContentList.size(); i++) {
                                e.onNext(i);
                            }
                            e.onComplete();
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Integer integer) {
                            synchronized (this) {
                                // Type 1 restores text, 2 an image with local path and URL, and 3
                                // a video with thumbnail path, video path, video URL and thumbnail
                                // URL. Any other type is skipped.
                                switch (newsContentList.get(integer).getType()) {
                                    case 1:
                                        et_new_content.addEditTextAtIndex(et_new_content.getLastIndex(),
                                                newsContentList.get(integer).getContent());
                                        break;
                                    case 2:
                                        et_new_content.addImageViewAtIndex(et_new_content.getLastIndex(),
                                                newsContentList.get(integer).getImgPath(), newsContentList.get(integer).getImgUrl());
                                        break;
                                    case 3:
                                        et_new_content.addVideoViewAtIndex(et_new_content.getLastIndex(),
                                                newsContentList.get(integer).getVideoFirstImgPath(), newsContentList.get(integer).getVideoPath(), newsContentList.get(integer).getVideoUrl(), newsContentList.get(integer).getVideoFirstImgUrl());
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // Vote options are restored only after every block has been added, so
                            // the vote block lands last. An empty saved list leaves stringList
                            // non-null but adds no vote block.
                            stringList = myDraftEditBean.getVoteOption();

                            if (stringList.size() > 0) {
                                for (String info : stringList) {
                                    VoteBean bean = new VoteBean();
                                    bean.setVote(info);
                                    voteList.add(bean);
                                }
                                et_new_content.insertDraftVote(voteList);
                            }
                        }
                    });
                }

                // Reached when the file can't be read or parsed. The draft is deleted so the same
                // failure does not repeat on the next open.
                @Override
                public void onError(Throwable e) {
                    makeText("草稿保存有误");
                    new PublicMethodsUtils().deleteFile("MyDraftText.txt", new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object o) {
                            makeText("已经删除草稿");
                        }

                        @Override
                        public void onError(Throwable e) {
                            makeText("删除失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void onLoadOver() {

    }

    /**
     * If the editor has content, a popup asks whether to save a draft. Confirming runs
     * getDraftContent, which finishes only if the save succeeds. Cancelling deletes the draft and
     * finishes only when the deletion emits onNext; if it fails, the screen stays open. With no
     * content, the screen closes without touching the draft file.
     */
    @Override
    protected void back() {
        if (et_new_content.canUseVote()) {
            choiceComments = new ChoiceComments(et_new_content, getActivity(), R.layout.choice_pop);
            choiceComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_ok:
                            choiceComments.dismiss();
                            getDraftContent();
                            break;
                        case R.id.tv_canel:
                            choiceComments.dismiss();
                            new PublicMethodsUtils().deleteFile("MyDraftText.txt", new Observer() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Object o) {
                                    finish();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    makeText("删除失败");
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                            break;
                    }
                }
            });

            choiceComments.setContext("确定保存到草稿箱?");
            choiceComments.showAtLocation();
        } else {
            finish();
        }
    }

    /**
     * Allows only one video block. VideoRecordUI is started with activityType 1, and its result
     * comes back under REQUEST_VIDEO.
     */
    @OnClick(R.id.new_edit_video)
    public void useVideo(View view) {
        if (!et_new_content.isHaveVideo()) {
            Intent intent = new Intent(getActivity(), VideoRecordUI.class);
            intent.putExtra("activityType", 1);
            startActivityForResult(intent, REQUEST_VIDEO);
        } else
            makeText("只能上传一个视屏");
    }

    @OnClick(R.id.new_edit_img)
    public void useImg(View view) {
        callGallery();
    }

    /**
     * A vote can be added only after some content exists. Options already present are passed as
     * VoteContent so NewVoteUI can edit them instead of starting empty.
     */
    @OnClick(R.id.new_edit_vote)
    public void useVote(View view) {
        if (!et_new_content.canUseVote()) {
            Toast.makeText(this, "请填写内容", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(getActivity(), NewVoteUI.class);
            if (stringList != null && stringList.size() > 0)
                intent.putExtra("VoteContent", stringList);
            startActivityForResult(intent, Vote);
        }
    }

    /**
     * Builds the bean passed to postVote, with empty context, uploadUrl and firstFrame and an
     * uploadType of 3. Each editor block is checked in the order text, image URL, video URL. The
     * first non-null one gives an entry of type 1, 2 or 3, whose content is that string and whose
     * index is the block's position in editList. A block with all three null adds no entry but
     * still uses up its position. For example, blocks text, empty, image give entries with index 0
     * and 2.
     */
    public NewEditBean getContent() {
        //获取richeditor 所有类容
        List<RichTextEditor.EditData> editList = et_new_content.buildEditData();
        NewEditBean newEditBean = new NewEditBean.Builder().circleId(circleId).title(title).
                context("").type(type).uploadUrl("").uploadType(3).firstFrame("").newsContentList(new ArrayList<NewEditBean.NewsContentListBean>()).
                build();
        // For vote posts the options go out as one comma-joined string built by getVoteOption, not
        // as a list.
        if (type == 2) {
            newEditBean.setVoteOption(getVoteOption());
        }
        if (hodoid != null && !TextUtils.isEmpty(hodoid)) {
            newEditBean.setHodoid(hodoid);
        }
        for (int i = 0; i < editList.size(); i++) {
            NewEditBean.NewsContentListBean newsContentListBean = new NewEditBean.NewsContentListBean();
            if (editList.get(i).inputStr != null) {
                newsContentListBean.setContent(editList.get(i).inputStr);
                newsContentListBean.setIndex(i);
                newsContentListBean.setType(1);
                newEditBean.getNewsContentList().add(newsContentListBean);
            } else if (editList.get(i).imgUrl != null) {
                newsContentListBean.setContent(editList.get(i).imgUrl);
                newsContentListBean.setIndex(i);
                newsContentListBean.setType(2);
                newEditBean.getNewsContentList().add(newsContentListBean);
            } else if (editList.get(i).videoUrl != null) {
                newsContentListBean.setContent(editList.get(i).videoUrl);
                newsContentListBean.setIndex(i);
                newsContentListBean.setType(3);
                newEditBean.getNewsContentList().add(newsContentListBean);
                // Sets the post's firstFrame to the video block's thumbnail URL.
                if (editList.get(i).videoImgUrl != null) {
                    newEditBean.setFirstFrame(editList.get(i).videoImgUrl);
                }
            }
        }
        return newEditBean;
    }

    /**
     * Builds the draft bean from the title and editor blocks. Every entry starts with all its
     * string fields set to "", so fields a block's type does not use hold empty strings instead of
     * nulls. Image entries keep both the local path and the URL, and video entries keep the URL,
     * local path, thumbnail URL and local thumbnail path. That is what lets prepareData rebuild
     * the blocks without sending the media again.
     */
    public void getDraftContent() {
        insertDialog.show();

        title = new_edit_title.getText().toString();
        //获取richeditor 所有类容
        List<RichTextEditor.EditData> editList = et_new_content.buildEditData();
        MyDraftEditBean myDraftEditBean = new MyDraftEditBean.Builder()
                .circleId(circleId).context("").firstFrame("").uploadUrl("").
                        voteOption(new ArrayList<String>()).hodoid("").title(title).type(type).uploadType(3).newsContentList(new ArrayList<MyDraftEditBean.NewsContentListBean>()).build();

        // Unlike getContent, the draft keeps the options as a list so prepareData can turn them
        // back into VoteBeans. Posts that are not votes keep the empty list set by the builder.
        if (type == 2) {
            myDraftEditBean.setVoteOption(stringList);
        }
        if (hodoid != null && !TextUtils.isEmpty(hodoid)) {
            myDraftEditBean.setHodoid(hodoid);
        }
        for (int i = 0; i < editList.size(); i++) {
            MyDraftEditBean.NewsContentListBean newsContentListBean = new MyDraftEditBean.NewsContentListBean();
            newsContentListBean.setContent("");
            newsContentListBean.setVideoFirstImgPath("");
            newsContentListBean.setVideoFirstImgUrl("");
            newsContentListBean.setVideoPath("");
            newsContentListBean.setVideoUrl("");
            newsContentListBean.setImgUrl("");
            newsContentListBean.setImgPath("");
            if (editList.get(i).inputStr != null) {
                newsContentListBean.setContent(editList.get(i).inputStr);
                newsContentListBean.setIndex(i);
                newsContentListBean.setType(1);
                myDraftEditBean.getNewsContentList().add(newsContentListBean);
            } else if (editList.get(i).imgUrl != null) {
                newsContentListBean.setIndex(i);
                newsContentListBean.setType(2);
                newsContentListBean.setImgPath(editList.get(i).imagePath);
                newsContentListBean.setImgUrl(editList.get(i).imgUrl);
                myDraftEditBean.getNewsContentList().add(newsContentListBean);
            } else if (editList.get(i).videoUrl != null) {
                newsContentListBean.setIndex(i);
                newsContentListBean.setType(3);
                newsContentListBean.setVideoUrl(editList.get(i).videoUrl);
                newsContentListBean.setVideoPath(editList.get(i).VideoPath);
                newsContentListBean.setVideoFirstImgUrl(editList.get(i).videoImgUrl);
                newsContentListBean.setVideoFirstImgPath(editList.get(i).VideoFirstImagePath);
                myDraftEditBean.getNewsContentList().add(newsContentListBean);
                if (editList.get(i).videoImgUrl != null) {
                    myDraftEditBean.setFirstFrame(editList.get(i).videoImgUrl);
                }
            }
        }
        Log.e("MyDraftText", JSON.toJSONString(myDraftEditBean));
        // On success the dialog closes and the screen finishes. On failure the screen stays open,
        // so the user can go back and try again.
        new PublicMethodsUtils().saveFile(JSON.toJSONString(myDraftEditBean), "MyDraftText.txt", new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                insertDialog.dismiss();
                saveType = 2;
                makeText("保存成功");
                finish();
            }

            @Override
            public void onError(Throwable e) {
                insertDialog.dismiss();
                saveType = 1;
                makeText("保存失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Resets voteOption first so repeated calls do not keep adding to it, then joins the non-empty
     * options, each followed by a comma. For example, ["A", "", "B"] gives "A,B,". stringList must
     * not be null; the submit path checks this before getContent reaches here.
     */
    public String getVoteOption() {
        voteOption = "";
        for (int i = 0; i < stringList.size(); i++) {
            if (!TextUtils.isEmpty(stringList.get(i)))
                voteOption = voteOption + stringList.get(i) + ",";
        }
        return voteOption;
    }

    /**
     * 打开图片选择器
     */
    private void callGallery() {
        // Allows up to five photos, with the camera, GIFs and preview enabled. The result comes
        // back in onActivityResult under PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder()
                //最多选择张数
                .setPhotoCount(5)
                //是否显示拍照按钮
                .setShowCamera(true)
                //是否显示GIF图
                .setShowGif(true)
                //是否预览
                .setPreviewEnabled(true)
                .start(getActivity(), PhotoPicker.REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and request code 1 are ignored, as is a null data intent below. Each
        // other code is routed to its own handler.
        if (resultCode != Activity.RESULT_OK || requestCode == 1) {
            return;
        }
        if (data != null) {
            if (requestCode == PhotoPicker.REQUEST_CODE) {
                insertImagesSync(data);
            } else if (requestCode == REQUEST_VIDEO) {
                insertVideoImagesSync(data);
            } else if (requestCode == Vote) {
                // Any vote result turns the post into a vote post, whether the options are new or
                // edited.
                type = 2;

                // When options already exist, both lists are replaced from the VoteList extra and
                // the existing vote block is refreshed with setNotifyVote. Otherwise
                // insertVoteSync adds a new vote block.
                if (stringList != null && stringList.size() > 0) {
                    stringList.clear();
                    voteList.clear();

                    stringList = (ArrayList<String>) data.getSerializableExtra("VoteList");

                    for (String info : stringList) {
                        VoteBean bean = new VoteBean();
                        bean.setVote(info);
                        voteList.add(bean);
                    }

                    et_new_content.setNotifyVote(voteList);

                } else {
                    insertVoteSync(data);
                }

            }
        }
    }

    /**
     * 投票
     */
    private void insertVoteSync(final Intent data) {
        // Emits one dummy item through an io-to-main-thread hop, so the options are read and the
        // vote block inserted in onNext on the main thread. The dialog closes on completion.
        insertDialog.show();
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                try {
                    emitter.onNext("");
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {


                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        insertDialog.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Wraps each returned option in a VoteBean, appends it to voteList and
                        // inserts the vote block.
                        stringList = (ArrayList<String>) data.getSerializableExtra("VoteList");

                        for (String info : stringList) {
                            VoteBean bean = new VoteBean();
                            bean.setVote(info);
                            voteList.add(bean);
                        }

                        et_new_content.insertVote(voteList);
                    }
                });
    }

    /**
     * On an io thread, each selected photo is scaled down to at most screen size, saved to the SD
     * card, and its new path emitted. photoSize is set to the number of photos before any is
     * emitted. On the main thread each path is sent to mutiUpload with "2", and photoNow is
     * incremented. The image block itself appears later, in setUploadImgPath. Any exception ends
     * the batch and shows its message.
     */
    private void insertImagesSync(final Intent data) {
        insertDialog.show();
        Observable.create(new ObservableOnSubscribe<String>() {


            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                try {

                    int width = ScreenUtils.getScreenWidth(NewEditUI.this);
                    int height = ScreenUtils.getScreenHeight(NewEditUI.this);

                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    photoSize = photos.size();

                    for (String imagePath : photos) {
                        Bitmap bitmap = ImageUtils.getSmallBitmap(imagePath, width, height);

                        imagePath = SDCardUtil.saveToSdCard(bitmap);
                        emitter.onNext(imagePath);
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {


                    @Override
                    public void onError(Throwable e) {
                        insertDialog.dismiss();
                        makeText("图片插入失败:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Closes the dialog once every path has been dispatched; the presenter's
                        // results may still be pending.
                        insertDialog.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String imagePath) {
                        synchronized (this) {
                            imgLocalPath = imagePath;
                            photoNow++;
                            newEditUIP.mutiUpload(imagePath, "2");
                        }
                    }
                });
    }

    /**
     * Reads the recorded file from the "path" extra and sets photoSize to 1. It then takes a frame
     * with getVideoThumbnail, saves it to the SD card and emits the saved path. On the main thread
     * the video file itself, not the thumbnail, is sent with "3". The chain then runs
     * setVideoPath, which sends the thumbnail, then setFram, which inserts the block.
     */
    private void insertVideoImagesSync(final Intent data) {
        insertDialog.show();
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                try {

                    ScreenUtils.getScreenWidth(NewEditUI.this);
                    ScreenUtils.getScreenHeight(NewEditUI.this);

                    String imagePath = data.getExtras().getString("path");
                    videoPath = imagePath;

                    photoSize = 1;

                    Bitmap bitmap = getVideoThumbnail(imagePath);

                    imagePath = SDCardUtil.saveToSdCard(bitmap);
                    emitter.onNext(imagePath);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String imagePath) {
                videoImgPath = imagePath;
                photoNow++;
                newEditUIP.mutiUploadVideo(videoPath, "3");
            }

            @Override
            public void onError(Throwable e) {
                insertDialog.dismiss();
                makeText("视屏插入失败:" + e.getMessage());
            }

            @Override
            public void onComplete() {
                insertDialog.dismiss();
            }
        });
    }

    /**
     * Asks MediaMetadataRetriever for a frame. It returns null if the path can't be read or no
     * frame is decoded, since both exceptions are caught. The retriever is released in finally on
     * every path.
     */
    public Bitmap getVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        File file = new File(filePath);
        try {
            retriever.setDataSource(file.getAbsolutePath());
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * No-op; images arrive one at a time through setUploadImgPath instead.
     */
    @Override
    public void setUploadImg(List<String> list) {

    }

    /**
     * Called by the presenter with the returned path for one image and the local file it came
     * from.
     */
    @Override
    public void setUploadImgPath(String imgPath, final String imgLocaPath) {
        getImg(imgPath, imgLocaPath);
    }

    /**
     * The dummy emission moves insertion onto the main thread. There the image block is added with
     * the local file for display, the editor's measured width, and the returned path.
     */
    private void getImg(String imgPath, final String imgLocaPath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext("");
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                et_new_content.insertImage(imgLocaPath,
                        et_new_content.getMeasuredWidth(), imgPath);
                makeText("图片插入成功");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

                // after the last upload, append an empty text line (above the vote block if there is one)
                if (photoNow == photoSize) {
                    photoNow = 0;
                    // A null stringList means there is no vote block, so the line goes at the end.
                    // Otherwise it goes one position earlier so the vote block stays last.
                    if (stringList == null) {
                        et_new_content.addEditTextAtIndex(
                                et_new_content.getLastIndex(), " ");
                    } else {
                        et_new_content.addEditTextAtIndex(
                                et_new_content.getLastIndex() - 1, " ");
                    }
                }
            }
        });
    }

    /**
     * Stores the returned video path before sending the thumbnail with "2". setFram reads
     * videoUrl, so this order must hold.
     */
    @Override
    public void setVideoPath(String path) {
        videoUrl = path;
        newEditUIP.uploadFram(videoImgPath, "2");
    }

    /**
     * path is the returned path for the thumbnail, the last piece a video block needs.
     */
    @Override
    public void setFram(final String path) {
        getVideoFirstFrame(path, videoImgPath, videoPath, videoUrl);
    }

    /**
     * The parameters keep the field values from the moment of the call. The block gets the local
     * thumbnail, the editor width, the local video file, the video URL and the thumbnail URL. The
     * trailing-line logic matches getImg, and with photoSize at 1 it runs on the first completion.
     */
    private void getVideoFirstFrame(final String path, final String mvideoImgPath, final String mvideoPath, final String mvideoUrl) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext("");
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        et_new_content.insertVideoImage(mvideoImgPath,
                                et_new_content.getMeasuredWidth(), mvideoPath, mvideoUrl, path);
                        makeText("视屏插入成功");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (photoNow == photoSize) {
                            photoNow = 0;
                            if (stringList == null) {
                                et_new_content.addEditTextAtIndex(
                                        et_new_content.getLastIndex(), " ");
                            } else {
                                et_new_content.addEditTextAtIndex(
                                        et_new_content.getLastIndex() - 1, " ");
                            }
                        }
                    }
                });
    }
}
