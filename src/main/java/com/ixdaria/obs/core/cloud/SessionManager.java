package com.ixdaria.obs.core.cloud;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.BaseAccessInfo; // BaseAccessInfo -> built BaseAccessInfo (the access info keyed by its account name)
import com.ixdaria.afc.cloud.AbstractNetworkAccessInfo; // AbstractNetworkAccessInfo -> built AbstractNetworkAccessInfo (the access info keyed by its access key)
import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.AzureAccessInfo; // AzureAccessInfo -> built AzureAccessInfo (the one built access info with a service endpoint)
import com.ixdaria.afc.cloud.GwsAccessInfo; // GwsAccessInfo -> built GwsAccessInfo (base of the two Workspace access infos)
import com.ixdaria.afc.cloud.GwsServiceAccountAccessInfo; // GwsServiceAccountAccessInfo -> service-account (domain-wide) access
import com.ixdaria.afc.cloud.GwsOAuthAccessInfo; // GwsOAuthAccessInfo -> OAuth (single login user) access
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudServiceException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.CryptoUtil;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.CbsConfig; // cbs.ServerSettings.getInstance() -> CbsConfig.getConfig(): the system settings bean holding the proxy (as the 007 callers take it)
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.TestGWS;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.TestOffice365;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GWSBean$BackupScope;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.SeparateProcRestoreSet;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.WsSessionRestoreSet;
import com.ixdaria.cbs.Office365SharePointBackupMgr;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.obs.api.json.v2.user.backupSet.CloseBackupIndex;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.serverRun.ServerRunManager;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreSourceSettings; // 009 BackupSetInfo(set, homeDir) -> built RestoreSourceSettings(set, label): the restore set's copy of the set's settings (as ListIndexFile)
import com.ixdaria.obx.core.restore.office365.sharepoint.SharePointPreview;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.IDestination;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Static helpers that keep one cloud session, one Office 365 browser, one Google Workspace browser
 * and one restore selection per HTTP session. They also keep a process-wide map of restore
 * selections that is shared across sessions.
 */
public class SessionManager
{
	public static final CryptoUtil encryptionAlgorithm = new CryptoUtil(); // CbsWebUtil.readJson's PBE stream factory (in no file) -> the built default CryptoUtil, what PBEInputStream uses by default
	/*
	 * (The restore/source pages call these; sign-in and key members - sessionKey, ENCRYPTION_KEY,
	 * encryptionAlgorithm, decryptTokens - are keys: not written):
	 */

	/** The Microsoft 365 source browser of the session (EditSourceAPI): getOffice365Session. */
	public static Office365SharePointBackupMgr getSession(User obxUser, HttpServletRequest request, BackupSet backupSet)
	{
		return getOffice365Session(obxUser, request, backupSet);
	}

	/**
	 * Cancelling a cloud suite restore destination (CloudSuiteRestoreDestination): the Microsoft 365 and
	 * Google Workspace browsers the destination page opened in the session are closed and removed.
	 */
	public static void clearRestoreDestination(HttpSession session)
	{
		closeOffice365Session(session);
		closeGoogleWorkspaceSession(session);
	}

	/**
	 * The session's restore selection (DeleteExplorer reads its restore set): with take, removed from the
	 * session as takeRestoreSelection does (not closed); else left there. A selection owned by another
	 * session throws IndexFileOpenedException, as takeRestoreSelection.
	 */
	public static AbstractRestoreSelectionUtil<? extends FileItemBase> getRestoreSet(HttpServletRequest request, HttpSession session, boolean take)
	{
		if (take)
		{
			return takeRestoreSelection(request, session, false);
		}
		CloudRestoreSelection cloudRestoreSelection = (CloudRestoreSelection) session.getAttribute(SessionManager$Type.RESTORE_SET.getSessionName());
		if (cloudRestoreSelection == null)
		{
			return null;
		}
		if (!StringUtil.isEqual(cloudRestoreSelection.getLabel(), session.getId()))
		{
			throw sneakyThrow(new IndexFileOpenedException(request));
		}
		return cloudRestoreSelection.getRestoreSelection();
	}

	/**
	 * Marks the objects this class keeps in the session as changed (each attribute set again), so a
	 * replicating or persisting container stores their new state (VerifyO365Mfa after the browser's
	 * credentials changed).
	 */
	public static void updateSession(HttpSession session)
	{
		for (SessionManager$Type type : SessionManager$Type.values())
		{
			Object value = session.getAttribute(type.getSessionName());
			if (value != null)
			{
				session.setAttribute(type.getSessionName(), value);
			}
		}
	}

	/** updateSession(session) for a request (AbstractRestoreHandler); the flag is read by no file: plainest, unused. */
	public static void updateSession(HttpServletRequest request, HttpSession session, boolean flag)
	{
		updateSession(session);
	}

	public static final CryptoUtil passwordConverter = new CryptoUtil();
	
	/**
	 * Open restore selections keyed by restoreSessionKey. Each entry's label names its owner,
	 * which is the HTTP session id or a process session id. A caller with a different label is
	 * refused with IndexFileOpenedException. Check-then-act sequences lock on this map even though
	 * the map itself is concurrent.
	 */
	private static final Map<String, CloudRestoreSelection> restoreSets = new ConcurrentHashMap<String, CloudRestoreSelection>();
	
	/**
	 * The key joins the backup set id, the destination part and the client type with "+". A change
	 * in any of them gives a new key, so a new browser is built.
	 */
	private static String office365SessionKey(BackupSet backupSet, String clientType)
	{
		Office365ExchangeOnlineDestination destination = backupSet.getOffice365ExchangeOnlineDestination();
		String type = destinationSessionKey(destination, true);
		return backupSet.getID() + "+" + type + "+" + clientType;
	}
	
	private static String googleWorkspaceSessionKey(BackupSet backupSet, String clientType)
	{
		AbstractDestination destination = backupSet.getGoogleWorkspaceSource();
		String type = destinationSessionKey(destination, true);
		return backupSet.getID() + "+" + type + "+" + clientType;
	}
	
	/**
	 * An IDestination gives "destinationKey+topDir+isUsingProxy", for example "k1+/data+true". Any
	 * other destination gives its id. A null destination gives the current time in milliseconds,
	 * which is unlikely to match any cached key.
	 */
	private static String destinationSessionKey(AbstractDestination destination, boolean isUsingProxy)
	{
		return destination instanceof IDestination ? ((IDestination)destination).getDestinationKey() + "+" + destination.getTopDir() + "+" + isUsingProxy : destination != null ? destination.getID() : Long.toString(System.currentTimeMillis());
	}
	
	/**
	 * Builds a new, uncached session with the proxy flag set. It returns null only when no access
	 * info was resolved and isCredentialMissing reports missing Dropbox tokens or SFTP keys.
	 */
	public static CloudStorage<? extends FileAttribute, ?> getCloudStorage(AbstractDestination destination, EditDestinationBean bean, Policy policy)
	{
		IAccessInfo accessInfo = resolveAccessInfo(destination, bean, true, policy, null);
		
		if (accessInfo == null && isCredentialMissing(destination, bean))
		{
			return null;
		}
		
		return ServerContext.createCloudSession(accessInfo, destination, new CloudEvent(), ServerContext.getServerHome().getPath(), null, null, false, false, true, false);
	}
	
	/**
	 * True only when a bean is given and one of two cases holds. Either it is Dropbox and both the
	 * access and refresh tokens equal "" (null tokens do not count as missing here). Or it is SFTP
	 * and both the host key and the public key are null or "".
	 */
	private static boolean isCredentialMissing(AbstractDestination destination, EditDestinationBean bean)
	{
		if (bean != null)
		{
			if ((IConstant$Cloud.Dropbox.name().equals(destination.getType()) &&
				("".equals(bean.getDropbox().getAccessToken()) && "".equals(bean.getDropbox().getRefreshToken()))) ||
			    (IConstant$Cloud.SFTP.name().equals(destination.getType()) &&
		       ((bean.getHostKey() == null ||
					  "".equals(bean.getHostKey())) &&
				    (bean.getSftp().getPublicKey() == null ||
		          "".equals(bean.getSftp().getPublicKey())))))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Matched by type name only. A type not listed here takes the other createCloudSession flag
	 * set when a proxy is requested.
	 */
	private static boolean isS3Compatible(AbstractDestination destination)
	{
		if (IConstant$Cloud.Aliyun.name().equals(destination.getType()) ||
		    IConstant$Cloud.CTYun.name().equals(destination.getType()) ||
		    IConstant$Cloud.S3.name().equals(destination.getType()) ||
		    IConstant$Cloud.AWSCompatible.name().equals(destination.getType()) ||
				IConstant$Cloud.GCS.name().equals(destination.getType()) ||
		    IConstant$Cloud.Rackspace.name().equals(destination.getType()) ||
				IConstant$Cloud.Azure.name().equals(destination.getType()))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * The attribute is removed even when no session was stored.
	 */
	public static void closeCloudManager(HttpSession session)
	{
		CloudManagerAttribute cloudManagerAttribute = (CloudManagerAttribute)session.getAttribute(SessionManager$Type.CLOUD_MANAGER.getSessionName());
		if (cloudManagerAttribute != null && cloudManagerAttribute.getCloudStorage() != null)
		{
			cloudManagerAttribute.getCloudStorage().shutdown();
		}
		session.removeAttribute(SessionManager$Type.CLOUD_MANAGER.getSessionName());
	}
	
	/**
	 * The destination is cloned first, so the access info and the cached session are built from a
	 * copy rather than the caller's object.
	 */
	public static CloudStorage<? extends FileAttribute, ?> getCloudStorageForRequest(AbstractDestination destination,
			HttpServletRequest request, boolean isUsingProxy, EditDestinationBean bean, boolean partialFailed, Policy policy,
			String clientType)
	{
		destination = destination.clone();
		IAccessInfo accessInfo = resolveAccessInfo(destination, bean, isUsingProxy, policy, clientType);
		return getOrCreateCloudStorage(destination, request, accessInfo, isUsingProxy, partialFailed);
	}
	
	/**
	 * The browser in the session is reused only when the key matches and the tenant and client ids
	 * pass the check below. Otherwise the old browser is closed and a new one is built in
	 * <tempDir>/<backupSetId>. The backup set's working dir is set to the user's temp dir before
	 * that.
	 */
	public static Office365SharePointBackupMgr getOffice365Session(User obxUser,
			HttpServletRequest request, BackupSet backupSet)
	{
		CloudConfigHolder sessoinAtrr = (CloudConfigHolder) request.getSession().getAttribute(SessionManager$Type.O365_MANAGER.getSessionName());
		String newSessionKey = office365SessionKey(backupSet, obxUser.getClientType());
		
		if (sessoinAtrr != null)
		{
			Office365SharePointBackupMgr browser = sessoinAtrr.getCloudConfig();
			
			if (browser != null)
			{
				if (newSessionKey.equals(sessoinAtrr.getKey()))
				{
					AppCredentials oldAccessInfo = (AppCredentials) browser.getExchangeBackupMgr().getExchangeManager().getAccessInfo(); // getCloudSession().getConfig().getAccessInfo() (in no file) -> the built Exchange manager's access info
					AppCredentials newAccessInfo = (AppCredentials)backupSet.getAccessInfo(backupSet.getOffice365ExchangeOnlineDestination());

					if (oldAccessInfo.getTenantId() == newAccessInfo.getTenantId() &&
							oldAccessInfo.getClientId() == newAccessInfo.getClientId())
					{
						return browser;
					}
				}
				
				// Reached on any mismatch. The old browser is closed before its replacement is
				// stored under the same attribute name.
				browser.finish();
			}
		}
		
		Office365ExchangeOnlineDestination browserManager = ((Office365ExchangeOnlineSettings)backupSet.getApplicationSettings()).getDestination();
		TestOffice365.getOffice365AppValue(PolicyLoader.getPolicy(obxUser, false).getBackupSetSettings().getO365CustomizationSettings(), browserManager.getRegion());
		String tempDir = obxUser.getTempDir();
		backupSet.setWorkingDir(tempDir);
		File localDir = new File(tempDir, backupSet.getID());
		Office365SharePointBackupMgr browser = new Office365SharePointBackupMgr(backupSet, localDir.getAbsolutePath(), false);
		
		request.getSession().setAttribute(SessionManager$Type.O365_MANAGER.getSessionName(), new CloudConfigHolder(newSessionKey, browser));

		return browser;
	}
	
	/**
	 * Close errors are ignored so the attribute is removed in every case.
	 */
	public static void closeOffice365Session(HttpSession session)
	{
		CloudConfigHolder sessionAttribute = (CloudConfigHolder)session.getAttribute(SessionManager$Type.O365_MANAGER.getSessionName());
		
		if (sessionAttribute != null && sessionAttribute.getCloudConfig() != null)
		{
			try
		  {
				sessionAttribute.getCloudConfig().finish();
		  }
			catch (Exception e)
			{
				
			}
		}
		session.removeAttribute(SessionManager$Type.O365_MANAGER.getSessionName());
	}

	/**
	 * The reuse rule is the same as for Office 365. Identity is the domain for organization access
	 * and the user email for login-user access. Any other pairing of access info types closes the
	 * browser and builds a new one.
	 */
	public static GoogleWorkspaceBackupMgr getGoogleWorkspaceSession(User obxUser,
			HttpServletRequest request, BackupSet backupSet)
	{
		GoogleWorkspaceSessionAttribute sessionAttr = (GoogleWorkspaceSessionAttribute)
				request.getSession().getAttribute(SessionManager$Type.GWS_MANAGER.getSessionName());
		String backupSetId = backupSet.getID();
		String newSessionKey = googleWorkspaceSessionKey(backupSet, obxUser.getClientType());

		if (sessionAttr != null)
		{
			GoogleWorkspaceBackupMgr browser = sessionAttr.getBrowser();

			if (browser != null)
			{
				if (newSessionKey.equals(sessionAttr.getKey()))
				{
					GwsAccessInfo oldAccessInfo = (GwsAccessInfo) browser.getGwsManager2().getCloudSettings(); // the session's access info = its GwsManager's CloudSettings
					GwsAccessInfo newAccessInfo = (GwsAccessInfo)backupSet.getAccessInfo(backupSet.getGoogleWorkspaceSource());
					if (oldAccessInfo instanceof GwsServiceAccountAccessInfo && newAccessInfo instanceof GwsServiceAccountAccessInfo)
					{
						if (((GwsServiceAccountAccessInfo)oldAccessInfo).getPrimaryEmail().equals(((GwsServiceAccountAccessInfo)newAccessInfo).getPrimaryEmail()))
						{
							return browser;
						}
					}
					else if (oldAccessInfo instanceof GwsOAuthAccessInfo && newAccessInfo instanceof GwsOAuthAccessInfo)
					{
						if (((GwsOAuthAccessInfo)oldAccessInfo).getPrimaryEmail().equals(((GwsOAuthAccessInfo)newAccessInfo).getPrimaryEmail()))
						{
							return browser;
						}
					}
				}
				browser.finish();
			}
		}

		// Scope follows the access info type. Organization access gives ORGANIZATION. Anything
		// else, including null, gives LOGIN_USER.
		EditDestinationBean$GWSBean$BackupScope backupScope;
		GwsAccessInfo accessInfo = (GwsAccessInfo)backupSet.getAccessInfo(backupSet.getGoogleWorkspaceSource());
		if (accessInfo instanceof GwsServiceAccountAccessInfo)
		{
			backupScope = EditDestinationBean$GWSBean$BackupScope.ORGANIZATION;
		}
		else
		{
			backupScope = EditDestinationBean$GWSBean$BackupScope.LOGIN_USER;
		}
		TestGWS.getGWSAppValue(PolicyLoader.getPolicy(obxUser, false)
						.getBackupSetSettings().getGwsCustomizationSettings(), backupScope);
		String tempDir = obxUser.getTempDir();
		backupSet.setWorkingDir(tempDir);
		File localDir = new File(tempDir, backupSetId);
		GoogleWorkspaceBackupMgr browser = new GoogleWorkspaceBackupMgr(backupSet, localDir.getAbsolutePath(), false);
		request.getSession().setAttribute(SessionManager$Type.GWS_MANAGER.getSessionName(),
				new GoogleWorkspaceSessionAttribute(newSessionKey, browser));
		return browser;
	}

	/**
	 * Close errors are ignored so the attribute is removed in every case.
	 */
	public static void closeGoogleWorkspaceSession(HttpSession session)
	{
		GoogleWorkspaceSessionAttribute sessionAttribute = (GoogleWorkspaceSessionAttribute)
				session.getAttribute(SessionManager$Type.GWS_MANAGER.getSessionName());

		if (sessionAttribute != null && sessionAttribute.getBrowser() != null)
		{
			try
			{
				sessionAttribute.getBrowser().finish();
			}
			catch (Exception e)
			{

			}
		}
		session.removeAttribute(SessionManager$Type.GWS_MANAGER.getSessionName());
	}

	/**
	 * The cached session is returned when its key matches and partialFailed is false. When
	 * partialFailed is true it is reused only if the identity field for its access info type is
	 * equal. The pairs are tested in the order listed, so a class matching several types is judged
	 * by the first pair. If the old and new access infos form none of these pairs, the session is
	 * kept.
	 */
	public static CloudStorage<? extends FileAttribute, ?> getOrCreateCloudStorage(AbstractDestination destination, HttpServletRequest request, IAccessInfo accessInfo, boolean isUsingProxy, boolean partialFailed)
	{
		try
		{
			CloudManagerAttribute cloudManagerAttribute = (CloudManagerAttribute)request.getSession().getAttribute(SessionManager$Type.CLOUD_MANAGER.getSessionName());
			String cacheKey = destinationSessionKey(destination, isUsingProxy);
			CloudStorage<? extends FileAttribute, ?> cloudStorage = null;
			
			if (cloudManagerAttribute != null)
			{
				cloudStorage = cloudManagerAttribute.getCloudStorage();
				
				if (cloudStorage != null)
				{
					if (cloudManagerAttribute.getKey().equals(cacheKey))
					{
						if (!partialFailed)
						{
							return cloudStorage;
						}
						else
						{
							IAccessInfo oldAccessInfo = cloudStorage.getAccessInfo();
							if (oldAccessInfo instanceof AppCredentials && accessInfo instanceof AppCredentials)
							{
								if (((AppCredentials)oldAccessInfo).getUserName() /* getUserPrincipal -> getUserName: the O365 login user (UPN) */.equals(((AppCredentials)accessInfo).getUserName()))
								{
									return cloudStorage;
								}
							}
							else if (oldAccessInfo instanceof AzureAccessInfo && accessInfo instanceof AzureAccessInfo)
							{
								if (((AzureAccessInfo)oldAccessInfo).getEndpoint().equals(((AzureAccessInfo)accessInfo).getEndpoint()))
								{
									return cloudStorage;
								}
							}
							else if (oldAccessInfo instanceof BaseAccessInfo && accessInfo instanceof BaseAccessInfo)
							{
								if (((BaseAccessInfo)oldAccessInfo).getAccountName().equals(((BaseAccessInfo)accessInfo).getAccountName()))
								{
									return cloudStorage;
								}
							}
							else if (oldAccessInfo instanceof IAccessInfo.S3CompatibleCloud && accessInfo instanceof IAccessInfo.S3CompatibleCloud)
							{
								if (((IAccessInfo.S3CompatibleCloud)oldAccessInfo).getSignatureVersion() == ((IAccessInfo.S3CompatibleCloud)accessInfo).getSignatureVersion() &&
										((IAccessInfo.S3CompatibleCloud)oldAccessInfo).getSignatureRegion().equals(((IAccessInfo.S3CompatibleCloud)accessInfo).getSignatureRegion()))
								{
									return cloudStorage;
								}
							}
							else if (oldAccessInfo instanceof AbstractNetworkAccessInfo && accessInfo instanceof AbstractNetworkAccessInfo)
							{
								if (((AbstractNetworkAccessInfo)oldAccessInfo).getAccessKey().equals(((AbstractNetworkAccessInfo)accessInfo).getAccessKey()))
								{
									return cloudStorage;
								}
							}
							else if (oldAccessInfo instanceof GwsServiceAccountAccessInfo && accessInfo instanceof GwsServiceAccountAccessInfo)
							{
								if (((GwsServiceAccountAccessInfo)oldAccessInfo).getPrimaryEmail().equals(((GwsServiceAccountAccessInfo)accessInfo).getPrimaryEmail()))
								{
									return cloudStorage;
								}
							}
							else if (oldAccessInfo instanceof GwsOAuthAccessInfo && accessInfo instanceof GwsOAuthAccessInfo)
							{
								if (((GwsOAuthAccessInfo)oldAccessInfo).getPrimaryEmail().equals(((GwsOAuthAccessInfo)accessInfo).getPrimaryEmail()))
								{
									return cloudStorage;
								}
							}
							else
							{
								return cloudStorage;
							}
						}
					}
					
					// A key mismatch or a failed identity check closes the old session before a
					// new one replaces the attribute.
					cloudStorage.shutdown();
				}
			}
			
			try
			{
				// A proxy request for a type outside isS3Compatible passes false for both flags.
				// S3-compatible types and non-proxy requests pass true.
				if (isUsingProxy && !SessionManager.isS3Compatible(destination))
				{
					cloudStorage = ServerContext.createCloudSession(accessInfo, destination, new CloudEvent(), ServerContext.getServerHome().getPath(), null, null, false, false, isUsingProxy, false);
				}
				else
				{
					cloudStorage = ServerContext.createCloudSession(accessInfo, destination, new CloudEvent(), ServerContext.getServerHome().getPath(), null, null, true, true, isUsingProxy, false);
				}
				
				request.getSession().setAttribute(SessionManager$Type.CLOUD_MANAGER.getSessionName(), new CloudManagerAttribute(cacheKey, cloudStorage));
				
				return cloudStorage;
			}
			catch (Exception e) // was CloudServiceException: createCloudSession passes its failures on undeclared
			{
				// Drops the attribute, which may still hold the session closed above, so the next
				// request does not pick it up.
				closeCloudSession(request.getSession());
				throw e;
			}
		}
		catch (Throwable t)
		{
			// Rethrows the original throwable unwrapped. Callers can therefore receive
			// CloudServiceException even though none is declared.
			throw sneakyThrow(t);
		}
	}
	
	public static void convertDestinationPasswords(AbstractDestination destination, String privateKey)
	{
		com.ixdaria.obx.cxp.obs.User.convertSettingPasswords(passwordConverter, false, privateKey, destination);
	}

	/**
	 * Access info from TestDestination is used when present. Otherwise it is built from the
	 * destination with "" as the first argument. The result is null when isCredentialMissing is
	 * true. Without a bean, Office 365 admin operations are allowed only for client type "OBM".
	 */
	public static IAccessInfo resolveAccessInfo(AbstractDestination destination, EditDestinationBean bean, boolean isUsingProxy, Policy policy, String clientType)
	{
		// getDestinationAccessInfo takes a list, so the single destination is wrapped in one.
		ArrayList<AbstractDestination> list = new ArrayList<>();
		list.add(destination);
		
		IAccessInfo accessInfo = TestDestination.getDestinationAccessInfo(list, bean, isUsingProxy, policy);
		if (accessInfo == null)
		{
			if (isCredentialMissing(destination, bean))
			{
				return null;
			}
			
			if (destination instanceof Office365ExchangeOnlineDestination)
			{
				AppCredentials office365AccessInfo;
			
				boolean isO365AdminOpAllowed;
				if (bean == null)
				{
					isO365AdminOpAllowed = "OBM".equals(clientType);
				}
				else
				{
					isO365AdminOpAllowed = bean.getOffice365().isO365AdminOperationAllowed();
				}
				boolean isProxy = bean == null ? destination.isUsingProxy() : bean.getOffice365().isProxy();
				accessInfo = ((Office365ExchangeOnlineDestination)destination).getAccessInfo("", CbsConfig.getConfig().getProxySettings(isProxy), isO365AdminOpAllowed);
			
				// The tenant domain of the returned Office 365 access info: the built CloudConnection computes it
				// (getTenantDomain, from the site the login found or the site URL; no setter, so no "" is filled in)
				office365AccessInfo = (AppCredentials)accessInfo;
			}
			else
			{
				accessInfo = destination.getAccessInfo("", CbsConfig.getConfig().getProxySettings(destination.isUsingProxy()));
			}
		}
		
		return accessInfo;
	}
	
	/**
	 * The attribute is removed even when no session was stored.
	 */
	public static void closeCloudSession(HttpSession session)
	{
		CloudManagerAttribute cloudManagerAttribute = (CloudManagerAttribute)session.getAttribute(SessionManager$Type.CLOUD_MANAGER.getSessionName());
		if (cloudManagerAttribute != null && cloudManagerAttribute.getCloudStorage() != null)
		{
			cloudManagerAttribute.getCloudStorage().shutdown();
		}
		session.removeAttribute(SessionManager$Type.CLOUD_MANAGER.getSessionName());
	}
	
	/**
	 * Return the RestoreSelection.  If a different RestoreSelection is found in the session,
	 * close it.  If no RestoreSelection exists, create a new one.  
	 * <br><br>
	 * Note: the restore set retrieved must be on the same backup set, backup rootDir, and 
	 * 	restore action.
	 * 
	 * @param user the cloud user
	 * @param backupSet the backup set from which to retrieve the restore
	 * @param backupRootDir the backup root dir to restore from
	 * @param request the http request, for building exceptions
	 * @return the appropriate restore set (may need to create a new one)
	 */
	public static AbstractRestoreSelectionUtil<? extends FileItemBase> getRestoreSelection(User user, BackupSet backupSet, String backupRootDir, HttpServletRequest request)
	{
		return SessionManager.getRestoreSelectionForAction(user, backupSet, backupRootDir, request, "restore");
	}
	
	public static AbstractRestoreSelectionUtil<? extends FileItemBase> getRestoreSelectionForAction(User obxUser, BackupSet backupSet, String backupRootDir, HttpServletRequest request, String action)
	{
		return SessionManager.getRestoreSelectionWithFlag(obxUser, backupSet, backupRootDir, request, action, false);
	}
	
	public static AbstractRestoreSelectionUtil<? extends FileItemBase> getRestoreSelectionWithFlag(User obxUser, BackupSet backupSet, String backupRootDir, HttpServletRequest request, String action, boolean forceCreateNewSession)
	{
		return getRestoreSelectionWithOptions(obxUser, backupSet, backupRootDir, request, action, forceCreateNewSession, false, null);
	}

	/**
	 * Return the RestoreSelection.  If a different RestoreSelection is found in the session,
	 * close it.  If no RestoreSelection exists, create a new one.  
	 * <br><br>
	 * Note: the restore set retrieved must be on the same backup set, backup rootDir, and 
	 * 	restore action.
	 * 
	 * @param obxUser the cloud user
	 * @param backupSet the backup set from which to retrieve the restore
	 * @param backupRootDir the backup root dir to restore from
	 * @param request the http request, for building exceptions
	 * @return the appropriate restore set (may need to create a new one)
	 */
	public static AbstractRestoreSelectionUtil<? extends FileItemBase> getRestoreSelectionWithOptions(User obxUser, BackupSet backupSet, String backupRootDir, HttpServletRequest request, String action, boolean forceCreateNewSession, boolean useSeparateProcess, String processSessionId)
	{
		return getRestoreSelectionInternal(obxUser, backupSet, backupRootDir, null, request, action, forceCreateNewSession, useSeparateProcess, processSessionId);
	}

	/**
	 * The key is "backupSetId+rootDir+action". The owner label is the HTTP session id, or
	 * processSessionId when useSeparateProcess is true. In separate-process mode the HTTP session
	 * attribute is neither read nor written.
	 */
	public static AbstractRestoreSelectionUtil<? extends FileItemBase> getRestoreSelectionInternal(User obxUser, BackupSet backupSet, String backupRootDir, String groupAlias, HttpServletRequest request, String action, boolean forceCreateNewSession, boolean useSeparateProcess, String processSessionId)
	{
		try
		{
			String homeDir = obxUser.getHomeDir();
			String sessionId = useSeparateProcess?
			                   processSessionId:
			                   request.getSession().getId();
			// A separate process has no session-held entry, so only the shared map decides reuse
			// there.
			CloudRestoreSelection cloudRestoreSelection = useSeparateProcess? null : (CloudRestoreSelection)request.getSession().getAttribute(SessionManager$Type.RESTORE_SET.getSessionName());
			String currentCloudRestoreSelectionKey = cloudRestoreSelection != null? cloudRestoreSelection.getKey() : null;
			String cloudRestoreSelectionKey = restoreSessionKey(backupSet, backupRootDir, action);
			AbstractRestoreSelectionUtil<? extends FileItemBase> restoreSelection = null;
			
			try
			{
				// Handle new request with different session key or old request with same session key
				// but intentionally wish to reload the index file
				if (forceCreateNewSession ||
				    (!forceCreateNewSession && !cloudRestoreSelectionKey.equals(currentCloudRestoreSelectionKey) && cloudRestoreSelection != null && sessionId.equals(cloudRestoreSelection.getLabel())))
				{
					synchronized (restoreSets)
					{
						// When forced, whatever is registered under the new key is removed and
						// closed, whoever owns it. Otherwise this session's entry under its old
						// key is removed and closed. A SeparateProcRestoreSet also has its index
						// closed for this owner.
						cloudRestoreSelection = restoreSets.remove(forceCreateNewSession? cloudRestoreSelectionKey : currentCloudRestoreSelectionKey);
					
						if (cloudRestoreSelection != null)
						{
							restoreSelection = cloudRestoreSelection.getRestoreSelection();
							closeRestoreSelection(restoreSelection, false);
							if (restoreSelection instanceof SeparateProcRestoreSet)
							{
								CloseBackupIndex.closeIndex(sessionId, (SeparateProcRestoreSet)restoreSelection);
							}
						}
					}
				}
				else if (cloudRestoreSelectionKey.equals(currentCloudRestoreSelectionKey))
				{
					// Same key as the session already holds: only the owner may reuse it.
					if (!sessionId.equals(cloudRestoreSelection.getLabel()))
					{
						throw new IndexFileOpenedException(request);
					}
					
					restoreSelection = cloudRestoreSelection.getRestoreSelection();
					return restoreSelection;
				}
				
				// When not forced, an existing entry under the new key blocks creation if another
				// label owns it. If this label owns it, the entry is reattached to this session.
				if (!forceCreateNewSession)
				{
					synchronized (restoreSets)
					{
						cloudRestoreSelection = restoreSets.get(cloudRestoreSelectionKey);
					}

					if (cloudRestoreSelection != null)
					{
						// the entry must belong to the same session label
						if (!sessionId.equals(cloudRestoreSelection.getLabel()))
						{
							throw new IndexFileOpenedException(request);
						}
						if (!useSeparateProcess)
						{
							request.getSession().setAttribute(SessionManager$Type.RESTORE_SET.getSessionName(), cloudRestoreSelection);
						}

						restoreSelection = cloudRestoreSelection.getRestoreSelection();
						return restoreSelection;
					}
				}
				
				// reuse the entry taken out of the map above, if any
				if (cloudRestoreSelection != null)
				{
					// The removed entry is relabelled to this owner. It still holds the closed
					// selection until the new one is set below.
					cloudRestoreSelection.setLabel(sessionId);
					cloudRestoreSelection.setRestoreSelection(restoreSelection);
				}
				else
				{
					cloudRestoreSelection = new CloudRestoreSelection(cloudRestoreSelectionKey, sessionId, restoreSelection);
				}
				
				synchronized (restoreSets)
				{
					// putIfAbsent returns the entry already registered. Only a different object
					// means another caller registered this key first.
					CloudRestoreSelection previousCloudRestoreSelection = restoreSets.putIfAbsent(cloudRestoreSelectionKey, cloudRestoreSelection);
					
					if (previousCloudRestoreSelection != null && previousCloudRestoreSelection != cloudRestoreSelection)
					{
						// another entry is already registered under this key
						closeRestoreSelection(restoreSelection, false);
						throw new IndexFileOpenedException(request);
					}
				}
				
				AbstractRestoreSelectionUtil<? extends FileItemBase> backupSetInfo = null;
				// Proxmox VE backup sets use the web-service restore set, except for the "view"
				// action and separate-process mode.
				boolean wsImpl = !useSeparateProcess && !"view".equals(action) && backupSet.isProxmoxVEType();
				if (wsImpl)
				{
					// use web service
					backupSetInfo = new WsSessionRestoreSet(ServerRunManager.getCommandInfo(obxUser, backupSet.getID(), action),
							                                    new RestoreSourceSettings(backupSet, homeDir),
							                                    backupSet,
							                                    backupRootDir,
							                                    action,
							                                    obxUser.getTempDir());
				}
				else if (useSeparateProcess)
				{
					// use separate process
					backupSetInfo = new SeparateProcRestoreSet(obxUser,
					                                           backupSet,
					                                           ServerRunManager.getCommandInfo(obxUser, backupSet.getID(), action),
					                                           new RestoreSourceSettings(backupSet, homeDir),
					                                           backupRootDir,
					                                           groupAlias,
					                                           processSessionId);
				}
				else
				{
					// default restore set
					backupSetInfo = new RestoreSet(ServerRunManager.getCommandInfo(obxUser, backupSet.getID(), action),
							                           new RestoreSourceSettings(backupSet, homeDir),
							                           backupRootDir,
							                           action,
							                           "view".equals(action)? obxUser.getHomeDir() :obxUser.getTempDir(),
							                           null,
							                           groupAlias != null && !groupAlias.isEmpty()? groupAlias : null);
				}
				cloudRestoreSelection.setRestoreSelection(backupSetInfo);
				if (!useSeparateProcess)
				{
					request.getSession().setAttribute(SessionManager$Type.RESTORE_SET.getSessionName(), cloudRestoreSelection);
				}
				
				return backupSetInfo;
			}
			catch (Exception e)
			{
				// Any failure drops the registration under the new key, so an entry that was only
				// partly built does not block later calls.
				if (cloudRestoreSelectionKey != null)
				{
					synchronized (restoreSets)
					{
						restoreSets.remove(cloudRestoreSelectionKey);
					}
				}
				throw e;
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	/**
	 * Releases the "restore" entry whose root dir is the ROS destination id. A failure to read
	 * that id becomes a RuntimeException. Close errors are logged and the entry is still removed.
	 */
	public static void shutdownRestoreSet(BackupSet backupSet)
	{
		String destinationId = null;
		
		try
		{
			destinationId = backupSet.getROSDestination().getID();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		
		String restoreSelectionKey = restoreSessionKey(backupSet, destinationId, "restore");
		
		CloudRestoreSelection cloudRestoreSelection = null;

		synchronized (restoreSets)
		{
			cloudRestoreSelection = restoreSets.get(restoreSelectionKey);
		
			if (cloudRestoreSelection == null)
			{
				return;
			}
			
			AbstractRestoreSelectionUtil<? extends FileItemBase> restoreSelection = cloudRestoreSelection.getRestoreSelection();
			if (restoreSelection != null)
			{
				try
				{
					closeRestoreSelection(restoreSelection, false);
				}
				catch (IOException e)
				{
					ServerContext.getSystemLog().log("[SessionManager.shutdownRestoreSet] " + "Unable to shutdown restore set", e, "", "", SystemLog.Type.SystemError);
				}
			}
			
			restoreSets.remove(restoreSelectionKey);
			
			// The label is cleared so a session still holding this entry fails the owner check in
			// getRestoreSelectionInternal and takeRestoreSelection.
			cloudRestoreSelection.setLabel("");
		}
	}

	/**
	 * Only RestoreSet and WsSessionRestoreSet are cleaned here; other types and null pass through.
	 * For a RestoreSet the backup dir and the "ChatPreview-<id>" and SharePoint preview dirs under
	 * its working dir are deleted.
	 */
	public static void closeRestoreSelection(AbstractRestoreSelectionUtil<? extends FileItemBase> restoreSelection, boolean privateCloud) throws IOException
	{
		if (restoreSelection instanceof RestoreSet)
		{
			String tempPath = ((RestoreSet)restoreSelection).getBackupSet2().getWorkingDir(); // getBackupSet2 is AbstractRestoreSet's (this branch is a RestoreSet)
			RestoreSet restoreSet = (RestoreSet)restoreSelection;
			restoreSet.close(); // cleanup(privateCloud) (in no file) -> the built RestoreSet.close (closes its cloud index)

			Util.deleteServerRunWorkingDir(tempPath, restoreSet.getRestoreSetDir().getCanonicalPath() /* getBackupDir -> the built restore set dir */);
			Util.deleteServerRunWorkingDir(tempPath, tempPath + File.separator + "ChatPreview-" + ((RestoreSet)restoreSelection).getBackupSet2().getID());
			Util.deleteServerRunWorkingDir(tempPath, tempPath + File.separator + SharePointPreview.DIR_PREFIX + ((RestoreSet)restoreSelection).getBackupSet2().getID());
		}
		else if (restoreSelection instanceof WsSessionRestoreSet)
		{
			((WsSessionRestoreSet)restoreSelection).closeIndex(); // cleanup -> its closeIndex (closes the restore source index)
		}
	}
	
	/**
	 * Runs with no request, so an entry owned by another label raises an exception with the fixed
	 * English message. That exception is logged, not thrown.
	 */
	public static void shutdownRestoreSetInSession(HttpSession session)
	{
		try
		{
			takeRestoreSelection(null, session, true);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().log("[SessionManager.shutdownRestoreSet] " + "Unable to shutdown restore set", e, "", "", SystemLog.Type.SystemError);
		}
	}
	
	/** Removes the restore selection from the session and the shared map, optionally closing it. */
	public static AbstractRestoreSelectionUtil<? extends FileItemBase> takeRestoreSelection(HttpServletRequest request, HttpSession session, boolean closeRestoreSet)
	{
		// The entry is returned only when its label equals the session id, and it is returned even
		// after being closed. The session attribute is removed in every case, including when an
		// exception is thrown.
		try
		{
			try
			{
				CloudRestoreSelection cloudRestoreSelection = (CloudRestoreSelection)session.getAttribute(SessionManager$Type.RESTORE_SET.getSessionName());
				
				if (cloudRestoreSelection != null)
				{
					if (StringUtil.isEqual(cloudRestoreSelection.getLabel(), session.getId()))
					{
						synchronized (restoreSets)
						{
							if (closeRestoreSet)
							{
								closeRestoreSelection(cloudRestoreSelection.getRestoreSelection(), false);
							}
							restoreSets.remove(cloudRestoreSelection.getKey());
						}
						
						return cloudRestoreSelection.getRestoreSelection();
					}
					else
					{
						throw new IndexFileOpenedException(request);
					}
				}
				
				return null;
			}
			finally
			{
				session.removeAttribute(SessionManager$Type.RESTORE_SET.getSessionName());
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * The owner label is compared with backupSetId here, not with a session id. On a mismatch, a
	 * null request gives null and any other request throws IndexFileOpenedException.
	 */
	public static RestoreSet takeRestoreSet(HttpServletRequest request, String cloudRestoreSelectionKey, String backupSetId)
	{
		try
		{
			synchronized (restoreSets)
			{
				CloudRestoreSelection cloudRestoreSelection = restoreSets.get(cloudRestoreSelectionKey);

				if (cloudRestoreSelection != null)
				{
					if (StringUtil.isEqual(cloudRestoreSelection.getLabel(), backupSetId))
					{
						restoreSets.remove(cloudRestoreSelection.getKey());

						return (RestoreSet)cloudRestoreSelection.getRestoreSelection();
					}
					else
					{
						if (request == null)
						{
							return null;
						}

						throw new IndexFileOpenedException(request);
					}

				}

				return null;
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	/** Gets the restore set stored for the key. Will not be removed from map. */
	public static AbstractRestoreSelectionUtil<? extends FileItemBase> peekRestoreSelection(HttpServletRequest request, String cloudRestoreSelectionKey, String backupSetId) throws IndexFileOpenedException
	{
		try
		{
			synchronized (restoreSets)
			{
				CloudRestoreSelection cloudRestoreSelection = restoreSets.get(cloudRestoreSelectionKey);

				if (cloudRestoreSelection != null)
				{
					// A null backupSetId skips the owner check.
					if (backupSetId == null ||
					    StringUtil.isEqual(cloudRestoreSelection.getLabel(), backupSetId))
					{
						return cloudRestoreSelection.getRestoreSelection();
					}
					else
					{
						throw new IndexFileOpenedException(request);
					}

				}

				return null;
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	/**
	 * Callers in this file pass the action as the third part. For example, ("123", "/root",
	 * "restore") gives "123+/root+restore".
	 */
	public static String restoreSessionKey(BackupSet backupSetRef, String backupRootDir, String clientId)
	{
		return backupSetRef.getID() + "+" + backupRootDir + "+" + clientId;
	}

	/**
	 * Build the key to store the raw-file-to-UI-path mapping in the session.
	 * Format: RawFileToUiPath_{restoreSetId}_{showType}
	 */
	public static String rawFileToUiPathKey(String restoreSetId, String showType)
	{
		return "RawFileToUiPath_" + restoreSetId + "_" + showType;
	}

	/**
	 * Get or create the raw-file-to-UI-path mapping for a session/backup-set/showType.
	 *
	 * @param session     the HTTP session
	 * @param restoreSetId the backup set ID
	 * @param showType    the show type
	 * @return the mutable mapping from raw file name to UI path
	 */
	public static Map<String, String> getRawFileToUiPathMap(HttpSession session, String restoreSetId, String showType)
	{
		// A new HashMap is stored on first use. Later calls return that same instance, and callers
		// change it in place.
		String key = rawFileToUiPathKey(restoreSetId, showType);
		@SuppressWarnings("unchecked")
		Map<String, String> map = (Map<String, String>)session.getAttribute(key);
		if (map == null)
		{
			map = new HashMap<String, String>();
			session.setAttribute(key, map);
		}
		return map;
	}

	/**
	 * Clean up all per-session preview resources for a backup set and show type.
	 */
	public static void cleanupPreviewFiles(HttpSession session, com.ixdaria.obx.cxp.cloud.BackupSet backupSet, String showType, String backupSetId)
	{
		// Remove the now unused session map.
		session.removeAttribute(rawFileToUiPathKey(showType, backupSetId));

		String reportTempDir = backupSet.getWorkingDir();

		// Clean up ChatPreview directory for this backup set
		FileUtil.deleteTree(new File(reportTempDir, "ChatPreview-" + backupSetId));

		// Clean up the SharePoint preview directory for this backup set
		FileUtil.deleteTree(new File(reportTempDir, SharePointPreview.DIR_PREFIX + backupSetId));
	}

	/** Rethrows any throwable without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T)thrown;
	}

	/**
	 * Clears what a restore or space-free-up wizard keeps in the session, for its Cancel and
	 * leave triggers (EditSpaceFreeUp, ProxmoxVERestoreFrom, AbstractListRestoreSource,
	 * ListCloudSuiteRestoreSource): the restore selection, the Microsoft 365 and Google
	 * Workspace sessions and the cloud storage session.
	 */
	public static void clearSession(HttpSession session)
	{
		shutdownRestoreSetInSession(session);
		closeOffice365Session(session);
		closeGoogleWorkspaceSession(session);
		closeCloudSession(session);
	}
}
