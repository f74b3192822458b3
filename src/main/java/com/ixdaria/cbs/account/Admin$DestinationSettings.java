/*
 * Stores one allow flag per backup destination type, plus a restore drill flag, and checks
 * existing users, backup sets, quotas and policies for use of a type the flags would forbid.
 * isDestAllowed maps a type name to its flag, and every conflict check goes through it via the
 * Admin$IDestSettings interface, so the static checks work with any implementation passed in.
 * Predefined destinations are looked up by ID in the CbsConfig singleton, and pooled ones are
 * checked through their members. isConflWithBkpUserDest and isConflWithPolicyDest are the public
 * entry points, and each returns true at the first conflict found.
 */
package com.ixdaria.cbs.account;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$PooledDestinationBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.User$QuotaType;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AliyunDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonS3Destination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackblazeDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CTYunDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.FtpDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LocalDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.ObsDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OpenStackDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.RackspaceDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SftpDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.WasabiDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.WindowsAzureDestination;
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.cxp.obs.User;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Records, per destination type, whether an admin allows it, and finds existing users, backup
 * sets, quotas and policies that use a type this object disallows.
 */
public class Admin$DestinationSettings
  implements Admin$IDestSettings
{
  /**
   * Each type flag is true when the type is allowed. isDestAllowed reaches it through its getter
   * under the matching IConstant$Cloud name.
   */
  private boolean local;
  private boolean s3;
  private boolean awsCompatible;
  private boolean wasabi;
  private boolean backblaze;
  private boolean gcs;
  private boolean gDrive;
  private boolean azure;
  private boolean oneDrive;
  private boolean oneDrive4Biz;
  private boolean rackspace;
  private boolean openStack;
  private boolean dropbox;
  private boolean ftp;
  private boolean sftp;
  private boolean ctYun;
  private boolean aliyun;
  /**
   * Matched by the CloudDrive constant name, not by a name containing "Amazon".
   */
  private boolean amazonCloudDrive;
  /**
   * Matched by the OBS constant name, and it is the flag that adds an ObsDestination to the
   * allowed list.
   */
  private boolean cbs;
  /**
   * Not consulted by isDestAllowed, isAtLeast1CloudDestAllowed, getAllowedDestinationList or any
   * conflict check. Only its accessors and clone use it.
   */
  private boolean allowRestoreDrill;

  public Admin$DestinationSettings()
  {
    // Every destination type and restore drill are allowed by default.
    this(true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true);
  }

  /**
   * All twenty arguments are positional booleans, so a caller must pass them in exactly this
   * order. Swapping two compiles fine but gives the wrong flag its value.
   */
  public Admin$DestinationSettings(boolean local, boolean s3, boolean awsCompatible, boolean wasabi, boolean backblaze, boolean gcs, boolean gDrive, boolean azure, boolean oneDrive, boolean oneDrive4Biz, boolean rackspace, boolean openStack, boolean dropbox, boolean ftp, boolean sftp, boolean ctYun, boolean aliyun, boolean amazonCloudDrive, boolean cbs, boolean allowRestoreDrill)
  {
    this.local = local;
    this.s3 = s3;
    this.awsCompatible = awsCompatible;
    this.wasabi = wasabi;
    this.backblaze = backblaze;
    this.gcs = gcs;
    this.gDrive = gDrive;
    this.azure = azure;
    this.oneDrive = oneDrive;
    this.oneDrive4Biz = oneDrive4Biz;
    this.rackspace = rackspace;
    this.openStack = openStack;
    this.dropbox = dropbox;
    this.ftp = ftp;
    this.sftp = sftp;
    this.ctYun = ctYun;
    this.aliyun = aliyun;
    this.amazonCloudDrive = amazonCloudDrive;
    this.cbs = cbs;
    this.allowRestoreDrill = allowRestoreDrill;
  }

  /**
   * The lookup, template list and copy methods read flags through these getters, not the fields,
   * so a subclass that overrides a getter changes all of them.
   */
  public boolean isLocal()
  {
    return this.local;
  }

  public void setLocal(boolean local) {
    this.local = local;
  }

  public boolean isS3() {
    return this.s3;
  }

  public void setS3(boolean s3) {
    this.s3 = s3;
  }

  public boolean isAWSCompatible() {
    return this.awsCompatible;
  }

  public void setAWSCompatible(boolean awsCompatible) {
    this.awsCompatible = awsCompatible;
  }

  public boolean isWasabi() {
    return this.wasabi;
  }

  public void setWasabi(boolean wasabi) {
    this.wasabi = wasabi;
  }

  public boolean isBackblaze()
  {
    return this.backblaze;
  }

  public void setBackblaze(boolean backblaze) {
    this.backblaze = backblaze;
  }

  public boolean isGCS() {
    return this.gcs;
  }

  public void setGCS(boolean gcs) {
    this.gcs = gcs;
  }

  public boolean isGDrive() {
    return this.gDrive;
  }

  public void setGDrive(boolean gDrive) {
    this.gDrive = gDrive;
  }

  public boolean isAzure() {
    return this.azure;
  }

  public void setAzure(boolean azure) {
    this.azure = azure;
  }

  public boolean isOneDrive() {
    return this.oneDrive;
  }

  public void setOneDrive(boolean oneDrive) {
    this.oneDrive = oneDrive;
  }

  public boolean isOneDrive4Biz() {
    return this.oneDrive4Biz;
  }

  public void setOneDrive4Biz(boolean oneDrive4Biz) {
    this.oneDrive4Biz = oneDrive4Biz;
  }

  public boolean isRackspace() {
    return this.rackspace;
  }

  public void setRackspace(boolean rackspace) {
    this.rackspace = rackspace;
  }

  public boolean isOpenStack() {
    return this.openStack;
  }

  public void setOpenStack(boolean openStack) {
    this.openStack = openStack;
  }

  public boolean isDropbox() {
    return this.dropbox;
  }

  public void setDropbox(boolean dropbox) {
    this.dropbox = dropbox;
  }

  public boolean isFTP() {
    return this.ftp;
  }

  public void setFTP(boolean ftp) {
    this.ftp = ftp;
  }

  public boolean isSFTP() {
    return this.sftp;
  }

  public void setSFTP(boolean sftp) {
    this.sftp = sftp;
  }

  public boolean isCTYun() {
    return this.ctYun;
  }

  public void setCTYun(boolean ctYun) {
    this.ctYun = ctYun;
  }

  public boolean isAliyun() {
    return this.aliyun;
  }

  public void setAliyun(boolean aliyun) {
    this.aliyun = aliyun;
  }

  public boolean isAmazonCloudDrive() {
    return this.amazonCloudDrive;
  }

  public void setAmazonCloudDrive(boolean amazonCloudDrive) {
    this.amazonCloudDrive = amazonCloudDrive;
  }

  public boolean isCBS() {
    return this.cbs;
  }

  public void setCBS(boolean cbs) {
    this.cbs = cbs;
  }

  public boolean isAllowRestoreDrill()
  {
    return this.allowRestoreDrill;
  }

  public void setAllowRestoreDrill(boolean allowRestoreDrill) {
    this.allowRestoreDrill = allowRestoreDrill;
  }

  /**
   * True if any one of the listed types is allowed. The list includes Local, so it is not limited
   * to cloud storage.
   */
  @JsonIgnore
  public boolean isAtLeast1CloudDestAllowed()
  {
    // The non-short-circuit "|" runs every lookup, but the result matches "||". With every type
    // flag false the result is false even when restore drill is allowed.
    return (isDestAllowed(IConstant$Cloud.Local.name())) | (isDestAllowed(IConstant$Cloud.S3.name())) | (isDestAllowed(IConstant$Cloud.AWSCompatible.name())) | (isDestAllowed(IConstant$Cloud.Wasabi.name())) | (isDestAllowed(IConstant$Cloud.Backblaze.name())) | (isDestAllowed(IConstant$Cloud.GCS.name())) | (isDestAllowed(IConstant$Cloud.GDrive.name())) | (isDestAllowed(IConstant$Cloud.Azure.name())) | (isDestAllowed(IConstant$Cloud.OneDrive.name())) | (isDestAllowed(IConstant$Cloud.OneDrive4Biz.name())) | (isDestAllowed(IConstant$Cloud.Rackspace.name())) | (isDestAllowed(IConstant$Cloud.OpenStack.name())) | (isDestAllowed(IConstant$Cloud.Dropbox.name())) | (isDestAllowed(IConstant$Cloud.FTP.name())) | (isDestAllowed(IConstant$Cloud.SFTP.name())) | (isDestAllowed(IConstant$Cloud.CTYun.name())) | (isDestAllowed(IConstant$Cloud.Aliyun.name())) | (isDestAllowed(IConstant$Cloud.CloudDrive.name())) | (isDestAllowed(IConstant$Cloud.OBS.name()));
  }

  @Override
  public Admin$DestinationSettings clone()
  {
    // The new instance starts with every flag true, but clone(dest) then overwrites all twenty, so
    // none of the defaults remain.
    Admin$DestinationSettings myClone = new Admin$DestinationSettings();

    return clone(myClone);
  }

  /**
   * Copies every flag onto the given object and returns that same object, so the caller's instance
   * is filled in, not a new one.
   */
  public Admin$DestinationSettings clone(Admin$DestinationSettings dest)
  {
    // All twenty flags are copied, restore drill included. A new flag field must be added here or
    // copies will keep the target's old value for it.
    dest.setAliyun(isAliyun());
    dest.setAllowRestoreDrill(isAllowRestoreDrill());
    dest.setAmazonCloudDrive(isAmazonCloudDrive());
    dest.setAWSCompatible(isAWSCompatible());
    dest.setAzure(isAzure());
    dest.setBackblaze(isBackblaze());
    dest.setCBS(isCBS());
    dest.setCTYun(isCTYun());
    dest.setDropbox(isDropbox());
    dest.setFTP(isFTP());
    dest.setGCS(isGCS());
    dest.setGDrive(isGDrive());
    dest.setLocal(isLocal());
    dest.setOneDrive(isOneDrive());
    dest.setOneDrive4Biz(isOneDrive4Biz());
    dest.setOpenStack(isOpenStack());
    dest.setRackspace(isRackspace());
    dest.setS3(isS3());
    dest.setSFTP(isSFTP());
    dest.setWasabi(isWasabi());

    return dest;
  }

  /**
   * Takes the IConstant$Cloud name of the type. CloudDrive maps to the Amazon Cloud Drive flag and
   * OBS to the CBS flag. A null or unknown name is always allowed.
   */
  @Override
  @JsonIgnore
  public boolean isDestAllowed(String dest)
  {
    // The constant is the receiver of equals, so a null dest goes through every test and reaches
    // the final return true without a NullPointerException.
    if (IConstant$Cloud.Local.name().equals(dest))
      return isLocal();
    if (IConstant$Cloud.S3.name().equals(dest))
      return isS3();
    if (IConstant$Cloud.AWSCompatible.name().equals(dest))
      return isAWSCompatible();
    if (IConstant$Cloud.Wasabi.name().equals(dest))
      return isWasabi();
    if (IConstant$Cloud.Backblaze.name().equals(dest))
      return isBackblaze();
    if (IConstant$Cloud.GCS.name().equals(dest))
      return isGCS();
    if (IConstant$Cloud.GDrive.name().equals(dest))
      return isGDrive();
    if (IConstant$Cloud.Azure.name().equals(dest))
      return isAzure();
    if (IConstant$Cloud.OneDrive.name().equals(dest))
      return isOneDrive();
    if (IConstant$Cloud.OneDrive4Biz.name().equals(dest))
      return isOneDrive4Biz();
    if (IConstant$Cloud.Rackspace.name().equals(dest))
      return isRackspace();
    if (IConstant$Cloud.OpenStack.name().equals(dest))
      return isOpenStack();
    if (IConstant$Cloud.Dropbox.name().equals(dest))
      return isDropbox();
    if (IConstant$Cloud.FTP.name().equals(dest))
      return isFTP();
    if (IConstant$Cloud.SFTP.name().equals(dest))
      return isSFTP();
    if (IConstant$Cloud.CTYun.name().equals(dest))
      return isCTYun();
    if (IConstant$Cloud.Aliyun.name().equals(dest))
      return isAliyun();
    // Example: isDestAllowed with the CloudDrive name returns the amazonCloudDrive flag, so
    // turning that flag off makes CloudDrive destinations conflict.
    if (IConstant$Cloud.CloudDrive.name().equals(dest))
      return isAmazonCloudDrive();
    if (IConstant$Cloud.OBS.name().equals(dest))
      return isCBS();
    // The Pooled type name also lands here. That is why the conflict checks look at pooled members
    // and never at the Pooled name itself.
    return true;
  }

  /**
   * Builds one enabled template destination for each allowed type. Entries follow the order of the
   * checks below.
   */
  @JsonIgnore
  public List<CloudDestination> getAllowedDestinationList()
  {
    // The list is created fresh on each call, so callers may change it without touching this
    // object's flags.
    List destinationList = new ArrayList();
    if (isCBS())
    {
      // CBS comes first here, though it is last in isDestAllowed. Example: with only cbs and s3
      // true, the list is ObsDestination then AmazonS3Destination.
      destinationList.add(new ObsDestination(true, true));
    }

    if (isLocal())
    {
      destinationList.add(new LocalDestination(true, true));
    }

    if (isS3())
    {
      destinationList.add(new AmazonS3Destination(true, true));
    }

    if (isAWSCompatible())
    {
      destinationList.add(new AWSCompatibleDestination(true, true));
    }

    if (isWasabi())
    {
      destinationList.add(new WasabiDestination(true, true));
    }

    if (isBackblaze())
    {
      // Types built with the longer constructors get empty strings for their extra arguments, so
      // these entries carry no account-specific values.
      destinationList.add(new BackblazeDestination(true, true, "", "", ""));
    }

    if (isGCS())
    {
      destinationList.add(new GoogleCloudStorageDestination(true, true));
    }

    if (isGDrive())
    {
      destinationList.add(new GoogleDriveDestination(true, true, "", "", ""));
    }

    if (isAzure())
    {
      destinationList.add(new WindowsAzureDestination(true, true));
    }

    if (isOneDrive())
    {
      destinationList.add(new OneDriveDestination(true, true, "", "", ""));
    }

    if (isOneDrive4Biz())
    {
      destinationList.add(new OneDrive4BizDestination(true, true, "", "", "", ""));
    }

    if (isRackspace())
    {
      destinationList.add(new RackspaceDestination(true, true));
    }

    if (isOpenStack())
    {
      destinationList.add(new OpenStackDestination(true, true));
    }

    if (isDropbox())
    {
      destinationList.add(new DropboxDestination(true, true, "", ""));
    }

    if (isFTP())
    {
      destinationList.add(new FtpDestination(true, true));
    }

    if (isSFTP())
    {
      destinationList.add(new SftpDestination(true, true));
    }

    if (isCTYun())
    {
      destinationList.add(new CTYunDestination(true, true));
    }

    if (isAliyun())
    {
      destinationList.add(new AliyunDestination(true, true));
    }

    if (isAmazonCloudDrive())
    {
      destinationList.add(new AmazonCloudDriveDestination(true, true, "", "", ""));
    }

    return destinationList;
  }

  /**
   * Returns true at the first bean that conflicts. An empty list gives false.
   */
  public static boolean isConflWithPredefDest(List<EditDestinationBean> destList, Admin$IDestSettings destSettings)
  {
    // A null list is rejected with IllegalArgumentException rather than treated as empty.
    if (destList == null)
      throw new IllegalArgumentException("[Admin.isConflWithPredefDest] destList is null");
    if (destSettings == null) {
      throw new IllegalArgumentException("[Admin.isConflWithPredefDest] destSettings is null");
    }
    for (EditDestinationBean editDestBean : destList) {
      if (isConflWithPredefDest(editDestBean, destSettings)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Checks one predefined destination bean. The list overload, system destinations, quota keys and
   * policy system destinations all end their lookup here.
   */
  public static boolean isConflWithPredefDest(EditDestinationBean editDestBean, Admin$IDestSettings destSettings)
  {
    if (editDestBean == null)
      throw new IllegalArgumentException("[Admin.isConflWithPredefDest] editDestBean is null");
    if (destSettings == null) {
      throw new IllegalArgumentException("[Admin.isConflWithPredefDest] destSettings is null");
    }
    // A pooled destination conflicts only through its members, checked recursively. A null member
    // list counts as no conflict.
    if (IConstant$Cloud.Pooled.name().equals(editDestBean.getDestination())) {
      // The members are checked through the list overload, which recurses back into this method,
      // so pools nested inside pools are checked at every depth.
      EditDestinationBean$PooledDestinationBean pooledDestBean = editDestBean.getPooledDestination();
      if ((pooledDestBean.getEditDestinationBeanList() != null) && (isConflWithPredefDest(pooledDestBean.getEditDestinationBeanList(), destSettings))) {
        return true;
      }
    }
    else if (!destSettings.isDestAllowed(editDestBean.getDestination())) {
      return true;
    }
    return false;
  }

  /**
   * Used only for the members of a PooledDestination. It stops at the first member that conflicts.
   */
  private static boolean isConflWithDestList(List<AbstractDestination> destList, Admin$IDestSettings destSettings) {
    if (destList == null)
      throw new IllegalArgumentException("[Admin.isConflWithDest] destList is null");
    if (destSettings == null) {
      throw new IllegalArgumentException("[Admin.isConflWithDest] destSettings is null");
    }
    for (AbstractDestination dest : destList) {
      if (isConflWithDest(dest, destSettings)) {
        return true;
      }
    }
    return false;
  }

  /**
   * System destinations are resolved to their predefined definition by ID. Pooled ones are checked
   * member by member. All others are checked by their own type.
   */
  public static boolean isConflWithDest(AbstractDestination dest, Admin$IDestSettings destSettings) {
    if (dest == null)
      throw new IllegalArgumentException("[Admin.isConflWithDest] dest is null");
    if (destSettings == null) {
      throw new IllegalArgumentException("[Admin.isConflWithDest] destSettings is null");
    }
    if ((dest instanceof SystemDestination)) {
      // A system destination is judged only by the definition stored under its ID, never by its
      // own getType value.
      EditDestinationBean editDestBean = CbsConfig.getInstance().getDestinationById(dest.getID());
      // An ID with no predefined destination is not treated as a conflict.
      if (editDestBean == null) {
        return false;
      }
      if (isConflWithPredefDest(editDestBean, destSettings)) {
        return true;
      }
    }
    else if (IConstant$Cloud.Pooled.name().equals(dest.getType())) {
      // Needs both the Pooled type name and a PooledDestination instance. Otherwise no conflict is
      // reported.
      if ((dest instanceof PooledDestination pooledDest) && (pooledDest.getDestinationList() != null) && (isConflWithDestList(pooledDest.getDestinationList(), destSettings))) {
        return true;
      }
    }
    else if (!destSettings.isDestAllowed(dest.getType())) {
      return true;
    }
    return false;
  }

  /**
   * Disabled quotas never conflict. The key is first looked up as a predefined destination ID.
   * Only if none matches is it checked as a destination type name.
   */
  private static boolean isConflWithQuota(DestinationQuotaBean destQuotaBean, Admin$IDestSettings destSettings) {
    if (destQuotaBean == null)
      throw new IllegalArgumentException("[Admin.isConflWithDest] destQuotaBean is null");
    if (destSettings == null) {
      throw new IllegalArgumentException("[Admin.isConflWithDest] destSettings is null");
    }
    if (!destQuotaBean.isEnabled()) {
      return false;
    }

    EditDestinationBean editDestBean = CbsConfig.getInstance().getDestinationById(destQuotaBean.getDestinationKey());
    if (editDestBean != null) {
      return isConflWithPredefDest(editDestBean, destSettings);
    }

    return !destSettings.isDestAllowed(destQuotaBean.getDestinationKey());
  }

  /**
   * Checks every user owned by this admin. For each, it looks at backup set destinations, then
   * policy per-destination quotas, then the user's own destination quotas, and stops at the first
   * conflict.
   */
  public static boolean isConflWithBkpUserDest(Admin usr, Admin$IDestSettings destSettings)
  {
    // All users known to the server are scanned and only those whose owner equals the admin's name
    // are kept. usr and its name must be non-null, since both are read for every user.
    for (User user : ServerConfig.cleanUpTask().getUsers()) {
      if (!usr.getName().equals(user.getOwner())) {
        continue;
      }
      Iterator iterator = user.getBackupSetList().iterator();
      while (iterator.hasNext()) {
        BackupSet bkpSet = (BackupSet) iterator.next();
        // Each destination goes through isConflWithDest, so system and pooled destinations are
        // resolved the same way as in the other checks.
        for (AbstractDestination dest : bkpSet.getDestinationSettings().getDestinationList()) {
          if (isConflWithDest(dest, destSettings))
            return true;
        }
      }
      // The quota settings come from the user's resolved policy, so a conflict can be found
      // through the policy even when the user's own lists are empty.
      UserSettings userSettings = PolicyUtil.getPolicy(user, false).getUserSettings();
      UserQuotaSettings userQuotaSettings = userSettings.getUserQuotaSettings();
      // Policy quotas count only when quota is enabled and the type is PER_DESTINATION_QUOTA.
      if ((userQuotaSettings != null) && 
        (userQuotaSettings.isEnabled()) && (User$QuotaType.PER_DESTINATION_QUOTA.name().equals(userQuotaSettings.getQuotaType()))) {
        // The policy quota beans are passed to isConflWithQuota, which takes the obs
        // DestinationQuotaBean type, so disabled entries are skipped and unknown keys fall back to
        // matching the type name.
        for (com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean quotaBean : userQuotaSettings.getQuotaList()) {
          if (isConflWithQuota(quotaBean, destSettings))
            return true;
        }
      }
      // The user's own quota list is checked whatever the policy's quota type is. Only the enabled
      // flag on each entry filters it.
      for (DestinationQuotaBean destQuotaBean : user.getDestinationQuotaList()) {
        if (isConflWithQuota(destQuotaBean, destSettings))
          return true;
      }
    }
    return false;
  }

  /**
   * Every policy in the list is checked until one conflicts. An empty list gives false, and a null
   * entry throws from isConflWithPolicy.
   */
  public static boolean isConflWithPolicyDest(PolicyList policyList, Admin$IDestSettings destSettings) {
    if (policyList == null)
      throw new IllegalArgumentException("[Admin.isConflWithPolicyDest] policyList is null");
    if (destSettings == null) {
      throw new IllegalArgumentException("[Admin.isConflWithPolicyDest] destSettings is null");
    }
    for (Policy policy : policyList.getPolicyList()) {
      if (isConflWithPolicy(policy, destSettings)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Checks desktop and mobile backup destinations, then the shared quota list and the user quota
   * list. Unlike the per-user check, quota enabled flags are not consulted here.
   */
  private static boolean isConflWithPolicy(Policy policy, Admin$IDestSettings destSettings) {
    if (policy == null)
      throw new IllegalArgumentException("[Admin.isConflWithPolicyDest] policy is null");
    if (destSettings == null) {
      throw new IllegalArgumentException("[Admin.isConflWithPolicyDest] destSettings is null");
    }

    // Both the user settings and the mobile settings are read without a null check, so a policy
    // must carry both. A null BackupDestinationSettings causes an IllegalArgumentException in the
    // helper.
    UserSettings userSettings = policy.getUserSettings();
    BackupDestinationSettings bkpDestSettings = userSettings.getBackupDestinationSettings();
    if (isConflWithBackupDestinations(bkpDestSettings, destSettings)) {
      return true;
    }
    bkpDestSettings = policy.getMobileSettings().getBackupDestinationSettings();
    if (isConflWithBackupDestinations(bkpDestSettings, destSettings)) {
      return true;
    }

    // The shared quota settings are read directly, so they must be non-null. A null quota list
    // would fail in the loop of isConflWithQuotaList.
    if (isConflWithQuotaList(userSettings.getSharedQuotaSettings().getQuotaList(), destSettings)) {
      return true;
    }
    // This list is checked even when user quota is off or its type is not PER_DESTINATION_QUOTA,
    // unlike the per-user scan.
    UserQuotaSettings userQuotaSettings = userSettings.getUserQuotaSettings();
    if (isConflWithQuotaList(userQuotaSettings.getQuotaList(), destSettings)) {
      return true;
    }
    return false;
  }

  private static boolean isConflWithBackupDestinations(BackupDestinationSettings bkpDestSettings, Admin$IDestSettings destSettings)
  {
    if (bkpDestSettings == null)
      throw new IllegalArgumentException("[Admin.isConflWithDest] backupDestinationSettings is null");
    if (destSettings == null) {
      throw new IllegalArgumentException("[Admin.isConflWithDest] destSettings is null");
    }

    // Predefined destinations whose ID no longer resolves are skipped.
    for (com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination sysDest : bkpDestSettings.getSystemDestinationList()) {
      // A predefined pooled destination found here is checked member by member through
      // isConflWithPredefDest.
      EditDestinationBean editDestBean = CbsConfig.getInstance().getDestinationById(sysDest.getDestinationID());
      if (editDestBean == null) {
        continue;
      }
      if (isConflWithPredefDest(editDestBean, destSettings))
        return true;
    }
    // Disabled custom destinations are ignored. Enabled ones are checked by name, so the name must
    // be the destination type name.
    for (CloudDestination customDest : bkpDestSettings.getCustomDestinationList()) {
      if (!customDest.isEnable())
        continue;
      // Example: an enabled custom destination named with the S3 constant while s3 is false counts
      // as a conflict. A name that matches no constant is always allowed.
      if (!destSettings.isDestAllowed(customDest.getName())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only keys that resolve to a predefined destination are checked. Other keys are skipped, with
   * no fallback to type-name matching.
   */
  private static <T extends com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean> boolean isConflWithQuotaList(List<T> quotaList, Admin$IDestSettings destSettings) {
    // The list holds policy quota beans but the loop variable uses the obs DestinationQuotaBean
    // type, so the policy bean type must be a subtype of it. The list must be non-null, since it
    // is not checked.
    for (DestinationQuotaBean quota : quotaList) {
      EditDestinationBean editDestBean = CbsConfig.getInstance().getDestinationById(quota.getDestinationKey());
      if (editDestBean == null) {
        continue;
      }
      if (isConflWithPredefDest(editDestBean, destSettings))
        return true;
    }
    return false;
  }
}
