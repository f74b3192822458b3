/*
 * Fetches one page of a folder's messages for a MessagePager when the service has a cache.
 */
package com.ixdaria.sharepoint;

/**
 * 封装 {@link #listMessages()} 调用。
 */
class ListMessagesCall extends RetryableGraphCall {

   // outer instance
   final MessagePager owner;

   ListMessagesCall(MessagePager pager) {
      this.owner = pager;
   }

   /**
    * @return 列出指定文件夹下当前页的邮件。
    */
   public ScopeFour listMessages() {
      // The folder ID and skip are read from the pager on each run, so retries follow the pager's
      // current offset.
      return owner.service.fetchMessagePage(owner.folderId, owner.skip);
   }

   @Override
   public Object execute() {
      return listMessages();
   }
}
