/*
 * Holds one entry of the reputation history: a date, a note, and the running total after that
 * entry. All three are kept as Strings, so any arithmetic on totalPoint needs parsing first.
 */
package w.x.bean;

import java.io.Serializable;

/**
 * 信誉值明细
 */
public class XBizPoint implements Serializable {

    // 日期
    private String date;
    // 说明
    private String pointMemo;
    // 当前信誉值
    private String totalPoint;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPointMemo() {
        return pointMemo;
    }

    public void setPointMemo(String pointMemo) {
        this.pointMemo = pointMemo;
    }

    public String getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }
}
