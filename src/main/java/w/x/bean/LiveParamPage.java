/*
 * CommonParamPage that adds a second T-typed payload, tops, beside the inherited list.
 */
package w.x.bean;

public class LiveParamPage<T,P> extends CommonParamPage<T,P> {
    /** 置顶  */
    private T tops;

    public T getTops() {
        return tops;
    }

    public void setTops(T tops) {
        this.tops = tops;
    }
    
    
    
}
