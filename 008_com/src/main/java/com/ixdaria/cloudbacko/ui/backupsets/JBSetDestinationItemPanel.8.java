package com.ixdaria.cloudbacko.ui.backupsets;
import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.PathAccessInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.AppFlags;
import com.ixdaria.cloudbacko.DestinationLabels;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.CustomAccessInfo;
import com.ixdaria.cloudbacko.ui.DestinationEntry;
import com.ixdaria.cloudbacko.ui.DestinationHelper;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.OAuthAccessInfo;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiMessages;
import com.ixdaria.cloudbacko.uicomponent.JNetworkAddressPathItem;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.core.Messages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.cxp.cloud.OAuth2CloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.cxp.cloud.OpenStackDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettings;
import javax.swing.JPanel;

public class JBSetDestinationItemPanel extends JPanel implements HelpProvider, RestorePanel
{
	protected static final BackupDestinationSettings defaultDestinationSettings;

	static
	{
		defaultDestinationSettings = AppContext.getInstance().isOBC() ? PrivilegeChecker.getDefaultSettings(AppContext.getInstance()) : null;
	}

	protected BackupSetTypeOption[] bucketItems = null;
	protected BackupSetTypeOption[] azureRegions = null;
	protected BackupSetTypeOption[] endpointTypes = null;
	protected BackupSetTypeOption[] bucketItems2 = null;
	protected BackupSetTypeOption[] folderItems = null;

	protected MainController mainController;
	protected BackupSetWrapper destinationListener;
	protected BackupSet backupSet = null;
	protected AbstractDestination destination = null;
	protected IAccessInfo accessInfo = null;
	protected JBSetDestinationItemPopupPanel popupPanel = null;
	private JBSetDestinationGroupPanel groupPanel = null;

	protected boolean bucketReady = false;

	private JPanel jEffectiveStorageClassPanel;
	private JIxdariaComboBox storageClassComboBox;
	private JIxdariaTextLabel storageClassLabel;
	protected JIxdariaTextLabel appPasswordLabel;
	private JIxdariaComboBox bucketComboBox;
	private JIxdariaTextLabel bucketLabel2;
	private JPanel jBucketPanel;
	protected JIxdariaButton addButton;
	protected JIxdariaTextLabel descLabel;
	private JNetworkAddressPathItem networkPathItem;
	protected JIxdariaTextLabel hostLabel;
	protected JIxdariaCheckBox immutableCheckBox;
	protected JIxdariaComboBox locationComboBox;
	protected JIxdariaTextLabel locationLabel;
	protected JIxdariaTextField nameField;
	private JPanel jOffsiteSettingPanel;
	protected JIxdariaPasswordField secretField;

	/**
	 * Builds the destination from the panel and hands it to the listener. Returns false when the
	 * user must still act (connection failed or cancelled, a bucket still to pick, Windows
	 * authentication refused). Throws when the input breaks a rule. Nothing reaches the listener
	 * unless every check passes.
	 */
	public boolean saveSettings() throws Exception
	{
		String type = getDestinationKey();
		boolean systemType = isSystemType(type);
		AbstractDestination destination = null;
		if (systemType)
		{
			if (this.destination == null)
			{
				if (DestinationLabels.OBS.equals(type))
				{
					boolean isImmutable = false;

					// Looks up the preempted immutable policy for OBS. If no such key exists, or
					// it is another type, a new OBS destination starts as not immutable.
					IKey key = PrivilegeChecker.findKey("com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettingsList", "", "", "", AbstractValueSettings.ValueType.PREEMPTED.getName(), IConstant$Cloud.OBS.name());
					if (key instanceof ImmutableSettings)
					{
						isImmutable = ((ImmutableSettings) key).isImmutable();
					}

					destination = new ObsDestination();
					destination.setName(nameField.getText3());
					destination.setAccessInfo(new ObsAccessInfo(null, -1, null, null, null, null, false, null, null, isImmutable));
				}
				else if ("System".equals(type))
				{
					AbstractDestination systemDest = getStorageDestination().getSystemDestination();
					if (systemDest != null)
					{
						// Works on a clone, so a save that fails later leaves the stored system
						// destination unchanged.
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
			// When the group panel is showing, saving goes to it and this method stops here. The
			// group panel is disabled only while it saves, and the finally block re-enables it
			// even if the save throws.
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
			if (accessInfo == null)
			{
				// Connects only once and keeps the result in the field, so later saves reuse it. A
				// null result means the connection did not finish, and the save returns false.
				accessInfo = connect();
				if (accessInfo == null)
				{
					return false;
				}
				this.accessInfo = accessInfo;
				// A bucket list that has just loaded for a new bucket or container destination
				// needs one more step. The first save only connects, and the user must pick a
				// bucket before saving again.
				if (this.bucketReady && this.destination == null &&
					(isBucketBased(type) || isContainerBased(type)))
				{
					// A bucket still has to be selected
					return false;
				}
			}

			if (!this.bucketReady)
			{
				// Creates a new destination
				destination = getDestination(accessInfo);
			}
			else
			{
				boolean bucketChanged = false;
				boolean skipProxyTest = false;
				if (this.jBucketPanel.isVisible())
				{
					Object item = this.bucketComboBox.getSelectedItem();
					if (!(item instanceof BackupSetTypeOption))
					{
						throw new RuntimeException("[JBSetDestinationItemPanel.saveSettings] Invalid \"" + this.bucketLabel2.getText() + "\". " + item);
					}
					// An empty top directory means no bucket was set before, so the proxy test is
					// skipped for this first selection.
					if ((accessInfo.getTopDir() == null || accessInfo.getTopDir().isEmpty()))
					{
						skipProxyTest = true;
					}
					// Picking a different bucket needs new access info for that bucket. Keeping
					// the same bucket lets the current cloud file destination be used as it is.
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
							// For item-region types the region comes from the selected option's
							// key. Other bucket types look the region up by bucket name.
							region = DestinationLabels.ITEM_REGION_TYPE.equals(type) ? ((BackupSetTypeOption) item).getKey() : getRegion(bucketName);
							if (DestinationLabels.BUCKET_ENDPOINT_TYPE.equals(type))
							{
								// For bucket-endpoint types the storage class slot carries the
								// bucket's endpoint. This replaces any value taken from the
								// storage class combo.
								storageClass = getEndpoint(bucketName);
							}
						}
						accessInfo = getAccessInfo(bucketName, region, storageClass, shouldUseProxy);
						this.accessInfo = accessInfo;
						bucketChanged = true;
					}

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
					if (accessInfo instanceof CustomAccessInfo)
					{
						((OpenStackDestination) destination).setTenantName(((CustomAccessInfo) accessInfo).getTenantName());
					}
				}

			}
			else if (destination instanceof LocalDestination)
			{
				String localPath = networkPathItem.getPath();
				// Stored credentials are updated only for a network path with the credential
				// option on. A clone of the settings is changed and then set back on the backup
				// set.
				if (networkPathItem.isUseCredential() && NetworkSourceSettings.isNetworkAddress(localPath))
				{
					NetworkSourceSettings networkSrcSettings = backupSet.getNetworkSourceSettings().clone();
					networkSrcSettings.updateNetUseCredential(null, localPath, networkPathItem.getUserName(), networkPathItem.getPassword());
					backupSet.setNetworkSourceSettings(networkSrcSettings);
				}
			}
			destination.setAccessInfo(accessInfo);
			// A hidden checkbox counts as not immutable here. The cloud check below may override
			// that for new setups.
			boolean localImmutable = this.immutableCheckBox.isVisible() && this.immutableCheckBox.isSelected();
			destination.setImmutable(localImmutable);

			// Only while connecting (bucketReady is false) is the local choice compared with the
			// cloud's real immutability. When the two agree, or the checkbox is hidden, the cloud
			// value is used. A disabled checkbox that disagrees is left as set. An enabled
			// checkbox that disagrees stops the save with a message.
			if (!this.bucketReady)
			{
				// Check against the immutability setting in the cloud
				IConstant$Cloud cloudType = IConstant$Cloud.parse(destination.getType());
				if (cloudType != null && cloudType.isImmutabilitySupported())
				{
					boolean cloudImmutable = destination.isCloudImmutable(backupSet.getProjectInfo());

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
									throw new RuntimeException("[JBSetDestinationItemPanel.saveSettings] " + Messages.bundle.getMessage("DESTINATION_IMMUTABLE_IN_CLOUD"));
								}
								else if (!cloudImmutable && this.immutableCheckBox.isSelected())
								{
									throw new RuntimeException("[JBSetDestinationItemPanel.saveSettings] " + Messages.bundle.getMessage("DESTINATION_NOT_IMMUTABLE_IN_CLOUD"));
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
				if (!BSetHandler.verifyWindowsUserAuthentication(mainController, backupSet))
				{
					return false;
				}
			}
		}

		// Proxy use comes from the path-style selection. For a pool it is copied to every member
		// so all members stay in step.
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

		// These checks run only when bucketReady is false, and can also run for system
		// destinations, where bucketReady is never set here.
		if (!bucketReady && destination != null)
		{
			if (destination instanceof PooledDestination)
			{
				// A pool cannot hold an immutable member. The first immutable member found stops
				// the save and is named in the message.
				for (AbstractDestination pooledDestination : ((PooledDestination) destination).getDestinationList())
				{
					if (pooledDestination.isImmutable())
					{
						throw new PoolConversionException(Messages.bundle.getMessage("UNABLE_TO_CONVERT_TO_POOLED", pooledDestination.getName()));
					}
				}
			}

			if (destination.isImmutable())
			{
				MobileAuthenticationSettings obj = AppContext.getInstance().getUserProfile().getMobileAuthenticationSettings();

				// An immutable destination needs mobile authentication switched on with at least
				// one device. The message points the user to where that is set.
				if (!obj.isEnable() || obj.getDeviceList().isEmpty())
				{
					throw new Exception(Messages.bundle.getMessage("MOBILE_AUTH_NOT_SETUP", UiMessages.bundle.getMessage("PROFILE") + " > " + UiMessages.bundle.getMessage("SETTINGS_TAB_AUTHENTICATION")));
				}
			}
		}

		// Check duplication
		if (isNewItemAllowed() && (!systemType || this.destination == null))
		{
			DestinationEntry duplicate = findDuplicate(destination);
			if (duplicate != null)
			{
				throw new Exception(DestinationHelper.describe(duplicate));
			}
		}

		// Notify to update
		if (this.destinationListener != null)
		{
			// An existing destination is updated in place by copying the saved values into it, so
			// the listener's reference stays the same. Only a new destination is passed to
			// onAdded.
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

	protected void copyFromExisting(AbstractDestination destination)
	{
		// Copies this panel's result into the destination the panel was opened with.
		destination.copy(this.destination);
	}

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
		this.popupPanel.open();
	}

	public void closePopup()
	{
		this.popupPanel.doEscape();
	}
}
