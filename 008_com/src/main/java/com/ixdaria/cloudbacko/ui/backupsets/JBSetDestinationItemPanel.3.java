package com.ixdaria.cloudbacko.ui.backupsets;
import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ErrorUtil;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import java.awt.Color;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class JBSetDestinationItemPanel extends JPanel implements HelpProvider, RestorePanel
{

	protected static final BackupDestinationSettings defaultDestinationSettings = AppContext.getProjectInfo().isOBC() ? PrivilegeChecker.getBackupDestinationSettings(AppContext.getProjectInfo()) : null;

	protected BackupSetTypeOption[] locationTypes = null;

	protected BackupSetTypeOption[] endpointTypes = null;

	protected BackupSetTypeOption[] locationItems = null;

	protected BackupSetTypeOption[] bucketItems2 = null;
	
	protected BackupSetTypeOption[] containerItems = null;
	
	protected BackupSetTypeOption[] folderItems = null;

	protected MainController mainController;

	protected Color sectionColor;

	protected BackupSetWrapper destinationListener;

	protected ProxySettings proxySettings = null;

	protected BackupSet backupSet = null;

	protected AbstractDestination destination = null;

	protected IAccessInfo accessInfo = null;

	protected volatile boolean itemEventsEnabled = true;

	protected boolean bucketReady = false;

	private JPanel jEffectiveStorageClassPanel;

	private JIxdariaComboBox storageClassComboBox;

	private JIxdariaTextLabel storageClassLabel;

	protected JIxdariaButton actionButton;

	private JIxdariaComboBox amazonS3StorageClassComboBox;

	private JIxdariaTextLabel amazonS3StorageClassLabel;

	protected JPanel jAmazonS3StorageClassPanel;

	protected JIxdariaTextLabel appPasswordHintLabel;

	protected JIxdariaPasswordField appPasswordField;

	protected JIxdariaTextLabel appPasswordLabel;

	private JIxdariaComboBox bucketComboBox;

	private JIxdariaTextLabel bucketLabel2;

	protected JIxdariaButton addButton;

	protected JIxdariaButton browseButton;

	protected JIxdariaTextLabel descLabel;

	protected JPanel jDropboxBackupScopePanel;

	private JPanel jGcsLocationTypePanel;

	private JIxdariaComboBox accountCombo;

	private JIxdariaTextLabel gcsStorageClassLabel;

	private JPanel jGcsStorageClassPanel;

	protected JPanel jHostPortPanel;

	protected JIxdariaCheckBox immutableCheckBox;

	protected JPanel jLocalSettingPanel;

	protected JIxdariaTextLabel locationLabel;

	protected JPanel jLocationPanel;

	private JPanel jLoginInfoPanel;

	protected JIxdariaTextField nameField;

	protected JPanel jOffice365AppPasswordPanel;

	protected JPanel jOffice365BackupScopePanel;

	private JPanel jOffsiteSettingPanel;

	protected JIxdariaTextLabel secretKeyLabel;

	protected JIxdariaTextLabel portLabel;

	protected JIxdariaCheckBox proxyCheckBox;

	protected JPanel jRunDirectOptionPanel;

	private JPanel jS3CompatiableSignaturePanel;

	protected JIxdariaCheckBox sslCheckBox;

	private JIxdariaTextLabel registerLabel;

	private JIxdariaTextLabel signatureRegionLabel;

	protected JIxdariaTextField signatureRegionField;

	protected JIxdariaRadioButton signatureV2Radio;

	protected JIxdariaRadioButton signatureV4Radio;

	private JIxdariaTextLabel signatureVersionLabel;

	private JPanel jSignatureVersionPanel;

	private JIxdariaTextLabel topDirectoryLabel;

	JPanel jTopDirectoryPanel;

	protected JIxdariaTextLabel accessKeyIdLabel;

	/**
	 * Rebuilds the panel for the currently selected destination type. It shows or hides every
	 * section and relabels the fields, then refreshes the status, notifies the listener and
	 * reloads the current destination. It must run on the Swing event thread.
	 */
	protected void refreshLayout() {
		boolean sharepoint365 = false, account365 = false, local = false;
		boolean aliyunOss = false, ctyunOss = false, backblaze = false, wasabi = false, googleDrive = false, s3 = false, s3Compatible = false, googleCloud = false, oneDriveForBusiness = false, azure = false, amazonDrive = false, onedrive = false, rackspace = false, openStack = false, dropbox = false, ftp = false, sftp = false, accountSettings = false;
		// Exactly one type flag is set. A typeName that matches no branch leaves every flag false,
		// so that type gets the offsite layout with the generic username and password labels.
		DestinationType destinationType = getStorageDestination();
		String typeName = destinationType.getTypeName();
		if (DestinationType.SHAREPOINT_365.equals(typeName)) {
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
		} else if (DestinationType.ACCOUNT_SETTINGS.equals(typeName)) {
			accountSettings = true;
		}

		// A null destination means a new one is being created. Only then is the name pre-filled;
		// an existing destination keeps its name.
		boolean newDest = (destination == null);
		// these types sign in without an access key and secret
		boolean hasHostAuth = (googleDrive || oneDriveForBusiness || amazonDrive || onedrive || dropbox);
		boolean isOffice365 = sharepoint365 || account365;

		if (newDest) {
			// Office 365 types always use the type's display name, and the field is disabled just
			// below, so the user cannot change it.
			nameField.setText3(isOffice365 ? getStorageDestination().getDisplayName() : getUniqueName());
		}

		nameField.setEnabled(!isOffice365);

		jRunDirectOptionPanel.setVisible(false);
		jOffice365AppPasswordPanel.setVisible(isHostEditable(typeName));
		ProjectInfo info = AppContext.getProjectInfo();
		jOffice365BackupScopePanel.setVisible(isPathEditable(typeName) && (info.isOBM() || info.isCBP()));

		addButton.setVisible(isPathEditable(typeName));
		
		jLocalSettingPanel.setVisible(local);

		// SharePoint 365 and local destinations skip every offsite field below. The register label
		// is handled after this block for all types.
		boolean offsite = !sharepoint365 && !local;
		jOffsiteSettingPanel.setVisible(offsite);

		if (offsite) {
			// Types that sign in through the provider, and Office 365 accounts, hide the key and
			// secret fields. Only login types that also connect to their own host show the host
			// and port fields.
			boolean login = (!hasHostAuth && !account365);
			boolean port = (login && (s3Compatible || openStack || ftp || sftp || accountSettings));
			jHostPortPanel.setVisible(port);
			if (port) {
				portLabel.setText(Messages.BUNDLE.getMessage(openStack ? "OPENSTACK_PORT" : "PORT"));
			}
			jLoginInfoPanel.setVisible(login);
			if (login) {
				String accessKeyId, accessSecretKey;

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
			
			// Hides the type-specific panels before the checks below show again only those that
			// apply.
			this.setPanelsVisible(false);

			boolean location = (aliyunOss || wasabi || s3 || googleCloud || azure || onedrive || rackspace || openStack);
			
			if (location) {
				String locationLabel = Messages.BUNDLE.getMessage((s3 || googleCloud) ? "LOCATION" : "REGION");
				this.locationLabel.setText(locationLabel);
			}
			// The location label is set for the types listed above, but the panel's visibility
			// depends on needsLicense alone.
			jLocationPanel.setVisible(needsLicense(typeName));
			
			boolean gcsType = isGcsType(typeName);
			jGcsLocationTypePanel.setVisible(gcsType);
			jGcsStorageClassPanel.setVisible(gcsType);
			
			jAmazonS3StorageClassPanel.setVisible(isS3Type(typeName));
			
			// This test must run after the GCS and S3 panels have been shown or hidden. The
			// storage-class fields then point to whichever panel is visible, GCS first, or all
			// become null when neither is.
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

			boolean showGdrivePathButton = (info.isOBM() || info.isCBP());
			// The Dropbox scope panel is shown only once a bucket is ready and the product is OBM
			// or CBP.
			boolean showPathPanel = (dropbox && bucketReady && showGdrivePathButton);
			jDropboxBackupScopePanel.setVisible(showPathPanel);

			boolean topDirectory = hasEndpoint(typeName);
			jTopDirectoryPanel.setVisible(topDirectory);
			if (topDirectory || openStack) {
				String topDirectoryText;
				// Bucket types that can create their own bucket mark the name as optional until a
				// bucket is ready. S3 Compatible instead asks the user to create the bucket
				// manually.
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

			boolean sslAble = (s3Compatible || openStack || ftp || wasabi);
			if (sslAble) {
				sslCheckBox.setText(Messages.BUNDLE.getMessage(ftp ? "CONNECT_WITH_SSL_EXPLICIT" : "CONNECT_WITH_SSL"));
			}
			sslCheckBox.setVisible(sslAble);

			// A null cloud hides the immutable checkbox, so it is never shown once a bucket is
			// ready or for Office 365 types. IConstant.Cloud.parse must therefore accept every
			// typeName that reaches this line.
			IConstant$Cloud cloud1 = (bucketReady || isOffice365 || sharepoint365) ? null : IConstant$Cloud.parse(typeName);
			immutableCheckBox.setVisible(cloud1 != null && cloud1.isImmutabilitySupported());
			// On CBH the checkbox can be shown while its selection and enabled state are left as
			// they were from the last refresh.
			if (immutableCheckBox.isVisible() && !info.isCBH()) {
				boolean immutable = (destination != null) ? destination.isImmutable() : false;
				immutableCheckBox.setSelected(immutable);
				// An existing immutable destination keeps the box locked, so immutability cannot
				// be turned off after it has been set. isOffice365 is always false here, because
				// cloud1 is null for those types.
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
			
			proxyCheckBox.setVisible(!oneDriveForBusiness);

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

		boolean register = hasRegisterUrl(typeName);
		registerLabel.setVisible(register);
		if (register) {
			String displayName = destinationType.getDisplayName();
			registerLabel.setText(Messages.BUNDLE.getMessage("SIGN_UP_FOR", displayName));
		}

		refreshStatus(false);

		if (destinationListener != null) {
			destinationListener.notifyChanged(null);
		}
		loadDestination(destination);
	}

	/**
	 * Blocking; it is meant to run off the event thread, as started by startConnectionTest. It
	 * checks that the selected destination can run before connecting. Any failure, including an
	 * Error, is shown as a message rather than thrown, and the panel is always re-enabled in the
	 * finally block. accessInfo changes only when connect succeeds.
	 */
	protected void testConnection() {
		disablePanel();
		try {
			BackupSet.validateDestinationRunnable(getSelectedDestinationId());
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

	/**
	 * Shows a modal-style confirmation and returns true only if the user answers yes.
	 */
	private boolean confirmMessage(String message) {
		JBasicConfirmPanel confirmPanel = new JBasicConfirmPanel(mainController);
		confirmPanel.setSectionColor(sectionColor);
		confirmPanel.showMessage(3, message, true);
		return confirmPanel.isYes();
	}

	/**
	 * Splits on commas, keeps the text after the first "=" of each part, and joins the parts in
	 * reverse order with ", ". For example "CN=a, O=b" becomes "b, a". A part with no "=" is kept
	 * whole after trimming.
	 */
	private String stripKeyPrefixes(String keys) {
		String[] ss = keys.split(",");
		// String.split never returns null, and for a non-empty string it never returns an empty
		// array, so this guard only covers input such as "," that splits to nothing.
		if (ss == null || ss.length <= 0) {
			return keys;
		}
		String k = "";

		// joins the values after "=" in reverse order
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
	 * Base hooks return null or 0. Subclasses override them for the types they support, and a null
	 * from getDefaultItems leaves the combo box empty.
	 */
	protected BackupSetTypeOption[] getDefaultItems() throws CloudException, RestClientException {
		return null;
	}

	protected String getEndpoint(String selectedTypeName) throws CloudException {
		return null;
	}

	protected String getRegion(String selectedTypeName) throws CloudException {
		return null;
	}

	protected BackupSetTypeOption[] getStorageClassItems() {
		return null;
	}

	private void populateItems(BackupSetTypeOption[] items, int selectIdx) {
		// Events are muted while the model is swapped, so listeners that check itemEventsEnabled
		// ignore the removeAll and setSelectedIndex changes. The finally block turns events back
		// on even on the early return for null or empty items.
		itemEventsEnabled = false;
		try {
			bucketComboBox.removeAllItems();
			if (items == null || items.length == 0) {
				return;
			}
			bucketComboBox.setModel(new DefaultComboBoxModel<>(items));
			// selectIdx must be a valid index into items; DefaultComboBoxModel rejects an
			// out-of-range index. An index of -1 clears the selection.
			bucketComboBox.setSelectedIndex(selectIdx);

		} finally {
			itemEventsEnabled = true;
		}
	}

	/**
	 * Bucket types label the picker "bucket name"; container types (OpenStack, Rackspace, Azure)
	 * label it "container". If neither matches, the label is left unchanged.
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

	private boolean isContainerBased(String typeName) {
		boolean bucket;
		bucket = DestinationType.OPENSTACK.equals(typeName)
				|| DestinationType.RACKSPACE.equals(typeName)
				|| DestinationType.AZURE.equals(typeName);
		
		return bucket;
	}

	protected int getDefaultSelection() {
		return 0;
	}
}
