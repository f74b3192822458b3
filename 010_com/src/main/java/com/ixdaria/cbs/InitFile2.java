/*
 * Locates the server's configuration directory from JVM system properties, then loads, converts
 * and saves the configuration files kept there. Each loaded settings object is held in a static
 * field that the getters hand to the rest of the server. A static initializer loads option files
 * into the system properties, registers the Bouncy Castle provider, prepares an XML parser factory
 * with external entities disabled, and creates the XML setting holders; loadObsXml fills these
 * before CbsContext.init, loadObsJson and resetLoadedConfigs run in that order. Most save methods
 * write a ".tmp" sibling, back up the current file through FileUtil.backupFile, then rename the
 * temporary file over it.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.BackupFileList;
import com.ixdaria.afc.bfs.rps.FileListException;
import com.ixdaria.afc.bfs.rps.ReplicationSettings;
import com.ixdaria.afc.bfs.rps.RpsSendConfig;
import com.ixdaria.afc.cxp.BooleanValue;
import com.ixdaria.afc.cxp.IConstants;
import com.ixdaria.afc.cxp.IntegerValue;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.io.SizedBufferedStream;
import com.ixdaria.afc.mail.EmailAddress;
import com.ixdaria.afc.mail.SmtpServer;
import com.ixdaria.afc.net.TrafficLimitEntry;
import com.ixdaria.afc.util.ComputerInfo;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.PropertiesUtil;
import com.ixdaria.cbs.ConfigInitializer;
import com.ixdaria.cbs.core.policy.DefaultAdvertisements;
import com.ixdaria.cbs.core.policy.DefaultUserGroups;
import com.ixdaria.cbs.core.policy.PolicyManager;
import com.ixdaria.cbs.core.policy.PolicyUpgrader;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.export.EditExport;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.core.cxp.BackupSetConverter;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserConverter;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.LicConstants;
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditJobForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import lombok.SneakyThrows;

import org.apache.commons.io.FileUtils;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * All members are static and the class is used without instances; the static initializer near the
 * end runs after every field initializer above it, in textual order.
 */
public class InitFile2 implements IConstants
{
	/**
	 * Absolute form of the catalina.base system property, or null when that property is unset;
	 * most paths derived below then become null too.
	 */
	public final static String catalinaBase = System.getProperty("catalina.base") != null ? new File(System.getProperty("catalina.base")).getAbsolutePath() : null;
	/**
	 * The same path passed through LocalFileUtil.normalizePath; the directory fields below are
	 * built from this normalized form rather than from catalinaBase.
	 */
	public final static String catalinaBaseCanonical = System.getProperty("catalina.base") != null ? LocalFileUtil.normalizePath(new File(System.getProperty("catalina.base")).getAbsolutePath()) : null;
	public final static File webappsObsDir = catalinaBaseCanonical != null ? new File(catalinaBaseCanonical, "webapps" + File.separator + "obs") : null;
	public final static File catalinaBaseDir = catalinaBaseCanonical != null ? new File(catalinaBaseCanonical) : null;
	public final static File baseDir = catalinaBaseDir;
	public static String[] knownDirNames = {"bin", "conf", "java", "temp", "tomcat","webapps", "work"};

	// tc.obs.conf.path may override the conf path
	//e.g -Dtc.obs.conf.path=D:/桌面/test
	private static final String confPathOverride = System.getProperty("tc.obs.conf.path") != null ? LocalFileUtil.normalizePath(new File(System.getProperty("tc.obs.conf.path")).getAbsolutePath()) : null;
	/**
	 * The tc.obs.conf.path override is used only when that directory already exists or mkdirs
	 * creates it; otherwise this falls back to <catalina.base>/conf, and it is null when neither
	 * is available. For example, an override that cannot be created leaves confDir at
	 * <catalina.base>/conf. Every conf file field below depends on this choice.
	 */
	public final static File confDir = confPathOverride != null && (new File(confPathOverride).exists() || new File(confPathOverride).mkdirs()) ? new File(confPathOverride) : (catalinaBaseDir != null ? new File(catalinaBaseDir, "conf") : null);

	/**
	 * Tomcat's server.xml always stays under <catalina.base>/conf, even when confDir is
	 * overridden.
	 */
	public final static File serverXmlFile = catalinaBaseDir != null ? new File(new File(catalinaBaseDir, "conf"), "server.xml") : null;
	public final static File obsXmlFile = confDir != null ? new File(confDir, "obs.xml") : null;
	public final static File obsJsonFile = confDir != null ? new File(confDir, "obs.json") : null;
	public final static File jobJsonFile = confDir != null ? new File(confDir, "job.json") : null;
	public final static File licJsonFile = confDir != null ? new File(confDir, "lic.json") : null;
	/**
	 * Temporary sibling of obs.xml; the ".tmp" fields follow the write-then-rename pattern used by
	 * the save methods.
	 */
	public final static File obsXmlTmpFile = confDir != null ? new File(confDir, "obs.xml.tmp") : null;
	public final static File sysUserXmlFile = confDir != null ? new File(confDir, "sysUser.xml") : null;
	public final static File ehcacheXmlFile = confDir != null ? new File(confDir, "ehcache.xml") : null;

	// Timestamp taken at startup
	public final static String startTimestamp = Long.toString(System.currentTimeMillis());

	/**
	 * The license file names come from LicConstants; loadSystemXml and saveSystemXml read and
	 * write licenseFile with the SupportPeriod settings.
	 */
	public final static File licenseFile = confDir != null ? new File(confDir, LicConstants.LICENSE_FILE_NAME) : null;
	public final static File licenseFileAlt = confDir != null ? new File(confDir, LicConstants.ALT_LICENSE_FILE_NAME) : null;
	public final static File usageXmlFile = confDir != null ? new File(confDir, "usage.xml") : null;
	public final static File usageXmlTmpFile = confDir != null ? new File(confDir, "usage.xml.tmp") : null;
	public final static File userDatFile = confDir != null ? new File(confDir, "user.dat") : null;
	public final static File oldDatFile = confDir != null ? new File(confDir, "old.dat") : null;
	public final static File supportDatFile = confDir != null ? new File(confDir, "support.dat") : null;

	public final static File lfsConfigXmlFile = confDir != null ? new File(confDir, "lfsConfig.xml") : null;
	public final static File lfsConfigXmlTmpFile = confDir != null ? new File(confDir, "lfsConfig.xml.tmp") : null;
	public final static File rpsSendXmlFile = confDir != null ? new File(confDir, "rpsSend.xml") : null;
	public final static File rpsSendXmlTmpFile = confDir != null ? new File(confDir, "rpsSend.xml.tmp") : null;
	public final static File rpsRecordXmlFile = confDir != null ? new File(confDir, "rpsRecord.xml") : null;
	public final static File rpsRecvXmlFile = confDir != null ? new File(confDir, "rpsRecv.xml") : null;
	public final static File rpsRecvXmlTmpFile = confDir != null ? new File(confDir, "rpsRecv.xml.tmp") : null;
	/**
	 * Sits under the catalina base, not under confDir, so overriding the conf path leaves the logs
	 * where they are.
	 */
	public final static File logsDir = catalinaBaseDir != null ? new File(catalinaBaseDir, "logs") : null;
	public final static File debugRpsLogFile = logsDir != null ? new File(logsDir,"debug-rps.log") : null;
	/**
	 * Nested inside confDir, separate from Tomcat's own temp directory.
	 */
	public final static File tempDir = confDir != null ? new File(confDir, "temp") : null;
	public final static File acbConfigXmlFile = confDir != null ? new File(confDir, "acb-config.xml") : null;

	/**
	 * Built with no null check; when catalinaBaseDir is null, new File(null, "download") resolves
	 * as the relative path "download", and the same holds for nfsDir and utilDir.
	 */
	public final static File downloadDir = new File(catalinaBaseDir, "download");
	public final static File liveUpdateDir = new File(downloadDir, "liveUpdate");
	public final static File liveUpdateIndexFile = liveUpdateDir != null ? new File(liveUpdateDir, "index.xml") : null;

	public final static File dedupXmlFile = confDir != null ? new File(confDir, "dedup.xml") : null;
	/**
	 * Set only when tc.work.path is given, and used as given, without normalization.
	 */
	public final static File workPath = System.getProperty("tc.work.path") != null ? new File(System.getProperty("tc.work.path")) : null;
	public final static File rpsXmlFile = confDir != null ? new File(confDir, "rps.xml") : null;
	public final static File rpsLicenseXmlFile = confDir != null ? new File(confDir, "rpsLicense.xml") : null;

	public final static File nfsDir = new File(catalinaBaseDir, "nfs");
	public final static File utilDir = new File(catalinaBaseDir, "util");

	// paramsPropsFile default to null
	public final static File paramsPropsFile = confDir != null ? new File(confDir, "params.props") : null;

	/**
	 * Compared with the product argument in loadUserByProduct and loadUserFromBackup to pick the
	 * OBM user files.
	 */
	public static String obmProductName = "OBM";

	/**
	 * Compared with the product argument in the same two methods to pick the ACB user files.
	 */
	public static String acbProductName = "ACB";

	public static String defaultUserMarker = "yT5raEkIpVXfe4g7xaE.default.user.Dw4y7bc36c2gjs8xwqP";

	// Marker for the global file filter user
	public static String globalFilterUserMarker = "yT5raEkIpVXfe4g7xaE.global.filter.user.Dw4y7bc36c2gjs8xwqP";

	public static final File backupDir = confDir != null ? new File(confDir, "Backup") : null;

	// Date and time masks read at startup
	public static final String dateMask;
	/**
	 * These masks are assigned once, in the static initializer, from system properties and stay
	 * null when a property is absent; getDateMask and the getTimeMask methods instead reread the
	 * properties on every call and fall back to the server form.
	 */
	public static final String timeMaskWithoutSecond;
	public static final String timeMaskWithSecond;

	/**
	 * Configured once in the static initializer; parseXml creates a new DocumentBuilder from it on
	 * each call.
	 */
	private static DocumentBuilderFactory documentBuilderFactory;

	/**
	 * Filled by loadObsXml from the second child of obs.xml; resetLoadedConfigs sets this field,
	 * trialQuotaSource and linkOptionSource to null once their values live in serverConfigForm.
	 */
	private static ServerSettings loginConfigSource;
	/**
	 * Replaced by loadObsJson, buildServerConfigForm and setServerConfigForm, and written to
	 * obs.json by writeObsJson.
	 */
	private static EditServerConfigForm serverConfigForm;
	private static EditJobForm jobForm;
	private static LinkOptionSettings linkOptionSource;
	/**
	 * Loaded from the first child of obs.xml or from lic.json, and written to JSON by
	 * writeLicenseJson.
	 */
	private static LicenseManager2 licenseSettings;
	/**
	 * Loaded from licenseFile by loadSystemXml and serialized by writeXmlHeaderAndSettings.
	 */
	private static SupportPeriod systemSettings;
	private static TrialSettings trialQuotaSource;
	private static ComputerInfo computerInfo;

	private static UserGroupSetting userGroupConfig;
	private static FunctionSettings functionConfig;
	private static DefaultFunctionAreaSettings defaultFunctionArea;
	private static AutoUpdateManager systemConfig;
	/**
	 * Written inside the <config> root by writeDedupXml.
	 */
	private static DedupSettings configWriterSource;
	private static PolicyListSettings policyListXml;
	private static UserListXml usersXml;

	/**
	 * Starts empty in the static initializer; initUserGroupXml replaces it with the tasks loaded
	 * from group policy when it creates the default user group file.
	 */
	private static ArrayList<PendingTask> pendingTasks;
	private static ArrayList<PendingTask> pendingTasksBackup;

	/**
	 * Rereads obs.xml, then rebuilds the runtime state. CbsContext.init runs between the XML load
	 * and the JSON load. resetLoadedConfigs runs last because loadObsJson (when obs.json is
	 * missing) and applyServerConfigDefaults still read the XML-backed sources that it sets to
	 * null.
	 */
	public static void reloadConfig()
	{
		loadObsXml(obsXmlFile);

		CbsContext.init();

		loadObsJson();

		applyServerConfigDefaults();

		resetLoadedConfigs();
	}

	/**
	 * Copies the hostname, destinations and event-log settings from serverConfigForm into the
	 * CbsContext config bean, but only while CbsContext.configFile does not exist; once that file
	 * is present nothing changes. serverConfigForm must be non-null when the file is missing.
	 */
	public static void applyServerConfigDefaults()
	{
		if (!CbsContext.configFile.exists())
		{
			CbsContext.getConfigBean().setHostname(serverConfigForm.getHostname());

			// The new list holds the same bean objects as the form, so renaming a parent bean
			// below also changes the beans still referenced by serverConfigForm.
			ArrayList destinationList = new ArrayList();
			destinationList.addAll(serverConfigForm.getDestinationsCol());

			for (Iterator iter = destinationList.iterator(); iter.hasNext();)
			{
				EditDestinationBean dest = (EditDestinationBean)iter.next();

				// Destinations whose parent bean is "ConfigIndexBean" are pointed at
				// "ShowConfigurationIndexBean"; any other parent name is kept.
				if ("ConfigIndexBean".equals(dest.getParentBeanName()))
					dest.setParentBeanName("ShowConfigurationIndexBean");
			}

			CbsContext.getConfigBean().setDestinations(destinationList);

			CbsContext.getConfigBean().setUseEventLog(serverConfigForm.isUseEventLog());

			CbsContext.getConfigBean().setEventLogName(serverConfigForm.getEventLogName());
		}
	}

	/**
	 * Converts XML configuration into JSON. obs.xml fills the setting holders,
	 * buildServerConfigForm turns them into a form using the given rps send file, and the form and
	 * license data are written to the given obs.json and lic.json paths. Unlike reloadConfig, it
	 * leaves the XML sources in place. When trafficLimitEntryFile is not null, converted traffic
	 * limits are saved there.
	 */
	public static void loadAllConfigs(File obsXmlFile, File obsJsonFile, File rpsSendFile, File licJsonFile, File trafficLimitEntryFile)
	{
		loadObsXml(obsXmlFile);

		CbsContext.init();

		buildServerConfigForm(loginConfigSource, linkOptionSource, trialQuotaSource, configWriterSource, rpsSendFile, trafficLimitEntryFile);

		copyLicenseSettings(loginConfigSource, licenseSettings);

		writeObsJson(obsJsonFile);

		writeLicenseJson(licJsonFile);
	}

	/**
	 * Starts a new empty job form and reloads license data, then drops three XML sources.
	 * loadLicenseJson must come before the null assignments: when lic.json is missing it calls
	 * copyLicenseSettings, which reads loginConfigSource.
	 */
	public static void resetLoadedConfigs()
	{
		jobForm = new EditJobForm();
		loadLicenseJson();

		loginConfigSource = null;
		trialQuotaSource = null;
		linkOptionSource = null;
	}

	/**
	 * Returns null once resetLoadedConfigs has run.
	 */
	public static ServerSettings getLoginConfig()
	{
		return loginConfigSource;
	}

	/**
	 * Reads obs.xml as four consecutive top-level children in a fixed order: license, login/server
	 * settings, link options, trial quotas. A missing file leaves every holder unchanged. Parse
	 * and I/O errors, including those wrapped in ConfigLoadException, are only printed, so holders
	 * loaded before the failure keep their new values.
	 */
	public static void loadObsXml(File obsXmlFile)
	{
		InputStream is = null;

		if (obsXmlFile.exists())
		{
			try
			{
				try
				{
					// Shadows the static confDir and is taken from the given file, so its parent
					// (for <base>/conf/obs.xml, the directory <base>) is what the login settings
					// loader receives.
					File confDir = obsXmlFile.getParentFile();

					is = new FileInputStream(obsXmlFile);
					// parseXml rethrows warnings as well as errors, so any parser warning aborts
					// the whole load.
					Element documentElement = parseXml(is).getDocumentElement();
					documentElement.normalize();

					// Navigation is positional: each holder gets the node right after the previous
					// one, so an extra element between them shifts every later holder onto a
					// different node.
					Node node = documentElement.getFirstChild();
					licenseSettings.load(node);

					node = node.getNextSibling();
					loginConfigSource.load(confDir.getParentFile(), node);

					node = node.getNextSibling();
					linkOptionSource.load(node);

					node = node.getNextSibling();
					trialQuotaSource.load(node);
				}
				catch (SAXException saxe)
				{
					throw new ConfigLoadException(saxe.getMessage());
				}
				catch (ParserConfigurationException pce)
				{
					throw new ConfigLoadException(pce.getMessage());
				}
				finally
				{
					if (is != null)
						is.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * obs.json takes priority. When it exists and holds text, the form is rebuilt from the JSON.
	 * An empty file returns with the current form untouched. Without the file, the form is built
	 * from the XML holders.
	 */
	private static void loadObsJson()
	{
		if(LocalFileUtil.exists2(obsJsonFile))
		{
			String json = FileUtil.readFile(obsJsonFile);

			if(json == null || "".equals(json))
				return;

			try
			{
				// Malformed JSON throws here, before the form field is replaced, so the previous
				// form stays in place after the error is printed.
				JSONObject jo = new JSONObject(json);
				serverConfigForm = new EditServerConfigForm();

				Util.convertJSONToForm(jo, serverConfigForm);
				// Runs right after conversion so that relative home paths from the JSON are made
				// absolute before anything else reads them.
				resolveUserHomePaths();

				// Receives the raw JSON so it can tell absent keys apart from keys set to false.
				applyTrialDefaults(jo);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		else // no obs.json, build the form from the loaded XML settings
		{
			loadDefaultsFromSource(loginConfigSource, linkOptionSource, trialQuotaSource, configWriterSource);
		}
	}

	/**
	 * Makes each user home path absolute and normalized. On Windows, a UNC path (leading \\) or a
	 * drive path (second char ':') is kept; elsewhere, a path with a leading '/' is kept. Other
	 * paths resolve against the parent of ServerContext.confDir, and a null or empty path becomes
	 * <that parent>/user. Example on Linux with conf dir /opt/srv/conf: "homes/a" becomes
	 * /opt/srv/homes/a.
	 */
	private static void resolveUserHomePaths()
	{
		ArrayList<EditServerConfigForm$HomeBean> homeBeans = serverConfigForm.getUserHomes();
		for(EditServerConfigForm$HomeBean hb : homeBeans)
		{
			String homePath = hb.getPath();

			if(homePath != null && !"".equals(homePath))
			{
				if (PlatformCheck.isWindows)
				{
					// e.g. windows network path like \\ABC
					if (homePath.startsWith("\\\\") || homePath.charAt(1) == ':') {}
					else
						homePath = new File(ServerContext.confDir.getParentFile(), homePath).getAbsolutePath();
				}
				else
				{
					// absolute unix path
					if (homePath.startsWith("/")) {}
					else
						homePath = new File(ServerContext.confDir.getParentFile(), homePath).getAbsolutePath();
				}
			}
			else
			{
				homePath = new File(ServerContext.confDir.getParentFile(), "user").getAbsolutePath();
			}

			// normalize path separators
			homePath = LocalFileUtil.normalizePath(homePath);

			// if absolute path, change that to canonical path on windows platform only
			if (PlatformCheck.isWindows && !homePath.startsWith("\\\\"))
			{
				// Canonicalizing resolves "." and ".." segments against the disk; UNC paths skip
				// this step, and if it throws, the normalized path is kept.
				try
				{
					homePath = new File(homePath).getCanonicalPath();
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}

			// Writes the result back into the same bean, so the form now holds the resolved path.
			hb.setPath(homePath);
		}
	}

	/**
	 * Covers four trial features: mobile, Office 365 mail, Office 365 SharePoint and OpenDirect.
	 * When the JSON lacks either a feature's flag key or its quota key, that feature is turned on
	 * with quota "10"; when both keys are present, the JSON values stay. Example:
	 * "TrialMobile":false with no "TrialMobileQuota" ends with TrialMobile true and quota "10".
	 */
	private static void applyTrialDefaults(JSONObject jo)
	{
		if(jo == null || serverConfigForm == null)
		{
			return;
		}

		if(!jo.has("TrialMobile") ||
		  !jo.has("TrialMobileQuota"))
		{
			serverConfigForm.setTrialMobile(true);
			serverConfigForm.setTrialMobileQuota("10");
		}

		if(!jo.has("TrialOffice365Mail") ||
		  !jo.has("TrialOffice365MailQuota"))
		{
			serverConfigForm.setTrialOffice365Mail(true);
			serverConfigForm.setTrialOffice365MailQuota("10");
		}

		if(!jo.has("TrialOffice365SharePoint") ||
		  !jo.has("TrialOffice365SharePointQuota"))
		{
			serverConfigForm.setTrialOffice365SharePoint(true);
			serverConfigForm.setTrialOffice365SharePointQuota("10");
		}

		if(!jo.has("TrialOpenDirect") ||
		  !jo.has("TrialOpenDirectQuota"))
		{
			serverConfigForm.setTrialOpenDirect(true);
			serverConfigForm.setTrialOpenDirectQuota("10");
		}
	}

	/**
	 * Without lic.json, license data comes from copyLicenseSettings, with the proxy flag taken
	 * from the login settings. Otherwise a non-empty lic.json is loaded into the existing
	 * licenseSettings. Any Throwable, including a failure reading the file, is printed and leaves
	 * licenseSettings as it was.
	 */
	private static void loadLicenseJson()
	{
		try
		{
			if (!licJsonFile.exists())
			{
				licenseSettings = copyLicenseSettings(loginConfigSource, licenseSettings);
			}
			else
			{
				String json = FileUtil.readFile(licJsonFile);

				if (json.length() > 0)
				{
					try
					{
						JSONObject jo = new JSONObject(json);
						licenseSettings.load(jo);
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}

			}
		}
		catch(Throwable throwable)
		{
			throwable.printStackTrace();
		}
	}

	/**
	 * Returns the object produced by licenseSettings.copy() with its use-proxy flag set from the
	 * login settings; the parameters shadow the static fields of the same names.
	 */
	private static LicenseManager2 copyLicenseSettings(ServerSettings loginConfigSource, LicenseManager2 licenseSettings)
	{
		LicenseManager2 copy = licenseSettings.copy();
		copy.setUseProxy(loginConfigSource.isUseProxy());
		return copy;
	}

	/**
	 * Splits ServerSettings between the form (login, FBS, RDR, domain/LDAP and format fields) and
	 * the config bean (event log, proxy, SNMP, report language, configuration recovery). Numeric
	 * ports and day counts become strings through + "", so port 443 becomes "443". A null RDR
	 * login, password or host becomes "".
	 */
	private static void copyLoginToForm(ServerSettings source, EditServerConfigForm form, EditConfigBean configBean)
	{
		// set login settings
		form.setLoginName(source.getLoginName());
		form.setPassword(source.getPassword());
		form.setEnableLockUser(source.isEnableLockUser());
		form.setUseFbs(source.isUseFbs());
		form.setEnableCopyPermission(source.isEnableCopyPermission());

		// set misc settings
		form.setCopyMovedFiles(source.isCopyMovedFiles());
		form.setSendWelcomeEmail(source.isSendWelcomeEmail());
		form.setWelcomeEmailWithPW(source.isWelcomeEmailWithPW());
		form.setTimeFormat(source.getTimeFormat());

		// set FBS settings
		form.setFbsProtocol(source.getFbsProtocol());
		form.setFbsLoginName(source.getFbsLoginName());
		form.setFbsPassword(source.getFbsPassword());
		form.setFbsHost(source.getFbsHost());
		form.setFbsPort(source.getFbsPort() + "");

		// set RDR settings
		form.setRdrLoginName(source.getRdrLoginName() == null ? "" : source.getRdrLoginName());
		form.setRdrPassword(source.getRdrPassword() == null ? "" : source.getRdrPassword());
		form.setRdrProtocol(source.getRdrProtocol());
		form.setRdrHost(source.getRdrHost() == null ? "" : source.getRdrHost());
		form.setRdrPort(source.getRdrPort() + "");
		// The RDR proxy flag and the auto-save proxy flag both mirror the single isUseProxy value
		// of the login settings.
		form.setRdrUseProxy(source.isUseProxy());
		form.setUseRdr(source.isUseRdr());

		// set Domain settings
		form.setUseLdap(source.isUseLdap());
		form.setDomainName(source.getDomainName());
		configBean.setUseEventLog(source.isUseEventLog());
		configBean.setEventLogName(source.getEventLogName());
		form.setDomainUser(source.getDomainUser());
		form.setIsPwdHashed(source.isPwdHashed());
		form.setV442FileSystem(source.isV442FileSystem());
		form.setLastCompInfoReport(source.getLastCompInfoReport());
		form.setDateFormat(source.getDateFormat());

		form.setRdrUseProxy(source.isUseProxy());
		form.setDomainNameController(source.getDomainNameController());

		form.setEnableLdapDeleteUser(source.isEnableLdapDeleteUser());
		form.setLdapDeleteUserDays(source.getLdapDeleteUserDays() + "");
		form.setEnableLdapDisableUser(source.isEnableLdapDisableUser());
		form.setLdapDisableUserDays(source.getLdapDisableUserDays() + "");
		form.setSingleLevelAccess(source.isSingleLevelAccess());
		form.setHost(source.getHost());

		// set proxy
		configBean.setProxyPort(source.getProxyPort());
		configBean.setProxyHost(source.getProxyHost());
		configBean.setProxyType(source.getProxyType());
		configBean.setProxyUsername(source.getProxyUsername());
		configBean.setProxyPassword(source.getProxyPassword());

		// SNMP related
		configBean.setCommunity(source.getCommunity());
		configBean.setEnableSnmp(source.isEnableSnmp());
		configBean.setSnmpPort(source.getSnmpPort());
		configBean.setSnmpStartIp(source.getSnmpStartIp());
		configBean.setSnmpEndIp(source.getSnmpEndIp());

		// System log
		configBean.setSystemReportLanguage(source.getLanguage());

		// backup configuration
		configBean.setConfigRecoveryPath(source.getConfigRecoveryPath());
		configBean.setConfigRecoveryMode(source.getConfigRecoveryMode());
		configBean.setAutoSaveUseProxy(source.isUseProxy());
	}

	/**
	 * Copies trial quotas into the form; the mobile, Office 365 and OpenDirect trials are always
	 * enabled with quota "10", whatever the source holds. A LicenseException from any getter stops
	 * the copy at that point and leaves the later fields unset; it is only printed.
	 */
	private static void copyTrialToForm(TrialSettings source, EditServerConfigForm form)
	{
		try
		{
			form.setSuspendUserDays(source.getSuspendUserDays());
			form.setEnableFreeTrial(source.isEnableFreeTrial());
			form.setTrialMySql(source.isTrialMySql());
			form.setTrialMsSql(source.isTrialMsSql());
			form.setTrialOracle(source.isTrialOracle());
			form.setTrialMsExchange(source.isTrialMsExchange());
			form.setTrialDomino(source.isTrialDomino());
			form.setTrialNotes(source.isTrialNotes());
			form.setTrialMsExchangeMailbox(source.isTrialMsExchangeMailbox());
			form.setTrialEMBQuota(source.getTrialEMBQuota() + "");
			form.setTrialShadowProtectBareMetal(source.isTrialShadowProtectBareMetal());
			form.setTrialWinServer2008BareMetal(source.isTrialWinServer2008BareMetal());
			form.setTrialMsVm(source.isTrialMsVm());
			form.setTrialMsVmQuota(source.getTrialMsVmQuota() + "");
			form.setTrialVMware(source.isTrialVMware());
			form.setTrialVMwareQuota(source.getTrialVMwareQuota() + "");
			form.setTrialDeltaBlock(source.isTrialDeltaBlock());
			form.setTrialShadowCopy(source.isTrialShadowCopy());
			form.setTrialCdp(source.isTrialCdp());
			form.setBackupQuotaSize(source.getBackupQuotaSize() + "");
			form.setRemoveUser(source.isRemoveUser());
			form.setRemoveUserDays(source.getRemoveUserDays() + "");
			form.setSinceInactive(source.isSinceInactive());
			form.setExtendFreeTrialPeriod(source.isExtendFreeTrialPeriod());
			form.setTrialMobile(true);
			form.setTrialMobileQuota("10");
			form.setTrialOffice365Mail(true);
			form.setTrialOffice365MailQuota("10");
			form.setTrialOffice365SharePoint(true);
			form.setTrialOffice365SharePointQuota("10");
			form.setTrialOpenDirect(true);
			form.setTrialOpenDirectQuota("10");
		}
		catch(LicenseException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Wraps buildServerConfigForm for the case with no obs.json. It reads rpsSend.xml from confDir
	 * and passes no traffic-limit file, so converted limits are saved through rps.save(). Any
	 * exception is only printed.
	 */
	private static void loadDefaultsFromSource(ServerSettings loginConfigSource, LinkOptionSettings linkOptionSource, TrialSettings trialQuotaSource, DedupSettings configWriterSource)
	{
		try
		{
			buildServerConfigForm(loginConfigSource, linkOptionSource, trialQuotaSource, configWriterSource, rpsSendXmlFile, null);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new serverConfigForm from the XML holders and the replication send config. Several
	 * steps write into CbsContext.getConfigBean(), so CbsContext.init must already have run. A
	 * FileListException is printed and skips the rest of the replication block, but
	 * buildReplicationBSets still runs.
	 */
	private static void buildServerConfigForm(ServerSettings loginConfigSource, LinkOptionSettings linkOptionSource, TrialSettings trialQuotaSource, DedupSettings configWriterSource, File rpsSendXmlFile, File trafficLimitEntryFile)
	{
		serverConfigForm = new EditServerConfigForm();

		copyLoginToForm(loginConfigSource, serverConfigForm, CbsContext.getConfigBean());
		copyTrialToForm(trialQuotaSource, serverConfigForm);

		// getReportSender is dereferenced without a check, so the login settings must supply a
		// sender.
		EmailAddress reportSender = loginConfigSource.getReportSender();
		serverConfigForm.setReportSender(new EditServerConfigForm.EmailBean(reportSender.getName(), reportSender.getAddress()));

		// set user home settings
		ArrayList userHomes = new ArrayList();
		EditServerConfigForm.AutoUserHomeBean userHomeSetting = null;
		// Pairs every configured home path with the first auto-user-home bean whose home string
		// equals it.
		for (Iterator iter = loginConfigSource.getUserHomes().iterator(); iter.hasNext();)
		{
			String userHome = (String)iter.next();
			userHomeSetting = null;
			for (Iterator iter2 = loginConfigSource.getAutoUserHomes().iterator(); iter2.hasNext();)
			{
				EditServerConfigForm.AutoUserHomeBean tempUserHomeSetting = (EditServerConfigForm.AutoUserHomeBean)iter2.next();
				if (tempUserHomeSetting.getUserHome().equals(userHome))
				{
					userHomeSetting = tempUserHomeSetting;
					break;
				}
			}

			if (userHomeSetting != null)
			{
				userHomes.add(new EditServerConfigForm$HomeBean(userHome, userHomeSetting.getQuota(), userHomeSetting.getSize(), userHomeSetting.getQuotaSum(),
					userHomeSetting.getCurrentRatioFloat(), userHomeSetting.isPasswordProtected(), userHomeSetting.getUsername(), userHomeSetting.getPassword()));
			}
			else
			{
				// Homes without a matching bean get quota "Unlimited", empty size fields, ratio
				// -1, no password protection and empty credentials.
				userHomes.add(new EditServerConfigForm$HomeBean(userHome, "Unlimited", "", "", -1, false, "", ""));
			}
		}
		serverConfigForm.setUserHomes(userHomes);

		// set destination settings
		ArrayList destinations = new ArrayList();
		// Destinations start empty; applyServerConfigDefaults later copies this list into the
		// config bean when the config file does not exist.
		serverConfigForm.setDestinations(destinations);

		// set rest of login form lists settings
		serverConfigForm.setSmtpServers(loginConfigSource.getSmtpServers());
		// The login language fills both language fields of the bean, with the flag set to true.
		serverConfigForm.setLanguage(new EditServerConfigForm.LanguageBean(loginConfigSource.getLanguage(), loginConfigSource.getLanguage(), true));

		EditServerConfigForm.LinkOptionBean linkOption = new EditServerConfigForm.LinkOptionBean();
		linkOption.setShowFreeTrial(linkOptionSource.isShowFreeTrial());
		linkOption.setShowFAQ(linkOptionSource.isShowFAQ());
		linkOption.setShowHelp(linkOptionSource.isShowHelp());
		linkOption.setShowRestore(linkOptionSource.isShowRestore());
		linkOption.setShowInstall(linkOptionSource.isShowInstall());
		serverConfigForm.setLinkOption(linkOption);

		ArrayList contacts = new ArrayList();
		for (Iterator iter = loginConfigSource.getAdminContacts().iterator(); iter.hasNext();)
		{
			EmailAddress adminContact = (EmailAddress)iter.next();
			contacts.add(new EditServerConfigForm.EmailBean(adminContact.getName(), adminContact.getAddress()));
		}
		serverConfigForm.setAdminContacts(contacts);

		ArrayList shownLanguages = new ArrayList();
		for (Iterator iter = loginConfigSource.getShownLanguages().iterator(); iter.hasNext();)
		{
			String language = (String)iter.next();
			// Each shown language gets an empty first field and the language code in the second.
			shownLanguages.add(new EditServerConfigForm.LanguageBean("", language, true));
		}
		serverConfigForm.setShownLanguages(shownLanguages);

		// set login name and password
		serverConfigForm.setLoginName(loginConfigSource.getLoginName());
		serverConfigForm.setPassword(loginConfigSource.getPassword());

		// set host name
		CbsContext.getConfigBean().setHostname(loginConfigSource.getHostname());

		// set install Dir
		serverConfigForm.setInstallDirWin(linkOptionSource.getInstallDirWin());
		serverConfigForm.setInstallDirMac(linkOptionSource.getInstallDirMac());

		serverConfigForm.setBackupQuotaSize(trialQuotaSource.getBackupQuotaSize() + "");

		// set TrialExpire status
		serverConfigForm.setExpTrialStatus("suspend");

		// set trial expire period
		serverConfigForm.setEnableRemoveUser(trialQuotaSource.isRemoveUser());

		// SNMP trap receivers
		CbsContext.getConfigBean().setSnmpTrapRecvs(loginConfigSource.getSnmpTrapRecvs());

		// Replication settings
		serverConfigForm.setReplicateIndividualBset(!InitFile2.loginConfigSource.isReplicateAllBSet());
		// New-paid and new-trial replication start false; buildReplicationBSets sets them from the
		// login settings when not every backup set is replicated.
		serverConfigForm.setReplicateNewPaidBSet(false);
		serverConfigForm.setReplicateNewTrialBSet(false);
		try
		{
			// Loads rpsSend.xml with every optional argument null. The remote server bean always
			// gets port "443" and the flag true, whatever the stored settings hold.
			ReplicationSettings rps = RpsSendConfig.load(rpsSendXmlFile, null, null, null, null, null).getSettings();
			if (rps.isEnabled())
				serverConfigForm.setEnableReplication(true);
			serverConfigForm.setRepToOtherServer(rps.isEnabled());
			serverConfigForm.setRepCbsServerBean(new EditServerConfigForm.RepCbsServerBean(rps.getServerHost(), "443", rps.getLoginName(), rps.getPassword(), true));

			// proxy settings
			if (rps.getProxyHost() != null && !"".equals(rps.getProxyHost())
			||  rps.getProxyPort() != 0)
			{
				// A non-empty proxy host or a non-zero proxy port turns on replication proxy use;
				// whether the proxy is also copied into the config bean depends on the bean's
				// current proxy host and port.
				serverConfigForm.setReplicationUseProxy(true);

				if ((CbsContext.getConfigBean().getProxyHost() == null || "".equals(CbsContext.getConfigBean().getProxyHost())) && CbsContext.getConfigBean().getProxyPort() == null || "".equals(CbsContext.getConfigBean().getProxyPort()))
				{
					CbsContext.getConfigBean().setProxyType(rps.getProxyType());
					CbsContext.getConfigBean().setProxyHost(rps.getProxyHost());
					CbsContext.getConfigBean().setProxyPort(Integer.toString(rps.getProxyPort()));
					CbsContext.getConfigBean().setProxyUsername(rps.getProxyUsername());
					CbsContext.getConfigBean().setProxyPassword(rps.getProxyPassword());
				}
			}
			else
			{
				serverConfigForm.setReplicationUseProxy(false);
			}

			// traffic limit settings
			boolean hasLimit = false;
			// Every traffic-limit entry is rewritten in place, its limit multiplied by 8 through
			// intToBits, so 1000 becomes 8000; one entry is enough to set hasLimit.
			for (Iterator<TrafficLimitEntry> iter = rps.getTrafficLimits().getAll().iterator(); iter.hasNext();)
			{
				TrafficLimitEntry entry = iter.next();
				long limit = intToBits(entry.getLimit());
				entry.setLimit(limit); // convert to bits
				hasLimit = true;
			}

			// Only when at least one entry exists is the replication config saved, to
			// trafficLimitEntryFile if given or through rps.save() otherwise, so the multiplied
			// values are what reach disk.
			if (hasLimit)
			{
				serverConfigForm.setReplicationUseTrafficLimit(true);

				if (trafficLimitEntryFile != null)
					rps.save(trafficLimitEntryFile);
				else
					rps.save();
			}
		}
		catch(FileListException e)
		{
			e.printStackTrace();
		}

		// Replicate backup set
		buildReplicationBSets(loginConfigSource);
	}

	/**
	 * Fills the form's replication backup-set keys. When all sets are replicated, only the
	 * individual flag is cleared. Otherwise, for each user home, users read by
	 * EditExport.loadV6User whose login name is in getReplicationUsers contribute one key per
	 * backup set. ServerContext.buildBackupSetKey builds each key from the long login name and the
	 * set id.
	 */
	private static void buildReplicationBSets(ServerSettings loginConfigSource)
	{
		// Keeps the parsed users ordered by login name.
		BackupFileList repUserAll = new BackupFileList(new Comparator()
		{
			public int compare(Object o1, Object o2)
			{
				return ((BackupSetXmlParser) o1).getLoginName().compareTo(((BackupSetXmlParser) o2).getLoginName());
			}
		});
		BackupFileList repUserFilter = new BackupFileList(new Comparator()
		{
			public int compare(Object o1, Object o2)
			{
				return o1.toString().compareTo(o2.toString());
			}
		});
		boolean repAllBSet = InitFile2.loginConfigSource.isReplicateAllBSet();
		BackupFileList repBSet = new BackupFileList(BackupFileList.DEFAULT_COMPARATOR);
		if (repAllBSet)
		{
			serverConfigForm.setReplicateIndividualBset(false);
		}
		else
		{
			serverConfigForm.setReplicateIndividualBset(true);
			// New-paid replication is on if any of three login flags is set: replicate-new-paid,
			// replicate-new or replicate-new-user.
			serverConfigForm.setReplicateNewPaidBSet(InitFile2.loginConfigSource.isReplicateNewPaidBSet() || loginConfigSource.isReplicateNewBSet() || loginConfigSource.isReplicateNewUserBSet());
			serverConfigForm.setReplicateNewTrialBSet(InitFile2.loginConfigSource.isReplicateNewTrialBSet());
			BackupFileList detectedRepUserAll = loginConfigSource.getReplicationUsers();
			for (Iterator iter = serverConfigForm.getUserHomes().iterator(); iter.hasNext();)
			{
				EditServerConfigForm$HomeBean userHome = (EditServerConfigForm$HomeBean)iter.next();
				// Adds the users found under this home to repUserAll before the nested loops scan
				// it.
				EditExport.loadV6User(userHome.getPath(), repUserAll);
				for (Iterator iter2 = repUserAll.iterator(); iter2.hasNext();)
				{
					BackupSetXmlParser backupSetXmlParser = (BackupSetXmlParser)iter2.next();
					for (Iterator iter3 = detectedRepUserAll.iterator(); iter3.hasNext();)
					{
						String detectedUser = (String)iter3.next();
						if (backupSetXmlParser.getLoginName().equals(detectedUser))
						{
							for (Iterator iter4 = backupSetXmlParser.getBackupSets().iterator(); iter4.hasNext();)
							{
								BackupSetDefinition backupSet = (BackupSetDefinition)iter4.next();
								repBSet.add(ServerContext.buildBackupSetKey(backupSetXmlParser.getLongLoginName(), backupSet.getId()));
							}
						}
					}
				}
			}
			// The key list is set only in the individual-replication branch; when all sets are
			// replicated, the form's previous list is left as is.
			serverConfigForm.setRepBSet(repBSet);
		}
	}

	/**
	 * Multiplies by 8, as the caller's "convert to bits" comment describes, so 125 becomes 1000.
	 * Inputs above Long.MAX_VALUE / 8 wrap around, because long multiplication does not check for
	 * overflow.
	 */
	private static long intToBits(long entryValue)
	{
		long bitsValue = entryValue * 8;
		return bitsValue;
	}

	/**
	 * Makes sure the license file exists by writing the current SupportPeriod settings when it is
	 * absent. It then parses the file and loads its first child into systemSettings. Parser errors
	 * become ConfigLoadException, and the stream is closed in every case.
	 */
	public static void loadSystemXml() throws ConfigLoadException, IOException
	{
		if(!licenseFile.exists())
		{
			saveSystemXml();
		}

		InputStream is = null;
		try
		{
			is = new FileInputStream(licenseFile);

			Element documentElement = parseXml(is).getDocumentElement();
			documentElement.normalize();

			Node node = documentElement.getFirstChild();

			String nodeName = node.getNodeName();
			systemSettings.load(node);
		}
		catch (SAXException saxe)
		{
			throw new ConfigLoadException(saxe.getMessage());
		}
		catch (ParserConfigurationException pce)
		{
			throw new ConfigLoadException(pce.getMessage());
		}
		finally
		{
			if (is != null)
				is.close();
		}
	}

	public static void saveSystemXml() throws IOException
	{
		PathUtil pathUtil = ServerContext.getPathUtil();

		if(licenseFile.exists())
		{
			// check parent path exist, otherwise create it
			if(!pathUtil.exists(licenseFile.getPath()))
			{
				String parentPath = LocalFileUtil.getParentPath(licenseFile.getPath());
				if(parentPath != null)
					pathUtil.mkdirs(parentPath);
			}

			File systemSettingsFileTmp = new File(licenseFile.getPath() + ".tmp");
			OutputStream os = pathUtil.getOutputStream(systemSettingsFileTmp.getPath(), false);
			Writer writer = null;
			try
			{
				writer = new BufferedWriter(new OutputStreamWriter(os, "UTF8"));
				writeXmlHeaderAndSettings(writer);
			}
			finally
			{
			    if(writer != null)
					writer.close();
			}

			// The backup happens only after the new content is fully written and closed; if
			// writing throws, the original file is left untouched.
			FileUtil.backupFile(ServerContext.getPathUtil(), licenseFile);

			pathUtil.rename(systemSettingsFileTmp.getPath(), licenseFile.getPath());
		}
		else
		{
			Writer writer = null;
			try
			{
				writer = new OutputStreamWriter(new FileOutputStream(licenseFile));
				writeXmlHeaderAndSettings(writer);
			}
			finally
			{
			    if(writer != null)
					writer.close();
			}
		}
	}

	/**
	  * Save configuration to obs.json file
	  */
	public static void saveObsJson()
	{
		writeObsJson(obsJsonFile);
	}

	/**
	  * Save configuration to obs.json file
	  */
	public static void writeObsJson(File jsonFile)
	{
		//convert and write file
		if(ServerContext.getPathUtil() == null)
			FileUtil.writeJson(serverConfigForm, jsonFile);
		else
			FileUtil.writeJson(ServerContext.getPathUtil(), serverConfigForm, jsonFile);
	}

	/**
	  * Save configuration to job.json file
	  */
	public static void saveJobJson()
	{
		// Unlike writeObsJson, this always goes through ServerContext's PathUtil.
		FileUtil.writeJson(ServerContext.getPathUtil(), jobForm, jobJsonFile);
	}

	public static void saveLicenseJson()
	{
		writeLicenseJson(licJsonFile);
	}

	/**
	 * Writes the license key, licensee name and use-proxy flag as one JSON object. A JSONException
	 * from put stops before any file is written and is swallowed.
	 */
	public static void writeLicenseJson(File jsonFile)
	{
		JSONObject jo = new JSONObject();

		try
		{
			jo.put(LicConstants.KEY_LICENSE_KEY, licenseSettings.getLicenseKey());
			jo.put(LicConstants.KEY_LICENSEE_NAME, licenseSettings.getLicenseeName());
			jo.put(LicConstants.KEY_USE_PROXY, licenseSettings.isUseProxy());

			//convert and write file
			if(ServerContext.getPathUtil() == null)
			{
				FileUtil.writeJson(jo, jsonFile);
			}
			else
			{
				FileUtil.writeJson(ServerContext.getPathUtil(), jo, jsonFile);
			}
		}
		catch(JSONException e)
		{}
	}

	/**
	 * Builds the per-user UI file name, so "admin" gives "ui_admin.xml".
	 */
	private static String uiXmlName(String sUserName)
	{
		return "ui_" + sUserName + ".xml";
	}

	/**
	 * Seeds a user's UI file from the bundled "ui.xml" classpath resource through a temporary
	 * copy, backs up any existing file, then renames the copy into place.
	 */
	public static void initUiXml(String sUserName) throws IOException
	{
		File file = new File(confDir, uiXmlName(sUserName));
		File tmp = new File(file.getPath() + ".tmp");

		copyResourceToFile("ui.xml", tmp);

		FileUtil.backupFile(ServerContext.getPathUtil(), file);

		// rename the .tmp to file
		ServerContext.getPathUtil().rename(tmp.getPath(), file.getPath());
	}

	/**
	 * Returns the user's UI settings, creating the file from the resource first when it is absent.
	 * If seeding or reading fails, the error goes to the system log, and a default UiSettings is
	 * written to the file and returned.
	 */
	public static UiSettings loadUiXml(String sUserName)
	{
		UiSettings ui_xml = null;

		File uiFile = new File(confDir, "ui_" + sUserName + ".xml");

		if(!uiFile.exists())
		{
			try
			{
				initUiXml(sUserName);
				ui_xml = new UiSettings(uiFile);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				ServerContext.getSystemLog().logException("[InitFile.writeUiXml]", e, "",	"", SystemLog.Type.SystemError);

				ui_xml = new UiSettings();
				ui_xml.write(uiFile);
			}
		}
		else
			ui_xml = new UiSettings(uiFile);

		return ui_xml;
	}

	public static void saveUiXml(String sUserName, UiSettings ui)
	{
		File file = new File(confDir, uiXmlName(sUserName));
		File tmp = new File(file.getPath() + ".tmp");

		PathUtil pathUtil = ServerContext.getPathUtil();

		// Null settings are replaced by defaults, so the file is always rewritten with a complete
		// document.
		if(ui == null)
			ui = new UiSettings();
		ui.write(tmp);

		FileUtil.backupFile(ServerContext.getPathUtil(), file);

		pathUtil.rename(tmp.getPath(), file.getPath());
	}

	/**
	 * When the group file is missing, the default group is written and loaded, and pendingTasks is
	 * replaced with the tasks from group policy; on failure an empty UserGroupSetting is written
	 * instead. When the file exists, it is loaded; the default group is added if group "1" is
	 * absent, or policy "2" is added to group "1" if missing, and the file is saved only in those
	 * cases.
	 */
	public static void initUserGroupXml()
	{
		if(!ServerContext.getUserGroupFile().exists())
		{
			try
			{
				createDefaultUserGroupXml();
				userGroupConfig = new UserGroupSetting(ServerContext.getUserGroupFile());

				ArrayList<PendingTask> pendingTasksFromGroupPolicy = UserGroupSetting.loadPendingTasks();
				setPendingTasks(pendingTasksFromGroupPolicy);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				ServerContext.getSystemLog().logException("[InitFile.readUserGroupXml]", e, "",
					"", SystemLog.Type.SystemError);
				// The fallback writes directly to the group file, without the temp-file and backup
				// steps.
				userGroupConfig = new UserGroupSetting();
				userGroupConfig.write(ServerContext.getUserGroupFile());
			}
		}
		else
		{
			userGroupConfig = new UserGroupSetting(ServerContext.getUserGroupFile());
			boolean containDefaultPolicyGroupID = false;
			UserGroup userGroup = userGroupConfig.getUserGroup("1");
			List<String> policyIDList = null;
			if (userGroup == null)
			{
				userGroupConfig.addUserGroup(DefaultUserGroups.createDefaultUserGroup());
				saveUserGroupXml();
			}
			else
			{
				policyIDList = userGroup.getPolicyIDList();
				for (String policyID: policyIDList)
				{
					if ("2".equals(policyID))
					{
						containDefaultPolicyGroupID = true;
						break;
					}
				}
				if (!containDefaultPolicyGroupID)
				{
					userGroup.addPolicyID("2");
					saveUserGroupXml();
				}
			}
		}
	}

	/**
	 * Creates the system config directory if needed, replaces the in-memory userGroupConfig with
	 * one default group, and writes it through .tmp, backup and rename.
	 */
	public static void createDefaultUserGroupXml()
	{
		if(!LocalFileUtil.exists2(ServerContext.getSystemConfigDir()))
		{
			LocalFileUtil.ensureDirectories(ServerContext.getSystemConfigDir());
		}

		File file = new File(ServerContext.getUserGroupFile().getPath() + ".tmp");
		userGroupConfig = new UserGroupSetting();
		userGroupConfig.addUserGroup(DefaultUserGroups.createDefaultUserGroup());
		userGroupConfig.write(file);

		FileUtil.backupFile(ServerContext.getPathUtil(), ServerContext.getUserGroupFile());

		ServerContext.getPathUtil().rename(file.getPath(), ServerContext.getUserGroupFile().getPath());
	}

	/**
	 * Shared save pattern: create the parent directory when the file is missing, treat a null
	 * config as an empty one, write to ".tmp", back up the current file, then rename.
	 */
	public static void saveUserGroupXml()
	{
		File file = new File(ServerContext.getUserGroupFile().getPath() + ".tmp");
		PathUtil pathUtil = ServerContext.getPathUtil();

		if(!pathUtil.exists(ServerContext.getUserGroupFile().getPath()))
		{
			String parentPath = LocalFileUtil.getParentPath(ServerContext.getUserGroupFile().getPath());

			if(parentPath != null)
				pathUtil.mkdirs(parentPath);
		}

		if(userGroupConfig == null)
			userGroupConfig = new UserGroupSetting();

		userGroupConfig.write(file);

		FileUtil.backupFile(ServerContext.getPathUtil(), ServerContext.getUserGroupFile());

		pathUtil.rename(file.getPath(), ServerContext.getUserGroupFile().getPath());
	}

	/*
	  create default function area configuration xml from settings
	 */
	public static void initDefaultFunctionAreaXml()
	{
		// When the function-area file exists, it is overwritten from the bundled resource of the
		// same name and reloaded; on failure, empty settings are written in its place. When it
		// does not exist, an empty in-memory object is used and nothing is written.
		if(ServerContext.getDefaultFunctionAreaFile().exists())
		{
			try
			{
				writeDefaultFunctionAreaXml();
				defaultFunctionArea = new DefaultFunctionAreaSettings(ServerContext.getDefaultFunctionAreaFile());
			}
			catch(Exception e)
			{
				e.printStackTrace();
				ServerContext.getSystemLog().logException("[InitFile.writeDefaultFunctionAreaXml]", e, "",
					"", SystemLog.Type.SystemError);

				defaultFunctionArea = new DefaultFunctionAreaSettings();
				defaultFunctionArea.write(ServerContext.getDefaultFunctionAreaFile());
			}
		}
		else
		{
			defaultFunctionArea = new DefaultFunctionAreaSettings();
		}
	}

	public static void writeDefaultFunctionAreaXml() throws IOException
	{
		File tmpFile = new File(ServerContext.getDefaultFunctionAreaFile().getPath() + ".tmp");
		copyResourceToFile(ServerContext.getDefaultFunctionAreaFile().getName(), tmpFile);
		FileUtil.backupFile(ServerContext.getPathUtil(), ServerContext.getDefaultFunctionAreaFile());
		// rename the .tmp to file
		ServerContext.getPathUtil().rename(tmpFile.getPath(), ServerContext.getDefaultFunctionAreaFile().getPath());
	}

	/**
	 * Creates the parent directory if needed, then streams the classpath resource "/" + resource
	 * into the file in 4096-byte chunks. Both streams are closed even when copying fails.
	 */
	private static void copyResourceToFile(String resource, File file) throws IOException
	{
		InputStream is = null;
		OutputStream os = null;
		byte[] buffer = new byte[4096];

		File dir = file.getParentFile();
		if (!dir.exists())
		{
			dir.mkdirs();
		}

		try
		{
			is = new BufferedInputStream(InitFile2.class.getResourceAsStream("/" + resource));
			os = new SizedBufferedStream(new FileOutputStream(file));
			// The loop ends when read returns -1 at end of stream; a count of 0 cannot occur here,
			// because the buffer is never empty.
			for(int i = 0; (i = is.read(buffer)) > 0;)
			{
				os.write(buffer, 0, i);
			}
		}
		finally
		{
			if (is != null)
			{
				is.close();
			}

			if (os != null)
			{
				os.close();
			}
		}
	}

	/**
	 * Returns the user read from the ACB or OBM user XML path, depending on which product name
	 * matches; any other product, including null, yields null.
	 */
	public static User loadUserByProduct(String product)
	{
		if(acbProductName.equals(product))
			return UserConverter.toUser(BackupSetConverter.read(new File(ServerContext.getAcbUserXmlPath())), true);
		else if(obmProductName.equals(product))
			return UserConverter.toUser(BackupSetConverter.read(new File(ServerContext.getObmUserXmlPath())), true);

		return null;
	}

	/**
	 * Reads from the product's backup file only when that file exists, and returns null otherwise
	 * or for an unknown product. Unlike loadUserByProduct, it calls toUser without the extra true
	 * argument.
	 */
	public static User loadUserFromBackup(String product)
	{
		if(acbProductName.equals(product))
		{
			if(ServerContext.getAcbUserBackupFile().exists())
				return UserConverter.toUser(BackupSetConverter.read(new File(ServerContext.getAcbUserBackupPath())));
		}
		else if(obmProductName.equals(product))
		{
			if(ServerContext.getObmUserBackupFile().exists())
				return UserConverter.toUser(BackupSetConverter.read(new File(ServerContext.getObmUserBackupPath())));
		}

		return null;
	}

	/**
	 * Only reads: a missing function file gives an empty FunctionSettings, and no file is written.
	 */
	public static void initFunctionConfig()
	{
		if(!ServerContext.getFunctionFile().exists())
			functionConfig = new FunctionSettings();
		else
			functionConfig = new FunctionSettings(ServerContext.getFunctionFile());
	}

	/**
	 * Same save pattern as saveUserGroupXml, applied to the function file and functionConfig.
	 */
	public static void saveFunctionConfig()
	{
		File file = new File(ServerContext.getFunctionFile().getPath() + ".tmp");
		PathUtil pathUtil = ServerContext.getPathUtil();

		if(!pathUtil.exists(ServerContext.getFunctionFile().getPath()))
		{
			String parentPath = LocalFileUtil.getParentPath(ServerContext.getFunctionFile().getPath());

			if(parentPath != null)
				pathUtil.mkdirs(parentPath);
		}

		if(functionConfig == null)
			functionConfig = new FunctionSettings();

		functionConfig.write(file);

		FileUtil.backupFile(ServerContext.getPathUtil(), ServerContext.getFunctionFile());

		pathUtil.rename(file.getPath(), ServerContext.getFunctionFile().getPath());
	}

	/**
	 * When the policy list is missing, the default policy is written, function defaults are
	 * initialized and the list is loaded; a failure writes an empty list instead, and
	 * PolicyUpgrader.upgrade on policy "2" then decides whether to save. When the list exists,
	 * destination settings are migrated, pre-backup-set read-only flags are reset, and
	 * PolicyManager.migratePolicies runs when policy "2" is present, with one save if anything
	 * changed. Without policy "2", the default policy is added and saved.
	 */
	public static void initPolicyListXml()
	{
		if(!ServerContext.getPolicyListFile().exists())
		{
			try
			{
				createDefaultPolicyListXml();
				FunctionSettings.initDefaults();
				policyListXml = new PolicyListSettings(ServerContext.getPolicyListFile());
			}
			catch(Exception e)
			{
				e.printStackTrace();
				ServerContext.getSystemLog().logException("[InitFile.readPolicyListXml]", e, "",
					"", SystemLog.Type.SystemError);

				policyListXml = new PolicyListSettings();
				policyListXml.write(ServerContext.getPolicyListFile());
			}

			if (PolicyUpgrader.upgrade(policyListXml.getPolicy("2")))
			{
				savePolicyListXml();
			}
		}
		else
		{
			policyListXml = new PolicyListSettings(ServerContext.getPolicyListFile());

			boolean isPolicyListXmlChanged = false;

			// The non-short-circuit | evaluates both migrations for every policy, even after an
			// earlier one reported a change, where || would skip them.
			for (Policy policy : policyListXml.getPolicies().getPolicyList())
			{
				// migration of changes for "preemptedValues" and normal "defaultValues"

				isPolicyListXmlChanged = isPolicyListXmlChanged | migrateDestinationSettings(policy.getDefaultValues())
																| migrateDestinationSettings(policy.getPreemptedValues());
			}

			// | is used again, so the reset always runs, whatever the migrations returned.
			isPolicyListXmlChanged = isPolicyListXmlChanged | PolicyManager.resetPreBSetReadOnly(policyListXml);

			if (policyListXml.getPolicy("2") != null)
			{
				isPolicyListXmlChanged = isPolicyListXmlChanged | PolicyManager.migratePolicies();
				if (isPolicyListXmlChanged)
				{
					savePolicyListXml();
				}
			}
			else
			{
				policyListXml.addPolicy(DefaultAdvertisements.getDefaultPolicy(false));
				savePolicyListXml();
			}
		}
	}

	/**
	 * Replaces the first old-style destination settings list key with a new DestinationSettingsList.
	 * @param values
	 * @return true - changes triggered
	 * false - changes have not triggered
	 */
	private static boolean migrateDestinationSettings(DefaultValues values)
	{
		DestinationSettingsList newDestinationSettingsList = null;
		boolean hasChanges = false;

		// Looks for the first subkey whose name is the old class name, spelled with "destinaton";
		// values without such a key are returned unchanged with false.
		for (Iterator iterator = values.getSubKeys().iterator(); iterator.hasNext();)
		{
			Key v6DestinationSettingsListKey = (Key) iterator.next();

			if (!"com.ixdaria.obx.cxp.cpf.policy.values.destinaton.DestinationSettingsList".equals(v6DestinationSettingsListKey.getKeyName()))
			{
				continue;
			}

			newDestinationSettingsList = new DestinationSettingsList();
			// The old key's "enable" value must be a BooleanValue, or this cast throws
			// ClassCastException.
			newDestinationSettingsList.updateValue("enable", ((BooleanValue) v6DestinationSettingsListKey.getValue("enable")).getBoolean());

			for (Key v6DestinationSettingsKey : v6DestinationSettingsListKey.getSubKeys())
			{
				if ("com.ixdaria.obx.cxp.cpf.policy.values.destinaton.DestinationSettings".equals(v6DestinationSettingsKey.getKeyName())) // <destination-settings>
				{
					DestinationSettings newDestinationSettings;
					newDestinationSettings = new com.ixdaria.obx.cxp.obs.DestinationSettings();
					newDestinationSettings.updateValue("concurrency-level", ((IntegerValue) v6DestinationSettingsKey.getValue("concurrency-level")).getInteger());

					for (Key subKey : v6DestinationSettingsKey.getSubKeys())
					{
						newDestinationSettings.addSubKey(subKey);
					}
				}

				// Every child key of the old list, whatever its name, is moved into the new list
				// unchanged.
				newDestinationSettingsList.addSubKey(v6DestinationSettingsKey);
			}

			// Removing through the iterator is what allows dropping an element mid-iteration
			// without a ConcurrentModificationException; break limits the migration to one old key
			// per call.
			iterator.remove();
			break;
		}

		if (newDestinationSettingsList != null)
		{
			// The new list is appended after the remaining subkeys, not at the old key's position.
			values.addSubKey(newDestinationSettingsList);
			hasChanges = true;
		}

		return hasChanges;
	}

	/**
	 * Builds the default policy and migrates its allowed IPs and social-media links before
	 * writing, then replaces the file through .tmp, backup and rename.
	 */
	public static void createDefaultPolicyListXml()
	{
		if(!LocalFileUtil.exists2(ServerContext.getSystemConfigDir()))
		{
			LocalFileUtil.ensureDirectories(ServerContext.getSystemConfigDir());
		}

		File file = new File(ServerContext.getPolicyListFile().getPath() + ".tmp");
		policyListXml = new PolicyListSettings();
		policyListXml.addPolicy(DefaultAdvertisements.getDefaultPolicy(false));
		PolicyManager.migrateAllowedIP(policyListXml.getPolicies());
		PolicyManager.updateSocialMediaLinks(policyListXml.getPolicies());
		policyListXml.write(file);

		FileUtil.backupFile(ServerContext.getPathUtil(), ServerContext.getPolicyListFile());

		ServerContext.getPathUtil().rename(file.getPath(), ServerContext.getPolicyListFile().getPath());
	}

	public static void savePolicyListXml()
	{
		File file = new File(ServerContext.getPolicyListFile().getPath() + ".tmp");
		PathUtil pathUtil = ServerContext.getPathUtil();

		if(!pathUtil.exists(ServerContext.getPolicyListFile().getPath()))
		{
			String parentPath = LocalFileUtil.getParentPath(ServerContext.getPolicyListFile().getPath());

			if(parentPath != null)
				pathUtil.mkdirs(parentPath);
		}

		if(policyListXml == null)
			policyListXml = new PolicyListSettings();

		policyListXml.write(file);

		FileUtil.backupFile(ServerContext.getPathUtil(), ServerContext.getPolicyListFile());

		pathUtil.rename(file.getPath(), ServerContext.getPolicyListFile().getPath());
	}

	/**
	 * Order matters here. Unsafe values are blanked in the raw file before UserListXml parses it,
	 * and invalid IDs are fixed after loading. BackupSetConverter.initialize,
	 * ensureUserGroupPolicy, ConfigInitializer.init and User.migrateV7User run last, on whatever
	 * user list resulted, including the empty one saved after a failed load.
	 */
	public static void initUsersXml()
	{
		if(LocalFileUtil.exists2(UserListXml.usersXmlFile))
		{
			try
			{
				removeUnsafeUserXmlValues();
				usersXml = new UserListXml(UserListXml.usersXmlFile);
				updateInvalidUserIds();
			}
			catch(Exception e)
			{
				e.printStackTrace();
				ServerContext.getSystemLog().logException("[InitFile.readUsersXml] ", e, "", "", SystemLog.Type.SystemError);

				usersXml = new UserListXml();
				usersXml.save();
			}
		}
		else
		{
			usersXml = new UserListXml();
			usersXml.save();
		}

		BackupSetConverter.initialize();

		ensureUserGroupPolicy();

		ConfigInitializer.init();

		User.migrateV7User();
	}

	/**
	 * Replaces invalid user IDs with generated ones and saves the user list if any changed.
	 */
	private static void updateInvalidUserIds()
	{
		if (usersXml == null)
		{
			return;
		}

		boolean needSave = false;

		// Each user whose ID fails User.isUserIDValid for its long login name and owner gets a new
		// ID from User.genID, and the old and new IDs are logged. The list is saved once at the
		// end, and only if at least one ID changed.
		for (User user : usersXml.getUsers())
		{
			String id = user.getID();

			if (User.isUserIDValid(id, user.getLongLoginName(), user.getOwner()))
			{
				continue;
			}

			user.setID(User.genID(user.getLongLoginName()));

			String logStr = "Updated user ID from '" + id + "' to '" + user.getID() + "' for user '" + user.getLongLoginName() + "'";

			ServerContext.getSystemLog().log("[IniFile.updateInvalidUserID] " + logStr, user.getLongLoginName(), "", SystemLog.Type.SystemInfo);

			if (!needSave)
			{
				needSave = true;
			}
		}

		if (needSave)
		{
			usersXml.save();
		}
	}

	/**
	 * Rewrites users.xml line by line. A line containing name="current-file" or
	 * name="last-message" is replaced whole by a Value element with empty data, so any other
	 * markup on that line is dropped. The file is written back as UTF-8 with "\n" line ends;
	 * errors are logged, not thrown.
	 */
	private static void removeUnsafeUserXmlValues()
	{
		BufferedReader br = null;
		try
		{
			StringBuilder sb = new StringBuilder();

			br = new BufferedReader(new InputStreamReader(new FileInputStream(UserListXml.usersXmlFile), "UTF8"));

			String line = br.readLine();
			while (line != null)
			{
				if (line.contains("name=\"current-file\""))
				{
					line = "<Value data=\"\" name=\"current-file\" type=\"string\" />";
				}
				else if (line.contains("name=\"last-message\""))
				{
					line = "<Value data=\"\" name=\"last-message\" type=\"string\" />";
				}

				sb.append(line).append('\n');

				line = br.readLine();
			}

			FileUtils.writeStringToFile(UserListXml.usersXmlFile, sb.toString(), "UTF8");
		}
		catch(Exception e)
		{
			ServerContext.getSystemLog().logException("[InitFile.removeUnsafeValueInUserXml] Failed to remove unsafe characters in the current-file of progress bean for users.xml", e, "", "", SystemLog.Type.SystemError);
		}
		finally
		{
			try
			{
				if (br != null)
				{
					br.close();
				}
			}
			catch(IOException e)
			{
				ServerContext.getSystemLog().logException("[InitFile.removeUnsafeValueInUserXml] Failed to close buffered reader", e, "", "", SystemLog.Type.SystemError);
			}
		}
	}

	/**
	 * Adds group ID "1" to every user whose group list lacks it, and saves once if any user
	 * changed. A null list or a null user collection returns at once.
	 */
	private static void ensureUserGroupPolicy()
	{
		String userGroupID = "1";
		if (usersXml == null || usersXml.getUsers() == null)
		{
			return;
		}
		boolean isRequireSaveToXml = false;
		for (User v7User : usersXml.getUsers())
		{
			boolean containDefaultGroupPolicyID = false;
			for (String policyID : v7User.getGroupPolicySettings().getUserGroupIDList())
			{
				if (userGroupID.equals(policyID))
				{
					containDefaultGroupPolicyID = true;
					break;
				}
			}
			if (!containDefaultGroupPolicyID)
			{
				v7User.getGroupPolicySettings().addUserGroupID(userGroupID);
				isRequireSaveToXml = true;
			}
		}

		if (isRequireSaveToXml)
		{
			usersXml.save();
		}
	}

	/**
	 * Returns the same field as getEditServerConfigForm and getCurrentServerConfigForm.
	 */
	public static EditServerConfigForm getServerConfigForm()
	{
		return serverConfigForm;
	}

	public static EditJobForm getJobForm()
	{
		return jobForm;
	}

	public static LicenseManager2 getLicenseSettings()
	{
		return licenseSettings;
	}

	public static SupportPeriod getSystemSettings()
	{
		return systemSettings;
	}

	public static EditServerConfigForm getEditServerConfigForm()
	{
		return serverConfigForm;
	}

	public static void setServerConfigForm(EditServerConfigForm serverConfigForm)
	{
		InitFile2.serverConfigForm = serverConfigForm;
	}

	public static ComputerInfo getComputerInfo()
	{
		return computerInfo;
	}

	public static void setComputerInfo(ComputerInfo computerInfo)
	{
		InitFile2.computerInfo = computerInfo;
	}

	public static AutoUpdateManager getSystemConfig()
	{
		return systemConfig;
	}

	public static UserGroupSetting getUserGroupConfig()
	{
		return userGroupConfig;
	}

	public static void setUserGroupConfig(UserGroupSetting newUserGroupConfig)
	{
		userGroupConfig = newUserGroupConfig;
	}

	public static FunctionSettings getFunctionConfig()
	{
		return functionConfig;
	}

	public static void setFunctionConfig(FunctionSettings newFunctionConfig)
	{
		functionConfig = newFunctionConfig;
	}

	public static DefaultFunctionAreaSettings getDefaultFunctionArea()
	{
		return defaultFunctionArea;
	}

	public static PolicyListSettings getPolicyListXml()
	{
		return policyListXml;
	}

	public static UserListXml getUsersXml()
	{
		return usersXml;
	}

	/**
	 * @return the pendingTasks
	 */
	public static ArrayList<PendingTask> getPendingTasks()
	{
		return pendingTasks;
	}

	/**
	 * @param pendingTasks the pendingTasks to set
	 */
	public static void setPendingTasks(ArrayList<PendingTask> pendingTasks)
	{
		InitFile2.pendingTasks = pendingTasks;
	}

	public static EditServerConfigForm getCurrentServerConfigForm()
	{
		return serverConfigForm;
	}

	/**
	 * Creates a new DocumentBuilder per call from the shared factory, so callers never share
	 * parser state. The error handler rethrows errors, fatal errors and warnings alike, so even a
	 * warning aborts parsing with a SAXParseException. The caller keeps ownership of the stream
	 * and closes it.
	 */
	public static Document parseXml(InputStream in) throws IOException, ParserConfigurationException, SAXException
	{
		DocumentBuilder db = documentBuilderFactory.newDocumentBuilder();
		db.setErrorHandler(new DefaultHandler()
		{
			public void error(SAXParseException exception) throws SAXException
			{
				throw exception;
			}

			public void fatalError(SAXParseException exception) throws SAXException
			{
				throw exception;
			}

			public void warning(SAXParseException exception) throws SAXException
			{
				throw exception;
			}
		});
		Document doc = db.parse(in);
		return doc;
	}

	/**
	 * Writes an XML declaration and a <config> root, and lets SupportPeriod write its own elements
	 * inside.
	 */
	private static void writeXmlHeaderAndSettings(Writer writer) throws IOException
	{
		writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		writer.write(PlatformCheck.lineSeparator);
		writer.write("<config>");

		systemSettings.writeXml(writer);

		writer.write("</config>");
	}

	/**
	 * Formats one attribute with a leading space. A null key gives "", and a null value gives an
	 * empty quoted value, so ("role", null) returns ` role=""`. Values go through
	 * StringUtil.escapeXML; keys are written as they are.
	 */
	public static String xmlAttribute(Object key, Object value)
	{
		if(key == null) return "";
		StringBuffer sb = new StringBuffer(100);
		sb.append(" ").append(key.toString()).append("=\"");
		if(value != null) sb.append(StringUtil.escapeXML(value.toString()));
		sb.append("\"");
		return sb.toString();
	}

	protected static File getParamsPropsFile()
	{
		return paramsPropsFile;
	}

	// system users
	@SneakyThrows
	public static void saveSystemUsers(Collection users)
	{
		// @SneakyThrows lets IOExceptions from writing escape without a throws clause. The users
		// are written to ".tmp", the current file is backed up, and the temp file is renamed into
		// place.
		PathUtil pathUtil = ServerContext.getPathUtil();

		// check parent path exist, otherwise create it
		if(!pathUtil.exists(ServerContext.getSystemUserFile().getPath()))
		{
			String parentPath = LocalFileUtil.getParentPath(ServerContext.getSystemUserFile().getPath());
			if(parentPath != null)
				pathUtil.mkdirs(parentPath);
		}

		File systemUsersFileTmp = new File(ServerContext.getSystemUserFile().getPath() + ".tmp");
		OutputStream os = pathUtil.getOutputStream(systemUsersFileTmp.getPath(), true);

		try
		{
			Writer writer = null;
			try
			{
				writer = new BufferedWriter(new OutputStreamWriter(os, "UTF8"));
				writeSystemUsers(writer, users);
			}
			finally
			{
				if(writer != null)
					writer.close();
			}
		}
		finally
		{
			os.close();
		}

		FileUtil.backupFile(ServerContext.getPathUtil(), ServerContext.getSystemUserFile());
		pathUtil.rename(systemUsersFileTmp.getPath(), ServerContext.getSystemUserFile().getPath());
	}

	/**
	 * Writes every SystemUser as a <user> element with a fixed attribute order, and hashed-pwd is
	 * always "Y". A user with no sub users, SMTP servers or report senders, and with customization
	 * disabled, becomes a self-closing element. Otherwise child elements follow, and sub users are
	 * written for every role except "non_admin".
	 */
	private static void writeSystemUsers(Writer writer, Collection users) throws IOException
	{
		final String HASHED_PWD = "Y";
		writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		writer.write(PlatformCheck.lineSeparator);
		writer.write("<system-users>");
		writer.write(PlatformCheck.lineSeparator);

		for(Iterator it = users.iterator(); it.hasNext();)
		{
			SystemUser user = (SystemUser) it.next();

			writer.write("<user");
			writer.write(xmlAttribute("name", user.getName()));
			writer.write(xmlAttribute("password", user.getPassword()));
			writer.write(xmlAttribute("role", user.getRole()));
			writer.write(xmlAttribute("hashed-pwd", HASHED_PWD));
			writer.write(xmlAttribute("contact-name", user.getContactName()));
			writer.write(xmlAttribute("contact-email", user.getContactEmail()));
			writer.write(xmlAttribute("host-name", user.getHostName()));
			writer.write(xmlAttribute("uid", user.getUid()));
			writer.write(xmlAttribute("enable-smtp-setting", user.isEnableSmtpSetting() ? "Y" : "N"));

			if(user.getSubUsers().isEmpty() && user.getSmtpServers().isEmpty() && user.getReportSenders().isEmpty() && !user.getInterfaceCustomization().isEnabled())
			{
				writer.write("/>");
			}
			else
			{
				writer.write(">");

				if(!"non_admin".equals(user.getRole()))
				{
					writer.write(PlatformCheck.lineSeparator);
					for(Iterator it2 = user.getSubUsers().iterator(); it2.hasNext();)
					{
						String subUserName = it2.next().toString();
						writer.write("<subUser");
						writer.write(xmlAttribute("name", subUserName));
						writer.write("/>");
						writer.write(PlatformCheck.lineSeparator);
					}
				}

				for(Iterator<SmtpServer> it2 = user.getSmtpServers().iterator(); it2.hasNext();)
				{
					SmtpServer smtpServer = it2.next();
					writer.write("<smtp-server");
					writer.write(xmlAttribute("host-name", smtpServer.getHostName()));
					writer.write(xmlAttribute("login-name", smtpServer.getAuthUser()));
					writer.write(xmlAttribute("password", smtpServer.getAuthPwd()));
					writer.write("/>");
					writer.write(PlatformCheck.lineSeparator);
				}

				for(Iterator<ReportSender> it2 = user.getReportSenders().iterator(); it2.hasNext();)
				{
					ReportSender reportSender = it2.next();
					writer.write("<report-sender");
					writer.write(xmlAttribute("name", reportSender.getName()));
					writer.write(xmlAttribute("email", reportSender.getAddress()));
					writer.write(xmlAttribute("obm", reportSender.isObm() ? "Y" : "N"));
					writer.write(xmlAttribute("acb", reportSender.isAcb() ? "Y" : "N"));
					writer.write("/>");
					writer.write(PlatformCheck.lineSeparator);
				}

				// Inside an open <user> element, the interface-customization child is always
				// written, with enable set to Y or N.
				InterfaceCustomization interfaceCustomization = user.getInterfaceCustomization();
				writer.write("<interface-customization");
				writer.write(xmlAttribute("enable", interfaceCustomization.isEnabled() ? "Y" : "N"));
				writer.write("/>");
				writer.write(PlatformCheck.lineSeparator);

				writer.write("</user>");
			}
			writer.write(PlatformCheck.lineSeparator);
		}

		writer.write("</system-users>");
	}

	/**
	 * Resolution order: the system property first, then "hh:mm:ss a" when the server form's time
	 * format is "12", else "HH:mm:ss". A NullPointerException, for example when
	 * getServerConfigForm returns null, is caught and the method returns "".
	 */
	public static String getTimeMaskWithSecond()
	{
		String ret = "";
		try
		{
			if (System.getProperty("com.ixdaria.obs.core.TimeMaskWithSecond") != null)
				ret = System.getProperty("com.ixdaria.obs.core.TimeMaskWithSecond");
			else if ("12".equals(ServerContext.getServerConfigForm().getTimeFormat()))
				ret = "hh:mm:ss a";
			else
				ret = "HH:mm:ss";
		}
		catch (NullPointerException npe)
		{
			// do nothing
		}
		return ret;
	}

	/**
	 * Same resolution as getTimeMaskWithSecond without seconds: the property, then "hh:mm a" for
	 * the "12" format, else "HH:mm", and "" after a NullPointerException.
	 */
	public static String getTimeMaskWithoutSecond()
	{
		String ret = "";
		try
		{
			if (System.getProperty("com.ixdaria.obs.core.TimeMaskWithoutSecond") != null)
				ret = System.getProperty("com.ixdaria.obs.core.TimeMaskWithoutSecond");
			else if ("12".equals(ServerContext.getServerConfigForm().getTimeFormat()))
			{
				ret = "hh:mm a";
			}
			else
				ret = "HH:mm";
		}
		catch (NullPointerException npe)
		{
			// do nothing
		}
		return ret;
	}

	/**
	 * The system property wins; otherwise the form's date format is returned, which may itself be
	 * null; a NullPointerException yields "".
	 */
	public static String getDateMask()
	{
		String ret = "";
		try
		{
			if (System.getProperty("com.ixdaria.obs.core.DateMask") != null)
				ret = System.getProperty("com.ixdaria.obs.core.DateMask");
			else
				ret = ServerContext.getServerConfigForm().getDateFormat();
		}
		catch (NullPointerException npe)
		{
			// do nothing
		}
		return ret;
	}

	/**
	 * Logs only when the delete succeeds; a failed delete leaves the file in place without any
	 * message.
	 */
	public static void removeMergeQueueFile()
	{
		if (ServerContext.getMergeQueueFile().exists())
		{
			if (ServerContext.getMergeQueueFile().delete())
			{
				ServerContext.getSystemLog().log("Removed file mergeQueue.xml", "", "", SystemLog.Type.RoutineJobInfo);
			}
		}
	}

	/**
	 * Same two branches as saveSystemXml, applied to dedup.xml and configWriterSource: temp file,
	 * backup and rename when the file exists, and a direct write in the default charset when it
	 * does not.
	 */
	@SneakyThrows
	public static void saveDedupXml()
	{
		if(dedupXmlFile.exists())
		{
			PathUtil pathUtil = ServerContext.getPathUtil();

			// check parent path exist, otherwise create it
			if(!pathUtil.exists(dedupXmlFile.getPath()))
			{
				String parentPath = LocalFileUtil.getParentPath(dedupXmlFile.getPath());

				if(parentPath != null)
					pathUtil.mkdirs(parentPath);
			}

			File dedupXmlFileTmp = new File(dedupXmlFile.getPath() + ".tmp");
			OutputStream os = pathUtil.getOutputStream(dedupXmlFileTmp.getPath(), false);
			Writer writer = new BufferedWriter(new OutputStreamWriter(os, "UTF8"));

			try
			{
				writeDedupXml(writer);
			}
			finally
			{
				writer.close();
			}

			FileUtil.backupFile(ServerContext.getPathUtil(), dedupXmlFile);

			pathUtil.rename(dedupXmlFileTmp.getPath(), dedupXmlFile.getPath());
		}
		else
		{
			Writer writer = new OutputStreamWriter(new FileOutputStream(dedupXmlFile));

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

	/**
	 * Wraps the DedupSettings XML in an XML declaration and a <config> root.
	 */
	private static void writeDedupXml(Writer writer) throws IOException
	{
		writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		writer.write(PlatformCheck.lineSeparator);
		writer.write("<config>");
		configWriterSource.writeXml(writer);
		writer.write("</config>");
	}

	/**
	 * Save system properties to the supplied file.
	 * @param file
	 */
	public static void saveSystemProperties(String file)
	{
		// Stores every current system property, including those loaded from the option files, in
		// Properties format with an empty comment header; failures are only printed.
		OutputStream os = null;

		try
		{
			os = new FileOutputStream(file);

			System.getProperties().store(os, "");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (os != null) os.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs after all field initializers above, so confDir is already resolved when the option
	 * files are looked up. The mask fields are read after the option files load, so masks those
	 * files place in the system properties are seen. catalina.base and tc.obs.conf.path were read
	 * earlier and cannot come from those files.
	 */
	static
	{
		// Load option files
		loadOptionFiles();

		// Removes any registered "BC" provider first, so the new instance is the only one.
		// insertProviderAt with 2 puts it second in preference order, while addProvider appends it
		// last.
		if (Security.getProvider("BC") != null)
		{
			Security.removeProvider("BC");
		}

		if (EnvironmentFlags.IS_JVM_14)
		{
			Security.insertProviderAt(new BouncyCastleProvider(), 2); // for jdk 1.4
		}
		else
		{
			Security.addProvider(new BouncyCastleProvider()); // after jdk 1.5
		}

		dateMask = System.getProperty("com.ixdaria.obs.core.DateMask");
		timeMaskWithoutSecond = System.getProperty("com.ixdaria.obs.core.TimeMaskWithoutSecond");
		timeMaskWithSecond = System.getProperty("com.ixdaria.obs.core.TimeMaskWithSecond");

		// Initialize pending tasks lists
		pendingTasks = new ArrayList<PendingTask>();
		pendingTasksBackup = new ArrayList<PendingTask>();

		documentBuilderFactory = DocumentBuilderFactory.newInstance();
		documentBuilderFactory.setValidating(false);
		documentBuilderFactory.setIgnoringComments(true);
		documentBuilderFactory.setIgnoringElementContentWhitespace(true);
		// do not resolve external entities or DTDs
		try
		{
			// These features stop the parser from fetching external entities and DTDs. If a parser
			// rejects a feature name, the ParserConfigurationException is printed and the
			// remaining features in this block stay unset.
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (ParserConfigurationException pce)
		{
			pce.printStackTrace();
		}
		documentBuilderFactory.setExpandEntityReferences(false);

		// Holders are created empty here, and loadObsXml and loadSystemXml fill them in place.
		loginConfigSource = new ServerSettings();
		linkOptionSource = new LinkOptionSettings();
		licenseSettings = new LicenseManager2();
		systemSettings = new SupportPeriod();
		trialQuotaSource = new TrialSettings();
		systemConfig = new AutoUpdateManager();
		configWriterSource = new DedupSettings();
	}

	/**
	 * Loads afc.opt and then cbs.opt from confDir into the live system properties, each only if it
	 * exists.
	 */
	private static void loadOptionFiles()
	{
		Properties props = System.getProperties();

		File afcOpt = new File(confDir, "afc.opt");
		if (afcOpt.exists())
			PropertiesUtil.loadProperties(props, afcOpt);

		File cbsOpt = new File(confDir, "cbs.opt");
		if (cbsOpt.exists())
			PropertiesUtil.loadProperties(props, cbsOpt);
	}
}
