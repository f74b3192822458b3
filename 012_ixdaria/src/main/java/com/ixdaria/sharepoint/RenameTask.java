/*
 * A task that renames a remote path from src to dst: call delegates to rename, which passes this
 * task to SftpService.runRename and yields null because renaming returns nothing.
 */
package com.ixdaria.sharepoint;

import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.SftpException;

class RenameTask extends ServiceTask {
   final String src;
   final String dst;
   final SftpService service;

   RenameTask(SftpService service, String src, String dst) {
      this.service = service;
      this.src = src;
      this.dst = dst;
   }

   public Void rename() throws JSchException, SftpException {
      SftpService.runRename(this.service, this.src, this.dst, this);
      return null;
   }

   @Override
   public Object call() throws JSchException, SftpException {
      return this.rename();
   }
}
