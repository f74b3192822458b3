/*
 * Parses Chat API JSON back into client model objects and checks each parsed object's kind by its
 * resource name. It also holds helpers for name segments, message timestamps and user IDs. Every
 * getX parser wraps any failure, including a failed kind check, in a RuntimeException that carries
 * the raw content. Kind checks use the second-to-last name segment, so "spaces/A/messages/B"
 * yields "messages".
 */
package com.ixdaria.gsuite;

import com.google.api.services.chat.v1.model.Attachment;
import com.google.api.services.chat.v1.model.Message;
import com.google.api.services.chat.v1.model.Reaction;
import com.google.api.services.chat.v1.model.SpaceEvent;

import java.time.Instant;
import java.util.List;

public
class ChatUtil implements com.ixdaria.afc.cloud.google.workspace.chat.ChatAttributeSource, NodeTypes
{
  // -----------------------------------------------------
  // CHAT 
  // -----------------------------------------------------
  public static
  Object fromJson(String content, Class type)
  {
    return JsonHttpUtil.parseJsonObject(content, type);
  }

  public static
  List listFromJson(String content, Class type)
  {
    return JsonHttpUtil.parseJsonArray(content, type);
  }
  
  public static
  Message getMessage(String content)
  {
    try
    {
      Message message = (Message) fromJson(content, Message.class);
      if (!isMessage(message))
      {
        // Throws into the catch below so that a wrong kind is reported with the same message as a
        // parse failure.
        throw new RuntimeException();
      }
      return message;
    }
    catch (Exception e)
    {
      throw new RuntimeException("[Util.getMessage] Invalid JsonContent. sJsonContent =" + content, e);
    }
  }

  public static
  Attachment getAttachment(String content)
  {
    try
    {
      Attachment attachment = (Attachment) fromJson(content, Attachment.class);
      if (!isAttachment(attachment))
      {
        throw new RuntimeException();
      }
      return attachment;
    }
    catch (Exception e)
    {
      throw new RuntimeException("[Util.getAttachment] Invalid JsonContent. sJsonContent =" + content, e);
    }
  }

  public static
  List getReactions(String content)
  {
    try
    {
      // Reactions get no kind check, and the parsed list is returned as is.
      List ls = listFromJson(content, Reaction.class);
      return ls;
    }
    catch (Exception e)
    {
      throw new RuntimeException("[Util.getReactions] Invalid JsonContent. sJsonContent =" + content, e);
    }
  }

  public static
  SpaceEvent getSpaceEvent(String content)
  {
    try
    {
      SpaceEvent event = (SpaceEvent) fromJson(content, SpaceEvent.class);
      if (!isSpaceEvent(event))
      {
        throw new RuntimeException();
      }
      return event;
    }
    catch (Exception e)
    {
      throw new RuntimeException("[Util.getSpaceEvent] Invalid JsonContent. sJsonContent =" + content, e);
    }
  }

  private static
  boolean isMessage(Message message)
  {
    if (message == null)
    {
      throw new RuntimeException("[Util.isMessage] Message is null.");
    }
    // A null message is reported before the name is read. A parsed object whose name does not end
    // in messages/<id> counts as invalid.
    return "messages".equals(getNameSecondFromEnd(message.getName()));
  }

  private static
  boolean isAttachment(Attachment attachment)
  {
    if (attachment == null)
    {
      throw new RuntimeException("[Util.isAttachment] Attachment is null.");
    }
    return "attachments".equals(getNameSecondFromEnd(attachment.getName()));
  }

  private static
  boolean isSpaceEvent(SpaceEvent event)
  {
    if (event == null)
    {
      throw new RuntimeException("[Util.isSpaceEvent] SpaceEvent is null.");
    }
    return "spaceEvents".equals(getNameSecondFromEnd(event.getName()));
  }

  // -----------------------------------------------------
  // Common utility
  // -----------------------------------------------------
  public static
  String getNameThirdFromEnd(String name)
  {
    // Requires at least three segments, unlike getNameSecondFromEnd, which guards its short case.
    // "spaces/A/messages/B" gives "A".
    String[] arr = PathUtil.splitPath(name);
    return arr[arr.length - 3];
  }

  public static
  String getNameSecondFromEnd(String name)
  {
    String[] arr = PathUtil.splitPath(name);
    // Names with fewer than two segments give an empty string, which matches no kind check.
    if (arr.length < 2)
      return "";

    return arr[arr.length - 2];
  }

  public static
  Long getLastUpdateMillis(Message message)
  {
    String sLastUpdateTime = message.getLastUpdateTime();
    // Returns null when no update time is set.
    if (sLastUpdateTime == null || sLastUpdateTime.isEmpty())
      return null;
    
    return parseMillis(sLastUpdateTime);
  }

  public static
  Long getDeleteMillis(Message message)
  {
    String sDeleteTime = message.getDeleteTime();
    if (sDeleteTime == null || sDeleteTime.isEmpty())
      return null;
    
    // Returns the deletion time as a negative number, so a delete at 1000 ms gives -1000. Null
    // means the message is not deleted.
    return -parseMillis(sDeleteTime);
  }

  public static
  long getCreateMillis(Message message)
  {
    String sCreateTime = message.getCreateTime();
    // There is no null check here, so a message without a create time makes Instant.parse throw.
    return parseMillis(sCreateTime);
  }

  public static
  String getCreateTime(Message message)
  {
    String sCreateTime = message.getCreateTime();
    return sCreateTime;
  }

  public static
  long parseMillis(String dateTime)
  {
    // Expects ISO-8601 instant text ending in Z or an offset. Any other format throws
    // DateTimeParseException.
    return Instant.parse(dateTime).toEpochMilli();
  }

  // -----------------------------------------------------
  // Link utilities
  // -----------------------------------------------------
  public static
  String getUserId(String userName)
  {
    String Prefix = "users/";
    // Accepts only names of the form users/<id>, so "users/123" gives "123". A null name or any
    // other prefix throws.
    if (userName == null || !userName.startsWith(Prefix))
      throw new RuntimeException("[ChatUtil.getUserId] Invalid user name. '" + userName + "'");
    
    return userName.substring(Prefix.length());
  }
}
