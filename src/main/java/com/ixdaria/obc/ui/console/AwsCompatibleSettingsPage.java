/*
 * Builds the console settings group for an AWS-compatible storage destination. createGroup returns
 * a KeyTemplate bound to the AWSCompatibleDestination class, and addSpecificSettings fills it with
 * host, port, access key ID, secret access key and bucket fields, then the proxy option. The group
 * and every field use the same two flags: in default mode each item is shown but not editable, and
 * otherwise it follows isVisible and isReadOnly. A newly created key has its name reset, and after
 * child values are applied the target destination always has SSL switched off.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

class AwsCompatibleSettingsPage extends CloudDestinationSettings
{
    protected AwsCompatibleSettingsPage(IConstant$Cloud cloudType)
    {
        super(cloudType);
    }

    @Override
    protected KeyTemplate createGroup()
    {
        return new KeyTemplate("com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination",
                               "AWSCompatible Destination Settings",
                               defaultMode || isVisible(),
                               !defaultMode && !isReadOnly(),
                               new String[]{"AWSCompatible destination for storing files"},
                               getPasteHint("AWSCompatible destinations")) {
            @Override
            protected void onKeyCreated(Key key) {
                // The created key is cast to AbstractDestination, so this hook assumes the
                // template only ever creates destination keys.
                AwsCompatibleSettingsPage.this.resetName((AbstractDestination)key);
            }

            @Override
            protected void applyChildChanges(IKey source, IKey target, boolean readLock) throws Exception {
                // Child values are copied first and SSL is forced off afterwards, so an SSL
                // setting carried in pasted XML is overridden; the cast assumes the target is an
                // AWSCompatibleDestination.
                super.applyChildChanges(source, target, readLock);
                ((AWSCompatibleDestination)target).setUsingSSL(false);
            }
        };
    }

    @Override
    protected void addSpecificSettings(KeyTemplate template)
    {
        // Host
        XMLConverter$DestinationAccessInfoStringValueConverter edgeId = new XMLConverter$DestinationAccessInfoStringValueConverter(
                "host-name",
                "Host",
                defaultMode || isVisible(),
                !defaultMode && !isReadOnly(),
                new String[]{"Host"},
                XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None);

        // The host value is stored under the key "host-name" and is never masked, in default mode
        // or otherwise.
        template.addField(edgeId);

        // Port
        IntegerField portItem = new IntegerField("port", "Port", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]{"Port"}, null);
        // The port uses an IntegerField with no option list, so only the integer type is enforced
        // here.
        template.addField(portItem);

        // Access Key ID
        XMLConverter$DestinationAccessInfoStringValueConverter accessKeyId = new XMLConverter$DestinationAccessInfoStringValueConverter(
                "access-key-id",
                "Access Key ID",
                defaultMode || isVisible(),
                !defaultMode && !isReadOnly(), new String[]{"Access key ID"},
                defaultMode ? XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None : XMLConverter$DestinationAccessInfoStringValueConverter$Mask.Partial);
        // Outside default mode the access key ID is shown partially masked; in default mode it is
        // shown in full.
        template.addField(accessKeyId);

        // Secret Access Key
        XMLConverter$DestinationAccessInfoStringValueConverter secretAccessKey = new XMLConverter$DestinationAccessInfoStringValueConverter(
                "secret-access-key",
                "Secret Access Key",
                defaultMode || isVisible(),
                !defaultMode && !isReadOnly(),
                new String[]{"Secret access key"},
                defaultMode ? XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None : XMLConverter$DestinationAccessInfoStringValueConverter$Mask.Full);
        // Outside default mode the secret is masked completely rather than partially like the key
        // ID.
        template.addField(secretAccessKey);

        // Bucket Name
        XMLConverter$DestinationAccessInfoStringValueConverter bucketName = new XMLConverter$DestinationAccessInfoStringValueConverter(
                "top-dir",
                "Bucket Name",
                defaultMode || isVisible(),
                !defaultMode && !isReadOnly(),
                new String[]{"Bucket to store backup data (please create this bucket manually first)"},
                XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None);
        // The bucket is stored under "top-dir", and its help text states that the bucket must
        // already exist.
        template.addField(bucketName);

        // The proxy option is appended after the bucket, so it is the last field of this group.
        addProxyOption(template);
    }
}
