package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.sharepoint.GcsStorageClass;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.sharepoint.S3StorageClass;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.MonthOptions;
import com.ixdaria.afc.cloud.azure.AzureConstants;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.cloud.onedrive4biz.OneDrive4BizConstants;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JIconComboBox;
import com.ixdaria.cloudbacko.uicomponent.JNetworkAddressPathItem;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AliyunDestination;
import com.ixdaria.obx.cxp.cloud.AmazonS3Destination;
import com.ixdaria.obx.cxp.cloud.BackblazeDestination;
import com.ixdaria.obx.cxp.cloud.CTYunDestination;
import com.ixdaria.obx.cxp.cloud.Credentials;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.FtpDestination;
import com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cloud.OpenStackDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.RackspaceDestination;
import com.ixdaria.obx.cxp.cloud.ScpDestination;
import com.ixdaria.obx.cxp.cloud.SftpDestination;
import com.ixdaria.obx.cxp.cloud.WasabiDestination;
import com.ixdaria.obx.cxp.cloud.WindowsAzureDestination;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import java.util.List;
import javax.swing.JPanel;

public class JBSetDestinationItemPanel extends JPanel implements HelpProvider, RestorePanel
{
	/**
	 * Resolved once when the class loads; it is null unless the running application is OBC, and is
	 * passed as the fallback settings when computing a default top directory.
	 */
	protected static final BackupDestinationSettings defaultDestinationSettings = 
			AppContext.getInstance().isOBC() ? PrivilegeChecker.getBackupDestinationSettings(AppContext.getInstance()) : null;
	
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
    
    protected BackupSetProvider destinationCallback = null;
    protected ProxySettings proxySettings = null;
    protected BackupSet backupSet = null;
    protected List<AbstractDestination> destinations = null;
    protected AbstractDestination destination = null;
    protected JBSetDestinationItemPopupPanel popupPanel = null;
    /**
     * Volatile so item listeners on other threads see the flag; the Dropbox branch clears it while
     * it sets the radio buttons programmatically and restores it in a finally block.
     */
    protected volatile boolean itemEventsEnabled = true;
    /**
     * While false, loadDestination neither touches the Dropbox scope buttons nor shows the bucket
     * panel for an existing destination.
     */
    protected boolean bucketReady = false;
	
	private JIxdariaComboBox storageClassComboBox;
    protected JIxdariaButton actionButton;
	private JPanel jBucketPanel;
	protected JIxdariaButton browseButton;
    protected JPanel jDestinationPanel;
	private JIconComboBox destinationStorageComboBox;
    protected JIxdariaTextLabel descLabel;
    protected JIxdariaRadioButton dropboxEntireTeamRadioButton;
    protected JIxdariaRadioButton dropboxUserOnlyRadioButton;
    private JIxdariaCheckBox runDirectCheckBox;
    private JNetworkAddressPathItem networkPathItem;
    protected JIxdariaTextField hostField;
	protected JPanel jLocationPanel;
	protected JIxdariaTextField nameField;
	protected JIxdariaPasswordField secretField;
	protected JIxdariaTextField portField;
    protected JIxdariaCheckBox proxyCheckBox;
    protected JPanel jRunDirectOptionPanel;
    protected JIxdariaCheckBox sslCheckBox;
	private JPanel jSettingPanel;
	protected JIxdariaTextField signatureRegionField;
	protected JIxdariaRadioButton localRadio;
	protected JIxdariaRadioButton signatureV4Radio;
	JPanel jTopDirectoryPanel;
	protected JPanel jTypePanel;
	protected JIxdariaTextField accessKeyField;
	
	/**
	 * Fills the input fields for the currently selected destination type from dest; a null dest
	 * resets them to empty text, index 0 of each option list, or the type's default. dest is cast
	 * to the class matching the selected type, so a mismatched dest throws ClassCastException.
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
				LocalDestination localDest = (dest != null) ? (LocalDestination) dest : null;
				networkPathItem.setPath(localDest != null ? localDest.getTopDir() : "");
                // Stored network credentials are looked up by the same top directory shown in the
                // path item, so both lines must use the same value.
                loadNetworkCredentials(localDest != null ? localDest.getTopDir() : "");
			}
			else if (DestinationType.ALIYUN.equals(destType))
			{
				AliyunDestination aliyunDest = (dest != null) ? (AliyunDestination) dest : null;
				accessKeyField.setText3(aliyunDest != null ? aliyunDest.getAccessKey() : "");
				secretField.setPassword(aliyunDest != null ? aliyunDest.getSecret() : "");
				if (aliyunDest != null)
					setLocationItemByName(aliyunLocations, aliyunDest.getLocation());
				else setLocationItems(aliyunLocations, 0);
				setPathText(aliyunDest != null ? aliyunDest.getTopDir() : "");
			}
			else if (DestinationType.CTYUN.equals(destType))
			{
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
					// An empty or null stored location falls back to "us-east-1" so a combo item
					// can always be matched by name.
					String wasabiLoc = ((location == null) || ("".equals(location))) ? "us-east-1" : location;
		        	setLocationItemByName(locationItems, wasabiLoc);
				}
				else setLocationItems(locationItems, 0);
				setPathText(wasabiDest != null ? wasabiDest.getTopDir() : "");
				sslCheckBox.setSelected(wasabiDest != null ? wasabiDest.isUsingSSL() : false);
				
			}
			else if (DestinationType.AMAZON_S3.equals(destType))
			{
				AmazonS3Destination s3Dest = (dest != null) ? (AmazonS3Destination) dest : null;
				
				accessKeyField.setText3(s3Dest != null ? s3Dest.getAccessKey() : "");
				secretField.setPassword(s3Dest != null ? s3Dest.getSecret() : "");
				if (s3Dest != null)
				{
					String location = s3Dest.getLocation();
					String s3Loc = ((location == null) || ("".equals(location))) ? "us-east-1" : location;
					setLocationItemByName(bucketItems, s3Loc);
					String storageClass = s3Dest.getStorageClass();
					// A missing storage class is shown as STANDARD.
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
				if (gcsDest != null)
				{
					String location = gcsDest.getLocation();
		            // The location type is derived from the stored location; when the location is
		            // empty, a null type name and a null type are passed on to the region and
		            // location selectors.
		            IConstant.GCSLocation gcsLocationObj = (location == null || "".equals(location)) ? null : IConstant.GCSLocation.parse(location);
		            IConstant.GCSLocationType locationType = (gcsLocationObj == null) ? null : gcsLocationObj.getType();
		            String locationTypeName = (locationType == null) ? null : locationType.getLocationType();
					setRegionItemByName(MonthOptions.getLocationTypeOptions(), locationTypeName);
		            setLocationItemByName(MonthOptions.getLocationOptions(locationType), location);
					String storageClass = gcsDest.getStorageClass();
					// A missing storage class is shown as STANDARD; any other value is run through
					// GcsStorageClass.parse.
					GcsStorageClass gcsStorageClass = (storageClass == null || "".equals(storageClass)) ? GcsStorageClass.STANDARD : GcsStorageClass.parse(storageClass);
					setSubTypeItemByName(folderItems, gcsStorageClass.getName());
				}
				else
		        {
					setRegionItems(containerItems, 0);
		            BackupSetTypeOption typeOpt = containerItems != null && containerItems.length > 0 ? containerItems[0] : null;
		            // With no options available the location list defaults to REGION; otherwise it
		            // follows the value of the first container option, so the location list
		            // matches the type selected at index 0.
		            IConstant.GCSLocationType locationType = (typeOpt == null || "".equals(typeOpt)) ? IConstant.GCSLocationType.REGION : IConstant.GCSLocationType.parse(typeOpt.getValue());
		            setLocationItems(MonthOptions.getLocationOptions(locationType), 0);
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
					// Immutable Azure destinations hold their credential in getSecret; all others
					// hold a SAS token, and the same password field shows whichever applies.
					secret = azureDest.isImmutable() ? azureDest.getSecret() : azureDest.getSasToken();
				}
				secretField.setPassword(secret);
				
				if (azureDest != null)
				{
					String region = azureDest.getRegion();
					// The region string goes through Region.parse so the combo is matched by enum
					// name rather than by the raw stored string.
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
		        // The endpoint panel is shown only when editing an existing Rackspace destination.
		        jLocationPanel.setVisible(rackDest != null);
		        
				if (rackDest != null) setLocationItemByName(endpointTypes, rackDest.getRegion());
			}
			else if (DestinationType.OPENSTACK.equals(destType))
			{
				OpenStackDestination openstackDest = (dest != null) ? (OpenStackDestination) dest : null;
				hostField.setText3(openstackDest != null ? openstackDest.getHostName() : "");
				// A new OpenStack destination shows 5000 as its port.
				portField.setText3(Integer.toString(openstackDest != null ? openstackDest.getPort() : 5000 ));
				accessKeyField.setText3(openstackDest != null ? openstackDest.getUserName() : "");
				secretField.setPassword(openstackDest != null ? openstackDest.getPassword() : "");
				
				// The tenant, region and path panels appear only for an existing OpenStack
				// destination, and each is filled with a single option built from the stored
				// values.
				setPanelsVisible(openstackDest != null);
				
				if (openstackDest != null)
				{
					populateItems(new BackupSetTypeOption[] { new BackupSetTypeOption(openstackDest.getTenantID(), openstackDest.getTenantName()) }, openstackDest.getTenantID());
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
				// -1 marks "no port" and is rendered as an empty port field.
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
					// SFTP and SCP always set the SSL flag to true, since only FTP has a choice
					// between plain and secure connections.
					isUsingSsl = true;
				}
				else if (DestinationType.SCP.equals(destType)) // SCP
				{
					ScpDestination scpDest = (dest != null) ? (ScpDestination) dest : null;
					username = (scpDest != null ? scpDest.getUserName() : "");
					password = (scpDest != null ? scpDest.getPassword() : "");
					hostname = (scpDest != null ? scpDest.getHostName() : "");
					port = (scpDest != null ? scpDest.getPort() : port);
					// SCP has no top directory, so the path is always cleared for it.
					topDir = "";
					isUsingSsl = true;
				}
				
				accessKeyField.setText3(username);
				secretField.setPassword(password);
				hostField.setText3(hostname);
				portField.setText3(port != -1 ? Integer.toString(port) : "");
				if (jTopDirectoryPanel.isVisible())
				{
					// A top directory equal to the computed default is shown as empty, so the
					// field only shows a value that differs from the default. For example, if the
					// stored value equals the default, the field stays blank.
					String s = !topDir.equals(BackupDestinationSettings.getTopDir(AppContext.getInstance().isOBC(), IConstant$Cloud.valueOf(destType), null, null, null, null, defaultDestinationSettings)) ? topDir : "";
					setPathText(s);
				}
		        
				// The flag is applied only when the checkbox is visible, so a hidden checkbox
				// keeps its earlier state.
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
				OneDrive4BizConstants.Region regionObj = OneDrive4BizConstants.Region.parse(region);
				setLocationItemByName(locationTypes, regionObj.name());
			}
			else setLocationItems(locationTypes, 0);
		}
		else if (DestinationType.DROPBOX.equals(destType))
		{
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
					// The scope can be chosen only while the panel has no existing destination;
					// once a destination exists, the buttons only show the saved scope.
					dropboxEntireTeamRadioButton.setEnabled(destination == null);
					dropboxUserOnlyRadioButton.setEnabled(destination == null);
				}
				finally
				{
					itemEventsEnabled = curItemEventsEnabled;
				}
			}
		}

		// Runs for every type that gets past the NONE check, so the proxy checkbox is cleared
		// whenever there is no dest or no enabled proxy.
		updateProxyOption(dest);
		if (bucketReady && destination != null)
		{
			boolean isBucketBased = isBucketBased(destType);
			boolean isContainerBased = isContainerBased(destType);
			if (isBucketBased || isContainerBased)
			{
				String topDir = destination.getTopDir();
				// For an existing bucket- or container-based destination, the bucket list is
				// reduced to the single stored top directory.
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
		// Nothing is changed unless the path item asks for credentials; missing stored credentials
		// disable the credential inputs and clear them.
		if (networkPathItem.isCredentialsRequested())
		{
			Credentials credentials = backupSet.getNetworkCredentials(topDir);
			if (credentials != null)
			{
				networkPathItem.setCredentialsEnabled(true);
				networkPathItem.setUserName(credentials.getUser());
				networkPathItem.setPassword(credentials.getPassword());
			}
			else
			{
				networkPathItem.setCredentialsEnabled(false);
				networkPathItem.setUserName("");
				networkPathItem.setPassword("");
			}
		}
	}

    protected void updateProxyOption(AbstractDestination dest)
	{
    	// The box is ticked only when a global proxy exists and is enabled and the destination
    	// itself uses the proxy.
    	proxyCheckBox.setSelected(proxySettings != null  && proxySettings.isEnabled() && dest != null && dest.isUsingProxy());
	}
	
	/**
	 * Redraws the panel from the current destination and does nothing when there is none. System
	 * destinations are treated as the "System" type no matter what getType returns.
	 */
	private void refreshDestinationView()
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
			// Runs in finally so the browse button's visibility is set even when updating the
			// layout throws. Browse is hidden for predefined and system types, and also while the
			// run-direct option is visible and selected.
			boolean shouldBeVisible = !DestinationType.PREDEFINED.equals(destType) && !isSystemType(destType);
			if (jRunDirectOptionPanel.isVisible() && runDirectCheckBox.isSelected())
				shouldBeVisible = false;
			browseButton.setVisible(shouldBeVisible);
		}
    }
    
	/**
	 * Has an effect only in OBC. Editability comes from the destination-settings privilege, and a
	 * new backup set also needs the new-destination privilege before editing is enabled.
	 */
	protected void applyPrivileges(BackupSet backupSet, AbstractDestination dest)
	{
		if (!AppContext.getInstance().isOBC())
			return;
		
		boolean visible = PrivilegeChecker.isEditable(this, PrivilegeConstant$Privilege.DestinationSettings.getID(), backupSet, dest);
		if (BSetHandler.isNewBackupSet(backupSet))
		{
			visible &= PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.NewBackupSetDestination.getID());
			PrivilegeChecker.setEditable(this, visible);
		}
		// When editing is not allowed, deletion is also blocked from the popup panel.
		popupPanel.setDeleteLinkEnabled(visible);
		if (isCustomDestDisabled(DestinationType.PREDEFINED))
		{
			// When custom destinations are disabled, the type selector and browse button are
			// removed from their containers, not just hidden, so later visibility changes cannot
			// bring them back.
			jSettingPanel.remove(jTypePanel);
			jDestinationPanel.remove(browseButton);
		}
	}
}
