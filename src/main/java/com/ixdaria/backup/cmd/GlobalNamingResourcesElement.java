/*
 * Models the GlobalNamingResources element, which by default holds one child: the user database
 * resource from ResourceElement.createUserDatabase.
 */
package com.ixdaria.backup.cmd;

public class GlobalNamingResourcesElement extends XmlElement2
{
  public GlobalNamingResourcesElement()
  {
    super("GlobalNamingResources", 1);
  }

  public static XmlElement2 createGlobalNamingResources()
  {
    GlobalNamingResourcesElement globalNamingResources = new GlobalNamingResourcesElement();
    globalNamingResources.addChild(ResourceElement.createUserDatabase());
    return globalNamingResources;
  }
}
