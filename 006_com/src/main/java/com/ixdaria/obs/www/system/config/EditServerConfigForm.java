/*
 * Holds every value shown on, and posted back from, the server configuration page, whose twelve
 * sub-tabs all post to the same system/config/editServerConfig.do action. The constructor takes
 * the starting values by position and hands the static tab and button tables to MenuForm. After
 * that, state moves in and out only through the bean getters and setters. reset, the Struts hook
 * that runs before request values are copied in, sets most checkbox-style flags back to false so
 * that a box left unchecked reads false. Collections are exposed both as Object[] snapshots and as
 * the stored Collection, and the HttpServletRequest kept through setRequest is held in a static
 * field shared by every instance.
 */
package com.ixdaria.obs.www.system.config;

import com.ixdaria.afc.bfs.DedupPool;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.config.ListSkipMigrationBSetBean;
import com.ixdaria.cbs.obs.config.ListUserHomesBean;
import com.ixdaria.cbs.obs.replicate.ListRepBSetBean;
import com.ixdaria.cbs.obs.replicate.ListTrafficLimitBean;
import com.ixdaria.obs.www.MenuForm;
import com.ixdaria.obs.www.TabInfo;
import com.ixdaria.obs.www.UIButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Extends MenuForm, which receives the menu tab, the sub-tab list and the action buttons from the
 * constructor; getShowTab, getDiv and setDiv replace MenuForm's behaviour for this page.
 */
public class EditServerConfigForm extends MenuForm
{
    /**
     * Default constructor.
     */
    public EditServerConfigForm()
    {
        // Delegates to the full constructor with the page's starting values: free trial off with
        // quota "50" and remove-user days "30", expired trials set to "suspend" for 30 days, trial
        // module quota "10", most trial module flags on, LDAP and RDR off, subAdminCount -1, and
        // empty lists and beans everywhere else. Arguments are matched only by position, so
        // inserting or reordering a parameter in the full constructor silently shifts every later
        // default into the wrong field.
        this("", "", "", "", "", new ArrayList(), new ArrayList(), new EmailBean(),
            new ArrayList(), "", new LanguageBean(), new LinkOptionBean(),
            "", "en", false, "", "", "", "", "", false, "50", false, "30", "suspend", 30, false, "10", true, true,
            true, true, true, true, true, true, true, "", false, false, true, false, "", "", "", false, "30", false,
            "30", false, "", "", true, true, true, true, true, true, true, false, false, "", "", false, "", "", -1,
            new ArrayList(), new ArrayList(), new ArrayList(), false, true, true, new ArrayList<SelectOption>(),
            new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(),
            new ArrayList<SelectOption>(), "0", "0", false, "0", "GUESTVM", "GUESTVM",
            new ArrayList<SelectOption>(), new ArrayList<SelectOption>(),
            new DataMigrationBean());
    }

    /**
     * Constructor.
     *
     * @param vmWareQuotaTypes VMware quota type list
     * @param vmQuotaTypes Virtual machine quota type list
     */
    public EditServerConfigForm(String us, String pwd, String cpwd,
        String h, String r, Collection ur, Collection smp, EmailBean sen,
        Collection adn, String idw, LanguageBean lg, LinkOptionBean lk,
        String idm, String em, boolean ecp, String help, String faq, String sv,
        String install, String restore, boolean eft, String q, boolean pu, String puq,
        String expTrialStatus, int suspendUserDays, boolean sinceInactive,
        String trialEMBQuota, boolean trialMsSql, boolean trialMySql,
        boolean trialMsExchange, boolean trialOracle, boolean trialDomino,
        boolean trialNotes, boolean trialDeltaBlock, boolean trialShadowCopy,
        boolean trialMsExchangeMailbox, String advertiseHome, boolean enabledAcbClient,
        boolean extendFreeTrialPeriod, boolean copyMovedFiles,
        boolean useLdap, String domain, String domainOld, String host,
        boolean sendDelLdap, String sendDelDaysLdap, boolean sendDisLdap,
        String sendDisDaysLdap, boolean useRdr, String rdrHost,
        String rdrHostOld, boolean sendWelcomeEmail, boolean welcomeEmailWithPW,
        boolean utcdp, boolean utsp, boolean utwin2k8, boolean utmsvm,
        boolean utvmware, boolean singleLevel, boolean enableLockUser,
        String dateFormat, String timeFormat, boolean useEventLog, String eventLogName,
        String admEmail, int subAdminCount, Collection shownLgs, Collection pools,
        Collection dest, boolean rdrUseProxyPass, boolean utmswin_sys_state,
        boolean utnas, ArrayList<SelectOption> qList, ArrayList<SelectOption> rList,
        ArrayList<SelectOption> rdList, ArrayList<SelectOption> suspendDaysList,
        ArrayList<SelectOption> utqList, String utvmq, String utvmwarequota,
        boolean utmobile, String utmobilequota, String vmWareQuotaType,
        String vmQuotaType, ArrayList<SelectOption> vmWareQuotaTypes,
        ArrayList<SelectOption> vmQuotaTypes, DataMigrationBean dataMigrationBean)
    {
        // menuTab, subTabs and buttons are static and so already initialised when this runs;
        // instance fields could not be passed here, because they get their values only after super
        // returns.
        super(menuTab, subTabs, buttons);

        // Parameters are stored by reference: the collections, beans and option lists passed in
        // are the same objects that the getters later return and that reset and removePool change
        // in place.
        loginName = us;
        password = pwd;
        confirmPassword = cpwd;
        hostname = h;
        userHomes = ur;
        smtpServers = smp;
        reportSender = sen;
        adminContacts = adn;
        installDirWin = idw;
        language = lg;
        linkOption = lk;
        installDirMac = idm;
        enableCopyPermission = ecp;
        enableFreeTrial = eft;
        backupQuotaSize = q;
        enableRemoveUser = pu;
        // backupQuotaSize and removeUserDays stay as strings; the numeric actualBackupQuotaSize is
        // not derived from them anywhere in this class and changes only through its own setter.
        removeUserDays = puq;
        this.expTrialStatus = expTrialStatus;
        this.suspendUserDays = suspendUserDays;
        this.sinceInactive = sinceInactive;
        this.trialEMBQuota = trialEMBQuota;
        this.trialMsSql = trialMsSql;
        this.trialMySql = trialMySql;
        this.trialMsExchange = trialMsExchange;
        this.trialOracle = trialOracle;
        this.trialDomino = trialDomino;
        this.trialNotes = trialNotes;
        this.trialDeltaBlock = trialDeltaBlock;
        this.trialShadowCopy = trialShadowCopy;
        this.trialMsExchangeMailbox = trialMsExchangeMailbox;

        this.advertiseHome = advertiseHome;
        this.enabledAcbClient = enabledAcbClient;
        this.extendFreeTrialPeriod = extendFreeTrialPeriod;
        this.copyMovedFiles = copyMovedFiles;
        // Field initialisers have already run at this point, so these assignments override them:
        // useLdap starts true from its initialiser, but the default constructor passes false,
        // leaving it false.
        this.useLdap = useLdap;
        this.domainName = domain;
        // The parameter named domainOld fills domainNameController, and rdrHostOld below fills
        // rdrPort, so positional callers must pass a controller name and a port in those slots.
        this.domainNameController = domainOld;
        this.host = host;
        enableLdapDeleteUser = sendDelLdap;
        this.ldapDeleteUserDays = sendDelDaysLdap;
        enableLdapDisableUser = sendDisLdap;
        this.ldapDisableUserDays = sendDisDaysLdap;
        this.useRdr = useRdr;
        this.rdrHost = rdrHost;
        this.rdrPort = rdrHostOld;
        this.sendWelcomeEmail = sendWelcomeEmail;
        this.welcomeEmailWithPW = welcomeEmailWithPW;
        trialCdp = utcdp;
        trialShadowProtectBareMetal = utsp;
        trialWinServer2008BareMetal = utwin2k8;
        trialMsVm = utmsvm;
        trialVMware = utvmware;
        singleLevelAccess = singleLevel;
        this.enableLockUser = enableLockUser;
        this.dateFormat = dateFormat;
        this.timeFormat = timeFormat;
        this.useEventLog = useEventLog;
        this.eventLogName = eventLogName;
        this.subAdminCount = subAdminCount;
        shownLanguages = shownLgs;
        dedupPools = pools;
        destinations = dest;
        this.rdrUseProxy = rdrUseProxyPass;

        // These three are not constructor parameters. Traffic limits start as an empty list, no
        // replication destination id is chosen, and repBSet starts from RepBSetList.DEFAULT, so
        // getTrafficLimits and getRepBSet work on a new form without any setter call.
        trafficLimits = new ArrayList();
        repDestId = "";
        repBSet = new RepBSetList(RepBSetList.DEFAULT);

        this.trialMsWinSysState = utmswin_sys_state;
        this.trialNasClient = utnas;

        quotaList = qList;
        resetQuotaList = rList;
        resetDaysList = rdList;
        this.suspendDaysList = suspendDaysList;
        removeUserDaysList = utqList;
        trialMsVmQuota = utvmq;
        trialVMwareQuota = utvmwarequota;
        trialMobile = utmobile;
        trialMobileQuota = utmobilequota;
        trialVMwareQuotaType = vmWareQuotaType;
        trialMsVmQuotaType = vmQuotaType;
        // The quota-type option lists replace the empty lists from the field initialisers. The
        // chosen types above come from the caller, and the default constructor passes "GUESTVM"
        // for both.
        trialVMwareQuotaTypes = vmWareQuotaTypes;
        trialMsVmQuotaTypes = vmQuotaTypes;
        this.dataMigrationBean = dataMigrationBean;
    }

    // The FBS tab (index 10) is only shown on the trial host
    @Override
    public boolean getShowTab(int tabIndex)
    {
        // Indexes follow the order of the subTabs array, where position 10 is the "fbs" entry.
        // Every other index is shown unconditionally, so moving entries in that array changes
        // which tab this test can hide.
        if (tabIndex == 10)
        {
            // The license name is read from the ServerContext singleton on every call rather than
            // cached in the form. A name starting with the prefix shows the tab; any other name
            // hides it.
            if(ServerContext.getInstance().getLicenseName().startsWith("trial.host.example"))
            {
                return true;
            }
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Static constants
     */
    private static final TabInfo menuTab = new TabInfo("jsp.system.config.menu.jsp.Menu.ServerConfig", "jsp/images/ico_m_system.png");
    /**
     * Order matters, because getShowTab refers to tabs by array index. Each entry pairs a label
     * resource key and an icon with the shared action path and a last value that differs for every
     * tab.
     */
    private static final TabInfo[] subTabs =
    {
        new TabInfo("jsp.system.serverConfig.System", "jsp/images/subico_system.png", "system/config/editServerConfig.do", "system"),
        new TabInfo("jsp.system.serverConfig.Email", "jsp/images/subico_email.png", "system/config/editServerConfig.do", "email"),
        new TabInfo("jsp.system.serverConfig.Proxy", "jsp/images/subico_proxy.png", "system/config/editServerConfig.do", "proxy"),
        new TabInfo("jsp.system.serverConfig.AD", "jsp/images/subico_wad.png", "system/config/editServerConfig.do", "ad"),
        new TabInfo("jsp.system.serverConfig.Rdr", "jsp/images/subico_rdr.png", "system/config/editServerConfig.do", "rdr"),
        new TabInfo("jsp.system.serverConfig.WindowsEventLog", "jsp/images/subico_win_event_log.png", "system/config/editServerConfig.do", "eventLog"),
        new TabInfo("GLOBAL.UserProfile.Language", "jsp/images/subico_lang.png", "system/config/editServerConfig.do", "lang"),
        new TabInfo("jsp.system.config.configuration.jsp.SystemSetting.Options", "jsp/images/subico_options.png", "system/config/editServerConfig.do", "options"),
        new TabInfo("jsp.user.menu.jsp.Trial","jsp/images/subico_free.png","system/config/editServerConfig.do","trial"),
        new TabInfo("jsp.system.config.configuration.jsp.ConfigurationRecovery","jsp/images/subico_configuration_recovery.png","system/config/editServerConfig.do","configurationRecovery"),
        new TabInfo("FBS","jsp/images/subico_system.png","system/config/editServerConfig.do","fbs"),
        new TabInfo("jsp.system.config.configuration.jsp.Snmp","jsp/images/subico_free.png","system/config/editServerConfig.do","snmp")
    };
    /**
     * Both buttons only name client-side script calls: Update runs submitForm() and Reset runs
     * resetForm(), each with a GLOBAL.Label resource key as its last argument.
     */
    private static final UIButton[] buttons =
    {
      new UIButton("", "savebtn", "jsp/images/btn_ico_tick", "submitForm()", "GLOBAL.Label.Update"),
      new UIButton("", "resetbtn", "jsp/images/btn_ico_reset", "resetForm()", "GLOBAL.Label.Reset")
    };
    /**
     * The two values for timeFormat; reset writes the literal "12", which equals HOUR_FORMAT_12.
     */
    public static final String HOUR_FORMAT_12 = "12";
    public static final String HOUR_FORMAT_24 = "24";
    /**
     * Starting value of repThreadNumber.
     */
    public static final String AUTO = "auto";

    /**
     * Holders for an entry being added on the page: a user home path, an SMTP server and an admin
     * contact. They start as empty objects rather than null, so their getters return a usable
     * object on a new form.
     */
    private String newUserHome = "";
    private ServerBean newSmtpServer = new ServerBean();
    private EmailBean newAdminContact = new EmailBean();

    private String loginName;
    private String password;
    private String confirmPassword;
    private String hostname;
    private Collection userHomes;
    private Collection destinations;
    private Collection smtpServers;
    private LanguageBean language;
    private LinkOptionBean linkOption;
    private EmailBean reportSender;
    private Collection adminContacts;
    private String installDirWin;
    private String installDirMac;
    private boolean enableCopyPermission;
    /**
     * Starts empty rather than null, so the page can show it before any error has been set.
     */
    private String errMsg = "";

    // trial setup
    private boolean enableFreeTrial;
    private String backupQuotaSize;
    private long actualBackupQuotaSize; // Could be over 2GB
    private boolean enableRemoveUser;
    private String removeUserDays;
    /**
     * Starts as "suspend", the one value for which getSuspendUser returns true.
     */
    private String expTrialStatus = "suspend";
    private int suspendUserDays;

    private boolean sinceInactive;
    private long actualExpTrialQuota; // Could be over 2GB

    // trial license
    private String trialEMBQuota;
    private boolean trialMsSql;
    private boolean trialMySql;
    private boolean trialMsExchange;
    private boolean trialOracle;
    private boolean trialDomino;
    private boolean trialNotes;
    private boolean trialDeltaBlock;
    private boolean trialShadowCopy;
    private boolean trialMsExchangeMailbox;
    private boolean licenseEnableTrial;
    private boolean trialCdp;
    private boolean trialShadowProtectBareMetal;
    private boolean trialWinServer2008BareMetal;
    private boolean trialMsVm;
    private String trialMsVmQuota;
    private boolean trialVMware;
    private String trialVMwareQuota;
    private String trialVMwareQuotaType = "GUESTVM";
    private String trialMsVmQuotaType = "GUESTVM";
    private ArrayList<SelectOption> trialVMwareQuotaTypes = new ArrayList<SelectOption>();
    private ArrayList<SelectOption> trialMsVmQuotaTypes = new ArrayList<SelectOption>();
    private boolean trialMobile;
    private String trialMobileQuota;

    private String advertiseHome;
    private boolean enabledAcbClient;

    /**
     * Starts true, and reset also sets it to true, so unlike the other flags it stays on when a
     * submitted request does not carry it.
     */
    private boolean enableQPS = true;
    private String qpsErrMsg = "";

    private boolean extendFreeTrialPeriod = false;

    private boolean copyMovedFiles;

    // Ldap
    private boolean useLdap = true;
    private String domainName;
    private String domainNameController;
    private String host;
    private boolean enableLdapDeleteUser = true;
    private String ldapDeleteUserDays;
    private boolean enableLdapDisableUser = true;
    private String ldapDisableUserDays;

    // Rdr
    private boolean useRdr = true;
    private String rdrProtocol;
    private String rdrHost;
    private String rdrPort;
    private String rdrLoginName;
    private String rdrPassword;
    private boolean rdrUseProxy;

    /**
     * Not set by either constructor; it starts true from this initialiser, and reset turns it off
     * before each population.
     */
    private boolean useFbs = true;
    private String fbsProtocol;
    private String fbsHost;
    private String fbsPort;
    private String fbsLoginName;
    private String fbsPassword;

    // Welcome email
    private boolean sendWelcomeEmail;
    private boolean welcomeEmailWithPW;

    /**
     * Replaced by the constructor argument; the initialiser only covers the time before that
     * assignment.
     */
    private Collection shownLanguages = new ArrayList();

    private boolean singleLevelAccess;
    private boolean enableLockUser;
    private boolean useEventLog = true;
    private String eventLogName;
    /**
     * Backing field for the getDiv and setDiv overrides.
     */
    private String div3 = "";
    private String dateFormat;
    private String timeFormat;

    // Dedup pools
    private Collection dedupPools = new ArrayList();
    private int subAdminCount;
    /**
     * Resource key for the message shown after a successful email setting check or save.
     */
    public static final String OK_RES_KEY = "jsp.system.config.configuration.jsp.EmailSetting.OK";

    /**
     * Static, so one request reference is shared by every instance of this form and every thread
     * that uses it. setRequest on any form replaces what getRequest returns on all of them, until
     * setRequest is called again.
     */
    static HttpServletRequest servletRequest = null;
    /**
     * A string flag that starts as "Y"; only its final getter and setter touch it.
     */
    private String isPwdHashed = "Y";

    // / begin Options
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

    // /end Options
    private boolean v442FileSystem;
    
    private String domainUser;
    
    private String lastCompInfoReport;

    // Alert disk space
    private int alertDiskSpace = 0;

    // Failed backup count
    private int failBackupCount = 0;

    // User Home
    private ListUserHomesBean userHomeTable;

    // Destination
    private ListDestinationsBean destinationTable;

    /**
     * No initialiser, so getSkipMigrationBSetTable returns null until the table bean is set; the
     * same holds for userHomeTable and destinationTable above.
     */
    private ListSkipMigrationBSetBean skipMigrationBSetTable;

    // Replication
    private boolean enableReplication = false;
    /**
     * All replication flags start false except useCustomDestination, which starts true; reset
     * clears the others but leaves useCustomDestination alone.
     */
    private boolean replicationUseProxy = false;
    private boolean replicateIndividualBset = false;
    private boolean replicationUseTrafficLimit = false;
    private boolean replicateNewPaidBSet = false;
    private boolean replicateNewTrialBSet = false;
    private boolean useCustomDestination = true;

    private String customDestination;
    private String customDestinationUsername;
    /**
     * Start as empty strings, so the receiver getters never return null unless a setter stores
     * null.
     */
    private String receiverProtocol = "";
    private String receiverHost = "";
    private String receiverPort = "";
    /**
     * Not cleared by reset, so it keeps its last value between populations.
     */
    private boolean repToOtherServer;
    private RepCbsServerBean repCbsServerBean = new RepCbsServerBean();
    /**
     * Has no initialiser and neither constructor sets it, so setRepDestinations must run before
     * getRepDestinations, whose toArray call needs a non-null collection.
     */
    private Collection repDestinations;
    private String repDestId = "";
    private ArrayList trafficLimits;
    /**
     * Created eagerly, so getTrafficBean and getRepBSetBean return an object on a new form.
     */
    private ListTrafficLimitBean trafficBean = new ListTrafficLimitBean();

    private ListRepBSetBean repBSetBean = new ListRepBSetBean();

    private Collection repBSet;

    // Win Sys State
    private boolean trialMsWinSysState;
    private boolean trialNasClient;

    /**
     * Starts as "replication" and changes only through setReplicateDirName.
     */
    private String replicateDirName = "replication";
    /**
     * Starts false and is not touched by reset.
     */
    private boolean reportGenerated = false;

    private String repThreadNumber = AUTO;
    /**
     * Unlike most option lists, this one has no initialiser and no constructor parameter, so
     * getRepThreadNumberList returns null until setRepThreadNumberList is called.
     */
    private ArrayList<SelectOption> repThreadNumberList;
    private ArrayList<SelectOption> quotaList;
    private ArrayList<SelectOption> resetQuotaList;
    private ArrayList<SelectOption> resetDaysList;
    private ArrayList<SelectOption> suspendDaysList;
    private ArrayList<SelectOption> removeUserDaysList;

    /**
     * reset calls setEnableDataMigration on this bean directly, so it must be non-null when reset
     * runs; the default constructor supplies a new DataMigrationBean.
     */
    private DataMigrationBean dataMigrationBean;

    /*
     * Getter / Setter methods
     */
    public void setUseRdr(boolean useRdr)
    {
        this.useRdr = useRdr;
    }

    public boolean getUseRdr()
    {
        return useRdr;
    }

    /**
     * The is- form delegates to the get- form, so both JavaBeans property styles read the same
     * flag; isUseLdap and isUseEventLog follow the same pattern.
     */
    public boolean isUseRdr()
    {
        return getUseRdr();
    }

    public void setRdrProtocol(String rdrProtocol)
    {
        this.rdrProtocol = rdrProtocol;
    }

    public String getRdrProtocol()
    {
        return rdrProtocol;
    }

    public void setRdrHost(String rdrHost)
    {
        this.rdrHost = rdrHost;
    }

    public String getRdrHost()
    {
        return rdrHost;
    }

    public void setRdrPort(String rdrPort)
    {
        this.rdrPort = rdrPort;
    }

    public String getRdrPort()
    {
        return rdrPort;
    }

    public void setRdrLoginName(String rdrLoginName)
    {
        this.rdrLoginName = rdrLoginName;
    }

    public String getRdrLoginName()
    {
        return rdrLoginName;
    }

    /**
     * Stored exactly as given; nothing in this class encodes or checks it.
     */
    public void setRdrPassword(String rdrPassword)
    {
        this.rdrPassword = rdrPassword;
    }

    public String getRdrPassword()
    {
        return rdrPassword;
    }

    // Fbs related
    public void setUseFbs(boolean useFbs)
    {
        this.useFbs = useFbs;
    }

    public boolean getUseFbs()
    {
        return useFbs;
    }

    /**
     * Reads the field directly, giving the same value as getUseFbs.
     */
    public boolean isUseFbs()
    {
        return useFbs;
    }

    public void setFbsProtocol(String fbsProtocol)
    {
        this.fbsProtocol = fbsProtocol;
    }

    public String getFbsProtocol()
    {
        return fbsProtocol;
    }

    public void setFbsHost(String fbsHost)
    {
        this.fbsHost = fbsHost;
    }

    public String getFbsHost()
    {
        return fbsHost;
    }

    public void setFbsPort(String fbsPort)
    {
        this.fbsPort = fbsPort;
    }

    public String getFbsPort()
    {
        return fbsPort;
    }

    public void setFbsLoginName(String fbsLoginName)
    {
        this.fbsLoginName = fbsLoginName;
    }

    public String getFbsLoginName()
    {
        return fbsLoginName;
    }

    public void setFbsPassword(String fbsPassword)
    {
        this.fbsPassword = fbsPassword;
    }

    public String getFbsPassword()
    {
        return fbsPassword;
    }

    // Ldap related
    public void setUseLdap(boolean useLdap)
    {
        this.useLdap = useLdap;
    }

    public boolean getUseLdap()
    {
        return useLdap;
    }

    public boolean isUseLdap()
    {
        return getUseLdap();
    }

    public void setDomainName(String domainName)
    {
        this.domainName = domainName;
    }

    public String getDomainName()
    {
        return domainName;
    }

    public void setDomainNameController(String domainNameController)
    {
        this.domainNameController = domainNameController;
    }

    public String getDomainNameController()
    {
        return domainNameController;
    }

    public void setHost(String host)
    {
        this.host = host;
    }

    public String getHost()
    {
        return host;
    }

    public void setEnableLdapDeleteUser(boolean enableLdapDeleteUser)
    {
        this.enableLdapDeleteUser = enableLdapDeleteUser;
    }

    public boolean getEnableLdapDeleteUser()
    {
        return enableLdapDeleteUser;
    }

    public void setLdapDeleteUserDays(String ldapDeleteUserDays)
    {
        this.ldapDeleteUserDays = ldapDeleteUserDays;
    }

    public String getLdapDeleteUserDays()
    {
        return ldapDeleteUserDays;
    }

    public void setEnableLdapDisableUser(boolean enableLdapDisableUser)
    {
        this.enableLdapDisableUser = enableLdapDisableUser;
    }

    public boolean getEnableLdapDisableUser()
    {
        return enableLdapDisableUser;
    }

    public void setLdapDisableUserDays(String ldapDisableUserDays)
    {
        this.ldapDisableUserDays = ldapDisableUserDays;
    }

    public String getLdapDisableUserDays()
    {
        return ldapDisableUserDays;
    }

    public void setCopyMovedFiles(boolean copyMovedFiles)
    {
        this.copyMovedFiles = copyMovedFiles;
    }

    public boolean getCopyMovedFiles()
    {
        return copyMovedFiles;
    }

    public void setSendWelcomeEmail(boolean sendWelcomeEmail)
    {
        this.sendWelcomeEmail = sendWelcomeEmail;
    }

    public boolean getSendWelcomeEmail()
    {
        return sendWelcomeEmail;
    }

    public void setWelcomeEmailWithPW(boolean welcomeEmailWithPW)
    {
        this.welcomeEmailWithPW = welcomeEmailWithPW;
    }

    public boolean getWelcomeEmailWithPW()
    {
        return welcomeEmailWithPW;
    }

    /**
     * Any string is accepted; only "suspend" makes getSuspendUser return true.
     */
    public void setExpTrialStatus(String s)
    {
        this.expTrialStatus = s;
    }

    public String getExpTrialStatus()
    {
        return expTrialStatus;
    }

    /**
     * Held as an int, unlike the string day counts such as removeUserDays, so the page binds it as
     * a number.
     */
    public void setSuspendUserDays(int i)
    {
        this.suspendUserDays = i;
    }

    public int getSuspendUserDays()
    {
        return suspendUserDays;
    }

    public void setEnableCopyPermission(boolean enableCopyPermission)
    {
        this.enableCopyPermission = enableCopyPermission;
    }

    public boolean getEnableCopyPermission()
    {
        return enableCopyPermission;
    }

    public void setAdvertiseHome(String advertiseHome)
    {
        this.advertiseHome = advertiseHome;
    }

    public String getAdvertiseHome()
    {
        return advertiseHome;
    }

    public void setEnabledAcbClient(boolean enabledAcbClient)
    {
        this.enabledAcbClient = enabledAcbClient;
    }

    public boolean getEnabledAcbClient()
    {
        return enabledAcbClient;
    }

    public void setTrialMsExchangeMailbox(boolean b)
    {
        this.trialMsExchangeMailbox = b;
    }

    public boolean getTrialMsExchangeMailbox()
    {
        return trialMsExchangeMailbox;
    }

    public void setTrialShadowCopy(boolean b)
    {
        this.trialShadowCopy = b;
    }

    public boolean getTrialShadowCopy()
    {
        return trialShadowCopy;
    }

    public void setTrialDeltaBlock(boolean b)
    {
        this.trialDeltaBlock = b;
    }

    public boolean getTrialDeltaBlock()
    {
        return trialDeltaBlock;
    }

    public void setTrialNotes(boolean b)
    {
        this.trialNotes = b;
    }

    public boolean getTrialNotes()
    {
        return trialNotes;
    }

    public void setTrialDomino(boolean b)
    {
        this.trialDomino = b;
    }

    public boolean getTrialDomino()
    {
        return trialDomino;
    }

    public void setTrialOracle(boolean b)
    {
        this.trialOracle = b;
    }

    public boolean getTrialOracle()
    {
        return trialOracle;
    }

    public void setTrialMsExchange(boolean b)
    {
        this.trialMsExchange = b;
    }

    public boolean getTrialMsExchange()
    {
        return trialMsExchange;
    }

    public void setTrialMsSql(boolean b)
    {
        this.trialMsSql = b;
    }

    public boolean getTrialMsSql()
    {
        return trialMsSql;
    }

    public void setTrialMySql(boolean b)
    {
        this.trialMySql = b;
    }

    public boolean getTrialMySql()
    {
        return trialMySql;
    }

    public void setTrialCdp(boolean b)
    {
        this.trialCdp = b;
    }

    public boolean getTrialCdp()
    {
        return trialCdp;
    }

    public void setTrialShadowProtectBareMetal(boolean b)
    {
        trialShadowProtectBareMetal = b;
    }

    public boolean getTrialShadowProtectBareMetal()
    {
        return trialShadowProtectBareMetal;
    }

    public void setTrialWinServer2008BareMetal(boolean b)
    {
        trialWinServer2008BareMetal = b;
    }

    public boolean getTrialWinServer2008BareMetal()
    {
        return trialWinServer2008BareMetal;
    }

    public void setTrialEMBQuota(String s)
    {
        this.trialEMBQuota = s;
    }

    public String getTrialEMBQuota()
    {
        return trialEMBQuota;
    }

    /**
     * A long, because the value can exceed the int range.
     */
    public void setActualExpTrialQuota(long i)
    {
        this.actualExpTrialQuota = i;
    }

    public long getActualExpTrialQuota()
    {
        return actualExpTrialQuota;
    }

    public void setTrialMsVm(boolean b)
    {
        this.trialMsVm = b;
    }

    public boolean getTrialMsVm()
    {
        return trialMsVm;
    }

    public void setTrialMsVmQuota(String s)
    {
        trialMsVmQuota = s;
    }

    public String getTrialMsVmQuota()
    {
        return trialMsVmQuota;
    }

    public void setTrialVMware(boolean b)
    {
        this.trialVMware = b;
    }

    public boolean getTrialVMware()
    {
        return trialVMware;
    }

    public void setTrialVMwareQuota(String s)
    {
        trialVMwareQuota = s;
    }

    public String getTrialVMwareQuota()
    {
        return trialVMwareQuota;
    }

    public boolean getTrialMobile()
    {
        return trialMobile;
    }
    
    public void setTrialMobile(boolean trialMobile)
    {
        this.trialMobile = trialMobile;
    }

    public String getTrialMobileQuota()
    {
        return trialMobileQuota;
    }

    public void setTrialMobileQuota(String trialMobileQuota)
    {
        this.trialMobileQuota = trialMobileQuota;
    }

    public String getTrialVMwareQuotaType()
    {
        return trialVMwareQuotaType;
    }

    public void setTrialVMwareQuotaType(String s)
    {
        trialVMwareQuotaType = s;
    }

    public String getTrialMsVmQuotaType()
    {
        return trialMsVmQuotaType;
    }

    public void setTrialMsVmQuotaType(String s)
    {
        trialMsVmQuotaType = s;
    }

    /**
     * Returns the stored list itself, so a caller that adds options changes what the page shows.
     */
    public ArrayList<SelectOption> getTrialMsVmQuotaTypes()
    {
        return trialMsVmQuotaTypes;
    }

    public void setTrialMsVmQuotaTypes(ArrayList<SelectOption> trialMsVmQuotaTypes)
    {
        this.trialMsVmQuotaTypes = trialMsVmQuotaTypes;
    }

    public ArrayList<SelectOption> getTrialVMwareQuotaTypes()
    {
        return trialVMwareQuotaTypes;
    }

    public void setTrialVMwareQuotaTypes(ArrayList<SelectOption> trialVMwareQuotaTypes)
    {
        this.trialVMwareQuotaTypes = trialVMwareQuotaTypes;
    }

    public String getNewUserHome()
    {
        return newUserHome;
    }

    public void setNewUserHome(String newUserHome)
    {
        this.newUserHome = newUserHome;
    }

    public ServerBean getNewSmtpServer()
    {
        return newSmtpServer;
    }

    public void setNewSmtpServer(ServerBean newSmtpServer)
    {
        this.newSmtpServer = newSmtpServer;
    }

    public EmailBean getNewAdminContact()
    {
        return newAdminContact;
    }

    public void setNewAdminContact(EmailBean newAdminContact)
    {
        this.newAdminContact = newAdminContact;
    }

    public String getLoginName()
    {
        return loginName;
    }

    public void setLoginName(String loginName)
    {
        this.loginName = loginName;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getConfirmPassword()
    {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword)
    {
        this.confirmPassword = confirmPassword;
    }

    public String getHostname()
    {
        return hostname;
    }

    public void setHostname(String hostname)
    {
        this.hostname = hostname;
    }

    /**
     * Returns a new array on every call, so changing the array leaves userHomes unchanged. Code
     * that must add or remove homes uses getUserHomesCol, which returns the stored collection
     * itself. A null userHomes makes this call throw NullPointerException.
     */
    public Object[] getUserHomes()
    {
        return userHomes.toArray();
    }

    public Collection getUserHomesCol()
    {
        return userHomes;
    }

    public void setUserHomes(Collection userHomes)
    {
        this.userHomes = userHomes;
    }

    /**
     * Same split as getUserHomes: a fresh array for display, and getDestinationsCol for the stored
     * collection.
     */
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

    /**
     * The array is new, but the ServerBean objects in it are the ones held in smtpServers, which
     * reset relies on to clear their flags.
     */
    public Object[] getSmtpServers()
    {
        return smtpServers.toArray();
    }

    public Collection getSmtpServersCol()
    {
        return smtpServers;
    }

    public void setSmtpServers(Collection smtpServers)
    {
        this.smtpServers = smtpServers;
    }

    public LanguageBean getLanguage()
    {
        return language;
    }

    public void setLanguage(LanguageBean language)
    {
        this.language = language;
    }

    /**
     * Fresh array each call; getShownLanguagesCol gives the stored collection.
     */
    public Object[] getShownLanguages()
    {
        return shownLanguages.toArray();
    }

    public Collection getShownLanguagesCol()
    {
        return shownLanguages;
    }

    public void setShownLanguages(Collection shownLanguages)
    {
        this.shownLanguages = shownLanguages;
    }

    public LinkOptionBean getLinkOption()
    {
        return linkOption;
    }

    public void setLinkOption(LinkOptionBean linkOption)
    {
        this.linkOption = linkOption;
    }

    public EmailBean getReportSender()
    {
        return reportSender;
    }

    public void setReportSender(EmailBean reportSender)
    {
        this.reportSender = reportSender;
    }

    /**
     * Fresh array each call; getAdminContactsCol gives the stored collection for adding or
     * removing contacts.
     */
    public Object[] getAdminContacts()
    {
        return adminContacts.toArray();
    }

    public Collection getAdminContactsCol()
    {
        return adminContacts;
    }

    public void setAdminContacts(Collection adminContacts)
    {
        this.adminContacts = adminContacts;
    }

    public String getInstallDirWin()
    {
        return installDirWin;
    }

    public void setInstallDirWin(String installDirWin)
    {
        this.installDirWin = installDirWin;
    }

    public String getInstallDirMac()
    {
        return installDirMac;
    }

    public void setInstallDirMac(String installDirMac)
    {
        this.installDirMac = installDirMac;
    }

    public String getErrMsg()
    {
        return errMsg;
    }

    public void setErrMsg(String errMsg)
    {
        this.errMsg = errMsg;
    }

    public void setEnableFreeTrial(boolean b)
    {
        enableFreeTrial = b;
    }

    public boolean getEnableFreeTrial()
    {
        return enableFreeTrial;
    }

    /**
     * The selected quota as text; the numeric form lives separately in actualBackupQuotaSize.
     */
    public void setBackupQuotaSize(String s)
    {
        backupQuotaSize = s;
    }

    public String getBackupQuotaSize()
    {
        return backupQuotaSize;
    }

    /**
     * Not derived from backupQuotaSize here; the caller must keep the two consistent.
     */
    public void setActualBackupQuotaSize(long i)
    {
        this.actualBackupQuotaSize = i;
    }

    public long getActualBackupQuotaSize()
    {
        return actualBackupQuotaSize;
    }

    public void setEnableRemoveUser(boolean b)
    {
        enableRemoveUser = b;
    }

    public boolean getEnableRemoveUser()
    {
        return enableRemoveUser;
    }

    public void setRemoveUserDays(String s)
    {
        removeUserDays = s;
    }

    public String getRemoveUserDays()
    {
        return removeUserDays;
    }

    public void setSinceInactive(boolean b)
    {
        this.sinceInactive = b;
    }

    public boolean getSinceInactive()
    {
        return sinceInactive;
    }

    /**
     * Defaults to true and is set back to true by reset.
     */
    public boolean getEnableQPS()
    {
        return enableQPS;
    }

    public void setEnableQPS(boolean enableQPS)
    {
        this.enableQPS = enableQPS;
    }

    /**
     * With two leading capitals, the JavaBeans property name stays QPSErrMsg rather than
     * qPSErrMsg, so page expressions must use that exact case.
     */
    public void setQPSErrMsg(String qpsErrMsg)
    {
        this.qpsErrMsg = qpsErrMsg;
    }

    public String getQPSErrMsg()
    {
        return qpsErrMsg;
    }

    public void setExtendFreeTrialPeriod(boolean b)
    {
        extendFreeTrialPeriod = b;
    }

    // Only true for a matching license name up to 30 June 2008
    public boolean getExtendFreeTrialPeriod()
    {
        // Compares the first ten characters of both strings, case-sensitively. A license name
        // shorter than ten characters, or one differing anywhere in those ten, gives false, while
        // anything after them is ignored.
        if ("SampleCorp".regionMatches(0, ServerContext.getInstance().getLicenseName(), 0, 10))
        {
            // Because getCurrentDate orders year, month and day from most to least significant
            // digit, a plain numeric comparison follows calendar order, and any day up to and
            // including the cutoff number returns true.
            if (getCurrentDate() <= 20080630)
                return true;
            else
                return false;
        }
        return false;
    }

    // Returns the current date as a yyyyMMdd number
    public long getCurrentDate()
    {
        String s = "";
        // Calendar.getInstance uses the JVM's default time zone, so near midnight the result
        // depends on where the server runs.
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so adding 1 gives the usual 1 to 12.
        int month = cal.get(Calendar.MONTH) + 1;
        int year = cal.get(Calendar.YEAR);
        String s_day = new Integer(day).toString();
        String s_month = new Integer(month).toString();
        String s_year = new Integer(year).toString();
        // Without padding, month 1 with day 12 and month 11 with day 2 would both end in "112",
        // and the number would no longer sort by date; with padding they become "0112" and "1102".
        if (s_day.length() < 2)
            s_day = "0" + s_day;

        if (s_month.length() < 2)
            s_month = "0" + s_month;
        s = s_year + s_month + s_day;
        // Parsing the concatenated digits yields the yyyyMMdd number; with a four-digit year it
        // has exactly eight digits.
        return Long.parseLong(s);
    }

    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // The link options bean is guarded against null. The SMTP list, repCbsServerBean and
        // dataMigrationBean used below are not guarded, so they must be non-null whenever reset
        // runs.
        if (linkOption != null)
        {
            linkOption.setShowFAQ(false);
            linkOption.setShowHelp(false);
            linkOption.setShowFreeTrial(false);
            linkOption.setShowInstall(false);
            linkOption.setShowRestore(false);
        }

        // Browsers send nothing for an unchecked checkbox, so each flag tied to one is forced
        // false here and becomes true again only if the submitted request carries it.
        setEnableFreeTrial(false);
        setEnableRemoveUser(false);
        setSinceInactive(false);
        setTrialDeltaBlock(false);
        setTrialDomino(false);
        setTrialMsExchange(false);
        setTrialMsExchangeMailbox(false);
        setTrialMsSql(false);
        setTrialMySql(false);
        setTrialNotes(false);
        setTrialOracle(false);
        setTrialShadowCopy(false);
        setEnabledAcbClient(false);
        setEnableCopyPermission(false);
        // The one flag set to true here, so QPS stays enabled unless the request explicitly turns
        // it off.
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
        // "12" equals HOUR_FORMAT_12, so a request without a time format leaves the form on the
        // 12-hour format.
        setTimeFormat("12");
        setUseEventLog(false);
        setEventLogName("");
        // The same -1 the default constructor passes, a value no real count of sub-admins can
        // take.
        setSubAdminCount(-1);

        // toArray copies the list but not the beans in it, so clearing secure protocol and auth on
        // each element changes the ServerBean objects held in smtpServers. Every element must be a
        // ServerBean, or the cast throws ClassCastException.
        Object[] arr = getSmtpServers();
        int size = arr.length;
        for (int i = 0; i < size; i++)
        {
            ServerBean bean = (ServerBean) arr[i];
            bean.setSecureProtocol(false);
            bean.setAuth(false);
        }

        setRdrUseProxy(false);
        setEnableReplication(false);
        // The SSL flag lives on the nested replication server bean, so it is cleared through that
        // bean rather than through a field of this form.
        getRepCbsServerBean().setUseSsl(false);
        setReplicationUseProxy(false);
        setReplicationUseTrafficLimit(false);
        setReplicateNewPaidBSet(false);
        setReplicateNewTrialBSet(false);
        setReplicateIndividualBset(false);

        // Flags not listed in this method, such as repToOtherServer, useCustomDestination and
        // reportGenerated, keep whatever value they had before the request.
        setTrialMsWinSysState(false);
        setTrialNasClient(false);
        setTrialMobile(false);
        dataMigrationBean.setEnableDataMigration(false);
    }

    public void setLicenseEnableTrial(boolean b)
    {
        licenseEnableTrial = b;
    }

    public boolean getLicenseEnableTrial()
    {
        return licenseEnableTrial;
    }

    public void setSingleLevelAccess(boolean singleLevelAccess)
    {
        this.singleLevelAccess = singleLevelAccess;
    }

    public boolean getSingleLevelAccess()
    {
        return singleLevelAccess;
    }

    /**
     * Keeps the value in this class's own div3 field, and getDiv reads it back from there; neither
     * override calls the MenuForm version.
     */
    @Override
    public void setDiv(String div)
    {
        this.div3 = div;
    }

    @Override
    public String getDiv()
    {
        return div3;
    }

    public void setEnableLockUser(boolean enableLockUser)
    {
        this.enableLockUser = enableLockUser;
    }

    public boolean getEnableLockUser()
    {
        return enableLockUser;
    }

    public String getDateFormat()
    {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat)
    {
        this.dateFormat = dateFormat;
    }

    public String getTimeFormat()
    {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat)
    {
        this.timeFormat = timeFormat;
    }

    public void setUseEventLog(boolean useEventLog)
    {
        this.useEventLog = useEventLog;
    }

    public boolean getUseEventLog()
    {
        return useEventLog;
    }

    public boolean isUseEventLog()
    {
        return getUseEventLog();
    }

    public void setEventLogName(String eventLogName)
    {
        this.eventLogName = eventLogName;
    }

    public String getEventLogName()
    {
        return eventLogName;
    }

    // Dedup pools
    public Object[] getDedupPools()
    {
        return dedupPools.toArray();
    }

    public Collection getDedupPoolsCol()
    {
        return dedupPools;
    }

    public void setDedupPools(Collection dedupPools)
    {
        this.dedupPools = dedupPools;
    }

    public int getSubAdminCount()
    {
        return subAdminCount;
    }

    public void setSubAdminCount(int subAdminCount)
    {
        this.subAdminCount = subAdminCount;
    }

    /**
     * Returns the static request shared by all instances, which may have been stored by a
     * different form object.
     */
    public HttpServletRequest getRequest()
    {
        return servletRequest;
    }

    public void setRequest(HttpServletRequest request)
    {
        servletRequest = request;
    }

    // for Options
    public void setHttpProtocols(ArrayList<SelectOption> httpProtocols)
    {
        this.httpProtocols = httpProtocols;
    }

    public ArrayList<SelectOption> getHttpProtocols()
    {
        return httpProtocols;
    }

    public void setLdapDisableDeleteDays(ArrayList<SelectOption> list)
    {
        this.ldapDisableDeleteDays = list;
    }

    public ArrayList<SelectOption> getLdapDisableDeleteDays()
    {
        return ldapDisableDeleteDays;
    }

    public void setQpsRatios(ArrayList<SelectOption> qpsRatios)
    {
        this.qpsRatios = qpsRatios;
    }

    public ArrayList<SelectOption> getQpsRatios()
    {
        return qpsRatios;
    }

    public void setDateFormats(ArrayList<SelectOption> dateFormats)
    {
        this.dateFormats = dateFormats;
    }

    public ArrayList<SelectOption> getDateFormats()
    {
        return dateFormats;
    }

    public void setTimeFormats(ArrayList<SelectOption> timeFormats)
    {
        this.timeFormats = timeFormats;
    }

    public ArrayList<SelectOption> getTimeFormats()
    {
        return timeFormats;
    }

    public void setTrialQuotas(ArrayList<SelectOption> trialQuotas)
    {
        this.trialQuotas = trialQuotas;
    }

    public ArrayList<SelectOption> getTrialQuotas()
    {
        return trialQuotas;
    }

    public void setTrialExpQuotas(ArrayList<SelectOption> trialExpQuotas)
    {
        this.trialExpQuotas = trialExpQuotas;
    }

    public ArrayList<SelectOption> getTrialExpQuotas()
    {
        return trialExpQuotas;
    }

    public void setTrialResetSuspendDays(ArrayList<SelectOption> trialResetSuspendDays)
    {
        this.trialResetSuspendDays = trialResetSuspendDays;
    }

    public ArrayList<SelectOption> getTrialResetSuspendDays()
    {
        return trialResetSuspendDays;
    }

    public void setTrialModuleQuotas(ArrayList<SelectOption> trialModuleQuotas)
    {
        this.trialModuleQuotas = trialModuleQuotas;
    }

    public ArrayList<SelectOption> getTrialModuleQuotas()
    {
        return trialModuleQuotas;
    }

    public void setTrialRemoveDays(ArrayList<SelectOption> trialRemoveDays)
    {
        this.trialRemoveDays = trialRemoveDays;
    }

    public ArrayList<SelectOption> getTrialRemoveDays()
    {
        return trialRemoveDays;
    }

    /**
     * Alias for loginName, so the page can bind the same value under the systemUser name;
     * getSystemPwd does the same for password.
     */
    public String getSystemUser()
    {
        return getLoginName();
    }

    public String getSystemPwd()
    {
        return getPassword();
    }

    /**
     * Alias for enableRemoveUser, so either property name writes the same flag, and reset's
     * clearing of enableRemoveUser covers both.
     */
    public void setRemoveUser(boolean b)
    {
        setEnableRemoveUser(b);
    }

    public boolean getRemoveUser()
    {
        return getEnableRemoveUser();
    }

    public boolean getSuspendUser()
    {
        // Puts the literal first, so a null expTrialStatus gives false instead of throwing.
        return "suspend".equals(expTrialStatus);
    }

    /**
     * Final, so subclasses cannot change how the flag is stored; the same holds for the
     * v442FileSystem accessors.
     */
    public final void setIsPwdHashed(String isPwdHashed)
    {
        this.isPwdHashed = isPwdHashed;
    }

    public final String getIsPwdHashed()
    {
        return isPwdHashed;
    }

    public final boolean isV442FileSystem()
    {
        return v442FileSystem;
    }

    public final void setV442FileSystem(boolean v442FileSystem)
    {
        this.v442FileSystem = v442FileSystem;
    }

    public String getDomainUser()
    {
        return domainUser;
    }

    public void setDomainUser(String domainUser)
    {
        this.domainUser = domainUser;
    }

    public String getLastCompInfoReport()
    {
        return lastCompInfoReport;
    }

    public void setLastCompInfoReport(String lastCompInfoReport)
    {
        this.lastCompInfoReport = lastCompInfoReport;
    }

    public boolean getTrialNasClient()
    {
        return trialNasClient;
    }

    public DedupPool getDedupPool(String id)
    {
        // Linear scan that returns the first pool whose id equals the argument, or null when none
        // does; a null id never matches. Each element must be a DedupPoolBean, which the return
        // type requires to be a DedupPool.
        for (Iterator it = dedupPools.iterator(); it.hasNext();)
        {
            DedupPoolBean pool = (DedupPoolBean) it.next();
            if (pool.getId().equals(id))
                return pool;
        }
        return null;
    }

    /**
     * Removes through the iterator, which avoids a ConcurrentModificationException during the
     * scan. Only the first pool with a matching id is removed and returned, and null means nothing
     * was removed.
     */
    public DedupPool removePool(String id)
    {
        for (Iterator it = dedupPools.iterator(); it.hasNext();)
        {
            DedupPoolBean pool = (DedupPoolBean) it.next();
            if (pool.getId().equals(id))
            {
                it.remove();
                return pool;
            }
        }
        return null;
    }

    // Alert disk space
    public int getAlertDiskSpace()
    {
        // Starts at 0 and is not touched by reset or either constructor.
        return alertDiskSpace;
    }

    public void setAlertDiskSpace(int alertDiskSpace)
    {
        this.alertDiskSpace = alertDiskSpace;
    }

    // Failed backup count
    public int getFailBackupCount()
    {
        return failBackupCount;
    }

    /**
     * The parameter name differs, but the value is stored as failBackupCount unchanged.
     */
    public void setFailBackupCount(int nMaxFailedBackup)
    {
        this.failBackupCount = nMaxFailedBackup;
    }

    public void setSmtpProtocols(ArrayList<SelectOption> smtpProtocols)
    {
        this.smtpProtocols = smtpProtocols;
    }

    public ArrayList<SelectOption> getSmtpProtocols()
    {
        return smtpProtocols;
    }

    /**
     * Null until setUserHomeTable is called, since neither constructor creates this bean.
     */
    public ListUserHomesBean getUserHomeTable()
    {
        return userHomeTable;
    }

    public void setUserHomeTable(ListUserHomesBean bean)
    {
        userHomeTable = bean;
    }

    public ListDestinationsBean getDestinationTable()
    {
        return destinationTable;
    }

    public void setDestinationTable(ListDestinationsBean destinationTable)
    {
        this.destinationTable = destinationTable;
    }
    
    public ListSkipMigrationBSetBean getSkipMigrationBSetTable()
    {
        return skipMigrationBSetTable;
    }

    public void setSkipMigrationBSetTable(ListSkipMigrationBSetBean skipMigrationBSetTable)
    {
        this.skipMigrationBSetTable = skipMigrationBSetTable;
    }

    // Replication
    public void setRdrUseProxy(boolean rdrUseProxyPass)
    {
        // The constructor seeds this from its rdrUseProxyPass argument, and reset clears it before
        // each population.
        this.rdrUseProxy = rdrUseProxyPass;
    }

    public boolean getRdrUseProxy()
    {
        return rdrUseProxy;
    }

    public boolean isEnableReplication()
    {
        return enableReplication;
    }

    public void setEnableReplication(boolean enableReplication)
    {
        this.enableReplication = enableReplication;
    }

    public boolean isReplicationUseTrafficLimit()
    {
        return replicationUseTrafficLimit;
    }

    public void setReplicationUseTrafficLimit(boolean replicationUseTrafficLimit)
    {
        this.replicationUseTrafficLimit = replicationUseTrafficLimit;
    }

    public boolean isReplicationUseProxy()
    {
        return replicationUseProxy;
    }

    public void setReplicationUseProxy(boolean replicationUseProxy)
    {
        this.replicationUseProxy = replicationUseProxy;
    }

    public boolean isReplicateIndividualBset()
    {
        return replicateIndividualBset;
    }

    public void setReplicateIndividualBset(boolean replicateIndividualBset)
    {
        this.replicateIndividualBset = replicateIndividualBset;
    }

    public boolean isReplicateNewPaidBSet()
    {
        return replicateNewPaidBSet;
    }

    public void setReplicateNewPaidBSet(boolean replicateNewPaidBSet)
    {
        this.replicateNewPaidBSet = replicateNewPaidBSet;
    }

    public boolean isReplicateNewTrialBSet()
    {
        return replicateNewTrialBSet;
    }

    public void setReplicateNewTrialBSet(boolean replicateNewTrialBSet)
    {
        this.replicateNewTrialBSet = replicateNewTrialBSet;
    }
    
    /**
     * Starts true and is left unchanged by reset.
     */
    public boolean isUseCustomDestination() {
		return useCustomDestination;
	}

	public void setUseCustomDestination(boolean useCustomDestination) {
		this.useCustomDestination = useCustomDestination;
	}
	/**
	 * Takes no argument and writes nothing; it returns the same value as getCustomDestination.
	 * With a capital S, JavaBeans introspection does not treat it as a setter, so page binding
	 * uses setCustomDestination.
	 */
	public String SetCustomDestination() {
		return customDestination;
	}
	public void setCustomDestination(String customDestination) {
		this.customDestination = customDestination;
	}
	public String getCustomDestination() {
		return customDestination;
	}
	/**
	 * Returns customDestinationUsername unchanged, like getCustomDestinationUsername;
	 * introspection ignores it for the same reason as SetCustomDestination.
	 */
	public String SetCustomDestinationUsername() {
		return customDestinationUsername;
	}
	public void setCustomDestinationUsername(String customDestinationUsername) {
		this.customDestinationUsername = customDestinationUsername;
	}
	public String getCustomDestinationUsername() {
		return customDestinationUsername;
	}
	/**
	 * Returns receiverProtocol unchanged; like the other capital-S methods, it is invisible to
	 * bean property binding.
	 */
	public String SetReceiverProtocol() {
		return receiverProtocol;
	}
	public void setReceiverProtocol(String receiverProtocol) {
		this.receiverProtocol = receiverProtocol;
	}
	public String getReceiverProtocol() {
		return receiverProtocol;
	}
	/**
	 * Returns receiverHost unchanged, matching getReceiverHost.
	 */
	public String SetReceiverHost() {
		return receiverHost;
	}
	public void setReceiverHost(String receiverHost) {
		this.receiverHost = receiverHost;
	}
	public String getReceiverHost() {
		return receiverHost;
	}
	/**
	 * Returns receiverPort unchanged, matching getReceiverPort.
	 */
	public String SetReceiverPort() {
		return receiverPort;
	}
	public void setReceiverPort(String receiverPort) {
		this.receiverPort = receiverPort;
	}
	public String getReceiverPort() {
		return receiverPort;
	}

	public boolean isRepToOtherServer()
    {
        return repToOtherServer;
    }

    public void setRepToOtherServer(boolean repToOtherServer)
    {
        this.repToOtherServer = repToOtherServer;
    }

    public RepCbsServerBean getRepCbsServerBean()
    {
        return repCbsServerBean;
    }

    public void setRepCbsServerBean(RepCbsServerBean repCbsServerBean)
    {
        this.repCbsServerBean = repCbsServerBean;
    }

    /**
     * Throws NullPointerException until setRepDestinations has stored a collection, because
     * nothing else initialises repDestinations.
     */
    public Object[] getRepDestinations()
    {
        return repDestinations.toArray();
    }

    public void setRepDestinations(Collection repDestinations)
    {
        this.repDestinations = repDestinations;
    }

    public String getRepDestId()
    {
        return repDestId;
    }

    public void setRepDestId(String repDestId)
    {
        this.repDestId = repDestId;
    }

    /**
     * Starts as the empty list created by the constructor. setTrafficLimits accepts only an
     * ArrayList, while getTrafficLimitsCol returns that same list as a Collection.
     */
    public Object[] getTrafficLimits()
    {
        return trafficLimits.toArray();
    }

    public Collection getTrafficLimitsCol()
    {
        return trafficLimits;
    }

    public void setTrafficLimits(ArrayList trafficLimits)
    {
        this.trafficLimits = trafficLimits;
    }

    public void setTrafficBean(ListTrafficLimitBean trafficBean)
    {
        this.trafficBean = trafficBean;
    }

    public ListTrafficLimitBean getTrafficBean()
    {
        return trafficBean;
    }

    public void setRepBSetBean(ListRepBSetBean repBSetBean)
    {
        this.repBSetBean = repBSetBean;
    }

    public ListRepBSetBean getRepBSetBean()
    {
        return repBSetBean;
    }

    /**
     * repBSet is created by the constructor, so this works on a new form; getRepBSetCol returns
     * the stored collection itself.
     */
    public Object[] getRepBSet()
    {
        return repBSet.toArray();
    }

    public void setRepBSet(Collection repBSet)
    {
        this.repBSet = repBSet;
    }

    public Collection getRepBSetCol()
    {
        return repBSet;
    }

    // Win Sys State
    public void setTrialMsWinSysState(boolean trialMsWinSysState)
    {
        this.trialMsWinSysState = trialMsWinSysState;
    }

    public boolean getTrialMsWinSysState()
    {
        return trialMsWinSysState;
    }

    // NAS Client
    public void setTrialNasClient(boolean nasClient)
    {
        this.trialNasClient = nasClient;
    }

    /**
     * Returns "replication" unless setReplicateDirName has changed it.
     */
    public String getReplicateDirName()
    {
        return replicateDirName;
    }

    public void setReplicateDirName(String replicateLogDirName)
    {
        this.replicateDirName = replicateLogDirName;
    }

    public void setQuotaList(ArrayList<SelectOption> quotaList)
    {
        this.quotaList = quotaList;
    }

    public ArrayList<SelectOption> getQuotaList()
    {
        return quotaList;
    }

    public void setResetQuotaList(ArrayList<SelectOption> resetQuotaList)
    {
        this.resetQuotaList = resetQuotaList;
    }

    public ArrayList<SelectOption> getResetQuotaList()
    {
        return resetQuotaList;
    }

    public void setResetDaysList(ArrayList<SelectOption> resetDaysList)
    {
        this.resetDaysList = resetDaysList;
    }

    public ArrayList<SelectOption> getResetDaysList()
    {
        return resetDaysList;
    }

    public void setSuspendDaysList(ArrayList<SelectOption> suspendDaysList)
    {
        this.suspendDaysList = suspendDaysList;
    }

    public ArrayList<SelectOption> getSuspendDaysList()
    {
        return suspendDaysList;
    }

    public void setRemoveUserDaysList(ArrayList<SelectOption> removeUserDaysList)
    {
        this.removeUserDaysList = removeUserDaysList;
    }

    public ArrayList<SelectOption> getRemoveUserDaysList()
    {
        return removeUserDaysList;
    }

    public boolean isReportGenerated()
    {
        return reportGenerated;
    }

    public void setReportGenerated(boolean reportGenerated)
    {
        this.reportGenerated = reportGenerated;
    }

    /**
     * Returns AUTO until a caller stores an explicit value.
     */
    public String getRepThreadNumber()
    {
        return repThreadNumber;
    }

    public void setRepThreadNumber(String repThreadNumber)
    {
        this.repThreadNumber = repThreadNumber;
    }

    public ArrayList<SelectOption> getRepThreadNumberList()
    {
        return repThreadNumberList;
    }

    public void setRepThreadNumberList(ArrayList<SelectOption> repThreadNumberList)
    {
        this.repThreadNumberList = repThreadNumberList;
    }

    /**
     * Returns data migration bean
     * 
     * @return data migration bean
     */
    public DataMigrationBean getDataMigrationBean()
    {
        return dataMigrationBean;
    }

    /**
     * Sets data migration bean
     * 
     * @param dataMigrationBean data migration bean
     */
    public void setDataMigrationBean(DataMigrationBean dataMigrationBean)
    {
        this.dataMigrationBean = dataMigrationBean;
    }
}
