/*
 * Orders ExchangeAttribute entries by the natural string order of their change keys; a null change
 * key on either side throws NullPointerException.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import java.util.Comparator;

final class ExchangeAttributeComparator
    implements Comparator
{
    public int compareByChangeKey(ExchangeAttribute a1, ExchangeAttribute a2)
    {
        return a1.getChangeKey().compareTo(a2.getChangeKey());
    }

    @Override
    public int compare(Object arg0, Object arg1)
    {
        return compareByChangeKey((ExchangeAttribute) arg0, (ExchangeAttribute) arg1);
    }
}
