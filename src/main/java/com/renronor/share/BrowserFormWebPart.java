/*
 * Copies a parsed v3 web part's fields into its own subtype, adding nothing.
 */
package com.renronor.share;

public class BrowserFormWebPart extends WebPartV3
{

    protected BrowserFormWebPart(WebPartV3 webPart)
    {
        super(webPart);
    }

}
