/*
 * Copies a parsed v3 web part into a ListIdWebPart subtype, adding nothing.
 */
package com.renronor.share;

public class XsltListViewWebPart extends ListIdWebPart
{

    protected XsltListViewWebPart(WebPartV3 webPart)
    {
        super(webPart);
    }

}
