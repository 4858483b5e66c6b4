/*
 * Declares an empty class with no fields or methods, only the implicit constructor.
 */
package w.x.bean;

public class SolrSalesRule {
}
