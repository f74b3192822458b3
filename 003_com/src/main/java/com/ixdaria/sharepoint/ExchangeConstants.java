/*
 * Shared constants that Exchange classes pick up by implementing this interface. They include
 * contact folder classes, a hidden-folder list, a system-property switch, a named property path,
 * folder and item shapes, and folder names taken from DistinguishedFolder enum names. Every value
 * is computed once, when the interface is initialized.
 */
package com.ixdaria.sharepoint;

import java.util.Arrays;
import java.util.List;

/**
 * Exchange-related constant definitions.
 */
public abstract interface ExchangeConstants
extends CloudConstants
{
  // Contact folder IPF classes
  public static final List contactFolderClasses = Arrays.asList(new String[] { "IPF.Contact.MOC.QuickContacts",
      "IPF.Contact.MOC.ImContactList",
      "IPF.Contact.Company",
      "IPF.Contact.GalContacts",
      "IPF.Contact.OrganizationalContacts",
      "IPF.Contact.PeopleCentricConversationBuddies",
      "IPF.Contact.RecipientCache" });

  /**
   * True only when the system property afc.cloud.Exchange.supportMovedItem equals "true" in any
   * letter case. A missing property gives false, because equalsIgnoreCase(null) returns false. It
   * is read once, so setting the property later changes nothing.
   */
  public static final boolean supportsMovedItem= "true".equalsIgnoreCase(System.getProperty("afc.cloud.Exchange.supportMovedItem"));

  /**
   * ExchangeItemHolder.buildRequest sets this named property on an item update.
   */
  public static final PropertyPath originalItemIdProperty = new NamedPropertyPath("OriginalItemId");

  public static final FolderShape defaultIdFilter = new FolderShape(FolderShapeFactory.createDefault());

  public static final ItemShape allPropertiesShape = new ItemShape(BaseShape.ALL_PROPERTIES, new FullItemProperties());

  /**
   * idShapeA and idShapeB share the ID base shape and differ only in their additional property
   * sets.
   */
  public static final ItemShape idShapeA = new ItemShape(BaseShape.ID, new IdItemProperties());

  public static final ItemShape idShapeB = new ItemShape(BaseShape.ID, new IdItemExtraProperties());

  // Folder name constants
  public static final String
      // default email folders
      inboxFolderName        = DistinguishedFolder.INBOX.name(),
      draftsFolderName       = DistinguishedFolder.DRAFTS.name(),
      sentItemsFolderName    = DistinguishedFolder.SENT_ITEMS.name(),
      outboxFolderName       = DistinguishedFolder.OUTBOX.name(),
      deletedItemsFolderName = DistinguishedFolder.DELETED_ITEMS.name(),
      junkEmailFolderName    = DistinguishedFolder.JUNK_EMAIL.name(),
      noneFolderName         = DistinguishedFolder.NONE.name(),
      //default contact folders
      contactsFolderName     = DistinguishedFolder.CONTACTS.name(),
      // default calendar folders
      calendarFolderName     = DistinguishedFolder.CALENDAR.name(),
      // default tasks folders
      tasksFolderName        = DistinguishedFolder.TASKS.name(),
      // default notes folders
      notesFolderName        = DistinguishedFolder.NOTES.name();

  /**
   * Arrays.asList gives a fixed-size list, so add or remove on it throws
   * UnsupportedOperationException.
   */
  public static final List hiddenFolders = Arrays.asList(new DistinguishedFolder[]{
          DistinguishedFolder.OUTBOX,
          DistinguishedFolder.SYNC_ISSUES,
          DistinguishedFolder.CONVERSATION_HISTORY
  });
}
