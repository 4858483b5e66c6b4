/*
 * Order keyword search screen built on BaseSearchRecordActivity, which supplies the search box,
 * the clear control and the history container. A keyword is saved to OrderSearchHistory on every
 * search, whether it comes from goWhere or from tapping a history entry, and both paths open
 * SearchOrderResultActivity with that keyword. The history entries are rebuilt from storage in
 * process and again on each onResume.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import w.x.DBHelper.OrderSearchHistory;
import w.x.R;
import w.x.tools.Tools;

public class SearchOrderActivity extends BaseSearchRecordActivity {

    private OrderSearchHistory searchHistory;

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The history store must exist before initHistory reads it on the next lines.
        searchHistory = new OrderSearchHistory(this);
        searchCon.setHint(getString(R.string.shurudingdanguanjianzi));
        initHistory();
        Intent intent = getIntent();
        if (intent != null) {
            // The flag keeps its default of false when the extra is absent.
            isFromSearchResult = intent.getBooleanExtra("isFromSearchResult", false);
        }
    }


    @Override
    void goWhere(String keyWord) {
        searchHistory.insertProductInfo(keyWord);
        Intent intent = new Intent();
        intent.setClass(this, SearchOrderResultActivity.class);
        intent.putExtra("keyword", keyWord);
        startActivity(intent);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the stored keywords and the entries on screen together.
                searchHistory.clear();
                historySearchRecord.removeAllViews();
            }
        });
    }

    //历史记录
    private void initHistory() {
        // Old entries are removed first, so repeated calls such as the one from onResume do not
        // duplicate them.
        historySearchRecord.removeAllViews();
        ArrayList<String> histories = searchHistory.searchAllData();
        if (histories != null && histories.size() != 0) {
            for (int i = 0; i < histories.size(); i++) {
                final TextView textview = new TextView(this);
                textview.setText(histories.get(i));
                textview.setTextSize(12);
                textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tools.HideKeyBoard(SearchOrderActivity.this);
                        // The tapped entry's text is trimmed and saved again before the results
                        // screen opens.
                        String data = textview.getText().toString().trim();
                        searchHistory.insertProductInfo(data);
                        Intent intent = new Intent();
                        intent.setClass(SearchOrderActivity.this, SearchOrderResultActivity.class);
                        intent.putExtra("keyword", data);
                        startActivity(intent);
                    }
                });
                historySearchRecord.addView(textview);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on return, so a keyword saved by goWhere before leaving appears in the list.
        initHistory();
    }
}
