/*
 * Orders SelectOption objects by value in descending order and places null options before any
 * non-null option.
 */
package com.ixdaria.cbs.obs.access.user.runDirect;

import com.ixdaria.atl.jsp.SelectOption;

import java.util.Comparator;

class SelectOptionValueComparator implements Comparator
{
    public int compareSelectOptions( SelectOption o1, SelectOption o2 )
    {
        if ( o1 == null )
        {
            if ( o2 == null )
            {
                return 0;
            }
            else
            {
                return -1;
            }
        }

        if ( o2 == null )
        {
            return 1;
        }

        // The arguments are swapped so that larger values sort first. For values "a" and "b",
        // compare(a, b) returns a positive result and "b" comes first.
        return o2.getValue().compareTo( o1.getValue() );
    }

    @Override
    public int compare( Object o1, Object o2 )
    {
        // Both arguments are cast, so an argument that is neither null nor a SelectOption throws a
        // ClassCastException.
        return compareSelectOptions( ( SelectOption ) o1, ( SelectOption ) o2 );
    }
};
