/*
 * Holds the form state for one backup destination that is being edited or shown. This includes its
 * identity, its storage type, one settings bean for each storage kind, and the display flags. The
 * bean is handed to its EditTabsBean parent with no tabs and an OK/Cancel/Help button row. The
 * destination string selects which settings bean matters: getInfo dispatches on it to build a
 * one-line localized summary, and it masks access keys through maskLongKeyPartially. reset
 * forwards a Struts reset to most of the settings beans. clone copies the state into a fresh or
 * given bean and calls clone on each non-null settings bean.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.CbsFileUtil;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean extends EditTabsBean implements IConstant
{
    /**
     * A zero-length tab array handed to the parent constructor. Because it can hold nothing, every
     * instance can share it.
     */
    private static final TabInfo[] emptyTabs = new TabInfo[0];
    /**
     * A public constant that is null rather than an empty array. It is passed as the parent's
     * first button argument, so anything reading that argument gets null.
     */
    public static final ButtonInfo[] noButtons = null;
    private static final ButtonInfo[] emptyButtons = new ButtonInfo[0];
    /**
     * Each entry pairs a label key, an icon path and a trigger constant from EditDestination. The
     * array is static, so every instance shares the same three ButtonInfo objects.
     */
    public static final ButtonInfo[] okCancelHelpButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditDestination.refreshTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditDestination.deleteTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditDestination.editTrigger) };
    /**
     * Same layout as okCancelHelpButtons, with the Add label and icon in place of OK. It uses the
     * same three trigger constants in the same order.
     */
    public static final ButtonInfo[] addCancelHelpButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditDestination.refreshTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditDestination.deleteTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditDestination.editTrigger) };

    /**
     * The no-argument constructor fills this with System.currentTimeMillis() rendered as a decimal
     * string, so two beans built in the same millisecond get the same id.
     */
    private String                            destId;

    private String                            name;

    /**
     * Starts as "single" from the no-argument constructor and is copied verbatim by clone.
     */
    private String                            type;

    /**
     * Holds the name() of an IConstant$Cloud constant. getInfo and isDesSupportInstantRestore
     * compare it with equals against those names, so a value in a different case or null matches
     * no type.
     */
    private String                            destination;

    /**
     * Read by isDesSupportInstantRestore: any destination in a pool reports no instant restore,
     * even a Local one.
     */
    private boolean                           inPool;

    /**
     * One settings bean per storage kind follows. All of them exist at once whatever the
     * destination, and getInfo reads only the one selected by destination.
     */
    private EditDestinationBean.LocalBean                                    local;

    private EditDestinationBean.S3Bean                                       s3;

    private EditDestinationBean.AWSCompatibleBean                            awsCompatible;

    private EditDestinationBean.AliyunBean                                   aliyun;

    private EditDestinationBean.GCSBean                                      gcs;

    private EditDestinationBean.GDBean                                       gd;

    private EditDestinationBean.AmazonCloudDriveBean                         amazonCloudDrive;

    private EditDestinationBean.AzureBean                                    azure;

    private EditDestinationBean.OneDriveBean                                 oneDrive;

    private EditDestinationBean.OneDrive4BizBean                             oneDrive4Biz;

    private EditDestinationBean.RackspaceBean                                rackspace;

    private EditDestinationBean.OpenstackBean                                openstack;

    private EditDestinationBean.DropboxBean                                  dropbox;

    private EditDestinationBean.CTYunBean ctYun;

    private EditDestinationBean.FTPBean   ftp;

    private EditDestinationBean.SFTPBean  sftp;

    private EditDestinationBean.OBSBean   obs;

    private EditDestinationBean.RPSBean   rps;

    /**
     * Copied by clone through its own clone, but neither reset nor getInfo touches it.
     */
    private EditDestinationBean.PooledDestinationBean                        pooledDestination;

    /**
     * clone does not overwrite the target's list; it combines this list with the target's existing
     * one through CbsFileUtil.mergeSelectOptions.
     */
    private ArrayList<SelectOption>           destinationList;

    /**
     * The no-argument constructor sets "edit". No method here branches on the value.
     */
    private String                            mode;

    private String                            showDiv;

    private boolean                           showType;

    /**
     * Starts true from the no-argument constructor. clone does not transfer it, so a target keeps
     * its own value.
     */
    private boolean                           reload;

    /**
     * clone passes this same list object to the target, so the two beans share one list, and
     * adding a certificate through either shows up in both.
     */
    private ArrayList<X509Certificate> trustedCertificateList;

    /**
     * Neither constructor sets this, so it starts null until setHostKey is called; clone copies
     * the reference.
     */
    private String                         hostKey;

    /**
     * The constructor forces this back to false after the initializer, whatever else is passed.
     */
    private boolean                        convertedToPool = false;

    /**
     * isSysDest tests this against one fixed bean name. The constructor sets it to "", so a new
     * bean is not a system destination.
     */
    private String                         parentBeanName;

    /**
     * The constructor always starts with a new empty list, and clone merges the source list into
     * the target's through CbsFileUtil.mergeStrings instead of replacing it.
     */
    private ArrayList<String>              defaultNameList;

    private String                         defaultPooledName;

    /**
     * getInfo shows this top-level bucket name for S3, GCS, Azure, Rackspace and CTYun. For Aliyun
     * and AWS-compatible it shows the settings bean's own bucket name instead.
     */
    private String                         bucketName;

    /**
     * Set only through the full constructor; there is no setter. clone does not copy it, so a
     * clone keeps the value its own constructor gave, "" for the no-argument one.
     */
    private String                         destKey;

    private boolean                        readOnly;

    /**
     * Not a constructor parameter, so it is false until setIsUserDest is called. clone does not
     * transfer it.
     */
    private boolean userDest;

    private boolean bsetSupportInstantRestore;

    private boolean v6Index2Migrate;

    /**
     * Not a constructor parameter, so it stays null until setOwner is called; clone copies it.
     */
    private String                    owner;

    private boolean                        showConvertPoolButton;

    /**
     * The no-argument constructor sets -1 here and in freeSpace. clone copies neither, so a cloned
     * bean keeps its own values, -1 for a fresh one.
     */
    private long totalSpace;

    private long freeSpace;

    /**
     * The no-argument constructor sets -1 for this and lastAlertSentTime; clone copies both.
     */
    private long lastReminderSentTime;

    private long lastAlertSentTime;

    private boolean dataMigrationMappingMergedToIndex;

    /**
     * Builds a blank Local destination in edit mode with "single" type and div, and fresh empty
     * settings beans for every storage kind. The type and reload flags are shown, read-only is
     * off, instant restore and the convert-pool button are on. The four space and time values are
     * -1 and the other strings are empty.
     */
    public EditDestinationBean () {
        this (Long.toString (System.currentTimeMillis ()), "", "single", IConstant$Cloud.Local.name (), false, new EditDestinationBean.LocalBean (), new EditDestinationBean.S3Bean (), new EditDestinationBean.AliyunBean (), new EditDestinationBean.AWSCompatibleBean (), new EditDestinationBean.GCSBean (), new EditDestinationBean.GDBean (), new EditDestinationBean.AzureBean (), new EditDestinationBean.OneDriveBean (), new EditDestinationBean.OneDrive4BizBean (), new EditDestinationBean.RackspaceBean (), new EditDestinationBean.OpenstackBean (), new EditDestinationBean.DropboxBean (), new EditDestinationBean.CTYunBean (), new EditDestinationBean.FTPBean (), new EditDestinationBean.SFTPBean (), new EditDestinationBean.OBSBean (), new EditDestinationBean.RPSBean (), new EditDestinationBean.PooledDestinationBean (), new ArrayList<SelectOption> (), "edit", "single", true, true, new ArrayList<X509Certificate> (), "", "", false, true, false, true, -1, -1, -1, -1, new EditDestinationBean.AmazonCloudDriveBean (), false);
    }

    /**
     * Arguments are positional, and their order differs from the field order: aliyun comes before
     * awsCompatible, and amazonCloudDrive comes second to last. Swapping two beans of the same
     * kind of value would compile but assign the wrong field. hostKey, owner and userDest are not
     * parameters and keep their Java defaults.
     */
    public EditDestinationBean (String destId, String name, String type, String destination, boolean inPool, EditDestinationBean.LocalBean local, EditDestinationBean.S3Bean s3, EditDestinationBean.AliyunBean aliyun, EditDestinationBean.AWSCompatibleBean awsCompatible, EditDestinationBean.GCSBean gcs, EditDestinationBean.GDBean gd, EditDestinationBean.AzureBean azure, EditDestinationBean.OneDriveBean oneDrive, EditDestinationBean.OneDrive4BizBean oneDrive4Biz, EditDestinationBean.RackspaceBean rackspace, EditDestinationBean.OpenstackBean openstack, EditDestinationBean.DropboxBean dropbox, EditDestinationBean.CTYunBean ctYun, EditDestinationBean.FTPBean ftp, EditDestinationBean.SFTPBean sftp, EditDestinationBean.OBSBean obs, EditDestinationBean.RPSBean rps, EditDestinationBean.PooledDestinationBean pooledDestination, ArrayList<SelectOption> destinationList, String mode, String showDiv, boolean showType, boolean reload, ArrayList<X509Certificate> trustedCertificateList, String bucketName, String destKey, boolean readOnly, boolean bsetSupportInstantRestore, boolean v6Index2Migrate, boolean showConvertPoolButton, long totalSpace, long freeSpace, long reminderTime, long alertTime, EditDestinationBean.AmazonCloudDriveBean amazonCloudDrive, boolean dataMigrationMappingMergedToIndex) {
        // The parent receives the shared empty tab array, true, the null button constant, the
        // empty button array and the OK/Cancel/Help row, in that order.
        super (emptyTabs, true, noButtons, emptyButtons, okCancelHelpButtons);
        this.destId = destId;
        this.name = name;
        this.type = type;
        this.destination = destination;
        this.inPool = inPool;
        this.local = local;
        this.s3 = s3;
        this.aliyun = aliyun;
        this.awsCompatible = awsCompatible;
        this.gcs = gcs;
        this.gd = gd;
        this.azure = azure;
        this.oneDrive = oneDrive;
        this.oneDrive4Biz = oneDrive4Biz;
        this.rackspace = rackspace;
        this.openstack = openstack;
        this.dropbox = dropbox;
        this.ctYun = ctYun;
        this.ftp = ftp;
        this.sftp = sftp;
        this.obs = obs;
        this.rps = rps;
        this.pooledDestination = pooledDestination;
        this.destinationList = destinationList;
        this.mode = mode;
        this.showDiv = showDiv;
        this.showType = showType;
        this.reload = reload;
        this.trustedCertificateList = trustedCertificateList;
        // These four fields get fixed starting values whatever arguments are passed, because the
        // constructor has no parameters for them.
        convertedToPool = false;
        parentBeanName = "";
        defaultNameList = new ArrayList<String> ();
        defaultPooledName = "";
        this.bucketName = bucketName;
        this.destKey = destKey;
        this.readOnly = readOnly;
        this.bsetSupportInstantRestore = bsetSupportInstantRestore;
        this.v6Index2Migrate = v6Index2Migrate;
        this.showConvertPoolButton = showConvertPoolButton;
        this.totalSpace = totalSpace;
        this.freeSpace = freeSpace;
        this.lastReminderSentTime = reminderTime;
        this.lastAlertSentTime = alertTime;
        this.amazonCloudDrive = amazonCloudDrive;
        this.dataMigrationMappingMergedToIndex = dataMigrationMappingMergedToIndex;
    }

    public String getDestId () {
        return destId;
    }

    public void setDestId (String destId) {
        this.destId = destId;
    }

    public String getName () {
        return name;
    }

    public void setName (String name) {
        this.name = name;
    }

    public String getType () {
        return type;
    }

    public void setType (String type) {
        this.type = type;
    }

    public String getDestination () {
        return destination;
    }

    public void setDestination (String destination) {
        this.destination = destination;
    }

    public void setInPool (boolean inPool) {
        this.inPool = inPool;
    }

    public boolean isInPool () {
        return inPool;
    }

    public EditDestinationBean.LocalBean getLocal () {
        return local;
    }

    public void setLocal (EditDestinationBean.LocalBean local) {
        this.local = local;
    }

    public EditDestinationBean.S3Bean getS3 () {
        return s3;
    }

    public void setS3 (EditDestinationBean.S3Bean s3) {
        this.s3 = s3;
    }

    public EditDestinationBean.AWSCompatibleBean getAwsCompatible () {
        return awsCompatible;
    }

    public void setAwsCompatible (EditDestinationBean.AWSCompatibleBean awsCompatible) {
        this.awsCompatible = awsCompatible;
    }

    public EditDestinationBean.AliyunBean getAliyun () {
        return aliyun;
    }

    public void setAliyun (EditDestinationBean.AliyunBean aliyun) {
        this.aliyun = aliyun;
    }

    public EditDestinationBean.GCSBean getGcs () {
        return gcs;
    }

    public void setGcs (EditDestinationBean.GCSBean gcs) {
        this.gcs = gcs;
    }

    public EditDestinationBean.GDBean getGd () {
        return gd;
    }

    public void setGd (EditDestinationBean.GDBean gd) {
        this.gd = gd;
    }

    public EditDestinationBean.AmazonCloudDriveBean getAmazonCloudDrive () {
        return amazonCloudDrive;
    }

    public void setAmazonCloudDrive (EditDestinationBean.AmazonCloudDriveBean amazonCloudDrive) {
        this.amazonCloudDrive = amazonCloudDrive;
    }

    public EditDestinationBean.AzureBean getAzure () {
        return azure;
    }

    public void setAzure (EditDestinationBean.AzureBean azure) {
        this.azure = azure;
    }

    public EditDestinationBean.OneDriveBean getOneDrive () {
        return oneDrive;
    }

    public void setOneDrive (EditDestinationBean.OneDriveBean oneDrive) {
        this.oneDrive = oneDrive;
    }

    public EditDestinationBean.OneDrive4BizBean getOneDrive4Biz () {
        return oneDrive4Biz;
    }

    public void setOneDrive4Biz (EditDestinationBean.OneDrive4BizBean oneDrive4Biz) {
        this.oneDrive4Biz = oneDrive4Biz;
    }

    public EditDestinationBean.RackspaceBean getRackspace () {
        return rackspace;
    }

    public void setRackspace (EditDestinationBean.RackspaceBean rackspace) {
        this.rackspace = rackspace;
    }

    public EditDestinationBean.OpenstackBean getOpenstack () {
        return openstack;
    }

    public void setOpenstack (EditDestinationBean.OpenstackBean openstack) {
        this.openstack = openstack;
    }

    public EditDestinationBean.DropboxBean getDropbox () {
        return dropbox;
    }

    public void setDropbox (EditDestinationBean.DropboxBean dropbox) {
        this.dropbox = dropbox;
    }

    public EditDestinationBean.CTYunBean getCtYun () {
        return ctYun;
    }

    public void setCtYun (EditDestinationBean.CTYunBean ctYun) {
        this.ctYun = ctYun;
    }

    public EditDestinationBean.FTPBean getFtp () {
        return ftp;
    }

    public void setFtp (EditDestinationBean.FTPBean ftp) {
        this.ftp = ftp;
    }

    public EditDestinationBean.SFTPBean getSftp () {
        return sftp;
    }

    public void setSftp (EditDestinationBean.SFTPBean sftp) {
        this.sftp = sftp;
    }

    public EditDestinationBean.OBSBean getObs () {
        return obs;
    }

    public void setObs (EditDestinationBean.OBSBean obs) {
        this.obs = obs;
    }

    public EditDestinationBean.RPSBean getRps () {
        return rps;
    }

    public void setRps (EditDestinationBean.RPSBean rps) {
        this.rps = rps;
    }

    public EditDestinationBean.PooledDestinationBean getPooledDestination () {
        return pooledDestination;
    }

    public void setPooledDestination (EditDestinationBean.PooledDestinationBean pooledDestination) {
        this.pooledDestination = pooledDestination;
    }

    public ArrayList<SelectOption> getDestinationList () {
        return destinationList;
    }

    public void setDestinationList (ArrayList<SelectOption> destinationList) {
        this.destinationList = destinationList;
    }

    public String getMode () {
        return mode;
    }

    public void setMode (String mode) {
        this.mode = mode;
    }

    public String getShowDiv () {
        return showDiv;
    }

    public void setShowDiv (String showDiv) {
        this.showDiv = showDiv;
    }

    public boolean isShowType () {
        return showType;
    }

    public void setShowType (boolean showType) {
        this.showType = showType;
    }

    public boolean isReload () {
        return reload;
    }

    public void setReload (boolean reload) {
        this.reload = reload;
    }

    public ArrayList<X509Certificate> getTrustedCertificateList () {
        return trustedCertificateList;
    }

    public void setTrustedCertificateList (ArrayList<X509Certificate> trustedCertificateList) {
        this.trustedCertificateList = trustedCertificateList;
    }

    public String getHostKey () {
        return hostKey;
    }

    public void setHostKey (String hostKey) {
        this.hostKey = hostKey;
    }

    public boolean isConvertedToPool () {
        return convertedToPool;
    }

    public void setConvertedToPool (boolean convertedToPool) {
        this.convertedToPool = convertedToPool;
    }

    public String getParentBeanName () {
        return parentBeanName;
    }

    public void setParentBeanName (String parentBeanName) {
        this.parentBeanName = parentBeanName;
    }

    public ArrayList<String> getDefaultNameList () {
        return defaultNameList;
    }

    public void setDefaultNameList (ArrayList<String> defaultNameList) {
        this.defaultNameList = defaultNameList;
    }

    public void setDefaultPooledName (String defaultPooledName) {
        this.defaultPooledName = defaultPooledName;
    }

    public String getDefaultPooledName () {
        return defaultPooledName;
    }

    public String getBucketName () {
        return bucketName;
    }

    public void setBucketName (String bucketName) {
        this.bucketName = bucketName;
    }

    public String getDestKey () {
        return destKey;
    }

    public boolean isReadOnly () {
        return readOnly;
    }

    public void setReadOnly (boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isBsetSupportInstantRestore () {
        return bsetSupportInstantRestore;
    }

    public void setBsetSupportInstantRestore (boolean bsetSupportInstantRestore) {
        this.bsetSupportInstantRestore = bsetSupportInstantRestore;
    }

    public boolean isV6Index2Migrate () {
        return v6Index2Migrate;
    }

    public void setV6Index2Migrate (boolean v6Index2Migrate) {
        this.v6Index2Migrate = v6Index2Migrate;
    }

    public boolean isShowConvertPoolButton () {
        return showConvertPoolButton;
    }

    public void setShowConvertPoolButton (boolean showConvertPoolButton) {
        this.showConvertPoolButton = showConvertPoolButton;
    }

    public long getLastReminderSentTime () {
        return lastReminderSentTime;
    }

    public void setLastReminderSentTime (long lastReminderSentTime) {
        this.lastReminderSentTime = lastReminderSentTime;
    }

    public long getLastAlertSentTime () {
        return lastAlertSentTime;
    }

    public void setLastAlertSentTime (long lastAlertSentTime) {
        this.lastAlertSentTime = lastAlertSentTime;
    }

    /**
     * Forwards the Struts reset to the S3, Aliyun, AWS-compatible, GCS, OneDrive, OneDrive for
     * business, Rackspace, OpenStack, Dropbox, CTYun, FTP, SFTP and OBS beans, skipping any that
     * are null. The local, Google Drive, Amazon Cloud Drive, Azure, RPS and pooled beans are not
     * reset, and no field of this bean is changed directly.
     */
    @Override
    public void reset (ActionMapping mapping, HttpServletRequest request) {
        if (s3 != null)
            s3.reset (mapping, request);
        if (aliyun != null)
            aliyun.reset (mapping, request);
        if (awsCompatible != null)
            awsCompatible.reset (mapping, request);
        if (gcs != null)
            gcs.reset (mapping, request);
        if (oneDrive != null)
            oneDrive.reset (mapping, request);
        if (oneDrive4Biz != null)
            oneDrive4Biz.reset (mapping, request);
        if (rackspace != null)
            rackspace.reset (mapping, request);
        if (openstack != null)
            openstack.reset (mapping, request);
        if (dropbox != null)
            dropbox.reset (mapping, request);
        if (ctYun != null)
            ctYun.reset (mapping, request);
        if (ftp != null)
            ftp.reset (mapping, request);
        if (sftp != null)
            sftp.reset (mapping, request);
        if (obs != null)
            obs.reset (mapping, request);
    }

    /**
     * Copies into a bean made by the no-argument constructor. Fields that the copy skips therefore
     * keep that constructor's defaults, such as reload true and totalSpace -1.
     */
    @Override
    public EditDestinationBean clone () {
        return clone (new EditDestinationBean ());
    }

    /**
     * Writes this bean's state into the given bean and returns it. A null argument falls back to
     * clone(), which always passes a fresh non-null bean, so the call cannot loop.
     */
    public EditDestinationBean clone (EditDestinationBean bean) {
        if (bean == null)
            return clone ();
        bean.setDestId (getDestId ());
        bean.setName (getName ());
        bean.setType (getType ());
        bean.setDestination (getDestination ());
        bean.setInPool (isInPool ());
        // Each settings bean is copied through its own clone, and null stays null. The target
        // therefore receives its own settings-bean instances rather than this bean's.
        bean.setLocal (getLocal () == null ? null : getLocal ().clone ());
        bean.setS3 (getS3 () == null ? null : getS3 ().clone ());
        bean.setAwsCompatible (getAwsCompatible () == null ? null : getAwsCompatible ().clone ());
        bean.setAliyun (getAliyun () == null ? null : getAliyun ().clone ());
        bean.setGcs (getGcs () == null ? null : getGcs ().clone ());
        bean.setGd (getGd () == null ? null : getGd ().clone ());
        bean.setAmazonCloudDrive (getAmazonCloudDrive () == null ? null : getAmazonCloudDrive ().clone ());
        bean.setAzure (getAzure () == null ? null : getAzure ().clone ());
        bean.setOneDrive (getOneDrive () == null ? null : getOneDrive ().clone ());
        bean.setOneDrive4Biz (getOneDrive4Biz () == null ? null : getOneDrive4Biz ().clone ());
        bean.setRackspace (getRackspace () == null ? null : getRackspace ().clone ());
        bean.setOpenstack (getOpenstack () == null ? null : getOpenstack ().clone ());
        bean.setDropbox (getDropbox () == null ? null : getDropbox ().clone ());
        bean.setCtYun (getCtYun () == null ? null : getCtYun ().clone ());
        bean.setFtp (getFtp () == null ? null : getFtp ().clone ());
        bean.setSftp (getSftp () == null ? null : getSftp ().clone ());
        bean.setObs (getObs () == null ? null : getObs ().clone ());
        bean.setRps (getRps () == null ? null : getRps ().clone ());
        bean.setPooledDestination (getPooledDestination () == null ? null : getPooledDestination ().clone ());

        // Merges rather than assigns, so options already present in the target survive. This makes
        // the result depend on the target's prior contents.
        bean.setDestinationList (CbsFileUtil.mergeSelectOptions (getDestinationList (), bean.getDestinationList ()));
        bean.setMode (getMode ());
        bean.setShowDiv (getShowDiv ());
        bean.setShowType (isShowType ());
        // Only the reference is copied here, unlike the settings beans above, so both beans end up
        // holding the same certificate list.
        bean.setTrustedCertificateList (getTrustedCertificateList ());
        bean.setHostKey (getHostKey ());
        bean.setConvertedToPool (isConvertedToPool ());
        bean.setParentBeanName (getParentBeanName ());
        bean.setDefaultNameList (CbsFileUtil.mergeStrings (getDefaultNameList (), bean.getDefaultNameList ()));
        bean.setDefaultPooledName (getDefaultPooledName ());
        bean.setBucketName (getBucketName ());
        bean.setReadOnly (isReadOnly ());
        bean.setBsetSupportInstantRestore (isBsetSupportInstantRestore ());
        bean.setV6Index2Migrate (isV6Index2Migrate ());
        // destKey, reload, totalSpace, freeSpace and userDest are not transferred anywhere in this
        // method, so the target keeps its own values for them.
        bean.setOwner (getOwner ());
        bean.setShowConvertPoolButton (isShowConvertPoolButton ());
        bean.setLastReminderSentTime (getLastReminderSentTime ());
        bean.setLastAlertSentTime (getLastAlertSentTime ());
        bean.setDataMigrationMappingMergedToIndex (isDataMigrationMappingMergedToIndex ());
        return bean;
    }

    /**
     * Resolves the locale from the request through MessageBundle and then delegates to the Locale
     * overload.
     */
    public static String getInfo (HttpServletRequest request, EditDestinationBean bean) {
        return getInfo (MessageBundle.getLocale (request), bean);
    }

    /**
     * Compares destination with each cloud constant's name in turn and returns the first matching
     * summary. Labels come from MessageBundle for the locale, and keys appear only in masked form.
     * The settings bean for the matched type is dereferenced without a null check, so it must be
     * non-null. A null or unmatched destination, including OBS, reaches the final "--".
     */
    public static String getInfo (Locale locale, EditDestinationBean bean) {
        // For a Local destination the summary is just the local bean's top directory, with no
        // label.
        if (IConstant$Cloud.Local.name ().equals (bean.getDestination ()))
            return bean.getLocal ().getTopDir ();
        else if (IConstant$Cloud.S3.name ().equals (bean.getDestination ()))
            return MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.AccessKey") + ": " + maskLongKeyPartially (bean.getS3 ().getAccessKey ()) + ", " + MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.Bucket") + ": " + bean.getBucketName ();
        else if (IConstant$Cloud.Aliyun.name ().equals (bean.getDestination ()))
            return MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.AccessKeyID") + ": " + maskLongKeyPartially (bean.getAliyun ().getAccessKey ()) + ", " + MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.Bucket") + ": " + bean.getAliyun ().getBucketName ();
        else if (IConstant$Cloud.AWSCompatible.name ().equals (bean.getDestination ()))
            return MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.Host") + ": " + bean.getAwsCompatible ().getHost () + ":" + bean.getAwsCompatible ().getPort () + ", " + MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.AccessKeyID") + ": " + maskLongKeyPartially (bean.getAwsCompatible ().getAccessKey ()) + ", " + MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.Bucket") + ": " + bean.getAwsCompatible ().getBucketName ();
        else if (IConstant$Cloud.GCS.name ().equals (bean.getDestination ()))
            return MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.AccessKey") + ": " + maskLongKeyPartially (bean.getGcs ().getAccessKey ()) + ", " + MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.Bucket") + ": " + bean.getBucketName ();
        else if (IConstant$Cloud.GDrive.name ().equals (bean.getDestination ()))
            return "Google " + MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.Account") + ": " + bean.getGd ().getUserDisplayName ();
        else if (IConstant$Cloud.CloudDrive.name ().equals (bean.getDestination ()))
            return "Amazon Cloud Drive " + MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.Account") + ": " + bean.getAmazonCloudDrive ().getUserDisplayName ();
        else if (IConstant$Cloud.Azure.name ().equals (bean.getDestination ()))
            return MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.StorageAccountName") + ": " + bean.getAzure ().getStorageAccountName () + ", " + MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.Openstack.Container") + ": " + bean.getBucketName ();
        else if (IConstant$Cloud.OneDrive.name ().equals (bean.getDestination ())) {
            // If the OneDrive display name is null, the branch does not return and control drops
            // to the final "--" instead of printing an account line.
            String tmp = bean.getOneDrive ().getUserDisplayName ();
            // The null test covers only null. An empty display name still returns "Microsoft
            // Account: " with nothing after the colon.
            if (tmp != null)
                return "Microsoft " + MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.Account") + ": " + tmp;
        }
        else if (IConstant$Cloud.OneDrive4Biz.name ().equals (bean.getDestination ())) {
            String tmp = bean.getOneDrive4Biz ().getUserDisplayName ();
            if (tmp != null)
                return "Microsoft " + MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.Account") + ": " + tmp;
        }
        else if (IConstant$Cloud.Rackspace.name ().equals (bean.getDestination ())) {
            // A non-empty stored region name is used as-is. Otherwise the code searches the region
            // list for the option whose value equals the region code and uses that option's key.
            String region = bean.getRackspace ().getRegionName ();
            // Example: regionName "" and region "ORD", with the list holding an option whose value
            // is "ORD" and key "Chicago", yields "Chicago". If no option matches, region keeps its
            // null or empty value, and the concatenation below renders it as "null" or as nothing.
            if (region == null || region.length () == 0)
                for (SelectOption option : bean.getRackspace ().getRegionList ()) {
                    // The first matching option wins and the loop stops, so duplicate values in
                    // the list resolve to the earliest key. Each option's value must be non-null,
                    // because equals is called on it.
                    if (option.getValue ().equals (bean.getRackspace ().getRegion ())) {
                        region = option.getKey ();
                        break;
                    }
                }
            // Formats "Username: <user>, Storage: <bucket>@<region>". The bucket is the top-level
            // bucketName, not a field of the Rackspace bean.
            return MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.Username") + ": " + bean.getRackspace ().getUsername () + ", " + MessageBundle.getMessage (locale, "jsp.system.serverConfig.destination.Storage") + ": " + bean.getBucketName () + "@" + region;
        }
        else if (IConstant$Cloud.OpenStack.name ().equals (bean.getDestination ())) {
            // OpenStack builds the storage part from the project, container and region held in its
            // own bean, as "project/container@region", after the host and port.
            return MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.Host") + ": " + bean.getOpenstack ().getHost () + ":" + bean.getOpenstack ().getPort () + ", " + MessageBundle.getMessage (locale, "jsp.system.serverConfig.destination.Storage") + ": " + bean.getOpenstack ().getProjectName () + "/" + bean.getOpenstack ().getContainer () + "@" + bean.getOpenstack ().getRegion ();
        }
        else if (IConstant$Cloud.Dropbox.name ().equals (bean.getDestination ())) {
            return "Dropbox " + MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.Account") + ": " + bean.getDropbox ().getUserDisplayName ();
        }
        else if (IConstant$Cloud.CTYun.name ().equals(bean.getDestination ())) {
            return MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.AccessKeyID") + ": " + maskLongKeyPartially (bean.getCtYun ().getAccessKey ()) + ", " + MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.Bucket") + ": " + bean.getBucketName ();
        }
        else if (IConstant$Cloud.FTP.name ().equals (bean.getDestination ())) {
            return MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.Host") + ": " + bean.getFtp ().getHost () + ":" + bean.getFtp ().getPort () + ", " + MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.User") + ": " + bean.getFtp ().getUsername ();
        }
        else if (IConstant$Cloud.SFTP.name ().equals(bean.getDestination ())) {
            return MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.Host") + ": " + bean.getSftp ().getHost () + ":" + bean.getSftp ().getPort () + ", " + MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.User") + ": " + bean.getSftp ().getUsername ();
        }
        else if (IConstant$Cloud.RPS.name ().equals(bean.getDestination ())) {
            return MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.Host") + ": " + bean.getRps ().getHost () + ":" + bean.getRps ().getPort () + ", " + MessageBundle.getMessage (locale, "jsp.obs.access.user.backupSets.destination.User") + ": " + bean.getRps ().getUsername ();
        }
        // Reached for any destination without a branch, and also for the OneDrive and OneDrive for
        // business branches when their display name is null.
        return "--";
    }

    /**
     * Keeps the first five characters and appends "***". For example, "ABCDEFGHIJ" becomes
     * "ABCDE***" and "ABCDEF" becomes "ABCDE***", while "ABCDE" is returned whole and null stays
     * null. A null key therefore prints as "null" when concatenated in getInfo.
     */
    public static String maskLongKeyPartially (String value) {
        if (value == null || value.length () <= 5)
            return value;
        return value.substring (0, 5).concat ("***");
    }

    /**
     * True only when parentBeanName equals "ShowConfigurationIndexBean" exactly. The constructor
     * default "" and any null value give false.
     */
    public boolean isSysDest () {
        return "ShowConfigurationIndexBean".equals (getParentBeanName ());
    }

    public void setIsUserDest(boolean isUserDest) {
        this.userDest = isUserDest;
    }

    public boolean isUserDest() {
        return this.userDest;
    }

    /**
     * Check if this destination support instant restore or not. The criteria is based on following conditions:
     * 1) this destination is not in a pool. <BR/>
     * 2) this destination is a local destination. <BR/>
     */
    public boolean isDesSupportInstantRestore() {
        // Depends only on inPool and destination; the separate bsetSupportInstantRestore flag
        // plays no part in this result.
        return !isInPool() && IConstant$Cloud.Local.name().equals(getDestination());
    }

    public String getOwner () {
        return owner;
    }

    public void setOwner (String owner) {
        this.owner = owner;
    }

    public long getTotalSpace () {
        return totalSpace;
    }

    public void setTotalSpace (long totalSpace) {
        this.totalSpace = totalSpace;
    }

    public long getFreeSpace () {
        return freeSpace;
    }

    public void setFreeSpace (long freeSpace) {
        this.freeSpace = freeSpace;
    }
   
    /**
     * The no-argument constructor starts this at false, and clone copies it to the target.
     */
    public boolean isDataMigrationMappingMergedToIndex () {
        return dataMigrationMappingMergedToIndex;
    }

    public void setDataMigrationMappingMergedToIndex (boolean dataMigrationMappingMergedToIndex) {
        this.dataMigrationMappingMergedToIndex = dataMigrationMappingMergedToIndex;
    }
    
}
