// A request for host login credentials during a restore (007 VmRestoreLogger shows the login dialog with the target's text and sets the credentials); written for this build, in no file.
package com.ixdaria.afc.vmware.attrib;

public class LoginPrompt
{
	private final Object target;
	private String userName = null;
	private String password = null;

	public LoginPrompt(Object target)
	{
		this.target = target;
	}

	public Object getTarget()
	{
		return target;
	}

	public void setCredentials(String userName, String password)
	{
		this.userName = userName;
		this.password = password;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getPassword()
	{
		return password;
	}
}
