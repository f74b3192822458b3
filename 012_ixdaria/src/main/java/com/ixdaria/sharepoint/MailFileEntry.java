/*
 * Presents either a mail folder or a message as a file-like entry. The folder constructor makes a
 * directory entry keyed by the folder ID. The message constructor makes a file entry named from
 * the title, with an estimated size. Copies go through the copy constructor, and copy, cloneItem
 * and cloneObject all return such a copy.
 */
package com.ixdaria.sharepoint;

import java.util.List;

/**
 * 邮件实体类
 */
public class MailFileEntry extends OutlookItem {

   /***************************************************************************
    * 字段
    **************************************************************************/

   private FolderItem folder; // 文件夹对象
   private TaskItem3 message; // 消息对象

   /***************************************************************************
    * 构造函数
    **************************************************************************/

   public MailFileEntry() {
      super();
   }

   private MailFileEntry(String entryName,
                         String folderId,
                         String relativeEntryPath,
                         FileType2 type,
                         long creationTime,
                         long fileSize,
                         String entryId,
                         IdentifiedType parent,
                         ChangeType2 changeType,
                         FolderItem folder,
                         TaskItem3 message) {
      super(relativeEntryPath, type, entryName, folderId, creationTime, fileSize, entryId, parent, changeType);

      this.folder = folder;
      this.message = message;
   }

   protected MailFileEntry(MailFileEntry entry) {
      // Values are read through getters, and the same folder and message objects are passed on, so
      // a copy shares them with its source.
      this(entry.getEntryName(), entry.getFolderId(), entry.getRelativeEntryPath(), entry.getFileType(), entry.getCreationTime(), entry.getFileSize(), entry.getEntryId(), entry.getParent(), entry.getChangeType(), entry.getFolder(), entry.getMessage());
   }

   /**
    * 构造函数 - 文件夹
    */
   public MailFileEntry(FolderItem folder) {
      // A folder entry gets an empty folder ID, a path from PathFormatter.toPath of its ID, -1 for
      // creation time and size, no parent and the NORMAL change type.
      this(folder.getDisplayName(), "", PathFormatter.toPath(folder.getId()), FileType2.DIRECTORY, -1, -1, folder.getId(), null, ChangeType2.NORMAL, folder, null);
   }

   /**
    * 构造函数 - 消息
    */
   public MailFileEntry(String folderId, TaskItem3 message) {
      // The entry name is the raw title, while the relative path is the NameEncoder-encoded title.
      // The creation time comes from getCompletedDateTime, which must be non-null here.
      this(
              message.getTitle(),
              folderId,
              NameEncoder.encode(message.getTitle()),
              FileType2.FILE,
              message.getCompletedDateTime().getTime(),
              computeFileSize(message),
              message.getId(),
              null,
              ChangeType2.CREATED,
              null,
              message
      );
   }

   /**
    * Starts from 2048 and adds getCount for each category that is a DescribedItem; other
    * categories are skipped. Example: two DescribedItem categories with counts 100 and 300 give
    * 2448. Null categories give 2048, and a null message gives -1.
    */
   public static long computeFileSize(TaskItem3 message) {
      if (message == null) {
         return -1;
      }
      long size = 2048;
      if (message.getCategories() != null) {
         for (KeyedItem categoryObj : (List<KeyedItem>) message.getCategories()) {
            if (!(categoryObj instanceof DescribedItem)) {
               continue;
            }
            size += categoryObj.getCount();
         }
      }
      return size;
   }

   public MailFileEntry copy16() {
      return new MailFileEntry(this);
   }

   /**
    * 文件夹对象
    */
   public FolderItem getFolder() {
      return folder;
   }

   /**
    * 获取消息对象
    */
   public TaskItem3 getMessage() {
      return message;
   }

   @Override
   public OutlookItem copy() {
      return copy16();
   }

   @Override
   public RemoteFile cloneItem() {
      return copy16();
   }

   @Override
   public Object cloneObject() {
      return copy16();
   }
}
