package com.ixdaria.sharepoint;

import java.io.Serializable;

public class RoleTypeRef
  implements Serializable
{
  private RoleType roleType;
  private String customValue;
  
  private RoleTypeRef(RoleType roleType)
  {
    this(roleType, null);
  }
  
  private RoleTypeRef(RoleType roleType, String customValue)
  {
    this.roleType = roleType;
    this.customValue = customValue;
  }
  
  public String getValue()
  {
    String str = null;
    if (this.customValue != null)
    {
      str = this.customValue;
    }
    else
    {
      str = this.roleType.value;
    }
    return str;
  }
  
  @Override
  public boolean equals(Object obj)
  {
    boolean bool = false;
    if ((obj instanceof RoleTypeRef))
    {
      RoleTypeRef other = (RoleTypeRef)obj;
      bool = getValue().equals(other.getValue());
    }
    return bool;
  }
  
  @Override
  public int hashCode()
  {
    return getValue().hashCode();
  }
  
  public static RoleTypeRef of(RoleType roleType)
  {
    return new RoleTypeRef(roleType);
  }
  
  /**
   * Same rule as the other refs: no match keeps the input under UNKNOWN, which is never matched
   * directly.
   */
  public static RoleTypeRef parse(String value)
  {
    RoleType[] roleTypes = RoleType.getAll();
    for (int i = 0; i < roleTypes.length; i++)
    {
      RoleType roleType = roleTypes[i];
      if ((roleType.ordinal() != RoleType.UNKNOWN.ordinal()) && (roleType.value.equals(value))) {
        return new RoleTypeRef(roleType);
      }
    }
    return new RoleTypeRef(RoleType.UNKNOWN, value);
  }
}
