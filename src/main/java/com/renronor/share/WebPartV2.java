/*
 * Builds a v2 web part from its xml by reading type, id, instance id, zone id and zone index from
 * elements and one attribute, or copies those fields from another instance so subtypes can wrap an
 * already parsed part.
 */
package com.renronor.share;

public class WebPartV2 extends WebPart
{

    protected WebPartV2(String xml) throws Exception
    {
        this.xml = xml;
        TextMatcher typeMatcher = new TextMatcher(new XmlElementSearch(new String[] { "TypeName" }));
        AttributeMatcher idMatcher = new AttributeMatcher(new XmlElementSearch(new String[] { "WebPart" }), "ID");
        TextMatcher instanceIdMatcher = new TextMatcher(new XmlElementSearch(new String[] { "ID" }));
        TextMatcher zoneIdMatcher = new TextMatcher(new XmlElementSearch(new String[] { "ZoneID" }));
        TextMatcher zoneIndexMatcher = new TextMatcher(new XmlElementSearch(new String[] { "PartOrder" }));
        // All five matchers run in one pass over the xml. Missing values are then checked in a
        // fixed order, so a missing TypeName is reported before a missing id, ZoneID or PartOrder.
        XmlDocumentEditor.editXml(xml, new XmlSearchAction[] { typeMatcher, idMatcher, instanceIdMatcher, zoneIdMatcher,
                                                               zoneIndexMatcher }, null);

        if (!typeMatcher.isFound())
        {
            throw new Exception("Fail to parse type");
        }
        else
        {
            this.type = typeMatcher.getText();
        }

        if (!idMatcher.isFound())
        {
            throw new Exception("Fail to parse id");
        }
        else
        {
            this.webPartId = idMatcher.getValue();
        }

        if (!instanceIdMatcher.isFound())
        {
            throw new Exception("Fail to parse instance id");
        }
        else
        {
            // Only the instance id is normalized, so "ctl00_g_1a_2b" becomes "1a-2b"; the other
            // values are kept as read.
            this.instanceId = normalizeId(instanceIdMatcher.getText());
        }

        if (!zoneIdMatcher.isFound())
        {
            throw new Exception("Fail to parse zone id");
        }
        else
        {
            this.zoneId = zoneIdMatcher.getText();
        }

        if (!zoneIndexMatcher.isFound())
        {
            throw new Exception("Fail to parse zone index");
        }
        else
        {
            this.zoneIndex = zoneIndexMatcher.getText();
        }
    }


    /**
     * Copy constructor used by TitleBarWebPart and ListFormWebPart; it reuses the same strings and
     * skips parsing.
     */
    protected WebPartV2(WebPartV2 webPart)
    {
        this.xml = webPart.xml;
        this.type = webPart.type;
        this.webPartId = webPart.webPartId;
        this.instanceId = webPart.instanceId;
        this.zoneId = webPart.zoneId;
        this.zoneIndex = webPart.zoneIndex;
    }

}
