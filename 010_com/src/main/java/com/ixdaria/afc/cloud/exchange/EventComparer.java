/*
 * Compares two aD items through a three-level chain. RecurrenceComparer.equalItems runs first and
 * itself runs the calendar-item and base checks, and only then are the aD accessors from f()
 * onward compared. Nested values go through static helpers inherited from ExchangeObjectComparer,
 * such as equalSchedules, equalRules, equalStates, equalAttachments and keyComparer, so a change
 * to one of those alters this comparison as well.
 */
package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.cbs.EqualsUtil;
import com.syterel.exchange.aD;

/**
 * This class is able to compare two objects of class {@code aD}.
 *
 */
public class EventComparer extends RecurrenceComparer<aD>
{
    @Override
    public boolean equalItems(aD l, aD r)
    {
        // A false from any ancestor level short-circuits here, so the aD accessors are read only
        // for pairs that already agree on base, calendar and recurrence fields.
        if (!super.equalItems(l, r))
        {
            return false;
        }
        else if (l.f() == r.f() && l.g() == r.g() &&
         equalSchedules(l.h(), r.h()) && EqualsUtil.isEqual(l.i(), r.i()) &&
         EqualsUtil.isEqual(l.j(), r.j()) && EqualsUtil.isEqual(l.k(), r.k()) &&
         EqualsUtil.isEqual(l.l(), r.l()) && EqualsUtil.isEqual(l.m(), r.m()) &&
         l.n() == r.n() && l.o() == r.o() &&
         EqualsUtil.isEqual(l.p(), r.p()) && EqualsUtil.isEqual(l.q(), r.q()) &&
         l.r() == r.r() && l.s() == r.s() &&
         l.t() == r.t() && l.u() == r.u() &&
         l.v() == r.v() && l.w() == r.w() &&
         equalAttachments(l.x(), r.x()) && keyComparer.areEqual(l.y(), r.y()) &&
         keyComparer.areEqual(l.z(), r.z()) && keyComparer.areEqual(l.A(), r.A()) &&
         l.B() == r.B() && l.C() == r.C() &&
         EqualsUtil.isEqual(l.D(), r.D()) && EqualsUtil.isEqual(l.E(), r.E()) &&
         EqualsUtil.isEqual(l.F(), r.F()) && l.G() == r.G() &&
         l.H() == r.H() && equalRules(l.I(), r.I()) &&
         equalRules(l.J(), r.J()) && l.K() == r.K() &&
         l.L() == r.L() && l.M() == r.M() &&
         EqualsUtil.isEqual(l.N(), r.N()) && EqualsUtil.isEqual(l.O(), r.O()) &&
         EqualsUtil.isEqual(l.P(), r.P()) && equalStates(l.Q(), r.Q()) &&
         l.U() == r.U() && l.R() == r.R() &&
         l.S() == r.S() && l.T() == r.T() &&
         EqualsUtil.isEqual(l.V(), r.V()) && EqualsUtil.isEqual(l.W(), r.W()) &&
         l.X() == r.X() && l.Y() == r.Y() &&
         EqualsUtil.isEqual(l.Z(), r.Z()) && l.aa() == r.aa() &&
         EqualsUtil.isEqual(l.ab(), r.ab()) && EqualsUtil.isEqual(l.ac(), r.ac()) &&
         EqualsUtil.isEqual(l.ad(), r.ad()) && l.ae() == r.ae())
        {
            return true;
        }

        return false;
    }
}
