package w.x.tools;

/**
 * Paging state of one list: the page to ask for next (from 1), the page size, whether another
 * page exists and whether a page is being loaded. After each answer isHaveNext(pageCount) moves
 * on to the next page while pageCount is not reached, and ends the loading.
 */
public class PageSet {

    private static final int PAGE_SIZE = 10;

    private int pageCur = 1;
    private int pageSize = PAGE_SIZE;
    private boolean next = true;
    private boolean loading = false;

    public int getPageCur() {
        return pageCur;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * pageCount is the total number of pages the server reported for this list.
     */
    public void isHaveNext(int pageCount) {
        loading = false;
        if (pageCur < pageCount) {
            next = true;
            pageCur++;
        } else {
            next = false;
        }
    }

    public boolean isNext() {
        return next;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Back to the first page, for a refresh.
     */
    public void clearedPageSet() {
        pageCur = 1;
        next = true;
        loading = false;
    }
}
