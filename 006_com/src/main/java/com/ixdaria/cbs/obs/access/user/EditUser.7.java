package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.ars.RpsDestination;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.mobile.DestinationInfoBean;
import com.ixdaria.obx.cxp.obs.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.obs.AliyunDestination;
import com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.obs.AmazonS3Destination;
import com.ixdaria.obx.cxp.obs.CTYunDestination;
import com.ixdaria.obx.cxp.obs.DropboxDestination;
import com.ixdaria.obx.cxp.obs.FtpDestination;
import com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.obs.GoogleDriveDestination;
import com.ixdaria.obx.cxp.obs.LocalDestination;
import com.ixdaria.obx.cxp.obs.ObsDestination;
import com.ixdaria.obx.cxp.obs.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.obs.OneDriveDestination;
import com.ixdaria.obx.cxp.obs.OpenStackDestination;
import com.ixdaria.obx.cxp.obs.PooledDestination;
import com.ixdaria.obx.cxp.obs.RackspaceDestination;
import com.ixdaria.obx.cxp.obs.SftpDestination;
import com.ixdaria.obx.cxp.obs.WindowsAzureDestination;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant {
	public static final ITrigger<EditUser> editUserTrigger = new EditUser$10();
	
	/**
	 * Sorts by SP_TYPE order, then marks beans read-only when the effective mobile policy lists a
	 * server destination of that type.
	 */
	public static ArrayList<EditDestinationBean> getSortedMobileDestList(ArrayList<EditDestinationBean> destList, PolicyList policies) {
		ArrayList<EditDestinationBean> sortedList = new ArrayList<EditDestinationBean>(destList.size());
		
		//First reorder by SP_TYPE list order
		for (DestinationInfoBean.SP_TYPE type : DestinationInfoBean.SP_TYPE.values()) {
			for(EditDestinationBean bean : destList) {
				if (bean.getDestination().equalsIgnoreCase(type.name())) {
					sortedList.add(bean);
					// Only the first bean of each SP_TYPE is kept, so a duplicate of a type is
					// dropped, and a bean whose destination matches no SP_TYPE name
					// (case-insensitive) is left out of the result.
					break;
				}
			}
		}
		
		//Take the readonly value from mobile backup destination policy
		if (policies != null) {
			// Only a policy that is enabled under the ENABLE criterion is returned as effective.
			Key policyKey = policies.getEffective("com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
			if (policyKey != null && policyKey instanceof MobileBackupDestinationSettings) {
				MobileBackupDestinationSettings policy = (MobileBackupDestinationSettings) policyKey;
				// Read-only marking only applies when an enabled MobileBackupDestinationSettings
				// policy is in effect; with null policies the sorted list is returned unchanged.
				for (SystemDestination sysDest: policy.getSystemDestinationList()) {
					EditDestinationBean destination = null;
					Object[] destObjs = CbsServer.getInstance().getDestinations();
					for(Object obj : destObjs) {
						// Each server destination is cast to EditDestinationBean; an element of
						// any other type throws ClassCastException.
						destination = (EditDestinationBean) obj;
						if (destination.getDestId().equals(sysDest.getDestinationID())) {
							//set read only to true
							for (EditDestinationBean destBean : sortedList) {
								// Only the first sorted bean whose destination equals the matched
								// server destination's type is marked read-only; the inner break
								// stops at that bean.
								if (destBean.getDestination().equals(destination.getDestination())) {
									// clone is called before setReadOnly, so the read-only flag is
									// the last value written for this bean.
									destination.clone(destBean);
									destBean.setReadOnly(true);
									break;
								}
							}
							break;
						}
					}
				}
			}
		}
		return sortedList;
	}
	
	/**
	 * Output follows the order of sysDestList, and an id with no matching policy entry is omitted.
	 * Duplicate ids in either list give duplicate entries.
	 */
	public static ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> getSystemDestinationList(ArrayList<String> sysDestList,
			ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> policyDestList) {
		ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> list = new ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean>();
		for (String id : sysDestList) {
			for (EditBSetSettingsBean.DestOptBean.SystemDestinationBean destId : policyDestList) {
				if (destId.getDestinationId().equals(id)) {
					list.add(new EditBSetSettingsBean.DestOptBean.SystemDestinationBean(destId.isEnable(), destId.getDestinationId(), destId.getQuota(), destId.isInstantRestoreEnabled()));
				} else if (User.isPreemptedDestination(id) && destId.getDestinationId().equals(User.getPreemptedDestinationOriginalID(id))) {
					list.add(new EditBSetSettingsBean.DestOptBean.SystemDestinationBean(destId.isEnable(), User.getPreemptedDestinationID(destId.getDestinationId()), destId.getQuota(), destId.isInstantRestoreEnabled()));
				}
			}
		}
		return list;
	}

	/**
	 * Builds edit beans for a backup set's own destinations, with parent bean "EditBackupSetBean",
	 * not nested, with the type shown.
	 */
	public static ArrayList<EditDestinationBean> getEditDestinationBeanList(boolean readOnly, ArrayList<AbstractDestination> destList, HttpServletRequest request,
			ArrayList<EditCustomDestinationBean> customDestinations, boolean instantRestoreEnabled, boolean mergeIndexV6ButtonEnabled) {
		ArrayList<EditDestinationBean> list = new ArrayList<EditDestinationBean>();
		// A null destination list or request gives an empty list, not null.
		if (destList == null || request == null) {
			return list;
		}
		EditDestinationBean bean = null;
		for(AbstractDestination destination : destList) {
			// System and preempted destinations are skipped. Pooled destinations get type "pool";
			// all others get "single".
			if (!(destination instanceof com.ixdaria.obx.cxp.obs.SystemDestination) && !User.isPreemptedDestination(destination))  {
				bean = getEditDestinationBean(readOnly, destination, (destination instanceof PooledDestination) ? "pool" : "single", false, true, "EditBackupSetBean", request, customDestinations, instantRestoreEnabled,
						mergeIndexV6ButtonEnabled);
				list.add(bean);
			}
		}
		return list;
	}

	/**
	 * Fills the common fields first, then the type-specific fields through the matching edit
	 * helper.
	 */
	public static EditDestinationBean getEditDestinationBean(boolean readOnly, AbstractDestination destination, String type, boolean nested, boolean showType, String parentBeanName, HttpServletRequest request,
			ArrayList<EditCustomDestinationBean> customDestinations, boolean instantRestoreEnabled, boolean mergeIndexV6ButtonEnabled) {
		// Returns null instead of a bean when destination or type is null.
		if (destination == null || type == null) {
			return null;
		}
		EditDestinationBean bean = new EditDestinationBean();
		bean.setParentBeanName(parentBeanName);
		bean.setInPool(nested);
		bean.setMode("edit");
		bean.setShowDiv("single");
		bean.setShowType(showType);
		
		bean.setDestId(destination.getID());
		bean.setName(destination.getName());
		// The option list is built without RPS or Pooled and with null customDestinations, so
		// every other cloud is offered. A nested (pool member) bean passes boc=true, which also
		// drops OBS.
		bean.setDestinationList(getDestinationList(request, false, nested, false, true, null));
		
		// The bucket name on the outer bean is the destination's top directory for every type.
		bean.setBucketName(destination.getTopDir());
		bean.setBsetSupportInstantRestore(instantRestoreEnabled);
		bean.setV6Index2Migrate(destination.isV6Index2Migrate());
		bean.setDataMigrationMappingMergedToIndex(destination.isDataMigrationMappingMergedToIndex());
		bean.setShowConvertPoolButton(mergeIndexV6ButtonEnabled);
			
		// The first matching instanceof branch wins, so a listed type that extends another listed
		// type must be tested before it. An unmatched type leaves the type-specific fields unset.
		if (destination instanceof LocalDestination) {
			editLocal(destination, type, bean);
		} else if (destination instanceof AliyunDestination) {
			editAliyun(destination, type, bean, request);
		} else if (destination instanceof AWSCompatibleDestination) {
			editAWSCompatible(destination, type, bean);
		} else if (destination instanceof AmazonS3Destination) {
			editS3(destination, type, request, bean);
		} else if (destination instanceof GoogleCloudStorageDestination) {
			editGCS(destination, type, request, bean);
		} else if (destination instanceof GoogleDriveDestination) {
			editGoogleDrive(destination, type, bean);
		} else if (destination instanceof AmazonCloudDriveDestination) {
			editAmazonCloudDrive(destination, type, bean);
		} else if (destination instanceof WindowsAzureDestination) {
			editAzure(destination, type, bean);
		} else if (destination instanceof OneDrive4BizDestination) {
			editOneDrive4Biz(destination, type, bean);
		} else if (destination instanceof OneDriveDestination) {
			editOneDrive(destination, type, bean);
		} else if (destination instanceof RackspaceDestination) {
			editRackspace(destination, type, request, bean);
		} else if (destination instanceof OpenStackDestination) {
			editOpenstack(destination, type, bean);
		} else if (destination instanceof DropboxDestination) {
			editDropbox(destination, type, bean);
		} else if (destination instanceof CTYunDestination) {
			editCTYun(destination, type, bean);
		} else if (destination instanceof FtpDestination) {
			editFTP(destination, type, bean);
		} else if (destination instanceof SftpDestination) {
			editSFTP(destination, type, bean);
		} else if (destination instanceof PooledDestination) {
			editPooledDestination(readOnly, destination, null, request, bean);
		} else if (destination instanceof ObsDestination) {
			editOBS(destination, type, bean);
		} else if (destination instanceof RpsDestination) {
			editRPS(destination, type, bean);
		}
		// Set last, so the bean is read-only when either the caller asks for it or the destination
		// itself is read-only.
		bean.setReadOnly(readOnly || destination.isReadOnly());
		return bean;
	}
		
	public static ArrayList<SelectOption> getModeList(HttpServletRequest request){
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		// Labels come from the request's message bundle. The submitted values are "concurrent" and
		// "sequential".
		list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.mode.Concurrent"), "concurrent"));
		list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.mode.Sequential"), "sequential"));
		return list;
	}
		
	public static ArrayList<SelectOption> getConcurrencyList(HttpServletRequest request){
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		// "Unlimited" is submitted as Integer.MAX_VALUE, followed by 2 to 10. A concurrency of 1
		// is not offered.
		list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.concurrency.Unlimited"), Integer.toString(Integer.MAX_VALUE)));
		for (int i = 2; i < 11; i++) {
			list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		return list;
	}
		
	/**
	 * Delegates with isV4ToBocMigration=false.
	 */
	public static ArrayList<SelectOption> getDestinationList(HttpServletRequest request, boolean showRps, boolean boc, boolean showPooled, boolean showsABackupSet, ArrayList<EditCustomDestinationBean> customDestinations) {
		return getDestinationList(request, showRps, boc, showPooled, showsABackupSet, customDestinations, false);
	}
	
	public static ArrayList<SelectOption> getDestinationList(HttpServletRequest request, boolean showRps, boolean boc, boolean showPooled, boolean showsABackupSet, ArrayList<EditCustomDestinationBean> customDestinations, boolean isV4ToBocMigration) {
		ArrayList<SelectOption> destList = new ArrayList<SelectOption>();
		if(request == null) {
			return destList;
		}
		// The call order sets the dropdown order. The V4-to-BOC migration offers only Dropbox,
		// Google Drive, OneDrive and OBS.
		if(isV4ToBocMigration) {
			addDestinationOption(customDestinations, IConstant$Cloud.Dropbox, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.GDrive, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.OneDrive, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.OBS, request, showsABackupSet, destList);
		} else {
			addDestinationOption(customDestinations, IConstant$Cloud.Local, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.Aliyun, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.CTYun, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.CloudDrive, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.S3, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.AWSCompatible, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.GCS, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.GDrive, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.Azure, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.OneDrive, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.OneDrive4Biz, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.Rackspace, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.OpenStack, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.Dropbox, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.FTP, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.SFTP, request, showsABackupSet, destList);
			if (showPooled) {addDestinationOption(customDestinations, IConstant$Cloud.Pooled, request, showsABackupSet, destList);}
			// OBS and RPS are never offered when boc is true.
			if(!boc) {
				addDestinationOption(customDestinations, IConstant$Cloud.OBS, request, showsABackupSet, destList);
				// The session attribute is only read when showRps is true, because of
				// short-circuit evaluation. A missing "system" attribute then throws
				// NullPointerException.
				if (showRps && !( (Admin) ( request.getSession().getAttribute("system") ) ).isReseller()) {    //don't display RPS for reseller
					addDestinationOption(customDestinations, IConstant$Cloud.RPS, request, showsABackupSet, destList);
				}
			}
		}
		return destList;
	}

	/**
	 * Null gives "". A cloud with no branch returns its enum name, which is then used as the
	 * message key.
	 */
	public static String getDestinationResKey(IConstant$Cloud cloud) {
		if (cloud == null) {
			return "";
		}
		
		if (IConstant$Cloud.Local == cloud) {
			return "jsp.obs.access.user.backupSets.destination.Local";
		} else if (IConstant$Cloud.S3 == cloud) {
			return "jsp.obs.access.user.backupSets.destination.S3";
		} else if (IConstant$Cloud.Aliyun == cloud) {
			return "jsp.obs.access.user.backupSets.destination.Aliyun";
		} else if (IConstant$Cloud.AWSCompatible == cloud) {
			return "jsp.obs.access.user.backupSets.destination.S3Compatible";
		} else if (IConstant$Cloud.GCS == cloud) {
			return "jsp.obs.access.user.backupSets.destination.GoogleCloud";
		} else if (IConstant$Cloud.GDrive == cloud) {
			return "jsp.obs.access.user.backupSets.destination.GoogleDrive";
		} else if (IConstant$Cloud.CloudDrive == cloud) {
			return "jsp.obs.access.user.backupSets.destination.AmazonCloudDrive";
		} else if (IConstant$Cloud.Pooled == cloud) {
			return "jsp.obs.access.user.backupSets.destination.type.Pool";
		} else if (IConstant$Cloud.Azure == cloud) {
			return "jsp.obs.access.user.backupSets.destination.Azure";
		} else if (IConstant$Cloud.OneDrive == cloud) {
			return "jsp.obs.access.user.backupSets.destination.OneDrive";
		} else if (IConstant$Cloud.OneDrive4Biz == cloud) {
			return "jsp.obs.access.user.backupSets.destination.OneDriveForBusiness";
		} else if (IConstant$Cloud.Azure == cloud) {
			return "jsp.obs.access.user.backupSets.destination.Azure";
		} else if (IConstant$Cloud.Rackspace == cloud) {
			return "jsp.obs.access.user.backupSets.destination.Rackspace";
		} else if (IConstant$Cloud.OpenStack == cloud) {
			return "jsp.obs.access.user.backupSets.destination.Openstack";
		} else if (IConstant$Cloud.Dropbox == cloud) {
			return "jsp.obs.access.user.backupSets.destination.Dropbox";
		} else if (IConstant$Cloud.CTYun == cloud) {
			return "jsp.obs.access.user.backupSets.destination.ECloud";
		} else if (IConstant$Cloud.FTP == cloud) {
			return "jsp.obs.access.user.backupSets.destination.FTP";
		} else if (IConstant$Cloud.SFTP == cloud) {
			return "jsp.obs.access.user.backupSets.destination.SFTP";
		} else if (IConstant$Cloud.OBS == cloud) {
			return "jsp.obs.access.user.backupSets.destination.CBS";
		} else if (IConstant$Cloud.RPS == cloud) {
			return "jsp.obs.access.user.backupSets.destination.RPS";
		} else if (IConstant$Cloud.CloudDrive == cloud) {
			return "jsp.obs.access.user.backupSets.destination.AmazonCloudDrive";
		} else {
			return cloud.name();
		}
	}
	
	/**
	 * Matches exact, case-sensitive enum names. An unknown string is returned unchanged as the
	 * key, and null gives "".
	 */
	public static String getDestinationResKey(String type) {
		if (type == null) {
			return "";
		}
		
		// Unlike the enum overload, there is no CloudDrive fallback after RPS; CloudDrive is only
		// matched here.
		if (IConstant$Cloud.Local.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.Local";
		} else if (IConstant$Cloud.S3.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.S3";
		} else if (IConstant$Cloud.Aliyun.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.Aliyun";
		} else if (IConstant$Cloud.AWSCompatible.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.S3Compatible";
		} else if (IConstant$Cloud.GCS.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.GoogleCloud";
		} else if (IConstant$Cloud.GDrive.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.GoogleDrive";
		} else if (IConstant$Cloud.CloudDrive.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.AmazonCloudDrive";
		} else if (IConstant$Cloud.Pooled.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.type.Pool";
		} else if (IConstant$Cloud.Azure.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.Azure";
		} else if (IConstant$Cloud.OneDrive.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.OneDrive";
		} else if (IConstant$Cloud.OneDrive4Biz.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.OneDriveForBusiness";
		} else if (IConstant$Cloud.Azure.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.Azure";
		} else if (IConstant$Cloud.Rackspace.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.Rackspace";
		} else if (IConstant$Cloud.OpenStack.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.Openstack";
		} else if (IConstant$Cloud.Dropbox.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.Dropbox";
		} else if (IConstant$Cloud.CTYun.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.ECloud";
		} else if (IConstant$Cloud.FTP.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.FTP";
		} else if (IConstant$Cloud.SFTP.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.SFTP";
		} else if (IConstant$Cloud.OBS.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.CBS";
		} else if (IConstant$Cloud.RPS.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.RPS";
		} else {
			return type;
		}
	}
	
	/**
	 * Adds one option for cloud, labelled from its resource key and valued with the enum name.
	 */
	private static void addDestinationOption(ArrayList<EditCustomDestinationBean> customDestinations, IConstant$Cloud cloud, HttpServletRequest request, boolean showsABackupSet, ArrayList<SelectOption> destList) {
		String resKey = getDestinationResKey(cloud);
		
		// With no customDestinations, the cloud is always offered.
		if (customDestinations == null) {
			destList.add(new SelectOption(MessageBundle.getRequestMessage(request, resKey), cloud.name()));
			return;
		}
		
		if (cloud == null || request == null || destList == null) {
			return;
		}
		
		// When not showing a backup set, clouds that already have a custom destination are left
		// out. When showing one, only clouds that have one are added. With an empty
		// customDestinations list, the first case adds every cloud and the second adds none.
		if (!showsABackupSet) {
				boolean hasCloud = false;
				for (EditCustomDestinationBean customDestination : customDestinations) {
					if (customDestination.getDestination().equals(cloud.name())) {
						hasCloud = true; break;
					}
				}
				if (!hasCloud) destList.add(new SelectOption(MessageBundle.getRequestMessage(request, resKey), cloud.name()));
				return;
		}
		
		for (EditCustomDestinationBean customDestination : customDestinations) {
			if (customDestination.getDestination().equals(cloud.name())) {
				destList.add(new SelectOption(MessageBundle.getRequestMessage(request, resKey), cloud.name()));
				return;
			}
		}
	}
		
	private static void editLocal(AbstractDestination destination, String type, EditDestinationBean bean) {
		if (destination == null || !(destination instanceof LocalDestination) || type == null || bean == null) {
			return;
		}
		
		bean.setType(type);
		bean.setDestination(IConstant$Cloud.Local.name());
		// An existing LocalBean is reused and overwritten; one is created only when missing.
		EditDestinationBean.LocalBean localBean = bean.getLocal();
			
		LocalDestination d = (LocalDestination) destination;
		if (localBean == null) {
			localBean = new EditDestinationBean.LocalBean();
			bean.setLocal(localBean);
		}
		localBean.setTopDir(d.getTopDir());
		// Instant restore on the bean mirrors the destination's run-direct flag.
		localBean.setInstantRestoreEnabled(d.isRunDirectEnabled());
	}
		
	private static void editAWSCompatible(AbstractDestination destination, String type, EditDestinationBean bean) {
		if (destination == null || !(destination instanceof AWSCompatibleDestination) || type == null || bean == null) {
			return;
		}
		
		AWSCompatibleDestination d = (AWSCompatibleDestination) destination;
		bean.setType(type);
		bean.setDestination(IConstant$Cloud.AWSCompatible.name());
		// An existing AWSCompatibleBean is reused, so every field set below replaces what was
		// there.
		EditDestinationBean.AWSCompatibleBean awsCompatibleBean = bean.getAwsCompatible();
			
		if (awsCompatibleBean == null) {
			awsCompatibleBean = new EditDestinationBean.AWSCompatibleBean();
			bean.setAwsCompatible(awsCompatibleBean);
			
		}
		awsCompatibleBean.setHost(d.getHostName());
		// The port is stored as a string, e.g. 443 becomes "443".
		awsCompatibleBean.setPort(Integer.toString(d.getPort()));
		awsCompatibleBean.setAccessKey(d.getAccessKey());
		awsCompatibleBean.setSecretKey(d.getSecret());
		awsCompatibleBean.setSsl(d.isUsingSSL());
		awsCompatibleBean.setProxy(d.isUsingProxy());
		// The bucket name is the destination's top directory.
		awsCompatibleBean.setBucketName(d.getTopDir());
	}
}
