/*
 * Holds the form state for adding or editing one backup destination: a single-or-pool type, a
 * destination name taken from IConstant$Cloud, and one settings bean per storage kind, of which
 * the destination name selects the active one. setCurrentDestinationBean and
 * getCurrentDestinationBean keep that name and the matching field in step, and most type-specific
 * logic goes through them. reset clears per-request flags before the form is repopulated, and the
 * two clone methods copy state into a fresh or supplied bean. getInfo renders a localized one-line
 * summary, and isCloudImmutable asks the storage itself, then writes the answer to this bean and
 * to the copy held by CbsConfig.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.Copyable;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractDestination.DataMigrationStatus;
import com.ixdaria.obx.cxp.cloud.DestinationInfo;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.servlet.http.HttpServletRequest;

import java.io.File;
import java.lang.reflect.Method;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.struts.action.ActionMapping;

/**
 * Form bean for one destination. It satisfies DestinationInfo through the getID, getName and
 * getType overrides and Copyable through the two clone methods. The constant interfaces it
 * implements bring their constants into scope unqualified.
 */
public class EditDestinationBean extends EditTabsBean implements Constant, com.ixdaria.afc.cloud.office365.sharepoint.Constant, Copyable<EditDestinationBean>, IConstant, DestinationInfo
{
	public static final String NAME = "EditDestinationBean";

	/**
	 * Built once when the class loads and returned by getSetterMethods, so every instance shares
	 * this one array rather than collecting setter methods per bean.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditDestinationBean.class);

	/**
	 * Passed to the superclass constructor together with TAB_LABELS; the empty tab array means the
	 * page is built without tabs.
	 */
	private final static boolean USE_FORM = true;
	private static final TabInfo[] TAB_LABELS = {};

	/**
	 * LEFT_BUTTONS is null and MID_BUTTONS is empty; both go to the superclass constructor, so
	 * only the right-hand group carries buttons.
	 */
	public static final ButtonInfo[] LEFT_BUTTONS = null;
	private static final ButtonInfo[] MID_BUTTONS = {};
	/**
	 * OK, Cancel and Help, bound to EditDestination's saveTrigger, cancelTrigger and noopTrigger.
	 * The long constructor always installs this array, so any other button set has to be swapped
	 * in by the caller.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT = {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditDestination.saveTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditDestination.cancelTrigger),
																		   new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditDestination.noopTrigger)};
	/**
	 * Same three buttons as the edit set, but the first is labelled Add. It still fires
	 * saveTrigger, so adding and editing differ only in the label shown.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD = {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditDestination.saveTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditDestination.cancelTrigger),
														  new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditDestination.noopTrigger)};

	/**
	 * The edit and add sets without the Help button; the OK or Add button and the Cancel button
	 * keep the same triggers.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditDestination.saveTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditDestination.cancelTrigger)};
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP = {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditDestination.saveTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditDestination.cancelTrigger)};

	/**
	 * SINGLE and POOL match the literals stored in type: the delegating constructor passes
	 * "single", and setCurrentDestinationBean writes "pool" when a pooled bean is installed.
	 */
	public static final String SINGLE = "single";
	public static final String POOL = "pool";
	public static final String CONVERT = "convert";
	public static final String TRUST = "trust";
	public static final String CREATE_POOL = "createPool";

	/**
	 * The two drive-mode values that isSubscriptionDrive treats as a subscription drive; any other
	 * value, including null, is not one.
	 */
	public static final String IXDARIA_GO = "cbkGo";
	public static final String AMBAAS = "onIxdaria";

	/**
	 * Generated by Key.generateID in the short constructors; predefined destinations get a leading
	 * "-", so an ID of X becomes "-X".
	 */
	private String id;
	private String name;
	/**
	 * type holds "single" or "pool"; destination holds the name of an IConstant$Cloud constant and
	 * decides which settings bean getCurrentDestinationBean returns.
	 */
	private String type, destination;
	private boolean inPool;
	private boolean isCloudSource;
	private boolean isReloadPage;
	/**
	 * One settings bean per storage kind. All of them stay on the object whichever kind is active,
	 * so changing the destination name only switches which bean is read, and values held in the
	 * other beans remain.
	 */
	private EditDestinationBean$LocalBean localBean;
	private EditDestinationBean$S3Bean s3Bean;
	private EditDestinationBean$AWSCompatibleBean awsCompatibleBean;
	private EditDestinationBean$WasabiBean wasabiBean;
	private EditDestinationBean$BackblazeBean backblazeBean;
	private EditDestinationBean$AliyunBean aliyunBean;
	private EditDestinationBean$GCSBean gcsBean;
	private EditDestinationBean$GDBean gdBean;
	private EditDestinationBean$AmazonCloudDriveBean cloudDriveBean;
	private EditDestinationBean$AzureBean azureBean;
	private EditDestinationBean$OneDriveBean oneDriveBean;
	private EditDestinationBean$OneDrive4BizBean oneDrive4BizBean;
	private EditDestinationBean$RackspaceBean rackspaceBean;
	private EditDestinationBean$OpenstackBean openstackBean;
	private EditDestinationBean$DropboxBean dropboxBean;
	private EditDestinationBean$CTYunBean ctYunBean;
	private EditDestinationBean$FTPBean ftpBean;
	private EditDestinationBean$SFTPBean sftpBean;
	private EditDestinationBean$OBSBean obsBean;
	private EditDestinationBean$RPSBean rpsBean;
	private EditDestinationBean$Office365Bean office365Bean;
	private EditDestinationBean$GWSBean gwsBean;
	/**
	 * Active only when destination is the Pooled constant name; setCurrentDestinationBean also
	 * switches type to "pool" when this bean is installed.
	 */
	private EditDestinationBean$PooledDestinationBean pooledDestinationBean;
	private List<SelectOption> destinationList;
	private String mode;
	private String showDiv;
	private boolean showType;
	private boolean reload;
	/**
	 * Passed together with hostKey and isCloudSource to EditDestination.getDestination when
	 * isCloudImmutable builds a live destination.
	 */
	private List<X509Certificate> trustedCertificateList;
	private String hostKey;
	/**
	 * Reset to false by the long constructor and copied by clone; nothing else in this class
	 * changes it.
	 */
	private boolean convertedToPool = false;
	/**
	 * Compared by isSysDest against two fixed names to decide whether the destination belongs to
	 * the system configuration.
	 */
	private String parentBeanName;
	private String referer;
	private List<String> defaultNameList;
	private String defaultPooledName;
	private String bucketName;
	/**
	 * No setter exists for this field; only the long constructor assigns it, and clone does not
	 * copy it.
	 */
	private String destKey;
	private boolean readOnly;
	private boolean bIsUserDest;
	private boolean bsetSupportInstantRestore;
	private boolean bV6Index2Migrate; // If the backup set has a V6 index to be migrated
	private String sOwner;
	private boolean showConvertPoolButton;
	/**
	 * totalSpace, freeSpace and the two sent times all start at -1 when built through the short
	 * constructors.
	 */
	private long totalSpace;
	private long freeSpace;
	private long lLastReminderSentTime;
	private long lLastAlertSentTime;
	private boolean isDataMigrationMappingMergedToIndex;
	/**
	 * Holds the string form of a DataMigrationStatus; the short constructors use
	 * VERIFIED.getValue().
	 */
	private String dataMigrationStatus;
	private boolean isVerified;

	/**
	 * clone combines this list with the target's list through ListUtil.mergeClones instead of
	 * assigning it directly.
	 */
	private List<EditDestinationBean$DelBSetBean> delBSetBeanList;
	private boolean isCloudExpt;
	private boolean isRefreshPw;
	private boolean isChangeDest;

	/**
	 * Starts as null; isSubscriptionDrive returns false while it is unset.
	 */
	private String sDriveMode;
	private boolean bGwsDocCopyDestType = false;
	/**
	 * Copied by clone but not compared by equals.
	 */
	private String sEncryptionKeyInput = "";

	/**
	 * Hands the superclass the array cached in SETTER_METHODS instead of computing it on each
	 * call.
	 */
	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	/**
	 * Creates a non-predefined bean for the Local destination; clone() relies on this to build its
	 * fresh target.
	 */
	public EditDestinationBean()
	{
		this(IConstant$Cloud.Local.name(), false);

	}

	/**
	 * Same as the no-arg form, except that predefined beans get the "-" prefix on their generated
	 * ID.
	 */
	public EditDestinationBean(boolean isPredefined)
	{
		this(IConstant$Cloud.Local.name(), isPredefined);
	}

	/**
	 * Fills the long constructor with defaults: empty name, type "single", destination set to the
	 * given type name, a new instance of every settings bean, mode "edit", showDiv "single",
	 * showType and reload true, empty bucket name and destKey, instant restore support true,
	 * convert-pool button shown, all four counters -1, migration status VERIFIED, and every other
	 * flag false. Each call draws a new ID from Key.generateID.
	 */
	public EditDestinationBean(String type, boolean isPredefined)
	{
		this(	(isPredefined ? "-" : "") + Key.generateID(), "", "single", type, false, new EditDestinationBean$LocalBean(), new EditDestinationBean$S3Bean(), new EditDestinationBean$AliyunBean(), new EditDestinationBean$AWSCompatibleBean(), new EditDestinationBean$WasabiBean(), new EditDestinationBean$BackblazeBean(), new EditDestinationBean$GCSBean(), new EditDestinationBean$GDBean(), new EditDestinationBean$AzureBean(), new EditDestinationBean$OneDriveBean(), new EditDestinationBean$OneDrive4BizBean(), new EditDestinationBean$RackspaceBean(), new EditDestinationBean$OpenstackBean(), new EditDestinationBean$DropboxBean(),
				new EditDestinationBean$CTYunBean(), new EditDestinationBean$FTPBean(), new EditDestinationBean$SFTPBean(), new EditDestinationBean$OBSBean(), new EditDestinationBean$RPSBean(), new EditDestinationBean$Office365Bean(), new EditDestinationBean$GWSBean(), new EditDestinationBean$PooledDestinationBean(), new ArrayList<>(), "edit", "single", true, true, new ArrayList<>(), "", "", false, true, false, true, -1, -1, -1, -1, new EditDestinationBean$AmazonCloudDriveBean(), false, DataMigrationStatus.VERIFIED.getValue(), false,
				false, false, new ArrayList<>(), false, false, false);
	}

	/**
	 * Stores every argument as given, with no null checks or copying, so the lists passed in are
	 * held by reference. parentBeanName, defaultNameList, defaultPooledName, referer and
	 * convertedToPool are reset here whatever the caller wants; hostKey, owner, drive mode and
	 * bIsUserDest keep their field defaults.
	 */
	public EditDestinationBean(String id, String name, String type, String destination,
							   boolean inPool,
							   EditDestinationBean$LocalBean local, EditDestinationBean$S3Bean s3_bean, EditDestinationBean$AliyunBean aliyun_bean, EditDestinationBean$AWSCompatibleBean awsCompatible_bean, EditDestinationBean$WasabiBean wasabi_bean, EditDestinationBean$BackblazeBean backblaze_bean, EditDestinationBean$GCSBean gcs_bean, EditDestinationBean$GDBean gd_bean, EditDestinationBean$AzureBean azure_bean, EditDestinationBean$OneDriveBean onedrive_bean, EditDestinationBean$OneDrive4BizBean onedrive4biz, EditDestinationBean$RackspaceBean rackspace_bean, EditDestinationBean$OpenstackBean openstack_bean, EditDestinationBean$DropboxBean dropbox_bean, EditDestinationBean$CTYunBean ctyun_bean, EditDestinationBean$FTPBean ftp_bean, EditDestinationBean$SFTPBean sftp_bean, EditDestinationBean$OBSBean obs_bean, EditDestinationBean$RPSBean rps_bean, EditDestinationBean$Office365Bean office365_bean, EditDestinationBean$GWSBean gws_bean, EditDestinationBean$PooledDestinationBean pooledDestination_bean,
							   List<SelectOption> destinationList,
							   String mode, String showDiv, boolean showType, boolean reload,
							   List<X509Certificate> trustedCert,
							   String bucketName, String destKey, boolean isReadOnly, boolean bsetSupportInstantRestore, boolean isV6Index2Migrate, boolean showConvertPoolButton, long totalSpace, long freeSpace, long lastReminderSentTime, long lastAlertSentTime,
							   EditDestinationBean$AmazonCloudDriveBean cloudDrive_bean, boolean isDataMigrationMappingMergedToIndex, String dataMigrationStatus, boolean isCloudSource, boolean isReloadPage, boolean isVerified, List<EditDestinationBean$DelBSetBean> delSetBSet_list, boolean isCloudDestExpt, boolean isRefreshPw, boolean isChangeDestForRetentionBackup)
	{
		// Always starts with the edit button set; RIGHT_BUTTONS_ADD has to be applied elsewhere
		// for the add page.
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_EDIT);
		this.id = id;
		this.name = name;
		this.type = type;
		this.destination = destination;
		this.inPool = inPool;
		this.localBean = local;
		this.s3Bean = s3_bean;
		this.aliyunBean = aliyun_bean;
		this.awsCompatibleBean = awsCompatible_bean;
		this.wasabiBean = wasabi_bean;
		this.backblazeBean = backblaze_bean;
		this.gcsBean = gcs_bean;
		this.gdBean = gd_bean;
		this.azureBean = azure_bean;
		this.oneDriveBean = onedrive_bean;
		this.oneDrive4BizBean = onedrive4biz;
		this.rackspaceBean = rackspace_bean;
		this.openstackBean = openstack_bean;
		this.dropboxBean = dropbox_bean;
		this.ctYunBean = ctyun_bean;
		this.ftpBean = ftp_bean;
		this.sftpBean = sftp_bean;
		this.obsBean = obs_bean;
		this.rpsBean = rps_bean;
		this.office365Bean = office365_bean;
		this.gwsBean = gws_bean;

		this.pooledDestinationBean = pooledDestination_bean;
		this.destinationList = destinationList;
		this.mode = mode;
		this.showDiv = showDiv;
		this.showType = showType;
		this.reload = reload;
		this.trustedCertificateList = trustedCert;
		this.convertedToPool = false;
		this.parentBeanName = "";
		// A fresh list per instance, because clone feeds this list to
		// CbsWebUtil.removeCommonStrings along with the source's list.
		this.defaultNameList = new LinkedList<>();
		this.defaultPooledName = "";
		this.bucketName = bucketName;
		this.destKey = destKey;
		this.readOnly = isReadOnly;
		this.bsetSupportInstantRestore = bsetSupportInstantRestore;
		this.bV6Index2Migrate = isV6Index2Migrate;
		this.showConvertPoolButton = showConvertPoolButton;
		this.totalSpace = totalSpace;
		this.freeSpace = freeSpace;
		this.lLastReminderSentTime = lastReminderSentTime;
		this.lLastAlertSentTime = lastAlertSentTime;
		this.cloudDriveBean = cloudDrive_bean;
		this.isDataMigrationMappingMergedToIndex = isDataMigrationMappingMergedToIndex;
		this.dataMigrationStatus = dataMigrationStatus;
		this.isCloudSource = isCloudSource;
		this.isReloadPage = isReloadPage;
		this.isVerified = isVerified;
		this.delBSetBeanList = delSetBSet_list;
		this.isCloudExpt = isCloudDestExpt;
		this.isRefreshPw = isRefreshPw;
		this.isChangeDest = isChangeDestForRetentionBackup;
		this.referer = "";
	}

	/**
	 * Shortcut for a predefined Local destination whose generated ID starts with "-".
	 */
	@Nonnull
	public static EditDestinationBean newPredefinedDestinationBean()
	{
		return new EditDestinationBean(true);
	}

	/**
	 * <b>DESCRIPTION</b><br>
	 * This method is used to determine if the destination is accessible by the
	 * passed in administrator account. The destination is accessible by an
	 * admin of admin role or by the admin who owns this destination
	 * 
	 * @param admin
	 */
	public boolean isAccessibleByAdmin(Admin admin)
	{
		// Determine if the current user's role is admin role
		return admin.isAdminRole() || (admin.getEffectiveOwner().equals(this.getOwner()));
	}

	// Alias of setID()
	public void setDestId(String destID)
	{
		setID(destID);
	}

	// Alias of getID() (006's name, used by cbs.InitFile2)
	public String getDestId() { return getID(); }

	@Override
	public String getID()
	{
		return id;
	}

	public void setID(String id)
	{
		this.id = id;
	}

	@Override
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	@Override
	public String getType()
	{
		return type;
	}

	/**
	 * Accepts any string; setCurrentDestinationBean is the only method here that writes type by
	 * itself, and it only ever writes "pool".
	 */
	public void setType(String sType)
	{
		type = sType;
	}

	public String getDestination()
	{
		return destination;
	}

	/**
	 * Installs a settings bean and sets destination to the matching IConstant$Cloud name, so a
	 * later getCurrentDestinationBean returns this same object. The match uses the exact runtime
	 * class, so a subclass of any listed bean takes the unsupported branch, and a null value fails
	 * on getClass. Office365, GWS and AmazonCloudDrive beans are not in this list.
	 */
	public void setCurrentDestinationBean(CloudDestinationBean value)
	{
		Class<? extends CloudDestinationBean> cls = value.getClass();
		if (cls == EditDestinationBean$LocalBean.class)
		{
			setDestination(IConstant$Cloud.Local.name());
			setLocal((EditDestinationBean$LocalBean)value);
		}
		else if (cls == EditDestinationBean$RPSBean.class)
		{
			setDestination(IConstant$Cloud.RPS.name());
			setRps((EditDestinationBean$RPSBean)value);
		}
		else if (cls == EditDestinationBean$OBSBean.class)
		{
			setDestination(IConstant$Cloud.OBS.name());
			setObs((EditDestinationBean$OBSBean)value);
		}
		else if (cls == EditDestinationBean$AWSCompatibleBean.class)
		{
			setDestination(IConstant$Cloud.AWSCompatible.name());
			setAwsCompatible((EditDestinationBean$AWSCompatibleBean)value);
		}
		else if (cls == EditDestinationBean$WasabiBean.class)
		{
			setDestination(IConstant$Cloud.Wasabi.name());
			setWasabi((EditDestinationBean$WasabiBean)value);
		}
		else if (cls == EditDestinationBean$BackblazeBean.class)
		{
			setDestination(IConstant$Cloud.Backblaze.name());
			setBackblaze((EditDestinationBean$BackblazeBean)value);
		}
		else if (cls == EditDestinationBean$GDBean.class)
		{
			setDestination(IConstant$Cloud.GDrive.name());
			setGd((EditDestinationBean$GDBean)value);
		}
		else if (cls == EditDestinationBean$AzureBean.class)
		{
			setDestination(IConstant$Cloud.Azure.name());
			setAzure((EditDestinationBean$AzureBean)value);
		}
		else if (cls == EditDestinationBean$OneDriveBean.class)
		{
			setDestination(IConstant$Cloud.OneDrive.name());
			setOneDrive((EditDestinationBean$OneDriveBean)value);

		}
		else if (cls == EditDestinationBean$OneDrive4BizBean.class)
		{
			setDestination(IConstant$Cloud.OneDrive4Biz.name());
			setOneDrive4Biz((EditDestinationBean$OneDrive4BizBean)value);

		}
		else if (cls == EditDestinationBean$S3Bean.class)
		{
			setDestination(IConstant$Cloud.S3.name());
			setS3((EditDestinationBean$S3Bean)value);
		}
		else if (cls == EditDestinationBean$AliyunBean.class)
		{
			setDestination(IConstant$Cloud.Aliyun.name());
			setAliyun((EditDestinationBean$AliyunBean)value);
		}
		else if (cls == EditDestinationBean$CTYunBean.class)
		{
			setDestination(IConstant$Cloud.CTYun.name());
			setCtYun((EditDestinationBean$CTYunBean)value);
		}
		else if (cls == EditDestinationBean$OpenstackBean.class)
		{
			setDestination(IConstant$Cloud.OpenStack.name());
			setOpenstack((EditDestinationBean$OpenstackBean)value);
		}
		else if (cls == EditDestinationBean$RackspaceBean.class)
		{
			setDestination(IConstant$Cloud.Rackspace.name());
			setRackspace((EditDestinationBean$RackspaceBean)value);
		}
		else if (cls == EditDestinationBean$DropboxBean.class)
		{
			setDestination(IConstant$Cloud.Dropbox.name());
			setDropbox((EditDestinationBean$DropboxBean)value);
		}
		else if (cls == EditDestinationBean$FTPBean.class)
		{
			setDestination(IConstant$Cloud.FTP.name());
			setFtp((EditDestinationBean$FTPBean)value);
		}
		else if (cls == EditDestinationBean$SFTPBean.class)
		{
			setDestination(IConstant$Cloud.SFTP.name());
			setSftp((EditDestinationBean$SFTPBean)value);
		}
		else if (cls == EditDestinationBean$PooledDestinationBean.class)
		{
			// Only this branch changes type. Installing a non-pooled bean afterwards leaves type
			// at "pool" unless setType is called as well.
			setType("pool");
			setDestination(IConstant$Cloud.Pooled.name());
			setPooledDestination((EditDestinationBean$PooledDestinationBean)value);
		}
		else if (cls == EditDestinationBean$GCSBean.class)
		{
			setDestination(IConstant$Cloud.GCS.name());
			setGcs((EditDestinationBean$GCSBean)value);
		}
		else
		{
			// Unsupported classes leave destination and every bean field unchanged, because no
			// setter runs before this throw.
			throw new IllegalArgumentException(String.format("(%s) is not supported", value.getClass().getSimpleName()));
		}
	}

	/**
	 * Maps the destination name to its settings bean through IConstant$Cloud.valueOf. Both an
	 * unknown name and a constant with no case here (such as CloudDrive) end up as the wrapped
	 * IllegalArgumentException; a null destination makes valueOf throw NullPointerException, which
	 * this catch does not handle. The returned bean can be null if its field was set to null.
	 */
	@JsonIgnore
	public CloudDestinationBean getCurrentDestinationBean()
	{
		try
		{
			switch (IConstant$Cloud.valueOf(getDestination()))
			{
				case Local:
					return getLocal();
				case S3:
					return getS3();
				case Aliyun:
					return getAliyun();
				case AWSCompatible:
					return getAwsCompatible();
				case Wasabi:
					return getWasabi();
				case Backblaze:
					return getBackblaze();
				case GCS:
					return getGcs();
				case GDrive:
					return getGd();
				case Azure:
					return getAzure();
				case OneDrive:
					return getOneDrive();
				case OneDrive4Biz:
					return getOneDrive4Biz();
				case OBS:
					return getObs();
				case RPS:
					return getRps();
				case Rackspace:
					return getRackspace();
				case OpenStack:
					return getOpenstack();
				case CTYun:
					return getCtYun();
				case Dropbox:
					return getDropbox();
				case FTP:
					return getFtp();
				case SFTP:
					return getSftp();
				case Pooled:
					return getPooledDestination();
				default:
					// Sends constants without their own case into the catch below, so callers see
					// one message for every unsupported type.
					throw new IllegalArgumentException(); // Handled by later catch block
			}
		}
		catch (IllegalArgumentException e)
		{
			// Keeps the original exception as the cause and puts the offending destination name in
			// the message.
			throw new IllegalArgumentException(String.format("[EditDestinationBean.getCurrentDestinationBean] Destination type (%s) is not supported.", getDestination()), e);
		}
	}

	/**
	 * Catches Throwable, so a null or unknown destination, including the NullPointerException the
	 * getter lets through, all come back as null.
	 */
	@Nullable
	public CloudDestinationBean optCurrentDestinationBean()
	{
		try
		{
			return getCurrentDestinationBean();
		}
		catch (Throwable t)
		{
			return null;
		}
	}

	/**
	 * Builds a throwaway bean only to resolve the class: for example "S3" gives
	 * EditDestinationBean$S3Bean.class. Unsupported names throw just as getCurrentDestinationBean
	 * does, and every call generates a new ID and a full set of default beans.
	 */
	public static Class<? extends CloudDestinationBean> getDestinationBeanClass(String destinationType, boolean isPredefined)
	{
		return new EditDestinationBean(destinationType, isPredefined).getCurrentDestinationBean().getClass();
	}

	/**
	 * No check is made here; an unsupported name only fails later, when getCurrentDestinationBean
	 * or getInfo converts it.
	 */
	public void setDestination(String value)
	{
		this.destination = value;
	}

	public void setInPool(boolean inPool)
	{
		this.inPool = inPool;
	}

	public boolean isInPool()
	{
		return this.inPool;
	}

	public EditDestinationBean$LocalBean getLocal()
	{
		return localBean;
	}

	public void setLocal(EditDestinationBean$LocalBean localBean)
	{
		this.localBean = localBean;
	}

	public EditDestinationBean$S3Bean getS3()
	{
		return s3Bean;
	}

	public void setS3(EditDestinationBean$S3Bean s3Bean)
	{
		this.s3Bean = s3Bean;
	}

	public EditDestinationBean$AWSCompatibleBean getAwsCompatible()
	{
		return awsCompatibleBean;
	}

	public void setAwsCompatible(EditDestinationBean$AWSCompatibleBean awsCompatibleBean)
	{
		this.awsCompatibleBean = awsCompatibleBean;
	}

	public EditDestinationBean$WasabiBean getWasabi()
	{
		return wasabiBean;
	}

	public void setWasabi(EditDestinationBean$WasabiBean wasabiBean)
	{
		this.wasabiBean = wasabiBean;
	}

	public EditDestinationBean$BackblazeBean getBackblaze()
	{
		return backblazeBean;
	}

	public void setBackblaze(EditDestinationBean$BackblazeBean backblazeBean)
	{
		this.backblazeBean = backblazeBean;
	}

	public EditDestinationBean$AliyunBean getAliyun()
	{
		return aliyunBean;
	}

	public void setAliyun(EditDestinationBean$AliyunBean aliyunBean)
	{
		this.aliyunBean = aliyunBean;
	}

	public EditDestinationBean$GCSBean getGcs()
	{
		return gcsBean;
	}

	public void setGcs(EditDestinationBean$GCSBean gcsBean)
	{
		this.gcsBean = gcsBean;
	}

	public EditDestinationBean$GDBean getGd()
	{
		return gdBean;
	}

	public void setGd(EditDestinationBean$GDBean googleDriveBean)
	{
		this.gdBean = googleDriveBean;
	}

	/**
	 * This bean is not returned by getCurrentDestinationBean; within this class getInfo's
	 * CloudDrive branch and clone are what read it.
	 */
	public EditDestinationBean$AmazonCloudDriveBean getAmazonCloudDrive()
	{
		return cloudDriveBean;
	}

	public void setAmazonCloudDrive(EditDestinationBean$AmazonCloudDriveBean cloudDriveBean)
	{
		this.cloudDriveBean = cloudDriveBean;
	}

	public EditDestinationBean$AzureBean getAzure()
	{
		return azureBean;
	}

	public void setAzure(EditDestinationBean$AzureBean azure_bean)
	{
		this.azureBean = azure_bean;
	}

	public EditDestinationBean$OneDriveBean getOneDrive()
	{
		return oneDriveBean;
	}

	public void setOneDrive(EditDestinationBean$OneDriveBean oneDriveBean)
	{
		this.oneDriveBean = oneDriveBean;
	}

	public EditDestinationBean$OneDrive4BizBean getOneDrive4Biz()
	{
		return oneDrive4BizBean;
	}

	public void setOneDrive4Biz(EditDestinationBean$OneDrive4BizBean oneDrive4BizBean)
	{
		this.oneDrive4BizBean = oneDrive4BizBean;
	}

	public EditDestinationBean$RackspaceBean getRackspace()
	{
		return rackspaceBean;
	}

	public void setRackspace(EditDestinationBean$RackspaceBean bean)
	{
		this.rackspaceBean = bean;
	}

	public EditDestinationBean$OpenstackBean getOpenstack()
	{
		return openstackBean;
	}

	public void setOpenstack(EditDestinationBean$OpenstackBean bean)
	{
		this.openstackBean = bean;
	}

	public EditDestinationBean$DropboxBean getDropbox()
	{
		return dropboxBean;
	}

	public void setDropbox(EditDestinationBean$DropboxBean bean)
	{
		this.dropboxBean = bean;
	}

	public EditDestinationBean$CTYunBean getCtYun()
	{
		return ctYunBean;
	}

	public void setCtYun(EditDestinationBean$CTYunBean ctYunBean)
	{
		this.ctYunBean = ctYunBean;
	}

	public EditDestinationBean$FTPBean getFtp()
	{
		return ftpBean;
	}

	public void setFtp(EditDestinationBean$FTPBean ftpBean)
	{
		this.ftpBean = ftpBean;
	}

	public EditDestinationBean$SFTPBean getSftp()
	{
		return sftpBean;
	}

	public void setSftp(EditDestinationBean$SFTPBean sftpBean)
	{
		this.sftpBean = sftpBean;
	}

	public EditDestinationBean$OBSBean getObs()
	{
		return obsBean;
	}

	public void setObs(EditDestinationBean$OBSBean obs_bean)
	{
		this.obsBean = obs_bean;
	}

	public EditDestinationBean$RPSBean getRps()
	{
		return rpsBean;
	}

	public void setRps(EditDestinationBean$RPSBean rps_bean)
	{
		this.rpsBean = rps_bean;
	}

	/**
	 * Like the GWS bean below, this bean has no case in the current-bean methods; reset and clone
	 * handle it directly.
	 */
	public EditDestinationBean$Office365Bean getOffice365()
	{
		return office365Bean;
	}

	public void setOffice365(EditDestinationBean$Office365Bean office365Bean)
	{
		this.office365Bean = office365Bean;
	}

	public EditDestinationBean$GWSBean getGws()
	{
		return gwsBean;
	}

	public void setGws(EditDestinationBean$GWSBean gws)
	{
		this.gwsBean = gws;
	}

	public EditDestinationBean$PooledDestinationBean getPooledDestination()
	{
		return pooledDestinationBean;
	}

	public void setPooledDestination(EditDestinationBean$PooledDestinationBean pooledDestinationBean)
	{
		this.pooledDestinationBean = pooledDestinationBean;
	}

	public List<SelectOption> getDestinationList()
	{
		return destinationList;
	}

	public void setDestinationList(List<SelectOption> destination_list)
	{
		this.destinationList = destination_list;
	}

	public String getMode()
	{
		return mode;
	}

	public void setMode(String mode)
	{
		this.mode = mode;
	}

	public String getShowDiv()
	{
		return showDiv;
	}

	public void setShowDiv(String showDiv)
	{
		this.showDiv = showDiv;
	}

	public boolean isShowType()
	{
		return showType;
	}

	public void setShowType(boolean showType)
	{
		this.showType = showType;
	}

	public boolean isReload()
	{
		return reload;
	}

	public void setReload(boolean reload)
	{
		this.reload = reload;
	}

	/**
	 * clone passes this same list object to the copy, so the original and the clone share one
	 * certificate list.
	 */
	public List<X509Certificate> getTrustedCertificateList()
	{
		return trustedCertificateList;
	}

	public void setTrustedCertificateList(List<X509Certificate> cert)
	{
		this.trustedCertificateList = cert;
	}

	public String getHostKey()
	{
		return this.hostKey;
	}

	public void setHostKey(String key)
	{
		this.hostKey = key;
	}

	public boolean isConvertedToPool()
	{
		return convertedToPool;
	}

	public void setConvertedToPool(boolean b)
	{
		convertedToPool = b;
	}

	public String getParentBeanName()
	{
		return this.parentBeanName;
	}

	public void setParentBeanName(String parentBeanName)
	{
		this.parentBeanName = parentBeanName;
	}

	public String getReferer()
	{
		return referer;
	}

	public void setReferer(String referer)
	{
		this.referer = referer;
	}

	public List<String> getDefaultNameList()
	{
		return defaultNameList;
	}

	public void setDefaultNameList(List<String> defaultNameList)
	{
		this.defaultNameList = defaultNameList;
	}

	public void setDefaultPooledName(String defaultPooledName)
	{
		this.defaultPooledName = defaultPooledName;
	}

	public String getDefaultPooledName()
	{
		return this.defaultPooledName;
	}

	public String getBucketName()
	{
		return bucketName;
	}

	public void setBucketName(String bucketName)
	{
		this.bucketName = bucketName;
	}

	public String getDestKey()
	{
		return destKey;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public boolean isBsetSupportInstantRestore()
	{
		return bsetSupportInstantRestore;
	}

	public void setBsetSupportInstantRestore(boolean bsetSupportInstantRestore)
	{
		this.bsetSupportInstantRestore = bsetSupportInstantRestore;
	}

	public boolean isV6Index2Migrate()
	{
		return bV6Index2Migrate;
	}

	public void setV6Index2Migrate(boolean b)
	{
		this.bV6Index2Migrate = b;
	}

	public boolean isShowConvertPoolButton()
	{
		return this.showConvertPoolButton;
	}

	public void setShowConvertPoolButton(boolean showConvertPoolButton)
	{
		this.showConvertPoolButton = showConvertPoolButton;
	}

	public long getLastReminderSentTime()
	{
		return lLastReminderSentTime;
	}

	public void setLastReminderSentTime(long lastReminderSentTime)
	{
		this.lLastReminderSentTime = lastReminderSentTime;
	}

	public long getLastAlertSentTime()
	{
		return lLastAlertSentTime;
	}

	public void setLastAlertSentTime(long alertSentTime)
	{
		this.lLastAlertSentTime = alertSentTime;
	}

	public boolean isVerified()
	{
		return isVerified;
	}

	public void setVerified(boolean isVerified)
	{
		this.isVerified = isVerified;
	}

	public boolean isCloudExpt()
	{
		return isCloudExpt;
	}

	public void setCloudExpt(boolean isCloudExpt)
	{
		this.isCloudExpt = isCloudExpt;
	}

	public boolean isRefreshPw()
	{
		return isRefreshPw;
	}

	public void setRefreshPw(boolean isRefreshPw)
	{
		this.isRefreshPw = isRefreshPw;
	}

	public boolean isChangeDest()
	{
		return isChangeDest;
	}

	public void setChangeDest(boolean isChangeDest)
	{
		this.isChangeDest = isChangeDest;
	}

	/**
	 * Get the drive mode
	 * 
	 * @return {@link #IXDARIA_GO}, {@link #AMBAAS} or another mode
	 */
	public String getDriveMode()
	{
		return sDriveMode;
	}

	/**
	 * Set the drive mode
	 * 
	 * @param sDriveMode e.g. {@link #IXDARIA_GO} or {@link #AMBAAS}
	 */
	public void setDriveMode(String sDriveMode)
	{
		this.sDriveMode = sDriveMode;
	}

	/**
	 * Called before a request populates the form. It forwards reset to every settings bean listed
	 * here that is not null, then clears six per-request flags so that a request omitting them
	 * leaves them false rather than keeping the previous request's values.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		if (this.s3Bean != null)
		{
			s3Bean.reset(mapping, request);
		}
		if (this.aliyunBean != null)
		{
			aliyunBean.reset(mapping, request);
		}
		if (this.awsCompatibleBean != null)
		{
			awsCompatibleBean.reset(mapping, request);
		}
		if (this.wasabiBean != null)
		{
			wasabiBean.reset(mapping, request);
		}
		if (this.backblazeBean != null)
		{
			backblazeBean.reset(mapping, request);
		}
		if (this.gcsBean != null)
		{
			gcsBean.reset(mapping, request);
		}
		if (this.oneDriveBean != null)
		{
			oneDriveBean.reset(mapping, request);
		}
		if (this.oneDrive4BizBean != null)
		{
			oneDrive4BizBean.reset(mapping, request);
		}
		if (this.rackspaceBean != null)
		{
			rackspaceBean.reset(mapping, request);
		}
		if (this.openstackBean != null)
		{
			openstackBean.reset(mapping, request);
		}
		if (this.dropboxBean != null)
		{
			dropboxBean.reset(mapping, request);
		}
		if (this.ctYunBean != null)
		{
			ctYunBean.reset(mapping, request);
		}
		if (this.ftpBean != null)
		{
			ftpBean.reset(mapping, request);
		}
		if (this.sftpBean != null)
		{
			sftpBean.reset(mapping, request);
		}
		if (this.obsBean != null)
		{
			obsBean.reset(mapping, request);
		}
		if (this.localBean != null)
		{
			localBean.reset(mapping, request);
		}
		if (this.office365Bean != null)
		{
			office365Bean.reset(mapping, request);
		}
		if (this.gwsBean != null)
		{
			gwsBean.reset(mapping, request);
		}
		setCloudSource(false);
		setReloadPage(false);
		setVerified(false);
		setCloudExpt(false);
		setRefreshPw(false);
		setChangeDest(false);
	}

	/**
	 * Copies into a bean made by the no-arg constructor, so any field that clone(target) does not
	 * copy keeps that constructor's default in the result.
	 */
	@Override
	public EditDestinationBean clone()
	{
		return clone(new EditDestinationBean());
	}

	@Override
	public EditDestinationBean clone(EditDestinationBean clonedBean)
	{
		// A null target falls back to clone(), which always supplies a non-null bean, so this
		// cannot loop.
		if (clonedBean == null)
		{
			return clone();
		}

		// Fields not copied below, such as reload, destKey, totalSpace, freeSpace and referer,
		// keep whatever the target already holds.
		clonedBean.setID(getID());
		clonedBean.setName(getName());
		clonedBean.setType(getType());
		clonedBean.setDestination(getDestination());
		clonedBean.setInPool(isInPool());
		// Each settings bean is copied through its own clone; a null bean stays null in the target
		// instead of being replaced by a default.
		clonedBean.setLocal(getLocal() != null ? getLocal().clone() : null);
		clonedBean.setS3(getS3() != null ? getS3().clone() : null);
		clonedBean.setAwsCompatible(getAwsCompatible() != null ? getAwsCompatible().clone() : null);
		clonedBean.setWasabi(getWasabi() != null ? getWasabi().clone() : null);
		clonedBean.setBackblaze(getBackblaze() != null ? getBackblaze().clone() : null);
		clonedBean.setAliyun(getAliyun() != null ? getAliyun().clone() : null);
		clonedBean.setGcs(getGcs() != null ? getGcs().clone() : null);
		clonedBean.setGd(getGd() != null ? getGd().clone() : null);
		clonedBean.setAmazonCloudDrive(getAmazonCloudDrive() != null ? getAmazonCloudDrive().clone() : null);
		clonedBean.setAzure(getAzure() != null ? getAzure().clone() : null);
		clonedBean.setOneDrive(getOneDrive() != null ? getOneDrive().clone() : null);
		clonedBean.setOneDrive4Biz(getOneDrive4Biz() != null ? getOneDrive4Biz().clone() : null);
		clonedBean.setRackspace(getRackspace() != null ? getRackspace().clone() : null);
		clonedBean.setOpenstack(getOpenstack() != null ? getOpenstack().clone() : null);
		clonedBean.setDropbox(getDropbox() != null ? getDropbox().clone() : null);
		clonedBean.setCtYun(getCtYun() != null ? getCtYun().clone() : null);
		clonedBean.setFtp(getFtp() != null ? getFtp().clone() : null);
		clonedBean.setSftp(getSftp() != null ? getSftp().clone() : null);
		clonedBean.setObs(getObs() != null ? getObs().clone() : null);
		clonedBean.setRps(getRps() != null ? getRps().clone() : null);
		clonedBean.setOffice365(getOffice365() != null ? getOffice365().clone() : null);
		clonedBean.setGws(getGws() != null ? getGws().clone() : null);
		clonedBean.setPooledDestination(getPooledDestination() != null ? getPooledDestination().clone() : null);
		// The target's existing list takes part in the merge; when called from clone() that list
		// is the empty one from the no-arg constructor.
		clonedBean.setDestinationList(CbsWebUtil.mergeSelectOptions(getDestinationList(), clonedBean.getDestinationList()));
		clonedBean.setMode(getMode());
		clonedBean.setShowDiv(getShowDiv());
		clonedBean.setShowType(isShowType());
		// Assigned by reference, unlike the settings beans, so later changes to the list appear in
		// both beans.
		clonedBean.setTrustedCertificateList(getTrustedCertificateList());
		clonedBean.setHostKey(getHostKey());
		clonedBean.setConvertedToPool(isConvertedToPool());
		clonedBean.setParentBeanName(getParentBeanName());
		// Both the source list and the target's current list go to CbsWebUtil.removeCommonStrings,
		// and its result becomes the target's list.
		clonedBean.setDefaultNameList(CbsWebUtil.removeCommonStrings(getDefaultNameList(), clonedBean.getDefaultNameList()));
		clonedBean.setDefaultPooledName(getDefaultPooledName());
		clonedBean.setBucketName(getBucketName());
		clonedBean.setReadOnly(isReadOnly());
		clonedBean.setIsUserDest(isUserDest());
		clonedBean.setBsetSupportInstantRestore(isBsetSupportInstantRestore());
		clonedBean.setV6Index2Migrate(isV6Index2Migrate());
		clonedBean.setOwner(getOwner());
		clonedBean.setShowConvertPoolButton(isShowConvertPoolButton());
		clonedBean.setLastReminderSentTime(getLastReminderSentTime());
		clonedBean.setLastAlertSentTime(getLastAlertSentTime());
		clonedBean.setDataMigrationMappingMergedToIndex(isDataMigrationMappingMergedToIndex());
		clonedBean.setDataMigrationStatus(getDataMigrationStatus());
		clonedBean.setCloudSource(isCloudSource());
		clonedBean.setReloadPage(isReloadPage());
		clonedBean.setVerified(isVerified());
		clonedBean.setDelBSetList(ListUtil.mergeClones(getDelBSetList(), clonedBean.getDelBSetList()));
		clonedBean.setCloudExpt(isCloudExpt());
		clonedBean.setRefreshPw(isRefreshPw());
		clonedBean.setChangeDest(isChangeDest());
		clonedBean.setDriveMode(getDriveMode());
		clonedBean.setGwsDocCopyDestType(isGwsDocCopyDestType());
		clonedBean.setEncryptionKeyInput(getEncryptionKeyInput());
		return clonedBean;
	}

	/**
	 * Builds the summary using the request's locale and the default label flag.
	 */
	public static String getInfo(HttpServletRequest request, EditDestinationBean backup_location)
	{
		return getInfo(request, backup_location, false);
	}

	/**
	 * Same summary with an explicit locale and the default label flag.
	 */
	public static String getInfo(Locale locale, EditDestinationBean backup_location)
	{
		return getInfo(locale, backup_location, false);
	}

	/**
	 * Resolves the locale with WebResources.getRequestLocale and delegates to the locale-based
	 * version.
	 */
	public static String getInfo(HttpServletRequest request, EditDestinationBean backup_location, boolean includeLabel)
	{
		return getInfo(WebResources.getRequestLocale(request), backup_location, includeLabel);
	}

	/**
	 * Picks one branch by destination name and builds a "label: value" summary with labels looked
	 * up for the locale. Access keys go through maskLongKeyPartially. The bucket comes from the
	 * outer bean's getBucketName for S3, GCS, Azure and Rackspace, but from the settings bean for
	 * Aliyun, AWSCompatible, Wasabi, Backblaze and CTYun.
	 */
	public static String getInfo(Locale locale, EditDestinationBean backup_location, boolean includeLabel)
	{
		String s = null;
		// Local destinations show only the top directory, with no label.
		if (IConstant$Cloud.Local.name().equals(backup_location.getDestination()))
		{
			s = backup_location.getLocal().getTopDir();
		}
		else if (IConstant$Cloud.S3.name().equals(backup_location.getDestination()))
		{
			s = WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.AccessKey") + ": " + maskLongKeyPartially(backup_location.getS3().getAccessKey()) + ", " + WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.Bucket") + ": " + backup_location.getBucketName();
		}
		else if (IConstant$Cloud.Aliyun.name().equals(backup_location.getDestination()))
		{
			s = WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.AccessKeyID") + ": " + maskLongKeyPartially(backup_location.getAliyun().getAccessKey()) + ", " + WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.Bucket") + ": " + backup_location.getAliyun().getBucketName();
		}
		else if (IConstant$Cloud.AWSCompatible.name().equals(backup_location.getDestination()))
		{
			s = WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.Host") + ": " + backup_location.getAwsCompatible().getHost() + ":" + backup_location.getAwsCompatible().getPort() + ", " + WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.AccessKeyID") + ": " + maskLongKeyPartially(backup_location.getAwsCompatible().getAccessKey()) + ", " + WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.Bucket") + ": " + backup_location.getAwsCompatible().getBucketName();
		}
		else if (IConstant$Cloud.Wasabi.name().equals(backup_location.getDestination()))
		{
			s = WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.AccessKeyID") + ": " + maskLongKeyPartially(backup_location.getWasabi().getAccessKey()) + ", " + WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.Bucket") + ": " + backup_location.getWasabi().getBucketName();
		}
		else if (IConstant$Cloud.Backblaze.name().equals(backup_location.getDestination()))
		{
			// The Backblaze key ID is shown without masking, and the bucket part is left out
			// entirely when the bucket name is empty.
			s = ObxMessages.messageBundle.getMessage("BACKBLAZE_KEY_ID", locale) + ": " + backup_location.getBackblaze().getKeyId() + (StringUtil.isEqual(backup_location.getBackblaze().getBucketName(), "") ? "" : (", " + WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.Bucket") + ": " + backup_location.getBackblaze().getBucketName()));
		}
		else if (IConstant$Cloud.GCS.name().equals(backup_location.getDestination()))
		{
			s = WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.AccessKey") + ": " + maskLongKeyPartially(backup_location.getGcs().getAccessKey()) + ", " + WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.Bucket") + ": " + backup_location.getBucketName();
		}
		else if (IConstant$Cloud.GDrive.name().equals(backup_location.getDestination()))
		{
			s = "Google " + WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.Account") + ": " + backup_location.getGd().getUserDisplayName();
		}
		else if (IConstant$Cloud.CloudDrive.name().equals(backup_location.getDestination()))
		{
			s = "Amazon Cloud Drive " + WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.Account") + ": " + backup_location.getAmazonCloudDrive().getUserDisplayName();
		}
		else if (IConstant$Cloud.Azure.name().equals(backup_location.getDestination()))
		{
			s = WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.StorageAccountName") + ": " + backup_location.getAzure().getStorageAccountName() + ", " + WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.Openstack.Container") + ": " + backup_location.getBucketName();
		}
		else if (IConstant$Cloud.OneDrive.name().equals(backup_location.getDestination()))
		{
			// A null display name leaves s null here; the result then becomes "--" unless the
			// immutability suffix is added.
			String sAccount = backup_location.getOneDrive().getUserDisplayName();
			if (sAccount != null)
			{
				s = "Microsoft " + WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.Account") + ": " + sAccount;
			}
		}
		else if (IConstant$Cloud.OneDrive4Biz.name().equals(backup_location.getDestination()))
		{
			String sAccount = backup_location.getOneDrive4Biz().getUserDisplayName();
			if (sAccount != null)
			{
				s = "Microsoft " + WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.Account") + ": " + sAccount;
			}
		}
		else if (IConstant$Cloud.Rackspace.name().equals(backup_location.getDestination()))
		{
			// When no region name is stored, the name is taken from the region option whose value
			// matches the region code: a region "R1" with an option valued "R1" and keyed "Name1"
			// ends the text in "@Name1". With no match, the stored empty or null name is used as
			// it is.
			String regionName = backup_location.getRackspace().getRegionName();
			if (regionName == null || regionName.length() == 0)
			{
				for (SelectOption regionOption : backup_location.getRackspace().getRegionList())
				{
					if (regionOption.getValue().equals(backup_location.getRackspace().getRegion()))
					{
						regionName = regionOption.getKey();
						break;
					}
				}
			}
			s = WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.Username") + ": " + backup_location.getRackspace().getUsername() + ", " + WebResources.getResourceMessage(locale, "jsp.system.serverConfig.destination.Storage") + ": " + backup_location.getBucketName() + "@" + regionName;
		}
		else if (IConstant$Cloud.OpenStack.name().equals(backup_location.getDestination()))
		{
			s = WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.Host") + ": " + backup_location.getOpenstack().getHost() + ":" + backup_location.getOpenstack().getPort() + ", " + WebResources.getResourceMessage(locale, "jsp.system.serverConfig.destination.Storage") + ": " + backup_location.getOpenstack().getProjectName() + "/" + backup_location.getOpenstack().getContainer() + "@" + backup_location.getOpenstack().getRegion();
		}
		else if (IConstant$Cloud.Dropbox.name().equals(backup_location.getDestination()))
		{
			s = "Dropbox " + WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.Account") + ": " + backup_location.getDropbox().getUserDisplayName();
		}
		else if (IConstant$Cloud.CTYun.name().equals(backup_location.getDestination()))
		{
			s = WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.AccessKeyID") + ": " + maskLongKeyPartially(backup_location.getCtYun().getAccessKey()) + ", " + WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.Bucket") + ": " + backup_location.getCtYun().getBucketName();
		}
		else if (IConstant$Cloud.FTP.name().equals(backup_location.getDestination()))
		{
			s = WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.Host") + ": " + backup_location.getFtp().getHost() + ":" + backup_location.getFtp().getPort() + ", " + WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.User") + ": " + backup_location.getFtp().getUsername();
		}
		else if (IConstant$Cloud.SFTP.name().equals(backup_location.getDestination()))
		{
			s = WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.Host") + ": " + backup_location.getSftp().getHost() + ":" + backup_location.getSftp().getPort() + ", " + WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.User") + ": " + backup_location.getSftp().getUsername();
		}
		else if (IConstant$Cloud.RPS.name().equals(backup_location.getDestination()))
		{
			s = WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.Host") + ": " + backup_location.getRps().getHost() + ":" + backup_location.getRps().getPort() + ", " + WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.User") + ": " + backup_location.getRps().getUsername();
		}
		// Adds an immutability "YES" or "NO" for types that support it and always for OBS, with ",
		// " only if a summary already exists. Unlike the string comparisons above, valueOf throws
		// for a null or unknown destination name.
		if (IConstant$Cloud.valueOf(backup_location.getDestination()).isImmutabilitySupported() || IConstant$Cloud.OBS.name().equals(backup_location.getDestination()))
			s = (s == null ? "" : (s + ", ")) + ObxMessages.messageBundle.getMessage("IMMUTABLE", locale) + ": " + ObxMessages.messageBundle.getMessage(backup_location.isImmutable() ? "YES" : "NO", locale);

		// "--" is returned when no branch produced text and no suffix was added.
		return s != null ? s : "--";
	}

	@JsonIgnore
	public boolean isImmutable()
	{
		// Inherits getCurrentDestinationBean's behaviour: an unsupported destination throws, and
		// only a null settings bean gives false.
		CloudDestinationBean cloudBean = getCurrentDestinationBean();
		return cloudBean != null ? cloudBean.isImmutable() : false;
	}

	// Asks the cloud storage whether the bucket is immutable and stores the result on this bean and the saved one
	@JsonIgnore
	public boolean isCloudImmutable()
	{
		// Returns false straight away for a null settings bean.
		CloudDestinationBean cloudBean = getCurrentDestinationBean();
		if (cloudBean == null)
			return false;
		
		// OBS destinations answer from the stored flag without contacting the storage.
		if (cloudBean instanceof EditDestinationBean$OBSBean)
			return cloudBean.isImmutable();
		
		// Only the six bean types below provide a bucket (a container for Azure); every other type
		// keeps null and returns false without any network call.
		String bucketName = null;
		
		if (cloudBean instanceof EditDestinationBean$BackblazeBean)
			bucketName = ((EditDestinationBean$BackblazeBean)cloudBean).getBucketName();
		else if (cloudBean instanceof EditDestinationBean$GCSBean)
			bucketName = ((EditDestinationBean$GCSBean)cloudBean).getBucketName();
		else if (cloudBean instanceof EditDestinationBean$AzureBean)
			bucketName = ((EditDestinationBean$AzureBean)cloudBean).getContainerName();
		else if (cloudBean instanceof EditDestinationBean$S3Bean)
			bucketName = ((EditDestinationBean$S3Bean)cloudBean).getBucketName();
		else if (cloudBean instanceof EditDestinationBean$AWSCompatibleBean)
			bucketName = ((EditDestinationBean$AWSCompatibleBean)cloudBean).getBucketName();
		else if (cloudBean instanceof EditDestinationBean$WasabiBean)
			bucketName = ((EditDestinationBean$WasabiBean)cloudBean).getBucketName();
		
		// Builds a live destination for the chosen bucket using this bean's trusted certificates,
		// host key and cloud-source flag.
		AbstractDestination dest = bucketName != null ? EditDestination.getDestination(this, false, bucketName, getTrustedCertificateList(), getHostKey(), isCloudSource()) : null;
		if (dest == null)
			return false;
		
		// Proxy settings are picked according to whether the destination uses a proxy.
		ProxySettings proxySettings = CbsConfig.getConfig().getProxySettings(dest.isUsingProxy());
		// Working directory for the check: a "dest" folder in the server temp directory, then a
		// subfolder named after the destination's ID.
		File f = new File(new File(com.ixdaria.obs.core.ServerConfig.getTempDir(), "dest"), dest.getID());
		
		AppInfo appInfo = com.ixdaria.obs.core.Constant.SOFTWARE_VERSION;
		
		try
		{
			boolean isCloudImmutable = !dest.isCloudDeleteAllowed(proxySettings, f, appInfo); // isCloudImmutable (in no class) -> built isCloudDeleteAllowed, same arguments: the cloud refusing deletes is its immutability
			
			// The result is written to this bean first, then to the bean that CbsConfig holds
			// under the same ID, if one exists, so the saved configuration shows the same answer.
			cloudBean.setCloudImmutable(isCloudImmutable);
			EditDestinationBean savedBean = CbsConfig.getConfig().getDestinationById(getID());
			if (savedBean != null)
				savedBean.getCurrentDestinationBean().setCloudImmutable(isCloudImmutable);
			
			return isCloudImmutable;
		}
		catch (Exception e)
		{
			// Any failure is printed and reported as not immutable; stored flags that were not yet
			// written keep their earlier values.
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Keeps the first 5 characters: "ABCDEFGHIJ" becomes "ABCDE***".
	 */
	public static String maskLongKeyPartially(String accessKey)
	{
		return maskLongKeyPartially(accessKey, 5);
	}
	
	public static String maskLongKeyPartially(String accessKey, int visibleLen)
	{
		// Keys no longer than visibleLen, and null, come back unchanged; with the default of 5,
		// "ABCDE" stays "ABCDE".
		return accessKey != null && accessKey.length() > visibleLen ? accessKey.substring(0, visibleLen) + "***" : accessKey;
	}

	/**
	 * True only when the parent bean name is one of these two exact strings; the default "" gives
	 * false.
	 */
	public boolean isSysDest()
	{
		return "ShowConfigurationIndexBean".equals(getParentBeanName()) || "SYS_DEST_API".equals(getParentBeanName());
	}

	public void setIsUserDest(boolean isUserDest)
	{
		this.bIsUserDest = isUserDest;
	}

	public boolean isUserDest()
	{
		return this.bIsUserDest;
	}

	public boolean isDesSupportInstantRestore()
	{
		// && binds tighter than ||, so a pooled destination never qualifies; otherwise Local
		// always qualifies and OBS only while the run-direct manager is enabled.
		return !isInPool() && (IConstant$Cloud.Local.name().equals(getDestination()) || com.ixdaria.obs.core.ServerConfig.getRunDirectManager().isEnabled() && IConstant$Cloud.OBS.name().equals(getDestination()));
	}

	@JsonIgnore
	public boolean isDesSupportRestoreDrill()
	{
		// Delegates to CloudDestinationSupport.isValid with the destination name.
		return com.ixdaria.CloudDestinationSupport.isValid(getDestination());
	}

	public String getOwner()
	{
		return sOwner;
	}

	public void setOwner(String sUsername)
	{
		this.sOwner = sUsername;
	}

	public long getTotalSpace()
	{
		return totalSpace;
	}

	public void setTotalSpace(long totalSpace)
	{
		this.totalSpace = totalSpace;
	}

	public long getFreeSpace()
	{
		return freeSpace;
	}

	public void setFreeSpace(long freeSpace)
	{
		this.freeSpace = freeSpace;
	}

	public boolean isDataMigrationMappingMergedToIndex()
	{
		return isDataMigrationMappingMergedToIndex;
	}

	public void setDataMigrationMappingMergedToIndex(boolean isDataMigrationMappingMergedToIndex)
	{
		this.isDataMigrationMappingMergedToIndex = isDataMigrationMappingMergedToIndex;
	}

	public String getDataMigrationStatus()
	{
		return dataMigrationStatus;
	}

	public void setDataMigrationStatus(String dataMigrationStatus)
	{
		this.dataMigrationStatus = dataMigrationStatus;
	}

	public boolean isCloudSource()
	{
		return isCloudSource;
	}

	public void setCloudSource(boolean isCloudSource)
	{
		this.isCloudSource = isCloudSource;
	}

	public boolean isReloadPage()
	{
		return isReloadPage;
	}

	public void setReloadPage(boolean isReloadPage)
	{
		this.isReloadPage = isReloadPage;
	}

	public List<EditDestinationBean$DelBSetBean> getDelBSetList()
	{
		return delBSetBeanList;
	}

	public void setDelBSetList(List<EditDestinationBean$DelBSetBean> delBSetBeanList)
	{
		this.delBSetBeanList = delBSetBeanList;
	}

	public boolean canEnableImmutable()
	{
		// Only a non-pooled OBS destination qualifies.
		return !isInPool() && IConstant$Cloud.OBS.name().equals(getDestination());
	}

	/**
	 * Determine whether the drive is a subscription drive.
	 * 
	 * @return Return true if the drive mode is {@link #IXDARIA_GO} or {@link #AMBAAS}, otherwise false.
	 */
	@JsonIgnore
	public boolean isSubscriptionDrive()
	{
		// The constant is on the left of equals, so a null drive mode returns false instead of
		// throwing.
		return IXDARIA_GO.equals(this.sDriveMode) || AMBAAS.equals(this.sDriveMode);
	}

	public boolean isGwsDocCopyDestType()
	{
		return bGwsDocCopyDestType;
	}

	public void setGwsDocCopyDestType(boolean bGwsDocCopyDestType)
	{
		this.bGwsDocCopyDestType = bGwsDocCopyDestType;
	}

	public String getEncryptionKeyInput()
	{
		return sEncryptionKeyInput;
	}

	public void setEncryptionKeyInput(String sEncryptionKeyInput)
	{
		this.sEncryptionKeyInput = sEncryptionKeyInput;
	}

	/**
	 * Two beans are equal when ID, destination, name, type, owner and the GWS doc-copy flag all
	 * match. Settings beans, lists and the other flags are not compared, so beans that differ only
	 * in storage settings count as equal.
	 */
	@Override
	public boolean equals(Object inObject)
	{
		if (!(inObject instanceof EditDestinationBean))
		{
			return false;
		}

		EditDestinationBean inBean = (EditDestinationBean)inObject;
		if (!StringUtil.isEqual(inBean.getID(), getID()))
		{
			return false;
		}
		if (!StringUtil.isEqual(inBean.getDestination(), getDestination()))
		{
			return false;
		}
		if (!StringUtil.isEqual(inBean.getName(), getName()))
		{
			return false;
		}
		if (!StringUtil.isEqual(inBean.getType(), getType()))
		{
			return false;
		}
		if (!StringUtil.isEqual(inBean.getOwner(), getOwner()))
		{
			return false;
		}
		if (inBean.isGwsDocCopyDestType() != isGwsDocCopyDestType())
		{
			return false;
		}

		return true;
	}
}
