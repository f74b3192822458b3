/*
 * Manages the product license for a backup client: it loads the license from an XML file that is
 * usually encrypted, falls back to a backup copy or a built-in unregistered default, checks it,
 * and refreshes it or uploads usage to the license server. getLicenseInfoChecked is the main entry
 * point. It reloads the file when its timestamp moves, may report trial usage, uploads usage at
 * most once per 24 hours, downloads a fresh license when needed, and then returns the shared
 * licenseInfo field. Server replies go through handleResponse and applyLicenseResponse, which
 * activate the new license, rewrite the license file with numbered backups and cache module usage
 * in a sibling file. The constructor must load a license first, because most methods read
 * licenseInfo without a null check.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.DecryptInputStream;
import com.ixdaria.afc.io.EncryptOutputStream;
import com.ixdaria.afc.lic.bean.CompInfo;
import com.ixdaria.afc.lic.bean.ModuleUsageItem;
import com.ixdaria.afc.lic.bean.RequestLicenseInfo;
import com.ixdaria.afc.lic.bean.RequestLicenseUsage;
import com.ixdaria.afc.lic.bean.RequestModule;
import com.ixdaria.afc.lic.bean.ResponseExceededCompInfo;
import com.ixdaria.afc.lic.bean.ResponseLicenseInfo;
import com.ixdaria.afc.lic.bean.ResponseLicenseUsage;
import com.ixdaria.afc.lic.bean.Storage;
import com.ixdaria.afc.shop.EncryptedShopReqWriter;
import com.ixdaria.afc.shop.ShopRespParser;
import com.ixdaria.afc.shop.bean.ResponseResellerInfo;
import com.ixdaria.afc.util.ComputerInfo;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.DiskInfo;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.obx.core.backup.file.BackupSettings;
import com.ixdaria.obx.cxp.HostInfo;
import com.ixdaria.obx.cxp.HostInfo$HostItem;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * One instance serves one license file and one user profile. Static state (productId, the XML
 * factory, hardware info) is built once when the class loads and is shared by all instances.
 */
public class LicenseManager2
{
	// Local constants

	public static final boolean printLicenseInfo = "true".equalsIgnoreCase(System.getProperty("internal.printLicenseInfo"));

	/**
	 * When this property is set, trialPeriod becomes 0 and isOverTrialBackupSet returns true for
	 * every backup set, so each set counts toward usage and exceeded-module checks from the start.
	 */
	public static final boolean disableTrialPeriod = "true".equalsIgnoreCase(System.getProperty("internal.license.disableTrialPeriod"));

	/**
	 * Read once when the class loads and written verbatim by writeLicenseXml between the XML
	 * header and the end of the root opening tag.
	 */
	private static final String systemProperty = System.getProperty(LicenseConstants.APP_NAME_PROPERTY);

	/**
	 * 30 * 24 * 60 * 60 = 2,592,000 is computed as an int and then multiplied by the long 1000l,
	 * giving 2,592,000,000 ms without int overflow.
	 */
	private static final long trialPeriod = disableTrialPeriod ? 0 : (30 * 24 * 60 * 60 * 1000l); // 30 days

	// Local variables

	private License licenseInfo = null;

	/**
	 * Receives every error and info event raised here and is also passed to the static
	 * usage-counting helpers.
	 */
	private AlertMonitor logger;

	/**
	 * Built in the constructor with a single LogEventWriter that forwards events to logger under
	 * the "License" source.
	 */
	private LogEventFirer eventHandlers;

	/**
	 * Derived through sanitize when the class loads. It must equal the license's product name in
	 * validateLicense, and it is mixed into the machine-binding hashes and into every server
	 * request.
	 */
	private static String productId;

	/**
	 * Shared factory configured once in the static block; parseXml builds a fresh DocumentBuilder
	 * from it on each call.
	 */
	private static DocumentBuilderFactory xmlFactory;

	/**
	 * Null when license checks are disabled or the hardware probe failed. matchesMachine then
	 * returns false, and fillCompInfo sends empty strings.
	 */
	private static ComputerInfo hardwareInfo;

	/**
	 * Single-element argument array for the product-mismatch message.
	 */
	private static Object[] messageArgs = new Object[] { ProjectInfo.getEdition().getProductName() };

	/**
	 * Time in ms of the last usage verification, loaded from the license file's last-verified
	 * attribute and written back with it. getLicenseInfoChecked uploads usage once this is more
	 * than 24 hours old.
	 */
	private long lastVerified;

	private long lastUsageModified = -1;

	/**
	 * Usage cache kept in the same directory as the license file.
	 */
	private File usageFile;

	/**
	 * Modification time of the usage file last loaded or written. -1 means none, so the first
	 * existing file is always newer and is read.
	 */
	private long usageFileTime = -1;

	private File licenseFile;

	/**
	 * Modification time of the license file as last loaded or written. A newer time on disk
	 * triggers a reload, and for status-1 licenses it also drives the 4-hour refresh.
	 */
	private long licenseFileTime = -1;

	private UserProfile userProfile;

	private SurveyCheckpoint rateLimiter = new SurveyCheckpoint(this, 5 * 60 * 1000l, 3);

	/**
	 * Read from the config directory only when license checks are on. It supplies the reseller id
	 * for getMachineUID, and null falls back to the default reseller id.
	 */
	private ResponseResellerInfo resellerInfo = null;

	private byte[] cachedData = null;

	/**
	 * Optional uploader for trial/paid reports. When null, reportTrialUsage does nothing.
	 */
	private SurveyJobRunner trialReporter = null;

	/**
	 * Stays null if its construction throws in the constructor. In that case the trial-usage
	 * report in getLicenseInfoChecked is never attempted.
	 */
	private MacSchedulerIpcThread secureStore = null;

	/**
	 * Chooses between the alternate and the regular server URL for every request.
	 */
	private boolean useAlternateServer = false;

	// Initialization

	static
	{
		// Computed before hardwareInfo and before any instance exists, because loadLicense,
		// matchesMachine and the request builders all read it.
		productId = sanitize(ProjectInfo.getEdition().getProductId());

		xmlFactory = DocumentBuilderFactory.newInstance();
		// With validation and comment nodes off, the parsed tree of the license file holds only
		// the elements that parseLicenseNode reads.
		xmlFactory.setValidating(false);
		xmlFactory.setIgnoringComments(true);
		xmlFactory.setIgnoringElementContentWhitespace(true);

		// Do not resolve external entities or DTDs
		try
		{
			// These features block external entities and DTD loading. If the parser rejects one,
			// the exception is printed and the factory is used as is, and the features after the
			// failing one are not set.
			xmlFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			xmlFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (ParserConfigurationException e)
		{
			e.printStackTrace();
		}

		// A failed probe is stored as null rather than stopping class loading.
		hardwareInfo = createHardwareInfo();
	}

	// Methods

	public static String sanitize(String input)
	{
		if ("".equals(input))
			return "";

		return "";
	}

	/**
	 * Returns null when license checks are disabled or when the hardware probe throws. The stack
	 * trace is printed, and every caller treats null as "no hardware data".
	 */
	private static ComputerInfo createHardwareInfo()
	{
		if (BuildFlags.NO_LICENSE_CHECK)
		{
			return null;
		}
		else
		{
			try
			{
				return ComputerInfo.initUtils();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				return null;
			}
		}
	}

	/**
	 * Order matters here: logger and usageFile must be set before loadLicense, because reading the
	 * license file logs errors and loading the usage file reads usageFile. The constructor fails
	 * with BackupJobException if loading throws or leaves licenseInfo null.
	 */
	public LicenseManager2(File backupSetFile, File licenseFile, UserProfile userProfile, AlertMonitor monitor, SurveyJobRunner surveyJobRunner, boolean useAlternateServer) throws BackupJobException
	{
		// A null profile is rejected with an unchecked exception before any file is touched.
		if (userProfile == null)
		{
			throw new RuntimeException("[LicenseManager] User profile cannot be null.");
		}

		File configDir = ProjectInfo.getConfigDir(backupSetFile);

		if (!BuildFlags.NO_LICENSE_CHECK)
		{
			// Reseller read failures are logged and leave resellerInfo null; they do not stop
			// construction.
			this.resellerInfo = readResellerInfo(new File(configDir, LicenseConstants.RESELLER_INFO_FILE), monitor);
		}

		this.licenseFile = licenseFile;
		this.usageFile = new File(licenseFile.getParent(), LicenseConstants.USAGE_FILE);
		this.userProfile = userProfile;

		this.logger = monitor;
		this.eventHandlers = new LogEventFirer();
		this.eventHandlers.addListener(new LogEventWriter(this.logger, "License"));

		this.trialReporter = surveyJobRunner;

		// Any failure, including Errors, is swallowed, so secureStore stays null and trial
		// reporting is skipped.
		try
		{
			this.secureStore = new MacSchedulerIpcThread(configDir);
		}
		catch (Throwable t)
		{}

		this.useAlternateServer = useAlternateServer;

		try
		{
			loadLicense();
		}
		catch (Throwable t)
		{
			String message = MessageFormat.format(LicenseConstants.MSG_LOAD_LICENSE_FAILED, t.getMessage());
			logger.logError(LicenseConstants.EVENT_INIT_LICENSE, "License", message);

			throw new BackupJobException(message);
		}

		// loadLicense returns without setting licenseInfo when License.getInstance yields null,
		// which ends up here.
		if (licenseInfo == null)
		{
			String message = LicenseConstants.MSG_LICENSE_NOT_FOUND;
			logger.logError(LicenseConstants.EVENT_INIT_LICENSE, "License", message);

			throw new BackupJobException(message);
		}
	}

	/**
	 * Same as getLicenseInfoChecked without forcing a license download for trial licenses.
	 */
	public License getLicenseInfo(boolean mandatoryCheck) throws LicenseException
	{
		return getLicenseInfoChecked(mandatoryCheck, false);
	}

	/**
	 * Runs the checks in a fixed order: reload the file if it changed, report trial usage once,
	 * upload usage if it is more than 24 hours old, then either download a new license (which
	 * validates it through handleResponse) or validate the current one locally. When checks are
	 * disabled, it returns licenseInfo untouched.
	 */
	public License getLicenseInfoChecked(boolean mandatoryUsageCheck, boolean mandatoryLicenseRefresh) throws LicenseException
	{
		if (BuildFlags.NO_LICENSE_CHECK) return licenseInfo;

		try
		{
			// Determine whether backup over trial should be prevented

			if (licenseInfo.isOffline() && licenseInfo.isTrial())
				throw new OfflineLicenseException("Trial not available for machine not connected to Internet.", licenseInfo);

			// Check for settings change

			reloadLicenseIfModified();

			// Check trial usage reporting status

			if (secureStore != null && !secureStore.isReported() && (trialReporter != null) && (trialReporter.getNextStart() == 0))
				reportTrialUsage();

			// Check whether usage needs to be uploaded

			if (mandatoryUsageCheck && BackupDateUtil.isExpired(lastVerified, 24 * 60 * 60 * 1000l)) uploadUsage();

			// Check whether license needs to be refreshed

			boolean downloadNeeded = false;

			// Offline licenses are never downloaded; they are only validated locally, which
			// includes the machine-binding check.
			if (!licenseInfo.isOffline())
			{
				// A forced refresh applies only to trial licenses; paid licenses fall through to
				// the time-based rule.
				if (mandatoryLicenseRefresh && licenseInfo.isTrial())
				{
					downloadNeeded = true;
				}
				else
				{
					// For status 1, a new download happens once the license file is more than 4
					// hours old (4 * 60 * 60 * 1000 = 14,400,000 ms). Otherwise it happens only
					// after the license's expiry time has passed.
					downloadNeeded = licenseInfo.getStatus() == 1 ? BackupDateUtil.isExpired(licenseFileTime, 4 * 60 * 60 * 1000l) : BackupDateUtil.isExpired(licenseInfo.getExpiryTime(), 0);
				}
			}

			if (downloadNeeded)
			{
				refreshLicense();
			}
			else
			{
				validateLicense(licenseInfo, false);
			}

			return licenseInfo;
		}
		catch (LicenseException le)
		{
			// License exceptions are logged and rethrown with their own type, so callers can tell
			// expiry, mismatch and similar cases apart.
			logger.logError(LicenseConstants.EVENT_CHECK_LICENSE, "License", MessageFormat.format(LicenseConstants.MSG_CHECK_LICENSE_FAILED, le.getMessage()));

			throw le;
		}
		catch (Throwable t)
		{
			// Any other failure is logged and reduced to a LicenseErrorException that carries only
			// the message.
			logger.logError(LicenseConstants.EVENT_CHECK_LICENSE, "License", MessageFormat.format(LicenseConstants.MSG_CHECK_LICENSE_FAILED, t.getMessage()));

			throw new LicenseErrorException(t.getMessage());
		}
	}

	/**
	 * Copies module usages and the remark from the cached usage file into the active license. It
	 * runs only for online licenses and only when the file is newer than the last one loaded.
	 */
	private void loadUsageFile()
	{
		if (BuildFlags.NO_LICENSE_CHECK || licenseInfo.isOffline())
			return;

		if (!usageFile.exists()) return;

		long lastModified = usageFile.lastModified();

		if (lastModified <= usageFileTime) return;

		// Read usageFile

		try
		{
			ShopRespParser parser = new ShopRespParser();
			ResponseLicenseUsage respUp = null;

			InputStream in = new FileInputStream(usageFile);

			try
			{
				respUp = (ResponseLicenseUsage) parser.parse(ResponseLicenseUsage.class, in, null);
			}
			finally
			{
				in.close();
			}

			// A file for another license key is ignored without advancing usageFileTime, so it is
			// parsed again on the next call.
			if (respUp == null || !StringUtil.isEqual(licenseInfo.getProductCode(), respUp.getLicenseKey())) return;

			licenseInfo.setModuleUsages(respUp.getResponseModuleUsage());
			licenseInfo.setRemark(respUp.getMessage());

			// Advanced only after a successful apply; a failed read leaves the old time, so the
			// file is retried next time.
			usageFileTime = lastModified;
		}
		catch (Exception e)
		{
			// Parse or I/O failures are logged; the license keeps its previous usage data.
			logger.logError(LicenseConstants.EVENT_READ_USAGE, "License", LicenseConstants.MSG_READ_USAGE_FAILED);
		}
	}

	/**
	 * Only backup sets past their trial period are counted. Offline licenses get the standard
	 * exceeded message, while online licenses prefer the server's remark and use the standard
	 * message only when the remark is empty.
	 */
	private void checkModuleUsage(License license) throws OfflineUsageExceededException, UsageExceededException
	{
		ArrayList report = license.getExceededModuleUsages(getBackupSetsWithLicense(), logger, false);

		if (report != null && !report.isEmpty())
		{
			String status = ProjectInfo.getEdition().getProductName();

			if (license.isOffline())
			{
				throw new OfflineUsageExceededException(MessageResources.RESOURCES.getMessage("LICENSE_MODULE_USAGE_EXCEEDED_MSG", status), license, report);
			}
			else
			{
				String remark = license.getRemark();

				if (remark == null || "".equals(remark))
				{
					remark = MessageResources.RESOURCES.getMessage("LICENSE_MODULE_USAGE_EXCEEDED_MSG", status);
				}

				throw new UsageExceededException(remark, license, report);
			}
		}
	}

	/**
	 * Sends the unfiltered backup set list with the machine UID and a "TRIAL" or "PAID" tag.
	 */
	private void reportTrialUsage()
	{
		if (trialReporter == null) return;

		trialReporter.doUpload(getMachineUID(), licenseInfo.isTrial() ? "TRIAL" : "PAID", userProfile.getProxySettings(), userProfile.getBackupSetList());
	}

	/**
	 * Reload errors are logged, not thrown, so the previous licenseInfo stays in use.
	 * licenseFileTime is set only at the end of a successful loadLicense, so a failed reload is
	 * retried on the next call.
	 */
	private void reloadLicenseIfModified()
	{
		if (BuildFlags.NO_LICENSE_CHECK) return;

		try
		{
			if (licenseFile.lastModified() > licenseFileTime)
			{
				loadLicense();
			}
		}
		catch (Throwable t)
		{
			logger.logError(LicenseConstants.EVENT_RELOAD_LICENSE, "License", MessageFormat.format(LicenseConstants.MSG_LOAD_LICENSE_FAILED, t.getMessage()));
		}
	}

	/**
	 * Trial licenses never upload. A successful reply is applied through handleResponse with
	 * checkSkipped true, which sets lastVerified to now. Any failure leaves lastVerified
	 * unchanged, so the next mandatory check tries again.
	 */
	private void uploadUsage()
	{
		if (licenseInfo.isTrial()) 
		    return; // No usage update for trial

		try
		{
			// Upload license usage

			if (DebugFlags.DEBUG_USAGE_UPLOAD) logger.logInfo(LicenseConstants.EVENT_UPLOAD_USAGE, "License", LicenseConstants.MSG_UPLOAD_USAGE_START);

			ResponseLicenseUsage response = null;

			// The same timestamp and random bytes are passed to the request and to the reply
			// check, so the reply must answer this exact request.
			long timestamp = RequestSecurityUtil.newRandomLong();
			InputStream in = null;

			try
			{
				byte[] randomBytes = RequestSecurityUtil.newSecureRandomBytes();
				in = postUsageRequest(randomBytes, timestamp);

				if (in != null) response = parseUsageResponse(in, randomBytes, timestamp);
			}
			finally
			{
				if (in != null) in.close();
			}

			// Offline licenses ignore the reply even when it parsed correctly.
			if (response != null && !licenseInfo.isOffline()) handleResponse(response, true, true, true);
		}
		catch (Throwable t)
		{
			// License errors raised while applying the response are ignored
			if (t instanceof LicenseException) return;

			// Failures other than license exceptions are reported only when the debug flag is on;
			// otherwise the upload fails silently.
			if (DebugFlags.DEBUG_USAGE_UPLOAD)
			{
				logger.logError(LicenseConstants.EVENT_UPLOAD_USAGE, "License", MessageFormat.format(LicenseConstants.MSG_UPLOAD_USAGE_FAILED, t.getMessage()));

				t.printStackTrace();
			}
		}
		finally
		{
			if (DebugFlags.DEBUG_USAGE_UPLOAD) logger.logInfo(LicenseConstants.EVENT_UPLOAD_USAGE, "License", LicenseConstants.MSG_UPLOAD_USAGE_END);
		}
	}

	/**
	 * Builds a usage request from the module list and the storage totals, encrypts it into a
	 * buffer and posts it as the "content" field. Connection errors gain the MSG_CONNECT_FAILED
	 * prefix. All throwables leave through sneakyThrow, so checked exceptions reach callers
	 * without being declared.
	 */
	private InputStream postUsageRequest(byte[] randomBytes, long timestamp)
	{
		try
		{
			// Runs the per-set usage counting; errors from createQuotaUtil surface here and end up
			// in uploadUsage's catch.
			ArrayList reqModules = buildModuleRequests(getBackupSetsWithLicense(), this.logger, false);

			RequestLicenseUsage reqUsage = new RequestLicenseUsage(productId, licenseInfo.getMachineSerialNumber(), licenseInfo.getLicenseKey(), licenseInfo.getCustomerName(), MessageResources.getLanguage(), randomBytes, timestamp, System.currentTimeMillis(), createCompInfo(), ProjectInfo.getEdition().getVersion());
			reqUsage.addStorage(getStorageUsage());
			for (RequestModule reqModule : (ArrayList<RequestModule>) reqModules)
			{
				reqUsage.addRequestModule(reqModule);
			}

			EncryptedShopReqWriter writer = new EncryptedShopReqWriter(null);
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			writer.writeEncrypted(os, reqUsage);

			// The encrypted bytes are turned into a string with the platform default charset.
			String filename = os.toString();
			Map request = new HashMap();
			request.put("content", filename);

			InputStream in = null;

			try
			{
				in = TbrHttpFetcher.fetchStream(getProxySettings(), getServerUrl(), "443", LicenseConstants.USAGE_REQUEST_PATH, request, null, false);
			}
			catch (Exception e)
			{
				String exMsg = LicenseConstants.MSG_CONNECT_FAILED + " " + e.getMessage();
				throw new Exception(exMsg);
			}

			if (in == null)
			{
				throw new Exception(LicenseConstants.MSG_NO_RESPONSE);
			}

			return in;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Any parse or anti-fraud check failure gives null, which makes uploadUsage skip applying the
	 * reply.
	 */
	private static ResponseLicenseUsage parseUsageResponse(InputStream in, byte[] randomBytes, long timestamp)
	{
		try
		{
			ShopRespParser parser = new ShopRespParser();
			ResponseLicenseUsage response = (ResponseLicenseUsage) parser.parse(ResponseLicenseUsage.class, in, randomBytes);

			RequestSecurityUtil.verifyFraudproof(response, timestamp);

			return response;
		}
		catch (Exception t)
		{
			return null;
		}
	}

	/**
	 * Scans the backup sets once. Simple types only set a flag. Quota-based types share one quota
	 * util per type, created from the first set of that type, and add each set's items to it. The
	 * result always holds 13 modules in a fixed order. Basic is always 1 and the flag types are 1
	 * or 0. For example, one MySQL set plus one MariaDB set still gives a MySQL count of 1.
	 */
	static ArrayList buildModuleRequests(List backupSets, AlertMonitor logger, boolean renewUsage)
	{
		boolean cloudFile = false;
		boolean domino = false;
		boolean lotusNotes = false;
		boolean msEx = false;
		boolean msSql = false;
		boolean msVm = false;
		boolean winSys = false;
		boolean mySql = false;
		boolean maria = false;
		boolean edb2 = false;
		boolean proxomox = false;
		boolean oracle = false;
		boolean tibero = false;
		AbstractQuotaUtil vmwareQuotaUtil = null;
		AbstractQuotaUtil msExQuotaUtil = null;
		AbstractQuotaUtil exchangeOnlineQuotaUtil = null;
		AbstractQuotaUtil googleWorkspaceQuotaUtil = null;

		if (backupSets != null && !backupSets.isEmpty())
		{
			Iterator it = backupSets.iterator();
			while (it.hasNext())
			{
				BackupSet backupSet = (BackupSet) it.next();
				String bsetType = backupSet.getType();

				if ("Cloud File".equals(bsetType))
				{
					cloudFile = true;
				}
				else if ("Linux Bare Metal".equals(bsetType))
				{
					edb2 = true;
				}
				else if ("Lotus Domino".equals(bsetType))
				{
					domino = true;
				}
				else if ("Lotus Notes".equals(bsetType))
				{
					lotusNotes = true;
				}
				else if ("Microsoft Exchange Server".equals(bsetType) || "Microsoft Exchange Mail (MAPI)".equals(bsetType))
				{
					// Created on the first match and reused, so usage from every set of this type
					// is gathered in one place.
					if (msExQuotaUtil == null) msExQuotaUtil = createQuotaUtil(backupSet);

					addBackupSetUsage(backupSet, msExQuotaUtil, logger, renewUsage);
				}
				else if ("Microsoft SQL Server".equals(bsetType))
				{
					msSql = true;
				}
				else if ("Microsoft Windows Virtualization".equals(bsetType))
				{
					msVm = true;
				}
				else if ("Microsoft Windows System Backup".equals(bsetType))
				{
					winSys = true;
				}
				else if ("MySQL".equals(bsetType))
				{
					mySql = true;
				}
				else if ("MariaDB".equals(bsetType))
				{
					maria = true;
				}
				else if ("Office 365 Exchange Online".equals(bsetType))
				{
					if (exchangeOnlineQuotaUtil == null) exchangeOnlineQuotaUtil = createQuotaUtil(backupSet);

					addBackupSetUsage(backupSet, exchangeOnlineQuotaUtil, logger, renewUsage);
				}
				else if ("Google Workspace".equals(bsetType))
				{
					if (googleWorkspaceQuotaUtil == null) googleWorkspaceQuotaUtil = createQuotaUtil(backupSet);

					addBackupSetUsage(backupSet, googleWorkspaceQuotaUtil, logger, renewUsage);
				}
				else if ("Oracle Database Server".equals(bsetType))
				{
					oracle = true;
				}
				else if ("Tibero Database Server".equals(bsetType))
				{
					tibero = true;
				}
				else if ("VMware Virtualization".equals(bsetType))
				{
					if (vmwareQuotaUtil == null) vmwareQuotaUtil = createQuotaUtil(backupSet);

					addBackupSetUsage(backupSet, vmwareQuotaUtil, logger, renewUsage);
				}
				else if ("ProxmoxVE".equals(bsetType))
				{
					proxomox = true;
				}
			}
		}

		ArrayList reqModules = new ArrayList();

		reqModules.add(new RequestModule(ProductType.BASIC.getCode(), 1));
		reqModules.add(new RequestModule(ProductType.CLOUD_FILE.getCode(), cloudFile ? 1 : 0));
		reqModules.add(new RequestModule(ProductType.DOMINO.getCode(), domino ? 1 : 0));
		reqModules.add(new RequestModule(ProductType.NOTES.getCode(), lotusNotes ? 1 : 0));
		reqModules.add(buildModuleUsage(ProductType.MSEX, msExQuotaUtil));
		reqModules.add(new RequestModule(ProductType.MSSQL.getCode(), msSql ? 1 : 0));

		// The count is the host's CPU socket number when any set of this type exists. For example,
		// a 2-socket host sends 2, and a host with no such set sends 0.
		int msvmUseCount = msVm ? HostInfo$HostItem.getInstance().getCPUSocketNum() : 0;
		reqModules.add(new RequestModule(ProductType.MSVM.getCode(), msvmUseCount));
		if (printLicenseInfo) System.out.println("[LicenseManager] " + ProductType.MSVM.getDisplayName(ProjectInfo.getEdition().getProductName()) + " used total count : " + msvmUseCount);

		reqModules.add(new RequestModule(ProductType.WIN_SYS.getCode(), winSys ? 1 : 0));
		// Both database types report through the same module.
		reqModules.add(new RequestModule(ProductType.MYSQL.getCode(), (mySql || maria) ? 1 : 0));
		reqModules.add(buildModuleUsage(ProductType.EXCHANGE_ONLINE, exchangeOnlineQuotaUtil));
		reqModules.add(new RequestModule(ProductType.ORACLE.getCode(), oracle ? 1 : 0));
		reqModules.add(buildModuleUsage(ProductType.VMWARE, vmwareQuotaUtil));
		reqModules.add(buildModuleUsage(ProductType.GOOGLE_WORKSPACE, googleWorkspaceQuotaUtil));

		return reqModules;
	}

	/**
	 * Reduces a quota util to one module entry: it keeps the latest item per key, sums their
	 * counts (cast to int) and attaches each item as a usage line. A null util gives a count of 0
	 * and no items.
	 */
	private static RequestModule buildModuleUsage(ProductType type, AbstractQuotaUtil quotaUtil)
	{
		int usedCount = 0;
		Map usedItems = null;

		if (quotaUtil != null)
		{
			usedItems = AbstractQuotaUtil.getLatestItems(quotaUtil.getAllUsage());
			usedCount = (int) AbstractQuotaUtil.sumItemCounts(usedItems);
		}
		if (printLicenseInfo) System.out.println("[LicenseManager] " + type.getDisplayName(ProjectInfo.getEdition().getProductName()) + " used total count : " + usedCount);

		RequestModule reqModule = new RequestModule(type.getCode(), usedCount);

		if (usedItems != null)
		{
			Iterator it = usedItems.values().iterator();
			while (it.hasNext())
			{
				QuotaItem item = (QuotaItem) it.next();
				ModuleUsageItem usageItem = new ModuleUsageItem(item.getItemId(), item.getBaseName(), item.getItemType(), item.getCount());
				reqModule.addModuleUsageItem(usageItem);
				if (printLicenseInfo)
				{
					System.out.println("[LicenseManager] " + type.getDisplayName(ProjectInfo.getEdition().getProductName()) + " used list : Id=" + usageItem.getId() + ", Name=" + usageItem.getDisplayName() + ", Type=" + usageItem.getType() + ", QuotaRequired=" + usageItem.getQuotaRequired());
				}
			}
		}

		return reqModule;
	}

	/**
	 * Null is rejected. Any failure while creating the util becomes a RuntimeException with the
	 * cause attached, and nothing in buildModuleRequests catches it.
	 */
	private static AbstractQuotaUtil createQuotaUtil(BackupSet backupSet)
	{
		if (backupSet == null)
		{
			throw new IllegalArgumentException("[LicenseManager.getQuotaUtil] Backup set cannot be NULL.");
		}

		try
		{
			String serverMailMode = "".equals(backupSet.getType()) ? backupSet.getExchangeServerMailMode() : null;
			return backupSet.getProjectInfo().createQuotaUtil(backupSet.getType(), serverMailMode);
		}
		catch (Throwable t)
		{
			throw new RuntimeException("[LicenseManager.getQuotaUtil] Fail to create quotaUtil", t);
		}
	}

	/**
	 * Adds one backup set's usage to the shared quota util. With renewUsage it counts the
	 * currently selected items and returns. If that fails, the error is logged and the code falls
	 * back to recording all destinations, which is also the only step when renewUsage is false.
	 */
	private static void addBackupSetUsage(BackupSet dest, AbstractQuotaUtil quotaUtil, AlertMonitor logger, boolean renewUsage)
	{
		if (dest == null || quotaUtil == null) return;

		BackupSet bset = dest;
		// Only this type is worked on as a clone, so the include shortcuts applied below do not
		// change the real backup set.
		boolean useClone = "Office 365 Exchange Online".equals(bset.getType());

		if (useClone) bset = (BackupSet) dest.clone();

		if (renewUsage)
		{
			try
			{
				BackupSettings mgr = bset.getApplicationManager("");

				try
				{
					// Apply the include shortcuts on the clone before counting selected items
					if (useClone && !bset.hasIncludeShortcuts()) Office365BSetHandler.applyIncludeShortcuts(bset, (Office365BackupMgr) mgr, bset.getProjectInfo().getOptions());

					quotaUtil.addSelectedItems(bset, mgr, bset.getBackupJobName());
				}
				finally
				{
					// The application manager is cleaned up even when counting throws.
					mgr.cleanup();
				}

				return;
			}
			catch (Throwable e)
			{
				if (logger != null)
				{
					Object[] args = new Object[] { dest.getName(), dest.getID(), DebugLog.getStackTraceText(e) };
					logger.logError(LicenseConstants.EVENT_COUNT_USAGE, "License", MessageFormat.format(LicenseConstants.MSG_COUNT_USAGE_FAILED, args));
				}
			}
		}

		quotaUtil.recordAllDestinations(bset);
	}

	/**
	 * Downloads with forSave false, so handleResponse saves the new license and validates it as an
	 * activation.
	 */
	private void refreshLicense() throws ConnectRequestException, RandomNumberException, IOException
	{
		logger.logInfo(LicenseConstants.EVENT_REFRESH_LICENSE, "License", LicenseConstants.MSG_REFRESH_START);

		try
		{
			refreshFromServer(false, false);
		}
		finally
		{
			logger.logInfo(LicenseConstants.EVENT_REFRESH_LICENSE, "License", LicenseConstants.MSG_REFRESH_END);
		}
	}

	/**
	 * Checks run in order: product name, license version, then machine binding for offline
	 * licenses or expiry and clock for online ones, and module usage last. The first failure
	 * throws, so the later checks do not run.
	 */
	private void validateLicense(License license, boolean isLicenseActivation) throws LicenseException
	{
		if (printLicenseInfo)
		{
			license.printInfo();
		}

		// Validate product

		if (!productId.equals(license.getProductName()))
		{
			String message = MessageFormat.format(LicenseConstants.MSG_PRODUCT_MISMATCH, messageArgs);
			throw new ProductMismatchException(message, license);
		}

		// Validate version

		checkVersion(license);

		if (license.isOffline())
		{
			// Validate machine published to

			checkMachineBinding(license);
		}
		else
		{
			// Validate expiry

			checkExpiry(license, isLicenseActivation);
		}

		// Validate module usage

		checkModuleUsage(license);
	}

	/**
	 * The error message shows the detected version next to the required one.
	 */
	private void checkVersion(License license) throws LicenseVersionException
	{
		String version = Integer.toString(license.getLicenseVersion());

		if (!VersionUtil.isCompatible(version, "6"))
		{
			String message = MessageResources.RESOURCES.getMessage("LICENSE_VERSION_NOT_COMPATIBLE_MSG") + " (" + MessageResources.RESOURCES.getMessage("VERSION_DETECTED") + ": " + version + "; " + MessageResources.RESOURCES.getMessage("COMPATIBLE_VERSION") + ": " + MessageResources.RESOURCES.getMessage("OR_ABOVE", "6") + ")";

			throw new LicenseVersionException(message, license);
		}
	}

	/**
	 * A non-trial license with status 1 fails as inactive before any clock check. The renew prompt
	 * is shown only when the customer organization is empty.
	 */
	private void checkExpiry(License license, boolean isLicenseActivation) throws LicenseException
	{
		if (!license.isTrial() && (license.getStatus() == 1))
		{
			Object[] args = { BackupDateUtil.formatDate(new Date(license.getExpiryTime())), ProjectInfo.getEdition().getProductName() };
			boolean showRenewPrompt = license.getCustomerOrganization() == null || license.getCustomerOrganization().length() <= 0;

			throw new LicenseInactiveException(MessageFormat.format(LicenseConstants.MSG_LICENSE_INACTIVE, args), license, showRenewPrompt);
		}

		// Validate system time

		long local = System.currentTimeMillis();
		long remote = license.getServerTime();

		final long MILLISECONDS_IN_AN_HOUR = 60 * 60 * 1000;

		// Fails if the server time is more than an hour ahead of the local clock. For example,
		// with server 12:00 and local 10:30, 12:00 minus 1h is 11:00, which is later than 10:30,
		// so it throws.
		if (remote - MILLISECONDS_IN_AN_HOUR > local)
		{
			throw new InvalidSystemTimeException("Invalid system time.", license);
		}

		// During activation the local clock may also not be more than an hour ahead of the server.
		if (isLicenseActivation && local > remote + MILLISECONDS_IN_AN_HOUR)
		{
			throw new InvalidSystemTimeException("Invalid system time.", license);
		}

		// Check expiry

		if (license.isExpired(isLicenseActivation ? remote : local))
		{
			Object[] args = { BackupDateUtil.formatDate(new Date(license.getExpiryTime())), ProjectInfo.getEdition().getProductName() };

			throw new LicenseExpiredException(MessageFormat.format(LicenseConstants.MSG_LICENSE_EXPIRED, args), license);
		}
	}

	/**
	 * Offline licenses must be bound to this machine's hardware.
	 */
	private void checkMachineBinding(License license) throws OfflineLicenseException
	{
		if (!matchesMachine(license, productId))
		{
			throw new OfflineLicenseException(LicenseConstants.MSG_MACHINE_MISMATCH, license);
		}
	}

	/**
	 * The serial must be exactly 40 characters. The first part is matched against the encoded
	 * motherboard UUID, and if that fails the second part is tried against each disk serial. With
	 * no disks, a fixed placeholder serial is encoded instead, so a license issued on a diskless
	 * probe can still match.
	 */
	private static boolean matchesMachine(License licenseInfo, String productId)
	{
		if (licenseInfo == null || licenseInfo.getMachineSerialNumber() == null || licenseInfo.getMachineSerialNumber().length() != 40)
		{
			return false;
		}

		if (hardwareInfo == null) return false;

		// Check motherboard

		String encodedUUID = RequestLicenseInfo.generateEncodedMotherboardUUID(productId, hardwareInfo.getMotherboardUUID());

		if (StringUtil.matches(licenseInfo.getSerialPart1(), encodedUUID))
		{
			return true;
		}

		// Check store

		String driveKey = licenseInfo.getSerialPart2();

		ArrayList drives = hardwareInfo.getDiskList();

		if (drives == null || drives.size() <= 0)
		{
			encodedUUID = RequestLicenseInfo.generateEncodedHardDiskUUID(productId, "ffffffffffff");

			return StringUtil.matches(driveKey, encodedUUID);
		}

		Iterator I = drives.iterator();

		while (I.hasNext())
		{
			DiskInfo hddinfo = (DiskInfo) (I.next());

			encodedUUID = RequestLicenseInfo.generateEncodedHardDiskUUID(productId, hddinfo.getSerialNumber());

			if (StringUtil.matches(driveKey, encodedUUID))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Record holding the built-in default key pair used when no usable license file exists. The
	 * pair chosen depends on productId.
	 */
	private SurveyRecord createUnregisteredRecord()
	{
		SurveyRecord license = new SurveyRecord();

		if ("".equals(productId))
		{
			license.label = LicenseConstants.DEFAULT_LICENSE_KEY_NO_PRODUCT;
			license.value = LicenseConstants.DEFAULT_RANDOM_KEY_NO_PRODUCT;
		}
		else
		{
			license.label = LicenseConstants.DEFAULT_LICENSE_KEY;
			license.value = LicenseConstants.DEFAULT_RANDOM_KEY;
		}

		return license;
	}

	/**
	 * Falls back to the default record, with the system location id, when the file is missing or
	 * unreadable. An online license that fails matchesMachine is also replaced by the default. If
	 * License.getInstance returns null, it exits without changing any state.
	 */
	private void loadLicense() throws LicenseException, IOException
	{
		SurveyRecord license = null;

		// Read license file

		if (!BuildFlags.NO_LICENSE_CHECK)
		{
			license = readLicenseFile();
		}

		// Set up default

		int location = -1;

		if (license == null)
		{
			license = createUnregisteredRecord();
			location = SystemInfo.LOCATION_ID;
		}

		License activeInfo = License.getInstance(license.label, license.value, location, license.path);
		if (activeInfo == null) return;

		if (!activeInfo.isOffline() && !matchesMachine(activeInfo, productId))
		{
			license = createUnregisteredRecord();
			location = SystemInfo.LOCATION_ID;

			activeInfo = License.getInstance(license.label, license.value, location, license.path);
			if (activeInfo == null) return;
		}

		// Set up active license

		setActiveLicense(activeInfo);

		// For the default record this takes whatever sequence the new record carries, not a time
		// read from disk.
		lastVerified = license.sequence;

		if (BuildFlags.NO_LICENSE_CHECK)
		{
			return;
		}

		// Set up file info

		licenseFileTime = licenseFile.lastModified();

		loadUsageFile();
	}

	/**
	 * A null license is ignored. Otherwise the license's location is also pushed into the shared
	 * options.
	 */
	private void setActiveLicense(License newActive)
	{
		if (newActive == null) return;

		licenseInfo = newActive;
		ProjectInfo.getSharedOptions().setLocation(newActive.getLocation());
	}

	/**
	 * The backup file is used only when the main file is missing, and it is read without
	 * decryption. After a successful read it is rewritten as the main file and deleted. XML and
	 * parser errors are logged and give null; I/O errors propagate to the caller.
	 */
	private SurveyRecord readLicenseFile() throws IOException
	{
		File backupFile = new File(licenseFile.getParentFile(), LicenseConstants.LICENSE_BACKUP_FILE);
		boolean fromBackup = !licenseFile.exists() && backupFile.exists();

		// Read input stream

		InputStream in = null;

		try
		{
			if (fromBackup)
			{
				in = new FileInputStream(backupFile);
			}
			else if (licenseFile.exists())
			{
				in = new FileInputStream(licenseFile);

				// The main file is decrypted unless the debug flag allows a plain file.
				if (!DebugFlags.PLAIN_LICENSE_FILE)
				{
					in = new DecryptInputStream(in, "", AppEdition.FILE_KEY);
				}
			}
			else
			{
				return null;
			}

			// Parse file

			Document doc = parseXml(in);

			Element root = doc.getDocumentElement();
			root.normalize();

			SurveyRecord license = parseLicenseNode(root.getFirstChild());

			// Records missing the key or the random key are treated as having no license file.
			if (license == null || license.label == null || license.value == null) return null;

			// Pair up backup file

			if (fromBackup)
			{
				writeLicenseFile(license.label, license.value, license.sequence, license.path);

				try
				{
					backupFile.delete();
				}
				catch (Throwable t)
				{}
			}

			return license;
		}
		catch (SAXException e)
		{
			Object args[] = new Object[] { licenseFile.getPath(), e.getMessage() };

			logger.logError(LicenseConstants.EVENT_READ_LICENSE, "License", MessageFormat.format(LicenseConstants.MSG_READ_LICENSE_FAILED, args));

			return null;
		}
		catch (ParserConfigurationException e)
		{
			Object args[] = new Object[] { licenseFile.getPath(), e.getMessage() };

			logger.logError(LicenseConstants.EVENT_READ_LICENSE, "License", MessageFormat.format(LicenseConstants.MSG_READ_LICENSE_FAILED, args));

			return null;
		}
		finally
		{
			if (in != null) in.close();
		}
	}

	/**
	 * Writes to a .tmp file first (encrypted unless the debug flag is on), then shifts the
	 * numbered backups and renames the temp file into place. The existence check after the rename
	 * and the new licenseFileTime stop the next reload from treating this write as an outside
	 * change.
	 */
	private void writeLicenseFile(String licenseKey, String remark, long key2, String licenseEmail) throws IOException
	{
		if (BuildFlags.NO_LICENSE_CHECK || licenseKey == null || remark == null) return;

		File dir = licenseFile.getParentFile();

		// Parent directories are created if needed; failing to create them aborts before any file
		// is written.
		if (!dir.exists() && !dir.mkdirs()) throw new IOException("Cannot create directory: " + dir.getPath());

		// Write XML file

		File tmpFile = new File(licenseFile.getPath() + ".tmp");

		OutputStream out = new FileOutputStream(tmpFile.getPath(), false);

		if (!DebugFlags.PLAIN_LICENSE_FILE)
		{
			out = new EncryptOutputStream(out, "", AppEdition.FILE_KEY);
		}

		Writer writer = null;

		try
		{
			writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));

			writeLicenseXml(writer, licenseKey, remark, key2, licenseEmail);
		}
		finally
		{
			if (writer != null) writer.close();
		}

		// Set up backups

		rotateBackups(licenseFile);

		// rotateBackups has just moved the current file to ".1", so an existing licenseFile here
		// shows the rename worked.
		tmpFile.renameTo(licenseFile);

		if (!licenseFile.exists())
		{
			throw new IOException("Cannot write license file: " + licenseFile.getPath());
		}

		licenseFileTime = licenseFile.lastModified();
	}

	/**
	 * Shifts path.N to path.N+1 from 10 down to 1, so no copy overwrites one that has not moved
	 * yet, and then moves the current file to ".1". For example, with .1 and .2 present: .2
	 * becomes .3, .1 becomes .2, and the current file becomes .1. Copy .10 replaces any .11, so at
	 * most 11 numbered copies remain.
	 */
	private static void rotateBackups(File licenseFile)
	{
		final int MAX_BACKUP_COUNT = 10;

		String licenseFilePath = licenseFile.getPath();

		for (int i = MAX_BACKUP_COUNT; i >= 1; --i)
		{
			File srcName = new File(licenseFilePath + "." + i);
			File tgtName = new File(licenseFilePath + "." + (i + 1));

			if (srcName.exists())
			{
				if (tgtName.exists())
				{
					tgtName.delete();
				}

				srcName.renameTo(tgtName);
			}
		}

		licenseFile.renameTo(new File(licenseFilePath + ".1"));
	}

	/**
	 * Closes the response stream whether parsing succeeds or throws.
	 */
	private ResponseLicenseInfo fetchLicenseInfo(RequestLicenseInfo reqLic, byte[] randomBytes, long timestamp) throws ConnectRequestException, RandomNumberException, IOException
	{
		InputStream in = null;

		try
		{
			// Send request

			in = postLicenseRequest(reqLic);

			// Parse response

			ResponseLicenseInfo response = parseLicenseInfo(in, randomBytes, timestamp);

			return response;
		}
		finally
		{
			if (in != null) in.close();
		}
	}

	/**
	 * A fresh timestamp and random bytes are made per request and passed on so the reply can be
	 * checked against them.
	 */
	private ResponseLicenseInfo requestLicenseInfo(String machineUID, String licenseKey, String email, boolean activateAsTrial) throws ConnectRequestException, RandomNumberException, IOException
	{
		long timestamp = RequestSecurityUtil.newRandomLong();
		byte[] randomBytes = RequestSecurityUtil.newSecureRandomBytes();

		RequestLicenseInfo request = new RequestLicenseInfo(productId, machineUID, licenseKey, email, MessageResources.getLanguage(), randomBytes, timestamp, System.currentTimeMillis(), activateAsTrial ? "" : "", createCompInfo(), ProjectInfo.getEdition().getVersion());
		return fetchLicenseInfo(request, randomBytes, timestamp);
	}

	/**
	 * With migrate, it asks using this machine's fresh UID and empty key and email. Otherwise it
	 * sends the current license's serial, key and customer name, and marks the request as trial
	 * when either migrate or the license is trial. The reply is always checked as an activation,
	 * and it is saved unless forSave is true.
	 */
	private License refreshFromServer(boolean migrate, boolean forSave) throws ConnectRequestException, RandomNumberException, IOException
	{
		ResponseLicenseInfo response = requestLicenseInfo(migrate ? getMachineUID() : licenseInfo.getMachineSerialNumber(), migrate ? "" : licenseInfo.getLicenseKey(), migrate ? "" : licenseInfo.getCustomerName(), migrate || licenseInfo.isTrial());

		return handleResponse(response, true, !forSave, false);
	}

	/**
	 * Same encrypt-and-post flow as postUsageRequest, but sent to the license request path.
	 */
	private InputStream postLicenseRequest(RequestLicenseInfo reqLic)
	{
		try
		{
			EncryptedShopReqWriter writer = new EncryptedShopReqWriter(null);
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			writer.writeEncrypted(os, reqLic);

			String filename = os.toString();
			Map request = new HashMap();
			request.put("content", filename);

			InputStream in = null;

			try
			{
				in = TbrHttpFetcher.fetchStream(getProxySettings(), getServerUrl(), "443", LicenseConstants.LICENSE_REQUEST_PATH, request, null, false);
			}
			catch (Exception e)
			{
				String exMsg = LicenseConstants.MSG_CONNECT_FAILED + " " + e.getMessage();
				throw new Exception(exMsg);
			}

			if (in == null)
			{
				throw new Exception(LicenseConstants.MSG_NO_RESPONSE);
			}

			return in;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Unlike parseUsageResponse, parse and anti-fraud failures propagate to the caller.
	 */
	private ResponseLicenseInfo parseLicenseInfo(InputStream in, byte[] randomBytes, long timestamp) throws ConnectRequestException, RandomNumberException, IOException
	{
		if (in == null) return null;

		ShopRespParser parser = new ShopRespParser();
		ResponseLicenseInfo response = (ResponseLicenseInfo) parser.parse(ResponseLicenseInfo.class, in, randomBytes);

		RequestSecurityUtil.verifyFraudproof(response, timestamp);

		return response;
	}

	/**
	 * Skips offline licenses and replies without module usages. It writes to a temp file and
	 * deletes the old cache before the rename. If the delete fails, it returns and leaves the temp
	 * file behind. usageFileTime moves only on a successful rename, so loadUsageFile does not
	 * re-read this write.
	 */
	private void saveUsageCache(ResponseLicenseUsage respUp) throws IOException
	{
		if (licenseInfo != null && licenseInfo.isOffline()) return;

		Collection moduleUsages = respUp.getResponseModuleUsage();
		if (moduleUsages == null || moduleUsages.size() <= 0) return;

		// Write usageFile

		File tmpFile = new File(usageFile.getPath() + ".tmp");

		FileOutputStream out = new FileOutputStream(tmpFile);

		ShopRespParser parser = new ShopRespParser();

		try
		{
			parser.writeRequest(out, respUp, null);
		}
		finally
		{
			out.close();
		}

		if (usageFile.exists() && !usageFile.delete())
		{
			return;
		}

		if (tmpFile.renameTo(usageFile))
		{
			usageFileTime = usageFile.lastModified();
		}
	}

	/**
	 * The email comes from the reply when it is a license-info reply, and otherwise from the
	 * current license. The new license is kept when validation passes, or when it fails with a
	 * version or validity exception. Then the finally block activates it, updates lastVerified,
	 * rewrites the license file and caches usage. Other validation failures leave everything
	 * unchanged unless forSave is true.
	 */
	private License applyLicenseResponse(ResponseLicenseUsage response, boolean migrate, boolean forSave, boolean checkSkipped) throws LicenseException, IOException
	{
		if (response == null)
		{
			throw new IllegalArgumentException("[LicenseManager.applyLicense] ResponseLicenseUsage cannot be null.");
		}

		// Check customer email

		String customerEmail = null;

		if (response instanceof ResponseLicenseInfo)
		{
			customerEmail = ((ResponseLicenseInfo) response).getEmail();
		}
		else if (licenseInfo != null)
		{
			customerEmail = licenseInfo.getLicenseEmail();
		}

		// Apply response

		License license = License.getInstance(response.getLicenseKey(), response.getRandomKey(), customerEmail);

		boolean saved = false;

		try
		{
			license.setModuleUsages(response.getResponseModuleUsage());
			license.setRemark(response.getMessage());

			validateLicense(license, migrate);

			saved = true;

			return license;
		}
		catch (LicenseVersionException e)
		{
			saved = true;

			throw e;
		}
		catch (LicenseValidityException e)
		{
			saved = true;

			throw e;
		}
		finally
		{
			if (saved || forSave)
			{
				setActiveLicense(license);

				if (checkSkipped)
				{
					// The usage-upload path records the verification time as now.
					lastVerified = System.currentTimeMillis();
				}
				else if (!StringUtil.isEqual(licenseInfo.getProductCode(), license.getProductCode()))
				{
					lastVerified = -1;
				}

				// Save license file

				writeLicenseFile(response.getLicenseKey(), response.getRandomKey(), lastVerified, customerEmail);

				// Usage is cached after the license file is written, so both describe the same
				// license.
				saveUsageCache(response);
			}
		}
	}

	/**
	 * Returns null without contacting anything when checks are disabled. An error status throws
	 * the server's message, and a missing or empty license key is rejected. Every throwable is
	 * rethrown through sneakyThrow, so LicenseException subtypes reach callers such as uploadUsage
	 * with their own type.
	 */
	public License handleResponse(ResponseLicenseUsage response, boolean migrate, boolean forSave, boolean checkSkipped)
	{
		try
		{
			if (BuildFlags.NO_LICENSE_CHECK) return null;

			if (response == null)
			{
				throw new IllegalArgumentException("[LicenseManager.handleResponse] ResponseLicenseUsage cannot be null.");
			}

			if (LicenseConstants.STATUS_ERROR.equals(response.getStatus()))
			{
				throw new Exception(response.getMessage());
			}

			String licenseKey = response.getLicenseKey();

			if (licenseKey == null || "".equals(licenseKey))
			{
				throw new Exception("License key not available in response.");
			}

			// Apply license

			return applyLicenseResponse(response, migrate, forSave, checkSkipped);
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Returns null when the file is missing or cannot be parsed; parse failures are logged when a
	 * log is given.
	 */
	private static ResponseResellerInfo readResellerInfo(File resellerIdFile, AlertMonitor log)
	{
		if (resellerIdFile == null || !resellerIdFile.exists()) return null;

		try
		{
			ShopRespParser parser = new ShopRespParser();
			ResponseResellerInfo respUp = null;

			InputStream in = new FileInputStream(resellerIdFile);

			try
			{
				respUp = (ResponseResellerInfo) parser.parse(ResponseResellerInfo.class, in, null);
			}
			finally
			{
				in.close();
			}

			return respUp;
		}
		catch (Exception e)
		{
			if (log != null)
			{
				String message = LicenseConstants.MSG_READ_RESELLER_FAILED + e.getMessage();
				log.logError(LicenseConstants.EVENT_READ_RESELLER, "License", message);
			}

			return null;
		}
	}

	/**
	 * A null or blank reseller id is replaced by the default. The key mixes the product code,
	 * reseller id, motherboard UUID, chosen disk serial and system location id, all gathered
	 * through createCompInfo.
	 */
	public static String generateLicenseKey(String productCode, String resellerKey)
	{
		if (resellerKey == null || "".equals(resellerKey = resellerKey.trim()))
		{
			resellerKey = LicenseConstants.DEFAULT_RESELLER_ID;
		}

		CompInfo compInfo = createCompInfo();

		String motherboard = compInfo.getMotherboardUUID();
		String HDD = compInfo.getHardDiskUUID();
		int clientKeyLength = SystemInfo.LOCATION_ID;

		if (DebugFlags.DEBUG_MACHINE_UID)
		{
			System.out.println("[LicenseManager.getMachineUID] Product ID:" + productCode + " Reseller ID:" + resellerKey + " Motherboard UUID:" + motherboard + " Hard Disk Serial Number:" + HDD + " Location ID:" + clientKeyLength);
		}

		return RequestLicenseInfo.generateLicenseKey(productCode, resellerKey, motherboard, HDD, clientKeyLength);
	}

	/**
	 * Returns null when license checks are disabled.
	 */
	public String getMachineUID()
	{
		if (BuildFlags.NO_LICENSE_CHECK) return null;

		return generateLicenseKey(productId, (resellerInfo != null) ? resellerInfo.getResellerId() : null);
	}

	/**
	 * Returns the active license's machine serial number, or an empty string before any license is
	 * loaded.
	 */
	public String getLicenseKey()
	{
		return licenseInfo != null ? licenseInfo.getMachineSerialNumber() : "";
	}

	/**
	 * A new builder is made per call because a DocumentBuilder is not thread-safe, while the
	 * factory is shared.
	 */
	private static Document parseXml(InputStream in) throws IOException, ParserConfigurationException, SAXException
	{
		DocumentBuilder builder = xmlFactory.newDocumentBuilder();
		builder.setErrorHandler(new XmlErrorHandler());
		Document doc = builder.parse(in);

		return doc;
	}

	/**
	 * Returns null unless the node is the license tag and has attributes. Missing attributes leave
	 * their fields unset. A last-verified value that is not numeric throws NumberFormatException,
	 * which readLicenseFile does not catch.
	 */
	private static SurveyRecord parseLicenseNode(Node licenseNode)
	{
		String name = licenseNode.getNodeName();
		if (!LicenseConstants.TAG_LICENSE.equals(name)) return null;

		NamedNodeMap attributes = licenseNode.getAttributes();
		if (attributes == null) return null;

		SurveyRecord license = new SurveyRecord();

		if (attributes.getNamedItem(LicenseConstants.ATTR_LICENSE_KEY) != null) license.label = attributes.getNamedItem(LicenseConstants.ATTR_LICENSE_KEY).getNodeValue();
		if (attributes.getNamedItem(LicenseConstants.ATTR_RANDOM_KEY) != null) license.value = attributes.getNamedItem(LicenseConstants.ATTR_RANDOM_KEY).getNodeValue();
		if (attributes.getNamedItem(LicenseConstants.ATTR_LAST_VERIFIED) != null) license.sequence = Long.parseLong(attributes.getNamedItem(LicenseConstants.ATTR_LAST_VERIFIED).getNodeValue());
		if (attributes.getNamedItem(LicenseConstants.ATTR_EMAIL) != null) license.path = attributes.getNamedItem(LicenseConstants.ATTR_EMAIL).getNodeValue();

		return license;
	}

	/**
	 * Writes the header, systemProperty, the root opening, one license element with its
	 * attributes, and the closing tags. The email attribute is written only when present, so
	 * parseLicenseNode leaves that field unset otherwise.
	 */
	private static void writeLicenseXml(Writer out, String licenseKey, String remark, long sequence, String licenseEmail) throws IOException
	{
		out.write(LicenseConstants.XML_HEADER);

		out.write(systemProperty);

		out.write(LicenseConstants.ROOT_OPEN_END);

		out.write(LicenseConstants.TAG_OPEN);

		out.write(LicenseConstants.TAG_LICENSE);

		out.write(formatXmlAttribute(LicenseConstants.ATTR_LICENSE_KEY, licenseKey));

		out.write(formatXmlAttribute(LicenseConstants.ATTR_RANDOM_KEY, remark));

		out.write(formatXmlAttribute(LicenseConstants.ATTR_LAST_VERIFIED, sequence));

		if (licenseEmail != null) out.write(formatXmlAttribute(LicenseConstants.ATTR_EMAIL, licenseEmail));

		out.write(LicenseConstants.TAG_CLOSE);
		out.write(LicenseConstants.ROOT_CLOSE);
	}

	/**
	 * Gives a leading space, the name, and the quoted value escaped by StringUtil.escapeXml. For
	 * example, ("key", 5) gives ` key="5"`. A null name gives "", and a null value gives empty
	 * quotes.
	 */
	private static String formatXmlAttribute(Object name, Object value)
	{
		if (name == null) return "";

		StringBuffer buffer = new StringBuffer(100);

		buffer.append(" ");
		buffer.append(name.toString());
		buffer.append("=\"");

		if (value != null) buffer.append(StringUtil.escapeXml(value.toString()));

		buffer.append("\"");

		return buffer.toString();
	}

	public ArrayList getBackupSetsWithLicense()
	{
		return filterOverTrialBackupSets(userProfile.getBackupSetList());
	}

	/**
	 * Keeps only the sets whose trial period has ended, which are the sets counted toward usage
	 * and limits.
	 */
	public static ArrayList filterOverTrialBackupSets(List backupSets)
	{
		ArrayList licensedBackupSets = new ArrayList();

		if (backupSets != null && !backupSets.isEmpty())
		{
			Iterator it = backupSets.iterator();

			while (it.hasNext())
			{
				BackupSet bset = (BackupSet) it.next();

				if (isOverTrialBackupSet(bset.getID()))
				{
					licensedBackupSets.add(bset);
				}
			}
		}

		return licensedBackupSets;
	}

	/**
	 * The ID is parsed as a millisecond time and compared with the clock. The result is true when
	 * the clock is earlier than the ID, or more than 30 days later. For example, an ID 31 days old
	 * gives 2,678,400,000 > 2,592,000,000, so true; an ID 10 days old gives false. A non-numeric
	 * ID throws.
	 */
	public static boolean isOverTrialBackupSet(String bsetID)
	{
		if (BuildFlags.NO_LICENSE_CHECK) return false;

		if (disableTrialPeriod) return true;

		long bsetLock;

		try
		{
			bsetLock = Long.parseLong(bsetID);
		}
		catch (NumberFormatException e)
		{
			throw new RuntimeException("[LicenseManager.isOverTrialPeriodBSet] Backup Set ID \"" + bsetID + "\" is invalid");
		}

		long time = System.currentTimeMillis();

		return time < bsetLock || ((time - bsetLock) > trialPeriod);
	}

	protected static CompInfo createCompInfo()
	{
		return fillCompInfo(new CompInfo());
	}

	/**
	 * The cast returns the same object passed in, since fillCompInfo fills and returns its
	 * argument.
	 */
	protected static ResponseExceededCompInfo createExceededCompInfo()
	{
		return (ResponseExceededCompInfo) fillCompInfo(new ResponseExceededCompInfo());
	}

	/**
	 * Adds up dedupe data size and original size over every destination of the licensed sets. The
	 * saving is original minus stored, but only when positive. For example, 100 GB original and 60
	 * GB stored gives a saving of 40 GB.
	 */
	protected Storage getStorageUsage()
	{
		// Handle dedup size usage
		long postSize = 0L;
		long preSize = 0L;

		List bsetlist = getBackupSetsWithLicense();

		Iterator itr_bsets = bsetlist.iterator();
		while (itr_bsets.hasNext())
		{
			List dest_list = ((BackupSet) itr_bsets.next()).getDestinationSettings().getDestinationList();
			for (Iterator itr_dests = dest_list.iterator(); itr_dests.hasNext();)
			{
				StatisticsBean.DedupeSaving dedup = ((AbstractDestination) itr_dests.next()).getStatistics().getDedupeSaving();

				postSize += dedup.getDataSize();
				preSize += dedup.getOriginalSize();
			}
		}

		long savingSize = 0L;
		if (postSize < preSize)
		{
			savingSize = preSize - postSize;
		}

		// Fill to request storage
		Storage reqstorage = new Storage(savingSize, preSize);
		return reqstorage;
	}

	/**
	 * A null argument gets a new CompInfo. Without hardware info, OS, motherboard and disk fields
	 * are empty. The disk key is the boot disk's serial, or the first disk's serial when none is
	 * marked as the boot disk.
	 */
	protected static CompInfo fillCompInfo(CompInfo oCompInfo)
	{
		if (oCompInfo == null) oCompInfo = new CompInfo();

		oCompInfo.setHost(SystemInfo.getHostName());
		oCompInfo.setOS(hardwareInfo != null ? hardwareInfo.getOSName() : "");
		oCompInfo.setMotherboardUUID(hardwareInfo != null ? hardwareInfo.getMotherboardUUID() : "");
		String drivekey = "";
		if (hardwareInfo != null)
		{
			ArrayList drives = hardwareInfo.getDiskList();
			drivekey = "";
			if (drives != null && drives.size() > 0)
			{
				drivekey = ((DiskInfo) drives.get(0)).getSerialNumber();
				Iterator itr_drives = drives.iterator();
				while (itr_drives.hasNext())
				{
					DiskInfo dinfo = (DiskInfo) itr_drives.next();
					if (dinfo.isBootDisk())
					{
						drivekey = dinfo.getSerialNumber();
						break;
					}
				}
			}
		}

		oCompInfo.setHardDiskUUID(drivekey);
		oCompInfo.setLocalIP(SystemInfo.getLocalIP());

		return oCompInfo;

	}

	protected String getServerUrl()
	{
		return selectServerUrl(useAlternateServer);
	}

	public static String selectServerUrl(boolean useAlternateServer)
	{
		return useAlternateServer ? ProjectInfo.getSharedOptions().getAlternateServerUrl() : ProjectInfo.getSharedOptions().getServerUrl();
	}

	protected ProxySettings getProxySettings()
	{
		return (userProfile != null) ? userProfile.getProxySettings() : null;
	}

	/**
	 * An equal profile is ignored; otherwise later usage counts and proxy lookups use the new
	 * profile.
	 */
	public void setUserProfile(UserProfile userProfile)
	{
		if (this.userProfile.equals(userProfile)) return;

		this.userProfile = userProfile;
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased at runtime, so the original throwable is thrown unchanged.
		// Callers write "throw sneakyThrow(t)" only so the compiler sees the statement end; the
		// return is never reached.
		throw (T) thrown;
	}
}
