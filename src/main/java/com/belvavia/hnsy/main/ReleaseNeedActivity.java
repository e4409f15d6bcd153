/*
 * Builds and submits a purchase demand form: detail rows the user can extend, up to three uploaded
 * images, one time-limit option and at least one quote mode. init lays out the preset rows and the
 * image grid, then calls loadData with type 1 to fetch the time options, which setDataToView turns
 * into selectable buttons. Picked images are uploaded straight from onActivityResult, and each
 * upload that succeeds records its server URL in picUrls under the compressed file path. The send
 * button runs checkBuyDetails, checkPic and checkQuoteMode, which each rebuild their JSON array
 * from the current UI. Only when all three pass does loadData with type 2 post everything in one
 * request, and the activity closes once the server reports success.
 */
package com.belvavia.hnsy.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiyukf.unicorn.widget.flowlayout.FlowLayout;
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

/**
 * 提交需求单
 **/
public class ReleaseNeedActivity extends BaseActivity {
    private static final String TAG = ReleaseNeedActivity.class.getSimpleName();
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.buy_detail_layout)
    LinearLayout buyDetailLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.bjhs_cb)
    CheckBox bjhsCb;
    @BindView(R.id.bjhyf_cb)
    CheckBox bjhyfCb;
    @BindView(R.id.other_requirements_input_et)
    EditText otherRequirementsInputEt;
    @BindView(R.id.time_limit_layout)
    FlowLayout timeLimitLayout;

    /**
     * Set at the start of init, before anything is inflated; initBuydetails and setDataToView both
     * inflate their rows with it.
     */
    private LayoutInflater inflater;
    /**
     * 购买详情
     */
    private JSONArray buydetails=new JSONArray();
    /**
     * 图片地址
     */
    private JSONArray pic=new JSONArray();
    /**
     * 已上传图片地址，按压缩文件路径保存
     */
    private Map<String,String> picUrls=new HashMap<>();
    /**
     * 报价模式
     */
    private JSONArray quoteMode=new JSONArray();
    /**
     * 选中的时效id
     */
    private String timeLimit;
    /**
     * 请求参数
     */
    private JSONObject demandlist=new JSONObject();
    /**
     * Shows the picked images in a four-column grid; its add tile opens the picker through
     * onAddPicClickListener.
     */
    private GridImageAdapter adapter;
    /**
     * 图片选择
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Remaining picks allowed, recomputed as 3 minus the images already chosen; with two chosen,
     * the next picker session is limited to 1. The adapter is given the initial value of 3 once,
     * in init.
     */
    private int maxSelectNum = 3;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_release_need);
    }

    @Override
    public void initTitle() {
        title.setText("我的需求");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void init() {
        // The inflater is assigned first because initBuydetails, called next, needs it; the type-1
        // request at the end is what fills the time-limit row.
        inflater=LayoutInflater.from(this);
        initBuydetails();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(ReleaseNeedActivity.this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(ReleaseNeedActivity.this, onAddPicClickListener);
        adapter.setList(selectList,1);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList directly, so grid positions must follow the list's
                // order; the size check ignores taps while nothing is picked.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // pictureToVideo maps the MIME string to one of the PictureConfig type codes,
                    // which picks the matching preview below.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(ReleaseNeedActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(ReleaseNeedActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(ReleaseNeedActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        adapter.setOnItemDelClickListener(new GridImageAdapter.OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int position) {
                // pic is rebuilt from the images left in the grid by checkPic.
                // Remaining slots are recounted from the images in the grid. For example, with 3
                // picked and one deleted, the limit becomes 1.
                maxSelectNum = 3-selectList.size();
            }
        });
        // Type 1 fetches the time-limit options; the reply is handled in loadData's callback,
        // which passes the data to setDataToView.
        loadData(1,"",RequestMethod.POST);
    }

    /**
     * 添加图片监听
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens an image-only gallery with compression on, so each result carries a compressed
            // path that onActivityResult uploads; maxSelectNum limits this session to the slots
            // still free.
            PictureSelector.create(ReleaseNeedActivity.this)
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

    /**
     * Fills buyDetailLayout with the five preset rows, each with its key filled in and locked so
     * only the value can be edited. removeAllViews makes a repeated call start over instead of
     * appending.
     */
    private void initBuydetails(){
        String[] params=new String[]{"材质","钻石大小","颜色","净度","形状",};
        int length = params.length;
        buyDetailLayout.removeAllViews();
        for (int i = 0; i < length; i++) {
            View view = inflater.inflate(R.layout.item_buy_detail, buyDetailLayout, false);
            EditText keyEt = view.findViewById(R.id.item_key);
            keyEt.setText(params[i]);
            keyEt.setEnabled(false);
            buyDetailLayout.addView(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // New picks are appended, so earlier images keep their grid positions and
                    // their entries in picUrls.
                    selectList.addAll(list);
                    adapter.setList(selectList,1);
                    adapter.notifyDataSetChanged();
                    // Example: one image already held and two new ones picked leaves 3 - 3 = 0
                    // further picks.
                    maxSelectNum = 3-selectList.size();
                    // The inner loop only writes every selected image's paths to the log, once per
                    // newly picked image.
                    for (int i = 0; i < list.size(); i++) {
                        for(LocalMedia media:selectList){
                            Log.i(TAG,"压缩---->"+media.getCompressPath());
                            Log.i(TAG,"原图---->"+media.getPath());
                            Log.i(TAG,"裁剪---->"+media.getCutPath());
                        }
                        // Uses the compressed copy, since the selector runs with compress(true).
                        // Each picked image gets its own upload, and each successful upload
                        // records one URL for pic.
                        String compressPath = list.get(i).getCompressPath();
                        File file=new File(compressPath);
                        uploadImage(file);
                    }
                    break;
            }
        }
    }

    @Override
    public void loadData(int type, String tag, RequestMethod requestMethod) {
        // Type 1 sends an empty body to fetch the time limits. Any other type, used with 2 from
        // the send button, assembles the demand from the arrays the check methods have just
        // rebuilt, so it must run after them.
        JSONObject params=new JSONObject();
        try {
            String url = "";
            if(type==1){
                url="demandList/queryTimeLimitList";

            }else{
                params.put("buydetails",buydetails);
                demandlist.put("pic",pic);
                demandlist.put("quoteMode",quoteMode);
                // timeLimit is null until the time list has loaded, and org.json's put with a null
                // value removes the key, so such a request carries no timeLimit.
                demandlist.put("timeLimit",timeLimit);
                String otherRequirements = otherRequirementsInputEt.getText().toString().trim();
                demandlist.put("otherRequirements",otherRequirements);
                // Resulting body:
                // {"buydetails":[{"buyKey":k,"buyValue":v},...],"demandlist":{"pic":[urls],"quoteMode":[1,2],"timeLimit":id,"otherRequirements":text}}.
                // demandlist is a field, so its keys are overwritten on each submit rather than
                // rebuilt.
                params.put("demandlist",demandlist);
                url="demandList/add";
            }
            NetHelper.getInstance().request(this,url,params, requestMethod, new BaseCallBack<JSONObject>(type, tag) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject jsonObject= response.get();
                    try {
                        // optString yields "" when errno is missing, which falls to the error
                        // toast; if errmsg is missing too, getString throws and the exception is
                        // only printed.
                        String errno = jsonObject.optString("errno");
                        if("200".equalsIgnoreCase(errno)){
                            // what 1 carries the time-limit list for setDataToView; what 2 is the
                            // submit result, which closes the screen.
                            if(what==1){
                                JSONObject data = jsonObject.getJSONObject("data");
                                ReleaseNeedActivity.this.setDataToView(data);
                            }else if (what==2){
                                ToastUtils.showShort("需求单提交成功，请耐心等待");
                                ReleaseNeedActivity.this.finish();
                            }
                        }else{
                            ToastUtils.showShort(jsonObject.getString("errmsg"));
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

    /**
     * 为界面填充时长数据
     */
    private void setDataToView(JSONObject jsonObject) throws JSONException {
        // getJSONArray throws if "list" is absent; the exception propagates to loadData's
        // callback, where it is printed.
        JSONArray itemArray = jsonObject.getJSONArray("list");
        int length = itemArray.length();
        // Clearing first keeps child index i equal to the index into itemArray, which the click
        // handler relies on.
        timeLimitLayout.removeAllViews();
        for (int i = 0; i < length; i++) {
            JSONObject item = itemArray.getJSONObject(i);
            View itemView = inflater.inflate(R.layout.item_time, timeLimitLayout, false);
            TextView itemTextBtn = itemView.findViewById(R.id.item_text_btn);
            String id = item.getString("id");
            //默认选中的设置为第一个
            if(i==0) {
                // The first option is both highlighted and stored, so a submit without any tap
                // still sends an id.
                timeLimit=id;
                int colorID = this.getResources().getColor(R.color.theme);
                itemTextBtn.setBackgroundColor(colorID);
                int white = this.getResources().getColor(R.color.white);
                itemTextBtn.setTextColor(white);
            }
            itemTextBtn.setText(item.getString("value"));
            // Each button's tag is its position, and the layout's tag holds the selected position;
            // the handler compares the two.
            itemTextBtn.setTag(i);
            itemTextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView btn = (TextView) v;
                    FlowLayout parent = timeLimitLayout;
                    //已经被选中的
                    int selected = (int) parent.getTag();
                    //新选中的
                    int current = (int) v.getTag();
                    // Tapping the option that is already highlighted does nothing. Otherwise the
                    // old button goes back to the unselected colors, the new one gets the theme
                    // color, and its position becomes the layout's tag.
                    if(selected!=current ){//点击的不是同一个才做刷新背景色操作
                        if(selected!=-1){//上一个有选中的
                            View childPre = parent.getChildAt(selected);
                            TextView textViewPre = childPre.findViewById(R.id.item_text_btn);
                            int preColorId = ReleaseNeedActivity.this.getResources().getColor(R.color.color_99);
                            textViewPre.setTextColor(preColorId);
                            textViewPre.setBackgroundColor(ReleaseNeedActivity.this.getResources().getColor(R.color.color_e1));
                        }
                        int colorID = ReleaseNeedActivity.this.getResources().getColor(R.color.theme);
                        btn.setBackgroundColor(colorID);
                        int white = ReleaseNeedActivity.this.getResources().getColor(R.color.white);
                        btn.setTextColor(white);
                        parent.setTag(current);
                        try {
                            //获取被点击的item的id
                            JSONObject curIdJson = itemArray.getJSONObject(current);
                            // itemArray is the list this method was given, so the id comes from
                            // the same data the buttons were built from.
                            timeLimit=curIdJson.getString("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
            // The layout's tag is set to 0 only after the loop, matching the preselected first
            // item. The click handler unboxes it, and taps can only arrive after this method has
            // returned.
            timeLimitLayout.addView(itemView);
        }
        //默认选中第一个
        timeLimitLayout.setTag(0);
    }

    @OnClick({R.id.add_kv_btn, R.id.send_btn})
    public void onViewClicked(View view) {
        // Both buttons are routed here by the binding class and are told apart by view id.
        switch (view.getId()) {
            case R.id.add_kv_btn:
                // A new row is allowed only when every existing row has both a key and a value.
                if(checkBuyDetails()){//上一个的值填写完整了才能添加下一个
                    //添加一组key value
                    View item = inflater.inflate(R.layout.item_buy_detail, buyDetailLayout, false);
                    // The new row has an empty, editable key field. The empty JSONObject pushed
                    // onto buydetails does not last, because checkBuyDetails replaces the whole
                    // array on each call.
                    buyDetailLayout.addView(item);
                    //添加到json对象中做校验
                    buydetails.put(new JSONObject());
                }
                break;
            case R.id.send_btn:
                // The checks run in this order and stop at the first failure, so only one toast
                // shows. Each check also refreshes the array that loadData sends.
                if(checkBuyDetails() && checkPic() && checkQuoteMode()){
                    String submit = this.getString(R.string.submit_hint);
                    loadData(2,submit,RequestMethod.POST);
                }
                break;
        }
    }

    /**
     * Rebuilds quoteMode on every call so an unchecked box drops out. bjhsCb adds 1 and bjhyfCb
     * adds 2, so both checked give [1,2]; with neither checked the check fails with a toast.
     */
    private boolean checkQuoteMode(){
        quoteMode=new JSONArray();
        if(bjhsCb.isChecked()){
            quoteMode.put(1);
        }
        if(bjhyfCb.isChecked()){
            quoteMode.put(2);
        }
        if(quoteMode.length()<=0){
            ToastUtils.showShort("请选择报价方式");
            return false;
        }
        return true;
    }
    /**
     * Walks selectList in grid order and keeps only the images whose upload has recorded a URL;
     * images still uploading, or whose upload returned an error code, are left out. The key is
     * built exactly as in uploadImage, with File.getPath on the compressed path.
     */
    private void rebuildPic(){
        pic=new JSONArray();
        for(LocalMedia media:selectList){
            String url=picUrls.get(new File(media.getCompressPath()).getPath());
            if(url!=null){
                pic.put(url);
            }
        }
    }

    /**
     * Requires at least one uploaded URL, not merely one picked image.
     */
    private boolean checkPic(){
        rebuildPic();
        if(pic.length()<=0){
            ToastUtils.showShort("请选择一张图片");
            return false;
        }
        return true;
    }

    /**
     * Rows are checked top to bottom, and the first empty key or value stops with a toast, leaving
     * buydetails with only the rows above it. Preset rows have fixed keys, so only their values
     * can fail.
     */
    private boolean checkBuyDetails(){
        int childCount = buyDetailLayout.getChildCount();
        buydetails=new JSONArray();
        for(int i=0;i<childCount;i++){
            View childAt = buyDetailLayout.getChildAt(i);
            EditText keyEt = childAt.findViewById(R.id.item_key);
            EditText valueEt = childAt.findViewById(R.id.item_valve);
            String key = keyEt.getText().toString().trim();
            String value = valueEt.getText().toString().trim();
            if(TextUtils.isEmpty(key)){
                ToastUtils.showShort("请先输入自定义参数名");
                return false;
            }
            if(TextUtils.isEmpty(value)){
                ToastUtils.showShort("请输入"+key+"的参数值");
                return false;
            }
            try{
                JSONObject itemJson = new JSONObject();
                itemJson.put("buyKey",key);
                itemJson.put("buyValue",value);
                buydetails.put(itemJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * 图片上传中
     */
    private QMUITipDialog tipDialog;
    /**
     * 上传中的图片数量
     */
    private int uploadingCount;
    /**
     * 图片上传
     */
    private void uploadImage(File file){
        // The dialog is created once and reused for every upload. It cannot be cancelled, so it
        // stays up until every pending request finishes.
        if(tipDialog==null){
            tipDialog= new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("图片上传中，请稍后...")
                    .create();
            tipDialog.setCancelable(false);
        }
        // Incremented before the request starts; each callback lowers it once through
        // dismissLoading, so two parallel uploads keep the dialog up until both have answered.
        uploadingCount++;
        tipDialog.show();
        // Captured for the callback as the picUrls key, matching the key rebuildPic computes.
        final String path = file.getPath();
        // This callback does not branch on what or the tag, so 0 and an empty string are passed.
        NetHelper.getInstance().uploadFile(this, "storage/upload",  file, new BaseCallBack<JSONObject>(0, "") {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                dismissLoading();
                JSONObject jsonObject= response.get();
                try {
                    String errno = jsonObject.optString("errno");
                    // On any errno other than 200 the image stays in the grid without a URL, so
                    // checkPic will not count it.
                    if("200".equalsIgnoreCase(errno)){
                        JSONObject data = jsonObject.getJSONObject("data");
                        String picUrl = data.getString("url");
                        picUrls.put(path, picUrl);
                    }else{
                        ToastUtils.showShort(jsonObject.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                dismissLoading();
                ToastUtils.showShort("图片上传失败");
                // The image is taken off the grid as if deleted, since its URL will never arrive.
                int index = adapter.indexOf(file);
                // A negative index means the file is not in the adapter, and nothing is removed.
                if (index >= 0) {
                    adapter.remove(index);
                }
            }
        });
    }

    /**
     * 关闭loading
     */
    private  void dismissLoading(){
        // The null and isShowing checks make it harmless to call this before any upload or more
        // than once. The dialog closes only once no upload is pending.
        if(uploadingCount>0){
            uploadingCount--;
        }
        if(uploadingCount==0&&null!=tipDialog&&tipDialog.isShowing()){
            tipDialog.dismiss();
        }
    }

}
