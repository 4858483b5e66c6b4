/*
 * Connects the video-list view to the model. Each call asks the model for a page, then turns the
 * raw response into a typed page of SolrLive items for the view, or shows the error and tells the
 * view the load failed.
 */
package com.cydeLor.presenters;

import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.base.base.BaseAbstractPresenter;
import com.base.netWork.BaseObserver;
import com.base.netWork.model.entities.CommonParamPage;
import com.base.netWork.model.entities.SolrLive;
import com.base.netWork.model.entities.XBizParam;
import com.base.netWork.response.IResponse;
import com.base.singletons.GsonUtils;
import com.base.tools.PageSet;
import com.google.gson.reflect.TypeToken;
import com.cydeLor.models.IGetVideoListModel;
import com.cydeLor.models.impl.GetVideoListModel;
import com.cydeLor.views.IGetVideoListView;

import java.util.List;

public class GetVideoListPresenter extends BaseAbstractPresenter {
    
    private IGetVideoListView mView;
    private IGetVideoListModel mModel;
    
    /**
     * The view and lifecycle owner go to the base presenter, and the model is created once per
     * presenter.
     */
    public GetVideoListPresenter(IGetVideoListView view, LifecycleOwner lifecycleOwner) {
        super(view, lifecycleOwner);
        this.mView = view;
        this.mModel = new GetVideoListModel();
    }
    
    public void getVideoList(String brandId, PageSet pageSet) {
        // The observer is built around the view, and its onSuccess and onError below are the only
        // places the view hears back from this request.
        mModel.getGetVideoList(brandId, pageSet, new BaseObserver(mView) {
            @Override
            public void onSuccess(IResponse response) {
                // The result's static type says nothing about its shape, so it is written back to
                // JSON and read again as CommonParamPage<List<SolrLive>, XBizParam>. The anonymous
                // TypeToken subclass keeps that generic type at runtime.
                GetVideoListPresenter.this.mView.getVideoListSuccess(GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(response.getResult()), new TypeToken<CommonParamPage<List<SolrLive>, XBizParam>>() {
                }.getType()));
            }
            
            @Override
            public void onError(String msg) {
                // Errors show a toast, and the view ends the page's loading.
                Toast.makeText(GetVideoListPresenter.this.mView.getActivity(), msg, Toast.LENGTH_LONG).show();
                GetVideoListPresenter.this.mView.getVideoListFail();
            }
        });
    }
}
