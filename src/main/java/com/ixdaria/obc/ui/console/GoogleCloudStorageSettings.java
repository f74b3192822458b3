/*
 * Defines the Google Cloud Storage destination page. Its template clears the name of each new key.
 * The fields are access key and secret, optional storage-class and location lists, bucket name and
 * the proxy toggle. The storage-class and location lists are added only when their option sources
 * return a non-null array. validateValue, which the bucket-name field calls, rejects non-empty
 * names that do not fit the pattern.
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

class GoogleCloudStorageSettings extends CloudDestinationSettings {

    protected GoogleCloudStorageSettings(IConstant$Cloud n) {
        super(n);
    }

    @Override
    protected KeyTemplate createGroup()
    {
        return new KeyTemplate("com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination", "GoogleCloudStorage Destination Settings", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[] { "GoogleCloudStorage destination for storing files" }, getPasteHint("GoogleCloudStorage destinations"))
        {
            @Override
            protected void onKeyCreated(Key key1) {
                resetName((AbstractDestination) key1);
            }

            @Override
            protected void applyChildChanges(IKey key, IKey key2, boolean add)
                throws Exception
            {
                super.applyChildChanges(key, key2, add);
                if (!add)
                {
                    return;
                }
            }
        };
    }

    @Override
    protected void addSpecificSettings(KeyTemplate g1) {
        // Outside default mode the access key is partially masked and the secret is fully masked.
        g1.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("access-key", "Access Key", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[] { "Access key" }, (defaultMode ? XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None : XMLConverter$DestinationAccessInfoStringValueConverter$Mask.Partial)));
        g1.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("secret", "Secret", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[] { "Secret" }, (defaultMode ? XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None : XMLConverter$DestinationAccessInfoStringValueConverter$Mask.Full)));

        // A null result from getFolderItems leaves the page without a storage-class field.
        OptionItem[] reg = BackupSetsUi.getFolderItems(!defaultMode);
        if (reg != null)
        {
            addStorageClass(g1, "Storage Class", "Storage Class", reg);
        }
        
        OptionItem[] location = BackupSetsUi.getLocationOptions(null);
        if (location != null)
        {
            // The final "location" argument ends up as the converter's key name, because of how
            // addOption passes its parameters.
            addOption(g1, "Location", "Location", location, "location");
        }
        
        addBucketName(g1);
        addProxyOption(g1);
    }

    @Override
    protected void validateValue(Value value) throws Exception {
        String bucketName = ((StringValue) value).getString();
        // A non-empty name must start and end with a lowercase letter or digit, with 1 to 61
        // lowercase letters, digits or hyphens between them, so 3 to 63 characters in all. For
        // example, "my-bucket" passes, "My-Bucket" fails on the capitals and "a-" is too short. An
        // empty string skips the check because it means the default directory.
        if (!"".equals(bucketName) && !bucketName.matches("[a-z\\d][a-z\\d-]{1,61}?[a-z\\d]")) {
            throw new Exception(Messages.bundle.getMessage("ALIYUN_BUCKET_NAME_FORMAT_ERROR_MSG"));
        }
    }
}
