package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.io.RestoreOutputStream;

import java.io.OutputStream;

/**
 * A cloud writer whose output stream is a RestoreOutputStream opened on the path captured at
 * construction.
 */
class RemoteBDB$Cloud$7 extends AbstractCloudWriter {
   final String path;

   RemoteBDB$Cloud$7(RemoteBDB$Cloud cloud, RemoteBDB$Cloud parent, String path) {
      this.path = path;
      super(cloud, parent);
   }

   @Override
   public OutputStream createOutputStream() {
      return RestoreOutputStream.open(this.path);
   }
}
