/*
 * An SftpLogger that discards every error and info message; SftpService uses it when it is
 * constructed with a null logger.
 */
package com.ixdaria.sharepoint;

class NullSftpLogger implements SftpLogger {
   final SftpService service;

   NullSftpLogger(SftpService service) {
      this.service = service;
   }

   @Override
   public void error(String object, String method, Throwable t, String errMsg) {
   }

   @Override
   public void info(String object, String msg) {
   }
}
