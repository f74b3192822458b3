package com.ixdaria.sharepoint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Generates comparable keys for Exchange items.
 */
class ExchangeItemKeys
implements ExchangeConstants
{
  /**
   * For a given Exchange item, generate a comparable key.
   *
   * @param   item
   *          Exchange item for which to generate comparable
   *          key.
   */
  public static String getComparingKey(ExchangeItem item) {
    // BaseItem is tested last, so the more specific branches above take priority for any item that
    // is also a BaseItem.
    if(item instanceof MailItem) {
      return mailKey((MailItem)item);
    }
    else if(item instanceof AppointmentItem) {
      return calendarKey((AppointmentItem)item);
    }
    else if(item instanceof ContactItem) {
      return contactKey((ContactItem)item);
    }
    else if (item instanceof DeletedContactItem) {
      return deletedContactKey((DeletedContactItem)item);
    }
    else if(item instanceof TaskItem) {
      return taskKey((TaskItem)item);
    }
    else if(item instanceof StickyNote) {
      return noteKey((StickyNote)item);
    }
    else if(item instanceof ActivityItem) {
      return journalKey((ActivityItem)item);
    }
    else if(item instanceof PostItem) {
      return postKey((PostItem)item);
    }
    else if(item instanceof BaseItem) {
      // Response object
      return responseKey((BaseItem)item);
    }
    else
    {
      // Unrecognised types, and a null item, fall through to here and get null instead of a key,
      // so callers must handle null.
      if (DEBUG) System.out.println("[Util.getComparingKey] Unexpected Exchange item type: " + item.getClass().getSimpleName());
      return null;
    }
  }

  /**
   * Generate the comparing key for a given
   * mail item.
   *
   * @param   item
   *          Exchange item to generate comparing key for.
   */
  protected static String mailKey(MailItem item) {
    // Key layout is the category ordinal followed by fields joined with ";". The leading ordinal
    // keeps keys of different categories apart, and it follows ItemCategory's declaration order,
    // so reordering that enum changes every key.
    StringBuilder buf = new StringBuilder();
    buf.append(ItemCategory.Mail.ordinal());

    // Use DateTimeSent as the index, or zeros if it is not set

    Date date = item.getDateTimeSent();
    String dateString = null;
    if(date != null) {
      // For example, 3 March 2021 14:05:09 becomes "20210303140509". Fixed-width digits sort
      // chronologically as plain strings. No zone is set, so the JVM default time zone applies.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
      dateString = sdf.format(date);
    }

    if(dateString == null) {
      // Fourteen zeros keep the width of a formatted date, so unsent mail sorts before any dated
      // mail.
      dateString = "00000000000000";
    }

    buf.append(";").append(dateString);

    // A null message ID is appended as the text "null".
    buf.append(";").append(item.getInternetMessageId());
    return buf.toString();
  }

  /**
   * Generate the comparing key for a given
   * calendar entry.
   */
  protected static String calendarKey(AppointmentItem item) {
    StringBuilder buf = new StringBuilder();
    buf.append(ItemCategory.Calendar.ordinal());
    // The start time goes in through its string form, not the fixed-width pattern the other keys
    // use.
    buf.append(";").append(item.getStart()); // Start time

    return buf.toString();
  }

  /**
   * Generate the comparing key for a given
   * contact entry.
   */
  protected static String contactKey(ContactItem item) {
    StringBuilder buf = new StringBuilder();
    buf.append(ItemCategory.Contact.ordinal());
    // 'C' here and 'D' in deletedContactKey keep live and deleted contacts apart, since both share
    // the Contact ordinal.
    buf.append(";").append('C');
    buf.append(";").append(item.getSubject());
    String name = item.getDisplayName();
    // Falls back from display name to file-as name to nickname. If all three are null, "null" is
    // appended.
    if(name == null) {
      name = item.getFileAs();
      if(name == null) {
        name = item.getNickname();
      }
    }

    buf.append(";").append(name);
    return buf.toString();
  }

  /**
   * Generate the comparing key for a given
   * deleted contact entry.
   */

  protected static String deletedContactKey(DeletedContactItem item) {
    StringBuilder buf = new StringBuilder();
    buf.append(ItemCategory.Contact.ordinal());
    buf.append(";").append('D');
    buf.append(";").append(item.getSubject());
    buf.append(";").append(item.getKind().ordinal());
    return buf.toString();
  }

  /**
   * Generate the comparing key for a given
   * task entry.
   */
  protected static String taskKey(TaskItem item) {
    StringBuilder buf = new StringBuilder();
    buf.append(ItemCategory.Task.ordinal());
    buf.append(";").append(item.getSubject());
    Date date = item.getStartDate();
    // A missing start or due date becomes fourteen zeros, the same width as a formatted date.
    buf.append(";").append(date == null ? "00000000000000" : new SimpleDateFormat("yyyyMMddHHmmss").format(date));
    date = item.getDueDate();
    buf.append(";").append(date == null ? "00000000000000" : new SimpleDateFormat("yyyyMMddHHmmss").format(date));
    return buf.toString();
  }

  /**
   * Generate the comparing key for a given
   * note entry.
   */
  protected static String noteKey(StickyNote item) {
    StringBuilder buf = new StringBuilder();
    buf.append(ItemCategory.Note.ordinal());
    buf.append(";").append(item.getSubject());

    return buf.toString();
  }

  /**
   * Generate the comparing key for a given
   * journal entry.
   */
  protected static String journalKey(ActivityItem item) {
    StringBuilder buf = new StringBuilder();
    buf.append(ItemCategory.Journal.ordinal());
    buf.append(";").append(item.getSubject());
    Date entryTime = item.getEntryTime();
    String moment = entryTime == null ? "00000000000000" : new SimpleDateFormat("yyyyMMddHHmmss").format(entryTime);
    if(moment != null) {
      buf.append(";").append(moment);
    }

    return buf.toString();
  }

  /**
   * Generate the comparing key for a given
   * post entry.
   */
  protected static String postKey(PostItem item) {
    StringBuilder buf = new StringBuilder();
    buf.append(ItemCategory.Post.ordinal());

    // Use the posted time as the index, or zeros if it is not set
    Date date = item != null ? item.getPostedTime() : null;
    String dateString = null;
    if(date != null) {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
      dateString = sdf.format(date);
    }

    if(dateString == null) {
      dateString = "00000000000000";
    }

    buf.append(";").append(dateString);
    buf.append(";").append(item.getConversationTopic());
    return buf.toString();
  }

  /**
   * Generate the comparing key for a given
   * response entry.
   */
  protected static String responseKey(BaseItem item) {
    StringBuilder buf = new StringBuilder();
    // Only the category and subject are used, so two responses with the same subject get equal
    // keys.
    buf.append(ItemCategory.Response.ordinal());
    buf.append(";").append(item.getSubject());
    return buf.toString();
  }
}
