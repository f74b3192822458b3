/*
 * A raw ArrayList whose constructor adds eighteen property paths in a fixed order. The paths come
 * from ItemPropertyPaths, CommonPropertySet, MessagePropertyPaths, MeetingPropertyPaths,
 * TaskPropertyPaths and ConversationPropertyPaths. Because the list is raw, it accepts any element
 * type, and callers iterate the entries in the order they were added.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

class ItemPropertyList extends ArrayList {
    ItemPropertyList() {
        this.add(ItemPropertyPaths.parentFolderId);
        this.add(ItemPropertyPaths.itemClass);
        this.add(ItemPropertyPaths.subject);
        this.add(ItemPropertyPaths.size);
        this.add(ItemPropertyPaths.lastModifiedTime);
        this.add(ItemPropertyPaths.toRecipients);
        this.add(ItemPropertyPaths.from);
        this.add(ItemPropertyPaths.displayTo);
        this.add(ItemPropertyPaths.hasAttachments);
        this.add(ItemPropertyPaths.dateTimeSent);
        this.add(ItemPropertyPaths.dateTimeReceived);
        // This is the only entry that comes from CommonPropertySet rather than a PropertyPaths
        // holder.
        this.add(CommonPropertySet.dateTimeCreated);
        this.add(MessagePropertyPaths.internetMessageId);
        this.add(MessagePropertyPaths.references);
        this.add(MeetingPropertyPaths.start);
        this.add(MeetingPropertyPaths.end);
        this.add(TaskPropertyPaths.dueDate);
        this.add(ConversationPropertyPaths.postedTime);
    }
}
