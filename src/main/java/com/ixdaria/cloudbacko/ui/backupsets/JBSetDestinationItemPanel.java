package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JNotSupportedByFreeEditionMsgPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JIconComboBox;
import com.ixdaria.cloudbacko.uicomponent.JNetworkAddressPathItem;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.FtpDestination;
import com.ixdaria.obx.cxp.cloud.OpenStackDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.SftpDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import java.awt.Color;
import java.awt.event.MouseListener;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cloudbacko.DestinationLoader;
import com.ixdaria.afc.ErrorUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.WrongBucketLocationExpt;
import com.ixdaria.afc.cloud.BucketNamePrefixException;
import com.ixdaria.afc.cloud.InvalidBucketNameException;
import com.ixdaria.afc.cloud.FtpAccessInfo;
import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.UntrustedCertificateException;
import com.ixdaria.afc.cloud.dropbox.DropboxScopeException;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants.Scope;
import com.ixdaria.afc.cloud.onedrive.OneDriveManager;
import com.ixdaria.afc.cloud.onedrive4biz.OneDrive4BizManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.cloudbacko.DateTimeFormatProvider;
import com.ixdaria.cloudbacko.DateFormatSettings;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.AuthUrlDialog;
import com.ixdaria.afc.cloud.CloudDriveAccessInfo;
import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.cloud.GDriveAccessInfo;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.cxp.cloud.InvalidCredentialException;
import com.ixdaria.obx.cxp.cloud.InvalidNetworkAddressException;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.ui.BasicConfirmController;
import com.dropbox.core.DbxAuthFinish;
import java.io.File;
import java.util.TimeZone;
import lombok.SneakyThrows;
import org.apache.commons.lang3.exception.ExceptionUtils;
import com.ixdaria.afc.cloud.BucketAccessInfo;
import com.ixdaria.afc.cloud.BucketLimitExceededException;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.AccessDeniedException;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.afc.cloud.clouddrive.CloudDriveManager;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.cloud.gdrive.GDriveManager;
import com.ixdaria.afc.cloud.openstack.OpenStackManager;
import com.ixdaria.cbs.RackspaceManager; // ContainerCloudManager: the Rackspace (Swift) manager, 006 twin RackspaceCloudManager (tenant, regions, region)
import com.ixdaria.cloudbacko.ui.AuthorizedAccessInfo;
import com.ixdaria.cloudbacko.ui.DestinationEntry;
import com.ixdaria.cloudbacko.ui.DestinationHelper;
import java.awt.GridBagConstraints;
import java.util.Map;
import java.util.Set;
import javax.swing.BorderFactory;
import com.ixdaria.sharepoint.GcsStorageClass;
import com.ixdaria.sharepoint.S3StorageClass;
import com.ixdaria.afc.cloud.azure.AzureConstants;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.cloud.office365.Office365Constants;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.obx.cxp.cloud.AliyunDestination;
import com.ixdaria.obx.cxp.cloud.AmazonS3Destination;
import com.ixdaria.obx.cxp.cloud.BackblazeDestination;
import com.ixdaria.obx.cxp.cloud.CTYunDestination;
import com.ixdaria.obx.cxp.cloud.Credentials;
import com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cloud.RackspaceDestination;
import com.ixdaria.obx.cxp.cloud.ScpDestination;
import com.ixdaria.obx.cxp.cloud.WasabiDestination;
import com.ixdaria.obx.cxp.cloud.WindowsAzureDestination;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.afc.cloud.AliyunAccessInfo;
import com.ixdaria.afc.cloud.BackblazeAccessInfo;
import com.ixdaria.afc.cloud.CtyunAccessInfo;
import com.ixdaria.afc.cloud.FtpAccessInfo;
import com.ixdaria.afc.cloud.GcsAccessInfo;
import com.ixdaria.afc.cloud.RackspaceAccessInfo;
import com.ixdaria.afc.cloud.S3AccessInfo;
import com.ixdaria.afc.cloud.ScpAccessInfo;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.afc.cloud.WasabiAccessInfo;
import com.ixdaria.afc.cloud.AzureAccessInfo;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cloud.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cloud.OneDriveDestination;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.PathAccessInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.cloudbacko.AppFlags;
import com.ixdaria.cloudbacko.DestinationLabels;
import com.ixdaria.cloudbacko.ui.OAuthAccessInfo;
import com.ixdaria.cloudbacko.ui.UiMessages;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.ixdaria.obx.cxp.cloud.OAuth2CloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettings;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;

/**
 * The panel's state rests on two fields. A null destination means a new destination is being
 * created, and a null accessInfo means the current settings have not yet passed a connection test.
 * Almost every method branches on one or both of these, so they must stay in step with what the
 * components show.
 */
public class JBSetDestinationItemPanel extends JPanel implements HelpProvider, RestorePanel {

    /**
     * The destination type options of the running project, read once when the class loads.
     * listStorageTypes filters them for the new-destination combo, and getStorageTypeModel looks
     * up an existing destination's type in them and throws when the type is absent.
     */
    protected static final BackupSetTypeOption[] projectConstants = ProjectInfo.getConstant().getBackupSetTypeOptions();

    /**
     * The runnable system destinations, filled by the first call to getSystemDestinations and
     * shared by every panel. Once assigned, even to an empty list after a loading failure, it is
     * never reloaded for the rest of the process.
     */
    protected static ArrayList<DestinationType> cachedDestinationTypes = null;

    /**
     * Non-null only in OBC. The static block further down assigns it again from
     * getDefaultSettings; static initializers run in textual order, so that later value is the one
     * in effect. While it is null, isCustomDestDisabled reports every type as enabled and
     * getSystemDestinations finds no system destinations.
     */
    protected static BackupDestinationSettings defaultDestinationSettings = AppContext.getInstance().isOBC()
            ? PrivilegeChecker.getBackupDestinationSettings(AppContext.getInstance()) : null;
    /**
     * The type model offered for new destinations, built once by buildTypeModel and shared. Every
     * new-destination panel puts this same array into its combo model, so the display names that
     * setDisplayName writes into its entries are shared across panels too.
     */
    private static DestinationType[] cachedDestinationTypeArray = null;

    /**
     * This panel's combo model. It holds one entry for an existing single destination, null for a
     * destination pool, and the shared cached array for a new destination.
     */
    protected DestinationType[] destinationTypes;

    /**
     * Aliyun locations filled by setupDefaults. loadDestination selects the saved location in
     * them, and testConnect reselects in them when the cloud reports that a bucket lives in
     * another location.
     */
    protected BackupSetTypeOption[] aliyunLocations = null;

    /**
     * Filled by setupDefaults; loadDestination uses this array as the Amazon S3 location list. An
     * S3 location that is missing or empty is looked up as us-east-1.
     */
    protected BackupSetTypeOption[] bucketItems = null;

    protected BackupSetTypeOption[] azureRegions = null;

    /**
     * Filled by setupDefaults; loadDestination uses these as the region list of OneDrive for
     * Business, selecting the saved region by the name of its parsed enum.
     */
    protected BackupSetTypeOption[] locationTypes = null;

    /**
     * Filled by setupDefaults; these are the Rackspace region options. resolveAccessInfo keeps
     * only those the account reports, and loadDestination selects a saved region among them.
     */
    protected BackupSetTypeOption[] endpointTypes = null;

    protected BackupSetTypeOption[] locationItems = null;

    /**
     * Filled by setupDefaults; loadDestination uses these as the Amazon S3 storage class list,
     * matched by name with STANDARD as the fallback.
     */
    protected BackupSetTypeOption[] bucketItems2 = null;

    /**
     * Filled by setupDefaults; for Google Cloud Storage these are the location-type options put
     * into endpointCombo for a new destination. The first one decides which location list is
     * loaded.
     */
    protected BackupSetTypeOption[] containerItems = null;

    /**
     * Filled by setupDefaults with an argument that says whether an existing destination is being
     * edited; for Google Cloud Storage these are the storage class options.
     */
    protected BackupSetTypeOption[] folderItems = null;

    protected MainController mainController;

    protected Color sectionColor;

    protected BackupSetWrapper destinationListener;

    /**
     * refreshDestination calls refresh on this callback without a null check, so any panel that
     * can reach refreshDestination or onRemove needs a callback.
     */
    protected BackupSetProvider destinationCallback = null;

    /**
     * The id parsed from the user profile's id. testConnect passes it to
     * BackupDestinationSettings.getTopDir when it computes a default top directory for a new
     * region-based destination, and the fallback retry leaves it out. It stays null when there is
     * no user profile.
     */
    protected String endpoint2 = null;

    /**
     * Proxy settings of the backup set's user profile. checkProxyThenRefresh reads isEnabled on it
     * without a null check; updateProxyOption and OffsiteDestination.getProxyInfo receive it as
     * is.
     */
    protected ProxySettings proxySettings = null;

    protected BackupSet backupSet = null;

    /**
     * Every destination of the backup set. getUniqueName, isNameInUse and the two duplicate checks
     * search it through DestinationHelper. It is null when the backup set has no destination
     * settings.
     */
    protected List<AbstractDestination> destinations = null;

    /**
     * This variable is the storage destination handled by this panel, if not specified, it can be
     * null.
     */
    protected AbstractDestination destination = null;

    /**
     * Trusted X509 certificates. S3-compatible and OpenStack access infos get the whole list and
     * FTP gets only the first entry. The list is seeded from the saved destination and grows when
     * the user accepts an untrusted certificate in testConnect.
     */
    protected ArrayList<X509Certificate> certificates = new ArrayList<X509Certificate>();

    /**
     * Holds the SFTP host key. It is seeded from SftpDestination.getPublicKey, replaced when the
     * server reports an unknown or changed key, and passed to SftpAccessInfo and ScpAccessInfo by
     * getAccessInfo.
     */
    protected String endpoint = null;

    /**
     * The access info from the last successful connect, or the one prefilled from the saved
     * destination. While it is non-null, saveSettings builds the destination from it without
     * reconnecting, so every edit that could change the target must clear it through
     * resetAccessInfo.
     */
    protected IAccessInfo accessInfo = null;

    /**
     * Created in setupDefaults. updateTexts, updateComponentsEnabled, applyPrivileges,
     * convertToPooled and openPopup all use it, so none of them can run before setupDefaults has
     * run.
     */
    protected JBSetDestinationItemPanel$JBSetDestinationItemPopupPanel popupPanel = null;

    /**
     * Authorization code panel.
     */
    protected JRequestAuthorizationCodePanel authorizationCodePanel = null;

    /**
     * Built lazily by updateDestinationType the first time pool mode is shown, then only hidden
     * and shown again. While it is visible, saveSettings hands the whole save over to it.
     */
    private JBSetDestinationGroupPanel groupPanel = null;

    /**
     * Cleared while code sets combo, radio or text values, so that handlers which check it ignore
     * those changes. Most setters restore it to true in a finally block; testConnect and the
     * Dropbox part of loadDestination restore its earlier value instead.
     */
    protected volatile boolean itemEventsEnabled = true;

    /**
     * In this mode the destination comes from getCloudFileDestination, and the bucket or container
     * is picked from jBucketPanel after connecting. Location and top-directory panels stay hidden,
     * and resolveAccessInfo leaves its cloud manager open.
     */
    protected boolean bucketReady = false;
    /**
     * Together with storageClassComboBox and storageClassLabel, this points at either the GCS or
     * the Amazon S3 storage class controls, or all three are null; refreshLayout chooses.
     * testConnect and saveSettings read the storage class only through these aliases.
     */
    private JPanel jEffectiveStorageClassPanel;
    private JIxdariaComboBox storageClassComboBox;
    private JIxdariaTextLabel storageClassLabel;
    /**
     * When true, testConnect takes the top directory from the saved destination or the bucket
     * combo text, refreshStatus keeps the bucket combo, and updateVisibility leaves the OpenStack
     * panels alone. connect sets it back to false after each successful test.
     */
    protected boolean dataLoaded = false;
    /**
     * Makes resolveAccessInfo ask only once for an OpenStack container name. The first pass that
     * reaches the container prompt sets it and returns null; refreshing the region list sets it
     * back to false.
     */
    private boolean itemNamePrompted = false;
    JWizardPopupBasePanel notSupportedPopup = null;
    JNotSupportedByFreeEditionMsgPanel notSupportedMsgPanel = null;
    /** The popup that shows notSupportedMsgPanel when a free-edition user clicks the immutable option (built by JBSetDestinationItemPanelClosure8). */
    com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel notSupportedPopupPanel = null;
    /**
     * Attached to the immutable check box only in CBF, by addListeners.
     */
    MouseListener unsupportedMouseClickListener = new JBSetDestinationItemPanelClosure(this);
    private ButtonGroup backupScopeButtonGroup;
    private ButtonGroup destinationTypeButtonGroup;
    private ButtonGroup dropboxBackupScopeButtonGroup;
    private Box.Filler filler1;
    protected JIxdariaButton actionButton;
    private JIxdariaScrollPane scrollPane;
    private JIxdariaScrollablePanel scrollablePanel;
    private JIxdariaComboBox amazonS3StorageClassComboBox;
    private JIxdariaTextLabel amazonS3StorageClassLabel;
    protected JPanel jAmazonS3StorageClassPanel;
    protected JIxdariaTextLabel appPasswordHintLabel;
    protected JIxdariaPasswordField appPasswordField;
    protected JIxdariaTextLabel appPasswordLabel;
    protected JIxdariaRadioButton authorizationRadio;
    protected JIxdariaRadioButton entireOrganizationRadioButton;
    protected JIxdariaTextLabel office365BackupScopeLabel;
    private JIxdariaComboBox bucketComboBox;
    private JIxdariaTextLabel bucketLabel2;
    protected JPanel jBucketPanel;
    protected JIxdariaButton addButton;
    private JPanel jCloudOptionsPanel;
    private JPanel jConnectOptionsPanel;
    protected JIxdariaButton browseButton;
    protected JPanel jDestinationPanel;
    private JIxdariaRadioButton destinationPoolRadioButton;
    private JIconComboBox destinationStorageComboBox;
    private JPanel jDestinationStorageExtraSettingPanel;
    protected JIxdariaTextLabel descLabel;
    protected JPanel jDestinationStoragePanel;
    private JPanel jDestinationStorageSettingPanel;
    protected JSubTitleLabel storageDestinationTitleLabel;
    protected JIxdariaRadioButton dropboxTeamRadioButton;
    protected JIxdariaRadioButton dropboxUserOnlyRadioButton;
    protected JIxdariaTextLabel dropboxBackupScopeLabel;
    protected JPanel jDropboxBackupScopePanel;
    protected JPanel jDropboxOptionsPanel;
    private JIxdariaCheckBox runDirectCheckBox;
    protected JPanel jExtraOptionsPanel;
    private JNetworkAddressPathItem networkPathItem;
    private JIxdariaTextLabel localPathLabel;
    private JPanel jFixedHeightStatusLabel;
    protected JFixedWidthPanel fixedWidthPanel;
    JIxdariaComboBox endpointCombo;
    private JIxdariaTextLabel gcsLocationTypeLabel;
    private JPanel jGcsLocationTypePanel;
    private JIxdariaComboBox accountCombo;
    private JIxdariaTextLabel gcsStorageClassLabel;
    private JPanel jGcsStorageClassPanel;
    protected JIxdariaTextLabel hostLabel;
    protected JPanel jHostPanel;
    private JPanel jHostPortAlignPanel;
    protected JPanel jHostPortPanel;
    protected JIxdariaTextField hostField;
    protected JIxdariaCheckBox immutableCheckBox;
    protected JPanel jLocalSettingPanel;
    private JPanel jLocationAndStorageClassPanel;
    protected JIxdariaComboBox locationComboBox;
    protected JIxdariaTextLabel locationLabel;
    protected JPanel jLocationPanel;
    protected JPanel jLoginInfoPanel;
    private JIxdariaTextLabel nameLabel;
    protected JPanel jNamePanel;
    protected JIxdariaTextField nameField;
    protected JPanel jOffice365AppPasswordPanel;
    protected JPanel jOffice365BackupScopePanel;
    private JPanel jOffice365InfoPanel;
    private JPanel jOffsiteSettingPanel;
    protected JIxdariaPasswordField secretField;
    protected JIxdariaTextLabel secretKeyLabel;
    protected JPanel jPasswordPanel;
    protected JIxdariaTextLabel portLabel;
    protected JPanel jPortPanel;
    protected JIxdariaTextField portField;
    private JIxdariaComboBox projectComboBox;
    private JIxdariaTextLabel projectLabel;
    private JPanel jProjectPanel;
    protected JIxdariaCheckBox proxyCheckBox;
    private JIxdariaTextLabel bucketLabel;
    private JIxdariaTextLabel runDirectLabel;
    protected JPanel jRunDirectOptionPanel;
    private JPanel jS3CompatiableSignaturePanel;
    protected JPanel jS3OptionsPanel;
    protected JIxdariaCheckBox sslCheckBox;
    private JPanel jSettingPanel;
    private JIxdariaTextLabel registerLabel;
    private JIxdariaTextLabel signatureRegionLabel;
    protected JIxdariaTextField signatureRegionField;
    protected JIxdariaRadioButton localRadio;
    protected JIxdariaRadioButton signatureV4Radio;
    private JIxdariaTextLabel signatureVersionLabel;
    private JPanel jSignatureVersionPanel;
    protected JPanel jSingleStorageDestinationSettingPanel;
    private JIxdariaRadioButton singleStorageRadio;
    private JPanel jStatusAlignPanel;
    private JBulletLabel gcsConnectFailedLabel;
    protected JPanel jStatusPanel;
    private JIxdariaTextLabel topDirectoryLabel;
    JPanel jTopDirectoryPanel;
    protected JIxdariaTextField directoryField;
    private JIxdariaTextLabel typeLabel;
    protected JPanel jTypePanel;
    protected JIxdariaTextLabel accessKeyIdLabel;
    protected JPanel jUsernamePanel;
    protected JIxdariaTextField accessKeyField;
    private ButtonGroup signatureVersionButtonGroup;

    private void startBackgroundTask() {
        JBSetDestinationItemPanelClosure8 task = new JBSetDestinationItemPanelClosure8(this);
        task.start();
    }

    /**
     * Constructor for a new destination. isRestore is true, so the destination lookup, the id
     * check and all certificate seeding are skipped, and destination stays null.
     */
    public JBSetDestinationItemPanel(MainController mainController, Color sectionColor, BackupSetWrapper destinationListener, BackupSet backupSet, BackupSetProvider destinationCallback) {
        this(mainController, sectionColor, destinationListener, backupSet, destinationCallback, null, true, false);
    }

    /**
     * Constructor for editing an existing destination. destinationId must name a destination in
     * the backup set's settings, otherwise the main constructor throws.
     */
    public JBSetDestinationItemPanel(MainController mainController, Color sectionColor, BackupSetWrapper destinationListener, BackupSet backupSet, BackupSetProvider destinationCallback, String destinationId) {
        this(mainController, sectionColor, destinationListener, backupSet, destinationCallback, destinationId, false, false);
    }

    /**
     * The fields the components depend on (destination, certificates, accessInfo) are set before
     * initialize runs, because setupDefaults, updateTexts and refreshLayout all branch on whether
     * destination is null.
     */
    protected JBSetDestinationItemPanel(MainController mainController, Color sectionColor, BackupSetWrapper destinationListener, BackupSet backupSet, BackupSetProvider destinationCallback, String destinationId, boolean isRestore, boolean bucketReady) {
        // Checked before anything else is stored.
        if (mainController == null) {
            throw new RuntimeException("[JBSetDestinationItemPanel] MainController cannot be null.");
        }
        this.mainController = mainController;
        this.sectionColor = sectionColor;
        this.destinationListener = destinationListener;

        // Checked before backupSet is read for its project info and destination settings below.
        if (backupSet == null) {
            throw new RuntimeException("[JBSetDestinationItemPanel] BackupSet cannot be null.");
        }
        this.destinationCallback = destinationCallback;
        this.bucketReady = bucketReady;

        ProjectInfo projectInfo = backupSet.getProjectInfo();
        // With no project info or no user profile, endpoint2 and proxySettings both stay null.
        UserProfile userProfile = projectInfo != null ? projectInfo.getUserProfile() : null;

        if (userProfile != null) {
            endpoint2 = BackupDestinationSettings.parseUserID(userProfile.getID());
            proxySettings = userProfile.getProxySettings();
        }

        this.backupSet = backupSet;
        DestinationSettings destinationSettings = backupSet.getDestinationSettings();

        // Set destinations to the list of all storage destinations.
        destinations = getDestinationList2(destinationSettings);

        // A new destination (isRestore true) skips everything up to initialize: no id is needed
        // and nothing is seeded.
        if (!isRestore) {
            if (destinationId == null) {
                throw new RuntimeException("[JBSetDestinationItemPanel] Destination ID cannot be null.");
            }

            // In bucket-ready mode the id only has to be non-null; the destination itself is taken
            // from the backup set's cloud-file destination rather than looked up by id.
            if (bucketReady) {
                destination = getCloudFileDestination();
            }
            else {
                // Set destination to the chosen destination.
                destination = destinationSettings != null ? destinationSettings.getDestination(
                        destinationId) : null;
            }
            // Both a failed lookup and missing destination settings end here, with a localized
            // message that names the id.
            if (destination == null) {
                throw new RuntimeException("[JBSetDestinationItemPanel] " + Messages.messages.getMessage(
                        "DESTINATION_NOT_FOUND_WITH_ID_MSG",
                        destinationId));
            }

            // Each stored PEM is decoded separately; one that fails to decode is skipped by the
            // empty catch, so certificates can end up with fewer entries than the destination
            // lists.
            if (destination instanceof OpenStackDestination) {
                List<String> certificatePems = ((OpenStackDestination) destination).getSSLCertificates();
                for (String cp : certificatePems) {
                    try {
                        X509Certificate x509Certificate = CloudStorage.decodeCertificate(cp);
                        certificates.add(x509Certificate);
                    }
                    catch (Throwable e) {
                    }
                }
            }
            else if (destination instanceof FtpDestination) {
                // FTP keeps a single certificate; when decoding fails the list simply stays empty.
                FtpDestination dest = (FtpDestination) destination;
                try {
                    X509Certificate x509Certificate = CloudStorage.decodeCertificate(dest.getSSLCertificate());
                    certificates.add(x509Certificate);
                }
                catch (Throwable e) {
                }
            }
            else if (destination instanceof SftpDestination) {
                // The saved SFTP host key goes into endpoint, where getAccessInfo hands it to
                // SftpAccessInfo.
                endpoint = ((SftpDestination) destination).getPublicKey();
            }
            else if (destination instanceof AWSCompatibleDestination) {
                List<String> certificatePems = ((AWSCompatibleDestination) destination).getSSLCertificates();
                for (String cp : certificatePems) {
                    try {
                        X509Certificate x509Certificate = CloudStorage.decodeCertificate(cp);
                        certificates.add(x509Certificate);
                    }
                    catch (Throwable e) {
                    }
                }
            }

            // A pool has no single access info. Every other destination gets one built from its
            // saved settings and the profile's proxy, so saveSettings can save without
            // reconnecting until an edit clears it.
            if (!(destination instanceof PooledDestination)) {
                accessInfo = destination.getAccessInfo(null, proxySettings);
            }

        }

        // Privileges are applied after initialize, so their result is not overwritten by the
        // updateComponentsEnabled(true) call at the end of initialize.
        initialize();
        applyPrivileges(backupSet, destination);
    }

    /**
     * Order matters: setupDefaults needs the components, updateTexts needs popupPanel from
     * setupDefaults, and listeners are attached only afterwards, so the initial combo selection in
     * setupDefaults does not fire the type listener. A failing step is printed and not rethrown,
     * and the finally step still runs.
     */
    private void initialize() {
        try {
            initComponents();
            setupDefaults();
            updateTexts();
            addListeners();
            onInitialized();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            updateComponentsEnabled(true);
        }
    }

    /**
     * Hook for subclasses, run last inside initialize once listeners are attached.
     */
    protected void onInitialized() {
    }

    /**
     * Fills the models and the first view. A new destination gets its first type selected and laid
     * out here; an existing one goes through refreshDestinationView.
     */
    private void setupDefaults() {
        popupPanel = new JBSetDestinationItemPanel$JBSetDestinationItemPopupPanel(this, this.mainController, this);
        // The single-versus-pool choice is offered only when a new destination is being created.
        jTypePanel.setVisible(destination == null);
        networkPathItem.setPathColumns(320); // setFieldWidth: JFilePathItem's path field width

        if (!SystemInfo.IS_WINDOWS) { // NETWORK_PATH_SUPPORTED: the item's network paths are UNC paths (getDestinationDisplayName isUNCEnabled)
            networkPathItem.setNetworkPathEnabled(false);
            networkPathItem.setNetworkPathVisible(false);
        }

        // Option arrays for every type are loaded up front; loadDestination later chooses among
        // them for the selected type.
        aliyunLocations = BackupSetsUi.getAliyunLocations();
        bucketItems = BackupSetsUi.getBucketItems();
        azureRegions = BackupSetsUi.getAzureRegions();
        locationTypes = BackupSetsUi.getLocationTypes();
        endpointTypes = BackupSetsUi.getEndpointTypes();
        locationItems = BackupSetsUi.getLocationItems();
        bucketItems2 = BackupSetsUi.getBucketItems2();
        // The folder options depend on whether an existing destination is being edited.
        folderItems = BackupSetsUi.getFolderItems(destination != null);
        containerItems = BackupSetsUi.getContainerItems();

        // Display names are written into the DestinationType objects before they reach the combo.
        // A pool has a null model, so the combo model is left as initComponents built it.
        destinationTypes = getStorageTypeModel();
        if (destinationTypes != null && destinationTypes.length != 0) {
            for (DestinationType destinationType : destinationTypes) {
                setDisplayName(destinationType);
            }
            destinationStorageComboBox.setModel(new DefaultComboBoxModel<DestinationType>(destinationTypes));
        }

        // The bucket panel is hidden and emptied before any destination is loaded; connect or
        // loadDestination shows it again in bucket-ready mode.
        clearBucketCombo();
        if (destination != null) {
            refreshDestinationView();
        }
        else {
            // Suppress item events while the check box is reset
            itemEventsEnabled = false;
            try {
                runDirectCheckBox.setSelected(false);
            }
            finally {
                itemEventsEnabled = true;
            }
            // The combo's action listener is not attached yet, so selecting index 0 does not lay
            // the panel out by itself; refreshLayout is called explicitly next.
            destinationStorageComboBox.setSelectedIndex(0);
            refreshLayout();
        }

        // In CBF the immutable option is disabled here, and updateComponentsEnabled skips that box
        // in CBF, so it stays disabled.
        if (AppContext.getInstance().isCBF()) {
            immutableCheckBox.setEnabled(false);
        }
    }

    /**
     * Re-reads every visible text from the message bundles, so it can be called again after a
     * locale change. Example: with destination null the title key is
     * NEW_STORAGE_DESTINATION_OR_DESTINATION_POOL, for a pool it is TITLE_DESTINATION_POOL,
     * otherwise STORAGE_DESTINATION.
     */
    public void updateTexts() {
        String s = destination == null ? "NEW_STORAGE_DESTINATION_OR_DESTINATION_POOL"
                : destination instanceof PooledDestination ? "TITLE_DESTINATION_POOL"
                        : "STORAGE_DESTINATION";
        storageDestinationTitleLabel.setText(Messages.messages.getMessage(s));
        nameLabel.setText(Messages.messages.getMessage("NAME"));
        descLabel.setText(Messages.messages.getMessage("DESTINATION_STORAGE"));
        hostLabel.setText(Messages.messages.getMessage("HOST"));
        projectLabel.setText(Messages.messages.getMessage("PROJECT"));
        gcsLocationTypeLabel.setText(Messages.messages.getMessage("LOCATION_TYPE"));
        gcsStorageClassLabel.setText(Messages.messages.getMessage("STORAGE_CLASS"));
        amazonS3StorageClassLabel.setText(Messages.messages.getMessage("STORAGE_CLASS"));
        proxyCheckBox.setText(Messages.messages.getMessage("ACCESS_INTERNET_THROUGH_PROXY"));
        addButton.setButtonText(CoreMessages.messages.getMessage("CHANGE_SETTINGS"));
        // The local-path label depends on whether the path item is in network-path mode, which
        // setupDefaults turns off outside Windows.
        if (networkPathItem.isNetworkPath()) {
            localPathLabel.setText(Messages.messages.getMessage("NETWORK_PATH", Messages.messages.getMessage("CHANGE")));
        }
        else {
            localPathLabel.setText(Messages.messages.getMessage("LOCAL_PATH"));
        }
        browseButton.setButtonText(Messages.messages.getMessage("CONVERT_TO_NEW_DESTINATION_POOL"));
        networkPathItem.setButtonText(Messages.messages.getMessage("FILE_CHOOSER_TITLE",
                Messages.messages.getMessage("DESTINATION").toLowerCase()));
        networkPathItem.setBrowseText(Messages.messages.getMessage("CHANGE"));
        typeLabel.setText(Messages.messages.getMessage("TYPE"));
        singleStorageRadio.setText(Messages.messages.getMessage("SINGLE_STORAGE_DESTINATION"));
        destinationPoolRadioButton.setText(Messages.messages.getMessage("DESTINATION_POOL"));

        // Display names are recomputed so the combo follows the current locale; for LOCAL they
        // also follow the network-path mode.
        if (destinationTypes != null && destinationTypes.length != 0) {
            for (DestinationType destinationType : destinationTypes) {
                setDisplayName(destinationType);
            }
        }

        runDirectLabel.setText(Messages.messages.getMessage("RUN_DIRECT"));
        runDirectCheckBox.setText(Messages.messages.getMessage("ENABLE_RUN_DIRECT"));

        // bucketLabel holds the note under the run-direct check box; the leading spaces indent it
        // below the box text.
        bucketLabel.setText("      (" + Messages.messages.getMessage(
                "BACKUP_DATA_WITHOUT_ENCRYPTION_AND_COMPRESSION") + ")");

        // The delete link names either a pool or a single destination, following the destination's
        // class.
        popupPanel.setDeleteLinkText(Messages.messages.getMessage(destination instanceof PooledDestination
                ? "DELETE_THIS_DESTINATION_POOL" : "DELETE_THIS_STORAGE_DESTINATION"));

        // Office 365
        office365BackupScopeLabel.setText(CoreMessages.messages.getMessage("BACKUP_SCOPE"));
        entireOrganizationRadioButton.setText(CoreMessages.messages.getMessage("OFFICE_365_BACKUP_SCOPE_ORGANIZATION"));
        authorizationRadio.setText(CoreMessages.messages.getMessage("OFFICE_365_BACKUP_SCOPE_LOGIN_USER"));

        // Dropbox Business
        dropboxBackupScopeLabel.setText(CoreMessages.messages.getMessage("BACKUP_SCOPE"));
        dropboxTeamRadioButton.setText(CoreMessages.messages.getMessage("DROPBOX_BUSINESS_BACKUP_SCOPE_TEAM"));
        dropboxUserOnlyRadioButton.setText(CoreMessages.messages.getMessage("DROPBOX_BUSINESS_BACKUP_SCOPE_LOGIN_USER"));
    }

    /**
     * Shorthand for the non-UNC label, which leaves the network-drive part out of the local entry.
     */
    public static String getDestinationDisplayNameDefault(String destinationType) {
        return getDestinationDisplayName(destinationType, false);
    }

    /**
     * Maps a type code to its localized label. Example: LOCAL with isUNCEnabled true yields four
     * localized parts joined with " / ", and three parts without the network-drive entry when it
     * is false. Any other unlisted code, including OBS and System, throws, which is why
     * setDisplayName handles those two itself.
     */
    public static String getDestinationDisplayName(String destinationType, boolean isUNCEnabled) {
        if (DestinationType.LOCAL.equals(destinationType)) {
            if (isUNCEnabled) {
                return CoreMessages.messages.getMessage("DEST_STORAGE_LOCAL") + " / "
                        + CoreMessages.messages.getMessage("DEST_STORAGE_MAPPED_DRIVE") + " / "
                        + CoreMessages.messages.getMessage("DEST_STORAGE_NETWORK_DRIVE") + " / "
                        + CoreMessages.messages.getMessage("DEST_STORAGE_REMOVABLE_DRIVE");
            }
            else {
                return CoreMessages.messages.getMessage("DEST_STORAGE_LOCAL") + " / "
                        + CoreMessages.messages.getMessage("DEST_STORAGE_MAPPED_DRIVE") + " / "
                        + CoreMessages.messages.getMessage("DEST_STORAGE_REMOVABLE_DRIVE");
            }
        }
        else if (DestinationType.ALIYUN.equals(destinationType)) {
            return Messages.messages.getMessage("DEST_STORAGE_ALIYUN");
        }
        else if (DestinationType.CTYUN.equals(destinationType)) {
            return Messages.messages.getMessage("DEST_STORAGE_CTYUN");
        }
        else if (DestinationType.BACKBLAZE.equals(destinationType)) {
            return CoreMessages.messages.getMessage("DEST_STORAGE_BACKBLAZE");
        }
        else if (DestinationType.WASABI.equals(destinationType)) {
            return CoreMessages.messages.getMessage("DEST_STORAGE_WASABI");
        }
        else if (DestinationType.AMAZON_CLOUD_DRIVE.equals(destinationType)) {
            return Messages.messages.getMessage("DEST_STORAGE_AMAZON_CLOUD_DRIVE");
        }
        else if (DestinationType.AMAZON_S3.equals(destinationType)) {
            return Messages.messages.getMessage("DEST_STORAGE_AMAZON_S3");
        }
        else if (DestinationType.AWS_S3_COMPATIBLE.equals(destinationType)) {
            return Messages.messages.getMessage("DEST_STORAGE_AWS_S3_COMPATIABLE_CLOUD_STORAGE");
        }
        else if (DestinationType.GOOGLE_CLOUD_STORAGE.equals(destinationType)) {
            return Messages.messages.getMessage("DEST_STORAGE_GOOGLE_CLOUD_STORAGE");
        }
        else if (DestinationType.GOOGLE_DRIVE.equals(destinationType)) {
            return Messages.messages.getMessage("DEST_STORAGE_GOOGLE_DRIVE");
        }
        else if (DestinationType.WINDOWS_AZURE.equals(destinationType)) {
            return Messages.messages.getMessage("DEST_STORAGE_WINDOWS_AZURE");
        }
        else if (DestinationType.ONEDRIVE.equals(destinationType)) {
            return Messages.messages.getMessage("DEST_STORAGE_ONEDRIVE");
        }
        else if (DestinationType.ONEDRIVE_FOR_BUSINESS.equals(destinationType)) {
            return Messages.messages.getMessage("DEST_STORAGE_ONEDRIVE4BIZ");
        }
        else if (DestinationType.RACKSPACE.equals(destinationType)) {
            return Messages.messages.getMessage("DEST_STORAGE_RACKSPACE");
        }
        else if (DestinationType.OPENSTACK.equals(destinationType)) {
            return Messages.messages.getMessage("DEST_STORAGE_OPENSTACK");
        }
        else if (DestinationType.DROPBOX.equals(destinationType)) {
            return Messages.messages.getMessage("DEST_STORAGE_DROPBOX");
        }
        else if (DestinationType.FTP.equals(destinationType)) {
            return Messages.messages.getMessage("DEST_STORAGE_FTP");
        }
        else if (DestinationType.SFTP.equals(destinationType)) {
            return Messages.messages.getMessage("DEST_STORAGE_SFTP");
        }
        else if (DestinationType.SCP.equals(destinationType)) {
            return Messages.messages.getMessage("DEST_STORAGE_SCP");
        }
        else {
            throw new RuntimeException("[JBSetDestinationItemPanel.getDestinationDisplayName] Invalid destination type: " + destinationType);
        }
    }

	protected BackupSetTypeOption[] regionItems = null;

	protected BackupSetTypeOption[] storageClassItems = null;

	protected BackupSetTypeOption[] projectItems = null;

	protected BackupSetTypeOption[] accountItems = null;

	protected BackupSetTypeOption[] endpointItems = null;

	protected JIxdariaButton settingsButton;

	protected JIxdariaTextLabel infoLabel;

	/**
	 * OBS is named from ObcRes, a System entry keeps the name DestinationType took from its
	 * destination, and every other type gets the localized label. A null type is ignored. The
	 * LOCAL label reads networkPathItem, so this needs the components to exist.
	 */
	public void setDisplayName(DestinationType type)
	{
		if (type == null)
		{
			return;
		}

		String destinationKey = type.getTypeName();

		if (DestinationType.OBS.equals(destinationKey))
		{
			type.setDisplayName(ObcRes.INSTANCE.getMessage("CBS_NAME"));
		}
		else if (!isSystemType(destinationKey))
		{
			type.setDisplayName(getDestinationDisplayName(destinationKey, networkPathItem.isNetworkPath()));
		}
	}

	/**
	 * Attaches the change listeners. The same document listener watches the network path, the
	 * server path and the directory field, while host, port and access key edits share another
	 * one.
	 */
	private void addListeners()
	{
		destinationStorageComboBox.addActionListener(new JBSetDestinationItemPanelClosure16(this));

		JBSetDestinationItemPanelClosure28 docListener = new JBSetDestinationItemPanelClosure28(this);

		// add listener to the network path
		networkPathItem.addPathListener(docListener);

		// The server-path listeners are attached only when the item is already in network-path
		// mode at this moment; switching the mode later does not add them.
		if (networkPathItem.isNetworkPath())
		{
			JBSetDestinationItemPanelClosure29 focusListener = new JBSetDestinationItemPanelClosure29(this);
			networkPathItem.addServerPathFocusListener(focusListener);
			networkPathItem.addServerPathDocumentListener(docListener);
		}

		JBSetDestinationItemPanelClosure30 dlSetBucketsToDefault = new JBSetDestinationItemPanelClosure30(this);
		hostField.attachDocumentListener(dlSetBucketsToDefault);
		portField.attachDocumentListener(dlSetBucketsToDefault);
		accessKeyField.attachDocumentListener(dlSetBucketsToDefault);

		projectComboBox.addActionListener(new JBSetDestinationItemPanelClosure31(this));
		locationComboBox.addActionListener(new JBSetDestinationItemPanelClosure32(this));
		endpointCombo.addActionListener(new JBSetDestinationItemPanelClosure33(this));
		accountCombo.addActionListener(new JBSetDestinationItemPanelClosure2(this));
		amazonS3StorageClassComboBox.addActionListener(new JBSetDestinationItemPanelClosure3(this));
		
		directoryField.attachDocumentListener(docListener);
		
		sslCheckBox.addItemListener(new JBSetDestinationItemPanelClosure4(this));
		proxyCheckBox.addItemListener(new JBSetDestinationItemPanelClosure5(this));
		immutableCheckBox.addItemListener(new JBSetDestinationItemPanelClosure6(this));
		
		// tell the user that the feature is unsupported
		if (AppContext.getInstance().isCBF())
		{
			immutableCheckBox.addMouseListener(unsupportedMouseClickListener);
		}
	}
	
	/**
	 * Hook for subclasses; empty here.
	 */
	protected void onShow()
	{
	}
	
	/**
	 * Hook for subclasses; the type and setting change handlers call it after updateVisibility.
	 */
	protected void onHide()
	{
	}
	
	/**
	 * Show or hide the panels that depend on the destination type,
	 * then reset the access info <br>
	 */
	protected void updateVisibility()
	{
		// Rackspace hides the location panel until resolveAccessInfo has discovered the account's
		// regions. OpenStack hides project, location and top directory until data is loaded.
		// Either way the cached access info is dropped, because the target may have changed.
		String key = getDestinationKey();
		if (DestinationType.RACKSPACE.equals(key))
		{
			 jLocationPanel.setVisible(false);
		}
		else if (DestinationType.OPENSTACK.equals(key) && !this.dataLoaded)
		{
			setPanelsVisible(false);
		}
		
		resetAccessInfo();
	}
	
	/**
	 * Get key to get help html file<br>
	 * <br>
	 */
	@Override
	public String getHelpPage()
	{
		// Picks the help page by the current key, which is the pool id whenever the
		// single-destination panel is hidden. A key with no page throws a RuntimeException.
		String key = getDestinationKey();
		if (DestinationType.OBS.equals(key))
		{
			return "BS_Dest_OBS.html";
		}
		else if ("System".equals(key))
		{
			return "BS_Dest_System.html";
		}
		else if (DestinationType.LOCAL.equals(key))
		{
			return "BS_Dest_Local.html";
		}
		else if (DestinationType.ALIYUN.equals(key))
		{
			return "BS_Dest_Aliyun.html";
		}
		else if (DestinationType.CTYUN.equals(key))
		{
			return "BS_Dest_CTYun.html";
		}
		else if (DestinationType.BACKBLAZE.equals(key))
		{
			return "BS_Dest_Backblaze.html";
		}
		else if (DestinationType.WASABI.equals(key))
		{
			return "BS_Dest_Wasabi.html";
		}
		else if (DestinationType.AMAZON_CLOUD_DRIVE.equals(key))
		{
			return "BS_Dest_AmazonCloudDrive.html";
		}
		else if (DestinationType.AMAZON_S3.equals(key))
		{
			return "BS_Dest_AmazonS3.html";
		}
		else if (DestinationType.AWS.equals(key))
		{
			return "BS_Dest_AWS.html";
		}
		else if (DestinationType.GOOGLE_CLOUD_STORAGE.equals(key))
		{
			return "BS_Dest_GCS.html";
		}
		else if (DestinationType.GOOGLE_DRIVE.equals(key))
		{
			return "BS_Dest_GDRIVE.html";
		}
		else if (DestinationType.WINDOWS_AZURE.equals(key))
		{
			return "BS_Dest_WindowsAzure.html";
		}
		else if (DestinationType.ONEDRIVE.equals(key))
		{
			return "BS_Dest_OneDrive.html";
		}
		else if (DestinationType.ONEDRIVE_FOR_BUSINESS.equals(key))
		{
			return "BS_Dest_OneDrive4Biz.html";
		}
		else if (DestinationType.RACKSPACE.equals(key))
		{
			return "BS_Dest_Rackspace.html";
		}
		else if (DestinationType.OPENSTACK.equals(key))
		{
			return "BS_Dest_OpenStack.html";
		}
		else if (DestinationType.DROPBOX.equals(key))
		{
			return "BS_Dest_Dropbox.html";
		}
		else if (DestinationType.FTP.equals(key))
		{
			return "BS_Dest_FTP.html";
		}
		else if (DestinationType.SFTP.equals(key))
		{
			return "BS_Dest_SFTP.html";
		}
		else if (DestinationType.SCP.equals(key))
		{
			return "BS_Dest_SCP.html";
		}
		else if (DestinationType.DESTINATION_POOL.equals(key))
		{
			return "BS_DestPool.html";
		}
		else
		{
			throw new RuntimeException("[JBSetDestinationItemPanel.getHtmlHelp] Invalid destination type: " + key);
		}
	}

	/**
	 * Get currently assigned destination type from source data
	 * @return destination type, the default types for a new destination,
	 *         null for a pooled destination
	 */
	protected DestinationType[] getStorageTypeModel()
	{
		// Example: an existing S3 destination yields one entry built from its projectConstants
		// option; a System destination is wrapped directly; a pool returns null; a type missing
		// from projectConstants throws. A new destination gets the shared default model.
		if (destination != null)
		{
			DestinationType[] destinationTypes = new DestinationType[1];
			
			if (destination.isSystemDestination())
			{
				destinationTypes[0] = new DestinationType(destination);
			}
			else
			{
				if (destination instanceof PooledDestination)
				{
					return null;
				}

				// destination is not system destination
				int i = BackupSetTypeOption.indexOf(projectConstants, destination.getType());
				if (i == -1)
				{
					throw new RuntimeException("[JBSetDestinationItemPanel.getStorageTypeModel] Destination type not defined: " + destination.getType());
				}
				destinationTypes[0] = new DestinationType(projectConstants[i].getDisplayName(), projectConstants[i].getKey());
			}
			
			return destinationTypes;
		}

		return getDefaultTypeModel();
	}

	/**
	 * Hook for subclasses; by default the shared cached model.
	 */
	protected DestinationType[] getDefaultTypeModel()
	{
		return getCachedTypeModel();
	}
	
	protected DestinationType[] getCachedTypeModel()
	{
		// Built by the first caller and then reused as the same array object by every later panel,
		// so changes to its entries are seen everywhere.
		if (cachedDestinationTypeArray == null)
		{
			// built once and shared by all panels
			cachedDestinationTypeArray = buildTypeModel();
		}

		return cachedDestinationTypeArray;
	}
	
	protected DestinationType[] buildTypeModel()
	{
		// Only OBC adds system destinations; everywhere else the model is just the visible cloud
		// types in project order.
		ArrayList<DestinationType> destinationTypes = listStorageTypes();
		if (AppContext.getInstance().isOBC())
		{
			// add system destinations for OBC
			return mergeTypeModels(destinationTypes, getSystemDestinations());
		}
		else
		{
			return destinationTypes.toArray(new DestinationType[destinationTypes.size()]);
		}
	}
	
	/**
	 * Example: cloud types [OBS, LOCAL, S3] and system types [A, B] give [OBS, A, B, LOCAL, S3],
	 * because OBS is found at index 0 and insertion happens at index 1. Without OBS, index stays
	 * -1 and the result is [A, B, LOCAL, S3]. The input lists are not changed, since a copy is
	 * filled.
	 */
	protected static DestinationType[] mergeTypeModels(ArrayList<DestinationType> cloudTypes, ArrayList<DestinationType> systemTypes)
	{
		// add cloud destinations first
		ArrayList<DestinationType> mergedItems = cloudTypes != null ? new ArrayList<DestinationType>(cloudTypes) : new ArrayList<DestinationType>();
		
		// add system destinations as per their order
		if (systemTypes != null && systemTypes.isEmpty() == false)
		{
			int index = -1;
			
			if (mergedItems.isEmpty() == false)
			{
				// locate index of OBS
				for (int i = 0; i < mergedItems.size(); i++)
				{
					if (DestinationType.OBS.equals(mergedItems.get(i).getTypeName()))
					{
						index = i;
						
						break;
					}
				}
			}
			
			// add system destinations right after OBS, or first if there is none
			mergedItems.addAll(index + 1, systemTypes);
		}
		
		return mergedItems.toArray(new DestinationType[mergedItems.size()]);
	}

	/**
	 * list cloud storage types that are not hidden
	 * 
	 * @return arraylist of 'destinationType'
	 */
	protected ArrayList<DestinationType> listStorageTypes()
	{
		// Keeps the project's order and drops each type isTypeHidden reports.
		ArrayList<DestinationType> destinationTypes = new ArrayList<DestinationType>();
		
		for (BackupSetTypeOption i : projectConstants)
		{
			String destinationType = i.getKey();
			if (isTypeHidden(destinationType))
			{
				continue;
			}
			
			destinationTypes.add(new DestinationType(i.getDisplayName(), destinationType));
		}
		
		return destinationTypes;
	}
	
	/**
	 * List runnable system destinations, loaded once<br>
	 * 
	 * @return arraylist of system destination types
	 */
	protected ArrayList<DestinationType> getSystemDestinations()
	{
		// The cached list is static, while isRunnable checks against this panel's backup set, so
		// the backup set of the first panel that loads it decides the list for every later panel.
		if (cachedDestinationTypes != null)
		{
			return cachedDestinationTypes;
		}
		
		cachedDestinationTypes = new ArrayList<DestinationType>();
		
		List<?> systemDestinationIds = defaultDestinationSettings != null ? defaultDestinationSettings.getSystemDestIDList() : null;
		if (systemDestinationIds == null || systemDestinationIds.isEmpty())
		{
			// no system destination
			return cachedDestinationTypes;
		}
		
		DestinationLoader systemDestinationLoader = new DestinationLoader(AppContext.getInstance());
		try
		{
			// A loading failure ends the loop: destinations already added stay in the cache, and
			// the error is printed only in debug mode.
			for (AbstractDestination currentDestination : systemDestinationLoader.loadDestinations())
			{
				if (!isRunnable(currentDestination))
				{
					continue;
				}
				
				cachedDestinationTypes.add(new DestinationType(currentDestination));
			}
		}
		catch (Throwable t)
		{
			if (com.ixdaria.backup.cmd.DebugConfig.DEBUG)
			{
				t.printStackTrace();
			}
		}
		
		return cachedDestinationTypes;
	}

	/**
	 * Check if the system destination is runnable<br>
	 * 
	 * @param destination
	 * 
	 * @return false if the system destination cannot be used as backup destination
	 */
	protected boolean isRunnable(AbstractDestination destination)
	{
		// Any exception from validateDestination marks the destination as not runnable. With no
		// backup set every destination counts as runnable.
		try
		{
			if (backupSet != null) backupSet.validateDestination(destination); // validateDestinationRunnable = built BackupSet.validateDestination ("can this destination run backup")
			
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	/**
	 * Determine if destination type is hidden from list of choices
	 * @param destinationType type code of destination to check
	 * @return true if the destination type is hidden, otherwise false
	 */
	protected boolean isTypeHidden(String destinationType)
	{
		// Amazon Cloud Drive is always hidden. CBK asks the cloud enum whether the type is
		// excluded; all other editions defer to the custom-destination policy.
		if (DestinationType.AMAZON_CLOUD_DRIVE.equals(destinationType))
		{
			return true;
		}
		else if (AppContext.getInstance().isCBK())
		{
			IConstant$Cloud cloudEnum = IConstant$Cloud.valueOf(destinationType);
			return cloudEnum == null || cloudEnum.isExcluded();
		}
		else
		{
			return isTypeExcluded(destinationType);
		}
	}
	
	/**
	 * Determine if destination type is excluded from selection choices (hidden)
	 * @param destinationType type code of destination to check
	 * @return result of the custom destination setting check
	 */
	protected boolean isTypeExcluded(String destinationType)
	{
		// Hook for subclasses; by default the custom-destination policy alone decides.
		return isCustomDestDisabled(destinationType);
	}
	
	/**
	 * Determine if custom destination type is disabled
	 * @param destinationType type code of destination to check
	 * @return true if default destination settings exist and do not enable the type, otherwise false
	 */
	public static boolean isCustomDestDisabled(String destinationType)
	{
		// Without default settings (outside OBC) this is false, so every type stays enabled.
		return defaultDestinationSettings != null && !defaultDestinationSettings.isCustomDestEnabled(IConstant$Cloud.valueOf(destinationType));
	}

	/**
	 * Dropping accessInfo makes the next saveSettings reconnect; refreshStatus(true) brings the
	 * status row and its action button back.
	 */
	protected void resetAccessInfo()
	{
		accessInfo = null;
		refreshStatus(true);
	}

	void checkProxyThenRefresh(boolean providedSomeParameters)
	{
		// The popup appears only when the caller reports entered parameters and the profile proxy
		// is off; proxySettings must not be null here.
		boolean verifyProxy = providedSomeParameters && !proxySettings.isEnabled();
		
		if (verifyProxy)
		{
			new JBSetDestinationItemPanelClosure15(this, mainController, sectionColor, false).showPopup(1);
		}
		else
		{
			resetAccessInfo();
		}
	}

	/**
	 * Load the proxy settings of the backup set's user profile <br>
	 */
	protected void loadProxySettings()
	{
		// Re-reads proxy settings from the backup set's profile. Without a backup set, project
		// info or profile, the current value is kept.
		if (backupSet == null)
		{
			return;
		}
		ProjectInfo pInfo = backupSet.getProjectInfo();
		UserProfile uProfile = pInfo != null ? pInfo.getUserProfile() : null;
		if (uProfile != null)
			proxySettings = uProfile.getProxySettings();
	}
	
	void updateAzureAuthLabel(boolean enableSAS) // the immutable check box's handler (JBSetDestinationItemPanelClosure6)
	{
		// Only Windows Azure is relabelled. The secret field is emptied so a key entered under one
		// label is not sent under the other.
		DestinationType destinationType = getStorageDestination();
		String type = destinationType.getTypeName();
		if (DestinationType.WINDOWS_AZURE.equals(type))
		{
			if (enableSAS)
			{
				secretKeyLabel.setText(Messages.INSTANCE.getMessage("WINDOWSAZURE_SAS_TOKEN"));
			}
			else
			{
				secretKeyLabel.setText(Messages.INSTANCE.getMessage("WINDOWSAZURE_ACCESS_KEY"));
			}
			
			secretField.setPassword("");
			secretField.setEnabled(true);
		}
	}

	
	/**
	 * Returns the sign-up page of each type that has one and null for the others; hasRegisterUrl
	 * and showStorageMessage rely on that null.
	 */
	private static String getRegisterUrl(String destinationType)
	{
		if (DestinationType.ALIYUN.equals(destinationType))
		{
			return "https://account.aliyun.com/register/register.htm";
		}
		else if (DestinationType.CTYUN.equals(destinationType))
		{
			return "http://www.ctyun.cn/register";
		}
		else if (DestinationType.BACKBLAZE.equals(destinationType))
		{
			return "https://www.backblaze.com/b2/sign-up.html";
		}
		else if (DestinationType.WASABI.equals(destinationType))
		{
			return "https://wasabi.com/sign-up/";
		}
		else if (DestinationType.AMAZON_CLOUD_DRIVE.equals(destinationType))
		{
			return "https://www.amazon.com/ap/register?_encoding=UTF8&accountStatusPolicy=P1&openid.assoc_handle=amzn_photos_us&openid.claimed_id=http://specs.openid.net/auth/2.0/identifier_select&openid.identity=http://specs.openid.net/auth/2.0/identifier_select&openid.mode=checkid_setup&openid.ns=http://specs.openid.net/auth/2.0&openid.ns.pape=http://specs.openid.net/extensions/pape/1.0&openid.pape.max_auth_age=0&openid.return_to=https://www.amazon.com/clouddrive?_encoding=UTF8&*Version*=1&*entries*=0&pageId=photos_authportal_us&ref_=cd_home_newuser";
		}
		else if (DestinationType.AMAZON_S3.equals(destinationType))
		{
			return "https://portal.aws.amazon.com/gp/aws/developer/subscription/index.html?productCode=AmazonS3";
		}
		else if (DestinationType.GOOGLE_CLOUD_STORAGE.equals(destinationType))
		{
			return "https://accounts.google.com/SignUp?service=cloudconsole&continue=https://cloud.google.com/console&ltmpl=cloudconsole";
		}
		else if (DestinationType.GOOGLE_DRIVE.equals(destinationType))
		{
			return "https://accounts.google.com/SignUp?service=cloudconsole&continue=https://cloud.google.com/console&ltmpl=cloudconsole";
		}
		else if (DestinationType.ONEDRIVE.equals(destinationType))
		{
			return "https://onedrive.live.com/";
		}
		else if (DestinationType.ONEDRIVE_FOR_BUSINESS.equals(destinationType))
		{
			return "https://onedrive.live.com/";
		}
		else if (DestinationType.RACKSPACE.equals(destinationType))
		{
			return "https://cart.rackspace.com/cloud/";
		}
		else if (DestinationType.DROPBOX.equals(destinationType))
		{
			return "https://www.dropbox.com/";
		}
		
		return null;
	}

	/**
	 * To check if destination is OAuth based <br>
	 * 
	 * @param destinationType Destination type code
	 * @return true or false <br>
	 */
	protected static boolean isOAuthType(String destinationType)
	{
		// These types sign in through a browser and a pasted code rather than typed keys.
		// refreshStatus keeps their status row visible and labels its button for refreshing.
		return DestinationType.AMAZON_CLOUD_DRIVE.equals(destinationType)
				|| DestinationType.GOOGLE_DRIVE.equals(destinationType)
				|| DestinationType.ONEDRIVE.equals(destinationType)
				|| DestinationType.ONEDRIVE_FOR_BUSINESS.equals(destinationType)
				|| DestinationType.DROPBOX.equals(destinationType);
	}

	public static boolean isSystemType(String destinationType)
	{
		// OBS and System destinations are named by the server or policy, so their name field is
		// disabled and they have no status row.
		return DestinationType.OBS.equals(destinationType) || "System".equals(destinationType);
	}

	protected boolean hasRegisterUrl(String destinationType)
	{
		return getRegisterUrl(destinationType) != null;
	}
	
	protected boolean needsLicense(String destinationType)
	{
		// refreshLayout shows jLocationPanel exactly for the types listed here.
		return DestinationType.ALIYUN.equals(destinationType)
				||  DestinationType.AMAZON_S3.equals(destinationType)
				||  DestinationType.GOOGLE_CLOUD_STORAGE.equals(destinationType)
				||  DestinationType.WINDOWS_AZURE.equals(destinationType)
				||  DestinationType.ONEDRIVE_FOR_BUSINESS.equals(destinationType)
				||  DestinationType.WASABI.equals(destinationType);
	}

	protected boolean hasEndpoint(String destinationType)
	{
		// Hook for subclasses; refreshLayout shows the top directory panel for the types it
		// accepts.
		return isEndpointType(destinationType);
	}

	protected final boolean isEndpointType(String destinationType)
	{
		// Final, so subclasses override hasEndpoint rather than this list.
		return DestinationType.ALIYUN.equals(destinationType)
				|| DestinationType.AMAZON_S3.equals(destinationType)
				|| DestinationType.AWS.equals(destinationType)
				|| DestinationType.FTP.equals(destinationType)
				|| DestinationType.GOOGLE_CLOUD_STORAGE.equals(destinationType)
				|| DestinationType.SFTP.equals(destinationType)
				|| DestinationType.BACKBLAZE.equals(destinationType)
				|| DestinationType.WASABI.equals(destinationType)
				|| DestinationType.WINDOWS_AZURE.equals(destinationType);
	}

	protected boolean isGcsType(String dt)
	{
		return DestinationType.GOOGLE_CLOUD_STORAGE.equals(dt);
	}
	
	protected boolean isS3Type(String dt)
	{
		return DestinationType.AMAZON_S3.equals(dt);
	}

	protected boolean supportsRegion()
	{
		// When false, testConnect skips computing a region-based default top directory for new
		// destinations.
		return true;
	}

	protected boolean isHostEditable(String dt)
	{
		// refreshLayout shows the app password panel when this is true; false by default.
		return false;
	}

	protected boolean isPathEditable(String dt)
	{
		// refreshLayout shows the backup scope panel (OBM or CBP only) and the change-settings
		// button when this is true; false by default.
		return false;
	}

	private void setPanelsVisible(boolean visible)
	{
		// In bucket-ready mode location and top directory stay hidden whatever is asked; only the
		// project panel follows the argument.
		jProjectPanel.setVisible(visible);
		
		if (this.bucketReady)
		{
			jLocationPanel.setVisible(false);
			jTopDirectoryPanel.setVisible(false);
		}
		else
		{
			jLocationPanel.setVisible(visible);
			jTopDirectoryPanel.setVisible(visible);
		}
	}

	private void setRegisterLabelVisible(boolean hasDestination)
	{
		// Shown only when the caller allows it, the destination is new and the current key has a
		// sign-up page.
		registerLabel.setVisible(hasDestination && destination == null && hasRegisterUrl(getDestinationKey()));
	}

	private void clearBucketCombo()
	{
		// Hides the bucket picker and empties it, so an old bucket list cannot be saved against
		// new settings.
		jBucketPanel.setVisible(false);
		bucketComboBox.removeAllItems();
	}

	protected void refreshStatus(boolean show)
	{
		/**
		 * Panel is visible for non-system destinations when one of the following is true:<br>
		 * 1. Show parameter is true <br>
		 * 2. Destination is new <br>
		 * 3. Destination uses OAuth authentication <br>
		 */
		boolean hasBackupSet = !isNewDestination();
		// Example: an existing Dropbox destination with show false keeps the row visible and
		// labels the button REFRESH; an existing S3 destination with show false hides the row; a
		// new destination always shows it with TEST.
		String key = getDestinationKey();
		
		boolean isOAuth = isOAuthType(key);
		boolean statusVisible = !isSystemType(key) && (show || !hasBackupSet || isOAuth);
		
		jStatusPanel.setVisible(statusVisible);
		if (statusVisible)
		{
			gcsConnectFailedLabel.setVisible(false);
			String actionMsg = (hasBackupSet && isOAuth) ? Messages.INSTANCE.getMessage("REFRESH") : Messages.INSTANCE.getMessage("TEST");
			actionButton.setButtonText(actionMsg);
			actionButton.setVisible(true);
			
			// A new destination whose data was not loaded also loses its bucket list, since the
			// list belonged to the old settings.
			if (!hasBackupSet && !this.dataLoaded)
			{
				clearBucketCombo();
			}
		}

		setRegisterLabelVisible(true);
		
		// The convert-to-pool button is hidden for new destinations.
		if (!hasDestination())
		{
			browseButton.setVisible(false);
		}
	}

	protected boolean hasDestination()
	{
		return destination != null;
	}

	protected boolean isNewDestination()
	{
		return destination == null;
	}
	
	protected void showTestingStatus()
	{
		// One bullet label serves for testing, success and failure, each with its own icon type.
		// While a test runs the action button and sign-up link are hidden.
		jStatusPanel.setVisible(true);
		gcsConnectFailedLabel.setVisible(true);
		gcsConnectFailedLabel.setText(Messages.INSTANCE.getMessage("TESTING_ACCESS_TO_DESTINATION_MSG") + "...");
		gcsConnectFailedLabel.setIconType(2);
		actionButton.setVisible(false);
		setRegisterLabelVisible(false);
	}

	/** Replaces the text of the status line (as showTestingStatus) with the given progress message. */
	protected void showProgressMessage(String message)
	{
		jStatusPanel.setVisible(true);
		gcsConnectFailedLabel.setVisible(true);
		gcsConnectFailedLabel.setText(message);
	}

	protected void showTestSuccess()
	{
		// After a success the action button and sign-up link are hidden, so the row shows only the
		// result.
		jStatusPanel.setVisible(true);
		gcsConnectFailedLabel.setVisible(true);
		gcsConnectFailedLabel.setText(Messages.INSTANCE.getMessage("TEST_COMPLETED_SUCCESSFULLY_MSG"));
		gcsConnectFailedLabel.setIconType(3);
		actionButton.setVisible(false);
		setRegisterLabelVisible(false);
	}

	
	protected void showTestFailure()
	{
		// Only OAuth types get a retry button after a failure, because they need a fresh browser
		// sign-in; other types retry once a field is edited.
		jStatusPanel.setVisible(true);
		gcsConnectFailedLabel.setVisible(true);
		gcsConnectFailedLabel.setText(Messages.INSTANCE.getMessage("TEST_FAILED_MSG"));
		gcsConnectFailedLabel.setIconType(1);
		
		boolean isOAuth = isOAuthType(getDestinationKey());
		if (isOAuth)
		{
			actionButton.setButtonText(Messages.INSTANCE.getMessage("TRY_AGAIN"));
		}
		actionButton.setVisible(isOAuth);
		setRegisterLabelVisible(true);
	}

	protected void clearPath()
	{
		// Empties the access key field.
		accessKeyField.setFieldText("");
	}

	/**
	 * Set the items of the region combo box and select one.
	 * 
	 * @param regions array with region items
	 * @param selectedIndex to be selected index of endpointCombo
	 */
	protected void setRegionItems(BackupSetTypeOption[] regions, int selectedIndex)
	{
		// Fills endpointCombo with events off. An empty or null array leaves the combo empty; an
		// index of -1, which indexOf returns for a missing name, leaves nothing selected, as
		// JComboBox treats -1 as no selection.
		itemEventsEnabled = false;
		try
		{
			endpointCombo.removeAllItems();
	
			if (regions == null || regions.length == 0)
			{
				return;
			}
	
			endpointCombo.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(regions));
	
			endpointCombo.setSelectedIndex(selectedIndex);
		}
		finally
		{
			itemEventsEnabled = true;
		}
	}

	protected void setRegionItemByName(BackupSetTypeOption[] regions, String name)
	{
		// A name not in regions gives -1 and so no selection.
		setRegionItems(regions, BackupSetTypeOption.indexOf(regions, name));
	}

	/**
	 * Set the items of the location combo box and select one.
	 * 
	 * @param locations array with location items
	 * @param selectedIndex to be selected index of locationComboBox
	 */
	protected void setLocationItems(BackupSetTypeOption[] locations, int selectedIndex)
	{
		// Same rules as setRegionItems, but for the location combo.
		itemEventsEnabled = false;
		try
		{
			locationComboBox.removeAllItems();
	
			if (locations == null || locations.length == 0)
			{
				return;
			}
	
			locationComboBox.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(locations));
			locationComboBox.setSelectedIndex(selectedIndex);
		}
		finally
		{
			itemEventsEnabled = true;
		}
	}

	protected void setLocationItemByName(BackupSetTypeOption[] locations, String name)
	{
		setLocationItems(locations, BackupSetTypeOption.indexOf(locations, name));
	}
	
	private void setLocationItemOrDefault(BackupSetTypeOption[] locations, String location)
	{
		// name or default to first location
		int selectedIndex = BackupSetTypeOption.indexOf(locations, location);
		selectedIndex = selectedIndex != -1 ? selectedIndex : 0;
		setLocationItems(locations, selectedIndex);
	}

	/**
	 * Set the items of the storage class combo box, if there is one, and select one.
	 * 
	 * @param subTypes the sub types
	 * @param iSelectedIndex selected sub type index
	 */
	private void setSubTypeItems(BackupSetTypeOption[] subTypes, int iSelectedIndex)
	{
		// storageClassComboBox is set only when refreshLayout chose the GCS or S3 storage class
		// panel; otherwise this does nothing.
		itemEventsEnabled = false;
		try
		{
			if (storageClassComboBox == null)
			{
				return;
			}
	
			storageClassComboBox.removeAllItems();
	
			if (subTypes == null || subTypes.length == 0)
			{
				return;
			}
	
			storageClassComboBox.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(subTypes));
			storageClassComboBox.setSelectedIndex(iSelectedIndex);
		}
		finally
		{
			itemEventsEnabled = true;
		}
	}
	
	private void setSubTypeItemByName(BackupSetTypeOption[] subTypes, String name)
	{
		setSubTypeItems(subTypes, BackupSetTypeOption.indexOf(subTypes, name));
	}

	/**
	 * Set the items of the project combo box and select one.
	 * 
	 * @param destinationTypes the project items
	 * @param selectedIndex selected item index
	 */
	private void setTypeItems(BackupSetTypeOption[] destinationTypes, int selectedIndex)
	{
		// Fills the project combo with events off; same empty and -1 rules as the other setters.
		itemEventsEnabled = false;
		try
		{
			projectComboBox.removeAllItems();

			if (destinationTypes == null || destinationTypes.length == 0)
			{
				return;
			}

			projectComboBox.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(destinationTypes));
			projectComboBox.setSelectedIndex(selectedIndex);
		}
		finally
		{
			itemEventsEnabled = true;
		}
	}
	
	private void setTypeItemByName(BackupSetTypeOption[] items, String name)
	{
		setTypeItems(items, BackupSetTypeOption.indexOf(items, name));
	}
	
	private void setTypeItemsDefault(BackupSetTypeOption[] items)
	{
		setTypeItems(items, 0);
	}
	
	private void setPathText(String directory)
	{
		// Writes the directory field with itemEventsEnabled cleared, so handlers that check the
		// flag ignore the change.
		itemEventsEnabled = false;
		try
		{
			directoryField.setFieldText(directory);
		}
		finally
		{
			itemEventsEnabled = true;
		}
	}

	protected JIxdariaRadioButton signatureV2Radio;

	/**
	 * Rebuilds the panel for the selected type: each type sets exactly one flag, and the flags
	 * decide visibility, labels, option panels and storage-class aliases. The method then
	 * refreshes the status row, notifies the listener and loads the destination's values. Callers
	 * must have a DestinationType selected, or getStorageDestination throws.
	 */
	protected void refreshLayout() {
		boolean sharepoint365 = false, account365 = false, local = false;
		boolean aliyunOss = false, ctyunOss = false, backblaze = false, wasabi = false, googleDrive = false, s3 = false, s3Compatible = false, googleCloud = false, oneDriveForBusiness = false, azure = false, amazonDrive = false, onedrive = false, rackspace = false, openStack = false, dropbox = false, ftp = false, sftp = false, accountSettings = false;
		DestinationType destinationType = getStorageDestination();
		String typeName = destinationType.getTypeName();
		if (DestinationType.OBS.equals(typeName)) {
			sharepoint365 = true;
		} else if ("System".equals(typeName)) {
			account365 = true;
		} else if (DestinationType.LOCAL.equals(typeName)) {
			local = true;
		} else if (DestinationType.ALIYUN_OSS.equals(typeName)) {
			aliyunOss = true;
		} else if (DestinationType.CTYUN_OSS.equals(typeName)) {
			ctyunOss = true;
		} else if (DestinationType.BACKBLAZE.equals(typeName)) {
			backblaze = true;
		} else if (DestinationType.WASABI.equals(typeName)) {
			wasabi = true;
		} else if (DestinationType.GOOGLE_DRIVE.equals(typeName)) {
			googleDrive = true;
		} else if (DestinationType.AMAZON_S3.equals(typeName)) {
			s3 = true;
		} else if (DestinationType.S3_COMPATIBLE.equals(typeName)) {
			s3Compatible = true;
		} else if (DestinationType.GOOGLE_CLOUD_STORAGE.equals(typeName)) {
			googleCloud = true;
		} else if (DestinationType.ONEDRIVE_FOR_BUSINESS.equals(typeName)) {
			oneDriveForBusiness = true;
		} else if (DestinationType.AZURE.equals(typeName)) {
			azure = true;
		} else if (DestinationType.AMAZON_DRIVE.equals(typeName)) {
			amazonDrive = true;
		} else if (DestinationType.ONEDRIVE.equals(typeName)) {
			onedrive = true;
		} else if (DestinationType.RACKSPACE.equals(typeName)) {
			rackspace = true;
		} else if (DestinationType.OPENSTACK.equals(typeName)) {
			openStack = true;
		} else if (DestinationType.DROPBOX.equals(typeName)) {
			dropbox = true;
		} else if (DestinationType.FTP.equals(typeName)) {
			ftp = true;
		} else if (DestinationType.SFTP.equals(typeName)) {
			sftp = true;
		} else if (DestinationType.SCP.equals(typeName)) {
			accountSettings = true;
		}

		// A new destination's name is replaced on every type change: a system type shows its
		// display name, any other type a generated unique name.
		boolean newDest = (destination == null);
		// these types sign in without an access key and secret
		boolean hasHostAuth = (googleDrive || oneDriveForBusiness || amazonDrive || onedrive || dropbox);
		boolean isOffice365 = sharepoint365 || account365;

		if (newDest) {
			nameField.setText3(isOffice365 ? getStorageDestination().getDisplayName() : getUniqueName());
		}

		nameField.setEnabled(!isOffice365);

		// The run-direct panel is always hidden here.
		jRunDirectOptionPanel.setVisible(false);
		// App password and backup scope panels follow the subclass hooks; the scope panel also
		// needs an OBM or CBP project.
		jOffice365AppPasswordPanel.setVisible(isHostEditable(typeName));
		ProjectInfo info = AppContext.getProjectInfo();
		jOffice365BackupScopePanel.setVisible(isPathEditable(typeName) && (info.isOBM() || info.isCBP()));

		addButton.setVisible(isPathEditable(typeName));
		
		jLocalSettingPanel.setVisible(local);

		// Offsite covers everything but OBS and local destinations.
		boolean offsite = !sharepoint365 && !local;
		jOffsiteSettingPanel.setVisible(offsite);

		if (offsite) {
			// Browser-signed types and System destinations have no typed credentials; host and
			// port appear only for S3-compatible, OpenStack, FTP, SFTP and SCP.
			boolean login = (!hasHostAuth && !account365);
			boolean port = (login && (s3Compatible || openStack || ftp || sftp || accountSettings));
			jHostPortPanel.setVisible(port);
			if (port) {
				portLabel.setText(Messages.BUNDLE.getMessage(openStack ? "OPENSTACK_PORT" : "PORT"));
			}
			jLoginInfoPanel.setVisible(login);
			if (login) {
				String accessKeyId, accessSecretKey;

				// Labels depend on the type. Example: Azure asks for an account name plus an
				// access key, or a SAS token when the saved destination is immutable; Rackspace
				// asks for a username plus an API key; any unlisted type asks for a username and
				// password.
				if (aliyunOss) {
					accessKeyId = Messages.BUNDLE.getMessage("ALIYUN_ACCESS_KEY_ID");
					accessSecretKey = Messages.BUNDLE.getMessage("ALIYUN_ACCESS_KEY_SECRET");
				} else if (ctyunOss) {
					accessKeyId = Messages.BUNDLE.getMessage("CTYUN_ACCESS_KEY_ID");
					accessSecretKey = Messages.BUNDLE.getMessage("CTYUN_ACCESS_SECRET_KEY");
				} else if (backblaze) {
					accessKeyId = CoreMessages.Messages.getMessage("BACKBLAZE_KEY_ID");
					accessSecretKey = CoreMessages.Messages.getMessage("BACKBLAZE_APPLICATION_KEY");
				} else if (wasabi) {
					accessKeyId = CoreMessages.Messages.getMessage("WASABI_ACCESS_KEY");
					accessSecretKey = CoreMessages.Messages.getMessage("WASABI_SECRET_KEY");
				}
				else if (s3 || s3Compatible) {
					accessKeyId = Messages.BUNDLE.getMessage("S3_ACCESS_KEY_ID");
					accessSecretKey = Messages.BUNDLE.getMessage("S3_SECRET_ACCESS_KEY");
				} else if (googleCloud) {
					accessKeyId = Messages.BUNDLE.getMessage("GCS_ACCESS_KEY");
					accessSecretKey = Messages.BUNDLE.getMessage("GCS_SECRET");
				} else if (azure) {
					accessKeyId = Messages.BUNDLE.getMessage("WINDOWSAZURE_STORAGE_ACCOUNT_NAME");
					// an immutable destination signs in with a SAS token
					accessSecretKey = Messages.BUNDLE.getMessage(destination != null && destination.isImmutable() ? "WINDOWSAZURE_SAS_TOKEN" : "WINDOWSAZURE_ACCESS_KEY");
				} else if (rackspace) {
					accessKeyId = Messages.BUNDLE.getMessage("USERNAME");
					accessSecretKey = Messages.BUNDLE.getMessage("RACKSPACE_API_KEY");
				} else {
					accessKeyId = Messages.BUNDLE.getMessage("USERNAME");
					accessSecretKey = Messages.BUNDLE.getMessage("PASSWORD");
				}
				accessKeyIdLabel.setText(accessKeyId);
				secretKeyLabel.setText(accessSecretKey);
			}
			
			// Project, location and top directory are first hidden, then shown again selectively
			// below.
			this.setPanelsVisible(false);

			// This flag only chooses the label text. Example: Amazon S3 and GCS say LOCATION while
			// Azure says REGION; whether the panel is shown at all comes from needsLicense on the
			// next lines.
			boolean location = (aliyunOss || wasabi || s3 || googleCloud || azure || onedrive || rackspace || openStack);
			
			if (location) {
				String locationLabel = Messages.BUNDLE.getMessage((s3 || googleCloud) ? "LOCATION" : "REGION");
				this.locationLabel.setText(locationLabel);
			}
			jLocationPanel.setVisible(needsLicense(typeName));
			
			boolean gcsType = isGcsType(typeName);
			jGcsLocationTypePanel.setVisible(gcsType);
			jGcsStorageClassPanel.setVisible(gcsType);
			
			jAmazonS3StorageClassPanel.setVisible(isS3Type(typeName));
			
			// Chooses which storage class controls testConnect and saveSettings read; GCS uses
			// accountCombo. With neither panel visible, all three aliases are null and no storage
			// class is sent.
			if (jGcsStorageClassPanel.isVisible()) {
				jEffectiveStorageClassPanel = jGcsStorageClassPanel;
				storageClassLabel = gcsStorageClassLabel;
				storageClassComboBox = accountCombo;
			}
			else if (jAmazonS3StorageClassPanel.isVisible()) {
				jEffectiveStorageClassPanel = jAmazonS3StorageClassPanel;
				storageClassLabel = amazonS3StorageClassLabel;
				storageClassComboBox = amazonS3StorageClassComboBox;
			}
			else {
				jEffectiveStorageClassPanel = null;
				storageClassLabel = null;
				storageClassComboBox = null;
			}
			
			// S3-compatible storage shows a signature version choice; the optional region field
			// appears only while version 4 is selected.
			if (s3Compatible) {
				jS3CompatiableSignaturePanel.setVisible(true);
				jSignatureVersionPanel.setVisible(true);
			
				signatureVersionLabel.setText(CoreMessages.Messages.getMessage("S3_COMPATIBLE_SIGNATURE_VERSION"));

				signatureV2Radio.setText(CoreMessages.Messages.getMessage("S3_COMPATIBLE_SIGNATURE_VERSION_2"));
				signatureV4Radio.setText(CoreMessages.Messages.getMessage("S3_COMPATIBLE_SIGNATURE_VERSION_4"));

				signatureRegionLabel.setText("(" + Messages.BUNDLE.getMessage("OPTIONAL") + ") " + CoreMessages.Messages.getMessage("S3_COMPATIBLE_SIGNATURE_REGION"));
				
				signatureRegionLabel.setVisible(signatureV4Radio.isSelected());
				signatureRegionField.setVisible(signatureV4Radio.isSelected());
			} else {
				jS3CompatiableSignaturePanel.setVisible(false);
				jSignatureVersionPanel.setVisible(false);
			}

			// The Dropbox scope choice is offered only in bucket-ready mode for OBM or CBP
			// projects.
			boolean showGdrivePathButton = (info.isOBM() || info.isCBP());
			boolean showPathPanel = (dropbox && bucketReady && showGdrivePathButton);
			jDropboxBackupScopePanel.setVisible(showPathPanel);

			// Example: FTP shows "~/" followed by the default top directory inside its label; the
			// bucket types show an optional bucket name unless bucket-ready, where the name is
			// just BUCKET_NAME; S3-compatible asks the user to create the bucket by hand.
			boolean topDirectory = hasEndpoint(typeName);
			jTopDirectoryPanel.setVisible(topDirectory);
			if (topDirectory || openStack) {
				String topDirectoryText;
				if (!aliyunOss && !backblaze && !wasabi && !s3 && !googleCloud) {
					if (s3Compatible) {
						topDirectoryText = bucketReady ? Messages.BUNDLE.getMessage("BUCKET_NAME")
								: Messages.BUNDLE.getMessage("BUCKET_NAME") + " (" + Messages.BUNDLE.getMessage("PLEASE_CREATE_BUCKET_MANUALLY") + ")";
					} else if (openStack) {
						topDirectoryText = Messages.BUNDLE.getMessage("CONTAINER");
					} else if (azure) {
						topDirectoryText = " (" + Messages.BUNDLE.getMessage("OPTIONAL") + ") " + Messages.BUNDLE.getMessage("CONTAINER");
					} else {
						String path = "~/" + BackupDestinationSettings.getTopDir(info.isOBC(), ftp ? IConstant$Cloud.FTP : IConstant$Cloud.SFTP, null, null, null, null, defaultDestinationSettings);
						topDirectoryText = Messages.BUNDLE.getMessage(ftp ? "FTP_TOP_DIRECTORY" : "SFTP_TOP_DIRECTORY", path);
					}
				} else {
					topDirectoryText = bucketReady ? Messages.BUNDLE.getMessage("BUCKET_NAME")
							: " (" + Messages.BUNDLE.getMessage("OPTIONAL") + ") " + Messages.BUNDLE.getMessage("BUCKET_NAME");
				}
				topDirectoryLabel.setText(topDirectoryText);
			}

			// Only S3-compatible, OpenStack, FTP and Wasabi offer SSL; FTP's label names the
			// explicit mode.
			boolean sslAble = (s3Compatible || openStack || ftp || wasabi);
			if (sslAble) {
				sslCheckBox.setText(Messages.BUNDLE.getMessage(ftp ? "CONNECT_WITH_SSL_EXPLICIT" : "CONNECT_WITH_SSL"));
			}
			sslCheckBox.setVisible(sslAble);

			// The immutable box is hidden in bucket-ready mode, for OBS and System, and for clouds
			// whose enum does not support immutability.
			IConstant$Cloud cloud1 = (bucketReady || isOffice365 || sharepoint365) ? null : IConstant$Cloud.parse(typeName);
			immutableCheckBox.setVisible(cloud1 != null && cloud1.isImmutabilitySupported());
			// Outside CBF the box mirrors the saved flag. Once a destination is immutable the box
			// is disabled, so the flag cannot be turned off from this panel.
			if (immutableCheckBox.isVisible() && !info.isCBF()) {
				boolean immutable = (destination != null) ? destination.isImmutable() : false;
				immutableCheckBox.setSelected(immutable);
				if (isOffice365 || immutable) {
					immutableCheckBox.setEnabled(false);
				}
				else if (destination != null && !immutable) {
					immutableCheckBox.setEnabled(true);
				}
				else if (destination == null) {
					immutableCheckBox.setEnabled(true);
				}
				
			}
			immutableCheckBox.setText(CoreMessages.Messages.getMessage("IMMUTABLE"));
			
			// OneDrive for Business has no proxy option.
			proxyCheckBox.setVisible(!oneDriveForBusiness);

			// In bucket-ready mode the picker label names a bucket or a container according to the
			// type.
			if (bucketReady) {
				boolean bucketType = isBucketBased(typeName);
				boolean containerType = isContainerBased(typeName);
				
				if (bucketType || containerType) {
					String message;
					if (bucketType) {
						message = Messages.BUNDLE.getMessage("BUCKET_NAME");
					} else {
						message = Messages.BUNDLE.getMessage("CONTAINER");
					}
					bucketLabel2.setText(message);
				}
			}
		}

		// The sign-up link follows the type, with the type's display name in its text.
		boolean register = hasRegisterUrl(typeName);
		registerLabel.setVisible(register);
		if (register) {
			String displayName = destinationType.getDisplayName();
			registerLabel.setText(Messages.BUNDLE.getMessage("SIGN_UP_FOR", displayName));
		}

		// The status row is refreshed with show false, the listener is told something changed, and
		// the destination's values are loaded last, so loaded values are not cleared by the layout
		// steps above.
		refreshStatus(false);

		if (destinationListener != null) {
			destinationListener.notifyChanged(null);
		}
		loadDestination(destination);
	}

	/**
	 * Runs validation and the whole connection test on the calling thread; the panel is disabled
	 * meanwhile and always re-enabled. Errors become a colored message rather than an exception.
	 */
	protected void testConnection() {
		disablePanel();
		try {
			if (backupSet != null) backupSet.validateDestination(destination); // validateDestinationRunnable -> built BackupSet.validateDestination (same "can this destination run backup" check, as isRunnable)
			accessInfo = connect();
		} catch (Throwable t) {
			JMainPanel.showColoredMessage(mainController, sectionColor, 0, ErrorUtil.getErrorMessage(t), true);
		} finally {
			enablePanel();
		}
	}

	protected void startConnectionTest() {
		new JBSetDestinationItemPanelClosure7(this).start();
	}

	protected void disablePanel() {
		setEnabled(false);
	}

	protected void enablePanel() {
		setEnabled(true);
	}

	private boolean confirmMessage(String message) {
		// Returns true only when the user answers yes.
		JBasicConfirmPanel confirmPanel = new JBasicConfirmPanel(mainController);
		confirmPanel.setSectionColor(sectionColor);
		confirmPanel.showMessage(3, message, true);
		return confirmPanel.isYes();
	}

	/**
	 * Splits on commas, drops everything up to the first "=" in each part and joins the parts in
	 * reverse. Example: "CN=host, O=Org, C=US" becomes "US, Org, host".
	 */
	private String stripKeyPrefixes(String keys) {
		String[] ss = keys.split(",");
		// String.split never returns null, and for a non-empty string it never returns an empty
		// array, so this guard only covers input such as 
		if (ss == null || ss.length <= 0) {
			return keys;
		}
		String k = "";

		// joins the values after 
		for (int i = ss.length - 1; i >= 0; i--) {
			if (k.length() > 0) {
				k += ", ";
			}
			String s = ss[i].trim();
			int idx = s.indexOf("=");
			if (idx >= 0) {
				k += s.substring(idx + 1);
			} else {
				k += s;
			}
		}
		return k;
	}

	/**
	 * Hook for bucket-ready subclasses: the bucket list connect offers for bucket-based types;
	 * null here.
	 */
	protected BackupSetTypeOption[] getDefaultItems() throws CloudException, RestClientException {
		return null;
	}

	/**
	 * Hook used by saveSettings to find the storage class for a chosen bucket; null here.
	 */
	protected String getEndpoint(String selectedTypeName) throws CloudException {
		return null;
	}

	/**
	 * Hook used by saveSettings to find a chosen bucket's region; null here.
	 */
	protected String getRegion(String selectedTypeName) throws CloudException {
		return null;
	}

	/**
	 * Hook; connect uses its result as the container list for container-based types in
	 * bucket-ready mode. Null here.
	 */
	protected BackupSetTypeOption[] getStorageClassItems() {
		return null;
	}

	/**
	 * Fills the bucket combo with events off. Null or empty items leave it empty.
	 */
	private void populateItems(BackupSetTypeOption[] items, int selectIdx) {
		itemEventsEnabled = false;
		try {
			bucketComboBox.removeAllItems();
			if (items == null || items.length == 0) {
				return;
			}
			bucketComboBox.setModel(new DefaultComboBoxModel<>(items));
			bucketComboBox.setSelectedIndex(selectIdx);

		} finally {
			itemEventsEnabled = true;
		}
	}

	/**
	 * Types whose stores are buckets; in bucket-ready mode connect and saveSettings offer a bucket
	 * list for them.
	 */
	protected boolean isBucketBased(String typeName) {
		boolean bucket;
		bucket = DestinationType.ALIYUN_OSS.equals(typeName)
				|| DestinationType.CTYUN_OSS.equals(typeName)
				|| DestinationType.BACKBLAZE.equals(typeName)
				|| DestinationType.WASABI.equals(typeName)
				|| DestinationType.AMAZON_S3.equals(typeName)
				|| DestinationType.S3_COMPATIBLE.equals(typeName)
				|| DestinationType.GOOGLE_CLOUD_STORAGE.equals(typeName);
		
		return bucket;
	}

	/**
	 * Types whose stores are containers; treated like buckets in bucket-ready mode.
	 */
	private boolean isContainerBased(String typeName) {
		boolean bucket;
		bucket = DestinationType.OPENSTACK.equals(typeName)
				|| DestinationType.RACKSPACE.equals(typeName)
				|| DestinationType.AZURE.equals(typeName);
		
		return bucket;
	}

	/**
	 * The index passed to every customizable client id, key and secret lookup in testConnect; 0 by
	 * default.
	 */
	protected int getDefaultSelection() {
		return 0;
	}
	protected JIxdariaRadioButton dropboxEntireTeamRadioButton;
	protected JIxdariaTextLabel dropboxScopeLabel;
	protected JIxdariaTextField inputTextField;
	protected JIxdariaCheckBox primaryCheckBox;
	protected JIxdariaCheckBox secondaryCheckBox;

	@SneakyThrows
	protected IAccessInfo testConnect(ProjectInfo projInfo, IAccessInfo currentInfo, String type, boolean useProxyOption)
	{
		com.ixdaria.afc.cloud.IAccessInfo accessInfo = null;

		// Local path: a blank path is rejected. When path checking is on, network paths are
		// connected first and the directory must then exist.
		if (DestinationType.LOCAL_PATH.equals(type))
		{
			String localPath = networkPathItem.getPath();
			if (localPath == null || "".equals(localPath = localPath.trim()))
			{
				throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", localPathLabel.getText()));
			}

			if (networkPathItem.isPathCheckEnabled())
			{
				if (com.ixdaria.afc.util.FileUtil.isNetworkPath(localPath) /* isNetworkAddress (in no copy) -> built FileUtil.isNetworkPath: is the path a network (UNC) path */) // If the source is Network local path
				{
					String networkUsername = networkPathItem.getUserName();
					String networkPassword = networkPathItem.getPassword();

					// Credentials are required only when the credential option is ticked; an empty
					// username or password is reported by name.
					if (networkPathItem.isUseCredential()) // isCredentialRequired: the credential option is on
					{
						if (networkUsername.isEmpty())
						{
							throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.bundle.getMessage("USERNAME")));
						}

						if (networkPassword.isEmpty())
						{
							throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.bundle.getMessage("PASSWORD")));
						}
					}

					// The connection attempt happens only when drive information is available; a
					// failure maps to either an access-denied or a missing-path message.
					WinFileUtil sourceDriveInfo = ThemeColors.getDriveInfo();
					if (sourceDriveInfo != null) // Connect to the network address
					{
						try
						{
							NetworkSourceSettings.netUseAllowNoCredential(sourceDriveInfo, networkUsername, networkPassword, localPath);
						}
						catch (InvalidCredentialException ex)
						{
							throw new Exception(Messages.bundle.getMessage("CREDENTIAL_ACCESS_DENIED"));
						}
						catch (InvalidNetworkAddressException ex)
						{
							throw new Exception(Messages.bundle.getMessage("PATH_DOES_NOT_EXIST_MSG", localPath));
						}
					}
				}

				// Checked after any network connection, so a network path that exists but was
				// unreachable before connecting still passes.
				File dir = new File(localPath);
				if (!dir.exists())
				{
					throw new Exception(Messages.bundle.getMessage("PATH_DOES_NOT_EXIST_MSG", localPath));
				}
			}

			// The access info holds the trimmed path and still goes through resolveAccessInfo for
			// the duplicate and write checks.
			accessInfo = new LocalAccessInfo("", localPath);

			accessInfo = resolveAccessInfo(accessInfo);
		}
		else if (DestinationType.CLOUD_DRIVE.equals(type))
		{
			// Cloud Drive
			int defaultSelection = getDefaultSelection();
			// Client id and secret come from the customizable values chosen by OBC or not and by
			// getDefaultSelection.
			String clientId = projInfo.isOBC() ? IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(defaultSelection) : IConstant$Customizable.CLOUDDRIVE_CLOUDBACKO_CLIENT_ID.getValue(defaultSelection);
			String clientSecret = projInfo.isOBC() ? IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getValue(defaultSelection) : IConstant$Customizable.CLOUDDRIVE_CLOUDBACKO_CLIENT_SECRET.getValue(defaultSelection);
			String ixdariaCloudId = "";
			// In bucket-ready mode the top directory stays empty; otherwise an existing
			// destination keeps its own and a new one uses the app name of the client id.
			if (!bucketReady)
			{
				ixdariaCloudId = destination != null ? destination.getTopDir() : com.ixdaria.afc.cloud.clouddrive.CloudDriveManager.resolveAppName(clientId); // getDefaultTopDir: the client id's app name (as the OneDrive4Biz branch)
			}
			
			// The proxy is used only when the caller asks for it.
			ProxyInfo proxy = useProxyOption ? OffsiteDestination.getProxyInfo(proxySettings) : null;

			String url = com.ixdaria.afc.cloud.clouddrive.CloudDriveManager.getAuthUrl2( // getAuthorizationUrl = getAuthUrl2 (006 TestDestination passes client id/secret the same way)
				clientId,
				clientSecret,
				new CloudDriveAccessInfo(clientId, clientSecret, null, ixdariaCloudId, null, proxy));

			// The user signs in in the browser and pastes the code. A cancelled code dialog
			// restores the status row and returns null.
			AuthUrlDialog.openUrl(url);

			JRequestAuthorizationCodePanel jcp = getAuthorizationCodePanel();
			jcp.resetAndShow();
			if (jcp.getResult() != BasicConfirmController.OPTION.YES)
			{
				refreshStatus(false);
				return null;
			}

			// The pasted code is traded for a refresh token, and the final access info is built
			// with it.
			String refreshToken = com.ixdaria.afc.cloud.clouddrive.CloudDriveManager.getAuthCode(url, jcp.getAuthCode()); // getRefreshToken = getAuthCode (tokens for the temp code)

			accessInfo = new CloudDriveAccessInfo(clientId, clientSecret, refreshToken, ixdariaCloudId, null, proxy);
			accessInfo = resolveAccessInfo(accessInfo);
		}
		else if (DestinationType.DROPBOX.equals(type))
		{
			// Dropbox
			Scope scope = null;
			// Example: an existing Dropbox destination keeps its own scope; bucket-ready mode with
			// the scope panel takes the radio choice; bucket-ready without it gives PERSONAL for
			// OBM or CBP and LOGIN_MEMBER otherwise; every other case is PERSONAL.
			if (destination instanceof DropboxDestination)
			{
				scope = ((DropboxDestination) destination).getScope();
			}
			else
			{
				if (bucketReady)
				{
					if (jDropboxBackupScopePanel.isVisible())
					{
						scope = dropboxEntireTeamRadioButton.isSelected() ? Scope.ENTIRE_TEAM : Scope.LOGIN_MEMBER;
					}
					else
					{
						scope = projInfo.isOBM() || projInfo.isCBP() ? Scope.PERSONAL : Scope.LOGIN_MEMBER;
					}
				}
				else
				{
					scope = Scope.PERSONAL;
				}
			}

			// The radios are synced to the chosen scope with events off; the earlier flag value is
			// restored rather than forced to true.
			if (jDropboxBackupScopePanel.isVisible())
			{
				boolean _itemEventsEnabled = itemEventsEnabled;
				itemEventsEnabled = false;
				try
				{
					if (scope == Scope.ENTIRE_TEAM)
					{
						dropboxEntireTeamRadioButton.setSelected(true);
					}
					else
					{
						dropboxUserOnlyRadioButton.setSelected(true);
					}
				}
				finally
				{
					itemEventsEnabled = _itemEventsEnabled;
				}
			}

			int defaultSelection = getDefaultSelection();
			String appKey;
			String appSecret;
			// The team scope uses its own app key and secret; other scopes share the regular pair.
			if (scope == Scope.ENTIRE_TEAM)
			{
				appKey = projInfo.isOBC() ? IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.getValue(defaultSelection) : IConstant$Customizable.DROPBOX_BIZ_TEAM_CLOUDBACKO_APP_KEY.getValue(defaultSelection);
				appSecret = projInfo.isOBC() ? IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_SECRET.getValue(defaultSelection) : IConstant$Customizable.DROPBOX_BIZ_TEAM_CLOUDBACKO_APP_SECRET.getValue(defaultSelection);
			}
			else
			{
				appKey = projInfo.isOBC() ? IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue(defaultSelection) : IConstant$Customizable.DROPBOX_CLOUDBACKO_APP_KEY.getValue(defaultSelection);
				appSecret = projInfo.isOBC() ? IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.getValue(defaultSelection) : IConstant$Customizable.DROPBOX_CLOUDBACKO_APP_SECRET.getValue(defaultSelection);
			}

			// An existing Dropbox destination keeps its folder; a new one uses the default folder
			// of the app key.
			String folder = destination != null && destination instanceof DropboxDestination ? ((DropboxDestination) destination).getAppFolderName() : com.ixdaria.afc.cloud.dropbox.DropboxManager.getAppFolderName(appKey); // default app folder of the app key

			ProxyInfo proxy = useProxyOption ? OffsiteDestination.getProxyInfo(proxySettings) : null;

			String url = com.ixdaria.afc.cloud.dropbox.DropboxManager.getAuthUrl(appKey, appSecret, proxy); // getAuthorizationUrl = getAuthUrl

			AuthUrlDialog.openUrl(url);
			JRequestAuthorizationCodePanel jcp = getAuthorizationCodePanel();
			jcp.resetAndShow();
			if (jcp.getResult() != BasicConfirmController.OPTION.YES)
			{
				refreshStatus(false);
				// Cancelling returns the previous access info, so connect sees no new object and
				// only refreshes the status.
				return currentInfo;
			}

			// Trades the pasted code for access and refresh tokens and their expiry, which go into
			// the access info with the scope.
			DbxAuthFinish authFinish = com.ixdaria.afc.cloud.dropbox.DropboxManager.finishWebAuth(url, jcp.getAuthCode()); // finishAuthorization = finishWebAuth

			DropboxAccessInfo dropboxAccessInfo = new DropboxAccessInfo(
				folder,
				authFinish.getAccessToken(),
				authFinish.getRefreshToken(),
				authFinish.getExpiresAt(), // slot order of the built DropboxDestination.getAccessInfo: folder, tokens, expiry, app key, secret
				appKey,
				appSecret,
				scope,
				null,
				proxy);
			try
			{
				accessInfo = resolveAccessInfo(dropboxAccessInfo);
			}
			catch (Throwable t)
			{
				// Retry with the personal scope when the login member scope fails
				if (ExceptionUtils.throwableOfType(t, DropboxScopeException.class) == null)
					throw t;

				if (scope != Scope.LOGIN_MEMBER)
					throw t;

				// The same object is switched to PERSONAL and resolved again, so the returned info
				// carries the fallback scope.
				dropboxAccessInfo.setScope(Scope.PERSONAL);
				accessInfo = resolveAccessInfo(dropboxAccessInfo);
			}
		}
		else if (DestinationType.GOOGLE_DRIVE.equals(type))
		{
			// Google Drive
			int defaultSelection = getDefaultSelection();
			String defaultClientId = projInfo.isOBC() ? IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getDefaultValue(defaultSelection) : IConstant$Customizable.GDRIVE_CLOUDBACKO_CLIENT_ID.getDefaultValue(defaultSelection);
			String clientId = projInfo.isOBC() ? IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue(defaultSelection) : IConstant$Customizable.GDRIVE_CLOUDBACKO_CLIENT_ID.getValue(defaultSelection);
			String clientSecret = projInfo.isOBC() ? IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue(defaultSelection) : IConstant$Customizable.GDRIVE_CLOUDBACKO_CLIENT_SECRET.getValue(defaultSelection);

			String defaultRedirectUri = projInfo.isOBC() ? IConstant$Customizable.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getDefaultValue(defaultSelection) : IConstant$Customizable.GDRIVE_CLOUDBACKO_NATIVE_APP_REDIRECT_URI.getDefaultValue(defaultSelection);
			String redirectUri = projInfo.isOBC() ? IConstant$Customizable.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(defaultSelection) : IConstant$Customizable.GDRIVE_CLOUDBACKO_NATIVE_APP_REDIRECT_URI.getValue(defaultSelection);
			// Example: when the configured client id differs from the default and the redirect is
			// empty, missing or still the default one, the standard OAuth out-of-band redirect is
			// used instead.
			if (!StringUtil.isEqual(defaultClientId, clientId) && (redirectUri == null || redirectUri.isEmpty() || redirectUri.equals(defaultRedirectUri))) redirectUri = "urn:ietf:wg:oauth:2.0:oob";

			String ixdariaCloudId = "";
			// Same top directory rule as Cloud Drive: empty in bucket-ready mode, the saved one
			// when editing, else the client id's app name.
			if (!bucketReady)
			{
				ixdariaCloudId = destination != null ? destination.getTopDir() : com.ixdaria.afc.cloud.gdrive.GDriveManager.getAppName(clientId); // getDefaultTopDir: the client id's app name (GDriveManager's app folder)
			}

			ProxyInfo proxy = useProxyOption ? OffsiteDestination.getProxyInfo(proxySettings) : null;

			String url = com.ixdaria.afc.cloud.gdrive.GDriveManager.getAuthUrl( // getAuthorizationUrl = getAuthUrl (ProxyInfo is a ProxyConfig)
					clientId,
					clientSecret,
					redirectUri,
					proxy);

			AuthUrlDialog.openUrl(url);

			JRequestAuthorizationCodePanel jcp = getAuthorizationCodePanel();
			jcp.resetAndShow();
			if (jcp.getResult() != BasicConfirmController.OPTION.YES)
			{
				refreshStatus(false);
				return null;
			}

			String refreshToken = com.ixdaria.afc.cloud.gdrive.GDriveManager.getRefreshToken(url, jcp.getAuthCode());
			accessInfo = new GDriveAccessInfo(
				clientId,
				clientSecret,
				refreshToken,
				ixdariaCloudId,
				null,
				proxy);

			accessInfo = resolveAccessInfo(accessInfo);
		}
		else if (DestinationType.ONEDRIVE.equals(type))
		{
			// OneDrive
			int defaultSelection = getDefaultSelection();
			String clientId = projInfo.isOBC() ? IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(defaultSelection) : IConstant$Customizable.ONEDRIVE_CLOUDBACKO_CLIENT_ID.getValue(defaultSelection);
			String clientSecret = projInfo.isOBC() ? IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.getValue(defaultSelection) : IConstant$Customizable.ONEDRIVE_CLOUDBACKO_CLIENT_SECRET.getValue(defaultSelection);
			String ixdariaCloudId = "";
			if (!bucketReady)
			{
				// With no saved destination, OneDrive falls back to the literal 
				// rather than asking the manager.
				ixdariaCloudId = destination != null ? destination.getTopDir() : "$AppRoot";
			}

			ProxyInfo proxy = useProxyOption ? OffsiteDestination.getProxyInfo(proxySettings) : null;

			String url = OneDriveManager.getAuthUrl( // getAuthorizationUrl = getAuthUrl (client id, secret, info: OneDriveAuthorization's order)
				clientId,
				clientSecret,
				new OneDriveAccessInfo(clientId, clientSecret, null, ixdariaCloudId, null, proxy));

			AuthUrlDialog.openUrl(url);
			JRequestAuthorizationCodePanel jcp = getAuthorizationCodePanel();
			jcp.resetAndShow();
			if (jcp.getResult() != BasicConfirmController.OPTION.YES)
			{
				refreshStatus(false);
				return null;
			}

			String refreshToken = OneDriveManager.getTokenByTempCode(url, jcp.getAuthCode()); // getRefreshToken = getTokenByTempCode

			accessInfo = new OneDriveAccessInfo(clientId, clientSecret, refreshToken, ixdariaCloudId, null, proxy);
			accessInfo = resolveAccessInfo(accessInfo);
		}
		else if (DestinationType.ONEDRIVE_FOR_BUSINESS.equals(type))
		{
			// OneDrive for Business
			int defaultSelection = getDefaultSelection();
			// The client id depends on the selected region, so the location panel must be visible
			// and hold a valid selection before sign-in.
			String selectedLocation = getSelectedLocation();
			String clientId = OneDrive4BizManager.getClientId(selectedLocation, projInfo.isOBC(), defaultSelection);
			String username = null;
			String ixdariaCloudId = "";
			if (!bucketReady)
			{
				ixdariaCloudId = destination != null ? destination.getTopDir() : OneDrive4BizManager.getAppName(clientId); // getDefaultTopDir: the client id's app name
			}

			ProxyInfo proxy = useProxyOption ? OffsiteDestination.getProxyInfo(proxySettings) : null;

			String url = OneDrive4BizManager.getAuthorizationUrl(clientId, username,
					new OneDrive4BizAccessInfo(clientId, username, null, selectedLocation, ixdariaCloudId, null, proxy));

			AuthUrlDialog.openUrl(url);
			JRequestAuthorizationCodePanel jcp = getAuthorizationCodePanel();
			jcp.resetAndShow();
			if (jcp.getResult() != BasicConfirmController.OPTION.YES)
			{
				refreshStatus(false);
				return null;
			}

			String refreshToken = OneDrive4BizManager.getRefreshToken(url, jcp.getAuthCode());
			accessInfo = new OneDrive4BizAccessInfo(clientId, username, refreshToken, selectedLocation, ixdariaCloudId, null, proxy);
			accessInfo = resolveAccessInfo(accessInfo);
		}
		else // other cloud storage
		{
			// All remaining types build their access info from typed fields. The endpoint is the
			// selected location id, or null when the location panel is hidden.
			String endpoint = getSelectedLocation();

			// Storage Class
			String storageClass = null;
			// The storage class is read only when a storage class panel is visible; anything other
			// than an option in that combo throws.
			if (jEffectiveStorageClassPanel != null && jEffectiveStorageClassPanel.isVisible())
			{
				Object o = storageClassComboBox.getSelectedItem();
				if (o instanceof BackupSetTypeOption)
				{
					BackupSetTypeOption bto = (BackupSetTypeOption) o;
					storageClass = bto.getValue();
				}
				else
				{
					throw new RuntimeException("[JBSetDestinationItemPanel.testConnect] Invalid \"" + storageClassLabel.getText() + "\". " + o);
				}
			}
			String topDir = null;
			// For new region-based destinations the default top directory includes endpoint2; an
			// existing destination keeps its own.
			if (supportsRegion() && (DestinationType.ALIYUN.equals(type) || DestinationType.CTYUN.equals(type) || DestinationType.AMAZON_S3.equals(type) || DestinationType.GOOGLE_CLOUD_STORAGE.equals(type) || DestinationType.WINDOWS_AZURE.equals(type)
					|| DestinationType.BACKBLAZE.equals(type) || DestinationType.WASABI.equals(type)))
			{
				topDir = destination != null ? destination.getTopDir()
						: BackupDestinationSettings.getTopDir(
								projInfo.isOBC(),
								IConstant$Cloud.valueOf(type),
								endpoint,
								endpoint2,
								null,
								null,
								defaultDestinationSettings);
			}
			// Loaded data overrides the computed value with the saved top directory or the bucket
			// combo text.
			if (dataLoaded)
			{
				topDir = destination != null ? destination.getTopDir() : bucketComboBox.getDisplayText();
			}
			// The first attempt; each catch below changes one input and resolves once more. An
			// exception thrown inside a catch is not caught by the later catches of the same try,
			// so each retry can happen only once.
			accessInfo = getAccessInfo(topDir, endpoint, storageClass, useProxyOption);

			try
			{
				accessInfo = resolveAccessInfo(accessInfo);
			}
			catch (UntrustedCertificateException t) // trust certificate
			{
				// The certificate question shows issuer and subject in reversed, prefix-free form,
				// the validity dates in the user's date format and time zone, and the signature
				// hex.
				X509Certificate cert = t.getCertificate();
				String pattern = null;
				DateFormatSettings dateFormatSettings = DateTimeFormatProvider.getDateFormatSettings();

				// Customize the date display format
				pattern = dateFormatSettings.getPattern();
				// Customize the timezone
				TimeZone tz = dateFormatSettings.getTimeZone();

				String message = Messages.bundle.getMessage("QUESTION_FTPS_TRUSTED_CERTIFICATE",
					stripKeyPrefixes(cert.getIssuerDN().getName()),
					stripKeyPrefixes(cert.getSubjectDN().getName()),
					DateUtil.format(cert.getNotBefore(), pattern, tz),
					DateUtil.format(cert.getNotAfter(), pattern, tz),
					CloudStorage.getSignatureHex(cert));

				// Refusing aborts the test. Accepting keeps only the new certificate for FTP,
				// which takes a single certificate, and appends it for other types.
				if (!confirmMessage(message)) // if user don't trust self-sign certificate
				{
					throw new Exception(Messages.bundle.getMessage("FTPS_NOT_TRUST_CERTIFICATE"));
				}
				else
				{
					if (accessInfo instanceof FtpAccessInfo) // FTPS: an FTP destination over SSL (only those get a certificate prompt)
					{
						certificates.clear();
					}
					certificates.add(cert);
				}

				accessInfo = getAccessInfo(topDir, endpoint, storageClass, useProxyOption);
				accessInfo = resolveAccessInfo(accessInfo);
			}
			catch (com.ixdaria.afc.cloud.HostKeyNotFoundException e) // SFTP host key
			{
				// The reported key is stored first so the rebuilt access info carries it; the user
				// then confirms the fingerprint or the test fails.
				this.endpoint = e.getHostKey();

				if (!confirmMessage(Messages.bundle.getMessage("QUESTION_SFTP_TRUSTED_KEY", e.getFingerprint())))
				{
					throw new Exception(Messages.bundle.getMessage("SFTP_NOT_TRUST_KEY"));
				}
				accessInfo = getAccessInfo(topDir, endpoint, storageClass, useProxyOption); // Recreate accessInfo with the trusted host key
				accessInfo = resolveAccessInfo(accessInfo);
			}
			catch (com.ixdaria.afc.cloud.HostKeyChangedException e) // SFTP host new key
			{
				this.endpoint = e.getHostKey();

				if (!confirmMessage(Messages.bundle.getMessage("QUESTION_SFTP_TRUSTED_NEWKEY", e.getFingerprint())))
				{
					throw new Exception(Messages.bundle.getMessage("SFTP_NOT_TRUST_KEY"));
				}
				accessInfo = getAccessInfo(topDir, endpoint, storageClass, useProxyOption); // Recreate accessInfo with the trusted host key
				accessInfo = resolveAccessInfo(accessInfo);
			}
			catch (WrongBucketLocationExpt t) // bad location (AliyunManager's wrong-location failure carries the bucket's real location)
			{
				// Only Aliyun recovers: the location combo moves to the location the cloud
				// reported and the access info is rebuilt with it. An empty location or any other
				// type rethrows.
				String badLocation = t.getLocation();
				if (badLocation == null || "".equals(badLocation))
				{
					throw t;
				}

				if (DestinationType.ALIYUN.equals(type))
				{
					setLocationItemByName(aliyunLocations, badLocation);

					accessInfo = getAccessInfo(topDir, badLocation, storageClass, useProxyOption);
					accessInfo = resolveAccessInfo(accessInfo);
				}
				else
				{
					throw t;
				}
			}
			catch (InvalidBucketNameException e)
			{
				// A bucket name attached to the exception turns into a format message naming that
				// bucket.
				String backblazeBN = e.getBucketName();
				if (backblazeBN != null && !"".equals(backblazeBN))
				{
					throw new Exception(CoreMessages.bundle.getMessage("BACKBLAZE_BUCKET_NAME_FORMAT_ERROR_MSG", backblazeBN));
				}
				throw e;
			}
			catch (BucketNamePrefixException e)
			{
				// A prefix attached to the exception becomes a message saying the bucket name
				// cannot start with it.
				String emptyPrefix = e.getPrefix();
				if (emptyPrefix != null && !"".equals(emptyPrefix))
				{
					throw new Exception(CoreMessages.bundle.getMessage("CANNOT_START_WITH_MSG", CoreMessages.bundle.getMessage("BUCKET_NAME"), emptyPrefix));
				}
				throw e;
			}
			catch (Throwable t) // some of critical parameters are unexpected
			{
				// With no computed top directory the failure is final. Otherwise the test is
				// retried once with the default top directory computed without endpoint2.
				if (topDir == null)
				{
					throw t;
				}
				else
				{ // Changing topDir from region's topDir to no-region topDir
					topDir = BackupDestinationSettings.getTopDir(projInfo.isOBC(), IConstant$Cloud.valueOf(type), endpoint, null, null, null, defaultDestinationSettings);
					accessInfo = getAccessInfo(topDir, endpoint, storageClass, useProxyOption);
					accessInfo = resolveAccessInfo(accessInfo);
				}
			}
		}

		return accessInfo;
	}

	/**
	 * Shows the testing state, then asks testConnect. Success needs a non-null result that is a
	 * different object from the previous one, which is the only case where dataLoaded is cleared
	 * and success is shown. Any failure shows the failed state, leaves accessInfo null and
	 * rethrows.
	 */
	protected IAccessInfo connect() throws CloudException, RestClientException
	{
		ProjectInfo pi = AppContext.getProjectInfo();
		IAccessInfo prevAccessInfo = accessInfo;
		accessInfo = null;
		showTestingStatus();
		try
		{
			String id = getSelectedDestinationId();
			// The proxy flag comes from the proxy check box through isPathStyleSelected.
			accessInfo = testConnect(pi, prevAccessInfo, id, isPathStyleSelected());
			if (accessInfo != null && accessInfo != prevAccessInfo)
			{
				// In bucket-ready mode the bucket picker is filled after a successful test: an
				// existing destination offers only its own top directory, a new bucket-based type
				// gets getDefaultItems and a container-based type gets getStorageClassItems.
				if (bucketReady)
				{
					boolean isBucketBased = isBucketBased(id);
					boolean isContainerBased = isContainerBased(id);
					if (isBucketBased || isContainerBased)
					{
						com.ixdaria.afc.BackupSetTypeOption[] items = null;
						if (destination != null)
						{
							String item = destination.getTopDir();
							items = new com.ixdaria.afc.BackupSetTypeOption[] {new com.ixdaria.afc.BackupSetTypeOption(item, item)};
						}
						else
						{
							items = isBucketBased ? getDefaultItems() : getStorageClassItems();
						}
						// The current selection index is kept when refilling, and index 0 is used
						// when nothing is selected.
						populateItems(items, bucketComboBox.getSelectedItem() == null ? 0 : bucketComboBox.getSelectedIndex());
						jBucketPanel.setVisible(true);
					}
				}
				dataLoaded = false;
				showTestSuccess();
			}
			else
			{
				refreshStatus(false);
			}
			return accessInfo;
		}
		catch (Throwable t)
		{
			showTestFailure();
			throw t;
		}
	}

	protected JRequestAuthorizationCodePanel getAuthorizationCodePanel()
	{
		// Created on first use and reused for every later sign-in.
		if (authorizationCodePanel == null)
		{
			authorizationCodePanel = new JRequestAuthorizationCodePanel(mainController, sectionColor);
		}
		return authorizationCodePanel;
	}

	protected CloudStorage getCloudManager2(IAccessInfo accessInfo) throws CloudException
	{
		// A fresh event source for each manager; the two false flags are passed through to
		// getCloudManager.
		CloudEvent eventSource = new CloudEvent();
		ProjectInfo pi = AppContext.getProjectInfo();
		return pi.getCloudManager(backupSet, accessInfo, destination, eventSource, false, false);
	}

	protected boolean isNewItemAllowed()
	{
		return true;
	}

	protected boolean isAccessCheckRequired()
	{
		return true;
	}

	protected List<AbstractDestination> getDestinationList2(DestinationSettings dest)
	{
		// Hook; null when the backup set has no destination settings.
		return dest != null ? dest.getDestinationList() : null;
	}

	/**
	 * Builds a cloud manager and checks the access info against the cloud: owner and directory for
	 * browser-signed types, duplicate detection, Rackspace and OpenStack discovery, and a write
	 * test. It returns null when the user must pick or type something first. Known cloud errors
	 * become readable messages, and the manager is shut down unless bucket-ready.
	 */
	protected IAccessInfo resolveAccessInfo(IAccessInfo accessInfo) throws Exception
	{
		AppContext.getProjectInfo();
		CloudStorage cm = getCloudManager2(accessInfo);
		try
		{
			// Get directory and owner name from the cloud manager
			String dir = null, owner = null, bucket = null;
			// The signed-in account names the destination's owner; the directory is the access
			// info's top directory.
			if (cm instanceof CloudDriveManager)
			{
				dir = accessInfo.getTopDir(); // getDirectoryName: the folder the manager works under = the access info's top directory
				owner = ((CloudDriveManager)cm).getAccountId(); // getOwnerName: the signed-in drive account
			}
			else if (cm instanceof GDriveManager)
			{
				dir = accessInfo.getTopDir();
				owner = ((GDriveManager)cm).getEmailAddress(); // getOwnerName: the signed-in Google account
			}
			else if (cm instanceof OneDriveManager)
			{
				dir = accessInfo.getTopDir();
				owner = ((OneDriveManager)cm).getAccountId(); // getOwnerName: the signed-in OneDrive account
			}
			else if (cm instanceof DropboxManager)
			{
				dir = accessInfo.getTopDir();
				owner = ((DropboxManager)cm).getUserDisplayName(); // getOwnerName: the signed-in Dropbox account
			}
			else if (cm instanceof RackspaceManager)
			{
				// Rackspace records its tenant id, which is later stored as the access info's
				// bucket.
				bucket = ((RackspaceManager)cm).getAccessInfo().getTenantId(); // 006 twin: tenantID = RackspaceCloudManager.getTenantID()
			}
			if (isNewItemAllowed())
			{
				// The destination being edited is excluded, so re-testing it does not count as a
				// duplicate of itself.
				String id = destination != null ? destination.getID() : null;
				DestinationEntry dup = findDuplicateInfo(accessInfo, id, dir);
				if (dup != null)
				{
					throw new Exception(DestinationHelper.toErrorMessage(dup));
				}
			}
			if (cm instanceof RackspaceManager)
			{
				// Discovery runs only while the location panel is hidden, which is the state
				// updateVisibility and loadDestination leave for a new Rackspace destination.
				if (!jLocationPanel.isVisible())
				{
					Set containers = ((RackspaceManager)cm).getRegions(); // 006 twin: the account's region codes
					if (containers == null || containers.isEmpty())
					{
						throw new Exception(Messages.INSTANCE.getMessage("ITEM_NOT_FOUND_MSG", locationLabel.getText()));
					}
					String customEndpoint = ((RackspaceManager)cm).getAccessInfo().getRegion(); // 006 twin: getRegion()
					List<com.ixdaria.afc.BackupSetTypeOption> matchedTypes = new ArrayList<com.ixdaria.afc.BackupSetTypeOption>();
					// Example: region options [A, B, C] and account regions {B, C} give [B, C];
					// the access info's region is selected when it is in the list, otherwise the
					// first one.
					for (com.ixdaria.afc.BackupSetTypeOption endpointType : endpointTypes)
					{
						if (containers.contains(endpointType.getKey()))
						{
							matchedTypes.add(endpointType);
						}
					}
					com.ixdaria.afc.BackupSetTypeOption[] items = matchedTypes.toArray(new com.ixdaria.afc.BackupSetTypeOption[matchedTypes.size()]);
					setLocationItemOrDefault(items, customEndpoint);
					jLocationPanel.setVisible(true);
					// A single region is filled in and tested again at once. The manager is shut
					// down and nulled first, so the finally block does not shut it down a second
					// time. The repeat test finds the location panel visible and skips this
					// discovery.
					if (items.length == 1)
					{
						cm.shutdown();
						cm = null;
						return connect();
					}
					else
					{
						JMainPanel.showColoredMessage(mainController, sectionColor, 1,
							Messages.INSTANCE.getMessage("SELECT_ITEM_MSG", locationLabel.getText().toLowerCase()));
						// Null means 
						// caller must not treat the access info as resolved.
						return null;
					}
				}
			}
			else if (cm instanceof OpenStackManager)
			{
				// OpenStack discovery first asks for the project while the project panel is
				// hidden; a single project is selected and the test repeats, several make the user
				// choose.
				if (!jProjectPanel.isVisible())
				{
					Map projects = ((OpenStackManager)cm).getTenants2();
					if (projects == null || projects.isEmpty())
					{
						throw new Exception(Messages.INSTANCE.getMessage("ITEM_NOT_FOUND_MSG", projectLabel.getText()));
					}
					List<com.ixdaria.afc.BackupSetTypeOption> projectList = new ArrayList<com.ixdaria.afc.BackupSetTypeOption>();
					for (Object projectObj : projects.entrySet())
					{
						Map.Entry<String, String> project = (Map.Entry<String, String>)projectObj;
						projectList.add(new com.ixdaria.afc.BackupSetTypeOption(project.getValue(), project.getKey()));
					}
					com.ixdaria.afc.BackupSetTypeOption[] items = projectList.toArray(new com.ixdaria.afc.BackupSetTypeOption[projectList.size()]);
					setTypeItemsDefault(items);
					jProjectPanel.setVisible(true);
					if (items.length == 1)
					{
						cm.shutdown();
						cm = null;
						return connect();
					}
					else
					{
						JMainPanel.showColoredMessage(mainController, sectionColor, 1,
							Messages.INSTANCE.getMessage("SELECT_ITEM_MSG", projectLabel.getText().toLowerCase()));
						return null;
					}
				}
				// Then regions, only outside bucket-ready mode. The region list is built from the
				// account's regions, and the container field is prefilled from the access info's
				// top directory.
				if (!jLocationPanel.isVisible() && !bucketReady)
				{
					Set containers = ((OpenStackManager)cm).getRegions(); // 006 twin: OpenStackCloudManager.getRegions()
					if (containers == null || containers.isEmpty())
					{
						throw new Exception(Messages.INSTANCE.getMessage("ITEM_NOT_FOUND_MSG", locationLabel.getText()));
					}
					String customEndpoint = ((OpenStackManager)cm).getAccessInfo().getRegion(); // 006 twin: getRegion()
					List<com.ixdaria.afc.BackupSetTypeOption> containerList = new ArrayList<com.ixdaria.afc.BackupSetTypeOption>();
					for (Object containerObj : containers)
					{
						String container = (String)containerObj;
						containerList.add(new com.ixdaria.afc.BackupSetTypeOption(container, container));
					}
					com.ixdaria.afc.BackupSetTypeOption[] items = containerList.toArray(new com.ixdaria.afc.BackupSetTypeOption[containerList.size()]);
					setLocationItemOrDefault(items, customEndpoint);
					setPathText(((OpenStackAccessInfo)accessInfo).getTopDir());
					jLocationPanel.setVisible(true);
					jTopDirectoryPanel.setVisible(true);
					itemNamePrompted = false;
					// A single region repeats the test at once; if that fails, the container field
					// is cleared and the user is asked for a container name.
					if (items.length == 1)
					{
						cm.shutdown();
						cm = null;
						try
						{
							return connect();
						}
						catch (Throwable t)
						{
							setPathText(null);
							JMainPanel.showColoredMessage(mainController, sectionColor, 1,
								Messages.INSTANCE.getMessage("PROVIDE_ITEM_NAME_MSG", topDirectoryLabel.getText().toLowerCase()));
							return null;
						}
					}
					else
					{
						JMainPanel.showColoredMessage(mainController, sectionColor, 1,
							Messages.INSTANCE.getMessage("SELECT_ITEM_MSG", locationLabel.getText().toLowerCase()));
						return null;
					}
				}
				else if (topDirectoryLabel.isVisible() && !bucketReady && !itemNamePrompted)
				{
					// The first pass that reaches this point with the container field shown stops
					// and asks for a name; the flag lets the next pass go on to the write test.
					itemNamePrompted = true;
					JMainPanel.showColoredMessage(mainController, sectionColor, 1,
						Messages.INSTANCE.getMessage("PROVIDE_ITEM_NAME_MSG", topDirectoryLabel.getText().toLowerCase()));
					return null;
				}
			}
			// Both the backup set's own object and 
			// fresh GUID; the first failure stops the check.
			if (isAccessCheckRequired())
			{
				// Check access to the destination
				String guid = ThemeColors.newGuid();
				// The same fresh GUID is used for the write test under both names, and the first
				// name that fails aborts.
				String[] objNames = new String[] {backupSet.getID(), "settings"};
				for (String name : objNames)
				{
					if (!cm.checkDirectoryWritable(name, guid)) // checkAccess: write/read-back/delete test file <guid> under the directory
					{
						throw new Exception(Messages.INSTANCE.getMessage("CANNOT_ACCESS_DESTINATION_MSG"));
					}
				}
			}
			// Update name and owner
			if (accessInfo instanceof AuthorizedAccessInfo)
			{
				((AuthorizedAccessInfo)accessInfo).setDirectoryName(dir);
				((AuthorizedAccessInfo)accessInfo).setOwnerName(owner);
				// Browser-signed access infos get the directory and owner found above.
				return accessInfo;
			}
			else if (accessInfo instanceof BucketAccessInfo)
			{
				((BucketAccessInfo)accessInfo).setBucket(bucket);
			}
			// A Rackspace access info receives the tenant id as its bucket; for other bucket
			// access infos that value is null.
			return accessInfo;
		}
		catch (QuotaExceededException quota)
		{
			// Quota, bucket-limit and access-denied errors become localized messages naming the
			// cloud.
			String message = CoreMessages.INSTANCE.getMessage("CLOUD_STORAGE_QUOTA_EXCEEDED", accessInfo.getCloudName());
			throw new Exception(message);
		}
		catch (BucketLimitExceededException ex)
		{
			String message = ObcRes.INSTANCE.getMessage("MAX_BUCKETS_EXCEEDED", ex.getMaxBuckets(), accessInfo.getCloudName());
			throw new Exception(message);
		}
		catch (AccessDeniedException rpffe)
		{
			String message = CoreMessages.INSTANCE.getMessage("REQUIRED_CLOUD_DEST_FULL_PERMISSION_CREDENTIALS") + " " + rpffe.getMessage();
			throw new Exception(message);
		}
		finally
		{
			// In bucket-ready mode the manager is left open.
			if (!bucketReady && cm != null)
			{
				cm.shutdown();
			}
		}
	}

	private void showStorageMessage()
	{
		// Opens the sign-up page of the current type, if it has one.
		String url = getRegisterUrl(getDestinationKey());
		if (url != null)
		{
			AuthUrlDialog.openUrl(url);
		}
	}

	/**
	 * Turns the panel into a new destination pool. An immutable destination cannot be converted.
	 * Any failure is shown as a message, with a PoolConversionException shown by its own text.
	 */
	protected void convertToPooled()
	{
		try
		{
			if (backupSet != null) backupSet.validateDestination(destination); // validateDestinationRunnable -> built BackupSet.validateDestination (same "can this destination run backup" check, as isRunnable)
			if (destination.isImmutable())
			{
				throw new PoolConversionException(CoreMessages.INSTANCE.getMessage("UNABLE_TO_CONVERT_TO_POOLED", destination.getName()));
			}
			storageDestinationTitleLabel.setText(Messages.INSTANCE.getMessage("NEW_DESTINATION_POOL"));
			browseButton.setVisible(false);
			popupPanel.setDeleteLinkVisible(false);
			// Passing true builds the group panel with its new-group flag set even though a
			// destination exists.
			updateDestinationType(true, true);
		}
		catch (Throwable t)
		{
			String msg = ErrorUtil.getErrorMessage(t);
			if (t instanceof PoolConversionException)
			{
				msg = t.getMessage();
			}
			JMainPanel.showColoredMessage(mainController, sectionColor, 0, msg);
		}
	}

	protected void refreshDestination()
	{
		// Tells the callback the destination changed; the callback must not be null.
		destinationCallback.refresh(destination);
	}

	/**
	 * The destination of the panel was deleted: the list that shows it is told (as
	 * refreshDestination). Panels that keep the destination in a list of their own (a pool) override
	 * this to take it out first.
	 */
	public void onRemove()
	{
		refreshDestination();
	}

	public DestinationType getStorageDestination()
	{
		// Throws when nothing is selected or the item is not a DestinationType, for example on an
		// empty combo.
		Object item = destinationStorageComboBox.getSelectedItem();
		if (!(item instanceof DestinationType))
			throw new RuntimeException("[JBSetDestinationItemPanel.getStorageDestination] jDestinationStorageComboBox.getSelectedItem() does not return an instance of DestListItem.");
		return (DestinationType)item;
	}

	protected String getDestinationKey()
	{
		// Gives the pool id whenever pool mode hides the single-destination panel; otherwise the
		// selected type's id.
		return jSingleStorageDestinationSettingPanel.isVisible() ? getSelectedDestinationId() : DestinationType.POOL_ID;
	}

	protected String getSelectedDestinationId()
	{
		return getStorageDestination().getId();
	}

	/**
	 * Switches between single-destination and pool mode. The group panel is built once, in row 3
	 * of the settings grid, and the name field shows the pool name, a system display name or a
	 * generated name; system types keep it disabled.
	 */
	private void updateDestinationType(boolean isPooled, boolean retrieveBackupSet)
	{
		jSingleStorageDestinationSettingPanel.setVisible(!isPooled);
		String systemId = getDestinationKey();
		boolean isSystem = isSystemType(systemId);
		String name = null;
		if (isPooled)
		{
			if (groupPanel == null)
			{
				String destId = null;
				boolean newGroup = true;
				if (destination != null)
				{
					destId = destination.getID();
					// An existing destination must have an id, because the group panel is built
					// around it.
					if (destId == null)
						throw new RuntimeException("[JBSetDestinationItemPanel.doChangeDestinationType] ID of editDest is null.");
					newGroup = retrieveBackupSet;
				}
				groupPanel = new JBSetDestinationItemPanelClosure17(this, mainController, sectionColor, destinationListener, backupSet, destinationCallback, destId, newGroup);
				groupPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
				GridBagConstraints gbc = new GridBagConstraints();
				gbc.gridx = 0;
				gbc.gridy = 3;
				gbc.anchor = GridBagConstraints.LINE_START;
				gbc.weightx = 1.0;
				gbc.weighty = 1.0;
				gbc.fill = GridBagConstraints.BOTH;
				jSettingPanel.add(groupPanel, gbc);
			}
			groupPanel.setVisible(true);
			name = groupPanel.getPoolName();
		}
		else
		{
			if (groupPanel != null)
			{
				groupPanel.setVisible(false);
			}
			name = isSystem ? getStorageDestination().getDisplayName() : getUniqueName();
		}
		nameField.setText3(name);
		nameField.setEnabled(!isSystem);
	}

	protected void setSecondaryOptionSelected(boolean isSelected)
	{
		itemEventsEnabled = false;
		try
		{
			entireOrganizationRadioButton.setSelected(isSelected);
		}
		finally
		{
			itemEventsEnabled = true;
		}
	}

	protected void setPrimaryOptionSelected(boolean isSelected)
	{
		itemEventsEnabled = false;
		try
		{
			authorizationRadio.setSelected(isSelected);
		}
		finally
		{
			itemEventsEnabled = true;
		}
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		// Enabling or disabling the panel also goes through the per-component rules of
		// updateComponentsEnabled.
		super.setEnabled(enabled);
		updateComponentsEnabled(enabled);
	}

	protected void updateComponentsEnabled(boolean enabled)
	{
		// Most connection fields are editable only for a new destination. Name stays disabled for
		// system types, and the immutable box for system types or already-immutable destinations.
		boolean isNew = destination == null;
		String systemId = getDestinationKey();
		boolean isSystem = isSystemType(systemId);
		nameField.setEnabled(enabled && !isSystem);
		singleStorageRadio.setEnabled(enabled);
		destinationPoolRadioButton.setEnabled(enabled);
		runDirectCheckBox.setEnabled(enabled && isNew);
		bucketLabel.setEnabled(runDirectCheckBox.isEnabled());
		destinationStorageComboBox.setEnabled(enabled && isNew);
		networkPathItem.setEnabled(enabled);
		networkPathItem.setPathEditable(enabled && isNew);
		locationComboBox.setEnabled(enabled && isNew);
		endpointCombo.setEnabled(enabled && isNew);
		accountCombo.setEnabled(enabled && isNew);
		amazonS3StorageClassComboBox.setEnabled(enabled && isNew);
		hostField.setEnabled(enabled && isNew);
		portField.setEnabled(enabled && isNew);
		accessKeyField.setEnabled(enabled && isNew);
		// FULLY_EDITABLE_ID/_ALT_ID/TOP_DIR_EDITABLE_ID = FTP/SFTP/AWS-compatible: the 006 twin keeps the top
		// directory editable on an existing destination exactly for AWS-compatible, FTP and SFTP.
		secretField.setEnabled(enabled && (isNew || DestinationType.FTP.equals(systemId) || DestinationType.SFTP.equals(systemId) || DestinationType.SECRET_EDITABLE_ID.equals(systemId)));
		appPasswordField.setEnabled(enabled && isNew);
		authorizationRadio.setEnabled(enabled && isNew);
		entireOrganizationRadioButton.setEnabled(enabled && isNew);
		projectComboBox.setEnabled(enabled && isNew);
		directoryField.setEnabled(enabled && (isNew || DestinationType.AWS_COMPATIBLE.equals(systemId) || DestinationType.FTP.equals(systemId) || DestinationType.SFTP.equals(systemId)));
		sslCheckBox.setEnabled(enabled);
		proxyCheckBox.setEnabled(enabled);
		actionButton.setEnabled(enabled);
		registerLabel.setEnabled(enabled);
		addButton.setEnabled(enabled && isNew);
		browseButton.setEnabled(enabled);
		if (groupPanel != null)
		{
			groupPanel.setEnabled(enabled);
		}
		if (popupPanel != null)
		{
			popupPanel.setButtonsEnabled4(enabled);
		}
		bucketComboBox.setEnabled(enabled && isNew);
		localRadio.setEnabled(enabled);
		signatureV4Radio.setEnabled(enabled);
		signatureRegionField.setEnabled(enabled);
		// CBF is skipped here, so the box disabled in setupDefaults is never re-enabled.
		if (!AppContext.getProjectInfo().isCBF())
		{
			immutableCheckBox.setEnabled(enabled && !isSystem && (isNew || !destination.isImmutable()));
		}
	}
	
	/**
	 * Fills the fields of the selected type from dest, or defaults when dest is null. dest must
	 * match the selected type, since each branch casts it. Google Drive and OneDrive load nothing
	 * here, and OneDrive for Business and Dropbox have their own branches.
	 */
	protected void loadDestination(AbstractDestination dest)
	{
        String destType = getSelectedDestinationId();
		
		// nothing to load while no destination type is selected
		if (DestinationType.NONE.equals(destType))
		{
			return;
		}
        else if (!isOAuthType(destType) && !"System".equals(destType))
        {
			if (DestinationType.LOCAL.equals(destType))
			{
				// Local destinations also load any stored network credentials for the path.
				LocalDestination localDest = (dest != null) ? (LocalDestination) dest : null;
				networkPathItem.setPath(localDest != null ? localDest.getTopDir() : "");
                loadNetworkCredentials(localDest != null ? localDest.getTopDir() : "");
			}
			else if (DestinationType.ALIYUN.equals(destType))
			{
				AliyunDestination aliyunDest = (dest != null) ? (AliyunDestination) dest : null;
				accessKeyField.setText3(aliyunDest != null ? aliyunDest.getAccessKey() : "");
				secretField.setPassword(aliyunDest != null ? aliyunDest.getSecret() : "");
				// A saved location is selected by name; a new destination gets the first location.
				if (aliyunDest != null)
					setLocationItemByName(aliyunLocations, aliyunDest.getLocation());
				else setLocationItems(aliyunLocations, 0);
				setPathText(aliyunDest != null ? aliyunDest.getTopDir() : "");
			}
			else if (DestinationType.CTYUN.equals(destType))
			{
				// CTYun loads only its key and secret.
				CTYunDestination ctyunDest = (dest != null) ? (CTYunDestination) dest : null;
				accessKeyField.setText3(ctyunDest != null ? ctyunDest.getAccessKey() : "");
				secretField.setPassword(ctyunDest != null ? ctyunDest.getSecret() : "");
			}
	        else if (DestinationType.BACKBLAZE.equals(destType))
			{
				BackblazeDestination b2Dest = (dest != null) ? (BackblazeDestination) dest : null;
				accessKeyField.setText3(b2Dest != null ? b2Dest.getKeyId() : "");
				secretField.setPassword(b2Dest != null ? b2Dest.getApplicationKey() : "");
				setPathText(b2Dest != null ? b2Dest.getTopDir() : "");
			}
	        else if (DestinationType.WASABI.equals(destType))
			{
	        	WasabiDestination wasabiDest = (dest != null) ? (WasabiDestination) dest : null;
				accessKeyField.setText3(wasabiDest != null ? wasabiDest.getAccessKey() : "");
				secretField.setPassword(wasabiDest != null ? wasabiDest.getSecret() : "");
				if (wasabiDest != null)
				{
					String location = wasabiDest.getLocation();
					// An empty or null stored location falls back to 
					// can always be matched by name.
					String wasabiLoc = ((location == null) || ("".equals(location))) ? "us-east-1" : location;
		        	setLocationItemByName(locationItems, wasabiLoc);
				}
				else setLocationItems(locationItems, 0);
				setPathText(wasabiDest != null ? wasabiDest.getTopDir() : "");
				// A new Wasabi destination starts without SSL.
				sslCheckBox.setSelected(wasabiDest != null ? wasabiDest.isUsingSSL() : false);
				
			}
			else if (DestinationType.AMAZON_S3.equals(destType))
			{
				AmazonS3Destination s3Dest = (dest != null) ? (AmazonS3Destination) dest : null;
				
				accessKeyField.setText3(s3Dest != null ? s3Dest.getAccessKey() : "");
				secretField.setPassword(s3Dest != null ? s3Dest.getSecret() : "");
				// Example: a saved location of "" is looked up as us-east-1, and a missing storage
				// class as STANDARD in bucketItems2.
				if (s3Dest != null)
				{
					String location = s3Dest.getLocation();
					String s3Loc = ((location == null) || ("".equals(location))) ? "us-east-1" : location;
					setLocationItemByName(bucketItems, s3Loc);
					String storageClass = s3Dest.getStorageClass();
					storageClass = ((storageClass == null) || ("".equals(storageClass))) ? S3StorageClass.STANDARD.name() : storageClass;
					setSubTypeItemByName(bucketItems2, storageClass);
				}
				else
				{
					setLocationItems(bucketItems, 0);
					setSubTypeItems(bucketItems2, 0);
				}
				setPathText(s3Dest != null ? s3Dest.getTopDir() : "");
			}
			else if (DestinationType.AWS_COMPATIBLE.equals(destType))
			{
				AWSCompatibleDestination awsDest = (dest != null) ? (AWSCompatibleDestination) dest : null;
				hostField.setText3(awsDest != null ? awsDest.getHostName() : "");
				portField.setText3( awsDest != null ? Integer.toString(awsDest.getPort()) : "");
				accessKeyField.setText3( awsDest != null ? awsDest.getAccessKey() : "");
				secretField.setPassword( awsDest != null ? awsDest.getSecret() : "");
				// A new destination defaults to signature version 2; localRadio is the version 2
				// radio.
				IAccessInfo.S3CompatibleCloud.SignatureVersion sigVersion = (awsDest != null) ? awsDest.getSignatureVersion() : IAccessInfo.S3CompatibleCloud.SignatureVersion.V2;
				if (sigVersion == IAccessInfo.S3CompatibleCloud.SignatureVersion.V2)
				{
					localRadio.setSelected(true);
					signatureV4Radio.setSelected(false);
					signatureRegionField.setVisible(false);
				}
				else if (sigVersion == IAccessInfo.S3CompatibleCloud.SignatureVersion.V4)
				{
					localRadio.setSelected(false);
					signatureV4Radio.setSelected(true);
					signatureRegionField.setVisible(true);
				}
				signatureRegionField.setText3( awsDest != null ? awsDest.getSignatureRegion() : "" );
				setPathText(awsDest != null ? awsDest.getTopDir() : "");
		        sslCheckBox.setSelected(awsDest != null ? awsDest.isUsingSSL() : false);
			}
	        else if (DestinationType.GOOGLE_CLOUD_STORAGE.equals(destType))
			{
				GoogleCloudStorageDestination gcsDest = (dest != null) ? (GoogleCloudStorageDestination) dest : null;
				accessKeyField.setText3(gcsDest != null ? gcsDest.getAccessKey() : "");
				secretField.setPassword(gcsDest != null ? gcsDest.getSecret() : "");
				// The saved location is parsed to find its type. The type is selected in
				// endpointCombo first, then the location list for that type is loaded and the
				// location is selected; the storage class is chosen in folderItems.
				if (gcsDest != null)
				{
					String location = gcsDest.getLocation();
		            IConstant.GCSLocation gcsLocationObj = (location == null || "".equals(location)) ? null : IConstant.GCSLocation.parse(location);
		            IConstant.GCSLocationType locationType = (gcsLocationObj == null) ? null : gcsLocationObj.getType();
		            String locationTypeName = (locationType == null) ? null : locationType.getLocationType();
					setRegionItemByName(BackupSetsUi.getLocationTypeOptions(), locationTypeName);
		            setLocationItemByName(BackupSetsUi.getLocationOptions(locationType), location);
					String storageClass = gcsDest.getStorageClass();
					// A missing storage class is shown as STANDARD; any other value is run through
					// GcsStorageClass.parse.
					GcsStorageClass gcsStorageClass = (storageClass == null || "".equals(storageClass)) ? GcsStorageClass.STANDARD : GcsStorageClass.parse(storageClass);
					setSubTypeItemByName(folderItems, gcsStorageClass.getName());
				}
				else
		        {
					// A new GCS destination takes the first location type and the first location
					// and storage class available for it.
					setRegionItems(containerItems, 0);
		            BackupSetTypeOption typeOpt = containerItems != null && containerItems.length > 0 ? containerItems[0] : null;
		            IConstant.GCSLocationType locationType = (typeOpt == null || "".equals(typeOpt)) ? IConstant.GCSLocationType.REGION : IConstant.GCSLocationType.parse(typeOpt.getValue());
		            setLocationItems(BackupSetsUi.getLocationOptions(locationType), 0);
					setSubTypeItems(folderItems, 0);
		            BackupSetTypeOption storageOpt = folderItems != null && folderItems.length > 0 ? folderItems[0] : null;
		            GcsStorageClass gcsStorageClass = (storageOpt == null || "".equals(storageOpt)) ? GcsStorageClass.STANDARD : GcsStorageClass.parse(storageOpt.getValue());
		        }				

				setPathText(gcsDest != null ? gcsDest.getTopDir() : "");
			}
			else if (DestinationType.WINDOWS_AZURE.equals(destType))
			{
				WindowsAzureDestination azureDest = (dest != null) ? (WindowsAzureDestination) dest : null;
				accessKeyField.setText3(azureDest != null ? azureDest.getAccountName() : "");
				String secret = "";
				if( azureDest != null)
				{
					// For an immutable destination the field is filled from getSecret, otherwise
					// from getSasToken.
					secret = azureDest.isImmutable() ? azureDest.getSecret() : azureDest.getSasToken();
				}
				secretField.setPassword(secret);
				
				if (azureDest != null)
				{
					String region = azureDest.getRegion();
					// The saved region is parsed and matched by its enum name.
					AzureConstants.Region regionObj = AzureConstants.Region.parse(region);
					setLocationItemByName(azureRegions, regionObj.name());
				}
				else
				{
					setLocationItems(azureRegions, 0);
				}
				
				setPathText(azureDest != null ? azureDest.getTopDir() : "");
			}
			else if (DestinationType.RACKSPACE.equals(destType))
			{
				RackspaceDestination rackDest = (dest != null) ? (RackspaceDestination) dest : null;
				accessKeyField.setText3(rackDest != null ? rackDest.getUserName() : "");
				secretField.setPassword(rackDest != null ? rackDest.getAPIKey() : "");
		        // A new Rackspace destination shows no location until discovery; an existing one
		        // shows its saved region.
		        jLocationPanel.setVisible(rackDest != null);
		        
				if (rackDest != null) setLocationItemByName(endpointTypes, rackDest.getRegion());
			}
			else if (DestinationType.OPENSTACK.equals(destType))
			{
				OpenStackDestination openstackDest = (dest != null) ? (OpenStackDestination) dest : null;
				hostField.setText3(openstackDest != null ? openstackDest.getHostName() : "");
				// A new OpenStack destination starts with port 5000.
				portField.setText3(Integer.toString(openstackDest != null ? openstackDest.getPort() : 5000 ));
				accessKeyField.setText3(openstackDest != null ? openstackDest.getUserName() : "");
				secretField.setPassword(openstackDest != null ? openstackDest.getPassword() : "");
				
				// Project and location combos get one-item arrays holding the saved values, so
				// editing needs no new discovery.
				setPanelsVisible(openstackDest != null);
				
				if (openstackDest != null)
				{
					setTypeItemByName(new BackupSetTypeOption[] { new BackupSetTypeOption(openstackDest.getTenantID(), openstackDest.getTenantName()) }, openstackDest.getTenantID()); // project (tenant) combo selected by id, as resolveAccessInfo fills it (006 twin selects the tenant by id)
					setLocationItemByName(new BackupSetTypeOption[] { new BackupSetTypeOption(openstackDest.getRegion()) }, openstackDest.getRegion());
					setPathText(openstackDest.getTopDir());
				}
				
				sslCheckBox.setSelected(openstackDest != null ? openstackDest.isUsingSSL() : false);
			}
			else if (DestinationType.FTP.equals(destType) ||
					 DestinationType.SFTP.equals(destType) ||
					 DestinationType.SCP.equals(destType))
			{
				String username = "";
				String password = "";
				String hostname = "";
				// -1 marks 
				int port = -1;
				String topDir = "";
				boolean isUsingSsl = false;
				
				if (DestinationType.FTP.equals(destType)) // FTP/FTPS
				{
					FtpDestination ftpDest = (dest != null) ? (FtpDestination) dest : null;
					username = (ftpDest != null ? ftpDest.getUserName() : "");
					password = (ftpDest != null ? ftpDest.getPassword() : "");
					hostname = (ftpDest != null ? ftpDest.getHostName() : "");
					port = (ftpDest != null ? ftpDest.getPort() : port);
					topDir = (ftpDest != null) ? ftpDest.getTopDir() : "";
					isUsingSsl = (ftpDest != null) ? ftpDest.isUsingSSL() : false;
				}
				else if (DestinationType.SFTP.equals(destType)) // SFTP
				{
					SftpDestination sftpDest = (dest != null) ? (SftpDestination) dest : null;
					username = (sftpDest != null ? sftpDest.getUserName() : "");
					password = (sftpDest != null ? sftpDest.getPassword() : "");
					hostname = (sftpDest != null ? sftpDest.getHostName() : "");
					port = (sftpDest != null ? sftpDest.getPort() : port);
					topDir = (sftpDest != null) ? sftpDest.getTopDir() : "";
					isUsingSsl = true;
				}
				else if (DestinationType.SCP.equals(destType)) // SCP
				{
					ScpDestination scpDest = (dest != null) ? (ScpDestination) dest : null;
					username = (scpDest != null ? scpDest.getUserName() : "");
					password = (scpDest != null ? scpDest.getPassword() : "");
					hostname = (scpDest != null ? scpDest.getHostName() : "");
					port = (scpDest != null ? scpDest.getPort() : port);
					topDir = "";
					isUsingSsl = true;
				}
				
				accessKeyField.setText3(username);
				secretField.setPassword(password);
				hostField.setText3(hostname);
				portField.setText3(port != -1 ? Integer.toString(port) : "");
				if (jTopDirectoryPanel.isVisible())
				{
					// Example: a saved FTP top directory equal to the default shows an empty
					// field, and getAccessInfo puts the default back when the field is empty.
					String s = !topDir.equals(BackupDestinationSettings.getTopDir(AppContext.getInstance().isOBC(), IConstant$Cloud.valueOf(destType), null, null, null, null, defaultDestinationSettings)) ? topDir : "";
					setPathText(s);
				}
		        
				// SFTP and SCP set true, but their SSL box is hidden, so only FTP's box is
				// actually updated.
				if (sslCheckBox.isVisible())
					sslCheckBox.setSelected(isUsingSsl);
			}
        }
		else if (DestinationType.ONEDRIVE4BIZ.equals(destType))
		{
			OneDrive4BizDestination onedriveDest = (dest != null) ? (OneDrive4BizDestination) dest : null;
			if (onedriveDest != null)
			{
				String region = onedriveDest.getRegion();
				Office365Constants.Region regionObj = Office365Constants.Region.parse(region);
				// The saved region is parsed and matched by its enum name; a new destination gets
				// the first region.
				setLocationItemByName(locationTypes, regionObj.name());
			}
			else setLocationItems(locationTypes, 0);
		}
		else if (DestinationType.DROPBOX.equals(destType))
		{
			// In bucket-ready mode the scope radios show the saved scope and can be changed only
			// for a new destination; the earlier flag value is restored afterwards.
			if (bucketReady)
			{
				boolean curItemEventsEnabled = itemEventsEnabled;
				itemEventsEnabled = false;
				try
				{
					DropboxDestination dropboxDest = (dest != null) ? (DropboxDestination) dest : null;
					if (dropboxDest != null && dropboxDest.getScope() == IDropboxConstants.Scope.ENTIRE_TEAM)
						dropboxEntireTeamRadioButton.setSelected(true);
					else dropboxUserOnlyRadioButton.setSelected(true);
					dropboxEntireTeamRadioButton.setEnabled(destination == null);
					dropboxUserOnlyRadioButton.setEnabled(destination == null);
				}
				finally
				{
					itemEventsEnabled = curItemEventsEnabled;
				}
			}
		}

		// In bucket-ready mode an existing destination's bucket or container is shown as the only
		// choice.
		updateProxyOption(dest);
		if (bucketReady && destination != null)
		{
			boolean isBucketBased = isBucketBased(destType);
			boolean isContainerBased = isContainerBased(destType);
			if (isBucketBased || isContainerBased)
			{
				String topDir = destination.getTopDir();
				populateItems(new BackupSetTypeOption[] { new BackupSetTypeOption(topDir, topDir) }, 0);
				jBucketPanel.setVisible(true);
			}
		}
	}

	/**
	 * Loads the stored network credentials of the given path when the path item asks for them.
	 */
	private void loadNetworkCredentials(String topDir)
	{
		// Credentials are loaded only in network-path mode; without stored credentials the option
		// is cleared and both fields emptied.
		if (networkPathItem.isNetworkPath()) // isCredentialsRequested: network path mode
		{
			Credentials credentials = backupSet.getNetworkCredentials(topDir);
			if (credentials != null)
			{
				networkPathItem.setUseCredential(true);
				networkPathItem.setUserName(credentials.getUser());
				networkPathItem.setPassword(credentials.getPassword());
			}
			else
			{
				networkPathItem.setUseCredential(false);
				networkPathItem.setUserName("");
				networkPathItem.setPassword("");
			}
		}
	}

    protected void updateProxyOption(AbstractDestination dest)
	{
    	// Ticked only when the profile proxy is on and the destination uses it; new destinations
    	// start unticked.
    	proxyCheckBox.setSelected(proxySettings != null  && proxySettings.isEnabled() && dest != null && dest.isUsingProxy());
	}
	
	/**
	 * Shows an existing destination. A predefined one opens pool mode without building a new
	 * group; others select the single type and lay the panel out. The convert-to-pool button is
	 * hidden for pools, system types, and when run-direct is shown and ticked.
	 */
	void refreshDestinationView()
	{
		if (destination == null)
			return;
		
		nameField.setText3( destination.getName());
		
		String destType = destination.isSystemDestination() ? "System" : destination.getType();
		
		try
		{
			if (DestinationType.PREDEFINED.equals(destType))
			{
				updateDestinationType(true, false);
			}
			else
			{
				if (destinationTypes == null || destinationTypes.length == 0 )
					;
				else destinationStorageComboBox.setSelectedIndex(0);
				refreshLayout();
			}
		}
		finally
		{
			boolean shouldBeVisible = !DestinationType.PREDEFINED.equals(destType) && !isSystemType(destType);
			if (jRunDirectOptionPanel.isVisible() && runDirectCheckBox.isSelected())
				shouldBeVisible = false;
			browseButton.setVisible(shouldBeVisible);
		}
    }
    
	protected void applyPrivileges(BackupSet backupSet, AbstractDestination dest)
	{
		// Only OBC applies privileges.
		if (!AppContext.getInstance().isOBC())
			return;
		
		boolean visible = PrivilegeChecker.isEditable(this, PrivilegeConstant$Privilege.DestinationSettings.getID(), backupSet, dest);
		// A new backup set also needs the new-destination privilege, and only then is the editable
		// state applied to the panel; the delete link always follows it.
		if (BSetHandler.isNewBackupSet(backupSet))
		{
			visible &= PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.NewBackupSetDestination.getID());
			PrivilegeChecker.setEditable(this, visible);
		}
		popupPanel.setDeleteLinkEnabled(visible);
		// When the pool type is disabled by policy, the type choice and the convert button are
		// removed from their parents, not just hidden.
		if (isCustomDestDisabled(DestinationType.PREDEFINED))
		{
			jSettingPanel.remove(jTypePanel);
			jDestinationPanel.remove(browseButton);
		}
	}
	protected AbstractDestination createDestination(String destinationType)
	{
		// Returns an empty destination object of the given type; null or an unknown type throws.
		if (destinationType != null)
			if (DestinationType.LOCAL.equals(destinationType))
				return new LocalDestination();
			else if (DestinationType.ALIYUN.equals(destinationType))
				return new AliyunDestination();
			else if (DestinationType.CTYUN.equals(destinationType))
				return new CTYunDestination();
			else if (DestinationType.BACKBLAZE.equals(destinationType))
				return new BackblazeDestination();
			else if (DestinationType.WASABI.equals(destinationType))
				return new WasabiDestination();
			else if (DestinationType.AMAZON_CLOUD_DRIVE.equals(destinationType))
				return new AmazonCloudDriveDestination();
			else if (DestinationType.AMAZON_S3.equals(destinationType))
				return new AmazonS3Destination();
			else if (DestinationType.AWS_COMPATIBLE.equals(destinationType))
				return new AWSCompatibleDestination();
			else if (DestinationType.GOOGLE_CLOUD_STORAGE.equals(destinationType))
				return new GoogleCloudStorageDestination();
			else if (DestinationType.GOOGLE_DRIVE.equals(destinationType))
				return new GoogleDriveDestination();
			else if (DestinationType.WINDOWS_AZURE.equals(destinationType))
				return new WindowsAzureDestination();
			else if (DestinationType.ONEDRIVE.equals(destinationType))
				return new OneDriveDestination();
			else if (DestinationType.ONEDRIVE_FOR_BUSINESS.equals(destinationType))
				return new OneDrive4BizDestination();
			else if (DestinationType.RACKSPACE.equals(destinationType))
				return new RackspaceDestination();
			else if (DestinationType.OPENSTACK.equals(destinationType))
				return new OpenStackDestination();
			else if (DestinationType.DROPBOX.equals(destinationType))
				return new DropboxDestination();
			else if (DestinationType.FTP.equals(destinationType))
				return new FtpDestination();
			else if (DestinationType.SFTP.equals(destinationType))
				return new SftpDestination();
			else if (DestinationType.SCP.equals(destinationType))
				return new ScpDestination();
		throw new RuntimeException("[JBSetDestinationItemPanel.getNonPredefinedNewDestination] Invalid destination type: " + destinationType);
	}
	
	/**
	 * The cloud's own immutability setting (object lock / retention) for the access info being
	 * saved: a manager built through getCloudManager2, as the connection test does, answers
	 * CloudStorage.isImmutable(); the manager is closed afterwards.
	 */
	protected boolean isCloudImmutable(IAccessInfo info) throws CloudException
	{
		CloudStorage cm = getCloudManager2(info);
		try
		{
			return cm.isImmutable();
		}
		finally
		{
			cm.shutdown();
		}
	}

	protected String getUniqueName()
	{
		// Generated from the existing destinations and the current key, so the name follows the
		// selected type.
		return DestinationHelper.getNewDestinationName(destinations, getDestinationKey());
	}
	
	protected boolean isNameInUse(String id, String name)
	{
		// id excludes the destination being edited from the check.
		return DestinationHelper.isNameInUse(destinations, id, name);
	}
	
	protected DestinationEntry findDuplicate(AbstractDestination destination)
	{
		return DestinationHelper.findDuplicate(destinations, destination);
	}
	
	protected DestinationEntry findDuplicateInfo(IAccessInfo accessInfo, String id, String name)
	{
		return DestinationHelper.findDuplicateAccessInfo(destinations, accessInfo, id, name);
	}
	
	protected String getValidatedName() throws Exception
	{
		// Returns the trimmed name. Blank, or used by another destination (this one excluded), is
		// rejected with a localized message.
		String name = nameField.getTextValue();
		if (name == null || "".equals(name.trim()))
			throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", nameLabel.getText()));
		else if (isNameInUse((destination != null) ? destination.getID() : null, name.trim())) throw new Exception(Messages.bundle.getMessage("THE_NAME_ALREADY_IN_USE"));
		return name.trim();
	}
	
	protected String getValidatedHost() throws Exception
	{
		// Returns the trimmed host; blank is rejected.
		String host = hostField.getTextValue();
		host = (host != null) ? host.trim() : "";
		if ("".equals(host)) throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", hostLabel.getText()));
		return host;
	}
	
	protected String getValidatedPort() throws Exception
	{
		// Returns the trimmed text; getAccessInfo parses it with Integer.parseInt, so text that is
		// not a number fails there with a NumberFormatException.
		String port = portField.getTextValue();
		port = (port != null) ? port.trim() : "";
		if ("".equals(port)) throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", portLabel.getText()));
		return port;
	}
	
	protected String getRequiredAccessKey()
	{
		return getAccessKey2(true);
	}
	
	/**
	 * Trimmed; with requireNonBlank, a blank key throws the checked exception unchanged through
	 * sneakyThrow.
	 */
	protected String getAccessKey2(boolean requireNonBlank)
	{
		try
		{
			String key = accessKeyField.getTextValue();
			key = (key != null) ? key.trim() : "";
			if (requireNonBlank && "".equals(key)) throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", accessKeyIdLabel.getText()));
			return key;
		}
		catch (Throwable thrown)
		{
			// rethrows checked exceptions without declaring them
			throw sneakyThrow(thrown);
		}
	}
	
	/** Rethrows any throwable unchecked (callers write throw sneakyThrow(t) to keep the compiler's flow analysis). */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		// The cast to T is erased at runtime, so the original throwable is thrown unchanged.
		throw (T) t;
	}

	protected String getRequiredSecretKey()
	{
		return getSecretKey(true);
	}
	
	/**
	 * Trimmed like the access key, so leading or trailing spaces in a secret are dropped.
	 */
	protected String getSecretKey(boolean requireNonBlank)
	{
		try
		{
			String key = secretField.getPasswordText();
			key = (key != null) ? key.trim() : "";
			if (requireNonBlank && "".equals(key)) throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", secretKeyLabel.getText()));
			return key;
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}
	
	protected String getSelectedLocation()
	{
		// Returns the selected option's id, or null when the location panel is hidden; any other
		// item throws.
		if (jLocationPanel.isVisible())
		{
			Object item = locationComboBox.getSelectedItem();
			if (item instanceof BackupSetTypeOption)
			{
				return ((BackupSetTypeOption) item).getId();
			}
			else
			{
				throw new RuntimeException("[JBSetDestinationItemPanel.getSelectedLocation] Invalid \"" + locationLabel.getText() + "\". " + item);
			}
		}
		return null;
	}
	
	protected boolean isProxySelected()
	{
		// True only while the SSL box is visible and ticked; getAccessInfo hands this value to the
		// Wasabi, S3-compatible, OpenStack and FTP access infos.
		return (sslCheckBox.isVisible() && sslCheckBox.isSelected());
	}
	
	protected boolean isPathStyleSelected()
	{
		// True only while the proxy box is visible and ticked; connect and saveSettings pass it as
		// the proxy flag.
		return (proxyCheckBox.isVisible() && proxyCheckBox.isSelected());
	}
	
	/**
	 * Builds the access info of the selected type from the fields. primaryBucket is used when the
	 * top-directory field is empty or the panel is bucket-ready, region is the location, and accNo
	 * is the storage class testConnect passes. Field checks throw localized messages before
	 * anything is built.
	 */
	protected IAccessInfo getAccessInfo(String primaryBucket, String region, String accNo, boolean proxyEnabled) throws Exception
	{
		IAccessInfo accessInfo = null;
		String destinationType = getSelectedDestinationId();
		
		String host = null;
		int port = -1;
		// Host and port are read only when that panel is visible; otherwise host stays null and
		// port -1.
		if (jHostPortPanel.isVisible())
		{
			host = getValidatedHost();
			port = Integer.parseInt(getValidatedPort());
		}
		
		boolean signatureV4Selected = signatureV4Radio.isSelected();
		IAccessInfo.S3CompatibleCloud.SignatureVersion signatureVersion = (!signatureV4Selected)
				? IAccessInfo.S3CompatibleCloud.SignatureVersion.V2 : IAccessInfo.S3CompatibleCloud.SignatureVersion.V4;
		// Without V4 signing, the region is sent as 
		String signatureRegion = (signatureV4Selected) ? signatureRegionField.getTextValue() : "";
		
		// Both keys are required for every type here; a blank one throws before any type-specific
		// check.
		String accessKey = getRequiredAccessKey();
		String secretKey = getRequiredSecretKey();
		
		String topDir = "";
		// The typed top directory is used when its panel is shown; otherwise an existing
		// destination's own top directory, else the empty string.
		if (jTopDirectoryPanel.isVisible())
		{
			topDir = directoryField.getTextValue();
			topDir = (topDir != null) ? topDir.trim() : "";
			if (DestinationType.ALIYUN.equals(destinationType))
			{
				// An Aliyun bucket name, if given, must be 3 to 63 characters: lowercase letters,
				// digits or hyphens, starting and ending with a letter or digit. For example
				// 
				// primaryBucket.
				if (!"".equals(topDir) && (!topDir.matches("[a-z\\d][a-z\\d-]{1,61}?[a-z\\d]")))
					throw new Exception(Messages.bundle.getMessage("ALIYUN_BUCKET_NAME_FORMAT_ERROR_MSG"));
			}
			else if (DestinationType.WASABI.equals(destinationType))
			{
				// Same rule as Aliyun, with the same message. Example: "backup-01" passes,
				// "Backup" fails on the capital letter, and "ab" fails because at least three
				// characters are needed.
				if (!"".equals(topDir) && (!topDir.matches("[a-z\\d][a-z\\d-]{1,61}?[a-z\\d]")))
					throw new Exception(Messages.bundle.getMessage("ALIYUN_BUCKET_NAME_FORMAT_ERROR_MSG"));
			}
			else if (DestinationType.AMAZON_S3.equals(destinationType))
			{
				// Amazon S3 also accepts dots inside the name, so 
				// would fail the Aliyun pattern.
				if (!"".equals(topDir) && (!topDir.matches("[a-z\\d][a-z\\d.-]{1,61}?[a-z\\d]")))
					throw new Exception(Messages.bundle.getMessage("AMAZON_S3_BUCKET_NAME_FORMAT_ERROR_MSG"));
			}
			else if (DestinationType.AWS_COMPATIBLE.equals(destinationType))
			{
				// S3-compatible storage requires the bucket name.
				if ("".equals(topDir)) throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.bundle.getMessage("BUCKET_NAME")));
			}
			else if (DestinationType.GOOGLE_CLOUD_STORAGE.equals(destinationType))
			{
				// Example: "goog-data" fails the prefix check and "my-google-x" fails the contains
				// check, although both match the character pattern.
				if (!"".equals(topDir))
				{
					// The 
					// and character check has passed, so a name like 
					// the prefix rule.
					if (!topDir.matches("[a-z\\d][a-z\\d-]{1,61}?[a-z\\d]")) throw new Exception(Messages.bundle.getMessage("ALIYUN_BUCKET_NAME_FORMAT_ERROR_MSG"));
					
					String prefix = "goog";
					if (topDir.startsWith(prefix)) throw new Exception(Messages.bundle.getMessage("CANNOT_START_WITH_MSG", Messages.bundle.getMessage("BUCKET_NAME"), prefix));
					
					String google = "google";
					if (topDir.contains(google)) throw new Exception(Messages.bundle.getMessage("CANNOT_CONTAIN_MSG", Messages.bundle.getMessage("BUCKET_NAME"), google));
				}
			}
			else if (DestinationType.SFTP.equals(destinationType))
			{
				if (!"".equals(topDir))
				{
					// Example: "backup" is rejected and "/backup" accepted; an empty field means
					// the default directory.
					if (!topDir.startsWith("/")) throw new Exception(Messages.bundle.getMessage("PROVIDE_ABSOLUTE_PATH_STARTING_WITH_SLASH_FOR_SFTP_DIRECTORY_MSG"));
				}
			}
		}
		else if (destination != null)
		{
			topDir = destination.getTopDir();
		}
		
		boolean isProxySelected = isProxySelected();
		boolean immutable = immutableCheckBox.isSelected();
		
		if (DestinationType.ALIYUN.equals(destinationType)
				|| DestinationType.CTYUN.equals(destinationType)
				|| DestinationType.BACKBLAZE.equals(destinationType)
				|| DestinationType.WASABI.equals(destinationType)
				|| DestinationType.AMAZON_S3.equals(destinationType)
				|| DestinationType.AWS_COMPATIBLE.equals(destinationType)
				|| DestinationType.GOOGLE_CLOUD_STORAGE.equals(destinationType)
				|| DestinationType.WINDOWS_AZURE.equals(destinationType))
		{
			String appKey = accessKey;
			String appSecret = secretKey;
			
			ProxyInfo proxyInfo = (proxyEnabled) ? OffsiteDestination.getProxyInfo(proxySettings) : null;
			if (DestinationType.ALIYUN.equals(destinationType))
			{
				// The typed bucket wins; otherwise primaryBucket is used.
				accessInfo = new AliyunAccessInfo(appKey, appSecret, (!"".equals(topDir) ? topDir : primaryBucket), region, "", proxyInfo);
			}
			else if (DestinationType.CTYUN.equals(destinationType))
			{
				// CTYun takes primaryBucket as its bucket.
				accessInfo = new CtyunAccessInfo(appKey, appSecret, primaryBucket, "", "", proxyInfo);
			}
			else if (DestinationType.BACKBLAZE.equals(destinationType))
			{
				ProjectInfo pi = AppContext.getProjectInfo();
				// Backblaze also gets the app name from the policy settings.
				accessInfo = new BackblazeAccessInfo(appKey, appSecret, null, null, BackupDestinationSettings.getAppName(pi.isOBC(), defaultDestinationSettings),
						(!"".equals(topDir) ? topDir : primaryBucket), immutable, "", proxyInfo);
			}
			else if (DestinationType.WASABI.equals(destinationType))
			{
				accessInfo = new WasabiAccessInfo(appKey, appSecret, null, null, isProxySelected, (!"".equals(topDir) ? topDir : primaryBucket), region, immutable, "",
						proxyInfo);
			}
			else if (DestinationType.AMAZON_S3.equals(destinationType))
			{
				accessInfo = new S3AccessInfo(appKey, appSecret, null, null, (!"".equals(topDir) ? topDir : primaryBucket), region, accNo, immutable, "",
						proxyInfo);
			}
			else if (DestinationType.AWS_COMPATIBLE.equals(destinationType))
			{
				// In bucket-ready mode the chosen bucket replaces the typed one.
				topDir = (bucketReady) ? primaryBucket : topDir;
				accessInfo = new IAccessInfo.S3CompatibleCloud(host, port, appKey, appSecret, null, null, isProxySelected, topDir, "", certificates, signatureVersion,
						signatureRegion, immutable, "", proxyInfo);
			}
			else if (DestinationType.GOOGLE_CLOUD_STORAGE.equals(destinationType))
			{
				accessInfo = new GcsAccessInfo(appKey, appSecret, null, null, (!"".equals(topDir) ? topDir : primaryBucket), region, accNo, immutable,
						"", proxyInfo);
			}
			else
			{
				// Example: with the immutable box visible and ticked, the typed secret goes in as
				// the token and the key slot is null; otherwise it is the account key.
				String appTokenSecret = null;
				if (immutableCheckBox.isVisible() && immutableCheckBox.isSelected())
				{
					appSecret = null;
					appTokenSecret = secretKey;
				}
				
				accessInfo = new AzureAccessInfo(appKey, appSecret, appTokenSecret, null, region, (!"".equals(topDir) ? topDir : primaryBucket), immutable, "",
						proxyInfo);
			}
		}
		else if (DestinationType.RACKSPACE.equals(destinationType) || DestinationType.OPENSTACK.equals(destinationType))
		{
			ProxyInfo proxyInfo = (proxyEnabled) ? OffsiteDestination.getProxyInfo(proxySettings) : null;
			if (DestinationType.RACKSPACE.equals(destinationType))
			{
				// Rackspace: bucket-ready uses the chosen container; an empty field gets the
				// lower-cased default directory derived with the username.
				if (bucketReady)
				{
					topDir = primaryBucket;
				}
				else if ((topDir == null) || "".equals(topDir))
				{
					topDir = BackupDestinationSettings.getTopDir(AppContext.getProjectInfo().isOBC(), IConstant$Cloud.Rackspace, null, null, accessKey, null,
							defaultDestinationSettings).toLowerCase();
				}
				accessInfo = new RackspaceAccessInfo(accessKey, secretKey, topDir, "", region, proxyInfo);
			}
			else
			{
				// OpenStack: bucket-ready uses the chosen container; otherwise a shown but empty
				// container field is rejected, and the project comes from the project combo.
				if (bucketReady)
				{
					topDir = primaryBucket;
				}
				else if (jTopDirectoryPanel.isVisible() && ((topDir == null) || "".equals(topDir)))
				{
					throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", topDirectoryLabel.getText()));
				}
				String projectId = null;
				String projectName = null;
				if (jProjectPanel.isVisible())
				{
					Object item = projectComboBox.getSelectedItem();
					if (item instanceof BackupSetTypeOption)
					{
						projectId = ((BackupSetTypeOption) item).getId();
						projectName = ((BackupSetTypeOption) item).getName();
					}
					else
					{
						throw new RuntimeException(
								"[JBSetDestinationItemPanel.getAccessInfo] Invalid " + projectLabel.getText().toLowerCase() + ". " + item);
					}
				}
				accessInfo = new OpenStackAccessInfo(host, port, accessKey, secretKey, projectId, region, isProxySelected, topDir, "", proxyInfo, certificates);
				((OpenStackAccessInfo) accessInfo).setTenantName(projectName);
			}
		}
		else if (DestinationType.FTP.equals(destinationType) || DestinationType.SFTP.equals(destinationType) || DestinationType.SCP.equals(destinationType))
		{
			ProxyInfo proxyInfo = (proxyEnabled) ? OffsiteDestination.getProxyInfo(proxySettings) : null;
			// FTP, SFTP and SCP use an empty top directory in bucket-ready mode; SCP always uses
			// the default, and the others use it when the field is empty.
			if (bucketReady)
			{
				topDir = "";
			}
			else
			{
				ProjectInfo pi = AppContext.getProjectInfo();
				if (DestinationType.SCP.equals(destinationType) || "".equals(topDir))
				{
					topDir = BackupDestinationSettings.getTopDir(pi.isOBC(), IConstant$Cloud.valueOf(destinationType), null, null, null, null, defaultDestinationSettings);
				}
			}
			if (DestinationType.FTP.equals(destinationType))
			{
				X509Certificate certificate = null;
				// FTP takes only the first trusted certificate.
				if (!certificates.isEmpty()) certificate = certificates.get(0);
				accessInfo = new FtpAccessInfo(host, port, accessKey, secretKey, isProxySelected, certificate, topDir, "", proxyInfo);
			}
			else if (DestinationType.SFTP.equals(destinationType))
			{
				// SFTP and SCP both pass the stored host key.
				accessInfo = new SftpAccessInfo(host, port, accessKey, secretKey, endpoint, topDir, "", proxyInfo);
			}
			else
			{
				accessInfo = new ScpAccessInfo(host, port, accessKey, secretKey, endpoint, topDir, "", proxyInfo);
			}
		}
		else
		{
			throw new RuntimeException("[JBSetDestinationItemPanel.getAccessInfo] Invalid Destination Type.");
		}
		
		return accessInfo;
	}
	
	protected void onInit()
	{
	}
	
	protected AbstractDestination getDestination(IAccessInfo accessInfo)
	{
		// An existing destination is cloned so edits do not touch the original until saved; a new
		// one is created from the access info's cloud name.
		return (destination != null) ? destination.clone() : this.createDestination(accessInfo.getCloudName());
	}
	
	protected AbstractDestination getCloudFileDestination()
	{
		// The backup set's cloud-file destination, used as the destination in bucket-ready mode.
		return backupSet.getCloudFileDestination();
	}
	
	protected boolean isSubdirSupported()
	{
		// Hook; when true, a bucket-ready save without a bucket picker keeps the cloud-file
		// destination.
		return false;
	}
	protected JIxdariaRadioButton primaryOptionRadio;

	/**
	 * Runs after the field initializer above, so this value replaces the one set there.
	 */
	static
	{
		defaultDestinationSettings = AppContext.getInstance().isOBC() ? PrivilegeChecker.getDefaultSettings(AppContext.getInstance()) : null;
	}

	/**
	 * Saves the panel into a destination and notifies the listener. It returns false when the user
	 * must act first (cancelled sign-in, a bucket still to pick, failed Windows authentication)
	 * and throws on invalid input. Example: a new S3 destination with accessInfo null connects,
	 * builds a destination, checks immutability against the cloud, then goes through onAdded.
	 */
	public boolean saveSettings() throws Exception
	{
		String type = getDestinationKey();
		boolean systemType = isSystemType(type);
		AbstractDestination destination = null;
		// System types are not tested: OBS is created from policy, System is cloned from the
		// selected entry, and an existing one is cloned.
		if (systemType)
		{
			if (this.destination == null)
			{
				if (DestinationType.OBS.equals(type))
				{
					boolean isImmutable = false;

					// OBS immutability comes from the preempted policy value, when one exists.
					IKey key = PrivilegeChecker.findKey("com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettingsList", "", "", "", AbstractValueSettings.ValueType.PREEMPTED.getName(), IConstant$Cloud.OBS.name());
					if (key instanceof ImmutableSettings)
					{
						isImmutable = ((ImmutableSettings) key).isImmutable();
					}

					destination = new ObsDestination();
					destination.setName(nameField.getText3());
					destination.setAccessInfo(new ObsAccessInfo(null, -1, null, null, false, null, null));
					destination.setImmutable(isImmutable); // immutable flag: built home is the destination's "immutable" entry
				}
				else if ("System".equals(type))
				{
					AbstractDestination systemDest = getStorageDestination().getDestination();
					if (systemDest != null)
					{
						destination = systemDest.clone();
					}
					else
					{
						throw new RuntimeException("[JBSetDestinationItemPanel.saveSettings] Invalid system destination.");
					}
				}
				else
				{
					throw new RuntimeException("[JBSetDestinationItemPanel.saveSettings] Invalid destination type.");
				}
			}
			else
			{
				// Copy for storing changes
				destination = this.destination.clone();
			}
		}
		else
		{
			String name = getValidatedName();
			// In pool mode the group panel saves everything, under the validated name, and is
			// re-enabled afterwards.
			if (this.groupPanel != null && this.groupPanel.isVisible())
			{
				try
				{
					this.groupPanel.setEnabled(false);
					this.groupPanel.setPoolName(name);
					return this.groupPanel.saveSettings();
				}
				finally
				{
					this.groupPanel.setEnabled(true);
				}
			}
			// Init a new access info
			IAccessInfo accessInfo = this.accessInfo;
			// With no cached access info the settings are tested now; a cancelled or incomplete
			// test returns false.
			if (accessInfo == null)
			{
				accessInfo = connect();
				if (accessInfo == null)
				{
					return false;
				}
				this.accessInfo = accessInfo;
				// A new bucket-ready destination returns false after its first test, so the user
				// can pick from the bucket list just filled.
				if (this.bucketReady && this.destination == null &&
					(isBucketBased(type) || isContainerBased(type)))
				{
					// A bucket still has to be selected
					return false;
				}
			}

			// Outside bucket-ready mode a new or cloned destination is built from the access info.
			if (!this.bucketReady)
			{
				// Creates a new destination
				destination = getDestination(accessInfo);
			}
			else
			{
				boolean bucketChanged = false;
				boolean skipProxyTest = false;
				// The picker must hold an option. When its bucket differs from the access info's
				// top directory, a new access info is built for it with the region that suits the
				// type, and a new destination of the same type is created.
				if (this.jBucketPanel.isVisible())
				{
					Object item = this.bucketComboBox.getSelectedItem();
					if (!(item instanceof BackupSetTypeOption))
					{
						throw new RuntimeException("[JBSetDestinationItemPanel.saveSettings] Invalid \"" + this.bucketLabel2.getText() + "\". " + item);
					}
					if ((accessInfo.getTopDir() == null || accessInfo.getTopDir().isEmpty()))
					{
						skipProxyTest = true;
					}
					if (!((BackupSetTypeOption) item).getValue().equals(accessInfo.getTopDir()))
					{
						// Bucket changed, update a new access info
						boolean shouldUseProxy = isPathStyleSelected();

						String storageClass = null;
						if (this.jEffectiveStorageClassPanel != null && this.jEffectiveStorageClassPanel.isVisible())
						{
							Object storageClassItem = this.storageClassComboBox.getSelectedItem();
							if (storageClassItem instanceof BackupSetTypeOption)
							{
								storageClass = ((BackupSetTypeOption) storageClassItem).getKey();
							}
							else
							{
								throw new RuntimeException("[JBSetDestinationItemPanel.saveSettings] Invalid \"" + this.storageClassLabel.getText() + "\". " + storageClassItem);
							}
						}

						// The region rule depends on the type label: location-region types reuse
						// the access info's location, path-region types its path, and other bucket
						// types the option's key or getRegion; bucket-endpoint types also replace
						// the storage class with getEndpoint.
						String bucketName = ((BackupSetTypeOption) item).getValue();
						String region = null;

						if (DestinationLabels.LOCATION_REGION_TYPE.equals(type))
						{
							region = accessInfo.getLocation();
						}
						else if (DestinationLabels.PATH_REGION_TYPE.equals(type))
						{
							region = ((PathAccessInfo) accessInfo).getPath();
						}
						else if (isBucketBased(type))
						{
							region = DestinationLabels.ITEM_REGION_TYPE.equals(type) ? ((BackupSetTypeOption) item).getKey() : getRegion(bucketName);
							if (DestinationLabels.BUCKET_ENDPOINT_TYPE.equals(type))
							{
								storageClass = getEndpoint(bucketName);
							}
						}
						accessInfo = getAccessInfo(bucketName, region, storageClass, shouldUseProxy);
						this.accessInfo = accessInfo;
						bucketChanged = true;
					}

					// An unchanged bucket keeps the cloud-file destination.
					if (!bucketChanged)
					{
						destination = getCloudFileDestination();
					}
					else
					{
						// Creates a new destination of same type
						destination = getDestination(accessInfo);
					}
				}
				else if (isSubdirSupported())
				{
					destination = getCloudFileDestination();
				}
				else
				{
					destination = getDestination(accessInfo);
				}
			}

			// Update
			destination.setName(name);
			// Browser-signed destinations take the signed-in user's id and display name; OpenStack
			// keeps the tenant name found during the test.
			if (destination instanceof OffsiteDestination)
			{
				if (destination instanceof OAuth2CloudStorageDestination)
				{
					if (accessInfo instanceof OAuthAccessInfo)
					{
						((OAuth2CloudStorageDestination) destination).setUserID(((OAuthAccessInfo) accessInfo).getUserId());
						((OAuth2CloudStorageDestination) destination).setUserDisplayName(((OAuthAccessInfo) accessInfo).getUserDisplayName());
					}
				}
				else if (destination instanceof OpenStackDestination)
				{
					if (accessInfo instanceof OpenStackAccessInfo)
					{
						((OpenStackDestination) destination).setTenantName(((OpenStackAccessInfo) accessInfo).getTenantName());
					}
				}

			}
			else if (destination instanceof LocalDestination)
			{
				String localPath = networkPathItem.getPath();
				if (networkPathItem.isUseCredential() && com.ixdaria.afc.util.FileUtil.isNetworkPath(localPath) /* isNetworkAddress (in no copy) -> built FileUtil.isNetworkPath: is the path a network (UNC) path */)
				{
					// Network credentials go into a clone of the backup set's network settings,
					// which is then set back on the backup set.
					NetworkSourceSettings networkSrcSettings = backupSet.getNetworkSourceSettings().clone();
					networkSrcSettings.updateNetUseCredential(null, localPath, networkPathItem.getUserName(), networkPathItem.getPassword());
					backupSet.setNetworkSourceSettings(networkSrcSettings);
				}
			}
			destination.setAccessInfo(accessInfo);
			// The local choice is stored first, then compared with the cloud. Example: when the
			// box is enabled and the two differ, a cloud that is immutable with the box clear, or
			// mutable with it ticked, throws. A disabled box keeps its own value, and a hidden box
			// takes the cloud's value.
			boolean localImmutable = this.immutableCheckBox.isVisible() && this.immutableCheckBox.isSelected();
			destination.setImmutable(localImmutable);

			if (!this.bucketReady)
			{
				// Check against the immutability setting in the cloud
				IConstant$Cloud cloudType = IConstant$Cloud.parse(destination.getType());
				if (cloudType != null && cloudType.isImmutabilitySupported())
				{
					// The cloud is asked with this.accessInfo, which equals accessInfo at this
					// point.
					boolean cloudImmutable = isCloudImmutable(this.accessInfo); // destination.isCloudImmutable: asked of the cloud

					if (this.immutableCheckBox.isVisible())
					{
						if (cloudImmutable == this.immutableCheckBox.isSelected())
						{
							localImmutable = cloudImmutable;
							destination.setImmutable(localImmutable);
						}
						else
						{
							if (this.immutableCheckBox.isEnabled())
							{
								if (cloudImmutable && !this.immutableCheckBox.isSelected())
								{
									throw new RuntimeException("[JBSetDestinationItemPanel.saveSettings] " + com.ixdaria.obx.core.Messages.bundle.getMessage("DESTINATION_IMMUTABLE_IN_CLOUD"));
								}
								else if (!cloudImmutable && this.immutableCheckBox.isSelected())
								{
									throw new RuntimeException("[JBSetDestinationItemPanel.saveSettings] " + com.ixdaria.obx.core.Messages.bundle.getMessage("DESTINATION_NOT_IMMUTABLE_IN_CLOUD"));
								}
							}
						}
					}
					else
					{
						localImmutable = cloudImmutable;
						destination.setImmutable(localImmutable);
					}
				}
			}

			// verify authentication
			if (!BSetHandler.isNewBackupSet(backupSet) && !AppFlags.enabled &&
				destination instanceof LocalDestination &&
				BackupSet.isUNCPath(destination.getTopDir()))
			{
				// Existing backup sets saving a UNC local path must pass Windows user
				// authentication first, unless AppFlags.enabled is set.
				if (!BSetHandler.verifyWindowsUserAuthentication(mainController, backupSet))
				{
					return false;
				}
			}
		}

		// The proxy flag is written to the destination and to every member of a pool.
		if (this.jOffsiteSettingPanel.isVisible())
		{
			// Set proxy settings
			boolean usingProxy = isPathStyleSelected();
			destination.setUsingProxy(usingProxy);

			if (destination instanceof PooledDestination)
			{
				for (AbstractDestination dest : ((PooledDestination) destination).getDestinationList())
				{
					dest.setUsingProxy(usingProxy);
				}
			}
		}

		// Outside bucket-ready mode a pool may not hold an immutable member, and an immutable
		// destination requires mobile authentication enabled with at least one device.
		if (!bucketReady && destination != null)
		{
			if (destination instanceof PooledDestination)
			{
				for (AbstractDestination pooledDestination : ((PooledDestination) destination).getDestinationList())
				{
					if (pooledDestination.isImmutable())
					{
						throw new PoolConversionException(com.ixdaria.obx.core.Messages.bundle.getMessage("UNABLE_TO_CONVERT_TO_POOLED", pooledDestination.getName()));
					}
				}
			}

			if (destination.isImmutable())
			{
				MobileAuthenticationSettings obj = AppContext.getInstance().getUserProfile().getMobileAuthenticationSettings();

				if (!obj.isEnable() || obj.getDeviceList().isEmpty())
				{
					throw new Exception(com.ixdaria.obx.core.Messages.bundle.getMessage("MOBILE_AUTH_NOT_SETUP", UiMessages.bundle.getMessage("PROFILE") + " > " + UiMessages.bundle.getMessage("SETTINGS_TAB_AUTHENTICATION")));
				}
			}
		}

		// Check duplication
		if (isNewItemAllowed() && (!systemType || this.destination == null))
		{
			// New destinations, and any edited non-system destination, are checked for duplicates
			// among the backup set's destinations.
			DestinationEntry duplicate = findDuplicate(destination);
			if (duplicate != null)
			{
				throw new Exception(DestinationHelper.describe(duplicate));
			}
		}

		// Notify to update
		if (this.destinationListener != null)
		{
			// An edited destination is written through copyFromExisting, then onChanged is fired;
			// a new one goes through onAdded.
			if (this.destination != null)
			{
				copyFromExisting(destination);
				this.destinationListener.onChanged();
			}
			else
			{
				// new destination
				this.destinationListener.onAdded(destination);
			}
		}
		return true;
	}

	/**
	 * Calls copy on the saved object with the panel's original destination as argument; subclasses
	 * can override how an edit is applied.
	 */
	protected void copyFromExisting(AbstractDestination destination)
	{
		destination.copy(this.destination);
	}

	/**
	 * Fires onChanged only for an existing destination with a listener.
	 */
	protected void notifyUpdated()
	{
		// Notify to update
		if (this.destinationListener != null && this.destination != null)
		{
			this.destinationListener.onChanged();
		}
	}

	public void openPopup()
	{
		// Opens the popup built in setupDefaults.
		this.popupPanel.open();
	}

	public void closePopup()
	{
		// Closes the popup as if escape were pressed.
		this.popupPanel.doEscape();
	}

	/**
	 * Builds the whole component tree. The literal texts are defaults that updateTexts,
	 * refreshLayout and the status methods overwrite. Several controls are closure subclasses from
	 * this package, so their behaviour is defined there.
	 */
	private void initComponents()
	{
		destinationTypeButtonGroup = new javax.swing.ButtonGroup();
		backupScopeButtonGroup = new javax.swing.ButtonGroup();
		signatureVersionButtonGroup = new javax.swing.ButtonGroup();
		dropboxBackupScopeButtonGroup = new javax.swing.ButtonGroup();
		scrollPane = new com.ixdaria.afc.uicomponent.JIxdariaScrollPane();
		scrollablePanel = new com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel();
		fixedWidthPanel = new com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel();
		jDestinationPanel = new javax.swing.JPanel();
		storageDestinationTitleLabel = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
		jSettingPanel = new javax.swing.JPanel();
		jNamePanel = new javax.swing.JPanel();
		nameLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		nameField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
		jTypePanel = new javax.swing.JPanel();
		typeLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		singleStorageRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		destinationPoolRadioButton = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		jSingleStorageDestinationSettingPanel = new javax.swing.JPanel();
		jRunDirectOptionPanel = new javax.swing.JPanel();
		runDirectLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		runDirectCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
		bucketLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		jDestinationStoragePanel = new javax.swing.JPanel();
		descLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		destinationStorageComboBox = new JIconComboBox();
		jDestinationStorageSettingPanel = new javax.swing.JPanel();
		jOffsiteSettingPanel = new javax.swing.JPanel();
		jLoginInfoPanel = new javax.swing.JPanel();
		jHostPortPanel = new javax.swing.JPanel();
		jHostPortAlignPanel = new javax.swing.JPanel();
		jHostPanel = new javax.swing.JPanel();
		hostLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		hostField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
		jPortPanel = new javax.swing.JPanel();
		portLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		portField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
		jUsernamePanel = new javax.swing.JPanel();
		accessKeyIdLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		accessKeyField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
		jPasswordPanel = new javax.swing.JPanel();
		secretKeyLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		secretField = new JBSetDestinationItemPanelClosure18(this);
		jOffice365InfoPanel = new javax.swing.JPanel();
		jOffice365AppPasswordPanel = new javax.swing.JPanel();
		appPasswordLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		appPasswordHintLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		appPasswordField = new JBSetDestinationItemPanelClosure19(this);
		jOffice365BackupScopePanel = new javax.swing.JPanel();
		office365BackupScopeLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		entireOrganizationRadioButton = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		authorizationRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		jProjectPanel = new javax.swing.JPanel();
		projectLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		projectComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jExtraOptionsPanel = new javax.swing.JPanel();
		jCloudOptionsPanel = new javax.swing.JPanel();
		jLocationAndStorageClassPanel = new javax.swing.JPanel();
		jGcsLocationTypePanel = new javax.swing.JPanel();
		gcsLocationTypeLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		endpointCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jLocationPanel = new javax.swing.JPanel();
		locationLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		locationComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jGcsStorageClassPanel = new javax.swing.JPanel();
		gcsStorageClassLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		accountCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jBucketPanel = new javax.swing.JPanel();
		bucketLabel2 = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		bucketComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jS3OptionsPanel = new javax.swing.JPanel();
		jS3CompatiableSignaturePanel = new javax.swing.JPanel();
		jSignatureVersionPanel = new javax.swing.JPanel();
		signatureVersionLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		localRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		signatureV4Radio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		signatureRegionLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		signatureRegionField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
		jAmazonS3StorageClassPanel = new javax.swing.JPanel();
		amazonS3StorageClassLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		amazonS3StorageClassComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jDropboxOptionsPanel = new javax.swing.JPanel();
		jDropboxBackupScopePanel = new javax.swing.JPanel();
		dropboxBackupScopeLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		dropboxUserOnlyRadioButton = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		dropboxEntireTeamRadioButton = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		jTopDirectoryPanel = new javax.swing.JPanel();
		topDirectoryLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		directoryField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
		jConnectOptionsPanel = new javax.swing.JPanel();
		sslCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
		proxyCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
		immutableCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
		jLocalSettingPanel = new javax.swing.JPanel();
		localPathLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		networkPathItem = new JBSetDestinationItemPanelClosure20(this);
		jDestinationStorageExtraSettingPanel = new javax.swing.JPanel();
		jStatusPanel = new javax.swing.JPanel();
		jStatusAlignPanel = new javax.swing.JPanel();
		actionButton = new JBSetDestinationItemPanelClosure21(this);
		jFixedHeightStatusLabel = new javax.swing.JPanel();
		// A filler of fixed height 30 keeps the status row the same height whether or not its
		// label is shown.
		filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 30), new java.awt.Dimension(0, 30), new java.awt.Dimension(32767, 30));
		gcsConnectFailedLabel = new com.ixdaria.cloudbacko.uicomponent.JBulletLabel();
		registerLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		addButton = new JBSetDestinationItemPanelClosure22(this);
		browseButton = new JBSetDestinationItemPanelClosure23(this);

		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new java.awt.GridBagLayout());

		fixedWidthPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 20, 0));
		fixedWidthPanel.setLayout(new java.awt.BorderLayout());

		jDestinationPanel.setOpaque(false);
		jDestinationPanel.setLayout(new java.awt.BorderLayout(0, 15));

		storageDestinationTitleLabel.setForeground(sectionColor);
		storageDestinationTitleLabel.setText("Storage Destination");
		jDestinationPanel.add(storageDestinationTitleLabel, java.awt.BorderLayout.NORTH);

		jSettingPanel.setOpaque(false);
		jSettingPanel.setLayout(new java.awt.GridBagLayout());

		jNamePanel.setOpaque(false);
		jNamePanel.setLayout(new java.awt.BorderLayout(0, 3));

		nameLabel.setText("Name");
		jNamePanel.add(nameLabel, java.awt.BorderLayout.NORTH);
		jNamePanel.add(nameField, java.awt.BorderLayout.CENTER);

		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jSettingPanel.add(jNamePanel, gridBagConstraints);

		jTypePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jTypePanel.setOpaque(false);
		jTypePanel.setLayout(new java.awt.GridBagLayout());

		typeLabel.setText("Type");
		java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
		jTypePanel.add(typeLabel, gridBagConstraints1);

		singleStorageRadio.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
		destinationTypeButtonGroup.add(singleStorageRadio);
		singleStorageRadio.setSelected(true);
		singleStorageRadio.setText("Single storage destination");
		// Both type radios get their listeners here, before any selection change that
		// setupDefaults makes.
		singleStorageRadio.addItemListener(new JBSetDestinationItemPanelClosure9(this));
		java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_START;
		jTypePanel.add(singleStorageRadio, gridBagConstraints2);

		destinationPoolRadioButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
		destinationTypeButtonGroup.add(destinationPoolRadioButton);
		destinationPoolRadioButton.setText("Destination pool");
		destinationPoolRadioButton.addItemListener(new JBSetDestinationItemPanelClosure10(this));
		java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 2;
		gridBagConstraints3.anchor = java.awt.GridBagConstraints.LINE_START;
		jTypePanel.add(destinationPoolRadioButton, gridBagConstraints3);

		java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 1;
		gridBagConstraints4.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints4.weightx = 1.0;
		jSettingPanel.add(jTypePanel, gridBagConstraints4);

		jSingleStorageDestinationSettingPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jSingleStorageDestinationSettingPanel.setOpaque(false);
		jSingleStorageDestinationSettingPanel.setLayout(new java.awt.GridBagLayout());

		jRunDirectOptionPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 9, 0));
		jRunDirectOptionPanel.setOpaque(false);
		jRunDirectOptionPanel.setLayout(new java.awt.BorderLayout(0, 5));

		runDirectLabel.setText("Run Direct");
		jRunDirectOptionPanel.add(runDirectLabel, java.awt.BorderLayout.NORTH);

		runDirectCheckBox.setBorder(null);
		runDirectCheckBox.setText("Support restoring a VM into your production environment by running it directly from the backup file");
		runDirectCheckBox.addItemListener(new JBSetDestinationItemPanelClosure11(this));
		jRunDirectOptionPanel.add(runDirectCheckBox, java.awt.BorderLayout.CENTER);

		bucketLabel.setText("(No encryption and compression will apply to the backup data)");
		jRunDirectOptionPanel.add(bucketLabel, java.awt.BorderLayout.SOUTH);

		java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 0;
		gridBagConstraints5.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints5.weightx = 1.0;
		jSingleStorageDestinationSettingPanel.add(jRunDirectOptionPanel, gridBagConstraints5);

		jDestinationStoragePanel.setOpaque(false);
		java.awt.GridBagLayout gridBagLayout = new java.awt.GridBagLayout();
		gridBagLayout.columnWidths = new int[] {0};
		gridBagLayout.rowHeights = new int[] {0, 3, 0};
		jDestinationStoragePanel.setLayout(gridBagLayout);

		descLabel.setText("Destination storage");
		java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 0;
		gridBagConstraints6.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints6.weightx = 1.0;
		jDestinationStoragePanel.add(descLabel, gridBagConstraints6);

		java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 2;
		gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
		jDestinationStoragePanel.add(destinationStorageComboBox, gridBagConstraints7);

		java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.gridy = 1;
		gridBagConstraints8.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints8.weightx = 1.0;
		jSingleStorageDestinationSettingPanel.add(jDestinationStoragePanel, gridBagConstraints8);

		jDestinationStorageSettingPanel.setOpaque(false);
		jDestinationStorageSettingPanel.setLayout(new java.awt.BorderLayout());

		jOffsiteSettingPanel.setOpaque(false);
		jOffsiteSettingPanel.setLayout(new java.awt.GridBagLayout());

		jLoginInfoPanel.setOpaque(false);
		jLoginInfoPanel.setLayout(new java.awt.BorderLayout());

		jHostPortPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jHostPortPanel.setOpaque(false);
		jHostPortPanel.setLayout(new java.awt.GridBagLayout());

		jHostPortAlignPanel.setOpaque(false);
		jHostPortAlignPanel.setLayout(new java.awt.BorderLayout());

		jHostPanel.setOpaque(false);
		jHostPanel.setLayout(new java.awt.BorderLayout(0, 3));

		hostLabel.setText("Host");
		jHostPanel.add(hostLabel, java.awt.BorderLayout.NORTH);

		hostField.setPreferredWidth(340);
		jHostPanel.add(hostField, java.awt.BorderLayout.CENTER);

		jHostPortAlignPanel.add(jHostPanel, java.awt.BorderLayout.CENTER);

		jPortPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 5, 0, 0));
		jPortPanel.setOpaque(false);
		jPortPanel.setLayout(new java.awt.BorderLayout(0, 3));

		portLabel.setText("Port");
		jPortPanel.add(portLabel, java.awt.BorderLayout.NORTH);

		portField.setPreferredWidth(55);
		jPortPanel.add(portField, java.awt.BorderLayout.CENTER);

		jHostPortAlignPanel.add(jPortPanel, java.awt.BorderLayout.EAST);

		java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.gridy = 0;
		gridBagConstraints9.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints9.weightx = 1.0;
		jHostPortPanel.add(jHostPortAlignPanel, gridBagConstraints9);

		jLoginInfoPanel.add(jHostPortPanel, java.awt.BorderLayout.PAGE_START);

		jUsernamePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jUsernamePanel.setOpaque(false);
		jUsernamePanel.setLayout(new java.awt.BorderLayout(0, 3));

		accessKeyIdLabel.setText("Username");
		jUsernamePanel.add(accessKeyIdLabel, java.awt.BorderLayout.NORTH);
		jUsernamePanel.add(accessKeyField, java.awt.BorderLayout.CENTER);

		jLoginInfoPanel.add(jUsernamePanel, java.awt.BorderLayout.CENTER);

		jPasswordPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jPasswordPanel.setOpaque(false);
		jPasswordPanel.setLayout(new java.awt.BorderLayout(0, 3));

		secretKeyLabel.setText("Password");
		jPasswordPanel.add(secretKeyLabel, java.awt.BorderLayout.NORTH);
		jPasswordPanel.add(secretField, java.awt.BorderLayout.CENTER);

		jLoginInfoPanel.add(jPasswordPanel, java.awt.BorderLayout.SOUTH);

		java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.gridy = 0;
		gridBagConstraints10.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints10.weightx = 1.0;
		jOffsiteSettingPanel.add(jLoginInfoPanel, gridBagConstraints10);

		jOffice365InfoPanel.setOpaque(false);
		jOffice365InfoPanel.setLayout(new java.awt.BorderLayout());

		jOffice365AppPasswordPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jOffice365AppPasswordPanel.setForeground(sectionColor);
		jOffice365AppPasswordPanel.setOpaque(false);
		jOffice365AppPasswordPanel.setLayout(new java.awt.BorderLayout(0, 3));

		appPasswordLabel.setText("App password");
		jOffice365AppPasswordPanel.add(appPasswordLabel, java.awt.BorderLayout.PAGE_START);

		appPasswordHintLabel.setText("(Required if Multi-Factor Authentication is enforced)");
		jOffice365AppPasswordPanel.add(appPasswordHintLabel, java.awt.BorderLayout.CENTER);
		jOffice365AppPasswordPanel.add(appPasswordField, java.awt.BorderLayout.PAGE_END);

		jOffice365InfoPanel.add(jOffice365AppPasswordPanel, java.awt.BorderLayout.PAGE_START);

		jOffice365BackupScopePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jOffice365BackupScopePanel.setForeground(sectionColor);
		jOffice365BackupScopePanel.setOpaque(false);
		jOffice365BackupScopePanel.setLayout(new java.awt.BorderLayout(0, 3));

		office365BackupScopeLabel.setText("Backup Scope");
		jOffice365BackupScopePanel.add(office365BackupScopeLabel, java.awt.BorderLayout.PAGE_START);

		entireOrganizationRadioButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
		backupScopeButtonGroup.add(entireOrganizationRadioButton);
		entireOrganizationRadioButton.setText("Entire Organization");
		entireOrganizationRadioButton.addItemListener(new JBSetDestinationItemPanelClosure12(this));
		// CENTER puts 
		// orders by region, not by add order.
		jOffice365BackupScopePanel.add(entireOrganizationRadioButton, java.awt.BorderLayout.CENTER);

		authorizationRadio.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
		backupScopeButtonGroup.add(authorizationRadio);
		authorizationRadio.setText("This Office 365 User Only");
		authorizationRadio.addItemListener(new JBSetDestinationItemPanelClosure13(this));
		jOffice365BackupScopePanel.add(authorizationRadio, java.awt.BorderLayout.PAGE_END);

		jOffice365InfoPanel.add(jOffice365BackupScopePanel, java.awt.BorderLayout.CENTER);

		java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 3;
		gridBagConstraints11.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints11.weightx = 1.0;
		jOffsiteSettingPanel.add(jOffice365InfoPanel, gridBagConstraints11);

		jProjectPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jProjectPanel.setOpaque(false);
		java.awt.GridBagLayout gridBagLayout1 = new java.awt.GridBagLayout();
		gridBagLayout1.columnWidths = new int[] {0};
		gridBagLayout1.rowHeights = new int[] {0, 3, 0};
		jProjectPanel.setLayout(gridBagLayout1);

		projectLabel.setText("Project");
		java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
		gridBagConstraints12.gridx = 0;
		gridBagConstraints12.gridy = 0;
		gridBagConstraints12.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints12.weightx = 1.0;
		jProjectPanel.add(projectLabel, gridBagConstraints12);

		java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
		gridBagConstraints13.gridx = 0;
		gridBagConstraints13.gridy = 2;
		gridBagConstraints13.anchor = java.awt.GridBagConstraints.LINE_START;
		jProjectPanel.add(projectComboBox, gridBagConstraints13);

		java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
		gridBagConstraints14.gridx = 0;
		gridBagConstraints14.gridy = 5;
		gridBagConstraints14.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints14.weightx = 1.0;
		jOffsiteSettingPanel.add(jProjectPanel, gridBagConstraints14);

		jExtraOptionsPanel.setOpaque(false);
		jExtraOptionsPanel.setLayout(new java.awt.BorderLayout());

		jCloudOptionsPanel.setOpaque(false);
		jCloudOptionsPanel.setLayout(new java.awt.GridBagLayout());

		jLocationAndStorageClassPanel.setOpaque(false);
		jLocationAndStorageClassPanel.setLayout(new java.awt.BorderLayout());

		jGcsLocationTypePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jGcsLocationTypePanel.setOpaque(false);
		java.awt.GridBagLayout gridBagLayout2 = new java.awt.GridBagLayout();
		gridBagLayout2.columnWidths = new int[] {0};
		gridBagLayout2.rowHeights = new int[] {0, 3, 0};
		jGcsLocationTypePanel.setLayout(gridBagLayout2);

		gcsLocationTypeLabel.setText("Location Type");
		java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
		gridBagConstraints15.gridx = 0;
		gridBagConstraints15.gridy = 0;
		gridBagConstraints15.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints15.weightx = 1.0;
		jGcsLocationTypePanel.add(gcsLocationTypeLabel, gridBagConstraints15);

		java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
		gridBagConstraints16.gridx = 0;
		gridBagConstraints16.gridy = 2;
		gridBagConstraints16.anchor = java.awt.GridBagConstraints.LINE_START;
		// endpointCombo is the control under 
		jGcsLocationTypePanel.add(endpointCombo, gridBagConstraints16);

		jLocationAndStorageClassPanel.add(jGcsLocationTypePanel, java.awt.BorderLayout.PAGE_START);

		jLocationPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jLocationPanel.setOpaque(false);
		java.awt.GridBagLayout gridBagLayout3 = new java.awt.GridBagLayout();
		gridBagLayout3.columnWidths = new int[] {0};
		gridBagLayout3.rowHeights = new int[] {0, 3, 0};
		jLocationPanel.setLayout(gridBagLayout3);

		locationLabel.setText("Location");
		java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
		gridBagConstraints17.gridx = 0;
		gridBagConstraints17.gridy = 0;
		gridBagConstraints17.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints17.weightx = 1.0;
		jLocationPanel.add(locationLabel, gridBagConstraints17);

		java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
		gridBagConstraints18.gridx = 0;
		gridBagConstraints18.gridy = 2;
		gridBagConstraints18.anchor = java.awt.GridBagConstraints.LINE_START;
		jLocationPanel.add(locationComboBox, gridBagConstraints18);

		jLocationAndStorageClassPanel.add(jLocationPanel, java.awt.BorderLayout.CENTER);

		jGcsStorageClassPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jGcsStorageClassPanel.setOpaque(false);
		jGcsStorageClassPanel.setLayout(new java.awt.GridBagLayout());

		gcsStorageClassLabel.setText("Storage Class");
		java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
		gridBagConstraints19.gridx = 0;
		gridBagConstraints19.gridy = 0;
		gridBagConstraints19.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints19.weightx = 1.0;
		jGcsStorageClassPanel.add(gcsStorageClassLabel, gridBagConstraints19);

		java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
		gridBagConstraints20.gridx = 0;
		gridBagConstraints20.gridy = 2;
		gridBagConstraints20.anchor = java.awt.GridBagConstraints.LINE_START;
		// accountCombo is the combo shown under 
		// second-row cell of jGcsStorageClassPanel.
		jGcsStorageClassPanel.add(accountCombo, gridBagConstraints20);

		jLocationAndStorageClassPanel.add(jGcsStorageClassPanel, java.awt.BorderLayout.PAGE_END);

		java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
		gridBagConstraints21.gridx = 0;
		gridBagConstraints21.gridy = 0;
		gridBagConstraints21.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints21.weightx = 1.0;
		jCloudOptionsPanel.add(jLocationAndStorageClassPanel, gridBagConstraints21);

		jBucketPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jBucketPanel.setOpaque(false);
		java.awt.GridBagLayout gridBagLayout4 = new java.awt.GridBagLayout();
		gridBagLayout4.columnWidths = new int[] {0};
		gridBagLayout4.rowHeights = new int[] {0, 3, 0};
		jBucketPanel.setLayout(gridBagLayout4);

		bucketLabel2.setText("Bucket Name");
		java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
		gridBagConstraints22.gridx = 0;
		gridBagConstraints22.gridy = 0;
		gridBagConstraints22.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints22.weightx = 1.0;
		jBucketPanel.add(bucketLabel2, gridBagConstraints22);

		java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
		gridBagConstraints23.gridx = 0;
		gridBagConstraints23.gridy = 2;
		gridBagConstraints23.anchor = java.awt.GridBagConstraints.LINE_START;
		jBucketPanel.add(bucketComboBox, gridBagConstraints23);

		java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
		gridBagConstraints24.gridx = 0;
		gridBagConstraints24.gridy = 3;
		gridBagConstraints24.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints24.weightx = 1.0;
		jCloudOptionsPanel.add(jBucketPanel, gridBagConstraints24);

		jS3OptionsPanel.setOpaque(false);
		jS3OptionsPanel.setLayout(new java.awt.BorderLayout());

		jS3CompatiableSignaturePanel.setOpaque(false);
		jS3CompatiableSignaturePanel.setLayout(new java.awt.BorderLayout(0, 3));

		jSignatureVersionPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jSignatureVersionPanel.setOpaque(false);
		jSignatureVersionPanel.setLayout(new java.awt.BorderLayout());

		signatureVersionLabel.setText("Signature Version");
		jSignatureVersionPanel.add(signatureVersionLabel, java.awt.BorderLayout.PAGE_START);

		// localRadio is the 
		localRadio.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
		signatureVersionButtonGroup.add(localRadio);
		// Version 2 is preselected, matching the default loadDestination uses for a new
		// S3-compatible destination.
		localRadio.setSelected(true);
		localRadio.setText("Signature Version 2");
		localRadio.addItemListener(new JBSetDestinationItemPanelClosure14(this));
		jSignatureVersionPanel.add(localRadio, java.awt.BorderLayout.CENTER);

		signatureV4Radio.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
		signatureVersionButtonGroup.add(signatureV4Radio);
		signatureV4Radio.setText("Signature Version 4");
		signatureV4Radio.addItemListener(new JBSetDestinationItemPanelClosure24(this));
		jSignatureVersionPanel.add(signatureV4Radio, java.awt.BorderLayout.PAGE_END);

		jS3CompatiableSignaturePanel.add(jSignatureVersionPanel, java.awt.BorderLayout.PAGE_START);

		signatureRegionLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		signatureRegionLabel.setText("(optional) Signature Region");
		jS3CompatiableSignaturePanel.add(signatureRegionLabel, java.awt.BorderLayout.CENTER);
		jS3CompatiableSignaturePanel.add(signatureRegionField, java.awt.BorderLayout.PAGE_END);

		jS3OptionsPanel.add(jS3CompatiableSignaturePanel, java.awt.BorderLayout.PAGE_START);

		jAmazonS3StorageClassPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jAmazonS3StorageClassPanel.setOpaque(false);
		java.awt.GridBagLayout gridBagLayout5 = new java.awt.GridBagLayout();
		gridBagLayout5.columnWidths = new int[] {0};
		gridBagLayout5.rowHeights = new int[] {0, 3, 0};
		jAmazonS3StorageClassPanel.setLayout(gridBagLayout5);

		amazonS3StorageClassLabel.setText("Storage Class");
		java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
		gridBagConstraints25.gridx = 0;
		gridBagConstraints25.gridy = 0;
		gridBagConstraints25.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints25.weightx = 1.0;
		jAmazonS3StorageClassPanel.add(amazonS3StorageClassLabel, gridBagConstraints25);

		java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
		gridBagConstraints26.gridx = 0;
		gridBagConstraints26.gridy = 2;
		gridBagConstraints26.anchor = java.awt.GridBagConstraints.LINE_START;
		jAmazonS3StorageClassPanel.add(amazonS3StorageClassComboBox, gridBagConstraints26);

		jS3OptionsPanel.add(jAmazonS3StorageClassPanel, java.awt.BorderLayout.PAGE_END);

		java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
		gridBagConstraints27.gridx = 0;
		gridBagConstraints27.gridy = 5;
		gridBagConstraints27.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints27.weightx = 1.0;
		jCloudOptionsPanel.add(jS3OptionsPanel, gridBagConstraints27);

		jDropboxOptionsPanel.setOpaque(false);
		jDropboxOptionsPanel.setLayout(new java.awt.BorderLayout());

		jDropboxBackupScopePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jDropboxBackupScopePanel.setForeground(sectionColor);
		jDropboxBackupScopePanel.setOpaque(false);
		jDropboxBackupScopePanel.setLayout(new java.awt.BorderLayout(0, 3));

		dropboxBackupScopeLabel.setText("Backup Scope");
		jDropboxBackupScopePanel.add(dropboxBackupScopeLabel, java.awt.BorderLayout.PAGE_START);

		dropboxUserOnlyRadioButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
		dropboxBackupScopeButtonGroup.add(dropboxUserOnlyRadioButton);
		// This radio is preselected before its listener is attached. It sits in PAGE_END and
		// 
		// this one is created first.
		dropboxUserOnlyRadioButton.setSelected(true);
		dropboxUserOnlyRadioButton.setText("This Dropbox user only");
		dropboxUserOnlyRadioButton.addItemListener(new JBSetDestinationItemPanelClosure25(this));
		jDropboxBackupScopePanel.add(dropboxUserOnlyRadioButton, java.awt.BorderLayout.PAGE_END);

		dropboxEntireTeamRadioButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
		dropboxBackupScopeButtonGroup.add(dropboxEntireTeamRadioButton);
		dropboxEntireTeamRadioButton.setText("Entire team");
		dropboxEntireTeamRadioButton.addItemListener(new JBSetDestinationItemPanelClosure26(this));
		jDropboxBackupScopePanel.add(dropboxEntireTeamRadioButton, java.awt.BorderLayout.CENTER);

		jDropboxOptionsPanel.add(jDropboxBackupScopePanel, java.awt.BorderLayout.CENTER);

		java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
		gridBagConstraints28.gridx = 0;
		gridBagConstraints28.gridy = 7;
		gridBagConstraints28.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints28.weightx = 1.0;
		jCloudOptionsPanel.add(jDropboxOptionsPanel, gridBagConstraints28);

		jExtraOptionsPanel.add(jCloudOptionsPanel, java.awt.BorderLayout.PAGE_START);

		jTopDirectoryPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jTopDirectoryPanel.setOpaque(false);
		jTopDirectoryPanel.setLayout(new java.awt.BorderLayout(0, 3));

		topDirectoryLabel.setText("(optional) FTP directory to store backup data (default to ~/CloudBacko)");
		jTopDirectoryPanel.add(topDirectoryLabel, java.awt.BorderLayout.NORTH);
		jTopDirectoryPanel.add(directoryField, java.awt.BorderLayout.CENTER);

		jExtraOptionsPanel.add(jTopDirectoryPanel, java.awt.BorderLayout.CENTER);

		jConnectOptionsPanel.setOpaque(false);
		jConnectOptionsPanel.setLayout(new java.awt.BorderLayout());

		sslCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
		sslCheckBox.setText("Connect with SSL");
		jConnectOptionsPanel.add(sslCheckBox, java.awt.BorderLayout.PAGE_START);

		proxyCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
		proxyCheckBox.setText("Access the Internet through proxy");
		jConnectOptionsPanel.add(proxyCheckBox, java.awt.BorderLayout.CENTER);

		immutableCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
		immutableCheckBox.setText("Immutable");
		jConnectOptionsPanel.add(immutableCheckBox, java.awt.BorderLayout.PAGE_END);

		jExtraOptionsPanel.add(jConnectOptionsPanel, java.awt.BorderLayout.PAGE_END);

		java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
		gridBagConstraints29.gridx = 0;
		gridBagConstraints29.gridy = 7;
		gridBagConstraints29.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints29.weightx = 1.0;
		jOffsiteSettingPanel.add(jExtraOptionsPanel, gridBagConstraints29);

		jDestinationStorageSettingPanel.add(jOffsiteSettingPanel, java.awt.BorderLayout.CENTER);

		jLocalSettingPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jLocalSettingPanel.setOpaque(false);
		jLocalSettingPanel.setLayout(new java.awt.BorderLayout(0, 3));

		localPathLabel.setText("Local Path");
		jLocalSettingPanel.add(localPathLabel, java.awt.BorderLayout.NORTH);
		jLocalSettingPanel.add(networkPathItem, java.awt.BorderLayout.CENTER);

		jDestinationStorageSettingPanel.add(jLocalSettingPanel, java.awt.BorderLayout.PAGE_START);

		jDestinationStorageExtraSettingPanel.setOpaque(false);
		jDestinationStorageExtraSettingPanel.setLayout(new java.awt.BorderLayout(0, 3));

		jStatusPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jStatusPanel.setOpaque(false);
		jStatusPanel.setLayout(new java.awt.GridBagLayout());

		jStatusAlignPanel.setOpaque(false);
		jStatusAlignPanel.setLayout(new java.awt.BorderLayout());

		actionButton.setLabel("Test");
		jStatusAlignPanel.add(actionButton, java.awt.BorderLayout.EAST);

		jFixedHeightStatusLabel.setOpaque(false);
		jFixedHeightStatusLabel.setLayout(new java.awt.BorderLayout());
		jFixedHeightStatusLabel.add(filler1, java.awt.BorderLayout.EAST);

		gcsConnectFailedLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 5));
		gcsConnectFailedLabel.setText("Failed to connect to Google Cloud Storage");
		jFixedHeightStatusLabel.add(gcsConnectFailedLabel, java.awt.BorderLayout.CENTER);

		jStatusAlignPanel.add(jFixedHeightStatusLabel, java.awt.BorderLayout.CENTER);

		java.awt.GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
		gridBagConstraints30.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints30.weightx = 1.0;
		jStatusPanel.add(jStatusAlignPanel, gridBagConstraints30);

		jDestinationStorageExtraSettingPanel.add(jStatusPanel, java.awt.BorderLayout.NORTH);

		registerLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		registerLabel.setForeground(sectionColor);
		registerLabel.setText("Sign up for Google Cloud Storage");
		registerLabel.addMouseListener(new JBSetDestinationItemPanelClosure27(this));
		jDestinationStorageExtraSettingPanel.add(registerLabel, java.awt.BorderLayout.CENTER);

		addButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		addButton.setLabel("Change settings");
		jDestinationStorageExtraSettingPanel.add(addButton, java.awt.BorderLayout.PAGE_END);

		jDestinationStorageSettingPanel.add(jDestinationStorageExtraSettingPanel, java.awt.BorderLayout.PAGE_END);

		java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
		gridBagConstraints31.gridx = 0;
		gridBagConstraints31.gridy = 2;
		gridBagConstraints31.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints31.weightx = 1.0;
		jSingleStorageDestinationSettingPanel.add(jDestinationStorageSettingPanel, gridBagConstraints31);

		java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
		gridBagConstraints32.gridx = 0;
		gridBagConstraints32.gridy = 2;
		gridBagConstraints32.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints32.weightx = 1.0;
		jSettingPanel.add(jSingleStorageDestinationSettingPanel, gridBagConstraints32);

		jDestinationPanel.add(jSettingPanel, java.awt.BorderLayout.CENTER);

		browseButton.setLabel("Convert to a new destination pool");
		jDestinationPanel.add(browseButton, java.awt.BorderLayout.SOUTH);

		fixedWidthPanel.add(jDestinationPanel, java.awt.BorderLayout.NORTH);

		// The fixed-width panel fills vertically and is centered horizontally in the scrollable
		// panel.
		java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
		gridBagConstraints33.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints33.weightx = 1.0;
		gridBagConstraints33.weighty = 1.0;
		scrollablePanel.add(fixedWidthPanel, gridBagConstraints33);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, java.awt.BorderLayout.CENTER);
	}



    /**
     * Reacts only to SELECTED, since switching radios also fires a DESELECTED event for the other
     * one, so the mode changes once per switch.
     */
    void onPrimarySelected(ItemEvent ie) {
        if ((ie.getStateChange() != ItemEvent.SELECTED)) return;

        updateDestinationType(false, false);
    }

    /**
     * Also reacts only to SELECTED; it switches to pool mode without the new-group flag.
     */
    void onSecondarySelected(ItemEvent ie) {
        if ((ie.getStateChange() != ItemEvent.SELECTED)) return;

        updateDestinationType(true, false);
    }

    /**
     * Ignores changes made with events off and otherwise calls the onInit hook.
     */
    void onPathChanged(ItemEvent ie) {
        if (!itemEventsEnabled) {
            return;
        }

        onInit();
    }

    /**
     * Opens the sign-up page of the current type.
     */
    void onFieldClicked(java.awt.event.MouseEvent evt) {
        showStorageMessage();
    }

    /**
     * Ignored while events are off; otherwise the panel is updated and the cached access info
     * dropped, then onHide runs.
     */
    void onDestinationTypeChanged(ItemEvent ie) {
        if (!itemEventsEnabled) {
            return;
        }

        updateVisibility();
        onHide();
    }

    /**
     * Same steps as onDestinationTypeChanged for a setting change.
     */
    void onDestinationSettingChanged(ItemEvent ie) {
        if (!itemEventsEnabled) {
            return;
        }

        updateVisibility();
        onHide();
    }

    /**
     * Shows the signature region controls and drops the cached access info; unlike most handlers
     * it runs even while itemEventsEnabled is false.
     */
    void onEncryptionKeyShown(ItemEvent ie) {
        signatureRegionLabel.setVisible(true);
        signatureRegionField.setVisible(true);

        resetAccessInfo();
    }

    /**
     * Hides the signature region controls and drops the cached access info, also without checking
     * itemEventsEnabled.
     */
    void onEncryptionKeyHidden(ItemEvent ie) {
        signatureRegionLabel.setVisible(false);
        signatureRegionField.setVisible(false);

        resetAccessInfo();
    }

    /**
     * Ignored while events are off; otherwise updateVisibility runs, which also drops the cached
     * access info.
     */
    void onAccountStateChanged(ItemEvent ie) {
        if (!itemEventsEnabled) {
            return;
        }

        updateVisibility();
    }

    /**
     * Same as onAccountStateChanged, for the other account control.
     */
    void onAccountModeChanged(ItemEvent ie) {
        if (!itemEventsEnabled) {
            return;
        }

        updateVisibility();
    }

}
