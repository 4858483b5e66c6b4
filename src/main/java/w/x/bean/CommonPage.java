package w.x.bean;

import java.util.List;

/**
 * One page of a list answer. Read as the raw class, the list's items arrive untyped (maps), so
 * callers turn them into beans with JacksonParser (toJson then parseArray).
 */
public class CommonPage<T> extends XPage {

    /** 当前页数据 */
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
