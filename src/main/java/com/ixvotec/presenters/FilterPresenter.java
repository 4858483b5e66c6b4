/*
 * Collects four advert filter values into a map, sends them through a FilterModel and passes the
 * raw result of a successful reply to the view's filterSuccess.
 */
package com.ixvotec.presenters;

import androidx.lifecycle.LifecycleOwner;

import com.base.base.BaseAbstractPresenter;
import com.base.netWork.BaseObserver;
import com.base.netWork.response.IResponse;
import com.ixvotec.models.IFilterModel;
import com.ixvotec.models.impl.FilterModel;
import com.ixvotec.views.IFilterView;

import java.util.HashMap;

public class FilterPresenter extends BaseAbstractPresenter {

    private IFilterView mView;
    private IFilterModel mModel;

    public FilterPresenter(IFilterView mView, LifecycleOwner owner) {
        super(mView, owner);
        this.mView = mView;
        mModel = new FilterModel();
    }

    public void executeFilter(String advert_platform, String advert_class, String advert_sample, String advert_reward) {
        // Each call builds a fresh map, so values from an earlier filter never carry over.
        HashMap map = new HashMap();
        map.put("advert_platform", advert_platform);
        map.put("advert_class", advert_class);
        map.put("advert_sample", advert_sample);
        map.put("advert_reward", advert_reward);
        mModel.filter(map, new BaseObserver() {
            @Override
            public void onSuccess(IResponse response) {
                // getResult is passed on unconverted, so the view receives whatever object the
                // response layer built.
                mView.filterSuccess(response.getResult());
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onNext(Object o) {

            }
        });
    }
}
