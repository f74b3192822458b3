/*
 * Describes the lvs listing (columns vg_name, lv_all and seg_all) and uses its output to name
 * logical volumes that a DiskLayoutManager already holds. apply casts the manager and walks each
 * entry of the name list. For each entry it parses an LvmVolumeId and finds the device either by
 * device-mapper path or by a "<VG>-<LV>" device name, then stamps the logical volume's name and
 * attributes onto it. Entries with no device instead set the matching volume group's path.
 * findLogicalVolume is a separate case-insensitive lookup over the same list.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Collection;

import lombok.SneakyThrows;

public class LvsCommand extends ColumnListCommand {

    /**
     * Optional tag added to the command name; null leaves the plain name.
     */
    private String suffix;

    public LvsCommand(LvmLogger lvmLogger, File workingDir) {
        this(lvmLogger, workingDir, null);
    }

    public LvsCommand(LvmLogger lvmLogger, File workingDir, String suffix) {
        super(lvmLogger, workingDir);
        this.suffix = suffix;
    }

    @Override
    public String getCommandName() {
        // Example: suffix "x" gives "lvs_x"; null gives "lvs".
        return "lvs" + ((suffix != null) ? ("_" + suffix) : "");
    }

    @Override
    protected String getCommandName2() {
        return "lvs";
    }

    @Override
    protected String getColumns() {
        return "vg_name,lv_all,seg_all";
    }

    @SneakyThrows
    public void processLogicalVolumes(DiskLayoutManager diskLayoutManager, LvmNameList lvmNameList) {
        LvmEntity entity;
        VolumeGroup2 volumeGroup;
        // Items are cast to String, so the list must hold only strings.
        for (String logicalVolumePath : (Collection<String>)lvmNameList.getItems()) {
            LvmVolumeId logicalVolumeId = new LvmVolumeId(logicalVolumePath);
            String lvPath = logicalVolumeId.getLvDmPath();
            // Reset for each entry so that a match from the previous entry never carries over.
            entity = null;
            if(lvPath == null) {
                // no device mapper path: look the device up by its "<VG>-<LV>" name
                String lvName = logicalVolumeId.getVgName() + "-" + logicalVolumeId.getLvName();
                for(Object deviceObj : diskLayoutManager.getDevices()) {
                    LvmEntity device = (LvmEntity)deviceObj;
                    if(lvName.equals(device.getName())) {
                        entity = device;
                        // The first device with exactly that name wins.
                        break;
                    }
                }
            } else {
                entity = diskLayoutManager.getDevice(lvPath);
            }
            if (entity == null) {
                // if LV not found then find volume group
                volumeGroup = diskLayoutManager.getVolumeGroup(logicalVolumeId.getVgName(), logicalVolumeId.getLvName());
                if (volumeGroup != null) {
                    // The volume group gets the VG name as its path; the entry is then skipped.
                    volumeGroup.setPath(logicalVolumeId.getVgName());
                }
                continue;
            }
            if (entity instanceof LogicalVolume) {
                LogicalVolume logicalVolume = (LogicalVolume)entity;
                logicalVolume.setIdentity(logicalVolumeId.getLvName(), logicalVolumeId.getLvAttr());
            } else {
                // A matched device that is not a LogicalVolume ends the whole pass; SneakyThrows
                // lets this checked Exception escape.
                throw new Exception("Invalid logical partition'" + lvPath + "'");
            }
        }
    }

    public static LvmVolumeId findLogicalVolume(LvmNameList lvmNameList, String vgName, String lvName) {
        for (String logicalVolumePath : (Collection<String>)lvmNameList.getItems()) {
            LvmVolumeId logicalVolumeId = new LvmVolumeId(logicalVolumePath);
            String testVgName = logicalVolumeId.getVgName();
            // Both names are compared ignoring case, and null parts never match; the first
            // matching entry is returned, or null if there is none.
            if (testVgName != null && testVgName.equalsIgnoreCase(vgName)) {
                String testLvName = logicalVolumeId.getLvName();
                if (testLvName != null && testLvName.equalsIgnoreCase(lvName)) {
                    return logicalVolumeId;
                }
            }
        }
        return null;
    }

    @Override
    public void apply(NixBareMetalManager nixBareMetalManager, LvmNameList lvmNameList) {
        // Throws ClassCastException if the manager is not a DiskLayoutManager.
        processLogicalVolumes((DiskLayoutManager)nixBareMetalManager, lvmNameList);
    }
}
