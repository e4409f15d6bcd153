/*
 * Shows the detail of one demand order and lets the user delete it. init parses the JSON passed in
 * the "data" extra, and only its "id" is used afterwards. That id goes first into a detail request
 * (id 1) and, after the delete dialog is confirmed, into a delete request (id 2), both sent
 * through NetHelper. The shared callback's onSucceed branches on responseCode 1 or 2. On 1 it
 * fills the views through setDataToView; on 2 it posts a NeedOrder event on EventBus and finishes.
 * A reply whose errno is not "200" only shows its errmsg as a toast.
 */
package com.belvavia.hnsy.main.user;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.photoview.PhotoView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaesApplication;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.NeedOrder;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.OtherActivity;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.views.CustomDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NeedOrderActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.image_layout)
    LinearLayout imageLayout;

    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;

    @BindView(R.id.del_layout)
    RelativeLayout delLayout;

    @BindView(R.id.other_requirements_text)
    TextView otherRequirementsText;

    @BindView(R.id.comment_text)
    TextView commentText;

    @BindView(R.id.status_tv)
    TextView statusTv;

    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;

    @BindView(R.id.tv_commit_time)
    TextView tvCommitTime;

    @BindView(R.id.tv_exam_remark)
    TextView tvExamRemark;

    /**
     * Created in init; setDataToView inflates every row with it, so the detail can only be
     * rendered after init.
     */
    private LayoutInflater inflater;
    /**
     * The order handed in by the caller; both requests read only its "id".
     */
    private JSONObject data;
    @BindView(R.id.ll_bill_message)
    LinearLayout llBillMessage;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_need_order);
    }

    @Override
    public void initTitle() {
        title.setText("需求单详情");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void init() {
        inflater = LayoutInflater.from(this);
        Intent intent = getIntent();
        try {
            // A malformed extra throws JSONException, which is caught below, so no request is sent
            // and the screen stays empty.
            data = new JSONObject(intent.getStringExtra("data"));
            loadData(1, getString(R.string.loading_hint), RequestMethod.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks url and params from id. For 1 it sends {"id": ...} to the detail path. For 2 it wraps
     * the id as {"condition": {"id": ...}} for the delete path. Only these two ids set a url; any
     * other leaves url and params empty.
     */
    @Override
    public void loadData(int id, String hintMsg, RequestMethod method) {
        String url = "";
        JSONObject params = new JSONObject();
        try {
            if (id == 1) {
                params.put("id", data.optString("id"));
                url = "business/order/demand/detail";
            } else if (id == 2) {
                JSONObject condition = new JSONObject();
                condition.put("id", data.optString("id"));
                params.put("condition", condition);
                url = "demandList/delete";
            }
            NetHelper.getInstance().request(this, url, params, method,
                    new BaseCallBack<JSONObject>(id, hintMsg) {

                        @Override
                        public void onSucceed(int responseCode, Response<JSONObject> response) {
                            JSONObject result = response.get();
                            try {
                                // The comparison is done as strings, so errno may arrive as a
                                // number or as text: optString turns 200 into "200".
                                if ("200"
                                        .equalsIgnoreCase(result.optString("errno"))) {
                                    // Tests the same values, 1 and 2, that loadData uses as
                                    // request ids.
                                    if (responseCode == 1) {

                                        // Throws if "data" is missing or not an object, and
                                        // setDataToView may also throw part way. Both land in the
                                        // catch below, so the views may be left empty or half
                                        // filled.
                                        JSONObject localData = result.getJSONObject("data");
                                        setDataToView(localData);
                                    }

                                    if (responseCode == 2) {
                                        // Posted before finish so any subscriber learns of the
                                        // deletion before this screen closes.
                                        EventBus.getDefault().post(new NeedOrder());
                                        finish();
                                    }
                                } else {
                                    // getString throws if "errmsg" is absent; the catch below then
                                    // swallows it and no toast appears.
                                    ToastUtils.showShort(result.getString("errmsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(int responseCode, Response<JSONObject> response) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills the screen from the detail reply: "demandlist" supplies status, remark, code, time and
     * picture urls, and "buydetails" supplies the key/value rows. Both are fetched with get
     * methods first, so if either is missing the JSONException is thrown before any view changes.
     */
    private void setDataToView(JSONObject data) throws JSONException {
        JSONArray detailList = data.getJSONArray("buydetails");
        JSONObject orderObj = data.getJSONObject("demandlist");

        int status = orderObj.optInt("type");
        // Only types 1, 2 and 3 set a status text; any other value leaves statusTv showing
        // whatever it had.
        if (status == 1) {
            statusTv.setText("待审核");
        } else if (status == 2) {
            statusTv.setText("审核通过");
        } else if (status == 3) {
            statusTv.setText("审核未通过");
        }


        otherRequirementsText.setText(orderObj.optString("otherRequirements"));

        if (orderObj.has("comment")) {
            String temp = orderObj.getString("comment");
            // Skips empty text and the literal "null" that org.json returns for a JSON null. In
            // both cases tvExamRemark keeps its layout text.
            if (!TextUtils.isEmpty(temp) && !temp.equals("null")) {
                tvExamRemark.setText(temp);
            }
        }

        // Same object as orderObj; optString yields "" when the key is missing.
        String orderNumber = data.optJSONObject("demandlist").optString("demandCode");
        tvOrderNumber.setText(orderNumber);
        String commitTimer = data.optJSONObject("demandlist").optString("addTime");
        tvCommitTime.setText(commitTimer);


        // Throws if "pic" is absent, which also skips the key/value rows built below.
        JSONArray pic = orderObj.getJSONArray("pic");
        for (int i = 0; i < pic.length(); i ++) {
            View temp = inflater.inflate(R.layout.item_need_image, null);
            final ImageView iv = temp.findViewById(R.id.item_image);
            // Final copy of the loop index, so each click listener opens the url of its own item.
            final int TAG = i;
            // Decodes to a 100dp square with a half-size thumbnail shown first, caching both
            // source and decoded image on disk.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(QMUIDisplayHelper.dpToPx(100), QMUIDisplayHelper.dpToPx(100));
            Glide
                    .with(this)
                    .applyDefaultRequestOptions(options)
                    .asBitmap()
                    .thumbnail(0.5f)
                    .load(pic.getString(i))
                    .into(iv);

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NeedOrderActivity.this, OtherActivity.class);
                    intent.putExtra("pic_url", pic.optString(TAG));
                    // Shared-element transition from API 21 on. The cast holds because the item
                    // view was inflated with this activity's inflater.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        startActivity(intent,
                                ActivityOptions.makeSceneTransitionAnimation(
                                        (Activity) v.getContext(), v, "sharedView").toBundle());
                    } else {
                        startActivity(intent);
                    }
                }
            });

            imageLayout.addView(temp);
        }


        int size = detailList.length();
        // Clears earlier rows so a repeat call replaces them. For example,
        // {"buyKey":"color","buyValue":"red"} becomes a row reading "color: " beside "red", and
        // missing keys give empty text.
        contentLayout.removeAllViews();
        for (int i = 0; i < size; i ++) {
            JSONObject obj = detailList.getJSONObject(i);
            View temp = inflater.inflate(R.layout.item_need_kv, null);
            TextView keyText = (TextView) temp.findViewById(R.id.item_key);
            TextView buyText = (TextView) temp.findViewById(R.id.item_valve);
            String key = obj.optString("buyKey");
            String value = obj.optString("buyValue");
            keyText.setText(key + ": ");
            buyText.setText(value);
            contentLayout.addView(temp);
        }
    }


    /**
     * Shows a picture over the whole screen by adding a new RelativeLayout at screen size straight
     * to the WindowManager, then loads pic[i] into photoView with the app's shared Glide options.
     * Tapping photoView or pressing back removes that layout. The key listener returns true for
     * back so the press is consumed instead of also leaving the activity, and returns false for
     * every other key.
     */
    private void initImageView(PhotoView photoView, final JSONArray pic, int i) throws JSONException {
        //获取WindowManager
        final WindowManager windowManager = getWindowManager();
        final RelativeLayout relativeLayout = new RelativeLayout(this);
        //设置LayoutParams相关参数
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = QMUIDisplayHelper.getScreenWidth(this);   //设置宽度
        params.height = QMUIDisplayHelper.getScreenHeight(this); //设置高度
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN; //全屏显示
        params.format = PixelFormat.RGBA_8888;
        params.verticalMargin = 0f;
        windowManager.addView(relativeLayout, params);  //添加view
        relativeLayout.setFocusableInTouchMode(true); //可用于按键
        Glide
                .with(this)
                .applyDefaultRequestOptions(BaesApplication.options)
                .asBitmap()
                .thumbnail(0.5f)
                .load(pic.getString(i))
                .into(photoView);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowManager.removeView(relativeLayout);
            }
        });

        relativeLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (windowManager != null) {
                        if (relativeLayout != null) {
                            windowManager.removeView(relativeLayout);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Asks for confirmation first; only the positive button sends request 2, whose success posts
     * the event and closes this screen.
     */
    @OnClick(R.id.del_layout)
    public void onViewClicked() {
        final CustomDialog dialog = new CustomDialog(NeedOrderActivity.this);
        dialog.setMessage("确定要删除吗？").setTitle("提示")
                .setPositive("确定").setNegtive("取消").setSingle(false)
                .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        loadData(2,
                                getString(R.string.submit_hint), RequestMethod.POST);
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }
}
