package w.x.fragment;

import androidx.fragment.app.Fragment;

/**
 * 闪屏布局基类
 */
public abstract class LauncherBaseFragment extends Fragment {

	//开始动画
	public abstract void startAnimation();

	//停止动画
	public abstract void stopAnimation();

}
