/*
 * A raw ArrayList whose constructor adds four ItemPropertyPaths entries: itemId, ccRecipients,
 * bccRecipients and attachments.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

class FolderFilterList extends ArrayList {
    FolderFilterList() {
        this.add(ItemPropertyPaths.itemId);
        this.add(ItemPropertyPaths.ccRecipients);
        this.add(ItemPropertyPaths.bccRecipients);
        this.add(ItemPropertyPaths.attachments);
    }
}
