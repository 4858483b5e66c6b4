/*
 * Builds a dialog listing point rules in two sections, gains and losses. onCreate reads the
 * "increasePoints" and "reducePoints" entries of the parameter page passed to the constructor,
 * turns each into a list of XBizParam and inflates one row per entry into the matching container.
 * The overridden show then anchors the window to the bottom at full width.
 */
package w.x.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import custom.library.BaseActivity;
import custom.library.controller.JacksonParser;

import java.util.ArrayList;
import java.util.List;

import w.x.R;
import w.x.bean.CommonParamPage;
import w.x.bean.XBizParam;

//积分提示
public class CreditDialog extends Dialog {
	private CommonParamPage commonParamPage;
	private BaseActivity context;
	private LinearLayout getLayout, lostLayout;

	public CreditDialog(Context context, int theme, CommonParamPage param) {
		super(context, theme);
		this.context = (BaseActivity) context;
		commonParamPage = param;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_dialog);

		getLayout = (LinearLayout) findViewById(R.id.cd_get_layout);
		lostLayout = (LinearLayout) findViewById(R.id.cd_lose_layout);

		// 增加
		List<XBizParam> xList = (List<XBizParam>) JacksonParser.getInstance()
				.parseArray(
						JacksonParser.getInstance().toJson(
								commonParamPage.getParams().get(
										"increasePoints")), ArrayList.class,
						XBizParam.class);
		View view = null;
		// The list comes from serializing the map value back to JSON and parsing it again as
		// XBizParam objects; each entry gives one row with its code on the left and its name on
		// the right.
		for (int i = 0; i < xList.size(); i++) {
			// 动态获取布局
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.credit_layout_item, null);
			TextView left = (TextView) view.findViewById(R.id.cli_left);
			TextView right = (TextView) view.findViewById(R.id.cli_right);
			View topView = (View) view.findViewById(R.id.cl_top_line);
			left.setText(xList.get(i).getCode());
			right.setText(xList.get(i).getName());

			// Only the first row gets the top divider and the highlight background, so for entries
			// A, B and C just A is marked; the others get colour 0, which clears any background.
			if (i == 0) {
				topView.setVisibility(View.VISIBLE);
				left.setBackgroundColor(0xffededed);
				right.setBackgroundColor(0xffededed);
			} else {
				topView.setVisibility(View.GONE);
				left.setBackgroundColor(0);
				right.setBackgroundColor(0);
			}
			getLayout.addView(view);
		}

		// 减少
		List<XBizParam> yList = (List<XBizParam>) JacksonParser.getInstance()
				.parseArray(
						JacksonParser.getInstance().toJson(
								commonParamPage.getParams().get(
										"reducePoints")), ArrayList.class,
						XBizParam.class);
		// The loss section repeats the same row building for the "reducePoints" entry, with its
		// own first-row highlight.
		for (int i = 0; i < yList.size(); i++) {
			// 动态获取布局
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.credit_layout_item, null);
			TextView left = (TextView) view.findViewById(R.id.cli_left);
			TextView right = (TextView) view.findViewById(R.id.cli_right);
			View topView = (View) view.findViewById(R.id.cl_top_line);
			left.setText(yList.get(i).getCode());
			right.setText(yList.get(i).getName());

			if (i == 0) {
				topView.setVisibility(View.VISIBLE);
				left.setBackgroundColor(0xffededed);
				right.setBackgroundColor(0xffededed);
			} else {
				topView.setVisibility(View.GONE);
				left.setBackgroundColor(0);
				right.setBackgroundColor(0);
			}
			lostLayout.addView(view);
		}
	}

	@Override
	public void show() {
		super.show();
		// These are applied after super.show(), when the window exists and onCreate has already
		// run on the first show; zero decor padding lets MATCH_PARENT reach the screen edges.
		WindowManager.LayoutParams wl = getWindow().getAttributes();
		wl.gravity = Gravity.BOTTOM;
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
		this.getWindow().setAttributes(wl);
	}
}
