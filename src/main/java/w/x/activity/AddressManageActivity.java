/*
 * Lets the user browse, search, add and pick delivery addresses held in two AddressFragment pages
 * inside a ViewPager, and returns the chosen XBizDeliveryCustom to the caller with result code
 * 101. The countryCode extra decides whether one page is shown or both pages with the tab header.
 * requestIndex tracks the active page and decides which fragment is searched, reloaded after a new
 * address and told about deletions. Typing in the search box hides the pager and fills a separate
 * AddressAdapter list with matches from the active page. onActivityResult either reloads a page
 * or, when the caller came from settlement, finishes with the new address.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import custom.library.BaseActivity;
import custom.library.tools.Tools;

import java.util.ArrayList;

import w.x.R;
import w.x.adapter.AddressAdapter;
import w.x.bean.XBizDeliveryCustom;
import w.x.dialog.PublicDialog;
import w.x.fragment.AddressFragment;

public class AddressManageActivity extends BaseActivity implements AddressAdapter.DelSuccess {

    private RelativeLayout titleLayout;
    private TextView createAddress;
    private ImageView back;
    private TextView domesticTip;
    private TextView jpTip;
    private ViewPager viewPager;
    private ImageView imageView;
    /**
     * One underline indicator per page, built by initImage; only the selected page's indicator is
     * visible.
     */
    private ImageView[] imageViews;
    private ViewGroup group;
    /**
     * Pager pages; the AddressFragment objects themselves serve as the page views, one or two of
     * them.
     */
    private ArrayList<View> pageViews;
    private GuidePageAdapter viewAdapter;
    private EditText search;
    private ListView searchListView;
    private AddressAdapter adapter;

    private View emptyLayout;
    private TextView emptyTip;

    /**
     * Both are built in initPageView with their country codes before process adds them to the
     * pager, so both exist even when only one is shown.
     */
    public AddressFragment addressFragment;
    public AddressFragment jpAddressFragment;

    // 当前选中的地址页（0 国内，1 日本）
    private int requestIndex = 0;

    /**
     * 是否来自结算页面
     */
    private boolean isFromSettlement;
    /**
     * 选择地址时是否先弹出确认对话框
     */
    public boolean isForWard;
    /**
     * Kept so that a new confirmation can close the previous one first.
     */
    public PublicDialog exitDialog;

    /**
     * 是否是样品申请选择地址
     */
    public boolean isSample;

    @Override
    protected int initPageLayoutID() {
        return R.layout.address_manage;
    }

    @Override
    protected void initPageView() {
        emptyLayout = findViewById(R.id.am_empty);
        emptyTip = (TextView) findViewById(R.id.empty_tip);
        emptyTip.setText(getString(R.string.meiyoupipeidaoxiangguandizhi));

        titleLayout = (RelativeLayout) findViewById(R.id.am_title_bfg);
        searchListView = (ListView) findViewById(R.id.am_listview);
        search = (EditText) findViewById(R.id.am_word_sl);
        createAddress = (TextView) findViewById(R.id.am_create);
        back = (ImageView) findViewById(R.id.am_back);
        domesticTip = (TextView) findViewById(R.id.am_shou);
        jpTip = (TextView) findViewById(R.id.am_ok);
        viewPager = (ViewPager) findViewById(R.id.am_page_view);
        group = (ViewGroup) findViewById(R.id.am_viewGroup);

        // Must be read before process builds the search AddressAdapter, which takes this flag.
        isSample = getIntent().getBooleanExtra("isSample", false);
        addressFragment = new AddressFragment(this, "1440000");
        jpAddressFragment = new AddressFragment(this, "1250000");
    }

    @Override
    protected void initPageViewListener() {
        domesticTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0);
            }
        });
        jpTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Hides the search keyboard before a dialog is shown or the page closes.
                Tools.HideKeyBoard(AddressManageActivity.this);
                if (isForWard) {
                    // Any earlier confirmation is cancelled and dismissed so only one dialog is
                    // open at a time.
                    if (null != exitDialog) {
                        exitDialog.cancel();
                        exitDialog.dismiss();
                    }
                    exitDialog = new PublicDialog(AddressManageActivity.this, R.style.dialog, getString(R.string.quedingshiyonggaidizhima), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            exitDialog.dismiss();
                            Intent intent = new Intent();
                            // position is final so the dialog's listener reads the row tapped when
                            // the dialog opened; this confirmed path also returns the id under the
                            // delivery key.
                            XBizDeliveryCustom bean = (XBizDeliveryCustom) adapter.getItem(position);
                            intent.putExtra("delivery", bean.getId());
                            intent.putExtra("addressBean", bean);
                            // 101 equals newAddressCode, the same result code the caller receives
                            // from the new-address path.
                            setResult(101, intent);
                            finish();
                        }
                    });
                    exitDialog.showWindow();
                } else {
                    // Without isForWard the row is returned at once, with only the addressBean
                    // extra.
                    Intent intent = new Intent();
                    intent.putExtra("addressBean", (XBizDeliveryCustom) adapter.getItem(position));
                    setResult(101, intent);
                    finish();
                }
            }
        });
        createAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(AddressManageActivity.this, NewAddressActivity.class);
                intent.putExtra("isFrom", isFromSettlement);
                intent.putExtra("isForWard", isForWard);
                intent.putExtra("isSample", isSample);
                // Only 0 or 1 is forwarded; NewAddressActivity gets no requestIndex extra for any
                // other value.
                if (requestIndex == 0) {
                    intent.putExtra("requestIndex", 0);
                } else if (requestIndex == 1) {
                    intent.putExtra("requestIndex", 1);
                }
                // The reply is handled in onActivityResult under newAddressCode.
                startActivityForResult(intent, newAddressCode);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each change rebuilds the results from scratch. Only the current page's loaded
                // items are searched.
                String ss = search.getText().toString().trim();
                if (TextUtils.isEmpty(ss)) {
                    viewPager.setVisibility(View.VISIBLE);
                    createAddress.setVisibility(View.VISIBLE);
                    searchListView.setVisibility(View.GONE);
                } else {
                    viewPager.setVisibility(View.GONE);
                    createAddress.setVisibility(View.GONE);
                    searchListView.setVisibility(View.VISIBLE);
                    adapter.clear();
                    // Only the active page is searched: with countryCode "1250000" the pager holds
                    // just the second fragment and requestIndex is 1, so that fragment is read.
                    AddressFragment source = requestIndex == 1 ? jpAddressFragment : addressFragment;
                    if (requestIndex == 0 || requestIndex == 1) {
                        for (int i = 0; i < source.adapter.getCount(); i++) {
                            XBizDeliveryCustom custom = (XBizDeliveryCustom) source.adapter.getItem(i);
                            if (custom != null) {
                                String deliveryName = custom.getDeliveryName();
                                String deliveryMobile = custom.getMobile();
                                // Plain case-sensitive substring match on name or mobile; typing
                                // "138" matches any mobile number containing 138.
                                if (deliveryName.contains(ss) || deliveryMobile.contains(ss)) {
                                    adapter.addData(custom);
                                }
                            }
                        }
                    }
                    if (adapter.getCount() != 0) {
                        adapter.notifyDataSetChanged();
                        emptyLayout.setVisibility(View.GONE);
                        searchListView.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        searchListView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Stays empty when there is no intent, which falls through to the two-page layout.
        String countryCode = "";
        Intent intent = getIntent();
        if (intent != null) {
            isFromSettlement = intent.getBooleanExtra("isFrom", false);
            isForWard = intent.getBooleanExtra("isForWard", false);
            countryCode = intent.getStringExtra("countryCode");
        }
        pageViews = new ArrayList<>();
        // A recognized country code shows only that page and hides the tab header; any other
        // value, null included, shows both pages with the header.
        if ("1440000".equals(countryCode)) {
            pageViews.add(addressFragment);
            titleLayout.setVisibility(View.GONE);
        } else if ("1250000".equals(countryCode)) {
            pageViews.add(jpAddressFragment);
            titleLayout.setVisibility(View.GONE);
            requestIndex = 1;
        } else {
            pageViews.add(addressFragment);
            pageViews.add(jpAddressFragment);
            titleLayout.setVisibility(View.VISIBLE);
        }

        // Passes this activity both as the context and as the DelSuccess callback.
        adapter = new AddressAdapter(this, this, isSample);
        searchListView.setAdapter(adapter);

        // Indicators are built after pageViews is filled, since their count follows the page
        // count.
        initImage();
        viewAdapter = new GuidePageAdapter(pageViews);
        viewPager.setAdapter(viewAdapter);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());

        // Only the page shown first is loaded; in the two-page layout the second page loads when
        // it is first selected, through getAll.
        if ("1440000".equals(countryCode)) {
            addressFragment.request();
        } else if ("1250000".equals(countryCode)) {
            jpAddressFragment.request();
        } else {
            addressFragment.request();
        }
    }

    private void initImage() {
        imageViews = new ImageView[pageViews.size()];
        for (int i = 0; i < pageViews.size(); i++) {
            imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            // On a 1080-pixel-wide screen each indicator gets 135-pixel margins (1080 >> 3) on
            // both sides plus an equal weight share of the group.
            layoutParams.leftMargin = mDisplayMetrics.widthPixels >> 3;
            layoutParams.rightMargin = mDisplayMetrics.widthPixels >> 3;
            imageView.setLayoutParams(layoutParams);
            imageViews[i] = imageView;
            imageViews[i].setBackgroundResource(R.drawable.choose_line);
            if (i == 0) {
                imageViews[i].setVisibility(View.VISIBLE);
            } else {
                imageViews[i].setVisibility(View.INVISIBLE);
            }
            group.addView(imageViews[i]);
        }
    }

    @Override
    public void delSuccess(XBizDeliveryCustom bean) {
        // Remove every row with the deleted bean's id, pinned copy included, from both the search
        // results and the current page's list, so the two lists stay in step.
        for (int i = adapter.getCount() - 1; i >= 0; i--) {
            // The loop runs from the end so removing index i never shifts a row still to be
            // checked; ids are compared as strings, so their type does not affect the match.
            if (String.valueOf(((XBizDeliveryCustom) adapter.getItem(i)).getId()).equals(String.valueOf(bean.getId()))) {
                adapter.getData().remove(i);
            }
        }
        // Only the active page's fragment is told about the deletion.
        if (requestIndex == 0) {
            addressFragment.delSuccess(bean);
        } else if (requestIndex == 1) {
            jpAddressFragment.delSuccess(bean);
        }
        if (adapter.getCount() != 0) {
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.GONE);
            searchListView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            searchListView.setVisibility(View.GONE);
        }
    }

    public class GuidePageAdapter extends PagerAdapter {

        private ArrayList<View> pageViews;

        public GuidePageAdapter(ArrayList<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(pageViews.get(arg1));
        }


        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        /**
         * Pages are fixed views added to and removed from the pager directly; the view itself is
         * the page key, which isViewFromObject checks by identity.
         */
        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(pageViews.get(arg1));
            return pageViews.get(arg1);
        }

        @Override
        public int getItemPosition(Object object) {
            // Delegates to PagerAdapter, which reports every page as unchanged, so
            // notifyDataSetChanged does not rebuild pages.
            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return (arg0 == arg1);
        }


        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // No state is saved, so this adapter restores nothing for the pager.
            return null;
        }


        @Override
        public void startUpdate(View arg0) {
        }

    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int arg0) {
            // Shows the selected indicator and hides the others.
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[arg0].setVisibility(View.VISIBLE);
                if (arg0 != i) {
                    imageViews[i].setVisibility(View.INVISIBLE);
                }
            }
            // Must run before requestIndex is assigned: getAll compares the new index with the old
            // one and requests data only when the page really changed.
            getAll(arg0);
            requestIndex = arg0;
        }


        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }

    /**
     * Loads a page's data when switching to it and returns early when the index already equals
     * requestIndex; indexes other than 0 and 1 do nothing.
     */
    private void getAll(int index) {
        switch (index) {
            case 0:
                if (requestIndex == 0) {
                    return;
                }
                requestIndex = 0;
                addressFragment.request();
                break;
            case 1:
                if (requestIndex == 1) {
                    return;
                }
                requestIndex = 1;
                jpAddressFragment.request();
                break;
        }
    }

    /**
     * Request and result code for returning from an address edit; newAddressCode below is the one
     * used with NewAddressActivity.
     */
    public static final int addressCode = 10;
    public static final int newAddressCode = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 从新增地址返回
         */
        if (requestCode == newAddressCode && resultCode == newAddressCode) {
            // From settlement the newly created address is returned straight away: a sample
            // request gets only its id under addressBean, any other request the whole bean.
            if (isFromSettlement) {
                Intent intent = new Intent();
                XBizDeliveryCustom bean = (XBizDeliveryCustom) data.getSerializableExtra("addressBean");
                if (bean == null) return;
                if (isSample) {
                    intent.putExtra("addressBean", bean.getId());
                } else {
                    intent.putExtra("addressBean", bean);
                }
                setResult(newAddressCode, intent);
                finish();
                return;
            }
            // Otherwise the active page is cleared and reloaded so the new address appears.
            if (requestIndex == 0) {
                addressFragment.clear();
                addressFragment.requestData();
            } else if (requestIndex == 1) {
                jpAddressFragment.clear();
                jpAddressFragment.requestData();
            }
        }
        // Also reached after the new-address reload, but with requestCode 101 the addressCode
        // check below fails, so no second reload happens.
        if (data == null) return;
        XBizDeliveryCustom bean = (XBizDeliveryCustom) data.getSerializableExtra("addressBean");
        if (bean == null) return;
        if (addressCode == requestCode && resultCode == addressCode) {
            // Reloads the page matching the returned bean's country code: "1440000" selects
            // addressFragment, and any other code selects the second fragment.
            if ("1440000".equals(bean.getCountryCode())) {
                addressFragment.clear();
                addressFragment.requestData();
            } else {
                jpAddressFragment.clear();
                jpAddressFragment.requestData();
            }
        }
    }


}
