/*
 * Holds one login's name, password, password history, isImc flag and UI parameters on top of
 * SystemSession, and resolves that login's role. Every constructor chains to the four-argument
 * form. The no-argument form uses an empty name and password, and the shorter forms supply a new
 * PasswordHistory or false for isImc.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;

public class LoginUser extends SystemSession
{ 
  private String name;
  private String pwd;
  private PasswordHistory passwordHistory;
  private boolean isImc;
  
  /**
   * -1 until something assigns it; getLoginTime returns it as is.
   */
  private long loginTime = -1;
  
  private UiParam uiParam = null;

  public LoginUser()
  { 
    this("", "");
  }

  public LoginUser(String name, String pwd)
  {
    this(name, pwd, new PasswordHistory());
  }
  
  public LoginUser(String name, String pwd, boolean isImc)
  {
    this(name, pwd, new PasswordHistory(), isImc);
  }

  public LoginUser(String name, String pwd, PasswordHistory passwordHistory)
  {
	  this(name, pwd, passwordHistory, false);
  }
  
  public LoginUser(String name, String pwd, PasswordHistory passwordHistory, boolean isImc)
  {
    this.name = name;
    this.pwd = pwd;
    this.passwordHistory = passwordHistory;
    this.isImc = isImc;
  }

	public  String getUsrRole()
	{
		// A missing or empty name or password gives no role, without consulting the configuration.
		if (name == null || "".equals(name))
		{
			return null;
		}
		
		if (pwd == null || "".equals(pwd))
		{
			return null;
		}
		
	    // The configured system user is checked first, by comparing the hash of the password with
	    // the stored system password. Only when that fails is the users XML searched, and the
	    // matching account's role is returned, or null if there is none.
	    if (name.equals(ServerConfig.getUserGroupValid().getSystemUser()) && StringUtil.hashPwd(pwd).equals(ServerConfig.getUserGroupValid().getSystemPwd()))
	    {
	    	return "admin";
	    }
		
		UserAccount userAccount = ServerConfig.loadUsersXml().getAccessibleUser(name, pwd);
		
		if (userAccount != null)
		{
			return userAccount.getRole();
		}
		
		return null;
	}
	
  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getPwd()
  {
    return pwd;
  }

  public void setPwd(String pwd)
  {
    this.pwd = pwd;
  }
  
  public PasswordHistory getPasswordHistory()
  {
	  return passwordHistory;
  }
  
  public void setPasswordHistory(PasswordHistory passwordHistory)
  {
	  this.passwordHistory = passwordHistory;
  }
  
  public long getLoginTime()
  {
    return loginTime;
  }
  
  public boolean getIsImc()
  {
	  return isImc;
  }
  
  public void setUiParam(UiParam uiParam)
  {
	  this.uiParam = uiParam;
  }
  
  public UiParam getUiParam()
  {
	  return this.uiParam;
  }
}
