/*
 * Builds the "my" tab: fields are injected by ButterKnife, the title bar is set in initTitle, and
 * each time the tab becomes visible two requests run. business/findById (POST) fills name, level
 * and avatar, and business/orderCount (GET) fills four order-count badges. loadData's what picks
 * the endpoint and the branch in onSucceed, and responses arriving after the fragment is detached
 * are dropped. onViewClicked maps each clicked id to an Activity to open, except customer service,
 * which opens a chat directly.
 */
package com.belvavia.hnsy.main.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaesApplication;
import com.belvavia.hnsy.base.BaseFragment;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.auth.AuthInfoActivity;
import com.belvavia.hnsy.main.auth.MyLevelActivity;
import com.belvavia.hnsy.main.auth.MyOrderActivity;
import com.belvavia.hnsy.main.user.AddressListActivity;
import com.belvavia.hnsy.main.user.AfterSaleActivity;
import com.belvavia.hnsy.main.user.BrowseRecordsActivity;
import com.belvavia.hnsy.main.user.CollectionActivity;
import com.belvavia.hnsy.main.user.InvoiceListActivity;
import com.belvavia.hnsy.main.user.MyOrderBookActivity;
import com.belvavia.hnsy.main.user.MyOrderLendActivity;
import com.belvavia.hnsy.main.user.MyOrderNeedActivity;
import com.belvavia.hnsy.main.user.NeedOrderListActivity;
import com.belvavia.hnsy.main.user.SettingActivity;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.utils.UdeskUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * “我的”：商户名称、等级、头像（business/findById），各类订单数量（business/orderCount）和功能菜单。
 * 每次显示都重新加载。
 */
public class UserFrag extends BaseFragment {

    /**
     * ButterKnife fills these fields, which is why they are not private; they are null until the
     * binding has run.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ib_head_portrait)
    QMUIRadiusImageView ibHeadPortrait;
    @BindView(R.id.tv_check_all_order)
    TextView tvCheckAllOrder;
    @BindView(R.id.ll_wait_pay)
    LinearLayout llWaitPay;
    @BindView(R.id.ll_wait_send_goods)
    LinearLayout llWaitSendGoods;
    @BindView(R.id.ll_lend_goods)
    LinearLayout llLendGoods;
    @BindView(R.id.ll_wait_receive_goods)
    LinearLayout llWaitReceiveGoods;
    @BindView(R.id.ll_wait_tack_goods)
    LinearLayout llWaitTackGoods;
    @BindView(R.id.ll_Requirement_list)
    LinearLayout llRequirementList;
    @BindView(R.id.rv_check_all)
    RelativeLayout rvCheckAll;
    @BindView(R.id.iv_other0)
    ImageView ivOther0;
    @BindView(R.id.rv_wdsc)
    RelativeLayout rvWdsc;
    @BindView(R.id.iv_other1)
    ImageView ivOther1;
    @BindView(R.id.rv_wdsh)
    RelativeLayout rvWdsh;
    @BindView(R.id.iv_other2)
    ImageView ivOther2;
    @BindView(R.id.rv_dzgl)
    RelativeLayout rvDzgl;
    @BindView(R.id.iv_other3)
    ImageView ivOther3;
    @BindView(R.id.rv_wddj)
    RelativeLayout rvWddj;
    @BindView(R.id.iv_other4)
    ImageView ivOther4;
    @BindView(R.id.rv_rzzl)
    RelativeLayout rvRzzl;
    @BindView(R.id.iv_other5)
    ImageView ivOther5;
    @BindView(R.id.rv_fpgl)
    RelativeLayout rvFpgl;
    @BindView(R.id.iv_other6)
    ImageView ivOther6;
    @BindView(R.id.rv_lljl)
    RelativeLayout rvLljl;
    @BindView(R.id.iv_other7)
    ImageView ivOther7;
    @BindView(R.id.rv_lxkf)
    RelativeLayout rvLxkf;
    @BindView(R.id.iv_other8)
    ImageView ivOther8;
    @BindView(R.id.rv_sz)
    RelativeLayout rvSz;
    @BindView(R.id.title_back_btn)
    ImageView titleBackBtn;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    /**
     * Badges for the four order kinds, filled by setCount from the keys xh, yd, jc and xq.
     */
    @BindView(R.id.tv_count_xh)
    TextView tvCountXh;
    @BindView(R.id.tv_count_yd)
    TextView tvCountYd;
    @BindView(R.id.tv_count_jc)
    TextView tvCountJc;
    @BindView(R.id.tv_count_xq)
    TextView tvCountXq;

    private View view;

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container adds the view itself.
        view = inflater.inflate(R.layout.fragment_user, container, false);
        return view;
    }

    @Override
    public void initTitle() {
        title.setText("我的");
        // This is a top-level tab, so there is no back button.
        titleBackBtn.setVisibility(View.GONE);
        // The right-hand text opens SettingActivity through onViewClicked.
        titleRightText.setText("设置");
        titleRightText.setVisibility(View.VISIBLE);
    }

    /**
     * Nothing loads here; data comes from onResume and onHiddenChanged.
     */
    @Override
    public void init() {

    }

    /**
     * 首次显示和从其它页面返回时刷新（onResume），切换底部标签再显示时也刷新（onHiddenChanged）。
     */
    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden behind another tab still gets onResume when its Activity resumes; this
        // check keeps the hidden tab from sending requests.
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged does not fire on the first show, which onResume covers.
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        // The two requests are independent, and their results may arrive in either order.
        loadData(1, "", RequestMethod.POST);
        loadData(2, "", RequestMethod.GET);
    }

    @Override
    public void loadData(final int what, String hint, RequestMethod method) {
        // Both requests send an empty parameter object.
        JSONObject params = new JSONObject();
        String url = "";
        if (what == 1) {
            url = "business/findById";
        } else if (what == 2) {
            url = "business/orderCount";
        }
        NetHelper.getInstance().request(getContext(), url, params, method, new BaseCallBack<JSONObject>(what, hint) {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                JSONObject result = response.get();
                // 已离开页面时不再刷新
                if (!isAdded()) {
                    return;
                }
                try {
                    // optString compares errno as text, so a number and a string both match.
                    if ("200".equalsIgnoreCase(result.optString("errno"))) {
                        if (what == 1) {
                            setUserInfo(result.getJSONObject("data"));
                        } else if (what == 2) {
                            JSONObject data = result.getJSONObject("data");
                            // optInt gives 0 for a missing key, which hides that badge.
                            setCount(tvCountXh, data.optInt("xh"));
                            setCount(tvCountYd, data.optInt("yd"));
                            setCount(tvCountJc, data.optInt("jc"));
                            setCount(tvCountXq, data.optInt("xq"));
                        }
                    } else {
                        // If errmsg is missing, getString throws, the catch below handles it, and
                        // no toast appears.
                        ToastUtils.showShort(result.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }
        });
    }

    private void setUserInfo(JSONObject data) {
        String name = data.optString("name");
        // org.json's optString turns a JSON null into the text "null", which is shown as an empty
        // name instead.
        if ("null".equals(name)) {
            name = "";
        }
        tv_name.setText(name);
        // A missing level shows as "V0".
        tvLevel.setText("V" + data.optInt("level"));
        String pic = data.optString("pic");
        // With no usable pic, Glide is not called and the avatar keeps whatever it already shows.
        if (!"null".equals(pic) && pic.length() > 0) {
            Glide.with(this).load(pic).apply(BaesApplication.options).into(ibHeadPortrait);
        }
    }

    /**
     * 数量为 0 时隐藏角标
     */
    private void setCount(TextView textView, int count) {
        if (count > 0) {
            textView.setVisibility(View.VISIBLE);
            // For example, 150 shows "99+", 99 shows "99", and 0 or less hides the badge.
            textView.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ib_head_portrait, R.id.tv_check_all_order, R.id.ll_wait_pay, R.id.ll_wait_send_goods, R.id.ll_lend_goods,
            R.id.ll_wait_receive_goods, R.id.ll_wait_tack_goods, R.id.ll_Requirement_list, R.id.rv_check_all, R.id.rv_wdsc,
            R.id.rv_wdsh, R.id.rv_dzgl, R.id.rv_wddj, R.id.rv_rzzl, R.id.rv_fpgl, R.id.rv_lljl, R.id.rv_lxkf, R.id.rv_sz,
            R.id.title_right_text})
    public void onViewClicked(View view) {
        // Stays null when there is no screen to open, as for customer service, which opens a chat
        // instead.
        Class<?> target = null;
        switch (view.getId()) {
            // Cases with no break fall through, so several ids share one target.
            case R.id.ib_head_portrait://头像：认证资料
            case R.id.rv_rzzl://认证资料
                target = AuthInfoActivity.class;
                break;
            case R.id.tv_check_all_order://查看全部订单
            case R.id.rv_check_all://全部订单
            case R.id.ll_wait_pay://现货订单
                target = MyOrderActivity.class;
                break;
            case R.id.ll_wait_send_goods://预订订单
                target = MyOrderBookActivity.class;
                break;
            case R.id.ll_lend_goods://借出订单
                target = MyOrderLendActivity.class;
                break;
            case R.id.ll_wait_receive_goods://需求订单
                target = MyOrderNeedActivity.class;
                break;
            case R.id.ll_wait_tack_goods://售后订单
            case R.id.rv_wdsh://我的售后
                target = AfterSaleActivity.class;
                break;
            case R.id.ll_Requirement_list://需求单
                target = NeedOrderListActivity.class;
                break;
            case R.id.rv_wdsc://我的收藏
                target = CollectionActivity.class;
                break;
            case R.id.rv_dzgl://地址管理
                target = AddressListActivity.class;
                break;
            case R.id.rv_wddj://我的等级
                target = MyLevelActivity.class;
                break;
            case R.id.rv_fpgl://发票管理
                target = InvoiceListActivity.class;
                break;
            case R.id.rv_lljl://浏览记录
                target = BrowseRecordsActivity.class;
                break;
            case R.id.rv_lxkf://联系客服
                // target stays null here, so no Activity is started.
                UdeskUtils.getInstance().entryChat();
                break;
            case R.id.rv_sz://设置
            case R.id.title_right_text:
                target = SettingActivity.class;
                break;
        }
        // Any id without a case also leaves target null and does nothing.
        if (target != null) {
            startActivity(new Intent(getContext(), target));
        }
    }
}
