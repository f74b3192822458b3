/*
 * Pages through mail folders: the children of folderId, or the top-level folders when it is null
 * or empty. fetchPage loads the page at the inherited skip offset for the stored API version.
 */
package com.ixdaria.sharepoint;

/**
 * 分页获取邮件文件夹列表。
 */
class MailFolderPager extends AbstractEvent {

   // outer instance
   final GraphMailService service;
   final String apiVersion;
   final String folderId;

   MailFolderPager(GraphMailService service, String apiVersion, String folderId) {
      this.service = service;
      this.apiVersion = apiVersion;
      this.folderId = folderId;
   }

   protected ScopeThree loadFolderPage()
           throws ServiceException {
      String logCtx = "MailService.listMailFolders";
      String logPfx = "[" + logCtx + "] Failed. ";
      try {
         if (false) {
            throw (ServiceException) null;
         }
         // Without a cache the request runs once directly. With a cache, ListFoldersCall re-reads
         // this pager's fields. Other throwables are wrapped with the listMailFolders prefix,
         // including for the beta pagers that listFolderNames creates.
         if (service.cache == null) {
            return service.fetchFolderPage(apiVersion, folderId, skip);
         } else {
            return (ScopeThree) service.cache.call(logCtx, new ListFoldersCall(this));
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
      return loadFolderPage();
   }
}
