/*
 * Declares one operation that saves data and reports its outcome through a CallBack.
 */
package w.x.models;

import w.x.netWork.callBack.CallBack;

public interface ISubmitOrderModel {
    void saveData(CallBack callBack);
}
