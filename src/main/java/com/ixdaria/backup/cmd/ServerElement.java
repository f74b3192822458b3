/*
 * Models the root Server element, builds the complete default server tree, and merges a parsed
 * tree into it. createDefaultServer gives shutdown port 64050 with command "SHUTDOWN", five
 * listeners, the naming resources and one service. KeyStoreManager uses merge to carry a file's
 * values into that default tree, then reaches the connector, SSL host config and certificate
 * through getService.
 */
package com.ixdaria.backup.cmd;

public class ServerElement extends XmlElement2
{
  public ServerElement()
  {
    this("", "");
  }

  public ServerElement(String port, String shutdown)
  {
    // Depth 0 matches the counter ServerXmlHandler starts at for the outermost tag.
    super("Server", 0);
    this.setPort(port);
    this.setShutdown(shutdown);
  }

  public String getPort()
  {
    return this.getAttribute("port");
  }

  public void setPort(String port)
  {
    this.setAttribute("port", port);
  }

  public void setShutdown(String shutdown)
  {
    this.setAttribute("shutdown", shutdown);
  }

  public ServiceElement getService()
  {
    return (ServiceElement) this.getChild("Service");
  }

  /**
   * After the base merge, converts older connector settings. Each Connector of each parsed Service
   * is matched by port to a Connector in this tree's service. Its SSLVerifyClient, SSLProtocol,
   * keystoreFile, keyAlias and keystorePass values are set on the matched connector's
   * SSLHostConfig and Certificate, and those names are removed from the matched connector.
   */
  @Override
  public void merge(XmlElement2 root)
  {
    super.merge(root);
    // Connector
    for (XmlElement2 child : root.getChildren("Service"))
    {
      for (XmlElement2 grandChild : child.getChildren("Connector"))
      {
        String port = grandChild.getAttribute("port");
        // Get corresponding HttpConnector element
        XmlElement2 hcEl2 = null;
        // Only the first connector in this tree with the same port is used; if none matches, hcEl2
        // stays null, the instanceof test fails and the parsed connector is passed over here.
        for (XmlElement2 hce : this.getService().getChildren("Connector"))
        {
          if (port.equals(hce.getAttribute("port")))
          {
            hcEl2 = hce;
            break;
          }
        }
        // HttpConnector element found
        if (hcEl2 instanceof HttpConnectorElement)
        {
          // remove attributes clientAuth and acceptorThreadCount
          hcEl2.removeAttribute("clientAuth");
          hcEl2.removeAttribute("acceptorThreadCount");
          // Get corresponding SSLHostConfig element
          SslHostConfigElement shc = ((HttpConnectorElement) hcEl2).getSslHostConfig();
          // Connectors without an SSLHostConfig, such as the default NAS connector, lose
          // clientAuth and acceptorThreadCount but get no further conversion.
          if (null == shc)
          {
            continue;
          }

          // attribute certificateVerification
          String attr = "SSLVerifyClient";
          String value = grandChild.getAttribute(attr);
          // Example: SSLVerifyClient="false" becomes certificateVerification="none"; any other
          // value, such as "true", is copied unchanged.
          if ("false".equals(value))
          {
            value = "none";
          }
          shc.setCertificateVerification(value);
          hcEl2.removeAttribute(attr);
          // attribute protocols
          attr = "SSLProtocol";
          shc.setProtocols(grandChild.getAttribute(attr));
          hcEl2.removeAttribute(attr);
          // Certificate
          CertificateElement ce = shc.getCertificate();
          attr = "keystoreFile";
          ce.setKeystoreFile(grandChild.getAttribute(attr));
          hcEl2.removeAttribute(attr);
          // attribute keyAlias
          attr = "keyAlias";
          ce.setKeyAlias(grandChild.getAttribute(attr));
          hcEl2.removeAttribute(attr);
          // attribute keystorePass
          attr = "keystorePass";
          ce.setKeystorePassword(grandChild.getAttribute(attr));
          hcEl2.removeAttribute(attr);
        }
      }
    }
  }

  public static XmlElement2 createDefaultServer()
  {
    ServerElement server = new ServerElement("64050", "SHUTDOWN");

    String slshPrefix = "org.apache.catalina.";
    String slshPrefix2 = "org.apache.catalina.core.";

    // Listener
    server.addChild(new ListenerElement(slshPrefix + "startup.VersionLoggerListener"));
    server.addChild(new ListenerElement(slshPrefix2 + "AprLifecycleListener", "on"));
    server.addChild(new ListenerElement(slshPrefix2 + "JreMemoryLeakPreventionListener"));
    server.addChild(new ListenerElement(slshPrefix + "mbeans.GlobalResourcesLifecycleListener"));
    server.addChild(new ListenerElement(slshPrefix2 + "ThreadLocalLeakPreventionListener"));

    // Global Naming Resources
    server.addChild(GlobalNamingResourcesElement.createGlobalNamingResources());

    // Service
    server.addChild(ServiceElement.createDefaultService());

    return server;
  }
}
