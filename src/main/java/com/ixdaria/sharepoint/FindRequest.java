/*
 * Builds the XML fragment for a find paging request: convert puts the base point and an optional
 * entry limit on an element named by the caller, then nests the condition if one is set.
 */
package com.ixdaria.sharepoint;

/**
 * Represents a find paging request.
 *
 */

public class FindRequest extends PagedRequest
{
    private Restriction condition;

    private PagingBasePoint basePoint = PagingBasePoint.BEGINNING;

    @Override
    public String convert(String name)
    {
        String s = " BasePoint=\"" + EnumFormatter.format(this.basePoint) + "\"";

        // A zero or negative order leaves out the limit attribute; order 50 adds
        // MaxEntriesReturned="50".
        if (this.order > 0)
            s = s + " MaxEntriesReturned=\"" + this.order + "\"";

        s = "<" + name + s + ">";

        if (condition != null)
            s = s + "<t:Condition>" + condition.toString() + "</t:Condition>";

        s = s + "</" + name + ">";

        return s;
    }
}
