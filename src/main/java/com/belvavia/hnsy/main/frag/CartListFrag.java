/*
 * Shows the shopping cart in one of two modes chosen by the "what" fragment argument, loading cart
 * rows from one of two server endpoints and rendering them through ShoppingCartAdapter. Every
 * server call goes through loadData, which picks a relative URL and a JSON body from a numeric
 * request code and reads the item fields that the click handlers first copy into shared member
 * fields. A successful checkbox, quantity or delete call either re-renders from the returned data
 * or starts a fresh list load, and deletes also post EventBus events. setDataToView refills the
 * list in place, updates totals, switches between the empty and filled panels and posts a
 * CartCount. Checkout opens one of two confirm-order screens depending on the mode.
 */
package com.belvavia.hnsy.main.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.adapter.ShoppingCartAdapter;
import com.belvavia.hnsy.base.BaesApplication;
import com.belvavia.hnsy.base.BaseFragment;
import com.belvavia.hnsy.bean.CartCount;
import com.belvavia.hnsy.bean.EventBusCommonBean;
import com.belvavia.hnsy.bean.ShoppingCartChange;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.MainActivity;
import com.belvavia.hnsy.main.shoppingcart.ConfirmOrderActivity;
import com.belvavia.hnsy.main.shoppingcart.ConfirmOrderBookActivity;
import com.belvavia.hnsy.utils.Arith;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.utils.ViewUtils;
import com.belvavia.hnsy.views.CustomDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartListFrag extends BaseFragment {

    /**
     * Read from the "what" argument in setContent. With 0 the list loads with request code 1 and
     * uses the item_shopping_cart_xh row layout; any other value loads with code 4 and uses
     * item_shopping_cart_yd. The checkbox and delete handlers only act for the values 0 and 1.
     */
    private int showType = 0; // 0 鲜花商城-进去  1 订花显示

    private View view;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_save_price)
    TextView tvSavePrice;
    @BindView(R.id.btn_pay_now)
    Button btnPayNow;
    @BindView(R.id.ic_shopping_cart_button)
    LinearLayout icShoppingCartButton;
    @BindView(R.id.ll_save_price)
    LinearLayout ll_save_price;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.tv_go_to_see)
    TextView tvGoToSee;
    @BindView(R.id.ic_shopping_cart_null)
    LinearLayout icShoppingCartNull;
    @BindView(R.id.ll_should_pay)
    LinearLayout ll_should_pay;
    @BindView(R.id.tv_should_price)
    TextView tvShouldPrice;
    @BindView(R.id.ll_show_dialog)
    LinearLayout ll_show_dialog;

    private ShoppingCartAdapter adapter;
    //购物车数据
    private List<JSONObject> dataList;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    private BottomSheetDialog bottomSheetDialog, bottomSheetDialog_xh;

    // 鲜花商城数据
    private String checkedGoodsCount; // 选中商品个数
    private String goodsAmount; // 商品总额
    private String checkedGoodsAmount; //选中金额
    private String saveCount; // 节省金额
    /**
     * loadData takes only a request code, so the row handlers copy the tapped row's identifiers
     * into these fields first. Each tap overwrites them, and -1 means no row has set them yet.
     */
    private int deleteId = -1;  //删除item的id
    private int checkId = -1;
    private int bid = -1;
    private int id = -1;
    private int goodsId = -1;
    private int productId = -1;
    private int number;
    /**
     * Holds the row's checked state as it was before the tap. The check requests send its
     * negation.
     */
    private Boolean check_state = false;
    // 订花商城数据
    private String checkedGoodsCounter; // 选中商品个数
    private String checkedGoodsRetail; // 商品成本
    /**
     * Mode-1 checked price, rounded to two places and shown in both price labels.
     */
    private String checkPriceYD;

    /**
     * Created in init from the fragment context. showDialog uses it to inflate one row per
     * specification pair.
     */
    private LayoutInflater inflater;

    /**
     * Replaced with the last cartTotal object on every render. showDialogXH reads its amounts, and
     * before the first load it is an empty object.
     */
    private JSONObject orderInfo_XH = new JSONObject();


    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_cart_list, container, false);

        // Defaults to mode 0 when the argument has no "what" key.
        showType = getArguments().getInt("what", 0);
        Log.d("fbdfgdg", "setContent: ");

        if (showType == 0) {
            loadData(1, getString(R.string.loading_hint), RequestMethod.GET);
        } else {
            loadData(4, getString(R.string.loading_hint), RequestMethod.GET);
        }

        return view;
    }

    @Override
    public void initTitle() {
        // The empty-cart panel starts out showing and the bottom bar hidden. setDataToView swaps
        // them once it receives at least one row.
        icShoppingCartNull.setVisibility(View.VISIBLE);
        icShoppingCartButton.setVisibility(View.GONE);
        ll_should_pay.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the cart shows the current server state after the user
        // returns from another screen such as order confirmation.
        if (showType == 0) {
            loadData(1, getString(R.string.loading_hint), RequestMethod.GET);
        } else {
            loadData(4, getString(R.string.loading_hint), RequestMethod.GET);
        }
    }

    /**
     * Because the subscription is sticky, a matching event posted before this subscriber registers
     * is still delivered once it does. Only CART_LIST_REFRESH triggers a reload, and events with
     * any other value are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusCommonBean clickBean) {
        int what = clickBean.getWhat();
        Log.d("fbdfgdg", "onGetMessage: ");
        if (what == Constant.CART_LIST_REFRESH) {

            if (showType == 0) {
                loadData(1, getString(R.string.loading_hint), RequestMethod.GET);
            } else {
                loadData(4, getString(R.string.loading_hint), RequestMethod.GET);
            }
        }
    }

    @Override
    public void init() {
        inflater = LayoutInflater.from(getContext());
        ll_show_dialog.setVisibility(View.GONE);
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // The third adapter argument selects the row style: 1 for mode 0 and 2 otherwise. The
        // other mode also hides the price row and relabels the pay button as submit order.
        if (showType == 0) {
            adapter = new ShoppingCartAdapter(R.layout.item_shopping_cart_xh, dataList, 1);
            ll_save_price.setVisibility(View.GONE);
        } else {
            adapter = new ShoppingCartAdapter(R.layout.item_shopping_cart_yd, dataList, 2);
            ll_save_price.setVisibility(View.GONE);
            ll_price.setVisibility(View.GONE);
            btnPayNow.setText("提交订单");
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        //监听adapter中设置的id值
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Flips the local isChecked flag in the row JSON. If the row has no boolean
                    // isChecked, getBoolean throws, the exception is printed, and the server
                    // request still goes out.
                    case R.id.cb_btn:
                        //把选中或取消的值存入集合
                        try {
                            dataList.get(position).put("isChecked", !dataList.get(position).getBoolean("isChecked"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        checkId = dataList.get(position).optInt("id");
                        if (showType == 0) {
                            // Mode 0 rows carry "checked" as an integer (0 means unchecked), while
                            // mode 1 rows carry it as a boolean. Both are normalized into
                            // check_state before the request.
                            if (dataList.get(position).optInt("checked") == 0) {
                                check_state = false;
                            } else {
                                check_state = true;
                            }
                            //勾选状态
                            loadData(3, "", RequestMethod.POST);

                        } else if (showType == 1) {
                            bid = dataList.get(position).optInt("bid");
                            if (dataList.get(position).optBoolean("checked")) {
                                check_state = true;
                            } else {
                                check_state = false;
                            }
                            loadData(5, "", RequestMethod.POST);

                        }
                        break;
                    // Copies the row identifiers along with the quantity plus one. For example, a
                    // row with number 3 sends 4 to businessCart/update, and that endpoint is used
                    // in both modes.
                    case R.id.tv_add:

                        id = dataList.get(position).optInt("id");
                        goodsId = dataList.get(position).optInt("goodsId");
                        productId = dataList.get(position).optInt("productId");
                        number = dataList.get(position).optInt("number");
                        number++;
                        loadData(6, "", RequestMethod.POST);

                        break;
                    case R.id.tv_subtract:
                        id = dataList.get(position).optInt("id");
                        goodsId = dataList.get(position).optInt("goodsId");
                        productId = dataList.get(position).optInt("productId");
                        number = dataList.get(position).optInt("number");
                        // A row at quantity 1 drops to 0 here and the handler returns without a
                        // request, so this button cannot take a quantity below 1. Removing the row
                        // goes through tv_delect instead.
                        number--;
                        if (number == 0) {
                            return;
                        }
                        loadData(6, "", RequestMethod.POST);
                        break;
                    case R.id.tv_delect: //删除商品
                        // The position captured at tap time is used to read the row only after the
                        // user confirms. If the list is refilled while the dialog is open, that
                        // index refers to whatever row now sits there.
                        CustomDialog dialog = new CustomDialog(getContext());
                        dialog.setMessage("确定要删除吗？").setTitle("提示")
                                .setPositive("确定").setNegtive("取消").setSingle(false)
                                .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        //确定
                                        dialog.dismiss();
                                        // deleteId feeds request code 2 in mode 0 and code 7 in
                                        // mode 1. Mode 1 also needs the row's bid.
                                        deleteId = dataList.get(position).optInt("id");
                                        //删除该item的id
                                        if (showType == 0) {
                                            //鲜花
                                            loadData(2, "", RequestMethod.GET);
                                        } else if (showType == 1) {
                                            //订花
                                            bid = dataList.get(position).optInt("bid");
                                            loadData(7, "", RequestMethod.GET);
                                        }
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        //取消
                                        dialog.dismiss();
                                    }
                                }).show();
                        break;
                    case R.id.ll_show:
                        //展示尺寸
                        showDialog(position);
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds a bottom sheet that shows the row's picture, name, quantity ("x" followed by number)
     * and its specification list. Both the close icon and the confirm button only dismiss it.
     */
    private void showDialog(int position) {
        JSONObject jsonObject = dataList.get(position);
        bottomSheetDialog = new BottomSheetDialog(getContext());
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.goods_size_detail, null);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        ImageView ivAvatar = contentView.findViewById(R.id.iv_avatar);
        TextView tvName = contentView.findViewById(R.id.tv_name);
        TextView tvCount = contentView.findViewById(R.id.tv_count);
        Button button = contentView.findViewById(R.id.btn_comfirm);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();

            }
        });

        Glide.with(getContext()).applyDefaultRequestOptions(BaesApplication.options).asBitmap().thumbnail(0.5f).load(jsonObject.optString("picUrl")).into(ivAvatar);
        ViewUtils.setText(tvName, jsonObject.optString("goodsName"));
        ViewUtils.setText(tvCount, "x" + jsonObject.optString("number"));

        // Specifications are split on commas and shown two per row. For example,
        // "color,red,size,L" gives 4 parts and 2 full rows: (color|red) and (size|L).
        String[] specifications = jsonObject.optString("specifications").split(",");

        QMUIFloatLayout qmuiFloatLayout = contentView.findViewById(R.id.qmuidemo_floatlayout);
        // With an odd count the loop runs length/2+1 times, and the last row leaves its second
        // text unset. For example, "a,b,c" gives rows (a|b) and (c|). An empty string splits to
        // one empty element, so one row with an empty first text appears.
        if (specifications.length % 2 == 0) {
            int posi = 0;

            for (int i = 0; i < specifications.length / 2; i++) {
                LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_size, qmuiFloatLayout, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Each row is the screen width minus 20dp, so the float layout places one row per
                // line.
                layoutParams.width = QMUIDisplayHelper.getScreenWidth(getContext()) - QMUIDisplayHelper.dp2px(getContext(), 20);
                view.setLayoutParams(layoutParams);
                TextView tvOne = view.findViewById(R.id.tv_one);
                TextView tvTwo = view.findViewById(R.id.tv_two);
                tvOne.setText("" + specifications[posi]);
                posi++;
                tvTwo.setText("" + specifications[posi]);
                posi++;
                qmuiFloatLayout.addView(view);
            }

        } else {
            int posi = 0;
            for (int i = 0; i < specifications.length / 2 + 1; i++) {
                LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_size, qmuiFloatLayout, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = QMUIDisplayHelper.getScreenWidth(getContext()) - QMUIDisplayHelper.dp2px(getContext(), 20);
                view.setLayoutParams(layoutParams);
                TextView tvOne = view.findViewById(R.id.tv_one);
                TextView tvTwo = view.findViewById(R.id.tv_two);
                ViewUtils.setText(tvOne, "" + specifications[posi]);
                posi++;
                if (posi != specifications.length) {
                    ViewUtils.setText(tvTwo, "" + specifications[posi]);
                    posi++;
                }
                qmuiFloatLayout.addView(view);
            }
        }

        // The sheet content spans the full screen width. The design bottom sheet container is then
        // made transparent, so only the inflated layout's own background shows.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(QMUIDisplayHelper.getScreenWidth(getContext()), LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomSheetDialog.setContentView(contentView, mParams);
        ((View) bottomSheetDialog.getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet)).setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();
    }

    /**
     * Codes 1 and 4 list the cart (mode 0 and mode 1). Codes 2 and 7 delete a row, 3 and 5 toggle
     * a row's checked flag, and 6 sets a quantity. The loading hint is passed through to the
     * callback, and row handlers pass an empty one.
     */
    @Override
    public void loadData(int requestWhat, String loadingHint, RequestMethod requestMethod) {
        JSONObject object = new JSONObject();
        String url = "";
        try {

            switch (requestWhat) {
                case 1:
                    url = "busi/cartdetail/index";
                    break;
                case 2:
                    object.put("id", deleteId);
                    url = "busi/cartdetail/delete";
                    break;
                case 3:
                    object.put("id", checkId);
                    // Sends the opposite of the state before the tap. For example, a mode 0 row
                    // with checked 1 gives check_state true, and the request sends checked=false.
                    object.put("checked", check_state ? false : true);
                    url = "busi/cartdetail/checked";
                    break;
                case 4:
                    url = "businessCart/index";
                    break;
                case 5:
                    object.put("id", checkId);
                    object.put("checked", check_state ? false : true);
                    object.put("bid", bid);
                    url = "businessCart/checked";
                    break;
                case 6:
                    object.put("id", id);
                    object.put("goodsId", goodsId);
                    object.put("productId", productId);
                    object.put("number", number);
                    url = "businessCart/update";
                    break;
                case 7:
                    object.put("id", deleteId);
                    object.put("bid", bid);
                    url = "businessCart/delete";
                    break;
            }

            // The callback is built with requestWhat, and onSucceed branches on the what value it
            // receives.
            NetHelper.getInstance().request(getActivity(), url, object, requestMethod, new BaseCallBack<JSONObject>(requestWhat, loadingHint) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject jsonObject = response.get();
                    try {
                        // errno is compared as the string "200", ignoring case; any other value
                        // shows errmsg as a toast. A success without a "data" object makes
                        // getJSONObject throw into the catch below, so that reply triggers neither
                        // a render nor a reload.
                        if ("200".equalsIgnoreCase(jsonObject.optString("errno"))) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // Codes 1 and 3 render the returned data with the mode-0 layout
                            // directly, because the check endpoint answers with the cart contents.
                            // Code 4 renders with the mode-1 layout.
                            if (what == 1) {
                                setDataToView(data, 1);
                            } else if (what == 2) { //删除鲜花商品
                                //重新刷线界面并获取数据
                                if (showType == 0) {
                                    loadData(1, getString(R.string.loading_hint), RequestMethod.GET);
                                    EventBus.getDefault().post(new ShoppingCartChange(0));
                                } else {
                                    loadData(4, getString(R.string.loading_hint), RequestMethod.GET);
                                    EventBus.getDefault().post(new ShoppingCartChange(1));
                                }
                                EventBus.getDefault().post(new EventBusCommonBean(Constant.SHOP_CART_COUNT_REFRESH));
                            } else if (what == 3) { //勾选商品
                                setDataToView(data, 1);
                            } else if (what == 4) { // 订花商城数据
                                setDataToView(data, 2);
                            } else if (what == 5) {//勾选商品
                                // Mode-1 check and quantity changes do not render the reply. They
                                // reload the full list with the mode's list code.
                                if (showType == 0) {
                                    loadData(1, getString(R.string.loading_hint), RequestMethod.GET);
                                } else {
                                    loadData(4, getString(R.string.loading_hint), RequestMethod.GET);
                                }

                            } else if (what == 6) {
                                if (showType == 0) {
                                    loadData(1, getString(R.string.loading_hint), RequestMethod.GET);
                                } else {
                                    loadData(4, getString(R.string.loading_hint), RequestMethod.GET);
                                }
                            } else if (what == 7) {
                                // Same follow-up as code 2, applied to mode-1 deletes: reload,
                                // post ShoppingCartChange for the mode, then post the count
                                // refresh.
                                if (showType == 0) {
                                    loadData(1, getString(R.string.loading_hint), RequestMethod.GET);
                                    EventBus.getDefault().post(new ShoppingCartChange(0));
                                } else {
                                    loadData(4, getString(R.string.loading_hint), RequestMethod.GET);
                                    EventBus.getDefault().post(new ShoppingCartChange(1));
                                }
                                EventBus.getDefault().post(new EventBusCommonBean(Constant.SHOP_CART_COUNT_REFRESH));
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

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * requestWhat 1 reads the mode-0 total fields and 2 the mode-1 fields. A reply without
     * "cartList" throws before the list is touched, so the old rows and totals stay on screen.
     */
    private void setDataToView(JSONObject data, int requestWhat) throws JSONException {
        JSONArray cartList = data.getJSONArray("cartList");
        // Clearing in place keeps the adapter's reference valid. The new rows are appended below,
        // and only then is the adapter notified.
        if (dataList.size() != 0) {
            dataList.clear();
        }
        JSONObject cartTotal = data.optJSONObject("cartTotal");
        orderInfo_XH = cartTotal;
        if (requestWhat == 1) {
            checkedGoodsCount = cartTotal.optString("checkedGoodsCount");
            goodsAmount = "" + cartTotal.optString("goodsAmount");
            checkedGoodsAmount = "" + cartTotal.optString("checkedGoodsAmount");
            saveCount = "";
            // optDouble falls back to 0 when checkedGoodsAmount is missing or not numeric. In that
            // case all three amounts are reset to "0" before display.
            if (cartTotal.optDouble("checkedGoodsAmount", 0) == 0) {
                checkedGoodsAmount = "0";
                goodsAmount = "0";
                saveCount = "0";

            }
            checkedGoodsAmount = Arith.div(checkedGoodsAmount, "1", 2);
            tvAllPrice.setText("¥ " + checkedGoodsAmount);
            tvSavePrice.setText(Arith.sub(checkedGoodsAmount, checkedGoodsAmount));
            // Shows the server's orderTotalPrice string as received, without rounding.
            tvShouldPrice.setText("" + cartTotal.optString("orderTotalPrice"));
        } else {
            checkedGoodsCount = cartTotal.optString("checkedGoodsCount");
            goodsAmount = "" + cartTotal.optString("goodsretail");
            // Mode-1 totals take the displayed price from "price" rounded to two places, and
            // goodsAmount from "goodsretail".
            checkPriceYD = Arith.round("" + cartTotal.optString("price"), 2);
            saveCount = "";
            // optInt also gives 0 when checkedGoodsCount is missing, which zeroes the amounts the
            // same way as an explicit 0.
            if (cartTotal.optInt("checkedGoodsCount") == 0) {
                checkedGoodsAmount = "0";
                goodsAmount = "0";
                saveCount = "0";
            }

            tvAllPrice.setText("¥" + checkPriceYD);
            tvShouldPrice.setText(checkPriceYD);

        }
        // Every render posts the total goodsCount, under xh for mode 0 or under yd for mode 1.
        // Subscribers receive it on every refresh, not only when the count changes.
        CartCount cartCount = new CartCount();
        if (requestWhat == 1) {

            cartCount.setXh(cartTotal.optInt("goodsCount"));

        } else if (requestWhat == 2) {

            cartCount.setYd(cartTotal.optInt("goodsCount"));
        }
        EventBus.getDefault().post(cartCount);

        // Rows are appended in server order. Each one is the JSONObject that the click handlers
        // later read and modify by position.
        for (int i = 0, length = cartList.length(); i < length; i++) {
            JSONObject json = cartList.getJSONObject(i);
            dataList.add(json);
        }
        adapter.notifyDataSetChanged();
        // The filled panel with the checkout bar shows only when at least one row arrived.
        // Otherwise the empty-cart panel returns.
        if (dataList.size() > 0) {
            icShoppingCartNull.setVisibility(View.GONE);
            icShoppingCartButton.setVisibility(View.VISIBLE);
        } else {
            icShoppingCartNull.setVisibility(View.VISIBLE);
            icShoppingCartButton.setVisibility(View.GONE);

        }
    }

    @OnClick({R.id.btn_pay_now, R.id.tv_go_to_see, R.id.ll_show_dialog})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_pay_now:
                // Compared as a string, so only an exact "0" from the last render blocks checkout.
                // The confirm screens receive no item data here, only the mode.
                if (checkedGoodsCount.equals("0")) {
                    ToastUtils.showShort("请先选择商品");
                    return;
                }
                if (showType == 0) {
                    intent = new Intent(getContext(), ConfirmOrderActivity.class);
                } else {
                    intent = new Intent(getContext(), ConfirmOrderBookActivity.class);
                }
                // The chosen confirm screen gets showType under the key "showType".
                intent.putExtra("showType", showType);
                startActivity(intent);
                break;

            case R.id.tv_go_to_see: //去逛逛
                // Opens MainActivity with the current mode, also under "showType".
                Intent intent1 = new Intent(getContext(), MainActivity.class);
                intent1.putExtra("showType", showType);
                startActivity(intent1);

                break;
            case R.id.ll_show_dialog:
                //展示详情
                showDialogXH();
                break;
        }
    }

    /**
     * Uses the last cartTotal rather than fetching again. The total (checkedGoodsAmount) and the
     * discounted price (orderTotalPrice) go through Arith.round to two places, while the discount
     * value is shown as received.
     */
    private void showDialogXH() {
        String tatalPrice = orderInfo_XH.optString("checkedGoodsAmount");
        String discount_price = orderInfo_XH.optString("orderTotalPrice");
        String discount = orderInfo_XH.optString("discount");

        bottomSheetDialog_xh = new BottomSheetDialog(getContext());
        // The close icon is the only handler the sheet sets; it dismisses the sheet.
        bottomSheetDialog_xh.setCancelable(false);
        bottomSheetDialog_xh.setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.commit_order_detail_xh, null);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        TextView tvTotalPrice = contentView.findViewById(R.id.tv_dialog_total_price);
        LinearLayout llDiscountRate = contentView.findViewById(R.id.ll_dialog_discount_rate);
        TextView tvRate = contentView.findViewById(R.id.tv_dialog_discount_rate);
        TextView tvPrice = contentView.findViewById(R.id.tv_dialog_discount_price);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog_xh.dismiss();
            }
        });

        tvTotalPrice.setText("¥" + Arith.round(tatalPrice, 2));

        // The discount row is always made visible, even when the cart total has no "discount"
        // field and the text is empty.
        llDiscountRate.setVisibility(View.VISIBLE);
        tvRate.setText(discount);
        tvPrice.setText("¥" + Arith.round(discount_price, 2));

        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(QMUIDisplayHelper.getScreenWidth(getContext()), LinearLayout.LayoutParams.WRAP_CONTENT);
        // Uses the same full-width layout and transparent sheet background as showDialog.
        bottomSheetDialog_xh.setContentView(contentView, mParams);
        ((View) bottomSheetDialog_xh.getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet)).setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        bottomSheetDialog_xh.show();
    }
}
