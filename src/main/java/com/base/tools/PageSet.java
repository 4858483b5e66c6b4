package com.base.tools;

/**
 * Paging state of one list: the page to ask for (from 1), the page size, whether another page
 * exists and whether a page is on its way. Reading the page number to build a request marks the
 * page as loading; the answer's isHaveNext(pageCount) ends the loading and moves on to the next
 * page while pageCount is not reached. A failed request ends it with setLoading(false), keeping the
 * page, so the same page is asked for again.
 */
public class PageSet {

    private static final int PAGE_SIZE = 10;

    private int pageCur = 1;
    private int pageSize = PAGE_SIZE;
    private boolean next = true;
    private boolean loading = false;

    /**
     * The page to request; the request is then under way until isHaveNext, setLoading(false) or
     * clearedPageSet.
     */
    public int getPageCur() {
        loading = true;
        return pageCur;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Whether the page answered is the first one (its list replaces the shown one).
     */
    public boolean isFirst() {
        return pageCur == 1;
    }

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
