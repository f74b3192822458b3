/*
 * Holds server-wide vCenter settings as a hidden config entry with no children. create builds it,
 * loadDetails fills two arrays from the service instance's option and performance managers, and
 * writeTo appends them after the base entry data. Both arrays are reset to null at the start of
 * loadDetails, and a null array is written as count 0. Equality depends on the checksum alone.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.OptionDef;
import com.vmware.vim25.OptionValue;
import com.vmware.vim25.PerfInterval;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.OptionManager;
import com.vmware.vim25.mo.PerformanceManager;

import java.io.DataOutput;
import java.util.ArrayList;

/**
 * Serializes the writable option settings and historical performance intervals of a vCenter server.
 */
public class VCenterServerConfig extends ConfigEntry {

    private static final ConfigType settingType = ConfigType.VCenterServerSettings;

    /**
     * Stays null until loadDetails runs, and also when every setting is read-only or none exist.
     */
    private OptionValue[] optionValues = null;
    private PerfInterval[] historicalIntervals = null;
    private String parentPath;

    private VCenterServerConfig(VCenterContext context, ParallelLists children, String parentPath) {
        // Placeholder header values are passed first; parentPath is assigned before initialize
        // runs, so it is already set if that call resolves the entity path.
        this(context, (short) 0, 0, 0, "<INIT>", EMPTY);
        this.parentPath = parentPath;
        initialize(children);
    }

    protected VCenterServerConfig(VCenterContext context, short flags, int checksum, int dataLength,
        String name, byte[] data) {
        super(context, flags, checksum, dataLength, name, data);
    }

    public static VCenterServerConfig create(VCenterContext context, ParallelLists children,
        String parentPath) {
        // Returns null rather than throwing when context or children is missing; a null parentPath
        // is allowed and makes resolveEntityPath return the bare entity name.
        if (context == null || children == null) {
            return null;
        }
        VCenterServerConfig newInstance = new VCenterServerConfig(context, children, parentPath);
        return newInstance;
    }

    @Override
    protected String getTypeName() {
        return "VCenterServerConfig";
    }

    @Override
    public ConfigType getConfigType() {
        return settingType;
    }

    @Override
    public String getTitle() {
        return VmObjectType.VCenterServerSettings.toString();
    }

    public ManagedEntity getServerEntity() {
        return null;
    }

    @Override
    public ManagedEntity getEntity() {
        return getServerEntity();
    }

    @Override
    protected void listChildren(ArrayList children) {
        // No children.
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    protected void loadDetails() throws VmException {
        super.loadDetails();

        try { // Get vCenter supported options
            // Resetting first keeps data from an earlier load out of this result when the manager
            // or its settings are now absent.
            optionValues = null; // reset

            OptionManager optMgr = context.getServiceInstance().getOptionManager();
            if (optMgr != null) {
                OptionValue[] opts = optMgr.getSetting();
                if (opts != null) {
                    // Keys whose supported definition is marked read-only are collected, then
                    // every current setting with one of those keys is skipped; with settings A, B,
                    // C and B read-only, optionValues becomes [A, C].
                    ArrayList<String> readOnlyNames = new ArrayList<>();
                    for (OptionDef def : optMgr.getSupportedOption()) {
                        if (def.getOptionType().getValueIsReadonly()) {
                            readOnlyNames.add(def.getKey());
                        }
                    }

                    ArrayList<OptionValue> settings = new ArrayList<>();
                    for (OptionValue opt : opts) {
                        if (!readOnlyNames.contains(opt.getKey())) {
                            settings.add(opt);
                        }
                    }

                    // An empty filtered list leaves optionValues null rather than a zero-length
                    // array.
                    if (settings.size() > 0) {
                        optionValues = settings.toArray(new OptionValue[settings.size()]);
                    }
                }
            }
        } catch (Throwable e) {
            // If this block throws, the interval block below never runs, so historicalIntervals
            // keeps whatever value it held before.
            throw new VmException("[" + getTypeName() + ".loadDetails] Fail to get vCenter server"
                + " supported options", e);
        }

        try { // Get vCenter historical intervals
            historicalIntervals = null; // reset

            PerformanceManager perfMgr = context.getServiceInstance().getPerformanceManager();
            if (perfMgr != null) {
                historicalIntervals = perfMgr.getHistoricalInterval();
            }
        } catch (Throwable e) {
            throw new VmException("[" + getTypeName() + ".loadDetails] Fail to get vCenter"
                + " historical intervals", e);
        }
    }

    @Override
    public void writeTo(DataOutput out) {
        // The base entry's data comes first, then option count and options, then interval count
        // and intervals.
        super.writeTo(out);

        // optionValues data
        if (optionValues == null) {
            writeCount(out, 0);
        } else {
            writeCount(out, optionValues.length);
            for (OptionValue opt : optionValues) {
                serializeOption(out, opt);
            }
        }

        // historicalIntervals data
        if (historicalIntervals == null) {
            writeCount(out, 0);
        } else {
            writeCount(out, historicalIntervals.length);
            for (PerfInterval intv : historicalIntervals) {
                serializeInterval(out, intv);
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        else if (!(obj instanceof VCenterServerConfig)) return false;

        VCenterServerConfig other = (VCenterServerConfig) obj;
        // Two instances are equal when their checksums match, regardless of the option or interval
        // data they hold.
        return getChecksum() == other.getChecksum();
    }

    @Override
    protected String resolveEntityPath() {
        if (this.parentPath != null) {
            // With parentPath "dc" and entity name "settings", the path is "dc/settings".
            return this.parentPath + "/" + getEntityName();
        } else {
            return getEntityName();
        }
    }

    private void serializeOption(DataOutput out, OptionValue option) {
        if (!writeIfPresent(out, option)) return;

        // The option value goes through the generic object writer before its key string.
        writeObject(out, option.getValue());
        writeString(out, option.getKey());
    }

    private void serializeInterval(DataOutput out, PerfInterval interval) {
        if (!writeIfPresent(out, interval)) return;

        // Layout is sampling period, length, name, key, enabled flag, then the level through the
        // boxed-integer writer.
        writeInt(out, interval.getSamplingPeriod());
        writeInt(out, interval.getLength());
        writeString(out, interval.getName());
        writeInt(out, interval.getKey());
        writeBoolean(out, interval.isEnabled());
        writeIntegerObject(out, interval.getLevel());
    }

    @Override
    public ExtensibleManagedObject getManagedObject() {
        return getServerEntity();
    }
}
