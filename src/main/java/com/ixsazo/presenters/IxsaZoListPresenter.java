/*
 * Loads paged item lists for the view through two entry points. Both end in getIxsaZoListSuccess
 * or, after a toast, getIxsaZoListFail. The filter version parses the result as
 * CommonParamPage<List<SolrAdvert>, XBizParam>. The brand version parses it as
 * CommonPage<List<SolrAdvert>>. So the object the view receives on success depends on which method
 * was called.
 */
package com.ixsazo.presenters;

import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.base.base.BaseAbstractPresenter;
import com.base.netWork.BaseObserver;
import com.base.netWork.model.entities.CommonPage;
import com.base.netWork.model.entities.CommonParamPage;
import com.base.netWork.model.entities.SolrAdvert;
import com.base.netWork.model.entities.XBizParam;
import com.base.netWork.response.IResponse;
import com.base.singletons.GsonUtils;
import com.base.tools.PageSet;
import com.ixsazo.models.IIxsaZoListModel;
import com.ixsazo.models.impl.IxsaZoListModel;
import com.ixsazo.views.IIxsaZoListView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class IxsaZoListPresenter extends BaseAbstractPresenter {

    private IIxsaZoListModel mModel;
    private IIxsaZoListView mView;

    public IxsaZoListPresenter(IIxsaZoListView view, LifecycleOwner lifecycleOwner) {
        super(view, lifecycleOwner);
        mView = view;
        mModel = new IxsaZoListModel();
    }

    public void getIxsaZoList(String platform, String sclass, String sample, String reward, int page, int pageSize) {
        mModel.getIxsaZoList(platform, sclass, sample, reward, page, pageSize, new BaseObserver(mView) {
            @Override
            public void onSuccess(IResponse iResponse) {

                // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson
                // builds SolrAdvert elements rather than plain maps.
                mView.getIxsaZoListSuccess(GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(iResponse.getResult()),
                        new TypeToken<CommonParamPage<List<SolrAdvert>, XBizParam>>() {}.getType()));
            }

            @Override
            public void onError(String errorMessage) {
                // The toast comes before the fail callback, so the view can clear its loading or
                // refresh state after the message appears.
                Toast.makeText(mView.getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                mView.getIxsaZoListFail();
            }
        });
    }

    public void getIxsaZoList(String brandCode, PageSet pageset) {
        // The four filters are sent as empty strings, not null, so each key is present with "".
        // The paging values come from PageSet: for example, pageCur 1 and pageSize 20 become
        // pageNo 1 and pageSize 20.
        mModel.getIxsaZoList(brandCode, "", "", "", "", pageset.getPageCur(), pageset.getPageSize(), new BaseObserver(mView) {
            @Override
            public void onSuccess(IResponse iResponse) {
                // This page type differs from the filter overload's, so the view has to handle
                // both result shapes.
                mView.getIxsaZoListSuccess(GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(iResponse.getResult()),
                        new TypeToken<CommonPage<List<SolrAdvert>>>() {}.getType()));
            }

            @Override
            public void onError(String errorMessage) {
                Toast.makeText(mView.getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                mView.getIxsaZoListFail();
            }
        });
    }
}
