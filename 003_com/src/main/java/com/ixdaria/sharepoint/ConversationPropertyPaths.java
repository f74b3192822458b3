/*
 * Exposes immutable FieldUriElement constants for conversation-related properties, each wrapping a
 * prefixed URI string such as "message:From". All are static finals built once when the class
 * initializes.
 */
package com.ixdaria.sharepoint;

/**
 * Simple class to provide paths to Conversation related properties.
 */
public class ConversationPropertyPaths extends ItemPropertyNames
{

    public final static FieldUriElement conversationIndex = new FieldUriElement( "message:ConversationIndex" );
    public final static FieldUriElement conversationTopic = new FieldUriElement( "message:ConversationTopic" );
    public final static FieldUriElement from = new FieldUriElement( "message:From" );
    public final static FieldUriElement internetMessageId = new FieldUriElement( "message:InternetMessageId" );
    public final static FieldUriElement isRead = new FieldUriElement( "message:IsRead" );
    /**
     * This is the only constant here with the "postitem:" prefix; every other one uses "message:".
     */
    public final static FieldUriElement postedTime = new FieldUriElement( "postitem:PostedTime" );
    public final static FieldUriElement references = new FieldUriElement( "message:References" );
    public final static FieldUriElement sender = new FieldUriElement( "message:Sender" );
}
