/*
 * Pairs a changed file with its own shallow copy of the item list, so later edits to the list
 * passed in leave this copy unchanged.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.ChangedFile;

import java.util.ArrayList;

class ItemSnapshot {
    ChangedFile file;
    ArrayList items;

    ItemSnapshot(ChangedFile src, ArrayList best) {
        file = src;
        items = new ArrayList(best);
    }

}
