/*
 * Defines the FTP destination page. Its template clears the name of each new key and turns SSL off
 * after every child change. The fields are host, port, username, password, directory and the proxy
 * toggle. The directory default is computed once, when the fields are added. The directory field
 * then stores "" whenever the entered path equals that default and shows the default whenever the
 * stored value is empty.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.FtpDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;

class FtpDestinationSettings extends CloudDestinationSettings {
    protected FtpDestinationSettings(IConstant$Cloud n) {
        super(n);
    }
    
    @Override
    protected KeyTemplate createGroup()
    {
        return new KeyTemplate("com.ixdaria.obx.cxp.cloud.FtpDestination", "FTP Destination Settings", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[] { "FTP destination for storing files" }, getPasteHint("FTP destinations"))
        {
            @Override
            protected void onKeyCreated(Key key3) {
                resetName((AbstractDestination) key3);
            }

            @Override
            protected void applyChildChanges(IKey key, IKey key1, boolean add)
                throws Exception
            {
                // SSL is set to false after every apply, whether add is true or false, so any SSL
                // flag on the destination is always overwritten.
                super.applyChildChanges(key, key1, add);
                FtpDestination cfd = (FtpDestination) key1;
                cfd.setUsingSSL(false);
            }
        };
    }

    @Override
    protected void addSpecificSettings(KeyTemplate g1) {
        g1.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("host-name", "Host", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[] { "Host", }, XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None));
        g1.addField(new IntegerField("port", "Port", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[] { "Port", }, null));
        // Outside default mode the username is partially masked and the password is fully masked;
        // in default mode neither is masked.
        g1.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("user-name", "Username", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[] { "Username", }, (defaultMode ? XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None : XMLConverter$DestinationAccessInfoStringValueConverter$Mask.Partial)));
        // Editability here is only !isReadOnly(), without the defaultMode term the other fields
        // use; CommonDestinationSettings also leaves password enabled for FTP.
        g1.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("password", "Password", defaultMode || isVisible(), !isReadOnly(), new String[] { "Password", }, (defaultMode ? XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None : XMLConverter$DestinationAccessInfoStringValueConverter$Mask.Full)));

        // The default is computed once with null location and user arguments and captured by the
        // converter below. So unlike addBucketName, it is the same for every FTP key on this page.
        final String topDir = BackupDestinationSettings.getTopDir(project.isOBC(), cloud, null, null, null, null, AppSettings.getInstance().isOBC() ? PrivilegeChecker.getBackupDestinationSettings(project) : null);
        // DIR
        g1.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("top-dir", "Directory", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[] { "FTP directory to store backup data", "Leave the field empty to store to ~/" + topDir }, true, XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None)
            {
            @Override
            protected void replaceValue(Key key, Value value, boolean add)
            {
                super.replaceValue(key, value, add);
                // dir takes the captured default before the local topDir on the next line hides it
                // by sharing its name.
                String dir = topDir;
                String topDir = ((StringValue)value).getString();
                if (topDir != null && topDir.equals(dir))
                {
                    key.updateValue(value.getName(), "");
                }
            }

            @Override
            protected String extractStringValue(IKey key2, Value value)
            {
                String dir = super.extractStringValue(key2, value);
                // An empty stored directory is shown as the captured default, matching the
                // comparison in replaceValue.
                if ("".equals(dir))
                    return topDir;
                else
                    return dir;
            }
        });
        
        addProxyOption(g1);
    }

}
