/*
 * Builds the shared field types that cloud destination templates use: option lists, storage class,
 * bucket name and a proxy toggle. Each builder adds to the KeyTemplate that a subclass passes in
 * from addSpecificSettings. All of them show the field when defaultMode or isVisible() holds, and
 * allow edits only when not in defaultMode and not read-only. The bucket-name field converts in
 * both directions between a stored empty string and the computed default top directory. It sends
 * validation to validateValue, which subclasses may override.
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
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.CloudStorageDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;

abstract class CloudDestinationSettings extends CommonDestinationSettings {
    protected CloudDestinationSettings(IConstant$Cloud n) {
        super(n);
    }

    /**
     * The last parameter becomes the converter's first constructor argument, the slot that holds
     * the key name ("storage-class", "top-dir") in the other converters here. The help text comes
     * from checkBlankFields, so it is null unless the option list contains a blank choice.
     */
    protected void addOption(final KeyTemplate j, String str3, String str1, OptionItem[] options, String defaultValue) {
        final String[] helpString = checkBlankFields(options);
        j.addField(new XMLConverter$DestinationAccessInfoStringValueConverter(defaultValue, str3, defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[] {str1}, options, helpString, true, XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None) {
            @Override
            protected String extractStringValue(IKey key, Value v) {
                String s = super.extractStringValue(key, v);
                // An empty stored string is reported as null, so a blank choice reads as unset
                // rather than as the empty option value.
                if ("".equals(s)) {
                    return null;
                } else {
                    return s;
                }
            }
    
            @Override
            protected void replaceValue(Key key, Value value, boolean add) {
                super.replaceValue(key, value, add);
                if (value instanceof StringValue) {
                    StringValue sv = (StringValue) value;
                    // This reverses extractStringValue: a null string is written back as "", so
                    // the key stores an empty string instead of null.
                    if (sv.getString() == null) {
                        key.updateValue(value.getName(), "");
                    }
                }
            }
    
            // Always returning true means an unchanged or blank value still counts as effective
            // when the change is applied.
            @Override
            protected boolean effectiveValue(boolean add) {
                // Any value is accepted for this option
                return true;
            }
            
        });
    }
    
    protected void addStorageClass(final KeyTemplate j, String str3, String str1, OptionItem[] options) {
        final String[] helpString = checkBlankFields(options);
        // The key name is fixed and nothing is overridden, so an empty value is kept and shown as
        // it is.
        j.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("storage-class", str3, defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[] {str1}, options, helpString, true, XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None));
    }

    protected void addBucketName(final KeyTemplate j) {
        j.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("top-dir", "Bucket Name", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[] {"Bucket to store backup data", "Leave the field empty to use default"}, true, XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None) {
            @Override
            protected void replaceValue(Key key, Value value, boolean add) {
                super.replaceValue(key, value, add);
                // This recomputes the default top directory for this cloud, the key's location and
                // the parsed user ID. The key is cast to CloudStorageDestination, so it must be
                // one. If the entered value equals that default, "" is stored instead. For
                // example, if the default resolves to D and the user types D, the key keeps "" and
                // follows the default rather than a fixed copy.
                String dir = BackupDestinationSettings.getTopDir(project.isOBC(), cloud, ((CloudStorageDestination) key).getLocation(), BackupDestinationSettings.parseUserID(project.getUserProfile().getID()), null, null, AppSettings.getInstance().isOBC() ? PrivilegeChecker.getBackupDestinationSettings(project) : null);
                String topDir = ((StringValue) value).getString();
                if (topDir != null && topDir.equals(dir)) {
                    key.updateValue(value.getName(), "");
                }
            }
    
            @Override
            protected void validate(Value value) throws Exception {
                super.validate(value);
                // Base validation runs first, then the outer instance's hook, so a subclass can
                // add a bucket-name format check without replacing this converter.
                CloudDestinationSettings.this.validateValue(value);
            }
    
            @Override
            protected String extractStringValue(IKey key, Value value) {
                String topDir = super.extractStringValue(key, value);
                if ("".equals(topDir)) {
                    // An empty stored value is displayed as the same computed default that
                    // replaceValue compares against, so both directions agree.
                    return BackupDestinationSettings.getTopDir(project.isOBC(), cloud, ((CloudStorageDestination) key).getLocation(), BackupDestinationSettings.parseUserID(project.getUserProfile().getID()), null, null, AppSettings.getInstance().isOBC() ? PrivilegeChecker.getBackupDestinationSettings(project) : null);
                } else {
                    return topDir;
                }
            }
        });
    }
    
    protected void addProxyOption(KeyTemplate g1)
    {
        g1.addField(new BooleanSettingItem("is-using-proxy", "Enable proxy during backup",
                                           defaultMode ||  isVisible(), !defaultMode && !isReadOnly(),
                                           new String[] { "Select whether to use proxy" }));
    }
    
    /**
     * Returns null when items is null or when every item has a non-empty value. Otherwise it
     * returns one help line naming the label of the first item whose value is null or "". For
     * example, the items ("std","Standard"), ("","Default") give {"Leave the field blank for
     * \"Default\""}; any later blank items are ignored.
     */
    protected String[] checkBlankFields(OptionItem[] items) {
        String[] helpString = null;
        if (items == null) {
            return helpString;
        }
        
        for (OptionItem item : items) {
            String key = item.getValue();
            if (key == null || "".equals(key)) {
                helpString = new String[] {"Leave the field blank for \"" + item.getLabel() + "\""};
                break;
            }
        }
        
        return helpString;
    }
    
    /**
     * No-op hook, called from the bucket-name field's validate after base validation.
     */
    protected void validateValue(Value value) throws Exception {
        // Do nothing
    }
}
