/*
 * Re-types a parsed WebPartV3 as a data form part, adding nothing to its ListIdReader base.
 */
package com.ixdaria.sharepoint;

public class DataFormWebPart extends ListIdReader
{

    protected DataFormWebPart(WebPartV3 wp)
    {
        super(wp);
    }
}
