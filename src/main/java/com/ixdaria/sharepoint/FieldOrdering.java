package com.ixdaria.sharepoint;

/**
 * The field to be used as the criterion for a sort.
 */
public class FieldOrdering
{

    /**
     * The field to be used as the sort criterion.
     */
    private FieldPath path;

    /**
     * The sort order (ascending or descending).
     */
    private SortOrder3 order;

    public FieldOrdering()
    {
        // Sorting is ascending unless changed.
        this.order = SortOrder3.ASCENDING;
    }

    @Override
    public String toString()
    {
        String s = "<t:FieldOrder Order=\"" + EnumFormatter.format( order ) + "\">";

        // With no path set, an empty FieldOrder element is written.
        if ( path != null ) s += path.toString();

        s += "</t:FieldOrder>";
        return s;
    }
}
