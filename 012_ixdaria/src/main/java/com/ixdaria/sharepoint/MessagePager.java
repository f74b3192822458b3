/*
 * Pages through the messages in one folder. Each page is loaded at the inherited skip offset,
 * either directly or through the service's cache via ListMessagesCall.
 */
package com.ixdaria.sharepoint;

/**
 * 分页获取邮件列表。
 */
class MessagePager extends AbstractFilter2 {

   // outer instance
   final GraphMailService service;
   final String folderId;

   MessagePager(GraphMailService service, String folderId) {
      this.service = service;
      this.folderId = folderId;
   }

   protected ScopeFour loadMessagePage()
           throws ServiceException {
      String logCtx = "MailService.listMessages";
      String logPfx = "[" + logCtx + "] Failed. ";
      // The folder ID check runs on every page load, not when listMessages builds the pager.
      service.checkNotEmpty(logCtx + ".sFolderID", folderId);
      try {
         if (false) {
            throw (ServiceException) null;
         }
         if (service.cache == null) {
            return service.fetchMessagePage(folderId, skip);
         } else {
            return (ScopeFour) service.cache.call(logCtx, new ListMessagesCall(this));
         }
      } catch (ServiceException e) {
         throw e;
      } catch (Throwable e) {
         throw new ServiceException(logPfx + e.getMessage(), e);
      }
   }

   @Override
   protected PagedResult fetchPage()
           throws ServiceException {
      return loadMessagePage();
   }

}
