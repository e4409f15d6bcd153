/*
 * Lets the user write feedback, attach up to three compressed images from the gallery or camera,
 * and submit it with an optional contact number. Each picked image is uploaded right away.
 * Uploaded URLs are kept by file path in picUrls, and rebuildPic() turns the current selection
 * into the pic array sent with the form, so only images whose upload succeeded are included. One
 * shared loading dialog stays up while the uploading counter is above zero. Submitting requires
 * non-empty text, which checkContent() checks and stores in content for loadData().
 */
package com.belvavia.hnsy.main.user.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.GridImageAdapter;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.utils.FullyGridLayoutManager;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content_input_et)
    EditText contentInputEt;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.contact_input_et)
    EditText contactInputEt;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Free slots for the next gallery pick, not a fixed cap: it is recomputed as 3 minus the held
     * images after each pick and each delete.
     */
    private int maxSelectNum = 3;
    private QMUITipDialog tipDialog;
    /**
     * URLs to send, rebuilt from selectList and picUrls rather than appended to, so deletes and
     * upload replies arriving out of order leave no stale entries.
     */
    private JSONArray pic = new JSONArray();
    /**
     * The URL returned for each finished upload, by the path of the uploaded file.
     */
    private Map<String, String> picUrls = new HashMap<>();
    /**
     * Number of uploads started but not yet answered; the dialog is dismissed when it drops to
     * zero.
     */
    private int uploading = 0;
    private GridImageAdapter adapter;
    /**
     * Trimmed feedback text, set by checkContent() just before loadData() reads it.
     */
    private String content;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void initTitle() {
        title.setText("意见反馈");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void init() {
        // Four columns per row in the attachment grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList, 1);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against an empty selection, where there is no media to preview.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // Maps the stored MIME string to one of the picker's type constants; only
                    // images can be picked here, but the switch also handles video and audio.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(FeedbackActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(FeedbackActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(FeedbackActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }

            }
        });
        adapter.setOnItemDelClickListener(new GridImageAdapter.OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int position) {
                // Counts from the held images: with two held, one delete leaves 3 - 1 = 2 free slots.
                rebuildPic();
                maxSelectNum = 3 - selectList.size();
            }
        });
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the picker for images only, capped at the current free slots; compress(true)
            // asks for compressed copies, whose paths onActivityResult uploads, and results come
            // back under CHOOSE_REQUEST.
            PictureSelector.create(FeedbackActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .synOrAsy(true)
                    .glideOverride(220, 220)
                    .withAspectRatio(1, 1)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropGrid(true)
                    .openClickSound(false)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }

    };
    @Override
    public void loadData(final int requestCode, String hint, RequestMethod method) {
        // Only request code 1 builds a request: it posts the text, the contact number when one is
        // given, and the uploaded URLs when there are any.
        JSONObject params = new JSONObject();
        String url = "";
        try {
            if (requestCode == 1) {
                url = "feedback/submit";
                params.put("content", content);
                String mobile = contactInputEt.getText().toString().trim();
                if(!TextUtils.isEmpty(mobile)){
                    params.put("mobile", mobile);
                }

                // hasPicture and picUrls are left out together when no upload has finished, for
                // example when every image failed or all are still uploading.
                if(pic.length() > 0){
                    params.put("hasPicture", true);
                    params.put("picUrls", pic);
                }

            }

            NetHelper.getInstance().request(this, url, params, method, new BaseCallBack<JSONObject>(requestCode, hint) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject obj = response.get();
                    try {
                        // Success is errno equal to the string "200"; optString returns an empty
                        // string for a missing field, which falls through to the error branch.
                        if ("200".equalsIgnoreCase(obj.optString("errno"))) {
                            if (what == 1) {
                                ToastUtils.showLong("反馈成功");
                                // The screen closes once the server accepts the feedback.
                                finish();
                            }
                        } else {
                            ToastUtils.showShort(obj.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.send_btn)
    public void onViewClicked() {
        if(checkContent()){
            loadData(1, getString(R.string.submit_hint), RequestMethod.POST);
        }
    }

    private boolean checkContent(){
        // Trimming makes input of only spaces count as empty.
        content = contentInputEt.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            ToastUtils.showShort("请说点什么吧");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code and changes nothing.
        if (resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            if(requestCode == PictureConfig.CHOOSE_REQUEST){
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);

                // New picks are appended to earlier ones, so the grid and the total grow across
                // several gallery visits.
                selectList.addAll(list);
                adapter.setList(selectList, 1);
                adapter.notifyDataSetChanged();

                // Example: with one image held and two picked, 3 - 3 = 0 free slots remain.
                maxSelectNum = 3 - selectList.size();
                for (int i = 0; i < list.size(); i++) {
                    // Uploads the compressed copy, not the original, and its URL is later keyed by
                    // this same path.
                    String picPath = list.get(i).getCompressPath();
                    // One upload per image, each counted in uploading so the dialog waits for all
                    // of them.
                    uploadImage(new File(picPath));
                }
            }

        }
    }

    private void uploadImage(File file){
        // The dialog is built once and reused for every upload; it cannot be cancelled, so it
        // stays until the replies arrive.
        if(tipDialog == null){
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("图片上传中，请稍后...")
                    .create();
            tipDialog.setCancelable(false);
        }
        // Counted before the request starts so that the dismissLoading() call in either callback
        // pairs with it.
        uploading++;
        tipDialog.show();
        // The path is captured here because picUrls and rebuildPic() match on this exact string.
        final String path = file.getPath();
        String url = "storage/upload";
        NetHelper.getInstance().uploadFile(this, url, file, new BaseCallBack<JSONObject>(0, "") {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                // Called first in both outcomes so the count falls even if parsing the reply
                // throws.
                FeedbackActivity.this.dismissLoading();
                JSONObject obj = response.get();
                try {
                    if ("200".equalsIgnoreCase(obj.optString("errno"))) {
                        JSONObject data = obj.getJSONObject("data");
                        String url = data.getString("url");
                        // Storing by path and then rebuilding keeps pic in selectList order,
                        // whatever order the uploads finish in.
                        picUrls.put(path, url);
                        rebuildPic();
                    } else {
                        ToastUtils.showShort(obj.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                FeedbackActivity.this.dismissLoading();
                // The image is taken off the grid as if deleted, since its URL will never arrive.
                int index = adapter.indexOf(file);
                if (index >= 0) {
                    adapter.remove(index);
                }
                ToastUtils.showShort("图片上传失败");
            }
        });
    }

    private void dismissLoading() {
        // The dialog is hidden only once every pending upload has finished.
        uploading--;
        // Checking isShowing avoids dismissing a dialog that is already hidden.
        if (uploading <= 0 && tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    private void rebuildPic() {
        // A fresh array each time, so removed images and those still uploading drop out; with
        // three held and two uploaded, it holds two URLs.
        pic = new JSONArray();
        for (LocalMedia media : selectList) {
            // Wrapping the path in File gives the same form that uploadImage used as the key.
            String u = picUrls.get(new File(media.getCompressPath()).getPath());
            if (u != null) {
                pic.put(u);
            }
        }
    }
}
