/*
 * Re-types a parsed WebPartV3 as an InfoPath browser form part, adding no behavior.
 */
package com.ixdaria.sharepoint;

public class InfoPathWebPart extends WebPartV3
{
    protected InfoPathWebPart(WebPartV3 wp)
    {
        super(wp);
    }
}
