/*
 * Fetches a page's web part data from the site's WebPartPages SOAP service and packs it into a
 * WebPartPage2 subtype. fetchWebParts drives the flow. It builds each request with buildElement
 * and buildEnvelope, posts it through sendSoapRequest, and cuts the reply down to the SOAP
 * envelope with unwrapEnvelope. The first call returns the page html, which decides the page
 * subtype. The second returns the web parts' xml, which is stored raw. The static prefix fields
 * are shared by the envelope builder and the unwrapper, so changing soapPrefix changes both what
 * is sent and what is searched for in replies.
 */
package com.renronor.share;

import com.ixdaria.afc.cloud.office365.sharepoint.F;

public class WebPartPagesClient
{

    /**
     * Relative request path passed with siteUrl to spClient.a on both calls.
     */
    private static String PAGE_PATH = "_vti_bin/WebPartPages.asmx";

    private static String soapPrefix = "s";
    private static String soapNamespace = "http://schemas.xmlsoap.org/soap/envelope/";
    private static String xsiPrefix = "i";
    private static String xsiNamespace = "http://www.w3.org/2001/XMLSchema-instance";
    private static String xsdPrefix = "d";
    private static String xsdNamespace = "http://www.w3.org/2001/XMLSchema";


    /**
     * Logs the request only when the callback allows it, then returns whatever body the
     * StringResponse holds after being passed to spClient.a; that is null if nothing was parsed
     * into it.
     */
    private static String sendSoapRequest(F spClient, String siteUrl, String requestBody,
                                          String soapAction, ServiceCallback callback, String entryName)
    {
        StringResponse response = new StringResponse();
        if(callback.isLogEnabled()) {
        	callback.log(entryName, "siteUrl: "+siteUrl+", requestUrl: "+PAGE_PATH+", requestBody: "+requestBody);
        }
        spClient.a(siteUrl, "POST", PAGE_PATH, requestBody, soapAction, SoapVersion.ASMX_SOAP, callback, response);
        return response.getBody();
    }


    private static String unwrapEnvelope(String body) throws Exception
    {
        if (body == null)
        {
            throw new Exception("Null response");
        }

        // Remove possible prefix and postfix before XML parsing
        String envelopeStartTag = "<" + soapPrefix + ":Envelope";
        String envelopeEndTag = "</" + soapPrefix + ":Envelope>";
        // Text is trimmed only when the start tag sits after index 0 and the last end tag follows
        // it, so "junk<s:Envelope ...>...</s:Envelope>tail" becomes just the envelope, while a
        // body that begins with the tag is returned unchanged.
        int prefixIdx = body.indexOf(envelopeStartTag);
        int postfixIdx = body.lastIndexOf(envelopeEndTag);
        if (prefixIdx > 0 && postfixIdx > prefixIdx)
        {
            body = body.substring(prefixIdx, postfixIdx + envelopeEndTag.length());
        }

        return body;
    }


    /**
     * Places the method element, in the webpartpages namespace, inside a SOAP envelope declaring
     * the s, i and d prefixes; body is inserted verbatim, so callers pass ready-made xml.
     */
    private static String buildEnvelope(String method, String body)
    {
        return
        // xml header
        "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
        // envelope start
        "<" + soapPrefix + ":Envelope xmlns:" + soapPrefix + "=\"" + soapNamespace + "\" xmlns:" + xsiPrefix + "=\""
            + xsiNamespace + "\" xmlns:" + xsdPrefix + "=\"" + xsdNamespace + "\">" +
            // envelope body start
            "<" + soapPrefix + ":Body>" +
                // method start
                "<" + method + " xmlns=\"http://microsoft.com/sharepoint/webpartpages\">" +
                    // method body
                    body +
                // method end
                "</" + method + ">" +
            // envelope body end
            "</" + soapPrefix + ":Body>" +
        // envelope end
        "</" + soapPrefix + ":Envelope>";
    }


    /**
     * An absent or empty value gives a self-closing element: ("behavior", "") yields "<behavior
     * />", while ("storage", "Shared") yields "<storage>Shared</storage>".
     */
    private static String buildElement(String key, String value)
    {
        String element = "<" + key;

        if (value == null || "".equals(value))
        {
            element += " />";
        }
        else
        {
            element += ">" + value + "</";
            element += key + ">";
        }

        return element;
    }


    /**
     * Appends the method to the service namespace to form the SOAPAction value.
     */
    private static String soapActionUrl(String method)
    {
        return "http://microsoft.com/sharepoint/webpartpages/" + method;
    }


    /**
     * Compares in lower case, so "Home.ASPX" counts as a page.
     */
    public static boolean isAspxPage(String url)
    {
        url = url.toLowerCase();
        return url.endsWith(".aspx");
    }


    private static String encodeDocumentName(String url)
    {
        // The document name is encoded once
        return OdataEncoder.encodeUrl(url);
    }


    public static WebPartPage2 fetchWebParts(F spClient, String siteUrl, String pageUrl,
                                             ServiceOption option) throws Exception
    {
        // Handle non-supported url
        if (!isAspxPage(pageUrl))
        {
            return null;
        }

        WebPartPage2 webPartPage = null;

        // Handle page information with the 'GetWebPartPage' method of the web part pages service
        String requestBody = buildEnvelope("GetWebPartPage", buildElement("documentName", encodeDocumentName(pageUrl))
                                                             + buildElement("behavior", "Version3"));
        String responseBody = sendSoapRequest(spClient, siteUrl, requestBody, soapActionUrl("GetWebPartPage"), option.getCallback(), "getWebPartPageA");
        responseBody = unwrapEnvelope(responseBody);
        // The page html is the text of the GetWebPartPageResult element; a reply without it ends
        // in an exception.
        TextMatcher pageHtmlMatcher = new TextMatcher(new XmlElementSearch(new String[] { "GetWebPartPageResult" }));
        XmlDocumentEditor.editXml(responseBody, new XmlSearchAction[] { pageHtmlMatcher }, null);

        if (!pageHtmlMatcher.isFound())
        {
            throw new Exception("Fail to parse html info");
        }
        else
        {
            // Unescape the page html
            String html = OdataEncoder.unescapeHtml(pageHtmlMatcher.getText());

            // Detect the page variant from the html
            try
            {
                // The three template checks run in order and signal a mismatch by throwing; the
                // first that returns picks the subtype, and html failing all three gives null
                // rather than an exception.
                WikiPageVariant.verifyTemplate(html);

                // Handle wiki page variable
                webPartPage = new WikiPageVariant();
            }
            catch (Throwable t)
            {
                try
                {
                    WebPartPage.checkTemplateId(html);

                    // Handle web page variable
                    webPartPage = new WebPartPage();
                }
                catch (Throwable t1)
                {
                    try
                    {
                        WebPartFormPage.checkSetupPath(html);

                        // Handle web form page variable
                        webPartPage = new WebPartFormPage();
                    }
                    catch (Throwable t2)
                    {
                        // Pages may be of other format
                        return null;
                    }
                }
            }

            // The html is stored before the second request so the page keeps it even if that
            // request fails.
            SerializableRawStringEntity attrHtml = new SerializableRawStringEntity();
            attrHtml.setRawString(option.getOption(), html);
            webPartPage.setAttrHtml(attrHtml);
        }

        // Handle web part information with the 'GetWebPartProperties2' method
        try
        {
            // Any failure in this request or its unwrapping is swallowed and the page is returned
            // without xml, for which getWebParts yields an empty list.
            requestBody = buildEnvelope("GetWebPartProperties2", buildElement("pageUrl", encodeDocumentName(pageUrl))
                                                                        + buildElement("storage", "Shared")
                                                                        + buildElement("behavior", "Version3"));
            responseBody = sendSoapRequest(spClient, siteUrl, requestBody,
                                                  soapActionUrl("GetWebPartProperties2"), option.getCallback(), "getWebPartPageB");
            responseBody = unwrapEnvelope(responseBody);

            SerializableRawStringEntity xml = new SerializableRawStringEntity();
            xml.setRawString(option.getOption(), responseBody);
            webPartPage.setAttrXml(xml);
        }
        catch (Throwable t)
        {
            // Keep the page without web part xml
        }

        return webPartPage;
    }

}
