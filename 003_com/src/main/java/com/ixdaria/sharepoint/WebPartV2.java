/*
 * Version 2 web part parsed from its XML alone. The string constructor reads the type, web part
 * id, instance id, zone id and zone index in one transform pass. The copy constructor lets
 * subclasses such as TitleBarWebPart re-type an already parsed part without parsing again.
 */
package com.ixdaria.sharepoint;

public class WebPartV2 extends WebPartInfo
{
    protected WebPartV2(String xml)
    {
        try
        {
            this.xml = xml;
            XmlTextReader typeReader = new XmlTextReader(new NodePathSearch(new String[]{"TypeName"}));
            XmlAttributeReader typeAttrReader = new XmlAttributeReader(new NodePathSearch(new String[]{"WebPart"}), "ID");
            XmlTextReader instanceIdReader = new XmlTextReader(new NodePathSearch(new String[]{"ID"}));
            XmlTextReader zoneIdReader = new XmlTextReader(new NodePathSearch(new String[]{"ZoneID"}));
            XmlTextReader zoneIndexReader = new XmlTextReader(new NodePathSearch(new String[]{"PartOrder"}));
            // All five readers share a single pass over xml. Each value is then required and
            // checked in this order, so the first missing one decides the message thrown.
            XmlTransformer.transform(xml, new XmlAction[]{typeReader, typeAttrReader, instanceIdReader, zoneIdReader, zoneIndexReader }, null);

            if (!typeReader.isFound()) throw new Exception("Fail to parse type");
            type = typeReader.getText();
            if (!typeAttrReader.isFound()) throw new Exception("Fail to parse id");
            webPartId = typeAttrReader.getValue();
            if (!instanceIdReader.isFound()) throw new Exception("Fail to parse instance id");
            // The ID element text is normalized, so an id like "g_ab_cd" is stored as "ab-cd".
            instanceId = normalizeInstanceId(instanceIdReader.getText());
            if (!zoneIdReader.isFound()) throw new Exception("Fail to parse zone id");
            zoneId = zoneIdReader.getText();
            if (!zoneIndexReader.isFound()) throw new Exception("Fail to parse zone index");
            zoneIndex = zoneIndexReader.getText();
            return;
        }
        catch (Throwable ex)
        {
            throw sneakyThrow(ex);
        }
    }

    protected WebPartV2(WebPartV2 wp)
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
