/*
 * Fills the task's temporary table with MailFileEntry rows for one listing. With a folder ID it
 * lists that folder's messages as file entries; without one it lists folders as directory entries.
 * Each entry goes through prepareEntry before it is inserted. copyWithOptions rebuilds the task
 * with the same settings and another cache cursor, and the copy helpers return MailFileEntry
 * copies.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

/**
 * 邮件实体类列表任务
 */
public class MailFileEntryListTask extends OutlookFolderBase {

   /***************************************************************************
    * 构造函数
    **************************************************************************/
   public MailFileEntryListTask(String folderId, String folderPath, String folderName, MailRoot fileSystem) {
      super(folderId, folderPath, folderName, fileSystem, MailFileEntry.class);
   }

   private MailFileEntryListTask(MailRoot fileSystem,
                                 String folderId,
                                 String folderPath,
                                 String folderName,
                                 Class itemClass,
                                 boolean isDelta,
                                 boolean isIncludeDeletedItems,
                                 TemporaryTable tempTable,
                                 RowCursor cacheIterator,
                                 boolean fileTypeOnly,
                                 String charset,
                                 boolean bRootEntry) {
      super(folderId, folderPath, folderName, fileSystem, itemClass, isDelta, isIncludeDeletedItems, tempTable, cacheIterator, fileTypeOnly, charset, bRootEntry);
   }

   protected MailFileEntryListTask copyWithOptions(RowCursor cacheIterator) {
      // The copy keeps every setting, including the same temporary table; only the cursor differs.
      return new MailFileEntryListTask(getFileSystem(), folderId, folderPath, folderName, itemClass, isDelta, isIncludeDeletedItems, temporaryTable, cacheIterator, fileTypeOnly, charset, bRootEntry);
   }

   public MailRoot getFileSystem() {
      return (MailRoot) fileSystem;
   }

   @Override
   protected void listEntries()
           throws BackupException2 {
      try {
         if (false) {
            throw (ServiceException) null;
         }
         // An empty string counts as no folder ID, so both null and "" lead to the folder listing.
         if (folderId != null && !folderId.isEmpty()) {
            listMessageEntries();
         } else {
            listFolderEntries();
         }
      } catch (ServiceException e) {
         // Service failures are rethrown as BackupException2 with the same message and cause.
         throw new BackupException2(e.getMessage(), e);
      }
   }

   // 获取文件夹条目（跳过 flaggedEmails）
   private void listFolderEntries() {
      AbstractNotice folderPager =
              getFileSystem().getMailService().listFolders();
      while (folderPager.hasNext()) {
         FolderItem folder = (FolderItem) folderPager.next();
         // Folders whose well-known name is flaggedEmails are left out; folders without a
         // well-known name are kept.
         if ("flaggedEmails".equals(folder.getWellKnownName())) {
            continue;
         }
         MailFileEntry fileEntry = new MailFileEntry(folder);
         prepareEntry(fileEntry);
         // prepareEntry runs before insert, so the row is stored in its prepared state.
         temporaryTable.insert(fileEntry);
      }
   }

   // 获取文件夹中的邮件条目
   private void listMessageEntries() {
      AbstractCommand messagePage = getFileSystem().getMailService().listMessages(folderId);
      while (messagePage.hasNext()) {
         TaskItem3 message = (TaskItem3) messagePage.next();
         // Each message entry records the listed folder's ID, which folder entries leave empty.
         MailFileEntry fileEntry = new MailFileEntry(folderId, message);
         prepareEntry(fileEntry);
         temporaryTable.insert(fileEntry);
      }
   }

   /**
    * @return 复制邮件实体类
    */
   public MailFileEntry copyEntry(MailFileEntry imageEntry) {
      return imageEntry.copy16();
   }

   @Override
   public RemoteFile copyItem(RemoteFile entry) {
      // The cast expects a MailFileEntry; any other RemoteFile type throws ClassCastException.
      return copyEntry((MailFileEntry) entry);
   }

   @Override
   public CloudManager getRoot() {
      return getFileSystem();
   }

   @Override
   protected FileAttributeIterator cloneWithOptions(RowCursor cacheIterator) {
      return copyWithOptions(cacheIterator);
   }
}
