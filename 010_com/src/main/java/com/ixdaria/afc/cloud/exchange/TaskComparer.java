/*
 * Compares two t items by applying the shared base comparison and then checking each accessor from
 * a() through aH(), most of them with EqualsUtil.isEqual. There are a few exceptions. b(), ag(),
 * ax() and ay() use ==, and V() and W() use an explicit null-aware equals. aC() goes straight to
 * equalAttachments, while aD() goes through attachmentComparer, the EqualityHelper wrapper around
 * the same equalAttachments. The result is true only when the base comparison and every listed
 * accessor agree.
 */
package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.cbs.EqualsUtil;
import com.syterel.exchange.t;

/**
 * This class is able to compare two objects of class {@code t}.
 *
 */
public class TaskComparer  extends ExchangeObjectComparer<t>
{
    /**
     * Overrides the base comparison and keeps its result as a precondition for all t-specific
     * checks.
     */
    @Override
    public boolean equalItems(t l, t r)
    {
        // A false from the base class ends the comparison before any t accessor is called. A true
        // only means the shared fields match, so the t fields are still checked even for identical
        // references.
        if (!super.equalItems(l, r))
        {
            return false;
        }
        else if (EqualsUtil.isEqual(l.a(), r.a()) && l.b() == r.b() &&
         EqualsUtil.isEqual(l.c(), r.c()) && EqualsUtil.isEqual(l.d(), r.d()) &&
         EqualsUtil.isEqual(l.e(), r.e()) && EqualsUtil.isEqual(l.f(), r.f()) &&
         EqualsUtil.isEqual(l.g(), r.g()) && EqualsUtil.isEqual(l.h(), r.h()) &&
         EqualsUtil.isEqual(l.i(), r.i()) && EqualsUtil.isEqual(l.j(), r.j()) &&
         EqualsUtil.isEqual(l.k(), r.k()) && EqualsUtil.isEqual(l.l(), r.l()) &&
         EqualsUtil.isEqual(l.m(), r.m()) && EqualsUtil.isEqual(l.n(), r.n()) &&
         EqualsUtil.isEqual(l.o(), r.o()) && EqualsUtil.isEqual(l.p(), r.p()) &&
         EqualsUtil.isEqual(l.q(), r.q()) && EqualsUtil.isEqual(l.r(), r.r()) &&
         EqualsUtil.isEqual(l.s(), r.s()) && EqualsUtil.isEqual(l.t(), r.t()) &&
         EqualsUtil.isEqual(l.u(), r.u()) && EqualsUtil.isEqual(l.v(), r.v()) &&
         EqualsUtil.isEqual(l.w(), r.w()) && EqualsUtil.isEqual(l.x(), r.x()) &&
         EqualsUtil.isEqual(l.y(), r.y()) && EqualsUtil.isEqual(l.z(), r.z()) &&
         EqualsUtil.isEqual(l.A(), r.A()) && EqualsUtil.isEqual(l.B(), r.B()) &&
         EqualsUtil.isEqual(l.C(), r.C()) && EqualsUtil.isEqual(l.D(), r.D()) &&
         EqualsUtil.isEqual(l.E(), r.E()) && EqualsUtil.isEqual(l.F(), r.F()) &&
         EqualsUtil.isEqual(l.G(), r.G()) && EqualsUtil.isEqual(l.H(), r.H()) &&
         EqualsUtil.isEqual(l.I(), r.I()) && EqualsUtil.isEqual(l.J(), r.J()) &&
         EqualsUtil.isEqual(l.K(), r.K()) && EqualsUtil.isEqual(l.L(), r.L()) &&
         EqualsUtil.isEqual(l.M(), r.M()) && EqualsUtil.isEqual(l.N(), r.N()) &&
         EqualsUtil.isEqual(l.O(), r.O()) && EqualsUtil.isEqual(l.P(), r.P()) &&
         EqualsUtil.isEqual(l.Q(), r.Q()) && EqualsUtil.isEqual(l.R(), r.R()) &&
         EqualsUtil.isEqual(l.S(), r.S()) && EqualsUtil.isEqual(l.T(), r.T()) &&
         EqualsUtil.isEqual(l.U(), r.U()) && (l.V() == null ? r.V() == null : l.V().equals(r.V())) &&
         (l.W() == null ? r.W() == null : l.W().equals(r.W())) &&
         EqualsUtil.isEqual(l.X(), r.X()) && EqualsUtil.isEqual(l.Y(), r.Y()) &&
         EqualsUtil.isEqual(l.Z(), r.Z()) && EqualsUtil.isEqual(l.aa(), r.aa()) &&
         EqualsUtil.isEqual(l.ab(), r.ab()) && EqualsUtil.isEqual(l.ac(), r.ac()) &&
         EqualsUtil.isEqual(l.ad(), r.ad()) && EqualsUtil.isEqual(l.ae(), r.ae()) &&
         EqualsUtil.isEqual(l.af(), r.af()) && l.ag() == r.ag() &&
         EqualsUtil.isEqual(l.ah(), r.ah()) && EqualsUtil.isEqual(l.ai(), r.ai()) &&
         EqualsUtil.isEqual(l.aj(), r.aj()) && EqualsUtil.isEqual(l.ak(), r.ak()) &&
         EqualsUtil.isEqual(l.al(), r.al()) && EqualsUtil.isEqual(l.am(), r.am()) &&
         EqualsUtil.isEqual(l.an(), r.an()) && EqualsUtil.isEqual(l.ao(), r.ao()) &&
         EqualsUtil.isEqual(l.ap(), r.ap()) && EqualsUtil.isEqual(l.aq(), r.aq()) &&
         EqualsUtil.isEqual(l.ar(), r.ar()) && EqualsUtil.isEqual(l.as(), r.as()) &&
         EqualsUtil.isEqual(l.at(), r.at()) && EqualsUtil.isEqual(l.au(), r.au()) &&
         EqualsUtil.isEqual(l.av(), r.av()) && EqualsUtil.isEqual(l.aw(), r.aw()) &&
         l.ax() == r.ax() && l.ay() == r.ay() &&
         EqualsUtil.isEqual(l.az(), r.az()) && EqualsUtil.isEqual(l.aA(), r.aA()) &&
         EqualsUtil.isEqual(l.aB(), r.aB()) && equalAttachments(l.aC(), r.aC()) &&
         attachmentComparer.areEqual(l.aD(), r.aD()) && EqualsUtil.isEqual(l.aF(), r.aF()) &&
         EqualsUtil.isEqual(l.aG(), r.aG()) && EqualsUtil.isEqual(l.aH(), r.aH()) &&
         EqualsUtil.isEqual(l.aE(), r.aE()))
        {
            // Reached only when all checks passed. With &&, the order decides only which accessors
            // run before the first mismatch, so checking aE() after aH() affects only how far
            // evaluation gets.
            return true;
        }

        // Any single differing accessor leads here, for example V() being null on one side and
        // non-null on the other.
        return false;
    }
}
