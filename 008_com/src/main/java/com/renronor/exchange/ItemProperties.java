/*
 * Holds static constants that name item-level fields by URIs in the "item:" namespace, for code
 * that requests or refers to item properties. Most constants are FieldUri objects built here from
 * a literal URI, once, when the class initializes. Seven of them are instead references to
 * constants in PropertyDefinitions: dateTimeReceived, dateTimeSent, inReplyTo,
 * internetMessageHeaders, displayCc, displayTo and reminderNextTime. Those seven are declared as
 * PropertyDefinition rather than FieldUri and are the same objects as their PropertyDefinitions
 * counterparts. Loading this class therefore also initializes PropertyDefinitions.
 */
package com.renronor.exchange;

public class ItemProperties {

	/**
	 * Each FieldUri is created once and shared. Its string is the field's URI, prefixed with
	 * "item:".
	 */
	public static final FieldUri itemId = new FieldUri("item:ItemId");
	public static final FieldUri parentFolderId = new FieldUri("item:ParentFolderId");
	public static final FieldUri itemClass = new FieldUri("item:ItemClass");
	public static final FieldUri subject = new FieldUri("item:Subject");
	public static final FieldUri mimeContent = new FieldUri("item:MimeContent");
	public static final FieldUri sensitivity = new FieldUri("item:Sensitivity");
	public static final FieldUri body = new FieldUri("item:Body");
	public static final FieldUri attachments = new FieldUri("item:Attachments");
	public static final FieldUri size = new FieldUri("item:Size");
	public static final FieldUri categories = new FieldUri("item:Categories");
	public static final FieldUri importance = new FieldUri("item:Importance");
	public static final FieldUri dateTimeCreated = new FieldUri("item:DateTimeCreated");
	public static final FieldUri hasAttachments = new FieldUri("item:HasAttachments");
	public static final FieldUri culture = new FieldUri("item:Culture");
	public static final FieldUri effectiveRights = new FieldUri("item:EffectiveRights");
	public static final FieldUri lastModifiedName = new FieldUri("item:LastModifiedName");
	public static final FieldUri lastModifiedTime = new FieldUri("item:LastModifiedTime");
	/**
	 * These six constants alias PropertyDefinitions instead of creating new objects, so code
	 * comparing by identity sees the same instance from either class.
	 */
	public static final PropertyDefinition dateTimeReceived = PropertyDefinitions.dateTimeReceived;
	public static final PropertyDefinition dateTimeSent = PropertyDefinitions.dateTimeSent;
	public static final PropertyDefinition inReplyTo = PropertyDefinitions.inReplyTo;
	public static final PropertyDefinition internetMessageHeaders = PropertyDefinitions.internetMessageHeaders;
	public static final PropertyDefinition displayCc = PropertyDefinitions.displayCc;
	public static final PropertyDefinition displayTo = PropertyDefinitions.displayTo;
	/**
	 * From here the constants return to FieldUri objects built from literal URIs.
	 */
	public static final FieldUri isAssociated = new FieldUri("item:IsAssociated");
	public static final FieldUri webClientReadFormQueryString = new FieldUri("item:WebClientReadFormQueryString");
	public static final FieldUri webClientEditFormQueryString = new FieldUri("item:WebClientEditFormQueryString");
	public static final FieldUri conversationId = new FieldUri("item:ConversationId");
	public static final FieldUri uniqueBody = new FieldUri("item:UniqueBody");
	public static final FieldUri storeEntryId = new FieldUri("item:StoreEntryId");
	/**
	 * The one alias sitting among the reminder fields; unlike reminderDueBy and the fields after
	 * it, this constant is not built here.
	 */
	public static final PropertyDefinition reminderNextTime = PropertyDefinitions.reminderNextTime;
	public static final FieldUri reminderDueBy = new FieldUri("item:ReminderDueBy");
	public static final FieldUri reminderIsSet = new FieldUri("item:ReminderIsSet");
	public static final FieldUri reminderMinutesBeforeStart = new FieldUri("item:ReminderMinutesBeforeStart");
	public static final FieldUri flag = new FieldUri("item:Flag");
	public static final FieldUri instanceKey = new FieldUri("item:InstanceKey");
	public static final FieldUri policyTag = new FieldUri("item:PolicyTag");
	public static final FieldUri archiveTag = new FieldUri("item:ArchiveTag");
	public static final FieldUri retentionDate = new FieldUri("item:RetentionDate");
	public static final FieldUri preview = new FieldUri("item:Preview");
	public static final FieldUri nextPredictedAction = new FieldUri("item:NextPredictedAction");
	public static final FieldUri groupingAction = new FieldUri("item:GroupingAction");
	public static final FieldUri blockStatus = new FieldUri("item:BlockStatus");
	public static final FieldUri hasBlockedImages = new FieldUri("item:HasBlockedImages");
	/**
	 * Each remaining constant follows the same pattern: a new FieldUri whose URI matches the
	 * constant name with a capital first letter.
	 */
	public static final FieldUri textBody = new FieldUri("item:TextBody");
	public static final FieldUri iconIndex = new FieldUri("item:IconIndex");
	public static final FieldUri entityExtractionResult = new FieldUri("item:EntityExtractionResult");

}
