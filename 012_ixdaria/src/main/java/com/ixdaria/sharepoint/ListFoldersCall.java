/*
 * Fetches one page of mail folders for a MailFolderPager when the service has a cache.
 */
package com.ixdaria.sharepoint;

/**
 * 封装 {@link #listFolders()} 调用。
 */
class ListFoldersCall extends RetryableGraphCall {

   // outer instance
   final MailFolderPager owner;

   ListFoldersCall(MailFolderPager owner) {
      this.owner = owner;
   }

   /**
    * @return 当前页的文件夹列表。
    */
   public ScopeThree listFolders() {
      // Reads the pager's fields at each execution, so every attempt uses the skip offset the
      // pager holds at that moment.
      return owner.service.fetchFolderPage(owner.apiVersion, owner.folderId, owner.skip);
   }

   @Override
   public Object execute() {
      return listFolders();
   }
}
