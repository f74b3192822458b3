/*
 * Holds the server's startup configuration in static fields and loads, migrates and saves it.
 * Class loading works out every file location from the catalina.base and tc.obs.conf.path
 * properties, merges option files into the system properties, registers the BouncyCastle provider
 * and sets up one shared XML parser factory. initialize then reads legacy obs.xml or the JSON
 * files into the server config form and license settings. The separate init and read methods load
 * user groups, function areas, policies and users, apply one-time migrations, and write changed
 * files back through a temp file, rotation of old copies and a rename. The loaded objects stay in
 * private static fields, and the getters hand out those same instances, so every caller sees and
 * changes one shared state.
 */
package com.ixdaria.obs.core;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.bfs.rps.ReplicationJob;
import com.ixdaria.afc.bfs.rps.SenderConfig;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.obs.UserHomeUnavailableException;
import com.ixdaria.afc.cxp.BooleanValue;
import com.ixdaria.afc.cxp.IConstants;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IntegerValue;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.net.TrafficLimit;
import com.ixdaria.ani.util.ComputerInfo;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.PropertiesUtil;
import com.ixdaria.cbs.AutoUpdateManager;
import com.ixdaria.cbs.BackupSetConfig;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.CloudEnvironment;
import com.ixdaria.cbs.CustomParametersLoader;
import com.ixdaria.cbs.DedupParamsXmlWriter;
import com.ixdaria.cbs.ExtraRecord;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.FreeTrialSettings;
import com.ixdaria.cbs.FunctionAreaSetting;
import com.ixdaria.cbs.LicenseNode;
import com.ixdaria.cbs.LicenseProduct;
import com.ixdaria.cbs.MailOptions;
import com.ixdaria.cbs.PolicyGroupXmlParser;
import com.ixdaria.cbs.PolicySetting;
import com.ixdaria.cbs.ServerConfig;
import com.ixdaria.cbs.ToggleConfig;
import com.ixdaria.cbs.UserProfile;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.UserAccount;
import com.ixdaria.cbs.UserGroupSetting;
import com.ixdaria.cbs.UserStore;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.AdvertisementDefaults;
import com.ixdaria.cbs.core.pol.BackupDestinationSettingsManager;
import com.ixdaria.cbs.core.pol.DefaultUserGroups;
import com.ixdaria.cbs.core.pol.PasswordPolicyChecker;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.core.pol.ValuesManager;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.export.EditExport;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$DestinationQuota;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.BackupSetFilter;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserFactory;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.LicenseConstants;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditJobForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$AutoUserHomeBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.FilterSettings;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettingsList;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.ReminderSettings;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.security.Security;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import lombok.SneakyThrows;

import org.apache.commons.io.FileUtils;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Every member is static, so the class is used without instances and its state is shared by the
 * whole process.
 */
public class InitFile2
  implements IConstants
{
  /**
   * Absolute path of the catalina.base directory, or null when that property is unset. Unlike
   * catalinaBase below, it is not passed through FileUtil.collapsePath.
   */
  public static final String catalinaBaseAbsPath = System.getProperty("catalina.base") != null ? new File(System.getProperty("catalina.base")).getAbsolutePath() : null;
  
  /**
   * The collapsed form is the root for baseDir and obsWebappDir. When catalina.base is unset,
   * every path below that is derived with a null check becomes null too.
   */
  public static final String catalinaBase = System.getProperty("catalina.base") != null ? FileUtil.collapsePath(new File(System.getProperty("catalina.base")).getAbsolutePath()) : null;
  
  public static final File obsWebappDir = catalinaBase != null ? new File(catalinaBase, "webapps" + File.separator + "obs") : null;
  
  public static final File baseDir = catalinaBase != null ? new File(catalinaBase) : null;
  
  /**
   * The same File object as baseDir, not a separate location.
   */
  public static final File homeDir = baseDir;
  
  public static final File serverXmlFile = baseDir != null ? new File(new File(baseDir, "conf"), "server.xml") : null;
  
  public static final File logsDir = baseDir != null ? new File(baseDir, "logs") : null;
  
  public static final File debugRpsLogFile = logsDir != null ? new File(logsDir, "debug-rps.log") : null;
  
  /**
   * Has no null check. With catalina.base unset, new File((File) null, "download") is the relative
   * path "download", and liveUpdateDir, nfsDir and utilDir follow it relative to the working
   * directory.
   */
  public static final File downloadDir = new File(baseDir, "download");
  
  public static final File liveUpdateDir = new File(downloadDir, "liveUpdate");
  
  public static final File liveUpdateIndexFile = liveUpdateDir != null ? new File(liveUpdateDir, "index.xml") : null;
  
  public static final File nfsDir = new File(baseDir, "nfs");
  
  public static final File utilDir = new File(baseDir, "util");
  
  /**
   * Captured once at class load as decimal milliseconds since the epoch, so it stays fixed for the
   * life of the process.
   */
  public static final String startTimestamp = Long.toString(System.currentTimeMillis());
  
  public static final File workDir = System.getProperty("tc.work.path") != null ? new File(System.getProperty("tc.work.path")) : null;
  
  /**
   * Read while the fields are initialized, before the static block loads afc.opt and cbs.opt. Only
   * a value already present in the system properties at class load reaches it. The static block
   * parses it into retentionResetDays.
   */
  public static final String resetDailyValue = System.getProperty("com.ixdaria.obs.core.InitFile.retentionPolicy.resetDailyValue");
  
  /**
   * Optional override of the configuration directory, collapsed to an absolute path.
   */
  private static final String confPath = System.getProperty("tc.obs.conf.path") != null ? FileUtil.collapsePath(new File(System.getProperty("tc.obs.conf.path")).getAbsolutePath()) : null;
  
  /**
   * Uses confPath when that directory exists or mkdirs can create it, which is a side effect of
   * class loading. Otherwise it falls back to baseDir/conf, or to null when there is no
   * catalina.base. The configuration files below are resolved against it and are null when it is
   * null.
   */
  public static final File confDir = (confPath == null || !new File(confPath).exists() && !(new File(confPath).mkdirs())) ? baseDir != null ? new File(baseDir, "conf") : null : new File(confPath);
  
  public static final File obsXmlFile = confDir != null ? new File(confDir, "obs.xml") : null;
  
  public static final File obsJsonFile = confDir != null ? new File(confDir, "obs.json") : null;
  
  public static final File jobJsonFile = confDir != null ? new File(confDir, "job.json") : null;
  
  public static final File cbkGoJsonFile = confDir != null ? new File(confDir, "cbkGo.json") : null;
  
  public static final File licJsonFile = confDir != null ? new File(confDir, "lic.json") : null;
  
  public static final File pnsJsonFile = confDir != null ? new File(confDir, "pns.json") : null;
  
  public static final File obsXmlTmpFile = confDir != null ? new File(confDir, "obs.xml.tmp") : null;
  
  public static final File sysUserXmlFile = confDir != null ? new File(confDir, "sysUser.xml") : null;
  
  public static final File ehcacheXmlFile = confDir != null ? new File(confDir, "ehcache.xml") : null;
  
  public static final File systemConfigFile = confDir != null ? new File(confDir, LicenseConstants.SYSTEM_CONFIG_FILE_NAME) : null;
  
  public static final File systemSettingsFile = confDir != null ? new File(confDir, LicenseConstants.SYSTEM_SETTINGS_FILE_NAME) : null;
  
  public static final File usageXmlFile = confDir != null ? new File(confDir, "usage.xml") : null;
  
  public static final File usageXmlTmpFile = confDir != null ? new File(confDir, "usage.xml.tmp") : null;
  
  public static final File userDatFile = confDir != null ? new File(confDir, "user.dat") : null;
  
  public static final File oldDatFile = confDir != null ? new File(confDir, "old.dat") : null;
  
  public static final File supportDatFile = confDir != null ? new File(confDir, "support.dat") : null;
  
  public static final File lfsConfigXmlFile = confDir != null ? new File(confDir, "lfsConfig.xml") : null;
  
  public static final File lfsConfigXmlTmpFile = confDir != null ? new File(confDir, "lfsConfig.xml.tmp") : null;
  
  public static final File rpsSendXmlFile = confDir != null ? new File(confDir, "rpsSend.xml") : null;
  
  public static final File rpsSendXmlTmpFile = confDir != null ? new File(confDir, "rpsSend.xml.tmp") : null;
  
  public static final File rpsRecordXmlFile = confDir != null ? new File(confDir, "rpsRecord.xml") : null;
  
  public static final File rpsRecvXmlFile = confDir != null ? new File(confDir, "rpsRecv.xml") : null;
  
  public static final File rpsRecvXmlTmpFile = confDir != null ? new File(confDir, "rpsRecv.xml.tmp") : null;
  
  /**
   * Working directory for temporary content, kept under confDir rather than under baseDir.
   */
  public static final File tempDir = confDir != null ? new File(confDir, "temp") : null;
  
  public static final File acbConfigXmlFile = confDir != null ? new File(confDir, "acb-config.xml") : null;
  
  public static final File dedupXmlFile = confDir != null ? new File(confDir, "dedup.xml") : null;
  
  public static final File rpsXmlFile = confDir != null ? new File(confDir, "rps.xml") : null;
  
  public static final File rpsLicenseXmlFile = confDir != null ? new File(confDir, "rpsLicense.xml") : null;
  
  public static final File paramsPropsFile = confDir != null ? new File(confDir, "params.props") : null;
  
  public static final File backupDir = confDir != null ? new File(confDir, "Backup") : null;
  
  public static final File replicateDbFile = confDir != null ? new File(confDir, "replicate.db") : null;
  
  /**
   * Matches exactly thirteen digits with an optional leading minus. For example, "1234567890123"
   * and "-1234567890123" match, while "12345" and "f1" do not. migrateFilterIds replaces filter
   * IDs that fail this pattern.
   */
  public static final Pattern timestampPattern = Pattern.compile("^[-]?[0-9]{13}$");
  
  /**
   * Like the other mask fields, read once at class load. The format getters further down read the
   * same properties again at call time instead of using these fields.
   */
  public static final String dateMask = System.getProperty("com.ixdaria.obs.core.DateMask");
  
  public static final String shortDateMask = System.getProperty("com.ixdaria.obs.core.ShortDateMask");
  
  public static final String timeMaskWithoutSecond = System.getProperty("com.ixdaria.obs.core.TimeMaskWithoutSecond");
  
  public static final String timeMaskWithSecond = System.getProperty("com.ixdaria.obs.core.TimeMaskWithSecond");
  
  /**
   * Matches rotated policy list copies such as "policyList.xml.3". The plain "policyList.xml" has
   * no numeric suffix and does not match.
   */
  public static final Pattern policyListFilePattern = Pattern.compile("^policyList.xml.\\d+$");
  
  public static String[] knownDirNames = {"bin", "conf", "java", "temp", "tomcat", "webapps", "work" };
  
  /**
   * Compared with the extra key in getUserHomeFile and getUserProfileFile to choose the OBM
   * profile; acbType below selects the ACB one.
   */
  public static String obmType = "OBM";
  
  public static String acbType = "ACB";
  
  public static String defaultUserKey = "yT5raEkIpVXfe4g7xaE.default.user.Dw4y7bc36c2gjs8xwqP";
  
  public static String globalFilterUserKey = "yT5raEkIpVXfe4g7xaE.global.filter.user.Dw4y7bc36c2gjs8xwqP";
  
  /**
   * Period that resetRetentionPolicy writes for DAYS and JOBS units and for DAILY advanced
   * entries. The static block replaces it only with a positive resetDailyValue.
   */
  public static int retentionResetDays = 90;
  
  /**
   * Set by initialize when obs.json or lic.json was missing and obs.xml was parsed instead.
   */
  protected static boolean defaultConfigCreated = false;
  
  /**
   * Time of the last save by saveServerConfigIfStale, in milliseconds. It stays 0 until that
   * method first saves.
   */
  private static long lastSaveTime = 0L;
  
  /**
   * Configured once in the static block. parseXml creates a new DocumentBuilder from it for each
   * document.
   */
  private static final DocumentBuilderFactory xmlDocumentBuilderFactory;
  
  /**
   * Filled from obs.xml by loadServerConfigXml and used to build the form. resetJobState sets it
   * back to null.
   */
  private static ServerConfig systemConfig;
  
  /**
   * Server settings that are written to obs.json. Built either from the JSON file or from
   * systemConfig, and handed out as the same instance by several getters.
   */
  private static EditServerConfigForm serverConfigForm;
  
  private static EditJobForm jobForm;
  
  private static CustomParametersLoader installSettings;
  
  private static LicenseProduct licSettings;
  
  private static LicenseNode adminConfig;
  
  private static FreeTrialSettings trialSettings;
  
  private static ComputerInfo computerInfo;
  
  private static UserGroupSetting userGroupXml;
  
  private static PolicyGroupXmlParser optionsXml;
  
  private static FunctionAreaSetting functionAreaXml;
  
  private static AutoUpdateManager ruleSettings;
  
  /**
   * Created once in the static block. writeDedupXml writes its output inside the dedup.xml config
   * element.
   */
  private static final DedupParamsXmlWriter configWriter;
  
  private static PolicySetting policyListXml;
  
  private static UserStore usersXml;
  
  /**
   * Replaced wholesale by setExtraRecords. The getter returns the live list, not a copy.
   */
  private static ArrayList<ExtraRecord> extraRecords = new ArrayList<>();
  
  private static ArrayList<ExtraRecord> pendingExtraRecords = new ArrayList<>();
  
  static
  {
    // The option files are merged into the system properties here. Code that reads properties
    // after class loading sees them, but the fields above that were initialized from properties
    // have already been computed.
    loadStartupOptions();
    loadOneTimeOptions();
    // Any provider already registered under "BC" is removed, so the instance added below is the
    // only one under that name.
    if (Security.getProvider("BC") != null)
    {
      Security.removeProvider("BC");
    }
    if (SystemInfo.IS_JVM_14)
    {
      // insertProviderAt counts positions from 1, so this places BouncyCastle second in
      // preference. The other branch appends it after all existing providers instead.
      Security.insertProviderAt(new BouncyCastleProvider(), 2);
    }
    else
    {
      Security.addProvider(new BouncyCastleProvider());
    }
    if (resetDailyValue != null)
    {
      try
      {
        // For example, "30" sets 30. "0" or "-5" keep the default of 90, and "abc" prints the
        // trace and also keeps 90.
        int tmpValue = Integer.parseInt(resetDailyValue);
        if (tmpValue > 0)
        {
          retentionResetDays = tmpValue;
        }
      }
      catch (NumberFormatException ex)
      {
        ex.printStackTrace();
      }
    }
    xmlDocumentBuilderFactory = DocumentBuilderFactory.newInstance();
    xmlDocumentBuilderFactory.setValidating(false);
    // Leaving comments out of the DOM keeps the positional child walks in loadServerConfigXml and
    // loadSystemConfigXml from landing on a comment node.
    xmlDocumentBuilderFactory.setIgnoringComments(true);
    xmlDocumentBuilderFactory.setIgnoringElementContentWhitespace(true);
    // Do not resolve external entities or DTDs when reading configuration files
    try
    {
      // If the parser rejects one of these features, the exception skips the features after it in
      // this block. Parsing still goes ahead with the factory as configured up to that point.
      xmlDocumentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      xmlDocumentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      xmlDocumentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    }
    catch (ParserConfigurationException ex)
    {
      ex.printStackTrace();
    }
    xmlDocumentBuilderFactory.setXIncludeAware(false);
    
    // These default objects exist before initialize runs. loadServerConfigXml can then fill them
    // in place, and the license code can copy licSettings even when no XML was read.
    systemConfig = new ServerConfig();
    installSettings = new CustomParametersLoader();
    licSettings = new LicenseProduct();
    adminConfig = new LicenseNode();
    trialSettings = new FreeTrialSettings();
    ruleSettings = new AutoUpdateManager();
    configWriter = new DedupParamsXmlWriter();
  }
  
  /**
   * Loads afc.opt and then cbs.opt from confDir into the JVM system properties, skipping either
   * file if it is absent. With confDir null, both names resolve against the working directory.
   */
  public static void loadStartupOptions()
  {
    Properties props = System.getProperties();
    File f;
    if ((f = new File(confDir, "afc.opt")).exists())
    {
      PropertiesUtil.loadProperties(props, f);
    }
    if ((f = new File(confDir, "cbs.opt")).exists())
    {
      PropertiesUtil.loadProperties(props, f);
    }
  }
  
  /**
   * Loads onetime.opt into the system properties and then deletes it, so its settings apply to
   * this start only. If the delete fails, the file is read again on the next start.
   */
  public static void loadOneTimeOptions()
  {
    Properties props = System.getProperties();
    File f;
    if ((f = new File(confDir, "onetime.opt")).exists())
    {
      PropertiesUtil.loadProperties(props, f);
      f.delete();
    }
  }
  
  /**
   * Startup order. Legacy obs.xml is parsed only when either JSON file is missing. CbsConfig.init
   * runs before loadServerConfig and initDefaultConfigBean, which read its config bean.
   * resetJobState loads the license settings, which may read systemConfig, and only afterwards
   * clears systemConfig, trialSettings and installSettings.
   */
  public static void initialize()
  {
    if (!FileUtil.exists(obsJsonFile) || !FileUtil.exists(licJsonFile))
    {
      // Fills licSettings, systemConfig, installSettings and trialSettings from obs.xml. If that
      // file is missing too, they keep the defaults created in the static block.
      loadServerConfigXml(obsXmlFile);
      defaultConfigCreated = true;
    }
    CbsConfig.init();
    
    loadServerConfig();
    
    initDefaultConfigBean();
    
    resetJobState();
    
    markOneTimeUpdateAutoSave();
  }
  
  /**
   * Seeds the CbsConfig bean from serverConfigForm only when the CbsConfig file does not exist
   * yet, so values from an existing file are not overwritten here. It needs serverConfigForm to be
   * set, which loadServerConfig does earlier in initialize.
   */
  public static void initDefaultConfigBean()
  {
    if (!CbsConfig.configFile.exists())
    {
      CbsConfig.getConfigBean().setHostname(serverConfigForm.getHostname());
      // Only the list is copied. The destination beans are shared, so the rename below also
      // changes the beans held by serverConfigForm.
      ArrayList<EditDestinationBean> tempDestinationsCol = new ArrayList<>(serverConfigForm.getDestinationsCol());
      for (EditDestinationBean destinationBean : tempDestinationsCol)
      {
        // Destinations whose parent is the old "ConfigIndexBean" are re-pointed to
        // "ShowConfigurationIndexBean". All other destinations keep their parent name.
        if ("ConfigIndexBean".equals(destinationBean.getParentBeanName()))
        {
          destinationBean.setParentBeanName("ShowConfigurationIndexBean");
        }
      }
      CbsConfig.getConfigBean().setDestinations(tempDestinationsCol);
      CbsConfig.getConfigBean().setUseEventLog(serverConfigForm.isUseEventLog());
      CbsConfig.getConfigBean().setEventLogName(serverConfigForm.getEventLogName());
    }
  }
  
  /**
   * Converts an obs.xml-style file into the JSON form and license files passed in: it parses,
   * builds the form, then writes both. configFile is read as the replication sender config, and
   * rpsBsetFile receives that config when its traffic limits were scaled.
   */
  public static void loadAllConfigs(File xmlFile, File formFile, File configFile, File licenseFile, File rpsBsetFile)
  {
    loadServerConfigXml(xmlFile);
    
    CbsConfig.init();
    
    buildServerConfigForm(systemConfig, installSettings, trialSettings, configWriter, configFile, rpsBsetFile);
    
    copyLicenseSettings(systemConfig, licSettings);
    
    saveServerConfigForm(formFile);
    
    saveLicenseSettings(licenseFile);
  }
  
  /**
   * Starts a fresh job form and loads the license settings, then clears three fields filled from
   * XML. Afterwards getSystemConfig and getFreeTrialSettings return null until something assigns
   * them again, which is why loadLicenseSettings must run before the clearing.
   */
  public static void resetJobState()
  {
    jobForm = new EditJobForm();
    
    loadLicenseSettings();
    
    systemConfig = null;
    trialSettings = null;
    installSettings = null;
  }
  
  /**
   * The body runs once: after it sets the one-time flag, later calls return at once. An install
   * that already has archival dates gets config recovery switched on. Installs with recovery
   * already enabled, or with no dates, are left unchanged.
   */
  public static void markOneTimeUpdateAutoSave()
  {
    EditConfigBean configBean = CbsConfig.getConfigBean();
    if ((configBean == null) || (configBean.isOneTimeUpdateAutoSave()))
    {
      return;
    }
    if (!configBean.getEnableConfigRecovery())
    {
      if ((configBean.getArchivalDatesCol() != null) && (!configBean.getArchivalDatesCol().isEmpty()))
      {
        configBean.setEnableConfigRecovery(true);
      }
    }
    configBean.setOneTimeUpdateAutoSave(true);
  }
  
  public static ServerConfig getSystemConfig()
  {
    return systemConfig;
  }
  
  /**
   * Reads the four top-level sections of obs.xml by position. The root's first child goes to
   * licSettings, and each next sibling goes to systemConfig, installSettings and trialSettings in
   * turn. A missing file does nothing. Parse errors are rethrown as InitFileException, and the
   * outer catch prints any Exception, so sections before the failing one keep their new values.
   */
  public static void loadServerConfigXml(File xmlFile)
  {
    InputStream in = null;
    if (xmlFile.exists())
    {
      try
      {
        try
        {
          // This local confDir shadows the static field. It is the XML file's own directory, and
          // its parent is passed to parseSettings as the base directory.
          File confDir = xmlFile.getParentFile();
          in = new FileInputStream(xmlFile);
          
          Document document = parseXml(in);
          Element root = document.getDocumentElement();
          // normalize merges adjacent text nodes, so stepping from sibling to sibling is not
          // thrown off by fragmented text.
          root.normalize();
          
          Node node = root.getFirstChild();
          licSettings.loadFromXml(node);
          
          node = node.getNextSibling();
          systemConfig.parseSettings(confDir.getParentFile(), node);
          
          node = node.getNextSibling();
          installSettings.loadCustomParameters(node);
          
          node = node.getNextSibling();
          trialSettings.loadSettings(node);
        }
        catch (SAXException ex)
        {
          throw new InitFileException(ex.getMessage());
        }
        catch (ParserConfigurationException ex)
        {
          throw new InitFileException(ex.getMessage());
        }
        finally
        {
          if (in != null)
          {
            in.close();
          }
        }
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }
  }
  
  /**
   * When obs.json is present, the form is built from it and then patched. Otherwise a default form
   * is built from systemConfig. If reading the JSON fails, serverConfigForm keeps its previous
   * value. If the conversion fails, it holds the new, partly filled form.
   */
  private static void loadServerConfig()
  {
    if (FileUtil.exists(obsJsonFile))
    {
      try
      {
        JSONObject json = CbsWebUtil.readJson(obsJsonFile);
        serverConfigForm = new EditServerConfigForm();
        Util.convertJSONToForm(json, serverConfigForm);
        
        normalizeUserHomePaths();
        // Fills in trial keys that older obs.json files lack, after the user home paths have been
        // made absolute.
        applyTrialDefaults(json);
      }
      catch (JSONException ex)
      {
        ex.printStackTrace();
      }
    }
    else
    {
      createDefaultServerConfig(systemConfig, installSettings, trialSettings, configWriter);
    }
  }
  
  /**
   * Turns each user home path into an absolute, collapsed path, updating each bean in place.
   * Relative and empty paths resolve against the parent of ServerContext.confDir, and a null or
   * empty path becomes that parent plus "user". On Windows a path counts as absolute when it
   * starts with two backslashes or has a colon as its second character, such as "D:" paths.
   * Elsewhere it must start with "/".
   */
  public static void normalizeUserHomePaths()
  {
    for (EditServerConfigForm$HomeBean userHome : serverConfigForm.getUserHomes())
    {
      String homePath = userHome.getPath();
      if ((homePath != null) && (!"".equals(homePath)))
      {
        if (Constant.IS_WINDOWS)
        {
          if ((!homePath.startsWith("\\\\")) && (homePath.charAt(1) != ':'))
          {
            homePath = new File(ServerContext.confDir.getParentFile(), homePath).getAbsolutePath();
          }
          
        }
        else if (!homePath.startsWith("/"))
        {
          homePath = new File(ServerContext.confDir.getParentFile(), homePath).getAbsolutePath();
        }
        
      }
      else
      {
        homePath = new File(ServerContext.confDir.getParentFile(), "user").getAbsolutePath();
      }
      
      homePath = FileUtil.collapsePath(homePath);
      // Windows paths that are not network shares are also canonicalized, which resolves them
      // against the file system. If that fails, the collapsed path is kept.
      if ((Constant.IS_WINDOWS) && (!homePath.startsWith("\\\\")))
      {
        try
        {
          homePath = new File(homePath).getCanonicalPath();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      userHome.setPath(homePath);
    }
  }
  
  /**
   * Each check covers a flag and its quota together. If either key is missing, both get the
   * default. For example, a file with TrialGws but no TrialGwsQuota ends up with TrialGws true and
   * quota "10". Keys that are present keep their values as read.
   */
  private static void applyTrialDefaults(JSONObject json)
  {
    if ((json == null) || (serverConfigForm == null))
    {
      return;
    }
    if ((!json.has("TrialMobile")) || (!json.has("TrialMobileQuota")))
    {
      serverConfigForm.setTrialMobile(true);
      serverConfigForm.setTrialMobileQuota("10");
    }
    if ((!json.has("TrialMobileV2")) || (!json.has("TrialMobileQuotaV2")))
    {
      serverConfigForm.setTrialMobileV2(false);
      serverConfigForm.setTrialMobileQuotaV2("0");
    }
    if ((!json.has("TrialOffice365Mail")) || (!json.has("TrialOffice365MailQuota")))
    {
      serverConfigForm.setTrialOffice365Mail(true);
      serverConfigForm.setTrialOffice365MailQuota("10");
    }
    if ((!json.has("TrialGws")) || (!json.has("TrialGwsQuota")))
    {
      serverConfigForm.setTrialGws(true);
      serverConfigForm.setTrialGwsQuota("10");
    }
    if ((!json.has("TrialOpenDirect")) || (!json.has("TrialOpenDirectQuota")))
    {
      serverConfigForm.setTrialOpenDirect(true);
      serverConfigForm.setTrialOpenDirectQuota("10");
    }
    if (!json.has("TrialQnap"))
    {
      serverConfigForm.setTrialQnap(true);
    }
    if (!json.has("TrialPostgreSql"))
    {
      serverConfigForm.setTrialPostgreSql(true);
    }
    if (!json.has("TrialProxmoxVE"))
    {
      serverConfigForm.setTrialProxmoxVE(true);
    }
    if (!json.has("TrialDeduplication"))
    {
      serverConfigForm.setTrialDeduplication(true);
    }
    JSONArray trialQuotaList = json.optJSONArray("TrialQuotaList");
    
    // The backup quota never drops below 52428800. For example, "10485760" becomes 52428800, while
    // "104857600" stays as it is.
    long backupQuota = Math.max(Long.parseLong(serverConfigForm.getBackupQuotaSize()), 52428800L);
    // A missing AddDefaultTrialQuota counts as true, so an older file with no trial quota list
    // gets the default entry.
    boolean addDefaultTrialQuota = json.optBoolean("AddDefaultTrialQuota", true);
    if (((trialQuotaList == null) || (trialQuotaList.length() == 0)) && (addDefaultTrialQuota))
    {
      addDefaultTrialQuota(serverConfigForm, backupQuota);
    }
    // When the key was absent, the flag is set to false. Once the form is saved, a later load
    // therefore finds it false and does not add the default quota again.
    if (!json.has("AddDefaultTrialQuota"))
    {
      serverConfigForm.setAddDefaultTrialQuota(false);
    }
  }
  
  /**
   * Replaces any existing trial quota list with a single CBS destination entry holding
   * backupQuota. It also clears AddDefaultTrialQuota so the entry is not added twice.
   */
  private static void addDefaultTrialQuota(EditServerConfigForm serverConfigForm, long backupQuota)
  {
    List<EditUserProfileBean$DestinationQuota> destinationQuotaList = new ArrayList<>();
    destinationQuotaList.add(EditUserProfileBean$DestinationQuota.createCBSDestination(null, backupQuota));
    serverConfigForm.setTrialQuotaList(destinationQuotaList);
    serverConfigForm.setAddDefaultTrialQuota(false);
  }
  
  /**
   * Without lic.json, licSettings is replaced by a copy derived from systemConfig. With it, the
   * JSON is loaded into the existing licSettings object. Every failure, including a JSON error, is
   * printed and leaves the assignment undone.
   */
  private static void loadLicenseSettings()
  {
    try
    {
      if (!licJsonFile.exists())
      {
        licSettings = copyLicenseSettings(systemConfig, licSettings);
      }
      else
      {
        try
        {
          JSONObject json = CbsWebUtil.readJson(licJsonFile);
          licSettings.loadFromJson(json);
        }
        catch (JSONException ex)
        {
          ex.printStackTrace();
        }
      }
    }
    catch (Throwable ex)
    {
      ex.printStackTrace();
    }
  }
  
  /**
   * Takes licenseSettings.copy() and sets the enabled flag of that result from
   * serverConfig.isProxyUsed() before returning it.
   */
  private static LicenseProduct copyLicenseSettings(ServerConfig serverConfig, LicenseProduct licenseSettings)
  {
    LicenseProduct licenseProduct = licenseSettings.copy();
    licenseProduct.setEnabled(serverConfig.isProxyUsed());
    return licenseProduct;
  }
  
  /**
   * Copies the parsed server settings into two targets. Form fields go to serverConfigForm. Event
   * log, proxy, SNMP, report language and config recovery settings go to the CbsConfig bean.
   * Strings that may be null become "" so the written JSON holds strings, and ports are turned
   * into decimal text.
   */
  private static void copyConfigToForm(ServerConfig serverConfig, EditServerConfigForm serverConfigForm, EditConfigBean editConfigBean)
  {
    serverConfigForm.setLoginName(serverConfig.getAdminUser());
    
    // The form's password field receives the stored hash. Whether it counts as hashed comes from
    // getHashedPwdFlag further down.
    serverConfigForm.setPassword(serverConfig.getAdminPasswordHash());
    
    serverConfigForm.setEnableLockUser(serverConfig.isEnableLockUser());
    serverConfigForm.setUseFbs(serverConfig.isFbsEnabled());
    serverConfigForm.setEnableCopyPermission(serverConfig.isCopyPermission());
    serverConfigForm.setCopyMovedFiles(serverConfig.isCopyMovedFiles());
    serverConfigForm.setSendWelcomeEmail(serverConfig.isWelcomeEmailSend());
    serverConfigForm.setWelcomeEmailWithPW(serverConfig.isWelcomeEmailWithPw());
    serverConfigForm.setTimeFormat(serverConfig.getTimeFormat());
    serverConfigForm.setFbsProtocol(serverConfig.getFbsProtocol());
    serverConfigForm.setFbsLoginName(serverConfig.getFbsLoginName());
    serverConfigForm.setFbsPassword(serverConfig.getFbsPassword());
    serverConfigForm.setFbsHost(serverConfig.getFbsHost() == null ? "" : serverConfig.getFbsHost()); // as obs.json reloads it (UpdateServerConfig.updateUseFbs reads it)
    serverConfigForm.setFbsPort(String.valueOf(serverConfig.getFbsPort()));
    serverConfigForm.setRdrLoginName(serverConfig.getRdrLoginName() == null ? "" : serverConfig.getRdrLoginName());
    serverConfigForm.setRdrPassword(serverConfig.getRdrPassword() == null ? "" : serverConfig.getRdrPassword());
    serverConfigForm.setRdrProtocol(serverConfig.getRdrProtocol());
    serverConfigForm.setRdrHost(serverConfig.getRdrHost() == null ? "" : serverConfig.getRdrHost());
    serverConfigForm.setRdrPort(String.valueOf(serverConfig.getRdrPort()));
    serverConfigForm.setRdrUseProxy(serverConfig.isProxyUsed());
    serverConfigForm.setUseRdr(serverConfig.isRdrEnabled());
    serverConfigForm.setUseLdap(serverConfig.isLdapEnabled());
    serverConfigForm.setDomainName(serverConfig.getLdapDomainName());
    editConfigBean.setUseEventLog(serverConfig.isEventLogEnabled());
    editConfigBean.setEventLogName(serverConfig.getEventLogName());
    serverConfigForm.setDomainUser(serverConfig.getLdapSearchBase());
    serverConfigForm.setIsPwdHashed(serverConfig.getHashedPwdFlag());
    
    serverConfigForm.setV442FileSystem(serverConfig.isV442FileSystem());
    
    serverConfigForm.setLastCompInfoReport(serverConfig.getSystemSurveyMonth());
    serverConfigForm.setDateFormat(serverConfig.getDateFormat());
    
    serverConfigForm.setRdrUseProxy(serverConfig.isProxyUsed());
    serverConfigForm.setDomainNameController(serverConfig.getLdapDomainController());
    serverConfigForm.setEnableLdapDeleteUser(serverConfig.isLdapDeleteUser());
    serverConfigForm.setLdapDeleteUserDays(String.valueOf(serverConfig.getLdapDeleteUserDays()));
    serverConfigForm.setEnableLdapDisableUser(serverConfig.isLdapDisableUser());
    serverConfigForm.setLdapDisableUserDays(String.valueOf(serverConfig.getLdapDisableUserDays()));
    
    serverConfigForm.setSingleLevelAccess(serverConfig.isSingleLevelAccess());
    serverConfigForm.setHost(serverConfig.getLdapHost());
    editConfigBean.setProxyPort(serverConfig.getProxyPort());
    editConfigBean.setProxyHost(serverConfig.getProxyHost());
    editConfigBean.setProxyUsername(serverConfig.getProxyUsername());
    editConfigBean.setProxyPassword(serverConfig.getProxyPassword());
    editConfigBean.setCommunity(serverConfig.getSnmpCommunity());
    editConfigBean.setEnableSnmp(serverConfig.isSnmpEnabled());
    editConfigBean.setSnmpPort(serverConfig.getSnmpPort());
    editConfigBean.setSnmpStartIp(serverConfig.getSnmpStartIp());
    editConfigBean.setSnmpEndIp(serverConfig.getSnmpEndIp());
    editConfigBean.setSystemReportLanguage(serverConfig.getSysReportLanguage());
    editConfigBean.setConfigRecoveryPath(serverConfig.getConfigRecoveryPath());
    editConfigBean.setConfigRecoveryMode(serverConfig.getConfigRecoveryMode());
    editConfigBean.setAutoSaveUseProxy(serverConfig.isProxyUsed());
  }
  
  /**
   * Copies the trial settings into the form. Only some product flags follow trialSettings. The
   * others, including the mobile, mail, open-direct and deduplication flags and quotas, are always
   * set to fixed values, and the quota type is always the total quota. It ends by replacing the
   * trial quota list with a 52428800 default entry.
   */
  private static void applyTrialSettingsToForm(FreeTrialSettings trialSettings, EditServerConfigForm serverConfigForm)
  {
    serverConfigForm.setTrialQuotaType(com.ixdaria.obx.cxp.cloud.User$QuotaType.TOTAL_QUOTA.name());
    serverConfigForm.setTrialStorageQuota(trialSettings.getExpTrialQuota());
    serverConfigForm.setSuspendUserDays(trialSettings.getSuspendUserDays());
    
    serverConfigForm.setEnableFreeTrial(trialSettings.isFreeTrialActive());
    serverConfigForm.setTrialMySql(trialSettings.isMySqlTrial());
    serverConfigForm.setTrialMariaDB(true);
    serverConfigForm.setTrialMsSql(trialSettings.isMsSqlTrial());
    serverConfigForm.setTrialOracle(trialSettings.isOracleTrial());
    serverConfigForm.setTrialPostgreSql(true);
    serverConfigForm.setTrialProxmoxVE(true);
    
    serverConfigForm.setTrialTibero(true);
    serverConfigForm.setTrialMsExchange(trialSettings.isMsExchangeTrial());
    serverConfigForm.setTrialDomino(trialSettings.isDominoTrial());
    serverConfigForm.setTrialNotes(trialSettings.isNotesTrial());
    serverConfigForm.setTrialMsExchangeMailbox(trialSettings.isMsExchangeMailboxTrial());
    serverConfigForm.setTrialEMBQuota(String.valueOf(trialSettings.getTrialMailboxQuota()));
    serverConfigForm.setTrialShadowProtectBareMetal(trialSettings.isShadowProtectBareMetalTrial());
    
    serverConfigForm.setTrialLinuxBareMetal(true);
    serverConfigForm.setTrialWinServer2008BareMetal(trialSettings.isWinServer2008BareMetalTrial());
    serverConfigForm.setTrialMsVm(trialSettings.isMsVmTrial());
    serverConfigForm.setTrialMsVmQuota(String.valueOf(trialSettings.getMsVmQuota()));
    serverConfigForm.setTrialVMware(trialSettings.isVmwareTrial());
    serverConfigForm.setTrialVMwareQuota(String.valueOf(trialSettings.getVmwareQuota()));
    
    serverConfigForm.setTrialDeltaBlock(trialSettings.isDeltaBlockTrial());
    serverConfigForm.setTrialShadowCopy(trialSettings.isShadowCopyTrial());
    serverConfigForm.setTrialCdp(trialSettings.isCdpTrial());
    serverConfigForm.setBackupQuotaSize(String.valueOf(trialSettings.getBackupQuotaSize()));
    
    serverConfigForm.setRemoveUser(trialSettings.isRemoveUserEnabled());
    serverConfigForm.setRemoveUserDays(String.valueOf(trialSettings.getRemoveUserDays()));
    
    serverConfigForm.setSinceInactive(trialSettings.isDeltaMergeTrial());
    serverConfigForm.setExtendFreeTrialPeriod(trialSettings.isLegacyLicense());
    serverConfigForm.setTrialMobile(true);
    serverConfigForm.setTrialMobileQuota("10");
    serverConfigForm.setTrialMobileV2(false);
    serverConfigForm.setTrialMobileQuotaV2("0");
    serverConfigForm.setTrialOffice365Mail(true);
    serverConfigForm.setTrialOffice365MailQuota("10");
    serverConfigForm.setTrialGws(true);
    serverConfigForm.setTrialGwsQuota("10");
    serverConfigForm.setTrialOpenDirect(true);
    serverConfigForm.setTrialOpenDirectQuota("10");
    serverConfigForm.setTrialQnap(true);
    
    serverConfigForm.setTrialDeduplication(true);
    addDefaultTrialQuota(serverConfigForm, 52428800L);
  }
  
  /**
   * Builds the default form when obs.json is missing. Replication settings are read from
   * rpsSend.xml, and with no temp target, scaled traffic limits are saved through the sender
   * config itself. Because the build assigns serverConfigForm first, a failure midway leaves a
   * partly filled form rather than null.
   */
  private static void createDefaultServerConfig(ServerConfig serverConfig, CustomParametersLoader installSettings, FreeTrialSettings trialSettings, DedupParamsXmlWriter configWriter)
  {
    try
    {
      buildServerConfigForm(serverConfig, installSettings, trialSettings, configWriter, rpsSendXmlFile, null);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Builds a new serverConfigForm from parsed settings, in order: basic and trial fields, report
   * sender, user homes with their auto-home quotas, mail servers, languages, links, contacts,
   * installer paths, then replication. It also writes the hostname, SNMP trap receivers and
   * possibly proxy settings into the CbsConfig bean, so its effects reach beyond the form.
   */
  private static void buildServerConfigForm(ServerConfig serverConfig, CustomParametersLoader installSettings, FreeTrialSettings trialSettings, DedupParamsXmlWriter configWriter, File configFile, File tmpRpsSendXmlFile)
  {
    serverConfigForm = new EditServerConfigForm();
    
    EditConfigBean editConfigBean = CbsConfig.getConfigBean();
    
    copyConfigToForm(serverConfig, serverConfigForm, editConfigBean);
    
    applyTrialSettingsToForm(trialSettings, serverConfigForm);
    
    MailAddress reportSender = serverConfig.getReportSender();
    
    serverConfigForm.setReportSender(new EditServerConfigForm.EmailBean(reportSender.getName(), reportSender.getAddress()));
    
    ArrayList<EditServerConfigForm$HomeBean> userHomes = new ArrayList<>();
    EditServerConfigForm$AutoUserHomeBean autoUserHomeBean = null;
    // Each configured home is paired with the auto-home entry that has the same path. A home
    // without one gets "Unlimited" with empty size fields, no password and a ratio of -1.
    for (String userHome : serverConfig.getUserHomes())
    {
      autoUserHomeBean = null;
      for (EditServerConfigForm$AutoUserHomeBean _autoUserHomeBean : serverConfig.getAutoUserHomes()) {
        if (_autoUserHomeBean.getUserHome().equals(userHome))
        {
          autoUserHomeBean = _autoUserHomeBean;
          break;
        }
      }
      if (autoUserHomeBean != null) {
        userHomes.add(new EditServerConfigForm$HomeBean(userHome, autoUserHomeBean.getQuota(), autoUserHomeBean.getSize(), autoUserHomeBean.getQuotaSum(), autoUserHomeBean.getCurrentRatioFloat(), autoUserHomeBean
          .isPasswordProtected(), autoUserHomeBean.getUsername(), autoUserHomeBean.getPassword()));
      } else {
        userHomes.add(new EditServerConfigForm$HomeBean(userHome, "Unlimited", "", "", -1.0F, false, "", ""));
      }
    }
    serverConfigForm.setUserHomes(userHomes);
    
    // A form built here always starts with an empty destination list.
    ArrayList<EditDestinationBean> destinations = new ArrayList<>();
    
    serverConfigForm.setDestinations(destinations);
    
    serverConfigForm.setSmtpServers(serverConfig.getSmtpServers());
    
    serverConfigForm.setLanguage(new EditServerConfigForm.LanguageBean(serverConfig.getSysReportLanguage(), serverConfig.getSysReportLanguage(), true));
    
    EditServerConfigForm.LinkOptionBean linkOptionBean = new EditServerConfigForm.LinkOptionBean();
    linkOptionBean.setShowFreeTrial(installSettings.isFreeTrialLinkEnabled());
    linkOptionBean.setShowFAQ(installSettings.isFaqLinkEnabled());
    linkOptionBean.setShowHelp(installSettings.isHelpLinkEnabled());
    linkOptionBean.setShowRestore(installSettings.isRestoreLinkEnabled());
    linkOptionBean.setShowInstall(installSettings.isInstallLinkEnabled());
    serverConfigForm.setLinkOption(linkOptionBean);
    
    ArrayList<EditServerConfigForm.EmailBean> contacts = new ArrayList<>();
    for (MailAddress contact : serverConfig.getAdminContacts()) {
      contacts.add(new EditServerConfigForm.EmailBean(contact.getName(), contact.getAddress()));
    }
    serverConfigForm.setAdminContacts(contacts);
    
    ArrayList<EditServerConfigForm.LanguageBean> languages = new ArrayList<>();
    for (String language : serverConfig.getShownLanguages()) {
      languages.add(new EditServerConfigForm.LanguageBean("", language, true));
    }
    serverConfigForm.setShownLanguages(languages);
    
    serverConfigForm.setLoginName(serverConfig.getAdminUser());
    serverConfigForm.setPassword(serverConfig.getAdminPasswordHash());
    
    CbsConfig.getConfigBean().setHostname(serverConfig.getHostName());
    
    serverConfigForm.setInstallDirWin(installSettings.getInstallPath());
    serverConfigForm.setInstallDirMac(installSettings.getMacInstallPath());
    
    serverConfigForm.setBackupQuotaSize(String.valueOf(trialSettings.getBackupQuotaSize()));
    // A freshly built form always gets the trial expiry status "suspend".
    serverConfigForm.setExpTrialStatus("suspend");
    
    serverConfigForm.setEnableRemoveUser(trialSettings.isRemoveUserEnabled());
    
    CbsConfig.getConfigBean().setSnmpTrapRecvs(serverConfig.getSnmpTrapReceivers());
    // Individual-set replication is the inverse of the replicate-all flag. loadReplicationBSets
    // sets it again at the end.
    serverConfigForm.setReplicateIndividualBset(!systemConfig.isRepAllEnabled());
    
    serverConfigForm.setReplicateNewPaidBSet(false);
    serverConfigForm.setReplicateNewTrialBSet(false);
    // The replication sender settings come from configFile, not from systemConfig.
    SenderConfig tmpRpsSendXml = ReplicationJob.create(configFile, null, null, null, null, null).getJob();
    if (tmpRpsSendXml.isEnabled()) {
      serverConfigForm.setEnableReplication(true);
    }
    serverConfigForm.setRepToOtherServer(tmpRpsSendXml.isEnabled());
    
    // Whatever the sender config holds, the form's port is always "443" and the last flag is
    // always true.
    serverConfigForm.setRepCbsServerBean(new EditServerConfigForm.RepCbsServerBean(tmpRpsSendXml.getServerHost(), "443", tmpRpsSendXml.getLoginName(), tmpRpsSendXml.getPassword(), true));
    // A proxy counts as configured when the sender has a non-empty host or a non-zero port. Its
    // values are copied to the CbsConfig bean only when the bean has neither a proxy host nor a
    // proxy port, so an existing proxy setup is kept.
    if ((tmpRpsSendXml.getProxyHost() != null && !"".equals(tmpRpsSendXml.getProxyHost())) || (tmpRpsSendXml.getProxyPort() != 0))
    {
      serverConfigForm.setReplicationUseProxy(true);
      if ((CbsConfig.getConfigBean().getProxyHost() == null || "".equals(CbsConfig.getConfigBean().getProxyHost())) && (CbsConfig.getConfigBean().getProxyPort() == null || "".equals(CbsConfig.getConfigBean().getProxyPort())))
      {
        CbsConfig.getConfigBean().setProxyHost(tmpRpsSendXml.getProxyHost());
        CbsConfig.getConfigBean().setProxyPort(Integer.toString(tmpRpsSendXml.getProxyPort()));
        CbsConfig.getConfigBean().setProxyUsername(tmpRpsSendXml.getProxyUsername());
        CbsConfig.getConfigBean().setProxyPassword(tmpRpsSendXml.getProxyPassword());
      }
    }
    else
    {
      serverConfigForm.setReplicationUseProxy(false);
    }
    boolean hasTrafficLimit = false;
    // Each limit is multiplied by 8 in place; for example, 1000 becomes 8000. The scaled config is
    // written to tmpRpsSendXmlFile when one is given, and otherwise saved by the sender config.
    // With no limits, nothing is written.
    for (TrafficLimit trafficLimit : tmpRpsSendXml.getTrafficLimits().getAll()) {
      trafficLimit.setLimit(scaleByEight(trafficLimit.getLimit()));
      hasTrafficLimit = true;
    }
    if (hasTrafficLimit)
    {
      serverConfigForm.setReplicationUseTrafficLimit(true);
      if (tmpRpsSendXmlFile != null) {
        tmpRpsSendXml.writeTo(tmpRpsSendXmlFile);
      } else {
        tmpRpsSendXml.save();
      }
    }
    loadReplicationBSets(systemConfig);
  }
  
  /**
   * When replicate-all is off, this marks individual replication and sets the new paid and trial
   * flags. It then scans every user home and collects a replicator key for each backup set of
   * every user whose login name is in getRepUsers. When replicate-all is on, only the individual
   * flag is cleared and the rep set list is left alone.
   */
  private static void loadReplicationBSets(ServerConfig serverConfig)
  {
    // Users loaded from the homes are kept ordered by long login name.
    ComparatorUtil<UserProfile> tempAndLiveUserEntryList = new ComparatorUtil<>((o1, o2) -> o1.getLongLoginName().compareTo(o2.getLongLoginName()));
    boolean flag = systemConfig.isRepAllEnabled();
    EntryList repBsetList = new EntryList(EntryList.DEFAULT_COMPARATOR);
    if (flag)
    {
      serverConfigForm.setReplicateIndividualBset(false);
    }
    else
    {
      serverConfigForm.setReplicateIndividualBset(true);
      // New paid sets are replicated when any of the API, LDAP or web new-user flags is on.
      serverConfigForm.setReplicateNewPaidBSet((systemConfig.isRepNewApiUser()) || (serverConfig.isRepNewLdapUser()) || (serverConfig.isRepNewWebUser()));
      serverConfigForm.setReplicateNewTrialBSet(systemConfig.isRepNewTrialUser());
      List<String> repUsers = serverConfig.getRepUsers();
      for (EditServerConfigForm$HomeBean userHome : serverConfigForm.getUserHomes())
      {
        EditExport.loadV6User(userHome.getPath(), tempAndLiveUserEntryList);
        for(UserProfile usageRecord : tempAndLiveUserEntryList) {
          for (String repUser : repUsers) {
            if (usageRecord.getLoginName().equals(repUser)) {
              for (BackupSetConfig config : usageRecord.getBackupSets()) {
                // Each key combines the user's long login name, an empty middle part and the
                // backup set ID.
                repBsetList.add(ServerContext.buildReplicatorKey(usageRecord.getLongLoginName(), "", config.getId()));
              }
            }
          }
        }
      }
      serverConfigForm.setRepBSet(repBsetList);
    }
  }
  
  /**
   * Multiplies by 8 without an overflow check, so 1000 gives 8000, but values above Long.MAX_VALUE
   * / 8 wrap around.
   */
  private static long scaleByEight(long value)
  {
    return value * 8L;
  }
  
  @SneakyThrows
  public static void saveSystemConfigXml()
  {
    OutputStream out = null;
    File tmpFile = null;
    Writer w = null;
    
    FileStorage fs = ServerContext.getLfsManager();
    if (systemConfigFile.exists())
    {
      // The parent directory is created when the file's own path is not a directory.
      if (!fs.isDirectory(systemConfigFile.getPath()))
      {
        String dir = FileUtil.getParent(systemConfigFile.getPath());
        if (dir != null) {
          fs.makeDirectories(dir);
        }
      }
      tmpFile = new File(systemConfigFile.getPath() + ".tmp");
      
      out = fs.openOutput(tmpFile.getPath(), false);
      w = null;
      try
      {
        w = new BufferedWriter(new OutputStreamWriter(out, "UTF8"));
        writeSystemConfigXml(w);
      }
      finally
      {
        if (w != null) {
          w.close();
        }
      }
      CbsWebUtil.rotateLogs(ServerContext.getLfsManager(), systemConfigFile);
      fs.renameTo(tmpFile.getPath(), systemConfigFile.getPath());
    }
    else
    {
      w = null;
      try
      {
        w = new OutputStreamWriter(new FileOutputStream(systemConfigFile));
        writeSystemConfigXml(w);
      }
      finally
      {
        if (w != null) {
          w.close();
        }
      }
    }
  }
  
  /**
   * Creates systemConfigFile from the current adminConfig when it is missing, then parses it and
   * loads the root's first child into adminConfig. SAX and parser setup errors become
   * InitFileException, while IO errors propagate unchanged.
   */
  public static void loadSystemConfigXml()
    throws InitFileException, IOException
  {
    if (!systemConfigFile.exists()) {
      saveSystemConfigXml();
    }
    InputStream in = null;
    try
    {
      in = new FileInputStream(systemConfigFile);
      
      Document document = parseXml(in);
      Element root = document.getDocumentElement();
      root.normalize();
      
      Node node = root.getFirstChild();
      node.getNodeName();
      adminConfig.loadFromXml(node);
    }
    catch (SAXException ex)
    {
      throw new InitFileException(ex.getMessage());
    }
    catch (ParserConfigurationException ex)
    {
      throw new InitFileException(ex.getMessage());
    }
    finally
    {
      if (in != null)
      {
        in.close();
      }
    }
  }
  
  public static void saveServerConfigJson()
  {
    saveServerConfigForm(obsJsonFile);
  }
  
  /**
   * Saves obs.json only when no more than expiry milliseconds have passed since lastSaveTime, then
   * records the save time. For example, with expiry 60000 a save 30 seconds ago leads to a new
   * save, while one 90 seconds ago makes it return at once.
   */
  public static void saveServerConfigIfStale(long expiry)
  {
    if (System.currentTimeMillis() - lastSaveTime > expiry) {
      return;
    }
    saveServerConfigJson();
    lastSaveTime = System.currentTimeMillis();
  }
  
  /**
   * Uses ServerContext's FileStorage when one is available and a plain write otherwise, so this
   * also works before ServerContext has a storage manager.
   */
  public static void saveServerConfigForm(File destFile)
  {
    if (ServerContext.getLfsManager() == null) {
      CbsWebUtil.writeJsonParams(serverConfigForm, destFile);
    } else {
      CbsWebUtil.writeJsonParams(ServerContext.getLfsManager(), serverConfigForm, destFile);
    }
  }
  
  public static void saveJobForm()
  {
    CbsWebUtil.writeJsonParams(ServerContext.getLfsManager(), jobForm, jobJsonFile);
  }
  
  public static void saveLicenseJson()
  {
    saveLicenseSettings(licJsonFile);
  }
  
  /**
   * Writes only the product code, version and enabled flag. A JSONException while building the
   * object is ignored, and in that case nothing is written.
   */
  public static void saveLicenseSettings(File destFile)
  {
    JSONObject licObj = new JSONObject();
    try
    {
      licObj.put(LicenseConstants.KEY_PRODUCT_CODE, licSettings.getProductCode());
      licObj.put(LicenseConstants.KEY_VERSION, licSettings.getVersion());
      licObj.put(LicenseConstants.KEY_ENABLED, licSettings.isEnabled());
      if (ServerContext.getLfsManager() == null) {
        CbsWebUtil.writeJson(licObj, destFile);
      } else {
        CbsWebUtil.writeJson(ServerContext.getLfsManager(), licObj, destFile);
      }
    }
    catch (JSONException ex) {}
  }
  
  /**
   * With the user group file present, this ensures group "1" links policy "2" and group "3" exists
   * and links policy "4", then runs the reseller owner migration. The file is saved once, and only
   * if any of these steps changed it. Without the file, default groups are created first.
   */
  public static void initUserGroups()
  {
    if (ServerContext.getUserGroupFile().exists())
    {
      userGroupXml = new UserGroupSetting(ServerContext.getUserGroupFile());
      
      boolean bModified = false;
      // When group "1" is missing, it comes from DefaultUserGroups.createAllUsersGroup. When
      // present, it only gets policy "2" added if that link is absent.
      UserGroup g = userGroupXml.getUserGroupById("1");
      if (g != null)
      {
        boolean needUpdateGroup = true;
        for (String policyID : g.getPolicyIDList()) {
          if ("2".equals(policyID))
          {
            needUpdateGroup = false;
            break;
          }
        }
        if (needUpdateGroup)
        {
          g.addPolicyID("2");
          bModified = true;
        }
      }
      else
      {
        userGroupXml.addUserGroup(DefaultUserGroups.createAllUsersGroup());
        bModified = true;
      }
      // Group "3" is added when missing and then fetched again, so the policy check below runs on
      // the stored instance.
      UserGroup nonImmuDestUserGroup = userGroupXml.getUserGroupById("3");
      if (nonImmuDestUserGroup == null)
      {
        userGroupXml.addUserGroup(DefaultUserGroups.createNonImmutableDestinationGroup());
        bModified = true;
        nonImmuDestUserGroup = userGroupXml.getUserGroupById("3");
      }
      boolean needUpdateNonImmuDestGroup = true;
      for (String policyID : nonImmuDestUserGroup.getPolicyIDList()) {
        if ("4".equals(policyID))
        {
          needUpdateNonImmuDestGroup = false;
          break;
        }
      }
      if (needUpdateNonImmuDestGroup)
      {
        nonImmuDestUserGroup.addPolicyID("4");
        bModified = true;
      }
      if (migrateResellerUserGroups()) {
        bModified = true;
      }
      if (bModified) {
        saveUserGroupXml();
      }
    }
    else
    {
      try
      {
        createUserGroupXml();
        userGroupXml = new UserGroupSetting(ServerContext.getUserGroupFile());
        // A newly created file is reloaded and then passed through
        // UserGroupSetting.migrateUserGroups. If anything fails, an empty setting is written
        // instead.
        // migrateUserGroups writes the migrated v7 groups to the user group file and answers only the
        // v6-to-v7 links, so the setting is read back from that file.
        com.ixdaria.obs.core.ServerConfig.setPolicyUserGroupLinks(UserGroupSetting.migrateUserGroups()); // the links are kept for the policy group migration (ServerConfig.getPolicyUserGroupLinks)
        setUserGroupXml(new UserGroupSetting(ServerContext.getUserGroupFile()));
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
        ServerContext.getSystemLogger().logError("[InitFile.readUserGroupXml]", ex, "", "", SystemLog.Type.SystemError);
        
        userGroupXml = new UserGroupSetting();
        userGroupXml.write(ServerContext.getUserGroupFile());
      }
    }
  }
  
  public static boolean migrateResellerUserGroups() // public: obs.www.ContextListener runs it again at shutdown (ServerConfig inherits it)
  {
    if ((SystemInfo.compareVersionNumber(CbsConfig.getConfigBean().getOneTimeMigrateVersion(), "9.7.2.210") >= 0)) {
      return false;
    }
    boolean changed = false;
    List<IKey> keys;
    try
    {
      // If the keys cannot be loaded, nothing changes and false is returned.
      keys = userGroupXml.loadKeys();
    }
    catch (Exception ex)
    {
      ServerContext.getSystemLogger().logError(ex.getMessage(), ex, "", "", SystemLog.Type.SystemError);
      
      return false;
    }
    for (IKey iKey : keys) {
      try
      {
        if (!(iKey instanceof UserGroup)) {
          continue;
        }
        UserGroup u = (UserGroup)iKey;
        String owner = u.getOwner();
        Admin a = AccountManager.getAdminByName(owner);
        if ((a != null) && (a.isResellerSysUser()) && (!a.isTopLevelResellerSysUser()))
        {
          String effectiveOwner = a.getEffectiveOwner();
          if ((owner == null) || (effectiveOwner == null) || (owner.equals(effectiveOwner)))
          {
            continue;
          }
          u.setOwner(effectiveOwner);
          changed = true;
          
          ServerContext.getSystemLogger().logInfo("[InitFile.migrateUserGroupOwner] Update owner of user group '" + u.getGroupName() + "(" + u.getGroupID() + ")' from " + owner + " to " + effectiveOwner, "", "", SystemLog.Type.SystemInfo);
        }
      }
      catch (Exception ex)
      {
        ServerContext.getSystemLogger().logError(ex.getMessage(), ex, "", "", SystemLog.Type.SystemError);
      }
    }
    return changed;
  }
  
  /**
   * Single-policy version of migrateResellerUserGroups, with the same version gate and owner
   * rules. Returns true only when the owner was actually changed. Errors are logged and give
   * false.
   */
  private static boolean migratePolicyOwner(Policy p)
  {
    if (p == null) {
      return false;
    }
    if ((SystemInfo.compareVersionNumber(CbsConfig.getConfigBean().getOneTimeMigrateVersion(), "9.7.2.210") >= 0)) {
      return false;
    }
    try
    {
      String owner = p.getOwner();
      Admin a = AccountManager.getAdminByName(owner);
      if ((a != null) && (a.isResellerSysUser()) && (!a.isTopLevelResellerSysUser()))
      {
        String effectiveOwner = a.getEffectiveOwner();
        if ((owner == null) || (effectiveOwner == null) || (owner.equals(effectiveOwner))) {
          return false;
        }
        p.setOwner(effectiveOwner);
        
        ServerContext.getSystemLogger().logInfo("[InitFile.migratePolicyGroupOwner] Update owner of policy group '" + p.getName() + "(" + p.getID() + ")' from " + owner + " to " + effectiveOwner, "", "", SystemLog.Type.SystemInfo);
        
        return true;
      }
    }
    catch (Exception ex)
    {
      ServerContext.getSystemLogger().logError(ex.getMessage(), ex, "", "", SystemLog.Type.SystemError);
    }
    return false;
  }
  
  /**
   * Writes the two default groups to a temp file, rotates existing copies of the user group file,
   * then renames the temp file into place. userGroupXml is left holding the new setting. The
   * policies directory is created first when missing.
   */
  public static void createUserGroupXml()
  {
    if (!FileUtil.exists(ServerContext.getPoliciesDir())) {
      FileUtil.mkdirs(ServerContext.getPoliciesDir());
    }
    File tmpFile = new File(ServerContext.getUserGroupFile().getPath() + ".tmp");
    
    userGroupXml = new UserGroupSetting();
    userGroupXml.addUserGroup(DefaultUserGroups.createAllUsersGroup());
    userGroupXml.addUserGroup(DefaultUserGroups.createNonImmutableDestinationGroup());
    userGroupXml.write(tmpFile);
    
    CbsWebUtil.rotateLogs(ServerContext.getLfsManager(), ServerContext.getUserGroupFile());
    ServerContext.getLfsManager().renameTo(tmpFile.getPath(), ServerContext.getUserGroupFile().getPath());
  }
  
  /**
   * Same temp, rotate and rename sequence as createUserGroupXml. A null userGroupXml is replaced
   * by an empty setting, so an empty file gets written instead.
   */
  public static void saveUserGroupXml()
  {
    File tmpFile = new File(ServerContext.getUserGroupFile().getPath() + ".tmp");
    
    FileStorage fs = ServerContext.getLfsManager();
    if (!fs.isDirectory(ServerContext.getUserGroupFile().getPath()))
    {
      String dir = FileUtil.getParent(ServerContext.getUserGroupFile().getPath());
      if (dir != null) {
        fs.makeDirectories(dir);
      }
    }
    if (userGroupXml == null) {
      userGroupXml = new UserGroupSetting();
    }
    userGroupXml.write(tmpFile);
    
    CbsWebUtil.rotateLogs(ServerContext.getLfsManager(), ServerContext.getUserGroupFile());
    fs.renameTo(tmpFile.getPath(), ServerContext.getUserGroupFile().getPath());
  }
  
  /**
   * When the function area file exists, it is overwritten with the bundled default and then
   * loaded; if that fails, an empty setting is written over it. When the file does not exist, an
   * empty in-memory setting is used and nothing is written.
   */
  public static void initFunctionAreaXml()
  {
    if (ServerContext.getFunctionAreaFile().exists())
    {
      try
      {
        writeDefaultFunctionAreaXml();
        functionAreaXml = new FunctionAreaSetting(ServerContext.getFunctionAreaFile());
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
        ServerContext.getSystemLogger().logError("[InitFile.writeDefaultFunctionAreaXml]", ex, "", "", SystemLog.Type.SystemError);
        
        functionAreaXml = new FunctionAreaSetting();
        functionAreaXml.write(ServerContext.getFunctionAreaFile());
      }
    }
    else
    {
      functionAreaXml = new FunctionAreaSetting();
    }
  }
  
  /**
   * The bundled resource is looked up at the classpath root by the target's file name and written
   * to a temp file. Old copies are rotated before the temp file is moved into place.
   */
  public static void writeDefaultFunctionAreaXml()
    throws IOException
  {
    File tmpFile = new File(ServerContext.getFunctionAreaFile().getPath() + ".tmp");
    copyResourceToFile(ServerContext.getFunctionAreaFile().getName(), tmpFile);
    
    CbsWebUtil.rotateLogs(ServerContext.getLfsManager(), ServerContext.getFunctionAreaFile());
    ServerContext.getLfsManager().renameTo(tmpFile.getPath(), ServerContext.getFunctionAreaFile().getPath());
  }
  
  /**
   * Copies the classpath resource "/" + source to dest in 4096-byte chunks, creating dest's parent
   * directory first. Both streams are closed in the finally block, input first.
   */
  private static void copyResourceToFile(String source, File dest)
    throws IOException
  {
    InputStream in = null;
    OutputStream out = null;
    
    byte[] buffer = new byte[4096];
    int len = 0;
    
    File destDir = dest.getParentFile();
    if (!destDir.exists()) {
      destDir.mkdirs();
    }
    try
    {
      in = new BufferedInputStream(InitFile2.class.getResourceAsStream("/" + source));
      
      out = new BufferedSocketOutput(new FileOutputStream(dest));
      while ((len = in.read(buffer)) > 0) {
        out.write(buffer, 0, len);
      }
    }
    finally
    {
      if (in != null) {
        in.close();
      }
      if (out != null) {
        out.close();
      }
    }
  }
  
  /**
   * Returns a user built from the default profile of the matching type, "ACB" or "OBM". Any other
   * key, including null, gives null.
   */
  public static User getUserHomeFile(String extraKey)
  {
    if (acbType.equals(extraKey))
    {
      File f = new File(ServerContext.getDefaultAcbUserPath());
      return UserFactory.createUser(BackupSetFilter.readProfile(f), true);
    }
    if (obmType.equals(extraKey))
    {
      File f = new File(ServerContext.getDefaultUserPath());
      return UserFactory.createUser(BackupSetFilter.readProfile(f), true);
    }
    return null;
  }
  
  /**
   * Returns the ACB or OBM global filter user only when its profile file exists. Otherwise, and
   * for any other key, it returns null.
   */
  public static User getUserProfileFile(String extraKey)
  {
    if (acbType.equals(extraKey))
    {
      if (ServerContext.getAcbGlobalFilterProfileFile().exists())
      {
        File xmlFile = new File(ServerContext.getAcbGlobalFilterPath());
        return UserFactory.loadUser(BackupSetFilter.readProfile(xmlFile));
      }
    }
    else if (obmType.equals(extraKey))
    {
      if (ServerContext.getObmGlobalFilterProfileFile().exists())
      {
        File xmlFile = new File(ServerContext.getObmGlobalFilterPath());
        return UserFactory.loadUser(BackupSetFilter.readProfile(xmlFile));
      }
    }
    return null;
  }
  
  /**
   * An empty parser is used when the policy group file is absent; nothing is written.
   */
  public static void initOptionsXml()
  {
    if (!ServerContext.getPolicyGroupFile().exists()) {
      optionsXml = new PolicyGroupXmlParser();
    } else {
      optionsXml = new PolicyGroupXmlParser(ServerContext.getPolicyGroupFile());
    }
  }
  
  public static void initPolicyListXml()
  {
    if (!ServerContext.getPolicyListFile().exists())
    {
      try
      {
        createDefaultPolicyListXml();
        
        PolicyGroupXmlParser.migrateToV7();
        policyListXml = new PolicySetting(ServerContext.getPolicyListFile());
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
        ServerContext.getSystemLogger().logError("[InitFile.readPolicyListXml]", ex, "", "", SystemLog.Type.SystemError);
        
        policyListXml = new PolicySetting();
        policyListXml.write(ServerContext.getPolicyListFile());
      }
      // This also runs after the catch. An empty list written on failure has no policy "2", so
      // nothing is applied.
      Policy customPolicy = policyListXml.getPolicyById("2");
      if (customPolicy != null)
      {
        String policyId = customPolicy.getID();
        com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings backupDestList = customPolicy.getUserSettings().getBackupDestinationSettings();
        boolean modified = BackupDestinationSettingsManager.applyCustomDestinations(backupDestList, policyId);
        if (modified) {
          savePolicyListXml();
        }
      }
    }
    else
    {
      policyListXml = new PolicySetting(ServerContext.getPolicyListFile());
      
      boolean isModified = false;
      
      PolicyList policyList = policyListXml.getPolicyList();
      if (policyList != null) {
        // The single-bar | operators make each migration step run even after an earlier one has
        // already reported a change, so no step is skipped.
        for (Policy policy : policyList.getPolicyList())
        {
          isModified |= migratePolicyOwner(policy);
          
          boolean isCustomPolicy = "2".equals(policy.getID());
          
          boolean isNonImmuPolicy = "4".equals(policy.getID());
          
          DefaultValues defaultValues = policy.getDefaultValues();
          
          PreemptedValues preemptedValues = policy.getPreemptedValues();
          
          String defaultVersion = defaultValues.getMigrationVersion();
          String preemptedVersion = preemptedValues.getMigrationVersion();
          if ((defaultVersion == null) || ("".equals(defaultVersion)) || (SystemInfo.compareVersionNumber(defaultVersion, "8.3.4.0") < 0)) {
            isModified |= migrateDestinationSettingsList(defaultValues) | PolicyUtil.upgradeLegacyValues(defaultValues) | PolicyUtil.upgradeLegacySettings(defaultValues);
          }
          if ((preemptedVersion == null) || ("".equals(preemptedVersion)) || (SystemInfo.compareVersionNumber(preemptedVersion, "8.3.4.0") < 0)) {
            isModified |= migrateDestinationSettingsList(preemptedValues) | PolicyUtil.upgradeLegacyValues(preemptedValues) | PolicyUtil.upgradeLegacySettings(preemptedValues);
          }
          isModified |= PolicyUtil.migratePreemptedBackupSetSettings(policy.getPreemptedBackupSetSettings());
          
          isModified |= ValuesManager.migrateGeneralValues(defaultValues, AbstractValueSettings.ValueType.DEFAULT.getName(), defaultVersion, isCustomPolicy);
          
          isModified |= ValuesManager.migrateGeneralValues(preemptedValues, AbstractValueSettings.ValueType.PREEMPTED.getName(), preemptedVersion, isCustomPolicy);
          
          isModified |= ValuesManager.migrateDestinationValues(defaultValues, AbstractValueSettings.ValueType.DEFAULT.getName(), defaultVersion, isCustomPolicy);
          isModified |= ValuesManager.migrateDestinationValues(preemptedValues, AbstractValueSettings.ValueType.PREEMPTED.getName(), preemptedVersion, isCustomPolicy);
          
          isModified |= ValuesManager.migrateBackupSetValues(defaultValues, AbstractValueSettings.ValueType.DEFAULT.getName(), defaultVersion, isCustomPolicy);
          isModified |= ValuesManager.migrateBackupSetValues(preemptedValues, AbstractValueSettings.ValueType.PREEMPTED.getName(), preemptedVersion, isCustomPolicy);
          
          isModified |= ValuesManager.migrateScheduleValues(defaultValues, AbstractValueSettings.ValueType.DEFAULT.getName(), defaultVersion, isCustomPolicy);
          isModified |= ValuesManager.migrateScheduleValues(preemptedValues, AbstractValueSettings.ValueType.PREEMPTED.getName(), preemptedVersion, isCustomPolicy);
          
          isModified |= ValuesManager.migrateRetentionValues(defaultValues, AbstractValueSettings.ValueType.DEFAULT.getName(), defaultVersion, isCustomPolicy);
          isModified |= ValuesManager.migrateRetentionValues(preemptedValues, AbstractValueSettings.ValueType.PREEMPTED.getName(), preemptedVersion, isCustomPolicy);
          
          isModified |= ValuesManager.migrateEncryptionValues(defaultValues, AbstractValueSettings.ValueType.DEFAULT.getName(), defaultVersion);
          isModified |= ValuesManager.migrateEncryptionValues(preemptedValues, AbstractValueSettings.ValueType.PREEMPTED.getName(), preemptedVersion);
          
          isModified |= ValuesManager.migrateNotificationValues(defaultValues, AbstractValueSettings.ValueType.DEFAULT.getName(), defaultVersion, isCustomPolicy);
          isModified |= ValuesManager.migrateNotificationValues(preemptedValues, AbstractValueSettings.ValueType.PREEMPTED.getName(), preemptedVersion, isCustomPolicy);
          
          isModified |= ValuesManager.migrateImmutableValues(preemptedValues, preemptedVersion, isNonImmuPolicy);
          if (isCustomPolicy) {
            // Only the custom policy "2" gets its default values refreshed. Gzip best-speed
            // compression is replaced by Snappy default compression, and each group of defaults is
            // updated according to the stored version.
            isModified |= PolicyUtil.replaceCompressionType(defaultValues, "GzipBestSpeedCompression", "SnappyDefaultCompression", true) | PolicyUtil.updateCompressionDefaults(defaultValues, defaultVersion) | ValuesManager.addDestinationDefaults(defaultValues, defaultVersion) | PolicyUtil.updateEncryptionDefaults(defaultValues, defaultVersion) | PolicyUtil.updateScheduleDefaults(defaultValues, defaultVersion) | PolicyUtil.updateRetentionDefaults(defaultValues, defaultVersion) | PolicyUtil.updateReminderDefaults(defaultValues, defaultVersion) | ValuesManager.addNotificationDefaults(defaultValues, defaultVersion) | PolicyUtil.updateFilterDefaults(defaultValues, defaultVersion) | PolicyUtil.updateBandwidthDefaults(defaultValues, defaultVersion) | ValuesManager.addBackupSetDefaults(defaultValues, defaultVersion) | PolicyUtil.updateDestinationDefaults(defaultValues, defaultVersion) | ValuesManager.addScheduleDefaults(defaultValues, defaultVersion) | PolicyUtil.updateNotificationDefaults(defaultValues, defaultVersion) | ValuesManager.addRetentionDefaults(defaultValues, defaultVersion) | PolicyUtil.updateVolumeShadowCopyDefaults(defaultValues, defaultVersion) | ValuesManager.addGeneralDefaults(defaultValues, defaultVersion) | PolicyUtil.updateDeduplicationDefaults(defaultValues, defaultVersion) | PolicyUtil.updateBackupTypeDefaults(defaultValues, defaultVersion);
          }
          isModified |= PolicyUtil.migrateCustomPolicyValues(defaultValues, defaultVersion, isCustomPolicy);
          
          isModified |= PolicyUtil.migrateDestinationKeys(defaultValues, defaultVersion) | PolicyUtil.migrateDestinationKeys(preemptedValues, defaultVersion);
          
          isModified |= PolicyUtil.migrateDestinationTypes(defaultValues, defaultVersion) | PolicyUtil.migrateDestinationTypes(preemptedValues, defaultVersion);
          
          isModified |= removeSecretsFromPreempted(preemptedValues);
          
          // The stamp is set after the migrations, so once the list is saved, these values skip
          // the legacy branch above on the next start.
          defaultValues.setMigrationVersion("10.3.0.0");
          preemptedValues.setMigrationVersion("10.3.0.0");
        }
      }
      isModified |= PolicyUtil.migratePolicySetting(policyListXml);
      // Adding a missing policy "4" marks the list as modified.
      if (policyListXml.getPolicyById("4") == null)
      {
        policyListXml.addPolicy(AdvertisementDefaults.createNonImmutableDestinationPolicy());
        isModified = true;
      }
      if (policyListXml.getPolicyById("2") != null)
      {
        // When policy "2" is present, stored policies are migrated and the list is saved only if
        // anything changed. When it is missing, the default policy is added and the list is always
        // saved.
        isModified |= PolicyUtil.migrateStoredPolicies();
        if (isModified) {
          savePolicyListXml();
        }
      }
      else
      {
        policyListXml.addPolicy(AdvertisementDefaults.createDefaultPolicy());
        savePolicyListXml();
      }
    }
    scheduleRotatedPolicyCorrection();
  }
  
  /**
   * Unless the config bean records that policies were already migrated, this starts a background
   * thread that reopens every rotated policyList.xml copy in the policies directory. It writes a
   * copy back when correctOwnerID, called on the live policyListXml, reports a change. Callers do
   * not wait for the thread, and a failure on one file is printed before the next file is tried.
   */
  public static void scheduleRotatedPolicyCorrection()
  {
    if ((CbsConfig.getConfigBean() == null) || (CbsConfig.getConfigBean().isOneTimeMigratePolicies())) {
      return;
    }
    Thread policyCorrecter = new Thread("[InitFile.correctRotatedPolicyList]")
    {
      public void run()
      {
        for (File policyFile : ServerContext.getPoliciesDir().listFiles(new FileFilter()
        {
          public boolean accept(File file)
          {
            // Only the file name is tested against policyListFilePattern, not the full path.
            String fileName = file.getName();
            Matcher m = InitFile2.policyListFilePattern.matcher(fileName);
            return m.matches();
          }
        })) {
          try
          {
            PolicySetting policySetXml = new PolicySetting(policyFile);
            if (policyListXml.correctOwnerID(policySetXml.getPolicyList())) {
              policySetXml.write();
            }
          }
          catch (Throwable ex)
          {
            ex.printStackTrace();
          }
        }
      }
    };
    policyCorrecter.start();
  }
  
  /**
   * Removes the temporary-delete, deletion token and cloud credential values from every immutable
   * settings entry of the preempted values. Returns false only for null input and true for any
   * other input.
   */
  private static boolean removeSecretsFromPreempted(PreemptedValues preemptedValue)
  {
    if (preemptedValue == null) {
      return false;
    }
    ImmutableSettingsList immuList = preemptedValue.getImmutableSettingsList();
    if (immuList != null)
    {
      for (ImmutableSettings immuSettings : immuList.getSubKeys(ImmutableSettings.class))
      {
        immuSettings.removeValue("temp-delete-enabled");
        immuSettings.removeValue("temp-delete-date");
        immuSettings.removeValue("obs-delete-token");
        
        immuSettings.removeValue("access-key");
        immuSettings.removeValue("secret-key");
        immuSettings.removeValue("key-id");
        immuSettings.removeValue("app-key");
      }
    }
    return true;
  }
  
  /**
   * Finds the first sub key whose name equals the legacy class-name string below and rebuilds it
   * as a DestinationSettingsList carrying the old enable flag and all its sub keys, then swaps it
   * in. Returns true after converting that one match, or false with nothing changed when no key
   * matches.
   */
  private static boolean migrateDestinationSettingsList(DefaultValues defaultValue)
  {
    Object destSettingsList = null;
    for (IKey iKey : defaultValue.getSubKeys()) {
      if ("com.ixdaria.obx.cxp.cpf.policy.values.destinaton.DestinationSettingsList".equals(iKey.getKeyName()))
      {
        DestinationSettingsList newDestSettingsList = new DestinationSettingsList();
        // The cast expects the legacy enable value to be a BooleanValue; any other type throws
        // ClassCastException.
        newDestSettingsList.updateValue("enable", ((BooleanValue) iKey.getValue("enable")).getBoolean());
        for (IKey iSubKey : iKey.getSubKeys()) {
          if ("com.ixdaria.obx.cxp.cpf.policy.values.destinaton.DestinationSettings".equals(iSubKey.getKeyName()))
          {
            DestinationSettings destSetting = new com.ixdaria.obx.cxp.obs.DestinationSettings();
            
            destSetting.updateValue("concurrency-level", ((IntegerValue) iSubKey.getValue("concurrency-level")).getInteger());
            for (IKey iSubSubKey : iSubKey.getSubKeys()) {
              destSetting.addSubKey(iSubSubKey);
            }
          }
          newDestSettingsList.addSubKey(iSubKey);
        }
        defaultValue.replaceSubKey(iKey, newDestSettingsList);
        
        return true;
      }
    }
    return false;
  }
  
  /**
   * Starts policyListXml with the default policy and the non-immutable destination policy and
   * initializes their values and settings. It then writes through a temp file, rotation and
   * rename, creating the policies directory first when missing.
   */
  public static void createDefaultPolicyListXml()
  {
    if (!FileUtil.exists(ServerContext.getPoliciesDir())) {
      FileUtil.mkdirs(ServerContext.getPoliciesDir());
    }
    File tmpFile = new File(ServerContext.getPolicyListFile().getPath() + ".tmp");
    
    policyListXml = new PolicySetting();
    policyListXml.addPolicy(AdvertisementDefaults.createDefaultPolicy());
    policyListXml.addPolicy(AdvertisementDefaults.createNonImmutableDestinationPolicy());
    PolicyUtil.initPolicyListValues(policyListXml.getPolicyList());
    PolicyUtil.initPolicyListSettings(policyListXml.getPolicyList());
    policyListXml.write(tmpFile);
    
    CbsWebUtil.rotateLogs(ServerContext.getLfsManager(), ServerContext.getPolicyListFile());
    ServerContext.getLfsManager().renameTo(tmpFile.getPath(), ServerContext.getPolicyListFile().getPath());
  }
  
  /**
   * Same temp, rotate and rename sequence as the other savers. A null policyListXml becomes an
   * empty setting before writing.
   */
  public static void savePolicyListXml()
  {
    File tmpFile = new File(ServerContext.getPolicyListFile().getPath() + ".tmp");
    
    FileStorage fs = ServerContext.getLfsManager();
    if (!fs.isDirectory(ServerContext.getPolicyListFile().getPath()))
    {
      String dir = FileUtil.getParent(ServerContext.getPolicyListFile().getPath());
      if (dir != null) {
        fs.makeDirectories(dir);
      }
    }
    if (policyListXml == null) {
      policyListXml = new PolicySetting();
    }
    policyListXml.write(tmpFile);
    
    CbsWebUtil.rotateLogs(ServerContext.getLfsManager(), ServerContext.getPolicyListFile());
    fs.renameTo(tmpFile.getPath(), ServerContext.getPolicyListFile().getPath());
  }
  
  protected static void populateAzurePredefinedDest()
  {
    // This only runs on the CBK Go edition, when the cloud type is Azure and no
    // predefined destinations are recorded yet.
    if ((com.ixdaria.obs.core.ServerConfig.isCbkGoEnabled()) && (CloudEnvironment.getCloudType() == IConstant$Cloud.Azure))
    {
      List azurePredefinedDest = CbsConfig.getConfigBean().getAzurePredefinedDest();
      if ((azurePredefinedDest != null) && (!azurePredefinedDest.isEmpty())) {
        return;
      }
      Thread createAzureDestination = new Thread("[InitFile.populateAzurePredefinedDest]")
      {
        public void run()
        {
          DefaultDestinationSettings[] predefinedDestinations;
          int j = (predefinedDestinations = DefaultDestination.getAzureCloudPredefinedDestinationList()).length;
          for (int i = 0; i < j; i++)
          {
            DefaultDestinationSettings destinationSettings = predefinedDestinations[i];
            try
            {
              AbstractStorageProcessor.generateStorageId("", "obdf://" + destinationSettings.getDestination());
            }
            catch (Exception ex)
            {
              ServerContext.getSystemLogger().logError("[InitFile.populateAzurePredefinedDest] Failed to generate storage id for default Azure cloud destination = " + destinationSettings.getName(), ex, "", "", SystemLog.Type.SystemError);
            }
          }
        }
      };
      createAzureDestination.start();
    }
  }
  
  /**
   * Loads the CBK Go items only when that edition is enabled. Any Throwable is logged and ends the
   * method, so the success message is written only after loading completes.
   */
  protected static void readCbkGoJson()
  {
    if (!com.ixdaria.obs.core.ServerConfig.isCbkGoEnabled()) {
      return;
    }
    try
    {
      CloudEnvironment.loadCbkGoItems();
    }
    catch (Throwable ex)
    {
      ServerContext.getSystemLogger().logError("[InitFile.readCbkGoJson] Failed to instantiate CBK Go items on " + cbkGoJsonFile + " when startup. Default items were loaded", ex, "", "", SystemLog.Type.SystemError);
      return;
    }
    ServerContext.getSystemLogger().logInfo("[InitFile.readCbkGoJson] Instantiated CBK Go items on " + cbkGoJsonFile + " when startup", "", "", SystemLog.Type.SystemInfo);
  }
  
  /**
   * Loads users.xml with a fallback. If the first load fails and the temp users file exists, that
   * file replaces users.xml and is loaded. If that fails too, an empty store is created and
   * flushIfStale is called on it. Afterwards v6 profiles are migrated, every user is put in group
   * "1", and password histories are cleaned.
   */
  protected static void readUsersXml()
  {
    boolean bUserLoaded = loadUsersXml();
    if ((!bUserLoaded) && (FileUtil.exists(UserStore.TMP_USERS_FILE)))
    {
      FileUtil.delete(UserStore.USERS_FILE);
      FileUtil.renameTo(UserStore.TMP_USERS_FILE, UserStore.USERS_FILE);
      ServerContext.getSystemLogger().logInfo("[InitFile.readUsersXml] Renamed " + UserStore.TMP_USERS_FILE.getAbsolutePath() + "to" + UserStore.USERS_FILE.getAbsolutePath(), "", "", SystemLog.Type.SystemInfo);
      
      bUserLoaded = loadUsersXml();
    }
    if (!bUserLoaded)
    {
      usersXml = new UserStore(UserStore.USERS_FILE);
      usersXml.flushIfStale();
      
      ServerContext.getSystemLogger().logInfo("[InitFile.readUsersXml] Created new users.xml when startup", "", "", SystemLog.Type.SystemInfo);
    }
    // The v6 migration is skipped only when the store is empty and the migration is already
    // recorded. A non-empty store always goes through migrateV6Users.
    if ((usersXml.getUsers().isEmpty()) && (CbsConfig.getConfigBean().isV6UserProfileMigrated())) {
      ServerContext.getSystemLogger().logInfo("[InitFile.readUsersXml] Skip migrating user from v6 profile", "", "", SystemLog.Type.SystemInfo);
    } else {
      BackupSetFilter.migrateV6Users();
    }
    addDefaultUserGroup();
    PasswordPolicyChecker.cleanPasswordHistory();
  }
  
  /**
   * The raw file is cleaned first and then parsed. User IDs, the one-time retention reset and
   * backup set values are fixed only after a successful load. Any exception makes a copy named
   * with ".InvalidUserXml.", a yyyyMMddHHmmssSSS time and ".bak", then returns false so
   * readUsersXml can fall back.
   */
  private static boolean loadUsersXml()
  {
    if (!FileUtil.exists(UserStore.USERS_FILE))
    {
      ServerContext.getSystemLogger().logInfo("[InitFile.readUsersXml] " + UserStore.USERS_FILE.getAbsolutePath() + " not exists", "", "", SystemLog.Type.SystemInfo);
      
      return false;
    }
    try
    {
      ServerContext.getSystemLogger().logInfo("[InitFile.readUsersXml] Read users from users.xml, last modified: " + DateUtil.format(new Date(FileUtil.lastModified(UserStore.USERS_FILE)), "yyyyMMddHHmmssSSS"), "", "", SystemLog.Type.SystemInfo);
      
      // users.xml is rewritten before parsing, so a backup copy made on failure already holds the
      // cleaned lines.
      removeUnsafeUserXmlValues();
      
      usersXml = new UserStore(UserStore.USERS_FILE);
      usersXml.load();
      
      updateInvalidUserIds();
      usersXml.retentionReset = resetRetentionPolicy();
      updateInvalidBackupSetValues();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      ServerContext.getSystemLogger().logError("[InitFile.readUsersXml] Unable to parse users.xml, last modified: " + FileUtil.lastModified(UserStore.USERS_FILE), ex, "", "", SystemLog.Type.SystemError);
      try
      {
        File invalidUsersXmlFile = new File(UserStore.USERS_FILE.getAbsolutePath() + ".InvalidUserXml." + DateUtil.format(new Date(), "yyyyMMddHHmmssSSS") + ".bak");
        
        FileUtil.copy(UserStore.USERS_FILE, invalidUsersXmlFile);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
      return false;
    }
    return true;
  }
  
  /**
   * For each user, checks that the home directory can be reached and logs an error for an
   * unreachable home unless the same message is already in the system log. A user whose ID fails
   * User.isUserIDValid gets a new ID from User.genID on the long login name. The store is flushed
   * once if any ID changed.
   */
  private static void updateInvalidUserIds()
  {
    ServerContext.getSystemLogger().logInfo("[InitFile.updateInvalidUserID] Updating invalid user IDs on startup", "", "", SystemLog.Type.SystemInfo);
    
    boolean bModified = false;
    if (usersXml == null) {
      return;
    }
    List userHomes = ServerContext.getUserHomeFiles(true);
    for (User user : usersXml.getUsers())
    {
      try
      {
        user.getHomeDir(userHomes);
      }
      catch (UserHomeUnavailableException ex)
      {
        // MessageFormat treats a single quote as an escape, so the doubled quotes print the home
        // path inside literal single quotes.
        String errMsg = MessageFormat.format("User home ''{0}'' is not accessible, backup/restore and operations for the user on this user home would fail.", new Object[] { user.getHome() });
        try
        {
          if (!ServerContext.hasSystemLog(errMsg)) {
            ServerContext.getSystemLogger().logError("[IniFile.updateInvalidUserID] ", new UserHomeUnavailableException(errMsg), "", "", SystemLog.Type.SystemError);
          }
        }
        catch (SQLException ex1)
        {
          ServerContext.getSystemLogger().logError("[IniFile.updateInvalidUserID] ", ex1, "", "", SystemLog.Type.SystemError);
        }
      }
      // The ID check still runs when the home could not be reached.
      String oldId = user.getID();
      if (!User.isUserIDValid(oldId, user.getLongLoginName(), user.getOwner()))
      {
        user.setID(User.genID(user.getLongLoginName()));
        
        String msg = "Updated user ID from '" + oldId + "' to '" + user.getID() + "' for user '" + user.getLongLoginName() + "'";
        
        ServerContext.getSystemLogger().logInfo("[IniFile.updateInvalidUserID] " + msg, user.getLongLoginName(), "", SystemLog.Type.SystemInfo);
        
        bModified = true;
      }
    }
    if (bModified) {
      usersXml.flushIfStale();
    }
  }
  
  /**
   * Flushes only when updateInvalidBackupSets reports that something changed.
   */
  private static void updateInvalidBackupSetValues()
  {
    ServerContext.getSystemLogger().logInfo("[InitFile.updateInvalidBackupSetValue] Updating invalid computer names on startup", "", "", SystemLog.Type.SystemInfo);
    if (updateInvalidBackupSets(usersXml))
    {
      ServerContext.getSystemLogger().logInfo("[IniFile.updateInvalidBackupSetValue] Finished updating.", "", "", SystemLog.Type.SystemInfo);
      
      usersXml.flushIfStale();
    }
  }
  
  /**
   * Passes each backup set of each user through five migrations. The single | makes all five run
   * for every set, and the set is written back with updateBackupSet if any of them returned true.
   * An unreachable home skips the rest of that user's sets and is logged. A null store gives
   * false.
   */
  public static boolean updateInvalidBackupSets(UserStore users)
  {
    if (users == null) {
      return false;
    }
    boolean bModified = false;
    for (User user : users.getUsers()) {
      try
      {
        for (BackupSet baseSet : user.getBackupSetList(true, true))
        {
          ScheduleSettings scheduleSettings = baseSet.getScheduleSettings();
          if (migrateComputerNames(baseSet, scheduleSettings) | migrateRetentionPolicy(baseSet, scheduleSettings) | migrateFilterIds(user, baseSet) | migrateNetworkSource(baseSet) | migrateProxmoxOs(baseSet))
          {
            user.updateBackupSet(baseSet);
            bModified = true;
          }
        }
      }
      catch (UserHomeUnavailableException ex)
      {
        String errMsg = MessageFormat.format("User home ''{0}'' is not accessible, backup/restore and operations for the user on this user home would fail.", new Object[] { user.getHome() });
        try
        {
          if (!ServerContext.hasSystemLog(errMsg)) {
            ServerContext.getSystemLogger().logError("[IniFile.updateInvalidBackupSetValue] ", new UserHomeUnavailableException(errMsg), "", "", SystemLog.Type.SystemError);
          }
        }
        catch (SQLException ex1)
        {
          ServerContext.getSystemLogger().logError("[IniFile.updateInvalidBackupSetValue] ", ex1, "", "", SystemLog.Type.SystemError);
        }
      }
    }
    return bModified;
  }
  
  /**
   * Replaces every filter ID that is null or not a 13-digit timestamp by timestampPattern with
   * Key.generateID(). For example, "1234567890123" stays while "f1" is replaced. Each replacement
   * is logged under the user's name.
   */
  private static boolean migrateFilterIds(User user, BackupSet baseSet)
  {
    if ((user == null) || (baseSet == null)) {
      return false;
    }
    boolean modified = false;
    FilterSettings filterSettings = baseSet.getFilterSettings();
    List<? extends AbstractFilter> filterList = null;
    if (filterSettings != null) {
      filterList = filterSettings.getFilterList();
    }
    if ((filterList != null) && (!filterList.isEmpty())) {
      for (AbstractFilter filter : filterList)
      {
        String filterID = filter.getID();
        if ((filterID == null) || (!timestampPattern.matcher(filterID).matches()))
        {
          String newID = Key.generateID();
          filter.setID(newID);
          
          String msg = "Invalid filter ID '" + filterID + "' for backup set '" + baseSet.getName() + "'" + "(" + baseSet.getID() + ") updated to " + newID + ".";
          
          ServerContext.getSystemLogger().logInfo("[InitFile.migrateFilterID] " + msg, user.getName(), "", SystemLog.Type.SystemInfo);
          
          modified = true;
        }
      }
    }
    return modified;
  }
  
  /**
   * "?" marks an unknown computer name. An owner of "?" takes the schedule computer name, else the
   * CDP name, else "". Then any schedule, CDP or reminder name still equal to "?" takes the owner.
   * For example, owner "?", schedule "PC1" and CDP "?" give owner "PC1" and CDP name "PC1".
   */
  private static boolean migrateComputerNames(BackupSet baseSet, ScheduleSettings scheduleSettings)
  {
    if (baseSet == null) {
      return false;
    }
    boolean bModified = false;
    String baseSetOwner = baseSet.getOwner();
    CdpSettings cdpSettings = baseSet.getCdpSettings();
    String sScheduleCompName = scheduleSettings.getComputerName();
    String sCdpCompName = cdpSettings.getComputerName();
    if ("?".equals(baseSetOwner)) {
      if (!"?".equals(sScheduleCompName))
      {
        baseSet.setOwner(sScheduleCompName);
        bModified = true;
      }
      else if (!"?".equals(sCdpCompName))
      {
        baseSet.setOwner(sCdpCompName);
        bModified = true;
      }
      else
      {
        baseSet.setOwner("");
        bModified = true;
      }
    }
    // A null owner is treated as "" when it is copied into the names below.
    baseSetOwner = baseSet.getOwner() == null ? "" : baseSet.getOwner();
    if ("?".equals(sScheduleCompName))
    {
      scheduleSettings.setComputerName(baseSetOwner);
      bModified = true;
    }
    if ("?".equals(sCdpCompName))
    {
      cdpSettings.setComputerName(baseSetOwner);
      bModified = true;
    }
    ReminderSettings reminderSettings = baseSet.getReminderSettings();
    String sOfflineBackupReminderCompName = reminderSettings.getOfflineBackupReminderComputerName();
    String sLogoutBackupReminderCompName = reminderSettings.getLogoutBackupReminderComputerName();
    if ("?".equals(sOfflineBackupReminderCompName))
    {
      reminderSettings.setOfflineBackupReminderComputerName(baseSetOwner);
      baseSet.setReminderSettings(reminderSettings);
      bModified = true;
    }
    if ("?".equals(sLogoutBackupReminderCompName))
    {
      reminderSettings.setLogoutBackupReminderComputerName(baseSetOwner);
      baseSet.setReminderSettings(reminderSettings);
      bModified = true;
    }
    return bModified;
  }
  
  /**
   * Skips network source sets and sets whose retention enable value is already set, so a set is
   * migrated only while that value is missing. Otherwise the backup set logic converts it using
   * the schedule settings.
   */
  private static boolean migrateRetentionPolicy(BackupSet baseSet, ScheduleSettings scheduleSettings)
  {
    if ((baseSet == null) || (DestinationUtil.isNetworkSourceType(baseSet))) {
      return false;
    }
    RetentionPolicySettings retentionPolicySettings = baseSet.getRetentionPolicySettings();
    if (retentionPolicySettings.getEnableValue() != null) {
      return false;
    }
    return BackupSet.migrateRetentionPolicySettings(retentionPolicySettings, scheduleSettings);
  }
  
  /**
   * One-time repair of retention periods equal to 1. It reads users.xml only up to the first line
   * containing "<Setting" and returns true at once if that line has retention-reset="Y". Otherwise
   * it writes a report to logs/retention-policy-reset.log, updates the affected sets, flushes the
   * store and returns true. A failure during the repair returns false, and a failed first scan
   * counts as not yet reset.
   */
  private static boolean resetRetentionPolicy()
  {
    boolean usersXmlResetRetentionFlag = false;
    
    BufferedReader br = null;
    try
    {
      br = new BufferedReader(new InputStreamReader(new FileInputStream(UserStore.USERS_FILE), "UTF8"));
      String oneLine;
      while ((oneLine = br.readLine()) != null) {
        if (oneLine.contains("<Setting"))
        {
          // Only the first <Setting line is inspected. The scan stops there whatever that line
          // holds.
          if (oneLine.contains("retention-reset=\"Y\"")) {
            usersXmlResetRetentionFlag = true;
          }
          break;
        }
      }
    }
    catch (Throwable t)
    {
      ServerContext.getSystemLogger().logError("[InitFile.resetRetentionPolicy] Failed to read the users.xml", t, "", "", SystemLog.Type.SystemError);
    }
    finally
    {
      try
      {
        if (br != null) {
          br.close();
        }
      }
      catch (IOException ex)
      {
        ServerContext.getSystemLogger().logError("[InitFile.resetRetentionPolicy] Failed to read the users.xml", ex, "", "", SystemLog.Type.SystemError);
      }
    }
    // The users.xml is already marked as reset, nothing to recover
    if (usersXmlResetRetentionFlag) {
      return true;
    }
    try
    {
      File resetPolicyLog = new File(logsDir, "retention-policy-reset.log");
      // The stream opens without append, so each run replaces the previous report.
      PrintWriter pw = new PrintWriter(new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(resetPolicyLog)), StandardCharsets.UTF_8));
      try
      {
        pw.println(DateUtil.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd-HH-mm-ss") + "\t Start reset the retention policy affected by #29634");
        
        int affectedUserCount = 0;
        int userIndex = 0;
        for (User user : usersXml.getUsers())
        {
          boolean userUpdated = false;
          userIndex++;
          pw.println(userIndex + ".\tUser = " + UserKeyBuilder.appendAdminSuffix(user.getName(), user.getOwner()));
          for (BackupSet backupSet : user.getBackupSetList(true, true))
          {
            boolean backupSetUpdated = false;
            RetentionPolicySettings retentionPolicySettings = backupSet.getRetentionPolicySettings();
            String oldRetentionPolicy = retentionPolicySettings.toString();
            String type;
            // SIMPLE policies with period 1 are reported as affected, but only the DAYS and JOBS
            // units are changed, to retentionResetDays; for example, 1 day becomes 90 by default.
            // Other units stay at 1, although the message still names the new value.
            if ("SIMPLE".equals(type = retentionPolicySettings.getType()))
            {
              if (retentionPolicySettings.getPeriod() == 1)
              {
                pw.println("\tAffected backup set = " + backupSet.getName() + "(" + backupSet
                  .getID() + ") ");
                userUpdated = true;
                backupSetUpdated = true;
                
                String unit = retentionPolicySettings.getUnit();
                switch (unit)
                {
                case "DAYS": 
                case "JOBS": 
                  retentionPolicySettings.setPeriod(retentionResetDays);
                  break;
                }
                String msg = "Reset the SIMPLE retention policy from 1 to " + retentionResetDays + " day/job. User = " + UserKeyBuilder.appendAdminSuffix(user.getName(), user.getOwner()) + ", backup set = " + backupSet.getName() + "(" + backupSet.getID() + ")";
                
                pw.println("\t..." + msg);
                ServerContext.getSystemLogger().logInfo(msg, "", "", SystemLog.Type.SystemInfo);
              }
            }
            else if ("ADVANCED".equals(type))
            {
              boolean hasShownBackupSet = false;
              for (AdvancedRetentionPolicy aRP : (List<AdvancedRetentionPolicy>) retentionPolicySettings.getAdvancedRetentionPolicyList())
              {
                String periodType;
                // ADVANCED entries that keep exactly 1, other than CUSTOM and QUARTERLY, are
                // raised: DAILY to retentionResetDays, WEEKLY to 7, MONTHLY and YEARLY to 10. Any
                // other type keeps 1 but is still logged with retentionResetDays and an empty
                // unit.
                if ((!"CUSTOM".equals(periodType = aRP.getType())) && (!"QUARTERLY".equals(periodType)) && (aRP.getNumbersToKeep() == 1))
                {
                  if (!hasShownBackupSet)
                  {
                    pw.println("\tAffected backup set = " + backupSet.getName() + "(" + backupSet
                      .getID() + ") ");
                    hasShownBackupSet = true;
                  }
                  int value = retentionResetDays;
                  String unit = "";
                  switch (periodType)
                  {
                  case "DAILY": 
                    aRP.setNumbersToKeep(value);
                    unit = "day(s)";
                    break;
                  case "WEEKLY": 
                    value = 7;
                    aRP.setNumbersToKeep(value);
                    unit = "week(s)";
                    break;
                  case "MONTHLY": 
                    value = 10;
                    aRP.setNumbersToKeep(value);
                    unit = "month(s)";
                    break;
                  case "YEARLY": 
                    value = 10;
                    aRP.setNumbersToKeep(value);
                    unit = "year(s)";
                  }
                  userUpdated = true;
                  backupSetUpdated = true;
                  
                  String msg = "Reset the ADVANCED-" + periodType + " retention policy from 1 to " + value + " " + unit + ". User = " + UserKeyBuilder.appendAdminSuffix(user.getName(), user.getOwner()) + ", backup set = " + backupSet.getName() + "(" + backupSet.getID() + ")";
                  
                  pw.println("\t..." + msg);
                  ServerContext.getSystemLogger().logInfo(msg, "", "", SystemLog.Type.SystemInfo);
                }
              }
            }
            if (backupSetUpdated) {
              pw.println("\t" + oldRetentionPolicy + " => " + retentionPolicySettings + "\n");
            }
            // Every backup set is written back, whether or not it changed.
            user.updateBackupSet(backupSet);
          }
          if (userUpdated) {
            affectedUserCount++;
          } else {
            pw.println("\tNo affected retention policy found.\n");
          }
        }
        pw.println(DateUtil.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd-HH-mm-ss") + "\t Completed recovering the retention policy.");
        pw.println(DateUtil.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd-HH-mm-ss") + "\t Number of affected user = " + affectedUserCount);
        // The store is flushed once, after all users are processed.
        usersXml.flushIfStale();
      }
      finally
      {
        pw.close();
      }
    }
    catch (Throwable tx)
    {
      ServerContext.getSystemLogger().logError("[InitFile.resetRetentionPolicy] Failed to recover the retention policies for users.xml", tx, "", "", SystemLog.Type.SystemError);
      
      return false;
    }
    return true;
  }
  
  /**
   * Rewrites users.xml line by line. Any line containing name="current-file" or
   * name="last-message" is replaced as a whole by an empty Value element with that name, which
   * drops anything else on that line. Lines are rejoined with \n and written as UTF-8. Failures
   * are logged, and an error while reading means the file is not written.
   */
  private static void removeUnsafeUserXmlValues()
  {
    BufferedReader br = null;
    try
    {
      StringBuilder updatedContent = new StringBuilder();
      br = new BufferedReader(new InputStreamReader(new FileInputStream(UserStore.USERS_FILE), "UTF8"));
      String raw = br.readLine();
      while (raw != null)
      {
        String unsafeValue = raw;
        if (raw.contains("name=\"current-file\"")) {
          unsafeValue = "<Value data=\"\" name=\"current-file\" type=\"string\" />";
        } else if (raw.contains("name=\"last-message\"")) {
          unsafeValue = "<Value data=\"\" name=\"last-message\" type=\"string\" />";
        }
        updatedContent.append(unsafeValue);
        updatedContent.append('\n');
        raw = br.readLine();
      }
      FileUtils.writeStringToFile(UserStore.USERS_FILE, updatedContent.toString(), "UTF8");
    }
    catch (Throwable t)
    {
      ServerContext.getSystemLogger().logError("[InitFile.removeUnsafeValueInUserXml] Failed to remove unsafe characters in the current-file of progress bean for users.xml", t, "", "", SystemLog.Type.SystemError);
    }
    finally
    {
      try
      {
        if (br != null) {
          br.close();
        }
      }
      catch (IOException ex)
      {
        ServerContext.getSystemLogger().logError("[InitFile.removeUnsafeValueInUserXml] Failed to close buffered reader", ex, "", "", SystemLog.Type.SystemError);
      }
    }
  }
  
  /**
   * Adds group "1" to every user that lacks it and flushes once when any user changed.
   */
  private static void addDefaultUserGroup()
  {
    if ((usersXml == null) || (usersXml.getUsers() == null)) {
      return;
    }
    boolean usersXmlModified = false;
    for (User user : usersXml.getUsers())
    {
      boolean userGroupExists = false;
      for (String userGroupId : user.getGroupPolicySettings().getUserGroupIDList()) {
        if ("1".equals(userGroupId))
        {
          userGroupExists = true;
          break;
        }
      }
      if (!userGroupExists)
      {
        user.getGroupPolicySettings().addUserGroupID("1");
        usersXmlModified = true;
      }
    }
    if (usersXmlModified) {
      usersXml.flushIfStale();
    }
  }
  
  private static boolean migrateNetworkSource(BackupSet baseSet)
  {
    if ((baseSet == null) || (!DestinationUtil.isNetworkSourceType(baseSet))) {
      return false;
    }
    if (SystemInfo.compareVersionNumber(baseSet.getClientVersion(), "10.1.4.0") < 0) {
      return false;
    }
    return baseSet.migrateNetworkSourceSettings();
  }
  
  /**
   * Sets of the type checked by isProxmoxVEType whose OS is not Linux-related get the Linux OS
   * name. Returns true only in that case.
   */
  private static boolean migrateProxmoxOs(BackupSet baseSet)
  {
    if ((baseSet == null) || (!baseSet.isProxmoxVEType())) {
      return false;
    }
    if (SystemInfo.isLinuxRelated(baseSet.getOS())) {
      return false;
    }
    baseSet.setOS(com.ixdaria.afc.cpf.Policy.OS.LINUX.getName());
    return true;
  }
  
  /**
   * Several getters and setters here read or replace this same serverConfigForm field.
   */
  public static EditServerConfigForm getServerConfigForm()
  {
    return serverConfigForm;
  }
  
  public static void setServerConfigForm(EditServerConfigForm e)
  {
    serverConfigForm = e;
  }
  
  public static EditJobForm getJobForm()
  {
    return jobForm;
  }
  
  public static LicenseProduct getLicSettings()
  {
    return licSettings;
  }
  
  public static LicenseNode getAdminConfig()
  {
    return adminConfig;
  }
  
  /**
   * Returns the same instance as getServerConfigForm.
   */
  public static EditServerConfigForm getServerConfigFormInstance()
  {
    return serverConfigForm;
  }
  
  public static void setServerConfigFormValue(EditServerConfigForm s)
  {
    serverConfigForm = s;
  }
  
  public static ComputerInfo getComputerInfo()
  {
    return computerInfo;
  }
  
  public static void setComputerInfo(ComputerInfo computerInfo)
  {
    InitFile2.computerInfo = computerInfo;
  }
  
  public static AutoUpdateManager getRuleSettings()
  {
    return ruleSettings;
  }
  
  public static UserGroupSetting getUserGroupXml()
  {
    return userGroupXml;
  }
  
  public static void setUserGroupXml(UserGroupSetting u)
  {
    userGroupXml = u;
  }
  
  public static PolicyGroupXmlParser getOptionsXml()
  {
    return optionsXml;
  }
  
  public static void setOptionsXml(PolicyGroupXmlParser p)
  {
    optionsXml = p;
  }
  
  public static FunctionAreaSetting getFunctionAreaXml()
  {
    return functionAreaXml;
  }
  
  public static PolicySetting getPolicyListXml()
  {
    return policyListXml;
  }
  
  public static UserStore getUsersXml()
  {
    return usersXml;
  }
  
  /**
   * Returns null after resetJobState has run.
   */
  public static FreeTrialSettings getFreeTrialSettings()
  {
    return trialSettings;
  }
  
  public static ArrayList<ExtraRecord> getExtraRecords()
  {
    return extraRecords;
  }
  
  public static void setExtraRecords(ArrayList<ExtraRecord> e)
  {
    extraRecords = e;
  }
  
  /**
   * Returns the shared form itself, not a copy, so changes made through it reach every other
   * holder.
   */
  public static EditServerConfigForm getServerConfigFormCopy()
  {
    return serverConfigForm;
  }
  
  protected static File getParamsPropsFile()
  {
    return paramsPropsFile;
  }
  
  /**
   * Always writes to a temp file first, then rotates old copies and renames the temp file over the
   * system user file. A failed write throws before the rename, leaving the old file in place.
   */
  @SneakyThrows
  public static void saveSystemUsersXml(List<UserAccount> systemUserAccounts)
  {
    OutputStream out = null;
    File tmpFile = null;
    Writer writer = null;
    
    FileStorage fs = ServerContext.getLfsManager();
    if (!fs.isDirectory(ServerContext.getSysUserFile().getPath()))
    {
      String dir = FileUtil.getParent(ServerContext.getSysUserFile().getPath());
      if (dir != null) {
        fs.makeDirectories(dir);
      }
    }
    tmpFile = new File(ServerContext.getSysUserFile().getPath() + ".tmp");
    
    out = fs.openOutput(tmpFile.getPath(), true);
    try
    {
      writer = null;
      try
      {
        writer = new BufferedWriter(new OutputStreamWriter(out, "UTF8"));
        writeSystemUsersXml(writer, systemUserAccounts);
      }
      finally
      {
        if (writer != null) {
          writer.close();
        }
      }
    }
    finally
    {
      out.close();
    }
    CbsWebUtil.rotateLogs(ServerContext.getLfsManager(), ServerContext.getSysUserFile());
    fs.renameTo(tmpFile.getPath(), ServerContext.getSysUserFile().getPath());
  }
  
  /**
   * Writes one user element per account, with hashed-pwd always "Y". Child elements are written
   * only when the account has sub users, SMTP servers, report senders or enabled interface
   * customization; otherwise the element is self-closed. Sub users are skipped for the role
   * "non_admin", but the interface-customization child is always written once children are
   * present.
   */
  private static void writeSystemUsersXml(Writer w, List<UserAccount> systemUserAccounts)
    throws IOException
  {
    String gs = "Y";
    
    w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    w.write(Constant.NEW_LINE);
    w.write("<system-users>");
    w.write(Constant.NEW_LINE);
    for (UserAccount userAccount : systemUserAccounts)
    {
      w.write("<user");
      w.write(xmlAttr("name", userAccount.getName()));
      w.write(xmlAttr("password", userAccount.getPassword()));
      w.write(xmlAttr("role", userAccount.getRole()));
      w.write(xmlAttr("hashed-pwd", gs));
      w.write(xmlAttr("contact-name", userAccount.getContactName()));
      w.write(xmlAttr("contact-email", userAccount.getContactEmail()));
      w.write(xmlAttr("host-name", userAccount.getHostName()));
      w.write(xmlAttr("uid", userAccount.getUid()));
      w.write(xmlAttr("enable-smtp-setting", userAccount.isSmtpEnabled() ? "Y" : "N"));
      if ((!userAccount.getSubUsers().isEmpty()) || (!userAccount.getSmtpServers().isEmpty()) || (!userAccount.getReportSenders().isEmpty()) || (userAccount.getInterfaceCustomization().getEnabled()))
      {
        w.write(">");
        if (!"non_admin".equals(userAccount.getRole()))
        {
          w.write(Constant.NEW_LINE);
          for (String sSubUserName : userAccount.getSubUsers())
          {
            w.write("<subUser");
            w.write(xmlAttr("name", sSubUserName));
            w.write("/>");
            w.write(Constant.NEW_LINE);
          }
        }
        for (MailServer mailServer : userAccount.getSmtpServers())
        {
          w.write("<smtp-server");
          w.write(xmlAttr("host-name", mailServer.getHostName()));
          w.write(xmlAttr("login-name", mailServer.getAuthUser()));
          w.write(xmlAttr("password", mailServer.getAuthPwd()));
          w.write("/>");
          w.write(Constant.NEW_LINE);
        }
        for (MailOptions reportSender : userAccount.getReportSenders())
        {
          w.write("<report-sender");
          w.write(xmlAttr("name", reportSender.getName()));
          w.write(xmlAttr("email", reportSender.getAddress()));
          // The obm attribute carries getSslEnabled and the acb attribute carries getHtmlBody,
          // each as "Y" or "N".
          w.write(xmlAttr("obm", reportSender.getSslEnabled() ? "Y" : "N"));
          w.write(xmlAttr("acb", reportSender.getHtmlBody() ? "Y" : "N"));
          w.write("/>");
          w.write(Constant.NEW_LINE);
        }
        ToggleConfig interfaceCustomization = userAccount.getInterfaceCustomization();
        w.write("<interface-customization");
        w.write(xmlAttr("enable", interfaceCustomization.getEnabled() ? "Y" : "N"));
        w.write("/>");
        w.write(Constant.NEW_LINE);
        w.write("</user>");
      }
      else
      {
        w.write("/>");
      }
      w.write(Constant.NEW_LINE);
    }
    w.write("</system-users>");
  }
  
  /**
   * Returns the TimeMaskWithSecond property when it is set. Otherwise a form time format of "12"
   * gives "hh:mm:ss a" and anything else gives "HH:mm:ss". With no server form yet, the
   * NullPointerException yields "".
   */
  public static String getTimeFormatWithSecond()
  {
    String timeMaskWithSecond = "";
    try
    {
      if (System.getProperty("com.ixdaria.obs.core.TimeMaskWithSecond") != null) {
        timeMaskWithSecond = System.getProperty("com.ixdaria.obs.core.TimeMaskWithSecond");
      } else if ("12".equals(ServerContext.getServerConfigForm().getTimeFormat())) {
        timeMaskWithSecond = "hh:mm:ss a";
      } else {
        timeMaskWithSecond = "HH:mm:ss";
      }
    }
    catch (NullPointerException ex)
    {
      timeMaskWithSecond = "";
    }
    return timeMaskWithSecond;
  }
  
  /**
   * Same order as getTimeFormatWithSecond without seconds: the property wins, then "12" gives
   * "hh:mm a" and anything else "HH:mm", and no form gives "".
   */
  public static String getTimeFormatWithoutSecond()
  {
    String timeMaskWithoutSecond = "";
    try
    {
      if (System.getProperty("com.ixdaria.obs.core.TimeMaskWithoutSecond") != null) {
        timeMaskWithoutSecond = System.getProperty("com.ixdaria.obs.core.TimeMaskWithoutSecond");
      } else if ("12".equals(ServerContext.getServerConfigForm().getTimeFormat())) {
        timeMaskWithoutSecond = "hh:mm a";
      } else {
        timeMaskWithoutSecond = "HH:mm";
      }
    }
    catch (NullPointerException ex)
    {
      timeMaskWithoutSecond = "";
    }
    return timeMaskWithoutSecond;
  }
  
  /**
   * The DateMask property wins, otherwise the form's date format is used. An absent form gives "".
   */
  public static String getDateFormat2()
  {
    String dateFormat2 = "";
    try
    {
      if (System.getProperty("com.ixdaria.obs.core.DateMask") != null) {
        dateFormat2 = System.getProperty("com.ixdaria.obs.core.DateMask");
      } else {
        dateFormat2 = ServerContext.getServerConfigForm().getDateFormat();
      }
    }
    catch (NullPointerException ex)
    {
      dateFormat2 = "";
    }
    return dateFormat2;
  }
  
  /**
   * The ShortDateMask property wins, otherwise the form's short date format is used. An absent
   * form gives "".
   */
  public static String getShortDateFormat2()
  {
    String shortDateFormat2 = "";
    try
    {
      if (System.getProperty("com.ixdaria.obs.core.ShortDateMask") != null) {
        shortDateFormat2 = System.getProperty("com.ixdaria.obs.core.ShortDateMask");
      } else {
        shortDateFormat2 = ServerContext.getServerConfigForm().getShortDateFormat();
      }
    }
    catch (NullPointerException ex)
    {
      shortDateFormat2 = "";
    }
    return shortDateFormat2;
  }
  
  /**
   * Logs only when the file existed and was actually deleted.
   */
  public static void removeMergeQueueFile()
  {
    if ((ServerContext.getMergeQueueFile().exists()) && (ServerContext.getMergeQueueFile().delete())) {
      ServerContext.getSystemLogger().logInfo("Removed file mergeQueue.xml", "", "", SystemLog.Type.RoutineJobInfo);
    }
  }
  
  /**
   * Same write pattern as saveSystemConfigXml, applied to dedup.xml. An existing file is replaced
   * through a temp file, rotation and rename. A new file is written directly in the default
   * charset.
   */
  @SneakyThrows
  public static void saveDedupXml()
  {
    OutputStream out = null;
    File tmpFile = null;
    Writer writer = null;
    
    FileStorage fs = ServerContext.getLfsManager();
    if (dedupXmlFile.exists())
    {
      if (!fs.isDirectory(dedupXmlFile.getPath()))
      {
        String dir = FileUtil.getParent(dedupXmlFile.getPath());
        if (dir != null) {
          fs.makeDirectories(dir);
        }
      }
      tmpFile = new File(dedupXmlFile.getPath() + ".tmp");
      
      out = fs.openOutput(tmpFile.getPath(), false);
      writer = new BufferedWriter(new OutputStreamWriter(out, "UTF8"));
      try
      {
        writeDedupXml(writer);
      }
      finally
      {
        writer.close();
      }
      CbsWebUtil.rotateLogs(ServerContext.getLfsManager(), dedupXmlFile);
      fs.renameTo(tmpFile.getPath(), dedupXmlFile.getPath());
    }
    else
    {
      writer = new OutputStreamWriter(new FileOutputStream(dedupXmlFile));
      try
      {
        writeDedupXml(writer);
      }
      finally
      {
        writer.close();
      }
    }
  }
  
  private static void writeDedupXml(Writer writer)
    throws IOException
  {
    writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    writer.write(Constant.NEW_LINE);
    writer.write("<config>");
    
    configWriter.writeXml(writer);
    
    writer.write("</config>");
  }
  
  /**
   * Saves every current system property, including those merged from the option files, to
   * propertyFile through Properties.store. Errors are printed, not thrown.
   */
  public static void storeSystemProperties(String propertyFile)
  {
    OutputStream os = null;
    try
    {
      os = new FileOutputStream(propertyFile);
      System.getProperties().store(os, "");
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    finally
    {
      if (os != null) {
        try
        {
          os.close();
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
      }
    }
  }
  
  /**
   * Creates a new builder from the shared factory for each call. The error handler rethrows
   * warnings as well as errors, so any warning aborts the parse with a SAXException.
   */
  public static Document parseXml(InputStream is)
    throws IOException, ParserConfigurationException, SAXException
  {
    DocumentBuilder xmlParser = xmlDocumentBuilderFactory.newDocumentBuilder();
    xmlParser.setErrorHandler(new ErrorHandler()
    {
      public void warning(SAXParseException ex)
        throws SAXException
      {
        ex.printStackTrace();
        throw ex;
      }
      
      public void fatalError(SAXParseException ex)
        throws SAXException
      {
        ex.printStackTrace();
        throw ex;
      }
      
      public void error(SAXParseException ex)
        throws SAXException
      {
        ex.printStackTrace();
        throw ex;
      }
    });
    return xmlParser.parse(is);
  }
  
  /**
   * Wraps adminConfig's XML in a config root, so loadSystemConfigXml finds it as the root's first
   * child.
   */
  private static void writeSystemConfigXml(Writer w)
    throws IOException
  {
    w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    w.write(Constant.NEW_LINE);
    w.write("<config>");
    adminConfig.writeXml(w);
    w.write("</config>");
  }
  
  /**
   * Returns a leading-space attribute string with the value escaped by StringUtil.escapeXML. For
   * example, xmlAttr("role", "admin") gives role="admin" preceded by a space, and a null value
   * gives role="". A null name gives "", which drops the attribute entirely.
   */
  public static String xmlAttr(Object name, Object value)
  {
    if (name == null) {
      return "";
    }
    StringBuffer buf = new StringBuffer(100);
    buf.append(" ");
    buf.append(name);
    buf.append("=\"");
    if (value != null) {
      buf.append(StringUtil.escapeXML(value.toString()));
    }
    buf.append("\"");
    
    return buf.toString();
  }
}
