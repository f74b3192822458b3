/*
 * Turns Chat API JSON into Message, Attachment, Reaction and SpaceEvent objects. Messages,
 * attachments and events are accepted only when the second-to-last segment of their resource name
 * matches the expected collection. It also pulls space and user IDs and resource types out of
 * resource names, converts message timestamps to epoch milliseconds, and labels membership and
 * space events. Each parse helper wraps any failure in a RuntimeException that carries the raw
 * JSON.
 */
package com.ixdaria.afc.cloud.google.workspace.chat;

import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.google.api.services.chat.v1.model.Attachment;
import com.google.api.services.chat.v1.model.Message;
import com.google.api.services.chat.v1.model.Reaction;
import com.google.api.services.chat.v1.model.SpaceEvent;

import java.time.Instant;
import java.util.List;

public class ChatUtil implements ChatAttributeSource, WorkspaceResourceTypes
{
	public static <T> T parseJson(String sJsonContent, Class<T> cls)
	{
		return GoogleApiUtil.parseJsonObject(sJsonContent, cls);
	}

	public static <T> List<T> parseJsonList(String sJsonContent, Class<T> cls)
	{
		return GoogleApiUtil.parseJsonArray(sJsonContent, cls);
	}
	public static Message getMessage(String sJsonContent)
	{
		try
		{
			// A null result, a parse error or a name of the wrong type all end in the catch block,
			// which adds the JSON text.
			Message message = parseJson(sJsonContent, Message.class);
			if (!isMessage(message))
			{
				// The message-less exception only routes the failure to the catch block below.
				throw new RuntimeException();
			}

			return message;
		}
		catch (Exception e)
		{
			throw new RuntimeException("[Util.getMessage] Invalid JsonContent. sJsonContent =" + sJsonContent, e);
		}
	}

	public static Attachment getAttachment(String sJsonContent)
	{
		try
		{
			Attachment attachment = parseJson(sJsonContent, Attachment.class);
			if (!isAttachment(attachment))
			{
				throw new RuntimeException();
			}

			return attachment;
		}
		catch (Exception e)
		{
			throw new RuntimeException("[Util.getAttachment] Invalid JsonContent. sJsonContent =" + sJsonContent, e);
		}
	}

	public static List<Reaction> getReactions(String sJsonContent)
	{
		try
		{
			// No type check is made on the reactions; any parse failure is wrapped with the JSON
			// text.
			return parseJsonList(sJsonContent, Reaction.class);
		}
		catch (Exception e)
		{
			throw new RuntimeException("[Util.getReactions] Invalid JsonContent. sJsonContent =" + sJsonContent, e);
		}
	}

	public static SpaceEvent getSpaceEvent(String sJsonContent)
	{
		try
		{
			SpaceEvent spaceEvent = parseJson(sJsonContent, SpaceEvent.class);
			if (!isSpaceEvent(spaceEvent))
			{
				throw new RuntimeException();
			}

			return spaceEvent;
		}
		catch (Exception e)
		{
			throw new RuntimeException("[Util.getSpaceEvent] Invalid JsonContent. sJsonContent =" + sJsonContent, e);
		}
	}

	private static boolean isMessage(Message message)
	{
		if (message == null)
		{
			throw new RuntimeException("[Util.isMessage] Message is null.");
		}

		// Check the type in the message name
		String type = getResourceType(message.getName());
		return "messages".equals(type);
	}

	private static boolean isAttachment(Attachment attachment)
	{
		if (attachment == null)
		{
			throw new RuntimeException("[Util.isAttachment] Attachment is null.");
		}

		// Check the type in the attachment name
		String type = getResourceType(attachment.getName());
		return "attachments".equals(type);
	}

	private static boolean isSpaceEvent(SpaceEvent spaceEvent)
	{
		if (spaceEvent == null)
		{
			throw new RuntimeException("[Util.isSpaceEvent] SpaceEvent is null.");
		}

		// Check the type in the spaceEvent name
		String type = getResourceType(spaceEvent.getName());
		return "spaceEvents".equals(type);
	}

	public static String getSpaceIdFromName(String fullName)
	{
		String[] parts = PathUtil.splitPath(fullName);
		// Takes the third segment from the end, so "spaces/S/messages/M" gives "S"; a name with
		// fewer than three segments throws ArrayIndexOutOfBoundsException.
		return parts[parts.length - 3];
	}

	public static String getResourceType(String name)
	{
		// Resource name format "spaces/{spaceId}/{resourceType}/{resourceId}"
		String[] parts = PathUtil.splitPath(name);
		if (parts.length < 2)
		{
			return "";
		}

		// The second-to-last segment is taken, so "spaces/S/spaceEvents/E" gives "spaceEvents".
		return parts[parts.length - 2];
	}

	public static Long getLastUpdateMillis(Message message)
	{
		String sLastUpdateTime = message.getLastUpdateTime();
		// A null or empty update time returns null instead of throwing.
		if (sLastUpdateTime != null && !sLastUpdateTime.isEmpty())
		{
			return toEpochMillis(sLastUpdateTime);
		}

		return null;
	}

	public static Long getDeleteMillis(Message message)
	{
		String sDeleteTime = message.getDeleteTime();
		if (sDeleteTime != null && !sDeleteTime.isEmpty())
		{
			// The value is returned negated, so a delete time of 1000 ms after the epoch comes
			// back as -1000; null or empty gives null.
			return -toEpochMillis(sDeleteTime);
		}

		return null;
	}

	public static long getCreateMillis(Message message)
	{
		// No null check is made, so a missing create time makes Instant.parse throw a
		// NullPointerException.
		return toEpochMillis(message.getCreateTime());
	}

	public static String getCreateTime(Message message)
	{
		return message.getCreateTime();
	}

	public static long toEpochMillis(String sIsoTime)
	{
		// Malformed text throws DateTimeParseException.
		return Instant.parse(sIsoTime).toEpochMilli();
	}

	protected static String describeEvent(final SpaceEvent event)
	{
		// A null event gives a null type and falls through to "Unknown event", as do message and
		// reaction event types.
		final String eventType = event != null ? event.getEventType() : null;

		if ("google.workspace.chat.membership.v1.created".equals(eventType))
		{
			return "Membership created";
		}
		else if ("google.workspace.chat.membership.v1.deleted".equals(eventType))
		{
			return "Membership deleted";
		}
		else if ("google.workspace.chat.membership.v1.updated".equals(eventType))
		{
			return "Membership updated";
		}
		if ("google.workspace.chat.space.v1.updated".equals(eventType))
		{
			return "Space updated";
		}

		return "Unknown event";
	}

	public static String getUserId(final String userName)
	{
		final String prefix = "users/";
		if (userName != null && userName.startsWith(prefix))
		{
			// Strips the prefix, so "users/123" gives "123"; null or any other form throws.
			return userName.substring(prefix.length());
		}
		throw new RuntimeException("[ChatUtil.getUserId] Invalid user name. '" + userName + "'");
	}
}
