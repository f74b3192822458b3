/*
 * Compares two bI items by running the shared base comparison and then checking twenty-nine bI
 * accessors in sequence, stopping at the first difference.
 */
package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.cbs.EqualsUtil;
import com.syterel.exchange.bI;

/**
 * This class is able to compare two objects of class {@code bI}.
 *
 */
public class ContactItemComparer  extends ExchangeObjectComparer<bI>
{
    @Override
    public boolean equalItems(bI l, bI r)
    {
        // If super.equalItems rejects the pair, no bI field is read. Otherwise the fields are
        // still checked, even when super accepted the pair by identity or equals().
        if (!super.equalItems(l, r))
        {
            return false;
        }
        else if (l.a() == r.a() && EqualsUtil.isEqual(l.b(), r.b()) &&
         EqualsUtil.isEqual(l.c(), r.c()) && l.d() == r.d() &&
         (l.e() == null ? r.e() == null : l.e().equals(r.e())) &&
         EqualsUtil.isEqual(l.f(), r.f()) && (l.g() == null ? r.g() == null : l.g().equals(r.g())) &&
         l.h() == r.h() && EqualsUtil.isEqual(l.i(), r.i()) &&
         EqualsUtil.isEqual(l.j(), r.j()) && l.k() == r.k() &&
         l.l() == r.l() && l.m() == r.m() &&
         l.n() == r.n() && EqualsUtil.isEqual(l.o(), r.o()) &&
         EqualsUtil.isEqual(l.p(), r.p()) && l.q() == r.q() &&
         EqualsUtil.isEqual(l.r(), r.r()) && l.s() == r.s() &&
         EqualsUtil.isEqual(l.t(), r.t()) && l.u() == r.u() &&
         l.v() == r.v() && EqualsUtil.isEqual(l.w(), r.w()) &&
         EqualsUtil.isEqual(l.x(), r.x()) && l.y() == r.y() &&
         l.z() == r.z() && EqualsUtil.isEqual(l.A(), r.A()) &&
         EqualsUtil.isEqual(l.B(), r.B()) && l.C() == r.C())
        {
            // For e() and g(), two nulls count as equal and a null on one side only counts as
            // unequal.
            return true;
        }

        return false;
    }
}
