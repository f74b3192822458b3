package com.renronor.share;

import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import javax.swing.text.html.HTML;

/**
 * Web part page that keeps the raw html of the page and the raw xml of its web parts as attributes, and resolves the
 * web parts from them.
 */

public abstract class WebPartPage2 extends AbstractJsonMapEntity
{

    /**
     * The attribute key for the raw html data of the web part page.
     */
    private final static String k_attr_html = "AttrHtml";

    /**
     * The attribute key for the raw XML data of the web part page.
     */
    private final static String k_attr_xml = "AttrXml";

    /**
     * The raw html data of the page.
     */
    private SerializableRawStringEntity attrHtml;

    /**
     * The raw xml data of the web parts.
     */
    private SerializableRawStringEntity attrXml;


    protected WebPartPage2()
    {

    }


    /**
     * Set the html value.
     *
     * @param v
     *            The value to set.
     */
    public void setAttrHtml(SerializableRawStringEntity v)
    {
        attrHtml = v;
    }


    /**
     * Set the xml value.
     *
     * @param v
     *            The value to set.
     */
    public void setAttrXml(SerializableRawStringEntity v)
    {
        attrXml = v;
    }


    /**
     * Only the html and xml keys are read; any other key is ignored, so an unknown entry leaves
     * both attributes as they were.
     */
    @Override
    protected void loadEntry(EntityOptions context, JsonObjectWrapper entryJson, String keyName)
    {
        if (keyName.equals(k_attr_html))
        {
            SerializableRawStringEntity attrHtml = new SerializableRawStringEntity();
            attrHtml.loadDescriptor(context, entryJson.getString(keyName));
            setAttrHtml(attrHtml);
        }
        else if (keyName.equals(k_attr_xml))
        {
            SerializableRawStringEntity attrXml = new SerializableRawStringEntity();
            attrXml.loadDescriptor(context, entryJson.getString(keyName));
            setAttrXml(attrXml);
        }
    }


    @Override
    public String getDescriptor()
    {
        JsonObjectWrapper wrapper = new JsonObjectWrapper();
        return writeAttributes(wrapper).toString();
    }

    /**
     * An attribute that is null is left out of the json, so loading the descriptor back through
     * loadEntry restores only the attributes that were set.
     */
    protected JsonObjectWrapper writeAttributes(JsonObjectWrapper wrapper)
    {
        if (attrHtml != null)
        {
            wrapper.putString(k_attr_html, attrHtml.getDescriptor());
        }
        if (attrXml != null)
        {
            wrapper.putString(k_attr_xml, attrXml.getDescriptor());
        }

        return wrapper;
    }


    /**
     * Get html value. Return empty if not set.
     */
    protected String getHtmlValue()
    {
        return attrHtml != null ? attrHtml.getRawString() : "";
    }


    /**
     * Get xml value. Return empty if not set.
     */
    protected String getXmlValue()
    {
        return attrXml != null ? attrXml.getRawString() : "";
    }


    // Get the text of the list item element that follows the "vti_setuppath" element in the html
    protected static String firstListItemText(String html)
    {
        // Filter list items only
        HtmlFilter filter = new HtmlFilter();
        filter.addRule(HTML.Tag.LI, new HTML.Attribute[0]);
        // The collector picks the list item right after the one whose text is exactly
        // "vti_setuppath" and nothing after it, so at most one element is collected.
        HtmlTagCollector collector = new HtmlTagCollector(html, filter)
        {

            private boolean sawSetupPath = false;
            private boolean finished = false;

            @Override
            protected boolean shouldCollect(HTML.Tag tag, HtmlElement element)
            {
                if (finished)
                {
                    return false;
                }

                if (sawSetupPath)
                {
                    // This should be the setup path value
                    finished = true;
                    return true;
                }

                // Check if it contains the "vti_setuppath"
                sawSetupPath = element.getText() != null && element.getText().equals("vti_setuppath");
                return false;
            }

        };

        List<HtmlElement> elements = collector.getElements(HTML.Tag.LI);
        // When no list item follows "vti_setuppath" the list is empty and get(0) throws, which
        // callers treat as the template check failing.
        HtmlElement element = elements.get(0);
        return element.getText();
    }


    /**
     * Resolves the web parts from the stored xml and html; parts without a zone id or zone index
     * come first in their original order, then the rest sorted by zone.
     */
    public List<WebPart> getWebParts() throws Exception
    {
        // Get all the web part xml info
        List<String> xmlList = new LinkedList<String>();

        // Return an empty list if no web part xml can be resolved
        try
        {
            // Any parse failure or an xml with no "WebPart" element gives an empty list instead of
            // an error.
            XmlDocumentEditor.editXml(getXmlValue(), new XmlSearchAction[] { new WebPartListCollector(
                                          new XmlElementSearch(new String[] { "WebPart" }), xmlList) }, null);

            if (xmlList.size() == 0)
            {
                throw new Exception();
            }
        }
        catch (Throwable t)
        {
            return new LinkedList<WebPart>();
        }

        // Get html with persisted set up info
        String html = getHtmlValue();

        // Create web part's accordingly
        List<WebPart> partList = new LinkedList<WebPart>();
        for (String xml : xmlList)
        {
            // Get the namespaces of both "WebPart" and "webPart" elements
            AttributeMatcher[] namespaceMatchers = new AttributeMatcher[]
            {
                new AttributeMatcher(new XmlElementSearch(new String[] { "WebPart" }), "xmlns"),
                new AttributeMatcher(new XmlElementSearch(new String[] { "webPart" }), "xmlns") };

            // Both matchers run in one pass over this part's xml; the combined namespaces string
            // is built but not used below.
            XmlDocumentEditor.editXml(xml, namespaceMatchers, null);

            // Combine namespace
            String namespaces = "";
            for (AttributeMatcher namespaceMatcher : namespaceMatchers)
            {
                if (namespaceMatcher.isFound())
                {
                    if (!"".equals(namespaces))
                    {
                        namespaces += " - ";
                    }
                    namespaces += namespaceMatcher.getValue();
                }
            }

            WebPart webPart = null;
            // The schema url inside the xml decides the version; anything that is neither v2 nor
            // v3 is parsed as v3.
            if (xml.contains("http://schemas.microsoft.com/WebPart/v2"))
            {
                webPart = new WebPartV2(xml);

                // Handle title bar web part
                if (webPart.type.contains("TitleBarWebPart"))
                {
                    webPart = new TitleBarWebPart((WebPartV2) webPart);
                }
                else if (webPart.type.contains("ListFormWebPart"))
                {
                    webPart = new ListFormWebPart((WebPartV2) webPart);
                }
            }
            else if (xml.contains("http://schemas.microsoft.com/WebPart/v3"))
            {
                webPart = new WebPartV3(xml, html);
                if (webPart.type.contains("XsltListViewWebPart"))
                {
                    webPart = new XsltListViewWebPart((WebPartV3) webPart);
                }
                else if (webPart.type.contains("DataFormWebPart"))
                {
                    webPart = new DataFormWebPart((WebPartV3) webPart);
                }
                else if (webPart.type.contains("InfoPath")
                    && (webPart.type.contains("BrowserFormWebPart")))
                {
                    webPart = new BrowserFormWebPart((WebPartV3) webPart);
                }
            }
            else
            {
                // Defaulting to use v3
                webPart = new WebPartV3(xml, html);
            }
            partList.add(webPart);
        }

        // Sort on 'ZoneIndex'
        List<WebPart> sortedPartList = new LinkedList<WebPart>();
        TreeMap<String, WebPart> labelToPartMap = new TreeMap<String, WebPart>();
        for (WebPart part : partList)
        {
            // A v3 part whose html lookup failed has a null zone id and takes this path instead of
            // being sorted.
            if (part.zoneId == null || "".equals(part.zoneId))
            {
                // Parts without a zone id keep their order ahead of the sorted ones
                sortedPartList.add(part);
                continue;
            }

            if (part.zoneIndex == null || "".equals(part.zoneIndex))
            {
                // Parts without a zone index keep their order ahead of the sorted ones
                sortedPartList.add(part);
                continue;
            }

            // Using a key scheme like 'ZoneId_ZoneIndex'
            String label = part.zoneId + "_";
            // The zone index is left padded with zeros to four characters so the string order of
            // the TreeMap matches the numeric order, e.g. "Zone1_" + "0007" sorts before "Zone1_"
            // + "0012".
            if (part.zoneIndex.length() == 1)
            {
                label += "000";
            }
            else if (part.zoneIndex.length() == 2)
            {
                label += "00";
            }
            else if (part.zoneIndex.length() == 3)
            {
                label += "0";
            }
            else if (part.zoneIndex.length() > 4)
            {
                throw new Exception("Un-expected web zone index length: " + part.zoneIndex);
            }

            // Two parts with the same zone id and index get a trailing '_' per earlier part, so
            // both are kept in their original order.
            String key = label + part.zoneIndex;
            while (labelToPartMap.containsKey(key))
            {
                key += "_";
            }
            labelToPartMap.put(key, part);
        }
        sortedPartList.addAll(labelToPartMap.values());
        return sortedPartList;
    }


    @Override
    public String toString()
    {
        try
        {
            String s = "";
            int order = 1;
            // Parses the web parts again on every call; a failure is rethrown as a
            // RuntimeException that keeps only the message.
            for (WebPart part : getWebParts())
            {
                s += "@WebPart " + order++ + ": wid=" + part.webPartId + ", iid=" + part.instanceId + ", zid=" + part.zoneId
                        + ", zidx=" + part.zoneIndex + ", xml=" + part.xml + "\n";
            }

            return s;
        }
        catch (Throwable t)
        {
            throw new RuntimeException(t.getMessage());
        }
    }

}
