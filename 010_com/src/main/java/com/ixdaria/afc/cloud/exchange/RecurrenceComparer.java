package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.cbs.EqualsUtil;
import com.syterel.exchange.aA;

/**
 * This class is able to compare two objects of class {@code aA}.
 *
 */
public class RecurrenceComparer<T extends aA> extends CalendarItemComparer<T>
{

    /**
     * CalendarItemComparer and the base class run first. This layer adds only the aA accessors a()
     * to e().
     */
    @Override
    public boolean equalItems(T l, T r)
    {
        if (!super.equalItems(l, r))
        {
            return false;
        }
        else if (l.a() == r.a() && l.b() == r.b() &&
         l.c() == r.c() && l.d() == r.d() &&
         EqualsUtil.isEqual(l.e(), r.e()))
        {
            return true;
        }

        return false;
    }
}
