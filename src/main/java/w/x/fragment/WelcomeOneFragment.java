/*
 * One intro page of WelcomeActivity. Tapping anywhere moves to the next page through the
 * activity's setCurView, and its content block fades in with the welcome_in animation as soon as
 * the view is created.
 */
package w.x.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import w.x.R;
import w.x.activity.WelcomeActivity;

public class WelcomeOneFragment extends LauncherBaseFragment {
	private LinearLayout animLayout;
	private RelativeLayout w_layout_all;
	private WelcomeActivity con;

	/**
	 * getActivity() must return a WelcomeActivity, because the page reads its currentSelect and
	 * calls setCurView.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.con = (WelcomeActivity) getActivity();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.welcome_one, null);
		this.animLayout = ((LinearLayout) view.findViewById(R.id.wo_anim_layout));
		this.w_layout_all = ((RelativeLayout) view.findViewById(R.id.w_layout_all));
		this.w_layout_all.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Moves one page on from the activity's current index, for example from 0 to 1.
				int currentSelect = 1 + WelcomeOneFragment.this.con.currentSelect;
				WelcomeOneFragment.this.con.setCurView(currentSelect);
			}
		});
		// Hidden first, so the block only becomes visible when startAnimation sets alpha to 1 just
		// below.
		this.animLayout.setAlpha(0.0F);

		startAnimation();
		return view;
	}

	public void startAnimation() {
		Animation anim = AnimationUtils.loadAnimation(getActivity(),R.anim.welcome_in);
		this.animLayout.setAlpha(1.0F);
		this.animLayout.startAnimation(anim);
		anim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});
	}

	/**
	 * Stops and hides the block, so a later startAnimation replays it from invisible.
	 */
	public void stopAnimation() {
		this.animLayout.clearAnimation();
		this.animLayout.setAlpha(0.0f);
	}
}
