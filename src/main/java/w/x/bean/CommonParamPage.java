/*
 * XPage extension that carries a payload of any type T plus a map from string keys to lists of P,
 * used as query preparation parameters.
 */
package w.x.bean;

import java.util.List;
import java.util.Map;

public class CommonParamPage<T,P> extends XPage {
    private T list;
    /** 查询准备参数  */
    private Map<String, List<P>> params;

    public T getList() {
        return list;
    }

    public void setList(T list) {
        this.list = list;
    }

    public Map<String, List<P>> getParams() {
        return params;
    }

    public void setParams(Map<String, List<P>> params) {
        this.params = params;
    }
    
}
