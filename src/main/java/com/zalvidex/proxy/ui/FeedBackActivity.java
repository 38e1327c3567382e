/*
 * Collects a problem type, a description of up to 1000 characters, an optional email and up to
 * three picked images, and sends them as feedback through FeedBackPresenter, which answers through
 * the FeedBackView callbacks. Images come from LocalAlbumActivity by way of AlbumHelper's
 * selection and are held as paths in imageList, where a "+" entry is the add tile shown while
 * fewer than three are picked. On send, input is checked, a loading dialog opens and any images
 * are compressed first; onFilesReady then submits the compressed files, and onFeedbackSuccess or
 * onFeedbackFailed close the dialog. Compressed files are deleted when the selection changes and
 * on destroy.
 */
package com.zalvidex.proxy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvidex.proxy.MyApplication;
import com.zalvidex.proxy.R;
import com.zalvidex.proxy.album.LocalAlbumActivity;
import com.zalvidex.proxy.bean.ConfigureOnlineModel;
import com.zalvidex.proxy.bean.FeedBackModel;
import com.zalvidex.proxy.config.BaseActivity;
import com.zalvidex.proxy.callback.FeedBackView;
import com.zalvidex.proxy.mvp.presenter.FeedBackPresenter;
import com.zalvidex.proxy.ui.adapter.FeedbackImageAdapter;
import com.zalvidex.proxy.ui.dialog.FeedbackSuccessDialog;
import com.zalvidex.proxy.ui.dialog.LoadingDialog;
import com.zalvidex.proxy.util.AlbumHelper;
import com.zalvidex.proxy.util.Analytics;
import com.zalvidex.proxy.util.ConfigCache;
import com.zalvidex.proxy.util.DebugLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>FeedBackActivity</p>
 * 主要实现用户反馈页面，可以自由撰写表达自己的意见和建议信息
 */

public class FeedBackActivity extends BaseActivity implements FeedBackView {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.choose_problem_type)
    RadioGroup choose_problem_type;

    @BindView(R.id.problem_description)
    EditText problem_description;

    @BindView(R.id.email)
    EditText emailEt;

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;

    @BindView(R.id.description_length)
    TextView description_length;

    /**
     * Paths shown by the adapter; a "+" entry is the add tile and is dropped before compression.
     */
    private List<String> imageList;
    private FeedBackPresenter feedbackPresenter;
    private FeedbackImageAdapter imageAdapter;
    /**
     * Gets token, uid and timestamp from the cached config in initData; email, content and problem
     * type are set on each send.
     */
    private FeedBackModel feedBackModel;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    /**
     * Compressed files returned by the presenter, kept so deleteCompressedFiles can remove them
     * from disk.
     */
    private ArrayList<File> selectedFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_us_improve);
        // Binding comes first because initData uses recycle_view, and initListeners needs the
        // imageAdapter that initData creates.
        unbinder = ButterKnife.bind(this);
        initData();

        initListeners();

        // Sets up the shared AlbumHelper whose selected items onRemove and onActivityResult read.
        AlbumHelper.init(MyApplication.getInstance());
        AlbumHelper.getInstance().scanImages();
    }


    private void initListeners(){
        imageAdapter.setListener(new FeedbackImageAdapter.ImageActionListener() {
            @Override
            public void onRemove(int position){
                try {
                    // Removes the same index from the album selection and imageList, so the two
                    // must stay aligned. The "+" tile is then taken out and re-added at the end
                    // below three entries: [a, b, c] removing 1 gives [a, c, +].
                    AlbumHelper.getInstance().getSelectedItems().remove(position);
                    imageList.remove(position);
                    imageList.remove("+");
                    if(imageList.size()<3){
                        imageList.add("+");
                    }
                    imageAdapter.notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdd(){
                // Request code 2 is the one onActivityResult reads the new selection for.
                Intent intent = new Intent(FeedBackActivity.this, LocalAlbumActivity.class);
                startActivityForResult(intent, 2);
                FeedBackActivity.this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            }
        });



        problem_description.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus shows the counter; losing focus hides it only when the description is
                // empty.
                if(hasFocus){
                    problem_description.setBackgroundResource(R.drawable.bg_white_radius_4dp);
                    //获取焦点时 显示 说明字符计数
                    if (description_length.getVisibility() != View.VISIBLE) {
                        description_length.setVisibility(View.VISIBLE);
                    }
                }else{
                    problem_description.setBackgroundResource(R.drawable.bg_feedback_no_select_radius_4dp);
                    if (description_length.getVisibility() == View.VISIBLE) {
                        if(problem_description.getText().toString().length()==0){
                            //消失
                            description_length.setVisibility(View.GONE);
                        }
                    }
                }

            }
        });

        //添加字符控制
        problem_description.addTextChangedListener(new TextWatcher() {
            private String text;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                text = s.toString();
                // Over 1000 characters the text is cut to 1000 and the cursor moved to the end.
                // setText runs this watcher again with the shorter text, and since text is a
                // field, the outer pass then also shows 1000/1000.
                if (text.length() > 1000) {
                    problem_description.setText(text.substring(0,1000));
                    problem_description.setSelection(1000);
                    Toast.makeText(FeedBackActivity.this, R.string.description_do_not_exceed, Toast.LENGTH_SHORT).show();
                }

                //显示 说明字符计数
                if (description_length.getVisibility() != View.VISIBLE) {
                    description_length.setVisibility(View.VISIBLE);
                }

                // Counter is current length over the limit, e.g. "245/1000".
                description_length.setText(text.length() + "/" + 1000);
            }
        });


        //添加email输入框 获取焦点的监听 改变背景色事件，获取焦点时隐藏空的说明字符计数
        emailEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    emailEt.setBackgroundResource(R.drawable.bg_white_radius_4dp);
                    // Focusing the email field also hides the counter of an empty description.
                    if (description_length.getVisibility() == View.VISIBLE) {
                        if(problem_description.getText().toString().length()==0){
                            //消失
                            description_length.setVisibility(View.GONE);
                        }
                    }
                }else{
                    emailEt.setBackgroundResource(R.drawable.bg_feedback_no_select_radius_4dp);
                }
            }
        });
    }

    private void initData() {
        // imageList starts with only the "+" tile, so a size above 1 at send time means real
        // images are picked.
        imageList = new ArrayList<>();
        feedBackModel = new FeedBackModel();
        selectedFiles = new ArrayList<>();

        feedbackPresenter = new FeedBackPresenter(this);
        imageList.add("+");
        imageAdapter = new FeedbackImageAdapter(imageList, getLayoutInflater(), getApplicationContext());
        recycle_view.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        recycle_view.setAdapter(imageAdapter);

        ConfigureOnlineModel configureOnlineModel = ConfigCache.getConfig();
        // Without a cached config the page finishes; otherwise token, uid and timestamp come from
        // it and country is "us", while the email and content set here are replaced on each send.
        if(configureOnlineModel==null){
            Analytics.logEvent("TY-configureOnlineModel==null");
            onBackPressed();
        }else{
            feedBackModel.setCountry("us");
            feedBackModel.setEmail("email");
            feedBackModel.setTimestamp(configureOnlineModel.getTimestamp());
            feedBackModel.setContent("content");
            feedBackModel.setToken(configureOnlineModel.getToken());
            feedBackModel.setUid(configureOnlineModel.getUid());
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes with the same slide-back animation the back view uses.
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @OnClick({R.id.backView, R.id.send_problem_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backView:
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                break;

            case R.id.send_problem_apply:
                // 反馈问题
                //邮箱正则验证
                String email = emailEt.getText().toString().trim();
                String description = problem_description.getText().toString().trim();

                if (!TextUtils.isEmpty(email)) {
                    boolean validEmail = email.matches("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
                    if(!validEmail){
                        Toast.makeText(this, R.string.email_format_error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Trimmed text that is empty, or over 1000 characters, stops the send with a
                // toast.
                if(TextUtils.isEmpty(description)){
                    Toast.makeText(this, R.string.description_do_not_empty, Toast.LENGTH_SHORT).show();
                    return;
                }

                if(description.length()>1000){
                    Toast.makeText(this, R.string.description_do_not_exceed, Toast.LENGTH_SHORT).show();
                    return;
                }

                int id = choose_problem_type.getCheckedRadioButtonId();//获取选中项
                // Stays 1 (connect) when no button or an unknown id is checked; crash gives 2,
                // other gives 3.
                int problemType = 1;
                if (id == R.id.connect_problem_type) {
                    problemType = 1;
                } else if (id == R.id.crash_problem_type) {
                    problemType = 2;
                } else if (id == R.id.other_problem_type) {
                    problemType = 3;
                }

                // Filled before the compress-or-submit branch, since both paths send this model.
                feedBackModel.setProblemType(problemType);
                feedBackModel.setEmail(email);
                feedBackModel.setContent(description);

                //提交反馈
                loadingDialog = LoadingDialog.show(getSupportFragmentManager(), new LoadingDialog.LoadingCallback(){
                    @Override
                    public void onCancel() {
                        // Cancel only dismisses the dialog; nothing is passed to the presenter.
                        loadingDialog.dismiss();
                    }
                });

                //调用压缩图片
                if (imageList.size() > 1) {
                    // Size above 1 means at least one real path. A copy without "+" gets
                    // compressed, so the list shown keeps it. Results arrive in onFilesReady.
                    ArrayList<String> paths = new ArrayList<>(imageList);
                    paths.remove("+");
                    feedbackPresenter.compressImages(paths, this);
                } else {
                    //submit
                    feedbackPresenter.submitFeedback(selectedFiles,feedBackModel);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && data != null) {
                }

                break;

            case 2:
                // Request 2 replaces the list with the album's current selection and re-adds "+"
                // below three. Old compressed files are deleted because they no longer match the
                // selection. If nothing is selected, it returns and leaves the list unchanged.
                if (AlbumHelper.getInstance() != null) {
                    if (!AlbumHelper.getInstance().hasItems()) {
                        return;
                    }

                    List<AlbumHelper.ImageItem> list = AlbumHelper.getInstance().getSelectedItems();
                    if (list != null) {
                        imageList.clear();
                        deleteCompressedFiles();
                        for (int i = 0; i < list.size(); i++) {
                            DebugLog.log("album", "" + list.get(i).toString());
                            imageList.add(list.get(i).getPath());
                        }
                        if (imageList.size() < 3) {
                            imageList.add("+");
                        }

                        imageAdapter.notifyDataSetChanged();
                    }

                }
                break;
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFilesReady(ArrayList<File> compressFiles) {
        //压缩完毕
        if (compressFiles != null) {
            // Kept in selectedFiles for later deletion, while the list given is what gets
            // submitted. A null list ends with the failure toast and the dialog closed.
            selectedFiles.addAll(compressFiles);
        }
        if (compressFiles != null) {
            //提交反馈
            if(feedbackPresenter!=null){
                feedbackPresenter.submitFeedback(compressFiles, feedBackModel);
            }else{
                try {
                    if(loadingDialog!=null){
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        } else {
            //反馈失败，提示用户
            Toast.makeText(this,R.string.feedback_fail_msg,Toast.LENGTH_SHORT).show();
            try {
                if(loadingDialog!=null){
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onFeedbackFailed() {
        //反馈失败
        Toast.makeText(this,R.string.feedback_fail_msg,Toast.LENGTH_SHORT).show();
        try {
            if(loadingDialog!=null){
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Failure and success both log "Sidebar-Feedback", told apart by the value entry.
        HashMap<String, String> map = new HashMap<>();
        map.put("value", "feedbackFail");
        Analytics.logEvent("Sidebar-Feedback", map);
    }

    @Override
    public void onFeedbackSuccess() {
        //反馈成功
        try {
            if(loadingDialog!=null){
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The page closes only once the success dialog is dismissed.
        FeedbackSuccessDialog.show(getSupportFragmentManager(),new FeedbackSuccessDialog.DismissCallback() {
            @Override
            public void onDismiss() {
                FeedBackActivity.this.finish();
                FeedBackActivity.this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
            }
        });

        Analytics.logEvent("Sidebar-Feedback-Success");
        HashMap<String, String> map = new HashMap<>();
        map.put("value", "feedbackSuccess");
        Analytics.logEvent("Sidebar-Feedback", map);
    }

    @Override
    public void onDone() {
    }


    /**
     * Deletes each compressed file still on disk and empties the list, so a new selection starts
     * with none.
     */
    private void deleteCompressedFiles() {
        if(selectedFiles!=null && selectedFiles.size()>0){
            for (int i = 0; i < selectedFiles.size(); i++) {
                if(selectedFiles.get(i).exists()){
                    selectedFiles.get(i).delete();
                }
            }
            selectedFiles.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown runs in order inside one try: presenter detach, view unbinding, adapter
        // release, clearing the shared album selection, file deletion, then dropping the lists; an
        // exception ends the remaining steps and is printed.
        try {
            if(feedbackPresenter!=null){
                feedbackPresenter.detachView();
                feedbackPresenter.detach();
            }

            if(unbinder!=null){
                unbinder.unbind();
            }

            if(imageAdapter != null){
                imageAdapter.release();
            }

            if(AlbumHelper.getInstance()!=null){
                AlbumHelper.getInstance().clear();
            }

            deleteCompressedFiles();

            if(imageList!=null){
                imageList.clear();
                imageList = null;
            }

            if(feedBackModel!=null){
                feedBackModel = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
