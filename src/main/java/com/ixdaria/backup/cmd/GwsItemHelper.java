/*
 * Supplies the text, icons, sort orders and restore rules that a restore tree shows for Google
 * Workspace backup entries. Two static comparators order sibling entries: Gmail labels put system
 * labels first in a fixed rank, calendars put a flagged entry first, and filter paths sort by
 * depth and then by a rule for each level. The NodeDisplay methods split entries into resource
 * containers (see isContainer) and leaf items, and read extra RestoreFile fields for sizes and
 * dates. The mail helpers accept any Object and return empty text for anything that is not a
 * RestoreFile. The only shared state is the two static lists, which are built when the class
 * loads.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.CachedIcon;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.RestoreFileView;
import com.ixdaria.afc.cloud.google.workspace.GwsIcons;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailLabels;
import com.ixdaria.afc.cloud.google.workspace.meet.MeetConstants;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings$ShortcutType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import javax.swing.Icon;

public class GwsItemHelper
      implements GmailLabels, NodeDisplay
{
   /**
    * The position of each service name in this list is its rank in FILTER_PATH_ORDER, so the order
    * comes from iterating the key set of SERVICE_RESOURCE_TYPES.
    */
   public static final ArrayList<String> SERVICE_NAMES = new ArrayList<String>(WorkspaceResourceTypes.SERVICE_RESOURCE_TYPES.keySet());

   /**
    * The position in this list is the display rank of a system label in RESTORE_FILE_ORDER, so
    * INBOX (0) sorts before SENT (3); any name that is not in the list counts as a user label.
    */
   public static final ArrayList<String> GMAIL_SYSTEM_LABELS = new ArrayList<String>(Arrays.asList(new String[]
   {
         "INBOX", "STARRED", "IMPORTANT", "SENT", "DRAFT", "All Mail", "SPAM", "TRASH", "UNREAD", "Categories", "CATEGORY_SOCIAL", "CATEGORY_UPDATES", "CATEGORY_FORUMS", "CATEGORY_PROMOTIONS", "CATEGORY_PERSONAL"
   }));

   /**
    * For two Gmail label entries, system labels go ahead of user labels and are ordered by their
    * list rank. For two calendars, an entry whose mail-from field parses as true goes first, and
    * rf1 is checked before rf2. Every other pair, including two user labels, is ordered by display
    * name.
    */
   public static final Comparator<RestoreFile> RESTORE_FILE_ORDER = (RestoreFile rf1, RestoreFile rf2) ->
   {
      final String extType1 = rf1.getExtType();
      final String extType2 = rf2.getExtType();

      if (GmailLabels.isGmailLabelKind(extType1) && GmailLabels.isGmailLabelKind(extType2))
      {
         final int index1 = GMAIL_SYSTEM_LABELS.indexOf(rf1.getName());
         final int index2 = GMAIL_SYSTEM_LABELS.indexOf(rf2.getName());
         // This is true when exactly one of the two is a system label. For example, INBOX (0)
         // against a user label "Work" (-1) returns -1, so INBOX comes first.
         if (index1 >= 0 != index2 >= 0)
         {
            return index1 >= 0 ? -1 : 1;
         }
         // Both are system labels, so the difference of the ranks decides: SENT (3) against INBOX
         // (0) gives 3, and SENT sorts after INBOX.
         if (index1 >= 0)
            return index1 - index2;
      }
      else if ("CALENDAR_CALENDAR".equals(extType1) && "CALENDAR_CALENDAR".equals(extType2))
      {
         // Boolean.parseBoolean returns false for null or any text other than "true", so only an
         // explicit "true" moves a calendar up.
         if (Boolean.parseBoolean(rf1.getMailFrom()))
            return -1;
         if (Boolean.parseBoolean(rf2.getMailFrom()))
            return 1;
      }

      return StringUtil.compareTo(rf1.getDisplayName(), rf2.getDisplayName());
   };

   /**
    * Shallower paths sort first. Entries at the same depth use a rule for that depth: two parts
    * put "Users" first, three parts compare sort names, and four parts compare service ranks.
    */
   public static final Comparator<FileEntry> FILTER_PATH_ORDER = (FileEntry e1, FileEntry e2) ->
   {
      final String n1 = e1.getPath();
      final String n2 = e2.getPath();
      final String[] parts1 = PathUtil.splitPath(n1);
      final String[] parts2 = PathUtil.splitPath(n2);
      if (parts1.length != parts2.length)
         return parts1.length - parts2.length;
      if (parts1.length == 2)
      {
         // 'Users' always sorts first
         return "Users".equals(e1.getName()) ? -1 : 1;
      }
      if (parts1.length == 3)
         return StringUtil.compareTo(e1.getSortName(), e2.getSortName());
      if (parts1.length == 4)
         return SERVICE_NAMES.indexOf(e1.getName()) - SERVICE_NAMES.indexOf(e2.getName());
      // This comparator covers only the top four levels of the filter tree; a deeper pair fails
      // the sort with this exception.
      throw new IllegalStateException(String.format("Unexpected filter top dir nodes. n1=%s, n2=%s", n1, n2));
   };

   @Override
   public String getDisplayLabel(RestoreFileView<?> item, String type)
   {
      return describeItem(item);
   }

   /**
    * Directories under a user's Gmail path are shown as translated label names and files are shown
    * by mail subject; other RestoreFiles use their display name, and non-RestoreFile views get
    * empty text.
    */
   public static String describeItem(final RestoreFileView<?> item)
   {
      if (item == null || !(item instanceof RestoreFile))
         return "";
      else if (item.isDir() && PathUtil.isUserGmailChildPath(item.getFullPath()))
      {
         return translateLabel(item.getName(), item.getDisplayName());
      }
      else if (((RestoreFile) item).isFile())
      {
         return ((RestoreFile) item).getExMailSubject();
      }
      else
      {
         return item.getDisplayName();
      }
   }

   public static String translateLabel(final String name, final String defaultLabel)
   {
      return translateLabel(name, defaultLabel, null);
   }

   /**
    * labelId must not be null, because switching on a null String throws NullPointerException.
    * Each case maps a Gmail system label id to a resource key.
    */
   public static String translateLabel(final String labelId, final String defaultLabel, final Locale locale)
   {
      String msgId = null;
      switch (labelId)
      {
         case "CATEGORY_PERSONAL":
            msgId = "GWS_GMAIL_SYS_LABEL_CATEGORY_PERSONAL";
            break;

         case "CATEGORY_FORUMS":
            msgId = "GWS_GMAIL_SYS_LABEL_CATEGORY_FORUMS";
            break;

         case "CATEGORY_PROMOTIONS":
            msgId = "GWS_GMAIL_SYS_LABEL_CATEGORY_PROMOTIONS";
            break;

         case "CATEGORY_UPDATES":
            msgId = "GWS_GMAIL_SYS_LABEL_CATEGORY_UPDATES";
            break;

         case "CATEGORY_SOCIAL":
            msgId = "GWS_GMAIL_SYS_LABEL_CATEGORY_SOCIAL";
            break;

         case "INBOX":
            msgId = "GWS_GMAIL_SYS_LABEL_INBOX";
            break;

         case "STARRED":
            msgId = "GWS_GMAIL_SYS_LABEL_STARRED";
            break;

         case "IMPORTANT":
            msgId = "GWS_GMAIL_SYS_LABEL_IMPORTANT";
            break;

         case "SENT":
            msgId = "GWS_GMAIL_SYS_LABEL_SENT";
            break;

         case "DRAFT":
            msgId = "GWS_GMAIL_SYS_LABEL_DRAFT";
            break;

         case "All Mail":
            msgId = "GWS_GMAIL_SYS_LABEL_ALL_MAIL";
            break;

         case "SPAM":
            msgId = "GWS_GMAIL_SYS_LABEL_SPAM";
            break;

         case "TRASH":
            msgId = "GWS_GMAIL_SYS_LABEL_TRASH";
            break;

         case "UNREAD":
            msgId = "GWS_GMAIL_SYS_LABEL_UNREAD";
            break;

         case "Categories":
            msgId = "GWS_GMAIL_SYS_LABEL_CATEGORIES";
            break;
      }
      // Ids that are not system labels, such as a user label "Work", keep the supplied default
      // text and are not looked up.
      if (msgId == null)
         return defaultLabel;

      return ObxResources.resources.getMessage(msgId, locale);
   }

   @Override
   public String getModifiedText(RestoreFileView<?> item, String dateFmt, Locale locale)
   {
      // Items that are not containers use the NodeDisplay default; a container shows its own
      // last-modified date, or empty text when there is none.
      if (item == null || !(item instanceof RestoreFileView))
         return "";
      if (!isContainer(item))
         return NodeDisplay.super.getModifiedText(item, dateFmt, locale);

      final Date modifyDate = ((RestoreFile) item).getDateLastModified();
      return modifyDate != null ?
            DateUtil.formatDate(modifyDate, dateFmt, locale) :
            "";
   }

   /**
    * Leaf directories show no size. A container's size is kept as decimal text in the mail-CC
    * field, so "2048" is formatted as a size with "B" appended, and text that is missing or not
    * numeric shows nothing.
    */
   @Override
   public String getSizeText(RestoreFileView<?> item)
   {
      if (item == null || !(item instanceof RestoreFile))
      {
         return "";
      }
      else if (!isContainer(item))
      {
         return item.isDir() ? "" : ByteUtil.formatSize(((RestoreFile) item).getOriginalFileSize(), 0) + "B";
      }
      else
      {
         try
         {
            return ByteUtil.formatSize(Long.parseLong(((RestoreFile) item).getExMailCCs()), 0) + "B";
         }
         catch (NumberFormatException e)
         {
            return "";
         }
      }
   }

   public CachedIcon getTypeInfo(RestoreFileView<?> item, String type)
   {
      return getTypeInfo(item);
   }

   /**
    * A null item becomes empty strings for every key, and the mail class is passed only when the
    * item is a RestoreFile, so GwsIcons always receives four non-null arguments.
    */
   public CachedIcon getTypeInfo(final RestoreFileView<?> item)
   {
      return GwsIcons.getIcon(item != null ? item.getExtType() : "",
                              item != null ? item.getName() : "",
                              item != null ? item.getDisplayName() : "",
                              item != null && item instanceof RestoreFile ?
                              ((RestoreFile) item).getExMailClass() :
                              "");
   }

   public static boolean isContainer(RestoreFileView<?> node)
   {
      // A container is a directory whose ext type is an item resource type; a null node or a plain
      // file is never a container.
      if (node == null || !node.isDir())
      {
         return false;
      }
      return WorkspaceResourceTypes.isItemResourceType(node.getExtType());
   }

   /**
    * node must not be null. Shared chat files are excluded first, so they are never metadata even
    * when they are directories.
    */
   public static boolean isMetadataFolder(RestoreFile node)
   {
      // Shared chat files are never treated as metadata
      final String extType = node.getExtType();
      if ("CHAT_SHARED_FILE".equals(extType))
         return false;

      // Any folder that is not a resource container is treated as metadata
      if (!isContainer(node) && node.isDir())
         return true;
      else
         return "DRIVE_FOLDER_JSON".equals(extType) ||
                "TASK_TASK_POSITIONS".equals(extType) ||
                "TASK_TASKLIST_POSITIONS".equals(extType);
   }

   /**
    * Returns null for any service other than Gmail, and for entries that are neither labels nor
    * message links.
    */
   public static String getGmailFolderName(final String serviceName, final RestoreFile rf)
   {
      if (!"Gmail".equals(serviceName))
         return null;

      final String kind = rf.getExtType();
      if ("GMAIL_LABEL".equals(kind))
      {
         return rf.getName();
      }
      else if ("GMAIL_MESSAGE_LINK".equals(kind))
      {
         // A message link sits inside its label's folder, so the name of its parent directory is
         // the Gmail folder name.
         final String labelPath = FileUtil.getParent(rf.getFullPath());
         return FileUtil.getName(labelPath);
      }
      else
      {
         return null;
      }
   }

   /**
    * The folder checks run before the service checks, so a TRASH folder gets the trash key under
    * any service except Chat, which always returns empty text. Anything that no rule matches falls
    * back to the file modified date.
    */
   public static String getSortKey(final String serviceName, final String folderName)
   {
      if ("Chat".equals(serviceName))
         return "";

      if ("DRAFT".equals(folderName) ||
          "SENT".equals(folderName))
         return "toMailSentDate";

      if ("TRASH".equals(folderName))
         return "toMailReceivedSentModifiedDate";
      if ("INBOX".equals(folderName) ||
          "SPAM".equals(folderName))
         return "toMailReceivedDate";

      if ("Calendar".equals(serviceName))
         return "toMailReceivedSentDate";
      if ("Tasks".equals(serviceName))
         return "toMailReceivedSentModifiedDateSortBySentDate";
      if ("Contacts".equals(serviceName))
         return "";

      return "toFileModifiedDate";
   }

   public static String getMailFrom(final Object rf)
   {
      return rf instanceof RestoreFile ? ((RestoreFile) rf).getExMailFrom() : "";
   }

   public static String getMailTo(final Object rf)
   {
      return rf instanceof RestoreFile ? ((RestoreFile) rf).getExMailTo() : "";
   }

   public static String getMailSubject(final Object rf)
   {
      return rf instanceof RestoreFile ? ((RestoreFile) rf).getExMailSubject() : "";
   }

   public static String getSenderName(final Object rf)
   {
      return rf instanceof RestoreFile ? ((RestoreFile) rf).getExMailFrom() : "";
   }

   /**
    * time is an epoch millisecond count held as text. Zero gives empty text, and null or text that
    * cannot be parsed makes Long.parseLong throw, which ends in empty text as well.
    */
   public static String formatTimestamp(String time, String dateFmt, Locale locale)
   {
      try
      {
         long lTime = Long.parseLong(time);
         return lTime != 0 ? DateUtil.formatDate(new Date(lTime), dateFmt, locale) : "";
      }
      catch (Throwable t)
      {
         // an unparsable time yields an empty text
      }
      return "";
   }

   /**
    * The mail-CC field stores a flag here, so only the text "true" marks the item as not sent. A
    * null or missing flag, and any non-RestoreFile, count as sent.
    */
   public static boolean isSentMail(Object rf)
   {
      if (rf instanceof RestoreFile)
      {
         boolean isGmailSent = Boolean.parseBoolean(((RestoreFile) rf).getExMailCCs());
         return !isGmailSent;
      }
      return true;
   }

   public static String formatMailDate(final Object rf, final String dateFmt, final String sentDateFmt, Locale locale)
   {
      // Picks the sent or received format for this item, but always formats the received date.
      String _dateFmt = isSentMail(rf) ? sentDateFmt : dateFmt;
      return formatReceivedDate(rf, _dateFmt, locale);
   }

   public static String formatMailDateSelected(final Object rf, final String dateFmt, final String sentDateFmt, Locale locale)
   {
      // Same choice of format as formatMailDate, but this formats the sent date.
      String _dateFmt = isSentMail(rf) ? sentDateFmt : dateFmt;
      return formatSentDate(rf, _dateFmt, locale);
   }

   public static String formatSentDate(final Object rf, final String dateFmt, final Locale locale)
   {
      return rf instanceof RestoreFile ? formatTimestamp(((RestoreFile) rf).getExMailSentDate(), dateFmt, locale) : "";
   }

   public static String formatReceivedDate(final Object rf, final String dateFmt, final Locale locale)
   {
      return rf instanceof RestoreFile ? formatTimestamp(((RestoreFile) rf).getExMailReceivedDate(), dateFmt, locale) : "";
   }

   public static String getDisplayName(final Object rf)
   {
      return rf instanceof RestoreFile ? ((RestoreFile) rf).getDisplayName() : "";
   }

   public static boolean isRestorable(RestoreFile rf)
   {
      if (rf == null)
         return false;

      final String kind = rf.getExtType();
      if ("GMAIL_LABEL".equals(kind))
      {
         final String labelName = rf.getName();
         // Label names are upper-cased with Locale.ROOT so that the match does not depend on the
         // user's locale. System labels cannot be restored, and user labels can.
         return !SYSTEM_LABELS.contains(labelName.toUpperCase(Locale.ROOT));
      }

      // These aggregate or link kinds, along with any Meet directory kind, are never restorable;
      // every other kind, including plain files, is.
      if ("GMAIL_ALL_MAIL".equals(kind)
         || "CHAT_USER_CHAT_DIRECT_MESSAGE_LINK".equals(kind)
         || "CHAT_USER_CHAT_SPACE_LINK".equals(kind)
         || "CALENDAR_CALENDAR".equals(kind)
         || MeetConstants.isDirectoryName(kind)
         || "CONTACTS_PEOPLE".equals(kind)
         || "CONTACTS_SYSTEM_CONTACT_GROUP".equals(kind)
         || "CONTACTS_USER_CONTACT_GROUP".equals(kind)
         || "TASK_TASKLIST".equals(kind))
         return false;

      return true;
   }

   /**
    * @return The exporting message of each shortcut type that is set in the given settings.
    */
   public static ArrayList<String> listExportingMessages(final BackupSet$GwsShortcutSettings ss, final Locale locale)
   {
      // Messages are added in a fixed service order, Gmail through Meet, and the list is empty
      // when no flag is set.
      final ArrayList<String> ret = new ArrayList<>();

      if (ss.isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.GMAIL))
         ret.add(ObxResources.resources.getMessage("GWS_DATA_EXPORTING_MSG_GMAIL", locale));
      if (ss.isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.DRIVE))
         ret.add(ObxResources.resources.getMessage("GWS_DATA_EXPORTING_MSG_DRIVE", locale));
      if (ss.isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.CALENDAR))
         ret.add(ObxResources.resources.getMessage("GWS_DATA_EXPORTING_MSG_CALENDAR", locale));
      if (ss.isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.TASKS))
         ret.add(ObxResources.resources.getMessage("GWS_DATA_EXPORTING_MSG_TASKS", locale));
      if (ss.isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.CONTACTS))
         ret.add(ObxResources.resources.getMessage("GWS_DATA_EXPORTING_MSG_CONTACTS", locale));
      if (ss.isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.CHAT))
         ret.add(ObxResources.resources.getMessage("GWS_DATA_EXPORTING_MSG_CHAT", locale));
      if (ss.isFlagSet(BackupSet$GwsShortcutSettings$ShortcutType.MEET))
         ret.add(ObxResources.resources.getMessage("GWS_DATA_EXPORTING_MSG_MEET", locale));

      return ret;
   }

   public static String buildCannotRestoreNotice(final ArrayList<String> snapshotChatPaths, final Locale locale)
   {
      // Builds two localized paragraphs, each followed by a blank line, and then numbers each path
      // from 1. For the paths ["a", "b"] this ends in "1. a\n2. b\n"; an empty list leaves only
      // the two paragraphs.
      final StringBuilder logSb = new StringBuilder(ObxResources.resources.getMessage("GWS_CHAT_AND_MEET_CANNOT_BE_RESTORED_TO_GWS_DIRECTLY", locale));
      logSb.append("\n\n");
      logSb.append(ObxResources.resources.getMessage("GWS_ALLOW_SAVING_EXPORTED_ITEMS_AS_ARCHIVE_FILES_ONLY", locale));
      logSb.append("\n\n");

      for (int i = 0; i < snapshotChatPaths.size(); i++)
      {
         logSb.append(i+1).append(". ").append(snapshotChatPaths.get(i)).append("\n");
      }
      return logSb.toString();
   }

   @Override
   public Icon getIcon(final RestoreFileView item, final String type)
   {
      // getTypeInfo returns a CachedIcon, which is used directly as the Swing Icon.
      return getTypeInfo(item, type);
   }
}
