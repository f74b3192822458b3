/*
 * Holds the attributes every Connector element shares, writing scheme, port, address and protocol
 * through setAttribute when it is built. HttpConnectorElement builds on it. The port value is what
 * ServerElement.merge matches connectors by, and what KeyStoreManager reads and rewrites.
 */
package com.ixdaria.backup.cmd;

public abstract class AbstractConnector extends XmlElement2
{
  public AbstractConnector(String schema, String port, String address, String protocol)
  {
    super("Connector", 2);
    this.setScheme(schema);
    this.setPort(port);
    this.setAddress(address);
    this.setProtocol(protocol);
  }

  public void setScheme(String scheme)
  {
    this.setAttribute("scheme", scheme);
  }

  public void setPort(String port)
  {
    this.setAttribute("port", port);
  }

  public String getPort()
  {
    return this.getAttribute("port");
  }

  public void setAddress(String address)
  {
    this.setAttribute("address", address);
  }

  public void setProtocol(String protocol)
  {
    this.setAttribute("protocol", protocol);
  }
}
