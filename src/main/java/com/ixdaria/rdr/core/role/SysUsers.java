package com.ixdaria.rdr.core.role;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.StringValue;

import java.util.ArrayList;
import java.util.List;

/**
 * System user params store all the system users.
 */
public class SysUsers extends Key implements Comparable
{
  private String id;
  
  public SysUsers()
  {
    this("com.ixdaria.rdr.core.role.SysUsers");
  }

  /**
   * Copies only the id; the namespace is reset to the fixed default.
   */
  public SysUsers(SysUsers oSysUsers)
  {
    this(oSysUsers.id);
  }

  public SysUsers(String id)
  {
    super("com.ixdaria.rdr.core.role.SysUsers");
    this.id = id;
  }

  /**
   * To prepare parameter before writing them to the config
   */
  protected synchronized void preWrite()
  {
    List lst = new ArrayList(10);
    
    // The id is the only persisted value.
    lst.add(new StringValue("rsv-id", id));

    replaceAllValues(lst);
  }
  
  protected void postRead() throws SettingException$InvalidValueTypeExpt
  {
    id = getStringValue("rsv-id");
  }

  /**
   * Equality follows compareTo, so two instances with null ids are equal and hashCode gives both
   * -1.
   */
  public boolean equals(Object oObj)
  {
    return (compareTo(oObj) == 0);
  }

  public int hashCode()
  {
    return id == null ? -1 : id.hashCode();
  }

  /**
   * Compare the two object.
   * 
   * @param oObj - Object compare with this object
   * 
   * @return 0 - Same object
   *        -1 - Object is not a SysUsers, or this ID is null while the other is not
   *        otherwise the comparison of the two IDs
   */
  public int compareTo(Object oObj)
  {
    if(!(oObj instanceof SysUsers))
    {
      return -1;
    }
    
    SysUsers oSysUser = (SysUsers)oObj;
    if(id == null)
    {
      return oSysUser.id == null ? 0 : -1;
    }
    else
    {
      // A null id on the other side throws NullPointerException from String.compareTo.
      return id.compareTo(oSysUser.id);
    }
  }

  /**
   * Check do we set the value correctly for the params
   */
  public void validate() throws SettingException
  {
    String namespace = getKeyName();
    // Prefix check, so longer namespaces beginning with this name also pass.
    if(!namespace.startsWith("com.ixdaria.rdr.core.role.SysUsers"))
    {
      throw new SettingException("Namespace must start with com.ixdaria.rdr.core.role.SysUsers");
    }

    if(id == null)
    {
      throw new SettingException("sID cannot be null");
    }
  }
}
