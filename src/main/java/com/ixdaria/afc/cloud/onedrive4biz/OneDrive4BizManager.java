/*
 * Runs a OneDrive for Business account on top of the OneDriveManager base. The full constructor
 * resolves the app name, builds credentials from the account's client id, logs in and creates the
 * attribute cache, and shuts down on any failure. initDriveService creates the
 * CachedOneDrive4BizService that getService and getDriveService cast back, and the permission
 * calls go through it. getInputStream and setFilePermissions both find an item by path, first in
 * fileCache and then by a cloud lookup, and act on its file id. setFilePermissions reconciles a
 * file's permissions with a JSON list and stores the refreshed list on the cached attribute.
 */
package com.ixdaria.afc.cloud.onedrive4biz;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.NotAFileException;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Identity;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ItemReference;
import com.ixdaria.afc.cloud.onedrive.CachedOneDriveService;
import com.ixdaria.afc.cloud.onedrive.OneDriveFileAttribute;
import com.ixdaria.afc.cloud.onedrive.OneDriveRestClient;
import com.ixdaria.afc.cloud.restclient.AbstractAppCredentials;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.backup.cmd.Microsoft365OneDriveBizManager;
import com.ixdaria.sharepoint.JsonUtils;
import com.ixdaria.sharepoint.OneDriveMarker;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.ixdaria.afc.util.StringUtil;

public class OneDrive4BizManager extends com.ixdaria.afc.cloud.onedrive.OneDriveManager implements OneDriveMarker
{
	/**
	 * Light constructor: it stores the access info and, in debug mode only, creates an event
	 * dispatcher. Credential, driveService and fileCache are not set here, and no login happens.
	 */
	public OneDrive4BizManager(OneDrive4BizAccessInfo sac)
	{
		cloudConfig = sac;
		// logger only in debug mode
		if (isDebugMode())
		{
			eventDispatcher = new CloudOptions();
		}
	}

	/**
	 * The steps run in this order: base setup, app name, clearing the drive ID, createCredential,
	 * login, then fileCache, so the cache is built only after login returns. A CloudException from
	 * any step is rethrown after shutdown(); any other Throwable is wrapped in a CloudException
	 * that carries its error message.
	 */
	public OneDrive4BizManager(OneDrive4BizAccessInfo oneDriveConfig, File itemBuf, RuntimeContext ccm, CloudOptions acl, ThrottleSetting cipher,
							   boolean encrypt) throws CloudException
	{
		super(oneDriveConfig, itemBuf, ccm, acl, cipher, OneDrive4BizManager.class.getSimpleName(), encrypt);

		String sMethod = "OneDrive4BizManager.<init>";

		try
		{
			try
			{
				// A client ID with no known app name is only reported, and not at all for
				// Microsoft 365 OneDrive managers (Microsoft365OneDriveBizManager).
				appName = getAppName(oneDriveConfig.getClientId());
			}
			catch (Exception e)
			{
				if (!(this instanceof Microsoft365OneDriveBizManager))
				{
					try
					{
						throw e;
					}
					catch (Exception e2)
					{
						e2.printStackTrace();
					}
				}
			}
			if (isDebugMode())
			{
				log(sMethod, "Application name: " + appName);
				log(sMethod, "Refresh Token: " + (oneDriveConfig.getRefreshToken() != null ? "******" : null));
			}
			// clear the drive ID
			oneDriveConfig.setDriveId(null);
			credential = createCredential();
			String sAccountId = login();
			if (isDebugMode())
			{
				log(sMethod, sAccountId);
			}

			// An empty anonymous CloudCache over OneDriveFileAttribute; getInputStream and
			// setFilePermissions query it with the validated path.
			fileCache = new CloudCache<OneDriveFileAttribute, FileAttributeIterator>(this, OneDriveFileAttribute.class)
			{
			};
		}
		catch (CloudException e)
		{
			shutdown();

			throw e;
		}
		catch (Throwable t)
		{
			shutdown();

			throw new CloudException("Failed to create OneDrive4BizManager. Error=" + MessageUtil.getErrorMessage(t, true), t);
		}
	}

	public CachedOneDrive4BizService getService()
	{
		// the drive service is always created as CachedOneDrive4BizService, see initDriveService(OneDriveRestClient) below.
		return (CachedOneDrive4BizService) driveService;
	}

	@Override
	protected void initDriveService(final OneDriveRestClient storage)
	{
		// storage must be a OneDrive4BizRestClient, as createSession returns; any other client
		// makes the cast throw ClassCastException.
		driveService = new CachedOneDrive4BizService((OneDrive4BizRestClient) storage, attributeCache);
	}

	public OneDrive4BizAccessInfo getAccount()
	{
		return (OneDrive4BizAccessInfo) cloudConfig;
	}

	/**
	 * The app's credentials for the account: its client id (trimmed; a null or blank id is
	 * rejected) and no secret.
	 */
	@Override
	protected AbstractAppCredentials createCredential() throws CloudException
	{
		String sClientId = getAccount().getClientId();
		if (sClientId == null || "".equals(sClientId = sClientId.trim()))
		{
			throw new CloudException("[OneDrive4BizManager$OneDrive4BizAuthorization.getCredential] sClientId in accinf cannot be null.");
		}
		return new AbstractAppCredentials(this, IConstant$Cloud.OneDrive4Biz, getAccount(), sClientId, "");
	}

	/**
	 * The client id of the product's OneDrive for Business app for a Microsoft cloud region: the
	 * ixdaria (OBC) or CloudBacko app, its China id when the region is China, in the customisation
	 * slot given (the ids getAppName recognises; the OneDrive destination picks its id the same way).
	 */
	public static String getClientId(String location, boolean isObc, int selection)
	{
		// A null location never counts as China. Otherwise the trimmed text is compared
		// case-insensitively, so " china " picks the China id, and selection is the slot passed to
		// getValue.
		boolean china = location != null && (com.ixdaria.afc.cloud.office365.Office365Constants.Region.CHINA.name().equalsIgnoreCase(location.trim())
			|| "China".equalsIgnoreCase(location.trim()));
		if (isObc)
		{
			return (china ? IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA : IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID).getValue(selection);
		}
		return (china ? IConstant$Customizable.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID_CHINA : IConstant$Customizable.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID).getValue(selection);
	}

	/**
	 * The Microsoft sign-in page that grants the app access to the OneDrive for Business account.
	 * No OneDrive for Business sign-in (authorization) is held in this build: it fails like every
	 * sign-in here (CloudLoginException, undeclared as the destination panel declares none).
	 */
	@lombok.SneakyThrows
	public static String getAuthorizationUrl(String clientId, String userName, OneDrive4BizAccessInfo accessInfo)
	{
		throw new com.ixdaria.afc.cloud.CloudLoginException("OneDrive for Business sign-in is not available in this build.");
	}

	/**
	 * The refresh token the sign-in page's code is exchanged for: refused like the sign-in itself
	 * (no token is made).
	 */
	@lombok.SneakyThrows
	public static String getRefreshToken(String authorizationUrl, String authorizationCode)
	{
		throw new com.ixdaria.afc.cloud.CloudLoginException("OneDrive for Business sign-in is not available in this build.");
	}

	/**
	 * Checks slot 0, then slot 1. In each slot, an app's global id and its China id both map to
	 * that app's name in the same slot. An id that matches none of the eight values throws
	 * RuntimeException, which the full constructor catches.
	 */
	public static String getAppName(String sClientId)
	{
		if (IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(0).equals(sClientId) || IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.getValue(0).equals(sClientId))
		{
			return IConstant$Customizable.IXDARIA_APP_NAME.getValue(0);
		}
		else if (IConstant$Customizable.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID.getValue(0).equals(sClientId) || IConstant$Customizable.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID_CHINA.getValue(0).equals(sClientId))
		{
			return IConstant$Customizable.CLOUDBACKO_APP_NAME.getValue(0);
		}
		else if (IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(1).equals(sClientId) || IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.getValue(1).equals(sClientId))
		{
			return IConstant$Customizable.IXDARIA_APP_NAME.getValue(1);
		}
		else if (IConstant$Customizable.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID.getValue(1).equals(sClientId) || IConstant$Customizable.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID_CHINA.getValue(1).equals(sClientId))
		{
			return IConstant$Customizable.CLOUDBACKO_APP_NAME.getValue(1);
		}
		else
		{
			throw new RuntimeException("[OneDrive4BizManager.getAppName] Invalid sClientId: " + sClientId);
		}
	}

	@Override
	protected IConstant$Cloud getCloudType()
	{
		return IConstant$Cloud.OneDrive4Biz;
	}

	@Override
	protected String getLoginFailureMessage()
	{
		return "Failed to login OneDrive for Business";
	}

	@Override
	protected String getLoginSuccessMessage()
	{
		OneDrive4BizAccessInfo oneDriveConfig = getAccount();
		// Reports the drive ID as the home host name; updateAccountInfo stores the service's
		// account id in that field.
		return "Login successfully, Account ID: " + accountId + ", Home host name: " + oneDriveConfig.getDriveId();
	}

	@Override
	protected OneDriveRestClient createSession()
	{
		// Builds a new REST client on every call from the credential field, which only the full
		// constructor sets, and from the current access info.
		return new OneDrive4BizRestClient(credential, getAccount());
	}

	/*
	 * Stores the host name returned by the service as the drive ID of the account.
	 */
	@Override
	protected void updateAccountInfo(final CachedOneDriveService oos) throws RestClientException
	{
		// super runs first; then the service's account id is stored as the account's drive ID, and
		// the credential's token is refreshed.
		super.updateAccountInfo(oos);

		String sDriveId = oos.getAccountId();
		getAccount().setDriveId(sDriveId);
		credential.refreshToken();
	}

	/** The renewed refresh token is kept in the account's access info. */
	@Override
	protected void setRefreshToken(String sRefreshToken)
	{
		getAccount().setRefreshToken(sRefreshToken);
	}

	@Override
	protected boolean isDebugMode()
	{
		// Debug output is on when either the global debug flag or the OneDrive for Business flag
		// is set.
		return IConstant.debug || oneDrive4BizDebug;
	}

	/**
	 * Synchronized on the manager, so only one stream open runs at a time. A non-null parent must
	 * name a file, or NotAFileException is thrown; a null parent skips that check. The attribute
	 * comes from fileCache, or from lookupFileAttribute when it is missing or marked non-existent,
	 * and the download is opened by its file id. Exceptions are logged and wrapped with the cause
	 * appended; other Throwables are wrapped without logging. When no attribute is found, the call
	 * ends in CloudException.
	 */
	@Override
	public synchronized InputStream getInputStream(final String sParent, final String sName, final long lOffset) throws CloudException
	{
		String sMethod = MessageUtil.getCallerName();
		long lTime = -1;
		if (performDebug)
		{
			lTime = System.nanoTime();
		}
		if (sParent != null && !isFile(sParent, sName))
		{
			String sMsg = "Target is not a file, sParent=" + sParent + ", sName=" + sName;
			log(sMethod, sMsg);
			throw new NotAFileException(MessageUtil.formatLog(sMethod, sMsg));
		}
		String sPath = pathResolver.validate(sParent, sName);
		if (isDebugMode())
		{
			log(sMethod, sPath);
		}
		OneDriveFileAttribute oef = null;
		oef = fileCache.get(sPath);
		if (oef == null || !oef.exists())
		{
			// cache does not have the attribute, get from cloud
			oef = lookupFileAttribute(sParent, sName);
		}
		if (oef != null && oef.exists())
		{
			String sId = oef.getFileId();
			try
			{
				// The item's content by id; the size argument is not needed for it (as OneDriveManager's partial read).
				InputStream ois = driveService.getDownloadInputStreamById(sId, null);
				// A throttled read passes the throttle, then the transfer count, in a 256 KiB
				// buffer.
				if (isThrottled())
				{
					ThrottledInputStream dis = new ThrottledInputStream(ois, storageOptions);
					CloudInputStream cos = new CloudInputStream(dis, eventDispatcher);
					return new BufferedInput(cos, 262144);
				}
				else
				{
					return new CloudInputStream(ois, eventDispatcher);
				}
			}
			catch (Exception e)
			{
				String sMsg = "Failed to getInputStream of file: " + sPath;
				logError(sMethod, sMsg, e);
				throw new CloudException(MessageUtil.formatLog(sMethod, appendCause(sMsg, e)), e);
			}
			catch (Throwable t)
			{
				String sMsg = sMethod + " Failed to getInputStream of file: " + sPath +
						"; Error: " + t.getMessage();
				throw new CloudException(sMsg, t);
			}
			finally
			{
				if (performDebug)
				{
					lTime = System.nanoTime() - lTime;
					// Nanoseconds divided by 1,000,000 give whole milliseconds; for example,
					// 2,750,000 ns logs as 2ms.
					log(sMethod, "Takes " + lTime / 1000000 + "ms to complete.");
				}
			}
		}
		String sMsg = "Failed to obtain FileAttribute, sPath: " + sPath + ". getInputStream() failed.";
		log(sMethod, sMsg);
		throw new CloudException(MessageUtil.formatLog(sMethod, sMsg));
	}

	/**
	 * sPermissions is the JSON of the wanted PermissionList, and a blank fetch result counts as no
	 * current permissions. Permissions present now but not wanted are removed, and wanted ones not
	 * present are added. Matching relies on Permission's equals and hashCode. A wanted permission
	 * with neither a link nor grantedTo is skipped silently.
	 */
	public void setFilePermissions(String sFolderId, String sName, String sPermissions) throws CloudException
	{
		String sMethod = MessageUtil.getCallerName();
		String sPath = pathResolver.validate(sFolderId, sName);
		if (isDebugMode())
		{
			log(sMethod, sPath);
		}
		OneDriveFileAttribute oef = null;
		oef = fileCache.get(sPath);
		if (oef == null || !oef.exists())
		{
			// cache does not have the attribute, get from cloud
			oef = lookupFileAttribute(sFolderId, sName);
		}
		if (oef != null && oef.exists())
		{
			String sId = oef.getFileId();

			try
			{

				PermissionList mre = (PermissionList) JsonUtils.parseJson(sPermissions, PermissionList.class);
				List<Permission> rec = mre.getValue();
				String sRes = getService().getFilePermissions(sId);
				PermissionList mr = null;
				if (sRes != null && !"".equals(sRes))
				{
					mr = (PermissionList) JsonUtils.parseJson(sRes, PermissionList.class);
				}

				List<Permission> mr2 = (mr != null) ? mr.getValue() : new ArrayList<>();
				// subtract(rec, mr2) gives current minus wanted: with wanted {A, B} and current
				// {B, C}, only C is removed.
				Set<Permission> toDeletePermission = subtract(rec, mr2);

				for (Permission perm : toDeletePermission)
				{
					ItemReference rmi = perm.getInheritedFrom();
					// A permission inherited from another item (inheritedFrom with an id) is left
					// in place and only reported as a warning.
					if (rmi != null && rmi.getId() != null)
					{
						if (eventDispatcher != null)
						{
							eventDispatcher.fireWarnEvent("Unable to remove inherited permission " + perm.getId() + " for " + oef.getName());
						}
						continue;
					}
					getService().removePermission(sId, perm.getId());
				}

				// The reversed arguments give wanted minus current: in the example above, A is
				// added.
				Set<Permission> permissionsToAdd = subtract(mr2, rec);

				for (Permission p : permissionsToAdd)
				{
					if (p.getLink() != null)
					{
						String sScope = p.getLink().getScope();

						// Only organization and anonymous link scopes are recreated; any other
						// scope gets a warning and is skipped.
						if (!"organization".equals(sScope) && !"anonymous".equals(sScope))
						{
							if (eventDispatcher != null)
							{
								eventDispatcher.fireWarnEvent("Unable to restore scope = " + sScope + " share link " + p.getLink().toString()
										+ " (permissionId = " + p.getId() + ") for " + oef.getName());
							}
							continue;
						}

						// Once the link is created a warning is still raised, naming the new link
						// and the original permission id.
						String sLink = getService().createShareLink(sId, p);
						if (eventDispatcher != null)
						{
							eventDispatcher.fireWarnEvent("Unable to restore permission (permissionId = " + p.getId()
									+ ") for link " + sLink + " accessing" + oef.getName());
						}
					}
					else if (p.getGrantedTo() != null)
					{
						// A grant is made only when grantedTo has a user with an id; otherwise it
						// is skipped with no warning.
						Identity identity = p.getGrantedTo().getUser();

						if (identity != null && identity.getId() != null)
						{
							List<String> roles = p.getRoles();
							if (isRestorableRoles(roles))
							{
								getService().shareFile(sId, p);
							}
							else
							{
								if (eventDispatcher != null)
								{
									eventDispatcher.fireWarnEvent("Unable to restore role = " + StringUtil.join(p.getRoles()) + " (permissionId = " + p.getId() + ") for " + oef.getName());
								}
							}
						}
					}

				}

				// The list is fetched again after all changes, so the cached attribute holds what
				// the service now reports rather than the requested list.
				sRes = getService().getFilePermissions(sId);
				oef.setPermissions(sRes);

				return;
			}
			catch (Exception e)
			{
				String sMsg = "Failed to setFilePermissions of file: " + sPath;
				logError(sMethod, sMsg, e);
				throw new CloudException(MessageUtil.formatLog(sMethod, appendCause(sMsg, e)), e);
			}
			catch (Throwable t)
			{
				String sMsg = sMethod + " Failed to setFilePermissions of file: " + sPath +
						"; Error: " + t.getMessage();
				throw new CloudException(sMsg, t);
			}
		}
		String sMsg = "Failed to obtain FileAttribute, sPath: " + sPath + ". getFilePermissions() failed.";
		log(sMethod, sMsg);
		throw new CloudException(MessageUtil.formatLog(sMethod, sMsg));
	}

	/**
	 * Returns the elements of mrOther that are not in mrIn, as a set, so duplicates collapse: mrIn
	 * [A] with mrOther [A, B, B] gives {B}.
	 */
	private static Set<Permission> subtract(List<Permission> mrIn, List<Permission> mrOther)
	{
		Set<Permission> rec = new HashSet<>(mrOther);
		rec.removeAll(mrIn);
		return rec;
	}

	/**
	 * An empty role list counts as restorable; a single owner or member entry makes the whole
	 * grant unrestorable.
	 */
	private boolean isRestorableRoles(List<String> roles)
	{
		// "owner" and "member" cannot add as permission
		for (String item : roles)
		{
			if ("owner".equals(item) || "member".equals(item)) return false;
		}

		return true;
	}

	/**
	 * Returns the same access info as getAccount, typed as IAccessInfo; getAccessInfo below
	 * returns the same object.
	 */
	public IAccessInfo getCloudAccount()
	{
		return getAccount();
	}

	@Override
	public CachedOneDriveService getDriveService()
	{
		// Returns the same object as getService, typed as the base cached service.
		return getService();
	}

	@Override
	public IAccessInfo getAccessInfo()
	{
		return getAccount();
	}
}
