package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.ars.RpsDestination;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings;
import com.ixdaria.obx.cxp.mobile.DestinationInfoBean;
import com.ixdaria.obx.cxp.obs.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.obs.AliyunDestination;
import com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.obs.AmazonS3Destination;
import com.ixdaria.obx.cxp.obs.BackblazeDestination;
import com.ixdaria.obx.cxp.obs.CTYunDestination;
import com.ixdaria.obx.cxp.obs.DropboxDestination;
import com.ixdaria.obx.cxp.obs.FtpDestination;
import com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.obs.GoogleDriveDestination;
import com.ixdaria.obx.cxp.obs.GwsDocCopyDestination;
import com.ixdaria.obx.cxp.obs.LocalDestination;
import com.ixdaria.obx.cxp.obs.ObsDestination;
import com.ixdaria.obx.cxp.obs.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.obs.OneDriveDestination;
import com.ixdaria.obx.cxp.obs.OpenStackDestination;
import com.ixdaria.obx.cxp.obs.PooledDestination;
import com.ixdaria.obx.cxp.obs.RackspaceDestination;
import com.ixdaria.obx.cxp.obs.SftpDestination;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.cxp.obs.WasabiDestination;
import com.ixdaria.obx.cxp.obs.WindowsAzureDestination;
import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Static helpers that build destination edit beans, option lists and resource keys for the user
 * and backup-set edit pages.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{

	/**
	 * Orders mobile destination beans by SP_TYPE, then applies the policy's mobile system
	 * destinations to them. The returned list holds the same bean instances as pList, not copies.
	 */
	public static List<EditDestinationBean> getSortedMobileDestList(List<EditDestinationBean> pList, Policy pPolicy)
	{
		ArrayList<EditDestinationBean> lDestinationList = new ArrayList<EditDestinationBean>(pList.size());

		// The output follows the declaration order of SP_TYPE, not the order of pList. For each
		// type only the first bean whose destination name matches it (ignoring case) is kept.
		// Further beans of a type and beans that name no SP_TYPE are dropped, so the result has at
		// most SP_TYPE.values().length entries.
		for (DestinationInfoBean.SP_TYPE lType : DestinationInfoBean.SP_TYPE.values())
		{
			for (EditDestinationBean lDestBean : pList)
			{
				if (lDestBean.getDestination().equalsIgnoreCase(lType.name()))
				{
					lDestinationList.add(lDestBean);
					break;
				}
			}
		}

		// A null policy leaves the sorted list unchanged. The policy's system destinations apply
		// only when the mobile backup destination settings exist and are enabled.
		if (pPolicy != null)
		{
			MobileBackupDestinationSettings lBackupDestinations = pPolicy.getMobileSettings().getBackupDestinationSettings();

			if (lBackupDestinations != null && lBackupDestinations.isEnable())
			{
				for (com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination lSystemDestination : lBackupDestinations.getSystemDestinationList())
				{
					for (EditDestinationBean lDestinationBean : CbsConfig.getInstance().getDestinations())
					{
						if (lDestinationBean.getID().equals(lSystemDestination.getDestinationID()))
						{
							// The list entry is matched by destination type with case-sensitive
							// equals, unlike the case-insensitive SP_TYPE match above. Only the
							// first entry of that type is passed to the configured bean's clone
							// and marked read-only.
							for (ListIterator<EditDestinationBean> lListIterator = lDestinationList.listIterator(); lListIterator.hasNext();)
							{
								EditDestinationBean lOldBean = lListIterator.next();

								if (lOldBean.getDestination().equals(lDestinationBean.getDestination()))
								{
									lDestinationBean.clone(lOldBean);
									lOldBean.setReadOnly(true);
									break;
								}
							}

							// The search stops at the first configured bean with this ID, whether
							// or not a list entry of its type was found.
							break;
						}
					}
				}
			}
		}

		return lDestinationList;
	}

	/**
	 * Pairs each destination ID in pOldList with its bean in pNewList, mapping preempted IDs
	 * through their original ID.
	 */
	public static ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> getSystemDestinationList(ArrayList<String> pOldList, List<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> pNewList)
	{
		ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> lSystemDestinationList = new ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean>();

		// The result follows the order of pOldList. An old ID with no bean in pNewList yields
		// nothing, beans whose IDs are absent from pOldList are dropped, and an ID repeated in
		// pOldList is repeated in the result. Each entry is a new bean that copies the enable, ID
		// and restore-drill values of the matched one.
		for (String lOldID : pOldList)
		{
			for (EditBSetSettingsBean.DestOptBean.SystemDestinationBean lSystemDestinationBean : pNewList)
			{
				if (lSystemDestinationBean.getDestinationId().equals(lOldID))
				{
					lSystemDestinationList.add(
						new EditBSetSettingsBean.DestOptBean.SystemDestinationBean(lSystemDestinationBean.isEnable(), lSystemDestinationBean.getDestinationId(), lSystemDestinationBean.isRestoreDrillEnabled()));
				}
				else if (User.isPreemptedDestination(lOldID))
				{
					// a preempted ID matches the bean of its original destination and keeps the preempted form
					if (lSystemDestinationBean.getDestinationId().equals(User.getPreemptedDestinationOriginalID(lOldID)))
					{
						lSystemDestinationList.add(new EditBSetSettingsBean.DestOptBean.SystemDestinationBean(
							lSystemDestinationBean.isEnable(), User.getPreemptedDestinationID(lSystemDestinationBean.getDestinationId()), lSystemDestinationBean.isRestoreDrillEnabled()));
					}
				}
			}
		}

		return lSystemDestinationList;
	}

	public static List<EditDestinationBean> getEditDestinationBeanList(boolean pIsReadOnly, List<AbstractDestination> pOBSDestList,
		HttpServletRequest pRequest, List<EditCustomDestinationBean> pCustomDestList, boolean pBackupSetSupportInstantRestore,
		boolean pIsAllowChangeDestType, NetworkSourceSettings pNetworkSourceSettings)
	{
		ArrayList<EditDestinationBean> lBackupSetDestList = new ArrayList<EditDestinationBean>();
		// A null destination list or null request gives an empty list, never null.
		if (pOBSDestList == null || pRequest == null)
			return lBackupSetDestList;

		for (AbstractDestination lDest : pOBSDestList)
		{
			// System and preempted destinations are never turned into edit beans, so they never
			// appear in the returned list.
			if (lDest instanceof SystemDestination || User.isPreemptedDestination(lDest))
				continue;

			// A pooled destination opens on the "pool" panel. Every bean here is built as not
			// being inside a pool, with the type change allowed.
			lBackupSetDestList.add(getEditDestinationBean(pIsReadOnly, lDest, lDest instanceof PooledDestination ? "pool" : "single", false, true,
				"EditBackupSetBean", pRequest, pCustomDestList, pBackupSetSupportInstantRestore, pIsAllowChangeDestType, pNetworkSourceSettings));
		}

		return lBackupSetDestList;
	}

	public static EditDestinationBean getEditDestinationBean(boolean pIsReadOnly, AbstractDestination pOBSDest, String pShowDiv, boolean pIsInPool,
		boolean pIsAllowChangeForPool, String pParentBeanName, HttpServletRequest pRequest, List<EditCustomDestinationBean> pCustomDestList, boolean pIsBackupSetSupportInstantRestore, boolean pIsAllowChangeDestType, NetworkSourceSettings pNetworkSourceSettings)
	{
		// Returns null, not a bean, when the destination or pShowDiv is null.
		if (pOBSDest == null || pShowDiv == null)
			return null;
		EditDestinationBean lDestinationBean = new EditDestinationBean();
		lDestinationBean.setParentBeanName(pParentBeanName);
		lDestinationBean.setInPool(pIsInPool);
		lDestinationBean.setMode("edit");
		// The bean always starts on the "single" panel; pShowDiv is passed only to the type
		// editors below.
		lDestinationBean.setShowDiv("single");
		lDestinationBean.setShowType(pIsAllowChangeForPool);
		lDestinationBean.setID(pOBSDest.getID());
		lDestinationBean.setName(pOBSDest.getName());
		// The 8-argument overload is used, so admin toggles apply. RPS and pooled options are
		// excluded and no custom destination list is passed. OBS is also excluded when pIsInPool
		// is true.
		lDestinationBean.setDestinationList(getDestinationList(pRequest, false, pIsInPool, false, true, null, false, true));
		lDestinationBean.setBucketName(pOBSDest.getTopDir());
		lDestinationBean.setBsetSupportInstantRestore(pIsBackupSetSupportInstantRestore);
		lDestinationBean.setV6Index2Migrate(pOBSDest.isV6Index2Migrate());
		lDestinationBean.setDataMigrationMappingMergedToIndex(pOBSDest.isDataMigrationMappingMergedToIndex());
		lDestinationBean.setDataMigrationStatus(pOBSDest.getDataMigrationStatus());
		lDestinationBean.setShowConvertPoolButton(pIsAllowChangeDestType);
		// The first matching instanceof wins, so a type must be tested before any type it extends;
		// moving a branch can send a destination to a different editor. A destination that matches
		// no branch keeps only the common fields set above.
		if (pOBSDest instanceof LocalDestination)
		{
			editLocal(pOBSDest, pShowDiv, lDestinationBean, pNetworkSourceSettings);
		}
		else if (pOBSDest instanceof AliyunDestination)
		{
			editAliyun(pOBSDest, pShowDiv, lDestinationBean, pRequest);
		}
		else if (pOBSDest instanceof AWSCompatibleDestination)
		{
			editAWSCompatible(pOBSDest, pShowDiv, lDestinationBean);
		}
		else if (pOBSDest instanceof WasabiDestination)
		{
			editWasabi(pOBSDest, pShowDiv, lDestinationBean, pRequest);
		}
		else if (pOBSDest instanceof BackblazeDestination)
		{
			editBackblaze(pOBSDest, pShowDiv, lDestinationBean);
		}
		else if (pOBSDest instanceof AmazonS3Destination)
		{
			editS3(pOBSDest, pShowDiv, pRequest, lDestinationBean);
		}
		else if (pOBSDest instanceof GoogleCloudStorageDestination)
		{
			editGCS(pOBSDest, pShowDiv, pRequest, lDestinationBean);
		}
		else if (pOBSDest instanceof GwsDocCopyDestination)
		{
			editGwsDocCopy(pOBSDest, pShowDiv, lDestinationBean);
		}
		else if (pOBSDest instanceof GoogleDriveDestination)
		{
			editGoogleDrive(pOBSDest, pShowDiv, lDestinationBean);
		}
		else if (pOBSDest instanceof AmazonCloudDriveDestination)
		{
			editAmazonCloudDrive(pOBSDest, pShowDiv, lDestinationBean);
		}
		else if (pOBSDest instanceof WindowsAzureDestination)
		{
			editAzure(pOBSDest, pShowDiv, pRequest, lDestinationBean);
		}
		else if (pOBSDest instanceof OneDrive4BizDestination)
		{
			editOneDrive4Biz(pOBSDest, pShowDiv, pRequest, lDestinationBean);
		}
		else if (pOBSDest instanceof OneDriveDestination)
		{
			editOneDrive(pOBSDest, pShowDiv, lDestinationBean);
		}
		else if (pOBSDest instanceof RackspaceDestination)
		{
			editRackspace(pOBSDest, pShowDiv, pRequest, lDestinationBean);
		}
		else if (pOBSDest instanceof OpenStackDestination)
		{
			editOpenstack(pOBSDest, pShowDiv, lDestinationBean);
		}
		else if (pOBSDest instanceof DropboxDestination)
		{
			editDropbox(pOBSDest, pShowDiv, lDestinationBean);
		}
		else if (pOBSDest instanceof CTYunDestination)
		{
			editCTYun(pOBSDest, pShowDiv, lDestinationBean);
		}
		else if (pOBSDest instanceof FtpDestination)
		{
			editFTP(pOBSDest, pShowDiv, lDestinationBean);
		}
		else if (pOBSDest instanceof SftpDestination)
		{
			editSFTP(pOBSDest, pShowDiv, lDestinationBean);
		}
		else if (pOBSDest instanceof PooledDestination)
		{
			editPooledDestination(pIsReadOnly, pOBSDest, null, pRequest, lDestinationBean, pNetworkSourceSettings);
		}
		else if (pOBSDest instanceof ObsDestination)
		{
			editOBS(pOBSDest, pShowDiv, lDestinationBean);
		}
		else if (pOBSDest instanceof RpsDestination)
		{
			editRPS(pOBSDest, pShowDiv, lDestinationBean);
		}
		else if (pOBSDest instanceof com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination)
		{
			editOffice365ExchangeOnline(pOBSDest, pShowDiv, pRequest, lDestinationBean);
		}
		else if (pOBSDest instanceof GoogleWorkspaceSource)
		{
			editGWSDest(pOBSDest, pShowDiv, pRequest, lDestinationBean);
		}

		// This is set last, so it replaces any read-only value a type editor may have set. The
		// bean is read-only when the caller asks for it or when the destination itself is
		// read-only.
		lDestinationBean.setReadOnly(pIsReadOnly || pOBSDest.isReadOnly());

		return lDestinationBean;
	}

	public static ArrayList<SelectOption> getModeList(HttpServletRequest pRequest)
	{
		ArrayList<SelectOption> lModeList = new ArrayList<SelectOption>();
		// Labels are localized per request, while the option values "concurrent" and "sequential"
		// stay fixed.
		lModeList.add(new SelectOption(WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.destination.mode.Concurrent"),
			"concurrent"));

		lModeList.add(new SelectOption(WebResources.getRequestMessage(pRequest, "jsp.obs.access.user.backupSets.destination.mode.Sequential"),
			"sequential"));

		return lModeList;
	}

	public static ArrayList<SelectOption> getConcurrencyList(HttpServletRequest pRequest)
	{
		ArrayList<SelectOption> lConcurrencyList = new ArrayList<SelectOption>();
		lConcurrencyList.add(new SelectOption(WebResources.getRequestMessage(pRequest,
				"jsp.obs.access.user.backupSets.destination.concurrency.Unlimited"),
			Integer.toString(Integer.MAX_VALUE)));
		// The list is "Unlimited" (value Integer.MAX_VALUE, "2147483647") followed by 2 to 10, ten
		// options in all. No option for 1 is offered.
		for (int lIndex = 2; lIndex < 11; lIndex++)
		{
			lConcurrencyList.add(new SelectOption(Integer.toString(lIndex), Integer.toString(lIndex)));
		}

		return lConcurrencyList;
	}

	public static ArrayList<SelectOption> getDestinationList(HttpServletRequest pRequest, boolean pAllowRps, boolean pIsPooledDest, boolean pAllowPooledDest, boolean pAllowBiaas, List<? extends EditCustomDestinationBean> pCustomDestinationList, boolean pIsPolicyDestination, boolean pAllowLocalDestination)
	{
		// The eighth argument becomes pDestinationOnly in the full overload. pPolicyAccountSetting
		// is always true here, so the admin's destination toggles always filter the list.
		return getDestinationList(pRequest, pAllowRps, pIsPooledDest, pAllowPooledDest, pAllowBiaas, pCustomDestinationList, pIsPolicyDestination, pAllowLocalDestination, true);
	}

	public static ArrayList<SelectOption> getDestinationList(HttpServletRequest pRequest, boolean pAllowRps, boolean pIsPooledDest, boolean pAllowPooledDest, boolean pAllowBiaas, List<? extends EditCustomDestinationBean> pCustomDestinationList, boolean pDestinationOnly, boolean pAllowLocalDestination, boolean pPolicyAccountSetting)
	{
		// Options appear in the order they are added, which is the order the page lists them in.
		ArrayList<SelectOption> lDestList = new ArrayList<SelectOption>();
		if (pRequest == null)
			return lDestList;

		// Without a request or a current admin, the list is empty.
		Admin lAdmin = com.ixdaria.cbs.account.AccountManager.getCurrentAdmin(pRequest);
		if (lAdmin == null)
			return lDestList;

		// Toggles are read from the admin looked up by ID, not from the object returned for the
		// request.
		Admin lCurrentAdmin = com.ixdaria.cbs.account.AccountManager.getAdminByID(lAdmin.getID());

		Admin.DestinationSettings lSettings = lCurrentAdmin.getDestinationSettings();

		// With pPolicyAccountSetting false, every admin toggle below is ignored. The
		// destination-only list offers just Dropbox, Google Drive, OneDrive and OBS, in that
		// order. OBS is never offered for a BIAAS request.
		if (pDestinationOnly)
		{
			if (!pPolicyAccountSetting || lSettings.isDropbox())
				addDestinationOption(pCustomDestinationList, IConstant$Cloud.Dropbox, pRequest, pAllowBiaas, lDestList);
			if (!pPolicyAccountSetting || lSettings.isGDrive())
				addDestinationOption(pCustomDestinationList, IConstant$Cloud.GDrive, pRequest, pAllowBiaas, lDestList);
			if (!pPolicyAccountSetting || lSettings.isOneDrive())
				addDestinationOption(pCustomDestinationList, IConstant$Cloud.OneDrive, pRequest, pAllowBiaas, lDestList);
			if (!Util.isBIAAS(pRequest) && (!pPolicyAccountSetting || lSettings.isCBS()))
				addDestinationOption(pCustomDestinationList, IConstant$Cloud.OBS, pRequest, pAllowBiaas, lDestList);
		}
		else
		{
			// local
			if (pAllowLocalDestination)
				if (!pPolicyAccountSetting || lSettings.isLocal())
					addDestinationOption(pCustomDestinationList, IConstant$Cloud.Local, pRequest, pAllowBiaas, lDestList);

			// aliyun
			if (!pPolicyAccountSetting || lSettings.isAliyun())
				addDestinationOption(pCustomDestinationList, IConstant$Cloud.Aliyun, pRequest, pAllowBiaas, lDestList);

			// ctyun
			if (!pPolicyAccountSetting || lSettings.isCTYun())
				addDestinationOption(pCustomDestinationList, IConstant$Cloud.CTYun, pRequest, pAllowBiaas, lDestList);

			// amazonCloudDrive
			if (!pPolicyAccountSetting || lSettings.isAmazonCloudDrive())
				addDestinationOption(pCustomDestinationList, IConstant$Cloud.CloudDrive, pRequest, pAllowBiaas, lDestList);

			// amazonS3
			if (!pPolicyAccountSetting || lSettings.isS3())
				addDestinationOption(pCustomDestinationList, IConstant$Cloud.S3, pRequest, pAllowBiaas, lDestList);

			// aws compatible
			if (!pPolicyAccountSetting || lSettings.isAWSCompatible())
				addDestinationOption(pCustomDestinationList, IConstant$Cloud.AWSCompatible, pRequest, pAllowBiaas, lDestList);

			// wasabi
			if (!pPolicyAccountSetting || lSettings.isWasabi())
				addDestinationOption(pCustomDestinationList, IConstant$Cloud.Wasabi, pRequest, pAllowBiaas, lDestList);

			// backblaze
			if (!pPolicyAccountSetting || lSettings.isBackblaze())
				addDestinationOption(pCustomDestinationList, IConstant$Cloud.Backblaze, pRequest, pAllowBiaas, lDestList);

			// googlecloud
			if (!pPolicyAccountSetting || lSettings.isGCS())
				addDestinationOption(pCustomDestinationList, IConstant$Cloud.GCS, pRequest, pAllowBiaas, lDestList);

			// googledrive
			if (!pPolicyAccountSetting || lSettings.isGDrive())
				addDestinationOption(pCustomDestinationList, IConstant$Cloud.GDrive, pRequest, pAllowBiaas, lDestList);

			// azure
			if (!pPolicyAccountSetting || lSettings.isAzure())
				addDestinationOption(pCustomDestinationList, IConstant$Cloud.Azure, pRequest, pAllowBiaas, lDestList);

			// onedrive
			if (!pPolicyAccountSetting || lSettings.isOneDrive())
				addDestinationOption(pCustomDestinationList, IConstant$Cloud.OneDrive, pRequest, pAllowBiaas, lDestList);

			// onedrive for business
			if (!pPolicyAccountSetting || lSettings.isOneDrive4Biz())
				addDestinationOption(pCustomDestinationList, IConstant$Cloud.OneDrive4Biz, pRequest, pAllowBiaas, lDestList);

			// rackspace
			if (!pPolicyAccountSetting || lSettings.isRackspace())
				addDestinationOption(pCustomDestinationList, IConstant$Cloud.Rackspace, pRequest, pAllowBiaas, lDestList);

			// openstack
			if (!pPolicyAccountSetting || lSettings.isOpenStack())
				addDestinationOption(pCustomDestinationList, IConstant$Cloud.OpenStack, pRequest, pAllowBiaas, lDestList);

			// dropbox
			if (!pPolicyAccountSetting || lSettings.isDropbox())
				addDestinationOption(pCustomDestinationList, IConstant$Cloud.Dropbox, pRequest, pAllowBiaas, lDestList);

			// ftp
			if (!pPolicyAccountSetting || lSettings.isFTP())
				addDestinationOption(pCustomDestinationList, IConstant$Cloud.FTP, pRequest, pAllowBiaas, lDestList);

			// sftp
			if (!pPolicyAccountSetting || lSettings.isSFTP())
				addDestinationOption(pCustomDestinationList, IConstant$Cloud.SFTP, pRequest, pAllowBiaas, lDestList);

			// The pooled option depends only on pAllowPooledDest and does not consult the admin
			// toggles.
			if (pAllowPooledDest)
				addDestinationOption(pCustomDestinationList, IConstant$Cloud.Pooled, pRequest, pAllowBiaas, lDestList);

			// OBS and RPS are offered only when the list is not for a pooled destination. RPS also
			// needs pAllowRps and an admin that is not a reseller system user, and it ignores the
			// toggles.
			if (!pIsPooledDest)
			{
				if (!Util.isBIAAS(pRequest))
				{
					if (!pPolicyAccountSetting || lSettings.isCBS())
						addDestinationOption(pCustomDestinationList, IConstant$Cloud.OBS, pRequest, pAllowBiaas, lDestList);
				}

				if (pAllowRps && !lCurrentAdmin.isResellerSysUser())
					addDestinationOption(pCustomDestinationList, IConstant$Cloud.RPS, pRequest, pAllowBiaas, lDestList);
			}
		}

		return lDestList;
	}

	public static String getDestinationResKey(AbstractDestination pDest)
	{
		// A null destination gives "".
		if (pDest == null)
			return "";

		// The first matching instanceof wins. This chain tests AmazonS3Destination before the
		// Aliyun, AWS-compatible, Wasabi and Backblaze types, the reverse of the order in
		// getEditDestinationBean. Types not listed here, such as RpsDestination,
		// GwsDocCopyDestination or GoogleWorkspaceSource, get "".
		if (pDest instanceof LocalDestination)
		{
			return "jsp.obs.access.user.backupSets.destination.Local";
		}
		else if (pDest instanceof AmazonS3Destination)
		{
			return "jsp.obs.access.user.backupSets.destination.S3";
		}
		else if (pDest instanceof AliyunDestination)
		{
			return "jsp.obs.access.user.backupSets.destination.Aliyun";
		}
		else if (pDest instanceof AWSCompatibleDestination)
		{
			return "jsp.obs.access.user.backupSets.destination.S3Compatible";
		}
		else if (pDest instanceof WasabiDestination)
		{
			return "jsp.obs.access.user.backupSets.destination.Wasabi";
		}
		else if (pDest instanceof BackblazeDestination)
		{
			return "jsp.obs.access.user.backupSets.destination.Backblaze";
		}
		else if (pDest instanceof GoogleCloudStorageDestination)
		{
			return "jsp.obs.access.user.backupSets.destination.GoogleCloud";
		}
		else if (pDest instanceof GoogleDriveDestination)
		{
			return "jsp.obs.access.user.backupSets.destination.GoogleDrive";
		}
		else if (pDest instanceof AmazonCloudDriveDestination)
		{
			return "jsp.obs.access.user.backupSets.destination.AmazonCloudDrive";
		}
		else if (pDest instanceof PooledDestination)
		{
			return "jsp.obs.access.user.backupSets.destination.type.Pool";
		}
		else if (pDest instanceof WindowsAzureDestination)
		{
			return "jsp.obs.access.user.backupSets.destination.Azure";
		}
		else if (pDest instanceof OneDriveDestination)
		{
			return "jsp.obs.access.user.backupSets.destination.OneDrive";
		}
		else if (pDest instanceof OneDrive4BizDestination)
		{
			return "jsp.obs.access.user.backupSets.destination.OneDriveForBusiness";
		}
		else if (pDest instanceof RackspaceDestination)
		{
			return "jsp.obs.access.user.backupSets.destination.Rackspace";
		}
		else if (pDest instanceof OpenStackDestination)
		{
			return "jsp.obs.access.user.backupSets.destination.Openstack";
		}
		else if (pDest instanceof DropboxDestination)
		{
			return "jsp.obs.access.user.backupSets.destination.Dropbox";
		}
		else if (pDest instanceof CTYunDestination)
		{
			return "jsp.obs.access.user.backupSets.destination.ECloud";
		}
		else if (pDest instanceof FtpDestination)
		{
			return "jsp.obs.access.user.backupSets.destination.FTP";
		}
		else if (pDest instanceof SftpDestination)
		{
			return "jsp.obs.access.user.backupSets.destination.SFTP";
		}
		else if (pDest instanceof ObsDestination)
		{
			return "jsp.obs.access.user.backupSets.destination.CBS";
		}
		else if (pDest instanceof AmazonCloudDriveDestination)
		{
			return "jsp.obs.access.user.backupSets.destination.AmazonCloudDrive";
		}
		else if (pDest instanceof com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination)
		{
			return "GLOBAL.Software.Office365Mail";
		}

		return "";
	}

	public static String getDestinationResKey(IConstant$Cloud pCloud)
	{
		// A null cloud type gives "".
		if (pCloud == null)
			return "";

		if (IConstant$Cloud.Local == pCloud)
		{
			return "jsp.obs.access.user.backupSets.destination.Local";
		}
		else if (IConstant$Cloud.S3 == pCloud)
		{
			return "jsp.obs.access.user.backupSets.destination.S3";
		}
		else if (IConstant$Cloud.Aliyun == pCloud)
		{
			return "jsp.obs.access.user.backupSets.destination.Aliyun";
		}
		else if (IConstant$Cloud.AWSCompatible == pCloud)
		{
			return "jsp.obs.access.user.backupSets.destination.S3Compatible";
		}
		else if (IConstant$Cloud.Wasabi == pCloud)
		{
			return "jsp.obs.access.user.backupSets.destination.Wasabi";
		}
		else if (IConstant$Cloud.Backblaze == pCloud)
		{
			return "jsp.obs.access.user.backupSets.destination.Backblaze";
		}
		else if (IConstant$Cloud.GCS == pCloud)
		{
			return "jsp.obs.access.user.backupSets.destination.GoogleCloud";
		}
		else if (IConstant$Cloud.GDrive == pCloud)
		{
			return "jsp.obs.access.user.backupSets.destination.GoogleDrive";
		}
		else if (IConstant$Cloud.CloudDrive == pCloud)
		{
			return "jsp.obs.access.user.backupSets.destination.AmazonCloudDrive";
		}
		else if (IConstant$Cloud.Pooled == pCloud)
		{
			return "jsp.obs.access.user.backupSets.destination.type.Pool";
		}
		else if (IConstant$Cloud.Azure == pCloud)
		{
			return "jsp.obs.access.user.backupSets.destination.Azure";
		}
		else if (IConstant$Cloud.OneDrive == pCloud)
		{
			return "jsp.obs.access.user.backupSets.destination.OneDrive";
		}
		else if (IConstant$Cloud.OneDrive4Biz == pCloud)
		{
			return "jsp.obs.access.user.backupSets.destination.OneDriveForBusiness";
		}
		else if (IConstant$Cloud.Rackspace == pCloud)
		{
			return "jsp.obs.access.user.backupSets.destination.Rackspace";
		}
		else if (IConstant$Cloud.OpenStack == pCloud)
		{
			return "jsp.obs.access.user.backupSets.destination.Openstack";
		}
		else if (IConstant$Cloud.Dropbox == pCloud)
		{
			return "jsp.obs.access.user.backupSets.destination.Dropbox";
		}
		else if (IConstant$Cloud.CTYun == pCloud)
		{
			return "jsp.obs.access.user.backupSets.destination.ECloud";
		}
		else if (IConstant$Cloud.FTP == pCloud)
		{
			return "jsp.obs.access.user.backupSets.destination.FTP";
		}
		else if (IConstant$Cloud.SFTP == pCloud)
		{
			return "jsp.obs.access.user.backupSets.destination.SFTP";
		}
		else if (IConstant$Cloud.OBS == pCloud)
		{
			return "jsp.obs.access.user.backupSets.destination.CBS";
		}
		else if (IConstant$Cloud.RPS == pCloud)
		{
			return "jsp.obs.access.user.backupSets.destination.RPS";
		}
		else if (IConstant$Cloud.Exchange == pCloud)
		{
			return "GLOBAL.Software.Office365Mail";
		}

		// A Cloud value not listed above falls back to its enum constant name, whereas the
		// destination overload returns "" for unlisted types.
		return pCloud.name();
	}
}
