package com.ixdaria.ars.www;

import com.ixdaria.afc.util.ThreadSleeper;

/**
 * Exits the process if shutdown has not finished within one minute.
 */
class ContextListener$1 extends Thread {

   final ThreadSleeper sleeper;

   ContextListener$1(ContextListener listener, String name, ThreadSleeper sleeper) {
      super(name);
      this.sleeper = sleeper;
   }

   public void run() {
      this.sleeper.sleep(60000L);
      // An interrupt means shutdown finished. Otherwise the JVM exits with status -1.
      if(!this.sleeper.isInterrupted()) {
         System.exit(-1);
      }
   }
}
