/*
 * Hosts the main tab screen: a RadioGroup whose checked tab picks the fragment that showFrag
 * places in the content layout, plus a cart badge fed by two count requests. init wires the group
 * listener before checking the first tab, so the first fragment is shown through the same path as
 * a user tap. EventBus messages switch tabs from elsewhere or ask for a badge refresh, and the
 * registration in setContent is paired with unregistration in onDestroy. Whenever either count
 * request returns, the badge total is rebuilt from both stored counts. Back presses first return
 * to the home tab, and only a timed double press on home exits.
 */
package com.belvavia.hnsy.main;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.bean.EventBusCommonBean;
import com.belvavia.hnsy.bean.TabChange;
import com.belvavia.hnsy.constant.Constant;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.frag.BookFrag;
import com.belvavia.hnsy.main.frag.CartFrag;
import com.belvavia.hnsy.main.frag.CultureFrag;
import com.belvavia.hnsy.main.frag.HomeFrag;
import com.belvavia.hnsy.main.frag.SpotBuyFrag;
import com.belvavia.hnsy.main.frag.UserFrag;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MainActivity extends BaseActivity {

    /**
     * Fragment currently shown; showFrag hides it before showing the next one, and it is null only
     * before the first switch.
     */
    private Fragment                  cacheFrag;
    private FragmentManager           manager;
    /**
     * Read from the launching intent; -1 (no extra) opens on the home tab, and any other value
     * opens on the product tab.
     */
    private int                       showType = -1;
    @BindView(R.id.tab_home)    RadioButton      tabHome;
    @BindView(R.id.group)       RadioGroup       group;
    @BindView(R.id.tab_product) RadioButton      tabProduct;
    @BindView(R.id.tab_brand)   RadioButton      tabBrand;
    @BindView(R.id.tv_gwc_count)TextView         tvGwcCount;
    @BindView(R.id.tab_cart)    RadioButton      tabCart;
    @BindView(R.id.tab_user)    RadioButton      tabUser;
    /**
     * Last count returned by request 1, kept so that a reply to request 2 can be added to it.
     */
    private int xh_count=0;
    /**
     * Last count returned by request 2, summed with xh_count.
     */
    private int yd_count=0;
    /**
     * Badge number, always recomputed as xh_count + yd_count rather than accumulated, so repeated
     * refreshes do not grow it.
     */
    private int total_count=0;
    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        showType = getIntent().getIntExtra("showType",-1);
        // Registering here makes both onGetMessage handlers live; onDestroy unregisters, so the
        // bus drops its reference to this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initTitle() {
        StatusBarHelper.setStatusBarLightMode(this);
    }
    /**
     * Type 1 selects the product tab and type 2 the user tab; type 0 clears the tabs' check, which
     * shows the spot goods list. Checking or clearing fires the group listener, which swaps the
     * fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(TabChange tabChange){
        if (tabChange.getType()==1){//跳转图书界面
            tabProduct.setChecked(true);
        }else if (tabChange.getType()==2){//跳转我的界面
            tabUser.setChecked(true);
        }else if (tabChange.getType()==0){//跳转现货界面
            group.clearCheck();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusCommonBean bean) {
        // Both counts are requested again because either part of the badge may have changed.
        if (bean.getWhat() == Constant.SHOP_CART_COUNT_REFRESH) {//刷新购物车数量
            loadData(1,"", RequestMethod.GET);
            loadData(2,"", RequestMethod.GET);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen returns to the foreground, for example after
        // the cart was edited on another screen.
        loadData(1,"", RequestMethod.GET);
        loadData(2,"", RequestMethod.GET);
    }


    @Override
    public void init() {
        manager = getSupportFragmentManager();

        // Set before any tab is checked so that the setChecked below fires showFrag; checking a
        // tab first would leave no fragment shown.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                showFrag(id);
            }
        });

        if (showType==-1){
            tabHome.setChecked(true);
        }else {
            tabProduct.setChecked(true);
        }

        //获取购物车商品数量
        loadData(1,"", RequestMethod.GET);
        loadData(2,"", RequestMethod.GET);
        // Checked on each init; if notifications are off, a custom dialog offers to open this
        // app's system settings page.
        if (!isNotificationEnabled(MainActivity.this)){
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            // The custom layout is set after show(), because an AlertDialog builds its own content
            // when first shown and would replace a view set earlier.
            View view  = View.inflate(this, R.layout.custom_dialog_layout, null);
            dialog.setContentView(view);
            TextView messageTv= (TextView) view.findViewById(R.id.message);
            messageTv.setText("检测到您没有打开通知权限，是否去打开");
            TextView positive = (TextView)view.findViewById(R.id.positive);
            positive.setText("确定");
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    Intent localIntent = new Intent();
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // API 9 and up opens the app details settings for this package; the older
                    // branch names the settings component directly and passes the package as an
                    // extra.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", MainActivity.this.getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                        localIntent.setAction(Intent.ACTION_VIEW);
                        localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        localIntent.putExtra("com.android.settings.ApplicationPkgName", MainActivity.this.getPackageName());
                    }
                    MainActivity.this.startActivity(localIntent);
                }
            });
            TextView negtive = (TextView)view.findViewById(R.id.negtive);
            negtive.setText("取消");
            negtive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });

        }
    }
    /**
     * Returns whether this app may post notifications. On API 26 and up, a blocked importance
     * answers false at once; otherwise the app-op for posting notifications is read through
     * reflection and must be MODE_ALLOWED. Any reflection failure, such as a missing method or
     * field, is caught and yields false, which makes init show the dialog.
     */
    public static boolean isNotificationEnabled(Context context) {

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            // 8.0手机以上
            if (((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }

        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class<?> appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // The field is static, so the argument passed to get is ignored.
            int value = (Integer)opPostNotificationValue.get(Integer.class);
            return ((Integer)checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Creates each tab's fragment once, tagged "tab" + id. Later selections find it by tag and
     * only show it, so its state is kept. No tab checked (id -1) shows the spot goods list.
     */
    private void showFrag(int id) {
        FragmentTransaction transaction = manager.beginTransaction();
        if(cacheFrag != null){
            transaction.hide(cacheFrag);
        }

        // The tag lookup keeps fragments alive as hidden instances, so a repeat selection shows
        // the same object instead of building a new one.
        Fragment tFrag = manager.findFragmentByTag("tab" + id);

        if(tFrag == null){
            if (id == R.id.tab_home){
                tFrag = new HomeFrag();
            }else if (id == R.id.tab_product){
                tFrag = new BookFrag();
            }else if (id == R.id.tab_brand){
                tFrag = new CultureFrag();
            }else if (id == R.id.tab_cart) {
                tFrag = new CartFrag();
            }else if (id == R.id.tab_user){
                tFrag = new UserFrag();
            }else if (id == View.NO_ID){
                tFrag = new SpotBuyFrag();
            }
            transaction.add(R.id.content_layout,tFrag,"tab" + id);
        }else {
            transaction.show(tFrag);
        }
        // Remembered even when the fragment is only shown, so the next switch hides the right
        // fragment.
        cacheFrag = tFrag;
        transaction.commit();
    }
    @Override
    public void loadData(int what, String info, RequestMethod method) {
        // No parameters are sent; the two request kinds differ only by path.
        JSONObject params = new JSONObject();
        String path = "";
        // A what of 1 or 2 picks one of the two count endpoints; any other value leaves the path
        // empty.
        if (what == 1) {
            path = "busi/cartdetail/goodscount";
        }else if (what==2){
            path = "businessCart/goodscount";
        }
        // The callback carries what back as type, so the reply handler knows which count it holds.
        NetHelper.getInstance().request(this, path, params, method, new BaseCallBack<JSONObject>(what, info) {
            @Override
            public void onSucceed(int type, Response<JSONObject> response) {
                JSONObject json = response.get();
                try {
                    // Only errno "200" (case ignored) counts as success. Any other code shows the
                    // server's errmsg, and a missing errmsg throws a JSONException, which is only
                    // printed.
                    if ("200".equalsIgnoreCase(json.optString("errno"))) {
                        if (type == 1) {
                            // optInt yields 0 if data is absent or not a number, which hides the
                            // badge when the other count is also 0.
                            xh_count = json.optInt("data");
                            total_count = xh_count + yd_count;
                            // Example: request 1 returns 3 while yd_count is still 0, so the badge
                            // reads 3; when request 2 then returns 2, it reads 5. A total of 0
                            // hides the badge rather than showing "0".
                            if (total_count == 0) {
                                tvGwcCount.setVisibility(View.GONE);
                            }else {
                                tvGwcCount.setVisibility(View.VISIBLE);
                                tvGwcCount.setText(""+total_count);
                            }
                        }
                        if (type == 2){
                            yd_count = json.optInt("data");
                            total_count = xh_count + yd_count;
                            if (total_count==0){
                                tvGwcCount.setVisibility(View.GONE);
                            }else {
                                tvGwcCount.setVisibility(View.VISIBLE);
                                tvGwcCount.setText(""+total_count);
                            }
                        }
                    } else {
                        ToastUtils.showShort(json.getString("errmsg"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int type, Response<JSONObject> response) {
                // A failed request keeps the previous badge and only shows a short failure toast.
                ToastUtils.showShort("失败");
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Time of the last back press that showed the exit hint; the start value of 0 means the first
     * press on home always shows it.
     */
    private long exitTime = 0;
    @Override
    public void onBackPressed() {
        // From any other tab, back returns to home instead of leaving; checking home fires the
        // group listener, which shows the home fragment.
        if (!tabHome.isChecked()){
            group.check(R.id.tab_home);//切换到首页界面
            return;
        }
        // Example: a press at time t shows the hint and sets exitTime to t. A second press before
        // t+2000 ms exits; a press after that shows the hint again and restarts the window.
        if((System.currentTimeMillis() - exitTime) > 2000){
            ToastUtils.showShort("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

}
