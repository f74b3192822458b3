/*
 * Creates named daemon threads for upload tasks inside the manager's shared static thread group. A
 * counter in each factory numbers them from 0 upward, giving EwsManager-Upload-Thread-0, -1 and so
 * on; a second factory starts again at 0.
 */
package com.ixdaria.sharepoint;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

// -----------------------------------------------------------------------------
// Class to create threads for executing upload tasks
// -----------------------------------------------------------------------------
class UploadThreadFactory implements ThreadFactory
{
   private final AtomicInteger threadCounter;
   
   final EwsManager manager;
    
   // -----------------------------------------------------------------------------
   // Constructor
   UploadThreadFactory(EwsManager aManager)
   {
        manager = aManager;
        threadCounter = new AtomicInteger();
   }   // constructor

   // -----------------------------------------------------------------------------
   // newThread()
   @Override
   public Thread newThread(Runnable aRunnable)
   {
       // A stack size of 0 leaves the choice to the JVM.
       Thread newThread = new Thread(EwsManager.threadGroup, aRunnable,
                                     "EwsManager-Upload-Thread-" + threadCounter.getAndIncrement(), 0);
       // Daemon threads do not keep the JVM alive, so uploads still running at exit are cut off.
       newThread.setDaemon(true);
       
       return (newThread);
   }

}      // class UploadThreadFactory
