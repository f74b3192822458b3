package com.ixdaria.afc.cloud.google.workspace.chat;

/**
 * Marks the classes that make or read Google Chat entries, and tells the chat extended types
 * apart (the restore views treat a chat entry differently from a Drive or Gmail one).
 */
public interface ChatAttributeSource {

	/**
	 * The UTC text form of chat times (as ChatAttributeIterator writes its sync time); the index
	 * lists chat messages by create times in this form.
	 */
	java.time.format.DateTimeFormatter timestampFormat = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'+00:00'").withZone(java.time.ZoneId.of("UTC"));

	/**
	 * @return Whether value is one of the extended types given to chat entries by ChatAttribute,
	 * ChatAttributeIterator and AbstractChatAttributes.
	 */
	static boolean isChatType(String value) {
		return "CHAT_MESSAGES".equals(value) || "CHAT_SHARED_FILES".equals(value)
				|| "CHAT_SHARED_MEDIAS".equals(value) || "CHAT_USER_CHAT_DIRECT_MESSAGES".equals(value)
				|| "CHAT_USER_CHAT_SPACES".equals(value) || "CHAT_USER_CHAT_DIRECT_MESSAGE_LINK".equals(value)
				|| "CHAT_USER_CHAT_SPACE_LINK".equals(value) || "CHAT_CHAT".equals(value)
				|| "CHAT_MESSAGE".equals(value) || "CHAT_ATTACHMENTS".equals(value)
				|| "CHAT_DRIVE_ATTACHMENT".equals(value) || "CHAT_CHAT_ATTACHMENT".equals(value)
				|| "CHAT_SPECIAL_EVENT".equals(value) || "CHAT_SHARED_FILE".equals(value)
				|| "CHAT_SHARED_MEDIA".equals(value);
	}
}
