/*
 * Captures the vCenter message of the day as a hidden, childless config entry with no backing
 * managed entity. loadDetails scans the option manager's settings for the vpxd.motd key and keeps
 * its value as a string. writeTo writes that string after the base entry's own fields. create
 * checks its arguments before building the entry from inventory data, and equality rests on the
 * checksum alone.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.OptionValue;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.OptionManager;

import java.io.DataOutput;
import java.util.ArrayList;

/**
 * This class represents vCenter message of the day configuration.
 */
public class VCenterMotdConfig extends ConfigEntry {
    // value for category never changes
    private static final ConfigType category = ConfigType.VCenterMessageOfTheDay;

    /**
     * Null until loadDetails finds the option. It stays null when the option manager, its settings
     * or the key are missing, and writeTo writes it in either case.
     */
    private String motd = null;
    private String parentPath = null;

    /**
     * Constructor used to create new message of the day object.
     */
    private VCenterMotdConfig(VCenterContext context, ParallelLists inventoryData, String parentPath) {
        // Placeholder base values; parentPath is assigned before initialize so overrides reached
        // during initialization see it.
        super(context, (short)0, 0, 0, "<INIT>", EMPTY);

        this.parentPath = parentPath;
        initialize(inventoryData);
    }

    protected VCenterMotdConfig(VCenterContext context, short type, int checksum, int size, String name, byte[] data) { super(context, type, checksum, size, name, data); }

    /**
     * Returns null when context or inventory data is null; parentPath may be null.
     */
    public static VCenterMotdConfig create(VCenterContext context, ParallelLists inventoryData, String parentPath) {
        if (context == null || inventoryData == null) {
            return null;
        }

        return new VCenterMotdConfig(context, inventoryData, parentPath);
    }

    @Override
    protected String getTypeName() { return "VCenterMotdConfig"; }

    @Override
    public ConfigType getType2() { return category; }

    @Override
    public String getTitle() { return VmObjectType.VCenterMessageOfTheDay.toString(); }

    public ManagedEntity getKey3() {
        // no ManagedEntity exist for message of the day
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
            // Reset first, so a reload that no longer finds the key does not keep an earlier
            // message.
            motd = null;
            OptionManager manager = context.getServiceInstance().getOptionManager();
            if (manager != null) {
                OptionValue[] options = manager.getSetting();
                if (options != null) {
                    for (OptionValue value : options) {
                        // Only the first setting with exactly this key is used, and the loop stops
                        // there. Its value is turned into text with toString.
                        if (value.getKey().equals("vpxd.motd")) {
                            motd = value.getValue().toString();
                            break;
                        }
                    }
                }
            }
        }
        catch(Throwable throwable) {
            // Any failure, errors included, is wrapped in a VmException tagged with the type name.
            throw new VmException("[" + getTypeName() + ".loadDetails] Fail to get vCenter motd config", throwable);
        }
    }

    @Override
    public void writeTo(DataOutput output) {
        super.writeTo(output);

        writeString(output, motd);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof VCenterMotdConfig)) {
            return false;
        }

        VCenterMotdConfig object = (VCenterMotdConfig) obj;
        // Equality depends only on the checksum.
        return this.getChecksum() == object.getChecksum();
    }

    @Override
    protected String resolveEntityPath() {
        // Parent path a and name b give a/b; a null parent path leaves just the name.
        return parentPath != null ? parentPath + "/" + getName4() : getName4();
    }

    @Override
    public ExtensibleManagedObject getManagedObject() {
        return getKey3();
    }
}
