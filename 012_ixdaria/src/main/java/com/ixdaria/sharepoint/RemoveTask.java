/*
 * A task that deletes one remote file: call delegates to remove, which runs SftpService.removeFile
 * with this task and returns null because deletion has no result.
 */
package com.ixdaria.sharepoint;

import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.SftpException;

class RemoveTask extends ServiceTask {
   final String path;
   final SftpService service;

   RemoveTask(SftpService service, String path) {
      this.service = service;
      this.path = path;
   }

   public Void remove() throws JSchException, SftpException {
      this.service.removeFile(this.path, this);
      return null;
   }

   @Override
   public Object call() throws JSchException, SftpException {
      return this.remove();
   }
}
