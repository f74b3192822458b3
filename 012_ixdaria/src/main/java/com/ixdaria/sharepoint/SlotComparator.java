/*
 * Orders slot groups for O365SubCmdController.nextTask by ascending priority value, breaking ties
 * by ascending slot count.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class SlotComparator implements Comparator {
    final O365SubCmdController controller;

    SlotComparator(O365SubCmdController controller) {
        this.controller = controller;
    }

    public int compareSlots(ExMailSlot slot1, ExMailSlot slot2) {
        int p1 = slot1.getPriority();
        int p2 = slot2.getPriority();
        // E.g. priorities 1 and 2 put the first slot first; equal priorities with 3 and 1 slots
        // put the 1-slot group first.
        return p1 == p2 ? Integer.compare(slot1.getSlotCount(), slot2.getSlotCount()) : Integer.compare(p1, p2);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return this.compareSlots((ExMailSlot)o1, (ExMailSlot)o2);
    }
}
