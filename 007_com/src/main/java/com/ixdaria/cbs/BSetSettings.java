/*
 * Declares a config section with one key-list field for the encryption key. The field has separate
 * tags for the whole list and for adding and removing entries, and the base class matches, loads,
 * compares and prints it through the fields array.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.bset.pve.config.Tag;
import com.ixdaria.obx.core.bset.pve.config.field.FieldFlags;
import com.ixdaria.obx.core.bset.pve.config.field.KeyListField;
import com.ixdaria.obx.core.bset.pve.config.field.PveConfigField;

public class BSetSettings extends ConfigSection {
    public final KeyListField encryptionKeyField =
        new KeyListField(
            Tag.BSET_ENC_KEY.name(),
            Tag.BSET_ENC_KEY_ADD.name(),
            Tag.BSET_ENC_KEY_REMOVE.name(),
            new FieldFlags(4));

    public BSetSettings() {
        this(true);
    }

    public BSetSettings(boolean enabled) {
        super(enabled);
        // The base constructor leaves the array null, and a null array makes matching and loading
        // do nothing, so it has to be filled here.
        fields =
            new PveConfigField[] {
                encryptionKeyField
            };
    }

    @Override
    protected String getSettingsName() {
        return "BSetSettings";
    }

    @Override
    public boolean equals(Object o) {
        // Requires the same subclass first, because the base comparison alone would accept any
        // section whose fields print the same.
        if (!(o instanceof BSetSettings))
            return false;

        return super.equals(o);
    }
}
