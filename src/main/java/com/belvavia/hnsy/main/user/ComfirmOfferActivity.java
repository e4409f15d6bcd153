/*
 * Shows the quote for one order and lets the user confirm it before paying. Each resume requests
 * queryList for the orderId taken from the intent, and setDataToView fills the price labels, the
 * goods list, businessOrder and the comfirm and pay flags from the response. The pay button either
 * opens PayWayActivity directly or, when comfirm is true, asks first, calls updateOrder and opens
 * PayWayActivity on success, forwarding the same intent extras both ways. Tapping the summary row
 * opens a price sheet built from businessOrder, and tapping an item's iv_show child opens a sheet
 * listing that item's specifications two per row.
 */
package com.belvavia.hnsy.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.belvavia.hnsy.adapter.ComfirmOfferAdapter;
import com.belvavia.hnsy.base.BaesApplication;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.shoppingcart.PayWayActivity;
import com.belvavia.hnsy.utils.Arith;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.utils.ViewUtils;
import com.belvavia.hnsy.views.CustomDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComfirmOfferActivity extends BaseActivity
{
    @BindView( R.id.title )
    TextView title;
    @BindView( R.id.recyclerView )
    RecyclerView recyclerView;
    @BindView( R.id.ll_show_dialog )
    LinearLayout llShowDialog;
    @BindView( R.id.btn_pay_now )
    Button btnPayNow;
    @BindView( R.id.tv_should_price )
    TextView tvShouldPrice;
    @BindView( R.id.tv_all_price )
    TextView tvAllPrice;
    @BindView( R.id.ic_shopping_cart_button )
    LinearLayout ic_shopping_cart_button;
    /**
     * Defaults to -1 when the extra is missing; sent as orderId in both requests and forwarded to
     * PayWayActivity.
     */
    private int orderId;
    private int stateType;
    private String orderSn;
    /**
     * The same list instance is handed to the adapter in init, so it is only cleared and refilled,
     * never replaced; a new list would not reach the adapter.
     */
    private List<JSONObject> dataList;
    private ComfirmOfferAdapter adapter;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Created in init and used in showSizeDialog to inflate one specification row per pair of
     * values.
     */
    private LayoutInflater inflater;
    private boolean is_YD;
    private boolean is_need;
    private BottomSheetDialog bottomSheetDialog_yd;
    /**
     * Stays null until a queryList response has been applied; showDialogYD reads it instead of
     * dataList.
     */
    private JSONObject businessOrder;
    //是否确认价格
    private boolean comfirm;
    
    @Override
    public void setContent( Bundle savedInstanceState ) {
        setContentView( R.layout.activity_comfirm_offer );
        Intent intent = getIntent();
        orderId = intent.getIntExtra( "orderId", -1 );
        // stateType, orderSn, is_YD and is_need are not used on this screen except to be copied
        // into the PayWayActivity intent.
        stateType = intent.getIntExtra( "stateType", -1 );
        orderSn = intent.getStringExtra( "orderSn" );
        is_YD = intent.getBooleanExtra( "is_YD", false );
        is_need = intent.getBooleanExtra( "is_need", false );
    }

    @Override
    public void initTitle() {
        title.setText( "确认报价" );
        StatusBarHelper.setStatusBarLightMode( this );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from PayWayActivity refreshes the
        // prices, the pay bar and the comfirm flag.
        loadData( 1, "请求成功", RequestMethod.GET );
    }

    @Override
    public void init() {
        btnPayNow.setText( "支付订金" );
        inflater = LayoutInflater.from( this );
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager( new LinearLayoutManager( this, LinearLayoutManager.VERTICAL, false ) );
        adapter = new ComfirmOfferAdapter( dataList, this );
        recyclerView.setAdapter( adapter );
        // Only clicks on the iv_show child are handled; the position indexes dataList, which the
        // adapter displays.
        adapter.setOnItemChildClickListener( new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick( BaseQuickAdapter adapter, View view, int position ) {
                switch (view.getId()) {
                    case R.id.iv_show:
                        showSizeDialog( position );
                        break;
                }
            }
        } );
    }

    @Override
    public void loadData( final int type, String hint, RequestMethod method ) {
        JSONObject postBody = new JSONObject();
        try {
            String requestUrl = "";
            // The type picks the endpoint: 1 reads the quote (queryList), 2 confirms it
            // (updateOrder); both send only orderId.
            switch (type) {
                case 1:
                    postBody.put( "orderId", orderId );
                    requestUrl = "litemallStoneMainOption/queryList";
                    break;
                case 2:
                    postBody.put( "orderId", orderId );
                    requestUrl = "litemallStoneMainOption/updateOrder";
                    break;
            }
            // The callback gets the type back as what, so the switch below branches on the same
            // numbers; onFailed is empty, so a failed request leaves the screen as it was.
            NetHelper.getInstance().request( this, requestUrl, postBody, method, new BaseCallBack<JSONObject>( type, hint ) {
                @Override
                public void onSucceed( int what, Response<JSONObject> response ) {
                    JSONObject body = response.get();
                    try {
                        // optString turns errno into text, so both a numeric and a string 200
                        // count as success.
                        if ("200".equalsIgnoreCase( body.optString( "errno" ) )) {
                            switch (what) {
                                case 1:
                                    JSONObject data = body.getJSONObject( "data" );
                                    setDataToView( data );
                                    break;
                                case 2:
                                    // The result is discarded; getJSONObject throws JSONException
                                    // when data is absent, which skips the jump to PayWayActivity.
                                    body.getJSONObject( "data" );
                                    Intent intent = new Intent( ComfirmOfferActivity.this, PayWayActivity.class );
                                    intent.putExtra( "orderId", orderId );
                                    intent.putExtra( "orderSn", orderSn );
                                    intent.putExtra( "is_YD", is_YD );
                                    intent.putExtra( "is_need", is_need );
                                    intent.putExtra( "stateType", stateType );
                                    ComfirmOfferActivity.this.startActivity( intent );
                                    break;
                            }
                        } else {
                            // Any other errno shows the server's errmsg and changes nothing on
                            // screen.
                            ToastUtils.showShort( body.getString( "errmsg" ) );
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed( int what, Response<JSONObject> response ) {
                }
            } );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setDataToView( JSONObject data ) throws JSONException {
        JSONArray orderGoodss = data.getJSONArray( "orderGoodss" );
        businessOrder = data.optJSONObject( "businessOrder" );
        // downPayment goes to tvShouldPrice with a ¥ sign, futurePrice to tvAllPrice without one,
        // each rounded to two decimals.
        ViewUtils.setText( tvShouldPrice, "¥" + Arith.round( businessOrder.optString( "downPayment" ), 2 ) );
        ViewUtils.setText( tvAllPrice, Arith.round( businessOrder.optString( "futurePrice" ), 2 ) );
        // Clearing first keeps repeated loads from onResume from stacking duplicate rows.
        if (dataList.size() != 0) {
            dataList.clear();
        }
        int length = orderGoodss.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = orderGoodss.getJSONObject( i );
            dataList.add( jsonObject );
        }
        adapter.notifyDataSetChanged();
        // optBoolean gives false for a missing key, so a response without pay hides the bar and
        // one without comfirm sends the pay button straight to payment.
        boolean pay = data.optBoolean( "pay" );
        comfirm = data.optBoolean( "comfirm" );
        if (pay) {
            ic_shopping_cart_button.setVisibility( View.VISIBLE );
        } else {
            ic_shopping_cart_button.setVisibility( View.GONE );
        }
    }

    @OnClick( {R.id.ll_show_dialog, R.id.btn_pay_now} )
    public void onClick( View view ) {
        switch (view.getId()) {
            case R.id.ll_show_dialog:
                showDialogYD();
                break;
            case R.id.btn_pay_now:
                // Without a pending confirmation the user goes directly to PayWayActivity with the
                // stored extras.
                if (!comfirm) {
                    Intent intent = new Intent( this, PayWayActivity.class );
                    intent.putExtra( "orderId", orderId );
                    intent.putExtra( "orderSn", orderSn );
                    intent.putExtra( "is_YD", is_YD );
                    intent.putExtra( "is_need", is_need );
                    intent.putExtra( "stateType", stateType );
                    startActivity( intent );
                } else {
                    // With comfirm set, payment only opens after the user agrees here and the
                    // updateOrder call (type 2) succeeds.
                    CustomDialog dialog = new CustomDialog( this );
                    dialog.setMessage( "确认报价吗？" ).setTitle( "提示" )
                            .setPositive( "确定" ).setNegtive( "取消" )
                            .setSingle( false ).setOnClickBottomListener( new CustomDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                            loadData(2,"",RequestMethod.GET);
                        }

                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                        }
                    } ).show();

                }
                break;
        }
    }

    /**
     * Reads businessOrder, so it does nothing until one queryList load has succeeded.
     */
    private void showDialogYD() {
        JSONObject data = businessOrder;
        if (data == null) {
            return;
        }
        bottomSheetDialog_yd = new BottomSheetDialog( this );
        bottomSheetDialog_yd.setCancelable( false );
        bottomSheetDialog_yd.setCanceledOnTouchOutside( true );
        // The sheet is rebuilt on every tap, so it always shows the most recently loaded
        // businessOrder.
        View localView = LayoutInflater.from( this ).inflate( R.layout.commit_order_detail_xh, null );
        ImageView iv_close = (ImageView) localView.findViewById( R.id.iv_close );
        iv_close.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                bottomSheetDialog_yd.dismiss();
            }
        } );
        TextView tv_dialog_total_price = (TextView) localView.findViewById( R.id.tv_dialog_total_price );
        TextView tv_total_price = (TextView) localView.findViewById( R.id.tv_total_price );
        tv_total_price.setText( "总报价金额" );
        tv_dialog_total_price.setText( "¥" + Arith.round( data.optString( "futurePrice" ), 2 ) );
        LinearLayout ll_dialog_price = (LinearLayout) localView.findViewById( R.id.ll_dialog_order_price );
        ll_dialog_price.setVisibility( View.VISIBLE );
        TextView tv_dialog_order_price = (TextView) localView.findViewById( R.id.tv_dialog_order_price );
        tv_dialog_order_price.setText( "¥" + Arith.round( data.optString( "downPayment" ), 2 ) );
        LinearLayout ll_dialog_order_rate = (LinearLayout) localView.findViewById( R.id.ll_dialog_order_rate );
        ll_dialog_order_rate.setVisibility( View.VISIBLE );
        TextView tv_dialog_order_rate = (TextView) localView.findViewById( R.id.tv_dialog_order_rate );
        // firstRate is multiplied by 100 and rounded to no decimals before the % sign, so a rate
        // of 0.3 shows as 30%.
        tv_dialog_order_rate.setText( Arith.round( Arith.mul( data.optString( "firstRate" ), "100" ), 0 ) + "%" );
        LinearLayout ll_total_count = (LinearLayout) localView.findViewById( R.id.ll_total_count );
        ll_total_count.setVisibility( View.VISIBLE );
        TextView tv_total_count = (TextView) localView.findViewById( R.id.tv_total_count );
        // number is shown as sent, without rounding.
        tv_total_count.setText( data.optString( "number" ) );
        LinearLayout ll_dialog_discount_rate = (LinearLayout) localView.findViewById( R.id.ll_dialog_discount_rate );
        // The two discount rows of the shared layout are hidden because this sheet has no discount
        // figures to show.
        ll_dialog_discount_rate.setVisibility( View.GONE );
        LinearLayout ll_dialog_discount_price = (LinearLayout) localView.findViewById( R.id.ll_dialog_discount_price );
        ll_dialog_discount_price.setVisibility( View.GONE );
        // Width is set to the full screen width so the sheet content spans edge to edge.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( QMUIDisplayHelper.getScreenWidth( this ), LinearLayout.LayoutParams.WRAP_CONTENT );
        bottomSheetDialog_yd.setContentView( localView, layoutParams );
        // Making the bottom-sheet container transparent lets only the inflated layout's own
        // background show.
        bottomSheetDialog_yd.getDelegate().findViewById( R.id.design_bottom_sheet ).setBackgroundColor( getResources().getColor( android.R.color.transparent ) );
        bottomSheetDialog_yd.show();
    }

    private void showSizeDialog( int position ) {
        // position comes from the adapter click, so the list must not have been refilled with
        // fewer rows in between.
        JSONObject data = dataList.get( position );
        bottomSheetDialog = new BottomSheetDialog( this );
        bottomSheetDialog.setCancelable( false );
        bottomSheetDialog.setCanceledOnTouchOutside( true );
        View localView = LayoutInflater.from( this ).inflate( R.layout.goods_size_detail, null );
        ImageView iv_close = localView.findViewById( R.id.iv_close );
        ImageView iv_avatar = localView.findViewById( R.id.iv_avatar );
        TextView tv_name = localView.findViewById( R.id.tv_name );
        TextView tv_count = localView.findViewById( R.id.tv_count );
        Button btn_comfirm = localView.findViewById( R.id.btn_comfirm );
        iv_close.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                bottomSheetDialog.dismiss();
            }
        } );
        btn_comfirm.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                bottomSheetDialog.dismiss();
            }
        } );
        // thumbnail(0.5f) first shows a half-size version of the image while the full bitmap
        // loads.
        Glide.with( this ).applyDefaultRequestOptions( BaesApplication.options ).asBitmap().thumbnail( 0.5f ).load( data.optString( "picUrl" ) ).into( iv_avatar );
        ViewUtils.setText( tv_name, data.optString( "goodsName" ) );
        ViewUtils.setText( tv_count, "x" + data.optString( "number" ) );
        // specifications are shown two per row
        String[] split = data.optString( "specifications" ).split( "," );
        QMUIFloatLayout qmuideMoFloatlayout = (QMUIFloatLayout) localView.findViewById( R.id.qmuidemo_floatlayout );
        LinearLayout inflate;
        int screenWidth = QMUIDisplayHelper.getScreenWidth( this );
        // Each specification row is as wide as the screen minus 20dp.
        int dp2px = QMUIDisplayHelper.dp2px( this, 20 );
        // An even count fills every row with two values: "a,b,c,d" gives two rows, a|b and c|d.
        if (split.length % 2 == 0) {
            int k = 0;
            for (int i = 0; i < split.length / 2; i++) {
                inflate = (LinearLayout) inflater.inflate( R.layout.item_size, qmuideMoFloatlayout, false );
                ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
                layoutParams.width = screenWidth - dp2px;
                inflate.setLayoutParams( layoutParams );
                TextView tv_one = inflate.findViewById( R.id.tv_one );
                TextView tv_two = inflate.findViewById( R.id.tv_two );
                ViewUtils.setText( tv_one, split[k] + "" );
                // The pre-increment moves k to the second value of the pair, and the next
                // increment moves it past the pair.
                ViewUtils.setText( tv_two, split[++k] + "" );
                ++k;
                qmuideMoFloatlayout.addView( inflate );
            }
        } else {
            int k = 0;
            // An odd count needs one extra row: "a,b,c" gives 3/2+1 = 2 rows, a|b and then c with
            // tv_two left unset.
            for (int i = 0; i < split.length / 2 + 1; i++) {
                inflate = (LinearLayout) inflater.inflate( R.layout.item_size, qmuideMoFloatlayout, false );
                ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
                layoutParams.width = screenWidth - dp2px;
                inflate.setLayoutParams( layoutParams );
                TextView tv_one = inflate.findViewById( R.id.tv_one );
                TextView tv_two = inflate.findViewById( R.id.tv_two );
                ViewUtils.setText( tv_one, split[k] + "" );
                ++k;
                // The check stops reading past the end on the last row of an odd list; with a
                // single value, such as an empty specifications string, only tv_one is filled.
                if (k != split.length) {
                    ViewUtils.setText( tv_two, split[k] + "" );
                    ++k;
                }
                qmuideMoFloatlayout.addView( inflate );
            }
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( QMUIDisplayHelper.getScreenWidth( this ), LinearLayout.LayoutParams.WRAP_CONTENT );
        bottomSheetDialog.setContentView( localView, layoutParams );
        bottomSheetDialog.getDelegate().findViewById( R.id.design_bottom_sheet ).setBackgroundColor( getResources().getColor( android.R.color.transparent ) );
        bottomSheetDialog.show();
    }
}
