/*
 * Captures the vCenter roles and permissions as a hidden, childless config entry with no backing
 * managed entity. create checks its arguments and builds the entry from inventory data.
 * loadDetails builds a PermissionSpecConfig for the whole vCenter, and writeTo serializes it after
 * the base entry's own fields. Equality rests on the checksum, and the path joins the parent path
 * and the name.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;

import java.io.DataOutput;
import java.util.ArrayList;

/**
 * This class represents vCenter roles.
 */
public class VCenterRolesConfig extends ConfigEntry {
    // value for category never changes
    private static final ConfigType category = ConfigType.VCenterRoles;

    /**
     * Null until loadDetails succeeds, and writeTo calls serialize on it, so loadDetails must run
     * before writeTo.
     */
    private PermissionSpecConfig permissionConfig = null;
    private String parentPath = null;

    /**
     * Constructor used to create new roles object.
     */
    private VCenterRolesConfig(VCenterContext context, ParallelLists inventoryData, String parentPath) {
        // Placeholder base values; parentPath is set before initialize so overrides reached during
        // initialization see it.
        super(context, (short)0, 0, 0, "<INIT>", EMPTY);

        this.parentPath = parentPath;
        initialize(inventoryData);
    }

    protected VCenterRolesConfig(VCenterContext context, short type, int checksum, int size, String name, byte[] data) { super(context, type, checksum, size, name, data); }

    /**
     * Returns null when context or inventory data is null; a null parentPath is allowed.
     */
    public static VCenterRolesConfig create(VCenterContext context, ParallelLists inventoryData, String parentPath) {
        if (context == null || inventoryData == null) {
            return null;
        }

        return new VCenterRolesConfig(context, inventoryData, parentPath);
    }

    @Override
    protected String getTypeName() { return "VCenterRolesConfig"; }

    @Override
    public ConfigType getType2() { return category; }

    @Override
    public String getTitle() { return VmObjectType.VCenterRoles.toString(); }

    public ManagedEntity getKey3() { return null; }

    @Override
    public ManagedEntity getEntity() { return getKey3(); }

    @Override
    protected void listChildren(ArrayList list) {}

    @Override
    public boolean isVisible() { return false; }

    @Override
    protected void loadDetails() throws VmException {
        super.loadDetails();

        // The null second argument asks for the vCenter-wide permission config. Any failure,
        // errors included, is rethrown as a VmException.
        try {
            // obtain the permission/roles for vCenter
            permissionConfig = new PermissionSpecConfig(context, null);
        }
        catch(Throwable throwable) {
            throw new VmException("[" + getTypeName() + ".loadDetails] Fail to get vCenter permission config", throwable);
        }
    }

    @Override
    public void writeTo(DataOutput output) {
        super.writeTo(output);

        // This payload goes through serialize, where the custom attribute and license entries call
        // write.
        permissionConfig.serialize(output);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof VCenterRolesConfig)) {
            return false;
        }

        VCenterRolesConfig object = (VCenterRolesConfig) obj;
        // Only checksums are compared, so entries with equal checksums match regardless of name.
        return this.getChecksum() == object.getChecksum();
    }

    @Override
    protected String resolveEntityPath() {
        // Parent path a and name b give a/b; without a parent path the name alone is used.
        return parentPath != null ? parentPath + "/" + getName4() : getName4();
    }

    @Override
    public ExtensibleManagedObject getManagedObject() {
        return getKey3();
    }
}
