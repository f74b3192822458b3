/*
 * Wraps one folder-creation request in a call object that a retrying cache can run. Each execute
 * posts again through postFolder with the stored parent ID and display name.
 */
package com.ixdaria.sharepoint;

/**
 * 封装 {@link #createFolder()} 调用。
 */
class CreateFolderCall2 extends RetryableGraphCall {

   // outer instance
   final GraphMailService service;
   final String parentFolderId;
   final String displayName;

   CreateFolderCall2(GraphMailService service, String parentFolderId, String displayName) {
      this.service = service;
      this.parentFolderId = parentFolderId;
      this.displayName = displayName;
   }

   /**
    * @return 创建的邮件文件夹。
    */
   public MailFolder createFolder() {
      return service.postFolder(parentFolderId, displayName);
   }

   @Override
   public Object execute() {
      return createFolder();
   }
}
