/*
 * Represents the vCenter custom attribute definitions as a hidden, childless config entry with no
 * backing managed entity. create checks its arguments and builds the entry from inventory data.
 * loadDetails then builds a CustomAttributeSpecConfig, which writeTo appends after the base
 * entry's own data. Equality rests on the checksum, and the entity path joins the parent path and
 * the name.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;

import java.io.DataOutput;
import java.util.ArrayList;

/**
 * This class represents vCenter custom attributes.
 */
public class VCenterCustomAttConfig extends ConfigEntry {
    // value for category never changes
    private static final ConfigType category = ConfigType.VCenterCustomAttributes;
    /**
     * Null until loadDetails runs; writeTo dereferences it, so loadDetails must have run before
     * any write.
     */
    private CustomAttributeSpecConfig customAttConfig = null;
    private String parentPath = null;

    /**
     * Constructor used to create new custom attributes object.
     */
    private VCenterCustomAttConfig(VCenterContext context, ParallelLists inventoryData, String parentPath) {
        // Passes placeholder type, checksum, size and name to the base. parentPath is assigned
        // before initialize, so overrides reached during initialization see the path instead of
        // null.
        super(context, (short)0, 0, 0, "<INIT>", EMPTY);

        this.parentPath = parentPath;
        initialize(inventoryData);
    }

    protected VCenterCustomAttConfig(VCenterContext context, short type, int checksum, int size, String name, byte[] data) { super(context, type, checksum, size, name, data); }

    /**
     * Returns null instead of an entry when context or inventory data is null; a null parentPath
     * is allowed.
     */
    public static VCenterCustomAttConfig create(VCenterContext context, ParallelLists inventoryData, String parentPath) {
        if (context == null || inventoryData == null) {
            return null;
        }

        return new VCenterCustomAttConfig(context, inventoryData, parentPath);
    }

    @Override
    protected String getTypeName() { return "VCenterCustomAttConfig"; }

    @Override
    public ConfigType getType2() { return category; }

    @Override
    public String getTitle() { return VmObjectType.VCenterCustomAttributes.toString(); }

    public ManagedEntity getKey3() {
        // no ManagedEntity exist for custom attributes
        return null;
    }

    @Override
    public ManagedEntity getEntity() { return getKey3(); }

    @Override
    protected void listChildren(ArrayList list) {}

    @Override
    public boolean isVisible() { return false; }

    @Override
    protected void loadDetails() throws VmException {
        super.loadDetails();

        try {
            customAttConfig = new CustomAttributeSpecConfig(context, null);
        }
        catch(Throwable throwable) {
            // Any failure, errors included, is rethrown as a VmException tagged with the type
            // name.
            throw new VmException("[" + getTypeName() + ".loadDetails] Fail to get vCenter custom attribute config", throwable);
        }
    }

    @Override
    public void writeTo(DataOutput output) {
        super.writeTo(output);

        customAttConfig.write(output);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof VCenterCustomAttConfig)) {
            return false;
        }

        VCenterCustomAttConfig object = (VCenterCustomAttConfig) obj;
        // Only checksums are compared, so two entries with equal checksums are equal whatever
        // their names or paths.
        return this.getChecksum() == object.getChecksum();
    }

    @Override
    protected String resolveEntityPath() {
        // For example, parent path a and name b give a/b; with no parent path the name alone is
        // used.
        return parentPath != null ? parentPath + "/" + getName4() : getName4();
    }

    @Override
    public ExtensibleManagedObject getManagedObject() {
        return getKey3();
    }
}
