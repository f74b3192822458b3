/*
 * Loads server settings from a parsed DOM tree of the server's XML config file into fields, and
 * hands them out through getters. parseRoot passes the root element to parseSettings, which runs
 * one parse step per tag in a fixed order. Each step reads the sibling elements it recognises and
 * returns the next sibling, which becomes the next step's input. Fields keep their initial
 * defaults when a tag or attribute is absent. The list fields are only ever appended to, so
 * parsing twice into one instance repeats their entries. A few getters fill in path defaults from
 * ServerContext's home directory when they are called.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.core.Constant;
import com.ixdaria.obs.core.InitFileException;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$SMTP;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$AutoUserHomeBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class ServerConfig
{
	private String adminUser = "system";

	/**
	 * Field initialisers run in declaration order, so this hashes the default admin name declared
	 * just above. If it were moved above adminUser, hashPwd would be given null.
	 */
	private String adminPasswordHash = StringUtil.hashPwd(adminUser);

	/**
	 * This default holds only until the root element is parsed: parseCoreAttributes sets "N" when
	 * the hashed-pwd attribute is missing or empty.
	 */
	private String hashedPwdFlag = "Y";

	private String hostName = "";

	private boolean v442FileSystem = false;

	private MailAddress reportSender = new MailAddress();

	private String systemHome = "system";

	private String serverName = "";

	private String sysReportLanguage = "en";

	private boolean copyPermission = true;

	private List<String> userHomes = new ArrayList<String>(5);

	private List<MailServer> smtpServers = new ArrayList<MailServer>(5);

	private List<MailAddress> adminContacts = new ArrayList<MailAddress>(5);

	private List<MailAddress> adminBccContacts = new ArrayList<MailAddress>(5);

	private boolean proxyUsed = false;

	private String proxyType = "";

	private String proxyHost = "";

	private String proxyPort = "";

	private String proxyUsername = "";

	private String proxyPassword = "";

	private List<EditServerConfigForm$AutoUserHomeBean> autoUserHomes = new ArrayList<EditServerConfigForm$AutoUserHomeBean>(5);

	private List<String> languages = new ArrayList<String>();

	private boolean copyMovedFiles = true;

	private boolean singleLevelAccess = false;

	private boolean enableLockUser = true;

	private String timeFormat = "";

	private String dateFormat = "";

	private boolean welcomeEmailWithPw = false;

	private boolean welcomeEmailSend = true;

	private List<String> repUsers = new EntryList<String>(String.CASE_INSENSITIVE_ORDER);

	private boolean repAllEnabled = true;

	private boolean repNewApiUser = true;

	private boolean repNewLdapUser = true;

	private boolean repNewTrialUser = true;

	private boolean repNewWebUser = true;

	private String systemSurveyMonth = "0000-00";

	private String configRecoveryPath = "";

	private String configRecoveryMode = "auto";

	private List<String> excludedUsers = new ArrayList<String>(0);

	private boolean debugMode = false;

	private List<EditConfigBean.SnmpTrapRecvBean> snmpTrapReceivers = new ArrayList<EditConfigBean.SnmpTrapRecvBean>(5);

	private String snmpPort = "161";

	private String snmpCommunity = "";

	private boolean snmpEnabled = false;

	private String snmpStartIp = "";

	private String snmpEndIp = "";

	private boolean snmpSendTrapOnce = true;

	private int maxMemory = 80;

	private int maxCpu = 80;

	private int maxSysHomeSpaceUsed = 80;

	private int maxPolicyHomeSpaceUsed = 80;

	private int maxUserHomeSpaceUsed = 80;

	private boolean ldapEnabled = false;

	private String ldapDomainName = "*";

	private String ldapDomainController = "";

	private String ldapHost = "";

	private String ldapSearchBase = "";

	private boolean ldapDeleteUser = false;

	/**
	 * Holds 30 until an ldap-delete-user-days attribute is read; parsed values outside 0..90 are
	 * stored as 90.
	 */
	private int ldapDeleteUserDays = 30;

	private boolean ldapDisableUser = false;

	private int ldapDisableUserDays = 30;

	private boolean rdrEnabled = false;

	private String rdrProtocol = "http";

	/**
	 * The RDR fields stay null, and the port stays 0, until an rdr-setting element supplies the
	 * matching attribute.
	 */
	private String rdrHost;

	private int rdrPort;

	private String rdrLoginName;

	private String rdrPassword;

	private String rdrClientHost;

	private boolean eventLogEnabled = false;

	private String eventLogName;

	private boolean fbsEnabled = false;

	private String fbsProtocol = "http";

	private String fbsHost;

	private int fbsPort;

	private String fbsLoginName;

	private String fbsPassword;

	/**
	 * The literal "policy" is a marker for "not resolved yet". parsePolicyHome replaces it with an
	 * absolute path, and getPolicyHome replaces it lazily when no policy-home element was read.
	 */
	private String policyHome = "policy";

	public boolean isCopyMovedFiles()
	{
		return copyMovedFiles;
	}

	public List<EditServerConfigForm$AutoUserHomeBean> getAutoUserHomes()
	{
		return autoUserHomes;
	}

	public boolean isProxyUsed()
	{
		return proxyUsed;
	}

	public String getProxyHost()
	{
		return proxyHost;
	}

	public String getProxyPort()
	{
		return proxyPort;
	}

	public String getProxyUsername()
	{
		return proxyUsername;
	}

	public String getProxyPassword()
	{
		return proxyPassword;
	}

	public boolean isLdapEnabled()
	{
		return ldapEnabled;
	}

	public String getLdapDomainName()
	{
		return ldapDomainName;
	}

	public String getLdapDomainController()
	{
		return ldapDomainController;
	}

	public String getLdapHost()
	{
		return ldapHost;
	}

	public String getLdapSearchBase()
	{
		return ldapSearchBase;
	}

	public boolean isLdapDeleteUser()
	{
		return ldapDeleteUser;
	}

	public int getLdapDeleteUserDays()
	{
		return ldapDeleteUserDays;
	}

	public boolean isLdapDisableUser()
	{
		return ldapDisableUser;
	}

	public int getLdapDisableUserDays()
	{
		return ldapDisableUserDays;
	}

	public boolean isRdrEnabled()
	{
		return rdrEnabled;
	}

	public String getRdrProtocol()
	{
		return rdrProtocol;
	}

	public String getRdrHost()
	{
		return rdrHost;
	}

	public int getRdrPort()
	{
		return rdrPort;
	}

	public String getRdrLoginName()
	{
		return rdrLoginName;
	}

	public String getRdrPassword()
	{
		return rdrPassword;
	}

	public boolean isEventLogEnabled()
	{
		return eventLogEnabled;
	}
	
	public String getEventLogName()
	{
		return eventLogName;
	}

	public boolean isFbsEnabled()
	{
		return fbsEnabled;
	}

	public String getFbsProtocol()
	{
		return fbsProtocol;
	}

	public String getFbsHost()
	{
		return fbsHost;
	}

	public int getFbsPort()
	{
		return fbsPort;
	}

	public String getFbsLoginName()
	{
		return fbsLoginName;
	}

	public String getFbsPassword()
	{
		return fbsPassword;
	}

	public String getPolicyHome()
	{
		// The field is overwritten on the first call, so later calls return the stored absolute
		// path. This fallback is relative to the OBS home directory, not to the system home that
		// parsePolicyHome uses. For example, home /opt/obs gives /opt/obs/policy.
		if ("policy".equals(policyHome)) policyHome = new File(ServerContext.getObsHomeDir(), "policy").getAbsolutePath();
		return policyHome;
	}

	public final String getAdminUser()
	{
		return adminUser;
	}

	public final String getAdminPasswordHash()
	{
		return adminPasswordHash;
	}

	public final String getHashedPwdFlag()
	{
		return hashedPwdFlag;
	}

	public final String getHostName()
	{
		return hostName;
	}

	public final boolean isV442FileSystem()
	{
		return v442FileSystem;
	}

	public final void setV442FileSystem(boolean v442FileSystem)
	{
		this.v442FileSystem = v442FileSystem;
	}

	public final String getSysReportLanguage()
	{
		return sysReportLanguage;
	}

	public final void setSysReportLanguage(String sysReportLanguage)
	{
		this.sysReportLanguage = sysReportLanguage;
	}

	public boolean isCopyPermission()
	{
		return copyPermission;
	}

	public final MailAddress getReportSender()
	{
		return reportSender;
	}

	public final String getSystemHome()
	{
		return systemHome;
	}

	/**
	 * Returns the field itself, so callers that change the list change this config.
	 */
	public final List<String> getUserHomes()
	{
		return userHomes;
	}

	/**
	 * The user homes of the settings that stand as directories now (a home on a missing or
	 * unmounted drive is left out). The v7 support commands (ExtractBackupFileHeaders,
	 * ListBackupFile, ListBackupFileIndex) look for a user's backup sets under each of them.
	 */
	public List<String> getValidUserHomeDirs()
	{
		// A new list is built on each call, so the result reflects the directories as they stand
		// now and keeps the order of userHomes.
		List<String> dirs = new ArrayList<String>();
		for (String path : userHomes)
		{
			if (new File(path).isDirectory())
			{
				dirs.add(path);
			}
		}
		return dirs;
	}

	public final List<MailServer> getSmtpServers()
	{
		return smtpServers;
	}

	public final List<MailAddress> getAdminContacts()
	{
		return adminContacts;
	}

	public final List<String> getLanguages()
	{
		return languages;
	}

	/** The languages the web console shows (the config's language list). */
	public final List<String> getShownLanguages()
	{
		return getLanguages();
	}


	public final boolean isWelcomeEmailWithPw()
	{
		return welcomeEmailWithPw;
	}

	public final boolean isWelcomeEmailSend()
	{
		return welcomeEmailSend;
	}

	public final List<String> getRepUsers()
	{
		return repUsers;
	}

	public boolean isRepAllEnabled()
	{
		return repAllEnabled;
	}

	public boolean isRepNewApiUser()
	{
		return repNewApiUser;
	}

	public boolean isRepNewLdapUser()
	{
		return repNewLdapUser;
	}

	public boolean isRepNewTrialUser()
	{
		return repNewTrialUser;
	}

	public boolean isRepNewWebUser()
	{
		return repNewWebUser;
	}

	public boolean isSingleLevelAccess()
	{
		return singleLevelAccess;
	}

	public boolean isEnableLockUser()
	{
		return enableLockUser;
	}

	public String getTimeFormat()
	{
		return timeFormat;
	}

	public String getDateFormat()
	{
		return dateFormat;
	}

	public String getSystemSurveyMonth()
	{
		return systemSurveyMonth;
	}

	public String getConfigRecoveryPath()
	{
		// An empty path is not stored back; the default is built on every call. For example, home
		// /opt/obs gives /opt/obs followed by the separator and "dr".
		if ("".equals(configRecoveryPath)) return ServerContext.getObsHomeDir().getAbsolutePath() + File.separator + "dr";
		return configRecoveryPath;
	}

	public String getConfigRecoveryMode()
	{
		return configRecoveryMode;
	}

	public List<EditConfigBean.SnmpTrapRecvBean> getSnmpTrapReceivers()
	{
		return snmpTrapReceivers;
	}

	public String getSnmpPort()
	{
		return snmpPort;
	}

	public String getSnmpCommunity()
	{
		return snmpCommunity;
	}

	public boolean isSnmpEnabled()
	{
		return snmpEnabled;
	}

	public String getSnmpStartIp()
	{
		return snmpStartIp;
	}

	public String getSnmpEndIp()
	{
		return snmpEndIp;
	}

	public void parseRoot(Node rootNode) throws InitFileException
	{
		// The folder that holds the init file becomes homeDir, so relative system and user home
		// paths resolve against the config file's own folder.
		parseSettings(ServerContext.initFile.getParentFile(), rootNode);
	}

	/**
	 * parseRoot under its v7 name, as the v7 support commands call it while reading obs.xml; they
	 * declare the cbs InitFileException, so a parse failure is handed on as one.
	 */
	public void loadFromXml(Node rootNode) throws com.ixdaria.cbs.InitFileException
	{
		try
		{
			parseRoot(rootNode);
		}
		catch (InitFileException e)
		{
			// Only the message of the caught exception is carried into the new one.
			throw new com.ixdaria.cbs.InitFileException(e.getMessage());
		}
	}

	/**
	 * The walk compares each sibling's node name directly, so the tree is expected to hold element
	 * siblings only; a whitespace text node between elements would match no step. The steps that
	 * read the report sender, languages, proxy, LDAP and RDR move one sibling forward even when
	 * the current node is not theirs, so each of those positions is expected to hold its tag. The
	 * steps from the welcome email onward move forward only on a match, so their tags may be left
	 * out.
	 */
	public void parseSettings(File homeDir, Node node) throws InitFileException
	{
		String nodeName = node.getNodeName();

		// Both values stay zero. They reach the user-home and trial-home steps as the starting
		// total size and quota sum shown in each home's bean.
		long quotaSum = 0;
		long rPerSize = 0;
		FileSystemStat fsStat = null;
		try
		{
			// Any failure here, including an Error, is printed and leaves fsStat null. With fsStat
			// null, user homes are neither created nor measured, and trial homes keep their sizes.
			fsStat = FileSystemStat.getInstance();
		}
		catch (Throwable throwable)
		{
			throwable.printStackTrace();
		}

		// A root element with any other name returns at once and leaves every field at its
		// default, with no exception.
		if ("system-parameters".equals(nodeName))
		{
			parseCoreAttributes(node);
			node = node.getFirstChild();
		}
		else return; // system-parameters tag is not found

		// The system home must be parsed before the policy home, because relative policy paths are
		// resolved against systemHome.
		node = parseSystemHome(homeDir, node);

		node = parseUserHomes(homeDir, node, fsStat, rPerSize, quotaSum);

		node = parsePolicyHome(node);

		node = parseSmtpServers(node);

		node = parseReportSender(node);

		node = parseAdminContacts(node);

		node = parseAdminBccContacts(node);

		node = parseLanguages(node);

		node = parseProxySetting(node);

		node = parseTrialHomes(node, fsStat, rPerSize, quotaSum);

		node = parseLdapSetting(node);

		node = parseRdrSetting(node);
		
		// This step returns nothing and leaves node on the event-log element. parseFbsSetting is
		// the step that moves past it.
		parseEventLogSetting(node);

		node = parseFbsSetting(node);

		node = parseWelcomeEmail(node);

		node = parseDateTimeFormat(node);

		node = parseRepAllUsr(node);

		node = parseRepUsers(node);

		node = parseSystemSurveyReport(node);

		node = parseConfigRecovery(node);

		node = parseSnmpTrapReceivers(node);

		node = parseSnmpAgent(node);
	}

	private void parseCoreAttributes(Node node)
	{
		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null)
		{
			return;
		}

		// The user, password and hostname attributes are required: getNamedItem returns null for a
		// missing attribute, and the getNodeValue call then throws a NullPointerException.
		adminUser = (attributes.getNamedItem("user")).getNodeValue();
		adminPasswordHash = (attributes.getNamedItem("password")).getNodeValue();

		Node attr = attributes.getNamedItem("hashed-pwd");
		if (attr == null)
		{
			hashedPwdFlag = "N";
		}
		else
		{
			hashedPwdFlag = attr.getNodeValue();

			if (hashedPwdFlag == null || "".equals(hashedPwdFlag))
			{
				hashedPwdFlag = "N";
			}
		}

		hostName = (attributes.getNamedItem("hostname")).getNodeValue();

		attr = attributes.getNamedItem("v442FileSystem");
		if (attr != null)
		{
			// Any value other than exactly "true" gives false, so "TRUE" or "yes" turns the flag
			// off.
			setV442FileSystem("true".equals(attr.getNodeValue()));
		}

		attr = attributes.getNamedItem("sysReportLanguage");
		if (attr != null)
		{
			setSysReportLanguage(attr.getNodeValue());
		}

		// Each flag here changes only on one exact value. copy-permission, copy-moved-files and
		// enable-lock-user turn off only on "false", and single-level-access turns on only on
		// "true"; any other text leaves the default.
		if (attributes.getNamedItem("copy-permission") != null && "false".equals(attributes.getNamedItem("copy-permission").getNodeValue()))
		{
			copyPermission = false;
		}

		if (attributes.getNamedItem("copy-moved-files") != null && "false".equals(attributes.getNamedItem("copy-moved-files").getNodeValue()))
		{
			copyMovedFiles = false;
		}

		if (attributes.getNamedItem("single-level-access") != null && "true".equals(attributes.getNamedItem("single-level-access").getNodeValue()))
		{
			singleLevelAccess = true;
		}

		if (attributes.getNamedItem("enable-lock-user") != null && "false".equals(attributes.getNamedItem("enable-lock-user").getNodeValue()))
		{
			enableLockUser = false;
		}
	}

	private Node parseSystemHome(File homeDir, Node node) throws InitFileException
	{
		// The first child of system-parameters must be system-home. A missing or misplaced element
		// stops the whole parse with InitFileException.
		if (node == null || !"system-home".equals(node.getNodeName()))
		{
			throw new InitFileException("system-home tag not found!");
		}

  		NamedNodeMap attributes = node.getAttributes();
		if (attributes == null)
		{
			return node.getNextSibling();
		}

		systemHome = (attributes.getNamedItem("path")).getNodeValue();

		if (systemHome != null && !"".equals(systemHome))
		{
			if (Constant.IS_WINDOWS)
			{
				// On Windows a path counts as absolute when it starts with two backslashes (a UNC
				// share) or has a colon at index 1, as in "D:\data". Anything else is joined to
				// homeDir: "sys" under C:\obs\conf becomes C:\obs\conf\sys.
				if (!systemHome.startsWith("\\\\") && (systemHome.length() < 2 || systemHome.charAt(1) != ':'))
				{
					systemHome = new File(homeDir, systemHome).getAbsolutePath();
				}
			}
			else
			{
				if (!systemHome.startsWith("/"))
				{
					systemHome = new File(homeDir, systemHome).getAbsolutePath();
				}
			}
		}
		else
		{
			// An empty path attribute falls back to a "system" folder beside the config file.
			systemHome = new File(homeDir, "system").getAbsolutePath();
		}

		systemHome = FileUtil.collapsePath(systemHome);

		if (Constant.IS_WINDOWS)
		{
			if (!systemHome.startsWith("\\\\"))
			{
				try
				{
					// Share paths skip canonicalisation. If getCanonicalPath fails, the stack
					// trace is printed and the collapsed path is kept.
					systemHome = new File(systemHome).getCanonicalPath();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}

		return node.getNextSibling();
	}

	private Node parseUserHomes(File homeDir, Node node, FileSystemStat fsStat, long tSize, long rPerSize)
	{
		boolean firstHome = true;

		// Consecutive user-home elements are read in document order, and each one is appended to
		// userHomes and autoUserHomes at the same position.
		while (node != null && "user-home".equals(node.getNodeName()))
		{
			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
  			String path = (attributes.getNamedItem("path")).getNodeValue();
  			if (path != null && !"".equals(path))
  			{
  				if (Constant.IS_WINDOWS)
  				{
  					if (!path.startsWith("\\\\") && path.charAt(1) != ':')
  					{
  						path = new File(homeDir, path).getAbsolutePath();
  					}
  				}
  				else
  				{
  					if (!path.startsWith("/"))
  					{
  						path = new File(homeDir, path).getAbsolutePath();
  					}
  				}
  			}
  			else
  			{
  				// An empty path attribute falls back to a "user" folder beside the config file.
  				path = new File(homeDir, "user").getAbsolutePath();
  			}

  			path = FileUtil.collapsePath(path);

  			if (Constant.IS_WINDOWS)
  			{
  				if (!path.startsWith("\\\\"))
  				{
  					try
  					{
  						path = new File(path).getCanonicalPath();
  					}
  					catch (Exception e)
  					{
  						e.printStackTrace();
  					}
  				}
  			}

  			userHomes.add(path);

  			if (fsStat != null)
  			{
  				File f = new File(path);

  				try
  				{
  					// The home directory is created only when fsStat could be obtained. A failure
  					// is logged and does not stop the parse.
  					if (!f.exists())
  					{
  						f.mkdirs();
  					}
  				}
  				catch (Exception e)
  				{
  					// Output goes to stdout while ServerContext has no system logger, and to that
  					// logger once one exists. The same pattern is used by the other parse steps.
  					if (ServerContext.getSystemLogger() == null)
  					{
  						System.out.println("Cannot create user home directory " + path + ", Reason = " + e.getMessage());
  					}
  					else
  					{
  						ServerContext.getSystemLogger().error("Cannot create user home directory " + path, e);
  					}
  				}

  				try
  				{
  					// tSize is not reset for each home. If this call fails, the bean is given the
  					// size read for the previous home, or the starting zero for the first home.
  					tSize = fsStat.getTotalSpace(path);
  				}
  				catch (Exception e)
  				{
  					if (ServerContext.getSystemLogger() == null)
  					{
  						System.out.println("Cannot get QPS Ratio , Reason = " + e.getMessage());
  					}
  					else
  					{
  						ServerContext.getSystemLogger().error("Cannot get QPS Ratio", e);
  					}
  				}
  			}

  			// The first home gets the quota text "Unlimited" and every later one gets "0". A
  			// matching TRIAL_HOMES element can overwrite either value in parseTrialHomes.
  			if (firstHome)
  			{
  				autoUserHomes.add(new EditServerConfigForm$AutoUserHomeBean(path, "Unlimited", SizeFormatter.formatSize(tSize), SizeFormatter.formatSize(rPerSize), 0.0F, false, "", ""));
  				firstHome = false;
  			}
  			else
  			{
  				autoUserHomes.add(new EditServerConfigForm$AutoUserHomeBean(path, "0", SizeFormatter.formatSize(tSize), SizeFormatter.formatSize(rPerSize), 0.0F, false, "", ""));
  			}
			}
			node = node.getNextSibling();
		}

		return node;
	}

	private Node parsePolicyHome(Node node)
	{
		// If several policy-home elements follow one another, each one overwrites policyHome, so
		// the last one wins.
		while (node != null && "policy-home".equals(node.getNodeName()))
		{
			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
  			policyHome = (attributes.getNamedItem("path")).getNodeValue();

  			if (policyHome != null && !"".equals(policyHome))
  			{
  				if (Constant.IS_WINDOWS)
  				{
  					if (!policyHome.startsWith("\\\\") && policyHome.charAt(1) != ':')
  					{
  						// Unlike the system and user homes, a relative policy path is joined to
  						// the resolved system home, not to the config folder: "pol" under
  						// /data/system becomes /data/system/pol.
  						policyHome = new File(systemHome, policyHome).getAbsolutePath();
  					}
  				}
  				else
  				{
  					if (!policyHome.startsWith("/"))
  					{
  						policyHome = new File(systemHome, policyHome).getAbsolutePath();
  					}
  				}
  			}
  			else
  			{
  				policyHome = new File(systemHome, "policy").getAbsolutePath();
  			}

  			policyHome = FileUtil.collapsePath(policyHome);

  			if (Constant.IS_WINDOWS)
  			{
  				if (!policyHome.startsWith("\\\\"))
  				{
  					try
  					{
  						policyHome = new File(policyHome).getCanonicalPath();
  					}
  					catch (Exception e)
  					{
  						e.printStackTrace();
  					}
  				}
  			}
			}
			node = node.getNextSibling();
		}

		return node;
	}

	private Node parseSmtpServers(Node node)
	{
		while (node != null && "smtp-server".equals(node.getNodeName()))
		{
			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
  			// The name attribute is required. user and password default to empty strings when
  			// absent.
  			String name = (attributes.getNamedItem("name")).getNodeValue();
  			String user = (attributes.getNamedItem("user")) == null ? "" : (attributes.getNamedItem("user")).getNodeValue();
  			String pwd = (attributes.getNamedItem("password")) == null ? "" : (attributes.getNamedItem("password")).getNodeValue();
  			String hashed = "false";

  			if (attributes.getNamedItem("hashed-password") != null)
  			{
  				hashed = (attributes.getNamedItem("hashed-password")).getNodeValue();
  			}

  			// Only a hashed-password value of exactly "true" sends the stored text through
  			// unscramblePwd. If that throws StringIndexOutOfBoundsException, the error is logged
  			// and the stored text is kept as the password.
  			if ("true".equals(hashed))
  			{
  				try
  				{
  					pwd = StringUtil.unscramblePwd(pwd);
  				}
  				catch (StringIndexOutOfBoundsException e)
  				{
  					if (ServerContext.getSystemLogger() == null)
  					{
  						System.out.println("Fail to decrypt password of SMTP server " + name + " Reason = " + e.getMessage());
  					}
  					else
  					{
  						ServerContext.getSystemLogger().error("Fail to decrypt password of SMTP server '" + name + "'", e);
  					}
  				}
  			}
  			// The SMTP form object is stored in a MailServer list, so the type is assignable to
  			// MailServer.
  			smtpServers.add(new EditServerConfigForm$SMTP(name, user, pwd, -1L, ""));
			}
			node = node.getNextSibling();
		}

		return node;
	}

	private Node parseReportSender(Node node)
	{
		if (node != null && "report-sender".equals(node.getNodeName()))
		{
			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
  			// Both name and email are required; a missing one throws a NullPointerException.
  			String name = (attributes.getNamedItem("name")).getNodeValue();
  			String email = (attributes.getNamedItem("email")).getNodeValue();

  			reportSender = new MailAddress(name, email);
			}
		}

		// The return moves past the current node whether or not it was a report-sender element.
		return (node != null) ? node.getNextSibling() : node;
	}

	private Node parseAdminContacts(Node node)
	{
		// Every consecutive admin-contact element is appended in document order.
		while (node != null && "admin-contact".equals(node.getNodeName()))
		{
			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
  			String name = (attributes.getNamedItem("name")).getNodeValue();
  			String email = (attributes.getNamedItem("email")).getNodeValue();

  			MailAddress ma = new MailAddress(name, email);
  			adminContacts.add(ma);
			}
			node = node.getNextSibling();
		}

		return node;
	}

	private Node parseAdminBccContacts(Node node)
	{
		// Unlike admin-contact, this is an if rather than a loop: at most one admin-bcc-contact is
		// read, and a second one is passed on to the language step.
		if (node != null && "admin-bcc-contact".equals(node.getNodeName()))
		{
			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
  			String name = (attributes.getNamedItem("name")).getNodeValue();
  			String email = (attributes.getNamedItem("email")).getNodeValue();

  			MailAddress ma = new MailAddress(name, email);
  			adminBccContacts.add(ma);
			}
			node = node.getNextSibling();
		}

		return node;
	}

	private Node parseLanguages(Node node)
	{
		if (node != null && "language".equals(node.getNodeName()))
		{
			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
  			// The attribute names checked are the codes that WebResources reports as supported.
  			// The result follows that list's order, not the attribute order in the file.
  			String[] ss = WebResources.getSupportLanguages();

  			for (int i = 0; i < ss.length; i++)
  			{
  				if (attributes.getNamedItem(ss[i]) != null && "true".equals(attributes.getNamedItem(ss[i]).getNodeValue()))
  				{
  					// The two Chinese codes are stored in locale style with an underscore and are
  					// added at most once. Other codes are appended as written, with no duplicate
  					// check.
  					if ("zh-tw".equals(ss[i]))
  					{
  						if (!languages.contains("zh_TW")) languages.add("zh_TW");
  					}
  					else if ("zh-cn".equals(ss[i]))
  					{
  						if (!languages.contains("zh_CN")) languages.add("zh_CN");
  					}
  					else
  						languages.add(ss[i]);
  				}
  			}

  			// Hebrew
  			if (attributes.getNamedItem("he") != null && "true".equals(attributes.getNamedItem("he").getNodeValue()))
  			{
  				// Hebrew is read from a separate "he" attribute and stored as "iw", the code
  				// Java's Locale has long used for Hebrew. For example, en="true" and he="true"
  				// give [en, iw] when "en" is supported.
  				languages.add("iw");
  			}

  			// Thai
  			if (attributes.getNamedItem("th_th") != null && "true".equals(attributes.getNamedItem("th_th").getNodeValue()))
  			{
  				languages.add("th_TH");
  			}
			}
		}

		return (node != null) ? node.getNextSibling() : node;
	}

	private Node parseProxySetting(Node node)
	{
		if (node != null && "proxy-setting".equals(node.getNodeName()))
		{
			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
  			// Proxy use turns on only for exactly "true". Each absent attribute leaves its default
  			// empty string in place.
  			if (attributes.getNamedItem("use-proxy") != null && "true".equals(attributes.getNamedItem("use-proxy").getNodeValue()))
  			{
  				proxyUsed = true;
  			}

  			if (attributes.getNamedItem("type") != null)
  			{
  				proxyType = (attributes.getNamedItem("type")).getNodeValue();
  			}

  			if (attributes.getNamedItem("host") != null)
  			{
  				proxyHost = (attributes.getNamedItem("host")).getNodeValue();
  			}

  			if (attributes.getNamedItem("port") != null)
  			{
  				proxyPort = (attributes.getNamedItem("port")).getNodeValue();
  			}

  			if (attributes.getNamedItem("username") != null)
  			{
  				proxyUsername = (attributes.getNamedItem("username")).getNodeValue();
  			}

  			String pwd = "";
  			if (attributes.getNamedItem("password") != null)
  			{
  				pwd = (attributes.getNamedItem("password")).getNodeValue();
  			}

  			String hashed = "false";
  			if (attributes.getNamedItem("hashed-password") != null)
  			{
  				hashed = (attributes.getNamedItem("hashed-password")).getNodeValue();
  			}

  			// The proxy password follows the same rule as the SMTP one: unscrambled only when
  			// hashed-password is "true", and kept as stored if unscrambling throws.
  			if ("true".equals(hashed))
  			{
  				try
  				{
  					pwd = StringUtil.unscramblePwd(pwd);
  				}
  				catch (StringIndexOutOfBoundsException e)
  				{
  					if (ServerContext.getSystemLogger() == null)
  					{
  						System.out.println("Fail to decrypt proxy password, Reason = " + e.getMessage());
  					}
  					else
  					{
  						ServerContext.getSystemLogger().error("Fail to decrypt proxy password", e);
  					}
  				}
  			}
  			// When the proxy-setting element has attributes, the password is always replaced, with
  			// an empty string if no password attribute is given.
  			proxyPassword = pwd;
			}
		}

		return (node != null) ? node.getNextSibling() : node;
	}

	private Node parseTrialHomes(Node node, FileSystemStat fsStat, long tSize, long rPerSize)
	{
		while (node != null && "TRIAL_HOMES".equals(node.getNodeName()))
		{
			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
  			// HOME is required. It is compared by exact string equality with the resolved
  			// user-home paths, so it must be written in that same absolute, collapsed form to
  			// match.
  			String trialHome = attributes.getNamedItem("HOME").getNodeValue();

  			for (int i = 0; i < autoUserHomes.size(); i++)
  			{
  				EditServerConfigForm$AutoUserHomeBean bean = autoUserHomes.get(i);
  				String userHome = bean.getUserHome();

  				if (userHome.equals(trialHome))
  				{
  					// A missing QUOTA attribute sets the quota to an empty string, replacing the
  					// "Unlimited" or "0" set while reading user homes.
  					bean.setQuota(attributes.getNamedItem("QUOTA") == null ? "" : (attributes.getNamedItem("QUOTA")).getNodeValue());

  					if (fsStat != null)
  					{
  						try
  						{
  							// tSize is zeroed before the read. If getTotalSpace throws, none of
  							// the three setters run, and the bean keeps the size set in
  							// parseUserHomes.
  							tSize = 0;
  							tSize = fsStat.getTotalSpace(userHome);
  							bean.setSize(SizeFormatter.formatSize(tSize));
  							bean.setQuotaSum(SizeFormatter.formatSize(rPerSize));
  							bean.setCurrentRatio(0.0F);
  						}
  						catch (Exception e)
  						{
  							if (ServerContext.getSystemLogger() == null)
  							{
  								System.out.println("Cannot get QPS Ratio, Reason = " + e.getMessage());
  							}
  							else
  							{
  								ServerContext.getSystemLogger().error("Cannot get QPS Ratio", e);
  							}
  						}
  					}
  					// Only the first bean with a matching path is updated.
  					break;
  				}
  			}
			}
			node = node.getNextSibling();
		}

		return node;
	}

	private Node parseLdapSetting(Node node)
	{
		if (node != null && "ldap-setting".equals(node.getNodeName()))
		{
			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
  			// LDAP turns on only for exactly "true". The domain name keeps its "*" default unless
  			// the attribute is given.
  			if (attributes.getNamedItem("enable") != null && "true".equals(attributes.getNamedItem("enable").getNodeValue()))
  			{
  				ldapEnabled = true;
  			}

  			if (attributes.getNamedItem("domain-name") != null)
  			{
  				ldapDomainName = attributes.getNamedItem("domain-name").getNodeValue();
  			}

  			if (attributes.getNamedItem("domain-name-controller") != null)
  			{
  				ldapDomainController = attributes.getNamedItem("domain-name-controller").getNodeValue();
  			}

  			if (attributes.getNamedItem("host") != null)
  			{
  				ldapHost = attributes.getNamedItem("host").getNodeValue();
  			}

  			if (attributes.getNamedItem("enable-ldap-delete-user") != null && "true".equals(attributes.getNamedItem("enable-ldap-delete-user").getNodeValue()))
  			{
  				ldapDeleteUser = true;
  			}

  			if (attributes.getNamedItem("ldap-delete-user-days") != null)
  			{
  				// ldapDeleteUserDays
  				int day = Integer.parseInt(attributes.getNamedItem("ldap-delete-user-days").getNodeValue());
  				// Out-of-range values are clamped to 90, not rejected: 120 gives 90, -1 gives 90,
  				// and 45 is kept.
  				if (day < 0 || day > 90)
  					ldapDeleteUserDays = 90;
  				else
  					ldapDeleteUserDays = day;
  			}

  			if (attributes.getNamedItem("enable-ldap-disable-user") != null && "true".equals(attributes.getNamedItem("enable-ldap-disable-user").getNodeValue()))
  			{
  				ldapDisableUser = true;
  			}

  			if (attributes.getNamedItem("ldap-disable-user-days") != null)
  			{
  				// ldapDisableUserDays
  				int day = Integer.parseInt(attributes.getNamedItem("ldap-disable-user-days").getNodeValue());
  				// The disable-user days follow the same rule as the delete-user days: 0..90 is
  				// kept, anything else becomes 90, and a non-numeric value throws.
  				if (day < 0 || day > 90)
  					ldapDisableUserDays = 90;
  				else
  					ldapDisableUserDays = day;
  			}
			}
		}

		return (node != null) ? node.getNextSibling() : node;
	}

	private Node parseRdrSetting(Node node)
	{
		if (node != null && "rdr-setting".equals(node.getNodeName()))
		{
			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
  			if (attributes.getNamedItem("enable") != null && "true".equals(attributes.getNamedItem("enable").getNodeValue()))
  			{
  				rdrEnabled = true;
  			}

  			if (attributes.getNamedItem("protocol") != null)
  			{
  				rdrProtocol = attributes.getNamedItem("protocol").getNodeValue();
  			}

  			if (attributes.getNamedItem("host") != null)
  			{
  				rdrHost = attributes.getNamedItem("host").getNodeValue();
  			}

  			if (attributes.getNamedItem("port") != null)
  			{
  				try
  				{
  					// A non-numeric port becomes 80. A missing port attribute leaves rdrPort at 0.
  					rdrPort = Integer.parseInt(attributes.getNamedItem("port").getNodeValue());
  				}
  				catch (NumberFormatException ex)
  				{
  					rdrPort = 80;
  				}
  			}

  			if (attributes.getNamedItem("login-name") != null)
  			{
  				rdrLoginName = attributes.getNamedItem("login-name").getNodeValue();
  			}

  			String pwd = "";
  			if (attributes.getNamedItem("password") != null)
  			{
  				pwd = (attributes.getNamedItem("password")).getNodeValue();
  			}

  			String hashed = "false";
  			if (attributes.getNamedItem("hashed-password") != null)
  			{
  				hashed = (attributes.getNamedItem("hashed-password")).getNodeValue();
  			}

  			if ("true".equals(hashed))
  			{
  				try
  				{
  					pwd = StringUtil.unscramblePwd(pwd);
  				}
  				catch (StringIndexOutOfBoundsException e)
  				{
  					if (ServerContext.getSystemLogger() == null)
  					{
  						System.out.println("Fail to decrypt RDR password, Reason = " + e.getMessage());
  					}
  					else
  					{
  						ServerContext.getSystemLogger().error("Fail to decrypt RDR password", e);
  					}
  				}
  			}
  			// When the rdr-setting element has attributes, the password is always replaced, with
  			// an empty string if no password attribute is given.
  			this.rdrPassword = pwd;

  			if (attributes.getNamedItem("client-host") != null)
  			{
  				rdrClientHost = attributes.getNamedItem("client-host").getNodeValue();
  			}
			}
		}

		return (node != null) ? node.getNextSibling() : node;
	}
	
	private void parseEventLogSetting(Node node)
	{
		// This step does not advance; the caller's node still points at the event-log element
		// afterwards.
		if (node != null && "event-log-setting".equals(node.getNodeName()))
		{
			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
				if (attributes.getNamedItem("enable") != null && "true".equals(attributes.getNamedItem("enable").getNodeValue()))
				{
					eventLogEnabled = true;
				}
				
				if (attributes.getNamedItem("event-log-name") != null)
				{
					eventLogName = attributes.getNamedItem("event-log-name").getNodeValue();
				}				
			}
		}
	}

	private Node parseFbsSetting(Node node)
	{
		// The FBS element is looked for only when the root's hostname attribute starts with a
		// fixed prefix. In either case the return moves past the node the caller passed in, which
		// is the event-log slot.
		if (getHostName().startsWith("fbs.vendor.example"))
		{
			// for the next one
			node = (node != null) ? node.getNextSibling() : node;

			if (node != null && "fbs-setting".equals(node.getNodeName()))
			{
				NamedNodeMap attributes = node.getAttributes();
				if (attributes != null)
				{
  				if (attributes.getNamedItem("enable") != null && "true".equals(attributes.getNamedItem("enable").getNodeValue()))
  				{
  					fbsEnabled = true;
  				}

  				if (attributes.getNamedItem("protocol") != null)
  				{
  					fbsProtocol = attributes.getNamedItem("protocol").getNodeValue();
  				}

  				if (attributes.getNamedItem("host") != null)
  				{
  					fbsHost = attributes.getNamedItem("host").getNodeValue();
  				}

  				if (attributes.getNamedItem("port") != null)
  				{
  					try
  					{
  						fbsPort = Integer.parseInt(attributes.getNamedItem("port").getNodeValue());
  					}
  					catch (NumberFormatException ex)
  					{
  						fbsPort = 80;
  					}
  				}

  				if (attributes.getNamedItem("login-name") != null)
  				{
  					fbsLoginName = attributes.getNamedItem("login-name").getNodeValue();
  				}

  				if (attributes.getNamedItem("password") != null)
  				{
  					// Unlike the RDR and proxy passwords, this one has no hashed-password handling
  					// and is stored exactly as written.
  					fbsPassword = attributes.getNamedItem("password").getNodeValue();
  				}
				}
			}
		}

		// In the matching-host case this returns the sibling after the fbs-setting position.
		// Otherwise it returns the sibling after the event-log element.
		return (node != null) ? node.getNextSibling() : node;
	}

	private Node parseWelcomeEmail(Node node)
	{
		// From here on, each step advances only when its own tag is found, so these trailing
		// elements are optional. A missing one leaves the node in place for the next step.
		if (node != null && "WELCOME_EMAIL".equals(node.getNodeName()))
		{
			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
  			if (attributes.getNamedItem("SEND_EMAIL") != null)
  			{
  				// A present attribute sets the flag to true only for exactly "true". An absent one
  				// keeps the defaults: send is on, and including the password is off.
  				welcomeEmailSend = "true".equals(attributes.getNamedItem("SEND_EMAIL").getNodeValue());
  			}

  			if (attributes.getNamedItem("WITH_PW") != null)
  			{
  				welcomeEmailWithPw = "true".equals(attributes.getNamedItem("WITH_PW").getNodeValue());
  			}
			}

			node = node.getNextSibling();
		}

		return node;
	}

	private Node parseDateTimeFormat(Node node)
	{
		if (node != null && "date-time-format".equals(node.getNodeName()))
		{
			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
  			// Both formats are stored as written, with no check; an absent attribute leaves an
  			// empty string.
  			if (attributes.getNamedItem("time-format") != null)
  			{
  				timeFormat = (attributes.getNamedItem("time-format")).getNodeValue();
  			}

  			if (attributes.getNamedItem("date-format") != null)
  			{
  				dateFormat = (attributes.getNamedItem("date-format")).getNodeValue();
  			}
			}
			node = node.getNextSibling();
		}

		return node;
	}

	private Node parseRepAllUsr(Node node)
	{
		if (node != null && "rep-all-usr".equals(node.getNodeName()))
		{
			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
  			if (attributes.getNamedItem("enable") != null)
  			{
  				// Each present flag becomes true only for exactly "true". Absent flags keep their
  				// default of true.
  				repAllEnabled = "true".equals(attributes.getNamedItem("enable").getNodeValue());
  			}

  			if (attributes.getNamedItem("rep-new-api-user") != null)
  			{
  				repNewApiUser = "true".equals(attributes.getNamedItem("rep-new-api-user").getNodeValue());
  			}

  			if (attributes.getNamedItem("rep-new-ldap-user") != null)
  			{
  				repNewLdapUser = "true".equals(attributes.getNamedItem("rep-new-ldap-user").getNodeValue());
  			}

  			if (attributes.getNamedItem("rep-new-trial-user") != null)
  			{
  				repNewTrialUser = "true".equals(attributes.getNamedItem("rep-new-trial-user").getNodeValue());
  			}

  			if (attributes.getNamedItem("rep-new-web-user") != null)
  			{
  				repNewWebUser = "true".equals(attributes.getNamedItem("rep-new-web-user").getNodeValue());
  			}
			}

			node = node.getNextSibling();
		}

		return node;
	}

	private Node parseRepUsers(Node node)
	{
		while (node != null && "rep".equals(node.getNodeName()))
		{
			NamedNodeMap attributes = node.getAttributes();
			// A rep element without a user attribute is skipped, but the loop still continues to
			// its sibling.
			if (attributes != null && attributes.getNamedItem("user") != null)
			{
				String user = attributes.getNamedItem("user").getNodeValue();
				repUsers.add(user);
			}

			node = node.getNextSibling();
		}

		return node;
	}

	private Node parseSystemSurveyReport(Node node)
	{
		if (node != null && "systemsurvey-report".equals(node.getNodeName()))
		{
			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null && attributes.getNamedItem("month") != null)
			{
				// The month text is stored without any format check; an absent attribute keeps the
				// default.
				systemSurveyMonth = attributes.getNamedItem("month").getNodeValue();
			}

			node = node.getNextSibling();
		}

		return node;
	}

	private Node parseConfigRecovery(Node node)
	{
		if (node != null && "configuration-recovery".equals(node.getNodeName()))
		{
			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
				if (attributes.getNamedItem("path") != null)
				{
					// The path is kept as written. Only an empty value makes getConfigRecoveryPath
					// substitute the default folder.
					configRecoveryPath = attributes.getNamedItem("path").getNodeValue();
				}

				if (attributes.getNamedItem("mode") != null)
				{
					configRecoveryMode = attributes.getNamedItem("mode").getNodeValue();
				}
			}

			node = node.getNextSibling();
		}

		return node;
	}

	private Node parseSnmpTrapReceivers(Node node)
	{
		while (node != null && "snmp-trap-receiver".equals(node.getNodeName()))
		{
			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
  			// A receiver with no host attribute is still added, with an empty host. The trap port
  			// defaults to "162", and enable is true only for exactly "true".
  			String host = "";
  			if (attributes.getNamedItem("host") != null)
  			{
  				host = attributes.getNamedItem("host").getNodeValue();
  			}

  			String trapPort = "162";
  			if (attributes.getNamedItem("trap-port") != null)
  			{
  				trapPort = attributes.getNamedItem("trap-port").getNodeValue();
  			}

  			boolean enable = false;
  			if (attributes.getNamedItem("enable") != null && "true".equals(attributes.getNamedItem("enable").getNodeValue()))
  			{
  				enable = true;
  			}
  			snmpTrapReceivers.add(new EditConfigBean.SnmpTrapRecvBean(host, trapPort, enable));
			}

			node = node.getNextSibling();
		}

		return node;
	}

	private Node parseSnmpAgent(Node node)
	{
		if (node != null && "snmp-agent".equals(node.getNodeName()))
		{
			NamedNodeMap attributes = node.getAttributes();
			if (attributes != null)
			{
				// The port is set back to its default before the attribute is read, so a missing
				// port attribute always gives "161".
				snmpPort = "161";
				if (attributes.getNamedItem("port") != null)
				{
					snmpPort = attributes.getNamedItem("port").getNodeValue();
				}

				if (attributes.getNamedItem("community") != null)
				{
					snmpCommunity = attributes.getNamedItem("community").getNodeValue();
				}

				if (attributes.getNamedItem("enable-snmp") != null)
				{
					snmpEnabled = "true".equals(attributes.getNamedItem("enable-snmp").getNodeValue());
				}

				if (attributes.getNamedItem("snmp-start-ip") != null)
				{
					snmpStartIp = attributes.getNamedItem("snmp-start-ip").getNodeValue();
				}

				if (attributes.getNamedItem("snmp-end-ip") != null)
				{
					snmpEndIp = attributes.getNamedItem("snmp-end-ip").getNodeValue();
				}

				if (attributes.getNamedItem("send-trap-once") != null)
				{
					snmpSendTrapOnce = "true".equals(attributes.getNamedItem("send-trap-once").getNodeValue());
				}

				if (attributes.getNamedItem("max-memory") != null)
				{
					try
					{
						// A non-numeric value becomes 80, the same as the default; no range check
						// is applied. The CPU and home-space thresholds below follow the same
						// rule.
						maxMemory = Integer.parseInt(attributes.getNamedItem("max-memory").getNodeValue());
					}
					catch (NumberFormatException ex)
					{
						maxMemory = 80;
					}
				}

				if (attributes.getNamedItem("max-cpu") != null)
				{
					try
					{
						maxCpu = Integer.parseInt(attributes.getNamedItem("max-cpu").getNodeValue());
					}
					catch (NumberFormatException ex)
					{
						maxCpu = 80;
					}
				}

				if (attributes.getNamedItem("max-sys-home-space-used") != null)
				{
					try
					{
						maxSysHomeSpaceUsed = Integer.parseInt(attributes.getNamedItem("max-sys-home-space-used").getNodeValue());
					}
					catch (NumberFormatException ex)
					{
						maxSysHomeSpaceUsed = 80;
					}
				}

				if (attributes.getNamedItem("max-policy-home-space-used") != null)
				{
					try
					{
						maxPolicyHomeSpaceUsed = Integer.parseInt(attributes.getNamedItem("max-policy-home-space-used").getNodeValue());
					}
					catch (NumberFormatException ex)
					{
						maxPolicyHomeSpaceUsed = 80;
					}
				}

				if (attributes.getNamedItem("max-user-home-space-used") != null)
				{
					try
					{
						maxUserHomeSpaceUsed = Integer.parseInt(attributes.getNamedItem("max-user-home-space-used").getNodeValue());
					}
					catch (NumberFormatException ex)
					{
						maxUserHomeSpaceUsed = 80;
					}
				}
			}
			node = node.getNextSibling();
		}

		return node;
	}
}
