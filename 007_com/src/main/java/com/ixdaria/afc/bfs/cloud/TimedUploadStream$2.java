/*
 * Timer task that stores a timeout IOException on its stream and cancels the stream's timer; the
 * stream's next write then throws that exception.
 */
package com.ixdaria.afc.bfs.cloud;

import java.io.IOException;
import java.util.TimerTask;

class TimedUploadStream$2 extends TimerTask {
   final TimedUploadStream stream;

   TimedUploadStream$2(TimedUploadStream stream) {
      this.stream = stream;
   }

   public void run() {
      this.stream.error = new IOException("Upload time is over limit " + ChunkedOutputStream.uploadTimeoutMs + "ms");
      this.stream.timer.cancel();
   }
}
