/*
 * Holds runtime status as a config section: a temp directory path and the file-system types of the
 * temp and root directories, all built with flag value 1. The base class matches, loads, compares
 * and prints these fields through the fields array.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.bset.pve.config.Tag;
import com.ixdaria.obx.core.bset.pve.config.field.EnumField;
import com.ixdaria.obx.core.bset.pve.config.field.FieldFlags;
import com.ixdaria.obx.core.bset.pve.config.field.PveConfigField;
import com.ixdaria.obx.core.bset.pve.config.field.StringField;

public class RuntimeStatus extends ConfigSection {
    public final StringField rtTempDir =
        new StringField(
            Tag.RT_TEMP_DIR.name(),
            new FieldFlags(1));

    public final EnumField rtTempDirFs =
        new EnumField(
            Tag.RT_TEMP_DIR_FS.name(),
            new FieldFlags(1));

    public final EnumField rtRootDirFs =
        new EnumField(
            Tag.RT_ROOT_DIR_FS.name(),
            new FieldFlags(1));

    public RuntimeStatus() {
        this(true);
    }

    public RuntimeStatus(boolean enabled) {
        super(enabled);
        // This order is the order used when two sections are compared field by field.
        fields =
            new PveConfigField[] {
                rtTempDir,
                rtTempDirFs,
                rtRootDirFs
            };
    }

    @Override
    protected String getSettingsName() {
        return "RuntimeStatus";
    }

    @Override
    public boolean equals(Object o) {
        // Same-class check before the base field comparison.
        if (!(o instanceof RuntimeStatus))
            return false;

        return super.equals(o);
    }
}
