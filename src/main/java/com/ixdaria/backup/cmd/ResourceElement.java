/*
 * Models a naming Resource element and builds the default user database resource that
 * GlobalNamingResourcesElement places under the server.
 */
package com.ixdaria.backup.cmd;

public class ResourceElement extends XmlElement2
{
  public ResourceElement()
  {
    this("", "", "", "", "", "");
  }

  public ResourceElement(String name, String auth, String type, String description, String factory, String pathname)
  {
    super("Resource", 2);
    this.setName(name);
    this.setAuth(auth);
    this.setType(type);
    this.setDescription(description);
    this.setFactory(factory);
    this.setPathname(pathname);
  }

  /**
   * Returns the "name" attribute, for example "UserDatabase" for the default resource.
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

  public void setAuth(String auth)
  {
    this.setAttribute("auth", auth);
  }

  public void setType(String type)
  {
    this.setAttribute("type", type);
  }

  public void setDescription(String description)
  {
    this.setAttribute("description", description);
  }

  public void setFactory(String factory)
  {
    this.setAttribute("factory", factory);
  }

  public void setPathname(String pathname)
  {
    this.setAttribute("pathname", pathname);
  }

  public static XmlElement2 createUserDatabase()
  {
    // The pathname "conf/tomcat-users.xml" is relative, not absolute; the type and factory are
    // Tomcat's user database classes that read users from that file.
    return new ResourceElement("UserDatabase", "Container", "org.apache.catalina.UserDatabase", "User database that can be updated and saved", "org.apache.catalina.users.MemoryUserDatabaseFactory", "conf/tomcat-users.xml");
  }
}
