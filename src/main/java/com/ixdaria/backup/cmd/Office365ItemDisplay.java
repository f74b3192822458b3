/*
 * Gives Office 365 restore items their icon, label, size and date text. Icons are picked by the
 * kind of item: OneDrive files and Teams message files by file name, and everything else from
 * Office365Icons by Exchange item kind. Labels prefer a mail subject and fall back to the raw name
 * when it is empty. formatDate picks a sent, received or modified date from the standard Exchange
 * folder name that it is given.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.CachedIcon;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.RestoreFileView;
import com.ixdaria.afc.cloud.office365.Office365Icons;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;

import java.util.Date;
import java.util.Locale;

import javax.swing.Icon;

/**
 * {@link NodeDisplay} implementation that provides icon, label, size
 * and modified date for each {@link RestoreFile}
 *
 */
public class Office365ItemDisplay implements NodeDisplay
{

   public CachedIcon getTypeInfo(RestoreFileView<?> item, String type)
   {
      return getTypeInfo(item);
   }

   public static CachedIcon getTypeInfo(RestoreFileView<?> item)
   {
      // Non-directory items under a user's OneDrive path get an icon matched to their file name's
      // type.
      if (item != null && !item.isDir() && Office365BackupMgr.isUserOneDriveItemPath(item.getFullPath()))
         return FileIcons.getFileIconByName(item.getName());

      final String kind = item != null ? item.getExtType() : "";
      // Teams message files get an icon from their display name. Other items use Office365Icons,
      // where a null item counts as a directory and its kind is empty text.
      return item instanceof RestoreFile && ((RestoreFile) item).isTeamsMessageFile() ?
         FileIcons.getFileIconByName(item.getDisplayName()) :
         Office365Icons.getIcon(item == null || item.isDir(),
                             ExchangeMailManagerBase.getItemKind(kind),
                             kind);
   }

   /**
    * Check {@link NodeDisplay#getDisplayLabel(RestoreFileView, String)}
    */
   @Override
   public String getDisplayLabel(RestoreFileView<?> item, String type)
   {
      return getSubject(item);
   }

   /**
    * Labels fall back in this order: Teams messages use their display name, files use their mail
    * subject, and other items use their display name. Any of these that is null or empty is
    * replaced by the raw name.
    */
   public static String getSubject(RestoreFileView<?> item)
   {
      if (item == null || !(item instanceof RestoreFile))
         return "";

      if (((RestoreFile) item).isTeamsMessageFile())
         return item.getDisplayName();

      String name = ((RestoreFile) item).isFile() ?
                     ((RestoreFile) item).getExMailSubject() :
                     item.getDisplayName();
      if (name == null || name.isEmpty())
      {
         name = item.getName();
      }

      return name;
   }

   /**
    * Check {@link NodeDisplay#getSizeText(RestoreFileView)}
    */
   @Override
   public String getSizeText(RestoreFileView<?> item)
   {
      // Only RestoreFile files show a size, which is their original byte count with "B" appended.
      if (item == null || item.isDir() || !(item instanceof RestoreFile))
         return "";

      return ByteUtil.formatSize(((RestoreFile) item).getOriginalFileSize(), 0) + "B";
   }

   /**
    * backupManagerSet is compared with standard Exchange folder names. Drafts, outbox and sent
    * items show the sent date, inbox and junk mail show the received date, and other folders show
    * the last-modified date.
    */
   public String formatDate(RestoreFileView<?> item, String backupManagerSet, String fmt, Locale locale)
   {
      if (item == null || !((RestoreFile) item).isFile())
         return "";

      long modifiedDate = 0;
      try
      {
         if (Constant.ExchangeStandardFolder.DRAFTS.name().equals(backupManagerSet) ||
             Constant.ExchangeStandardFolder.OUTBOX.name().equals(backupManagerSet) ||
             Constant.ExchangeStandardFolder.SENT_ITEMS.name().equals(backupManagerSet))
         {
            modifiedDate = Long.parseLong(((RestoreFile) item).getExMailSentDate());
         }
         else if (Constant.ExchangeStandardFolder.INBOX.name().equals(backupManagerSet) ||
                  Constant.ExchangeStandardFolder.JUNK_EMAIL.name().equals(backupManagerSet))
         {
            modifiedDate = Long.parseLong(((RestoreFile) item).getExMailReceivedDate());
         }
         else
         {
            Date modDate = ((RestoreFile) item).getDateLastModified();
            if (modDate != null)
               return DateUtil.formatDate(modDate, fmt, locale);
         }
      }
      catch (Exception e)
      {
         /* do nothing */
      }

      // A date that is missing, cannot be parsed, or is zero, such as a sent date of "0", leaves
      // modifiedDate at 0 and gives empty text.
      if (modifiedDate <= 0)
         return "";
      else
         return DateUtil.formatDate(new Date(modifiedDate), fmt, locale);
   }

   /**
    * Check {@link NodeDisplay#getIcon(RestoreFileView, String)}
    */
   @Override
   public Icon getIcon(RestoreFileView item, String type)
   {
      return this.getTypeInfo(item, type);
   }
}
