/*
 * Models the Host element and builds the default "localhost" host with appBase "webapps".
 * createHost nests a Context for each application under it, each with its own access log valve:
 * always ROOT and mob, and nas only when SystemInfo.isNas holds.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;

public class HostElement extends XmlElement2
{
  public HostElement()
  {
    this("", "", "", "", "");
  }

  public HostElement(String name, String appBase, String deployIgnore, String autoDeploy, String copyXml)
  {
    super("Host", 3);
    this.setName(name);
    this.setAppBase(appBase);
    this.setDeployIgnore(deployIgnore);
    this.setAutoDeploy(autoDeploy);
    this.setCopyXml(copyXml);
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

  public void setAppBase(String appBase)
  {
    this.setAttribute("appBase", appBase);
  }

  public void setDeployIgnore(String deployIgnore)
  {
    this.setAttribute("deployIgnore", deployIgnore);
  }

  public void setAutoDeploy(String autoDeploy)
  {
    this.setAttribute("autoDeploy", autoDeploy);
  }

  /**
   * The attribute is stored as "copyXML"; any getAttribute lookup for it must use that spelling.
   */
  public void setCopyXml(String copyXml)
  {
    this.setAttribute("copyXML", copyXml);
  }

  public static XmlElement2 createHost()
  {
    // deployIgnore is "ROOT" and autoDeploy "false", while the ROOT context is still declared
    // explicitly below.
    HostElement host = new HostElement("localhost", "webapps", "ROOT", "false", "false");
    // context - ROOT
    host.addChild(ContextElement.createContext("ROOT"));
    // context - mob
    host.addChild(ContextElement.createContext("mob"));
    // context - nas
    if(SystemInfo.isNas) host.addChild(ContextElement.createContext("nas"));
    return host;
  }
}
