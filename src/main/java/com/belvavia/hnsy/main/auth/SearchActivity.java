/*
 * Search entry screen. It starts with an empty-state placeholder, requests the category/l1 list
 * and adds one tappable TextView chip per entry to the float layout. A search can start three
 * ways: the keyboard search action, a tap on the input's right-hand drawable, or a tap on a chip.
 * All three go through the private startActivity(TextView, int), which opens SearchResultActivity.
 * Typed searches pass id -1 and the trimmed text as search_value. Chip searches pass the chip's
 * value as id and no search_value.
 */
package com.belvavia.hnsy.main.auth;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.base.BaseActivity;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.main.SearchResultActivity;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.empty_image_view)
    ImageView emptyImageView;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.title_back_btn)
    ImageView titleBackBtn;
    @BindView(R.id.ed_select_condition)
    EditText edSelectCondition;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.qmuidemo_floatlayout)
    QMUIFloatLayout qmuidemoFloatlayout;

    private JSONObject condition = new JSONObject();

    private ArrayList<String> content_history;

    @Override
    public void setContent(Bundle bundle) {
        setContentView(R.layout.activity_search);

    }

    /**
     * The placeholder stays visible until setDataToView receives a non-empty list.
     */
    @Override
    public void initTitle() {
        empty.setVisibility(View.VISIBLE);
        emptyImageView.setImageResource(R.mipmap.tykym);
        emptyText.setText("还没有热门搜索~");
    }

    @Override
    public void init() {
        StatusBarHelper.setStatusBarLightMode(this);
        content_history = new ArrayList<>();
        initInputview(edSelectCondition);

        edSelectCondition.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a search, but returning true consumes every editor
                // action the keyboard sends.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startActivity(v, -1);
                }
                return true;
            }
        });
        // Uses what 1, which is the only value onSucceed turns into chips.
        loadData(1, "", RequestMethod.GET);
    }

    /**
     * Both typed and chip searches check the trimmed text of the view they came from. For example,
     * "  tea " becomes "tea", and a chip whose label trims to "" shows the toast instead of
     * launching.
     */
    private void startActivity(TextView view, int i) {
        Intent i_search = new Intent(this, SearchResultActivity.class);
        String search_value = view.getText().toString().trim();
        if(search_value.equals("")){
            ToastUtils.showShort("搜索内容不能为空");
        } else {
            // search_value is added only for typed searches; a chip search sends just its category
            // value.
            if (i == -1) {
                i_search.putExtra("search_value", search_value);
            }
            // id is always sent, so SearchResultActivity gets -1 for typed text and the category
            // value otherwise.
            i_search.putExtra("id", i);
            startActivity(i_search);
        }

    }

    @Override
    public void loadData(int what, String message, RequestMethod method) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // The request body is an empty JSONObject, and the HTTP method comes from the caller.
        NetHelper.getInstance().request(this, "category/l1", jsonObject, method,
                new BaseCallBack<JSONObject>(what, message) {
                    @Override
                    public void onSucceed(int what, Response<JSONObject> response) {
                        JSONObject result = response.get();
                        try {
                            // errno is compared as a string, so a numeric 200 in the JSON also
                            // matches; a missing errno gives "" and falls to the else branch.
                            if ("200".equalsIgnoreCase(result.optString("errno"))) {
                                // Only what 1 fills the float layout. Data for any other what is
                                // ignored.
                                if (what == 1) {
                                    JSONObject data = result.getJSONObject("data");
                                    setDataToView(data);
                                }
                            } else {
                                // If errmsg is absent, getString throws JSONException, which the
                                // catch below only prints, so no toast appears.
                                ToastUtils.showShort(result.getString("errmsg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures are ignored, so the placeholder simply stays on screen.
                    @Override
                    public void onFailed(int what, Response<JSONObject> response) {

                    }
                });

    }

    /**
     * Each list element supplies a label for the chip text and an int value for the search id; a
     * missing label becomes "" and a missing value becomes 0.
     */
    private void setDataToView(JSONObject data) {
        JSONArray list =  data.optJSONArray("list");
        // An empty list leaves the placeholder showing. Chips are appended, not replaced, so
        // another successful load would add duplicates.
        if (list.length() != 0 ){
            empty.setVisibility(View.GONE);
        }
          for (int i= 0 ;i < list.length() ;i++ ){
              addItemToFloatLayout(qmuidemoFloatlayout,list.optJSONObject(i).optString("label"),list.optJSONObject(i).optInt("value"));
          }

    }

    private void initInputview(final EditText editText) {

        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // getCompoundDrawables returns left, top, right and bottom, so index 2 is the
                // drawable at the right edge.
                Drawable drawable = editText.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (motionEvent.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // The hit area is the drawable's width measured in from the right padding. For
                // example, with a width of 600, right padding of 20 and a drawable 40 wide, only
                // ACTION_UP with x greater than 540 starts a search.
                if (motionEvent.getX() > editText.getWidth()
                        - editText.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {

                    startActivity(editText, -1);
                }
                // Returning false in every case lets the EditText still handle the touch for focus
                // and cursor placement.
                return false;
            }
        });


    }


    /**
     * Wired through SearchActivity_ViewBinding; the right title text closes the screen rather than
     * starting a search.
     */
    @OnClick(R.id.title_right_text)
    public void onViewClicked() {
        finish();
    }

    private void addItemToFloatLayout(QMUIFloatLayout layout, String lab ,final int value) {
        // The cast requires the root of R.layout.textview to be a TextView; no parent is given, so
        // default layout params apply when it is added.
        final TextView textView = (TextView) View.inflate(this, R.layout.textview, null);
        textView.setText(String.valueOf(lab));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // value is captured per chip, so each chip opens results for its own category.
                startActivity(textView,value);
            }
        });
        layout.addView(textView);
    }
}
