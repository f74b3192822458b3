/*
 * Decides whether two aZ values are equal by first applying the shared base comparison of
 * ExchangeObjectComparer and then comparing eight aZ accessors, two of them, c() and h(), through
 * the deep attachment comparison equalAttachments.
 */
package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.cbs.EqualsUtil;
import com.syterel.exchange.aZ;

/**
 * This class is able to compare two objects of class {@code aZ}.
 *
 */
public class AttachmentComparer extends ExchangeObjectComparer<aZ>
{
    @Override
    public boolean equalItems(aZ l, aZ r)
    {
        if (!super.equalItems(l, r))
        {
            return false;
        }
        else if (EqualsUtil.isEqual(l.a(), r.a()) && EqualsUtil.isEqual(l.b(), r.b()) &&
         equalAttachments(l.c(), r.c()) && EqualsUtil.isEqual(l.d(), r.d()) &&
         l.e() == r.e() && EqualsUtil.isEqual(l.f(), r.f()) &&
         EqualsUtil.isEqual(l.g(), r.g()) && equalAttachments(l.h(), r.h()))
        {
            return true;
        }

        return false;
    }
}
