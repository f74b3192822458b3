/*
 * Describes a web application Context element and builds the default ones. createContext derives
 * the path, reload flag and work directory from one application name and attaches an access log
 * valve named after it. HostElement.createHost calls it once for each application it hosts.
 */
package com.ixdaria.backup.cmd;

public class ContextElement extends XmlElement2
{

  /**
   * Six empty attributes, so a parsed Context starts blank and ServerXmlHandler fills in only what
   * the tag carries.
   */
  public ContextElement()
  {
    this("", "", "", "", "", "");
  }

  public ContextElement(String privileged, String path, String cookies, String reloadable, String crossContext, String workDir)
  {
    super("Context", 3);
    this.setPrivileged(privileged);
    this.setPath(path);
    this.setCookies(cookies);
    this.setReloadable(reloadable);
    this.setCrossContext(crossContext);
    this.setWorkDir(workDir);
  }

  public void setPrivileged(String privileged)
  {
    this.setAttribute("privileged", privileged);
  }

  public void setPath(String path)
  {
    this.setAttribute("path", path);
  }

  public void setCookies(String cookies)
  {
    this.setAttribute("cookies", cookies);
  }

  public void setReloadable(String reloadable)
  {
    this.setAttribute("reloadable", reloadable);
  }

  public void setCrossContext(String crossContext)
  {
    this.setAttribute("crossContext", crossContext);
  }

  public void setWorkDir(String workDir)
  {
    this.setAttribute("workDir", workDir);
  }

  public static XmlElement2 createContext(String path)
  {
    // "ROOT" is the one name mapped to the empty context path and made reloadable. For example
    // "mob" gives path "/mob", reloadable "false", workDir "${tc.work.path}/mob" and valve prefix
    // "mob_access", while "ROOT" gives path "" and reloadable "true".
    boolean root = "ROOT".equals(path);
    ContextElement ctx = new ContextElement("true", root ? "" : "/".concat(path), "true", root ? "true" : "false", "false", "${tc.work.path}/".concat(path));

    // access valve
    ctx.addChild(ValveElement.createAccessLogValve(path));

    return ctx;
  }

}
