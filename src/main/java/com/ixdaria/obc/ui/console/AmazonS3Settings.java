/*
 * Builds the console settings template for an AmazonS3 destination on top of
 * CloudDestinationSettings. createGroup makes the key group, and each key it creates gets its name
 * reset. addSpecificSettings fills the group with masked credential fields, optional location and
 * storage class choices, the bucket name and the proxy option. validateValue checks a bucket name
 * string against the naming pattern.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backupsets.BackupSetsUi;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

class AmazonS3Settings extends CloudDestinationSettings
{
	protected AmazonS3Settings(IConstant$Cloud cloud)
	{
		super(cloud);
	}

	@Override
	protected KeyTemplate createGroup()
	{
		// Fields show in default mode or when visible, and can be edited only outside default mode
		// and when not read-only; every field below uses the same pair of flags.
		return new KeyTemplate("com.ixdaria.obx.cxp.cloud.AmazonS3Destination", "AmazonS3 Destination Settings", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "AmazonS3 destination for storing files" }, getPasteHint("AmazonS3 destinations"))
		{
			@Override
			protected void onKeyCreated(Key key)
			{
				resetName((AbstractDestination) key);
			}

			@Override
			public void applyChanges(IKey sourcekey, IKey actualkey, boolean validation) throws Exception
			{
				super.applyChanges(sourcekey, actualkey, validation);

				if (!validation)
					return;
			}
		};
	}

	@Override
	protected void addSpecificSettings(KeyTemplate group)
	{
		// Outside default mode the access key ID is partly masked and the secret key fully masked;
		// default mode shows both unmasked.
		group.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("access-key-id", "Access Key ID", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "Access key ID" }, defaultMode ? XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None : XMLConverter$DestinationAccessInfoStringValueConverter$Mask.Partial));
		
		group.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("secret-access-key", "Secret Access Key", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "Secret access key" }, defaultMode ? XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None : XMLConverter$DestinationAccessInfoStringValueConverter$Mask.Full));
		
		// Location and storage class are offered only when their option lists are available; a
		// null list leaves that field out.
		OptionItem[] location = BackupSetsUi.getBucketItems();
		if (location != null) addOption(group, "Location", "Location", location, "location");
		
		OptionItem[] sc = BackupSetsUi.getBucketItems2();
		if (sc != null) addStorageClass(group, "Storage Class", "Storage Class", sc);
		
		addBucketName(group);
		addProxyOption(group);
	}
	
	@Override
	protected void validateValue(Value value) throws Exception
	{
		String bucketName = ((StringValue) value).getString();
		// An empty name passes. Otherwise the whole string must be 3 to 63 lowercase letters,
		// digits, dots or hyphens, starting and ending with a letter or digit, so "my.bucket-1"
		// passes while "ab" (too short) and "My-bucket" (uppercase) fail.
		if (!"".equals(bucketName) && !bucketName.matches("[a-z\\d][a-z\\d.-]{1,61}?[a-z\\d]"))
		{
			throw new Exception(Messages.messageBundle.getMessage("AMAZON_S3_BUCKET_NAME_FORMAT_ERROR_MSG"));
		}
	}
}
