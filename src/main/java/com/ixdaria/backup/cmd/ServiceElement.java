/*
 * Models the Service element and builds the default "Catalina" service. It adds, in this order,
 * the HTTPS executor and connector, the NAS executor and connector (null when not on a NAS), and
 * the engine. getConnector returns the Connector child that KeyStoreManager uses for port and
 * keystore settings.
 */
package com.ixdaria.backup.cmd;

public class ServiceElement extends XmlElement2
{
  public ServiceElement()
  {
    this("");
  }

  public ServiceElement(String name)
  {
    super("Service", 1);
    this.setName(name);
  }

  @Override
  public String getName()
  {
    return this.getAttribute("name");
  }

  public void setName(String name)
  {
    this.setAttribute("name", name);
  }

  public HttpConnectorElement getConnector()
  {
    return (HttpConnectorElement) this.getChild("Connector");
  }

  public static XmlElement2 createDefaultService()
  {
    ServiceElement service = new ServiceElement("Catalina");
    // executor
    service.addChild(ExecutorElement.createHttpsExecutor());
    // connector
    service.addChild(HttpConnectorElement.createHttpsConnector());
    // executor - nas
    service.addChild(ExecutorElement.createNasExecutor());
    // connector - nas
    service.addChild(HttpConnectorElement.createNasConnector());
    // engine
    service.addChild(EngineElement.createEngine());
    return service;
  }
}
