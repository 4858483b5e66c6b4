package w.x.bean;

import java.io.Serializable;

/**
 * Paging part of a page answer: pageCount is the total number of pages, which PageSet compares
 * with the page just loaded.
 */
public class XPage implements Serializable {

    /** 总页数 */
    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
