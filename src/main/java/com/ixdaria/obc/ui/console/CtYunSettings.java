package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

/**
 * Console settings page for CTYun destinations: keys, bucket name and proxy (the fields
 * CTYunDestination keeps).
 */
class CtYunSettings extends CloudDestinationSettings
{
	protected CtYunSettings(IConstant$Cloud cloud)
	{
		super(cloud);
	}

	@Override
	protected KeyTemplate createGroup()
	{
		return new KeyTemplate("com.ixdaria.obx.cxp.cloud.CTYunDestination", "CTYun Destination Settings", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "CTYun destination for storing files" }, getPasteHint("CTYun destinations"))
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
		group.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("access-key-id", "Access Key ID", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "Access Key ID" }, defaultMode ? XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None : XMLConverter$DestinationAccessInfoStringValueConverter$Mask.Partial));

		group.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("access-secret-key", "Secret Access Key", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "Secret Access Key" }, defaultMode ? XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None : XMLConverter$DestinationAccessInfoStringValueConverter$Mask.Full));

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
