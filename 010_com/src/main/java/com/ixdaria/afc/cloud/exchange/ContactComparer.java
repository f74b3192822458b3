package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.cbs.EqualsUtil;
import com.syterel.exchange.E;
import com.syterel.exchange.F;

/**
 * This class is able to compare two objects of class {@code E}.
 *
 */
public class ContactComparer extends ExchangeObjectComparer<E>
{
    /**
     * Comparer for {@code F} objects.
     */
    protected static EqualityHelper<F> listComparer =
            new EqualityHelper<F>(new EqualityComparer<F>()
            {
                // Lets c() be compared through EqualityHelper using equalLists, which checks a(),
                // then b() through equalRecipients, then c().
                public boolean equal(F l, F r)
                {
                    return equalLists(l, r);
                }
            });

    @Override
    public boolean equalItems(E l, E r)
    {
        // Base fields must match first. Both contacts must be non-null, because the getters below
        // run whenever super returns true.
        if (!super.equalItems(l, r))
        {
            return false;
        }
        else if (EqualsUtil.isEqual(l.a(), r.a()) && l.b() == r.b() &&
         listComparer.areEqual(l.c(), r.c()))
        {
            return true;
        }

        return false;
    }
}
