/*
 * Compares two h items by running the base ExchangeObjectComparer check and then comparing the h
 * accessors from a() through ab() one after another. Most values use EqualsUtil.isEqual or ==,
 * while nested values use the inherited helpers: equalAttachments for u(), keyComparer for v(),
 * w() and x(), equalRules for F() and G(), and equalStates for N(). Because the chain uses &&,
 * evaluation stops at the first mismatch, so later accessors are not called for pairs that already
 * differ.
 */
package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.cbs.EqualsUtil;
import com.syterel.exchange.h;

/**
 * This class is able to compare two objects of class {@code h}.
 *
 */
public class ItemComparer extends ExchangeObjectComparer<h>
{
    @Override
    public boolean equalItems(h l, h r)
    {
        // Base fields are checked first, and a false here means no h-specific accessor is read.
        if (!super.equalItems(l, r))
        {
            return false;
        }
        else if (EqualsUtil.isEqual(l.a(), r.a()) && EqualsUtil.isEqual(l.b(), r.b()) &&
         EqualsUtil.isEqual(l.c(), r.c()) && EqualsUtil.isEqual(l.d(), r.d()) &&
         EqualsUtil.isEqual(l.e(), r.e()) && EqualsUtil.isEqual(l.f(), r.f()) &&
         EqualsUtil.isEqual(l.g(), r.g()) && EqualsUtil.isEqual(l.h(), r.h()) &&
         EqualsUtil.isEqual(l.i(), r.i()) && l.j() == r.j() &&
         l.k() == r.k() && EqualsUtil.isEqual(l.l(), r.l()) &&
         EqualsUtil.isEqual(l.m(), r.m()) && l.n() == r.n() &&
         l.o() == r.o() && l.p() == r.p() &&
         l.q() == r.q() && l.r() == r.r() &&
         l.s() == r.s() && l.t() == r.t() &&
         equalAttachments(l.u(), r.u()) && keyComparer.areEqual(l.v(), r.v()) &&
         keyComparer.areEqual(l.w(), r.w()) && keyComparer.areEqual(l.x(), r.x()) &&
         l.y() == r.y() && l.z() == r.z() &&
         EqualsUtil.isEqual(l.A(), r.A()) && EqualsUtil.isEqual(l.B(), r.B()) &&
         EqualsUtil.isEqual(l.C(), r.C()) && l.D() == r.D() &&
         l.E() == r.E() && equalRules(l.F(), r.F()) &&
         equalRules(l.G(), r.G()) && l.H() == r.H() &&
         l.I() == r.I() && l.J() == r.J() &&
         EqualsUtil.isEqual(l.K(), r.K()) && EqualsUtil.isEqual(l.L(), r.L()) &&
         EqualsUtil.isEqual(l.M(), r.M()) && equalStates(l.N(), r.N()) &&
         l.R() == r.R() && l.O() == r.O() &&
         l.P() == r.P() && l.Q() == r.Q() &&
         EqualsUtil.isEqual(l.S(), r.S()) && EqualsUtil.isEqual(l.T(), r.T()) &&
         l.U() == r.U() && l.V() == r.V() &&
         EqualsUtil.isEqual(l.W(), r.W()) && l.X() == r.X() &&
         EqualsUtil.isEqual(l.Y(), r.Y()) && EqualsUtil.isEqual(l.Z(), r.Z()) &&
         EqualsUtil.isEqual(l.aa(), r.aa()) && l.ab() == r.ab())
        {
            return true;
        }

        // Reached when any one accessor pair differs, including a single value compared with ==.
        return false;
    }
}
