/*
 * Manages the sender list. It loads senders from the service, sorts them by the pinyin first
 * letter into letter sections, and puts copies of group "1" entries at the top as a frequently
 * used block. A sticky section header and a side letter bar follow the scroll position, and
 * oftenNum, set in request, tells the scroll listener where the top block ends. Tapping a row
 * returns that sender to the caller with SettlementActivity.selectSender as the result code and
 * closes the screen. Adding, editing or deleting a top-block sender reloads through clear() then
 * request(). The exception is a new sender created during checkout, which is returned to the
 * caller directly.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.DefaultVariable;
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
import w.x.adapter.SenderAdapter;
import w.x.bean.CommonPage;
import w.x.bean.XBizDeliveryCustom;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.widget.sortlistview.CharacterParser;
import w.x.widget.sortlistview.PinyinComparator;
import w.x.widget.sortlistview.SideBar;

/**
 * 发件人管理 Activity
 */
public class SenderActivity extends BaseActivity implements SenderAdapter.DelSenderSuccess {

    /**
     * title and titleLayout form the sticky section header that floats over the list; emptyTip is
     * the text inside the empty view.
     */
    private TextView title,emptyTip;
    private ListView mListView;
    private SideBar sideBar;
    private TextView create;
    private RelativeLayout titleLayout,allLayout;

    private SenderAdapter adapter;
    private View emptyLayout;

    //点击加好号的请求码
    public static final int newSenderCode = 58;
    //修改发件人的请求码
    public static final int editSenderCode = 59;


    //是否是从结算界面到这个页面
    private boolean isFromSettlement;

    //常用地址的数量
    private int oftenNum;

    /**
     * Starts at -1 so that the first onScroll call always sets the header text and the side bar
     * choice.
     */
    private int lastFirstVisibleItem = -1;

    /**
     * The parser turns a sender name into pinyin for its sort letter, and the comparator orders
     * the list by those letters.
     */
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;

    @Override
    protected int initPageLayoutID() {
        return R.layout.sender;
    }

    @Override
    protected void initPageView() {


        ((TextView) findViewById(R.id.titleTv)).setText(getString(R.string.fajianrenguanli));

        emptyLayout = findViewById(R.id.sender_empty);
        emptyTip = (TextView) findViewById(R.id.empty_tip);
        emptyTip.setText(getString(R.string.meiyoufajianren));

        allLayout = (RelativeLayout)findViewById(R.id.sender_layout_all);


        mListView = (ListView)findViewById(R.id.sender_listview);
        titleLayout = (RelativeLayout)findViewById(R.id.title_layout);
        title = (TextView)findViewById(R.id.title);
        create = (TextView)findViewById(R.id.sender_create);
        sideBar = (SideBar)findViewById(R.id.sender_sidrbar);

        // 28 entries: "★" at index 0 stands for the frequently used block, followed by A to Z and
        // then "#" for names that do not start with a Latin letter.
        sideBar.letters = new String[]{"★","A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z","#"};

    }

    @Override
    protected void initPageViewListener() {

        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The checkout flag is passed on as "isFrom"; the result comes back under newSenderCode.
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SenderActivity.this,NewSenderActivity.class);
                intent.putExtra("isFrom",isFromSettlement);
                startActivityForResult(intent,newSenderCode);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Tools.HideKeyBoard(SenderActivity.this);

                // The tapped sender is returned under SettlementActivity.selectSender whether or
                // not the screen was opened from checkout.
                XBizDeliveryCustom addressBean = (XBizDeliveryCustom)adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("addressBean",addressBean);
                setResult(SettlementActivity.selectSender,intent);
                finish();
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                int section;
                try{
                    // Section values are character codes, and -1 marks the top block; if the
                    // lookup throws, the whole update is skipped for this scroll event.
                    section = adapter.getSectionForPosition(firstVisibleItem);
                }catch (Exception e){
                    return;//快速还有其他操作
                }
                // Searches for the next section that has rows. It tries section+1, and while the
                // result is -1 it tries section+2 up to section+30. For example, with section 'A'
                // and no 'B' rows, it tries 'B', then 'C', and so on.
                int nextSectionPosition = adapter.getPositionForSection(section + 1);

                if (section != -1){
                    int i = 1;
                    while (i < 30){
                        if (nextSectionPosition != -1){
                            break;
                        }
                        nextSectionPosition = adapter.getPositionForSection(section + 1 + i);
                        i++;
                    }
                }else {

                    // For the top block, the next section starts at position oftenNum, because the
                    // prepended copies fill positions 0 to oftenNum-1.
                    nextSectionPosition = oftenNum;

                }

                // The header is reset and relabelled only when the first visible row changes, so
                // small scrolls within one row do not redo this work.
                if (firstVisibleItem!=lastFirstVisibleItem){

                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                    layoutParams.topMargin =0 ;
                    titleLayout.setLayoutParams(layoutParams);

                    if (section!=-1){
                        title.setText(String.valueOf((char)section));
                    }else {
                        //最上面的为常用地址
                        title.setText(getString(R.string.changyongdizhi));
                    }

                    // For the top block the side bar selects "★" (index 0); otherwise it selects
                    // the letter that matches the header text.
                    for (int i = 0;i <sideBar.letters.length;i++){
                        if (section == -1){
                            sideBar.setChoose(0);
                            sideBar.invalidate();
                            break;
                        }
                        if (sideBar.letters[i].equals(title.getText().toString())){
                            sideBar.setChoose(i);
                            sideBar.invalidate();
                            LogPrinter.debugError("i == "+i);
                            break;
                        }
                    }

                }

                // Push effect: when the next section starts on the row right after the first
                // visible one, the header moves up by its overlap with that row. For example, with
                // a header height of 60 and a row bottom of 40, topMargin becomes -20.
                if (nextSectionPosition == firstVisibleItem + 1) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = titleLayout.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                        if (bottom < titleHeight) {
                            float pushedDistance = bottom - titleHeight;
                            layoutParams.topMargin = (int) (pushedDistance);
                            titleLayout.setLayoutParams(layoutParams);
                        } else {
                            if (layoutParams.topMargin != 0) {
                                layoutParams.topMargin = 0;
                                titleLayout.setLayoutParams(layoutParams);
                            }
                        }
                    }
                }
                // Recorded so that the next scroll event can tell whether the first visible row
                // has changed.
                lastFirstVisibleItem = firstVisibleItem;
            }

        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {

                // "★" jumps to the top block at position 0; a letter jumps to the first row whose
                // sort letter starts with it, and nothing happens if no row matches.
                if ("★".equals(s)){
                    mListView.setSelection(0);
                }else {
                    int position = getPositionForSection(s.charAt(0));
                    if(position != -1){
                        LogPrinter.debugError("position == "+position);
                        mListView.setSelection(position+0);
                    }
                }

            }
        });

    }

    @Override
    protected void process(Bundle savedInstanceState) {

        // A missing intent or extra leaves the flag false.
        Intent intent = getIntent();
        if (intent != null){
            isFromSettlement = intent.getBooleanExtra("isFrom",false);
        }

        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        adapter = new SenderAdapter(this);

        mListView.setAdapter(adapter);

        // The adapter is attached before the request so that results can be added to it as they
        // arrive.
        request();

    }


    public void request(){

        HashMap<String,Object> params = new HashMap<>();
        // The country code parameter is a fixed value.
        params.put("country_code","1440000");


        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(params, DefaultVariable.senderList), CommonPage.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object object, String tag) {

                CommonPage commonPage = (CommonPage)object;
                if (commonPage == null){
                    return;
                }

                if (commonPage.getList() != null && ((List) commonPage.getList()).size() != 0){

                    // A JSON round trip turns the list's elements into XBizDeliveryCustom objects.
                    String json = JacksonParser.getInstance().toJson(commonPage.getList());
                    ArrayList<XBizDeliveryCustom> models = (ArrayList<XBizDeliveryCustom>) JacksonParser.getInstance().parseArray(json, ArrayList.class, XBizDeliveryCustom.class);

                    // filledData sets each sender's sort letter first, because pinyinComparator
                    // orders the senders by those letters.
                    List<XBizDeliveryCustom> sourceDateList = filledData(models);

                    // 根据a-z进行排序源数据
                    Collections.sort(sourceDateList, pinyinComparator);

                    adapter.addData(sourceDateList);
                }

                // If no senders exist, the list area is hidden and the empty view is shown.
                if (adapter.getCount() == 0){
                    allLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }else {

                    List<XBizDeliveryCustom> oftenList = new ArrayList<>();

                    List<XBizDeliveryCustom> datas = null;
                    try {
                        // A serialized deep copy is used, so changing the sort letters of the
                        // top-block copies does not change the same senders in their letter
                        // sections.
                        datas = (List<XBizDeliveryCustom>) Tools.copyBySerialize(adapter.getData());
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                    for (int i = 0;i < datas.size();i++){
                        XBizDeliveryCustom deliveryCustom = datas.get(i);
                        // Group "1" marks a frequently used sender; such a sender appears both in
                        // the top block and in its letter section.
                        if (deliveryCustom != null && "1".equals(deliveryCustom.getGroup())) {
                            oftenList.add(deliveryCustom);
                        }
                    }

                    oftenNum = oftenList.size();

                    // Walking backwards while inserting at 0 keeps the original order; for
                    // example, [X, Y] inserts Y and then X, which gives X, Y. Each copy gets the
                    // frequently used label plus its index as its sort letters and records the
                    // block size.
                    for (int i = oftenList.size() - 1;i >= 0;i --) {
                        XBizDeliveryCustom deliveryCustom = oftenList.get(i);
                        deliveryCustom.setOfenNum(""+oftenNum);
                        deliveryCustom.setSortLetters(getString(R.string.changyongdizhi)+i);
                        adapter.addData(0,deliveryCustom);
                    }

                    // The initial header shows the section of row 0, which is the top block label
                    // when any frequently used senders exist.
                    int sectionForPosition = adapter.getSectionForPosition(0);
                    if (sectionForPosition!=-1){
                        title.setText(String.valueOf((char)sectionForPosition));
                    }else {
                        title.setText(getString(R.string.changyongdizhi));
                    }

                    allLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }

            }
        });

        VolleyController.getInstance(this).addToRequestQueue(request);

    }


    private void clear(){
        adapter.clear();
    }

    /**
     * Sets the sort letter on each model in place and returns them in a new list. The letter is
     * the uppercased first pinyin character if it is in A to Z, and "#" otherwise; for example,
     * "Z" stays "Z" and "1" becomes "#".
     */
    private List<XBizDeliveryCustom> filledData(List<XBizDeliveryCustom> models){
        List<XBizDeliveryCustom> mList = new ArrayList<XBizDeliveryCustom>();

        for(XBizDeliveryCustom model : models){
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(model.getDeliveryName());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if(sortString.matches("[A-Z]")){
                model.setSortLetters(sortString.toUpperCase());
            }else{
                model.setSortLetters("#");
            }

            mList.add(model);
        }
        return mList;

    }

    /**
     * Linear scan that returns the first row whose sort letters start with c (compared in upper
     * case), or -1 if no row matches.
     */
    public int getPositionForSection(char c){
        for(int i=0;i<adapter.getCount();i++){
            XBizDeliveryCustom model = (XBizDeliveryCustom) adapter.getItem(i);
            String sortString = model.getSortLetters();
            char firstChar = sortString.toUpperCase().charAt(0);
            if(firstChar == c){
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The child screens report success by using the request code as the result code. From
        // checkout, the new sender is passed straight back to the caller instead of reloading the
        // list.
        if (requestCode == newSenderCode && resultCode == newSenderCode){

            if (isFromSettlement){
                XBizDeliveryCustom bean = (XBizDeliveryCustom) data.getSerializableExtra("delivery");
                if (bean == null){
                    return;
                }
                data.putExtra("addressBean",bean);
                setResult(SettlementActivity.selectSender,data);
                finish();
                return;
            }

            clear();
            request();
        }else if (requestCode == editSenderCode && resultCode == editSenderCode){

            // An edit reloads the list only if the child returned the edited sender.
            if (data == null){
                return;
            }

            XBizDeliveryCustom tmpDelCus = (XBizDeliveryCustom) data.getSerializableExtra("delivery");
            if (tmpDelCus == null){
                return;
            }

            clear();
            request();

        }
    }

    @Override
    public void delSuccess(XBizDeliveryCustom bean) {
        // A row of the top block also appears in the sorted list and sets oftenNum, so the list is reloaded.
        if ("1".equals(bean.getGroup())){
            clear();
            request();
            return;
        }
        // Other rows appear once, so only the row passed in is removed.
        adapter.getData().remove(bean);

        // The same empty or list visibility switch as in request, applied after the single row has
        // been removed.
        if (adapter.getCount() == 0)
        {
            allLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }else {
            allLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }

    }
}
