/*
 * Lets the user pick specification values for one product, choose a quantity, and either add it to
 * the cart or go straight to a booking checkout. init measures the option width and requests the
 * specification tree; addDataToView turns each group into a titled flow of check boxes and stores
 * the group objects in dataArray in the same order as the rows in specificationLayout. On the cart
 * or pay button, getXHData walks those rows and objects side by side, checks that each of the
 * first four groups has a choice, and encodes the choices into select_content, which loadData
 * sends along with the quantity.
 */
package com.belvavia.hnsy.main.spotbuy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiyukf.unicorn.widget.flowlayout.FlowLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.shoppingcart.ConfirmOrderBookActivity;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpotBuySizeActivity extends BaseActivity{
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.min_carat_et)
    EditText minCaratEt;
    @BindView(R.id.max_carat_et)
    EditText maxCaratEt;
    @BindView(R.id.specification_layout)
    LinearLayout specificationLayout;

    private String type;
    private int width = 0; //选项宽度
    private LayoutInflater inflater; //绑定LayoutInflater


    private JSONArray dataArray = new JSONArray();

    /**
     * Mirrors the number shown in tvCount; the minus button keeps it at 1 or more, and each submit
     * resets both to 1.
     */
    private int count = 1;
    /**
     * Holds the encoded selection, such as P:x|y,Q:z; it is overwritten only when all four
     * required groups have a choice.
     */
    private String select_content = "";
    private int productSelectMoreNumber = -1;
    private int productId = -1;

    /**
     * Each list gathers one group's check boxes by position (groups 0, 1 and 4) so setSingleCheck
     * can make that group single-choice.
     */
    ArrayList<View> checkBoxList1 = new ArrayList<>();//材质
    ArrayList<View> checkBoxList2 = new ArrayList<>();//重量
    ArrayList<View> checkBoxList3 = new ArrayList<>();

    /**
     * Result of the last getXHData check; the submit handlers return without sending anything
     * while it is false.
     */
    private boolean can_commit = true;
    @BindView(R.id.tv_subtract)
    TextView tvSubtract;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.carat_layout)
    LinearLayout caratLayout;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_spot_buy_size);
        // Stays -1 when the Intent has no productId extra, and it is sent as goodsId.
        productId = getIntent().getIntExtra("productId",-1);
    }

    @Override
    public void initTitle() {
        type=getIntent().getStringExtra("type");
        StatusBarHelper.setStatusBarLightMode(this);
        title.setText("选择具体规格");
    }

    @Override
    public void init() {
        // Fits four options per row: on a 1080 px screen at density 3, 1080 - 150 = 930 px, so
        // each box is 232 px wide after integer division.
        width = (QMUIDisplayHelper.getScreenWidth(this) - QMUIDisplayHelper.dp2px(this, 50)) / 4;
        inflater = LayoutInflater.from(this);
        loadData(1,"",RequestMethod.GET);
    }

    @Override
    public void loadData(int index, String message, RequestMethod method) {
        JSONObject object = new JSONObject();
        String url = "";
        try {
            if (index == 1) {
                url = "search/queryOrderTree";
            }else if (index==4){
                url = "businessCart/add";
                object.put("number",productSelectMoreNumber);
                object.put("goodsId",productId);
                object.put("specifications",select_content);
            }else if (index==6){
                url = "businessCart/fastadd";
                object.put("number",productSelectMoreNumber);
                object.put("goodsId",productId);
                object.put("specifications",select_content);
            }
            NetHelper.getInstance().request(this, url, object, method, new BaseCallBack<JSONObject>(index, message) {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    JSONObject jsonObject = response.get();
                    try {
                        // errno is compared as text, so a numeric 200 also matches.
                        if ("200".equalsIgnoreCase(jsonObject.optString("errno"))) {
                            if (what==1){
                                JSONObject data = jsonObject.getJSONObject("data");
                                addDataToView(data.getJSONArray("list"));
                            }else if (what==4){
                                ToastUtils.showShort(jsonObject.optString("errmsg"));
                                finish();
                            }else if (what==6){
                                ToastUtils.showShort(jsonObject.optString("errmsg"));
                                Intent intent=new Intent(SpotBuySizeActivity.this,ConfirmOrderBookActivity.class);
                                intent.putExtra("fastadd",true);
                                intent.putExtra("showType",1);
                                startActivity(intent);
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
     * 根据规格树生成每组规格的标题和选项
     */
    private void addDataToView(JSONArray dataArray) throws JSONException {

        // The parameter hides the field; each group object is appended to this.dataArray while its
        // view goes into specificationLayout, which keeps the two in the same order.
        int arrayJSONArrayCount = dataArray.length();
        specificationLayout.removeAllViews();
        for (int i = 0; i < arrayJSONArrayCount; i++) {
            JSONObject object = dataArray.getJSONObject(i);
            // Throws JSONException when searched is missing or not a number, which ends the build
            // before this group is shown.
            object.getInt("searched");
            this.dataArray.put(object);
            View view = inflater.inflate(R.layout.item_specification, null);
            TextView item_specification = (TextView) view.findViewById(R.id.item_specification);
            String speciKey = object.getString("speciKey");
            String speciCode = object.getString("speciCode");
            // goldenColour and mainCarat titles keep the plain key; measure and masterType are
            // marked as not required; every other group is marked as multi-select.
            if (speciCode.equals("goldenColour")||speciCode.equals("mainCarat")) {
               item_specification.setText(speciKey);
            }else {
                if (speciCode.equals("measure")||speciCode.equals("masterType")){
                    item_specification.setText(speciKey+ "(非必填)");
                }else {
                    item_specification.setText(speciKey+ "(可多选)");
                }
            }
            JSONArray childrenArray = object.getJSONArray("children");

            int childrenCount = childrenArray.length();
            // A group without children still gets its title row but no check boxes, so getXHData
            // finds nothing checked there.
            if (childrenCount > 0) {
                FlowLayout item_flow_layout = (FlowLayout) view
                        .findViewById(R.id.item_flow_layout);
                item_flow_layout.removeAllViews();
                for (int l = 0; l < childrenCount; l++) {
                    JSONObject children = childrenArray.getJSONObject(l);
                    View view_c = inflater.inflate(
                            R.layout.item_specification_item, item_flow_layout,
                            false);
                    CheckBox item_cb = (CheckBox) view_c
                            .findViewById(R.id.item_cb);

                    // Only the groups at positions 0, 1 and 4 are collected for mutual exclusion;
                    // boxes in the other groups stay independent.
                    if(i == 0 || i == 1 || i == 4){
                        if(i == 0){
                            checkBoxList1.add(item_cb);
                        }else if(i == 1){
                            checkBoxList2.add(item_cb);
                        }else if(i == 4){
                            checkBoxList3.add(item_cb);
                        }
                    }

                    // The cast relies on item_cb's parent inside item_specification_item being a
                    // LinearLayout; the fixed width gives four boxes per row.
                    LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) item_cb.getLayoutParams();
                    lps.width = width;
                    item_cb.setLayoutParams(lps);
                    item_cb.setText(children.getString("speciKey"));
                    item_flow_layout.addView(view_c);
                }
            }
            specificationLayout.addView(view);
        }
        // Exclusion is attached only after all boxes exist, because each listener walks the whole
        // list.
        setSingleCheck(checkBoxList1);
        setSingleCheck(checkBoxList2);
        setSingleCheck(checkBoxList3);

    }

    /**
     * 设置CheckBox之间的互斥
     */
    private void setSingleCheck(final ArrayList<View> checkBoxList) {
        for(int i = 0 ; i < checkBoxList.size(); i++){
            CheckBox checkBox = (CheckBox) checkBoxList.get(i);
            final int finalI = i;
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Runs after the click has already toggled the box, so isChecked is the new
                    // state; checking the third of five boxes unchecks boxes 0, 1, 3 and 4, while
                    // unchecking a box leaves the others alone.
                    if(checkBox.isChecked()){
                        for(int j = 0 ;j < checkBoxList.size(); j++){
                            if(finalI != j){
                                ((CheckBox)checkBoxList.get(j)).setChecked(false);
                            }
                        }
                    }
                }
            });
        }

    }

    @OnClick({R.id.tv_add, R.id.tv_join_shop_cart, R.id.tv_pay_now, R.id.tv_subtract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // count and the displayed text always move together; there is no upper limit.
                if(tvCount != null){
                    tvCount.setText(count + 1 + "");
                    count ++;
                }
                break;
            case R.id.tv_join_shop_cart:
                try {
                    // getXHData both validates the choices and rebuilds select_content; a
                    // JSONException thrown from it is only logged.
                    getXHData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(!can_commit){
                    return;
                }

                // Also rejects an empty encoded selection, for example when no earlier check has
                // passed yet.
                if(count == 0 || TextUtils.isEmpty(select_content)){
                    ToastUtils.showShort("请先选择");
                    return;
                }
                // The quantity is read back from tvCount rather than from count, and the counter
                // resets to 1 before the request is sent.
                productSelectMoreNumber = Integer.parseInt(tvCount.getText().toString().trim());
                tvCount.setText("1");
                count = 1;
                loadData(4,"",RequestMethod.POST);
                break;
            // Same as the cart branch, except that index 6 sends the request to fast add.
            case R.id.tv_pay_now:
                try {
                    getXHData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if(!can_commit){
                    return;
                }

                if(count == 0 || TextUtils.isEmpty(select_content)){
                    ToastUtils.showShort("请先选择");
                    return;
                }
                productSelectMoreNumber = Integer.parseInt(tvCount.getText().toString().trim());
                tvCount.setText("1");
                count = 1;
                loadData(6,"",RequestMethod.POST);
                break;
            case R.id.tv_subtract:
                // The guard keeps the quantity at 1 or more, so a tap at 1 does nothing.
                if(tvCount != null && count > 1){
                    tvCount.setText(count - 1 + "");
                    count --;
                }
                break;
        }
    }

    /**
     * 获取选中的数据信息
     *
     * @throws JSONException
     */
    private void getXHData() throws JSONException {
        String childJSONArray_specikey = "";

        // Walks the rows and dataArray by the same index i, and each flow child g by children
        // index g, so the views must still match the tree they were built from.
        int layoutChildrenCount = specificationLayout.getChildCount();

        boolean hasSelectZhizhi = false;
        boolean hasSelectZhongling = false;
        boolean hasSelectYanse = false;
        boolean hasSelectJingdu = false;

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < layoutChildrenCount; i++) {
            JSONObject obj = dataArray.getJSONObject(i);

            View layoutChildView = specificationLayout.getChildAt(i);

            FlowLayout itemFlowLayout = (FlowLayout) layoutChildView
                    .findViewById(R.id.item_flow_layout);
            int flowChildCount = itemFlowLayout.getChildCount();


            JSONArray childJSONArray = obj.getJSONArray("children");
            // isFirst writes the parentName prefix once, before the first checked value;
            // isHasChecked closes the group with a comma only when something was chosen.
            boolean isFirst = true;
            boolean isHasChecked = false;
            for (int g = 0; g < flowChildCount; g++) {
                JSONObject flowChildJon = childJSONArray.getJSONObject(g);
                View flowChildView = itemFlowLayout.getChildAt(g);
                CheckBox item_cb = (CheckBox) flowChildView
                        .findViewById(R.id.item_cb);
                if (item_cb.isChecked()) {
                    if (isFirst) {
                        isFirst = false;
                        // parentName is read from the checked child, not from the group object.
                        stringBuilder.append(flowChildJon.getString("parentName")
                                + ":");
                    }

                    childJSONArray_specikey = flowChildJon
                            .getString("speciValue");
                    // Each value is followed by a pipe, so choices x and y in group P give P:x|y|,
                    // once the comma is added.
                    stringBuilder.append(childJSONArray_specikey + "|");
                    isHasChecked = true;


                    // Only the first four groups by position are required; later groups may be
                    // left empty.
                    if(i == 0){
                        hasSelectZhizhi = true;
                    }else if(i == 1){
                        hasSelectZhongling = true;
                    }else if(i == 2){
                        hasSelectYanse = true;
                    }else if(i == 3){
                        hasSelectJingdu = true;
                    }


                }
            }
            if (isHasChecked) {
                stringBuilder.append(",");
            }
        }

        // The checks run in group order and stop at the first empty group, so only one prompt is
        // shown and select_content keeps its previous value.
        if(!hasSelectZhizhi){
            ToastUtils.showShort("请先选择材质");
            can_commit = false;
            return;
        }else{
            can_commit = true;
        }
        if(!hasSelectZhongling){
            ToastUtils.showShort("请先选择钻石重量");
            can_commit = false;
            return;
        }else{
            can_commit = true;
        }

        if(!hasSelectYanse){
            ToastUtils.showShort("请先选择颜色");
            can_commit = false;
            return;
        }else{
            can_commit = true;
        }

        if(!hasSelectJingdu){
            ToastUtils.showShort("请先选择净度");
            can_commit = false;
            return;
        }else{
            can_commit = true;
        }


        select_content = stringBuilder.toString();


        // 去掉每组末尾多余的"|"
        StringBuilder stringBuilder_new = new StringBuilder();
        // Splitting on a pipe followed by a comma strips each group's trailing pipe: P:x|y|,Q:z|,
        // splits into P:x|y and Q:z (split drops the trailing empty piece) and rejoins as
        // P:x|y,Q:z.
        String[] arr = select_content.split("\\|,");
        for (int i = 0; i < arr.length; i++) {
            if (i == (arr.length - 1)) {
                stringBuilder_new.append(arr[i]);
            } else {
                stringBuilder_new.append(arr[i] + ",");
            }
        }
        select_content = stringBuilder_new.toString();
    }
}
