/*
 * Reads a v2 list form web part's list id from the text of the ListId element in its stored xml,
 * throwing when no such element is found.
 */
package com.renronor.share;

public class ListFormWebPart extends WebPartV2
{

    ListFormWebPart(WebPartV2 webPart)
    {
        super(webPart);
    }


    public String getListId() throws Exception
    {
        TextMatcher listIdMatcher = new TextMatcher(new XmlElementSearch(new String[] { "ListId" }));
        XmlDocumentEditor.editXml(xml, new XmlSearchAction[] { listIdMatcher }, null);

        if (!listIdMatcher.isFound())
        {
            throw new Exception("Fail to parse list id");
        }
        else
        {
            return listIdMatcher.getText();
        }
    }

}
