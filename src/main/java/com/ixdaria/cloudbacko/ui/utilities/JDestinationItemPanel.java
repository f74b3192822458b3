/*
 * Turns the backup-set destination item panel into a form that collects only a key and secret for
 * an already configured destination. It reports to its base class that there is no destination and
 * that the destination is new, and it replaces the section title. It locks every other control
 * through updateControlStates. That method runs again after refreshStatus and setEnabled, so the
 * base class's state changes cannot unlock those fields. copyFromExisting copies the existing
 * destination's ordinary credentials into the delete-enabled credential slots of this panel's
 * destination.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.backupsets.BackupSetProvider;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetDestinationItemPanel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AmazonS3Destination;
import com.ixdaria.obx.cxp.cloud.BackblazeDestination;
import com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.WasabiDestination;
import com.ixdaria.obx.cxp.cloud.WindowsAzureDestination;

import java.awt.Color;

public class JDestinationItemPanel extends JBSetDestinationItemPanel
{

	public JDestinationItemPanel(MainController mainController, Color sectionColor, BackupSetWrapper bsw, BackupSet backupSet, BackupSetProvider provider, String destinationID)
	{
		super(mainController, sectionColor, bsw, backupSet, provider, destinationID);
	}

	@Override
	protected boolean hasDestination()
	{
		// The base panel treats the entry as having no saved destination, even though a
		// destination ID is passed in.
		return false;
	}

	@Override
	protected boolean isNewDestination()
	{
		return true;
	}

	@Override
	public void updateTexts()
	{
		// The title comes from the IMMUTABLE_FULL_PERMISSION_CREDENTIALS message instead of the
		// base title.
		storageDestinationTitleLabel.setText(CoreMessages.messages.getMessage("IMMUTABLE_FULL_PERMISSION_CREDENTIALS"));
	}

	@Override
	protected void applyPrivileges(BackupSet backupSet, AbstractDestination privilegeDestination)
	{
		super.applyPrivileges(backupSet, privilegeDestination);
		
		// For Azure, the access key keeps whatever value the base method set, and
		// updateControlStates disables that field. For other types, both fields are cleared.
		if (!(this.destination instanceof WindowsAzureDestination))
			this.accessKeyField.setValue("");
		this.secretField.setValue("");
		// Control states are applied before the immutable box is deselected. The box ends up
		// unselected and hidden.
		updateControlStates();
		this.immutableCheckBox.setSelected(false);
	}
	
	private void updateControlStates()
	{
		// Azure has only a secret to enter, which matches copyFromExisting copying just the Azure
		// secret.
		this.accessKeyField.setEnabled(!(this.destination instanceof WindowsAzureDestination));
		this.secretField.setEnabled(true);
		
		this.nameField.setEnabled(false);
		this.localRadio.setEnabled(false);
		this.signatureV4Radio.setEnabled(false);
		this.signatureRegionField.setEnabled(false);
		this.directoryField.setEnabled(false);
		this.sslCheckBox.setEnabled(false);
		this.proxyCheckBox.setEnabled(false);
		// The immutable box and browse button are hidden, not just disabled, so the user cannot
		// see them.
		this.immutableCheckBox.setVisible(false);

		this.browseButton.setVisible(false);
	}

	@Override
	protected void refreshStatus(boolean onInit)
	{
		super.refreshStatus(onInit);
		// This runs after the base refresh, so the locked states here override whatever that
		// refresh set.
		updateControlStates();
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		// This reapplies the locks after the base setEnabled. The popup's setEnabled(true) in its
		// finally block therefore cannot re-enable the name, directory or proxy controls.
		updateControlStates();
	}

	@Override
	protected void copyFromExisting(AbstractDestination existing)
	{
		// Credentials are copied only when both destinations have the same concrete type. For
		// example, an S3 existing destination and a Backblaze target match no branch, and nothing
		// is copied. For Azure, the existing secret is stored through setDeleteEnabledAccessKey.
		if (existing instanceof AmazonS3Destination && this.destination instanceof AmazonS3Destination)
		{
			((AmazonS3Destination) this.destination).setDeleteEnabledAccessKey(((AmazonS3Destination) existing).getAccessKey());
			((AmazonS3Destination) this.destination).setDeleteEnabledSecretKey(((AmazonS3Destination) existing).getSecret());
		}
		else if (existing instanceof BackblazeDestination && this.destination instanceof BackblazeDestination)
		{
			((BackblazeDestination) this.destination).setDeleteEnabledKeyId(((BackblazeDestination) existing).getKeyId());
			((BackblazeDestination) this.destination).setDeleteEnabledApplicationKey(((BackblazeDestination) existing).getApplicationKey());
		}
		else if (existing instanceof GoogleCloudStorageDestination && this.destination instanceof GoogleCloudStorageDestination)
		{
			((GoogleCloudStorageDestination) this.destination).setDeleteEnabledAccessKey(((GoogleCloudStorageDestination) existing).getAccessKey());
			((GoogleCloudStorageDestination) this.destination).setDeleteEnabledSecret(((GoogleCloudStorageDestination) existing).getSecret());
		}
		else if (existing instanceof WasabiDestination && this.destination instanceof WasabiDestination)
		{
			((WasabiDestination) this.destination).setDeleteEnabledAccessKey(((WasabiDestination) existing).getAccessKey());
			((WasabiDestination) this.destination).setDeleteEnabledSecret(((WasabiDestination) existing).getSecret());
		}
		else if (existing instanceof WindowsAzureDestination && this.destination instanceof WindowsAzureDestination)
		{
			((WindowsAzureDestination) this.destination).setDeleteEnabledAccessKey(((WindowsAzureDestination) existing).getSecret());
		}
	}


}
