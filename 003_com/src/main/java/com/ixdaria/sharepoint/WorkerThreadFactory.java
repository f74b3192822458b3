/*
 * Makes plain threads for the queue's executor; the queue argument is not kept.
 */
package com.ixdaria.sharepoint;

import java.util.concurrent.ThreadFactory;

class WorkerThreadFactory implements ThreadFactory {
   WorkerThreadFactory(AsyncResultQueue queue) {
   }

   @Override
   public Thread newThread(Runnable r) {
      return new Thread(r);
   }
}
