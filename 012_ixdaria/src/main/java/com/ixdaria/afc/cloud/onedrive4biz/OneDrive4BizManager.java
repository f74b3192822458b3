package com.ixdaria.afc.cloud.onedrive4biz;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.onedrive.OneDriveFileAttribute;
import com.ixdaria.sharepoint.JsonUtils;
import com.ixdaria.sharepoint.NonFatalCauseException;
import com.ixdaria.sharepoint.ObjectMetadata;
import com.ixdaria.sharepoint.Office365ServiceBase;
import com.ixdaria.sharepoint.OneDrive4BizAuthorization;
import com.ixdaria.sharepoint.OneDrive4BizService;
import com.ixdaria.sharepoint.OneDriveBizConfig;
import com.ixdaria.sharepoint.OneDriveFileFactory;
import com.ixdaria.sharepoint.PartEntry2;
import com.ixdaria.sharepoint.ProgressListener2;
import com.ixdaria.sharepoint.ServiceException;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.ixdaria.afc.io.BufferedFilterInputStream;
import com.ixdaria.afc.io.CipherKey;
import com.ixdaria.afc.io.DecryptInputStream;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.BackupException;

public class OneDrive4BizManager extends com.ixdaria.afc.cloud.onedrive.OneDriveManager implements OneDriveMarker
{
	public OneDrive4BizManager(OneDriveBizConfig sac)
	{
		// This constructor only sets the account and makes no login or service setup.
		account = sac;
		// logger only in debug mode
		if (isDebugEnabled())
		{
			logger = new ProgressListener2();
		}
	}

	public OneDrive4BizManager(com.ixdaria.afc.cloud.OneDrive4BizAccessInfo oneDriveConfig, File itemBuf, com.ixdaria.afc.util.RuntimeContext ccm, com.ixdaria.afc.cloud.CloudOptions acl, com.ixdaria.afc.io.ThrottleSetting cipher,
							   boolean encrypt) throws BackupException
	{
		super(oneDriveConfig, itemBuf, ccm, acl, cipher, OneDrive4BizManager.class.getSimpleName(), encrypt);

		String sMethod = "OneDrive4BizManager.<init>";

		try
		{
			try
			{
				// A client ID with no known app name is only reported, and not at all for
				// Office365ServiceBase subclasses.
				appName = getAppName(oneDriveConfig.getClientId());
			}
			catch (Exception e)
			{
				if (!(this instanceof Office365ServiceBase))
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
			if (isDebugEnabled())
			{
				log(sMethod, "Application name: " + appName);
				log(sMethod, "Refresh Token: " + (oneDriveConfig.getAccessToken() != null ? "******" : null));
			}
			// clear the drive ID
			oneDriveConfig.setDriveId(null);
			credential = OneDrive4BizAuthorization.getCredential(this, oneDriveConfig);
			String sAccountId = login();
			if (debugInfo)
			{
				log(sMethod, sAccountId);
			}

			fileCache = new OneDriveFileFactory(this, this, OneDriveFileAttribute.class);
		}
		catch (BackupException e)
		{
			// Any failure during setup cleans up before the exception is rethrown.
			cleanup();

			throw e;
		}
		catch (Throwable t)
		{
			cleanup();

			throw new BackupException("Failed to create OneDrive4BizManager. Error=" + TraceUtil.getStackMessages(t, true), t);
		}
	}

	public OneDrive4BizService getService()
	{
		// the service proxy is always created as OneDrive4BizService, see initService(FileRecordOwner) below.
		return (OneDrive4BizService) serviceProxy;
	}

	@Override
	protected void initService(final FileRecordOwner storage)
	{
		serviceProxy = new OneDrive4BizService((OneDriveStorageService) storage, executor);
	}

	public OneDriveBizConfig getAccount()
	{
		return (OneDriveBizConfig) account;
	}

	/**
	 * Checks custom value slot 0 before slot 1; each slot matches both the global and the China
	 * client ID.
	 */
	public static String getAppName(String sClientId)
	{
		if (CloudProperty.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getCustomValue(0).equals(sClientId) || CloudProperty.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.getCustomValue(0).equals(sClientId))
		{
			return CloudProperty.IXDARIA_APP_NAME.getCustomValue(0);
		}
		else if (CloudProperty.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID.getCustomValue(0).equals(sClientId) || CloudProperty.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID_CHINA.getCustomValue(0).equals(sClientId))
		{
			return CloudProperty.CLOUDBACKO_APP_NAME.getCustomValue(0);
		}
		else if (CloudProperty.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getCustomValue(1).equals(sClientId) || CloudProperty.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.getCustomValue(1).equals(sClientId))
		{
			return CloudProperty.IXDARIA_APP_NAME.getCustomValue(1);
		}
		else if (CloudProperty.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID.getCustomValue(1).equals(sClientId) || CloudProperty.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID_CHINA.getCustomValue(1).equals(sClientId))
		{
			return CloudProperty.CLOUDBACKO_APP_NAME.getCustomValue(1);
		}
		else
		{
			throw new RuntimeException("[OneDrive4BizManager.getAppName] Invalid sClientId: " + sClientId);
		}
	}

	@Override
	protected OneDriveItem newFileHandle(final String sParent, final String sName, final boolean bIsEdit, final boolean bCreate, final boolean bOverwrite)
	{
		return new OneDriveFileHandler(this, sParent, sName, bIsEdit, bCreate, bOverwrite);
	}

	@Override
	protected CloudType getCloudType()
	{
		return CloudType.OneDrive4Biz;
	}

	@Override
	protected String getLoginFailedMessage()
	{
		return "Failed to login OneDrive for Business";
	}

	@Override
	protected String getLoginSuccessMessage()
	{
		OneDriveBizConfig oneDriveConfig = getAccount();
		return "Login successfully, Account ID: " + accountId + ", Home host name: " + oneDriveConfig.getDriveId();
	}

	@Override
	protected FileRecordOwner createStorage()
	{
		return new OneDriveStorageService(credential, getAccount());
	}

	/*
	 * Stores the host name returned by the service as the drive ID of the account.
	 */
	@Override
	protected void onLogin(final OneDriveServiceProxy oos) throws ServiceException
	{
		super.onLogin(oos);

		// The home host name is stored as the drive ID, and the credential is then reset.
		String sDriveId = oos.getAccountName();
		getAccount().setDriveId(sDriveId);
		credential.reset();
	}

	@Override
	protected boolean isDebugEnabled()
	{
		return IConstant.debug || oneDrive4BizDebug;
	}

	@Override
	public synchronized InputStream getInputStream(final String sParent, final String sName, final long lOffset) throws BackupException
	{
		String sMethod = TraceUtil.callerName();
		long lTime = -1;
		if (perform)
		{
			lTime = System.nanoTime();
		}
		// The file check runs only when a parent is given; a null parent skips it.
		if (sParent != null && !isFile(sParent, sName))
		{
			String sMsg = "Target is not a file, sParent=" + sParent + ", sName=" + sName;
			log(sMethod, sMsg);
			throw new NonFatalCauseException(TraceUtil.withTag(sMethod, sMsg));
		}
		String sPath = pathHelper.getPath(sParent, sName);
		if (debugInfo)
		{
			log(sMethod, sPath);
		}
		OneDriveFileAttribute oef = null;
		oef = (OneDriveFileAttribute) fileCache.get(sPath);
		// A cached entry that is missing or marked absent is fetched again from the cloud.
		if (oef == null || !oef.exists())
		{
			// cache does not have the attribute, get from cloud
			oef = (OneDriveFileAttribute) fetchFileAttribute(sParent, sName);
		}
		if (oef != null && oef.exists())
		{
			String sId = oef.getId();
			try
			{
				OneDriveInputStream ois = new OneDriveInputStream(sPath, lOffset, sId, serviceProxy);
				// Encrypted data is decrypted and then de-chunked, the reverse of the upload
				// order.
				if (isEncrypted())
				{
					DecryptInputStream dis = new DecryptInputStream(ois, cipherKey);
					ChunkedOutputStream2 cos = new ChunkedOutputStream2(dis, logger);
					return new BufferedFilterInputStream(cos, 262144);
				}
				else
				{
					return new ChunkedOutputStream2(ois, logger);
				}
			}
			catch (Exception e)
			{
				String sMsg = "Failed to getInputStream of file: " + sPath;
				logError(sMethod, sMsg, e);
				throw new BackupException(TraceUtil.withTag(sMethod, formatError(sMsg, e)), e);
			}
			catch (Throwable t)
			{
				String sMsg = sMethod + " Failed to getInputStream of file: " + sPath +
						"; Error: " + t.getMessage();
				throw new BackupException(sMsg, t);
			}
			finally
			{
				if (perform)
				{
					lTime = System.nanoTime() - lTime;
					log(sMethod, "Takes " + lTime / 1000000 + "ms to complete.");
				}
			}
		}
		String sMsg = "Failed to obtain FileAttribute, sPath: " + sPath + ". getInputStream() failed.";
		log(sMethod, sMsg);
		throw new BackupException(TraceUtil.withTag(sMethod, sMsg));
	}

	@Override
	public void setFilePermissions(String sFolderId, String sName, String sPermissions) throws BackupException
	{
		String sMethod = TraceUtil.callerName();
		String sPath = pathHelper.getPath(sFolderId, sName);
		if (debugInfo)
		{
			log(sMethod, sPath);
		}
		OneDriveFileAttribute oef = null;
		oef = (OneDriveFileAttribute) fileCache.get(sPath);
		if (oef == null || !oef.exists())
		{
			// cache does not have the attribute, get from cloud
			oef = (OneDriveFileAttribute) fetchFileAttribute(sFolderId, sName);
		}
		if (oef != null && oef.exists())
		{
			String sId = oef.getId();

			try
			{

				// Makes the remote permissions match sPermissions: extra remote entries are
				// removed, missing ones added.
				PartEntry2 mre = (PartEntry2) JsonUtils.parseJson(sPermissions, PartEntry2.class);
				List<Permission> rec = mre.getValue();
				String sRes = getService().getFilePermissions(sId);
				PartEntry2 mr = null;
				if (sRes != null && !"".equals(sRes))
				{
					mr = (PartEntry2) JsonUtils.parseJson(sRes, PartEntry2.class);
				}

				List<Permission> mr2 = (mr != null) ? mr.getValue() : new ArrayList<>();
				// Permissions present remotely but absent from the requested list are the ones to
				// remove.
				Set<Permission> toDeletePermission = subtract(rec, mr2);

				for (Permission perm : toDeletePermission)
				{
					ObjectMetadata rmi = perm.getInheritedFrom();
					// Permissions inherited from a parent item cannot be removed here, so they are
					// skipped with a warning.
					if (rmi != null && rmi.getUrl() != null)
					{
						if (logger != null)
						{
							logger.logWarning("Unable to remove inherited permission " + perm.getId() + " for " + oef.getName());
						}
						continue;
					}
					getService().removePermission(sId, perm.getId());
				}

				Set<Permission> permissionsToAdd = subtract(mr2, rec);

				for (Permission p : permissionsToAdd)
				{
					if (p.getLink() != null)
					{
						String sScope = p.getLink().getScope();

						// Only organization and anonymous link scopes are recreated; other scopes
						// are skipped.
						if (!"organization".equals(sScope) && !"anonymous".equals(sScope))
						{
							if (logger != null)
							{
								logger.logWarning("Unable to restore scope = " + sScope + " share link " + p.getLink().toString()
										+ " (permissionId = " + p.getId() + ") for " + oef.getName());
							}
							continue;
						}

						// A recreated link gets a new URL, so the warning reports it instead of
						// claiming a restore.
						String sLink = getService().createShareLink(sId, p);
						if (logger != null)
						{
							logger.logWarning("Unable to restore permission (permissionId = " + p.getId()
									+ ") for link " + sLink + " accessing" + oef.getName());
						}
					}
					else if (p.getGrantedTo() != null)
					{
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
								if (logger != null)
								{
									logger.logWarning("Unable to restore role = " + StringUtil.join(p.getRoles()) + " (permissionId = " + p.getId() + ") for " + oef.getName());
								}
							}
						}
					}

				}

				// The permissions are read back so the cached attribute holds what the service
				// actually stored.
				sRes = getService().getFilePermissions(sId);
				oef.setPermissions(sRes);

				return;
			}
			catch (Exception e)
			{
				String sMsg = "Failed to setFilePermissions of file: " + sPath;
				logError(sMethod, sMsg, e);
				throw new BackupException(TraceUtil.withTag(sMethod, formatError(sMsg, e)), e);
			}
			catch (Throwable t)
			{
				String sMsg = sMethod + " Failed to setFilePermissions of file: " + sPath +
						"; Error: " + t.getMessage();
				throw new BackupException(sMsg, t);
			}
		}
		String sMsg = "Failed to obtain FileAttribute, sPath: " + sPath + ". getFilePermissions() failed.";
		log(sMethod, sMsg);
		throw new BackupException(TraceUtil.withTag(sMethod, sMsg));
	}

	/**
	 * Returns the entries of mrOther that are not in mrIn; this depends on Permission equality.
	 */
	private static Set<Permission> subtract(List<Permission> mrIn, List<Permission> mrOther)
	{
		Set<Permission> rec = new HashSet<>(mrOther);
		rec.removeAll(mrIn);
		return rec;
	}

	private boolean isRestorableRoles(List<String> roles)
	{
		// "owner" and "member" cannot add as permission
		for (String item : roles)
		{
			// Any owner or member role makes the whole permission unrestorable.
			if ("owner".equals(item) || "member".equals(item)) return false;
		}

		return true;
	}

	@Override
	public CloudAccount getCloudAccount()
	{
		return getAccount();
	}

	@Override
	public OneDriveServiceProxy getServiceProxy()
	{
		return getService();
	}

	@Override
	public AccessInfo getAccessInfo()
	{
		return getAccount();
	}
}
