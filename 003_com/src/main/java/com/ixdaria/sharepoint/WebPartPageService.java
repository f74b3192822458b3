/*
 * Fetches a page through the WebPartPages SOAP service and wraps it in a page template.
 * getWebPartPage posts a GetWebPartPage envelope, trims the reply to its envelope and decodes the
 * GetWebPartPageResult text as HTML. It then probes the wiki, web part and standard templates in
 * that order. A second GetWebPartProperties2 call attaches the shared web part properties when it
 * succeeds. Non-.aspx URLs, and HTML that no template accepts, yield null.
 */
package com.ixdaria.sharepoint;

import lombok.SneakyThrows;

public class WebPartPageService
{
  private static String servicePath = "_vti_bin/WebPartPages.asmx";
  private static String soapPrefix = "s";
  private static String soapNamespace = "http://schemas.xmlsoap.org/soap/envelope/";
  private static String xsiPrefix = "i";
  private static String xsiNamespace = "http://www.w3.org/2001/XMLSchema-instance";
  private static String dataPrefix = "d";
  private static String xmlSchemaNamespace = "http://www.w3.org/2001/XMLSchema";
  
  /**
   * Posts body to the service path under siteUrl as text/xml with the given SOAP action and
   * returns the text the handler collected; the body is logged under the caller's tag only when
   * debug is enabled.
   */
  private static String sendRequest(SharePointHttpClient client, String siteUrl, String body, String soapAction, DebugLogger logger, String tag)
    throws SharePointException
  {
    ResponseTextHandler handler = new ResponseTextHandler();
    if (logger.isDebugEnabled()) {
      logger.debug(tag, "siteUrl: " + siteUrl + ", requestUrl: " + servicePath + ", requestBody: " + body);
    }
    client.execute(siteUrl, "POST", servicePath, body, soapAction, ContentTypes.TEXT_XML, logger, handler);
    return handler.getText();
  }
  
  // cuts any content outside the SOAP envelope
  @SneakyThrows
  private static String extractEnvelope(String response)
  {
    // A null response throws. Trimming happens only when the start tag is found after position 0
    // and the closing tag comes after it; otherwise the text is returned unchanged.
    if (response == null) {
      throw new Exception("Null response");
    }
    String startTag = "<" + soapPrefix + ":Envelope";
    String endTag = "</" + soapPrefix + ":Envelope>";
    int start = response.indexOf(startTag);
    int end = response.lastIndexOf(endTag);
    if ((start > 0) && (end > start)) {
      response = response.substring(start, end + endTag.length());
    }
    return response;
  }
  
  private static String buildEnvelope(String method, String content)
  {
    // Wraps content in a SOAP envelope that declares the s, i and d prefixes, with method as the
    // body element in the webpartpages namespace.
    return "<?xml version=\"1.0\" encoding=\"utf-8\"?><" + soapPrefix + ":Envelope xmlns:" + soapPrefix + "=\"" + soapNamespace + "\" xmlns:" + xsiPrefix
      + "=\"" + xsiNamespace + "\" xmlns:" + dataPrefix + "=\"" + xmlSchemaNamespace + "\"><" + soapPrefix + ":Body><" + method
      + " xmlns=\"http://microsoft.com/sharepoint/webpartpages\">" + content + "</" + method + "></" + soapPrefix + ":Body></"
      + soapPrefix + ":Envelope>";
  }
  
  private static String buildElement(String name, String value)
  {
    String start = "<" + name;
    // A null or empty value gives a self-closing element such as <documentName />; behavior with
    // Version3 gives <behavior>Version3</behavior>. Values are inserted as given, so callers
    // encode them first.
    if ((value != null) && (!"".equals(value)))
    {
      String open = start + ">" + value + "</";
      return open + name + ">";
    }
    return start + " />";
  }
  
  private static String getSoapAction(String method)
  {
    return "http://microsoft.com/sharepoint/webpartpages/" + method;
  }
  
  public static boolean isAspxPage(String url)
  {
    // The test ignores case, so Home.ASPX counts.
    return url.toLowerCase().endsWith(".aspx");
  }
  
  private static String encode(String value)
  {
    return XmlTextCodec.encode(value);
  }
  
  @SneakyThrows
  public static WebPartPageBase getWebPartPage(SharePointHttpClient client, String siteUrl, String pageUrl, ServiceOption context)
  {
    if (!isAspxPage(pageUrl)) {
      return null;
    }
    // The page URL is XML-encoded before it goes into the element.
    String response = extractEnvelope(sendRequest(client, siteUrl, buildEnvelope("GetWebPartPage", buildElement("documentName", encode(pageUrl)) + buildElement("behavior", "Version3")),
      getSoapAction("GetWebPartPage"), context.getLogger(), "getWebPartPageA"));
    XmlTextReader textReader = new XmlTextReader(new ElementPathSearch(new String[] { "GetWebPartPageResult" }));
    XmlTransformer.transform(response, new XmlAction[] { textReader }, null);
    if (!textReader.isMatched()) {
      throw new Exception("Fail to parse html info");
    }
    String html = XmlTextCodec.decode(textReader.getText());
    Object page = null;
    WebPartPageBase template;
    try
    {
      // Each check throws on a mismatch; the first one that passes picks the template, and when
      // all three fail no page is returned.
      WikiPageTemplate.checkTemplate(html);
      template = new WikiPageTemplate();
    }
    catch (Throwable wikiError)
    {
      try
      {
        WebPartPageTemplate.checkTemplate(html);
        template = new WebPartPageTemplate();
      }
      catch (Throwable webPartError)
      {
        try
        {
          StandardPageTemplate.checkTemplate(html);
          template = new StandardPageTemplate();
        }
        catch (Throwable standardError)
        {
          return null;
        }
      }
    }
    SerializableRawStringEntity htmlText = new SerializableRawStringEntity();
    htmlText.setText(context.getMode(), html);
    template.setPageContent(htmlText);
    // Any failure while fetching properties is swallowed, so the template is returned without web
    // part properties.
    try
    {
      String properties = extractEnvelope(sendRequest(client, siteUrl,
        buildEnvelope("GetWebPartProperties2",
        buildElement("pageUrl", encode(pageUrl)) + buildElement("storage", "Shared") + buildElement("behavior", "Version3")),
        getSoapAction("GetWebPartProperties2"), context.getLogger(), "getWebPartPageB"));
      SerializableRawStringEntity propertiesText = new SerializableRawStringEntity();
      propertiesText.setText(context.getMode(), properties);
      template.setWebPartProperties(propertiesText);
    }
    catch (Throwable e) {}
    return template;
  }
}
