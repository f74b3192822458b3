/*
 * Models a lifecycle Listener element by its className. The two-argument constructor also sets the
 * SSLEngine attribute, which the one-argument form leaves unset; ServerElement.createDefaultServer
 * uses it for the APR listener.
 */
package com.ixdaria.backup.cmd;

public class ListenerElement extends XmlElement2
{
  public ListenerElement()
  {
    this("");
  }

  public ListenerElement(String className)
  {
    super("Listener", 1);
    this.setClassName(className);
  }

  public ListenerElement(String className, String sslEngine)
  {
    super("Listener", 1);
    this.setClassName(className);
    this.setSslEngine(sslEngine);
  }

  public void setClassName(String className)
  {
    this.setAttribute("className", className);
  }

  public void setSslEngine(String sslEngine)
  {
    this.setAttribute("SSLEngine", sslEngine);
  }
}
