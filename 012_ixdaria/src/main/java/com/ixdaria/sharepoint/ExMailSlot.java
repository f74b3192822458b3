/*
 * Slot group that claims pending slots and commands by class, so O365SubCmdController can route
 * each one to the first group whose matchesSlot, matchesCmd or isSlotClass accepts it.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.ResourceLogger;
import com.ixdaria.obx.core.backup.file.SubCmdProvider;
import com.ixdaria.obx.core.backup.file.SubCmdSlotGroup;

class ExMailSlot extends SubCmdSlotGroup {
    private final Class slotClass;
    private final Class cmdClass;

    ExMailSlot(ResourceLogger resourceLogger, Class slotClass, Class commandClass, int maxSlots, int maxConcurrentTask, long commandHeapSize, String name) {
        // The group's memory is the per-command heap size times the task limit, e.g. 4 × 83886080
        // = 335544320.
        super(resourceLogger, maxSlots, maxConcurrentTask, commandHeapSize * (long)maxConcurrentTask, name);
        this.slotClass = slotClass;
        this.cmdClass = commandClass;
    }

    boolean matchesSlot(SubCmdProvider slot) {
        // isInstance also accepts subclasses of the configured slot class.
        return this.slotClass.isInstance(slot);
    }

    boolean matchesCmd(AbstractSharedPoolCommand cmd) {
        return this.cmdClass.isInstance(cmd);
    }

    boolean isSlotClass(Class slotClass) {
        return this.slotClass.equals(slotClass);
    }
}
