/*
 * Describes the pvs listing (columns vg_name, pv_all and pvseg_all) and copies each listed
 * physical volume's size text onto the matching device of a DiskLayoutManager.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Collection;

public class PvsCommand extends ColumnListCommand {

    public PvsCommand(LvmLogger lvmLogger, File workingDir) {
        super(lvmLogger, workingDir);
    }

    @Override
    public String getCommandName() {
        return "pvs";
    }

    @Override
    protected String getCommandName2() {
        return "pvs";
    }

    @Override
    protected String getColumns() {
        return "vg_name,pv_all,pvseg_all";
    }

    public void processPhysicalVolumes(DiskLayoutManager diskLayoutManager, LvmNameList lvmNameList) {
        LvmEntity entity;
        for(String volumeSizeId : (Collection<String>)lvmNameList.getItems()) {
            // Each entry is parsed by OracleNamedItem, which supplies the device path and the size
            // text.
            OracleNamedItem volumeId = new OracleNamedItem(volumeSizeId);
            entity = null;
            String path = volumeId.getDevicePath();
            if(path != null) {
                entity = diskLayoutManager.getDevice(path);
            }
            // Entries with no path, or whose device is not known to the manager, are skipped
            // without error.
            if(entity == null) {
                continue;
            }
            entity.setSizeText(volumeId.getSizeText());
        }
    }

    @Override
    public void apply(NixBareMetalManager nixBareMetalManager, LvmNameList lvmNameList) {
        processPhysicalVolumes((DiskLayoutManager)nixBareMetalManager, lvmNameList);
    }
}
