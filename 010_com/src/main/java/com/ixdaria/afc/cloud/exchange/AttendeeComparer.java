package com.ixdaria.afc.cloud.exchange;

import com.syterel.exchange.aO;

/**
 * This class is able to compare two objects of class {@code aO}.
 *
 */
public class AttendeeComparer extends ExchangeObjectComparer<aO>
{
    /**
     * Every field except f() is compared with ==. f() uses its own equals, and two nulls count as
     * equal.
     */
    @Override
    public boolean equalItems(aO l, aO r)
    {
        if (!super.equalItems(l, r))
        {
            return false;
        }
        else if (l.a() == r.a() && l.b() == r.b() &&
         l.c() == r.c() && l.d() == r.d() &&
         l.e() == r.e() && (l.f() == null ? r.f() == null : l.f().equals(r.f())) &&
         l.g() == r.g())
        {
            return true;
        }

        return false;
    }
}
