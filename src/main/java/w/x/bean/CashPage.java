/*
 * Page result for withdrawals: on top of CommonPage it carries the withdrawable amount, the
 * withdrawal threshold, and SolrSimple option lists for withdrawal types, banks and periods. Each
 * accessor stores or returns the value as given, so lists are shared by reference and null stays
 * null.
 */
package w.x.bean;

import java.util.List;

/**
 * 提现查询类
 * 
 * @param <T>
 */
public class CashPage<T> extends CommonPage<T> {
    /** 可提现金额 */
    private String            accountCash;
    
    /** 可提现门槛 */
    private String            limitCash;
    
    /** 提现类型 */
    private List<SolrSimple>  cashTypes;
    
    /** 提现银行 */
    private List<SolrSimple>  banks;
    
    /** 提现周期 */
    private List<SolrSimple>  cashDates;
    
    public List<SolrSimple> getCashTypes() {
        return cashTypes;
    }

    public void setCashTypes(List<SolrSimple> cashTypes) {
        this.cashTypes = cashTypes;
    }

    /**
     * Both amounts are strings, so comparing accountCash with limitCash needs parsing elsewhere;
     * nothing here converts them.
     */
    public String getLimitCash() {
        return limitCash;
    }
    
    public void setLimitCash(String limitCash) {
        this.limitCash = limitCash;
    }
    
    public String getAccountCash() {
        return accountCash;
    }
    
    public void setAccountCash(String accountCash) {
        this.accountCash = accountCash;
    }

    public List<SolrSimple> getBanks() {
        return banks;
    }

    public void setBanks(List<SolrSimple> banks) {
        this.banks = banks;
    }

    public List<SolrSimple> getCashDates() {
        return cashDates;
    }
    
    public void setCashDates(List<SolrSimple> cashDates) {
        this.cashDates = cashDates;
    }
}
