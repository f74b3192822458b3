// Written for this build: the web console logon form bean; members from its callers (cbs.Logon, the logon_jsp class of the same part).
package com.ixdaria.cbs;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * The login name and password posted to /cbs/Logon.do, the chosen language, and the error flags
 * Logon sets for the page to show (no such user, wrong password, locked, suspended, access
 * denied, server stopped, licence failure, unreadable settings file).
 */
public class LogonForm extends ActionForm
{
	private static final long serialVersionUID = 1L;

	/** Which kind of account logged on; decides the success forward (Logon.getSuccessForwardMapping). */
	public static enum Type
	{
		ADMINISTRATOR_LOGIN,
		USER_LOGIN;
	}

	private String systemLoginName = "";
	private String systemPassword = "";
	private String language = "";

	private boolean accessDenied = false;
	private boolean enableLockUser = false;
	private boolean incorrectPassword = false;
	private boolean licenseFailure = false;
	private boolean noSuchUser = false;
	private boolean serverStopped = false;
	private boolean suspendedUser = false;
	private boolean userLocked = false;
	private boolean xmlParseFailed = false;
	private String xmlFilePath = "";
	private boolean sysHomeBrokenLink = false;
	private String sysHomeWithBrokenLink = "";

	/** Clears every error flag and message before a new logon attempt. */
	public void resetError()
	{
		accessDenied = false;
		enableLockUser = false;
		incorrectPassword = false;
		licenseFailure = false;
		noSuchUser = false;
		serverStopped = false;
		suspendedUser = false;
		userLocked = false;
		xmlParseFailed = false;
		xmlFilePath = "";
		sysHomeBrokenLink = false;
		sysHomeWithBrokenLink = "";
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		resetError();
	}

	/** True when any error flag is set (the page then shows its error banner). */
	public boolean isHasErrMsg()
	{
		return accessDenied || incorrectPassword || licenseFailure || noSuchUser || serverStopped || suspendedUser || userLocked
			|| xmlParseFailed || sysHomeBrokenLink;
	}

	public String getSystemLoginName()
	{
		return systemLoginName;
	}

	public void setSystemLoginName(String systemLoginName)
	{
		this.systemLoginName = systemLoginName != null ? systemLoginName.trim() : "";
	}

	public String getSystemPassword()
	{
		return systemPassword;
	}

	public void setSystemPassword(String systemPassword)
	{
		this.systemPassword = systemPassword != null ? systemPassword : "";
	}

	public String getLanguage()
	{
		return language;
	}

	public void setLanguage(String language)
	{
		this.language = language != null ? language : "";
	}

	public boolean isAccessDenied()
	{
		return accessDenied;
	}

	public void setAccessDenied(boolean accessDenied)
	{
		this.accessDenied = accessDenied;
	}

	public boolean isEnableLockUser()
	{
		return enableLockUser;
	}

	public void setEnableLockUser(boolean enableLockUser)
	{
		this.enableLockUser = enableLockUser;
	}

	public boolean isIncorrectPassword()
	{
		return incorrectPassword;
	}

	public void setIncorrectPassword(boolean incorrectPassword)
	{
		this.incorrectPassword = incorrectPassword;
	}

	public boolean isLicenseFailure()
	{
		return licenseFailure;
	}

	public void setLicenseFailure(boolean licenseFailure)
	{
		this.licenseFailure = licenseFailure;
	}

	public boolean isNoSuchUser()
	{
		return noSuchUser;
	}

	public void setNoSuchUser(boolean noSuchUser)
	{
		this.noSuchUser = noSuchUser;
	}

	public boolean isServerStopped()
	{
		return serverStopped;
	}

	public void setServerStopped(boolean serverStopped)
	{
		this.serverStopped = serverStopped;
	}

	public boolean isSuspendedUser()
	{
		return suspendedUser;
	}

	public void setSuspendedUser(boolean suspendedUser)
	{
		this.suspendedUser = suspendedUser;
	}

	public boolean isUserLocked()
	{
		return userLocked;
	}

	public void setUserLocked(boolean userLocked)
	{
		this.userLocked = userLocked;
	}

	public boolean isXmlParseFailed()
	{
		return xmlParseFailed;
	}

	public void setXmlParseFailed(boolean xmlParseFailed)
	{
		this.xmlParseFailed = xmlParseFailed;
	}

	public String getXmlFilePath()
	{
		return xmlFilePath;
	}

	public void setXmlFilePath(String xmlFilePath)
	{
		this.xmlFilePath = xmlFilePath != null ? xmlFilePath : "";
	}

	public boolean isSysHomeBrokenLink()
	{
		return sysHomeBrokenLink;
	}

	public void setSysHomeBrokenLink(boolean sysHomeBrokenLink)
	{
		this.sysHomeBrokenLink = sysHomeBrokenLink;
	}

	/** The system home path whose link is broken, shown in the page's message. */
	public String getSysHomeWithBrokenLink()
	{
		return sysHomeWithBrokenLink;
	}

	public void setSysHomeWithBrokenLink(String sysHomeWithBrokenLink)
	{
		this.sysHomeWithBrokenLink = sysHomeWithBrokenLink != null ? sysHomeWithBrokenLink : "";
		this.sysHomeBrokenLink = this.sysHomeWithBrokenLink.length() > 0;
	}
}
