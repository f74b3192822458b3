/*
 * Models the Engine element. createEngine builds the default engine named "Catalina", whose
 * defaultHost "localhost" matches the single host that HostElement.createHost adds as its child.
 */
package com.ixdaria.backup.cmd;

public class EngineElement extends XmlElement2
{
  public EngineElement()
  {
    this("", "");
  }

  public EngineElement(String name, String defaultHost)
  {
    super("Engine", 2);
    this.setName(name);
    this.setDefaultHost(defaultHost);
  }

  /**
   * Reads the "name" attribute, so the result follows whatever name a parsed tag set.
   */
  @Override
  public String getName()
  {
    return this.getAttribute("name");
  }

  public void setName(String name)
  {
    this.setAttribute("name", name);
  }

  public void setDefaultHost(String defaultHost)
  {
    this.setAttribute("defaultHost", defaultHost);
  }

  public static XmlElement2 createEngine()
  {
    EngineElement engine = new EngineElement("Catalina", "localhost");

    // host
    engine.addChild(HostElement.createHost());

    return engine;
  }
}
