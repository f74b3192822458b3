/*
 * Ties the RDR web application's startup and shutdown to Config. On startup it waits on a lock and
 * counter owned by com.ixdaria.cbs.ContextListener until the counter reaches 2. It then
 * initializes Config with a servlet-context Logger, and in every case it increments the counter
 * and wakes the other waiters. On shutdown a watchdog thread calls System.exit(-1) unless
 * Config.stop finishes within 15 seconds. The context saved at startup is exposed statically
 * through getServletContext.
 */
package com.ixdaria.rdr.www;

import com.ixdaria.afc.util.ThreadSleeper;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.rdr.core.log.Logger;

import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;

public class ContextListener implements ServletContextListener
{
  private static ServletContext servletContext = null;

  /**
   * @see jakarta.servlet.ServletContextListener#contextDestroyed(jakarta.servlet.ServletContextEvent)
   */
  public void contextDestroyed(ServletContextEvent arg0)
  {
    final ServletContext context = arg0.getServletContext();
    // 15 * 1000L = 15000 ms. The L makes the product a long.
    final long lMaxShutdownTime = 15 * 1000L;

    // must have a separate thread to close the application
    final ThreadSleeper sleeper = new ThreadSleeper();
    Thread toTerminate = new Thread("ForceStop")
    {
      public void run()
      {
        sleeper.sleep(lMaxShutdownTime);
        // A successful stop interrupts the sleeper, and this check then lets the process keep
        // running.
        if(sleeper.isInterrupted())
          return;
        // just terminmate
        System.exit(-1);
      }
    };

    context.log("[ContextListener.contextDestroyed - RDR] Start");

    toTerminate.start();
    try
    {
      Config.stop();
      sleeper.interrupt(); // cancel terminating since we cleanup successfully
      context.log("[ContextListener.contextDestroyed - RDR] Completed successfully.");
    }
    catch(Throwable t)
    {
      // On failure the sleeper is not interrupted, so the watchdog still ends the process once the
      // 15 seconds are up.
      context.log("[ContextListener.contextDestroyed - RDR] Error=" + t.getMessage());
    }
  }

  /**
   * @see jakarta.servlet.ServletContextListener#contextInitialized(jakarta.servlet.ServletContextEvent)
   */
  public void contextInitialized(ServletContextEvent arg0)
  {
    servletContext = arg0.getServletContext();
    servletContext.log("[ContextListener.contextInitialized - RDR] Start");

    // wait() and notifyAll() need this monitor held; the lock and counter are shared with
    // com.ixdaria.cbs.ContextListener.
    synchronized(com.ixdaria.cbs.ContextListener.lock)
    {
      try
      {
        // The loop rechecks after every wakeup, because notifyAll wakes all waiters whatever count
        // they wait for. Only a count of exactly 2 lets this thread go on.
        while(com.ixdaria.cbs.ContextListener.initializedCount != 2)
          com.ixdaria.cbs.ContextListener.lock.wait();

        Logger logger = new Logger(servletContext);
        Config.init(logger);
        servletContext.log("[ContextListener.contextInitialized - RDR] End");
      }
      catch(Throwable t)
      {
        servletContext.log("[ContextListener.contextInitialized - RDR] Initializing Error", t);
        t.printStackTrace();
      }
      finally
      {
        // Incremented in finally so that a failed init still advances the sequence. notifyAll lets
        // every waiter recheck the count.
        com.ixdaria.cbs.ContextListener.initializedCount++;
        com.ixdaria.cbs.ContextListener.lock.notifyAll();
      }

    }
  }

  public static ServletContext getServletContext()
  {
    return servletContext;
  }
}
