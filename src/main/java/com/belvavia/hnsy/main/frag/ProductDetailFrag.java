/*
 * Product detail screen: it fetches one product and fills a single pager page with a square image
 * banner, name, price range, stock and an attribute list, plus a favourite toggle and a cart
 * badge. loadData maps a numeric request type to an endpoint and body, and the shared callback
 * branches on that same number as `what`. Two purchase sheets share fragment state. The spot-stock
 * sheet (showDialogXH) lists `list` entries with an `isSelete` flag. The spec sheet
 * (showSimpleBottomSheetList) tracks the chosen variant in productSelectMoreId and the quantity in
 * `count`. Response handlers write into views assigned in getPageView and showDialogXH, so those
 * views must exist before the responses arrive.
 */
package com.belvavia.hnsy.main.frag;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.ProductSelectMoreAdapter;
import com.belvavia.hnsy.base.BaseFragment;
import com.belvavia.hnsy.bean.BottomSheetBean;
import com.belvavia.hnsy.bean.EventBusCommonBean;
import com.belvavia.hnsy.bean.MessageWvent;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.loader.GlideImageLoader;
import com.belvavia.hnsy.main.auth.MyBottomSheet;
import com.belvavia.hnsy.main.auth.ShoppingCartActivity;
import com.belvavia.hnsy.main.shoppingcart.ConfirmOrderActivity;
import com.belvavia.hnsy.main.shoppingcart.ConfirmOrderBookActivity;
import com.belvavia.hnsy.main.spotbuy.SpotBuySizeActivity;
import com.belvavia.hnsy.utils.Arith;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.utils.UdeskUtils;
import com.belvavia.hnsy.utils.WebViewInitUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailFrag extends BaseFragment {

    private int type;
    private View view;

    /**
     * The fields from here to llProductAtts are assigned only in getPageView's Item1 branch, so
     * they stay null until the first page has been inflated.
     */
    private Banner banner;
    private TextView productName;
    private TextView productPrice;
    private TextView tv_product_count;
    private TextView tv_product_select;
    private TextView tv_company_number;

    private TextView tv_product_name;

    private TextView tv_gwc_count;
    private ImageView ivSC;
    private LinearLayout llProductAtts;
    private WebView webView;
    /**
     * Created inside the spot-stock sheet by showDialogXH; each type-7 response attaches a fresh
     * adapter to it.
     */
    private RecyclerView recyclerView;

    /**
     * Rebuilt on every type-7 response; the sheet's dismiss listener calls notifyDataSetChanged on
     * it, so a type-7 response must have arrived before that sheet is dismissed.
     */
    private ProductSelectMoreAdapter adapter;


    @BindView(R.id.contentViewPager)
    ViewPager contentViewPager;//容器
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.title)
    TextView title;

    /**
     * Page the pager shows first; initTabAndPager passes its position to setCurrentItem.
     */
    private ContentPage mDestPage = ContentPage.Item1;
    /**
     * Caches each inflated page so the pager reuses the same view when it instantiates a position
     * again, keeping the view fields bound to what is on screen.
     */
    private Map<ContentPage, View> mPageMap = new HashMap<>();

    /**
     * Gallery image URLs, rebuilt from scratch on each product response.
     */
    private List<String> images;
    /**
     * Spec variants from the last product response; null until then, which makes
     * showSimpleBottomSheetList return without opening anything.
     */
    private JSONArray goodsProducts;
    /**
     * Spot-stock sheet, built once by showDialogXH and reused afterwards.
     */
    private BottomSheetDialog bottomSheetDialog;
    private Dialog dialog;

    /**
     * Detail HTML from the last product response.
     */
    private String htmlBody;

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing key falls back to -1 for both productId and product_detail_entry, and the -1
        // productId is then sent unchanged in the type 1, 6 and 7 requests.
        Bundle bundle = getArguments();
        if (bundle != null) {
            productId = bundle.getInt("productId", -1);
            bundle.putInt("type", type);
            product_detail_entry = bundle.getInt("product_detail_entry", -1);
        }
        view = inflater.inflate(R.layout.fragment_product_detail, container, false);
        // Registration is paired with the unregister in onDestroy, so events keep arriving while
        // the fragment is merely stopped.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void init() {

    }

    @Override
    public void initTitle() {
        title.setText("商品详情");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs first so the page views the responses write into are set up; the guard inside makes
        // repeat resumes cheap.
        initTabAndPager();
        // The first call to showDialogXH only builds the sheet without showing it, so it is ready
        // before the type-7 response needs its RecyclerView.
        if (bottomSheetDialog == null) {
            showDialogXH();
        }
        // Every resume reloads the product (1), both cart counts (3 and 5) and the spot-stock list
        // (7). Because type 7 replaces `list`, earlier selections are discarded.
        loadData(1, "", RequestMethod.GET);
        loadData(3, "", RequestMethod.GET);
        loadData(5, "", RequestMethod.GET);
        loadData(7, "", RequestMethod.GET);
        // Closes any sheet left open when coming back from another screen, for example after type
        // 9 started the order screen.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageWvent wvent) {
        // Only events carrying the product-detail flag are handled. Their data must be an Integer,
        // which is written straight into the badge, replacing the summed total without changing
        // its visibility.
        if (wvent.getNotifyProductDetail() == Constant.NOTIFY_PRODUCT_DETAIL) {
            int num = (Integer) wvent.getData();
            tv_gwc_count.setText("" + num);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadData(final int type, final String hint, RequestMethod method) {
        String url = "";

        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            if (type == 1) {
                url = "goods/findById";
                jsonObject.put("goodsId", productId);
            } else if (type == 2) {
                url = "collect/addordelete";
                jsonObject.put("type", 0);
                jsonObject.put("valueId", productId);
            } else if (type == 3) {
                url = "busi/cartdetail/goodscount";
            } else if (type == 4) {
                url = "businessCart/add";
                // The goods id comes from the variant picked in the spec sheet, whereas type 6
                // sends the page's productId.
                jsonObject.put("number", productSelectMoreNumber);
                jsonObject.put("goodsId", productSelectMoreproductId);
                jsonObject.put("productId", productSelectMoreId);
                // Clearing the selection after copying it into the body means the spec sheet's
                // buttons refuse to send again until a variant is picked anew.
                productSelectMoreId = -1;
            } else if (type == 5) {
                url = "businessCart/goodscount";
            } else if (type == 6) {
                url = "businessCart/fastadd";
                jsonObject.put("number", productSelectMoreNumber);
                jsonObject.put("goodsId", productId);
                jsonObject.put("productId", productSelectMoreId);
                productSelectMoreId = -1;
            } else if (type == 7) {
                url = "condition/queryMessage";
                jsonObject.put("goodsId", productId);
                // A fresh stock query also drops any spec selection, since onResume calls this on
                // every return to the screen.
                productSelectMoreId = -1;
            } else if (type == 8) {
                url = "busi/cartdetail/addList";
                // Only entries flagged `isSelete` are sent. For example, with three entries of
                // which the first and third are ticked, the array holds those two repertoryId
                // values in list order.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).optBoolean("isSelete")) {
                        array.put(list.get(i).optString("repertoryId"));
                    }
                }
                jsonObject.put("list", array);
            } else if (type == 9) {
                url = "busi/cartdetail/fastadd";
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).optBoolean("isSelete")) {
                        array.put(list.get(i).optString("repertoryId"));
                    }
                }
                // Same collection as type 8, but sent under the key `repertoryIds` instead of
                // `list`.
                jsonObject.put("repertoryIds", array);
            }
            NetHelper.getInstance().request(getContext(), url, jsonObject, method, new BaseCallBack<JSONObject>(type, hint) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject jsonObject = response.get();
                    try {
                        // errno is compared as a string, so a numeric 200 in the JSON also
                        // matches. Any other value shows the server's errmsg instead.
                        if ("200".equalsIgnoreCase(jsonObject.optString("errno"))) {
                            if (what == 1) {
                                // getJSONObject/getJSONArray throw when a key is missing, which
                                // skips all remaining steps of this branch through the catch at
                                // the end.
                                JSONObject data = jsonObject.getJSONObject("data");
                                // 0 means not favourited, giving the grey icon; any other value
                                // gives the yellow one.
                                if (data.optInt("businessHasCollect") == 0) {
                                    ivSC.setImageResource(R.mipmap.sc_gray3);
                                } else {
                                    ivSC.setImageResource(R.mipmap.sc_yellow3);
                                }
                                JSONArray gallery = data.getJSONObject("goodsResultVO").getJSONArray("gallery");
                                initBanner(gallery);
                                initProductAttrs(data.getJSONArray("goodsAttributes"), data.getJSONObject("goodsResultVO"));
                                initProductNameAndPrice(data.getJSONObject("goodsResultVO"));
                                goodsProducts = data.getJSONArray("goodsProducts");
                                // Resets the spec line to its prompt, because a fresh product load
                                // discards any earlier spec choice.
                                tv_product_select.setText("请选择");
                                htmlBody = data.getJSONObject("goodsResultVO").optString("detail");
                            } else if (what == 2) {
                                // The server returns 1 when the product is now favourited and any
                                // other value when it was removed, so each click flips the state.
                                int data = jsonObject.optInt("data");
                                if (data == 1) {
                                    ToastUtils.showShort("收藏成功");
                                    ivSC.setImageResource(R.mipmap.sc_yellow3);
                                } else {
                                    ToastUtils.showShort("取消成功");
                                    ivSC.setImageResource(R.mipmap.sc_gray3);
                                }
                            } else if (what == 3) {
                                int data = jsonObject.optInt("data");
                                // Spot-cart and other-cart counts arrive in separate responses and
                                // the badge shows their sum. For example, a spot count of 2 with
                                // an earlier other count of 3 shows 5, and a sum of 0 hides the
                                // badge. Whichever response comes last gives the final total.
                                xh_count = data;
                                total_count = xh_count + yd_count;
                                if (total_count == 0) {
                                    tv_gwc_count.setVisibility(View.GONE);
                                } else {
                                    tv_gwc_count.setVisibility(View.VISIBLE);
                                    tv_gwc_count.setText("" + total_count);
                                }

                            } else if (what == 5) {
                                int data = jsonObject.optInt("data");
                                yd_count = data;
                                total_count = xh_count + yd_count;
                                if (total_count == 0) {
                                    tv_gwc_count.setVisibility(View.GONE);
                                } else {
                                    tv_gwc_count.setVisibility(View.VISIBLE);
                                    tv_gwc_count.setText("" + total_count);
                                }

                            } else if (what == 4) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                ToastUtils.showShort("加入购物车成功");
                                // Only the other-cart count (type 5) is re-fetched, because this
                                // add went to that cart. The posted event tells other listeners to
                                // refresh their cart counts.
                                ProductDetailFrag.this.loadData(5, "", RequestMethod.GET);
                                EventBus.getDefault().post(new EventBusCommonBean(Constant.SHOP_CART_COUNT_REFRESH));
                            } else if (what == 6) {
                                // Reading `data` throws when it is absent, so the order screen
                                // opens only when the response carries a data object.
                                JSONObject data = jsonObject.getJSONObject("data");

                                Intent intent = new Intent(getContext(), ConfirmOrderBookActivity.class);
                                intent.putExtra("fastadd", true);
                                intent.putExtra("showType", 1);
                                startActivity(intent);
                            } else if (what == 7) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // `list` is replaced rather than cleared, and each entry gets an
                                // explicit false `isSelete` flag that the adapter, judge and
                                // loadData 8/9 read.
                                list = new ArrayList<>();
                                for (int i = 0; i < data.getJSONArray("list").length(); i++) {
                                    JSONObject object = data.getJSONArray("list").getJSONObject(i);
                                    object.put("isSelete", false);
                                    list.add(object);
                                }
                                adapter = new ProductSelectMoreAdapter(list, getActivity());
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        try {
                                            if (list.get(position).optBoolean("isSelete")) {
                                                list.get(position).put("isSelete", false);
                                            } else {
                                                list.get(position).put("isSelete", true);
                                            }
                                            ProductDetailFrag.this.adapter.notifyDataSetChanged();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                                recyclerView.setLayoutManager(manager);
                                recyclerView.setAdapter(adapter);
                            } else if (what == 8) {
                                // Dismissing the sheet runs its dismiss listener, which clears
                                // every selection flag after the successful add.
                                if (bottomSheetDialog != null) {
                                    bottomSheetDialog.dismiss();
                                }
                                ToastUtils.showShort("加入购物车成功");
                                // Only the spot-cart count (type 3) is re-fetched, because this
                                // add went to the spot cart.
                                ProductDetailFrag.this.loadData(3, "", RequestMethod.GET);
                                EventBus.getDefault().post(new EventBusCommonBean(Constant.SHOP_CART_COUNT_REFRESH));
                            } else if (what == 9) {
                                Intent intent = new Intent(getContext(), ConfirmOrderActivity.class);
                                intent.putExtra("fastadd", true);
                                startActivity(intent);
                                bottomSheetDialog.dismiss();
                            }
                        } else {
                            ToastUtils.showShort(jsonObject.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // Every failed request, whatever its type, shows the same generic toast.
                    ToastUtils.showShort("失败");
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initWebView(String detail) {
        WebViewInitUtils.init(webView);
        // The raw detail fragment is wrapped by the utility before loading. The null base URL
        // means relative links in it are not resolved against any site.
        detail = WebViewInitUtils.getHtmlData(detail);
        webView.loadDataWithBaseURL(null, detail, "text/html", "utf-8", null);
    }

    private void initProductNameAndPrice(JSONObject goodsResultVO) {
        productName.setText(goodsResultVO.optString("name"));
        // Shows "retail-counter/unit", with both prices passed through Arith.round to two places
        // and the unit appended unchanged.
        productPrice.setText(Arith.round(goodsResultVO.optString("retailPrice"), 2) + "-"
                + Arith.round(goodsResultVO.optString("counterPrice"), 2) + "/"
                + goodsResultVO.optString("unit"));
        tv_product_count.setText("库存：" + goodsResultVO.optString("count") + "件");
    }

    private void initProductAttrs(JSONArray jsonArray, JSONObject resultVO) throws JSONException {
        int length = jsonArray.length();
        // Product responses arrive on every resume, so the old rows are removed first to avoid
        // duplicating them.
        if (llProductAtts.getChildCount() != 0) {
            llProductAtts.removeAllViews();
        }
        tv_company_number.setText("公司款号: " + resultVO.optString("goodsSn"));
        tv_product_name.setText("品名: " + resultVO.optString("categoryName"));
        // One row per attribute, with ": " appended to the name. The hint view is always added
        // after the last row.
        for (int i = 0; i < length; i++) {
            setAttribute(jsonArray.getJSONObject(i).optString("attribute") + ": ", jsonArray.getJSONObject(i).optString("value"));
        }
        View view = View.inflate(getContext(), R.layout.hint_view, null);
        llProductAtts.addView(view);

    }

    private void setAttribute(String name, String value) throws JSONException {
        View view = View.inflate(getContext(), R.layout.item_product_attrs, null);
        TextView productName = view.findViewById(R.id.tv_product_name);
        TextView productMaterial = view.findViewById(R.id.tv_product_material);
        productName.setText(name);
        productMaterial.setText(value);
        llProductAtts.addView(view);
    }

    private void initBanner(JSONArray gallery) throws JSONException {

        // The banner is forced square at full screen width, and Glide is asked for images at
        // exactly that size.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = QMUIDisplayHelper.getScreenWidth(getContext());
        layoutParams.height = layoutParams.width;
        banner.setLayoutParams(layoutParams);

        //设置图片加载器
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_350_350)
                .error(R.mipmap.image_350_350)
                .override(layoutParams.width, layoutParams.height);
        banner.setImageLoader(new GlideImageLoader(options));
        // The image list is rebuilt on each call; optString turns a missing gallery entry into an
        // empty string.
        images = new ArrayList<>();
        int length = gallery.length();
        for (int i = 0; i < length; i++) {
            images.add(gallery.optString(i));
        }
        //设置图片集合
        banner.setImages(images);
        banner.start();

    }

    private void initTabAndPager() {
        // onResume calls this every time, so the adapter check keeps the tabs and listener from
        // being added more than once.
        if (contentViewPager.getAdapter() != null) {
            return;
        }
        contentViewPager.setAdapter(mPagerAdapter);
        contentViewPager.setCurrentItem(mDestPage.getPosition(), false);

        tabSegment.addTab(new QMUITabSegment.Tab("商品"));
        tabSegment.addTab(new QMUITabSegment.Tab("详情"));
        tabSegment.setIndicatorWidthAdjustContent(false);
        tabSegment.setDefaultNormalColor(ContextCompat.getColor(getContext(), R.color.gray_f6));
        tabSegment.setDefaultSelectedColor(ContextCompat.getColor(getContext(), R.color.theme));
        // false keeps the two manually added tabs instead of taking titles from the pager adapter.
        tabSegment.setupWithViewPager(contentViewPager, false);
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Selecting or reselecting a tab clears its badge.
                tabSegment.hideSignCountView(index);
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
                tabSegment.hideSignCountView(index);
            }

            @Override
            public void onDoubleTap(int index) {
            }
        });
    }

    /**
     * Pages come from getPageView's cache, so destroyItem only detaches a view and instantiateItem
     * can reattach the same instance later.
     */
    private PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ContentPage item = ContentPage.getPage(position);
            View page = getPageView(item);
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return ContentPage.SIZE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity comparison is enough.
            return view == object;
        }
    };

    /**
     * 跟前面QMUITabSegment结合，返回页面对应的item view
     */
    private View getPageView(ContentPage contentPage) {
        // Each page is built once. All view fields and click listeners are set only on this first
        // build, and cached views are returned as they are.
        View view = mPageMap.get(contentPage);
        if (view == null) {
            switch (contentPage) {
                case Item1:
                    view = View.inflate(getContext(), R.layout.product_main, null);
                    banner = view.findViewById(R.id.banner);
                    productName = view.findViewById(R.id.product_name);
                    productPrice = view.findViewById(R.id.product_price);
                    tv_product_count = view.findViewById(R.id.tv_product_count);
                    ivSC = view.findViewById(R.id.iv_sc);
                    tv_product_select = view.findViewById(R.id.tv_product_select);
                    tv_gwc_count = view.findViewById(R.id.tv_gwc_count);
                    tv_company_number = view.findViewById(R.id.tv_company_number);
                    tv_product_name = view.findViewById(R.id.tv_product_name);
                    final Button btn_join_shop_cart = view.findViewById(R.id.btn_join_shop_cart);
                    Button btn_pay_now = view.findViewById(R.id.btn_pay_now);
                    RelativeLayout rl_chose = view.findViewById(R.id.rl_chose);
                    LinearLayout ll_product_sc = view.findViewById(R.id.ll_product_sc);
                    LinearLayout ll_product_gwc = view.findViewById(R.id.ll_product_gwc);
                    LinearLayout ll_product_kf = view.findViewById(R.id.ll_product_kf);
                    ll_product_kf.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 普通客服
                            UdeskUtils.getInstance().entryChat();
                        }
                    });
                    ll_product_gwc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), ShoppingCartActivity.class);
                            startActivity(intent);
                        }
                    });
                    llProductAtts = view.findViewById(R.id.ll_product_atts);
                    rl_chose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                showSimpleBottomSheetList(goodsProducts);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    btn_join_shop_cart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            // `list` stays empty until a type-7 response fills it. In that case a
                            // tip shows for 1500 ms instead of the sheet, and otherwise
                            // showDialogXH shows the already-built spot-stock sheet.
                            if (list.size() == 0) {
                                final QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                                        .setTipWord("没有库存，暂不能进行现货购买")
                                        .create();
                                tipDialog.show();
                                btn_join_shop_cart.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        tipDialog.dismiss();
                                    }
                                }, 1500);
                            } else {
                                showDialogXH();
                            }
                        }
                    });
                    btn_pay_now.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the same productId that came from the fragment arguments.
                            Intent intent = new Intent(getContext(), SpotBuySizeActivity.class);
                            intent.putExtra("productId", productId);
                            startActivity(intent);
                        }
                    });
                    ll_product_sc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Toggles the favourite; the type-2 response decides which icon is
                            // shown.
                            loadData(2, "", RequestMethod.POST);
                        }
                    });
                    break;
            }
            mPageMap.put(contentPage, view);
        }
        return view;
    }

    //调用打电话功能
    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * The badge value is xh_count (spot cart, type 3) plus yd_count (other cart, type 5).
     */
    private int total_count = 0;
    private int xh_count = 0;
    private int yd_count = 0;
    private int productId = -1;
    private int product_detail_entry = -1;
    /**
     * -1 means no spec variant is picked. The spec sheet's item click sets it, and requests 4, 6
     * and 7 reset it.
     */
    private int productSelectMoreId = -1;
    /**
     * Quantity parsed from the spec sheet's count view just before request 4 or 6.
     */
    private int productSelectMoreNumber = -1;
    private int productSelectMoreproductId = -1;
    private String productSelectMoreContent = "";
    /**
     * Spot-stock entries from the type-7 response, each carrying the `isSelete` flag used for
     * multi-selection.
     */
    private List<JSONObject> list = new ArrayList<>();
    private Boolean isSelect = false;

    /**
     * Returns true when no entry is flagged, showing a "please select" toast, so callers stop on
     * true and send only on false.
     */
    private boolean judge() {
        isSelect = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).optBoolean("isSelete")) {
                isSelect = true;
                break;
            }
        }
        if (!isSelect) {
            ToastUtils.showShort("请选择");
            return true;
        }
        return false;
    }

    private void showDialogXH() {
        // The first call builds and configures the sheet without showing it, while later calls
        // only show it. onResume relies on the first call to set up recyclerView early.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(getContext());
            bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    //dialog消失
                    for (int i = 0; i < list.size(); i++) {
                        try {
                            list.get(i).put("isSelete", false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            bottomSheetDialog.setCancelable(true);
            // Back can close the sheet, but a touch outside cannot.
            bottomSheetDialog.setCanceledOnTouchOutside(false);
            View commentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_product_select_more, null);
            recyclerView = (RecyclerView) commentView.findViewById(R.id.recyclerView);
            final TextView tv_join_shop_cart = (TextView) commentView.findViewById(R.id.tv_join_shop_cart);
            final TextView tv_pay_now = (TextView) commentView.findViewById(R.id.tv_pay_now);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    final String TAG = "recyclerViewonScrolled";
                    Log.i(TAG, "--------------------------------------");
                    // Whenever the list reaches its bottom or top edge while scrolling, a
                    // synthetic ACTION_UP at (0,0) is dispatched to it, ending the touch sequence
                    // at that edge. A list at both edges receives two such events.
                    if (recyclerView.canScrollVertically(1)) {
                        Log.i(TAG, "direction 1: true");
                    } else {
                        recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                        Log.i(TAG, "direction 1: false底部");
                    }

                    if (recyclerView.canScrollVertically(-1)) {
                        Log.i(TAG, "direction -1: true");
                    } else {
                        recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                        Log.i(TAG, "direction -1: false顶部");
                    }
                }
            });

            TextView tv_close = (TextView) commentView.findViewById(R.id.tv_close);
            tv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog.dismiss();
                }
            });
            tv_join_shop_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both buttons require at least one ticked entry. Type 8 adds the entries to
                    // the spot cart and type 9 quick-adds them and opens the order screen.
                    if (judge()) {
                        return;
                    } else {
                        loadData(8, "", RequestMethod.POST);
                    }
                }
            });
            tv_pay_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (judge()) {
                        return;
                    } else {
                        loadData(9, "", RequestMethod.POST);
                    }
                }
            });

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(QMUIDisplayHelper.getScreenWidth(getContext()), ViewGroup.LayoutParams.MATCH_PARENT);
            bottomSheetDialog.setContentView(commentView, layoutParams);

            // The peek height is set to the full screen height so the sheet opens at its full
            // layout height instead of a partial peek.
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) commentView.getParent());
            bottomSheetBehavior.setPeekHeight(QMUIDisplayHelper.getScreenHeight(getContext()));
            // Makes the sheet container transparent so only the inflated layout's own background
            // is visible.
            bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getActivity().getResources().getColor(android.R.color.transparent));


        } else {
            bottomSheetDialog.show();
        }
    }

    private void showSimpleBottomSheetList(JSONArray goodsProducts) throws JSONException {
        if (goodsProducts == null) {
            return;
        }
        // Every opening starts the quantity at 1, matching the count view's reset after a send.
        count = 1;
        final ArrayList<BottomSheetBean> beans = new ArrayList<>();
        for (int i = 0; i < goodsProducts.length(); i++) {
            JSONObject jsonObject = goodsProducts.getJSONObject(i);
            // Each variant's specs become one "speciDesc:value" line joined by commas, with the
            // trailing comma cut off. For example, color/red and size/L become "color:red,size:L",
            // and an empty spec list gives "".
            JSONArray specificationList = jsonObject.getJSONArray("specificationList");
            StringBuilder stringBuilder = new StringBuilder();
            for (int j = 0; j < specificationList.length(); j++) {
                JSONObject jsonObject1 = specificationList.getJSONObject(j);
                String specDs = jsonObject1.optString("speciDesc");
                String value = jsonObject1.optString("value");
                String content = specDs + ":" + value + ",";
                stringBuilder.append(content);
            }
            String contents = stringBuilder.toString();
            String content = "";
            if (!contents.isEmpty()) {
                content = stringBuilder.substring(0, stringBuilder.length() - 1);
            }
            BottomSheetBean bottomSheetBean = new BottomSheetBean();
            bottomSheetBean.setContent(content);
            bottomSheetBean.setPrice("¥ " + Arith.round(jsonObject.optString("price"), 2));
            bottomSheetBean.setId(jsonObject.optInt("id"));
            bottomSheetBean.setGoodsId(jsonObject.optInt("goodsId"));
            beans.add(bottomSheetBean);
        }

        MyBottomSheet.BottomListSheetBuilder builder = new MyBottomSheet.BottomListSheetBuilder(getActivity(), beans, Integer.valueOf(count), Integer.valueOf(product_detail_entry));
        builder.setOnBottomSheetListener(new MyBottomSheet.BottomListSheetBuilder.OnSheetClickListener() {
            @Override
            public void onClick(MyBottomSheet dialog, View itemView, View svContent) {
                final TextView countView;
                // The count view is looked up only when there are variants; with none it stays
                // null and the add/subtract buttons do nothing.
                if (beans != null && beans.size() > 0) {
                    countView = (TextView) svContent.findViewById(R.id.tv_count);
                } else {
                    countView = null;
                }
                switch (itemView.getId()) {
                    case R.id.tv_add:
                        if (countView != null) {
                            // The view and the `count` field move together, for example 1 to 2.
                            // Subtract stops at 0 because of the count > 0 check.
                            countView.setText(count + 1 + "");
                            count++;
                        }
                        break;
                    case R.id.tv_subtract:
                        if (countView != null && count > 0) {
                            countView.setText(count - 1 + "");
                            count--;
                        }
                        break;
                    case R.id.tv_join_shop_cart:
                        // Sending requires a quantity above 0 and a picked variant. `dialog` here
                        // is the sheet passed to the callback, not the fragment field.
                        if (count == 0 || productSelectMoreId == -1) {
                            ToastUtils.showShort("请先选择");
                            return;
                        } else {
                            dialog.dismiss();
                        }

                        // The quantity is read back from the view's text, and the view is reset to
                        // 1. The `count` field keeps its value until the sheet is next opened.
                        productSelectMoreNumber = Integer.parseInt(countView.getText().toString().trim());
                        countView.setText("1");
                        loadData(4, "", RequestMethod.POST);
                        break;
                    case R.id.tv_pay_now:
                        if (count == 0 || productSelectMoreId == -1) {
                            ToastUtils.showShort("请先选择");
                            return;
                        } else {
                            dialog.dismiss();
                        }

                        productSelectMoreNumber = Integer.parseInt(countView.getText().toString().trim());
                        countView.setText("1");
                        loadData(6, "", RequestMethod.POST);
                        break;
                }
            }
        });

        builder.setOnSheetItemClickListener(new MyBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(MyBottomSheet dialog, View itemView, int position, String tag, MyBottomSheet.BottomListSheetBuilder.ListAdapter adapter) {
                // Tapping the selected variant deselects it and clears productSelectMoreId, while
                // productSelectMoreproductId keeps its last value. Tapping another variant selects
                // it and clears every other bean, so at most one is selected.
                if (beans.get(position).getIs_select()) {
                    beans.get(position).setIs_select(false);
                    productSelectMoreId = -1;
                } else {
                    beans.get(position).setIs_select(true);
                    productSelectMoreId = beans.get(position).getId();
                    productSelectMoreproductId = beans.get(position).getGoodsId();
                    productSelectMoreContent = beans.get(position).getContent();
                    for (int j = 0; j < beans.size(); j++) {
                        if (j != position) {
                            if (beans.get(j).getIs_select()) {
                                beans.get(j).setIs_select(false);
                            }
                        }
                    }
                }
                adapter.refresh(beans);
                // The item view's selected state is flipped independently of the bean flags that
                // refresh redraws.
                if (itemView.isSelected()) {
                    itemView.setSelected(false);
                } else {
                    itemView.setSelected(true);
                }
            }
        });
        builder.build().show();
    }

    /**
     * Quantity shown in the spec sheet; showSimpleBottomSheetList resets it to 1.
     */
    private int count = 1;

    /**
     * The pager has a single page at position 0. SIZE sets the adapter's count, and getPage maps
     * every position, including out-of-range ones, to Item1.
     */
    public enum ContentPage {
        Item1(0);

        private final int position;
        public static final int SIZE = 1; //1个页面

        ContentPage(int position) {
            this.position = position;
        }

        public static ContentPage getPage(int position) {
            switch (position) {
                case 0:
                    return Item1;
                default:
                    return Item1;
            }
        }

        public int getPosition() {
            return position;
        }
    }
}
