/*
 * Re-types a parsed WebPartV2 as a title bar part, adding no behavior.
 */
package com.ixdaria.sharepoint;

public class TitleBarWebPart extends WebPartV2
{
    TitleBarWebPart(WebPartV2 wp)
    {
        super(wp);
    }
}
