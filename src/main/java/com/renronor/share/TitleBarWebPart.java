/*
 * Copies a parsed v2 web part into its own subtype, adding nothing.
 */
package com.renronor.share;

public class TitleBarWebPart extends WebPartV2
{

    TitleBarWebPart(WebPartV2 webPart)
    {
        super(webPart);
    }

}
