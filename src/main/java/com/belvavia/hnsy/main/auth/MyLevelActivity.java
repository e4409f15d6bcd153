/*
 * Shows the member's points, level and progress toward the next level, plus a question-and-answer
 * text. init() sends two GET requests through NetHelper, and the type number passed to loadData
 * chooses the URL and is handed back to the callback to choose which fill method runs. Type 1
 * fills the points, level labels and progress bar; type 2 fills the question and answer views. A
 * response is applied only when its errno is "200"; otherwise its errmsg is shown as a toast.
 */
package com.belvavia.hnsy.main.auth;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.utils.Arith;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.belvavia.hnsy.views.MyProgressBar;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyLevelActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.my_progressBar)
    MyProgressBar myProgressBar;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_level1)
    TextView tvLevel1;
    @BindView(R.id.tv_level2)
    TextView tvLevel2;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;

    private int value;
    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_level);
    }

    @Override
    public void initTitle() {
        title.setText("我的等級");
        titleRightText.setText("管理");
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void init() {
        // Each response fills its own views, so the two requests do not depend on the order in
        // which they complete.
        loadData(1,"", RequestMethod.GET);
        loadData(2,"", RequestMethod.GET);
    }

    @Override
    public void loadData(final int type, String tag, RequestMethod method) {
        JSONObject params = new JSONObject();
        String url="";
        if (type==1){
            url="business/level/queryLevel";
        }else if (type==2){
            url="issue/member";
        }
        NetHelper.getInstance().request(this, url, params, method, new BaseCallBack<JSONObject>(type, tag) {
            @Override
            public void onSucceed(int type, Response<JSONObject> response) {
                final JSONObject result = response.get();
                try {
                    // optString also turns a numeric errno into text, so both 200 and "200" pass.
                    if ("200".equalsIgnoreCase(result.optString("errno"))) {
                        if (type == 1) {
                            final JSONObject jsonObject = result.getJSONObject("data");
                            MyLevelActivity.this.setDataToView(jsonObject);
                        } else if (type==2){
                            final JSONObject jsonObject = result.getJSONObject("data");
                            MyLevelActivity.this.setDataToContent(jsonObject);
                        }
                    } else {
                        // getString throws JSONException when errmsg is missing; that exception,
                        // like one from a missing data object, is caught and printed.
                        ToastUtils.showShort(result.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int type, Response<JSONObject> response) {

            }
        });
    }

    private void setDataToContent(JSONObject jsonObject) {
        String question = jsonObject.optString("question");
        String answer = jsonObject.optString("answer");
        tvQuestion.setText(question);
        tvAnswer.setText(answer);
    }

    private void setDataToView(JSONObject jsonObject) {
        // optInt yields 0 for any missing or non-numeric key.
        int currentPoints = jsonObject.optInt("currentPoints");
        int level = jsonObject.optInt("level");
        int maxIntegral = jsonObject.optInt("maxIntegral");
        int shortPoints = jsonObject.optInt("shortPoints");
        tvValue.setText("我的积分"+currentPoints);

        // shortPoints of 0 is treated as the top level. With level 5, the labels read V4 and V5
        // and the remark says V5 is the maximum.
        if (shortPoints==0){
            tvRemark.setText("您已经达到"+"V"+(level)+",满级啦");
            tvLevel1.setText("V"+(level-1));
            tvLevel2.setText("V"+(level));
            tvLevel.setText("V"+(level));
            String progress= Arith.mul("1","1000");
            myProgressBar.setProgress((int) Float.parseFloat(progress));
        } else {
            // With level 5 and shortPoints 120, the remark says 120 points are missing to reach
            // V6, and the labels read V5 and V6.
            tvRemark.setText("差"+shortPoints+"分到V"+(level+1)+",新特权即将开启");
            tvLevel1.setText("V"+level);
            tvLevel2.setText("V"+(level+1));
            tvLevel.setText("V"+level);
            // The bar value comes from Arith string arithmetic on currentPoints and maxIntegral
            // with scale argument 3 and factor "1000", and is then parsed as a float and truncated
            // to an int.
            String progress= Arith.mul(Arith.div("" + currentPoints, "" + maxIntegral, 3),"1000");
            myProgressBar.setProgress((int) Float.parseFloat(progress));
        }
    }
}
