/*
 * Builds the console settings group for the collection of backup destinations. It holds a
 * concurrency-level field and one nested group per destination type; each nested group is built
 * through buildFromPage, so it shares this page's project, default mode and update target. After
 * child changes are applied, destination names must be unique within the target. For concurrency,
 * the console value -1 (all destinations at once) is stored as Integer.MAX_VALUE and turned back
 * into -1 for display. Which destination types are offered depends on the
 * BackupDestinationSettings returned by PrivilegeChecker: when it is null every type is offered,
 * except OBS, which also needs offline mode.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.IntOption;
import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.IntegerValue;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetDestinationPanel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;

import java.util.ArrayList;

class DestinationSettingsPage extends SettingsPageBase
{
    @Override
    protected KeyTemplate createGroup()
    {
        return new KeyTemplate("com.ixdaria.obx.cxp.cloud.DestinationSettings",
                               "Destination Settings",
                               defaultMode || isVisible(),
                               !defaultMode && !isReadOnly(),
                               new String[]{"This is the collection of destinations"},
                               getPasteHint("destinations")) {
            @Override
            protected void applyChildChanges(IKey source, IKey target, boolean readLock) throws Exception {
                super.applyChildChanges(source, target, readLock);
                // The check runs after the base class has applied the children, scanning the
                // resulting destination list once; for names A, B, A it throws on the third entry,
                // and two null names also count as duplicates because ArrayList.contains matches
                // null.
                if (target instanceof DestinationSettings) {
                    ArrayList<String> names = new ArrayList<String>();
                    for(AbstractDestination destination: ((DestinationSettings)target).getDestinationList()) {
                        String name = destination.getName();
                        if (names.contains(name)) {
                            throw new Exception("Duplicated Destination \"" + name +"\" is found, cannot create new destination.");
                        } else {
                            names.add(name);
                        }
                    }
                } else {
                    // A target that is not a DestinationSettings is rejected only after the base
                    // child changes have already run on it.
                    throw new IllegalArgumentException("It is not a destination setting");
                }
            }
        };
    }

    @Override
    protected boolean isVisible()
    {
        // Visibility follows the same rule as the other settings pages: always visible when not
        // offline, and in offline mode both the tab and the settings privileges are needed.
        return !project.isOfflineMode() || (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.DestinationTab.getID()) && PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.DestinationSettings.getID()));
    }

    @Override
    protected boolean isReadOnly()
    {
        return !project.isOfflineMode() || PrivilegeChecker.canEdit(PrivilegeConstant$Privilege.DestinationSettings.getID());
    }

    @Override
    protected void addFields(KeyTemplate template)
    {
        template.addField(new IntegerField("concurrency-level",
                                           "Concurrency Level",
                                           defaultMode || isVisible(),
                                           !defaultMode && !isReadOnly(),
                                           new String[]{"Concurrency level is the number of destinations to run backup concurrently"},
                                           JBSetDestinationPanel.createBackupModeOptions()) {
            @Override
            protected void addOptions(ArrayList<String> options, IntOption[] groups) {
                // The option list starts with the free-form hint "2, 3, 4..." and then adds the
                // names of the two special values, 1 (sequential) and -1 (all concurrently).
                options.add("2, 3, 4...");
                ArrayList<OptionItem> items = new ArrayList<OptionItem>();
                items.add(new OptionItem("1", "Backup to destinations one by one sequentially"));
                items.add(new OptionItem("-1", "Backup to all destinations concurrently"));
                options.addAll(toOptionNames(items));
            }

            @Override
            protected void validate(Value value) throws Exception {
                if (!(value instanceof IntegerValue)) {
                    throw new IllegalArgumentException("Value not an integer");
                }

                // The value is checked against a lower bound of 1, and a failed check is rethrown
                // unless the value is exactly -1; so 0 and -2 are rejected and -1 is accepted.
                int iConcurrencyLevel = ((IntegerValue)value).getInteger();
                try {
                    checkRange(iConcurrencyLevel, 1, null);
                } catch (Exception e) {
                    if (iConcurrencyLevel != -1) {
                        // -1 (all destinations concurrently) is accepted although below the minimum
                        throw e;
                    }
                }
            }

            @Override
            protected void replaceValue(Key key, Value keyValue, boolean checkInMode)
            {
                if (! (keyValue instanceof IntegerValue)) {
                    throw new RuntimeException("Value not instanceof Integer value!");
                }

                // Only the stored Integer.MAX_VALUE is rewritten to -1 before the base replacement
                // runs, so the console shows "all destinations" as -1.
                if (((IntegerValue)keyValue).getInteger() == Integer.MAX_VALUE) {
                    key.updateValue(keyValue.getName(), -1);
                    super.replaceValue(key, keyValue, checkInMode);
                }
            }

            @Override
            protected void applyValue(IKey source, IKey target)
            {
                super.applyValue(source, target);
                Value value = getTargetValue(target);
                // This is the reverse of replaceValue: after the base apply, an entered -1 is
                // stored as Integer.MAX_VALUE; for example, -1 is saved as 2147483647 and shown as
                // -1 again.
                if (((IntegerValue)value).getInteger() == -1)
                {
                    setIntegerValue(target, (IntegerValue)value, Integer.MAX_VALUE);
                }
            }
        }
        );
    }

    @Override
    protected void addExtraFields(KeyTemplate template)
    {
        // The policy may be null, and every check below treats null as "all destination types
        // enabled".
        BackupDestinationSettings destinationSettings = PrivilegeChecker.getBackupDestinationSettings(project);

        // OBS has an extra condition: it is offered only in offline mode, even when the policy
        // enables it.
        if (project.isOfflineMode() && (destinationSettings == null || destinationSettings.isCustomDestEnabled(IConstant$Cloud.OBS)))
        {
            template.addField(buildFromPage(new ObsSettings(IConstant$Cloud.OBS)));
        }

        // Each remaining block adds one destination type when the policy is null or enables that
        // cloud type, and the order of these blocks is the order of the nested groups in the
        // template.
        if (destinationSettings == null || destinationSettings.isCustomDestEnabled(IConstant$Cloud.Local))
        {
            template.addField(buildFromPage(new LocalDestinationSettings(IConstant$Cloud.Local)));
        }

        if (destinationSettings == null || destinationSettings.isCustomDestEnabled(IConstant$Cloud.Aliyun))
        {
            template.addField(buildFromPage(new AliyunSettings(IConstant$Cloud.Aliyun)));
        }

        if (destinationSettings == null || destinationSettings.isCustomDestEnabled(IConstant$Cloud.CTYun))
        {
            template.addField(buildFromPage(new CtYunSettings(IConstant$Cloud.CTYun)));
        }

        if (destinationSettings == null || destinationSettings.isCustomDestEnabled(IConstant$Cloud.Backblaze))
        {
            template.addField(buildFromPage(new BackblazeSettings(IConstant$Cloud.Backblaze)));
        }

        if (destinationSettings == null || destinationSettings.isCustomDestEnabled(IConstant$Cloud.Wasabi))
        {
            template.addField(buildFromPage(new WasabiSettings(IConstant$Cloud.Wasabi)));
        }

        if (destinationSettings == null || destinationSettings.isCustomDestEnabled(IConstant$Cloud.S3))
        {
            template.addField(buildFromPage(new AmazonS3Settings(IConstant$Cloud.S3)));
        }

        if (destinationSettings == null || destinationSettings.isCustomDestEnabled(IConstant$Cloud.AWSCompatible))
        {
            // The AWS-compatible group comes from AwsCompatibleSettingsPage, which also forces SSL
            // off when values are applied.
            template.addField(buildFromPage(new AwsCompatibleSettingsPage(IConstant$Cloud.AWSCompatible)));
        }

        if (destinationSettings == null || destinationSettings.isCustomDestEnabled(IConstant$Cloud.GCS))
        {
            template.addField(buildFromPage(new GoogleCloudStorageSettings(IConstant$Cloud.GCS)));
        }

        if (destinationSettings == null || destinationSettings.isCustomDestEnabled(IConstant$Cloud.Azure))
        {
            template.addField(buildFromPage(new AzureSettings(IConstant$Cloud.Azure)));
        }

        if (destinationSettings == null || destinationSettings.isCustomDestEnabled(IConstant$Cloud.Rackspace))
        {
            template.addField(buildFromPage(new RackspaceSettings(IConstant$Cloud.Rackspace)));
        }

        if (destinationSettings == null || destinationSettings.isCustomDestEnabled(IConstant$Cloud.OpenStack))
        {
            template.addField(buildFromPage(new OpenStackDestinationSettings(IConstant$Cloud.OpenStack)));
        }

        if (destinationSettings == null || destinationSettings.isCustomDestEnabled(IConstant$Cloud.FTP))
        {
            template.addField(buildFromPage(new FtpDestinationSettings(IConstant$Cloud.FTP)));
        }
    }

    /**
     * A static helper, so destination pages can build the name field with visibility and
     * editability flags chosen by the caller.
     */
    protected static ConsoleField createNameField(boolean isVisible, boolean canEdit)
    {
        return new StringField("name", "Name", isVisible, canEdit, new String[]{"Name of your destination"});
    }
}
