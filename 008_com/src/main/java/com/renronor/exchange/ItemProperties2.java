/*
 * Gathers static property handles for message, item and task fields on top of ItemProperties, in
 * three forms. PropertyPath constants name a field by a prefixed string path. SchemaProperty
 * constants reuse the objects already held in ItemSchema. PropertyDefinition constants identify a
 * property by an integer id, a standard property set and a MAPI type. Some fields can be reached
 * in more than one form: hasAttachments2 and hasAttachmentsFlag, conversationIndex and
 * conversationIndexBytes, subject2 and body2. These are distinct objects, so code has to choose
 * which form it works with.
 */
package com.renronor.exchange;

public class ItemProperties2
    extends ItemProperties
{
    /**
     * The paths with the item: prefix refer to fields that are common to items.
     */
    public static final PropertyPath dateTimeReceived = new PropertyPath("item:DateTimeReceived");
    public static final PropertyPath inReplyTo = new PropertyPath("item:InReplyTo");
    public static final PropertyPath isSubmitted = new PropertyPath("item:IsSubmitted");
    public static final PropertyPath isDraft = new PropertyPath("item:IsDraft");
    public static final PropertyPath isFromMe = new PropertyPath("item:IsFromMe");
    public static final PropertyPath isResend = new PropertyPath("item:IsResend");
    public static final PropertyPath isUnmodified = new PropertyPath("item:IsUnmodified");
    public static final PropertyPath internetMessageHeaders = new PropertyPath("item:InternetMessageHeaders");
    public static final PropertyPath dateTimeSent = new PropertyPath("item:DateTimeSent");
    public static final PropertyPath responseObjects = new PropertyPath("item:ResponseObjects");
    public static final PropertyPath displayCc = new PropertyPath("item:DisplayCc");
    public static final PropertyPath displayTo = new PropertyPath("item:DisplayTo");
    /**
     * The paths from here through receivedRepresenting use the message: prefix, which covers
     * sender and recipient fields, read and receipt flags, and threading fields.
     */
    public static final PropertyPath sender = new PropertyPath("message:Sender");
    public static final PropertyPath toRecipients = new PropertyPath("message:ToRecipients");
    public static final PropertyPath ccRecipients = new PropertyPath("message:CcRecipients");
    public static final PropertyPath bccRecipients = new PropertyPath("message:BccRecipients");
    public static final PropertyPath isReadReceiptRequested = new PropertyPath("message:IsReadReceiptRequested");
    public static final PropertyPath isDeliveryReceiptRequested = new PropertyPath("message:IsDeliveryReceiptRequested");
    public static final PropertyPath conversationIndex = new PropertyPath("message:ConversationIndex");
    public static final PropertyPath conversationTopic = new PropertyPath("message:ConversationTopic");
    public static final PropertyPath from = new PropertyPath("message:From");
    public static final PropertyPath internetMessageId = new PropertyPath("message:InternetMessageId");
    public static final PropertyPath isRead = new PropertyPath("message:IsRead");
    public static final PropertyPath isResponseRequested = new PropertyPath("message:IsResponseRequested");
    public static final PropertyPath references = new PropertyPath("message:References");
    public static final PropertyPath replyTo = new PropertyPath("message:ReplyTo");
    public static final PropertyPath receivedBy = new PropertyPath("message:ReceivedBy");
    public static final PropertyPath receivedRepresenting = new PropertyPath("message:ReceivedRepresenting");
    /**
     * These assign the existing ItemSchema constants rather than creating new ones, so they refer
     * to the same objects as ItemSchema.sensitivity and the others. Note that itemSize takes
     * ItemSchema.size under a different name.
     */
    public static final SchemaProperty sensitivity2 = ItemSchema.sensitivity;
    public static final SchemaProperty importance2 = ItemSchema.importance;
    public static final SchemaProperty itemClass2 = ItemSchema.itemClass;
    public static final SchemaProperty itemSize = ItemSchema.size;
    public static final SchemaProperty hasAttachments2 = ItemSchema.hasAttachments;
    /**
     * Like the definitions in ExchangeProperties, these name a property by integer id in the
     * COMMON set. conversationIndexBytes is typed BINARY, while the message:ConversationIndex path
     * above is a string path.
     */
    public static final PropertyDefinition subject2 = new PropertyDefinition(34096, StandardPropertySet.COMMON, MapiPropertyType.STRING);
    public static final PropertyDefinition hasAttachmentsFlag = new PropertyDefinition(34068, StandardPropertySet.COMMON, MapiPropertyType.BOOLEAN);
    public static final PropertyDefinition conversationIndexBytes = new PropertyDefinition(34080, StandardPropertySet.COMMON, MapiPropertyType.BINARY);
    public static final PropertyDefinition normalizedSubject = new PropertyDefinition(34084, StandardPropertySet.COMMON, MapiPropertyType.STRING);
    public static final SchemaProperty body2 = ItemSchema.body;
    public static final SchemaProperty itemId2 = ItemSchema.itemId;
    /**
     * The start date and due date use StandardPropertySet.TASK with SYSTEM_TIME values. taskStatus
     * and taskOwner below come from ItemSchema instead.
     */
    public static final PropertyDefinition taskStartDate = new PropertyDefinition(33028, StandardPropertySet.TASK, MapiPropertyType.SYSTEM_TIME);
    public static final PropertyDefinition taskDueDate = new PropertyDefinition(33029, StandardPropertySet.TASK, MapiPropertyType.SYSTEM_TIME);
    public static final SchemaProperty taskStatus = ItemSchema.taskStatus;
    public static final SchemaProperty taskOwner = ItemSchema.taskOwner;
}
