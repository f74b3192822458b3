/*
 * Turns a directory-creation error event into two messages: a localized change message naming the
 * directory, and a restore-file status message tagged with the manager's file set alias.
 */
package com.ixdaria.sharepoint;

 public class DirCreateErrorListener extends ChangeListenerAdapter
 {
   final RestoreFileSet manager;

   public DirCreateErrorListener(RestoreFileSet manager)
   {
     this.manager = manager;
   }

   @Override
   public void onDirectoryError(AppEvent event)
   {
     Object payload = event.getPayload();
     // Only a String payload, used as the directory path, is reported; any other payload is
     // ignored.
     if (!(payload instanceof String)) {
       return;
     }
     this.manager.context.events.fireChanged(ObxResources.resources.getMessage("RESTORE_MGR_CREATE_DIR", this.manager.messageSource.getLocale(), new Object[] { payload.toString() }));

     this.manager.context.events.fireStatus(ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", this.manager.messageSource.getLocale(), new Object[] { ObxResources.resources.getMessage("BS_RESTORE_FILE", this.manager.messageSource.getLocale()) }), this.manager.getFileSetNameAlias(), 0);
   }
 }
