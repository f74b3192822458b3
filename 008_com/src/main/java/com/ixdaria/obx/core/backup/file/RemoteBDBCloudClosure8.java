/*
 * CloudUploader variant whose createOutputStream returns a new in-memory ByteArrayOutputStream on
 * each call.
 */
package com.ixdaria.obx.core.backup.file;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

class RemoteBDBCloudClosure8 extends CloudUploader {
   RemoteBDBCloudClosure8(RemoteBDB$Cloud cloud, RemoteBDB$Cloud owner) {
      super(cloud, owner);
   }

   @Override
   public OutputStream createOutputStream() {
      return new ByteArrayOutputStream();
   }
}
