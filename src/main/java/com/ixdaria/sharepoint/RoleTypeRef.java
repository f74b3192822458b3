package com.ixdaria.sharepoint;

import java.io.Serializable;

public class RoleTypeRef
  implements Serializable
{
  private RoleType roleType;
  private String customValue;
  
  private RoleTypeRef(RoleType paramRoleType)
  {
    this(paramRoleType, null);
  }
  
  private RoleTypeRef(RoleType paramRoleType, String paramString)
  {
    this.roleType = paramRoleType;
    this.customValue = paramString;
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
  public boolean equals(Object paramObject)
  {
    boolean bool = false;
    if ((paramObject instanceof RoleTypeRef))
    {
      RoleTypeRef localRoleTypeRef = (RoleTypeRef)paramObject;
      bool = getValue().equals(localRoleTypeRef.getValue());
    }
    return bool;
  }
  
  @Override
  public int hashCode()
  {
    return getValue().hashCode();
  }
  
  public static RoleTypeRef of(RoleType paramRoleType)
  {
    return new RoleTypeRef(paramRoleType);
  }
  
  /**
   * Same rule as the other refs: no match keeps the input under UNKNOWN, which is never matched
   * directly.
   */
  public static RoleTypeRef parse(String paramString)
  {
    RoleType[] arrayOfRoleType = RoleType.getAll();
    for (int i = 0; i < arrayOfRoleType.length; i++)
    {
      RoleType localRoleType = arrayOfRoleType[i];
      if ((localRoleType.ordinal() != RoleType.UNKNOWN.ordinal()) && (localRoleType.value.equals(paramString))) {
        return new RoleTypeRef(localRoleType);
      }
    }
    return new RoleTypeRef(RoleType.UNKNOWN, paramString);
  }
}
