/*
 * Version 2 list form web part that can also read the list id out of its own web part XML.
 */
package com.ixdaria.sharepoint;

public class ListFormWebPart extends WebPartV2
{
    ListFormWebPart(WebPartV2 wp)
    {
        super(wp);
    }

    // get list id
    public String getListId()
    {
        try
        {
            // Parses xml for a ListId element and returns its text; when none is found the
            // Exception escapes undeclared through sneakyThrow.
            XmlTextReader reader = new XmlTextReader(new NodePathSearch(new String[]{"ListId"}));
            XmlTransformer.transform(xml, new XmlAction[]{reader }, null);
            if (!reader.isFound()) throw new Exception("Fail to parse list id");
            return reader.getText();
        }
        catch (Throwable ex)
        {
            throw sneakyThrow(ex);
        }
    }

    // rethrows the original throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
