package com.base.netWork.model.entities;

import java.io.Serializable;

/**
 * Paging part of a page answer: pageCount is the total number of pages, which PageSet compares
 * with the page just loaded.
 */
public class XPage implements Serializable {

    private static final long serialVersionUID = 1L;

    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
