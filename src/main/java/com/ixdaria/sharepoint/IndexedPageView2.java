package com.ixdaria.sharepoint;

/**
 * A paged request for retrieving a subset of data from within a specified set of data and
 * contains the following:
 * <ul>
 *   <li> basePoint (Indicates the starting point or reference point for an indexed paging
 *        operation. {@link PagingBasePoint})</li>
 *   <li> offset (Indicates the number of items to page through to get to the current
 *        position within an indexed paged view. Non-negative. The maximum value
 *        for the offset is 2147483647.)</li>
 * </ul>
 */
public class IndexedPageView2 extends PagedRequest
{

    private int offset;
    private PagingBasePoint basePoint;


    /**
     * Creates a new instance of IndexedPageView
     */
    public IndexedPageView2()
    {
        // Default base point; offset stays 0, so paging starts at the first item.
        this.basePoint = PagingBasePoint.BEGINNING;
    }

    /**
     * Creates a new instance of IndexedPageView.
     *
     * @param offset The number of items to page through to get to the current position within an
     *        indexed paged view.
     * @param basePoint The base point for this paged request.
     * @param maxEntries The maximum number of entries per page.
     */
    public IndexedPageView2( int offset, PagingBasePoint basePoint, int maxEntries )
    {
        this.offset = offset;
        this.basePoint = basePoint;
        this.order = maxEntries;
    }


    @Override
    public String convert( String tag )
    {
        String s = "<" + tag;

        // A zero or negative maximum leaves the attribute out altogether.
        if ( order > 0 ) s += " MaxEntriesReturned=\"" + order + "\"";
        // Offset 0 is still written; only negative offsets are dropped. With offset 20 and a
        // maximum of 10, both attributes appear.
        if ( offset > -1 ) s += " Offset=\"" + offset + "\"";
        // BasePoint is always written, whatever the other attributes are.
        s += " BasePoint=\"" + EnumFormatter.format( basePoint ) + "\"";

        s += "/>";
        return s;
    }

    /**
     * No range check here; a negative value suppresses the Offset attribute in convert.
     */
    public void setOffset( int i )
    {
        offset = i;
    }

}
