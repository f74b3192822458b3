/*
 * Compares aH-derived items field by field and forms the middle layer of a chain. The base class
 * checks identity, nulls and common fields, this class adds calendar-item fields, and subclasses
 * such as RecurrenceComparer call it before adding their own. Nested values are checked through
 * static helpers shared with the base class, so every instance and every type argument uses the
 * same comparer objects.
 */
package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.cbs.EqualsUtil;
import com.syterel.exchange.aH;
import com.syterel.exchange.al;

/**
 * This class is able to compare two objects of class {@code aH}.
 *
 */
public class CalendarItemComparer<T extends aH> extends ExchangeObjectComparer<T>
{
    /**
     * Comparer for {@code al} objects.
     */
    protected static EqualityHelper<al> calendarComparer =
            new EqualityHelper<al>(new EqualityComparer<al>()
            {
                // Adapts the base class's static equalCalendars to the EqualityComparer interface
                // so that EqualityHelper can apply it to the values returned by am().
                public boolean equal(al l, al r)
                {
                    return equalCalendars(l, r);
                }
            });

    @Override
    public boolean equalItems(T l, T r)
    {
        // A mismatch in the base fields ends the comparison here, before any calendar-specific
        // accessor is called.
        if (!super.equalItems(l, r))
        {
            return false;
        }
        else if (EqualsUtil.isEqual(l.af(), r.af()) && EqualsUtil.isEqual(l.ag(), r.ag()) &&
         l.ah() == r.ah() && l.ai() == r.ai() &&
         l.aj() == r.aj() && l.ak() == r.ak() &&
         l.al() == r.al() && calendarComparer.areEqual(l.am(), r.am()) &&
         EqualsUtil.isEqual(l.an(), r.an()) && EqualsUtil.isEqual(l.ap(), r.ap()) &&
         EqualsUtil.isEqual(l.ao(), r.ao()) && equalAttachments(l.aq(), r.aq()) &&
         attachmentComparer.areEqual(l.ar(), r.ar()) && attachmentComparer.areEqual(l.as(), r.as()) &&
         attachmentComparer.areEqual(l.at(), r.at()) && l.au() == r.au() &&
         l.av() == r.av() && EqualsUtil.isEqual(l.aw(), r.aw()) &&
         equalAttachments(l.ax(), r.ax()) && EqualsUtil.isEqual(l.ay(), r.ay()) &&
         l.az() == r.az() && l.aA() == r.aA() &&
         EqualsUtil.isEqual(l.aB(), r.aB()) && attachmentComparer.areEqual(l.aC(), r.aC()) &&
         l.aD() == r.aD() && EqualsUtil.isEqual(l.aE(), r.aE()) &&
         l.aF() == r.aF() && l.aG() == r.aG() &&
         EqualsUtil.isEqual(l.aH(), r.aH()) && EqualsUtil.isEqual(l.bp(), r.bp()) &&
         l.bq() == r.bq() && (l.br() == null ? r.br() == null : l.br().equals(r.br())) &&
         EqualsUtil.isEqual(l.bs(), r.bs()) && EqualsUtil.isEqual(l.bt(), r.bt()) &&
         EqualsUtil.isEqual(l.bu(), r.bu()) && EqualsUtil.isEqual(l.bv(), r.bv()) &&
         EqualsUtil.isEqual(l.bw(), r.bw()) && (l.bx() == null ? r.bx() == null : l.bx().equals(r.bx())) &&
         equalAttachments(l.by(), r.by()) && equalAttachments(l.bz(), r.bz()))
        {
            return true;
        }

        // Reached when any single field differs, since && stops at the first mismatch.
        return false;
    }
}
