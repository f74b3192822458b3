/*
 * Reads the server's system-parameters element from the init file into one object and exposes the
 * result through getters. loadFromXml walks the element's children as a single ordered chain: each
 * private loader checks whether the current sibling has its expected name, stores what it finds in
 * fields, and returns the node the next loader should start from. The children must therefore
 * appear in the order the calls are made. Relative home paths are resolved against the init-file
 * folder or the system home. SMTP, proxy and RDR passwords flagged as hashed go through
 * StringUtil.decrypt, and most fields keep their initializer defaults when an element or attribute
 * is absent.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.mail.MailRecipient;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.system.config.EditConfigBean.SnmpTrapRecvBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm.AutoUserHomeBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm.SMTP;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Collections here are filled by add during loading and are never cleared, so a second loadFromXml
 * on the same instance appends a second copy of homes, servers, contacts, languages and receivers,
 * while scalar fields are simply overwritten. Getters return the collection fields themselves.
 */
public class ServerConfig
{
	private String																user							= "system";
	/**
	 * Initialized from user, which works only because user is declared above and already holds
	 * "system" when this initializer runs; loadUserAttributes later replaces both with the stored
	 * values.
	 */
	private String																password						= StringUtil.encrypt(user); // hashed password
	/**
	 * loadUserAttributes sets "N" when the hashed-pwd attribute is missing or empty, and otherwise
	 * keeps the attribute text as given.
	 */
	private String																hashedPassword					= "Y";
	private String																hostname						= "";
	private boolean																v442FileSystem					= false;
	private MailRecipient														reportSender					= new MailRecipient();
	private String																systemHome						= "system";
	private String																pendingValue					= "";
	private String																language						= "en";
	private boolean																copyPermission					= true;

	/**
	 * Resolved user-home paths, one per user-home element, in document order; userHomeBeans
	 * receives one bean per entry in the same order.
	 */
	private Collection															userHomes						= new ArrayList(5);
	private Collection															smtpServers						= new ArrayList(5);
	private Collection															adminContacts					= new ArrayList(5);
	private Collection															adminBccContacts				= new ArrayList(5);
	private boolean																useProxy						= false;
	private String																proxyType						= "";
	private String																proxyHost						= "";
	private String																proxyPort						= "";
	private String																proxyUsername					= "";
	private String																proxyPassword					= "";

	/**
	 * Beans built in loadUserHomes and later updated in place by loadTrialHomes, which finds them
	 * by comparing their user-home path.
	 */
	private List																userHomeBeans					= new ArrayList(5);
	private Collection															supportedLanguages				= new ArrayList();
	private boolean																copyMovedFiles					= true;
	private boolean																singleLevelAccess				= false;
	private boolean																enableLockUser					= true;

	//Date Time Format
	private String																timeFormat						= "";
	private String																dateFormat						= "";

	//Welcome Email
	private boolean																welcomeEmailWithPassword		= false;
	private boolean																sendWelcomeEmail				= true;

	/**
	 * Filled by loadRepUsers with each rep element's user attribute; the list is built with
	 * String.CASE_INSENSITIVE_ORDER as its comparator.
	 */
	private RepBSetList															repUsers						= new RepBSetList(String.CASE_INSENSITIVE_ORDER);// List of user to get system report
	private boolean																repAllUsers						= true;														// send system report to all users
	private boolean																repNewApiUser					= true;														// send system report to new API users
	private boolean																repNewLdapUser					= true;														// send system report to new LDAP users
	private boolean																repNewTrialUser					= true;														// send system report to new Trial users
	private boolean																repNewWebUser					= true;														// send system report to new WEB users

	/**
	 * Left as "0000-00" unless a systemsurvey-report element supplies a month attribute.
	 */
	private String																surveyMonth						= "0000-00";												//system report month
	/**
	 * Empty text means not configured; getConfigRecoveryPath then derives a folder under the
	 * system home instead of returning this value.
	 */
	private String																configRecoveryPath				= "";														//dr path
	private String																configRecoveryMode				= "auto";													//dr backup setting mode

	private Collection<String>													userNames						= new ArrayList();

	private boolean																reserved						= false;

	private Collection															snmpTrapReceivers				= new ArrayList(5);
	private String																snmpPort						= "161";													// 161
	private String																snmpCommunity					= "";
	private boolean																snmpEnabled						= false;
	private String																snmpStartIp						= "";
	private String																snmpEndIp						= "";

	private boolean																sendTrapOnce					= true;														// by default true
	/**
	 * Thresholds read from the snmp-agent element; loadSnmpAgent puts 80 back when an attribute is
	 * present but not an integer.
	 */
	private int																	maxMemory						= 80;
	private int																	maxCpu							= 80;
	private int																	maxSysHomeSpaceUsed				= 80;
	private int																	maxPolicyHomeSpaceUsed			= 80;
	private int																	maxUserHomeSpaceUsed			= 80;										

	//LDAP
	private boolean																ldapEnabled						= false;
	/**
	 * Stays "*" unless ldap-setting carries a domain-name attribute.
	 */
	private String																ldapDomainName					= "*";
	private String																ldapDomainController			= "";
	private String																ldapHost						= "";
	private String																ldapPassword					= "";
	private boolean																ldapDeleteUser					= false;
	/**
	 * Both day counts start at 30 and, when read, are limited to 0..90 by loadLdapSetting.
	 */
	private int																	ldapDeleteUserDays				= 30;
	private boolean																ldapDisableUser					= false;
	private int																	ldapDisableUserDays				= 30;

	//RDR
	private boolean																rdrEnabled						= false;
	private String																rdrProtocol						= "http";
	/**
	 * RDR host, login and password stay null until an rdr-setting element provides them; rdrPort
	 * stays 0 unless a port attribute is present.
	 */
	private String																rdrHost							= null;
	private int																	rdrPort							= 0;
	private String																rdrLoginName					= null;
	private String																rdrPassword						= null;
	// Event Log
	private boolean																eventLogEnabled					= false;
	private String																eventLogName					= null;

	private String																rdrClientHost					= null;

	//FBS
	private boolean																fbsEnabled						= false;
	private String																fbsProtocol						= "http";
	private String																fbsHost							= null;
	private int																	fbsPort							= 0;
	private String																fbsLoginName					= null;
	private String																fbsPassword						= null;

	/**
	 * The literal "policy" doubles as the not-configured marker: loadPolicyHome overwrites it with
	 * a resolved path when a policy-home element exists, and getPolicyHome replaces it otherwise.
	 */
	private String																policyHome						= "policy";

	public boolean isCopyMovedFiles()
	{
		return copyMovedFiles;
	}
	public List getUserHomeBeans()
	{
		return userHomeBeans;
	}
	public boolean isUseProxy()
	{
		return useProxy;
	}
	public String getProxyHost()
	{
		return proxyHost;
	}
	public String getProxyPort()
	{
		return proxyPort;
	}
	public String getProxyType()
	{
		return proxyType;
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
	public String getLdapPassword()
	{
		return ldapPassword;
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
	public boolean isEventLogEnabled()
	{
		return eventLogEnabled;
	}
	public String getEventLogName()
	{
		return eventLogName;
	}
	public String getRdrLoginName()
	{
		return rdrLoginName;
	}
	public String getRdrPassword()
	{
		return rdrPassword;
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
	public String getPolicyHome() {
		// The resolved default is written back into policyHome, so
		// ServerContext.getSystemHomeDir() is consulted only on the first call while the marker is
		// still present; later calls return the stored absolute path.
		if("policy".equals(this.policyHome)) {
			// not configured, fall back to the default policy folder
			this.policyHome = new File(ServerContext.getSystemHomeDir(), "policy").getAbsolutePath();
		}
		return this.policyHome;
	}
	public final String getUser()
	{
		return user;
	}
	public final String getPassword()
	{
		return password;
	}
	
	public final String getHashedPassword()
	{
		return hashedPassword;
	}
	
	public final String getHostname()
	{
		return hostname;
	}

	public final boolean isV442FileSystem()
	{
		return v442FileSystem;
	}

	public final void setV442FileSystem(boolean v442FileSystem)
	{
		this.v442FileSystem = v442FileSystem;
	}

	public final String getLanguage()
	{
		return this.language;
	}
	public final void setLanguage(String sysLang)
	{
		this.language = sysLang;
	}

	public boolean isCopyPermission()
	{
		return copyPermission;
	}

	public final MailRecipient getReportSender()
	{
		return reportSender;
	}

	public final String getSystemHome()
	{
		return systemHome;
	}

	public final Collection getUserHomes()
	{
		return userHomes;
	}

	public final Collection getSmtpServers()
	{
		return smtpServers;
	}

	public final Collection getAdminContacts()
	{
		return adminContacts;
	}

	public final Collection getSupportedLanguages()
	{
		return supportedLanguages;
	}

	public final boolean isWelcomeEmailWithPassword()
	{
		return welcomeEmailWithPassword;
	}
	public final boolean isSendWelcomeEmail(){
		return sendWelcomeEmail;
	}
	public final RepBSetList getRepUsers(){
		return repUsers;
	}
	public boolean isRepAllUsers(){
		return repAllUsers;
	}
	public boolean isRepNewApiUser(){
		return repNewApiUser;
	}
	public boolean isRepNewLdapUser(){
		return repNewLdapUser;
	}
	public boolean isRepNewTrialUser(){
		return repNewTrialUser;
	}
	public boolean isRepNewWebUser(){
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
	
	public String getSurveyMonth(){
		return surveyMonth;
	}
	
	public String getConfigRecoveryPath(){
		if("".equals(this.configRecoveryPath)){
			// Unlike getPolicyHome, the derived path is not stored, so each call with an empty
			// setting rebuilds it; a system home of /opt/app/system yields /opt/app/system/dr
			// where the separator is "/".
			return ServerContext.getSystemHomeDir().getAbsolutePath()+File.separator+"dr";
		}
		return this.configRecoveryPath;
	}
	public String getConfigRecoveryMode(){
		return this.configRecoveryMode;
	}

	public Collection getSnmpTrapReceivers()
	{
		return this.snmpTrapReceivers;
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
	
	public void loadFromXml(Node node)
	throws InitFileException
	{
		// Uses the folder containing ServerContext.initFile as the base for relative home paths,
		// so ServerContext.initFile must be set before this overload is called.
		loadFromXml(ServerContext.initFile.getParentFile(), node);
	}
	public void loadFromXml(File inifileFolder, Node node)
	throws InitFileException
	{
		String									nodeName					= node.getNodeName();
		Node									nextNode					= null;
		com.ixdaria.ani.fsutil.FileSystemStat		ani							= null;
		long									totalSpace					= 0;
		long									totalQuota					= 0;
		
		try {
			// Any failure to get the file-system statistics helper, errors included, is printed
			// and leaves ani null; the home loaders then skip creating directories and reading
			// sizes, and sizes are formatted from zero.
			ani       = com.ixdaria.ani.fsutil.FileSystemStat.getInstance() ; 
		} catch (Throwable e) {		
			e.printStackTrace();
		}

		// The name check comes after the helper lookup; a node with another name returns without
		// loading anything, and all fields keep their defaults.
		if("system-parameters".equals(nodeName) == false)
			return;
		
		// Root attributes are read first, then the children in a fixed order, each loader starting
		// at the node the previous one returned. Repeatable elements are looped while names match;
		// some optional loaders advance only on a match and others advance one sibling regardless,
		// so the position, not just the name, decides which loader reads an element.
		loadUserAttributes(node);
		nextNode = loadSystemHome(inifileFolder, node.getFirstChild());
		// totalSpace and totalQuota are passed as zero; each loader receives its own copy, so
		// values read inside one loader never reach the next.
		nextNode = loadUserHomes(inifileFolder, nextNode, ani, totalSpace, totalQuota);
		nextNode = loadPolicyHome(nextNode);
		nextNode = loadSmtpServers(nextNode);
		nextNode = loadReportSender(nextNode);
		nextNode = loadAdminContacts(nextNode);
		nextNode = loadAdminBccContacts(nextNode);
		nextNode = loadLanguages(nextNode);
		nextNode = loadProxySetting(nextNode);
		nextNode = loadTrialHomes(nextNode, ani, totalSpace, totalQuota);
		nextNode = loadLdapSetting(nextNode);
		nextNode = loadRdrSetting(nextNode);
		
		// the event log setting does not advance to the next node
		loadEventLogSetting(nextNode);
		
		// The node passed here is the one loadEventLogSetting examined; loadFbsSetting does its
		// own stepping past it.
		nextNode = loadFbsSetting(nextNode);


		nextNode = loadWelcomeEmail(nextNode);
		
		nextNode = loadDateTimeFormat(nextNode);
		
		nextNode = loadRepAllUser(nextNode);
		nextNode = loadRepUsers(nextNode);
		nextNode = loadSurveyReport(nextNode);
		nextNode = loadConfigRecovery(nextNode);
		nextNode = loadSnmpAgent(nextNode);
		nextNode = loadSnmpTrapReceivers(nextNode);
	}
	// load user attributes
	private void loadUserAttributes(Node node)
	{
		NamedNodeMap			nodeMap			= node.getAttributes();
		Node					aNode			= null;

		if(nodeMap == null)
			return;

		// user, password and hostname are read without a presence check, so the root element is
		// expected to carry all three; the attributes below are optional and leave their defaults
		// when missing.
		user				= nodeMap.getNamedItem("user").getNodeValue();
		password			= nodeMap.getNamedItem("password").getNodeValue();

		// Example: no hashed-pwd attribute or hashed-pwd="" gives "N", hashed-pwd="Y" gives "Y";
		// any other text is stored as it is.
		aNode = nodeMap.getNamedItem("hashed-pwd");
		if(aNode == null)
			hashedPassword = "N";
		else
		{
			hashedPassword = aNode.getNodeValue();
			if(hashedPassword == null || "".equals(hashedPassword))
				hashedPassword = "N";
		}

		hostname			= nodeMap.getNamedItem("hostname").getNodeValue();
		
		aNode = nodeMap.getNamedItem("v442FileSystem");
		if(aNode != null)
			setV442FileSystem("true".equals(aNode.getNodeValue()));
		
		aNode = nodeMap.getNamedItem("sysReportLanguage");
		if(aNode != null)
			setLanguage(aNode.getNodeValue());

		// For the three flags that default to true, only the exact text "false" turns them off;
		// any other value, including "FALSE", leaves them true.
		if((aNode = nodeMap.getNamedItem("copy-permission")) != null)
		{
			if("false".equals(nodeMap.getNamedItem("copy-permission").getNodeValue()))
				copyPermission = false;
		}

		if((aNode = nodeMap.getNamedItem("copy-moved-files")) != null)
		{
			if("false".equals(nodeMap.getNamedItem("copy-moved-files").getNodeValue()))
				copyMovedFiles = false;
		}
		
		// The opposite rule applies here: only the exact text "true" turns single-level access on.
		if((aNode = nodeMap.getNamedItem("single-level-access")) != null)
		{
			if("true".equals(nodeMap.getNamedItem("single-level-access").getNodeValue()))
				singleLevelAccess = true;
		}		
		
		if((aNode = nodeMap.getNamedItem("enable-lock-user")) != null)
		{
			if("false".equals(nodeMap.getNamedItem("enable-lock-user").getNodeValue()))
				enableLockUser = false;
		}
	}
	// load system home
	private Node loadSystemHome(File inifileFolder, Node node)
	throws InitFileException
	{
		NamedNodeMap	nodeMap			= null;

		// system-home must be the root's first child; otherwise loading stops with
		// InitFileException before any other child is read, though root attributes have already
		// been stored.
		if(node == null || "system-home".equals(node.getNodeName()) == false)
			throw new InitFileException("system-home tag not found!");

		nodeMap = node.getAttributes();
		if(nodeMap != null)
		{
			// An empty path falls back to a "system" folder inside the init-file folder.
			systemHome					= nodeMap.getNamedItem("path").getNodeValue();
			if(systemHome == null || "".equals(systemHome))
				systemHome = new File(inifileFolder, "system").getAbsolutePath();
			else
			{
				boolean notAbsPath = false;

				// On Windows a path counts as absolute if it starts with two backslashes or has a
				// colon as its second character: "D:\data" stays as is, while "data\sys" becomes
				// data\sys under the init-file folder. Elsewhere only a leading "/" makes it
				// absolute.
				if(CbsConstants.isWindows)
				{
					if(systemHome.startsWith("\\\\") == false)
					{
						// A path shorter than two characters has no drive colon and is relative.
						if(systemHome.length() < 2 || systemHome.charAt(1) != ':')
							notAbsPath = true;
					}
				}
				else
				{
					if(systemHome.startsWith("/") == false)
						notAbsPath = true;
				}

				if(notAbsPath)
					systemHome = new File(inifileFolder, systemHome).getAbsolutePath();
			}

			// After normalizing, non-UNC Windows paths are made canonical with
			// File.getCanonicalPath; if that throws, the stack trace is printed and the normalized
			// path is kept.
			systemHome = PlatformFileUtil.normalizePath(systemHome);
			if(CbsConstants.isWindows)
			{
				if(systemHome.startsWith("\\\\") == false)
				{
					try
					{
						systemHome = new File(systemHome).getCanonicalPath();
					}
					catch(Exception ignored)
					{
						ignored.printStackTrace();
					}
				}
			}
		}

		return node.getNextSibling();
	}
	// load user homes
	private Node loadUserHomes(File inifileFolder, Node node, com.ixdaria.ani.fsutil.FileSystemStat ani, long totalSpace, long totalQuota)
	{
		NamedNodeMap				nodeMap					= null;
		String						path					= null;
		boolean						notAbsPath				= false;
		File						homeFile				= null;
		boolean						isFirst					= true;

		// Consumes every consecutive user-home sibling; the first sibling with another name ends
		// the loop and is returned for loadPolicyHome.
		while(node != null && "user-home".equals(node.getNodeName()))
		{
			nodeMap = node.getAttributes();
			if(nodeMap != null)
			{
				// Same resolution rules as the system home, with an empty path becoming a "user"
				// folder inside the init-file folder; the path attribute is read without a
				// presence check.
				path					= nodeMap.getNamedItem("path").getNodeValue();
				if(path == null || "".equals(path))
					path = new File(inifileFolder, "user").getAbsolutePath();
				else
				{
					notAbsPath = false;

					if(CbsConstants.isWindows)
					{
						if(path.startsWith("\\\\") == false)
						{
							if(path.charAt(1) != ':')
								notAbsPath = true;
						}
					}
					else
					{
						if(path.startsWith("/") == false)
							notAbsPath = true;
					}

					if(notAbsPath)
						path = new File(inifileFolder, path).getAbsolutePath();
				}

				path = PlatformFileUtil.normalizePath(path);
				if(CbsConstants.isWindows)
				{
					if(path.startsWith("\\\\") == false)
					{
						try
						{
							path = new File(path).getCanonicalPath();
						}
						catch(Exception ignored)
						{
							ignored.printStackTrace();
						}
					}
				}
				// The path is added before any directory work, so a home whose directory cannot be
				// created still appears in userHomes and still gets a bean.
				userHomes.add(path);

				// Directory creation and size lookup run only when the statistics helper was
				// obtained; mkdirs is called only for a path that does not exist yet, and
				// exceptions from both steps go to ServerContext's logger, or are printed when
				// none is set.
				if(ani != null)
				{
					homeFile  = new File(path);
					try
				    {
						if (homeFile.exists() == false)
						{
					        homeFile.mkdirs();
						}
				    }
				    catch(Exception e)
				    {
				    	if(ServerContext.getLogger() == null)
							System.out.println("Cannot create user home directory " + path + ", Reason = "+e.getMessage());
						else
							ServerContext.getLogger().error("Cannot create user home directory "+path, e);
				    }

					try
					{
						// totalSpace is not reset per home: when this lookup throws, this home's
						// bean is built with the value left from the previous home, or zero for
						// the first.
						totalSpace = ani.getTotalSpace(path) ;
					}
					catch(Exception e)
					{
						if(ServerContext.getLogger() == null)
							System.out.println("Cannot get QPS Ratio , Reason = "+e.getMessage());
						else
							ServerContext.getLogger().error("Cannot get QPS Ratio", e);
					}

				}
				// Only the first user home gets quota text "Unlimited" and later ones get "0", so
				// three user-home elements give Unlimited, 0, 0. The quota-sum text comes from
				// totalQuota, which this method never changes.
				if(isFirst)
				{
					userHomeBeans.add(new AutoUserHomeBean(path, "Unlimited", NumberUtil.formatSize(totalSpace), NumberUtil.formatSize(totalQuota), 0.0f, false, "",""));
					isFirst = false;
				}
				else
					userHomeBeans.add(new AutoUserHomeBean(path, "0", NumberUtil.formatSize(totalSpace), NumberUtil.formatSize(totalQuota), 0.0f, false, "",""));
			}

			node = node.getNextSibling();
		}

		return node;
	}
	// load policy home
	private Node loadPolicyHome(Node node)
	{
		NamedNodeMap	nodeMap		= null;
		boolean			notAbsPath	= false;

		// Loops over consecutive policy-home elements, but each one overwrites policyHome, so the
		// last one wins; with none, the "policy" marker stays for getPolicyHome.
		while(node != null && "policy-home".equals(node.getNodeName()))
		{
			nodeMap = node.getAttributes();
			if(nodeMap != null)
			{
				policyHome				= nodeMap.getNamedItem("path").getNodeValue();
				if(policyHome == null || "".equals(policyHome)){
					// Policy paths are resolved against systemHome, which loadSystemHome has
					// already made absolute; an empty path becomes a "policy" folder inside it.
					policyHome = new File(systemHome, "policy").getAbsolutePath();
				}
				else
				{
					notAbsPath = false;

					if(CbsConstants.isWindows)
					{
						if(policyHome.startsWith("\\\\") == false)
						{
							if(policyHome.charAt(1) != ':')
								notAbsPath = true;
						}
					}
					else
					{
						if(policyHome.startsWith("/") == false)
							notAbsPath = true;
					}

					if(notAbsPath)
						policyHome = new File(systemHome, policyHome).getAbsolutePath();
				}

				policyHome = PlatformFileUtil.normalizePath(policyHome);
				if(CbsConstants.isWindows)
				{
					if(policyHome.startsWith("\\\\") == false)
					{
						try
						{
							policyHome = new File(policyHome).getCanonicalPath();
						}
						catch(Exception ignored)
						{
							ignored.printStackTrace();
						}
					}
				}

			}

			node = node.getNextSibling();
		}

		return node;
	}
	// load smtp servers
	private Node loadSmtpServers(Node node)
	{
		NamedNodeMap			nodeMap		= null;
		String					name		= null;
		String					user		= null;
		String					password	= null;
		String                  hashedpwd   = null;

		while(node != null && "smtp-server".equals(node.getNodeName()))
		{
			nodeMap = node.getAttributes();
			if(nodeMap != null)
			{
				// The name attribute is read without a presence check; user and password default
				// to empty text.
				name				= nodeMap.getNamedItem("name").getNodeValue();
				user				= (nodeMap.getNamedItem("user")     == null ? "" : nodeMap.getNamedItem("user").getNodeValue());
				password			= (nodeMap.getNamedItem("password") == null ? "" : nodeMap.getNamedItem("password").getNodeValue());
				
				hashedpwd           = "false";
				if(nodeMap.getNamedItem("hashed-password") != null){
					hashedpwd       = nodeMap.getNamedItem("hashed-password").getNodeValue();
				}
				// Only hashed-password="true" triggers decryption; a
				// StringIndexOutOfBoundsException from StringUtil.decrypt is logged and the stored
				// text is kept as the password, while other exception types are not caught here.
				if("true".equals(hashedpwd)){
					try{
						password = StringUtil.decrypt(password);
					}catch(StringIndexOutOfBoundsException soe){
						if(ServerContext.getLogger() == null)
							System.out.println("Fail to decrypt password of SMTP server "+ name +" Reason = "+soe.getMessage());
						else
							ServerContext.getLogger().error("Fail to decrypt password of SMTP server '"+name + "'", soe);
					}
				}
				
				// Each smtp-server element becomes one SMTP entry, in document order.
				smtpServers.add(
					new SMTP(name, user, password, -1, ""));
			}

			node = node.getNextSibling();
		}

		return node;
	}
	// load report-sender
	private Node loadReportSender(Node node)
	{
		NamedNodeMap			nodeMap		= null;
		String					name		= null;
		String					email		= null;

		// Reads at most one report-sender element; its name and email attributes, read without
		// presence checks, replace the empty default recipient.
		if(node != null && "report-sender".equals(node.getNodeName()))
		{
			nodeMap = node.getAttributes();
			if(nodeMap != null)
			{
				name				= nodeMap.getNamedItem("name").getNodeValue();
				email				= nodeMap.getNamedItem("email").getNodeValue();

				reportSender		= new MailRecipient(name, email);
			}
		}

		// Advances one sibling even when the name did not match, so whatever element sits at this
		// position is passed over either way; a null node stays null.
		return node == null ? null : node.getNextSibling();
	}
	// load admin-contact
	private Node loadAdminContacts(Node node)
	{
		NamedNodeMap			nodeMap		= null;
		String					name		= null;
		String					email		= null;

		// Collects every consecutive admin-contact element into adminContacts in document order.
		while(node != null && "admin-contact".equals(node.getNodeName()))
		{
			nodeMap = node.getAttributes();
			if(nodeMap != null)
			{
				name				= nodeMap.getNamedItem("name").getNodeValue();
				email				= nodeMap.getNamedItem("email").getNodeValue();
				MailRecipient mr		= new MailRecipient(name, email);

				adminContacts.add(mr);
			}

			node = node.getNextSibling();
		}

		return node;
	}
	// load admin-bcc-contact
	private Node loadAdminBccContacts(Node node)
	{
		NamedNodeMap			nodeMap		= null;
		String					name		= null;
		String					email		= null;

		// Only one admin-bcc-contact is read; unlike the report sender, the node is returned
		// untouched when its name does not match, so the next loader sees it.
		if(node == null || "admin-bcc-contact".equals(node.getNodeName()) == false)
			return node;

		nodeMap = node.getAttributes();
		if(nodeMap != null)
		{
			name				= nodeMap.getNamedItem("name").getNodeValue();
			email				= nodeMap.getNamedItem("email").getNodeValue();
			MailRecipient mr		= new MailRecipient(name, email);

			adminBccContacts.add(mr);
		}

		return node.getNextSibling();
	}
	// load system supported languages
	private Node loadLanguages(Node node)
	{
		NamedNodeMap			nodeMap		= null;
		String[]				languages	= null;

		if(node == null || "language".equals(node.getNodeName()) == false)
		{
			;
		}
		else{
			nodeMap = node.getAttributes();
			if(nodeMap != null)
			{
				// For each code from MessageBundle.getSupportLanguages(), an attribute of that
				// name set to "true" enables it. If the codes come as en, zh-tw and both
				// attributes are "true", supportedLanguages becomes [en, zh_TW]. Only the two
				// Chinese codes are checked for duplicates.
				languages = MessageBundle.getSupportLanguages();
				for(int i = 0; i < languages.length; i++)
				{
					if(nodeMap.getNamedItem(languages[i]) != null)
					{
						if("true".equals(nodeMap.getNamedItem(languages[i]).getNodeValue()))
						{
							// zh-tw is saved as zh_TW, zh-cn as zh_CN
							if("zh-tw".equals(languages[i]))
							{
								if(!supportedLanguages.contains("zh_TW"))
									supportedLanguages.add("zh_TW");
							}
							else if("zh-cn".equals(languages[i]))
							{
								if(!supportedLanguages.contains("zh_CN"))
									supportedLanguages.add("zh_CN");
							}
							else
								supportedLanguages.add(languages[i]);
						}
					}
				}

				// Two attributes outside the supplied list are checked: "he" adds the code "iw"
				// and "th_th" adds "th_TH"; both are appended after the list entries without a
				// duplicate check.
				if(nodeMap.getNamedItem("he") != null)
				{
					if("true".equals( nodeMap.getNamedItem("he").getNodeValue()))
						supportedLanguages.add("iw");
				}
				
				if(nodeMap.getNamedItem("th_th") != null)
				{
					if("true".equals( nodeMap.getNamedItem("th_th").getNodeValue()))
						supportedLanguages.add("th_TH");
				}
			}
		}

		// Like the report sender, this position is consumed whether or not it held a language
		// element.
		return node == null ? null : node.getNextSibling();
	}
	// load proxy setting
	private Node loadProxySetting(Node node)
	{
		NamedNodeMap			nodeMap		= null;
		String					pwd			= null;
		String 					hashed		= null;

		// Each proxy attribute is optional and leaves its default when missing; use-proxy switches
		// on only with the exact text "true".
		if(node != null && "proxy-setting".equals(node.getNodeName()))
		{
			nodeMap = node.getAttributes();
			if(nodeMap != null)
			{
				if(nodeMap.getNamedItem("use-proxy") != null)
				{
					if("true".equals(nodeMap.getNamedItem("use-proxy").getNodeValue()))
						useProxy = true;
				}
				if(nodeMap.getNamedItem("type") != null)
				{
					proxyType = nodeMap.getNamedItem("type").getNodeValue();
				}
				if(nodeMap.getNamedItem("host") != null)
				{
					proxyHost = nodeMap.getNamedItem("host").getNodeValue();
				}
				if(nodeMap.getNamedItem("port") != null)
				{
					proxyPort = nodeMap.getNamedItem("port").getNodeValue();
				}
				if(nodeMap.getNamedItem("username") != null)
				{
					proxyUsername = nodeMap.getNamedItem("username").getNodeValue();
				}
				
				// The password starts as empty text, so proxyPassword becomes empty when the
				// attribute is absent.
				pwd = "";
				if(nodeMap.getNamedItem("password") != null)
				{
					pwd = nodeMap.getNamedItem("password").getNodeValue();
				}
				hashed = "false";
				if(nodeMap.getNamedItem("hashed-password") != null)
				{
					hashed = nodeMap.getNamedItem("hashed-password").getNodeValue();
				}
				// Same rule as for SMTP servers: only "true" triggers decryption, and a
				// StringIndexOutOfBoundsException leaves the undecrypted text.
				if("true".equals(hashed))
				{
					try
					{
						pwd = StringUtil.decrypt(pwd);
					}
					catch(StringIndexOutOfBoundsException soe)
					{
						if(ServerContext.getLogger() == null)
							System.out.println("Fail to decrypt proxy password, Reason = "+soe.getMessage());
						else
							ServerContext.getLogger().error("Fail to decrypt proxy password", soe);
					}
				}
				proxyPassword = pwd;
			}
		}

		return node == null ? null : node.getNextSibling();
	}
	/**
	 * Load trial homes from initfile
	 * 
	 * @param node [Node]node instance which contains trial home info.
	 */
	private Node loadTrialHomes(Node node, com.ixdaria.ani.fsutil.FileSystemStat ani, long totalSpace, long totalQuota)
	{
		NamedNodeMap				nodeMap		= null;
		String						path		= null;
		String						quota		= null;
		Iterator					it			= null;
		String						ref			= null;
		AutoUserHomeBean homeBean	= null;

		// Each TRIAL_HOMES element refers to an already loaded user home through its HOME
		// attribute; it adds no homes and only updates the matching bean.
		while(node != null && "TRIAL_HOMES".equals(node.getNodeName()))
		{
			nodeMap = node.getAttributes();
			if(nodeMap != null)
			{
				// HOME is read without a presence check.
				path			= nodeMap.getNamedItem("HOME").getNodeValue();
				it		= userHomeBeans.iterator();
				int	index		= 0;
				int nextIndex   = index;
				while(it.hasNext())
				{
					homeBean = (AutoUserHomeBean)it.next();
					ref = homeBean.getUserHome();
					// Matching is exact, case-sensitive equality against the bean's stored path,
					// which was normalized and, on Windows, canonicalized; HOME is not resolved,
					// so it must be written in that same final form. A HOME with no matching bean
					// is ignored.
					if(ref.equals(path))
					{
						quota				= nodeMap.getNamedItem("QUOTA") == null?"":nodeMap.getNamedItem("QUOTA").getNodeValue();
						homeBean.setQuota(quota);

						// The quota is set before this block, so it survives a failing size
						// lookup; with the helper present, size and quota sum are refreshed and
						// the ratio reset to 0. A missing QUOTA gives empty text.
						if(ani != null)
						{
							try
							{
								totalSpace = ani.getTotalSpace(path) ;
								homeBean.setSize(NumberUtil.formatSize(totalSpace));
								homeBean.setQuotaSum(NumberUtil.formatSize(totalQuota));

								homeBean.setCurrentRatio(0);
							}
							catch(Exception e)
							{
								if(ServerContext.getLogger() == null)
									System.out.println("Cannot get QPS Ratio, Reason = "+e.getMessage());
								else
									ServerContext.getLogger().error("Cannot get QPS Ratio", e);
								break;
							}
						}
						// Stops at the first bean whose path matches, so if two user homes
						// resolved to the same path only the first is updated.
						break;
					}
					++nextIndex;
				}
			}
			node = node.getNextSibling();
		}
		return node;
	}
	// load LDAP setting
	private Node loadLdapSetting(Node node)
	{
		NamedNodeMap			nodeMap		= null;

		// Optional element; this loader still consumes one sibling at the end whether or not it
		// matched.
		if(node == null || "ldap-setting".equals(node.getNodeName()) == false)
		{
			;
		}
		else
		{
			nodeMap = node.getAttributes();
			if(nodeMap != null)
			{
				if(nodeMap.getNamedItem("enable") != null)
				{
					if("true".equals(nodeMap.getNamedItem("enable").getNodeValue()))
						ldapEnabled = true;
				}
				if(nodeMap.getNamedItem("domain-name") != null)
				{
					ldapDomainName = nodeMap.getNamedItem("domain-name").getNodeValue();
				}
				if(nodeMap.getNamedItem("domain-name-controller") != null)
				{
					ldapDomainController = nodeMap.getNamedItem("domain-name-controller").getNodeValue();
				}
				if(nodeMap.getNamedItem("host") != null)
				{
					ldapHost = nodeMap.getNamedItem("host").getNodeValue();
				}
	
				if(nodeMap.getNamedItem("enable-ldap-delete-user") != null)
				{
					if("true".equals(nodeMap.getNamedItem("enable-ldap-delete-user").getNodeValue()))
						ldapDeleteUser = true;
				}
				if(nodeMap.getNamedItem("ldap-delete-user-days") != null)
				{
					// A value that is not an integer makes Integer.parseInt throw
					// NumberFormatException, which is not caught here and so propagates out of
					// loadFromXml.
					int days = Integer.parseInt(nodeMap.getNamedItem("ldap-delete-user-days").getNodeValue());
					// Values outside 0..90 are replaced by 90 rather than rejected: 45 stays 45,
					// 120 becomes 90, and -5 also becomes 90.
					if(0 <= days && days <= 90)
						ldapDeleteUserDays = days;
					else
						ldapDeleteUserDays = 90;
				}
				if(nodeMap.getNamedItem("enable-ldap-disable-user") != null)
				{
					if("true".equals(nodeMap.getNamedItem("enable-ldap-disable-user").getNodeValue()))
						ldapDisableUser = true;
				}
				if(nodeMap.getNamedItem("ldap-disable-user-days") != null)
				{
					int days = Integer.parseInt(nodeMap.getNamedItem("ldap-disable-user-days").getNodeValue());
					if(0 <= days && days <= 90)
						ldapDisableUserDays = days;
					else
						ldapDisableUserDays = 90;
				}
			}
		}
		// Consumes this position even when it held another element.
		if(node != null)
			node = node.getNextSibling();

		return node;
	}
	// load RDR setting
	private Node loadRdrSetting(Node node)
	{
		NamedNodeMap			nodeMap		= null;
		String					pwd			= null;
		String 					hashed		= null;

		if(node == null || "rdr-setting".equals(node.getNodeName()) == false)
		{
			;
		}
		else
		{
			nodeMap = node.getAttributes();
			if(nodeMap != null)
			{
				if(nodeMap.getNamedItem("enable") != null)
				{
					if("true".equals(nodeMap.getNamedItem("enable").getNodeValue()))
						rdrEnabled = true;
				}
				
				if(nodeMap.getNamedItem("protocol") != null)
				{
					rdrProtocol = nodeMap.getNamedItem("protocol").getNodeValue();
				}
				
				if(nodeMap.getNamedItem("host") != null)
				{
					rdrHost = nodeMap.getNamedItem("host").getNodeValue();
				}
				
				if(nodeMap.getNamedItem("port") != null)
				{
					try
					{
						// A port that is not an integer becomes 80; when the attribute is missing,
						// rdrPort stays 0.
						rdrPort = Integer.parseInt(nodeMap.getNamedItem("port").getNodeValue());
					}
				    catch (NumberFormatException ignored)
					{
						rdrPort = 80 ;
					}
				}
				
				if(nodeMap.getNamedItem("login-name") != null)
				{
					rdrLoginName = nodeMap.getNamedItem("login-name").getNodeValue();
				}
	
				// When the element exists, rdrPassword becomes empty text rather than null if the
				// password attribute is missing; decryption follows the same "true" rule and
				// fallback as the SMTP and proxy passwords.
				pwd = "";
				if (nodeMap.getNamedItem("password") != null)
					pwd = nodeMap.getNamedItem("password").getNodeValue() ;
				hashed = "false";

				if(nodeMap.getNamedItem("hashed-password") != null)
					hashed = nodeMap.getNamedItem("hashed-password").getNodeValue();

				if("true".equals(hashed))
				{
					try
					{
						pwd = StringUtil.decrypt(pwd) ;
					}
					catch(StringIndexOutOfBoundsException soe)
					{
						if(ServerContext.getLogger() == null)
							System.out.println("Fail to decrypt RDR password, Reason = "+soe.getMessage());
						else
							ServerContext.getLogger().error("Fail to decrypt RDR password", soe);
					}
				}
				rdrPassword = pwd ;
				
				if (nodeMap.getNamedItem("client-host") != null)
				{
					rdrClientHost = nodeMap.getNamedItem("client-host").getNodeValue();
				}
			}
		}
		// As with the LDAP loader, one sibling is consumed whether or not it was rdr-setting.
		if(node != null)
			node = node.getNextSibling();

		return node;
	}
	// load event log setting
	private void loadEventLogSetting(Node node)
	{
		// Reads the enable flag, which switches on only with the exact text "true", and the log
		// name; both keep their defaults when the element is at another position.
		if(node != null)
		{
			if ("event-log-setting".equals(node.getNodeName()))
			{
				NamedNodeMap		nodeMap		= node.getAttributes();
				if(nodeMap != null)
				{
					if(nodeMap.getNamedItem("enable") != null)
					{
						if("true".equals(nodeMap.getNamedItem("enable").getNodeValue()))
							eventLogEnabled = true;
					}
					
					if(nodeMap.getNamedItem("event-log-name") != null)
					{
						eventLogName = nodeMap.getNamedItem("event-log-name").getNodeValue();
					}
				}
			}
		}
	}
	// load FBS setting
	private Node loadFbsSetting(Node node)
	{
		// FBS settings are only read on the free service host
		if (ServerContext.getServerInfo().getHostName().startsWith("free.vendor.example"))
		{
			// This branch runs only when the server host name starts with a fixed prefix; it first
			// steps past the node handed in, then checks the next sibling for fbs-setting. On
			// other hosts only the single step at the end happens, so the two paths consume a
			// different number of siblings.
			if (node != null)
			{
				node = node.getNextSibling() ;
			}
			if(node == null || "fbs-setting".equals(node.getNodeName()) == false)
			{
				;
			}
			else
			{
				NamedNodeMap		nodeMap		= node.getAttributes();
	
				if(nodeMap != null)
				{
					if(nodeMap.getNamedItem("enable") != null)
					{
						if("true".equals(nodeMap.getNamedItem("enable").getNodeValue()))
							fbsEnabled = true;
					}
	
					if(nodeMap.getNamedItem("protocol") != null)
					{
						fbsProtocol = nodeMap.getNamedItem("protocol").getNodeValue();
					}
	
					if(nodeMap.getNamedItem("host") != null)
					{
						fbsHost = nodeMap.getNamedItem("host").getNodeValue();
					}
	
					if(nodeMap.getNamedItem("port") != null)
					{
						try
						{
							fbsPort = Integer.parseInt(nodeMap.getNamedItem("port").getNodeValue());
						}
						catch (NumberFormatException ignored)
						{
							fbsPort = 80 ;
						}
					}
	
					if(nodeMap.getNamedItem("login-name") != null)
					{
						fbsLoginName = nodeMap.getNamedItem("login-name").getNodeValue();
					}
	
					if(nodeMap.getNamedItem("password") != null)
					{
						// The FBS password is stored as read, with no hashed-password handling.
						fbsPassword = nodeMap.getNamedItem("password").getNodeValue() ;
					}
				}
			}
		}
		// Shared final step: on the prefix host it moves past the fbs-setting position, on other
		// hosts past the node left by loadEventLogSetting.
		if(node != null)
			node = node.getNextSibling();

		return node;
	}
	/** 
	* Load Welcome Email Setting from initfile
	* @param node
	* @return
	*/
	private Node loadWelcomeEmail(Node node)
	{
		
		// This and the following single-element loaders advance only when the name matches, so a
		// missing element leaves the node in place for the next loader.
		if(node == null || "WELCOME_EMAIL".equals(node.getNodeName()) == false)
		{
			;
		}
		else
		{
			NamedNodeMap		nodeMap		= node.getAttributes();
				
			if(nodeMap != null)
			{
				if( nodeMap.getNamedItem("SEND_EMAIL") != null){
					// Each flag becomes whether the value is exactly "true", so a present
					// attribute with other text turns it off, while a missing one keeps the
					// default of sending without a password.
					sendWelcomeEmail  = "true".equals(nodeMap.getNamedItem("SEND_EMAIL").getNodeValue());
				}
				if( nodeMap.getNamedItem("WITH_PW") != null){
					welcomeEmailWithPassword = "true".equals(nodeMap.getNamedItem("WITH_PW").getNodeValue());
				}
			}

			node = node.getNextSibling();
		}
		return node;
		
	}
	/**
	 * Load time & date format setting from initfile
	 * @param node
	 * @return
	 */
	private Node loadDateTimeFormat(Node node)
	{
		
		// Both formats are stored as raw text without validation; empty text is the default.
		if(node == null || "date-time-format".equals(node.getNodeName()) == false)
		{
			;
		}
		else
		{
			NamedNodeMap		nodeMap		= node.getAttributes();
				
			if(nodeMap != null)
			{
				if(nodeMap.getNamedItem("time-format") != null)
				{
					timeFormat = nodeMap.getNamedItem("time-format").getNodeValue();
				}
				
				if(nodeMap.getNamedItem("date-format") != null)
				{
					dateFormat = nodeMap.getNamedItem("date-format").getNodeValue();
				}
			}

			node = node.getNextSibling();
		}
		return node;
		
	}	
	
	/** 
	* Load Report All User from initfile
	* @param node
	* @return
	*/
	private Node loadRepAllUser(Node node){
		
		if(node == null || "rep-all-usr".equals(node.getNodeName()) == false)
		{
			;
		}
		else
		{
			NamedNodeMap		nodeMap		= node.getAttributes();
				
			if(nodeMap != null)
			{
				// Each attribute present sets its flag to whether the text is exactly "true";
				// absent attributes keep the default of true.
				if( nodeMap.getNamedItem("enable") != null){
					repAllUsers  = "true".equals(nodeMap.getNamedItem("enable").getNodeValue());
				}
				if( nodeMap.getNamedItem("rep-new-api-user") != null){
					repNewApiUser  =  "true".equals(nodeMap.getNamedItem("rep-new-api-user").getNodeValue());
				}
				if( nodeMap.getNamedItem("rep-new-ldap-user") != null){
					repNewLdapUser =  "true".equals(nodeMap.getNamedItem("rep-new-ldap-user").getNodeValue());
				}
				if( nodeMap.getNamedItem("rep-new-trial-user") != null){
					repNewTrialUser =  "true".equals(nodeMap.getNamedItem("rep-new-trial-user").getNodeValue());
				}
				if( nodeMap.getNamedItem("rep-new-web-user") != null){
					repNewWebUser =  "true".equals(nodeMap.getNamedItem("rep-new-web-user").getNodeValue());
				}
			}

			node = node.getNextSibling();
		}
		return node;
		
	}
	
	/** 
	* Load User ( related to User Report) from initfile
	* @param node
	* @return
	*/
	private Node loadRepUsers(Node node){
		
		// Each consecutive rep element adds its user attribute when present; rep elements without
		// one are still consumed.
		while(node != null && "rep".equals(node.getNodeName()))
		{
			NamedNodeMap			nodeMap		= null;
			nodeMap = node.getAttributes();
			if(nodeMap != null)
			{
				if(nodeMap.getNamedItem("user") != null){
				    repUsers.add(nodeMap.getNamedItem("user").getNodeValue());
				}
			}
			node = node.getNextSibling();
		}
		return node;
	}
	
	private Node loadSurveyReport(Node node){
		// Stores the month text without validation; without the element surveyMonth keeps
		// "0000-00".
		if(node == null || "systemsurvey-report".equals(node.getNodeName()) == false){
			
		}
		else{

			NamedNodeMap		nodeMap		= node.getAttributes();
		
			if(nodeMap != null)
			{
				if( nodeMap.getNamedItem("month") != null){
					surveyMonth = nodeMap.getNamedItem("month").getNodeValue();
				}
			}
			node = node.getNextSibling();
		}
		return node;
	}
	private Node loadConfigRecovery(Node node){
		if(node == null || "configuration-recovery".equals(node.getNodeName()) == false){
			
		}else{
			NamedNodeMap		nodeMap		= node.getAttributes();
			
			if(nodeMap != null)
			{
				// A path given here, even empty text, replaces the default, and
				// getConfigRecoveryPath treats empty text as no setting; mode is stored as given
				// and defaults to "auto".
				if( nodeMap.getNamedItem("path") != null){
					this.configRecoveryPath = nodeMap.getNamedItem("path").getNodeValue();
				}
				if( nodeMap.getNamedItem("mode") != null){
					this.configRecoveryMode = nodeMap.getNamedItem("mode").getNodeValue();
				}
			}
			node = node.getNextSibling();
		}
		return node;
	}

	private Node loadSnmpTrapReceivers(Node node)
	{
		// loadFromXml calls this after loadSnmpAgent, so receivers must follow snmp-agent in the
		// file; each consecutive snmp-trap-receiver adds one bean.
		while(node != null && "snmp-trap-receiver".equals(node.getNodeName()))
		{
			NamedNodeMap		nodeMap		= node.getAttributes();
			if(nodeMap != null)
			{
				String host = "";
				if(nodeMap.getNamedItem("host") != null){
					host = nodeMap.getNamedItem("host").getNodeValue();
				}
				// Missing attributes give host "", trap port "162", and enabled only for the exact
				// text "true".
				String trapPort = "162";
				if(nodeMap.getNamedItem("trap-port") != null){
					trapPort = nodeMap.getNamedItem("trap-port").getNodeValue();
				}
				boolean enabled = false;
				if(nodeMap.getNamedItem("enable") != null){
					if("true".equals(nodeMap.getNamedItem("enable").getNodeValue()))
						enabled = true;
				}
				snmpTrapReceivers.add(new SnmpTrapRecvBean(host, trapPort, enabled));
			}
			node = node.getNextSibling();
		}
		return node;
	}

	private Node loadSnmpAgent(Node node) 
	{
		if(node == null || "snmp-agent".equals(node.getNodeName()) == false)
		{

		}
		else
		{
			NamedNodeMap		nodeMap		= node.getAttributes();
			if(nodeMap != null)
			{
				// The port is reset to "161" before reading, so the default applies again whenever
				// the element lacks a port attribute; the port stays text and is not checked.
				snmpPort = "161";
				if( nodeMap.getNamedItem("port") != null){
					snmpPort = nodeMap.getNamedItem("port").getNodeValue();
				}
				if( nodeMap.getNamedItem("community") != null){
					snmpCommunity = nodeMap.getNamedItem("community").getNodeValue();
				}
					if( nodeMap.getNamedItem("enable-snmp") != null){
						snmpEnabled = "true".equals(nodeMap.getNamedItem("enable-snmp").getNodeValue());
					}
					if( nodeMap.getNamedItem("snmp-start-ip") != null){
						snmpStartIp = nodeMap.getNamedItem("snmp-start-ip").getNodeValue();
					}
					if( nodeMap.getNamedItem("snmp-end-ip") != null){
						snmpEndIp = nodeMap.getNamedItem("snmp-end-ip").getNodeValue();
					}

					if(nodeMap.getNamedItem("send-trap-once") != null){
						sendTrapOnce = "true".equals(nodeMap.getNamedItem("send-trap-once").getNodeValue());
					}
                    
					// Each threshold is parsed as an int and falls back to 80 when present but not
					// a number: max-cpu="90" gives 90, max-cpu="high" gives 80. Values are not
					// range-checked.
					if(nodeMap.getNamedItem("max-memory") != null){
						try{
							maxMemory = Integer.parseInt(nodeMap.getNamedItem("max-memory").getNodeValue());
						}catch(NumberFormatException nfe)
						{
							maxMemory = 80;
						}
					}
                    
					if(nodeMap.getNamedItem("max-cpu") != null){
						try{
							maxCpu = Integer.parseInt(nodeMap.getNamedItem("max-cpu").getNodeValue());
						}catch(NumberFormatException nfe)
						{
							maxCpu = 80;
						}
					}
					if(nodeMap.getNamedItem("max-sys-home-space-used") != null){
						try{
							maxSysHomeSpaceUsed = Integer.parseInt( nodeMap.getNamedItem("max-sys-home-space-used").getNodeValue());
						}catch(NumberFormatException nfe){
							maxSysHomeSpaceUsed  = 80;
						}
					}
					if(nodeMap.getNamedItem("max-policy-home-space-used") != null){
						try{
						  maxPolicyHomeSpaceUsed = Integer.parseInt(nodeMap.getNamedItem("max-policy-home-space-used").getNodeValue());
						}catch(NumberFormatException nfe){
						  maxPolicyHomeSpaceUsed = 80;  
						}
					}
					if(nodeMap.getNamedItem("max-user-home-space-used") != null){
						try{
					       maxUserHomeSpaceUsed = Integer.parseInt(nodeMap.getNamedItem("max-user-home-space-used").getNodeValue());
						}catch(NumberFormatException nfe){
						   maxUserHomeSpaceUsed = 80;	
						}
					}
			}
			// Advances only when snmp-agent matched, leaving any other node for
			// loadSnmpTrapReceivers.
			node = node.getNextSibling();
		}
		return node;
	}

}
