package com.ixdaria.afc.cloud.google.workspace.chat;

/**
 * The Google Chat item (ext) types the web console's GWS restore tells apart. A chat message is
 * backed up with the ext type "CHAT_MESSAGE" (ChatAttribute; the built GoogleChatRestore and
 * ChatHtmlWriter test the same value).
 */
public final class ChatTypes
{
	public static final String MESSAGE = "CHAT_MESSAGE";

	private ChatTypes()
	{
	}

	public static boolean isMessageType(String extType)
	{
		return MESSAGE.equals(extType);
	}
}
