/*
 * Builds the console settings group for deduplication, with an enable switch and a scope field.
 * The scope field converts between two forms: the console shows the letters "F" and "B", while the
 * settings key holds integer FileScope codes. replaceValue turns a stored integer into a letter
 * for display, and applyValue turns an entered letter back into an integer code. Visibility
 * depends on offline mode and on privilege checks, and the page adds no extra fields.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cxp.IntegerValue;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.cloudbacko.ui.backupsets.DeduplicationScopeOptions;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.FileScope;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

class DeduplicationSettingsPage extends SettingsPageBase
{
    @Override
    protected KeyTemplate createGroup()
    {
        return new KeyTemplate("com.ixdaria.obx.cxp.cloud.DeduplicationSettings", "Deduplication Setting", isVisible(), !isReadOnly(), new String[]{"This shows the deduplication setting"}, getPasteHint("deduplication settings"));
    }

    @Override
    protected boolean isVisible()
    {
        // Outside offline mode the page is always visible; in offline mode both the deduplication
        // tab and the deduplication settings privileges are required.
        return !project.isOfflineMode() || (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.DeduplicationTab.getID()) && PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.DeduplicationSettings.getID()));
    }

    @Override
    protected boolean isReadOnly()
    {
        return !project.isOfflineMode()|| PrivilegeChecker.canEdit(PrivilegeConstant$Privilege.DeduplicationSettings.getID());
    }

    @Override
    protected void addFields(KeyTemplate template)
    {
        template.addField(new BooleanSettingItem("enable", "Enable", isVisible(), !isReadOnly(), new String[]{"Enable deduplication"}));
        template.addField(new StringField("scope", "Deduplication level", isVisible(), !isReadOnly(),
                                          new String[]{"Deduplication scope"}, DeduplicationScopeOptions.getOptions())
        {
            @Override
            protected void replaceValue(Key key, Value keyValue, boolean checkInMode)
            {
                if (keyValue instanceof IntegerValue)
                {
                    // Need to replace integer value first then get the newly created string value as usual
                    String name = keyValue.getName();
                    // The stored integer is turned into a letter before display: the SAME_FILE
                    // code becomes "F" and any other integer becomes "B", including the -1
                    // default.
                    key.updateValue(name, ((IntegerValue)keyValue).getInteger() == FileScope.SAME_FILE.value ? "F" : "B");
                    // The value is read back from the key so that the base replacement works on
                    // the new string value, not on the stale IntegerValue passed in.
                    keyValue = key.getValue(name);
                }

                super.replaceValue(key, keyValue, checkInMode);
            }

            @Override
            protected Value createDefaultValue()
            {
                // The default is -1 under this field's name; applyValue adds it to the target only
                // when the target has no value, and then overwrites it with a real code.
                return new IntegerValue(name, -1);
            }

            protected int scopeToCode(IKey scopeKey, Value value)
            {
                // Only the two letters are accepted: "F" gives the SAME_FILE code, "B" gives the
                // ALL_FILES code, and any other text, including a null extract, throws with that
                // text in the message.
                if (!(value instanceof StringValue))
                {
                    throw new IllegalArgumentException("It is not a string");
                }

                String scopeValue = super.extractStringValue(scopeKey, value);
                if ("F".equals(scopeValue))
                {
                    return FileScope.SAME_FILE.value;
                }
                else if ("B".equals(scopeValue))
                {
                    return FileScope.ALL_FILES.value;
                }
                else
                {
                    throw new IllegalArgumentException("Invalid value '" + scopeValue + "'.");
                }
            }

            @Override
            protected void applyValue(IKey source, IKey target)
            {
                Value sourceValue = getSourceValue(source);

                // When the source has no scope value, the target is left unchanged.
                if (sourceValue == null)
                {
                    return;
                }

                Value targetValue = getTargetValue(target);
                if (targetValue == null)
                {
                    targetValue = createDefaultValue();
                    target.addValue(targetValue);
                }

                // The target must hold an integer and the source must hold a string, because the
                // conversion below goes from letter to code.
                if (!(targetValue instanceof IntegerValue))
                {
                    throw new IllegalArgumentException("It is not an integer value");
                }

                if (!(sourceValue instanceof StringValue))
                {
                    throw new IllegalArgumentException("It is not an string");
                }

                // Example: an entered "F" is converted to FileScope.SAME_FILE.value, and that
                // integer replaces whatever code the target held.
                int scopeValue = scopeToCode(target, sourceValue);
                setIntegerValue(target, (IntegerValue)targetValue, scopeValue);
            }
        }
        );
    }

    @Override
    protected void addExtraFields(KeyTemplate template)
    {
        // No extra fields
    }
}
