/*
 * Lets the user enter a courier tracking number for an after-sales record and submit it. The
 * submit tap checks the field is not blank, asks for confirmation, then posts the record id and
 * trimmed number to the ship endpoint, or to changeShip when the intent's isEdit flag is set. A
 * successful response shows a success toast and closes the screen; an error response shows the
 * server's message and keeps the screen open.
 */
package com.belvavia.hnsy.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.views.CustomDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FillInLogisticsActivity extends BaseActivity
{
    @BindView( R.id.title )
    TextView title;
    @BindView( R.id.et_express_number )
    EditText etExpressNumber;
    @BindView( R.id.tv_commit )
    TextView tvCommit;
    private int orderId;
    private boolean isEdit;
    
    @Override
    public void setContent( Bundle savedInstanceState ) {
        setContentView( R.layout.activity_fill_in_logistics );
        Intent intent = getIntent();
        // The intent's orderId is sent as afterId; it defaults to -1 when the extra is missing.
        orderId = intent.getIntExtra( "orderId", -1 );
        // Chooses the request type on submit: false sends a first tracking number, true replaces
        // an existing one.
        isEdit = intent.getBooleanExtra( "isEdit", false );
    }

    @Override
    public void initTitle() {
        title.setText( "填写物流信息" );
        StatusBarHelper.setStatusBarLightMode( this );
    }
    
    /**
     * Nothing to set up; the only view work happens on submit.
     */
    @Override
    public void init() {
    
    }
    
    @Override
    public void loadData( final int type, String hint, RequestMethod method ) {
        JSONObject postBody = new JSONObject();
        try {
            String requestUrl = "";
            // Both types send the same afterId and trimmed shipSn and differ only in the endpoint.
            switch (type) {
                case 1:
                    postBody.put( "afterId", orderId );
                    // The number is read at request time, so an edit made after the confirm dialog
                    // opened is still sent.
                    postBody.put( "shipSn", etExpressNumber.getText().toString().trim() );
                    requestUrl = "business/after/ship";
                    break;
                case 2:
                    postBody.put( "afterId", orderId );
                    postBody.put( "shipSn", etExpressNumber.getText().toString().trim() );
                    requestUrl = "business/after/changeShip";
                    break;
            }
            NetHelper.getInstance().request( this, requestUrl, postBody, method, new BaseCallBack<JSONObject>( type, hint ) {
                @Override
                public void onSucceed( int what, Response<JSONObject> response ) {
                    JSONObject body = response.get();
                    try {
                        // Success needs errno 200 and a data object; getJSONObject throws when
                        // data is missing, which skips the toast and finish.
                        if ("200".equalsIgnoreCase( body.optString( "errno" ) )) {
                            switch (what) {
                                case 1:
                                    JSONObject data = body.getJSONObject( "data" );
                                    setDataToView( data );
                                    break;
                                case 2:
                                    JSONObject responseData = body.getJSONObject( "data" );
                                    setDataToView( responseData );
                                    break;
                            }
                        } else {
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
    
    /**
     * The response data is not read; success shows the toast and finish returns to the previous
     * screen.
     */
    private void setDataToView( JSONObject data ) throws JSONException {
        ToastUtils.showShort( "提交成功" );
        finish();
    }

    @OnClick( R.id.tv_commit )
    public void onViewClicked() {
        // Trimming first means input of only spaces counts as empty and is rejected before any
        // dialog.
        if ( etExpressNumber.getText().toString().trim().equals( "" )) {
            ToastUtils.showShort( "请先填写快递单号" );
            return;
        }
        CustomDialog dialog = new CustomDialog( this );
        dialog.setMessage( "确认提交？" ).setTitle( "提示" )
                .setPositive( "确定" ).setNegtive( "取消" )
                .setSingle( false ).setOnClickBottomListener( new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                if ( isEdit )
                    loadData(2, "", RequestMethod.POST);
                else
                    loadData(1, "", RequestMethod.POST);
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        } ).show();
    }
}
