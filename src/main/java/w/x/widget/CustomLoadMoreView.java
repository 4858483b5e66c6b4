package w.x.widget;

import com.common.widget.WXLoadMoreView;

/**
 * 列表底部的加载更多，与 com.common.widget.WXLoadMoreView 为同一实现
 */
public class CustomLoadMoreView extends WXLoadMoreView {
}
