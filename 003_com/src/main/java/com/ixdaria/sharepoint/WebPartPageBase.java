/*
 * Base for web part pages that keeps the page's raw HTML and XML attributes, serializes them to
 * JSON and turns them into an ordered list of web parts. getWebParts first cuts each WebPart
 * element out of the XML. It builds a WebPartV2 or WebPartV3 from each one by namespace and swaps
 * in a more specific subclass by type name. It then sorts the parts by zone. Subclasses read the
 * setup path from the HTML through extractFirstListItem.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import javax.swing.text.html.HTML;

public abstract class WebPartPageBase extends BaseEntity
{
    /**
     * Either attribute may be null; the content getters then return an empty string and
     * appendAttributes leaves the key out.
     */
    private SerializableRawStringEntity htmlAttr;
    private SerializableRawStringEntity xmlAttr;

    protected WebPartPageBase()
    {
    }

    public void setHtmlAttr(SerializableRawStringEntity htmlAttr)
    {
        this.htmlAttr = htmlAttr;
    }

    public void setXmlAttr(SerializableRawStringEntity xmlAttr)
    {
        this.xmlAttr = xmlAttr;
    }

    @Override
    public String serialize()
    {
        return appendAttributes(new JsonObjectWrapper()).toString();
    }

    protected JsonObjectWrapper appendAttributes(JsonObjectWrapper dv)
    {
        if (htmlAttr != null) dv.putString("AttrHtml", htmlAttr.getRawValue());
        if (xmlAttr != null) dv.putString("AttrXml", xmlAttr.getRawValue());
        return dv;
    }

    protected String getHtmlContent()
    {
        return htmlAttr != null ? htmlAttr.getText() : "";
    }

    protected String getXmlContent()
    {
        return xmlAttr != null ? xmlAttr.getText() : "";
    }

    // return the <li> element that follows the "vti_setuppath" <li> in the HTML
    protected static String extractFirstListItem(String html) throws IOException
    {
        // SetupPathParser accepts only the LI right after the vti_setuppath item, and the text of
        // the first collected element is returned. With none collected, get(0) throws
        // IndexOutOfBoundsException.
        HtmlTagFilter filter = new HtmlTagFilter();
        filter.addTag(HTML.Tag.LI, new HTML.Attribute[0]);
        SetupPathParser setupPathParser = new SetupPathParser(html, filter);
        List list = setupPathParser.getElements(HTML.Tag.LI);
        return ((HtmlElement)list.get(0)).getText();
    }

    public List getWebParts()
    {
        try
        {
            // extract WebPart xml
            List webparts = new LinkedList();
            // Each WebPart element in the XML content is added to webparts as a string. A parse
            // failure, or no element at all, returns an empty list instead of an error.
            try
            {
                NodePathSearch search = new NodePathSearch(new String[]{"WebPart"});
                XmlAction action = new ListCollector(search, webparts);
                XmlTransformer.transform(getXmlContent(), new XmlAction[]{action}, null);

                if (webparts.size() == 0) throw new Exception();
            }
            catch (Throwable ex)
            {
                return new LinkedList();
            }
            String html = getHtmlContent();

            List list = new LinkedList();
            for (Iterator iterator = webparts.iterator(); iterator.hasNext();)
            {
                String element = (String) iterator.next();
                WebPartInfo wp = null;

                // find version
                XmlAttributeReader parsers[] = new XmlAttributeReader[]{new XmlAttributeReader(new NodePathSearch(new String[]{"WebPart"}), "xmlns"), new XmlAttributeReader(new NodePathSearch(new String[]{"webPart"}), "xmlns")};
                XmlTransformer.transform(element, parsers, null);
                String namespaces = "";
                XmlAttributeReader readers[];
                int count = (readers = parsers).length;
                for (int idx = 0; idx < count; idx++)
                {
                    XmlAttributeReader ns = readers[idx];
                    if (ns.isFound())
                    {
                        if (!"".equals(namespaces)) namespaces = namespaces + " - ";
                        namespaces = namespaces + ns.getValue();
                    }
                }

                // analyze web part xml
                if (element.contains("http://schemas.microsoft.com/WebPart/v2"))
                {
                    wp = new WebPartV2(element);
                    if (wp.type.contains("TitleBarWebPart")) wp = new TitleBarWebPart((WebPartV2)wp);
                    else
                    if (wp.type.contains("ListFormWebPart")) wp = new ListFormWebPart((WebPartV2)wp);
                }
                else
                if (element.contains("http://schemas.microsoft.com/WebPart/v3"))
                {
                    wp = new WebPartV3(element, html);
                    if (wp.type.contains("XsltListViewWebPart")) wp = new WebListIdReader((WebPartV3)wp);
                    else
                    if (wp.type.contains("DataFormWebPart")) wp = new DataFormWebPart((WebPartV3)wp);
                    else
                    if (wp.type.contains("InfoPath") && wp.type.contains("BrowserFormWebPart")) wp = new InfoPathWebPart((WebPartV3)wp);
                }
                else wp = new WebPartV3(element, html);
                list.add(wp);
            }

            // sort over zone id and zone index
            List list1 = new LinkedList();
            // convert zone index
            TreeMap sortmap = new TreeMap();
            for (Iterator iterator1 = list.iterator(); iterator1.hasNext();)
            {
                WebPartInfo wp = (WebPartInfo)iterator1.next();
                if (wp.zoneId == null || "".equals(wp.zoneId))
                {
                    list1.add(wp);
                    continue;
                }
                if (wp.zoneIndex == null || "".equals(wp.zoneIndex))
                {
                    list1.add(wp);
                } else
                {
                    String key = wp.zoneId + "_";
                    // For zone "Main" and index "7" the key is "Main_0007", which sorts before
                    // "Main_0012". An index longer than four characters throws, and a part whose
                    // key matches an earlier one replaces it in the map.
                    if (wp.zoneIndex.length() == 1) key = key + "000";
                    else
                    if (wp.zoneIndex.length() == 2) key = key + "00";
                    else
                    if (wp.zoneIndex.length() == 3) key = key + "0";
                    else
                    if (wp.zoneIndex.length() > 4) throw new Exception("Un-expected web zone index length: " + wp.zoneIndex);
                    key = key + wp.zoneIndex;
                    sortmap.put(key, wp);
                }
            }
            list1.addAll(sortmap.values());
            return list1;
        }
        catch (Throwable e)
        {
            throw sneakyThrow(e);
        }
    }

    public String toString()
    {
        try
        {
            String ret = "";
            int number = 1;
            WebPartInfo wp;
            // The concatenation sits in the loop update, so it runs after each body assigns wp,
            // giving one line per part numbered from 1.
            for (Iterator iterator = getWebParts().iterator(); iterator.hasNext(); ret = ret + "@WebPart " + number++ + ": wid=" + wp.webPartId + ", iid=" + wp.instanceId + ", zid=" + wp.zoneId + ", zidx=" + wp.zoneIndex + ", xml=" + wp.xml + "\n")
            {
                wp = (WebPartInfo)iterator.next();
            }

            return ret;
        }
        catch (Throwable ex)
        {
            throw new RuntimeException(ex.getMessage());
        }
    }

    // rethrows the original throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased at run time, so the throwable passes through unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
