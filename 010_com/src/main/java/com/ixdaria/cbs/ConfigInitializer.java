/*
 * Loads the server's startup configuration into static state that the rest of the program reads:
 * the config bean, the admin registry and the branding list. initialize reads cbs.json, or, when
 * only cbs-conf.json exists, reads that file and then folds settings from cbs-util.json into it.
 * After that it loads the branding JSON files, the JVM options from cbssvc.ini and any extra SSL
 * certificates from the custom JSON file. Loading resolves the system home, builds Admin objects
 * with defaults for absent quotas, and normalizes languages, allowed IPs and S3 locations.
 * saveConfigFile writes the config bean and the admins back as one JSON object.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.acp.brand.BrandingJsonConverter;
import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.cbs.ServerSettings;
import com.ixdaria.afc.acp.brand.cbs.buildOptions.BuildOptions;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.AdminRegistry;
import com.ixdaria.cbs.account.BandwidthControlSettings;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$S3Bean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditUtilityBean;
import com.ixdaria.cbs.system.config.languages.EditLanguage;
import com.ixdaria.cbs.system.system.OsPlatform;
import com.ixdaria.obs.www.Util;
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

/**
 * Every member is static, so all callers in the process share one configuration; none of the
 * methods synchronize on that shared state.
 */
public class ConfigInitializer implements IConstant
{
	/**
	 * These paths are resolved once, when the class loads, from InitFile2's directories;
	 * saveConfig writes cbs.json, while initialize reads cbs-conf.json and cbs-util.json only when
	 * cbs.json is absent.
	 */
	public static final File cbsJson = new File(InitFile2.confDir, "cbs.json");
	public static final File cbsConfJson = new File(InitFile2.confDir, "cbs-conf.json");
	public static final File cbsUtilJson = new File(InitFile2.confDir, "cbs-util.json");
	public static final File systemAccountsXml = new File(InitFile2.confDir, "system-accounts.xml");
	public static final File brandingDir = new File(InitFile2.confDir, "Branding");
	public static final File webappsDir = new File(InitFile2.catalinaBaseDir, "webapps");
	public static final File buildDir = new File(InitFile2.catalinaBaseDir, "build");
	public static final File engineFrameworkDir = new File(buildDir, "engine-framework");
	public static final File cbsImagesDir = new File(webappsDir, "cbs" + File.separator + "images");
	public static final File iconsDir = new File(InitFile2.catalinaBaseDir, "icons");
	public static final File termsOfUseDir = new File(InitFile2.catalinaBaseDir, "termsofuse");
	public static final File cbsIncludeDir = new File(webappsDir, "cbs" + File.separator + "include");
	public static final File cbsHelpDir = new File(webappsDir, "cbs" + File.separator + "help");
	public static final File obsReportDir = new File(webappsDir, "obs" + File.separator + "jsp"
			+ File.separator + "report");
	public static final File certDir = new File(InitFile2.confDir, "cert");
	public static final File cbssvcIniFile = new File(InitFile2.confDir, "cbssvc.ini");
	public static final File webXmlFile = new File(webappsDir, "cbs" + File.separator + "WEB-INF"
			+ File.separator + "web.xml");
	/**
	 * The file name comes from the branding FileType enum; loadCbsCustomJson reads this file only
	 * while cbs.json does not exist.
	 */
	public static final File cbsCustomJson = new File(InitFile2.confDir,
			com.ixdaria.afc.acp.brand.IConstant.FileType.CBS_CUSTOM_JSON.getName());

	/**
	 * Stays null until a config file is read. Once set, initialize returns at once and
	 * loadConfigFile merges new values into this same bean.
	 */
	private static EditConfigBean configBean = null;
	/**
	 * Used only during initialize's cbs-conf.json branch; it is cleared after its fields are
	 * copied into configBean.
	 */
	private static EditUtilityBean utilityBean = null;
	/**
	 * -1 marks "not yet computed" for getCachedPlatformCode.
	 */
	private static int cachedPlatformCode = -1;
	private static boolean overrideFlag = false;

	/**
	 * Replaced as a whole by every successful loadConfigFile run, never edited in place here.
	 */
	protected static AdminRegistry adminRegistry = null;
	/**
	 * Built by loadBrandingSettings; saveBrandingSettings looks settings up by ID in it and does
	 * nothing while it is null.
	 */
	protected static BrandingManager brandingSettingsList = null;

	public static void initialize()
	{
		EditConfigBean conf = getConfigBean();

		// A second call would otherwise reread every file and rebuild the registry and the
		// branding list.
		if (conf != null)
		{
			return;
		}

		// check whether cbs.json exists
		if (!cbsJson.exists() && cbsConfJson.exists())
		{
			// load from cbs-conf.json because cbs.json does not exist
			loadConfig(false);

			// apply the utility settings from cbs-util.json
			loadUtilityConfig();

			// Runs before the utility settings are applied. It turns SNMP off when it is enabled
			// but none of the info, warning or error traps are.
			disableSnmpWithoutTraps();

			// Needs both loadConfig and loadUtilityConfig to have run first; if either bean is
			// still null, this step silently does nothing.
			applyUtilitySettings();

			// Dropped once copied, so a later loadUtilityConfig starts from the file again.
			clearUtilityBean();
		}
		else
		{
			// Also taken when neither file exists: loadConfigFile then finds cbs.json missing and
			// configBean null, so it builds the defaults.
			loadConfig(true);
		}

		loadBrandingSettings();

		// Must follow loadBrandingSettings so the tabs receive the freshly built list.
		EditTabsBean.setCustomProperties(brandingSettingsList);

		loadCbssvcIni();

		// Last, because it only adds certificates to a configBean that already exists.
		loadCbsCustomJson();
	}

	public static EditConfigBean getConfigBean()
	{
		return configBean;
	}

	public static void loadConfig(boolean laodCbsJson)
	{
		if (laodCbsJson)
		{
			loadConfigFile(cbsJson);
		}
		else
		{
			loadConfigFile(cbsConfJson);
		}
	}

	/**
	 * Any exception, including a JSON parse error, is caught and printed. If it happens part-way
	 * through, configBean may already hold new values while adminRegistry keeps its previous one.
	 */
	public static void loadConfigFile(File file)
	{
		try
		{
			// Once configBean exists, a missing file still takes this branch, so the defaults
			// below are only used on a first load.
			if (file.exists() || configBean != null)
			{
				String temp = JsonFileIO.readFile(file);

				// Empty content changes nothing: no bean is created and the registry is left as it
				// was.
				if (temp.length() > 0)
				{
					JSONObject jsonObj = new JSONObject(temp);

					if (configBean == null)
					{
						configBean = new EditConfigBean();
					}

					Util.convertJSONToForm(jsonObj, configBean);

					String sysHome = configBean.getSystemHome();

					// resolve a relative system home against the installation directory
					File confFile = file.getParentFile();
					// A relative home is resolved against the parent of the config file's folder.
					// For example, /opt/cbs/conf/cbs.json with home "data" becomes the normalized
					// absolute form of /opt/cbs/data.
					if (sysHome != null && !"".equals(sysHome))
					{
						// On Windows a path counts as absolute when it starts with two backslashes
						// (UNC) or has a colon at index 1, as in "D:\sys"; anything else is
						// resolved.
						if (PlatformCheck.isWindows)
						{
							// Windows
							if (!sysHome.startsWith("\\\\") && (sysHome.length() < 2 || sysHome.charAt(1) != ':'))
							{
								sysHome = com.ixdaria.afc.util.LocalFileUtil.normalizePath(new File(confFile.getParentFile(), sysHome).getAbsolutePath());
							}
						}
						else
						{
							// Linux platform
							if (!sysHome.startsWith("/"))
							{
								sysHome = com.ixdaria.afc.util.LocalFileUtil.normalizePath(new File(confFile.getParentFile(), sysHome).getAbsolutePath());
							}
						}
					}
					else
					{
						// A null or empty home falls back to the "system" folder next to the
						// config folder, for example /opt/cbs/system.
						sysHome = com.ixdaria.afc.util.LocalFileUtil.normalizePath(new File(confFile.getParentFile(), "system").getAbsolutePath());
					}

					String plainSysHome = com.ixdaria.afc.util.LocalFileUtil.normalizePath(sysHome);

					// Only local Windows paths are canonicalized. If that fails, the normalized
					// path is kept and the error is printed.
					if (PlatformCheck.isWindows && !plainSysHome.startsWith("\\\\"))
					{
						try
						{
							plainSysHome = new File(plainSysHome).getCanonicalPath();
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}

					configBean.setSystemHome(plainSysHome);

					// create account registry object
					ArrayList<Admin> accList = new ArrayList<>();

					// Without AdminList, the registry holds one default admin.
					if (jsonObj.has("AdminList"))
					{
						JSONArray jsonArray = jsonObj.getJSONArray("AdminList");
						JSONObject jsonAdmin;
						Admin newAdmin;
						for (int i = 0; i < jsonArray.length(); i++)
						{
							jsonAdmin = jsonArray.getJSONObject(i);

							// A missing ID falls back to the entry's index, so the third entry
							// without an ID gets "2". Missing Owner, Hostname and Connector become
							// "".
							String id = jsonAdmin.has("ID") ? jsonAdmin.get("ID").toString() : Integer.toString(i);
							String owner = jsonAdmin.has("Owner") ? jsonAdmin.get("Owner").toString() : "";
							ArrayList<String> delegateCol = new ArrayList<>();
							JSONArray delegateArr;
							if (jsonAdmin.has("Delegate"))
							{
								delegateArr = jsonAdmin.getJSONArray("Delegate");

								for (int j = 0; j < delegateArr.length(); j++)
								{
									delegateCol.add(delegateArr.getString(j));
								}
							}
							String hostname = jsonAdmin.has("Hostname") ? jsonAdmin.get("Hostname").toString() : "";
							String connector = jsonAdmin.has("Connector") ? jsonAdmin.get("Connector").toString() : "";

							// FreeTrial is taken from the JSON if present; otherwise it is the
							// result of Util.copy on the context default; if there is no default,
							// it stays an empty form.
							EditServerConfigForm freeTrial = new EditServerConfigForm();

							if (jsonAdmin.has("FreeTrial"))
							{
								Util.convertJSONToForm(jsonAdmin.getJSONObject("FreeTrial"), freeTrial);
							}
							else
							{
								if (CbsContext.getDefaultFreeTrialForm() != null)
								{
									freeTrial = (EditServerConfigForm)Util.copy(CbsContext.getDefaultFreeTrialForm());
								}
							}

							BandwidthControlSettings bandwidthControlSettings = new BandwidthControlSettings();

							if (jsonAdmin.has("BandwidthControlSettings"))
							{
								Util.convertJSONToForm(jsonAdmin.getJSONObject("BandwidthControlSettings"), bandwidthControlSettings);
							}

							// Both flags default to true when their keys are absent.
							boolean sendConsolidatedEmail = jsonAdmin.has("SendConsolidatedReport") ? jsonAdmin.getBoolean("SendConsolidatedReport") : true;
							boolean enableRebrandingSettings = jsonAdmin.has("ShowRebrandingPages") ? jsonAdmin.getBoolean("ShowRebrandingPages") : true;

							// Name, Pwd and Type are required. A missing key makes getString throw
							// JSONException, and an unknown Type makes Enum.valueOf throw; either
							// one aborts the whole load through the outer catch. The thirteen -1
							// arguments are set before the quota keys below are applied.
							newAdmin = new Admin(id, jsonAdmin.getString("Name"),
									jsonAdmin.getString("Pwd"), Enum.valueOf(Admin$Type.class, jsonAdmin.getString("Type")),
									owner, hostname, connector,
									freeTrial, delegateCol,
									-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
									bandwidthControlSettings, sendConsolidatedEmail, enableRebrandingSettings);

							// When one of these first eight quota keys is absent, the value is
							// whatever the constructor set.
							if (jsonAdmin.has("ObmQuota"))
							{
								newAdmin.setObmQuota(jsonAdmin.getLong("ObmQuota"));
							}

							if (jsonAdmin.has("AcbQuota"))
							{
								newAdmin.setAcbQuota(jsonAdmin.getLong("AcbQuota"));
							}

							if (jsonAdmin.has("MsMailQuota"))
							{
								newAdmin.setMsMailQuota(jsonAdmin.getLong("MsMailQuota"));
							}

							if (jsonAdmin.has("MsVMQuota"))
							{
								newAdmin.setMsVMQuota(jsonAdmin.getLong("MsVMQuota"));
							}

							if (jsonAdmin.has("MsVMSocketQuota"))
							{
								newAdmin.setMsVMSocketQuota(jsonAdmin.getLong("MsVMSocketQuota"));
							}

							if (jsonAdmin.has("VMWareQuota"))
							{
								newAdmin.setVMWareQuota(jsonAdmin.getLong("VMWareQuota"));
							}

							if (jsonAdmin.has("VMWareSocketQuota"))
							{
								newAdmin.setVMWareSocketQuota(jsonAdmin.getLong("VMWareSocketQuota"));
							}

							if (jsonAdmin.has("JVMQuota"))
							{
								newAdmin.setJVMQuota(jsonAdmin.getLong("JVMQuota"));
							}

							// These four quotas default to 10 when absent, instead of keeping the
							// constructor's value.
							if (jsonAdmin.has("MobileQuota"))
							{
								newAdmin.setMobileQuota(jsonAdmin.getLong("MobileQuota"));
							}
							else
							{
								newAdmin.setMobileQuota(10L);
							}

							if (jsonAdmin.has("Office365MailQuota"))
							{
								newAdmin.setOffice365MailQuota(jsonAdmin.getLong("Office365MailQuota"));
							}
							else
							{
								newAdmin.setOffice365MailQuota(10L);
							}

							if (jsonAdmin.has("Office365SharePointQuota"))
							{
								newAdmin.setOffice365SharePointQuota(jsonAdmin.getLong("Office365SharePointQuota"));
							}
							else
							{
								newAdmin.setOffice365SharePointQuota(10L);
							}

							if (jsonAdmin.has("GranularRestoreQuota"))
							{
								newAdmin.setGranularRestoreQuota(jsonAdmin.getLong("GranularRestoreQuota"));
							}
							else
							{
								newAdmin.setGranularRestoreQuota(10L);
							}

							// This key overrides the SendConsolidatedReport value passed to the
							// constructor. saveConfigFile writes only this key, so after a save it
							// is the one that decides.
							if (jsonAdmin.has("SendConsolidatedEmail"))
							{
								newAdmin.setSendConsolidatedEmail(jsonAdmin.getBoolean("SendConsolidatedEmail"));
							}

							accList.add(newAdmin);
						}
					}
					else
					{
						accList.add(AdminRegistry.createDefaultAdmin());
					}

					// The registry is replaced only after every admin entry has parsed.
					adminRegistry = new AdminRegistry(accList);
					removeUnsupportedLanguages(); // remove those languages listed in EditLanguage.UNSUPPORTED_LANGUAGES

					configBean.setDefaultLang();
					// Safe to call here because configBean was set above; the method dereferences
					// it without a null check.
					ensureDefaultAllowedIp();

					// check if it is necessary to migrate S3 location information
					migrateS3Locations();
				}
			}
			else
			{
				// no configuration file yet, start with the defaults
				configBean = new EditConfigBean();
				// The default system home here is based on CbsContext.homeDir, not on the config
				// file's location.
				ArrayList<Admin> accList = new ArrayList<>();
				accList.add(AdminRegistry.createDefaultAdmin());
				adminRegistry = new AdminRegistry(accList);
				ensureDefaultAllowedIp();
				configBean.setDefaultLang();
				configBean.setSystemHome(com.ixdaria.afc.util.LocalFileUtil.normalizePath(new File(CbsContext.homeDir, "system").getAbsolutePath()));
			}
		}
		catch (Throwable x)
		{
			x.printStackTrace();
		}
	}

	/**
	 * Always writes cbs.json, even when the configuration was read from cbs-conf.json.
	 */
	public static void saveConfig()
	{
		saveConfigFile(cbsJson);
	}

	/**
	 * Requires configBean and adminRegistry to be set. A JSONException ends the method without
	 * writing the file or reporting anything.
	 */
	public static void saveConfigFile(File file)
	{
		try
		{
			// configBean's own fields form the root object; AdminList is added to it below.
			JSONObject jsonObj = Util.getJSONReqParam(configBean, null, true);

			// create JSONArray with multiple JSONObject inside
			JSONObject jsonPair, jsonObjAdmin;
			JSONArray jsonArray = new JSONArray();
			Admin admin;
			for (Iterator accListIterator = adminRegistry.getAdmins().iterator(); accListIterator.hasNext();)
			{
				admin = (Admin)accListIterator.next();
				jsonPair = new JSONObject();
				jsonPair.put("ID", admin.getId());
				jsonPair.put("Name", admin.getName());
				jsonPair.put("Pwd", admin.getPwd());
				jsonPair.put("Type", admin.getType().name());
				jsonPair.put("Owner", admin.getOwner());
				// Delegate is written only when there are delegates; on reload a missing key gives
				// an empty list.
				if (admin.hasDelegates())
				{
					JSONArray jsonArrayInside = new JSONArray();
					for (Iterator accListIteratorInside = admin.getDelegates().iterator(); accListIteratorInside.hasNext();)
					{
						jsonArrayInside.put((String)accListIteratorInside.next());
					}
					jsonPair.put("Delegate", jsonArrayInside);
				}

				// Hostname and Connector are saved only for RESELLER admins; other types reload
				// them as "".
				if (Admin$Type.RESELLER == admin.getType())
				{
					jsonPair.put("Hostname", admin.getHostname());
					jsonPair.put("Connector", admin.getConnector());
				}

				// When FreeTrial is omitted, reloading substitutes the context default.
				if (admin.getFreeTrial() != null)
				{
					jsonObjAdmin = Util.getJSONReqParam(admin.getFreeTrial(), admin);
					jsonPair.put("FreeTrial", jsonObjAdmin);
				}
				// Every quota is always written, so a saved file never falls back to the reload
				// defaults of 10.
				jsonPair.put("ObmQuota", admin.getObmQuota());
				jsonPair.put("AcbQuota", admin.getAcbQuota());
				jsonPair.put("MsMailQuota", admin.getMsMailQuota());
				jsonPair.put("MsVMQuota", admin.getMsVMQuota());
				jsonPair.put("MsVMSocketQuota", admin.getMsVMSocketQuota());
				jsonPair.put("VMWareQuota", admin.getVMWareQuota());
				jsonPair.put("VMWareSocketQuota", admin.getVMWareSocketQuota());
				jsonPair.put("JVMQuota", admin.getJVMQuota());
				jsonPair.put("MobileQuota", admin.getMobileQuota());
				jsonPair.put("Office365MailQuota", admin.getOffice365MailQuota());
				jsonPair.put("Office365SharePointQuota", admin.getOffice365SharePointQuota());
				jsonPair.put("GranularRestoreQuota", admin.getGranularRestoreQuota());
				jsonPair.put("SendConsolidatedEmail", admin.isSendConsolidatedEmail());
				jsonPair.put("ShowRebrandingPages", admin.isShowRebrandingPages());

				if (admin.getBandwidthControlSettings() != null)
				{
					jsonPair.put("BandwidthControlSettings", Util.getJSONReqParam(admin.getBandwidthControlSettings(), admin));
				}
				jsonArray.put(jsonPair);
			}
			jsonObj.put("AdminList", jsonArray);

			// Uses the context's write option when one is set, and the plain writeJson overload
			// otherwise.
			if (CbsContext.getWriteOption() == null)
			{
				JsonFileIO.writeJson(jsonObj, file);
			}
			else
			{
				JsonFileIO.writeJson(CbsContext.getWriteOption(), jsonObj, file);
			}
		}
		catch (JSONException je)
		{

		}
	}

	/**
	 * Uses the same pattern as loadConfigFile. If the file is absent and no bean exists, an empty
	 * bean is created, and its values are still copied into configBean. A parse error leaves
	 * utilityBean null on a first load, so applyUtilitySettings then does nothing.
	 */
	private static void loadUtilityConfig()
	{
		try
		{
			if (cbsUtilJson.exists() || utilityBean != null)
			{
				String temp = JsonFileIO.readFile(cbsUtilJson);

				if (temp.length() > 0)
				{
					JSONObject jsonObj;
					try
					{
						jsonObj = new JSONObject(temp);

						if (utilityBean == null)
						{
							utilityBean = new EditUtilityBean();
						}

						Util.convertJSONToForm(jsonObj, utilityBean);

					}
					catch (JSONException e)
					{
						//Fail to parse JSON object
					}
				}
			}
			else
			{
				utilityBean = new EditUtilityBean();
			}
		}
		catch (Throwable x)
		{
			x.printStackTrace();
		}
	}

	public static int getCachedPlatformCode()
	{
		if (cachedPlatformCode == -1)
		{
			// Off FreeBSD the code is 0. If detect ever returned -1, it would run again on each
			// call.
			cachedPlatformCode = EnvironmentFlags.IS_FREEBSD ? new OsPlatform().detect() : 0;
		}
		return cachedPlatformCode;
	}

	public static boolean getOverrideFlag()
	{
		return overrideFlag;
	}

	public static void setOverrideFlag(boolean value)
	{
		overrideFlag = value;
	}

	/**
	 * A missing or unlistable branding folder gives an empty manager. Only non-empty .json files
	 * are parsed, and any file whose conversion is not a BrandingSettings is skipped. Any
	 * Throwable is printed, and brandingSettingsList keeps its previous value.
	 */
	private static void loadBrandingSettings()
	{
		try
		{
			if (!LocalFileUtil.exists2(brandingDir))
			{
				brandingSettingsList = new BrandingManager(new ArrayList<BrandingSettings>());

				return;
			}

			File[] files = brandingDir.listFiles();
			if (files == null)
			{
				brandingSettingsList = new BrandingManager(new ArrayList<BrandingSettings>());

				return;
			}

			ArrayList<BrandingSettings> list = new ArrayList<>();
			ArrayList<String> brandingIdsToSave = new ArrayList<>();
			for (File file : files)
			{
				if (LocalFileUtil.getFileName(file.getAbsolutePath()).endsWith(".json"))
				{
					String temp = JsonFileIO.readFile(file);

					if (temp != null && !"".equals(temp))
					{
						// If there is no MasterServer property, mark as MasterServer = true
						boolean newMasterServer = !temp.contains("MasterServer");

						// Convert the json file to a branding setting object
						Key brandingKey = new BrandingJsonConverter().fromJson(new BrandingSettings(), temp);

						if (brandingKey instanceof BrandingSettings)
						{
							BrandingSettings bs = (BrandingSettings)brandingKey;
							collectBrandingIds(bs, brandingIdsToSave, newMasterServer);
							list.add(bs);
						}
					}
				}
			}
			brandingSettingsList = new BrandingManager(list);

			// Saving comes after the manager is built, because saveBrandingSettings finds each
			// settings object by ID in brandingSettingsList.
			for (String id : brandingIdsToSave)
			{
				saveBrandingSettings(id);
			}
		}
		catch (Throwable x)
		{
			x.printStackTrace();
		}
	}

	/**
	 * Records the IDs of settings that were normalized or newly marked as master, so the caller
	 * can write them back.
	 */
	private static void collectBrandingIds(BrandingSettings bs, ArrayList<String> brandingIdsToSave, boolean newMasterServer)
	{
		if (bs == null || brandingIdsToSave == null)
		{
			return;
		}

		// If the conversion of branding file has been enabled, then save the converted file
		boolean conversionEnabled = BrandingManager.replaceFileSeparators(bs);
		// Uses |= rather than ||, so all three normalizations always run, even after an earlier
		// one reports a change.
		conversionEnabled |= BrandingManager.removeDuplicateFiles(bs);
		conversionEnabled |= BrandingManager.trimCustomProperties(bs);

		// Mark the servers without "MasterServer" config as the master servers
		if (newMasterServer)
		{
			markAsMasterServer(bs);
		}

		// A null ID is never queued, and each ID is queued at most once, even when several files
		// share it.
		if ((conversionEnabled || newMasterServer) && bs.getID() != null)
		{
			if (!brandingIdsToSave.contains(bs.getID()))
			{
				brandingIdsToSave.add(bs.getID());
			}
		}
	}

	/**
	 * Does nothing for a null ID, before branding is loaded, or for an ID the manager does not
	 * know. A JSONException is printed and the file is left unwritten.
	 */
	public static void saveBrandingSettings(String brandingId)
	{
		if (brandingId == null || brandingSettingsList == null)
		{
			return;
		}
		try
		{
			BrandingSettings bs = brandingSettingsList.findBrandingSettings(brandingId);
			if (bs == null)
			{
				return;
			}

			if (!LocalFileUtil.exists2(brandingDir))
			{
				LocalFileUtil.ensureDirectories(brandingDir);
			}
			File settingsFile = BrandingManager.getBrandingFile(brandingId);
			JSONObject jsonBrandingId = new BrandingJsonConverter().toJson(bs);
			// Falls back to the write option looked up from CbsContext.defaultWriteOption when the
			// context has none.
			JsonFileIO.writeJson(CbsContext.getWriteOption() == null ? PathUtil.lookup(CbsContext.defaultWriteOption, null) : CbsContext.getWriteOption(), jsonBrandingId, settingsFile);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	private static void disableSnmpWithoutTraps()
	{
		if (configBean != null && configBean.getEnableSnmp() && !configBean.getSnmpTrapInfo() && !configBean.getSnmpTrapWarn() && !configBean.getSnmpTrapErr())
		{
			configBean.setEnableSnmp(false);
		}
	}

	/**
	 * Overwrites these configBean fields with whatever utilityBean holds, including the values of
	 * an empty bean created when cbs-util.json is missing.
	 */
	private static void applyUtilitySettings()
	{
		if (configBean == null || utilityBean == null)
		{
			return;
		}
		configBean.setRebrand(utilityBean.isRebrand());
		configBean.setSoftwareUpdateUsername(utilityBean.getSoftwareUpdateUsername());
		configBean.setSoftwareUpdateHashedPwd(utilityBean.getSoftwareUpdateHashedPwd());
		configBean.setEnableConfigRecovery(utilityBean.getEnableConfigRecovery());
		configBean.setConfigRecoveryPath(utilityBean.getConfigRecoveryPath());
		configBean.setConfigRecoveryMode(utilityBean.getConfigRecoveryMode());
		configBean.setArchivalDates(utilityBean.getArchivalDates());
		configBean.setRecoveryDate(utilityBean.getRecoveryDate());
		configBean.setAutoSaveUseProxy(utilityBean.getAutoSaveUseProxy());
		configBean.setDebugOptions(utilityBean.getDebugOptionsCol());
		configBean.setDebugTable(utilityBean.getDebugTable());
	}

	private static void removeUnsupportedLanguages()
	{
		if (configBean != null)
		{
			// Removes items through the iterator, so the list can shrink during the loop without a
			// ConcurrentModificationException.
			Iterator<String> langOrderedListIterator = configBean.getLangOrderedListCol().iterator();
			String lang;
			while (langOrderedListIterator.hasNext())
			{
				lang = langOrderedListIterator.next();
				if (Arrays.asList(EditLanguage.UNSUPPORTED_LANGUAGES).contains(lang))
				{
					langOrderedListIterator.remove();
				}
			}
		}
	}

	private static void clearUtilityBean()
	{
		utilityBean = null;
	}

	/**
	 * Sets the service's JVM options. Without the file it logs an error and uses fixed defaults;
	 * with the file, values are read from the argument list.
	 */
	public static void loadCbssvcIni()
	{
		if (!cbssvcIniFile.exists())
		{
			// Create an alert notification to inform that the file does not exist
			// Using default values for max heap memory allocation and setting -Xrs to true

			IOException e = new IOException("[InitFile.readCbssvcIni] File Not Found!");
			// The error goes to the CBS system log if there is one, otherwise to the OBS log; with
			// neither, it is not logged.
			if (CbsService.getSystemLog() != null)
			{
				CbsService.getSystemLog().log("", e, SystemLog.Type.SystemError);
			}
			else if (CbsContext.getObsSystemLog() != null)
			{
				CbsContext.getObsSystemLog().log("", e, "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemError);
			}

			CbsService.getJvmOptions().setXrs(true);
			CbsService.getJvmOptions().setXms("128");
			CbsService.getJvmOptions().setXmx("1024");
			CbsService.getJvmOptions().setXss("96");
		}
		else
		{
			try
			{
				// load the configured jvm arguments
				Collection<String> jvmArgs = JvmArgUtil.loadJvmArgs();

				// jvm argument list that limits max memory
				Map<String, Object> longArgs = new LinkedHashMap<>();
				longArgs.put("-Xms", CbsService.getJvmOptions().getXms());
				longArgs.put("-Xmx", CbsService.getJvmOptions().getXmx());
				longArgs.put("-Xss", CbsService.getJvmOptions().getXss());

				// jvm argument list that contains rs settings
				Map<String, Object> boolArgs = new LinkedHashMap<>();
				boolArgs.put("-Xrs", CbsService.getJvmOptions().isXrs());

				// search -Xrs and assign the value
				for (Map.Entry<String, Object> arg : boolArgs.entrySet())
				{
					// Xrs becomes true only when "-Xrs" is a whole element of the list; otherwise
					// it is forced to false.
					if (jvmArgs.contains(arg.getKey()))
					{
						CbsService.getJvmOptions().setXrs(true);
					}
					else
					{
						CbsService.getJvmOptions().setXrs(false);
					}
				}

				// search -Xms, -Xmx, -Xss and assign the value
				for (Map.Entry<String, Object> arg : longArgs.entrySet())
				{
					// get the jvm argument you are looking for
					for (String option : jvmArgs)
					{
						// Matches on prefix. For example, "-Xmx2g" gives nonHeaderVal "2g", size 2
						// and unit "g", which are then passed to convertSize with target "m".
						if (option != null && option.startsWith(arg.getKey()))
						{
							String nonHeaderVal = option.replaceAll(arg.getKey(), "");
							// An option with no digits makes parseLong throw
							// NumberFormatException, which ends the parsing through the outer
							// catch.
							long size = Long.parseLong(nonHeaderVal.replaceAll("\\D+",""));
							String sz = nonHeaderVal.replaceAll("[0-9]","");

							// set the value from jvm parameter
							if (arg.getKey().equals("-Xms"))
							{
								long xms = JvmArgUtil.convertSize(size, sz, "m");
								CbsService.getJvmOptions().setXms(Long.toString(xms));
								// The break keeps only the first matching option for each key.
								// Keys with no matching option keep their current value.
								break;
							}
							else if (arg.getKey().equals("-Xmx"))
							{
								long xmx = JvmArgUtil.convertSize(size, sz, "m");
								CbsService.getJvmOptions().setXmx(Long.toString(xmx));
								break;
							}
							else if (arg.getKey().equals("-Xss"))
							{
								long xss = JvmArgUtil.convertSize(size, sz, "k");
								CbsService.getJvmOptions().setXss(Long.toString(xss));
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
	}

	/**
	 * Requires a non-null configBean. If the list is empty, it is filled with a single range
	 * covering every IPv4 address.
	 */
	private static void ensureDefaultAllowedIp()
	{
		if (configBean.getAllowedIPOnServerOptionsCol() == null)
		{
			configBean.setAllowedIPOnServerOptions(new ArrayList<>());
		}

		if (configBean.getAllowedIPOnServerOptionsCol().size() == 0)
		{
			configBean.getAllowedIPOnServerOptionsCol().add(new EditConfigBean.AllowedIPOnServerBean("0.0.0.0", "255.255.255.255"));
			String msg = "[InitFile.migrateAllowedIPOnServer] Added IP Allowed [From: 0.0.0.0, To: 255.255.255.255]";

			System.out.println(msg);
		}
	}

	/**
	 * Replaces the literal text "null" with us-east-1 as the location of S3 destinations; other
	 * destinations and real locations are left as they are.
	 */
	private static void migrateS3Locations()
	{
		if (configBean == null || configBean.getDestinationsCol() == null)
		{
			return;
		}

		// The cast assumes the destinations collection is an ArrayList of EditDestinationBean.
		for (EditDestinationBean pd : (ArrayList<EditDestinationBean>)configBean.getDestinationsCol())
		{
			if (!com.ixdaria.afc.cloud.IConstant$Cloud.S3.name().equals(pd.getDestination()))
			{
				continue;
			}

			EditDestinationBean$S3Bean s3Bean = pd.getS3();
			if (s3Bean == null)
			{
				continue;
			}

			if ("null".equals(s3Bean.getLocation()))
			{
				s3Bean.setLocation("us-east-1");

				String msg = "[InitFile.migrateS3Location] Migrated S3 location from 'null' to 'us-east-1' of predefined destination '" + pd.getName() + " (" + pd.getDestId() + ")'";

				// System log
				System.out.println(System.currentTimeMillis() + ", " + msg);
			}
		}
	}

	/**
	 * Load the customized SSL certificate JSON file and add its certificates
	 * that are not yet in the configuration. Only used when cbs.json does
	 * not exist.
	 */
	private static void loadCbsCustomJson()
	{
		if (configBean == null)
		{
			return;
		}

		if (LocalFileUtil.exists2(cbsJson))
		{
			return;
		}

		if (!LocalFileUtil.exists2(cbsCustomJson))
		{
			return;
		}

		String temp = JsonFileIO.readFile(cbsCustomJson);
		// An existing but empty file is logged with a timestamp and ignored.
		if (temp == null || temp.isEmpty())
		{
			String msg = "[InitFile.readCbsCustomJson] File '"
					+ cbsCustomJson.getAbsolutePath() + "' exists but empty";
			System.out.println(System.currentTimeMillis() + ", " + msg);
			return;
		}

		// The custom file is parsed into a separate bean, so only its certificates reach
		// configBean.
		EditConfigBean customConfig = new EditConfigBean();
		JSONObject jsonObj;
		try
		{
			jsonObj = new JSONObject(temp);
		}
		catch (JSONException e)
		{
			String msg = "[InitFile.readCbsCustomJson] Failed to parse JSON file '"
					+ cbsCustomJson.getAbsolutePath() + "', error = '" + e.getMessage() + "'";
			System.out.println(System.currentTimeMillis() + ", " + msg);
			e.printStackTrace();
			return;
		}
		Util.convertJSONToForm(jsonObj, customConfig);

		ArrayList<EditConfigBean.SslCertificate> sslCertificatesCol =
				(ArrayList<EditConfigBean.SslCertificate>)configBean.getSslCertificatesCol();
		// When there is no list yet, a new one is attached to configBean first, so the additions
		// below land in the configuration.
		if (sslCertificatesCol == null)
		{
			sslCertificatesCol = new ArrayList<>();
			configBean.setSslCertificates(sslCertificatesCol);
		}
		for (EditConfigBean.SslCertificate sslCert : (ArrayList<EditConfigBean.SslCertificate>)customConfig.getSslCertificatesCol())
		{
			// When a certificate ID is already configured, the existing entry wins and the custom
			// one is skipped.
			if (configBean.getSslCertificate(sslCert.getId()) != null)
			{
				// SSL certificate with the same ID is already configured
				continue;
			}

			// The result of clone() is added, not the instance held by the temporary customConfig.
			sslCertificatesCol.add(sslCert.clone());

			String msg = "[InitFile.readCbsCustomJson] Added customized SSL certificate"
					+ ", ID '" + sslCert.getId() + "'"
					+ ", Name = '" + sslCert.getName() + "'"
					+ ", Common Name = '" + sslCert.getCommonName() + "'"
					+ ", Organizational Unit = '" + sslCert.getOrganizationalUnit() + "'"
					+ ", Organizational Name = '" + sslCert.getOrganizationalName() + "'"
					+ ", Location = '" + sslCert.getLocation() + "'"
					+ ", State = '" + sslCert.getState() + "'"
					+ ", Country = '" + sslCert.getCountry() + "'"
					+ ", Status = '" + sslCert.getStatus() + "'"
					+ ", Expiry Date = '" + sslCert.getExpiryDate() + "'"
					+ ", Import SSL File = '" + sslCert.isImportSslFile() + "'"
					+ ", Import SSL Type = '" + sslCert.getImportSslType() + "'"
					+ ", CSR String = '" + sslCert.getCsrString() + "'";
			System.out.println(System.currentTimeMillis() + ", " + msg);
		}
	}

	/**
	 * Sets the master flag first; the two rebrand-disable flags are cleared only when both the
	 * server settings and the build options exist.
	 */
	private static void markAsMasterServer(BrandingSettings bs)
	{
		if (bs == null)
		{
			return;
		}

		bs.setMasterServer(true);
		ServerSettings ss = bs.getServerSettings();
		if (ss == null)
		{
			return;
		}

		BuildOptions bo = ss.getBuildOptions();
		if (bo == null)
		{
			return;
		}

		bo.setDisableSelfRebrand(false);
		bo.setDisableTargetRebrand(false);
	}
}
