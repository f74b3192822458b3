/*
 * Holds a server's connection settings as strings, plus the time and result of the last connection
 * test. Display getters turn the raw time and result into page text through Util and Resource. The
 * result lookup reads the static EditServerConfigForm.request, so that request must be set before
 * the page calls it.
 */
package com.ixdaria.obs.www.system.config;

import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.Util;

public class EditServerConfigForm$ServerBean
{
	private String url;
	private String authUser;
	private String authPwd;
	private String oldAuthPwd;
	private long smtpTestConnTime;
	private String smtpTestConnResult;
	private String port;
	private String protocol;
	private boolean secureProtocol;
	private boolean auth;
	
	public EditServerConfigForm$ServerBean()
	{
		// The default is empty strings, a test time of -1 and both flags false. The arguments
		// follow the constructor's order, in which port and protocol come before the test time.
		this("", "", "", "", "", "", -1, "", false, false);
	}

	/**
	 * The parameter order differs from the field order: port and protocol come fifth and sixth.
	 */
	public EditServerConfigForm$ServerBean(String url, String authUser, String authPwd, String oldAuthPwd, String port, String protocol, long smtpTestConnTime, String smtpTestConnResult, boolean secureProtocol, boolean auth)
	{
		this.url = url;
		this.authUser = authUser;
		this.authPwd = authPwd;
		this.oldAuthPwd = oldAuthPwd;
		this.smtpTestConnTime = smtpTestConnTime;
		this.smtpTestConnResult = smtpTestConnResult;
		this.port = port;
		this.protocol = protocol;
		this.secureProtocol = secureProtocol;
		this.auth = auth;
	}


	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getAuthUser()
	{
		return authUser;
	}

	public void setAuthUser(String authUser)
	{
		this.authUser = authUser;
	}

	public String getAuthPwd()
	{
		return authPwd;
	}

	public void setAuthPwd(String authPwd)
	{
		this.authPwd = authPwd;
	}

	public String getOldAuthPwd()
	{
		return oldAuthPwd;
	}

	public void setOldAuthPwd(String oldAuthPwd)
	{
		this.oldAuthPwd = oldAuthPwd;
	}

	public String getFomattedSmtpTestConnTime()
	{
		// Any value above -1, including 0, is formatted. The default -1, or anything lower, gives
		// an empty string.
		if (smtpTestConnTime > -1)
		  return Util.getFormattedTimestamp(smtpTestConnTime);
		else
			return "";
	}

	public String getSmtpTestConnTime()
	{
		// Returns the time as text, for example -1 as "-1", while the setter takes a long.
		return Long.toString(smtpTestConnTime);
	}
	
	public void setSmtpTestConnTime(long smtpTestConnTime)
	{
		this.smtpTestConnTime = smtpTestConnTime;
	}

	public String getSmtpTestConnResult()
	{
		return smtpTestConnResult;
	}

	public String getDisplaySmtpTestConnResult()
	{
		// A null or empty result gives "" without a lookup. Otherwise the stored result is used as
		// a message key for the current request.
		if (smtpTestConnResult == null || "".equals(smtpTestConnResult))
		{
			return "";
		}
		else
		{
		  return Resource.getMessage(EditServerConfigForm.request, smtpTestConnResult);
		}
	}

	public void setSmtpTestConnResult(String smtpTestConnResult)
	{
		this.smtpTestConnResult = smtpTestConnResult;
	}

	public String getPort()
	{
		return port;
	}

	public void setPort(String port)
	{
		this.port = port;
	}
	
	public String getProtocol()
	{
		return protocol;
	}

	public void setProtocol(String protocol)
	{
		this.protocol = protocol;
	}

	/**
	 * The boolean getters use the get prefix rather than is.
	 */
	public boolean getSecureProtocol()
	{
		return secureProtocol;
	}

	public void setSecureProtocol(boolean secureProtocol)
	{
		this.secureProtocol = secureProtocol;
	}
	
	public boolean getAuth()
	{
		return auth;
	}
	
	public void setAuth(boolean auth)
	{
		this.auth = auth;
	}
}
