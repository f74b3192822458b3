/*
 * Wraps one message-creation POST so a retrying cache can run it. The JSON body is already built
 * in memory, so each attempt can resend it from the start.
 */
package com.ixdaria.sharepoint;

import java.io.ByteArrayInputStream;

/**
 * 封装 {@link #createMessage()} 调用。
 */
class CreateMessageCall extends RetryableGraphCall {

   // outer instance
   final GraphMailService service;
   final ByteArrayInputStream stream;
   final String folderId;

   CreateMessageCall(GraphMailService service, ByteArrayInputStream stream, String folderId) {
      this.service = service;
      this.stream = stream;
      this.folderId = folderId;
   }

   /**
    * @return 通过消息内容添加到邮件文件夹中。
    */
   public MailMessage createMessage() {
      // Rewinds to the mark set in GraphMailService.createMessage, so an attempt after a partly
      // read body sends the whole JSON again.
      stream.reset();
      return service.postMessage(folderId, stream);
   }

   @Override
   public Object execute() {
      return createMessage();
   }
}
