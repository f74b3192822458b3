/*
 * Builds the source-to-target disk assignments for a bare-metal restore and, when confirm and
 * select dialogs are supplied, lets the user review and change them. The constructor sorts source
 * and recovery devices largest first. It then either sends every source to one target or matches
 * each source to its own target through matchDevices, retrying without the size preference if the
 * first pass fails. orderMappings then puts the bootable source first, and the result is kept in
 * one insertion-ordered map that getMappings exposes. The dialog loop repeats until the user
 * confirms, each time offering only devices large enough for each source.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.SizeFormatter;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BareMetalRestorePlan {
    /**
     * Keyed by RestoreSource id. Insertion order is the order shown to the user and returned by
     * getMappings, which is why orderMappings rebuilds the map rather than sorting in place.
     */
    private Map<String, RestoreMapping> mappings = new LinkedHashMap<>();

    /**
     * Throws when there is no recovery device, when automatic matching finds no fit for a source,
     * or when a dialog returns no usable selection. doMerge sends every source to a single target.
     */
    protected BareMetalRestorePlan(Map<String, DiskDevice> available, List<DiskDevice> recoveryDevices, boolean doMerge, RestoreOptions options) throws BareMetalRestoreException {
        if (recoveryDevices == null || recoveryDevices.size() == 0)
            throw new BareMetalRestoreException("No valid device for restore");
        List<DiskDevice> sources = new LinkedList<DiskDevice>(available.values());
        List<DiskDevice> targets = new LinkedList<DiskDevice>(recoveryDevices);
        // Larger devices first, then by name
        Comparator<DiskDevice> devCmp = new Comparator<DiskDevice>() {
            public int compareDevices(DiskDevice d1, DiskDevice d2) {
                // Passing d2 before d1 reverses Long.compare to give descending size, so a
                // 500-unit device sorts ahead of a 250-unit one, and equal sizes fall back to name
                // order.
                int ret = Long.compare(d2.getSize(), d1.getSize());
                if (ret == 0)
                    ret = StringUtil.compareTo(d1.getName(), d2.getName());
                return ret;
            }
            @Override
            public int compare(DiskDevice o1, DiskDevice o2) {
                return compareDevices(o1, o2);
            }
        };
        Collections.sort(sources, devCmp);
        Collections.sort(targets, devCmp);
        List<RestoreSource>sourceCandidates = new LinkedList<RestoreSource>();
        for (DiskDevice device: sources) {
            // Every candidate shares the same deviceInfo from options, or null when no options are
            // given.
            sourceCandidates.add(new RestoreSource(device, options != null ? options.deviceInfo : null));
        }
        if (doMerge) {
            for (RestoreSource source: sourceCandidates) {
                // Sorting puts the largest recovery device at index 0, with ties broken by name,
                // so merging always picks it. The list is non-empty because of the check at the
                // top.
                DiskDevice target = targets.get(0);
                RestoreMapping mapping = new RestoreMapping(source, target);
                mappings.put(mapping.source.id(), mapping);
            }
        } else {
            // A size-based pass is tried first; if it throws for any reason, matching is redone
            // without the size preference. matchDevices clears mappings before throwing its
            // no-match error, so the second pass starts from an empty map.
            try {
                matchDevices(sourceCandidates, targets, true);
            } catch (Throwable t) {
                matchDevices(sourceCandidates, targets, false);
            }
        }
        // Runs before the dialogs so the list the user sees starts with the bootable source;
        // reassignments below change only targets, so this order holds through the loop.
        orderMappings();
        // Without both dialogs the automatic plan is final.
        if (options == null || options.confirmDialog == null || options.selectDialog == null)
            return;
        // Each pass shows the numbered plan, such as ' 1. sda > sdb'; accepting ends the loop, and
        // any other answer reassigns targets and shows the plan again.
        while (true) {
            String mapList = ObcRes.MESSAGES.getMessage("BS_NIX_BARE_METAL_RESTORE_DEVICES_BY");
            int idx = 1;
            for (Mapping mapping: mappings.values()) {
                mapList += "\n "+String.valueOf(idx++)+ ". "+ mapping.getSourceName() + " > " + mapping.getTargetName();
            }
            // The array is sized by the Count constant so each button title sits at its enum
            // ordinal; only the yes and no titles are filled.
            String[] buttonTitles = new String[AdvancedConfirmController.Customize.Count.ordinal()];
            buttonTitles[AdvancedConfirmController.Customize.BTN_YES_TTILE.ordinal()] = ObcRes.MESSAGES.getMessage("B_OK");
            buttonTitles[AdvancedConfirmController.Customize.BTN_NO_TTILE.ordinal()] = ObxResources.MESSAGES.getMessage("UPDATE");
            options.confirmDialog.show(AdvancedConfirmController.Mode.DEFAULT.getMask(), 3, buttonTitles, mapList);
            AdvancedConfirmController.OPTION answer = options.confirmDialog.getOption();
            // Both YES and YES_TO_ALL accept the plan as shown.
            if (answer == AdvancedConfirmController.OPTION.YES || answer == AdvancedConfirmController.OPTION.YES_TO_ALL)
                break;
            // A size of -1 turns the size filter off, so every recovery device starts as a
            // candidate on each pass, whatever was chosen before.
            Map<String, DiskDevice> remainingTargets = filterBySize(recoveryDevices, -1);
            if (doMerge) {
                // The merge target must hold all sources together: with sources of 100 and 50
                // units, sSize is 150 and a 120-unit device is not offered.
                long sSize = 0;
                for (RestoreSource s: sourceCandidates) {
                    sSize += s.size;
                }
                Map<String, DiskDevice> candidates = filterBySize(remainingTargets.values(), sSize);
                DeviceSelector selector = new DeviceSelector();
                options.selectDialog.show(3,
                            ObcRes.MESSAGES.getMessage("BS_NIX_BARE_METAL_MERGE_DEVICES_TO"),
                            selector.buildOptions(null, candidates),
                            selector.defaultOption);
                OptionItem option = options.selectDialog.getSelection();
                // A null selection, or one that is not a single disk device, aborts the plan
                // rather than keeping the old target.
                if (option == null)
                    throw new BareMetalRestoreException("No valid device to merge");
                Device group = selector.getDevice(option);
                if (!(group instanceof DiskDevice))
                    throw new BareMetalRestoreException("No valid device to merge");

                remainingTargets.remove(group.getName());
                // Looks mappings up by device name; sources with no entry under that name are left
                // unchanged.
                for (DiskDevice s: sources) {
                    RestoreMapping mapping = mappings.get(s.getName());
                    if (mapping == null)
                        continue;
                    mapping.target = (DiskDevice) group;
                }
            } else {
                // Sources are visited largest first, and each chosen device is removed from
                // remainingTargets, so no two sources can be given the same device in one pass.
                for (RestoreSource s: sourceCandidates) {
                    RestoreMapping mapping = mappings.get(s.id());
                    if (mapping == null)
                        continue;
                    // Only devices at least as large as this source are offered. For example, a
                    // 200-unit source has nothing left once the only 250-unit device went to a
                    // larger source, and the plan fails.
                    Map<String, DiskDevice> candidates = filterBySize(remainingTargets.values(), s.size);
                    if (candidates == null || candidates.size() == 0)
                        throw new BareMetalRestoreException("No valid device to restore '"+ mapping.getSourceName() + "'");
                    DeviceSelector selector = new DeviceSelector();
                    options.selectDialog.show(3,
                                ObcRes.MESSAGES.getMessage("BS_NIX_BARE_METAL_RESTORE_DEVICE_TO", mapping.getSourceName()),
                                selector.buildOptions(mapping.getTargetDevice(), candidates),
                                selector.defaultOption);
                    OptionItem option = options.selectDialog.getSelection();
                    if (option == null)
                        throw new BareMetalRestoreException("No valid device to restore '"+ mapping.getSourceName() + "'");
                    Device group = selector.getDevice(option);
                    if (!(group instanceof DiskDevice))
                        throw new BareMetalRestoreException("No valid device to restore '"+ mapping.getSourceName() + "'");
                    mapping.target = (DiskDevice) group;
                    remainingTargets.remove(group.getName());
                }
            }
        }
    }

    /**
     * Fills mappings, taking each target out of targetMap once it is used so a device is assigned
     * at most once per call. With basedOnSize, sources that findMatch accepts with true are
     * matched first, in list order, and the rest are then matched with false; without it every
     * source goes straight to findMatch with false. A source with no match ends the call with an
     * error.
     */
    private void matchDevices(List<RestoreSource>sources, List<DiskDevice> targets, boolean basedOnSize) throws BareMetalRestoreException {
        // Keyed maps let matched entries be removed by id or name as the passes proceed.
        Map<String, RestoreSource> sourceMap = new LinkedHashMap<String, RestoreSource>();
        for (RestoreSource e: sources) {
            sourceMap.put(e.id(), e);
        }
        Map<String, DiskDevice> targetMap = new LinkedHashMap<String, DiskDevice>();
        for (DiskDevice e: targets) {
            targetMap.put(e.getName(), e);
        }
        List<RestoreMapping> list = new LinkedList<RestoreMapping>();
        if (basedOnSize) {
            for (RestoreSource s: sources) {
                DiskDevice target = s.findMatch(targetMap, true);
                if (target == null)
                    continue;
                RestoreMapping mapping = new RestoreMapping(s, target);
                list.add(mapping);
                sourceMap.remove(mapping.source.id());
                targetMap.remove(mapping.target.getName());
                mappings.put(mapping.source.id(), mapping);
            }
            // Only sources left unmatched by the first pass reach this loop.
            for (RestoreSource s: sourceMap.values()) {
                DiskDevice target = s.findMatch(targetMap, false);
                if (target == null) {
                    // The message is built before mappings.clear() because describeNoMatch lists
                    // the mappings already made.
                    String error =  describeNoMatch(s, targetMap);
                    mappings.clear();
                    throw new BareMetalRestoreException(error);
                }
                RestoreMapping mapping = new RestoreMapping(s, target);
                list.add(mapping);
                targetMap.remove(mapping.target.getName());
                mappings.put(mapping.source.id(), mapping);
            }
        } else {
            for (RestoreSource s: sources) {
                DiskDevice target = s.findMatch(targetMap, false);
                if (target == null) {
                    String error =  describeNoMatch(s, targetMap);
                    mappings.clear();
                    throw new BareMetalRestoreException(error);
                }
                RestoreMapping mapping = new RestoreMapping(s, target);
                list.add(mapping);
                targetMap.remove(mapping.target.getName());
                mappings.put(mapping.source.id(), mapping);
            }
        }
    }

    /**
     * Builds a message from the mappings made so far, the source that could not be placed with its
     * required size, and the remaining devices with their sizes. With one earlier mapping and one
     * leftover device it reads like: Restore device(s) by sda > sdb. No valid device with enough
     * size to restore 'sdc' (Required Size=...). Available device(s): sdd (...).
     */
    private String describeNoMatch(RestoreSource src, Map<String, DiskDevice> candidateMap) {
        String prefix = "";
        int idx = 0;
        for (Mapping mapping : mappings.values()) {
            if (idx > 0)
                prefix += ", ";
            prefix += mapping.getSourceName() + " > " + mapping.getTargetName();
            idx++;
        }
        if (idx > 0) {
            prefix = "Restore device(s) by "+ prefix+ ". ";
        }

        // When no device remains, sizes are left out and only the source name is reported.
        if (candidateMap.size() == 0)
            return prefix + "No valid device to restore '" + src.device.getName() + "'";
        String error = prefix + "No valid device with enough size to restore '" + src.device.getName() + "' (Required Size=" + SizeFormatter.format(src.size) + "). ";
        idx = 0;
        error += "Available device(s): ";
        for (DiskDevice dev : candidateMap.values()) {
            if (idx > 0)
                error += ", ";
            error += dev.getName() + " (" + SizeFormatter.format(dev.getSize()) + ")";
            idx++;
        }
        return error;
    }

    /**
     * Returns the devices whose size is at least the given size, keyed by name in input order,
     * while -1 keeps every device. A later device with a repeated name replaces the earlier one's
     * value.
     */
    private Map<String, DiskDevice> filterBySize(Collection<DiskDevice> devices, long size) {
        Map<String, DiskDevice> filtered = new LinkedHashMap<String, DiskDevice>();
        for (DiskDevice e: devices) {
            if (size == -1 || e.getSize() >= size)
                filtered.put(e.getName(), e);
        }
        return filtered;
    }

    /**
     * Rebuilds mappings as: the bootable source first, then the rest by source id. If several
     * sources are bootable, only the first one seen is placed first, and the others are sorted
     * with the rest.
     */
    protected void orderMappings() {
        RestoreMapping rootMapping = null;
        List<RestoreMapping> other = new LinkedList<RestoreMapping>();
        for (RestoreMapping mapping: mappings.values()) {
            if (mapping.source.device.isBootable() && rootMapping == null)
                rootMapping = mapping;
            else
                other.add(mapping);
        }
        Collections.sort(other, new Comparator<RestoreMapping>() {
            public int compareMappings(RestoreMapping w1, RestoreMapping w2) {
                return StringUtil.compareTo(w1.source.id(), w2.source.id());
            }
            @Override
            public int compare(RestoreMapping o1, RestoreMapping o2) {
                return compareMappings(o1, o2);
            }
        });
        // Clearing and reinserting is what reorders the LinkedHashMap, since it iterates in
        // insertion order.
        mappings.clear();
        if (rootMapping != null)
            mappings.put(rootMapping.source.id(), rootMapping);
        for (RestoreMapping mapping: other) {
            mappings.put(mapping.source.id(), mapping);
        }
    }


    /**
     * Returns the map's live values view, so later changes to mappings show through it.
     */
    protected Collection<RestoreMapping> getMappings() {
        return mappings.values();
    }

    /**
     * Formats a device as label, size and an optional GUID, for example 'disk1 [Default] (size /
     * guid)'. sourceSize, when given, replaces the device's own size, and a null device yields
     * N/A.
     */
    private static String describeDevice(Device target, Long sourceSize) {
        if (target == null)
            return "N/A";
        Device dev = null;
        String label = target.getLabel();
        if (target instanceof DefaultDevice)
            label = ((DefaultDevice)target).defaultLabel();
        if (target instanceof DiskDevice)
            dev = target;
        else if (target instanceof DeviceGroup)
            dev = ((DeviceGroup)target).getDevice();
        String guid = "";
        if (dev != null) {
            guid = dev.getGuid();
            // A null or empty GUID adds nothing, leaving the text as 'label (size)'.
            if (guid != null && !"".equals(guid))
                guid = " / " + guid;
        }
        return label + " (" + SizeFormatter.format(sourceSize != null ? sourceSize : target.getSize()) + guid + ")";
    }
}
