package com.renronor.share;

// The type is read from the "name" attribute of metaData/type and the id from the "ID" attribute of WebPart

public class WebPartV3 extends WebPart
{

    protected WebPartV3(String xml, String html) throws Exception
    {
        this.xml = xml;
        AttributeMatcher typeMatcher = new AttributeMatcher(new XmlElementSearch(new String[] { "metaData", "type" }),
                                                            "name");
        AttributeMatcher idMatcher = new AttributeMatcher(new XmlElementSearch(new String[] { "WebPart" }), "ID");
        XmlDocumentEditor.editXml(xml, new XmlSearchAction[] { typeMatcher, idMatcher }, null);

        if (!typeMatcher.isFound())
        {
            throw new Exception("Fail to parse type");
        }
        else
        {
            this.type = typeMatcher.getValue();
            // Drop everything from the first comma on
            int idx = type.indexOf(",");
            if (idx >= 0)
            {
                this.type = type.substring(0, idx);
            }
        }

        if (!idMatcher.isFound())
        {
            throw new Exception("Fail to parse id");
        }
        else
        {
            this.webPartId = idMatcher.getValue();
        }

        // Short type name after the last dot
        int dotIdx = type.lastIndexOf(".");
        // A type with no dot, or with a dot only at position 0, has no usable short name and is
        // rejected.
        if (dotIdx <= 0)
        {
            throw new Exception("Un-expected web part type name");
        }
        String shortType = type.substring(dotIdx + ".".length());

        // The 'instanceId', 'zoneId' and 'zoneIndex' are read from the element of this web part in the page's html
        try
        {
            // The html element enclosing this part is found by its web part id together with its
            // short type name.
            String targetHmlElement = TextUtil.extractEnclosed(this.webPartId, shortType, shortType, html);
            // Normalize the containing html to the value unescaped before comparison
            targetHmlElement = OdataEncoder.unescapeHtml(targetHmlElement);

            this.instanceId = normalizeId(TextUtil.extractBetweenTags(new String[] { " ID=", "\"" }, "\"",
                                                                      targetHmlElement));
            this.zoneId = TextUtil.extractBetweenTags(new String[] { " ZoneID=", "\"" }, "\"", targetHmlElement);
            this.zoneIndex = TextUtil.extractBetweenTags(new String[] { " PartOrder=", "\"" }, "\"", targetHmlElement);
        }
        catch (Throwable t)
        {
            // Leave the values that could not be resolved unset
        }
    }


    /**
     * Copies every field so the typed subclasses can wrap a part that has already been parsed.
     */
    protected WebPartV3(WebPartV3 webPart)
    {
        this.xml = webPart.xml;
        this.type = webPart.type;
        this.webPartId = webPart.webPartId;
        this.instanceId = webPart.instanceId;
        this.zoneId = webPart.zoneId;
        this.zoneIndex = webPart.zoneIndex;
    }

}
