package com.ixdaria.cbs;

import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.ClassBeanFactory;
import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin$BandwidthControlSettings;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$S3Bean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditUtilityBean;
import com.ixdaria.cbs.system.config.languages.EditLanguage;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InitFile2 implements IConstant
{
	// files
	public final static File cbsJsonFile = new File(ServerConfig.confDir, "cbs.json");

	public final static File cbsConfFile = new File(ServerConfig.confDir, "cbs-conf.json");

	public final static File cbsUtilFile = new File(ServerConfig.confDir, "cbs-util.json");

	public final static File systemAccountsFile = new File(ServerConfig.confDir, "system-accounts.xml");

	public final static File brandingDir = new File(ServerConfig.confDir, "Branding");

	// directories and files in Cloud Backup Server installation directory
	public final static File webappsDir = new File(ServerConfig.baseDir, "webapps");

	public final static File buildDir = new File(ServerConfig.baseDir, "build");

	public final static File engineFrameworkDir = new File(buildDir, "engine-framework");

	public final static File cbsImagesDir = new File(webappsDir, "cbs" + File.separator + "images");

	public final static File iconsDir = new File(ServerConfig.baseDir, "icons");

	public final static File termsOfUseDir = new File(ServerConfig.baseDir, "termsofuse");

	public final static File cbsIncludeDir = new File(webappsDir, "cbs" + File.separator + "include");

	public final static File cbsHelpDir = new File(webappsDir, "cbs" + File.separator + "help");

	public final static File obsReportDir = new File(webappsDir, "obs" + File.separator + "jsp" + File.separator + "report");

	public final static File certDir = new File(ServerConfig.confDir, "cert");

	public final static File cbssvcIniFile = new File(ServerConfig.confDir, "cbssvc.ini");

	public final static File webXmlFile = new File(webappsDir, "cbs" + File.separator + "WEB-INF" + File.separator + "web.xml");

	// custom JSON defined information file, e.g. SSL certificates
	public final static File cbsCustomJsonFile = new File(ServerConfig.confDir, FileType.CBS_CUSTOM_JSON.getName());

	// the CBS database (SQLite) that CbsConfig opens; the file name is written for this build (no file gives it)
	public final static File cbsDbFile = new File(ServerConfig.confDir, "cbs.db");

	// /////////////////////////////////////////////////////////
	// config data
	// /////////////////////////////////////////////////////////

	private static EditConfigBean config = null;

	// /////////////////////////////////////////////////////////
	// utility data
	// /////////////////////////////////////////////////////////

	private static EditUtilityBean utility = null;

	public static void initialize()
	{
		// A loaded config marks the server as initialized, so repeat calls do nothing.
		if (getConfig() != null)
		{
			// already initialized
			return;
		}

		// load config
		if (!cbsJsonFile.exists() && cbsConfFile.exists())
		{
			// Legacy layout: only cbs-conf.json exists, so its settings are merged with
			// cbs-util.json, the utility values are moved into the config, and the utility is
			// dropped.
			loadConfigFile(false);
			loadUtility();
			applySnmpDefaults();
			copyUtilityToConfig();
			clearUtility();
		}
		else
		{
			loadConfigFile(true);
		}

		// Brandings are loaded before setCustomProperties() so the tabs bean gets the loaded
		// manager and not null.
		loadBrandings();
		EditTabsBean.setCustomProperties(brandings);

		// Runs after the config is loaded because it reads and overwrites the memory fields of the
		// config.
		loadServerMemory();

		loadCustomJson();
	}

	public static EditConfigBean getConfig()
	{
		return config;
	}

	public static void loadConfigFile(boolean json)
	{
		if (json)
		{
			readConfig(cbsJsonFile);
		}
		else
		{
			readConfig(cbsConfFile);
		}
	}

	public static void readConfig(File cbsFile)
	{
		try
		{
			// With no file and no config yet, defaults are built with one default admin; with no
			// file but an existing config, reading goes ahead and the read failure is caught
			// below.
			if (!cbsFile.exists() && config == null)
			{
				// default config
				config = new EditConfigBean();

				// default admin
				Collection<Admin> col = new ArrayList<Admin>();
				col.add(AccountManager.createDefaultAdmin());
				accounts = new AccountManager(col);

				ensureAllowedIps();

				config.setDefaultLang();

				return;
			}

			String cbsStr = CbsFileUtil.readFileToString(cbsFile);

			// An empty file leaves config and accounts as they were.
			if (cbsStr.length() > 0)
			{
				JSONObject json = new JSONObject(cbsStr);

				// initialize config

				if (config == null)
				{
					config = new EditConfigBean();
				}

				Util.convertJSONToForm(json, config);

				// Resolve a relative system home path against the installation directory
				String cbsSystemHomePath = config.getSystemHome();

				File confParentFolder = cbsFile.getParentFile();

				// An empty system home becomes "system" beside the conf folder's parent, e.g.
				// base/conf/cbs.json gives base/system.
				if (cbsSystemHomePath == null || "".equals(cbsSystemHomePath))
				{
					cbsSystemHomePath = PlatformFileUtil.normalizePath(new File(confParentFolder.getParentFile(), "system").getAbsolutePath());
				}
				else
				{
					if (CbsConstants.isWindows)
					{
						// On Windows a path is absolute when it starts with "\\" (UNC) or has a
						// drive letter at index 1, e.g. "C:\data"; any other path is resolved
						// against the installation directory.
						if (!cbsSystemHomePath.startsWith("\\\\") && cbsSystemHomePath.charAt(1) != ':')
						{
							// Normalize the path to absolute path
							cbsSystemHomePath = PlatformFileUtil.normalizePath(new File(confParentFolder.getParentFile(), cbsSystemHomePath).getAbsolutePath());
						}
					}
					else
					{
						if (!cbsSystemHomePath.startsWith("/"))
						{
							// Normalize the path to absolute path
							cbsSystemHomePath = PlatformFileUtil.normalizePath(new File(confParentFolder.getParentFile(), cbsSystemHomePath).getAbsolutePath());
						}
					}
				}

				String hotFixedSystemPath = PlatformFileUtil.normalizePath(cbsSystemHomePath);

				// UNC paths are left as they are; other Windows paths are made canonical, and if
				// that fails the normalized path is kept.
				if (CbsConstants.isWindows && !hotFixedSystemPath.startsWith("\\\\"))
				{
					try
					{
						File systemHomeConfigValuePath = new File(hotFixedSystemPath);

						// Normalize the path to absolute path
						hotFixedSystemPath = systemHomeConfigValuePath.getCanonicalPath();
					}
					catch (Exception e1)
					{
						e1.printStackTrace();
					}
				}

				config.setSystemHome(hotFixedSystemPath);

				// initialize admin accounts
				Collection<Admin> col = new ArrayList<Admin>();
				if (json.has("AdminList"))
				{
					JSONArray a = json.getJSONArray("AdminList");
					for (int i = 0; i < a.length(); i++)
					{
						JSONObject o = a.getJSONObject(i);
						// An admin with no ID gets its list index as its ID, e.g. the third entry
						// gets "2".
						String id = o.has("ID") ? o.get("ID").toString() : Integer.toString(i);
						String ownerId = o.has("Owner") ? o.get("Owner").toString() : "";

						Collection<String> delegate = new ArrayList<String>();
						if (o.has("Delegate"))
						{
							JSONArray b = o.getJSONArray("Delegate");
							for (int j = 0; j < b.length(); j++)
							{
								delegate.add(b.getString(j));
							}
						}

						String hostname = o.has("Hostname") ? o.get("Hostname").toString() : "";
						String license = o.has("Connector") ? o.get("Connector").toString() : "";

						EditServerConfigForm freeTrialForm = new EditServerConfigForm();

						// load data from json
						if (o.has("FreeTrial"))
						{
							JSONObject tmp = o.getJSONObject("FreeTrial");
							Util.convertJSONToForm(tmp, freeTrialForm);
						}
						else
						{
							// With no FreeTrial entry, the server's default free trial form is
							// copied so admins never share one instance.
							// The server's default free trial settings are those of its own settings form (obs.core.InitFile2's).
							if (com.ixdaria.obs.core.InitFile2.getServerConfigForm() != null)
							{
								freeTrialForm = (EditServerConfigForm)Util.copy(com.ixdaria.obs.core.InitFile2.getServerConfigForm());
							}
						}

						Admin$BandwidthControlSettings b = new Admin$BandwidthControlSettings();
						if (o.has("BandwidthControlSettings"))
						{
							JSONObject bc = o.getJSONObject("BandwidthControlSettings");
							Util.convertJSONToForm(bc, b);
						}

						// Name, Pwd and Type are required; a missing key or an unknown type
						// throws, and the catch at the end stops the whole load, leaving accounts
						// unset.
						Admin admin = new Admin(id, o.getString("Name"), o.getString("Pwd"), Enum.valueOf(Admin$Type.class, o.getString("Type")), ownerId, hostname, license, freeTrialForm, new ArrayList<String>(delegate)); admin.setBandwidthControlSettings(b);

						if (o.has("ObmQuota"))
						{
							admin.setObmQuota(o.getLong("ObmQuota"));
						}

						// The secondary OBM quota is read from the same "ObmQuota" key as the
						// primary quota.
						if (o.has("ObmQuota"))
						{
							admin.setSecondaryObmQuota(o.getLong("ObmQuota"));
						}

						if (o.has("MsMailQuota"))
						{
							admin.setMsMailQuota(o.getLong("MsMailQuota"));
						}

						if (o.has("MsVMQuota"))
						{
							admin.setMsVMQuota(o.getLong("MsVMQuota"));
						}

						if (o.has("VMWareQuota"))
						{
							admin.setVMWareQuota(o.getLong("VMWareQuota"));
						}

						if (o.has("JVMQuota"))
						{
							admin.setJVMQuota(o.getLong("JVMQuota"));
						}

						if (o.has("MobileQuota"))
						{
							admin.setMobileQuota(o.getLong("MobileQuota"));
						}

						col.add(admin);
					}
				}
				else
				{
					// default admin
					col.add(AccountManager.createDefaultAdmin());
				}
				accounts = new AccountManager(col);

				// Built-in languages are removed before setDefaultLang() runs on the list.
				removeBuiltinLanguages();

				config.setDefaultLang();

				ensureAllowedIps();

				migrateS3Locations();
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	public static void saveConfig()
	{
		writeConfig(cbsJsonFile);
	}

	public static void writeConfig(File cbsFile)
	{
		try
		{
			JSONObject cbs = Util.getJSONReqParam(config, null, true);

			// write admin account
			JSONArray admin_list = new JSONArray();
			Collection<Admin> col = accounts.getAdmins();

			for (Admin admin : col)
			{
				JSONObject o = new JSONObject();
				o.put("ID", admin.getId());
				o.put("Name", admin.getName());
				o.put("Pwd", admin.getPassword());
				o.put("Type", admin.getType().name());
				o.put("Owner", admin.getOwner());

				if (admin.hasDelegates())
				{
					// array of delegates
					Collection<String> delegate = admin.getDelegates();

					JSONArray a = new JSONArray();
					for (String aDelegate : delegate)
					{
						a.put(aDelegate);
					}

					o.put("Delegate", a);
				}

				// Hostname and Connector are saved only for resellers; reading defaults them to ""
				// for everyone else.
				if (Admin$Type.RESELLER == admin.getType())
				{
					o.put("Hostname", admin.getHostname());
					o.put("Connector", admin.getConnector());
				}

				// save free trial
				if (admin.getFreeTrial() != null)
				{
					o.put("FreeTrial", Util.getJSONReqParam(admin.getFreeTrial(), admin));
				}

				// OBM Quota
				o.put("ObmQuota", admin.getObmQuota());

				// This put overwrites the value written just above, so "ObmQuota" holds the
				// secondary quota in the saved file.
				o.put("ObmQuota", admin.getSecondaryObmQuota());

				// Mail Quota
				o.put("MsMailQuota", admin.getMsMailQuota());

				// VM Quota
				o.put("MsVMQuota", admin.getMsVMQuota());

				// VMW Quota
				o.put("VMWareQuota", admin.getVMWareQuota());

				// JVM Quota
				o.put("JVMQuota", admin.getJVMQuota());

				// Mobile Quota
				o.put("MobileQuota", admin.getMobileQuota());

				// Bandwidth Control
				if (admin.getBandwidthControlSettings() != null)
				{
					o.put("BandwidthControlSettings", Util.getJSONReqParam(admin.getBandwidthControlSettings(), admin));
				}

				admin_list.put(o);
			}

			cbs.put("AdminList", admin_list);

			// Without a shared file writer, the file is written directly.
			if (ServerContext.getLfsManager() == null) // getFileWriter -> built getLfsManager (the server's logged file storage, null when not open)
			{
				CbsFileUtil.writeJsonFile(cbs, cbsFile);
			}
			else
			{
				CbsFileUtil.writeJsonFileVia(ServerContext.getLfsManager(), cbs, cbsFile);
			}
		}
		catch (JSONException jex)
		{
		}
	}

	private static void loadUtility()
	{
		try
		{
			// With no utility file and no utility yet, defaults are used; a malformed file leaves
			// the utility as it was.
			if (!cbsUtilFile.exists() && utility == null)
			{
				// default utility
				utility = new EditUtilityBean();
			}
			else
			{
				String cbsStr = CbsFileUtil.readFileToString(cbsUtilFile);

				if (cbsStr.length() > 0)
				{
					try
					{
						JSONObject json = new JSONObject(cbsStr);

						// initialize utility

						if (utility == null)
						{
							utility = new EditUtilityBean();
						}

						Util.convertJSONToForm(json, utility);
					}
					catch (JSONException jex)
					{
					}
				}
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	/**
	 * Loads nothing (this build's own form): ReportManager reads each report template file when it
	 * makes a report, and nothing reads a preloaded template list.
	 */
	public static void loadReportTemplateList()
	{
	}

	/** Loads nothing (this build's own form): nothing reads a preloaded report style sheet. */
	public static void loadReportCss()
	{
	}

	// /////////////////////////////////////////////////////////
	// platform code
	// /////////////////////////////////////////////////////////

	private static int platformCode = -1;

	public static int getPlatformCode()
	{
		// -1 means not yet detected; detection runs once, and every platform but FreeBSD gets 0.
		if (platformCode == -1)
		{
			// initialize
			if (Platform.IS_FREEBSD)
			{
				platformCode = new com.ixdaria.cbs.system.system.PlatformCodeDetector().detect();
			}
			else
			{
				// default value
				platformCode = 0;
			}
		}

		return platformCode;
	}

	// /////////////////////////////////////////////////////////

	private static boolean ready = false;

	public static boolean isReady()
	{
		return ready;
	}

	public static void setReady(boolean ready)
	{
		InitFile2.ready = ready;
	}

	// /////////////////////////////////////////////////////////

	protected static AccountManager accounts;

	protected static BrandingManager brandings;

	/** The branding manager loadBrandings made (null before the settings are loaded). */
	public static BrandingManager getBrandingManager()
	{
		return brandings;
	}

	private static void loadBrandings()
	{
		try
		{
			// With no branding folder or an unreadable one, an empty manager is set so
			// getBrandings() is not null.
			if (!PlatformFileUtil.exists3(brandingDir))
			{
				brandings = new BrandingManager();
				return;
			}

			File[] files = brandingDir.listFiles();
			if (files == null)
			{
				brandings = new BrandingManager();
				return;
			}

			Collection<BrandingSettings> colSettings = new ArrayList<BrandingSettings>();
			for (File brandingFile : files)
			{
				String file_name = PlatformFileUtil.getLastPathComponent(brandingFile.getAbsolutePath());
				// Only .json files are read; files that are empty or do not parse to
				// BrandingSettings are skipped.
				if (!file_name.endsWith(".json"))
				{
					continue;
				}

				String brandingSettingsStr = CbsFileUtil.readFileToString(brandingFile);

				if (brandingSettingsStr != null && !"".equals(brandingSettingsStr))
				{
					ClassBeanFactory f = new ClassBeanFactory();
					Key key = f.fromJson(new BrandingSettings(), brandingSettingsStr);

					// Initialize settings
					if (key instanceof BrandingSettings)
					{
						colSettings.add((BrandingSettings)key);
					}
				}
			}

			brandings = new BrandingManager(); // v10: the manager syncs these same JSON files (CbsConfig.brandingJsonDir = brandingDir) into the CBS database per branding id
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The branding settings in one branding's local JSON file (BrandingManager.getBrandingJsonFile),
	 * parsed as loadBrandings parses them; null when the file is missing, empty or not a
	 * BrandingSettings.
	 */
	public static BrandingSettings readBrandingJson(String brandingId)
	{
		File brandingFile = BrandingManager.getBrandingJsonFile(brandingId);
		if (brandingFile == null || !PlatformFileUtil.exists3(brandingFile))
		{
			return null;
		}

		try
		{
			String brandingSettingsStr = CbsFileUtil.readFileToString(brandingFile);
			if (brandingSettingsStr == null || "".equals(brandingSettingsStr))
			{
				return null;
			}

			Key key = new ClassBeanFactory().fromJson(new BrandingSettings(), brandingSettingsStr);
			return key instanceof BrandingSettings ? (BrandingSettings)key : null;
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public static void saveBranding(String brandingName)
	{
		if (brandingName == null)
		{
			return;
		}

		if (brandings == null)
		{
			return;
		}

		try
		{
			// 0. Get setting to save
			BrandingSettings setting = brandings.findBrandingSettings(brandingName);
			if (setting == null)
			{
				return;
			}

			// 1. check branding directory
			if (!PlatformFileUtil.exists3(brandingDir))
			{
				// The branding folder is created on first save.
				PlatformFileUtil.mkdirs(brandingDir);
			}

			// 2. save setting
			File brandingFile = BrandingManager.brandingFile(brandingName);

			ClassBeanFactory factory = new ClassBeanFactory();
			JSONObject settingsObj = factory.toJson(setting);
			CbsFileUtil.writeJsonFileVia(ServerContext.getLfsManager(), settingsObj, brandingFile);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	// disable SNMP when it is enabled without any trap type selected
	private static void applySnmpDefaults()
	{
		// SNMP is turned off when it is on but no trap type is chosen, since it would send
		// nothing.
		if (config.getEnableSnmp())
		{
			if (!config.getSnmpTrapInfo() && !config.getSnmpTrapWarn() && !config.getSnmpTrapErr())
			{
				config.setEnableSnmp(false);
			}
		}
	}

	// copy the values of the deprecated CBS utility to the configuration object
	private static void copyUtilityToConfig()
	{
		config.setRebrand(utility.isRebrand());

		config.setSoftwareUpdateUsername(utility.getSoftwareUpdateUsername());

		config.setSoftwareUpdateHashedPwd(utility.getSoftwareUpdateHashedPwd());

		config.setEnableConfigRecovery(utility.getEnableConfigRecovery());
		config.setConfigRecoveryPath(utility.getConfigRecoveryPath());
		config.setConfigRecoveryMode(utility.getConfigRecoveryMode());
		config.setArchivalDates(utility.getArchivalDates());
		config.setRecoveryDate(utility.getRecoveryDate());

		config.setAutoSaveUseProxy(utility.getAutoSaveUseProxy());

		config.setDebugOptions(utility.getDebugOptionsCol());

		config.setDebugTable(utility.getDebugTable());
	}

	// remove the built-in languages from the ordered language list
	private static void removeBuiltinLanguages()
	{
		if (config == null)
		{
			return;
		}

		Collection<String> langOrderedListCol = config.getLangOrderedListCol();

		Iterator<String> it = langOrderedListCol.iterator();

		while (it.hasNext())
		{
			String lang = it.next();
			if (Arrays.asList(EditLanguage.BUILTIN_LANGUAGES).contains(lang))
			{
				it.remove();
			}
		}
	}

	private static void clearUtility()
	{
		utility = null;
	}

	// load cbssvc.ini and get Xms, Xmx, Xss and Xrs values from here
	public static void loadServerMemory()
	{
		// Check whether cbssvc.ini file exists
		if (!cbssvcIniFile.exists())
		{
			IOException ioe = new IOException("[InitFile.readCbssvcIni] File Not Found!");

			if (CbsServer.getSettings() != null)
			{
				CbsServer.getSettings().logErrorWithType("", ioe, SystemLog.Type.SystemError);
			}
			else if (ServerContext.getSystemLog() != null)
			{
				ServerContext.getSystemLog().logError("", ioe, "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemError);
			}

			// use the default values when cbssvc.ini file cannot be found
			CbsServer.getConfig().setXrs(true);
			CbsServer.getConfig().setXms("128"); // 128 MB
			CbsServer.getConfig().setXmx("1024"); // 1 GB
			CbsServer.getConfig().setXss("96"); // 96 KB
			return;
		}

		try
		{
			// set correct memory value
			Collection<String> allCbssvcLines = CbssvcIniEditor.readCbssvcIniLines();
			Map<String, Object> configAllSettings = new LinkedHashMap<String, Object>();
			Map<String, Object> configBooleanSetting = new LinkedHashMap<String, Object>();

			configAllSettings.put("-Xms", CbsServer.getConfig().getXms());
			configAllSettings.put("-Xmx", CbsServer.getConfig().getXmx());
			configAllSettings.put("-Xss", CbsServer.getConfig().getXss());
			configBooleanSetting.put("-Xrs", CbsServer.getConfig().isXrs());

			// Loop through the Map<Boolean Config> to see whether the keyword available
			for (Map.Entry<String, Object> obj1 : configBooleanSetting.entrySet())
			{
				// -Xrs counts only as a whole line equal to "-Xrs"; a line with extra text does
				// not match.
				if (allCbssvcLines.contains(obj1.getKey()))
				{
					// True, checkbox is selected
					CbsServer.getConfig().setXrs(true);
				}
				else
				{
					// False, checkbox is not selected
					CbsServer.getConfig().setXrs(false);
				}
			}

			// Loop through the Map<String Config> to see whether the keyword available in the file
			for (Map.Entry<String, Object> obj : configAllSettings.entrySet())
			{
				// The first line with each prefix wins; the break skips later lines for that key.
				for (String line : allCbssvcLines)
				{
					if (line == null)
					{
						continue;
					}

					if (line.startsWith(obj.getKey()))
					{
						String valueWithMemoryUnit = line.replaceAll(obj.getKey(), ""); // E.g. 500m

						// "-Xmx1g" leaves "1g", giving value 1 and unit "g"; a line with no digits
						// makes parseLong throw, which stops the remaining keys.
						long value = Long.parseLong(valueWithMemoryUnit.replaceAll("\\D+", "")); // Remove all non-digit character, e.g 500m -> 500

						String unit = valueWithMemoryUnit.replaceAll("[0-9]", ""); // Remove all digit character, e.g. 500m -> m

						if (obj.getKey().equals("-Xms"))
						{
							// Always convert unit to "m" for Xms config, e.g. 1g -> 1024
							CbsServer.getConfig().setXms(Long.toString(CbssvcIniEditor.convertMemoryUnit(value, unit, "m")));
							break;
						}
						else if (obj.getKey().equals("-Xmx"))
						{
							// Always convert unit to "m" for Xmx config, e.g. 1g -> 1024
							CbsServer.getConfig().setXmx(Long.toString(CbssvcIniEditor.convertMemoryUnit(value, unit, "m")));
							break;
						}
						else if (obj.getKey().equals("-Xss"))
						{
							// Always convert unit to "k" for Xss config, e.g. 1m -> 1024
							CbsServer.getConfig().setXss(Long.toString(CbssvcIniEditor.convertMemoryUnit(value, unit, "k")));
							break;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// ensure that there is an HTTP-ACL object, i.e. Allowed IP 0.0.0.0 to 255.255.255.255, in the config object
	private static void ensureAllowedIps()
	{
		if (config.getAllowedIPOnServerOptionsCol() == null)
		{
			config.setAllowedIPOnServerOptions(new ArrayList<EditConfigBean.AllowedIPOnServerBean>());
		}

		// An empty allow list gets one range covering all IPv4 addresses.
		if (config.getAllowedIPOnServerOptionsCol().size() == 0)
		{
			config.getAllowedIPOnServerOptionsCol().add(new EditConfigBean.AllowedIPOnServerBean("0.0.0.0", "255.255.255.255"));
			System.out.println("[InitFile.migrateAllowedIPOnServer] Added IP Allowed [From: 0.0.0.0, To: 255.255.255.255]");
		}
	}

	/**
	 * Update S3 location 'null' to 'us-east-1' for predefined S3 destinations.
	 */
	private static void migrateS3Locations()
	{
		if (config == null || config.getDestinationsCol() == null)
		{
			return;
		}

		for (EditDestinationBean destBean : config.getDestinationsCol())
		{
			if (!IConstant$Cloud.S3.name().equals(destBean.getDestination()))
			{
				continue;
			}

			EditDestinationBean$S3Bean s3Bean = destBean.getS3();

			// if S3 location is set to 'null', change it to 'us-east-1'
			if (s3Bean != null && "null".equals(s3Bean.getLocation()))
			{
				s3Bean.setLocation("us-east-1");

				String message = "[InitFile.migrateS3Location] Migrated S3 location from 'null' to 'us-east-1' of predefined destination '" + destBean.getName() + " (" + destBean.getDestId() + ")'";
				System.out.println(System.currentTimeMillis() + ", " + message);
			}
		}
	}

	/** The callers' name of loadCustomJson (its log tag names it so): applies cbs-custom.json to the loaded config. */
	public static void readCbsCustomJson()
	{
		loadCustomJson();
	}

	/** Rereads cbs.json into the config (DbsFunction after queuing destination changes in it). */
	public static void refreshConfig()
	{
		loadConfigFile(true);
	}

	// add the SSL certificates defined in cbs-custom.json to the configuration
	private static void loadCustomJson()
	{
		// ignore if config file already exists
		if (config == null || PlatformFileUtil.exists3(cbsJsonFile))
		{
			return;
		}

		// pre-defined custom configuration file not exists
		if (!PlatformFileUtil.exists3(cbsCustomJsonFile))
		{
			return;
		}

		String cbsCustomJsonStr = CbsFileUtil.readFileToString(cbsCustomJsonFile);

		// pre-defined custom configuration file exists, but empty
		if (cbsCustomJsonStr == null || cbsCustomJsonStr.isEmpty())
		{
			String message = "[InitFile.readCbsCustomJson] File '" + cbsCustomJsonFile.getAbsolutePath() + "' exists but empty";
			System.out.println(System.currentTimeMillis() + ", " + message);

			return;
		}

		// pre-defined custom configuration file exists,
		// parse as EditConfigBean, convert check whether CBS configuration SSL certificate exists, if not exists, create one
		EditConfigBean customConfig = new EditConfigBean();

		// pre-defined custom configuration file exists, parse as JSON object
		JSONObject customJson;
		try
		{
			customJson = new JSONObject(cbsCustomJsonStr);
		}
		catch (JSONException e)
		{
			String message = "[InitFile.readCbsCustomJson] Failed to parse JSON file '" + cbsCustomJsonFile.getAbsolutePath() + "', error = '" + e.getMessage() + "'";
			System.out.println(System.currentTimeMillis() + ", " + message);

			e.printStackTrace();

			return;
		}

		// parse JSON object as EditConfigBean and check whether CBS configuration SSL certificate exists, if not exists, create one
		Util.convertJSONToForm(customJson, customConfig);

		// Assumes the config holds an ArrayList; the cast fails on any other collection type.
		ArrayList<EditConfigBean.SslCertificate> colSslCertificate = (ArrayList<EditConfigBean.SslCertificate>)config.getSslCertificatesCol();
		if (colSslCertificate == null)
		{
			colSslCertificate = new ArrayList<>();
			config.setSslCertificates(colSslCertificate);
		}

		ArrayList<EditConfigBean.SslCertificate> colCustomSslCertificate = (ArrayList<EditConfigBean.SslCertificate>)customConfig.getSslCertificatesCol();

		// check whether CBS configuration SSL certificate exists, if not exists, create one
		for (EditConfigBean.SslCertificate sslCertificate : colCustomSslCertificate)
		{
			// Certificates are matched by ID, so an ID already in the config keeps its existing
			// certificate and the custom copy is skipped.
			EditConfigBean.SslCertificate existingSslCertificate = config.getSslCertificate(sslCertificate.getId());

			// SSL certificate already exists, ignore
			if (existingSslCertificate != null)
			{
				continue;
			}

			// A copy is added so the config does not share objects with the short-lived custom
			// config.
			colSslCertificate.add(sslCertificate.clone());

			String message = "[InitFile.readCbsCustomJson] Added customized SSL certificate, " + "ID '" + sslCertificate.getId() + "', " + "Name = '" + sslCertificate.getName() + "', " +
					"Common Name = '" + sslCertificate.getCommonName() + "', " + "Organizational Unit = '" + sslCertificate.getOrganizationalUnit() + "', " + "Organizational Name = '" +
					sslCertificate.getOrganizationalName() + "', " + "Location = '" + sslCertificate.getLocation() + "', " + "State = '" + sslCertificate.getState() + "', " + "Country = '" +
					sslCertificate.getCountry() + "', " + "Status = '" + sslCertificate.getStatus() + "', " + "Expiry Date = '" + sslCertificate.getExpiryDate() + "', " +
					"Import SSL File = '" + sslCertificate.isImportSslFile() + "', " +
					"Import SSL Type = '" + sslCertificate.getImportSslType() + "', " +
					"CSR String = '" + sslCertificate.getCsrString() + "'";

			System.out.println(System.currentTimeMillis() + ", " + message);
		}
	}

	/**
	 * Start-up step (CbsConfig's start-up, migrateBackupRestoreLogs): moves the older per-record
	 * backup and restore job summaries into the job summary DB, each on its own thread. The backup one runs
	 * until it has set the settings' summaryLogDbMigrated flag, which ReportCreator waits on.
	 */
	public static void migrateBackupRestoreLogToDatabase()
	{
		if (!ServerConfig.getSystemSettings().isSummaryLogDbMigrated())
		{
			new MigrateJobSummaryLogThread("MigrateJobSummaryLogThread").start();
		}
		new MigrateRestoreJobSummaryLogThread("MigrateRestoreJobSummaryLogThread").start();
	}
}
