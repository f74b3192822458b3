/*
 * Names a group of advertisements by a numeric id, which is taken from the current time in
 * milliseconds when only a name is given.
 */
package com.ixdaria.cbs;

public class AdGroup
{
  long id;
  String name = "";
  
  public AdGroup() {}
  
  public AdGroup(String aName)
  {
    this.id = System.currentTimeMillis();
    this.name = aName;
  }
  
  public AdGroup(long anId, String aName)
  {
    this.id = anId;
    this.name = aName;
  }
  
  public long getId()
  {
    return this.id;
  }
  
  public void setName(String aValue)
  {
    this.name = aValue;
  }
  
  public String getName()
  {
    return this.name;
  }
}
