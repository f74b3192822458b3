/*
 * Holds the state of the system configuration form as a Struts form built on EditTabsBean: server,
 * SMTP, proxy, SNMP, language, certificate, recovery, event-log and allowed-IP settings, plus the
 * list beans that render each table. Pages and actions fill and read it through plain getters and
 * setters. Collection properties come in pairs: one getter returns a fresh array for page
 * iteration and a "Col" getter returns the live collection. reset clears the checkbox-backed flags
 * before each request is applied. setDefaultLang derives the ordered language list and the report
 * language from the shown languages.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.system.advanced.allowedIP.ListAllowedIPOnServerBean;
import com.ixdaria.cbs.system.advanced.debug.ListDebugsBean;
import com.ixdaria.cbs.system.advanced.proxy.ListProxyExcludeHostBean;
import com.ixdaria.cbs.system.config.accounts.ListSysUserBean;
import com.ixdaria.cbs.system.config.cert.ListSslCertificateBean;
import com.ixdaria.cbs.system.config.email.ListAdminContactsBean;
import com.ixdaria.cbs.system.config.email.ListEmailServerSettingsBean;
import com.ixdaria.cbs.system.config.languages.ListLanguagesBean;
import com.ixdaria.cbs.system.config.system.ListServerSettingsBean;
import com.ixdaria.obx.cxp.cloud.ProxySettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditConfigBean
	extends EditTabsBean
	implements IConstant
{
	/**
	 * Tabs and button sets are empty static arrays handed to the superclass constructor, so all
	 * instances share them; they hold no entries, so nothing in them can be changed per form.
	 */
	private static final TabInfo[] defaultTabs = {};
	private static final ButtonInfo[] defaultButtons = {};
	// no extra buttons
	private static final ButtonInfo[] extraButtons = {};
	private static final ButtonInfo[] toolButtons = {};
	
	/**
	 * Each name matches a property of this form with the first letter lowered (Rebrand to rebrand,
	 * DebugTable to debugTable), covering the rebrand, software update, config recovery, auto-save
	 * proxy and debug properties.
	 */
	public static final String[] configKeys =
	{
		"Rebrand",
		"SoftwareUpdateUsername",
		"SoftwareUpdateHashedPwd",
		"EnableConfigRecovery",
		"ConfigRecoveryPath",
		"ConfigRecoveryMode",
		"ArchivalDates",
		"RecoveryDate",
		"AutoSaveUseProxy",
		"DebugOptions",
		"DebugTable"
	};

	/**
	 * Starts as "system" in every instance; the constructor never assigns it, so only
	 * setSystemHome changes it.
	 */
	private String systemHome = "system";

	private String xmx = "";

	private String xms = "";

	private String xss = "";

	private boolean xrs = false;

	private ServerBean newSmtpServer = new ServerBean();

	/**
	 * Typed as SMTP; getSmtpServers hands out an array copy while getSmtpServersCol exposes this
	 * live collection.
	 */
	private Collection<SMTP> smtpServers = new ArrayList<SMTP>();
	
	private EmailBean emailSettings = new EmailBean();

	/**
	 * This field belongs to each instance, so setRequest on one form does not change the value
	 * seen by others.
	 */
	transient HttpServletRequest request = null;
	
	private ArrayList<SelectOption> smtpProtocols = new ArrayList<SelectOption>();

	private Collection adminContacts = new ArrayList();

	private Collection webServers = new ArrayList();

	private Collection shownLanguages = new ArrayList();

	private Collection proxyExcludeHosts = new ArrayList();

	private String proxyType = "";

	private String proxyHost = "";

	private String proxyPort = "";
	
	private String proxyUsername = "";
	
	private String proxyPassword  = "";

	private ArrayList<SelectOption> proxyTypes = new ArrayList<SelectOption>();

	/**
	 * The 5 is only an initial capacity of the ArrayList; it does not limit how many receivers are
	 * added.
	 */
	private Collection snmpTrapRecvs = new ArrayList(5);

	private SnmpTrapRecvBean newSnmpTrapRecv = new SnmpTrapRecvBean();

	private String snmpPort = "";

	private String community = "";
	
	private boolean enableSnmp = false;

        private String snmpStartIp = "";
                
        private String snmpEndIp = "";
        
	private boolean snmpTrapInfo = false;

	private boolean snmpTrapWarn = false;

	private boolean snmpTrapErr = false;

	/**
	 * Three fixed receiver slots with their own getters and setters, kept apart from the
	 * snmpTrapRecvs collection.
	 */
	private SnmpTrapRecvBean snmpTrapRecv1 = new SnmpTrapRecvBean();

	private SnmpTrapRecvBean snmpTrapRecv2 = new SnmpTrapRecvBean();

	private SnmpTrapRecvBean snmpTrapRecv3 = new SnmpTrapRecvBean();
	
	// display language for report
	private String systemReportLanguage;

	private ListEmailServerSettingsBean emailServerSettingTable;

	private ListAdminContactsBean adminContactTable;

	private ListServerSettingsBean serverSettingTable;

	private ListLanguagesBean languageTable;

	private ListProxyExcludeHostBean proxyExcludeHostTable;

	private ListSysUserBean sysUserTable;
	
	private ListSslCertificateBean sslCertificateTable;

	private Collection sysUsers = new ArrayList();

	/**
	 * These three long values start at 0 through the default constructor and change only through
	 * their setters.
	 */
	private long lastAnnouncement;

	private long lastAnnouncementPubDate;

	private long lastAlert;

	private boolean rebrand = false;

	private String softwareUpdateUsername = "";
	
	/**
	 * Stored and returned exactly as given; this class computes no hash.
	 */
	private String softwareUpdateHashedPwd = "";

	private boolean enableConfigRecovery;

	private String configRecoveryPath;

	private String configRecoveryMode;

	private Collection archivalDates = new ArrayList();

	private String recoveryDate;

	private boolean autoSaveUseProxy = false;

	private Collection debugOptions = new ArrayList();

	private ListDebugsBean debugTable;

	/**
	 * Elements must be SslCertificate, because getSslCertificate iterates them with that type even
	 * though setSslCertificates accepts a raw Collection.
	 */
	private Collection<SslCertificate> sslCertificates = new ArrayList<SslCertificate>();

	// ====== Allow IP Address to access server (Allow console login as well) ======
	private Collection allowedIPOnServerOptions = new ArrayList();

	private ListAllowedIPOnServerBean allowedIPOnServerTable;
	// ====== Allow IP Address to access server (Allow console login as well) ======

	private String hostname;

	private Collection destinations;

	private ListDestinationsBean destinationTable;


	/**
	 * The initializer and the default constructor both give true, but reset sets it to false
	 * before each request is applied, so after a submit it is true only if the request sets it.
	 */
	private boolean useEventLog = true;
	private String eventLogName;


        /**
         * Filled by setDefaultLang; its first element can become the report language, and
         * setDefaultLang casts it to ArrayList, so it must be one when that method runs.
         */
        private Collection<String> langOrderedList;
        
	/**
	 * Resets the bean properties
	 * 
	 * @param mapping The mapping used to select this instance.
	 * @param request The servlet request we are processing.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// The superclass reset runs first, then each checkbox-backed flag is cleared; an unchecked
		// box is not sent by the browser, so without this a flag left true by an earlier request
		// would stay true.
		super.reset(mapping, request);
		setEnableSnmp(false);
		setSnmpTrapInfo(false);
		setSnmpTrapWarn(false);
		setSnmpTrapErr(false);

		setRebrand(false);
		setEnableConfigRecovery(false);
		setXrs(false);
		
        // The event-log name is cleared together with the flag, so a submit that omits it leaves
        // an empty string rather than the previous name.
        setUseEventLog(false);
        setEventLogName("");
	}

	public EditConfigBean()
	{
		// Passes fresh empty collections and empty strings, so no two forms share a list; the
		// request is null, the three timestamps are 0, and useEventLog is true.
		this("", false, new ArrayList(), "", "", new ServerBean(), new ArrayList(), new EmailBean(), null, new ArrayList<SelectOption>(),
		     new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), "", "", "", "", "", new ArrayList<SelectOption>(),
		     new ArrayList(5), new SnmpTrapRecvBean(), "", "", false, "", "", false, false, false, new SnmpTrapRecvBean(), new SnmpTrapRecvBean(),
		     new SnmpTrapRecvBean(), "", new ArrayList<SelectOption>(), 0, 0, 0, false, "", "",
		     true, "", "", new ArrayList<String>(), "",
		     false, new ArrayList(), "", new ArrayList(), false, "",
		     new ArrayList(), new ArrayList<String>(), new ArrayList());
	}

	public EditConfigBean(String systemHome, boolean xrs, Collection smtpServers, String xmx, String xms, ServerBean newSmtpServer, Collection smtpServerList, EmailBean emailSettings, 
	        				HttpServletRequest request, ArrayList<SelectOption> smtpProtocols, Collection adminContacts, Collection webServers, Collection shownLanguages,
	        				Collection proxyExcludeHosts, String proxyType, String proxyHost, String proxyPort, String proxyUsername, String proxyPassword, 
	        				ArrayList<SelectOption> proxyTypes, Collection s, SnmpTrapRecvBean snmpTrapRecvBean, String snmpPort, String community, boolean enableSnmp,
		                    String snmpStartIp, String snmpEndIp, boolean snmpTrapInfo, boolean snmpTrapWarn, boolean snmpTrapErr, SnmpTrapRecvBean snmpTrapRecv1,
		                    SnmpTrapRecvBean snmpTrapRecv2, SnmpTrapRecvBean snmpTrapRecv3, String systemReportLanguage, ArrayList<SelectOption> languageOptions,
		                    long lastAnnouncement, long lastAnnouncementPubDate, long lastAlert, boolean rebrand, String softwareUpdateUsername, 
		                    String softwareUpdateHashedPwd, boolean enableConfigRecovery, String configRecoveryPath, String configRecoveryMode, 
		                    ArrayList<String> archivalDates, String recoveryDate, boolean autoSaveUseProxy, Collection debugOptions, String hostname, 
		                    Collection destinations, boolean useEventLog, String eventLogName, Collection sslCertificates, ArrayList<String> langOrderedList,
		                    Collection allowedIPOnServerOptions)
	{
		// Only the report language, timestamps, rebrand, software update, config recovery,
		// auto-save proxy, debug, hostname, destination, event-log, certificate, language order
		// and allowed-IP arguments are stored; every other field keeps its declared initial value.
		super(defaultTabs, true, defaultButtons, extraButtons, toolButtons);
		this.systemReportLanguage = systemReportLanguage;
		this.lastAnnouncement = lastAnnouncement;
		this.lastAnnouncementPubDate = lastAnnouncementPubDate;
		this.lastAlert = lastAlert;
		this.rebrand = rebrand;
		this.softwareUpdateUsername = softwareUpdateUsername;
		this.softwareUpdateHashedPwd = softwareUpdateHashedPwd;
		this.enableConfigRecovery = enableConfigRecovery;
		this.configRecoveryPath = configRecoveryPath;
		this.configRecoveryMode = configRecoveryMode;
		this.archivalDates = archivalDates;
		this.recoveryDate = recoveryDate;
		this.autoSaveUseProxy = autoSaveUseProxy;
		this.debugOptions = debugOptions;
		this.hostname = hostname;
		this.destinations = destinations;

        this.useEventLog = useEventLog;
        this.eventLogName = eventLogName;

		this.sslCertificates = sslCertificates;

		this.langOrderedList = langOrderedList;
	  this.allowedIPOnServerOptions = allowedIPOnServerOptions;
	}

	public String getSystemHome()
	{
		return this.systemHome;
	}

	public void setSystemHome(String s)
	{
		this.systemHome = s;
	}

	public String getXmx()
	{
		return this.xmx;
	}

	public void setXmx(String s)
	{
		this.xmx = s;
	}

	public String getXms()
	{
		return this.xms;
	}

	public void setXms(String s)
	{
		this.xms = s;
	}

	public String getXss()
	{
		return xss;
	}

	public void setXss(String xss)
	{
		this.xss = xss;
	}

	public boolean isXrs()
	{
		return xrs;
	}

	public void setXrs(boolean xrs)
	{
		this.xrs = xrs;
	}

	// ========================= SMTP Server Settings =========================
	public ServerBean getNewSmtpServer()
	{
		return this.newSmtpServer;
	}

	public void setNewSmtpServer(ServerBean serverBean)
	{
		this.newSmtpServer = serverBean;
	}

	public Object[] getSmtpServers()
	{
		// toArray gives a new array each call, so changing the array does not change the
		// collection; change the collection through getSmtpServersCol or setSmtpServers instead.
		return smtpServers.toArray();
	}

	public Collection<SMTP> getSmtpServersCol()
	{
		// Returns the live collection, so adding or removing here changes what the form holds and
		// what getSmtpServers returns next.
		return this.smtpServers;
	}

	public void setSmtpServers(Collection<SMTP> collection)
	{
		this.smtpServers = collection;
	}

	public HttpServletRequest getRequest()
   {
		return request;
	}

	public void setRequest(HttpServletRequest request)
   {
		// This writes the field of this instance only.
		this.request = request;
	}
	
	public void setSmtpProtocols(ArrayList<SelectOption> smtpProtocols)
   {
	   this.smtpProtocols = smtpProtocols;
   }
	
	public ArrayList<SelectOption> getSmtpProtocols()
   {
	   return smtpProtocols;
   }
	
	public Object[] getAdminContacts()
	{
		return adminContacts.toArray();
	}

	public Collection getAdminContactsCol()
	{
		return this.adminContacts;
	}

	public void setAdminContacts(Collection collection)
	{
		this.adminContacts = collection;
	}

	// ========================= WebServer Settings =========================
	public Object[] getWebServers()
	{
		return this.webServers.toArray();
	}

	public Collection getWebServersCol()
	{
		return this.webServers;
	}

	public void setWebServers(Collection webservers)
	{
		this.webServers = webservers;
	}

	/**
	 * Linear search by display name that returns the first match, or null when none matches or the
	 * list is empty.
	 */
	public WebServerBean getWebServerBean(String displayName)
	{
		// The cast only compiles through type erasure; an element that is not a WebServerBean
		// throws ClassCastException when the loop reaches it.
		for(WebServerBean bean : (ArrayList<WebServerBean>) this.webServers)
		{
			if(bean.getDisplayName().equals(displayName))
				return bean;
		}
		return null;
	}
	
	// ========================= TableBeans =========================
	public ListEmailServerSettingsBean getEmailServerSettingTable()
	{
		return emailServerSettingTable;
	}

	public void setEmailServerSettingTable(ListEmailServerSettingsBean emailServerSettingTable)
	{
		this.emailServerSettingTable = emailServerSettingTable;
	}

	public ListAdminContactsBean getAdminContactTable()
	{
		return this.adminContactTable;
	}

	public void setAdminContactTable(ListAdminContactsBean table)
	{
		this.adminContactTable = table;
	}

	public ListServerSettingsBean getServerSettingTable()
	{
		return this.serverSettingTable;
	}

	public void setServerSettingTable(ListServerSettingsBean table)
	{
		this.serverSettingTable = table;
	}

	// ========================= Language Settings =========================
	public Object[] getShownLanguages()
	{
		return shownLanguages.toArray();
	}

	public Collection getShownLanguagesCol()
	{
		return this.shownLanguages;
	}

	public void setShownLanguages(Collection c)
	{
		this.shownLanguages = c;
	}

	public boolean isShowLanguage()
	{
		// True when at least one language is in the shown list; an empty list gives false.
		return shownLanguages.size() > 0;
	}

	public ListLanguagesBean getLanguageTable()
	{
		return this.languageTable;
	}

	public void setLanguageTable(ListLanguagesBean table)
	{
		this.languageTable = table;
	}

	// ========================= Proxy Settings =========================
	public Object[] getProxyExcludeHosts()
	{
		return this.proxyExcludeHosts.toArray();
	}

	public Collection getProxyExcludeHostsCol()
	{
		return this.proxyExcludeHosts;
	}

	public void setProxyExcludeHosts(Collection proxyExcludeHosts)
	{
		this.proxyExcludeHosts = proxyExcludeHosts;
	}

	public ListProxyExcludeHostBean getProxyExcludeHostTable()
	{
		return proxyExcludeHostTable;
	}

	public void setProxyExcludeHostTable(ListProxyExcludeHostBean proxyExcludeHostTable)
	{
		this.proxyExcludeHostTable = proxyExcludeHostTable;
	}

	public String getProxyHost()
	{
		return proxyHost;
	}

	public void setProxyHost(String proxyHost)
	{
		this.proxyHost = proxyHost;
	}

	public String getProxyPort()
	{
		return proxyPort;
	}

	public void setProxyPort(String proxyPort)
	{
		this.proxyPort = proxyPort;
	}

	public String getProxyType()
	{
		return proxyType;
	}

	public void setProxyType(String proxyType)
	{
		this.proxyType = proxyType;
	}
	
	public String getProxyUsername()
	{
		return proxyUsername;
	}
	
	public void setProxyUsername(String username)
	{
	  this.proxyUsername = username;
	}
	
	public String getProxyPassword()
	{
		return proxyPassword;
	}
	
	public void setProxyPassword(String pwd)
	{
	  this.proxyPassword = pwd;
	}

	// ========================= Users =========================
	public ListSysUserBean getSysUserTable()
	{
		return sysUserTable;
	}

	public void setSysUserTable(ListSysUserBean sysUserTable)
	{
		this.sysUserTable = sysUserTable;
	}

	public ListSslCertificateBean getSslCertificateTable()
	{
		return sslCertificateTable;
	}

	public void setSslCertificateTable(ListSslCertificateBean sslCertificateTable)
	{
		this.sslCertificateTable = sslCertificateTable;
	}

	/**
	 * Builds the settings from the CbsConfig values, not from this form's proxy fields.
	 * Edits made on the form and not yet saved are not reflected.
	 */
	public ProxySettings getProxySettings(boolean applyToAllTypes)
	{
		return new ProxySettings(applyToAllTypes,
		                         CbsConfig.getInstance().getProxyType(),
		                         CbsConfig.getInstance().getProxyHost(),
		                         CbsConfig.getInstance().getProxyPort(),
		                         CbsConfig.getInstance().getProxyUsername(),
		                         CbsConfig.getInstance().getProxyPassword());
	}

	public void setProxyTypes(ArrayList<SelectOption> proxyTypes)
	{
		this.proxyTypes = proxyTypes;
	}

	public ArrayList<SelectOption> getProxyTypes()
	{
		return this.proxyTypes;
	}

	public boolean isUseProxy()
	{
		// Reads the saved CbsConfig values, not this form's proxy fields, and gives true only when
		// both host and port are non-null and non-empty; for example, host "proxy" with port ""
		// gives false.
		return (CbsConfig.getInstance().getProxyHost() != null) && (CbsConfig.getInstance().getProxyHost().length() > 0)
		       && (CbsConfig.getInstance().getProxyPort() != null) && (CbsConfig.getInstance().getProxyPort().length() > 0);
	}

	// ========================= SNMP Trap Settings =========================
	public Object[] getSnmpTrapRecvs()
	{
		return this.snmpTrapRecvs.toArray();
	}

	public Collection getSnmpTrapRecvsCol()
	{
		return this.snmpTrapRecvs;
	}

	public void setSnmpTrapRecvs(Collection snmpTrapRecvs)
	{
		this.snmpTrapRecvs = snmpTrapRecvs;
	}

	public SnmpTrapRecvBean getNewSnmpTrapRecv()
	{
		return newSnmpTrapRecv;
	}

	public void setNewSnmpTrapRecv(SnmpTrapRecvBean newSnmpTrapRecv)
	{
		this.newSnmpTrapRecv = newSnmpTrapRecv;
	}

	public String getSnmpPort()
	{
		return snmpPort;
	}

	public void setSnmpPort(String snmpPort)
	{
		this.snmpPort = snmpPort;
	}

	public String getCommunity()
	{
		return community;
	}

	public void setCommunity(String community)
	{
		this.community = community;
	}

	/**
	 * The get prefix on a boolean still forms the bean property enableSnmp, so pages bind to that
	 * name.
	 */
	public boolean getEnableSnmp()
	{
		return enableSnmp;
	}

	public void setEnableSnmp(boolean enableSnmp)
	{
		this.enableSnmp = enableSnmp;
	}

	public boolean getSnmpTrapInfo()
	{
		return snmpTrapInfo;
	}

	public void setSnmpTrapInfo(boolean snmpTrapInfo)
	{
		this.snmpTrapInfo = snmpTrapInfo;
	}

	public boolean getSnmpTrapWarn()
	{
		return snmpTrapWarn;
	}

	public void setSnmpTrapWarn(boolean snmpTrapWarn)
	{
		this.snmpTrapWarn = snmpTrapWarn;
	}

	public boolean getSnmpTrapErr()
	{
		return snmpTrapErr;
	}

	public void setSnmpTrapErr(boolean snmpTrapErr)
	{
		this.snmpTrapErr = snmpTrapErr;
	}
	
        public String getSnmpStartIp() {
                return snmpStartIp;
        }

        public void setSnmpStartIp(String snmpStartIp) {
                this.snmpStartIp = snmpStartIp;
        }
        
        public String getSnmpEndIp() {
                return snmpEndIp;
        }

        public void setSnmpEndIp(String snmpEndIp) {
                this.snmpEndIp = snmpEndIp;
        }
        

	public SnmpTrapRecvBean getSnmpTrapRecv1()
	{
		return this.snmpTrapRecv1;
	}

	public void setSnmpTrapRecv1(SnmpTrapRecvBean snmpTrapRecv1)
	{
		this.snmpTrapRecv1 = snmpTrapRecv1;
	}

	public SnmpTrapRecvBean getSnmpTrapRecv2()
	{
		return this.snmpTrapRecv2;
	}

	public void setSnmpTrapRecv2(SnmpTrapRecvBean snmpTrapRecv2)
	{
		this.snmpTrapRecv2 = snmpTrapRecv2;
	}

	public SnmpTrapRecvBean getSnmpTrapRecv3()
	{
		return this.snmpTrapRecv3;
	}

	public void setSnmpTrapRecv3(SnmpTrapRecvBean snmpTrapRecv3)
	{
		this.snmpTrapRecv3 = snmpTrapRecv3;
	}

	// display language for report
	public final String getSystemReportLanguage()
	{
		return systemReportLanguage;
	}

	public final void setSystemReportLanguage(String reportLang)
	{
		this.systemReportLanguage = reportLang;
	}

	public long getLastAnnouncement()
	{
		return this.lastAnnouncement;
	}

	public void setLastAnnouncement(long lastAnnouncement)
	{
		this.lastAnnouncement = lastAnnouncement;
	}

	public long getLastAnnouncementPubDate()
	{
		return lastAnnouncementPubDate;
	}

	public void setLastAnnouncementPubDate(long lastAnnouncementPubDate)
	{
		this.lastAnnouncementPubDate = lastAnnouncementPubDate;
	}

	public long getLastAlert()
	{
		return this.lastAlert;
	}

	public void setLastAlert(long lastAlert)
	{
		this.lastAlert = lastAlert;
	}

	public Object[] getSysUsers()
	{
		return sysUsers.toArray();
	}

	public Collection getSysUsersCol()
	{
		return sysUsers;
	}

	public void setSysUsers(Collection sysUsers)
	{
		this.sysUsers = sysUsers;
	}

	public Object[] getDebugOptions()
	{
		return debugOptions.toArray();
	}

	public Collection getDebugOptionsCol()
	{
		return debugOptions;
	}

	public void setDebugOptions(Collection debugOptions)
	{
		this.debugOptions = debugOptions;
	}

	public ListDebugsBean getDebugTable()
	{
		return debugTable;
	}

	public void setDebugTable(ListDebugsBean debugTable)
	{
		this.debugTable = debugTable;
	}

	public Object[] getSslCertificates()
	{
		return this.sslCertificates.toArray();
	}

	public Collection getSslCertificatesCol()
	{
		return this.sslCertificates;
	}
	
	/**
	 * Raw Collection in, assigned to a typed field without a check; wrong element types fail only
	 * later, when getSslCertificate reads them.
	 */
	public void setSslCertificates(Collection certificates)
	{
		this.sslCertificates = certificates;
	}

	public SslCertificate getSslCertificate(String alias)
	{
		// Returns the first certificate whose id equals alias, or null when none does.
		for(SslCertificate cert : sslCertificates)
		{
			if(cert.getId().equals(alias))
				return cert;
		}

		return null;
	}

	public boolean isRebrand()
	{
		return this.rebrand;
	}

	public void setRebrand(boolean rebrand)
	{
		this.rebrand = rebrand;
	}

	public String getSoftwareUpdateUsername()
	{
		return this.softwareUpdateUsername;
	}

  public void setSoftwareUpdateUsername(String username)
  {
  	this.softwareUpdateUsername = username;
  }

  public String getSoftwareUpdateHashedPwd()
  {
  	return this.softwareUpdateHashedPwd;
  }

  public void setSoftwareUpdateHashedPwd(String softwareUpdateHashedPwd)
  {
  	this.softwareUpdateHashedPwd = softwareUpdateHashedPwd;
  }

	// ====== Allow IP Address to access server (Allow console login as well) ======
	public Object[] getAllowedIPOnServerOptions()
	{
		return allowedIPOnServerOptions.toArray();
	}

	public Collection getAllowedIPOnServerOptionsCol()
	{
		return allowedIPOnServerOptions;
	}

	public void setAllowedIPOnServerOptions(Collection allowedIPOnServerOptions)
	{
		this.allowedIPOnServerOptions = allowedIPOnServerOptions;
	}

	public ListAllowedIPOnServerBean getAllowedIPOnServerTable()
	{
		return allowedIPOnServerTable;
	}

	public void setAllowedIPOnServerTable(ListAllowedIPOnServerBean allowedIPOnServerTable)
	{
		this.allowedIPOnServerTable = allowedIPOnServerTable;
	}
	// ====== Allow IP Address to access server (Allow console login as well) ======

	public boolean getEnableConfigRecovery()
	{
		return this.enableConfigRecovery;
	}

	public void setEnableConfigRecovery(boolean enableConfigRecovery)
	{
		this.enableConfigRecovery = enableConfigRecovery;
	}

	public String getConfigRecoveryPath()
	{
		return this.configRecoveryPath;
	}

	public void setConfigRecoveryPath(String configRecoveryPath)
	{
		this.configRecoveryPath = configRecoveryPath;
	}

	public String getConfigRecoveryMode()
	{
		return this.configRecoveryMode;
	}

	public void setConfigRecoveryMode(String configRecoveryMode)
	{
		this.configRecoveryMode = configRecoveryMode;
	}

	public Object[] getArchivalDates()
	{
		return this.archivalDates.toArray();
	}

	public void setArchivalDates(Collection archivalDates)
	{
		this.archivalDates = archivalDates;
	}

	public Collection getArchivalDatesCol()
	{
		return this.archivalDates;
	}

	public String getRecoveryDate()
	{
		return this.recoveryDate;
	}

	public void setRecoveryDate(String recoveryDate)
	{
		this.recoveryDate = recoveryDate;
	}

	public void setAutoSaveUseProxy(boolean autoSaveUseProxy)
	{
		this.autoSaveUseProxy = autoSaveUseProxy;
	}

	public boolean getAutoSaveUseProxy()
	{
		return this.autoSaveUseProxy;
	}

	public String getHostname()
	{
		return hostname;
	}

	public void setHostname(String hostname)
	{
		this.hostname = hostname;
	}

	public Object[] getDestinations()
	{
		return destinations.toArray();
	}

	public Collection getDestinationsCol()
	{
		return destinations;
	}

	public void setDestinations(Collection destinations)
	{
		this.destinations = destinations;
	}

	public ListDestinationsBean getDestinationTable()
	{
		return destinationTable;
	}

	public void setDestinationTable(ListDestinationsBean destinationTable)
	{
		this.destinationTable = destinationTable;
	}


    public void setUseEventLog(boolean useEventLog) {
        this.useEventLog = useEventLog;
    }

    
    public boolean getUseEventLog() {
        return useEventLog;
    }

    public boolean isUseEventLog() {
        // Delegates so that both the is and get naming forms read the same useEventLog value.
        return getUseEventLog();
    }

    public void setEventLogName(String eventLogName) {
        this.eventLogName = eventLogName;
    }

    
    public String getEventLogName() {
        return eventLogName;
    }
    


	public Object[] getLangOrderedList()
	{
		// The list must be non-null here, because toArray is called on it directly.
		return langOrderedList.toArray();
	}

	public Collection<String> getLangOrderedListCol()
	{
		return langOrderedList;
	}

	public void setLangOrderedList(Collection langOrderedList)
	{
		this.langOrderedList = langOrderedList;
	}

        /**
         * Seeds an empty language order from the shown languages, falls back to English, then
         * makes sure the report language is supported; does nothing when langOrderedList is null.
         */
        public void setDefaultLang()
        {
             //set langOrderedList if necessary
                if(langOrderedList != null)
                {
                    // Only an empty list is seeded; a list that already has entries keeps its
                    // order and goes straight to the report language check.
                    if(langOrderedList.size() == 0)
                    {
      		        if(shownLanguages != null && shownLanguages.size() > 0)
      		        {
                            //has lang > use that for initialing langOrderedList
                            for(LanguageBean langBean : (ArrayList<LanguageBean>) shownLanguages)
      		            {
      				final String lang = langBean.getValue();
                                // Shown languages that Index does not support are skipped, so with
                                // shown values fr then xx and only fr supported, the list becomes
                                // [fr].
                                if(!Index.isSupportLanguage(lang))
                                    continue;
      				langOrderedList.add(lang);
      		            }
      		        }
        	
                        // Reached when nothing shown was supported, or nothing was shown at all;
                        // English becomes the only entry.
                        if(langOrderedList.size() == 0)
                        {
                            //no lang> use english for initialing langOrderedList
                            langOrderedList.add("en"); //is the default english in locale
                            if(shownLanguages == null)
                                shownLanguages = new ArrayList<LanguageBean>();
                            // Expects "en" among MessageBundle's supported languages, because the
                            // same index picks both the property name and the language code for
                            // the new bean.
                            int languageIndex =Arrays.asList(com.ixdaria.cbs.MessageBundle.getSupportLanguages()).indexOf("en");
                            LanguageBean newBean = new LanguageBean(com.ixdaria.cbs.MessageBundle.getLanguagePropertyName(languageIndex), com.ixdaria.cbs.MessageBundle.getSupportLanguages()[languageIndex],  true);
                            
                            // Adds the English bean only if the shown list does not already
                            // contain an equal one, so repeated calls do not add it twice.
                            if(!shownLanguages.contains(newBean))
		            {
		                shownLanguages.add(newBean);
		            }
		            
                            
                        }
        	
        	   
                    }
                        
                    // An empty or unsupported report language is replaced by the first ordered
                    // language; for example, an order of [de, en] with report language "zz" sets
                    // it to "de".
                    if("".equals(systemReportLanguage) || !Index.isSupportLanguage(systemReportLanguage))
        	    {
        	        // The cast requires langOrderedList to be an ArrayList, and the list is
        	        // non-empty here whenever it was seeded by the steps above.
        	        systemReportLanguage = ((ArrayList<String>) langOrderedList).get(0); //get first language
        	    }
                }
                
        }

}
