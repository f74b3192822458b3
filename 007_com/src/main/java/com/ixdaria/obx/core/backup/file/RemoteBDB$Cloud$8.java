package com.ixdaria.obx.core.backup.file;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * A cloud writer that collects written bytes in memory, with a new ByteArrayOutputStream for each
 * createOutputStream call.
 */
class RemoteBDB$Cloud$8 extends AbstractCloudWriter {
   RemoteBDB$Cloud$8(RemoteBDB$Cloud cloud, RemoteBDB$Cloud parent) {
      super(cloud, parent);
   }

   @Override
   public OutputStream createOutputStream() {
      return new ByteArrayOutputStream();
   }
}
