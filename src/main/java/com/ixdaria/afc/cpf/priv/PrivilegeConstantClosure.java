package com.ixdaria.afc.cpf.priv;

import java.util.Comparator;

/**
 * Orders strings in their natural order.
 */
class PrivilegeConstantClosure implements Comparator {
    public int compareStrings(String s1, String s2) {
        return s1.compareTo(s2);
    }

    /**
     * @see java.util.Comparator#compare(Object, Object)
     */
    @Override
    public int compare(Object o1, Object o2) {
        return compareStrings((String) o1, (String) o2);
    }

}
