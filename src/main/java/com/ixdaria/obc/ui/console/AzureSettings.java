package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backupsets.BackupSetsUi;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

/**
 * Console settings page for Azure destinations: keys, region, bucket name and proxy (the fields
 * WindowsAzureDestination keeps).
 */
class AzureSettings extends CloudDestinationSettings
{
	protected AzureSettings(IConstant$Cloud cloud)
	{
		super(cloud);
	}

	@Override
	protected KeyTemplate createGroup()
	{
		return new KeyTemplate("com.ixdaria.obx.cxp.cloud.WindowsAzureDestination", "Azure Destination Settings", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "Azure destination for storing files" }, getPasteHint("Azure destinations"))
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
		group.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("storage-account-name", "Storage Account Name", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "Storage Account Name" }, defaultMode ? XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None : XMLConverter$DestinationAccessInfoStringValueConverter$Mask.Partial));

		group.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("access-key", "Access Key", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "Access Key" }, defaultMode ? XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None : XMLConverter$DestinationAccessInfoStringValueConverter$Mask.Full));

		OptionItem[] region = BackupSetsUi.getAzureRegions();
		if (region != null) addOption(group, "Region", "Region", region, "region");

		addBucketName(group);
		addProxyOption(group);
	}

	/**
	 * An empty bucket name is accepted so the default applies; any other must be 3 to 63 lower-case
	 * letters, digits and hyphens, starting and ending with a letter or digit.
	 */
	@Override
	protected void validateValue(Value value) throws Exception
	{
		String bucketName = ((StringValue) value).getString();
		if (!"".equals(bucketName) && !bucketName.matches("[a-z\\d][a-z\\d-]{1,61}?[a-z\\d]"))
		{
			throw new Exception(Messages.messageBundle.getMessage("ALIYUN_BUCKET_NAME_FORMAT_ERROR_MSG"));
		}
	}
}
