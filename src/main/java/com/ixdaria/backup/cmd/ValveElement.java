/*
 * Models a Valve element and builds the access log valve that each default context receives.
 */
package com.ixdaria.backup.cmd;

public class ValveElement extends XmlElement2
{

  public ValveElement()
  {
    this("", "", "", "", "");
  }

  public ValveElement(String className, String directory, String prefix, String suffix, String pattern)
  {
    super("Valve", 5);
    this.setClassName(className);
    this.setDirectory(directory);
    this.setPrefix(prefix);
    this.setSuffix(suffix);
    this.setPattern(pattern);
  }

  public void setClassName(String className)
  {
    this.setAttribute("className", className);
  }

  public void setDirectory(String dir)
  {
    this.setAttribute("directory", dir);
  }

  public void setPrefix(String prefix)
  {
    this.setAttribute("prefix", prefix);
  }

  public void setSuffix(String suffix)
  {
    this.setAttribute("suffix", suffix);
  }

  public void setPattern(String pattern)
  {
    this.setAttribute("pattern", pattern);
  }

  /**
   * The file prefix is the context name plus "_access", so "ROOT" gives "ROOT_access" with suffix
   * ".log". The directory is the literal text "${tc.log.path}", and the pattern is Tomcat's
   * "common" log format.
   */
  public static XmlElement2 createAccessLogValve(String context)
  {
    return new ValveElement("org.apache.catalina.valves.AccessLogValve", "${tc.log.path}", context.concat("_access"), ".log", "common");
  }

}
