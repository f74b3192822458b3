/*
 * Models a thread pool Executor element and builds the two default pools. Their names are the
 * executor values the default connectors refer to: the HTTPS pool is always built, and the NAS
 * pool only when SystemInfo.isNas holds.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;

public class ExecutorElement extends XmlElement2
{
  public ExecutorElement()
  {
    this("", "", "", "");
  }

  public ExecutorElement(String name, String namePrefix, String maxThreads, String minSpareThreads)
  {
    super("Executor", 2);
    this.setName(name);
    this.setNamePrefix(namePrefix);
    this.setMaxThreads(maxThreads);
    this.setMinSpareThreads(minSpareThreads);
  }

  /**
   * ServerXmlHandler.skipDuplicate keys executors by this value, so two Executor tags with the
   * same name attribute count as duplicates.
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

  public void setNamePrefix(String namePrefix)
  {
    this.setAttribute("namePrefix", namePrefix);
  }

  public void setMaxThreads(String maxThreads)
  {
    this.setAttribute("maxThreads", maxThreads);
  }

  public void setMinSpareThreads(String minSpareThreads)
  {
    this.setAttribute("minSpareThreads", minSpareThreads);
  }

  public static XmlElement2 createHttpsExecutor()
  {
    return new ExecutorElement("tomcatThreadPoolHttpsPublic", "catalina-https-exec-", "10", "2");
  }

  public static XmlElement2 createNasExecutor()
  {
    // Returns null rather than an element when not on a NAS; ServiceElement.createDefaultService
    // passes the result straight to addChild.
    if (!SystemInfo.isNas) return null;

    return new ExecutorElement("nasThreadPool", "nas-exec-", "20", "1");
  }

}
