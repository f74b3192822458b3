/*
 * Gathers shared constants for Exchange item handling: a feature switch read from a system
 * property, property tags, property requests built from the property-list classes, distinguished
 * folder names, and fixed lists of contact folder classes and hidden folder types. Every value is
 * set when the interface is first initialized, so changing the system property later has no
 * effect.
 */
package com.ixdaria.sharepoint;

import java.util.Arrays;
import java.util.List;

public interface ExchangeConstants2 extends GraphApi
{
    /**
     * True only when the system property is "true" in any letter case; an absent property or any
     * other value gives false.
     */
    public static final boolean supportMovedItem = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Exchange.supportMovedItem"));
    
    /**
     * Must stay declared above allPropertiesFilter: interface fields initialize in textual order
     * and AllPropertiesList reads this field, so moving it lower would put null into that list.
     */
    public static final PropertyTag originalItemIdProperty = new NamedPropertyTag("OriginalItemId");

    public static final PropertySelection defaultPropertySet = new PropertySelection(PropertyScope.getDefault());
    
    public static final PropertyRequest allPropertiesFilter = new PropertyRequest(PropertyBase.ALL_PROPERTIES, new AllPropertiesList());

    public static final PropertyRequest idPropertiesFilter = new PropertyRequest(PropertyBase.ID, new IdPropertiesList());

    public static final PropertyRequest extendedPropertiesFilter = new PropertyRequest(PropertyBase.ID, new ExtendedPropertiesList());
        
    public static final String inboxName = DistinguishedFolder.INBOX.name(); 
    public static final String draftsName = DistinguishedFolder.DRAFTS.name(); 
    public static final String sentItemsName = DistinguishedFolder.SENT_ITEMS.name(); 
    public static final String outboxName = DistinguishedFolder.OUTBOX.name();
    public static final String deletedItemsName = DistinguishedFolder.DELETED_ITEMS.name();
    public static final String junkEmailName = DistinguishedFolder.JUNK_EMAIL.name();
    public static final String noneName = DistinguishedFolder.NONE.name();
    public static final String contactsName = DistinguishedFolder.CONTACTS.name();
    public static final String calendarName = DistinguishedFolder.CALENDAR.name();
    public static final String tasksName = DistinguishedFolder.TASKS.name();
    public static final String notesName = DistinguishedFolder.NOTES.name();
    
    /**
     * Arrays.asList gives a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException.
     */
    public static final List contactFolderClasses = Arrays.asList( 
        "IPF.Contact.MOC.QuickContacts",
        "IPF.Contact.MOC.ImContactList",
        "IPF.Contact.Company",
        "IPF.Contact.GalContacts",
        "IPF.Contact.OrganizationalContacts",
        "IPF.Contact.PeopleCentricConversationBuddies",
        "IPF.Contact.RecipientCache"
    );
    
    public static final List hiddenFolderTypes = Arrays.asList(
        DistinguishedFolder.OUTBOX, 
        DistinguishedFolder.SYNC_ISSUES, 
        DistinguishedFolder.CONVERSATION_HISTORY
    );
}
