/*
 * A task that resolves a remote path to its real path: call runs realpath, which passes this task
 * to SftpService.runRealpath so that releasing the channel can report a dropped connection to it.
 */
package com.ixdaria.sharepoint;

import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.SftpException;

class RealpathTask extends ServiceTask {
   final String path;
   final SftpService service;

   RealpathTask(SftpService service, String path) {
      this.service = service;
      this.path = path;
   }

   public String realpath() throws JSchException, SftpException {
      return SftpService.runRealpath(this.service, this.path, this);
   }

   @Override
   public Object call() throws JSchException, SftpException {
      return this.realpath();
   }
}
