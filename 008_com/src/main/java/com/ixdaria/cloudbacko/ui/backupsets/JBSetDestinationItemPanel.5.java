package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.BucketAccessInfo;
import com.ixdaria.afc.cloud.BucketLimitExceededException;
import com.ixdaria.afc.cloud.CloudAccessContext;
import com.ixdaria.afc.cloud.CloudEventSource;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cloud.PermissionDeniedException;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.afc.cloud.clouddrive.CloudDriveManager;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.cloud.gdrive.GoogleDriveManager;
import com.ixdaria.afc.cloud.onedrive.OneDriveManager;
import com.ixdaria.afc.cloud.openstack.OpenStackManager;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ContainerCloudManager;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.ErrorUtil;
import com.ixdaria.cloudbacko.ui.AuthorizedAccessInfo;
import com.ixdaria.cloudbacko.ui.DestinationEntry;
import com.ixdaria.cloudbacko.ui.DestinationHelper;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.AuthUrlDialog;
import com.ixdaria.cloudbacko.uicomponent.JIconComboBox;
import com.ixdaria.cloudbacko.uicomponent.JNetworkAddressPathItem;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Settings panel for one backup-set destination: picks the storage type, tests the connection,
 * narrows to container/project/location, and checks write access before the destination is
 * accepted.
 */
public class JBSetDestinationItemPanel extends JPanel implements HelpProvider, RestorePanel
{
	protected com.ixdaria.afc.BackupSetTypeOption[] bucketItems = null, azureRegions = null, locationTypes = null, endpointTypes = null, folderItems = null;
	protected MainController mainController;
	protected Color sectionColor;
	protected BackupSetWrapper destinationListener;
	protected BackupSetProvider destinationCallback = null;
	protected BackupSet backupSet = null;
	protected AbstractDestination destination = null;
	protected IAccessInfo accessInfo = null;
	protected JBSetDestinationItemPopupPanel popupPanel = null;
	protected JRequestAuthorizationCodePanel authorizationCodePanel = null;
	private JBSetDestinationGroupPanel groupPanel = null;
	protected volatile boolean itemEventsEnabled = true;
	protected boolean bucketReady = false;
	private JIxdariaComboBox storageClassComboBox;
	boolean dataLoaded = false;
	private boolean itemNamePrompted = false;
	protected JIxdariaButton actionButton;
	private JIxdariaComboBox amazonS3StorageClassComboBox;
	protected JIxdariaPasswordField appPasswordField;
	protected JIxdariaTextLabel appPasswordLabel;
	protected JIxdariaRadioButton authorizationRadio;
	protected JIxdariaRadioButton entireOrganizationRadioButton;
	private JIxdariaComboBox bucketComboBox;
	private JPanel jBucketPanel;
	protected JIxdariaButton addButton;
	protected JIxdariaButton browseButton;
	private JIxdariaRadioButton destinationPoolRadioButton;
	private JIconComboBox destinationStorageComboBox;
	protected JIxdariaTextLabel descLabel;
	protected JSubTitleLabel storageDestinationTitleLabel;
	protected JIxdariaRadioButton dropboxUserOnlyRadioButton;
	private JIxdariaCheckBox runDirectCheckBox;
	private JNetworkAddressPathItem networkPathItem;
	JIxdariaComboBox endpointCombo;
	private JIxdariaComboBox accountCombo;
	protected JIxdariaTextLabel hostLabel;
	protected JIxdariaTextField hostField;
	protected JIxdariaCheckBox immutableCheckBox;
	protected JIxdariaComboBox locationComboBox;
	protected JIxdariaTextLabel locationLabel;
	protected JPanel jLocationPanel;
	protected JIxdariaTextField nameField;
	protected JIxdariaPasswordField secretField;
	protected JIxdariaTextField portField;
	private JIxdariaComboBox projectComboBox;
	private JIxdariaTextLabel projectLabel;
	private JPanel jProjectPanel;
	protected JIxdariaCheckBox proxyCheckBox;
	private JIxdariaTextLabel bucketLabel;
	protected JIxdariaCheckBox sslCheckBox;
	private JPanel jSettingPanel;
	private JIxdariaTextLabel registerLabel;
	protected JIxdariaTextField signatureRegionField;
	protected JIxdariaRadioButton localRadio;
	protected JIxdariaRadioButton signatureV4Radio;
	protected JPanel jSingleStorageDestinationSettingPanel;
	private JIxdariaRadioButton singleStorageRadio;
	private JIxdariaTextLabel topDirectoryLabel;
	JPanel jTopDirectoryPanel;
	protected JIxdariaTextField directoryField;
	protected JIxdariaTextField accessKeyField;

	/**
	 * Tests the entered settings, replacing accessInfo. On failure accessInfo stays null and the
	 * failure status is shown before rethrowing. Returns null or the previous object when nothing
	 * new was obtained.
	 */
	protected IAccessInfo connect() throws CloudException, RestClientException
	{
		ProjectInfo pi = AppContext.getProjectInfo();
		IAccessInfo prevAccessInfo = accessInfo;
		// Cleared first so a failed test never leaves stale credentials in use.
		accessInfo = null;
		showTestingStatus();
		try
		{
			String id = getSelectedDestinationId();
			accessInfo = testConnect(pi, prevAccessInfo, id, isPathStyleSelected());
			// The bucket list is filled in only when the test yields a new access info object; the
			// same object counts as no change.
			if (accessInfo != null && accessInfo != prevAccessInfo)
			{
				if (bucketReady)
				{
					boolean isBucketBased = isBucketBased(id);
					boolean isContainerBased = isContainerBased(id);
					if (isBucketBased || isContainerBased)
					{
						com.ixdaria.afc.BackupSetTypeOption[] items = null;
						if (destination != null)
						{
							// An existing destination is fixed to its stored top directory,
							// offered as the single choice.
							String item = destination.getTopDir();
							items = new com.ixdaria.afc.BackupSetTypeOption[] {new com.ixdaria.afc.BackupSetTypeOption(item, item)};
						}
						else
						{
							items = isBucketBased ? getDefaultItems() : getStorageClassItems();
						}
						// Keeps the current selection index when there is one, otherwise selects
						// the first item.
						populateItems(items, bucketComboBox.getSelectedItem() == null ? 0 : bucketComboBox.getSelectedIndex());
						jBucketPanel.setVisible(true);
					}
				}
				// Marks data as stale so it is reloaded for the new connection.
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
		if (authorizationCodePanel == null)
		{
			authorizationCodePanel = new JRequestAuthorizationCodePanel(mainController, sectionColor);
		}
		return authorizationCodePanel;
	}

	/**
	 * Builds a fresh cloud manager for the given access info with a new event source each call;
	 * the caller must close it.
	 */
	protected CloudAccessContext getCloudManager2(IAccessInfo accessInfo) throws CloudException
	{
		CloudEventSource eventSource = new CloudEventSource();
		ProjectInfo pi = AppContext.getProjectInfo();
		return pi.getCloudManager(backupSet, accessInfo, destination, eventSource, false, false);
	}

	/**
	 * Subclasses return false to skip the duplicate-destination check in resolveAccessInfo.
	 */
	protected boolean isNewItemAllowed()
	{
		return true;
	}

	/**
	 * Subclasses return false to skip the checkAccess write test.
	 */
	protected boolean isAccessCheckRequired()
	{
		return true;
	}

	protected List<AbstractDestination> getDestinationList2(DestinationSettings dest)
	{
		return dest != null ? dest.getDestinationList() : null;
	}

	protected IAccessInfo resolveAccessInfo(IAccessInfo accessInfo) throws Exception
	{
		AppContext.getProjectInfo();
		CloudAccessContext cm = getCloudManager2(accessInfo);
		try
		{
			// Get directory and owner name from the cloud manager
			String dir = null, owner = null, bucket = null;
			if (cm instanceof CloudDriveManager)
			{
				dir = ((CloudDriveManager)cm).getDirectoryName();
				owner = ((CloudDriveManager)cm).getOwnerName();
			}
			else if (cm instanceof GoogleDriveManager)
			{
				dir = ((GoogleDriveManager)cm).getDirectoryName();
				owner = ((GoogleDriveManager)cm).getOwnerName();
			}
			else if (cm instanceof OneDriveManager)
			{
				dir = ((OneDriveManager)cm).getDirectoryName();
				owner = ((OneDriveManager)cm).getOwnerName();
			}
			else if (cm instanceof DropboxManager)
			{
				dir = ((DropboxManager)cm).getDirectoryName();
				owner = ((DropboxManager)cm).getOwnerName();
			}
			else if (cm instanceof ContainerCloudManager)
			{
				bucket = ((ContainerCloudManager)cm).getBucketName();
			}
			// The duplicate check uses the current destination's ID so that an edited destination
			// does not match itself.
			if (isNewItemAllowed())
			{
				String id = destination != null ? destination.getID() : null;
				DestinationEntry dup = findDuplicateInfo(accessInfo, id, dir);
				if (dup != null)
				{
					throw new Exception(DestinationHelper.toErrorMessage(dup));
				}
			}
			if (cm instanceof ContainerCloudManager)
			{
				// Only the first pass lists containers; once the location panel is visible the
				// user's choice stands and this step is skipped.
				if (!jLocationPanel.isVisible())
				{
					Set containers = ((ContainerCloudManager)cm).getContainers();
					if (containers == null || containers.isEmpty())
					{
						throw new Exception(Messages.INSTANCE.getMessage("ITEM_NOT_FOUND_MSG", locationLabel.getText()));
					}
					String customEndpoint = ((ContainerCloudManager)cm).getDefaultContainer();
					List<com.ixdaria.afc.BackupSetTypeOption> matchedTypes = new ArrayList<com.ixdaria.afc.BackupSetTypeOption>();
					// Only endpoint types whose key the account actually has are offered; an empty
					// result still shows the panel.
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
					if (items.length == 1)
					{
						// With exactly one matching location there is nothing to choose, so the
						// manager is closed and connect() runs again; the now visible location
						// panel skips this branch on the second pass.
						cm.close();
						cm = null;
						return connect();
					}
					else
					{
						JMainPanel.showColoredMessage(mainController, sectionColor, 1,
							Messages.INSTANCE.getMessage("SELECT_ITEM_MSG", locationLabel.getText().toLowerCase()));
						// Null means "waiting for the user": the location list is shown and the
						// caller must not treat the access info as resolved.
						return null;
					}
				}
			}
			else if (cm instanceof OpenStackManager)
			{
				if (!jProjectPanel.isVisible())
				{
					Map projects = ((OpenStackManager)cm).getProjects();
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
					// A single project is picked automatically and connect() is retried; with
					// several, the user must choose one first.
					if (items.length == 1)
					{
						cm.close();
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
				// The container step runs only after the project panel is visible, so OpenStack
				// resolution goes project, then container, then top directory over successive
				// calls.
				if (!jLocationPanel.isVisible() && !bucketReady)
				{
					Set containers = ((OpenStackManager)cm).getContainers();
					if (containers == null || containers.isEmpty())
					{
						throw new Exception(Messages.INSTANCE.getMessage("ITEM_NOT_FOUND_MSG", locationLabel.getText()));
					}
					String customEndpoint = ((OpenStackManager)cm).getDefaultContainer();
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
					// Reset so that a freshly shown top-directory field prompts for a name again.
					itemNamePrompted = false;
					if (items.length == 1)
					{
						cm.close();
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
					itemNamePrompted = true;
					JMainPanel.showColoredMessage(mainController, sectionColor, 1,
						Messages.INSTANCE.getMessage("PROVIDE_ITEM_NAME_MSG", topDirectoryLabel.getText().toLowerCase()));
					return null;
				}
			}
			// Both the backup set's own object and "settings" must pass checkAccess with the same
			// fresh GUID; the first failure stops the check.
			if (isAccessCheckRequired())
			{
				// Check access to the destination
				String guid = ThemeColors.newGuid();
				String[] objNames = new String[] {backupSet.getID(), "settings"};
				for (String name : objNames)
				{
					if (!cm.checkAccess(name, guid))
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
				// Authorized (OAuth style) access info takes the directory and owner found above;
				// bucket-based info takes only the bucket name.
				return accessInfo;
			}
			else if (accessInfo instanceof BucketAccessInfo)
			{
				((BucketAccessInfo)accessInfo).setBucket(bucket);
			}
			return accessInfo;
		}
		catch (QuotaExceededException quota)
		{
			String message = CoreMessages.INSTANCE.getMessage("CLOUD_STORAGE_QUOTA_EXCEEDED", accessInfo.getCloudName());
			throw new Exception(message);
		}
		catch (BucketLimitExceededException ex)
		{
			String message = ObcRes.INSTANCE.getMessage("MAX_BUCKETS_EXCEEDED", ex.getMaxBuckets(), accessInfo.getCloudName());
			throw new Exception(message);
		}
		catch (PermissionDeniedException rpffe)
		{
			String message = CoreMessages.INSTANCE.getMessage("REQUIRED_CLOUD_DEST_FULL_PERMISSION_CREDENTIALS") + " " + rpffe.getMessage();
			throw new Exception(message);
		}
		finally
		{
			// While bucketReady is true the cloud manager stays open after a successful resolve;
			// every other path closes it here unless a branch already closed it and set cm to null
			// before calling connect() again.
			if (!bucketReady && cm != null)
			{
				cm.close();
			}
		}
	}

	private void showStorageMessage()
	{
		String url = getRegisterUrl(getDestinationKey());
		if (url != null)
		{
			AuthUrlDialog.openUrl(url);
		}
	}

	/**
	 * Switches this destination to a new pool. Immutable destinations are refused; any failure is
	 * shown as a message rather than thrown.
	 */
	protected void convertToPooled()
	{
		try
		{
			com.ixdaria.cloudbacko.core.profile.BackupSet.validateDestinationRunnable(getSelectedDestinationId());
			if (destination.isImmutable())
			{
				throw new DestinationException(CoreMessages.INSTANCE.getMessage("UNABLE_TO_CONVERT_TO_POOLED", destination.getName()));
			}
			storageDestinationTitleLabel.setText(Messages.INSTANCE.getMessage("NEW_DESTINATION_POOL"));
			browseButton.setVisible(false);
			popupPanel.setDeleteLinkVisible(false);
			updateDestinationType(true, true);
		}
		catch (Throwable t)
		{
			String msg = ErrorUtil.getErrorMessage(t);
			// DestinationException already carries a user-facing message, so it is shown as is.
			if (t instanceof DestinationException)
			{
				msg = t.getMessage();
			}
			JMainPanel.showColoredMessage(mainController, sectionColor, 0, msg);
		}
	}

	protected void refreshDestination()
	{
		destinationCallback.refresh(destination);
	}

	/**
	 * Throws if the combo holds anything other than a DestinationType, for example when nothing is
	 * selected.
	 */
	public DestinationType getStorageDestination()
	{
		Object item = destinationStorageComboBox.getSelectedItem();
		if (!(item instanceof DestinationType))
			throw new RuntimeException("[JBSetDestinationItemPanel.getStorageDestination] jDestinationStorageComboBox.getSelectedItem() does not return an instance of DestListItem.");
		return (DestinationType)item;
	}

	/**
	 * While the pooled view is shown, the pool ID is used in place of the selected storage type.
	 */
	protected String getDestinationKey()
	{
		return jSingleStorageDestinationSettingPanel.isVisible() ? getSelectedDestinationId() : DestinationType.POOL_ID;
	}

	protected String getSelectedDestinationId()
	{
		return getStorageDestination().getId();
	}

	/**
	 * Toggles between single-storage and pooled layouts and resets the name field. The group panel
	 * is created on first use and reused after that.
	 */
	private void updateDestinationType(boolean isPooled, boolean retrieveBackupSet)
	{
		// Must run before getDestinationKey(), which reads this panel's visibility.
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
					if (destId == null)
						throw new RuntimeException("[JBSetDestinationItemPanel.doChangeDestinationType] ID of editDest is null.");
					// For an existing destination, the group is new only when the backup set is to
					// be retrieved.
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
			// System types use their fixed type name and the name field is locked; others get a
			// generated unique name.
			name = isSystem ? getStorageDestination().getName() : getUniqueName();
		}
		nameField.setText3(name);
		nameField.setEnabled(!isSystem);
	}

	/**
	 * Item events are suppressed so setting the radio programmatically doesn't run the user-change
	 * handlers; finally restores them even on exceptions.
	 */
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
		super.setEnabled(enabled);
		updateComponentsEnabled(enabled);
	}

	/**
	 * Connection fields are editable only for new destinations. Exceptions: the secret field for
	 * the fully-editable and secret-editable types, and the directory field for the top-dir and
	 * fully-editable types.
	 */
	protected void updateComponentsEnabled(boolean enabled)
	{
		boolean isNew = destination == null;
		String systemId = getDestinationKey();
		boolean isSystem = isSystemType(systemId);
		nameField.setEnabled(enabled && !isSystem);
		singleStorageRadio.setEnabled(enabled);
		destinationPoolRadioButton.setEnabled(enabled);
		runDirectCheckBox.setEnabled(enabled && isNew);
		// Follows the run-direct checkbox, so it must be set after it.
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
		secretField.setEnabled(enabled && (isNew || DestinationType.FULLY_EDITABLE_ID.equals(systemId) || DestinationType.FULLY_EDITABLE_ALT_ID.equals(systemId) || DestinationType.SECRET_EDITABLE_ID.equals(systemId)));
		appPasswordField.setEnabled(enabled && isNew);
		authorizationRadio.setEnabled(enabled && isNew);
		entireOrganizationRadioButton.setEnabled(enabled && isNew);
		projectComboBox.setEnabled(enabled && isNew);
		directoryField.setEnabled(enabled && (isNew || DestinationType.TOP_DIR_EDITABLE_ID.equals(systemId) || DestinationType.FULLY_EDITABLE_ID.equals(systemId) || DestinationType.FULLY_EDITABLE_ALT_ID.equals(systemId)));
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
		// The immutable option can only be turned on, never cleared once saved, and is locked for
		// system types; CBH builds leave it untouched.
		if (!AppContext.getProjectInfo().isCBH())
		{
			immutableCheckBox.setEnabled(enabled && !isSystem && (isNew || !destination.isImmutable()));
		}
	}
}
