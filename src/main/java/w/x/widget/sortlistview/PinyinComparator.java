/*
 * Orders XBizDeliveryCustom entries by sort letter and puts a null or "#" letter after all others.
 * Ties are broken by the lowercase CharacterParser.getSelling result of each delivery name.
 */
package w.x.widget.sortlistview;

import java.util.Comparator;

import w.x.bean.XBizDeliveryCustom;

/**
 * 按拼音排序：先按首字母分组 A–Z，“#”组排最后；同组内按姓名的完整拼音排序。
 */
public class PinyinComparator implements Comparator<XBizDeliveryCustom> {

    @Override
    public int compare(XBizDeliveryCustom o1, XBizDeliveryCustom o2) {
        // A null sort letter counts as "#".
        String letter1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String letter2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        boolean other1 = "#".equals(letter1);
        boolean other2 = "#".equals(letter2);
        // When exactly one side is in the "#" group, that side sorts last.
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        // Letters compare in plain String order.
        int byLetter = letter1.compareTo(letter2);
        if (byLetter != 0) {
            return byLetter;
        }
        CharacterParser parser = CharacterParser.getInstance();
        return parser.getSelling(o1.getDeliveryName()).toLowerCase()
                .compareTo(parser.getSelling(o2.getDeliveryName()).toLowerCase());
    }
}
