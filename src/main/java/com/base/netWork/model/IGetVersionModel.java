package com.base.netWork.model;

import com.base.netWork.callBack.CallBack;

/**
 * Contract for a model that fetches version data and reports it through a CallBack.
 */
public interface IGetVersionModel {

	void getVersion(CallBack callBack);
}
