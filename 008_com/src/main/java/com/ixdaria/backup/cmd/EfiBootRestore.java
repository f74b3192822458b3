/*
 * Rebuilds a disk's EFI boot entries with efibootmgr from captured command output. The constructor
 * turns the first output into entries to delete, and the remaining outputs into entries to
 * recreate, deduplicated by partition, label and loader, while keeping the first BootCurrent line
 * found. addSteps emits optional delete steps and then optional create steps, moving the entry
 * that matches BootCurrent to the end. The last step added is made mandatory.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.BareMetalTask;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.CommandStep;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.Logger;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.OutputCommand;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.StatusText;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.TaskStep;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EfiBootRestore extends BareMetalTask {
    private DiskDevice disk;
    private List<BootEntry> bootEntries = new LinkedList<BootEntry>();
    private Map<String, BootEntry> bootEntryMap = new LinkedHashMap<String, BootEntry>();
    private BootCurrentEntry currentBoot = null;

    public EfiBootRestore(Logger logger, DiskDevice disk, OutputCommand currentBoot, List<OutputCommand> bootEntryDataList) {
        super(logger);
        this.disk = disk;
        for (String line : currentBoot.getOutput()) {
            BootEntry entry = BootEntry.parse(line);
            if (entry != null) {
                this.bootEntries.add(entry);
            }
        }
        for (OutputCommand bootEntryData : bootEntryDataList) {
            for (String line : bootEntryData.getOutput()) {
                BootEntry entry = BootEntry.parse(line);
                if (entry != null) {
                    // The key joins partition, label and loader path, and putIfAbsent keeps the
                    // first occurrence, so the same loader listed again under another boot number
                    // is dropped.
                    this.bootEntryMap.putIfAbsent(entry.partitionNumber + "_" + entry.label + "_" + entry.loaderPath, entry);
                    continue;
                }
                // Lines that are not boot entries are tried as BootCurrent only until one matches,
                // and the first match wins.
                if (this.currentBoot != null) continue;
                this.currentBoot = BootCurrentEntry.parseBootCurrent(line);
            }
        }
    }

    @Override
    public String getName() {
        return "efibootmgrRestore_" + this.disk.getName();
    }

    @Override
    public void addSteps(List<TaskStep> steps) {
        StatusText progress = new StatusText(ObcRes.DEFAULT.getMessage("BS_NIX_BARE_METAL_UPDATE_BOOT_ENTRY"));
        CommandStep current = null;
        for (BootEntry entry : this.bootEntries) {
            // One efibootmgr -B delete is added for each boot number in the current listing, and
            // each is marked optional.
            current = new CommandStep(this, new String[]{"efibootmgr", "-d", this.disk.getPath(), "-B", "-b", entry.bootId}, progress.getText());
            current.setOptional(true);
            steps.add(current);
        }
        CommandStep currentBootStep = null;
        for (BootEntry entry : this.bootEntryMap.values()) {
            current = new CommandStep(this, new String[]{"efibootmgr", "-d", this.disk.getPath(), "-c", "-p", entry.partitionNumber, "-L", entry.label, "-l", entry.loaderPath}, progress.getText());
            current.setOptional(true);
            // The entry whose boot id equals BootCurrent is held back so it is appended last.
            if (this.currentBoot != null && this.currentBoot.bootNumber.equals(entry.bootId)) {
                currentBootStep = current;
                continue;
            }
            steps.add(current);
        }
        if (currentBootStep != null) {
            current = currentBootStep;
            steps.add(current);
        }
        // Only the final step added becomes non-optional, so with no create entries the last
        // delete step is the mandatory one; with no entries at all nothing is added.
        if (current != null) {
            current.setOptional(false);
        }
    }
}
