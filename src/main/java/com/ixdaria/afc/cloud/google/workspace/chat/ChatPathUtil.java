package com.ixdaria.afc.cloud.google.workspace.chat;

import com.ixdaria.afc.cloud.google.workspace.PathUtil;

/**
 * Static checks on slash-separated paths whose first segment is Messages or Shared Files.
 */
public class ChatPathUtil implements ChatAttributeSource
{
	/**
	 * Check whether the given path is root of all Google chat messages
	 *
	 * @param path the path to check
	 * @return true if the given path is root of all Google chat messages, false otherwise
	 */
	public static boolean isMessagesRoot(final String path)
	{
		// Exact match only; a path such as "Messages/x" returns false here.
		return "Messages".equals(path);
	}

	/**
	 * Check whether the given path is root of chat messages belonging to a space
	 *
	 * @param path the path to check
	 * @return true if the given path is root of chat messages belonging to a space, false otherwise
	 */
	public static boolean isMessagesSpaceRoot(final String path)
	{
		// True only for exactly two segments, for example "Messages/abc".
		final String[] parts = PathUtil.splitPath(path);
		return parts.length == 2 && "Messages".equals(parts[0]);
	}

	/**
	 * Check whether the given path is a path to chat message
	 *
	 * @param path the path to check
	 * @return true if the given path is a path to chat message, false otherwise
	 */
	public static boolean isMessagesPath(final String path)
	{
		// Covers the space root and everything below it, for example "Messages/abc/123".
		final String[] parts = PathUtil.splitPath(path);
		return parts.length >= 2 && "Messages".equals(parts[0]);
	}

	/**
	 * Check whether the given path is a path to attachments in a chat message
	 *
	 * @param path the path to check
	 * @return true if the given path is a path to attachments in a chat message, false otherwise
	 */
	public static boolean isAttachmentPath(final String path)
	{
		// Needs Attachments as the third segment and at least one segment after it, for example
		// "Messages/abc/Attachments/f".
		final String[] parts = PathUtil.splitPath(path);
		return parts.length >= 4 && "Messages".equals(parts[0]) && "Attachments".equals(parts[2]);
	}

	/**
	 * Check whether the given path is root of all Google chat shared files
	 *
	 * @param path the path to check
	 * @return true if the given path is root of all Google chat shared files, false otherwise
	 */
	public static boolean isSharedFilesRoot(final String path)
	{
		return "Shared Files".equals(path);
	}

	/**
	 * Check whether the given path is root of chat shared files belonging to a space
	 *
	 * @param path the path to check
	 * @return true if the given path is root of chat shared files belonging to a space, false otherwise
	 */
	public static boolean isSharedFilesSpaceRoot(final String path)
	{
		final String[] parts = PathUtil.splitPath(path);
		return parts.length == 2 && "Shared Files".equals(parts[0]);
	}

	/**
	 * Check whether the given path is root of all shared medias
	 *
	 * @param path the path to check
	 * @return true if the given path is root of all shared medias, false otherwise
	 */
	public static boolean isSharedMediaRoot(final String path)
	{
		return "Shared Media".equals(path);
	}
}
