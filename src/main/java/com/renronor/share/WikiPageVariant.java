/*
 * Wiki page subtype of WebPartPage2; verifyTemplate accepts html whose setup path list item
 * contains wkpstd.aspx and throws otherwise.
 */
package com.renronor.share;

public class WikiPageVariant extends WebPartPage2
{

    protected WikiPageVariant()
    {

    }


    public static void verifyTemplate(String html) throws Exception
    {
        if (!firstListItemText(html).contains("wkpstd.aspx"))
        {
            throw new Exception("Template locator \"wkpstd.aspx\" not found");
        }
    }

}
