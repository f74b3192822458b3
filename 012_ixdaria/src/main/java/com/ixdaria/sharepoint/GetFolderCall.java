/*
 * Wraps a single-folder lookup for the service's cache. Execute calls fetchMailFolder, so a
 * missing folder gives null rather than an exception, and other service errors propagate.
 */
package com.ixdaria.sharepoint;

/**
 * 封装 {@link #getFolder()} 调用。
 */
class GetFolderCall extends RetryableGraphCall {

   // outer instance
   final GraphMailService service;
   final String folderId;

   GetFolderCall(GraphMailService service, String folderId) {
      this.service = service;
      this.folderId = folderId;
   }

   /**
    * @return 通过 ID 获取文件夹信息对象。
    */
   public MailFolder getFolder()
           throws ServiceException {
      return service.fetchMailFolder(folderId);
   }

   @Override
   public Object execute()
           throws ServiceException {
      return getFolder();
   }
}
