/*
 * An intro page of WelcomeActivity whose title image stays hidden until startAnimation is called.
 * Tapping the page moves to the next page, or calls diaplayPropaganda when the activity is on its
 * last page. The welcome_buttom image calls diaplayPropaganda directly.
 */
package w.x.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import w.x.R;
import w.x.activity.WelcomeActivity;

public class WelcomeTwoFragment extends LauncherBaseFragment {
	private RelativeLayout w_layout_all;
	private WelcomeActivity con;
	public ImageView imageTitle;
	public ImageView welcome_buttom;

	/**
	 * getActivity() must return a WelcomeActivity, because its currentSelect, views and
	 * diaplayPropaganda drive the taps below.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.con = ((WelcomeActivity) getActivity());
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.welcome_two, null);

		this.welcome_buttom = ((ImageView) view.findViewById(R.id.welcome_buttom));
		this.imageTitle = ((ImageView) view.findViewById(R.id.wt_image_title));
		this.w_layout_all = ((RelativeLayout) view.findViewById(R.id.w_layout_all));
		this.w_layout_all.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// currentSelect equal to views.size() - 1 marks the last page; with 3 views, index
				// 2 calls diaplayPropaganda instead of moving on.
				if (WelcomeTwoFragment.this.con.currentSelect == WelcomeTwoFragment.this.con.views
						.size() - 1) {
					WelcomeTwoFragment.this.con.diaplayPropaganda();
				} else {
					WelcomeTwoFragment.this.con
							.setCurView(1 + WelcomeTwoFragment.this.con.currentSelect);
				}
			}
		});

		this.welcome_buttom.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				WelcomeTwoFragment.this.con.diaplayPropaganda();
			}
		});
		// The animation is not started here, so the title stays invisible until startAnimation
		// runs.
		this.imageTitle.setAlpha(0.0F);
		return view;
	}

	public void startAnimation() {
		Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.welcome_in);
		this.imageTitle.setAlpha(1.0F);
		this.imageTitle.startAnimation(anim);
		anim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {}
			public void onAnimationRepeat(Animation animation) {
			}
			public void onAnimationStart(Animation animation) {
			}
		});
	}

	/**
	 * Hides the title again, so the next startAnimation replays it from invisible.
	 */
	public void stopAnimation() {
		this.imageTitle.clearAnimation();
		this.imageTitle.setAlpha(0.0F);
	}

	/**
	 * Swaps the title to the given drawable resource id; imageTitle exists only after onCreateView
	 * has run.
	 */
	public void initText(int paramInt) {
		this.imageTitle.setImageResource(paramInt);
	}
}
