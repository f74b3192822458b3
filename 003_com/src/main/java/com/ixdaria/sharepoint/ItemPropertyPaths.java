/*
 * Collects immutable property-path constants for items in three forms. FieldUriElement instances
 * are built from "item:" and "message:" URI strings. PropertyPath fields are aliases read from
 * ConstantTable. ExtendedPropertyDefinition instances are built from a numeric id, an ItemKind and
 * a PropertyType2. All are static finals set when the class initializes, and reading the
 * ConstantTable fields makes that class initialize too.
 */
package com.ixdaria.sharepoint;

/**
 * Simple class to provide paths to Item related properties.
 */
public class ItemPropertyPaths extends ItemPropertyNames
{

    /**
     * Item-level URIs use the "item:" prefix; the next group uses "message:".
     */
    public final static FieldUriElement dateTimeReceived = new FieldUriElement( "item:DateTimeReceived" );
    public final static FieldUriElement inReplyTo = new FieldUriElement( "item:InReplyTo" );
    public final static FieldUriElement isSubmitted = new FieldUriElement( "item:IsSubmitted" );
    public final static FieldUriElement isDraft = new FieldUriElement( "item:IsDraft" );
    public final static FieldUriElement isFromMe = new FieldUriElement( "item:IsFromMe" );
    public final static FieldUriElement isResend = new FieldUriElement( "item:IsResend" );
    public final static FieldUriElement isUnmodified = new FieldUriElement( "item:IsUnmodified" );
    public final static FieldUriElement internetMessageHeaders = new FieldUriElement( "item:InternetMessageHeaders" );
    public final static FieldUriElement dateTimeSent = new FieldUriElement( "item:DateTimeSent" );
    public final static FieldUriElement responseObjects = new FieldUriElement( "item:ResponseObjects" );
    public final static FieldUriElement displayCc = new FieldUriElement( "item:DisplayCc" );
    public final static FieldUriElement displayTo = new FieldUriElement( "item:DisplayTo" );

    /**
     * Several of these repeat URI strings also declared in ConversationPropertyPaths, but each
     * class builds its own FieldUriElement objects from them.
     */
    public final static FieldUriElement messageSender = new FieldUriElement( "message:Sender" );
    public final static FieldUriElement toRecipients = new FieldUriElement( "message:ToRecipients" );
    public final static FieldUriElement ccRecipients = new FieldUriElement( "message:CcRecipients" );
    public final static FieldUriElement bccRecipients = new FieldUriElement( "message:BccRecipients" );
    public final static FieldUriElement isReadReceiptRequested = new FieldUriElement( "message:IsReadReceiptRequested" );
    public final static FieldUriElement isDeliveryReceiptRequested = new FieldUriElement( "message:IsDeliveryReceiptRequested" );
    public final static FieldUriElement conversationIndex = new FieldUriElement( "message:ConversationIndex" );
    public final static FieldUriElement conversationTopic = new FieldUriElement( "message:ConversationTopic" );
    public final static FieldUriElement from = new FieldUriElement( "message:From" );
    public final static FieldUriElement internetMessageId = new FieldUriElement( "message:InternetMessageId" );
    public final static FieldUriElement isRead = new FieldUriElement( "message:IsRead" );
    public final static FieldUriElement isResponseRequested = new FieldUriElement( "message:IsResponseRequested" );
    public final static FieldUriElement references = new FieldUriElement( "message:References" );
    public final static FieldUriElement replyTo = new FieldUriElement( "message:ReplyTo" );
    public final static FieldUriElement receivedBy = new FieldUriElement( "message:ReceivedBy" );
    public final static FieldUriElement receivedRepresenting = new FieldUriElement( "message:ReceivedRepresenting" );

    // Property paths shared with ConstantTable
    public final static PropertyPath sharedTagA = ConstantTable.sharedTagA;
    /**
     * Each alias holds the same reference as the matching ConstantTable field, copied when this
     * class initializes, so both names point at one object.
     */
    public final static PropertyPath sharedTagB = ConstantTable.sharedTagB;
    public final static PropertyPath sharedTagC = ConstantTable.sharedTagC;
    public final static PropertyPath sharedTagD = ConstantTable.sharedTagD;
    public final static PropertyPath sharedTagE = ConstantTable.sharedTagE;

    /**
     * This id is written in hex while the next three are decimal. Each value is passed as written,
     * together with ItemKind.COMMON and a STRING type.
     */
    public final static ExtendedPropertyDefinition commonStringPropertyA = new ExtendedPropertyDefinition( 0x8530,
        ItemKind.COMMON, PropertyType2.STRING );
    /**
     * This and the next two definitions all use ItemKind.COMMON and differ only in id and
     * PropertyType2: BOOLEAN, BINARY and STRING.
     */
    public final static ExtendedPropertyDefinition commonBooleanProperty = new ExtendedPropertyDefinition(
        34068, ItemKind.COMMON, PropertyType2.BOOLEAN );
    public final static ExtendedPropertyDefinition commonBinaryProperty = new ExtendedPropertyDefinition(
        34080, ItemKind.COMMON, PropertyType2.BINARY );
    public final static ExtendedPropertyDefinition commonStringPropertyB = new ExtendedPropertyDefinition(
        34084, ItemKind.COMMON, PropertyType2.STRING );

    /**
     * Two more ConstantTable aliases, kept as the same references as the source fields.
     */
    public final static PropertyPath sharedTagF = ConstantTable.sharedTagF;
    public final static PropertyPath sharedTagG = ConstantTable.sharedTagG;
    /**
     * Both task definitions use ItemKind.TASK with the SYSTEM_TIME type, unlike the COMMON-kind
     * definitions above.
     */
    public final static ExtendedPropertyDefinition taskTimePropertyA = new ExtendedPropertyDefinition( 0x8104,
        ItemKind.TASK, PropertyType2.SYSTEM_TIME );
    public final static ExtendedPropertyDefinition taskTimePropertyB = new ExtendedPropertyDefinition( 0x8105,
        ItemKind.TASK, PropertyType2.SYSTEM_TIME );

    /**
     * Remaining aliases copy ConstantTable references in the same way as the earlier ones.
     */
    public final static PropertyPath sharedTagH = ConstantTable.sharedTagH;

    public final static PropertyPath sharedTagI = ConstantTable.sharedTagI;
}
