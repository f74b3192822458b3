package com.ixdaria.cbs.obs.access.user.backupSet;

import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.core.pol.AdvertisementDefaults;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.serverJobRunner.EditServerJobRunnerBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AliyunDestination;
import com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cloud.AmazonS3Destination;
import com.ixdaria.obx.cxp.cloud.BackblazeDestination;
import com.ixdaria.obx.cxp.cloud.CTYunDestination;
import com.ixdaria.obx.cxp.cloud.CloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource;
import com.ixdaria.obx.cxp.cloud.FtpDestination;
import com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;
import com.ixdaria.obx.cxp.cloud.OAuth2CloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cloud.OneDriveDestination;
import com.ixdaria.obx.cxp.cloud.OpenStackDestination;
import com.ixdaria.obx.cxp.cloud.RackspaceDestination;
import com.ixdaria.obx.cxp.cloud.SftpDestination;
import com.ixdaria.obx.cxp.cloud.WasabiDestination;
import com.ixdaria.obx.cxp.cloud.WindowsAzureDestination;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FileViewerSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FileViewerSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.NtfsVMSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.NtfsVMSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import org.apache.struts.action.ActionForward;

/**
 * Tab action for editing a backup set. The static helpers fill in missing sections of an
 * EditBackupSetBean and reset some of them from defaults, depending on whether the set is
 * preempted or run on the server.
 */
public class EditBackupSet extends EditTabs<EditBackupSet> implements Constant,
	com.ixdaria.afc.cloud.office365.sharepoint.Constant, IConstant
{
	/**
	 * A null forward is returned unchanged; otherwise the CDP filter page always opens with id=0.
	 */
	public static ITrigger<EditBackupSet> addCdpFilterTrigger = (action, mapping, form, request, response) ->
	{
		ActionForward actionForward = getActionForward(mapping, "addCDPFilter", request, response);
		if (actionForward != null)
		{
			actionForward.setPath(actionForward.getPath() + "?id=0");
		}
		return actionForward;
	};

	/**
	 * Copies the stored secret of each destination type into the matching edit bean. In an
	 * instanceof chain the first match wins, so a type must be checked before any type it extends.
	 * A type not listed here gets no secret copied.
	 */
	public static void setSettingPasswords(AbstractDestination dst, EditDestinationBean edb, EditGeneralBean editGeneralBean)
	{
		if (dst instanceof CloudStorageDestination)
		{
			String secKey = ((CloudStorageDestination) dst).getSecret();
			if (dst instanceof AWSCompatibleDestination)
				edb.getAwsCompatible().setSecretKey(secKey);
			else if (dst instanceof WasabiDestination)
				edb.getWasabi().setSecretKey(secKey);
			else if (dst instanceof BackblazeDestination)
				edb.getBackblaze().setApplicationKey(secKey);
			else if (dst instanceof AliyunDestination)
				edb.getAliyun().setSecretKey(secKey);
			else if (dst instanceof AmazonS3Destination)
				edb.getS3().setSecretKey(secKey);
			else if (dst instanceof CTYunDestination)
				edb.getCtYun().setAccessSecretKey(secKey);
			else if (dst instanceof GoogleCloudStorageDestination)
				edb.getGcs().setSecret(secKey);
			else if (dst instanceof WindowsAzureDestination)
				edb.getAzure().setAccessKey(secKey);
		}
		else if (dst instanceof Office365ExchangeOnlineDestination)
		{
			Office365ExchangeOnlineDestination dest = (Office365ExchangeOnlineDestination)dst;
			String refreshToken = dest.getRefreshToken();
			String modernRefreshToken = dest.getModernRefreshToken();
			EditDestinationBean.Office365Bean office365Bean = edb.getOffice365();
            office365Bean.setGraphRefreshToken(refreshToken);
            office365Bean.setModernRefreshToken(modernRefreshToken);
			office365Bean.setAppClientId(dest.getAppClientId());
			office365Bean.setAppClientSecret(dest.getAppClientSecret());
			office365Bean.setAppCertPrivateKey(dest.getAppCertPrivateKey());
		}
		else if (dst instanceof GoogleWorkspaceSource)
		{
			GoogleWorkspaceSource gws = (GoogleWorkspaceSource)dst;
			// For a service account the JSON key goes into the token field in place of the refresh
			// token.
			String refreshToken = gws.isServiceAccount() ? gws.getServiceAccountJsonKey() : gws.getRefreshToken();
			EditDestinationBean.GWSBean gwsBean = edb.getGws();
			gwsBean.setToken(refreshToken);
			gwsBean.getAppSettings().setClientSecret(gws.getClientSecret());
		}
		else if (dst instanceof OAuth2CloudStorageDestination)
		{
			// Dropbox is checked first because it keeps a refresh token, while other OAuth2
			// destinations use getToken().
			String token = (dst instanceof DropboxDestination ? ((DropboxDestination) dst).getRefreshToken() : ((OAuth2CloudStorageDestination) dst).getToken());
			if (dst instanceof AmazonCloudDriveDestination)
				edb.getAmazonCloudDrive().setToken(token);
			else if (dst instanceof DropboxDestination)
			{
				EditDestinationBean.DropboxBean db = edb.getDropbox();

				db.setRefreshToken(token);
				db.setAccessToken(((DropboxDestination) dst).getAccessToken());
				db.setClientId(((DropboxDestination) dst).getClientID());
				db.setClientSecret(((DropboxDestination) dst).getClientSecret());
				db.setScope(((DropboxDestination) dst).getScope());
				db.setMigrationStatus(((DropboxDestination)dst).getMigrationStatus());
			}
			else if (dst instanceof GoogleDriveDestination)
				edb.getGd().setToken(token);
			else if (dst instanceof OneDrive4BizDestination)
				edb.getOneDrive4Biz().setToken(token);
			else if (dst instanceof OneDriveDestination)
				edb.getOneDrive().setToken(token);
		}
		else if (dst instanceof OpenStackDestination)
		{
			String password = ((OpenStackDestination) dst).getPassword();

			// Rackspace is checked before generic OpenStack, and its password is stored as an API
			// key.
			if (dst instanceof RackspaceDestination)
			{
				edb.getRackspace().setApiKey(password);
			}
			else
				edb.getOpenstack().setPassword(password);
		}
		else if (dst instanceof FtpDestination)
		{
			String password = ((FtpDestination) dst).getPassword();

			edb.getFtp().setPassword(password);
		}
		else if (dst instanceof SftpDestination)
		{
			String password = ((SftpDestination) dst).getPassword();

			edb.getSftp().setPassword(password);
		}
		else if (dst instanceof ExchangeServerMailSource)
		{
			String accountPassword = ((ExchangeServerMailSource) dst).getAccountPassword();
			// The Exchange account password is held by the general bean, not the destination bean,
			// which is why that bean is passed in.
			editGeneralBean.getMsExMail().getSource().setPassword(accountPassword);
		}
	}

	/**
	 * Makes the CDP tab match the backup set type. Does nothing without a general bean, and
	 * creates the CDP bean and its applied module when they are missing.
	 */
	private static void setCdp(EditBackupSetBean editBackupSetBean)
	{
		EditGeneralBean general = editBackupSetBean.getGeneral();
		EditCdpBean cdp = editBackupSetBean.getCdp();
		if (general == null)
		{
			return;
		}
		if (cdp == null)
		{
			cdp = new EditCdpBean();
			editBackupSetBean.setCdp(cdp);
		}
		AppliedModuleBean appliedModule = cdp.getAppliedModule();
		if (appliedModule == null)
		{
			appliedModule = new AppliedModuleBean(AppliedModuleBean.Page.CDP.getName());
			cdp.setAppliedModule(appliedModule);
		}

		appliedModule.setAppliedModule(general.getType());
		// Only SQL Server sets also carry the backup method type.
		if ("Microsoft SQL Server".equals(general.getType()))
		{
			appliedModule.getMssql().setBkpMethodType(general.getBkpMethodType());
		}
	}

	/**
	 * Makes sure the allowed IP list exists. When the list is empty it gets a single entry
	 * covering the whole IPv4 range; a list that already has entries is left as it is.
	 */
	private static void setAllowedIP(EditBackupSetBean editBackupSetBean)
	{
		EditAllowedIPsBean allowedIPs = editBackupSetBean.getAllowedIPs();
		if (allowedIPs == null)
		{
			allowedIPs = new EditAllowedIPsBean();
			editBackupSetBean.setAllowedIPs(allowedIPs);
		}

		if (allowedIPs.getEditAllowedIPBeanList() == null)
		{
			allowedIPs.setEditAllowedIPBeanList(new ArrayList<>());
		}

		if (allowedIPs.getEditAllowedIPBeanList().isEmpty())
		{
			// default entry covering the whole IPv4 range
			EditAllowedIPBean allowedIP = new EditAllowedIPBean(Key.generateID(), "0.0.0.0", "255.255.255.255", false);
			allowedIPs.getEditAllowedIPBeanList().add(allowedIP);
		}
	}

	/**
	 * The general bean must be non-null. Only non-preempted server-run sets get a server job
	 * runner bean, and an existing one is kept.
	 */
	private static void setServerJobRunnerSettings(EditBackupSetBean editBackupSetBean)
	{
		if (editBackupSetBean.getGeneral().isPreempted() || !editBackupSetBean.getGeneral().isServerRun())
			return;

		if (editBackupSetBean.getServerJobRunner() == null)
			editBackupSetBean.setServerJobRunner(new EditServerJobRunnerBean());
	}

	/**
	 * Fills the "others" tab. Returns with nothing done on a null request or bean. Others and
	 * general are created before setTempDir and the helpers below, because those read both without
	 * null checks.
	 */
	private static void setOthers(HttpServletRequest request, EditBackupSetBean editBackupSetBean, boolean clearPassword, User user, boolean userAutoPassword, EditUserBean editUserBean)
	{
		if (request == null || editBackupSetBean == null)
		{
			return;
		}
		EditOthersBean others = editBackupSetBean.getOthers();
		if (others == null)
		{
			others = new EditOthersBean();
			editBackupSetBean.setOthers(others);
		}
		EditGeneralBean general = editBackupSetBean.getGeneral();
		if (general == null)
		{
			general = new EditGeneralBean();
			editBackupSetBean.setGeneral(general);
		}
		// set temporary directory list
		setTempDir(editBackupSetBean);

		setFollowLink(general.isPreempted(), others.getFollowLink());
		setVolumeShadowCopy(general.isPreempted(), others.getVolumeShadowCopy());
		setNtfsVMSettings(general.isPreempted(), others.getNtfsVmSettings());
		setFilePermissions(general.isPreempted(), others.getFilePermissions());
		setArchivedLogDeletion(general.isPreempted(), others.getArchivedLogDeletion());
		setOpenDirectGranularRestore(general, others.getOpenDirect(), others.getGranularRestore());
		// clearPassword reaches setEncryption as setNewInvalidFlag, which turns on the backup user
		// password check.
		setEncryption(general, others, clearPassword, user, userAutoPassword, request, editUserBean);
		setFileViewer(general.isPreempted(), others.getFileViewer());
	}

	/**
	 * The general bean must be non-null.
	 */
	private static void setWinAuth4RunOnServerBSet(EditBackupSetBean ebsb)
	{
		// Windows authentication is cleared for backup sets run on the server
		if (ebsb == null || !ebsb.getGeneral().isServerRun())
			return;

		EditGeneralBean.WinUserAuthBean wuab = ebsb.getGeneral().getWinUserAuth();

		wuab.setEnabled(false);
		wuab.setDomain("");
		wuab.setUsername("");
		wuab.setPassword("");
	}

	/**
	 * The temp dir bean must already exist. Server-run sets always use the server base temp dir,
	 * with removal turned on.
	 */
	private static void setTempRunOnServerBSet(EditBackupSetBean ebsb)
	{
		if (ebsb == null || !ebsb.getGeneral().isServerRun())
			return;

		EditOthersBean.TempDirBean tempDir = ebsb.getOthers().getTempDir();
		tempDir.setPath(ServerContext.getBaseTempDir().getPath());
		tempDir.setRemove(true);
	}

	/**
	 * Server-run sets take the OS reported by the replication cloud manager, whatever the bean
	 * held before.
	 */
	private static void setPlatform4RunOnServerBSet(EditBackupSetBean ebsb)
	{
		if (ebsb == null || !ebsb.getGeneral().isServerRun())
			return;

		String cloudOSName = ServerContext.replicationCloudManager().getOSName();
		ebsb.getGeneral().setOs(cloudOSName);
	}

	/**
	 * An existing temp dir is kept unless the set is preempted. Preempted sets, or sets with no
	 * temp dir, get defaults.
	 */
	private static void setTempDir(EditBackupSetBean editBackupSetBean)
	{
		if (editBackupSetBean == null)
			return;

		EditGeneralBean general = editBackupSetBean.getGeneral();
		String os = general.getOs();
		// ShadowProtect Bare Metal sets hide the "remove temp files" option.
		boolean showRemoveTemp = !"ShadowProtect Bare Metal".equals(general.getType());
		boolean serverRun = general.isServerRun();

		EditOthersBean others = editBackupSetBean.getOthers();
		EditOthersBean.TempDirBean tempDir = others.getTempDir();
		if (tempDir != null && (!general.isPreempted()))
			return;

		if (serverRun)
		{
			setTempRunOnServerBSet(editBackupSetBean);
			return;
		}

		TemporaryDirectorySettingsList list = AdvertisementDefaults.defaultTemporaryDirectorySettingsList();
		if (list != null && list.getList() != null && !list.getList().isEmpty())
		{
			for (AbstractSettings settings : list.getList())
			{
				// The first default whose OS equals the set's OS wins. With no match the temp dir
				// is left unchanged.
				if (settings instanceof TemporaryDirectorySettings tds
						&& tds.getAppliedValueSettings().getOS().equals(os))
				{
					tempDir.setPath(tds.getPath());
					tempDir.setRemove(tds.isRemoveFiles());
					tempDir.setShowRemoveTemp(showRemoveTemp);
					break;
				}
			}
		}
	}

	/**
	 * This and the helpers below reset a preempted set's option to the first entry of its default
	 * list. A null bean, a non-preempted set or an empty default list leaves the option unchanged.
	 */
	private static void setFollowLink(boolean isPreempted, EditOthersBean.FollowLinkBean followLinkBean)
	{
		if (followLinkBean == null || !isPreempted)
		{
			return;
		}
		FollowLinkSettingsList flsl = AdvertisementDefaults.defaultFollowLinkSettingsList();
		if (flsl == null || flsl.getList() == null || flsl.getList().isEmpty())
		{
			return;
		}
		// The cast assumes the default list holds only this settings type.
		FollowLinkSettings fls = (FollowLinkSettings) flsl.getList().get(0);
		followLinkBean.setEnable(fls.isEnable());

	}

	private static void setVolumeShadowCopy(boolean isPreempted, EditOthersBean.VolumeShadowCopyBean vss)
	{
		if (vss == null || !isPreempted)
		{
			return;
		}
		VolumeShadowCopySettingsList vssl = AdvertisementDefaults.defaultVolumeShadowCopySettingsList();
		if (vssl == null || vssl.getList() == null || vssl.getList().isEmpty())
		{
			return;
		}
		VolumeShadowCopySettings vscs = (VolumeShadowCopySettings) vssl.getList().get(0);
		vss.setEnable(vscs.isEnable());
	}

	private static void setNtfsVMSettings(boolean isPreempted, EditOthersBean.NtfsVmSettingsBean ntfsVmSettings)
	{
		if (ntfsVmSettings == null || !isPreempted)
		{
			return;
		}
		NtfsVMSettingsList ntfsVMSettingsList = AdvertisementDefaults.defaultNtfsVMSettingsList();
		if (ntfsVMSettingsList == null || ntfsVMSettingsList.getList() == null || ntfsVMSettingsList.getList().isEmpty())
		{
			return;
		}
		NtfsVMSettings ns = (NtfsVMSettings) ntfsVMSettingsList.getList().get(0);
		ntfsVmSettings.setExcludeDeletedFiles(ns.isExcludeDeletedFiles());
		ntfsVmSettings.setExcludeSwapFiles(ns.isExcludeSwapFiles());
	}

	private static void setFileViewer(boolean isPreempted, EditOthersBean.FileViewerBean fileViewerBean)
	{
		if (fileViewerBean == null || !isPreempted)
		{
			return;
		}

		FileViewerSettingsList fvsl = AdvertisementDefaults.defaultFileViewerSettingsList();
		if (fvsl == null || fvsl.getList() == null || fvsl.getList().isEmpty())
			return;

		FileViewerSettings fvs = (FileViewerSettings) fvsl.getList().get(0);
		fileViewerBean.setEnable(fvs.isEnable());
	}

	private static void setFilePermissions(boolean isPreempted, EditOthersBean.FilePermissionsBean filePermissionsBean)
	{
		if (filePermissionsBean == null || !isPreempted)
		{
			return;
		}
		FilePermissionsSettingsList filePermissionsSettingsList = AdvertisementDefaults.defaultFilePermissionsSettingsList();
		if (filePermissionsSettingsList == null || filePermissionsSettingsList.getList() == null || filePermissionsSettingsList.getList().isEmpty())
		{
			return;
		}
		FilePermissionsSettings fs = (FilePermissionsSettings) filePermissionsSettingsList.getList().get(0);
		filePermissionsBean.setEnable(fs.isEnable());
	}

	private static void setArchivedLogDeletion(boolean isPreempted, EditOthersBean.ArchivedLogDeletionBean archivedLogDeletionBean)
	{
		if (archivedLogDeletionBean == null || !isPreempted)
		{
			return;
		}
		ArchivedLogDeletionSettingsList archivedLogDeletionSettingsList = AdvertisementDefaults.defaultArchivedLogDeletionSettingsList();
		if (archivedLogDeletionSettingsList == null || archivedLogDeletionSettingsList.getList() == null || archivedLogDeletionSettingsList.getList().isEmpty())
		{
			return;
		}
		ArchivedLogDeletionSettings ls = (ArchivedLogDeletionSettings) archivedLogDeletionSettingsList.getList().get(0);
		archivedLogDeletionBean.setEnable(ls.isEnable());
	}

	/**
	 * Open direct and granular restore are always turned off, but only when all three beans are
	 * present.
	 */
	private static void setOpenDirectGranularRestore(EditGeneralBean generalBean, EditOthersBean.OpenDirectBean openDirectBean, EditOthersBean.GranularRestoreBean granularRestoreBean)
	{
		if (generalBean == null || openDirectBean == null || granularRestoreBean == null)
		{
			return;
		}
		openDirectBean.setEnable(false);
		granularRestoreBean.setEnable(false);
	}

	/**
	 * Sets the key and key type from the set kind. Branch order matters: preempted is checked
	 * before cloud-based, and cloud-based before Proxmox VE.
	 */
	private static void setEncryption(EditGeneralBean generalBean, EditOthersBean othersBean, boolean setNewInvalidFlag, User user, boolean userAutoPassword, HttpServletRequest request, EditUserBean editUserBean)
	{
		try
		{
			EditOthersBean.EncryptionBean encryptionBean = othersBean.getEncryption();
			String key = "";
			String keyType = "";
			// ShadowProtect Bare Metal with its own encryption enabled gets no backup set encryption
			if ("ShadowProtect Bare Metal".equals(generalBean.getType()) && generalBean.getShadowProtect().isEncryptionEnabled())
			{
				setNoEncryption(encryptionBean);
				return;
			}

			// Any other set gets a fresh encryption bean, so submitted encryption values are
			// dropped.
			if (!(generalBean.isPreempted() || generalBean.isServerRun() || generalBean.isProxmoxVEType()))
			{
				othersBean.setEncryption(new EditOthersBean.EncryptionBean());
				return;
			}

			if (encryptionBean.isEnable())
			{
				if (generalBean.isPreempted())
				{
					// DEFAULT generates a new key; any other type keeps the key entered by the
					// user. Keys for preempted sets are stored as plain text.
					if ("DEFAULT".equals(encryptionBean.getType()))
					{
						key = EncryptionSettings.generateEncryptionKey();
					}
					else
					{
						key = encryptionBean.getKey();
					}
					keyType = EncryptionSettings.KeyType.PLAIN_TEXT.getType();
				}
				else if (generalBean.isTypeCloudBased())
				{
					if ("DEFAULT".equals(encryptionBean.getType()))
					{
						// Cloud-based keys are stored encrypted, and DEFAULT also resets the
						// algorithm and method to the default settings.
						key = encryptKey(EncryptionSettings.generateEncryptionKey());
						encryptionBean.setDefaultEncryptionSettings();
					}
					else if ("PASSWORD".equals(encryptionBean.getType()))
					{
						HttpSession session = request.getSession();
						// With an auto password the key comes from the "userPassword" session
						// attribute. With neither flag set the key stays empty.
						if (userAutoPassword)
						{
							key = encryptKey((String) session.getAttribute("userPassword"));
						}
						else if (setNewInvalidFlag)
						{
							String origValue = encryptionBean.getBackupUserPassword();
							// When no User is given, the hashed password is taken from the edit
							// user bean's profile.
							String hashedPassword = user == null ? editUserBean.getUserProfile().getPassword().getHashedPassword() : user.getPassword();
							// The password typed in must hash (SHA-2) to the stored password of
							// the backup user; otherwise saving stops with a localized message.
							if (!hashedPassword.equals(StringUtil.hashPwdSHA2(origValue)))
							{
								throw new Exception(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.error.PasswordNotMatch"));
							}
							key = encryptKey(origValue);
						}
					}
					else
					{
						key = encryptKey(encryptionBean.getKey());
					}
					keyType = EncryptionSettings.KeyType.ENCRYPT.getType();
				}
				else if (generalBean.isProxmoxVEType())
				{
					// Proxmox VE sets store only a hash of the key.
					key = generateProxmoxHashedKey(request, userAutoPassword, setNewInvalidFlag, user, encryptionBean, editUserBean);
					keyType = EncryptionSettings.KeyType.HASH.getType();
				}
				encryptionBean.setKeyNKeyType(key, keyType);
			}
			else
			{
				// When encryption is off, the key is cleared but the key type still matches the
				// branch that applies, so the stored value stays consistent with how that set kind
				// stores keys.
				if (generalBean.isPreempted())
				{
					encryptionBean.setAlgorithm("");
					encryptionBean.setMethod("");
					encryptionBean.setKeyNKeyType("", EncryptionSettings.KeyType.PLAIN_TEXT.getType());
				}
				else if (generalBean.isTypeCloudBased())
				{
					encryptionBean.setAlgorithm("");
					encryptionBean.setMethod("");
					encryptionBean.setKeyNKeyType("", EncryptionSettings.KeyType.ENCRYPT.getType());
				}
				else if (generalBean.isProxmoxVEType())
				{
					setNoEncryption(encryptionBean);
				}
			}
		}
		catch (Throwable ex)
		{
			// Passes any failure, including the password mismatch above, on to the caller without
			// a throws clause.
			throw sneakyThrow(ex);
		}
	}

}
