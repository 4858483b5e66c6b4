/*
 * Shows the product search screen with locally stored search history and a server-provided list of
 * hot search terms, each drawn as a tappable text item. Choosing a term, whether typed, from
 * history or from the hot list, records it in history and opens the product result screen with it
 * as the keyword. History is rebuilt on every resume so that terms recorded while away appear. A
 * clear action empties both the stored history and the items on screen.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.DefaultVariable;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import w.x.DBHelper.ProductSearchHistory;
import w.x.R;
import w.x.bean.CommonPage;
import w.x.bean.SolrSimple;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.tools.Tools;

/**
 * 搜索商品总界面
 * 
 */
public class SearchProductActivity extends BaseSearchRecordActivity {

    private ProductSearchHistory searchHistory;
    /**
     * Stays null until a non-empty hot list arrives; both null and empty hide the hot search area.
     */
    private ArrayList<SolrSimple> hotList;

    @Override
	protected void process(Bundle savedInstanceState) {
		super.process(savedInstanceState);
		// The history helper must exist before initHistory reads from it.
		searchHistory = new ProductSearchHistory(this);
		searchCon.setHint(getString(R.string.shurushangphuopingpaimingc));
		initHistory();
		Intent intent=getIntent();
		if(intent!=null){
			// The flag defaults to false when absent; a null intent leaves the inherited value
			// unchanged.
			isFromSearchResult=intent.getBooleanExtra("isFromSearchResult", false);
		}
		// The hot search request sends no parameters of its own.
		HashMap<String, Object> param=new HashMap<String, Object>();
		BaseRequest request=new BaseRequest(this, NetHeaderHelper.getInstance().getParam(param,DefaultVariable.searchList), CommonPage.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object object, String msg) {
                CommonPage page=(CommonPage)object;
                if(page !=null){
                    if(null !=page.getList() && ((List) page.getList()).size()!=0){
                        hotList= (ArrayList)JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(page.getList()), ArrayList.class, SolrSimple.class);
                    }
                    if (hotList == null || hotList.size() == 0) {
                        hotSearchLayout.setVisibility(View.GONE);
                        return;
                    }else{
                    	hotSearchLayout.setVisibility(View.VISIBLE);
                    }
                    // Each hot term becomes a 12sp text view; tapping it hides the keyboard,
                    // stores the trimmed text in history and starts a search with it.
                    for (int i = 0; i < hotList.size(); i++) {
                        final TextView textview=new TextView(SearchProductActivity.this);
                        textview.setText(hotList.get(i).getName());
                        textview.setTextSize(12);
                        textview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            	Tools.HideKeyBoard(SearchProductActivity.this);
                                String text=textview.getText().toString().trim();
                                searchHistory.insertProductInfo(text);
                                Intent intent = new Intent();
                                intent.setClass(SearchProductActivity.this, SearchProductResultActivity.class);
                                intent.putExtra("keyword", text);
                                startActivity(intent);
                            }
                        });
                        hotSearchRecord.addView(textview);
                        
                    }
                }
            }
        });
		VolleyController.getInstance(this).addToRequestQueue(request);
		
	}

	@Override
	void goWhere(String keyword) {
		// Records and navigates the same way a tapped term does, but does not hide the keyboard
		// here.
		searchHistory.insertProductInfo(keyword);
        Intent intent = new Intent();
        intent.putExtra("keyword", keyword);
        intent.setClass(SearchProductActivity.this, SearchProductResultActivity.class);
        startActivity(intent);
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears both the stored history and the views that show it, so the screen matches
                // storage without a reload.
                searchHistory.clear();
                historySearchRecord.removeAllViews();
            }
        });
	}

	private void initHistory() {
		// Removes old items first because this runs from process and again on every resume;
		// without it each resume would add duplicates.
		historySearchRecord.removeAllViews();
		ArrayList<String> arrayList = searchHistory.searchAllData();
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        for (int i = 0; i < arrayList.size(); i++) {
            final TextView textview=new TextView(this);
            textview.setText(arrayList.get(i));
            textview.setTextSize(12);
            textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                	Tools.HideKeyBoard(SearchProductActivity.this);
                    String text=textview.getText().toString().trim();
                    searchHistory.insertProductInfo(text);
                    Intent intent = new Intent();
                    intent.setClass(SearchProductActivity.this, SearchProductResultActivity.class);
                    intent.putExtra("keyword", text);
                    startActivity(intent);
                }
            });
            historySearchRecord.addView(textview);
        }
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes history after returning from a search, since a new term may have been
		// inserted.
		initHistory();
	}
	
	
}
