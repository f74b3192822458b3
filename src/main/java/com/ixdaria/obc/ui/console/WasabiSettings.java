/*
 * Console settings for a Wasabi destination: masked access and secret keys, a region option, a
 * bucket name that falls back to a computed default, and the proxy option. New keys get their name
 * reset on creation. validateValue checks a bucket name string against a pattern that allows no
 * dots.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backupsets.BackupSetsUi;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.WasabiDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;

class WasabiSettings extends CloudDestinationSettings
{
	protected WasabiSettings(IConstant$Cloud cloud)
	{
		super(cloud);
	}

	@Override
	protected KeyTemplate createGroup()
	{
		return new KeyTemplate("com.ixdaria.obx.cxp.cloud.WasabiDestination", "Wasabi Destination Settings", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "Wasabi destination for storing files" }, getPasteHint("Wasabi destinations"))
		{
			@Override
			protected void onKeyCreated(Key key)
			{
				resetName((AbstractDestination) key);
			}
		};
	}

	@Override
	protected void addSpecificSettings(KeyTemplate group)
	{
		// Outside default mode the access key is partly masked and the secret key fully masked;
		// default mode shows both unmasked.
		group.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("access-key", "Access Key", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "Access key" }, defaultMode ? XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None : XMLConverter$DestinationAccessInfoStringValueConverter$Mask.Partial));

		group.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("secret-key", "Secret Key", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "Secret Key" }, defaultMode ? XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None : XMLConverter$DestinationAccessInfoStringValueConverter$Mask.Full));
		
		// The region list is passed with "location" as its key and is added only when it is
		// non-null.
		OptionItem[] wasabiRegion = BackupSetsUi.getLocationItems();
		if (wasabiRegion != null) addOption(group, "Region", "Region", wasabiRegion, "location");
		
		group.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("top-dir", "Bucket Name", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "Bucket to store backup data", "Leave the field empty to use default" }, true, XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None)
		{
			@Override
			protected String extractStringValue(IKey key, Value value)
			{
				String result = super.extractStringValue(key, value);
				// An empty bucket name is replaced by a default top directory computed from the
				// cloud, the destination's location and the parsed user ID. The result therefore
				// depends on the location already held by the key.
				if ("".equals(result))
				{
					WasabiDestination destination = (WasabiDestination) key;
					result = BackupDestinationSettings.getTopDir(project.isOBC(), 
						cloud, 
						destination.getLocation(),
						BackupDestinationSettings.parseUserID(project.getUserProfile().getID()), 
						null, 
						null, AppSettings.getInstance().isOBC() ? PrivilegeChecker.getBackupDestinationSettings(project) : null);
				}
				return result;
			}
		});

		addProxyOption(group);
	}

	@Override
	protected void validateValue(Value value) throws Exception
	{
		String bucketName = ((StringValue) value).getString();
		// An empty name passes. Otherwise the name must be 3 to 63 lowercase letters, digits or
		// hyphens, starting and ending with a letter or digit, so "backup-01" passes and
		// "my.bucket" fails on the dot.
		if (!"".equals(bucketName) && !bucketName.matches("[a-z\\d][a-z\\d-]{1,61}?[a-z\\d]"))
		{
			throw new Exception(Messages.messageBundle.getMessage("ALIYUN_BUCKET_NAME_FORMAT_ERROR_MSG"));
		}
	}
}
