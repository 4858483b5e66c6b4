/*
 * Shows a two-column category browser: one request fetches the top-level catalog list into the
 * left column, and picking a left entry rebuilds the right column from that entry's sub-catalogs
 * and brands. The right list holds the catalogs, then a null separator, then the brands. The span
 * lookup and the right-hand click handler both decode a position by that same layout, counting
 * against the selected entry's catalog count. selectLeftPosition is the shared state that ties the
 * left selection, the span sizes and the click decoding together, and tapping a catalog or brand
 * opens the product search with its id.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import w.x.R;
import w.x.adapter.ClassifyLeftAdapter;
import w.x.adapter.ClassifyRightAdapter;
import w.x.bean.CommonPage;
import w.x.bean.SolrCatalog;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;
import w.x.widget.wraprecyclerview.WrapRecyclerView;

/**
 *
 * 商品分类或者品牌分类
 *
 */
public class ClassifyActivity extends BaseActivity {
    private WrapRecyclerView wrapRecyclerViewLeft; // 左侧栏
    private WrapRecyclerView wrapRecyclerViewRight; // 右侧栏
    /**
     * Filled from the server response; selectLeftPosition is an index into this list.
     */
    private LinkedList<SolrCatalog> leftLinkedList; // 左侧栏数据
    /**
     * Backing list for the right grid, laid out as catalogs, one null marker, then brands; the
     * null is present only when the selected entry has brands.
     */
    private LinkedList<SolrCatalog> rightLinkedList; // 右侧栏数据
    private ClassifyLeftAdapter leftAdapter;
    private ClassifyRightAdapter rightAdapter;

    /**
     * Starts at 0, matching the initRightAdapter(0) call made after the first load.
     */
    public int selectLeftPosition; // 左侧栏选中的条目

    public ClassifyActivity() {
        leftLinkedList = new LinkedList<SolrCatalog>();
        rightLinkedList = new LinkedList<SolrCatalog>();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.classify;
    }

    @Override
    protected void initPageView() {
        wrapRecyclerViewLeft = (WrapRecyclerView) findViewById(R.id.classify_listView_left);
        wrapRecyclerViewRight = (WrapRecyclerView) findViewById(R.id.classify_listView_right);
        leftAdapter = new ClassifyLeftAdapter(this, leftLinkedList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        wrapRecyclerViewLeft.setLayoutManager(linearLayoutManager);
        wrapRecyclerViewLeft.setAdapter(leftAdapter);

        rightAdapter = new ClassifyRightAdapter(this, rightLinkedList);
        // Twelve spans per row, so span 3 puts four items in a row, span 4 puts three and span 12
        // fills a whole row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,12);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        wrapRecyclerViewRight.setAdapter(rightAdapter);
        // 分类每行4个，品牌每行3个，分隔条（null）占满一行
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The null marker between catalogs and brands takes the full width, giving the
                // brand group its own rows.
                if(rightLinkedList.get(position)==null){
                    return 12;
                }
                List<SolrCatalog> catalogs = leftLinkedList.get(selectLeftPosition).getCatalogs();
                // With no catalogs the right list is only the separator and the brands, so every
                // non-null cell uses three per row.
                if(catalogs==null||catalogs.size()==0){
                    return 4;
                }
                List<SolrCatalog> brands = leftLinkedList.get(selectLeftPosition).getBrands();
                if(brands==null||brands.size()==0){
                    return 3;
                }
                // Both groups present: with 5 catalogs and 4 brands, positions 0–4 get span 3 (a
                // row of 4, then 1), position 5 is the separator at 12, and 6–9 get span 4, making
                // a row of three and a row of one.
                if(position<leftLinkedList.get(selectLeftPosition).getCatalogs().size()){
                    return 3;
                }else if(position==leftLinkedList.get(selectLeftPosition).getCatalogs().size()){
                    return 12;
                }else{
                    return 4;
                }
            }
        });
        wrapRecyclerViewRight.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
finish();
            }
        });

        rightAdapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View view, int rightPosition) {
                SolrCatalog bean = rightLinkedList.get(rightPosition);
                Intent intent = new Intent();
                intent.setClass(ClassifyActivity.this, SearchProductResultActivity.class);
                List<SolrCatalog> catalogs = leftLinkedList.get(selectLeftPosition).getCatalogs();
                // The position is decoded against the catalog count: below it is a catalog, equal
                // to it is the separator and is ignored, above it is a brand. With 5 catalogs,
                // position 7 sends the id of the second brand as brandId.
                int catalogCount = catalogs == null ? 0 : catalogs.size();
               if(rightPosition<catalogCount){
                   intent.putExtra("catalog", bean.getCatalogId());
               }else if(rightPosition==catalogCount){
                   return;
               }else{
                   intent.putExtra("brandId", bean.getCatalogId());
               }
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        leftAdapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Re-tapping the current entry does nothing, so the right list is not rebuilt for
                // the same selection.
                if (selectLeftPosition == position) {
                    return;
                }
                selectLeftPosition = position;
                initRightAdapter(selectLeftPosition);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // 请求服务器的数据
        HashMap<String, Object> postParams = new HashMap<String, Object>();
        BaseRequest baseRequest = new BaseRequest(this, NetHeaderHelper
                .getInstance().getParam(postParams, DefaultVariable.catalogList), CommonPage.class,
                new BaseRequest.RequestSuccess() {

                    @Override
                    public void initData(Object obj, String resultMsg) {
                        CommonPage bean = (CommonPage) obj;
                        if (bean == null) {
                            return;
                        }
                        if(bean.getList()!=null&&((List) bean.getList()).size()!=0){
                            // The page's generic list is written back to JSON and parsed again so
                            // that each element becomes a SolrCatalog.
                            ArrayList<SolrCatalog> bean2 = (ArrayList<SolrCatalog>) JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(bean.getList()), ArrayList.class, SolrCatalog.class);
                            leftLinkedList.addAll(bean2);
                        }
                        // With nothing to show, the left column is hidden and the right one is
                        // never filled.
                        if(leftLinkedList.size()==0){
                            wrapRecyclerViewLeft.setVisibility(View.GONE);
                        }else{
                            wrapRecyclerViewLeft.setVisibility(View.VISIBLE);
                            leftAdapter.notifyDataSetChanged();
                            initRightAdapter(0);
                        }
                    }
                });
        VolleyController.getInstance(this)
                .addToRequestQueue(baseRequest);
    }

    /**
     * @param leftPosition 左侧选中的小分类条中的某一条
     */
    public void initRightAdapter(int leftPosition) {
        // The adapter is cleared before refilling so the new entry's items don't follow the
        // previous ones; leftPosition must be a valid index into leftLinkedList.
        rightAdapter.clear();
        List<SolrCatalog> catalogs = leftLinkedList.get(leftPosition).getCatalogs();
        if(catalogs!=null&&catalogs.size()!=0){
            rightLinkedList.addAll(leftLinkedList.get(leftPosition).getCatalogs());
        }
        List<SolrCatalog> brands = leftLinkedList.get(leftPosition).getBrands();
        if(brands!=null&&brands.size()!=0){
            // The null is added only in front of a non-empty brand group, which is what lets the
            // span lookup and the click handler treat position catalogCount as the separator.
            rightLinkedList.add(null);
            rightLinkedList.addAll(leftLinkedList.get(leftPosition).getBrands());
        }
        // An entry with neither catalogs nor brands hides the right grid.
        if(rightLinkedList.size()==0){
            wrapRecyclerViewRight.setVisibility(View.GONE);
        }else{
            wrapRecyclerViewRight.setVisibility(View.VISIBLE);
            rightAdapter.notifyDataSetChanged();
            // The left column is redrawn as well after each rebuild, which happens on every
            // selection change.
            leftAdapter.notifyDataSetChanged();
        }
    }

}
