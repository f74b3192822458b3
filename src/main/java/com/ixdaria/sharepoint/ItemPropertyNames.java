/*
 * Collects item field names as public constants. Most are FieldUriElement objects built from
 * "item:"-prefixed URI strings; seven are PropertyPath objects taken from ConstantTable. Unlike
 * MeetingProperties, this class extends nothing. Many constant names match the fields that
 * ActivityItem copies from Item.
 */
package com.ixdaria.sharepoint;

public class ItemPropertyNames
{
	/**
	 * Each FieldUriElement here is created once at class load and then shared by every caller. Its
	 * constant name is the URI suffix in lower camel case; for example, "item:DateTimeCreated"
	 * becomes dateTimeCreated.
	 */
	public static final FieldUriElement itemId = new FieldUriElement("item:ItemId");

	public static final FieldUriElement parentFolderId = new FieldUriElement("item:ParentFolderId");

	public static final FieldUriElement itemClass = new FieldUriElement("item:ItemClass");

	public static final FieldUriElement subject = new FieldUriElement("item:Subject");

	public static final FieldUriElement mimeContent = new FieldUriElement("item:MimeContent");

	public static final FieldUriElement sensitivity = new FieldUriElement("item:Sensitivity");

	public static final FieldUriElement body = new FieldUriElement("item:Body");

	public static final FieldUriElement attachments = new FieldUriElement("item:Attachments");

	public static final FieldUriElement size = new FieldUriElement("item:Size");

	public static final FieldUriElement categories = new FieldUriElement("item:Categories");

	public static final FieldUriElement importance = new FieldUriElement("item:Importance");

	public static final FieldUriElement dateTimeCreated = new FieldUriElement("item:DateTimeCreated");

	public static final FieldUriElement hasAttachments = new FieldUriElement("item:HasAttachments");

	public static final FieldUriElement culture = new FieldUriElement("item:Culture");

	public static final FieldUriElement effectiveRights = new FieldUriElement("item:EffectiveRights");

	public static final FieldUriElement lastModifiedName = new FieldUriElement("item:LastModifiedName");

	public static final FieldUriElement lastModifiedTime = new FieldUriElement("item:LastModifiedTime");

	/**
	 * This constant and the five after it are not built here. They point to existing ConstantTable
	 * objects, so they share identity with those and are only as initialised as ConstantTable is
	 * when this class loads.
	 */
	public static final PropertyPath entryIdProperty = ConstantTable.ENTRY_ID;

	public static final PropertyPath lastVerbProperty = ConstantTable.LAST_VERB;

	public static final PropertyPath editRevisionProperty = ConstantTable.EDIT_REVISION;

	public static final PropertyPath recipientsProperty = ConstantTable.RECIPIENTS;

	public static final PropertyPath messageFlagsProperty = ConstantTable.MESSAGE_FLAGS;

	/**
	 * The Property suffix marks the ConstantTable aliases, which are typed PropertyPath rather
	 * than FieldUriElement.
	 */
	public static final PropertyPath displayToProperty = ConstantTable.DISPLAY_TO;

	/**
	 * Locally built FieldUriElement constants resume here, with the same "item:" prefix as the
	 * first block.
	 */
	public static final FieldUriElement isAssociated = new FieldUriElement("item:IsAssociated");

	public static final FieldUriElement webClientReadFormQueryString = new FieldUriElement("item:WebClientReadFormQueryString");

	public static final FieldUriElement webClientEditFormQueryString = new FieldUriElement("item:WebClientEditFormQueryString");

	public static final FieldUriElement conversationId = new FieldUriElement("item:ConversationId");

	public static final FieldUriElement uniqueBody = new FieldUriElement("item:UniqueBody");

	public static final FieldUriElement storeEntryId = new FieldUriElement("item:StoreEntryId");

	/**
	 * This is the seventh and last ConstantTable alias. It reuses NORMALIZED_SUBJECT, so any
	 * change to that object is seen here too.
	 */
	public static final PropertyPath normalizedSubjectProperty = ConstantTable.NORMALIZED_SUBJECT;

	/**
	 * Every constant from here to the end is a FieldUriElement built in this class; none refers to
	 * ConstantTable.
	 */
	public static final FieldUriElement reminderDueBy = new FieldUriElement("item:ReminderDueBy");

	public static final FieldUriElement reminderIsSet = new FieldUriElement("item:ReminderIsSet");

	public static final FieldUriElement reminderMinutesBeforeStart = new FieldUriElement("item:ReminderMinutesBeforeStart");

	/**
	 * Unlike the other constants, flag has no matching field in ActivityItem's copy constructor.
	 */
	public static final FieldUriElement flag = new FieldUriElement("item:Flag");

	public static final FieldUriElement instanceKey = new FieldUriElement("item:InstanceKey");

	public static final FieldUriElement policyTag = new FieldUriElement("item:PolicyTag");

	public static final FieldUriElement archiveTag = new FieldUriElement("item:ArchiveTag");

	public static final FieldUriElement retentionDate = new FieldUriElement("item:RetentionDate");

	public static final FieldUriElement preview = new FieldUriElement("item:Preview");

	public static final FieldUriElement nextPredictedAction = new FieldUriElement("item:NextPredictedAction");

	public static final FieldUriElement groupingAction = new FieldUriElement("item:GroupingAction");

	public static final FieldUriElement blockStatus = new FieldUriElement("item:BlockStatus");

	public static final FieldUriElement hasBlockedImages = new FieldUriElement("item:HasBlockedImages");

	/**
	 * Constant names here follow the same lower camel case rule; for example, "item:TextBody"
	 * becomes textBody.
	 */
	public static final FieldUriElement textBody = new FieldUriElement("item:TextBody");

	public static final FieldUriElement iconIndex = new FieldUriElement("item:IconIndex");

	public static final FieldUriElement entityExtractionResult = new FieldUriElement("item:EntityExtractionResult");
}
