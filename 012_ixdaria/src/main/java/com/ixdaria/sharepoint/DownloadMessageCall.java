/*
 * Wraps a full-content message download so the service's cache can run it. Each execute sends a
 * fresh GET through fetchMessageContent and returns the stream that call produces.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;

/**
 * 封装 {@link #downloadMessage()} 调用。
 */
class DownloadMessageCall extends RetryableGraphCall {

   // outer instance
   final GraphMailService service;
   final String messageId;

   DownloadMessageCall(GraphMailService service, String messageId) {
      this.service = service;
      this.messageId = messageId;
   }

   /**
    * @return 邮件完整内容的输入流。
    */
   public InputStream downloadMessage() {
      return service.fetchMessageContent(messageId);
   }

   @Override
   public Object execute() {
      return downloadMessage();
   }
}
