/*
 * Builds a specification filter screen from a server list, then turns the user's checkbox choices
 * and range inputs into an XHFilter event. init sizes the option cells and requests the list.
 * addDataToView inflates one row per specification, tagged with its code, and stores each JSON
 * entry in dataArray in the same order. On OK, getXHData walks the rows, reading dataArray by the
 * same index. setListValue joins the checked values of a row, and the filled XHFilter is posted on
 * the default EventBus before the screen closes. Reset clears every input and posts empty filters.
 */
package com.belvavia.hnsy.main;

import android.os.Bundle;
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
import com.belvavia.hnsy.bean.XHFilter;
import com.belvavia.hnsy.core.BaseCallBack;
import com.belvavia.hnsy.core.NetHelper;
import com.belvavia.hnsy.utils.StatusBarHelper;
import com.belvavia.hnsy.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 筛选规格
 */
public class FilterActivity extends BaseActivity {


	@BindView(R.id.min_carat_et)
	EditText minCaratEt;
	@BindView(R.id.max_carat_et)
	EditText maxCaratEt;
	@BindView(R.id.min_measure_et)
	EditText minMeasureEt;
	@BindView(R.id.max_measure_et)
	EditText maxMeasureEt;
	@BindView(R.id.carat_layout)
	LinearLayout caratLayout;
	@BindView(R.id.specification_layout)
	LinearLayout specificationLayout;

	/**
	 * Read from the launching intent. Only "xh" or "yd" make the OK button produce a filter.
	 */
	private String type;
	private LayoutInflater inflater;
	//每项规格的宽度
	private int		width		= 0;
	/**
	 * Parallel to the rows in specificationLayout. Entry i must describe child view i, because
	 * getXHData pairs them by index.
	 */
	private JSONArray dataArray = new JSONArray();

	/**
	 * The enter transition is set here and mirrored by the exit transition in finish.
	 */
	@Override
	public void setContent(Bundle savedInstanceState) {

		overridePendingTransition(R.anim.from_right, R.anim.no_slide);
		setContentView(R.layout.activity_filter);
	}

	@Override
	public void initTitle() {

		type = getIntent().getStringExtra("type");
		StatusBarHelper.setStatusBarLightMode(this);
	}

	/**
	 * Fits three option cells across the screen after a fixed 140dp margin. For example, on a
	 * 1080px screen at density 3 the margin is 420px, leaving 660px, so each cell is 220px wide.
	 */
	@Override
	public void init() {

		// 获取因为控件自己本身的padding所占用的宽度
		// 讨论，由于美观和点击范围的问题，是否需要给item一个padding，不过这样的话需要动态改变flowLayout的padding
		int itemPaddingHor = 0;
		// 总屏幕宽度
		int itemTotalWitdh = QMUIDisplayHelper.getScreenWidth(this) - QMUIDisplayHelper.dp2px(this, 40 + 100);
		// width为最后每个item的宽度
		width = itemTotalWitdh / 3 - itemPaddingHor;

		inflater = LayoutInflater.from(this);
		// The message argument only reaches the callback. The request path is chosen from what.
		loadData(1, "null", RequestMethod.GET);
	}

	@Override
	public void loadData(int what, String message, RequestMethod method) {

		JSONObject params = new JSONObject();
		// Any what other than 1 leaves the path empty and still sends the request.
		String openUrl = "";
		if (what == 1) {
			openUrl = "search/specification";
		}
		NetHelper.getInstance().request(this, openUrl, params, method, new BaseCallBack<JSONObject>(what, message) {
			@Override
			public void onSucceed(int what, Response<JSONObject> response) {

				JSONObject body = response.get();
				try {
					// errno is compared as a string. A missing errno gives an empty string and
					// falls to the error branch, where a missing errmsg throws a JSONException
					// that is only logged.
					if ("200".equalsIgnoreCase(body.optString("errno"))) {
						if (what == 1) {
							JSONObject data = body.getJSONObject("data");
							JSONArray list = data.getJSONArray("list");
							addDataToView(list);
						}
					} else {
						ToastUtils.showShort(body.getString("errmsg"));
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

	/**
	 * Any missing key in an entry throws and stops the loop. Rows already added stay visible.
	 */
	private void addDataToView(JSONArray list) throws JSONException {

		int size = list.length();
		// Old rows are removed from the layout, but dataArray is only appended to.
		specificationLayout.removeAllViews();
		for (int i = 0; i < size; i++) {
			JSONObject objEach = list.getJSONObject(i);
			objEach.getInt("searched");
			dataArray.put(objEach);

			View itemView = inflater.inflate(R.layout.item_specification, null);
			TextView itemTxt = itemView.findViewById(R.id.item_specification);
			itemTxt.setText(objEach.getString("speciKey"));
			// The tag carries speciCode, and getXHData uses it to decide which XHFilter field a
			// row feeds.
			itemView.setTag(objEach.getString("speciCode"));

			JSONArray children = objEach.getJSONArray("children");
			int childSize = children.length();
			if (childSize > 0) {
				FlowLayout flowLayout = itemView.findViewById(R.id.item_flow_layout);
				flowLayout.removeAllViews();
				for (int j = 0; j < childSize; j++) {
					JSONObject item = children.getJSONObject(j);
					// Inflating against flowLayout with attachToRoot false makes the inflater
					// build layout params for the root, without adding the view yet.
					View flowLayoutEach = inflater.inflate(R.layout.item_specification_item, flowLayout, false);
					CheckBox itemTxtItem = flowLayoutEach.findViewById(R.id.item_cb);
					// The cast assumes item_cb sits directly inside a LinearLayout in
					// item_specification_item. Any other parent throws ClassCastException.
					LinearLayout.LayoutParams linearLP = (LinearLayout.LayoutParams) itemTxtItem.getLayoutParams();
					linearLP.width = width;
					itemTxtItem.setLayoutParams(linearLP);
					itemTxtItem.setText(item.getString("speciKey"));

					flowLayout.addView(flowLayoutEach);
				}
			}

			specificationLayout.addView(itemView);
		}
	}

	@Override
	public void finish() {

		// Calling overridePendingTransition after super.finish applies the slide-out animation to
		// this close.
		super.finish();
		overridePendingTransition(R.anim.no_slide, R.anim.out_right);
	}

	@OnClick({R.id.reset_btn, R.id.ok_btn})
	public void onViewClicked(View view) {

		switch (view.getId()) {
			case R.id.reset_btn:
				resetData();
				break;
			case R.id.ok_btn:
				// The "xh" and "yd" types run the same collection. For any other type, OK does
				// nothing and the screen stays open.
				if ("xh".equalsIgnoreCase(type)) {
					try {
						getXHData();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if ("yd".equalsIgnoreCase(type)) {
					try {
						getXHData();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
		}

	}

	/**
	 * Rows whose tag matches none of the cases are skipped, so their selections never reach the
	 * filter. Fields with no checked boxes keep their empty-string default.
	 */
	private void getXHData() throws JSONException {

		int count = specificationLayout.getChildCount();
		//--------------------------现货参数
		String mainColour = "";
		String mainPolishing = "";
		String masterType = "",goldenColour = "",mainShape = "";
		String mainClarity = "";
		String mainCut = "";
		String mainFluorescence = "";
		String mainSymmetry = "";

		for (int i = 0; i < count; i++) {
			JSONObject jsonObject = dataArray.getJSONObject(i);
			View itemView = specificationLayout.getChildAt(i);
			FlowLayout flowLayout = itemView.findViewById(R.id.item_flow_layout);
			StringBuilder builder = new StringBuilder();
			int innerSize = flowLayout.getChildCount();
			JSONArray children = jsonObject.getJSONArray("children");
			String tag = (String) itemView.getTag();
			switch (tag) {
				case "masterType":
					masterType = setListValue(masterType, flowLayout, builder, innerSize, children);
					break;
				case "goldenColour":
					goldenColour = setListValue(goldenColour, flowLayout, builder, innerSize, children);
					break;
				case "mainShape":
					mainShape = setListValue(mainShape, flowLayout, builder, innerSize, children);
					break;
				case "mainClarity":
					mainClarity = setListValue(mainClarity, flowLayout, builder, innerSize, children);
					break;
				case "mainColour":
					mainColour = setListValue(mainColour, flowLayout, builder, innerSize, children);
					break;
				case "mainCut":
					mainCut = setListValue(mainCut, flowLayout, builder, innerSize, children);
					break;
				case "mainFluorescence":
					mainFluorescence = setListValue(mainFluorescence, flowLayout, builder, innerSize, children);
					break;
				case "mainPolishing":
					mainPolishing = setListValue(mainPolishing, flowLayout, builder, innerSize, children);
					break;
				case "mainSymmetry":
					mainSymmetry = setListValue(mainSymmetry, flowLayout, builder, innerSize, children);
					break;
			}
		}

		//----------------------------------

		XHFilter xhFilter = new XHFilter();
		// The range fields are passed through as trimmed text, with no numeric check. An empty
		// field yields an empty string.
		String minCarat = minCaratEt.getText().toString().trim();
		String maxCarat = maxCaratEt.getText().toString().trim();
		String minMeasure = minMeasureEt.getText().toString().trim();
		String maxMeasure = maxMeasureEt.getText().toString().trim();
		xhFilter.setMinCarat(minCarat);
		xhFilter.setMaxCarat(maxCarat);
		xhFilter.setMinMeasure(minMeasure);
		xhFilter.setMaxMeasure(maxMeasure);

		xhFilter.setGoldenColour(goldenColour);
		xhFilter.setMainClarity(mainClarity);
		xhFilter.setMainColour(mainColour);
		xhFilter.setMainCut(mainCut);
		xhFilter.setMainFluorescence(mainFluorescence);
		xhFilter.setMainPolishing(mainPolishing);
		xhFilter.setMainShape(mainShape);
		xhFilter.setMainSymmetry(mainSymmetry);
		xhFilter.setMasterType(masterType);

		// Subscribers to XHFilter on the default bus receive the selection before this activity
		// finishes.
		EventBus.getDefault().post(xhFilter);
		finish();
	}

	/**
	 * Child view j of the flow layout is assumed to match children entry j. For example, if the
	 * boxes for "D" and "F" are checked, the builder holds "D,F," and the trailing comma is cut to
	 * give "D,F". With nothing checked, the incoming value is returned unchanged.
	 */
	private String setListValue(String value, FlowLayout flowLayout, StringBuilder builder, int innerSize
			, JSONArray children) throws JSONException {

		for (int j = 0; j < innerSize; j++) {
			JSONObject item = children.getJSONObject(j);
			View view = flowLayout.getChildAt(j);
			CheckBox checkBoxView = view.findViewById(R.id.item_cb);
			if (checkBoxView.isChecked()) {
				builder.append(item.getString("speciValue") + ",");
			}
		}
		if (builder.length() > 0) {
			value = builder.toString().substring(0, builder.length() - 1);
		}
		return value;
	}

	/**
	 * The screen is not closed, so the user can choose again.
	 */
	private void resetData() {

		minCaratEt.setText("");
		maxCaratEt.setText("");
		minMeasureEt.setText("");
		maxMeasureEt.setText("");
		int size = specificationLayout.getChildCount();
		for (int i = 0; i < size; i++) {
			View itemView = specificationLayout.getChildAt(i);
			FlowLayout flowLayout = itemView.findViewById(R.id.item_flow_layout);
			int innerSize = flowLayout.getChildCount();
			for (int j = 0; j < innerSize; j++) {
				CheckBox checkBoxView = flowLayout.getChildAt(j).findViewById(R.id.item_cb);
				checkBoxView.setChecked(false);
			}
			// This sits inside the row loop, so one empty XHFilter is posted per row, and none if
			// there are no rows.
			EventBus.getDefault().post(new XHFilter());
		}
	}
}
