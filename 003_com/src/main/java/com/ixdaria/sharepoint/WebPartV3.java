/*
 * Version 3 web part whose type and web part id come from its XML. The instance id, zone id and
 * zone index come from the page HTML around the part's own markup. The copy constructor lets
 * subclasses re-type a parsed part without parsing again.
 */
package com.ixdaria.sharepoint;

public class WebPartV3 extends WebPartInfo
{
    protected WebPartV3(String xml, String html)
    {
        try
        {
            this.xml = xml;
            XmlAttributeReader typeReader = new XmlAttributeReader(new NodePathSearch(new String[]{"metaData","type"}), "name");
            XmlAttributeReader typeAttrReader = new XmlAttributeReader(new NodePathSearch(new String[]{"WebPart"}), "ID");
            XmlTransformer.transform(xml, new XmlAction[]{typeReader, typeAttrReader }, null);
            if (!typeReader.isFound()) throw new Exception("Fail to parse type");
            type = typeReader.getValue();
            int nIndex;
            // Keeps only the class name before any comma, so "Ns.Sub.MyPart, MyAssembly" gives
            // "Ns.Sub.MyPart", whose last segment "MyPart" becomes token. A type with no dot, or
            // only a leading one, throws.
            if ((nIndex = type.indexOf(",")) >= 0) type = type.substring(0, nIndex);
            if (!typeAttrReader.isFound()) throw new Exception("Fail to parse id");
            webPartId = typeAttrReader.getValue();
            int i = type.lastIndexOf(".");
            if (i <= 0) throw new Exception("Un-expected web part type name");
            String token = type.substring(i + ".".length());
            // Takes the HTML fragment from the last token before the web part id through the first
            // token after it, unescapes it and reads the quoted ID, ZoneID and PartOrder
            // attributes. Any failure here is swallowed and fields not yet read stay null, so
            // getWebParts puts the part among the unsorted ones.
            try
            {
                String javaNoteDisabled = TagUtil.extractEnclosing(webPartId, token, token, html);
                String html1 = XmlEscaper2.unescape(javaNoteDisabled);
                instanceId = normalizeInstanceId(TagUtil.extractBetween(new String[]{" ID=", "\"" }, "\"", html1));
                zoneId = TagUtil.extractBetween(new String[]{" ZoneID=", "\"" }, "\"", html1);
                zoneIndex = TagUtil.extractBetween(new String[]{" PartOrder=", "\"" }, "\"", html1);
            }
            catch(Throwable ex){
            }
            return;
        }
        catch (Throwable ex)
        {
            throw sneakyThrow(ex);
        }
    }

    protected WebPartV3(WebPartV3 wp)
    {
        xml = wp.xml;
        type = wp.type;
        webPartId = wp.webPartId;
        instanceId = wp.instanceId;
        zoneId = wp.zoneId;
        zoneIndex = wp.zoneIndex;
    }

    // rethrows the original throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
