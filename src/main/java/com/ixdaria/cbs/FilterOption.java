/*
 * Wraps one required restriction as a $filter query option. The text is rebuilt from the
 * restriction on each toString call, so it always reflects the restriction's current output.
 */
package com.ixdaria.cbs;

import com.renronor.share.OdataEncoder;

public class FilterOption implements QueryOption
{

    private Restriction restriction;

    /**
     * The restriction is required. Its text is passed through OdataEncoder.encode after "$filter=".
     */
    public FilterOption(Restriction filterExpression)
    {
        if (filterExpression == null)
        {
            throw new IllegalArgumentException("filterRestriction");
        }

        this.restriction = filterExpression;
    }

    public String toString()
    {
        return "$filter=" + OdataEncoder.encode(restriction.toString());
    }

    public Restriction getRestriction()
    {
        return restriction;

    }

}
