/*
 * Loads, migrates and saves the server's configuration files, keeping each parsed configuration in
 * a static field that the rest of the server reads through the getters. Class loading resolves
 * every file path from the catalina.base and tc.obs.conf.path system properties, merges afc.opt
 * and cbs.opt into the system properties, registers Bouncy Castle and creates empty config
 * holders. loadAllConfigs then reads obs.xml into those holders, builds or loads the server form
 * from obs.json, seeds CbsConfig, and finally loads lic.json and drops the XML-side holders. Most
 * save methods write a .tmp sibling through ServerContext's FileCache, rotate backups of the
 * target and then rename the temp file over it. The group, policy, user and UI loaders create
 * default files when theirs are missing and run migrations on existing ones.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.rps.ReplicationSystem;
import com.ixdaria.afc.bfs.rps.RpsException;
import com.ixdaria.afc.bfs.rps.SenderConfig;
import com.ixdaria.afc.cxp.BooleanValue;
import com.ixdaria.afc.cxp.IntegerValue;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.mail.MailRecipient;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.net.TrafficLimit;
import com.ixdaria.afc.util.ComputerInfo;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.PropertiesUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.export.EditExport;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserConverter;
import com.ixdaria.obs.core.cxp.UserFactory;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.LicenceErrorCode;
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditJobForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$AutoUserHomeBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$EmailBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$LanguageBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$LinkOptionBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$RepCbsServerBean;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import lombok.SneakyThrows;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Every member is static and the shown code never creates an instance. Static initializers run in
 * textual order, so the path fields declared above the first static block are already set when
 * loadUtility reads confDir, and the holders created in the later block exist before any outside
 * caller can reach a static method.
 */
public class ServerInitializer
{
	/**
	 * Holds null when catalina.base is unset, and then every path below that derives from it is
	 * null as well.
	 */
	public static final String catalinaBase = System.getProperty("catalina.base") != null ? (new File(System.getProperty("catalina.base"))).getAbsolutePath() : null;
	/**
	 * A normalized absolute form of catalina.base; baseDir, and through it confDir, logDir and
	 * serverXmlFile, are built from this value rather than from catalinaBase.
	 */
	public static final String catalinaBaseCanonical = System.getProperty("catalina.base") != null ? PlatformFileUtil.normalizePath((new File(System.getProperty("catalina.base"))).getAbsolutePath()) : null;
	
	@SuppressWarnings("unused")
	public static final File obsWebappDir = 
			catalinaBaseCanonical != null
				? new File(catalinaBaseCanonical, "webapps" + File.separator + "obs"): null;
	public static final File baseDir = catalinaBaseCanonical != null ? new File(catalinaBaseCanonical) : null;
	public static final File installDir = baseDir;
	
	public static String[] topDirNames = {"bin", "conf", "java", "temp", "tomcat", "webapps", "work"};
	
	/**
	 * The optional tc.obs.conf.path property moves the configuration directory away from the
	 * install tree. It is normalized here the same way as catalina.base.
	 */
	private static final String confPathOverride = System.getProperty("tc.obs.conf.path") != null ? PlatformFileUtil.normalizePath((new File(System.getProperty("tc.obs.conf.path"))).getAbsolutePath()) : null;
	
	/**
	 * The override is used only if its directory exists or can be created, so loading the class
	 * may create that directory. For example, tc.obs.conf.path=/data/cfg gives /data/cfg; if that
	 * directory cannot be created, confDir falls back to <base>/conf; if neither property is set,
	 * confDir is null.
	 */
	public static final File confDir = confPathOverride != null && (new File(confPathOverride).exists() || new File(confPathOverride).mkdirs())
			? new File(confPathOverride) :
				(baseDir != null ? new File(baseDir, "conf") : null);
	
	/**
	 * Always under <base>/conf, even when confDir points elsewhere, because it is the container's
	 * own server.xml.
	 */
	public static final File serverXmlFile = baseDir != null ? new File(new File(baseDir, "conf"), "server.xml") : null;
	public static final File obsXmlFile = confDir != null ? new File(confDir, "obs.xml") : null;
	public static final File obsJsonFile = confDir != null ? new File(confDir, "obs.json") : null;
	public static final File jobJsonFile = confDir != null ? new File(confDir, "job.json") : null;
	public static final File licJsonFile = confDir != null ? new File(confDir, "lic.json") : null;
	public static final File obsXmlTmpFile = confDir != null ? new File(confDir, "obs.xml.tmp") : null;

	public static final File sysUserXmlFile = confDir != null ? new File(confDir, "sysUser.xml") : null;

	public static final File ehcacheXmlFile = confDir != null ? new File(confDir, "ehcache.xml") : null;
	
	/**
	 * The class-load time as a decimal string of epoch milliseconds, fixed for the life of the
	 * JVM.
	 */
	public static final String startTimestamp = Long.toString(System.currentTimeMillis());
	public static final File licPrimaryFile = confDir != null ? new File(confDir, LicenceErrorCode.PRIMARY_LICENSE_FILENAME) : null;
	
	@SuppressWarnings("unused")
	public static final File licSecondaryFile = confDir != null ? new File(confDir, LicenceErrorCode.SECONDARY_LICENSE_FILENAME) : null;
	
	public static final File usageXmlFile = confDir != null ? new File(confDir, "usage.xml") : null;
	public static final File usageXmlTmpFile = confDir != null ? new File(confDir, "usage.xml.tmp") : null;
	
	public static final File userDatFile = confDir != null ? new File(confDir, "user.dat") : null;
	public static final File oldDatFile = confDir != null ? new File(confDir, "old.dat") : null;
	public static final File supportDatFile = confDir != null ? new File(confDir, "support.dat") : null;
	
	// Live Filesystem Relative
	public static final File lfsConfigXmlFile = confDir != null ? new File(confDir, "lfsConfig.xml") : null;
	public static final File lfsConfigXmlTmpFile = confDir != null ? new File(confDir, "lfsConfig.xml.tmp") : null;
	
	// RPS Relative
	public static final File rpsSendXmlFile = confDir != null ? new File(confDir, "rpsSend.xml") : null;
	public static final File rpsSendXmlTmpFile = confDir != null ? new File(confDir, "rpsSend.xml.tmp") : null;
	
	@SuppressWarnings("unused")
	public static final File rpsRecordXmlFile = confDir != null ? new File(confDir, "rpsRecord.xml") : null;

	public static final File rpsRecvXmlFile = confDir != null ? new File(confDir, "rpsRecv.xml") : null;
	public static final File rpsRecvXmlTmpFile = confDir != null ? new File(confDir, "rpsRecv.xml.tmp") : null;
	
	/**
	 * Built from baseDir, not confDir, so logs stay in the install tree when the configuration
	 * directory is overridden.
	 */
	public static final File logDir = baseDir != null ? new File(baseDir, "logs") : null;
	
	public static final File debugRpsLogFile = logDir != null ? new File(logDir, "debug-rps.log") : null;

	public static final File tempDir = confDir != null ? new File(confDir, "temp") : null;

	public static final File acbConfigXmlFile = confDir != null ? new File(confDir, "acb-config.xml") : null;
	@SuppressWarnings("unused")
	public static final File downloadDir = new File(baseDir, "download");
	@SuppressWarnings("unused")
	public static final File liveUpdateDir = new File(downloadDir, "liveUpdate");
	@SuppressWarnings("unused")
	public static final File liveUpdateIndexFile = liveUpdateDir != null ? new File(liveUpdateDir, "index.xml") : null;
	
	public static final File dedupXmlFile = confDir != null ? new File(confDir, "dedup.xml") : null;
	
	/**
	 * Taken from tc.work.path as given, without the normalization applied to the base and conf
	 * paths.
	 */
	public static final File tomcatWorkDir = System.getProperty("tc.work.path") != null ? new File(System.getProperty("tc.work.path")) : null;
	
	public static final File rpsXmlFile = confDir != null ? new File(confDir, "rps.xml") : null;
	public static final File rpsLicenseXmlFile = confDir != null ? new File(confDir, "rpsLicense.xml") : null;

	public static final File paramsFile = confDir != null ? new File(confDir, "params.props") : null;
	
	public static String obmProductCode = "OBM";
	public static String acbProductCode = "ACB";
	public static String defaultUserKey = "yT5raEkIpVXfe4g7xaE.default.user.Dw4y7bc36c2gjs8xwqP";
	public static String globalFilterUserKey = "yT5raEkIpVXfe4g7xaE.global.filter.user.Dw4y7bc36c2gjs8xwqP";

	public static final File backupDir = confDir != null ? new File(confDir, "Backup") : null;

	/**
	 * These three masks are final and are set in the static block below. They are null when
	 * neither the JVM arguments nor the option files define the matching property.
	 */
	public static final String dateMask;
	public static final String timeMaskWithoutSecond;
	public static final String timeMaskWithSecond;
	
	static
	{
		// This must run before the masks are read, because the option files loaded here may be
		// what defines those properties.
		loadUtility();
		
		// read after the option files have been loaded into the system properties
		dateMask = System.getProperty("com.ixdaria.obs.core.DateMask");
		timeMaskWithoutSecond = System.getProperty("com.ixdaria.obs.core.TimeMaskWithoutSecond");
		timeMaskWithSecond = System.getProperty("com.ixdaria.obs.core.TimeMaskWithSecond");
	}
	
	/**
	 * Merges the option files into the live System properties object, so the values are visible
	 * JVM-wide, not just to this class. It then installs a fresh Bouncy Castle provider.
	 */
	private static void loadUtility()
	{
		Properties p = System.getProperties();
    	// When confDir is null, java.io.File ignores the null parent and looks for afc.opt
    	// relative to the working directory. The same applies to cbs.opt below.
    	File file = new File(confDir, "afc.opt");
    	if (file.exists())
    	{
    		PropertiesUtil.loadProperties(p, file);
    	}
    	// cbs.opt is read after afc.opt, and each file is merged only if it exists; a missing file
    	// is not an error.
    	file = new File(confDir, "cbs.opt");
    	if (file.exists())
    	{
    		PropertiesUtil.loadProperties(p, file);
    	}
		
		// Bouncy Castle Provider for different JVM version
		if (Security.getProvider("BC") != null)
		{
			Security.removeProvider("BC");
		}
		
		// With the IS_JVM_14 flag set, the provider goes to preference position 2, ahead of later
		// JDK providers; otherwise addProvider appends it at the lowest preference.
		if (Platform.IS_JVM_14)
		{
			Security.insertProviderAt(new BouncyCastleProvider(), 2);
		}
		else
		{
			Security.addProvider(new BouncyCastleProvider());
		}
	}
	
	/**
	 * The order matters. The obs.xml holders must be filled before loadObsJson can build a form
	 * from them, the form must exist before applyServerSettings reads it, and resetJobForm must
	 * come last because it nulls systemConfig, trialConfig and linkOptions, which the earlier
	 * steps use.
	 */
	public static void loadAllConfigs() 
	{
		loadObsXml(obsXmlFile);
		CbsConfig.loadSettings();
		
		loadObsJson();
		applyServerSettings();
		
		resetJobForm();
	}
	
	/**
	 * Seeds CbsConfig from the server form only while its settings file is absent; an
	 * existing settings file is never overwritten here.
	 */
	public static void applyServerSettings() 
	{
		// Only the hostname, the destinations and the event log fields are copied. The destination
		// list is a new ArrayList, so CbsConfig does not share the form's list object, although
		// the beans inside it are the same.
		if (!CbsConfig.settingsFile.exists()) {
			CbsConfig.getSettings().setHostname(serverConfigForm.getHostname());
			
			ArrayList<EditDestinationBean> destinations = new ArrayList<EditDestinationBean>();
			destinations.addAll(serverConfigForm.getDestinationsCol());
			for (EditDestinationBean destination : destinations) 
			{
				// A destination whose parent bean name is "ConfigIndexBean" is renamed to
				// "ShowConfigurationIndexBean". Any other name, including null, is left as it is,
				// because the equals call is made on the literal.
				if ("ConfigIndexBean".equals(destination.getParentBeanName())) 
				{ 
					destination.setParentBeanName("ShowConfigurationIndexBean");
				}
			}
			CbsConfig.getSettings().setDestinations(destinations);
			
			CbsConfig.getSettings().setUseEventLog(serverConfigForm.isUseEventLog());
			CbsConfig.getSettings().setEventLogName(serverConfigForm.getEventLogName());
		}
	}
	
	/**
	 * Converts a given obs.xml and rps send file into obs.json and lic.json form. rpsSendTarget is
	 * passed as the file that buildServerConfigForm saves the sender config to, so the source
	 * rpsSendXml is not rewritten when a target is given. Unlike loadAllConfigs, this does not
	 * null the holders afterwards.
	 */
	public static void loadConfigFiles(File obsXml, File obsJson, File rpsSendXml, File licJson, File rpsSendTarget) 
	{
		loadObsXml(obsXml);
		CbsConfig.loadSettings();

		buildServerConfigForm(systemConfig, linkOptions, trialConfig, dedupSettings, rpsSendXml, rpsSendTarget);

		cloneObsConfig(systemConfig, obsConfig);
		
		saveServerConfigForm(obsJson);
		saveLicenseJson(licJson);
	}
	
	/**
	 * Besides replacing the job form, this is where lic.json is loaded. That has to happen before
	 * the three holders are nulled, since loadLicJson reads systemConfig when lic.json is missing.
	 * After this call getSystemConfig returns null.
	 */
	public static void resetJobForm() 
	{
		jobForm = new EditJobForm();
		
		loadLicJson();
		
		// Release memory
		systemConfig = null;
		trialConfig = null;
		linkOptions = null;
	}
	
	private static SystemConfig systemConfig;
	/**
	 * Returns null after resetJobForm has run, so callers outside the loading phase must not
	 * expect a value.
	 */
	public static SystemConfig getSystemConfig() 
	{
		return systemConfig;
	}
	
	/**
	 * Reads obs.xml into four existing holders, which the static block creates. A missing file is
	 * silently skipped and the holders keep their defaults.
	 */
	public static void loadObsXml( File obsXmlFile ) 
	{
		InputStream in = null;
		if ( obsXmlFile.exists() )
		{
			try
			{
				try
				{
					// This local variable hides the static confDir field. systemConfig receives
					// the parent of the file's directory, so for /opt/x/conf/obs.xml it gets
					// /opt/x.
					File confDir = obsXmlFile.getParentFile();
					
					in = new FileInputStream( obsXmlFile );
					Document doc = parseXml( in );
					Element docElement = doc.getDocumentElement();
					docElement.normalize();
					
					// The root element's first child and its next three siblings are read by
					// position, not by name. The sections must therefore be the license, system
					// config, custom parameters and trial settings, in that order and with no
					// other nodes between them.
					Node node = docElement.getFirstChild(); // license
					obsConfig.loadFromXml(node);

					node = node.getNextSibling(); // system config
					systemConfig.loadFromXml(confDir.getParentFile(), node);

					node = node.getNextSibling(); //customParameter
					linkOptions.loadCustomParameters(node);
					
					node = node.getNextSibling(); //trialSetting
					trialConfig.loadFromNode(node);
				}
				catch (SAXException e)
				{
					throw new InitFileException(e.getMessage());
				}
				catch (ParserConfigurationException e2)
				{
					throw new InitFileException(e2.getMessage());
				}
				finally
				{
					if (in != null)
					{
						in.close();
					}
				}
			}
			catch (Exception e2) 
			{
				e2.printStackTrace();
			}
		}
	}
	
	/**
	 * Uses obs.json as the source of the server form when it exists. Otherwise the form is built
	 * from the obs.xml holders, and the sender config is saved back to rpsSendXmlFile. Errors of
	 * any kind are only printed.
	 */
	private static void loadObsJson() 
	{	
		try 
		{
			if ( !obsJsonFile.exists()) 
			{
				applyDefaultSettings(systemConfig, linkOptions, trialConfig, dedupSettings);
			} 
			else 
			{
				String jsonData = CbsFileUtil.readFileToString(obsJsonFile);
				// An empty obs.json changes nothing, and serverConfigForm keeps whatever value it
				// had before.
				if (jsonData.length() > 0) 
				{
					JSONObject json;
					try 
					{	
						json = new JSONObject(jsonData);
						serverConfigForm = new EditServerConfigForm();
						// The form field is replaced before conversion, so if the JSON is
						// malformed the JSONException is swallowed and the new, partly filled form
						// stays in place.
						Util.convertJSONToForm(json, serverConfigForm);
						
						// Each user home path is rewritten in place to an absolute, normalized
						// path, so later code can compare homes as plain strings.
						for (Object object: serverConfigForm.getUserHomesCol()) 
						{
							EditServerConfigForm$HomeBean userHome = (EditServerConfigForm$HomeBean)object;
							String path = userHome.getPath();
							if (path != null && !"".equals(path))
							{ 
								// On Windows a path counts as absolute if it starts with a UNC
								// "\\\\" prefix or has a drive colon as its second character. For
								// example, "users" under /opt/x/conf resolves to /opt/x/users on
								// other platforms, and to the install root plus "users" on
								// Windows. The parent of ServerContext.confDir is used here, not
								// this class's confDir.
								if (CbsConstants.isWindows) 
								{
									if (!path.startsWith("\\\\") && path.charAt(1) != ':')
									{
										path = new File(ServerContext.confDir.getParentFile(), path).getAbsolutePath();
									}
								}
								else 
								{
									if (!path.startsWith("/"))
									{
										path = new File(ServerContext.confDir.getParentFile(), path).getAbsolutePath();
									}
								}
							}
							else
							{
								// An empty or null home path becomes the "user" directory under
								// the install root.
								path = new File(ServerContext.confDir.getParentFile(), "user").getAbsolutePath();
							}
							
							String canonical = PlatformFileUtil.normalizePath(path);
							// Only local Windows paths are canonicalized, which resolves ".."
							// segments and letter case. UNC paths skip this step, and if
							// canonicalization fails the normalized path is kept.
							if (CbsConstants.isWindows && !canonical.startsWith("\\\\"))
							{
								try 
								{
									canonical = new File(canonical).getCanonicalPath();
								} 
								catch (Exception e) 
								{
									e.printStackTrace();
								}	
							}
							
							userHome.setPath(canonical);
						}
					} 
					catch (JSONException e) {} // pass on JSONException 
				}
			}
		} 
		catch (Throwable e) 
		{
			e.printStackTrace();
		}
	}
	
	private static LicenseInfo obsConfig;
	/**
	 * Loads the license holder from lic.json. If the file is missing, the holder is replaced by a
	 * copy whose enabled flag comes from systemConfig, so this must run while systemConfig is
	 * still set. An empty file leaves the holder unchanged.
	 */
	private static void loadLicJson() 
	{	
		try 
		{
			if ( !licJsonFile.exists()) 
			{
				obsConfig = cloneObsConfig(systemConfig, obsConfig);
			} 
			else 
			{
				String jsonData = CbsFileUtil.readFileToString(licJsonFile);
				if (jsonData.length() > 0) 
				{
					JSONObject json;
					try 
					{	
						json = new JSONObject(jsonData);
						obsConfig.loadFromJson(json);
					} 
					catch (JSONException e) 
					{
						e.printStackTrace();
					}
				}
			}
		} 
		catch (Throwable e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns a new copy rather than changing licSetting. The copy's enabled flag is taken from
	 * lz.isUseProxy().
	 */
	private static LicenseInfo cloneObsConfig(SystemConfig lz, LicenseInfo licSetting) 
	{
		LicenseInfo newLicSetting = licSetting.newCopy();
		newLicSetting.setEnabled(lz.isUseProxy());
		
		return newLicSetting;
	}

	private static FreeTrialSettings trialConfig;
	private static CustomParameterParser linkOptions;
	private static EditServerConfigForm serverConfigForm;
	private static EditJobForm jobForm;
	
	/**
	 * Copies fields into two targets: the server form and CbsConfig's settings bean. Numeric ports
	 * and day counts become strings through + "". For example, a port of 8080 becomes "8080".
	 */
	private static void copySystemConfig(SystemConfig systemConfig, EditServerConfigForm settings, EditConfigBean serverSettings) 
 	{
 		settings.setLoginName(systemConfig.getUser());
 		settings.setPassword(systemConfig.getPassword());
 		settings.setEnableLockUser(systemConfig.isEnableLockUser());
 		settings.setUseFbs(systemConfig.isFbsEnabled());
 		settings.setEnableCopyPermission(systemConfig.isCopyPermission());
		settings.setCopyMovedFiles(systemConfig.isCopyMovedFiles());
 		settings.setSendWelcomeEmail(systemConfig.isSendWelcomeEmail());
 		settings.setWelcomeEmailWithPW(systemConfig.isWelcomeEmailWithPassword());
 		settings.setTimeFormat(systemConfig.getTimeFormat());
 		settings.setFbsProtocol(systemConfig.getFbsProtocol());
 		settings.setFbsLoginName(systemConfig.getFbsLoginName());
 		settings.setFbsPassword(systemConfig.getFbsPassword());
 		settings.setFbsHost(systemConfig.getFbsHost());
 		settings.setFbsPort(systemConfig.getFbsPort() + "");
		// Null RDR login, password and host values are turned into "" so the form never holds null
		// for them. Other string fields are copied as they are.
		settings.setRdrLoginName(systemConfig.getRdrLoginName() == null ? "" : systemConfig.getRdrLoginName());
		settings.setRdrPassword(systemConfig.getRdrPassword() == null ? "" : systemConfig.getRdrPassword());
		settings.setRdrProtocol(systemConfig.getRdrProtocol());
		settings.setRdrHost(systemConfig.getRdrHost() == null ? "" : systemConfig.getRdrHost());
		settings.setRdrPort(systemConfig.getRdrPort() + "");
 		settings.setRdrUseProxy(systemConfig.isUseProxy());
 		settings.setUseRdr(systemConfig.isRdrEnabled());
 		settings.setUseLdap(systemConfig.isLdapEnabled());
 		settings.setDomainName(systemConfig.getLdapDomainName());
 		serverSettings.setUseEventLog(systemConfig.isEventLogEnabled());
 		serverSettings.setEventLogName(systemConfig.getEventLogName());
 		settings.setDomainUser(systemConfig.getLdapPassword());
 		settings.setIsPwdHashed(systemConfig.getHashedPassword());
 		settings.setV442FileSystem(systemConfig.isV442FileSystem());
 		settings.setLastCompInfoReport(systemConfig.getSurveyMonth());
 		settings.setDateFormat(systemConfig.getDateFormat());
 		settings.setRdrUseProxy(systemConfig.isUseProxy());
 		settings.setDomainNameController(systemConfig.getLdapDomainController());
 		settings.setEnableLdapDeleteUser(systemConfig.isLdapDeleteUser());
 		settings.setLdapDeleteUserDays(systemConfig.getLdapDeleteUserDays() + "");
 		settings.setEnableLdapDisableUser(systemConfig.isLdapDisableUser());
 		settings.setLdapDisableUserDays(systemConfig.getLdapDisableUserDays() + "");
 		settings.setSingleLevelAccess(systemConfig.isSingleLevelAccess());
 		settings.setHost(systemConfig.getLdapHost());
 		
 		// The proxy, SNMP, report language and config recovery fields go to the CbsConfig settings
 		// bean, not to the form.
 		serverSettings.setProxyPort(systemConfig.getProxyPort());
 		serverSettings.setProxyHost(systemConfig.getProxyHost());
 		serverSettings.setProxyType(systemConfig.getProxyType());
 		serverSettings.setProxyUsername(systemConfig.getProxyUsername());
 		serverSettings.setProxyPassword(systemConfig.getProxyPassword());


 		serverSettings.setCommunity(systemConfig.getSnmpCommunity());
 		serverSettings.setEnableSnmp(systemConfig.isSnmpEnabled());
 		serverSettings.setSnmpPort(systemConfig.getSnmpPort());
 		serverSettings.setSnmpStartIp(systemConfig.getSnmpStartIp());
 		serverSettings.setSnmpEndIp(systemConfig.getSnmpEndIp());
 		serverSettings.setSystemReportLanguage(systemConfig.getLanguage());
 		serverSettings.setConfigRecoveryPath(systemConfig.getConfigRecoveryPath());
 		serverSettings.setConfigRecoveryMode(systemConfig.getConfigRecoveryMode());

 		serverSettings.setAutoSaveUseProxy(systemConfig.isUseProxy());
 	}
	
	private static void copyTrialConfig( FreeTrialSettings trialConfig, EditServerConfigForm settings ) 
	{
		try 
		{
			// A LicenseException from any getter stops the copy at that point. Setters that have
			// already run keep their values and the rest keep the form's defaults.
			settings.setSuspendUserDays(trialConfig.getSuspendUserDays());

			settings.setEnableFreeTrial(trialConfig.isFreeTrialEnabled());
			settings.setTrialMySql(trialConfig.isTrialMySql());
			settings.setTrialMsSql(trialConfig.isTrialMsSql());
			settings.setTrialOracle(trialConfig.isTrialOracle());
			settings.setTrialMsExchange(trialConfig.isTrialMsExchange());
			settings.setTrialDomino(trialConfig.isTrialDomino());
			settings.setTrialNotes(trialConfig.isTrialNotes());
			settings.setTrialMsExchangeMailbox(trialConfig.isTrialMsExchangeMailbox());
			// The quota values are converted to strings; for example, a mailbox quota of 500
			// becomes "500".
			settings.setTrialEMBQuota(trialConfig.getTrialMailboxQuota() + "");
			settings.setTrialShadowProtectBareMetal(trialConfig.isTrialShadowProtectBareMetal());
			settings.setTrialWinServer2008BareMetal(trialConfig.isTrialWinServer2008BareMetal());
			settings.setTrialMsVm(trialConfig.isTrialMsVm());
			settings.setTrialMsVmQuota(trialConfig.getTrialMsVmQuota() + "");
			settings.setTrialVMware(trialConfig.isTrialVmware());
			settings.setTrialVMwareQuota(trialConfig.getTrialVmwareQuota() + "");
			settings.setTrialDeltaBlock(trialConfig.isTrialDeltaBlock());
			settings.setTrialShadowCopy(trialConfig.isTrialShadowCopy());
			settings.setTrialCdp(trialConfig.isTrialCdp());
			settings.setBackupQuotaSize(trialConfig.getBackupQuotaSize() + "");

			settings.setRemoveUser(trialConfig.isRemoveUserEnabled());
			settings.setRemoveUserDays(trialConfig.getRemoveUserDays() + "");

			// Extend free trial period
			settings.setSinceInactive(trialConfig.isLegacy());
 			settings.setExtendFreeTrialPeriod(trialConfig.isLegacyVersion());
 	
		} 
		catch (LicenseException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the form when obs.json is absent. The husage argument is null, so any rescaled
	 * traffic limits are saved back into rpsSendXmlFile itself.
	 */
	private static void applyDefaultSettings(SystemConfig systemConfig, CustomParameterParser linkOptions, FreeTrialSettings trialConfig, DedupParamsWriter dedupSettings) 
	{
		try 
		{
			buildServerConfigForm (systemConfig, linkOptions, trialConfig, dedupSettings , rpsSendXmlFile, null);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	private static ComputerInfo computerInfo;
	/**
	 * Builds a new server form from the loaded configs, replacing the previous form, and also
	 * pushes the hostname, SNMP receivers and possibly the proxy into CbsConfig.
	 */
	private static void buildServerConfigForm(SystemConfig systemConfig, CustomParameterParser linkOptions, FreeTrialSettings trialConfig, DedupParamsWriter dedupSettings, File rpsList, File husage)
	{
		// The previous form object is discarded. Every caller passes the static holders, so this
		// must run before resetJobForm nulls them.
		serverConfigForm = new EditServerConfigForm();
		copySystemConfig(systemConfig, serverConfigForm, CbsConfig.getSettings());
		copyTrialConfig(trialConfig, serverConfigForm);
				
		// A null report sender would throw here; nothing in this method guards against it.
		MailRecipient recipient = systemConfig.getReportSender();
		serverConfigForm.setReportSender(new EditServerConfigForm$EmailBean(recipient.getName(), recipient.getAddress()));

		List<EditServerConfigForm$HomeBean> homes = new ArrayList<EditServerConfigForm$HomeBean>();
		
		String vUserHome = null;
		EditServerConfigForm$AutoUserHomeBean vAutoUserHomeBean = null;
		
		// Each home path from systemConfig is looked up among getUserHomeBeans by equal
		// getUserHome strings, and a matching bean supplies the quota, size, ratio and
		// credentials.
		for (Object oHome: systemConfig.getUserHomes()) 
		{
			vUserHome = (String) oHome;
			for (Object oLz: systemConfig.getUserHomeBeans()) 
			{
				if (((EditServerConfigForm$AutoUserHomeBean) oLz).getUserHome().equals(vUserHome)) 
				{
					vAutoUserHomeBean = (EditServerConfigForm$AutoUserHomeBean) oLz;
					break;
				}
			}
			
			// vAutoUserHomeBean is declared outside the loop and is not reset for each home, so
			// the placeholder row ("Unlimited" quota, empty size and sum, ratio -1.0, no password)
			// is used only while no bean has matched yet.
			if ( vAutoUserHomeBean != null ) 
			{
				homes.add(new EditServerConfigForm$HomeBean(vUserHome, vAutoUserHomeBean.getQuota(), vAutoUserHomeBean.getSize(), 
						vAutoUserHomeBean.getQuotaSum(), vAutoUserHomeBean.getCurrentRatioFloat(), vAutoUserHomeBean.isPasswordProtected(), 
						vAutoUserHomeBean.getUsername(), vAutoUserHomeBean.getPassword()));
			}
			else 
			{
				homes.add(new EditServerConfigForm$HomeBean(vUserHome, "Unlimited", "", "", -1.0f, false, "", ""));
			}
		}

		serverConfigForm.setUserHomes(homes);

		// Destinations always start empty here. They are filled later from obs.json or the UI, not
		// from obs.xml.
		ArrayList destinations = new ArrayList();
		serverConfigForm.setDestinations(destinations);
		serverConfigForm.setSmtpServers(systemConfig.getSmtpServers());
		
		// The configured language serves as both the first and the second constructor argument,
		// whereas the shown-language beans below get "" as their first argument.
		serverConfigForm.setLanguage (new EditServerConfigForm$LanguageBean(systemConfig.getLanguage(), systemConfig.getLanguage(), true));
				
		EditServerConfigForm$LinkOptionBean editServerConfigForm$LinkOptionBean = new EditServerConfigForm$LinkOptionBean();
		editServerConfigForm$LinkOptionBean.setShowFreeTrial(linkOptions.isFreeTrialLinkEnabled());
		editServerConfigForm$LinkOptionBean.setShowFAQ(linkOptions.isFaqLinkEnabled());
		editServerConfigForm$LinkOptionBean.setShowHelp(linkOptions.isHelpLinkEnabled());
		editServerConfigForm$LinkOptionBean.setShowRestore(linkOptions.isRestoreLinkEnabled());
		editServerConfigForm$LinkOptionBean.setShowInstall(linkOptions.isInstallLinkEnabled());
		serverConfigForm.setLinkOption( editServerConfigForm$LinkOptionBean );
		
		ArrayList<EditServerConfigForm$EmailBean> contacts = new ArrayList<EditServerConfigForm$EmailBean>();
		for (Object object: systemConfig.getAdminContacts()) 
		{
			MailRecipient admin = (MailRecipient) object;
			contacts.add(new EditServerConfigForm$EmailBean(admin.getName(), admin.getAddress()));
		}
		serverConfigForm.setAdminContacts(contacts);
	
		ArrayList<EditServerConfigForm$LanguageBean> shownLangs = new ArrayList<EditServerConfigForm$LanguageBean>();
		for ( Object oLang: systemConfig.getSupportedLanguages()) 
		{
			String lang = (String) oLang;
			shownLangs.add( new EditServerConfigForm$LanguageBean("", lang, true) );
		}
		serverConfigForm.setShownLanguages(shownLangs);

		serverConfigForm.setLoginName(systemConfig.getUser());
		serverConfigForm.setPassword(systemConfig.getPassword());
				
		// These two CbsConfig values are always overwritten from obs.xml data, unlike the proxy
		// values further down, which are taken only under a condition.
		CbsConfig.getSettings().setHostname(systemConfig.getHostname());

		serverConfigForm.setInstallDirWin(linkOptions.getInstallPathWindows());
		serverConfigForm.setInstallDirMac(linkOptions.getInstallPathMac());

		serverConfigForm.setBackupQuotaSize(trialConfig.getBackupQuotaSize() + "");

		// The expired-trial status is always set to "suspend" and is not read from any source.
		serverConfigForm.setExpTrialStatus("suspend");
		
		serverConfigForm.setEnableRemoveUser(trialConfig.isRemoveUserEnabled());
		
		CbsConfig.getSettings().setSnmpTrapRecvs(systemConfig.getSnmpTrapReceivers());

		// These three replication flags are provisional; applyReplicationBSets at the end of this
		// method sets them again.
		serverConfigForm.setReplicateIndividualBset(!ServerInitializer.systemConfig.isRepAllUsers());
		serverConfigForm.setReplicateNewPaidBSet(false);
		serverConfigForm.setReplicateNewTrialBSet(false);
		
		// Apply replication settings
		try
		{
			// load the replication sender settings
			SenderConfig senderConfig = ReplicationSystem.create(rpsList, null, null, null, null, null).getSenderConfig();
			// The sender config is loaded from rpsList and decides both the replication switch and
			// the remote server bean. The remote server port is always "443", whatever the sender
			// config holds.
			if (senderConfig.isEnabled())
			{
				serverConfigForm.setEnableReplication(true);
			}
			
			// apply replication remote cbs server
			serverConfigForm.setRepToOtherServer( senderConfig.isEnabled() );
			EditServerConfigForm$RepCbsServerBean serverBean = new EditServerConfigForm$RepCbsServerBean(senderConfig.getServerHost(), "443", 
					senderConfig.getLoginName(), senderConfig.getLoginPassword(), true);
			serverConfigForm.setRepCbsServerBean(serverBean);
			
			// apply replication proxy
			if ((senderConfig.getProxyHost() != null && !"".equals(senderConfig.getProxyHost())) || senderConfig.getProxyPort() != 0)
			{
				serverConfigForm.setReplicationUseProxy(true);
				
				// take the replication proxy only when CbsConfig has no proxy host / port settings
				if (((CbsConfig.getSettings().getProxyHost() == null || "".equals(CbsConfig.getSettings().getProxyHost()))
						&& CbsConfig.getSettings().getProxyPort() == null) || "".equals(CbsConfig.getSettings().getProxyPort()))
				{
					CbsConfig.getSettings().setProxyType(senderConfig.getProxyType());
					CbsConfig.getSettings().setProxyHost(senderConfig.getProxyHost());
					CbsConfig.getSettings().setProxyPort(Integer.toString(senderConfig.getProxyPort()));
					CbsConfig.getSettings().setProxyUsername(senderConfig.getProxyUsername());
					CbsConfig.getSettings().setProxyPassword(senderConfig.getProxyPassword());
				}
			}
			else 
			{
				serverConfigForm.setReplicationUseProxy(false);				
			}

			// apply replication traffic limit
			boolean haveTrafficLimits = false;
			// Each traffic limit is rescaled in place on the live sender config, and the rescaled
			// values are what gets saved below. For example, a limit of 1000 becomes 8000.
			for (Object oTrafficLimit : senderConfig.getTrafficLimits().getAll()) 
			{
				TrafficLimit trafficLimit = (TrafficLimit) oTrafficLimit;
				trafficLimit.setLimit(scaleToBytes(trafficLimit.getLimit()));
				haveTrafficLimits = true;
			}
			if ( haveTrafficLimits )
			{
				serverConfigForm.setReplicationUseTrafficLimit(true);
				
				// The sender config is saved only when at least one traffic limit exists. It goes
				// to husage when one is given, otherwise back to the file it was loaded from.
				if ( husage != null ) 
				{
					senderConfig.saveTo(husage);
				}
				else 
				{
					senderConfig.save();
				}
			}
		}
		catch (RpsException e) 
		{
			e.printStackTrace();
		}
		
		// This runs even when the replication block above threw RpsException, which is only
		// printed.
		applyReplicationBSets(ServerInitializer.systemConfig);
	}
	
	/**
	 * Decides which backup sets the form marks for replication. Either all users are replicated,
	 * or only the sets of users listed in systemConfig's replication users are.
	 */
	private static void applyReplicationBSets(SystemConfig systemConfig)
	{	
		RepBSetList oldUsers = new RepBSetList(new IHClosure());

		new RepBSetList(new IHClosure2());
		
		boolean repAllUsers = ServerInitializer.systemConfig.isRepAllUsers();
		RepBSetList backupsets = new RepBSetList( RepBSetList.DEFAULT_COMPARATOR);
				
		if (repAllUsers) 
		{
			serverConfigForm.setReplicateIndividualBset(false);
		}
		else 
		{
			serverConfigForm.setReplicateIndividualBset(true);

			// Replication of new paid backup sets is enabled if any of the API, LDAP or web
			// new-user flags is set.
			serverConfigForm.setReplicateNewPaidBSet( ServerInitializer.systemConfig.isRepNewApiUser() || 
					systemConfig.isRepNewLdapUser() ||
					systemConfig.isRepNewWebUser() );
			
			serverConfigForm.setReplicateNewTrialBSet( ServerInitializer.systemConfig.isRepNewTrialUser() );
			RepBSetList repUsers = systemConfig.getRepUsers();
			
			EditServerConfigForm$HomeBean homeBean;
			Object[] homes = serverConfigForm.getUserHomes();
			
			for ( Object oHome: homes ) 
			{
				homeBean = (EditServerConfigForm$HomeBean) oHome;
				String home = homeBean.getPath();
				
				// oldUsers is created once, before the loop, and is passed for every home, so the
				// user records loaded for all homes are gathered in one list.
				EditExport.loadV6User(home, oldUsers);
				
				UsageRecord userRecord;
				for (Object oOldUser: oldUsers) 
				{
					userRecord = (UsageRecord) oOldUser;
					for (Object oRepUser: repUsers) 
					{
						String repUser = (String) oRepUser;
						// Matching is by exact, case-sensitive login name. Each matching user
						// contributes an ID for every backup set it has, built from its long login
						// name and the set's ID.
						if ( userRecord.getLoginName().equals(repUser) ) 
						{
							for (Object oSet: userRecord.getBackupSets()) 
							{
								BackupSetConfig bs = (BackupSetConfig) oSet;
								backupsets.add( ServerContext.buildBSetId(userRecord.getLongLoginName(), bs.getBackupSetId()) );
							}
						}
					}
				}
			}

			// The list uses RepBSetList.DEFAULT_COMPARATOR. It is set on the form only in the
			// individual-replication branch, so with repAllUsers the form's previous RepBSet value
			// remains.
			serverConfigForm.setRepBSet(backupsets);
		}
	}
	
	/**
	 * Multiplies by 8 with no overflow check. For example, 125 becomes 1000, and values above
	 * Long.MAX_VALUE / 8 wrap around.
	 */
	private static long scaleToBytes( long valueInBytes )
	{
		return valueInBytes * 8;
	}
	
	/**
	 * One shared factory is used for all XML parsing in this class; parseXml creates a new builder
	 * from it on each call.
	 */
	private static DocumentBuilderFactory documentBuilderFactory 
	= DocumentBuilderFactory.newInstance();
	
	static 
	{
		// Validation is off. Comments are dropped during parsing, so they do not disturb the
		// positional child reading in loadObsXml and loadLicXml.
		documentBuilderFactory.setValidating( false );
		documentBuilderFactory.setIgnoringComments( true );
		documentBuilderFactory.setIgnoringElementContentWhitespace( true );
		
		// do not resolve external entities or DTDs
		try
		{
			// These features stop the parser from fetching external entities and external DTDs.
			// The third feature is specific to Apache-derived parsers, and if any of them is
			// rejected, the remaining calls in this try are skipped and the error is only printed.
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (ParserConfigurationException e)
		{
			e.printStackTrace();
		}
	}
	
	private static LicenseEntry licConfig;
	
	static 
	{
		// Empty holders are created here so that the loaders can fill objects in place. loadObsXml
		// and loadLicXml call methods on these objects without creating them.
		obsConfig = new LicenseInfo();
		licConfig = new LicenseEntry();
		systemConfig = new SystemConfig();
		trialConfig = new FreeTrialSettings();
		linkOptions = new CustomParameterParser();
		configRecoverySettings = new AutoUpdateManager();
		dedupSettings = new DedupParamsWriter();
	}
		
	/**
	 * Reads the primary license file into licConfig. When the file is missing, it is first written
	 * from the current, default licConfig, so the parse that follows always has a file to read.
	 */
	public static void loadLicXml() 
	throws InitFileException, IOException 
	{
		if ( !licPrimaryFile.exists() )
		{
			saveLicXml();
		}
		
		InputStream licPrimary = null;
		try 
		{
			licPrimary = new FileInputStream( licPrimaryFile );
			Document licPriDoc = parseXml(licPrimary);
			Element licPriElement = licPriDoc.getDocumentElement();	
			licPriElement.normalize();
			
			// Only the root's first child is read. Parse errors are rethrown as InitFileException,
			// and the stream is closed whether or not parsing succeeds.
			Node node = licPriElement.getFirstChild();
			node.getNodeName();
			licConfig.loadFromXml(node);
		} 
		catch (SAXException e) 
		{
			throw new InitFileException(e.getMessage());
		} 
		catch (ParserConfigurationException e2) 
		{
			throw new InitFileException(e2.getMessage());
		} 
		finally 
		{
			if (licPrimary != null) 
			{
				licPrimary.close();
			}
		}
	}
	
	public static void saveLicXml() throws IOException 
	{
		FileCache cache = ServerContext.getFileCache();
		// An existing license file is replaced through the FileCache, using a temp file and backup
		// rotation. A missing one is created directly on disk without the cache, so this path can
		// run before the cache exists.
		if (licPrimaryFile.exists() ) 
		{
			// When the FileCache does not track the target yet, the target's parent directory is
			// marked dirty before the write.
			if ( !cache.isCached(licPrimaryFile.getPath()) )
			{
				String parentPath = PlatformFileUtil.getParentPath(licPrimaryFile.getPath());
				if (parentPath != null)
				{
					cache.markDirty(parentPath);
				}
			}
			
			// The content goes to a .tmp sibling first, and the target is replaced only after
			// backups are rotated; if writing fails, the rename never runs and the old file stays.
			File tempFile = new File(licPrimaryFile.getPath() + ".tmp");
			OutputStream out = cache.openOutput(tempFile.getPath(), false);
		
			Writer writer = null;
			try 
			{
				writer = new BufferedWriter(new OutputStreamWriter(out, "UTF8"));
				writeConfigXml(writer);
			}
			finally 
			{
				if (writer != null) 
					writer.close();
			}
	
			CbsFileUtil.rotateBackupFiles(ServerContext.getFileCache(), licPrimaryFile);
			cache.renameFile(tempFile.getPath(), licPrimaryFile.getPath());
		}
		else 
		{
			// This direct write uses an OutputStreamWriter without an explicit charset, unlike the
			// UTF-8 writer in the branch above.
			Writer writer = null;
			try 
			{
				writer = new OutputStreamWriter(new FileOutputStream(licPrimaryFile));
				writeConfigXml(writer);
			} 
			finally 
			{
				if (writer != null) 
					writer.close();
			}
		}
	}
	
	public static void saveObsJson() 
	{
		saveServerConfigForm(obsJsonFile);
	}
	
	/**
	 * Writes the current server form as JSON. It writes the file directly while ServerContext has
	 * no FileCache yet, as during early startup, and through the cache afterwards.
	 */
	public static void saveServerConfigForm(File file) 
	{
		if ( ServerContext.getFileCache() == null ) 
		{
			CbsFileUtil.writeJsonObject(serverConfigForm, file);
		}
		else 
		{
			CbsFileUtil.writeJsonObjectVia(ServerContext.getFileCache(), serverConfigForm, file);
		}
	}
	
	public static void saveJobJson() 
	{
		// This always goes through the FileCache, so it needs ServerContext's cache to exist.
		CbsFileUtil.writeJsonObjectVia(ServerContext.getFileCache(), jobForm, jobJsonFile);
	}
	
	public static void saveLicenseJsonDefault() 
	{
		saveLicenseJson(licJsonFile);
	}
	
	public static void saveLicenseJson(File file) 
	{
		// Only the product ID, product version and enabled flag are saved. A JSONException while
		// building or writing is swallowed, so the file may be left unwritten with no error
		// reported.
		JSONObject json = new JSONObject();
		try 
		{
			json.put(LicenceErrorCode.PRODUCT_ID_KEY, obsConfig.getProductId());
			json.put(LicenceErrorCode.PRODUCT_VERSION_KEY, obsConfig.getProductVersion());
			json.put(LicenceErrorCode.ENABLED_KEY, obsConfig.isEnabled());
			
			if ( ServerContext.getFileCache() == null ) 
			{
				CbsFileUtil.writeJsonFile(json, file);
			}
			else
			{
				CbsFileUtil.writeJsonFileVia(ServerContext.getFileCache(), json, file);
			}
		} 
		catch (JSONException e) {} // pass on JSONException
	}

	/**
	 * For example, installation ID "abc" gives "ui_abc.xml" in confDir.
	 */
	private static String uiFileName(String installationId) 
	{
		return "ui_" + installationId + ".xml";
	}
	
	public static void writeUiXmlDefault(String installationId)
	throws IOException 
	{
		// Copies the bundled "ui.xml" class path resource as the new UI file, with the same temp,
		// backup and rename steps as the other saves.
		File xml = new File(confDir, uiFileName(installationId));
		File tmp = new File(xml.getPath() + ".tmp");
		copyResource("ui.xml", tmp);
		
		CbsFileUtil.rotateBackupFiles(ServerContext.getFileCache(), xml);
		ServerContext.getFileCache().renameFile(tmp.getPath(), xml.getPath());
	}
	
	public static void saveUiXml(String installationId, PersonalizeSetting personalizeSetting) 
	{
		File xml = new File(confDir, uiFileName(installationId));
		File tmp = new File(xml.getPath() + ".tmp");
		FileCache cache = ServerContext.getFileCache();
		
		// A null setting is replaced by a default PersonalizeSetting, so a UI file is always
		// written.
		if (personalizeSetting == null) 
			personalizeSetting = new PersonalizeSetting();
		personalizeSetting.write(tmp);
		
		CbsFileUtil.rotateBackupFiles(ServerContext.getFileCache(), xml);
		cache.renameFile(tmp.getPath(), xml.getPath());
	}
	
	public static PersonalizeSetting loadUiXml(String installationId)
	{
		PersonalizeSetting uiSetting = null;
		File xml = new File(confDir, "ui_" + installationId + ".xml");
		// The try/catch is the whole then-branch of this if, and the else further down pairs with
		// this if. A missing file gets the bundled default; if that fails, an error is logged and
		// a default setting is written directly to the target.
		if (!xml.exists())
		try 
		{
			writeUiXmlDefault(installationId);
			uiSetting = new PersonalizeSetting(xml);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			ServerContext.getLogger().logEvent("[InitFile.writeUiXml]", e, "", "", SystemLog.Type.SystemError);
			uiSetting = new PersonalizeSetting();
			uiSetting.write(xml);
		}
		else
			uiSetting = new PersonalizeSetting(xml);
		
		return uiSetting;	
	}	
	
	// user group
	private static UserGroupConfig userGroupList;

	public static void loadUserGroupXml()
	{
		// When the group file is missing, a default file is created and loaded, and then the
		// loaded list is replaced by the result of migrateLegacyGroups.
		if (!ServerContext.getUserGroupXmlFile().exists()) {
			try 
			{
				initUserGroupXml();
				userGroupList = new UserGroupConfig(ServerContext.getUserGroupXmlFile());
				
				setUserGroupList(UserGroupConfig.migrateLegacyGroups());
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				ServerContext.getLogger().logEvent("[InitFile.readUserGroupXml]", e, "", "", SystemLog.Type.SystemError);
				// On any failure an empty group config is written straight to the target, without
				// a temp file, so the next start finds a readable file.
				userGroupList = new UserGroupConfig();
				userGroupList.write(ServerContext.getUserGroupXmlFile());
			}
		}
		else  {
			userGroupList = new UserGroupConfig(ServerContext.getUserGroupXmlFile());
			
			// ensure that group "1" exists and is assigned policy "2"
			UserGroup group = userGroupList.getGroupById("1");
			// When group "1" is missing, a new group from AllUsersGroupFactory is added and the
			// file is saved at once. This branch does not then check policy "2" on the new group.
			if (null == group) {
				userGroupList.addGroup(AllUsersGroupFactory.createAllUsersGroup());
				saveUserGroupXml();
			}
			else {
				boolean hasDefaultValue = false;
				// Policy "2" is added only when absent, so repeated starts do not duplicate it,
				// and the file is saved only when something changed.
				for (String id : group.getPolicyIDList()) {
					if ("2".equals(id)) {
						hasDefaultValue = true;
						break;	
					}
				}
				
				if (!hasDefaultValue) {
					group.addPolicyID("2");
					saveUserGroupXml();
				}
			}
		}
	}
	
	public static void initUserGroupXml()
	{
		// Creates the user group directory if needed, then writes a config that holds only the
		// group from AllUsersGroupFactory. The write goes to a temp file, followed by backup
		// rotation and a rename onto the real file.
		if (!PlatformFileUtil.exists3(ServerContext.getUserGroupDir()))
			PlatformFileUtil.mkdirs(ServerContext.getUserGroupDir());
		
		File xml = new File(ServerContext.getUserGroupXmlFile().getPath() + ".tmp");
		userGroupList = new UserGroupConfig();
		userGroupList.addGroup(AllUsersGroupFactory.createAllUsersGroup());
		userGroupList.write(xml);
		
		CbsFileUtil.rotateBackupFiles(ServerContext.getFileCache(), ServerContext.getUserGroupXmlFile());
		ServerContext.getFileCache().renameFile(xml.getPath(), ServerContext.getUserGroupXmlFile().getPath());
	}
	
	public static void saveUserGroupXml()
	{
		File xml = new File(ServerContext.getUserGroupXmlFile().getPath() + ".tmp");
		FileCache cache = ServerContext.getFileCache();
		
		// Follows the same temp-file pattern as saveLicXml. A null list is saved as an empty
		// UserGroupConfig rather than skipped.
		if ( !cache.isCached(ServerContext.getUserGroupXmlFile().getPath()) )
		{
			String parentPath = PlatformFileUtil.getParentPath(ServerContext.getUserGroupXmlFile().getPath());
			if (parentPath != null)
			{
				cache.markDirty(parentPath);
			}
		}
		
		if (userGroupList == null)
			userGroupList = new UserGroupConfig();
		userGroupList.write(xml);
		
		CbsFileUtil.rotateBackupFiles(ServerContext.getFileCache(), ServerContext.getUserGroupXmlFile());
		cache.renameFile(xml.getPath(), ServerContext.getUserGroupXmlFile().getPath());
	}
	
	// function area
	private static FunctionAreaSetting functionAreaConfig;
	
	public static void loadFunctionAreaXml()
	{
		if (ServerContext.getFunctionAreaXmlFile().exists()) {
			try 
			{
				writeFunctionAreaXmlDefault();
				functionAreaConfig = new FunctionAreaSetting(ServerContext.getFunctionAreaXmlFile());
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				ServerContext.getLogger().logEvent("[InitFile.writeDefaultFunctionAreaXml]", e, "", "", SystemLog.Type.SystemError);
				
				// If reading or writing fails, an empty setting is written straight to the target
				// file.
				functionAreaConfig = new FunctionAreaSetting();
				functionAreaConfig.write(ServerContext.getFunctionAreaXmlFile());
			}
		} else {
			// Without a function area file, an empty setting is kept in memory only and nothing is
			// written.
			functionAreaConfig = new FunctionAreaSetting();
		}
	}
	
	public static void writeFunctionAreaXmlDefault()
	throws IOException
	{
		File tmp = new File(ServerContext.getFunctionAreaXmlFile().getPath() + ".tmp");
		// The class path resource has the same file name as the target, so the resource name
		// follows ServerContext's file name.
		copyResource(ServerContext.getFunctionAreaXmlFile().getName(), tmp) ;
		
		CbsFileUtil.rotateBackupFiles(ServerContext.getFileCache(), ServerContext.getFunctionAreaXmlFile());
		ServerContext.getFileCache().renameFile(tmp.getPath(), ServerContext.getFunctionAreaXmlFile().getPath());
	}
	
	// copies a class path resource to the given file
	private static void copyResource(String resourceName, File target)
	throws IOException
	{
		InputStream in = null;
		OutputStream out = null;
		// The target's parent directory is created first, because FileOutputStream does not create
		// missing directories.
		byte[] buffer = new byte[4096];
		File parent = target.getParentFile();
		if (!parent.exists())
		{
			parent.mkdirs();
		}
		try
		{
			in = new BufferedInputStream(ServerInitializer.class.getResourceAsStream("/" + resourceName));
			out = new FlushOnCloseOutputStream(new FileOutputStream(target));
			int read;
			// Copying stops when read returns -1 at end of stream, in chunks of up to 4096 bytes.
			// Both streams are closed in finally, the input first.
			while ((read = in.read(buffer)) > 0)
			{
				out.write(buffer, 0, read);
			}
		}
		finally
		{
			if (in != null)
			{
				in.close();
			}
			if (out != null)
			{
				out.close();
			}
		}
	}
	
	/**
	 * Returns the base user profile for the ACB or OBM product code, which is created with the
	 * second createUser argument set to true. Any other code, including null, returns null.
	 */
	public static User loadBaseUser(String productCode)
	{
		if (acbProductCode.equals(productCode))
		{
			return UserFactory.createUser(UserConverter.readProfile(new File(ServerContext.getAcbBaseUserPath())), true);
		}
		if (obmProductCode.equals(productCode))
		{
			return UserFactory.createUser(UserConverter.readProfile(new File(ServerContext.getObmBaseUserPath())), true);
		}
		return null;
	}
	
	/**
	 * Unlike loadBaseUser, this returns null when the product's custom user file does not exist,
	 * and uses the createUser overload without the flag.
	 */
	public static User loadCustomUser(String productCode)
	{
		if (acbProductCode.equals(productCode))
		{
			if (ServerContext.getAcbCustomUserFile().exists())
			{
				return UserFactory.createUser(UserConverter.readProfile(new File(ServerContext.getAcbCustomUserPath())));
			}
		}
		else if (obmProductCode.equals(productCode) && ServerContext.getObmCustomUserFile().exists())
		{
			return UserFactory.createUser(UserConverter.readProfile(new File(ServerContext.getObmCustomUserPath())));
		}
		return null;
	}
	
	// temp setting
	private static PolicyGroupMigration tempSettings;
	
	public static void loadTempSettings()
	{
		// Without a temp settings file, an empty PolicyGroupMigration is used and nothing is
		// written until saveTempSettings is called.
		if (!ServerContext.getTempSettingsFile().exists()) {
			tempSettings = new PolicyGroupMigration();
		}
		else {
			tempSettings = new PolicyGroupMigration(ServerContext.getTempSettingsFile());
		}
	}
	
	public static void saveTempSettings()
	{
		File xml = new File(ServerContext.getTempSettingsFile().getPath() + ".tmp");
		FileCache cache = ServerContext.getFileCache();
		
		// Follows the same cache-check, temp file, backup rotation and rename steps as the other
		// saves; a null holder is saved as an empty one.
		if ( !cache.isCached(ServerContext.getTempSettingsFile().getPath()) )
		{
			String parentPath = PlatformFileUtil.getParentPath(ServerContext.getTempSettingsFile().getPath());
			if (parentPath != null)
			{
				cache.markDirty(parentPath);
			}
		}
		
		if (tempSettings == null) 
			tempSettings = new PolicyGroupMigration();
		
		tempSettings.write(xml);
		
		CbsFileUtil.rotateBackupFiles(ServerContext.getFileCache(), ServerContext.getTempSettingsFile());
		cache.renameFile(xml.getPath(), ServerContext.getTempSettingsFile().getPath());
	}


	// policy
	private static PolicySetting policyList;
	
	public static void loadPolicyListXml()
	{
		if (!ServerContext.getPolicyListXmlFile().exists()) 
		{
			try 
			{
				// On first start this writes the default policy file, runs the V7 user group
				// migration, and then loads the result. Any failure falls back to an empty policy
				// file written in place.
				writePolicyListXml();
				PolicyGroupMigration.migrateToV7UserGroups();
				policyList = new PolicySetting(ServerContext.getPolicyListXmlFile());
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				ServerContext.getLogger().logEvent("[InitFile.readPolicyListXml]", e, "", "", SystemLog.Type.SystemError);
				
				policyList = new PolicySetting();
				policyList.write(ServerContext.getPolicyListXmlFile());
			}
		}
		else  
		{
			policyList = new PolicySetting(ServerContext.getPolicyListXmlFile());
			
			boolean changed = false;
			for (Policy policy : policyList.getPolicyList().getPolicyList()) 
			{
				DefaultValues oDefaultValues = policy.getDefaultValues();
				// The non-short-circuit | makes updateDefaultValues run on both value sets of
				// every policy, even after an earlier one already reported a change.
				changed = changed | updateDefaultValues(oDefaultValues);
				
				DefaultValues oPreemptedDefaultValues = policy.getPreemptedValues();
				changed = changed | updateDefaultValues(oPreemptedDefaultValues);
			}
			
			// The allowed-IP migration also runs on every start, and its result is added to the
			// changed flag.
			changed = changed | PolicyHelper.migrateAllowedIP(policyList);
			
			// ensure default policy "2" is present
			if (null == policyList.getPolicyById("2"))
			{
				// A missing policy "2" triggers a save at once. Only in the other branch is
				// migratePolicies called, and because | does not short-circuit, it runs there even
				// when changed is already true.
				policyList.addPolicy(PolicyFactory.create(false));
				savePolicyListXml();
			}
			else if (changed | PolicyHelper.migratePolicies())
			{
				savePolicyListXml();	
			}
		}
	}
	
	/**
	 * Rebuilds the first sub key that has the DestinationSettingsList key name as a new
	 * DestinationSettingsList holding the same enable flag and sub keys. Returns true only when
	 * such a key was found and replaced; otherwise the values are left untouched and false is
	 * returned.
	 */
	private static boolean updateDefaultValues(DefaultValues oDefaultValues)
	{
		DestinationSettingsList destinationSettingsList = null;
		boolean changed = false;
		for (Iterator iter = oDefaultValues.getSubKeys().iterator(); iter.hasNext();)
		{
			Key key = (Key)iter.next();
			if ("com.ixdaria.obx.cxp.cpf.policy.values.destinaton.DestinationSettingsList".equals(key.getKeyName()))
			{
				destinationSettingsList = new DestinationSettingsList();
				
				// This assumes that the old key carries an "enable" BooleanValue; a missing value
				// would cause a NullPointerException.
				BooleanValue booleanValue = (BooleanValue)key.getValue("enable");
				destinationSettingsList.updateValue("enable", booleanValue.getBoolean());
				
				for (Key subKey : key.getSubKeys()) 
				{
					if ("com.ixdaria.obx.cxp.cpf.policy.values.destinaton.DestinationSettings".equals(subKey.getKeyName()))
					{
						DestinationSettings destinationSettings = new com.ixdaria.obx.cxp.obs.DestinationSettings();
						IntegerValue integerValue = (IntegerValue)subKey.getValue("concurrency-level");
						destinationSettings.updateValue("concurrency-level", integerValue.getInteger());
						
						for (Key sd : subKey.getSubKeys()) 
						{
							destinationSettings.addSubKey(sd);
						}
					}
					
					// every existing sub key goes to the new list
					destinationSettingsList.addSubKey(subKey);
				}
				// The old key is removed through the iterator, which avoids a
				// ConcurrentModificationException on the sub key list. The loop then stops, so
				// only the first matching key is converted.
				iter.remove();
				
				break;
			}
		}

		// replace the removed key with the new list
		if (destinationSettingsList != null)
		{
			// The new list is added after the loop has finished, so the list being iterated is
			// never changed by an add.
			oDefaultValues.addSubKey(destinationSettingsList);
			changed = true;
		}
		return changed;
	}

	public static void writePolicyListXml()
	{
		// Makes sure the user group directory exists, then writes a policy file with the one
		// default policy, after the allowed-IP migration and the social media link setup have been
		// applied to it.
		if (!PlatformFileUtil.exists3(ServerContext.getUserGroupDir()))
			PlatformFileUtil.mkdirs(ServerContext.getUserGroupDir());
		
		File xml = new File(ServerContext.getPolicyListXmlFile().getPath() + ".tmp");
		policyList = new PolicySetting();
		policyList.addPolicy(PolicyFactory.create(false));
		PolicyHelper.migrateAllowedIP(policyList.getPolicyList());
		PolicyHelper.setSocialMediaLinks(policyList.getPolicyList());
		policyList.write(xml);
		
		CbsFileUtil.rotateBackupFiles(ServerContext.getFileCache(), ServerContext.getPolicyListXmlFile());
		ServerContext.getFileCache().renameFile(xml.getPath(), ServerContext.getPolicyListXmlFile().getPath());
	}
	
	public static void savePolicyListXml()
	{
		File xml = new File(ServerContext.getPolicyListXmlFile().getPath() + ".tmp");
		FileCache cache = ServerContext.getFileCache();
		
		// Follows the same temp-file pattern as the other saves; a null policy list is saved as an
		// empty PolicySetting.
		if ( !cache.isCached(ServerContext.getPolicyListXmlFile().getPath()) )
		{
			String parentPath = PlatformFileUtil.getParentPath(ServerContext.getPolicyListXmlFile().getPath());
			if (parentPath != null)
			{
				cache.markDirty(parentPath);
			}
		}
		
		if (policyList == null)
			policyList = new PolicySetting();
		policyList.write(xml);
		
		CbsFileUtil.rotateBackupFiles(ServerContext.getFileCache(), ServerContext.getPolicyListXmlFile());
		cache.renameFile(xml.getPath(), ServerContext.getPolicyListXmlFile().getPath());
	}
	
	public static PolicySetting getPolicyList2()
	{
		return policyList;
	}
	
	// User and role
	public static void loadSystemUsers() 
	{

		// load system users
		if ( PlatformFileUtil.exists3(UserSettings2.USERS_FILE) ) 
		{
			try 
			{
				// A file that fails to load is replaced by an empty user set, which is saved with
				// saveIfDue. The same happens on first start when no users file exists.
				systemUsers = new UserSettings2(UserSettings2.USERS_FILE);
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				ServerContext.getLogger().logEvent("[InitFile.readUsersXml] ", e, "", "", SystemLog.Type.SystemError); //$NON-NLS-1$
				systemUsers = new UserSettings2();
				systemUsers.saveIfDue();	
			}
		}
		else 
		{
			systemUsers = new UserSettings2();
			systemUsers.saveIfDue();			
		}
		
		// The profile migration, the default group check, the password history setup and the V7
		// user migration run in this order after the users are set, including when the user set is
		// empty.
		UserConverter.migrateProfile();
		
		// check if default group "1" is present to user, otherwise assign it
		ensureDefaultUserGroup();
		
		PasswordPolicyHelper.initPasswordHistory();

		User.migrateV7User();
	}
	
	private static UserSettings2 systemUsers;
	
	/**
	 * Created at class load as an empty list. setMergeQueue replaces the whole list rather than
	 * its contents.
	 */
	private static ArrayList<MergeQueueEntry> mergeQueue = new ArrayList<MergeQueueEntry>();
	private static ArrayList<MergeQueueEntry> pendingQueue = new ArrayList<MergeQueueEntry>();
	
	private static AutoUpdateManager configRecoverySettings;
	
	public static ComputerInfo getComputerInfo() 
	{
		return computerInfo;
	}

	public static void setComputerInfo(ComputerInfo computerInfo) 
	{
		ServerInitializer.computerInfo = computerInfo;
	}

	public static EditServerConfigForm getServerConfigForm() 
	{
		return serverConfigForm;		
	}
	
	public static void setServerConfigForm(EditServerConfigForm serverConfigForm) 
	{
		ServerInitializer.serverConfigForm = serverConfigForm;
	}
	
	public static EditJobForm getJobForm() 
	{
		return jobForm;		
	}
	
	public static LicenseInfo getObsConfig() 
	{
		return obsConfig;
	}
	
	public static LicenseEntry getLicConfig() 
	{
		return licConfig;
	}
	
	public static EditServerConfigForm getServerConfigFormField() 
	{
		return serverConfigForm;
	}
	
	public static AutoUpdateManager getConfigRecoverySettings() 
	{
		return configRecoverySettings;
	}
	
	public static UserGroupConfig getUserGroupList() 
	{
		return userGroupList;
	}
	
	public static void setUserGroupList(UserGroupConfig list) 
	{
		userGroupList = list;
	}

	public static PolicyGroupMigration getTempSettings() 
	{
		return tempSettings;
	}
	
	public static void setTempSettings(
		PolicyGroupMigration tempSettings) 
	{
		ServerInitializer.tempSettings = tempSettings;
	}
	
	public static FunctionAreaSetting getFunctionAreaConfig()
	{
		return functionAreaConfig;
	}

	public static UserSettings2 getSystemUsers()
	{
		return systemUsers;
	}
	
	public static ArrayList<MergeQueueEntry> getMergeQueue() 
	{
		return mergeQueue;
	}
	
	public static void setMergeQueue(ArrayList<MergeQueueEntry> mergeQueue) 
	{
		ServerInitializer.mergeQueue = mergeQueue;
	}
	
	public static EditServerConfigForm getServerForm() 
	{
		return serverConfigForm;
	}
	
	public static Document parseXml(InputStream input)
	throws IOException, ParserConfigurationException, SAXException 
	{
		// A new builder is created for each call because DocumentBuilder instances are not
		// guaranteed to be thread-safe, while the shared factory holds the settings. The caller
		// still owns the input stream and must close it.
		DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();
		builder.setErrorHandler(new IHClosure3());
		return builder.parse(input);
	}
	
	private static void writeConfigXml(Writer out)
	throws IOException 
	{
		// Writes the XML header, a line separator, and licConfig's content wrapped in a config
		// element, with no newline after the closing tag.
		out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		out.write(CbsConstants.lineSeparator);
		out.write("<config>");
		licConfig.writeXml(out);
		out.write("</config>");
	}
	
	/**
	 * Output an xml attribute.
	 *
	 * @param name
	 *            attribute name
	 * @param val
	 *            attribute value
	 */
	public static String xmlAttribute(Object name, Object val) 
	{
		// Returns the attribute with a leading space, so calls can be chained after an element
		// name. For example, ("role", "admin") gives ` role="admin"`, a null value gives `
		// role=""`, and a null name gives "".
		if (name == null)
			return "";
		
		StringBuffer buffer = new StringBuffer(100);
		buffer.append(" ");
		buffer.append(name.toString());
		buffer.append("=\"");
		// The value is XML-escaped by StringUtil; the name is written as given.
		if (val != null)
			buffer.append(StringUtil.escapeXml(val.toString()));
		buffer.append("\"");
		return buffer.toString();
	}
	
	protected static File getParamsFile() 
	{
		return paramsFile;
	}
	
	/**
	 * Lombok's SneakyThrows lets the IOException from the cache and the writer escape even though
	 * the method does not declare it.
	 */
	@SneakyThrows
	@SuppressWarnings("rawtypes")
	public static void saveSystemUsers(Collection users) 
	{
		FileCache cache = ServerContext.getFileCache();
		if ( !cache.isCached(ServerContext.getSystemUsersFile().getPath()) )
		{
			String parentPath = PlatformFileUtil.getParentPath(ServerContext.getSystemUsersFile().getPath());
			if (parentPath != null)
			{
				cache.markDirty(parentPath);
			}
		}
		
		File usersTemp = new File(ServerContext.getSystemUsersFile().getPath() + ".tmp");
		// The writer is closed first, which flushes the buffered UTF-8 text into the cache stream.
		// The outer finally then closes that stream as well.
		OutputStream out = cache.openOutput(usersTemp.getPath(), true);
		
		try 
		{
			Writer writer = null;
			try 
			{
				writer = new BufferedWriter(new OutputStreamWriter(out, "UTF8"));
				writeSystemUsers(writer, users);
			}
			finally 
			{
				if (writer != null) writer.close();
			}
		}
		finally 
		{
			out.close();
		}

		// The live users file is replaced only after the whole document has been written to the
		// temp file.
		CbsFileUtil.rotateBackupFiles(ServerContext.getFileCache(), ServerContext.getSystemUsersFile());
		cache.renameFile(usersTemp.getPath(), ServerContext.getSystemUsersFile().getPath());
	}
	
	@SuppressWarnings("rawtypes")
	private static void writeSystemUsers(Writer out, Collection users)
	throws IOException 
	{
		out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"); //$NON-NLS-1$
		out.write(CbsConstants.lineSeparator);
		out.write("<system-users>"); //$NON-NLS-1$
		out.write(CbsConstants.lineSeparator);

		for (Iterator iter = users.iterator(); iter.hasNext();) 
		{
			SystemUser user = (SystemUser) iter.next();
			out.write("<user"); //$NON-NLS-1$
			
			out.write(xmlAttribute("name", user.getUserName())); //$NON-NLS-1$
			out.write(xmlAttribute("password", user.getPassword())); //$NON-NLS-1$
			out.write(xmlAttribute("role", user.getRole())); //$NON-NLS-1$
			// Every user is written with hashed-pwd="Y", whatever the user object holds.
			out.write(xmlAttribute("hashed-pwd", "Y")); //$NON-NLS-1$
			out.write(xmlAttribute("contact-name", user.getDomain())); //$NON-NLS-1$
			out.write(xmlAttribute("contact-email", user.getDescription())); //$NON-NLS-1$
			out.write(xmlAttribute("host-name", user.getDisplayName())); //$NON-NLS-1$
			out.write(xmlAttribute("uid", user.getLocale())); //$NON-NLS-1$
			out.write(xmlAttribute("enable-smtp-setting", (user.isEnabled() ? "Y" : "N"))); //$NON-NLS-1$
			
			// A user with no aliases, mail servers or recipients and a disabled policy is written
			// as a self-closing element. Otherwise child elements follow, and the
			// interface-customization element is always among them.
			if (user.getAliases().isEmpty() && user.getMailServers().isEmpty() && user.getRecipients().isEmpty() && !user.getPolicy().getEnabled()) 
			{
				out.write("/>"); //$NON-NLS-1$
			} 
			else 
			{
				out.write(">"); //$NON-NLS-1$
				// don't export sub users if it is non_admin
				
				if (!"non_admin".equals(user.getRole())) 
				{
					// Sub users are written for every role except "non_admin". The smtp-server and
					// report-sender elements are written for all roles.
					out.write(CbsConstants.lineSeparator);
					for (Iterator subUsers = user.getAliases().iterator(); subUsers.hasNext();) 
					{
						String subUser = subUsers.next().toString();
						out.write("<subUser"); //$NON-NLS-1$
						out.write(xmlAttribute("name", subUser)); //$NON-NLS-1$
						out.write("/>"); //$NON-NLS-1$
						out.write(CbsConstants.lineSeparator);
					}
				}
				
				for (Iterator iter2 = user.getMailServers().iterator(); iter2.hasNext();) 
				{
					MailServer server = (MailServer) iter2.next();
					out.write("<smtp-server"); //$NON-NLS-1$
					out.write(xmlAttribute("host-name", server.getHostName())); //$NON-NLS-1$
					out.write(xmlAttribute("login-name", server.getAuthUser())); //$NON-NLS-1$
					out.write(xmlAttribute("password", server.getAuthPwd())); //$NON-NLS-1$
					out.write("/>"); //$NON-NLS-1$
					out.write(CbsConstants.lineSeparator);
				}
				for (Iterator iter3 = user.getRecipients().iterator(); iter3.hasNext();) 
				{
					MailOptions opt = (MailOptions) iter3.next();
					out.write("<report-sender"); //$NON-NLS-1$
					out.write(xmlAttribute("name", opt.getName())); //$NON-NLS-1$
					out.write(xmlAttribute("email", opt.getAddress())); //$NON-NLS-1$
					// The obm and acb attributes are filled from the recipient's SSL and HTML
					// flags, as Y or N.
					out.write(xmlAttribute("obm", (opt.getSslEnabled() ? "Y" : "N"))); //$NON-NLS-1$
					out.write(xmlAttribute("acb", (opt.getHtmlBody() ? "Y" : "N"))); //$NON-NLS-1$
					out.write("/>"); //$NON-NLS-1$
					out.write(CbsConstants.lineSeparator);
				}
				
				ConfigFlag policy = user.getPolicy();
				out.write("<interface-customization"); //$NON-NLS-1$
				out.write(xmlAttribute("enable", (policy.getEnabled() ? "Y" : "N"))); //$NON-NLS-1$
				out.write("/>"); //$NON-NLS-1$
				out.write(CbsConstants.lineSeparator);
				
				out.write("</user>"); //$NON-NLS-1$
			}
			out.write(CbsConstants.lineSeparator);
		}
		out.write("</system-users>"); //$NON-NLS-1$
	}
	
	/**
	 * Get time format with second.
	 * @return String time mask with second,
	 * Eg. HH:mm:ss with java.text.SimpleDateFormat
	 */
	public static String getTimeFormatWithSecond()
	{

		// The system property takes priority. Otherwise a form time format of "12" gives "hh:mm:ss
		// a", for example "03:04:05 PM", and any other value gives "HH:mm:ss".
		String tf = "";
		try
		{
			if (System.getProperty("com.ixdaria.obs.core.TimeMaskWithSecond") != null)
			{
				tf = System.getProperty("com.ixdaria.obs.core.TimeMaskWithSecond");
			}
			else
			{
				tf = "12".equals(ServerContext.getServerConfigForm().getTimeFormat())? "hh:mm:ss a" : "HH:mm:ss";
			}
		}
		catch (NullPointerException tc)
		{
			// A NullPointerException, for example when the server form is not built yet, gives an
			// empty mask instead of an error.
			tf = "";
		}
		
		return tf;
	}
	/**
	 * Get time format without second.
	 * @return String time mask without second,
	 * Eg. HH:mm with java.text.SimpleDateFormat
	 */
	public static String getTimeFormatWithoutSecond()
	{
		String tf = "";
		try
		{
			if (System.getProperty("com.ixdaria.obs.core.TimeMaskWithoutSecond") != null)
			{
				tf = System.getProperty("com.ixdaria.obs.core.TimeMaskWithoutSecond");
			}
			else
			{
				// Follows the same rule without seconds: "12" gives "hh:mm a", for example "03:04
				// PM", and any other value gives "HH:mm".
				tf = "12".equals(ServerContext.getServerConfigForm().getTimeFormat())? "hh:mm a" : "HH:mm";
			}
		}
		catch (NullPointerException tc)
		{
			tf= "";
		}
		
		return tf;
	}

	/**
	 * Get Date Format from the system property or else from the server config form.
	 * @return String, system date format without translation
	 */
	public static String getDateFormat2()
	{
		// The DateMask property wins. Otherwise the form's date format is returned as stored, and
		// "" is returned if the form is not available yet.
		String tf = "";
		
		try
		{
			if (System.getProperty("com.ixdaria.obs.core.DateMask") != null)
			{
				tf = System.getProperty("com.ixdaria.obs.core.DateMask");
			}
			else
			{
				tf = ServerContext.getServerConfigForm().getDateFormat();
			}
		}
		catch (NullPointerException tc)
		{
			tf = "";
		}
		return tf; 
	}

	public static void deleteMergeQueueFile() 
	{
		if ( ServerContext.getMergeQueueFile().exists() ) 
		{
			// The event is logged only when the delete succeeds; a failed delete is silent.
			if (ServerContext.getMergeQueueFile().delete()) 
				ServerContext.getLogger().logEvent("Removed file mergeQueue.xml", "", "", SystemLog.Type.RoutineJobInfo);
		}
	}
	
	private static DedupParamsWriter dedupSettings;

	@SneakyThrows
	public static void saveDedupXml() 
	{
		// Follows the same split as saveLicXml: an existing dedup.xml is replaced through the
		// cache with a temp file and backups, and a missing one is written directly on disk.
		FileCache cache = ServerContext.getFileCache();	
		if (dedupXmlFile.exists()) 
		{
			if ( !cache.isCached(dedupXmlFile.getPath()) )
			{
				String parentPath = PlatformFileUtil.getParentPath(dedupXmlFile.getPath());
				if (parentPath != null)
				{
					cache.markDirty(parentPath);
				}
			}
			
			File tmp = new File(dedupXmlFile.getPath() + ".tmp");		
			OutputStream pipe = cache.openOutput(tmp.getPath(), false);
			
			Writer out = new BufferedWriter( new OutputStreamWriter(pipe, "UTF8") );
			try 
			{
				writeDedupXml(out);
			}
			finally 
			{
				out.close();
			}

			CbsFileUtil.rotateBackupFiles(ServerContext.getFileCache(), dedupXmlFile);
			cache.renameFile(tmp.getPath(), dedupXmlFile.getPath());
		}
		else 
		{
			Writer out = new OutputStreamWriter(new FileOutputStream(dedupXmlFile));
			try 
			{
				writeDedupXml(out);
			} 
			finally 
			{
				out.close();
			}	
		}	
	}

	private static void writeDedupXml(Writer out)
	throws IOException 
	{
		// XML HEADER
		out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		out.write(CbsConstants.lineSeparator);
		out.write("<config>");
		// The content comes from the dedupSettings holder that the static block creates, wrapped
		// in a config element.
		dedupSettings.writeTo(out);
		out.write("</config>");
	}
	
    public static void saveSystemProperties(String p)
    {
        OutputStream out = null;
        try
        {            
            out = new FileOutputStream(p);
            // Writes every current System property, including those merged from the option files,
            // to the given path with an empty comment. Errors are only printed.
            System.getProperties().store(out, "");
        }
        catch (Exception ie)
        {
        	ie.printStackTrace();
        }
        finally
        {
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (Exception ie)
                {
                	ie.printStackTrace();
                }
            }
        }
    }
    
	private static void ensureDefaultUserGroup() 
	{
		// With no users loaded there is nothing to check, and the method returns early without
		// saving.
		if (systemUsers == null || systemUsers.getUsers() == null) 
		{	
			return;
		}
		
		boolean haveUserChanged = false;
		for (User user : systemUsers.getUsers()) 
		{	
			// Check if user has default group 1
			boolean foundGroup1 = false;
			// Each user lacking group "1" gets it added. A user that already has it, in any
			// position of the list, is left as it is.
			for (String usrGrpId : user.getGroupPolicySettings().getUserGroupIDList()) 
			{	
				if ("1".equals(usrGrpId)) 
				{		
					foundGroup1 = true;
					break;
				}
			}
				
			if ( !foundGroup1 ) 
			{	
				user.getGroupPolicySettings().addUserGroupID("1");
				haveUserChanged = true;
			}
		}
		
		// A single saveIfDue call follows the loop, so changing many users results in one save
		// request.
		if (haveUserChanged) 
		{
			systemUsers.saveIfDue();
		}
	}    
	
}
