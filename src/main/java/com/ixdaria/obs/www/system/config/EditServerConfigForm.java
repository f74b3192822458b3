package com.ixdaria.obs.www.system.config;

import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.bfs.StoragePool;
import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$DestinationQuota;
import com.ixdaria.cbs.obs.access.user.profile.ListQuotaBean;
import com.ixdaria.cbs.obs.config.ListSkipMigrationBSetBean;
import com.ixdaria.cbs.obs.config.ListUserHomesBean;
import com.ixdaria.cbs.obs.replicate.ListRepBSetBean;
import com.ixdaria.cbs.obs.replicate.ListTrafficLimitBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obs.www.MenuForm;
import com.ixdaria.obs.www.TabInfo;
import com.ixdaria.obs.www.UIButton;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.cxp.cloud.User$QuotaType;

import jakarta.servlet.http.HttpServletRequest;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

/**
 * Each instance hands the same static tab and button arrays to MenuForm, so changing an element of
 * those arrays changes the menu for every form at once. The form keeps no link back to the
 * database itself; values reach storage only through the actions that read its getters.
 */
public class EditServerConfigForm extends MenuForm
{
	/**
	 * Top-level menu tab for this page: a message key for its caption and the path of its icon,
	 * built once for the class.
	 */
	private static final TabInfo serverConfigTab = new TabInfo("jsp.system.config.menu.jsp.Menu.ServerConfig", "jsp/images/ico_m_system.png"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The position of each entry matters: getShowTab tests index 10, which is the "fbs" entry (0
	 * "system", 1 "email" through 11 "snmp"), so inserting, removing or reordering entries before
	 * it moves that test onto another tab. Every entry targets the same action path and differs
	 * only in its fourth value, which names the sub-tab.
	 */
	private static final TabInfo[] subTabs = new TabInfo[] { new TabInfo("jsp.system.serverConfig.System", "jsp/images/subico_system.png", "system/config/editServerConfig.do", "system"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
															 new TabInfo("jsp.system.serverConfig.Email", "jsp/images/subico_email.png", "system/config/editServerConfig.do", "email"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
															 new TabInfo("jsp.system.serverConfig.Proxy", "jsp/images/subico_proxy.png", "system/config/editServerConfig.do", "proxy"), //$NON-NLS-1$ //$NON-NLS-2$); ////$NON-NLS-3$ //$NON-NLS-4$
															 new TabInfo("jsp.system.serverConfig.AD", "jsp/images/subico_wad.png", "system/config/editServerConfig.do", "ad"), //$NON-NLS-1$ //$NON-NLS-2$); ////$NON-NLS-3$ //$NON-NLS-4$
															 new TabInfo("jsp.system.serverConfig.Rdr", "jsp/images/subico_rdr.png", "system/config/editServerConfig.do", "rdr"), //$NON-NLS-1$ //$NON-NLS-2$); ////$NON-NLS-3$ //$NON-NLS-4$
															 new TabInfo("jsp.system.serverConfig.WindowsEventLog", "jsp/images/subico_win_event_log.png", "system/config/editServerConfig.do", "eventLog"), //$NON-NLS-1$ //$NON-NLS-2$); ////$NON-NLS-3$ //$NON-NLS-4$
															 new TabInfo("GLOBAL.UserProfile.Language", "jsp/images/subico_lang.png", "system/config/editServerConfig.do", "lang"), //$NON-NLS-1$ //$NON-NLS-2$); ////$NON-NLS-3$ //$NON-NLS-4$
															 new TabInfo("jsp.system.config.configuration.jsp.SystemSetting.Options", "jsp/images/subico_options.png", "system/config/editServerConfig.do", "options"), //$NON-NLS-1$ //$NON-NLS-2$); ////$NON-NLS-3$ //$NON-NLS-4$
															 new TabInfo("jsp.user.menu.jsp.Trial", "jsp/images/subico_free.png", "system/config/editServerConfig.do", "trial"), //$NON-NLS-1$ //$NON-NLS-2$); ////$NON-NLS-3$ //$NON-NLS-4$
															 new TabInfo("jsp.system.config.configuration.jsp.ConfigurationRecovery", "jsp/images/subico_configuration_recovery.png", "system/config/editServerConfig.do", "configurationRecovery"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
															 new TabInfo("FBS", "jsp/images/subico_system.png", "system/config/editServerConfig.do", "fbs"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
															 new TabInfo("jsp.system.config.configuration.jsp.Snmp", "jsp/images/subico_free.png", "system/config/editServerConfig.do", "snmp") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	};

	/**
	 * Update and Reset buttons of the page; they call the page script functions submitForm() and
	 * resetForm() and use the given message keys as captions.
	 */
	private static final UIButton[] buttons = new UIButton[] { new UIButton("", "savebtn", "jsp/images/btn_ico_tick", "submitForm()", "GLOBAL.Label.Update"), //$NON-NLS-1$ //$NON-NLS-2$); //$NON-NLS-3$//$NON-NLS-4$ //$NON-NLS-5$
															   new UIButton("", "resetbtn", "jsp/images/btn_ico_reset", "resetForm()", "GLOBAL.Label.Reset") //$NON-NLS-1$ //$NON-NLS-2$); //$NON-NLS-3$//$NON-NLS-4$ //$NON-NLS-5$
	};

	/**
	 * Values for timeFormat; reset puts the form back on HOUR_FORMAT_12 before the request is
	 * copied in, so a request without a timeFormat parameter ends up with the 12-hour value.
	 */
	public static final String HOUR_FORMAT_12 = "12"; //$NON-NLS-1$
	public static final String HOUR_FORMAT_24 = "24"; //$NON-NLS-1$

	/**
	 * Initial value of repThreadNumber.
	 */
	public static final String AUTO = "auto";

	/**
	 * Holder for the text of the user home about to be added; it starts empty and is kept apart
	 * from the userHomes list.
	 */
	private String newUserHome = ""; //$NON-NLS-1$
	/**
	 * Input holders for a new SMTP server and a new admin contact row; field initializers create
	 * them, so their getters return an object even before any request has set them.
	 */
	private EditServerConfigForm$ServerBean newSmtpServer = new EditServerConfigForm$ServerBean();
	private EmailBean newAdminContact = new EmailBean();

	private String loginName; // Administrator name
	private String password; // Administrator password
	private String confirmPassword; // Confirmed password
	private String hostname; // Full hostname
	private ArrayList<EditServerConfigForm$HomeBean> userHomes; // User home directory
	private List<EditDestinationBean> destinations;
	private List<MailServer> smtpServers; // SMTP server settings
	private LanguageBean language;
	private LinkOptionBean linkOption;
	private EmailBean reportSender;
	private List<EmailBean> adminContacts; // Alert/report receiver
	private String installDirWin; // Backup agent install directory for Windows
	private String installDirMac; // Backup agent install directory for Mac
	private boolean enableCopyPermission;

	/**
	 * Message shown on the page after a failed update; empty means no message.
	 */
	private String errMsg = ""; //$NON-NLS-1$

	private boolean enableFreeTrial;
	/**
	 * Trial quota as the text picked in the page's select list; the default constructor passes
	 * "50".
	 */
	private String backupQuotaSize; // Free trial size
	/**
	 * Numeric counterpart of backupQuotaSize; it is set only through setActualBackupQuotaSize, and
	 * nothing in this class converts one into the other.
	 */
	private long actualBackupQuotaSize;
	private boolean enableRemoveUser;
	private String removeUserDays;
	private boolean sinceInactive;
	/**
	 * What happens to an expired trial user; getSuspendUser is true only while this holds exactly
	 * "suspend", so any other text, including null, means the other choice on the page.
	 */
	private String expTrialStatus = "suspend"; //$NON-NLS-1$
	private int suspendUserDays;

	private boolean trialMsSql;
	private String trialEMBQuota;

	private boolean trialMySql;

	private boolean trialMariaDB;

	private boolean trialLinuxBareMetal;

	private boolean trialMsExchange;
	private boolean trialOracle;
	private boolean trialDomino;
	private boolean trialNotes;
	private boolean trialDeltaBlock;
	private boolean trialShadowCopy;
	private boolean trialMsExchangeMailbox;
	private boolean trialPostgreSql;
	private boolean trialProxmoxVE;
	private boolean trialTibero;
	private boolean trialDeduplication;
	private boolean trialCdp;
	private boolean trialShadowProtectBareMetal;
	private boolean trialWinServer2008BareMetal;
	private boolean trialMsVm;
	private String trialMsVmQuota;
	/**
	 * Numeric trial quota set only through setActualExpTrialQuota; the quota text fields next to
	 * it are not parsed into it here.
	 */
	private long actualExpTrialQuota;
	private boolean trialVMware;
	private String trialVMwareQuota;
	/**
	 * Quota type defaults; the default constructor passes "GUESTVM" for both as well, so a new
	 * form starts on that option in both select lists.
	 */
	private String trialVMwareQuotaType = "GUESTVM"; //$NON-NLS-1$
	private String trialMsVmQuotaType = "GUESTVM"; //$NON-NLS-1$
	private ArrayList<SelectOption> trialVMwareQuotaTypes = new ArrayList<SelectOption>();
	private ArrayList<SelectOption> trialMsVmQuotaTypes = new ArrayList<SelectOption>();
	private boolean trialMobileV2;
	private String trialMobileQuotaV2;
	private boolean trialOffice365Mail;
	private String trialOffice365MailQuota;
	private boolean trialGws;
	private String trialGwsQuota;
	private boolean trialOpenDirect;
	private String trialOpenDirectQuota;
	private boolean trialQnap;

	/**
	 * Per-destination trial quotas; getTrialQuotaList hands out an empty list when this is null.
	 */
	private List<EditUserProfileBean$DestinationQuota> trialQuotaList;

	private String advertiseHome;
	private boolean enabledAcbClient;
	/**
	 * Starts true, and reset sets it back to true rather than false, so the QPS option stays on
	 * unless the request sends a value that turns it off.
	 */
	private boolean enableQPS = true;
	private String qpsErrMsg = "";//$NON-NLS-1$
	private boolean extendFreeTrialPeriod = false;
	private boolean copyMovedFiles;

	// Active Directory Settings
	private boolean useLdap = true;
	private String domainName;
	private String domainNameController;
	private String host;
	private boolean enableLdapDeleteUser = true;
	private String ldapDeleteUserDays;
	private boolean enableLdapDisableUser = true;
	private String ldapDisableUserDays;

	// Remote DR
	private boolean useRdr = true;
	private String rdrProtocol;
	private String rdrHost;
	private String rdrPort;
	private String rdrLoginName;
	private String rdrPassword;
	private boolean rdrUseProxy;

	// File Backup Server
	private boolean useFbs = true;
	private String fbsProtocol;
	private String fbsHost;
	private String fbsPort;
	private String fbsLoginName;
	private String fbsPassword;

	private boolean sendWelcomeEmail;
	private boolean welcomeEmailWithPW;

	private List<LanguageBean> shownLanguages = new ArrayList<LanguageBean>();
	private boolean singleLevelAccess;
	private boolean enableLockUser;
	private boolean useEventLog = true;
	private String eventLogName;
	private String div = ""; //$NON-NLS-1$
	private String dateFormat;
	private String shortDateFormat;
	private String timeFormat;
	/**
	 * Raw collection whose elements getDedupPool and removePool cast to
	 * EditServerConfigForm$DedupPoolBean, so every element put here must be of that type or those
	 * methods throw ClassCastException.
	 */
	private Collection dedupPools = new ArrayList();
	private int subAdminCount;

	static HttpServletRequest request = null;

	private String isPwdHashed = "Y"; //$NON-NLS-1$

	private ArrayList<SelectOption> httpProtocols = new ArrayList<SelectOption>();
	private ArrayList<SelectOption> ldapDisableDeleteDays = new ArrayList<SelectOption>();
	private ArrayList<SelectOption> qpsRatios = new ArrayList<SelectOption>();
	private ArrayList<SelectOption> dateFormats = new ArrayList<SelectOption>();
	private ArrayList<SelectOption> timeFormats = new ArrayList<SelectOption>();
	private ArrayList<SelectOption> trialQuotas = new ArrayList<SelectOption>();
	private ArrayList<SelectOption> trialExpQuotas = new ArrayList<SelectOption>();
	private ArrayList<SelectOption> trialResetSuspendDays = new ArrayList<SelectOption>();
	private ArrayList<SelectOption> trialModuleQuotas = new ArrayList<SelectOption>();
	private ArrayList<SelectOption> trialRemoveDays = new ArrayList<SelectOption>();
	private ArrayList<SelectOption> smtpProtocols = new ArrayList<SelectOption>();

	private boolean v442FileSystem;

	private String domainUser;

	private String lastCompInfoReport;

	/**
	 * Plain field defaults; their setters are the only way to change them after construction.
	 */
	private int alertDiskSpace = 0;
	private int failBackupCount = 0;

	/**
	 * This initializer runs first and is then replaced by the constructor's listQuotaBean
	 * argument, which the default constructor takes from
	 * ListQuotaBean.getServerConfigListQuotaBean().
	 */
	private ListQuotaBean listQuotaBean = new ListQuotaBean();

	private ListUserHomesBean userHomeTable;
	private ListDestinationsBean destinationTable;
	private ListSkipMigrationBSetBean skipMigrationBSetTable;

	private boolean enableReplication = false;
	private String repErrMsg = ""; //$NON-NLS-1$
	private String repQuotaErrMsg = ""; //$NON-NLS-1$
	private boolean replicationUseProxy = false;
	private boolean replicateIndividualBset = false;
	private boolean replicationUseTrafficLimit = false;
	private boolean replicateNewPaidBSet = false;
	private boolean replicateNewTrialBSet = false;

	private boolean useCustomDestination = true;
	private String customDestination;
	private String customDestinationUsername;
	private String receiverProtocol = ""; //$NON-NLS-1$
	private String receiverHost = ""; //$NON-NLS-1$
	private String receiverPort = ""; //$NON-NLS-1$
	private boolean repToOtherServer;

	/**
	 * Starts non-null because reset calls getRepCbsServerBean().setUseSsl(false) without a null
	 * check; setting it to null makes reset throw.
	 */
	private RepCbsServerBean repCbsServerBean = new RepCbsServerBean();

	/**
	 * No initializer: getRepDestinations calls toArray on it directly, so it must be set before
	 * that getter is used, while setRepDestId tests it for null first.
	 */
	private Collection repDestinations;
	private String repDestId = ""; //$NON-NLS-1$
	private boolean repDestImmutable;

	/**
	 * The long constructor replaces this with a new empty list, and getTrafficLimits also copes
	 * with null.
	 */
	private List<LimitBean> trafficLimits;
	private ListTrafficLimitBean trafficBean = new ListTrafficLimitBean();
	private ListRepBSetBean repBSetBean = new ListRepBSetBean();
	private List<String> repBSet;
	private boolean trialMsWinSysState;

	private boolean trialNasClient;

	/**
	 * Name used for replication until setReplicateDirName changes it.
	 */
	private String replicateDirName = "replication";
	private boolean reportGenerated = false;
	/**
	 * Starts as AUTO ("auto") rather than a number.
	 */
	private String repThreadNumber = AUTO;
	private ArrayList<SelectOption> repThreadNumberList;

	private ArrayList<SelectOption> quotaList;
	private ArrayList<SelectOption> resetQuotaList;
	private ArrayList<SelectOption> resetDaysList;
	private ArrayList<SelectOption> suspendDaysList;
	private ArrayList<SelectOption> removeUserDaysList;

	private DataMigrationBean dataMigrationBean;

	private String maxRunDirect;
	private String runDirectTemp;

	private ErrorBean errorBean;

	private boolean enableV6Replication = false;
	private String v6RpsSenderPort = ""; //$NON-NLS-1$
	private short v6RpsSendLastStatus = 0;

	private boolean addDefaultTrialQuota = true;

	private String trialQuotaType;
	private long trialStorageQuota;

	/**
	 * Time in milliseconds of the last reminder that updateRepQuotaExceedReminder let through; 0
	 * means none yet, so the first call always passes.
	 */
	private long lastQuotaReminderTime = 0;

	private boolean emailDbMigrated = false;
	private boolean summaryLogDbMigrated = false;

	/**
	 * Shows every sub-tab except index 10 ("fbs"), which is shown only when the licensee name from
	 * the license manager starts with a fixed prefix. Example: index 3 ("ad") gives true at once;
	 * index 10 with a licensee name lacking the prefix gives false. The license manager is asked
	 * on every call for index 10.
	 */
	@Override
	public boolean getShowTab(int tabIndex)
	{
		if (tabIndex == 10)
		{
			if (ServerContext.getLicenseManager().getLicenseeName().startsWith("trial.host.example"))
			{
				return true;
			}

			return false;
		}

		return true;
	}

	/**
	 * Lets a quota-exceeded reminder through at most once per 86400000 ms (24 x 60 x 60 x 1000,
	 * one day) and records the time when it does. Example: the last reminder was at 1,000,000; a
	 * call at 50,000,000 is only 49,000,000 later and returns false, while one at 90,000,000 is
	 * 89,000,000 later, returns true and stores 90,000,000. The read and write are not
	 * synchronized.
	 */
	public boolean updateRepQuotaExceedReminder()
	{
		boolean result = false;
		long now = System.currentTimeMillis();
		// remind at most once a day
		if (now - lastQuotaReminderTime > 86400000L)
		{
			lastQuotaReminderTime = now;
			result = true;
		}

		return result;
	}

	// ********** default constructor *************
	public EditServerConfigForm()
	{
		// Struts needs this no-argument constructor; it passes the defaults to the long
		// constructor by position, so every literal here must stay in the same order as that
		// constructor's parameters. With these values the trial quota is "50", trial users are
		// suspended after 30 days, most trial modules start enabled, subAdminCount is -1, the
		// trial quota type is PER_DESTINATION_QUOTA and trialStorageQuota is 100.
		this("", "", "", "", "", new ArrayList<EditServerConfigForm$HomeBean>(), new ArrayList<MailServer>(), new EmailBean(), new ArrayList<EmailBean>(), "", new LanguageBean(), new LinkOptionBean(), "", "en", false, "", "", "", "", "", false, "50", false, "30", "suspend", 30, false, "10", //$NON-NLS-1$
			 true, true, true, true, true, true, true, true, true, true, true, true, true,
			 "",
			 false, false, true, false, "", "", "", false, "30", false, "30", false, "", "", true, true, true, true, true, true, true, false, false, "", "", "", false, "", "", -1, new ArrayList(), new ArrayList(), new LinkedList(), false, true, true, new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), //$NON-NLS-1$
			 new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), "0",
			 "0", false, "0",
			 "GUESTVM", "GUESTVM", new ArrayList<SelectOption>(), new ArrayList<SelectOption>(),
			 new DataMigrationBean(), false, "0", false, "0", false,
			 new ErrorBean(), ListQuotaBean.getServerConfigListQuotaBean(), true, 60, true, true, User$QuotaType.PER_DESTINATION_QUOTA.name(), 100
		);
	}

	/**
	 * Copies its arguments into the fields and creates a fresh traffic limit list, an empty
	 * repDestId and a ComparatorUtil list for repBSet. The parameter list is positional and very
	 * long, so any change to it must be matched in the default constructor's call.
	 */
	public EditServerConfigForm(String loginName, String password, String confirmPassword, String hostname, String timeZone, ArrayList<EditServerConfigForm$HomeBean> userHomes, List<MailServer> smtpServers, EmailBean reportSender, List<EmailBean> adminContacts, String installDirWin, LanguageBean language, LinkOptionBean linkOption, String installDirMac, String languageCode, boolean enableCopyPermission, String app, String swf, String role, String inputName, String desc, boolean enableFreeTrial, String backupQuotaSize, boolean enableRemoveUser, String removeUserDays, String expTrialStatus, int suspendUserDays, boolean sinceInactive, String trialEMBQuota, boolean trialMsSql, boolean trialMySql, boolean trialMariaDB, boolean trialLinuxBareMetal, boolean trialMsExchange, boolean trialOracle, boolean trialPostgreSql, boolean trialTibero, boolean trialDomino, boolean trialNotes, boolean trialDeltaBlock, boolean trialShadowCopy, boolean trialMsExchangeMailbox, String advertiseHome, boolean enabledAcbClient, boolean extendFreeTrialPeriod, boolean copyMovedFiles, boolean useLDAP, String domainName, String domainNameControler, String host, boolean enableLDAPDeleteUser, String ldapDeleteUserDays, boolean enableLDAPDisableUser, String ldapDisableUserDays, boolean useRdr, String rdrHost, String rdrPort, boolean sendWelcomeEmail, boolean welcomeEmailWithPW, boolean trialCdp, boolean trialShadowProtectBareMetal, boolean trialWinServer2008BareMetal, boolean trialMsVm, boolean trialVMware, boolean oracleFlashBackRecovery, boolean enableLockUser, String dateFormat, String shortDateFormat, String timeFormat, boolean useEventLog, String eventLogName, String div, int subAdminCount, Collection dedupPools, Collection repDestinations, List<EditDestinationBean> destinations, boolean rdrUserProxy, boolean trialMsWinSysState, boolean trialNasClient, ArrayList<SelectOption> quotaList, ArrayList<SelectOption> resetQuotaList, ArrayList<SelectOption> resetDaysList, ArrayList<SelectOption> suspendDaysList, ArrayList<SelectOption> removeUserDaysList, String trialMsVmQuota, String trialVMwareQuota, boolean trialMobileV2, String trialMobileQuota, String trialVMwareQuotaType, String trialMsVmQuotaType, ArrayList<SelectOption> trialVMwareQuotaTypes, ArrayList<SelectOption> trialMsVmQuotaTypes, DataMigrationBean dataMigrationBean, boolean trialOffice365Mail, String trialOffice365MailQuota, boolean trialGws, String trialGwsQuota, boolean trialQnap, ErrorBean errorBean, ListQuotaBean listQuotaBean, boolean xVA2Recovery, int alertDiskSpace, boolean addDefaultTrialQuota, boolean trialDeduplication, String trialQuotaType, long trialStorageQuota)
	{
		// The shared static tab and button arrays go to MenuForm here, before any field is
		// assigned.
		super(serverConfigTab, subTabs, buttons);
		this.loginName = loginName;
		this.password = password;
		this.confirmPassword = confirmPassword;
		this.hostname = hostname;
		this.userHomes = userHomes;
		this.smtpServers = smtpServers;
		this.reportSender = reportSender;
		this.adminContacts = adminContacts;
		this.installDirWin = installDirWin;
		this.installDirMac = installDirMac;
		this.language = language;
		this.linkOption = linkOption;
		this.enableCopyPermission = enableCopyPermission;
		this.trialQuotaType = trialQuotaType;
		this.trialStorageQuota = trialStorageQuota;
		this.enableFreeTrial = enableFreeTrial;
		this.backupQuotaSize = backupQuotaSize;
		this.enableRemoveUser = enableRemoveUser;
		this.removeUserDays = removeUserDays;
		this.expTrialStatus = expTrialStatus;
		this.suspendUserDays = suspendUserDays;
		this.sinceInactive = sinceInactive;
		this.trialEMBQuota = trialEMBQuota;
		this.trialMsSql = trialMsSql;
		this.trialMySql = trialMySql;
		this.trialMariaDB = trialMariaDB;
		this.trialLinuxBareMetal = trialLinuxBareMetal;
		this.trialMsExchange = trialMsExchange;
		this.trialOracle = trialOracle;
		this.trialPostgreSql = trialPostgreSql;
		this.trialTibero = trialTibero;
		this.trialDomino = trialDomino;
		this.trialNotes = trialNotes;
		this.trialDeltaBlock = trialDeltaBlock;
		this.trialShadowCopy = trialShadowCopy;
		this.trialMsExchangeMailbox = trialMsExchangeMailbox;
		this.advertiseHome = advertiseHome;
		this.enabledAcbClient = enabledAcbClient;
		this.extendFreeTrialPeriod = extendFreeTrialPeriod;
		this.copyMovedFiles = copyMovedFiles;
		this.useLdap = useLDAP;
		this.domainName = domainName;
		this.domainNameController = domainNameControler;
		this.host = host;
		this.enableLdapDeleteUser = enableLDAPDeleteUser;
		this.ldapDeleteUserDays = ldapDeleteUserDays;
		this.enableLdapDisableUser = enableLDAPDisableUser;
		this.ldapDisableUserDays = ldapDisableUserDays;
		this.useRdr = useRdr;
		this.rdrHost = rdrHost;
		this.rdrPort = rdrPort;
		this.sendWelcomeEmail = sendWelcomeEmail;
		this.welcomeEmailWithPW = welcomeEmailWithPW;
		this.trialCdp = trialCdp;
		this.trialShadowProtectBareMetal = trialShadowProtectBareMetal;
		this.trialWinServer2008BareMetal = trialWinServer2008BareMetal;
		this.trialMsVm = trialMsVm;
		this.trialVMware = trialVMware;
		this.singleLevelAccess = singleLevelAccess;
		this.enableLockUser = enableLockUser;
		this.dateFormat = dateFormat;
		this.shortDateFormat = shortDateFormat;
		this.timeFormat = timeFormat;
		this.useEventLog = useEventLog;
		this.eventLogName = eventLogName;
		this.subAdminCount = subAdminCount;
		this.dedupPools = dedupPools;
		this.destinations = destinations;
		this.rdrUseProxy = rdrUserProxy;
		// New collections are made per instance so that forms never share traffic limits or
		// replication backup sets.
		this.trafficLimits = new ArrayList<LimitBean>();
		this.repDestId = "";
		// ComparatorUtil with DEFAULT_ORDER serves as the List behind repBSet; getRepBSet and
		// getRepBSetCol both read this object.
		this.repBSet = new ComparatorUtil<String>(ComparatorUtil.DEFAULT_ORDER);
		this.trialMsWinSysState = trialMsWinSysState;
		this.trialNasClient = trialNasClient;
		this.quotaList = quotaList;
		this.resetQuotaList = resetQuotaList;
		this.resetDaysList = resetDaysList;
		this.suspendDaysList = suspendDaysList;
		this.removeUserDaysList = removeUserDaysList;
		this.trialMsVmQuota = trialMsVmQuota;
		this.trialVMwareQuota = trialVMwareQuota;
		this.trialMobileV2 = trialMobileV2;
		this.trialMobileQuotaV2 = trialMobileQuotaV2;
		this.trialVMwareQuotaType = trialVMwareQuotaType;
		this.trialMsVmQuotaType = trialMsVmQuotaType;
		this.trialVMwareQuotaTypes = trialVMwareQuotaTypes;
		this.trialMsVmQuotaTypes = trialMsVmQuotaTypes;

		this.dataMigrationBean = dataMigrationBean;
		this.trialOffice365Mail = trialOffice365Mail;
		this.trialOffice365MailQuota = trialOffice365MailQuota;
		this.trialGws = trialGws;
		this.trialGwsQuota = trialGwsQuota;
		this.trialQnap = trialQnap;

		this.errorBean = errorBean;
		// Replaces the ListQuotaBean made by the field initializer with the one passed in.
		this.listQuotaBean = listQuotaBean;

		this.addDefaultTrialQuota = addDefaultTrialQuota;
		this.trialDeduplication = trialDeduplication;
	}

	/**
	 * Remote DR settings. getUseRdr and isUseRdr return the same flag so that either accessor
	 * style resolves; reset clears useRdr and rdrUseProxy, while the host, port, login and
	 * password text keep their values until the request overwrites them.
	 */
	public void setUseRdr(boolean useRdr) { this.useRdr = useRdr; }
	public boolean getUseRdr() { return this.useRdr; }
	public boolean isUseRdr() { return this.getUseRdr(); }
	public void setRdrProtocol(String rdrProtocol) { this.rdrProtocol = rdrProtocol; }
	public String getRdrProtocol() { return this.rdrProtocol; }
	public void setRdrHost(String rdrHost) { this.rdrHost = rdrHost; }
	public String getRdrHost() { return this.rdrHost; }
	public void setRdrPort(String rdrPort) { this.rdrPort = rdrPort; }
	public String getRdrPort() { return this.rdrPort; }
	public void setRdrLoginName(String rdrLoginName) { this.rdrLoginName = rdrLoginName; }
	public String getRdrLoginName() { return this.rdrLoginName; }
	public void setRdrPassword(String rdrPassword) { this.rdrPassword = rdrPassword; }
	public String getRdrPassword() { return this.rdrPassword; }

	/**
	 * File backup server settings; reset clears useFbs, and the protocol, host, port, login and
	 * password strings below keep their values unless the request sends new ones.
	 */
	public void setUseFbs(boolean useFbs) { this.useFbs = useFbs; }
	public boolean getUseFbs() { return this.useFbs; }
	/**
	 * Reads the field directly, unlike isUseRdr and isUseLdap, which go through their get methods;
	 * the result is the same.
	 */
	public boolean isUseFbs() { return this.useFbs; }
	/**
	 * Whether the ISO/IMG (UBS) installers may be built (007 system/config Index build options): UBS is a
	 * licence module (EditLicense's enableUbs, License2.isUbsEnabled) and no licence is ever held, so never
	 * (licence, failing closed); only DebugFlags.enableBuildUbsDebug lets the caller build them.
	 */
	public boolean isUbsBuildable() { return false; }
	public void setFbsProtocol(String fbsProtocol) { this.fbsProtocol = fbsProtocol; }
	public String getFbsProtocol() { return this.fbsProtocol; }
	public void setFbsHost(String fbsHost) { this.fbsHost = fbsHost; }
	public String getFbsHost() { return this.fbsHost; }
	public void setFbsPort(String fbsPort) { this.fbsPort = fbsPort; }
	public String getFbsPort() { return this.fbsPort; }
	public void setFbsLoginName(String fbsLoginName) { this.fbsLoginName = fbsLoginName; }
	public String getFbsLoginName() { return this.fbsLoginName; }
	public void setFbsPassword(String fbsPassword) { this.fbsPassword = fbsPassword; }
	public String getFbsPassword() { return this.fbsPassword; }

	/**
	 * AD settings; reset clears useLdap and both the delete and disable flags, while the day
	 * counts are strings picked from the ldapDisableDeleteDays select list.
	 */
	public void setUseLdap(boolean useLdap) { this.useLdap = useLdap; }
	public boolean getUseLdap() { return this.useLdap; }
	public boolean isUseLdap() { return this.getUseLdap(); }
	public void setDomainName(String domainName) { this.domainName = domainName; }
	public String getDomainName() { return this.domainName; }
	public void setDomainNameController(String domainNameController) { this.domainNameController = domainNameController; }
	public String getDomainNameController() { return this.domainNameController; }
	public void setHost(String host) { this.host = host; }
	public String getHost() { return this.host; }
	public void setEnableLdapDeleteUser(boolean enableLdapDeleteUser) { this.enableLdapDeleteUser = enableLdapDeleteUser; }
	public boolean getEnableLdapDeleteUser() { return this.enableLdapDeleteUser; }
	public void setLdapDeleteUserDays(String ldapDeleteUserDays) { this.ldapDeleteUserDays = ldapDeleteUserDays; }
	public String getLdapDeleteUserDays() { return this.ldapDeleteUserDays; }
	public void setEnableLdapDisableUser(boolean enableLdapDisableUser) { this.enableLdapDisableUser = enableLdapDisableUser; }
	public boolean getEnableLdapDisableUser() { return this.enableLdapDisableUser; }
	public void setLdapDisableUserDays(String ldapDisableUserDays) { this.ldapDisableUserDays = ldapDisableUserDays; }
	public String getLdapDisableUserDays() { return this.ldapDisableUserDays; }
	public void setCopyMovedFiles(boolean copyMovedFiles) { this.copyMovedFiles = copyMovedFiles; }
	public boolean getCopyMovedFiles() { return this.copyMovedFiles; }
	public void setSendWelcomeEmail(boolean sendWelcomeEmail) { this.sendWelcomeEmail = sendWelcomeEmail; }
	public boolean getSendWelcomeEmail() { return this.sendWelcomeEmail; }
	public void setWelcomeEmailWithPW(boolean welcomeEmailWithPW) { this.welcomeEmailWithPW = welcomeEmailWithPW; }
	public boolean getWelcomeEmailWithPW() { return this.welcomeEmailWithPW; }
	/**
	 * Either "suspend", which getSuspendUser tests, or another value chosen on the page; it is not
	 * checked here.
	 */
	public void setExpTrialStatus(String expTrialStatus) { this.expTrialStatus = expTrialStatus; }
	public String getExpTrialStatus() { return this.expTrialStatus; }
	public void setSuspendUserDays(int suspendUserDays) { this.suspendUserDays = suspendUserDays; }
	public int getSuspendUserDays() { return this.suspendUserDays; }
	public void setEnableCopyPermission(boolean enableCopyPermission) { this.enableCopyPermission = enableCopyPermission; }
	public boolean getEnableCopyPermission() { return this.enableCopyPermission; }
	public void setAdvertiseHome(String advertiseHome) { this.advertiseHome = advertiseHome; }
	public String getAdvertiseHome() { return this.advertiseHome; }
	public void setEnabledAcbClient(boolean enabledAcbClient) { this.enabledAcbClient = enabledAcbClient; }
	public boolean getEnabledAcbClient() { return this.enabledAcbClient; }
	/**
	 * Trial module flags: each is a checkbox on the trial tab, reset clears it before the request
	 * is copied in, and the default constructor starts most of them as true.
	 */
	public void setTrialMsExchangeMailbox(boolean trialMsExchangeMailbox) { this.trialMsExchangeMailbox = trialMsExchangeMailbox; }
	public boolean getTrialMsExchangeMailbox() { return this.trialMsExchangeMailbox; }
	public void setTrialShadowCopy(boolean trialShadowCopy) { this.trialShadowCopy = trialShadowCopy; }
	public boolean getTrialShadowCopy() { return this.trialShadowCopy; }
	public void setTrialDeltaBlock(boolean trialDeltaBlock) { this.trialDeltaBlock = trialDeltaBlock; }
	public boolean getTrialDeltaBlock() { return this.trialDeltaBlock; }
	public void setTrialNotes(boolean trialNotes) { this.trialNotes = trialNotes; }
	public boolean getTrialNotes() { return this.trialNotes; }
	public void setTrialDomino(boolean trialDomino) { this.trialDomino = trialDomino; }
	public boolean getTrialDomino() { return this.trialDomino; }
	public void setTrialOracle(boolean trialOracle) { this.trialOracle = trialOracle; }
	public boolean getTrialOracle() { return this.trialOracle; }
	public void setTrialMsExchange(boolean trialMsExchange) { this.trialMsExchange = trialMsExchange; }
	public boolean getTrialMsExchange() { return this.trialMsExchange; }
	public void setTrialMsSql(boolean trialMsSql) { this.trialMsSql = trialMsSql; }
	public boolean getTrialMsSql() { return this.trialMsSql; }
	public void setTrialMySql(boolean trialMySql) { this.trialMySql = trialMySql; }
	public boolean getTrialMySql() { return this.trialMySql; }
	public void setTrialMariaDB(boolean trialMariaDB) { this.trialMariaDB = trialMariaDB; }
	public boolean getTrialMariaDB() { return this.trialMariaDB; }
	public void setTrialLinuxBareMetal(boolean trialLinuxBareMetal) { this.trialLinuxBareMetal = trialLinuxBareMetal; }
	public boolean getTrialLinuxBareMetal() { return this.trialLinuxBareMetal; }
	public boolean getTrialPostgreSql() { return this.trialPostgreSql; }
	public void setTrialPostgreSql(boolean trialPostgreSql) { this.trialPostgreSql = trialPostgreSql; }
	public boolean getTrialProxmoxVE() { return this.trialProxmoxVE; }
	public void setTrialProxmoxVE(boolean trialProxmoxVE) { this.trialProxmoxVE = trialProxmoxVE; }
	public boolean getTrialTibero() { return this.trialTibero; }
	public void setTrialTibero(boolean trialTibero) { this.trialTibero = trialTibero; }
	public boolean getTrialDeduplication() { return this.trialDeduplication; }
	public void setTrialDeduplication(boolean trialDeduplication) { this.trialDeduplication = trialDeduplication; }
	public void setTrialCdp(boolean trialCdp) { this.trialCdp = trialCdp; }
	public boolean getTrialCdp() { return this.trialCdp; }
	public void setTrialShadowProtectBareMetal(boolean trialShadowProtectBareMetal) { this.trialShadowProtectBareMetal = trialShadowProtectBareMetal; }
	public boolean getTrialShadowProtectBareMetal() { return this.trialShadowProtectBareMetal; }
	public void setTrialWinServer2008BareMetal(boolean trialWinServer2008BareMetal) { this.trialWinServer2008BareMetal = trialWinServer2008BareMetal; }
	public boolean getTrialWinServer2008BareMetal() { return this.trialWinServer2008BareMetal; }
	/**
	 * Quota text for the trial module selects; the setters store the text as given, without
	 * checking that it is a number.
	 */
	public void setTrialEMBQuota(String trialEMBQuota) { this.trialEMBQuota = trialEMBQuota; }
	public String getTrialEMBQuota() { return this.trialEMBQuota; }
	public void setActualExpTrialQuota(long actualExpTrialQuota) { this.actualExpTrialQuota = actualExpTrialQuota; }
	public long getActualExpTrialQuota() { return this.actualExpTrialQuota; }
	public void setTrialMsVm(boolean trialMsVm) { this.trialMsVm = trialMsVm; }
	public boolean getTrialMsVm() { return this.trialMsVm; }
	public void setTrialMsVmQuota(String trialMsVmQuota) { this.trialMsVmQuota = trialMsVmQuota; }
	public String getTrialMsVmQuota() { return this.trialMsVmQuota; }
	public void setTrialVMware(boolean trialVMware) { this.trialVMware = trialVMware; }
	public boolean getTrialVMware() { return this.trialVMware; }
	public void setTrialVMwareQuota(String trialVMwareQuota) { this.trialVMwareQuota = trialVMwareQuota; }
	public String getTrialVMwareQuota() { return this.trialVMwareQuota; }

	public boolean getTrialMobileV2() { return this.trialMobileV2; }
	public void setTrialMobileV2(boolean trialMobileV2) { this.trialMobileV2 = trialMobileV2; }

	/**
	 * The older mobile trial option reads as false on every call and its setter keeps nothing, so
	 * the mobile setting lives only in trialMobileV2; reset still calls setTrialMobile and
	 * getTrialMobileQuota always answers "0".
	 */
	public boolean getTrialMobile()
	{
		return false;
	}
	public void setTrialMobile(boolean trialMobile)
	{
	}
	public String getTrialMobileQuota()
	{
		return "0";
	}
	public void setTrialMobileQuota(String trialMobileQuota)
	{
	}

	/**
	 * Derives the quota from the flag alone: with trialMobileV2 true the result is "10", with it
	 * false the result is "0", whatever setTrialMobileQuotaV2 last stored.
	 */
	public String getTrialMobileQuotaV2() { return this.trialMobileV2 ? Integer.toString(10) : "0"; } //$NON-NLS-1$
	public void setTrialMobileQuotaV2(String trialMobileQuotaV2) { this.trialMobileQuotaV2 = trialMobileQuotaV2; }

	public String getTrialVMwareQuotaType() { return this.trialVMwareQuotaType; }
	public void setTrialVMwareQuotaType(String trialVMwareQuotaType) { this.trialVMwareQuotaType = trialVMwareQuotaType; }
	public String getTrialMsVmQuotaType() { return this.trialMsVmQuotaType; }
	public void setTrialMsVmQuotaType(String trialMsVmQuotaType) { this.trialMsVmQuotaType = trialMsVmQuotaType; }

	/**
	 * Option lists for the two quota-type selects; the default constructor passes empty lists, so
	 * an action must fill them before the page is drawn.
	 */
	public ArrayList<SelectOption> getTrialMsVmQuotaTypes() { return this.trialMsVmQuotaTypes; }
	public void setTrialMsVmQuotaTypes(ArrayList<SelectOption> trialMsVmQuotaTypes) { this.trialMsVmQuotaTypes = trialMsVmQuotaTypes; }
	public ArrayList<SelectOption> getTrialVMwareQuotaTypes() { return this.trialVMwareQuotaTypes; }
	public void setTrialVMwareQuotaTypes(ArrayList<SelectOption> trialVMwareQuotaTypes) { this.trialVMwareQuotaTypes = trialVMwareQuotaTypes; }

	public boolean getTrialOffice365Mail() { return this.trialOffice365Mail; }
	public void setTrialOffice365Mail(boolean trialOffice365Mail) { this.trialOffice365Mail = trialOffice365Mail; }

	/**
	 * A null or empty quota reads as "0", so the page always gets a number-like text; other text
	 * is returned unchanged. The GWS and OpenDirect quota getters below follow the same rule.
	 */
	public String getTrialOffice365MailQuota() { return this.trialOffice365MailQuota != null && !"".equals(this.trialOffice365MailQuota) ? trialOffice365MailQuota : "0"; } //$NON-NLS-1$
	public void setTrialOffice365MailQuota(String trialOffice365MailQuota) { this.trialOffice365MailQuota = trialOffice365MailQuota; }

	public boolean getTrialGws() { return this.trialGws; }
	public void setTrialGws(boolean trialGws) { this.trialGws = trialGws; }

	public String getTrialGwsQuota() { return this.trialGwsQuota != null && !"".equals(this.trialGwsQuota) ? trialGwsQuota : "0"; } //$NON-NLS-1$
	public void setTrialGwsQuota(String trialGwsQuota) { this.trialGwsQuota = trialGwsQuota; }

	public boolean getTrialOpenDirect() { return this.trialOpenDirect; }
	public void setTrialOpenDirect(boolean trialOpenDirect) { this.trialOpenDirect = trialOpenDirect; }

	public String getTrialOpenDirectQuota() { return this.trialOpenDirectQuota != null && !"".equals(this.trialOpenDirectQuota) ? trialOpenDirectQuota : "0"; } //$NON-NLS-1$
	public void setTrialOpenDirectQuota(String trialOpenDirectQuota) { this.trialOpenDirectQuota = trialOpenDirectQuota; }

	public boolean getTrialQnap() {
		return this.trialQnap;
	}
	public void setTrialQnap(boolean trialQnap)
	{
		this.trialQnap = trialQnap;
	}

	/**
	 * Stores the list as given; no copy is made.
	 */
	public void setTrialQuotaList(List<EditUserProfileBean$DestinationQuota> trialQuotaList)
	{
		this.trialQuotaList = trialQuotaList;
	}
	public List<EditUserProfileBean$DestinationQuota> getTrialQuotaList()
	{
		// When nothing has been set this returns a new empty list on every call and does not store
		// it, so adding to that list leaves the form unchanged.
		return this.trialQuotaList == null ? new ArrayList<EditUserProfileBean$DestinationQuota>() : trialQuotaList;
	}

	public String getNewUserHome() { return this.newUserHome; }
	public void setNewUserHome(String newUserHome) { this.newUserHome = newUserHome; }

	public EditServerConfigForm$ServerBean getNewSmtpServer() { return this.newSmtpServer; }
	public void setNewSmtpServer(EditServerConfigForm$ServerBean newSmtpServer) { this.newSmtpServer = newSmtpServer; }

	public EmailBean getNewAdminContact() { return this.newAdminContact; }
	public void setNewAdminContact(EmailBean newAdminContact) { this.newAdminContact = newAdminContact; }

	public String getLoginName() { return this.loginName; }
	public void setLoginName(String loginName) { this.loginName = loginName; }

	public String getPassword() { return this.password; }
	public void setPassword(String password) { this.password = password; }

	public String getConfirmPassword() { return this.confirmPassword; }
	public void setConfirmPassword(String confirmPassword) { this.confirmPassword = confirmPassword; }

	public String getHostname() { return this.hostname; }
	public void setHostname(String hostname) { this.hostname = hostname; }

	public ArrayList<EditServerConfigForm$HomeBean> getUserHomes() { return this.userHomes; }
	public void setUserHomes(ArrayList<EditServerConfigForm$HomeBean> userHomes) { this.userHomes = userHomes; }

	public EditDestinationBean[] getDestinations()
	{
		// Returns an array snapshot of the destinations, or an empty array when the list is null;
		// changing the array does not change the list, while getDestinationsCol returns the live
		// list, which may be null.
		return this.destinations == null ? new EditDestinationBean[0] : this.destinations.toArray(new EditDestinationBean[this.destinations.size()]);
	}
	public List<EditDestinationBean> getDestinationsCol() { return this.destinations; }
	public void setDestinations(List<EditDestinationBean> destinations) { this.destinations = destinations; }

	public MailServer[] getSmtpServers()
	{
		// Goes through getSmtpServersCol, which answers an empty list for null, so this returns an
		// empty array rather than failing; reset relies on that when it walks the servers.
		List smtpServersCol = getSmtpServersCol();
		return (MailServer[]) smtpServersCol.toArray(new MailServer[smtpServersCol.size()]);
	}

	public List<MailServer> getSmtpServersCol()
	{
		return this.smtpServers == null ? new ArrayList<MailServer>(0) : this.smtpServers;
	}

	public void setSmtpServers(List<MailServer> smtpServers) { this.smtpServers = smtpServers; }

	public LanguageBean getLanguage() { return this.language; }
	public void setLanguage(LanguageBean language) { this.language = language; }

	public LanguageBean[] getShownLanguages()
	{
		// Same null handling as getSmtpServers: a null language list gives an empty array,
		// otherwise an array copy of the list.
		List shownLanguagesCol = getShownLanguagesCol();
		return (LanguageBean[]) shownLanguagesCol.toArray(new LanguageBean[shownLanguagesCol.size()]);
	}
	public List<LanguageBean> getShownLanguagesCol() { return this.shownLanguages == null ? new ArrayList<LanguageBean>(0) : this.shownLanguages; }
	public void setShownLanguages(List<LanguageBean> shownLanguages) { this.shownLanguages = shownLanguages; }

	public LinkOptionBean getLinkOption()
	{
		return this.linkOption;
	}

	public void setLinkOption(LinkOptionBean linkOption)
	{
		this.linkOption = linkOption;
	}

	@Deprecated
	public EmailBean getReportSender() { return this.reportSender; }

	@Deprecated
	public void setReportSender(EmailBean reportSender) { this.reportSender = reportSender; }

	@Deprecated
	public EmailBean[] getAdminContacts()
	{
		// Array snapshot of the admin contacts; a null list gives an empty array.
		List adminContactsCol = getAdminContactsCol();
		return (EmailBean[]) adminContactsCol.toArray(new EmailBean[adminContactsCol.size()]);
	}

	@Deprecated
	public List<EmailBean> getAdminContactsCol() { return this.adminContacts == null ? new ArrayList<EmailBean>(0) : this.adminContacts; }

	@Deprecated
	public void setAdminContacts(List<EmailBean> adminContacts) { this.adminContacts = adminContacts; }

	public String getInstallDirWin() { return this.installDirWin; }
	public void setInstallDirWin(String installDirWin) { this.installDirWin = installDirWin; }

	public String getInstallDirMac() { return this.installDirMac; }
	public void setInstallDirMac(String installDirMac) { this.installDirMac = installDirMac; }

	public String getErrMsg() { return this.errMsg; }
	public void setErrMsg(String errMsg) { this.errMsg = errMsg; }

	public void setEnableFreeTrial(boolean enableFreeTrial) { this.enableFreeTrial = enableFreeTrial; }
	/**
	 * True only when the license allows free trials and the page flag is set as well; for example,
	 * a set flag with a license that forbids trials gives false. A LicenseException is logged as a
	 * system error and the answer becomes false, while other exceptions pass to the caller.
	 */
	public boolean getEnableFreeTrial()
	{
		try
		{
			return ServerContext.getLicenseManager().getLicense().isFreeTrialEnabled() && enableFreeTrial;
		}
		catch (LicenseException licenseEx)
		{
			ServerContext.getSystemLogger().logError("[EditServerConfigForm] Error getting free trial option from license", licenseEx, "", "", SystemLog.Type.SystemError);
		}

		return false;
	}

	public long getTrialStorageQuota() { return trialStorageQuota; }
	public void setTrialStorageQuota(long trialStorageQuota) { this.trialStorageQuota = trialStorageQuota; }
	public String getTrialQuotaType() { return trialQuotaType; }
	public void setTrialQuotaType(String trialQuotaType) { this.trialQuotaType = trialQuotaType; }

	public void setBackupQuotaSize(String backupQuotaSize) { this.backupQuotaSize = backupQuotaSize; }
	public String getBackupQuotaSize() { return this.backupQuotaSize; }

	public void setActualBackupQuotaSize(long actualBackupQuotaSize) { this.actualBackupQuotaSize = actualBackupQuotaSize; }
	public long getActualBackupQuotaSize() { return this.actualBackupQuotaSize; }

	public void setEnableRemoveUser(boolean enableRemoveUser) { this.enableRemoveUser = enableRemoveUser; }
	public boolean getEnableRemoveUser() { return this.enableRemoveUser; }
	public void setRemoveUserDays(String removeUserDays) { this.removeUserDays = removeUserDays; }
	public String getRemoveUserDays() { return this.removeUserDays; }
	public void setSinceInactive(boolean sinceInactive) { this.sinceInactive = sinceInactive; }
	public boolean getSinceInactive() { return this.sinceInactive; }
	public boolean getEnableQPS() { return enableQPS; }
	public void setEnableQPS(boolean enableQPS) { this.enableQPS = enableQPS; }
	public void setQPSErrMsg(String qpsErrMsg) { this.qpsErrMsg = qpsErrMsg; }
	public String getQPSErrMsg() { return this.qpsErrMsg; }
	public void setExtendFreeTrialPeriod(boolean extendFreeTrialPeriod) { this.extendFreeTrialPeriod = extendFreeTrialPeriod; }

	/**
	 * True only when the first ten characters of the licensee name match the fixed ten-character
	 * text and getCurrentDate is not after a fixed cutoff written in the same yyyyMMdd form;
	 * regionMatches answers false when the licensee name is shorter than ten characters.
	 */
	public boolean getExtendFreeTrialPeriod()
	{
		if ("SampleCorp".regionMatches(0, ServerContext.getLicenseManager().getLicenseeName(), 0, 10))
		{
			if (getCurrentDate() <= 20080630)
				return true;
			else
				return false;
		}
		else
			return false;
	}

	/**
	 * Builds today's date as a yyyyMMdd number from the default time zone's calendar.
	 * Calendar.MONTH counts from 0, hence the +1; day and month are padded to two digits, so month
	 * 3 and day 5 become "03" and "05" after the four-digit year, and the joined text is parsed as
	 * a long, which lets dates be compared with plain <=.
	 */
	public long getCurrentDate()
	{
		String day = "";
		String month = "";
		String year = "";
		Calendar now = Calendar.getInstance();

		int n_day = now.get(Calendar.DAY_OF_MONTH);
		int n_month = now.get(Calendar.MONTH) + 1;
		int n_year = now.get(Calendar.YEAR);

		day = Integer.toString(n_day);
		month = Integer.toString(n_month);
		year = Integer.toString(n_year);

		if (day.length() < 2)
			day = "0" + day;

		if (month.length() < 2)
			month = "0" + month;

		return Long.parseLong(year + month + day);
	}

	/**
	 * Whether a default trial quota is added; reset clears it and the default constructor starts
	 * it as true.
	 */
	public boolean isAddDefaultTrialQuota() { return addDefaultTrialQuota; }
	public void setAddDefaultTrialQuota(boolean addDefaultTrialQuota) { this.addDefaultTrialQuota = addDefaultTrialQuota; }

	/**
	 * Struts calls reset before it copies request parameters into the form. Browsers leave
	 * unchecked checkboxes out of a request, so every checkbox flag is cleared here first and only
	 * the boxes that arrive turn back on; a new checkbox field needs its own clear line here or an
	 * unchecked box would keep its old value.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// The link options object may be missing, so its five display flags are cleared only when
		// it exists.
		if (this.linkOption != null)
		{
			this.linkOption.setShowFAQ(false);
			this.linkOption.setShowHelp(false);
			this.linkOption.setShowFreeTrial(false);
			this.linkOption.setShowInstall(false);
			this.linkOption.setShowRestore(false);
		}

		setEnableFreeTrial(false);
		setEnableRemoveUser(false);
		setSinceInactive(false);
		setTrialDeltaBlock(false);
		setTrialDomino(false);
		setTrialMsExchange(false);
		setTrialMsExchangeMailbox(false);
		setTrialMsSql(false);
		setTrialMySql(false);
		setTrialMariaDB(false);
		setTrialLinuxBareMetal(false);
		setTrialNotes(false);
		setTrialOracle(false);
		setTrialPostgreSql(false);
		setTrialProxmoxVE(false);
		setTrialTibero(false);
		setTrialShadowCopy(false);
		setEnabledAcbClient(false);
		setEnableCopyPermission(false);
		// enableQPS is set to true, not false, so a request without that parameter leaves QPS on.
		setEnableQPS(true);
		setCopyMovedFiles(false);
		setUseLdap(false);
		setEnableLdapDeleteUser(false);
		setEnableLdapDisableUser(false);
		setUseRdr(false);
		setWelcomeEmailWithPW(false);
		setSendWelcomeEmail(false);
		setTrialCdp(false);
		setUseFbs(false);
		setTrialShadowProtectBareMetal(false);
		setTrialWinServer2008BareMetal(false);
		setTrialMsVm(false);
		setTrialVMware(false);
		setSingleLevelAccess(false);
		setEnableLockUser(false);
		// Time format falls back to 12-hour, and the event log name to empty, before the request
		// is applied.
		setTimeFormat(HOUR_FORMAT_12);
		setUseEventLog(false);
		setEventLogName("");
		// -1 is the same value the default constructor passes for subAdminCount.
		setSubAdminCount(-1);

		// Only servers of type EditServerConfigForm$SMTP have their secure-protocol and auth flags
		// cleared; other MailServer entries are left as they are. getSmtpServers gives an empty
		// array when no list is set, so the loop then does nothing.
		for (MailServer smtpServer : getSmtpServers())
		{
			if (smtpServer instanceof EditServerConfigForm$SMTP)
			{
				EditServerConfigForm$SMTP smtpServer2 = (EditServerConfigForm$SMTP) smtpServer;
				smtpServer2.setSecureProtocol(false);
				smtpServer2.setAuth(false);
			}
		}
		setRdrUseProxy(false);
		setEnableReplication(false);
		// Assumes repCbsServerBean is non-null; it is created by its field initializer.
		getRepCbsServerBean().setUseSsl(false);
		setReplicationUseProxy(false);
		setReplicationUseTrafficLimit(false);
		setReplicateNewPaidBSet(false);
		setReplicateNewTrialBSet(false);
		setReplicateIndividualBset(false);
		setTrialMsWinSysState(false);
		setTrialOffice365Mail(false);
		setTrialGws(false);
		setTrialNasClient(false);
		setTrialMobile(false);
		setTrialMobileV2(false);
		// Assumes dataMigrationBean is non-null, which the default constructor ensures by passing
		// a new DataMigrationBean; a form built with null here makes reset throw a
		// NullPointerException.
		this.dataMigrationBean.setEnableDataMigration(false);
		setTrialOpenDirect(false);
		setTrialQnap(false);
		setEnableV6Replication(false);
		setAddDefaultTrialQuota(false);
		setTrialDeduplication(false);
	}

	/**
	 * Stored flag for the license trial option; getLicenseEnableTrial answers from the license
	 * manager instead of from this field.
	 */
	private boolean licenseEnableTrial;
	public void setLicenseEnableTrial(boolean licenseEnableTrial) { this.licenseEnableTrial = licenseEnableTrial; }
	/**
	 * Asks the license alone, without the page flag that getEnableFreeTrial also requires; a
	 * LicenseException is logged and gives false.
	 */
	public boolean getLicenseEnableTrial()
	{
		try
		{
			return ServerContext.getLicenseManager().getLicense().isFreeTrialEnabled();
		}
		catch (LicenseException licenseEx)
		{
			ServerContext.getSystemLogger().logError("[EditServerConfigForm] Error getting free trial option from license", licenseEx, "", "", SystemLog.Type.SystemError);
		}

		return false;
	}

	/**
	 * Static, so pages can call it without a form. A LicenseException and any other Exception are
	 * caught separately, each logged with its own message, and either way the result is an empty
	 * string rather than null.
	 */
	public static String getLicenseProductName()
	{
		try
		{
			return ServerContext.getLicenseManager().getLicense().getProductName();
		}
		catch (LicenseException licenseEx)
		{
			ServerContext.getSystemLogger().logError("[EditServerConfigForm] Error getting the product name from license", licenseEx, "", "", SystemLog.Type.SystemError);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLogger().logError("[EditUserProfileBean] Error getting the product name from database", e, "", "", SystemLog.Type.SystemError);
		}

		return "";
	}

	public void setSingleLevelAccess(boolean singleLevelAccess) { this.singleLevelAccess = singleLevelAccess; }
	public boolean getSingleLevelAccess() { return this.singleLevelAccess; }
	@Override
	public void setDiv(String div) { this.div = div; }
	@Override
	public String getDiv() { return this.div; }
	public void setEnableLockUser(boolean enableLockUser) { this.enableLockUser = enableLockUser; }
	public boolean getEnableLockUser() { return this.enableLockUser; }
	public String getDateFormat() { return this.dateFormat; }
	public void setDateFormat(String dateFormat) { this.dateFormat = dateFormat; }
	public String getShortDateFormat() { return this.shortDateFormat; }
	public void setShortDateFormat(String shortDateFormat) { this.shortDateFormat = shortDateFormat; }
	public String getTimeFormat() { return this.timeFormat; }
	public void setTimeFormat(String timeFormat) { this.timeFormat = timeFormat; }
	public void setUseEventLog(boolean useEventLog) { this.useEventLog = useEventLog; }
	public boolean getUseEventLog() { return useEventLog; }
	public boolean isUseEventLog() { return this.getUseEventLog(); }
	public void setEventLogName(String eventLogName) { this.eventLogName = eventLogName; }
	public String getEventLogName() { return this.eventLogName; }
	/**
	 * toArray is called directly, so a null set through setDedupPools makes this throw; the field
	 * initializer gives an empty list.
	 */
	public Object[] getDedupPools() { return this.dedupPools.toArray(); }
	public Collection getDedupPoolsCol() { return this.dedupPools; }
	public void setDedupPools(Collection dedupPools) { this.dedupPools = dedupPools; }
	public int getSubAdminCount() { return this.subAdminCount; }
	public void setSubAdminCount(int subAdminCount) { this.subAdminCount = subAdminCount; }
	public HttpServletRequest getRequest() { return this.request; }
	public void setRequest(HttpServletRequest request) { this.request = request; }
	public void setHttpProtocols(ArrayList<SelectOption> httpProtocols) { this.httpProtocols = httpProtocols; }
	public ArrayList<SelectOption> getHttpProtocols() { return this.httpProtocols; }
	public void setLdapDisableDeleteDays(ArrayList<SelectOption> ldapDisableDeleteDays) { this.ldapDisableDeleteDays = ldapDisableDeleteDays; }
	public ArrayList<SelectOption> getLdapDisableDeleteDays() { return this.ldapDisableDeleteDays; }
	public void setQpsRatios(ArrayList<SelectOption> qpsRatios) { this.qpsRatios = qpsRatios; }
	public ArrayList<SelectOption> getQpsRatios() { return this.qpsRatios; }
	public void setDateFormats(ArrayList<SelectOption> dateFormats) { this.dateFormats = dateFormats; }
	public ArrayList<SelectOption> getDateFormats() { return this.dateFormats; }
	public void setTimeFormats(ArrayList<SelectOption> timeFormats) { this.timeFormats = timeFormats; }
	public ArrayList<SelectOption> getTimeFormats() { return this.timeFormats; }
	public void setTrialQuotas(ArrayList<SelectOption> trialQuotas) { this.trialQuotas = trialQuotas; }
	public ArrayList<SelectOption> getTrialQuotas() { return this.trialQuotas; }
	public void setTrialExpQuotas(ArrayList<SelectOption> trialExpQuotas) { this.trialExpQuotas = trialExpQuotas; }
	public ArrayList<SelectOption> getTrialExpQuotas() { return this.trialExpQuotas; }
	public void setTrialResetSuspendDays(ArrayList<SelectOption> trialResetSuspendDays) { this.trialResetSuspendDays = trialResetSuspendDays; }
	public ArrayList<SelectOption> getTrialResetSuspendDays() { return this.trialResetSuspendDays; }
	public void setTrialModuleQuotas(ArrayList<SelectOption> trialModuleQuotas) { this.trialModuleQuotas = trialModuleQuotas; }
	public ArrayList<SelectOption> getTrialModuleQuotas() { return this.trialModuleQuotas; }
	public void setTrialRemoveDays(ArrayList<SelectOption> trialRemoveDays) { this.trialRemoveDays = trialRemoveDays; }
	public ArrayList<SelectOption> getTrialRemoveDays() { return this.trialRemoveDays; }
	/**
	 * Aliases: the system user and password are the admin login fields, and removeUser maps onto
	 * enableRemoveUser.
	 */
	public String getSystemUser() { return this.getLoginName(); }
	public String getSystemPwd() { return this.getPassword(); }
	public void setRemoveUser(boolean removeUser) { this.setEnableRemoveUser(removeUser); }
	public boolean getRemoveUser() { return this.getEnableRemoveUser(); }
	/**
	 * True only for exactly "suspend"; the test is written as a constant-first equals, so a null
	 * expTrialStatus gives false instead of throwing.
	 */
	public boolean getSuspendUser() { return "suspend".equals(expTrialStatus); } //$NON-NLS-1$
	/**
	 * These accessors are final, so subclasses cannot change them.
	 */
	public final void setIsPwdHashed(String isPwdHashed) { this.isPwdHashed = isPwdHashed; }
	public final String getIsPwdHashed() { return this.isPwdHashed; }

	public final boolean isV442FileSystem() { return this.v442FileSystem; }
	public final void setV442FileSystem(boolean v442FileSystem) { this.v442FileSystem = v442FileSystem; }

	public String getDomainUser() { return this.domainUser; }
	public void setDomainUser(String domainUser) { this.domainUser = domainUser; }

	public String getLastCompInfoReport() { return this.lastCompInfoReport; }
	public void setLastCompInfoReport(String lastCompInfoReport) { this.lastCompInfoReport = lastCompInfoReport; }

	public boolean getTrialNasClient() { return this.trialNasClient; }

	/**
	 * Function to get the specific storage pool
	 *
	 * @return the storage pool, null if not found
	 */
	public StoragePool getDedupPool(String id)
	{
		// Returns the first pool whose id equals the given id, checked in the collection's
		// iteration order, so with duplicate ids only the first is found. Matching uses
		// bean.getId().equals(id), so a null id finds nothing, and a DedupPoolBean is returned as
		// a StoragePool. Example: pools with ids "a" and "b" and the id "b" return the second
		// pool.
		for (EditServerConfigForm$DedupPoolBean bean : (Collection<EditServerConfigForm$DedupPoolBean>) dedupPools)
		{
			if (bean.getId().equals(id))
				return bean;
		}

		return null;
	}

	/**
	 * Function to remove pool from the collection
	 *
	 * @return the removed storage pool, null if not found
	 */
	public StoragePool removePool(String id)
	{
		// Removes only the first pool with the given id through the iterator, so the collection
		// must support Iterator.remove; it returns the removed pool, or null when none matches and
		// the collection is left unchanged.
		for (Iterator iterator = dedupPools.iterator(); iterator.hasNext();)
		{
			EditServerConfigForm$DedupPoolBean bean = (EditServerConfigForm$DedupPoolBean) iterator.next();
			if (bean.getId().equals(id))
			{
				iterator.remove();
				return bean;
			}
		}

		return null;
	}

	public int getAlertDiskSpace() { return this.alertDiskSpace; }
	public void setAlertDiskSpace(int alertDiskSpace) { this.alertDiskSpace = alertDiskSpace; }

	public int getFailBackupCount() { return this.failBackupCount; }
	public void setFailBackupCount(int failBackupCount) { this.failBackupCount = failBackupCount; }

	public void setSmtpProtocols(ArrayList<SelectOption> smtpProtocols) { this.smtpProtocols = smtpProtocols; }
	public ArrayList<SelectOption> getSmtpProtocols() { return this.smtpProtocols; }

	public ListUserHomesBean getUserHomeTable() { return this.userHomeTable; }
	public void setUserHomeTable(ListUserHomesBean userHomeTable) { this.userHomeTable = userHomeTable; }

	public ListDestinationsBean getDestinationTable() { return this.destinationTable; }
	public void setDestinationTable(ListDestinationsBean destinationTable) { this.destinationTable = destinationTable; }

	public ListSkipMigrationBSetBean getSkipMigrationBSetTable() { return this.skipMigrationBSetTable; }
	public void setSkipMigrationBSetTable(ListSkipMigrationBSetBean skipMigrationBSetTable) { this.skipMigrationBSetTable = skipMigrationBSetTable; }

	public void setRdrUseProxy(boolean rdrUseProxy) { this.rdrUseProxy = rdrUseProxy; }
	public boolean getRdrUseProxy() { return this.rdrUseProxy; }

	public boolean isEnableReplication() { return this.enableReplication; }
	public void setEnableReplication(boolean enableReplication) { this.enableReplication = enableReplication; }

	public String getRepErrMsg() { return this.repErrMsg; }
	public void setRepErrMsg(String repErrMsg) { this.repErrMsg = repErrMsg; }

	public String getRepQuotaErrMsg() { return this.repQuotaErrMsg; }
	public void setRepQuotaErrMsg(String repQuotaErrMsg) { this.repQuotaErrMsg = repQuotaErrMsg; }

	public boolean isReplicationUseTrafficLimit() { return this.replicationUseTrafficLimit; }
	public void setReplicationUseTrafficLimit(boolean replicationUseTrafficLimit) { this.replicationUseTrafficLimit = replicationUseTrafficLimit; }

	public boolean isReplicationUseProxy() { return this.replicationUseProxy; }
	public void setReplicationUseProxy(boolean replicationUseProxy) { this.replicationUseProxy = replicationUseProxy; }

	public boolean isReplicateIndividualBset() { return this.replicateIndividualBset; }
	public void setReplicateIndividualBset(boolean replicateIndividualBSets) { this.replicateIndividualBset = replicateIndividualBSets; }

	public boolean isReplicateNewPaidBSet() { return this.replicateNewPaidBSet; }
	public void setReplicateNewPaidBSet(boolean replicateNewPaidBSet) { this.replicateNewPaidBSet = replicateNewPaidBSet; }

	public boolean isReplicateNewTrialBSet() { return this.replicateNewTrialBSet; }
	public void setReplicateNewTrialBSet(boolean replicateNewTrialBSet) { this.replicateNewTrialBSet = replicateNewTrialBSet; }

	public boolean isUseCustomDestination() { return this.useCustomDestination; }
	public void setUseCustomDestination(boolean useCustomDestination) { this.useCustomDestination = useCustomDestination; }

	public String SetCustomDestination() { return this.customDestination; }
	public void setCustomDestination(String customDestination) { this.customDestination = customDestination; }

	public String SetCustomDestinationUsername() { return this.customDestinationUsername; }
	public void setCustomDestinationUsername(String customDestinationUsername) { this.customDestinationUsername = customDestinationUsername; }

	public String SetReceiverProtocol() { return this.receiverProtocol; }
	public void setReceiverProtocol(String receiverProtocol) { this.receiverProtocol = receiverProtocol; }

	public String SetReceiverHost() { return this.receiverHost; }
	public void setReceiverHost(String receiverHost) { this.receiverHost = receiverHost; }

	public String SetReceiverPort() { return this.receiverPort; }
	public void setReceiverPort(String receiverPort) { this.receiverPort = receiverPort; }

	public boolean isRepToOtherServer() { return repToOtherServer; }
	public void setRepToOtherServer(boolean repToOtherServer) { this.repToOtherServer = repToOtherServer; }

	public RepCbsServerBean getRepCbsServerBean() { return this.repCbsServerBean; }
	public void setRepCbsServerBean(RepCbsServerBean repCbsServerBean) { this.repCbsServerBean = repCbsServerBean; }

	/**
	 * Returns an array copy of the replication destinations; the collection must be set first.
	 */
	public Object[] getRepDestinations() { return this.repDestinations.toArray(); }
	public void setRepDestinations(Collection repDestinations) { this.repDestinations = repDestinations; }

	public String getRepDestId() { return this.repDestId; }

	/**
	 * Stores the id, then looks up the matching RepDestBean to set repDestImmutable from it, so
	 * setRepDestinations must be called first for the flag to be right; setting destinations later
	 * does not recompute it. Example: destinations A (immutable) and B (not immutable) with id "A"
	 * give true, with "B" give false, and with "C" give false.
	 */
	public void setRepDestId(String repDestId)
	{
		this.repDestId = repDestId;

		// With no id or no destination list there is nothing to match, so the flag is set to
		// false.
		if (this.repDestId == null || this.repDestinations == null)
		{
			this.repDestImmutable = false;
			return;
		}

		// Elements that are not RepDestBean are passed over; the first bean whose id matches
		// decides the flag.
		for (int i = 0; i < getRepDestinations().length; i++)
		{
			if (getRepDestinations()[i] instanceof RepDestBean)
			{
				RepDestBean bean = (RepDestBean) getRepDestinations()[i];
				if (this.repDestId.equals(bean.getId()))
				{
					this.repDestImmutable = bean.isImmutable();
					return;
				}
			}
		}
		// No destination matched the id, so the flag is set to false.
		this.repDestImmutable = false;
	}

	/**
	 * A later setRepDestImmutable call overrides whatever setRepDestId worked out.
	 */
	public void setRepDestImmutable(boolean repDestImmutable) { this.repDestImmutable = repDestImmutable; }
	public boolean isRepDestImmutable() { return this.repDestImmutable; }
	public boolean isEnableV6Replication() { return this.enableV6Replication; }
	public void setEnableV6Replication(boolean enableV6Replication) { this.enableV6Replication = enableV6Replication; }
	public String getV6RpsSenderPort() { return this.v6RpsSenderPort; }
	public void setV6RpsSenderPort(String v6RpsSenderPort) { this.v6RpsSenderPort = v6RpsSenderPort; }
	public short getV6RpsSendLastStatus() { return this.v6RpsSendLastStatus; }
	public void setV6RpsSendLastStatus(short v6RpsSendLastStatus) { this.v6RpsSendLastStatus = v6RpsSendLastStatus; }

	/**
	 * A null or empty list gives a new zero-length array; otherwise an array copy of the limits is
	 * returned.
	 */
	public LimitBean[] getTrafficLimits()
	{
		int size = this.trafficLimits == null ? 0 : trafficLimits.size();
		return size > 0 ? trafficLimits.toArray(new LimitBean[size]) : new LimitBean[0];
	}
	/**
	 * Returns the live list, so changes through it show in getTrafficLimits.
	 */
	public List<LimitBean> getTrafficLimitsCol() { return this.trafficLimits; }
	public void setTrafficLimits(List<LimitBean> trafficLimits) { this.trafficLimits = trafficLimits; }
	public void setTrafficBean(ListTrafficLimitBean trafficBean) { this.trafficBean = trafficBean; }
	public ListTrafficLimitBean getTrafficBean() { return this.trafficBean; }
	public void setRepBSetBean(ListRepBSetBean repBSetBean) { this.repBSetBean = repBSetBean; }
	public ListRepBSetBean getRepBSetBean() { return this.repBSetBean; }
	/**
	 * Array copy of the replication backup set ids; repBSet must be non-null, which the
	 * constructor ensures unless setRepBSet passes null.
	 */
	public String[] getRepBSet() { return this.repBSet.toArray(new String[repBSet.size()]); }
	public void setRepBSet(List<String> repBSet) { this.repBSet = repBSet; }
	/**
	 * The live list, unlike the array copy from getRepBSet.
	 */
	public List<String> getRepBSetCol() { return this.repBSet; }
	public void setTrialMsWinSysState(boolean trialMsWinSysState) { this.trialMsWinSysState = trialMsWinSysState; }
	public boolean getTrialMsWinSysState() { return this.trialMsWinSysState; }
	public void setTrialNasClient(boolean trialNasClient) { this.trialNasClient = trialNasClient; }
	public String getReplicateDirName() { return this.replicateDirName; }
	public void setReplicateDirName(String replicateDirName) { this.replicateDirName = replicateDirName; }
	public void setQuotaList(ArrayList<SelectOption> quotaList) { this.quotaList = quotaList; }
	public ArrayList<SelectOption> getQuotaList() { return this.quotaList; }
	public void setResetQuotaList(ArrayList<SelectOption> resetQuotaList) { this.resetQuotaList = resetQuotaList; }
	public ArrayList<SelectOption> getResetQuotaList() { return this.resetQuotaList; }
	public void setResetDaysList(ArrayList<SelectOption> resetDaysList) { this.resetDaysList = resetDaysList; }
	public ArrayList<SelectOption> getResetDaysList() { return this.resetDaysList; }
	public void setSuspendDaysList(ArrayList<SelectOption> suspendDaysList) { this.suspendDaysList = suspendDaysList; }
	public ArrayList<SelectOption> getSuspendDaysList() { return this.suspendDaysList; }
	public void setRemoveUserDaysList(ArrayList<SelectOption> removeUserDaysList) { this.removeUserDaysList = removeUserDaysList; }
	public ArrayList<SelectOption> getRemoveUserDaysList() { return this.removeUserDaysList; }
	public boolean isReportGenerated() { return reportGenerated; }
	public void setReportGenerated(boolean reportGenerated) { this.reportGenerated = reportGenerated; }

	public boolean isEmailDbMigrated() { return this.emailDbMigrated; }
	public void setEmailDbMigrated(boolean emailDbMigrated) { this.emailDbMigrated = emailDbMigrated; }

	public boolean isSummaryLogDbMigrated() { return this.summaryLogDbMigrated; }
	public void setSummaryLogDbMigrated(boolean summaryLogDbMigrated) { this.summaryLogDbMigrated = summaryLogDbMigrated; }

	public String getRepThreadNumber() { return this.repThreadNumber; }
	public void setRepThreadNumber(String repThreadNumber) { this.repThreadNumber = repThreadNumber; }
	public ArrayList<SelectOption> getRepThreadNumberList() { return this.repThreadNumberList; }
	public void setRepThreadNumberList(ArrayList<SelectOption> repThreadNumberList) { this.repThreadNumberList = repThreadNumberList; }
	public String getMaxRunDirect() { return this.maxRunDirect; }
	public void setMaxRunDirect(String maxRunDirect) { this.maxRunDirect = maxRunDirect; }
	public String getRunDirectTemp() { return this.runDirectTemp; }
	public void setRunDirectTemp(String runDirectTemp) { this.runDirectTemp = runDirectTemp; }

	public DataMigrationBean getDataMigrationBean()
	{
		return this.dataMigrationBean;
	}

	public void setDataMigrationBean(DataMigrationBean dataMigrationBean)
	{
		this.dataMigrationBean = dataMigrationBean;
	}

	public ErrorBean getErrorBean()
	{
		return this.errorBean;
	}

	public void setErrorBean(ErrorBean errorBean)
	{
		this.errorBean = errorBean;
	}

	public ListQuotaBean getListQuotaBean()
	{
		return this.listQuotaBean;
	}

	public void setListQuotaBean(ListQuotaBean listQuotaBean)
	{
		this.listQuotaBean = listQuotaBean;
	}

	// Written for this build: the form's lost nested beans LanguageBean and LinkOptionBean, members taken from their callers
	// (InitFile2, UpdateServerConfig, cbs.obs.config.Index, GetSystemSetting, reset()).

	/** A language of the web console: its label (message key), its language ID and whether it is shown. */
	public static class LanguageBean implements java.io.Serializable
	{
		private static final long serialVersionUID = 1L;

		/**
		 * label is a message key for the caption and value is the language ID, which alone decides
		 * equality.
		 */
		private String label;
		private String value;
		private boolean shown;

		/**
		 * Empty label and ID, not shown; the default constructor uses this for the form's
		 * language.
		 */
		public LanguageBean() { this("", "", false); }

		public LanguageBean(String label, String value, boolean shown)
		{
			this.label = label;
			this.value = value;
			this.shown = shown;
		}

		public String getLabel() { return this.label; }
		public void setLabel(String label) { this.label = label; }
		public String getValue() { return this.value; }
		public void setValue(String value) { this.value = value; }
		public boolean getShown() { return this.shown; }
		public boolean isShown() { return this.shown; }
		public void setShown(boolean shown) { this.shown = shown; }

		/** Two beans stand for the same language when their language IDs are equal. */
		@Override
		public boolean equals(Object o)
		{
			// label and shown are ignored, so contains and indexOf on a list of languages find an
			// entry by its ID alone; two beans with null IDs are equal.
			return o instanceof LanguageBean && java.util.Objects.equals(this.value, ((LanguageBean) o).value);
		}

		@Override
		public int hashCode() { return java.util.Objects.hashCode(this.value); }
	}

	/** Which links the logon page shows: free trial, FAQ, help, restore and install. */
	public static class LinkOptionBean implements java.io.Serializable
	{
		private static final long serialVersionUID = 1L;

		/**
		 * All five flags start false; reset on the outer form clears each one before a request is
		 * applied, so only links checked on the page end up true.
		 */
		private boolean showFreeTrial;
		private boolean showFAQ;
		private boolean showHelp;
		private boolean showRestore;
		private boolean showInstall;

		public boolean getShowFreeTrial() { return this.showFreeTrial; }
		public void setShowFreeTrial(boolean show) { this.showFreeTrial = show; }
		public boolean getShowFAQ() { return this.showFAQ; }
		public void setShowFAQ(boolean show) { this.showFAQ = show; }
		public boolean getShowHelp() { return this.showHelp; }
		public void setShowHelp(boolean show) { this.showHelp = show; }
		public boolean getShowRestore() { return this.showRestore; }
		public void setShowRestore(boolean show) { this.showRestore = show; }
		public boolean getShowInstall() { return this.showInstall; }
		public void setShowInstall(boolean show) { this.showInstall = show; }
	}

	// Written for this build: the form's other lost nested beans (EmailBean, RepCbsServerBean, LimitBean, DataMigrationBean,
	// SkipBSetMigrationMappingBean, ErrorBean, RepDestBean), members taken from their callers (obs.core.InitFile2,
	// UpdateReplicationConfig, GetSystemSetting, AddTrafficLimit, EditTrafficLimit, MigrateV6Data, cbs.obs.config.Index,
	// EditSkipBackupSet, GetDataMigrationProgress and this form).

	/** A mail address on the form (report sender, administrator contact): a name and an address. */
	public static class EmailBean extends MailAddress implements java.io.Serializable
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Both name and address start empty, as MailAddress is given "" for each.
		 */
		public EmailBean() { super("", ""); }

		public EmailBean(String name, String address) { super(name, address); }

		/**
		 * A new EmailBean with the same name and address, so changing the copy leaves the original
		 * alone.
		 */
		public EmailBean copy() { return new EmailBean(getName(), getAddress()); }
	}

	/** The other backup server that this server replicates to: host, port, login and whether SSL is used. */
	public static class RepCbsServerBean implements java.io.Serializable
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Strings start empty, port 0 and SSL off; the no-argument constructor keeps these values.
		 */
		private String hostName = "";
		private int port;
		private String userName = "";
		private String password = "";
		private boolean useSsl;

		public RepCbsServerBean() { }

		/** A port text that is not a number gives port 0. */
		public RepCbsServerBean(String hostName, String port, String userName, String password, boolean useSsl)
		{
			this.hostName = hostName;
			// The port text is turned into a number through parsePort, so the bean always holds an
			// int.
			this.port = parsePort(port);
			this.userName = userName;
			this.password = password;
			this.useSsl = useSsl;
		}

		private static int parsePort(String port)
		{
			try
			{
				// The text is trimmed before parsing, so " 443 " gives 443, while null gives 0 and
				// "abc" leads to the NumberFormatException catch, which also gives 0.
				return port == null ? 0 : Integer.parseInt(port.trim());
			}
			catch (NumberFormatException e)
			{
				return 0;
			}
		}

		public String getHostName() { return this.hostName; }
		public void setHostName(String hostName) { this.hostName = hostName; }
		public int getPort() { return this.port; }
		public void setPort(int port) { this.port = port; }
		public String getUserName() { return this.userName; }
		public void setUserName(String userName) { this.userName = userName; }
		public String getPassword() { return this.password; }
		public void setPassword(String password) { this.password = password; }
		public boolean isUseSsl() { return this.useSsl; }
		public void setUseSsl(boolean useSsl) { this.useSsl = useSsl; }

		/**
		 * A field-by-field copy; all fields are strings, an int or a boolean, so changing the copy
		 * through its setters leaves the original alone.
		 */
		public RepCbsServerBean copy()
		{
			RepCbsServerBean c = new RepCbsServerBean();
			c.hostName = this.hostName;
			c.port = this.port;
			c.userName = this.userName;
			c.password = this.password;
			c.useSsl = this.useSsl;
			return c;
		}
	}

	/**
	 * A replication traffic limit as the form shows it: direction, start and end (day of week 1-7, hour, minute) and the
	 * maximum transfer rate in KB/s as text; limitId is the id the edit dialog matches rows by.
	 */
	public static class LimitBean implements java.io.Serializable
	{
		private static final long serialVersionUID = 1L;

		/**
		 * All time parts are bytes, which hold a day of week 1 to 7, an hour or a minute with room
		 * to spare; the rate is kept as text and starts empty, so nothing here checks it is a
		 * number.
		 */
		private byte inOrOut;
		private byte startDayOfWeek;
		private byte startHour;
		private byte startMin;
		private byte endDayOfWeek;
		private byte endHour;
		private byte endMin;
		private String maxTransferPerSec = "";
		/**
		 * Starts at 0 with the no-argument constructor, so rows built that way share the same id
		 * until setLimitId is called.
		 */
		private int limitId;

		public LimitBean() { }

		public LimitBean(byte inOrOut, byte startDayOfWeek, byte startHour, byte startMin, byte endDayOfWeek, byte endHour, byte endMin, String maxTransferPerSec, int limitId)
		{
			this.inOrOut = inOrOut;
			this.startDayOfWeek = startDayOfWeek;
			this.startHour = startHour;
			this.startMin = startMin;
			this.endDayOfWeek = endDayOfWeek;
			this.endHour = endHour;
			this.endMin = endMin;
			this.maxTransferPerSec = maxTransferPerSec;
			this.limitId = limitId;
		}

		public byte getInOrOut() { return this.inOrOut; }
		public void setInOrOut(byte inOrOut) { this.inOrOut = inOrOut; }
		public byte getStartDayOfWeek() { return this.startDayOfWeek; }
		public void setStartDayOfWeek(byte startDayOfWeek) { this.startDayOfWeek = startDayOfWeek; }
		public byte getStartHour() { return this.startHour; }
		public void setStartHour(byte startHour) { this.startHour = startHour; }
		public byte getStartMin() { return this.startMin; }
		public void setStartMin(byte startMin) { this.startMin = startMin; }
		public byte getEndDayOfWeek() { return this.endDayOfWeek; }
		public void setEndDayOfWeek(byte endDayOfWeek) { this.endDayOfWeek = endDayOfWeek; }
		public byte getEndHour() { return this.endHour; }
		public void setEndHour(byte endHour) { this.endHour = endHour; }
		public byte getEndMin() { return this.endMin; }
		public void setEndMin(byte endMin) { this.endMin = endMin; }
		public String getMaxTransferPerSec() { return this.maxTransferPerSec; }
		public void setMaxTransferPerSec(String maxTransferPerSec) { this.maxTransferPerSec = maxTransferPerSec; }
		public int getLimitId() { return this.limitId; }
		public void setLimitId(int limitId) { this.limitId = limitId; }
	}

	/** A backup set left out of the v6 data migration: the user (long login name) and the backup set ID. */
	public static class SkipBSetMigrationMappingBean implements java.io.Serializable
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Both ids start empty, so a default bean matches another default bean under equals.
		 */
		private String userID = "";
		private String backupSetID = "";

		public SkipBSetMigrationMappingBean() { }

		public SkipBSetMigrationMappingBean(String userID, String backupSetID)
		{
			this.userID = userID;
			this.backupSetID = backupSetID;
		}

		public String getUserID() { return this.userID; }
		public void setUserID(String userID) { this.userID = userID; }
		public String getBackupSetID() { return this.backupSetID; }
		public void setBackupSetID(String backupSetID) { this.backupSetID = backupSetID; }

		/**
		 * A new bean with the same two ids, equal to this one under equals.
		 */
		public SkipBSetMigrationMappingBean copy() { return new SkipBSetMigrationMappingBean(this.userID, this.backupSetID); }

		@Override
		public boolean equals(Object o)
		{
			if (!(o instanceof SkipBSetMigrationMappingBean))
				return false;
			SkipBSetMigrationMappingBean m = (SkipBSetMigrationMappingBean) o;
			// Equal only when both the user and the backup set id match, so one user's backup sets
			// stay separate entries; null fields compare equal to null.
			return java.util.Objects.equals(this.userID, m.userID) && java.util.Objects.equals(this.backupSetID, m.backupSetID);
		}

		/**
		 * Hashes the same two fields as equals, so duplicates collapse in hash-based collections.
		 */
		@Override
		public int hashCode() { return java.util.Objects.hash(this.userID, this.backupSetID); }
	}

	/**
	 * The state of the v6 data migration: whether it is enabled, the backup sets it skips, the user, backup set and file
	 * being migrated, the count of migrated files, the last saved file and the last error of the run.
	 */
	public static class DataMigrationBean implements java.io.Serializable
	{
		private static final long serialVersionUID = 1L;

		private boolean enableDataMigration;
		/**
		 * Starts as an empty list, so getSkipBSetMigrationMappings never returns null.
		 */
		private ArrayList<SkipBSetMigrationMappingBean> skipBSetMigrationMappings = new ArrayList<SkipBSetMigrationMappingBean>();
		private String migratingUser = "";
		private String migratingBackupSetID = "";
		private String migratingFilePath = "";
		private long migratedFileCount;
		private String lastSavedFilePath = "";
		/**
		 * transient, so the last error is dropped when the bean is serialized and reads as null
		 * afterwards.
		 */
		private transient Throwable recentThrowable;

		public boolean isEnableDataMigration() { return this.enableDataMigration; }
		public void setEnableDataMigration(boolean enableDataMigration) { this.enableDataMigration = enableDataMigration; }

		/**
		 * Returns the live list, so callers who change it change the bean's state.
		 */
		public ArrayList<SkipBSetMigrationMappingBean> getSkipBSetMigrationMappings() { return this.skipBSetMigrationMappings; }

		public void setSkipBSetMigrationMappings(List<SkipBSetMigrationMappingBean> mappings)
		{
			// Stores a copy of the given list, so later changes to the caller's list do not reach
			// the bean; null becomes an empty list.
			this.skipBSetMigrationMappings = mappings == null ? new ArrayList<SkipBSetMigrationMappingBean>() : new ArrayList<SkipBSetMigrationMappingBean>(mappings);
		}

		public String getMigratingUser() { return this.migratingUser; }
		public void setMigratingUser(String migratingUser) { this.migratingUser = migratingUser; }
		public String getMigratingBackupSetID() { return this.migratingBackupSetID; }
		public void setMigratingBackupSetID(String migratingBackupSetID) { this.migratingBackupSetID = migratingBackupSetID; }
		public String getMigratingFilePath() { return this.migratingFilePath; }
		public void setMigratingFilePath(String migratingFilePath) { this.migratingFilePath = migratingFilePath; }
		public long getMigratedFileCount() { return this.migratedFileCount; }
		public void setMigratedFileCount(long migratedFileCount) { this.migratedFileCount = migratedFileCount; }
		public String getLastSavedFilePath() { return this.lastSavedFilePath; }
		public void setLastSavedFilePath(String lastSavedFilePath) { this.lastSavedFilePath = lastSavedFilePath; }

		public void setRecentThrowable(Throwable t) { this.recentThrowable = t; }

		/** The last error of the migration run, cleared by this call. */
		public Throwable resetRecentThrowable()
		{
			// Reads and clears in one call, so each error is handed out once; a second call
			// returns null until setRecentThrowable stores another.
			Throwable t = this.recentThrowable;
			this.recentThrowable = null;
			return t;
		}

		/** Forgets the migration in progress: user, backup set, file, count and last saved file. */
		public void resetValues()
		{
			// Clears the progress fields only; enableDataMigration, the skip list and the last
			// error keep their values.
			this.migratingUser = "";
			this.migratingBackupSetID = "";
			this.migratingFilePath = "";
			this.migratedFileCount = 0;
			this.lastSavedFilePath = "";
		}
	}

	/** The error state of the form; its callers only create and keep it. */
	public static class ErrorBean implements java.io.Serializable
	{
		/**
		 * Carries no fields; the form holds one so callers have an object to keep.
		 */
		private static final long serialVersionUID = 1L;
	}

	/** A replication destination in the form's list: its ID and whether it is immutable. */
	public static class RepDestBean implements java.io.Serializable
	{
		private static final long serialVersionUID = 1L;

		/**
		 * The id starts empty and the flag false; setRepDestId on the form compares its id with
		 * this one.
		 */
		private String id = "";
		private boolean immutable;

		public RepDestBean() { }

		public RepDestBean(String id, boolean immutable)
		{
			this.id = id;
			this.immutable = immutable;
		}

		public String getId() { return this.id; }
		public void setId(String id) { this.id = id; }
		public boolean isImmutable() { return this.immutable; }
		public void setImmutable(boolean immutable) { this.immutable = immutable; }

		/**
		 * config Index's replication-destination row: id, the destination type's image, the
		 * setting text shown, the destination name and cloud type (the page's hidden ".destName" /
		 * ".cloudType" fields) and the immutable flag.
		 */
		public RepDestBean(String id, String image, String setting, String destName, String cloudType, boolean immutable)
		{
			// Chains to the two-argument constructor, whose implicit super call runs the field
			// initializers, so image, setting, destName and cloudType are "" for a moment and then
			// overwritten here.
			this(id, immutable);
			this.image = image;
			this.setting = setting;
			this.destName = destName;
			this.cloudType = cloudType;
		}

		/**
		 * These fields are declared below the constructors, but Java still runs their initializers
		 * before any constructor body, so a bean made with the shorter constructors has them as
		 * empty strings rather than null.
		 */
		private String image = "";
		private String setting = "";
		private String destName = "";
		private String cloudType = "";

		public String getImage() { return this.image; }
		public void setImage(String image) { this.image = image; }
		public String getSetting() { return this.setting; }
		public void setSetting(String setting) { this.setting = setting; }
		public String getDestName() { return this.destName; }
		public void setDestName(String destName) { this.destName = destName; }
		public String getCloudType() { return this.cloudType; }
		public void setCloudType(String cloudType) { this.cloudType = cloudType; }
	}
}
