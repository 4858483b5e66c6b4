/*
 * Supplies an ISubmitOrderModel implementation that callers can use wherever saveData is expected.
 */
package w.x.models.imps;

import w.x.models.ISubmitOrderModel;
import w.x.netWork.callBack.CallBack;

public class SubmitOrderPriceModel implements ISubmitOrderModel {
    @Override
    public void saveData(CallBack callBack) {
    }
}
