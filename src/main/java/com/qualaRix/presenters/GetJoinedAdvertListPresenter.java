/*
 * Loads a page of joined adverts for the list view. The parameters pass straight to the model, and
 * a successful result is parsed into a page of SolrAdvert items with XBizParam data. An error
 * shows a toast and then tells the view the load failed.
 */
package com.qualaRix.presenters;

import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.base.base.BaseAbstractPresenter;
import com.base.netWork.BaseObserver;
import com.base.netWork.model.entities.CommonParamPage;
import com.base.netWork.model.entities.SolrAdvert;
import com.base.netWork.model.entities.XBizParam;
import com.base.netWork.response.IResponse;
import com.base.singletons.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.qualaRix.models.IGetJoinedAdvertListModel;
import com.qualaRix.models.impl.GetJoinedAdvertListModel;
import com.qualaRix.views.IGetJoinedAdvertListView;

import java.util.List;

public class GetJoinedAdvertListPresenter extends BaseAbstractPresenter {

    private IGetJoinedAdvertListView mView;
    private IGetJoinedAdvertListModel mModel;


    public GetJoinedAdvertListPresenter(IGetJoinedAdvertListView mView, LifecycleOwner lifecycleOwner) {
        super(mView,lifecycleOwner);
        this.mView = mView;
        mModel = new GetJoinedAdvertListModel();
    }

    /**
     * The status and paging values are forwarded unchanged as strings; none are checked here.
     */
    public void getJoinedAdvertList(String advert_user_status,String pageNo,String pageSize) {
        mModel.getJoinedAdvertList(advert_user_status,pageNo,pageSize,new BaseObserver(mView) {
            @Override
            public void onSuccess(IResponse iResponse) {
                // An anonymous TypeToken subclass keeps the full generic type, which a plain class
                // literal loses to erasure, so Gson can build the nested List of SolrAdvert inside
                // CommonParamPage.
                mView.getAdvertListSuccess(GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(iResponse.getResult()),
                        new TypeToken<CommonParamPage<List<SolrAdvert>,XBizParam>>(){}.getType()));
            }

            @Override
            public void onError(String errorMsg) {
                // Failure shows a toast, and the list view ends the page's loading.
                Toast.makeText(mView.getActivity(),errorMsg,Toast.LENGTH_LONG).show();
                mView.getAdvertListFail();
            }
        });
    }

}
