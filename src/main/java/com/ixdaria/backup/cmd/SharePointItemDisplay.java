/*
 * Handles SharePoint items for the Office 365 display, with its own icon, label, size and
 * folder-date rules. Icons and sizes come from the indexed info that SharePointBaseManager keeps
 * for each RestoreFile. Folders that SharePointBaseManager marks as showing a size or a date
 * display their own last-modified date. Files and other folders go through the Office 365
 * formatDate.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.CachedIcon;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.RestoreFileView;
import com.ixdaria.afc.cloud.office365.Office365Icons;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateUtil;

import java.util.Date;
import java.util.Locale;

import javax.swing.Icon;

/**
 * SharePoint variant of {@link Office365ItemDisplay}.
 *
 */
public class SharePointItemDisplay extends Office365ItemDisplay
{
   /**
    * Check {@link Office365ItemDisplay#getTypeInfo(RestoreFileView, String)}
    */
   @Override
   public CachedIcon getTypeInfo(RestoreFileView<?> item, String type)
   {
      return getSharePointTypeInfo(item);
   }

   public static CachedIcon getSharePointTypeInfo(RestoreFileView<?> item)
   {
      // item must be a non-null RestoreFile; the icon type comes from its indexed info, not from
      // the Exchange item kind.
      final SharePointElement.IndexedInfo info = SharePointBaseManager.getIndexedInfo((RestoreFile) item);
      return Office365Icons.getSharePointIcon(item.isDir(), item.getExtType(), info.getIconType(), item.getDisplayName());
   }

   /**
    * Check {@link Office365ItemDisplay#getDisplayLabel(RestoreFileView, String)}
    */
   @Override
   public String getDisplayLabel(RestoreFileView<?> item, String type)
   {
      // Always the display name, with none of the subject or raw-name fallback used by
      // Office365ItemDisplay.
      return item.getDisplayName();
   }

   /**
    * Check {@link Office365ItemDisplay#formatDate(RestoreFileView, String, String, Locale)}
    */
   @Override
   public String formatDate(RestoreFileView<?> item, String backupManagerSet, String fmt, Locale locale)
   {
      // Files, and folders that show neither a size nor a date, use the Office 365 rule. For a
      // folder that rule returns empty text, because it only formats files.
      if (item == null ||
          ((RestoreFile) item).isFile() ||
          (!SharePointBaseManager.showsFolderSize((RestoreFile) item) &&
           !SharePointBaseManager.showsFolderDate((RestoreFile) item)))
         return super.formatDate(item, backupManagerSet, fmt, locale);

      try
      {
         Date modDate = ((RestoreFile) item).getDateLastModified();
         if (modDate != null)
            return DateUtil.formatDate(modDate, fmt, locale);
      }
      catch (Exception e)
      {
         /* do nothing */
      }

      // Reached when the folder has no date or reading it failed; for a folder this returns empty
      // text.
      return super.formatDate(item, backupManagerSet, fmt, locale);
   }

   /**
    * Check {@link NodeDisplay#getSizeText(RestoreFileView)}
    */
   @Override
   public String getSizeText(RestoreFileView<?> item)
   {
      return getSharePointSize(item);
   }

   public static String getSharePointSize(RestoreFileView<?> item)
   {
      // Folders show a size only when SharePointBaseManager marks them to show one, and the size
      // of any item comes from its indexed info.
      if (item == null ||
          (!((RestoreFile) item).isFile() && !SharePointBaseManager.showsFolderSize((RestoreFile) item)))
      {
         return "";
      }
      final SharePointElement.IndexedInfo info = SharePointBaseManager.getIndexedInfo((RestoreFile) item);

      // A negative size is shown as a dash
      if (info.getSize() < 0)
         return "-";

      return ByteUtil.formatSize(info.getSize(), 0) + "B";
   }

   /**
    * Check {@link NodeDisplay#getIcon(RestoreFileView, String)}
    */
   @Override
   public Icon getIcon(RestoreFileView item, String type)
   {
      // Calls the overridden getTypeInfo, so this class returns the SharePoint icon and not the
      // Office 365 one.
      return this.getTypeInfo(item, type);
   }
}
