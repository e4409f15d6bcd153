/*
 * Builds the home screen from one home/index request. The response fills a banner carousel, a
 * stack of floors inside llHome, and two promotional images, and pull-to-refresh repeats the same
 * request to rebuild all of it. init sizes the banner and sets its image loader before the first
 * request. Type 0 and type 2 floors become product grids and type 1 floors become lists of
 * classroom rows. Clicks on cells, more links and header icons either open activities or post
 * TabChange events on EventBus.
 */
package com.belvavia.hnsy.main.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaesApplication;
import com.belvavia.hnsy.base.BaseFragment;
import com.belvavia.hnsy.bean.TabChange;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.loader.GlideImageLoader;
import com.belvavia.hnsy.main.KeTangActivity;
import com.belvavia.hnsy.main.auth.DiamondClassroomActivity;
import com.belvavia.hnsy.main.auth.FreeChangGoodsActivity;
import com.belvavia.hnsy.main.auth.NoticeListActivity;
import com.belvavia.hnsy.main.auth.ProductsDetailActivity;
import com.belvavia.hnsy.main.auth.SearchActivity;
import com.belvavia.hnsy.main.need.MyNeedActivity;
import com.belvavia.hnsy.main.user.AfterSaleActivity;
import com.belvavia.hnsy.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both refresh and load-more callbacks, but only refresh does any work.
 */
public class HomeFrag extends BaseFragment implements OnRefreshLoadmoreListener {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.tv_select_condition)
    TextView tvSelectCondition;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_publish_requirement)
    ImageView ivPublishRequirement;
    @BindView(R.id.iv_old_change_new)
    ImageView ivOldChangeNew;

    private View view;
    private LayoutInflater inflater;
    /**
     * Banner image URLs; the same list is reused across refreshes and cleared before each refill
     * in initBanner.
     */
    private List<String> images;
    private boolean isFirst = true;
    /**
     * Every floor that is built overwrites this value. It ends up as the picUrl of the last floor
     * built.
     */
    private String diamondPic = "";

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        return view;
    }

    @Override
    public void initTitle() {
        ivNotice.setVisibility(View.VISIBLE);
    }

    @Override
    public void init() {
        // This field is static and replaced on every init, so any other reader of gridTitleoptions
        // sees the options from the most recent HomeFrag; the 710x130 override matches the floor
        // title ratio.
        gridTitleoptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_750_305).error(R.mipmap.image_750_305).override(710, 130);
        inflater = LayoutInflater.from(getContext());
        //处理Banner的长宽比例(高取决与宽)
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = QMUIDisplayHelper.getScreenWidth(getActivity());
        // Height follows width at a 750:305 ratio; on a 1080 px wide screen the banner becomes
        // 1080 * 305 / 750 = 439 px tall after integer division.
        layoutParams.height = layoutParams.width * 305 / 750;
        banner.setLayoutParams(layoutParams);

        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_750_305).error(R.mipmap.image_750_305).override(750, 305);
        // The image loader is installed before the first request, so banner.start() in initBanner
        // always has a loader.
        banner.setImageLoader(new GlideImageLoader(requestOptions));
        images = new ArrayList<>();
        // The first load uses taskId 1, the only task loadData maps to a url; the load_succeed
        // string is passed as the loading hint.
        loadData(1, getString(R.string.load_succeed), RequestMethod.GET);

        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Only pull-down refresh is enabled; onLoadmore is empty, so load-more stays off.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);

    }

    /**
     * Sends an empty JSON body; only taskId 1 maps to a url, so any other id sends an empty url.
     */
    @Override
    public void loadData(final int taskId, String loadingHint, RequestMethod requestMethod) {
        JSONObject jsonObject = new JSONObject();
        String url = "";
        if (taskId == 1) {
            url = "home/index";
        }

        NetHelper.getInstance().request(this.getContext(), url, jsonObject, requestMethod, new BaseCallBack<JSONObject>(taskId, loadingHint) {
            @Override
            public void onSucceed(final int what, Response<JSONObject> response) {
                JSONObject result = response.get();
                try {
                    if ("200".equalsIgnoreCase(result.optString("errno"))) {
                        if (what == 1) { //加载首页数据

                            // The refresh indicator is stopped before parsing starts, so a
                            // JSONException further down still leaves it stopped.
                            refreshLayout.finishRefresh();
                            JSONObject data = result.getJSONObject("data");
                            JSONArray bannerArray = data.getJSONArray("banner");
                            // The banner is filled first; if it throws, the catch below skips the
                            // floors and both promotional images.
                            initBanner(bannerArray);

                            JSONArray floorArray = data.getJSONArray("floor");
                            initFlour(floorArray);

                            // The issueDemand and freeExchange URLs feed the publish-requirement
                            // and old-for-new images; optString gives an empty string when either
                            // key is absent.
                            Glide.with(getContext()).applyDefaultRequestOptions(BaesApplication.goodsptions).load(data.optString("issueDemand")).into(ivPublishRequirement);
                            Glide.with(getContext()).applyDefaultRequestOptions(BaesApplication.goodsptions).load(data.optString("freeExchange")).into(ivOldChangeNew);
                        }
                    } else {
                        ToastUtils.showShort(result.getString("errmsg"));
                        refreshLayout.finishRefresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // On a network failure the indicator stops and a fixed message is shown, while the
                // existing banner and floors stay on screen.
                refreshLayout.finishRefresh();
                ToastUtils.showShort("网络异常，请稍后重试");
            }
        });
    }

    public static RequestOptions gridTitleoptions;

    private void initFlour(JSONArray floorJsonArray) throws JSONException {
        // Product cell width is half the screen minus 10 dp. For example, a 1080 px screen at
        // density 3 gives (1080 - 30) / 2 = 525 px, which is used for both sides of the square
        // product image.
        int width = (QMUIDisplayHelper.getScreenWidth(getContext()) - QMUIDisplayHelper.dp2px(getContext(), 10)) / 2;
        int screenWidth = QMUIDisplayHelper.getScreenWidth(getContext());
        int len = floorJsonArray.length();
        // Old floors are removed first, so a refresh replaces them instead of appending a second
        // copy.
        llHome.removeAllViews();
        for (int i = 0; i < len; i++) {
            final int type = floorJsonArray.getJSONObject(i).optInt("type");
            // Types 3 to 6 are skipped entirely: no view is inflated for them and their detail
            // arrays are never read.
            if (type == 3 || type == 4 || type == 5 || type == 6){
                continue;
            }

            LinearLayout floor = (LinearLayout) inflater.inflate(R.layout.floor, null);
            TextView title = (TextView) floor.findViewById(R.id.title);
            ImageView iv_title = (ImageView) floor.findViewById(R.id.iv_title);
            GridLayout gl_product = (GridLayout) floor.findViewById(R.id.gl_product);
            TextView tv_more = (TextView) floor.findViewById(R.id.tv_more);
            // A floor without litemallFloorDetail throws here, which ends the loop and leaves only
            // the floors already added.
            JSONArray detailJsonArray = floorJsonArray.getJSONObject(i).getJSONArray("litemallFloorDetail");
            if (type == 1) {
                // Type 1 floors hide the grid; their items are added straight to the floor layout
                // further down.
                gl_product.setVisibility(View.GONE);
            }

            // Copied into final locals so the more-link listener keeps this floor's values rather
            // than later iterations' values.
            final int itemTitleWidth = screenWidth;
            final String floorPic = floorJsonArray.getJSONObject(i).optString("picUrl");
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The more link shows the spot goods list (TabChange 0) for type 0 and switches
                    // to tab 1 for type 2. For type 1 it opens the classroom list with the title
                    // image size; any other type does nothing.
                    if (type == 0) {
                        EventBus.getDefault().post(new TabChange(0));
                    } else if (type == 2) {
                        EventBus.getDefault().post(new TabChange(1));
                    } else if (type == 1) {
                        Intent intent = new Intent(getContext(), DiamondClassroomActivity.class);
                        // floorPic is the title image of this floor.
                        intent.putExtra("diamondPic", floorPic);
                        intent.putExtra("width", itemTitleWidth);
                        intent.putExtra("height", itemTitleWidth * 130 / 710);
                        startActivity(intent);
                    }
                }
            });

            //标题图片宽高比 710 : 130
            title.setText(floorJsonArray.getJSONObject(i).optString("title"));
            ViewGroup.LayoutParams layoutParams = iv_title.getLayoutParams();
            layoutParams.width = screenWidth;
            // Title images keep a 710:130 ratio; at 1080 px wide the height is 1080 * 130 / 710 =
            // 197 px. The more link passes the same width and height to DiamondClassroomActivity.
            layoutParams.height = screenWidth * 130 / 710;
            iv_title.setLayoutParams(layoutParams);
            Glide.with(getContext()).applyDefaultRequestOptions(BaesApplication.goodsptions).load(floorJsonArray.getJSONObject(i).optString("picUrl")).into(iv_title);
            diamondPic = floorJsonArray.getJSONObject(i).optString("picUrl");
            int len1 = detailJsonArray.length();
            for (int j = 0; j < len1; j++) {
                final JSONObject object = detailJsonArray.getJSONObject(j);
                // optInt gives 0 when sourceId is missing or not numeric, so a product cell may
                // then open details for id 0.
                final int productId = object.optInt("sourceId");

                //钻石教室排列
                if (type == 1) {
                    LinearLayout classroom = (LinearLayout) inflater.inflate(R.layout.diamond_class_item, null);
                    TextView classroom_content = (TextView) classroom.findViewById(R.id.diamond_classroom_content);
                    classroom_content.setText(object.optString("title"));
                    // The classroom row uses getString, so a missing sourceId throws JSONException
                    // here instead of defaulting. The id reaches the click handler through the
                    // view tag.
                    classroom.setTag(object.getString("sourceId"));
                    classroom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), KeTangActivity.class);
                            intent.putExtra("id", (String) v.getTag());
                            startActivity(intent);
                        }
                    });
                    // Rows are appended to the floor LinearLayout after its hidden grid, and
                    // continue skips the product-cell code below.
                    floor.addView(classroom);
                    continue;
                }

                //商品网格排列
                LinearLayout llProduct = (LinearLayout) inflater.inflate(R.layout.floor_grid_item, gl_product, false);
                ViewGroup.LayoutParams products = llProduct.getLayoutParams();
                products.width = width;
                llProduct.setLayoutParams(products);

                ImageView iv_product = (ImageView) llProduct.findViewById(R.id.iv_pic);
                ViewGroup.LayoutParams productSize = iv_product.getLayoutParams();
                productSize.width = width;
                productSize.height = width;
                iv_product.setLayoutParams(productSize);

                TextView tv_name = (TextView) llProduct.findViewById(R.id.tv_name);
                TextView tv_price = (TextView) llProduct.findViewById(R.id.tv_price);

                LinearLayout ll_product = (LinearLayout) llProduct.findViewById(R.id.ll_product);
                //sourceType: 2商品详情,900/903切换底部标签,901发布需求,902售后服务
                final int sourceType = object.optInt("sourceType");
                ll_product.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A sourceType other than 2 or 900 to 903 makes the cell do nothing.
                        // Product details mark type 0 floors with the XH entry constant and every
                        // other type with YM.
                        if (sourceType == 2) {
                            Intent intent = new Intent(getContext(), ProductsDetailActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("productId", productId);
                            intent.putExtra("product_detail_entry", type == 0 ? Constant.XH_PRODUCT_DETAIL_ENTRY : Constant.YM_PRODUCT_DETAIL_ENTRY);
                            startActivity(intent);
                        } else if (sourceType == 900) {
                            EventBus.getDefault().post(new TabChange(1));
                        } else if (sourceType == 901) {
                            Intent intent = new Intent(getContext(), MyNeedActivity.class);
                            startActivity(intent);
                        } else if (sourceType == 902) {
                            Intent intent = new Intent(getContext(), AfterSaleActivity.class);
                            startActivity(intent);
                        } else if (sourceType == 903) {
                            EventBus.getDefault().post(new TabChange(2));
                        }
                    }
                });

                // Glide shows a half-size thumbnail until the full image arrives.
                Glide.with(getContext()).applyDefaultRequestOptions(BaesApplication.options).load(object.optString("picUrl")).thumbnail(0.5f).into(iv_product);
                tv_name.setText(object.optString("title"));
                // param2 is shown as the price after a yuan sign, with no formatting applied.
                tv_price.setText("¥ " + object.optString("param2"));
                gl_product.addView(llProduct);
            }
            llHome.addView(floor);
        }
    }

    private void initBanner(JSONArray bannerArray) throws JSONException {
        int len = bannerArray.length();
        // Clearing first stops repeated refreshes from leaving old URLs in front of the new ones.
        if (images.size() != 0) images.clear();
        for (int i = 0; i < len; i++) {
            //跳过 position 为 3 的 banner
            if (!bannerArray.getJSONObject(i).getString("position").equals("3")) {
                // position is compared as a string. An entry missing position or url throws, which
                // stops the whole home update.
                images.add(bannerArray.getJSONObject(i).getString("url"));
            }
        }
        // setImages and start run after every successful load, so the carousel shows only the
        // latest list.
        banner.setImages(images);
        banner.start();
    }

    /**
     * Clicks on these four header views arrive here; each case opens exactly one activity.
     */
    @OnClick({R.id.iv_notice, R.id.iv_old_change_new, R.id.iv_publish_requirement, R.id.tv_select_condition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_notice:
                //公告列表
                startActivity(new Intent(getActivity(), NoticeListActivity.class));
                break;
            case R.id.tv_select_condition:
                //搜索
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;

            case R.id.iv_old_change_new:
                //免费换货
                startActivity(new Intent(getContext(), FreeChangGoodsActivity.class));
                break;
            case R.id.iv_publish_requirement:
                //发布需求
                startActivity(new Intent(getContext(), MyNeedActivity.class));
                break;
        }
    }

    /**
     * Pull-to-refresh reruns task 1, and onSucceed or onFailed then calls finishRefresh to stop
     * the indicator.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData(1, getString(R.string.load_succeed), RequestMethod.GET);
    }

    /**
     * Not reached while load-more stays disabled as set in init.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

}
