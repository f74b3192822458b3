/*
 * Represents the vCenter license state as a hidden, childless config entry with no backing managed
 * entity. create checks its arguments and builds the entry from inventory data. loadDetails builds
 * a LicenseConfigData from the service instance's license manager and the instance UUID in its
 * about info. writeTo appends that data after the base entry's own fields. Equality rests on the
 * checksum, and the entity path joins the parent path and the name.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;

import java.io.DataOutput;
import java.util.ArrayList;

/**
 * This class represents vCenter License.
 */
public class VCenterLicenseConfig extends ConfigEntry {
    // value for category never changes
    private static final ConfigType category = ConfigType.VCenterLicensing;

    /**
     * Null until loadDetails succeeds; writeTo calls write on it, so loadDetails must come first.
     */
    private LicenseConfigData licenseConfig = null;
    private String parentPath = null;

    /**
     * Constructor used to create new license object.
     */
    private VCenterLicenseConfig(VCenterContext context, ParallelLists inventoryData, String parentPath) {
        // Placeholder base values; parentPath is set before initialize so overrides reached during
        // initialization see it.
        super(context, (short)0, 0, 0, "<INIT>", EMPTY);

        this.parentPath = parentPath;
        initialize(inventoryData);
    }

    protected VCenterLicenseConfig(VCenterContext context, short type, int checksum, int size, String name, byte[] data) { super(context, type, checksum, size, name, data); }

    /**
     * Returns null when context or inventory data is null; a null parentPath only shortens the
     * resolved path.
     */
    public static VCenterLicenseConfig create(VCenterContext context, ParallelLists inventoryData, String parentPath) {
        if (context == null || inventoryData == null) {
            return null;
        }

        return new VCenterLicenseConfig(context, inventoryData, parentPath);
    }

    @Override
    protected String getTypeName() { return "VCenterLicenseConfig"; }

    @Override
    public ConfigType getType2() { return category; }

    @Override
    public String getTitle() { return VmObjectType.VCenterLicensing.toString(); }

    public ManagedEntity getKey3() {
        // no ManagedEntity exist for license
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

        // Both the license manager and the about info come from the same service instance. Any
        // failure, errors included, becomes a VmException tagged with the type name.
        try {
            // obtain the license for vCenter
            licenseConfig = new LicenseConfigData(context, context.getServiceInstance().getLicenseManager(), context.getServiceInstance().getAboutInfo().getInstanceUuid());
        }
        catch(Throwable throwable) {
            throw new VmException("[" + getTypeName() + ".loadDetails] Fail to get vCenter license config", throwable);
        }
    }

    @Override
    public void writeTo(DataOutput output) {
        super.writeTo(output);

        licenseConfig.write(output);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof VCenterLicenseConfig)) {
            return false;
        }

        VCenterLicenseConfig object = (VCenterLicenseConfig) obj;
        // Only checksums are compared; name and path play no part.
        return this.getChecksum() == object.getChecksum();
    }

    @Override
    protected String resolveEntityPath() {
        // Parent path a and name b give a/b; without a parent path the name alone is returned.
        return parentPath != null ? parentPath + "/" + getName4() : getName4();
    }

    @Override
    public ExtensibleManagedObject getManagedObject() {
        return getKey3();
    }
}
