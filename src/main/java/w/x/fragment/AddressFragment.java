/*
 * Shows one country's delivery addresses as an alphabetically indexed list, with a letter side bar
 * and a section header pinned to the top. request() loads the data at most once through
 * requestData(), which sends the country code. Each address gets a sort letter from the pinyin of
 * its name, and the list is sorted by it. Addresses whose group is "1" are then put again at the
 * head as a frequently-used section whose size, oftenNum, drives the header logic in onScroll.
 * Tapping a row returns that address to the host activity, and delSuccess, called back by the
 * adapter, drops a deleted address from both sections.
 */
package w.x.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import custom.library.BaseActivity;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;
import custom.library.tools.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import w.x.R;
import w.x.activity.AddressManageActivity;
import w.x.adapter.AddressAdapter;
import w.x.bean.CommonPage;
import w.x.bean.XBizDeliveryCustom;
import w.x.dialog.PublicDialog;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.widget.sortlistview.CharacterParser;
import w.x.widget.sortlistview.PinyinComparator;
import w.x.widget.sortlistview.SideBar;

public class AddressFragment extends RelativeLayout implements AddressAdapter.DelSuccess {
	public CharacterParser characterParser;
	public PinyinComparator pinyinComparator;
	private BaseActivity mCon;
	public AddressAdapter adapter;// 地址列表
	private RelativeLayout allLayout;
	private View emptyLayout;
	private TextView emptyTip;// 地址为空
	private boolean isReq;// 是否请求
	private String countryCode;
	private ListView mListView;
	private SideBar sideBar;
	private RelativeLayout titleLayout;
	private TextView title;
	/**
	 * Number of pinned frequently-used rows at the head of the adapter list; onScroll takes it as
	 * the next header position while the top row is in that section, and delSuccess keeps it in
	 * step with removals.
	 */
	private int oftenNum;// 常用地址个数
	/**
	 * Starts at -1 so the first onScroll always differs from it and sets the header text.
	 */
	private int lastFirstVisibleItem = -1;

	public AddressFragment(Context context, String countryCode) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.address_list, this);
		// The host must be a BaseActivity, or this cast throws ClassCastException.
		mCon = (BaseActivity) context;
		this.countryCode = countryCode;
		allLayout = (RelativeLayout) findViewById(R.id.al_layout);
		emptyLayout = findViewById(R.id.al_empty);
		emptyTip = (TextView) findViewById(R.id.empty_tip);
		emptyTip.setText(mCon.getString(R.string.meiyoudizhi));
		titleLayout = (RelativeLayout) findViewById(R.id.al_title_layout);
		title = (TextView) findViewById(R.id.al_title);
		this.mListView = (ListView) findViewById(R.id.domestic_listview);
		sideBar = (SideBar) findViewById(R.id.domestic_sidrbar);
		// SideBar.b is static, so this replaces the letters of every SideBar; index 0, the star,
		// stands for the pinned section, matching setChoose(0) in onScroll.
		SideBar.b = new String[] { "★", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				if ("★".equals(s)) {
					mListView.setSelection(0);
				} else {
					// Returns -1 when no row's sort letters start with the touched letter, and
					// then the list stays where it is.
					int position = getPositionForSection(s.charAt(0));// 该字母首次出现的位置
					if (position != -1) {
						LogPrinter.debugError("position == " + position);
						mListView.setSelection(0 + position);
					}
				}
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
				Tools.HideKeyBoard(mCon);
				if (mCon instanceof AddressManageActivity) {
					final AddressManageActivity ama = (AddressManageActivity) mCon;
					// In this mode a confirmation dialog comes first; any earlier dialog is closed
					// so only one is shown at a time.
					if (ama.isForWard) {// 重新添加对话框
						if (ama.exitDialog != null) {
							ama.exitDialog.cancel();
							ama.exitDialog.dismiss();
						}
						ama.exitDialog = new PublicDialog(ama, R.style.dialog, ama.getString(R.string.quedingshiyonggaidizhima), new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								ama.exitDialog.dismiss();
								Intent intent = new Intent();
								// position is captured as final, so the dialog's button reads the
								// row that was tapped.
								XBizDeliveryCustom bean = (XBizDeliveryCustom) adapter.getItem(position);
								intent.putExtra("addressBean", bean);
								intent.putExtra("delivery", bean.getId());
								// Both paths finish with result code 101 and the bean under
								// "addressBean"; this path also sends its id under "delivery".
								ama.setResult(101, intent);
								ama.finish();
							}
						});
						ama.exitDialog.showWindow();
						return;
					}
				}
				Intent intent = new Intent();
				intent.putExtra("addressBean", (XBizDeliveryCustom) adapter.getItem(position));
				mCon.setResult(101, intent);
				mCon.finish();
			}
		});
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				int sectionFirsPosition;
				try {
					// Any exception from the adapter here ends the callback without touching the
					// header or side bar.
					sectionFirsPosition = adapter.getSectionForPosition(firstVisibleItem);
				} catch (Exception e) {
					return;
				}
				// Finds where the next section starts: it tries section code + 1, then up to 29
				// higher codes until one has a row. For example, with the top row in 'B' (66) and
				// no 'C' or 'D' rows, it tries 67, then 68, then 69 ('E'). When the top row is
				// pinned (-1), the next header is at oftenNum, the first row after the pinned
				// ones.
				int positiond = adapter.getPositionForSection(sectionFirsPosition + 1);
				if (sectionFirsPosition != -1) {
					for (int k = 1; k < 30; k++) {
						if (positiond != -1) {
							break;
						}
						positiond = adapter.getPositionForSection(sectionFirsPosition + 1 + k);
					}
				} else {
					positiond = oftenNum;
				}
				// Header text and side bar choice change only when the top row changes; the margin
				// is reset so an earlier push-up is undone.
				if (firstVisibleItem != lastFirstVisibleItem) {
					MarginLayoutParams mlp = (MarginLayoutParams) titleLayout.getLayoutParams();
					mlp.topMargin = 0;
					titleLayout.setLayoutParams(mlp);
					if (sectionFirsPosition != -1) {
						title.setText(String.valueOf((char) sectionFirsPosition));
					} else {
						title.setText(mCon.getString(R.string.changyongdizhi));
					}
					// -1 selects the star at index 0; otherwise the entry equal to the header text
					// is chosen, for example "C" selects index 3; with no match the choice stays
					// as it was.
					for (int i = 0; i < SideBar.b.length; i++) {
						if (sectionFirsPosition == -1) {
							sideBar.setChoose(0);
							sideBar.invalidate();
							break;
						}
						if (SideBar.b[i].equals(title.getText().toString())) {
							sideBar.setChoose(i);
							sideBar.invalidate();
							break;
						}
					}
				}
				// When the next section starts right below the top row, the header is shifted up
				// by the overlap: with a header 60 high and the top child's bottom at 40,
				// topMargin becomes -20, so the next header seems to push it out.
				if (positiond == firstVisibleItem + 1) {
					View childView = view.getChildAt(0);
					if (childView != null) {
						int titleHeight = titleLayout.getHeight();
						int bottom = childView.getBottom();
						MarginLayoutParams mlp = (MarginLayoutParams) titleLayout.getLayoutParams();
						if (bottom < titleHeight) {
							float pushedDistance = bottom - titleHeight;
							mlp.topMargin = (int) pushedDistance;
							titleLayout.setLayoutParams(mlp);
						} else {
							if (mlp.topMargin != 0) {
								mlp.topMargin = 0;
								titleLayout.setLayoutParams(mlp);
							}
						}
					}
				}
				lastFirstVisibleItem = firstVisibleItem;
			}
		});
		this.characterParser = CharacterParser.getInstance();
		this.pinyinComparator = new PinyinComparator();
		adapter = new AddressAdapter(mCon, this, mCon instanceof AddressManageActivity && ((AddressManageActivity) mCon).isSample);
		mListView.setAdapter(adapter);
	}

	/*** 延迟加载 */
	public void request() {
		// Later calls do nothing; calling requestData() directly adds the fetched rows to the
		// adapter again.
		if (isReq)
			return;
		isReq = true;
		requestData();
	}

	public void requestData() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("country_code", countryCode);
		// The request parameter is 103 when the host is an AddressManageActivity with isSample
		// set, and 8 otherwise; the adapter is built with the same flag.
		BaseRequest request = new BaseRequest(mCon, NetHeaderHelper.getInstance().getParam(map, mCon instanceof AddressManageActivity && ((AddressManageActivity) mCon).isSample ? 103 : 8), CommonPage.class, new BaseRequest.RequestSuccess() {
			@SuppressWarnings("unchecked")
			@Override
			public void initData(Object obj, String paramString) {
				CommonPage data = (CommonPage) obj;
				if (data != null) {
					if (data.getList() != null && ((List) data.getList()).size() != 0) {
						// The raw list is turned into typed beans by a JSON round trip through
						// JacksonParser.
						ArrayList<XBizDeliveryCustom> list = (ArrayList<XBizDeliveryCustom>) JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(data.getList()), ArrayList.class, XBizDeliveryCustom.class);
						List<XBizDeliveryCustom> sortList = filledData(list);
						// 根据a-z进行排序源数据
						Collections.sort(sortList, pinyinComparator);
						adapter.addData(sortList);
					}
					// With no rows, the empty layout is shown and no pinned section is built.
					if (adapter.getCount() == 0) {
						allLayout.setVisibility(GONE);
						emptyLayout.setVisibility(VISIBLE);
						return;
					}
					List<XBizDeliveryCustom> listOfen = new ArrayList<>();
					/**添加是常用地址的到#常用#中*/
					List<XBizDeliveryCustom> allList = null;
					try {
						allList = (List<XBizDeliveryCustom>) Tools.copyBySerialize(adapter.getData());
					} catch (IOException e) {
						e.printStackTrace();
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					for (int i = 0; i < allList.size(); i++) {
						XBizDeliveryCustom bean = allList.get(i);
						if (bean == null) {
							continue;
						}
						// Group "1" marks an address as frequently used.
						if ("1".equals(bean.getGroup())) {// 常用
							listOfen.add(bean);
						}
					}
					oftenNum = listOfen.size();
					// Iterating backwards while inserting at 0 keeps the original order: with
					// pinned A and B, B goes in first and A lands before it. Each pinned row gets
					// sort letters of the section label plus its index, and the section size.
					for (int i = listOfen.size() - 1; i >= 0; i--) {
						// 添加地址
						XBizDeliveryCustom bean = listOfen.get(i);
						bean.setOfenNum(oftenNum + "");
						bean.setSortLetters(mCon.getString(R.string.changyongdizhi) + i);
						adapter.addData(0, bean);
					}

					// Initial header text, chosen by the same rule as in onScroll.
					int firstPosition = adapter.getSectionForPosition(0);
					if (firstPosition != -1) {
						title.setText(String.valueOf((char) firstPosition));
					} else {
						title.setText(mCon.getString(R.string.changyongdizhi));
					}
					allLayout.setVisibility(VISIBLE);
					emptyLayout.setVisibility(GONE);
					adapter.notifyDataSetChanged();
				}
			}
		});
		VolleyController.getInstance(mCon).addToRequestQueue(request);
	}

	public void clear() {
		adapter.clear();
	}

	/**
	 * The sort letter is the upper-cased first character of the name's pinyin when it is A to Z,
	 * else "#"; an empty pinyin also gives "#". For example, pinyin "li" gives "L", and "3b" gives
	 * "#". The beans are changed in place and returned in a new list.
	 */
	private List<XBizDeliveryCustom> filledData(List<XBizDeliveryCustom> list) {
		List<XBizDeliveryCustom> mSortList = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			XBizDeliveryCustom addressBean = list.get(i);
			String pinyin = characterParser.getSelling(addressBean.getDeliveryName());
			if (TextUtils.isEmpty(pinyin)) {
				addressBean.setSortLetters("#");
			} else {
				String sortString = pinyin.substring(0, 1).toUpperCase();
				if (sortString.matches("[A-Z]")) {
					addressBean.setSortLetters(sortString.toUpperCase());
				} else {
					addressBean.setSortLetters("#");
				}
			}
			mSortList.add(addressBean);
		}
		return mSortList;
	}

	/**
	 * Scans rows in order and returns the first whose sort letters, upper-cased, start with c, or
	 * -1.
	 */
	public int getPositionForSection(char c) {
		for (int i = 0; i < adapter.getCount(); i++) {
			String sortStr = ((XBizDeliveryCustom) adapter.getItem(i)).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == c) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void delSuccess(XBizDeliveryCustom bean) {// 删除地址后刷新列表
		// Removes every row with this id from the adapter's backing list, pinned copy included.
		List<XBizDeliveryCustom> data = adapter.getData();
		// Walking backwards keeps removals from skipping items; ids are compared as strings, so
		// the pinned copy and the letter-section row are both removed, and a removal below
		// oftenNum shrinks the pinned count.
		for (int i = data.size() - 1; i >= 0; i--) {
			XBizDeliveryCustom item = data.get(i);
			if (item != null && String.valueOf(item.getId()).equals(String.valueOf(bean.getId()))) {
				data.remove(i);
				if (i < oftenNum) {
					oftenNum--;
				}
			}
		}
		// Renumbers the remaining pinned rows so their sort letters and stored count match the new
		// oftenNum.
		for (int i = 0; i < oftenNum && i < data.size(); i++) {
			if (data.get(i) != null) {
				data.get(i).setOfenNum(oftenNum + "");
				data.get(i).setSortLetters(mCon.getString(R.string.changyongdizhi) + i);
			}
		}
		// Same empty handling as after loading.
		if (adapter.getCount() == 0) {
			allLayout.setVisibility(GONE);
			emptyLayout.setVisibility(VISIBLE);
			return;
		}
		allLayout.setVisibility(VISIBLE);
		emptyLayout.setVisibility(GONE);
		adapter.notifyDataSetChanged();
	}
}
