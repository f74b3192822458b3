package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.CloudAccessContext;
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

public class JBSetDestinationItemPanel extends JPanel implements HelpProvider, RestorePanel {

    protected static final BackupSetTypeOption[] projectConstants = ProjectInfo.getConstant().getBackupSetTypeOptions();

    protected static ArrayList<DestinationType> cachedDestinationTypes = null;

    protected static final BackupDestinationSettings defaultDestinationSettings = AppContext.getInstance().isOBC()
            ? PrivilegeChecker.getBackupDestinationSettings(AppContext.getInstance()) : null;
    private static DestinationType[] cachedDestinationTypeArray = null;

    protected DestinationType[] destinationTypes;

    protected BackupSetTypeOption[] aliyunLocations = null;

    protected BackupSetTypeOption[] bucketItems = null;

    protected BackupSetTypeOption[] azureRegions = null;

    protected BackupSetTypeOption[] locationTypes = null;

    protected BackupSetTypeOption[] endpointTypes = null;

    protected BackupSetTypeOption[] locationItems = null;

    protected BackupSetTypeOption[] bucketItems2 = null;

    protected BackupSetTypeOption[] containerItems = null;

    protected BackupSetTypeOption[] folderItems = null;

    protected MainController mainController;

    protected Color sectionColor;

    protected BackupSetWrapper destinationListener;

    protected BackupSetProvider destinationCallback = null;

    protected String endpoint2 = null;

    protected ProxySettings proxySettings = null;

    protected BackupSet backupSet = null;

    protected List<AbstractDestination> destinations = null;

    /**
     * This variable is the storage destination handled by this panel, if not specified, it can be
     * null.
     */
    protected AbstractDestination destination = null;

    protected ArrayList<X509Certificate> certificates = new ArrayList<X509Certificate>();

    protected String endpoint = null;

    protected IAccessInfo accessInfo = null;

    protected JBSetDestinationItemPopupPanel popupPanel = null;

    /**
     * Authorization code panel.
     */
    protected JRequestAuthorizationCodePanel authorizationCodePanel = null;

    private JBSetDestinationGroupPanel groupPanel = null;

    protected volatile boolean itemEventsEnabled = true;

    protected boolean bucketReady = false;
    private JPanel jEffectiveStorageClassPanel;
    private JIxdariaComboBox storageClassComboBox;
    private JIxdariaTextLabel storageClassLabel;
    boolean dataLoaded = false;
    private boolean itemNamePrompted = false;
    JWizardPopupBasePanel notSupportedPopup = null;
    JNotSupportedByFreeEditionMsgPanel notSupportedMsgPanel = null;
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
    private JPanel jBucketPanel;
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
    private JPanel jExtraOptionsPanel;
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
    private JPanel jLoginInfoPanel;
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

    public JBSetDestinationItemPanel(MainController mainController, Color sectionColor, BackupSetWrapper destinationListener, BackupSet backupSet, BackupSetProvider destinationCallback) {
        // Passes isRestore = true with no destination ID, so the panel opens with no destination
        // chosen. The type panel is then shown and the storage combo box starts at its first
        // entry.
        this(mainController, sectionColor, destinationListener, backupSet, destinationCallback, null, true, false);
    }

    public JBSetDestinationItemPanel(MainController mainController, Color sectionColor, BackupSetWrapper destinationListener, BackupSet backupSet, BackupSetProvider destinationCallback, String destinationId) {
        // Passes isRestore = false, so destinationId must name an existing destination in the
        // backup set's settings, or construction fails.
        this(mainController, sectionColor, destinationListener, backupSet, destinationCallback, destinationId, false, false);
    }

    /**
     * Main constructor used by both public ones. It rejects a null MainController or BackupSet
     * with a RuntimeException. When isRestore is false, destinationId must be non-null and must
     * resolve to a destination, or the constructor throws. When isRestore is true, destination
     * stays null and no certificates, SFTP key or access info are loaded.
     */
    protected JBSetDestinationItemPanel(MainController mainController, Color sectionColor, BackupSetWrapper destinationListener, BackupSet backupSet, BackupSetProvider destinationCallback, String destinationId, boolean isRestore, boolean bucketReady) {
        if (mainController == null) {
            throw new RuntimeException("[JBSetDestinationItemPanel] MainController cannot be null.");
        }
        this.mainController = mainController;
        this.sectionColor = sectionColor;
        this.destinationListener = destinationListener;

        // The BackupSet check comes after mainController, sectionColor and destinationListener are
        // assigned. Those fields are set before the throw, but the object is never returned.
        if (backupSet == null) {
            throw new RuntimeException("[JBSetDestinationItemPanel] BackupSet cannot be null.");
        }
        this.destinationCallback = destinationCallback;
        this.bucketReady = bucketReady;

        ProjectInfo projectInfo = backupSet.getProjectInfo();
        // The project info or its user profile may be absent. In that case endpoint2 and
        // proxySettings stay null, and getAccessInfo below receives a null proxy.
        UserProfile userProfile = projectInfo != null ? projectInfo.getUserProfile() : null;

        if (userProfile != null) {
            endpoint2 = BackupDestinationSettings.parseUserID(userProfile.getID());
            proxySettings = userProfile.getProxySettings();
        }

        this.backupSet = backupSet;
        DestinationSettings destinationSettings = backupSet.getDestinationSettings();

        // Set destinations to the list of all storage destinations.
        destinations = getDestinationList2(destinationSettings);

        if (!isRestore) {
            if (destinationId == null) {
                throw new RuntimeException("[JBSetDestinationItemPanel] Destination ID cannot be null.");
            }

            // With bucketReady the destination comes from getCloudFileDestination and
            // destinationId is not used for lookup. It is still required to be non-null, and it is
            // still used in the not-found message.
            if (bucketReady) {
                destination = getCloudFileDestination();
            }
            else {
                // Set destination to the chosen destination.
                destination = destinationSettings != null ? destinationSettings.getDestination(
                        destinationId) : null;
            }
            // Both lookup paths can yield null. Failing here keeps the later instanceof branches
            // and getAccessInfo from running on a missing destination.
            if (destination == null) {
                throw new RuntimeException("[JBSetDestinationItemPanel] " + Messages.messages.getMessage(
                        "DESTINATION_NOT_FOUND_WITH_ID_MSG",
                        destinationId));
            }

            if (destination instanceof OpenStackDestination) {
                List<String> certificatePems = ((OpenStackDestination) destination).getSSLCertificates();
                // Each PEM is parsed on its own. A certificate that fails to parse is dropped
                // silently, so the list can hold fewer entries than the destination stores, or
                // none at all.
                for (String cp : certificatePems) {
                    try {
                        X509Certificate x509Certificate = CloudAccessContext.parseCertificate(cp);
                        certificates.add(x509Certificate);
                    }
                    catch (Throwable e) {
                    }
                }
            }
            else if (destination instanceof FtpDestination) {
                FtpDestination dest = (FtpDestination) destination;
                try {
                    // A single optional certificate. Any failure, including a missing or
                    // unparsable one, leaves certificates empty.
                    X509Certificate x509Certificate = CloudAccessContext.parseCertificate(dest.getSSLCertificate());
                    certificates.add(x509Certificate);
                }
                catch (Throwable e) {
                }
            }
            else if (destination instanceof SftpDestination) {
                // For SFTP the stored public key is kept in endpoint rather than in certificates.
                endpoint = ((SftpDestination) destination).getPublicKey();
            }
            else if (destination instanceof AWSCompatibleDestination) {
                // The order of these checks matters. A destination matching an earlier instanceof
                // branch never reaches this one.
                List<String> certificatePems = ((AWSCompatibleDestination) destination).getSSLCertificates();
                for (String cp : certificatePems) {
                    try {
                        X509Certificate x509Certificate = CloudAccessContext.parseCertificate(cp);
                        certificates.add(x509Certificate);
                    }
                    catch (Throwable e) {
                    }
                }
            }

            // Pooled destinations get no access info, so accessInfo stays null for them.
            if (!(destination instanceof PooledDestination)) {
                accessInfo = destination.getAccessInfo(null, proxySettings);
            }

        }

        // Must run after destination and accessInfo are settled. setupDefaults and updateTexts
        // read destination to choose the view and the labels.
        initialize();
        applyPrivileges(backupSet, destination);
    }

    /**
     * Builds the UI in a fixed order: components, then defaults, texts, listeners, and finally the
     * subclass hook. An exception at any step is only printed, and the remaining steps are
     * skipped. Either way, the enabled state is always refreshed in finally.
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
     * Hook for subclasses, called after listeners are attached. It is not called if an earlier
     * init step threw.
     */
    protected void onInitialized() {
    }

    private void setupDefaults() {
        // Created before updateTexts runs, because updateTexts sets the popup's delete-link text.
        popupPanel = new JBSetDestinationItemPopupPanel(this, this.mainController, this);
        // The single-storage / destination-pool type choice only applies to a new destination.
        jTypePanel.setVisible(destination == null);
        networkPathItem.setFieldWidth(320);

        if (!SystemInfo.NETWORK_PATH_SUPPORTED) {
            networkPathItem.setNetworkPathEnabled(false);
            networkPathItem.setNetworkPathVisible(false);
        }

        aliyunLocations = BackupSetsUi.getAliyunLocations();
        bucketItems = BackupSetsUi.getBucketItems();
        azureRegions = BackupSetsUi.getAzureRegions();
        locationTypes = BackupSetsUi.getLocationTypes();
        endpointTypes = BackupSetsUi.getEndpointTypes();
        locationItems = BackupSetsUi.getLocationItems();
        bucketItems2 = BackupSetsUi.getBucketItems2();
        // The folder list depends on whether an existing destination is being edited.
        folderItems = BackupSetsUi.getFolderItems(destination != null);
        containerItems = BackupSetsUi.getContainerItems();

        destinationTypes = getStorageTypeModel();
        // With a null or empty type list, the combo box keeps the model built by initComponents.
        // It is not cleared.
        if (destinationTypes != null && destinationTypes.length != 0) {
            for (DestinationType destinationType : destinationTypes) {
                setDisplayName(destinationType);
            }
            destinationStorageComboBox.setModel(new DefaultComboBoxModel<DestinationType>(destinationTypes));
        }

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
            // Assumes the combo box model has at least one entry. An empty model makes
            // setSelectedIndex(0) throw.
            destinationStorageComboBox.setSelectedIndex(0);
            refreshLayout();
        }

        // Applies to new and existing destinations alike, and runs after the view has been
        // refreshed, so it overrides any enabled state set there.
        if (AppContext.getInstance().isCBH()) {
            immutableCheckBox.setEnabled(false);
        }
    }

    /**
     * Public so that labels can be re-read after a language change. It resets every label from the
     * message bundles, including the destination type display names.
     */
    public void updateTexts() {
        // The title depends on mode. A null destination gives the new-destination title, a pooled
        // destination gives the pool title, and anything else gives the single-storage title.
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
        // The label follows the path item's current mode, so this must be called again after
        // switching between a local path and a network path.
        if (networkPathItem.isNetworkPath()) {
            localPathLabel.setText(Messages.messages.getMessage("NETWORK_PATH", Messages.messages.getMessage("CHANGE")));
        }
        else {
            localPathLabel.setText(Messages.messages.getMessage("LOCAL_PATH"));
        }
        browseButton.setButtonText(Messages.messages.getMessage("CONVERT_TO_NEW_DESTINATION_POOL"));
        networkPathItem.setFileChooserTitle(Messages.messages.getMessage("FILE_CHOOSER_TITLE",
                Messages.messages.getMessage("DESTINATION").toLowerCase()));
        networkPathItem.setChangeButtonText(Messages.messages.getMessage("CHANGE"));
        typeLabel.setText(Messages.messages.getMessage("TYPE"));
        singleStorageRadio.setText(Messages.messages.getMessage("SINGLE_STORAGE_DESTINATION"));
        destinationPoolRadioButton.setText(Messages.messages.getMessage("DESTINATION_POOL"));

        if (destinationTypes != null && destinationTypes.length != 0) {
            for (DestinationType destinationType : destinationTypes) {
                setDisplayName(destinationType);
            }
        }

        runDirectLabel.setText(Messages.messages.getMessage("RUN_DIRECT"));
        runDirectCheckBox.setText(Messages.messages.getMessage("ENABLE_RUN_DIRECT"));

        bucketLabel.setText("      (" + Messages.messages.getMessage(
                "BACKUP_DATA_WITHOUT_ENCRYPTION_AND_COMPRESSION") + ")");

        // A null destination is not a PooledDestination, so new destinations get the
        // storage-destination delete text.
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
     * Same as getDestinationDisplayName with network (UNC) drives left out of the local label.
     */
    public static String getDestinationDisplayNameDefault(String destinationType) {
        return getDestinationDisplayName(destinationType, false);
    }

    /**
     * Maps a DestinationType constant to its localized name. Only the local type depends on
     * isUNCEnabled: the network-drive part is inserted between mapped and removable drives, giving
     * four parts joined by " / " instead of three. Any type not listed, including null, throws a
     * RuntimeException rather than returning a blank name. A new destination type therefore needs
     * a branch here.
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

}
