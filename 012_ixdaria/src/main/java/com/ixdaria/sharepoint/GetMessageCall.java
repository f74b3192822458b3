/*
 * Wraps a message-summary lookup for the service's cache. Execute calls fetchMessage, which
 * returns null for a not-found status and rethrows any other ServiceException.
 */
package com.ixdaria.sharepoint;

/**
 * 封装 {@link #getMessage()} 调用。
 */
class GetMessageCall extends RetryableGraphCall {

   // outer instance
   final GraphMailService service;
   final String messageId;

   GetMessageCall(GraphMailService service, String messageId) {
      this.service = service;
      this.messageId = messageId;
   }

   /**
    * @return 通过 ID 获取邮件信息对象。
    */
   public MailMessage getMessage()
           throws ServiceException {
      return service.fetchMessage(messageId);
   }

   @Override
   public Object execute()
           throws ServiceException {
      return getMessage();
   }
}
