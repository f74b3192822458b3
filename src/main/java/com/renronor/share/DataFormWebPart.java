/*
 * Copies a parsed v3 web part into a ListIdWebPart subtype, adding nothing.
 */
package com.renronor.share;

public class DataFormWebPart extends ListIdWebPart
{

    protected DataFormWebPart(WebPartV3 webPart)
    {
        super(webPart);
    }

}
