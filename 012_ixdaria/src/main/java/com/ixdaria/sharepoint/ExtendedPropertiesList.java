package com.ixdaria.sharepoint;

import java.util.ArrayList;

// Extended property set
final class ExtendedPropertiesList extends ArrayList
{
    ExtendedPropertiesList()
    {
        super();

        // common properties
        add(ItemFields.SUBJECT);  // subject
        // Common fields apply to all item types; the grouped fields below are added for specific
        // types or folders.
        add(ItemFields.ITEM_CLASS);  // item class
        add(ItemFields.SENSITIVITY);  // sensitivity
        add(ItemFields.MESSAGE_CLASS);  // message class
        add(ItemFields.SIZE);  // size
        add(ItemFields.ITEM_FLAGS);  // itemflags
        add(ItemFields.PARENT_FOLDER_ID);  // parentfolderid
        add(ItemFields.HAS_ATTACHMENTS);  // has attachment
        add(ItemFields.IMPORTANCE);  // importance
        add(ItemFields.FLAG);  // flag
        add(ItemFields.LAST_MODIFIER_NAME);  // lastmodifiedname

        // mail properties
        add(MailFields.MAIL_ITEM_FLAG);  // mailitemflag;

        // calendar properties
        add(CalendarFields.REMINDER_TIME);  // calendar reminder time
        add(CalendarFields.IS_REMINDER_SET);  // calendar reminder set

        // task properties
        add(TaskFields.DUE_DATE);  // task due date
        add(TaskFields.DATE_COMPLETED);  // task date completed

        // note properties
        add(NoteFields.NOTE_COLOR);  // note color

        // folder properties
        add(FolderFields.LAST_MODIFIED_TIME);  // folder modified time
    }
}
