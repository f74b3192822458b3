/*
 * Gives v3 list-bound web parts a getListId that searches their stored xml.
 */
package com.renronor.share;

// Base for XsltListViewWebPart and DataFormWebPart
// Reads the list id from data/properties/property with name "ListId"

abstract class ListIdWebPart extends WebPartV3
{

    protected ListIdWebPart(WebPartV3 webPart)
    {
        super(webPart);
    }


    public String getListId() throws Exception
    {
        // Matches property elements under data/properties whose name attribute equals ListId and
        // takes their text; a part lacking that property makes getListId throw rather than return
        // null.
        TextMatcher listIdMatcher = new TextMatcher(new XmlAttributeValueFilter(new String[] { "data", "properties",
                                                                                               "property" }, "name",
                                                                                "ListId"));
        XmlDocumentEditor.editXml(xml, new XmlSearchAction[] { listIdMatcher }, null);

        if (!listIdMatcher.isFound())
        {
            throw new Exception("Fail to parse ListId");
        }
        else
        {
            return listIdMatcher.getText();
        }
    }

}
