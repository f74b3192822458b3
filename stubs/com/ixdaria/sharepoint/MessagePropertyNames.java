// Stand-in for the bundled EWS library's message property paths (MessagePropertyNames in the flattened package): the EWS FieldURIs the client names, members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * The message properties the EWS client strips from a shape for servers that do not know them; each
 * holds its EWS FieldURI, as ItemPropertyNames does for the item properties.
 */
public class MessagePropertyNames
{
	public static final FieldUriElement bccRecipients = new FieldUriElement("message:BccRecipients");

	public static final FieldUriElement ccRecipients = new FieldUriElement("message:CcRecipients");

	public static final FieldUriElement receivedBy = new FieldUriElement("message:ReceivedBy");

	public static final FieldUriElement receivedRepresenting = new FieldUriElement("message:ReceivedRepresenting");

	public static final FieldUriElement reminderMessageData = new FieldUriElement("message:ReminderMessageData");

	public static final FieldUriElement replyTo = new FieldUriElement("message:ReplyTo");

	public static final FieldUriElement toRecipients = new FieldUriElement("message:ToRecipients");
}
