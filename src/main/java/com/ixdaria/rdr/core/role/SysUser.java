/*
 * Represents a system login account kept as a configuration key: preWrite stores the id, login
 * name, password and role as four string values, and postRead reads them back. The imc flag exists
 * only in memory, since neither method handles it. Equality, hashing and ordering all rest on id
 * alone.
 */
package com.ixdaria.rdr.core.role;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.rdr.core.Config;

import java.util.ArrayList;
import java.util.List;

public class SysUser extends Key implements Comparable
{
  private String id, loginName, password, role;
  private boolean imc;

  public SysUser()
  {
    this("com.ixdaria.rdr.core.role.SysUser");
  }

  protected SysUser(String namespace)
  {
    super(namespace);
  }

  public SysUser(SysUser user)
  {
    // imc is set to false here rather than copied from user.
    this(user.id, user.loginName, user.password, user.role, false);
  }

  public SysUser(String loginName, String password, boolean imc)
  {
    this("", loginName, password, "", imc);
  }

  public SysUser(String sID, String sLoginName, String sPassword, String sRole, boolean imc)
  {
    super("com.ixdaria.rdr.core.role.SysUser");

    id = sID;
    loginName = sLoginName;
    password = sPassword;
    role = sRole;
    this.imc = imc;
  }

  @Override
  public String getID()
  {
    return id;
  }

  @Override
  public void setID(String sID)
  {
    this.id = sID;
  }

  public String getLoginName()
  {
    return loginName;
  }

  public void setLoginName(String sLoginName)
  {
    this.loginName = sLoginName;
  }

  public String getPassword()
  {
    return password;
  }

  public void setPassword(String sPassword)
  {
    this.password = sPassword;
  }

  public String getRole()
  {
    return role;
  }

  public void setRole(String sRole)
  {
    this.role = sRole;
  }

  public boolean getImc()
  {
    return imc;
  }

  /**
   * Use to get authentication for login
   * 
   * @return UserRole - User type
   */
  public String getUserRole()
  {
    String sUserRole = null;
    // A null or empty login name or password returns null without a lookup.
    if ((loginName == null) || ("".equals(loginName)))
    {
      return sUserRole;
    }
    
    if ((password == null) || ("".equals(password)))
    {
      return sUserRole;
    }

    // The lookup receives this object's stored password as is, and a null result leaves the role
    // null.
    SysUser user = Config.getSysUserParam().getSysUser(loginName, password);

    if (user != null)
    {
      sUserRole = user.getRole();
    }
    
    return sUserRole;
  }

  /**
   * Authenticate of a login password again the system user.
   *  
   * @param loginName - Login ID
   * @param password - Password of a system user
   * 
   * @return True - Valid login 
   */
  public boolean authenticate(String loginName, String password)
  {
    // The stored password is compared with the hash of the argument, so it must already hold
    // hashed text; this.loginName and this.password must be non-null.
    String hashPwd = StringUtil.hashPwd(password);
    
    if (this.loginName.equals(loginName) && this.password.equals(hashPwd))
    {
      return true;
    }
    
    return false;
  }

  /**
   * To prepare parameter before writing them to the config
   */
  protected synchronized void preWrite()
  {
    List values = new ArrayList(10);
    values.add(new StringValue("rsv-id", id));
    values.add(new StringValue("rsv-login-name", loginName));
    values.add(new StringValue("rsv-password", password));
    values.add(new StringValue("rsv-role", role));

    // Only these four values are kept after the replacement, so a field left off this list is not
    // stored.
    replaceAllValues(values);
  }
  
  protected void postRead() throws SettingException$InvalidValueTypeExpt
  {
    id = getStringValue("rsv-id");
    loginName = getStringValue("rsv-login-name");
    password = getStringValue("rsv-password");
    role = getStringValue("rsv-role");
  }

  public boolean equals(Object obj)
  {
    // Two users with the same id are equal even if their names, passwords or roles differ, and
    // hashCode uses id too, so hashed collections agree with this.
    return (compareTo(obj) == 0);
  }

  public int hashCode()
  {
    return id == null ? -1 : id.hashCode();
  }

  public int compareTo(Object obj)
  {
    // Any non-SysUser compares as -1, and a null id compares below a non-null one, so ids null and
    // "a" give -1.
    if(!(obj instanceof SysUser))
    {
      return -1;
    }
    
    SysUser su = (SysUser)obj;
    if(id == null)
    {
      return su.id == null ? 0 : -1;
    }
    else
    {
      return id.compareTo(su.id);
    }
  }

  public void validate() throws SettingException
  {
    String namespace = getKeyName();
    // Keys built through the protected constructor pass only if their key name begins with this
    // class name.
    if(!namespace.startsWith("com.ixdaria.rdr.core.role.SysUser"))
    {
      throw new SettingException("Namespace must start with com.ixdaria.rdr.core.role.SysUser");
    }

    // The checks stop at the first null field, and imc is never checked.
    if(id == null)
    {
      throw new SettingException("sID cannot be null");
    }

    if(loginName == null)
    {
      throw new SettingException("sLoginName cannot be null");
    }

    if(password == null)
    {
      throw new SettingException("sPassword cannot be null");
    }

    if(role == null)
    {
      throw new SettingException("sRole cannot be null");
    }
  }
}
