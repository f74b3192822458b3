/*
 * Servlet context listener that, on startup, waits for a shared counter to reach 3 and then
 * installs a ContextHandler into DestinationManager. On shutdown it stops DestinationManager's
 * threads and the ConcurrencyManager pool. The public static lock and initializedCount form a
 * handshake with any other code that uses them: a caller waits on the lock until the count is
 * right, then bumps the count and wakes all waiters whether or not its setup succeeded. A static
 * initializer points the SQLite JDBC driver at a native library directory found on
 * java.library.path.
 */
package com.ixdaria.cbs;

import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.apache.commons.beanutils.BeanUtilsBean;
import org.apache.commons.beanutils.ConvertUtilsBean;
import org.sqlite.util.OSInfo;

import com.ixdaria.afc.util.ConcurrencyManager;

public class ContextListener implements ServletContextListener
{
    private static ServletContext servletContext;

    public static int initializedCount = 0;

    public static final Object lock = new Object();

    static
    {
        setLibraryPath();
    }

    public void contextInitialized(ServletContextEvent event)
    {
        // The context is kept in a static field so that getServletContext can hand it to code that
        // has no event.
        ServletContext servletContext = event.getServletContext();
        this.servletContext = servletContext;

        // Installs a new BeanUtilsBean, backed by a new ConvertUtilsBean, as the default
        // BeanUtilsBean instance.
        BeanUtilsBean.setInstance(new BeanUtilsBean(new ConvertUtilsBean()
        {
        }));

        servletContext.log("[ContextListener.contextInitialized - CBS] Start");

        synchronized (lock)
        {
            try
            {
                // Wait until the other three components have been initialized
                while (initializedCount != 3)
                {
                    lock.wait();
                }

                DestinationManager.setHandler(new ContextHandler(servletContext));

                servletContext.log("[ContextListener.contextInitialized - CBS] End");
            }
            catch (Throwable e)
            {
                servletContext.log("[ContextListener.contextInitialized - CBS] Initializing Error", e);
                e.printStackTrace();
            }
            finally
            {
                // This runs even when setup fails, so threads waiting for the count to advance are
                // not left blocked.
                initializedCount++;
                lock.notifyAll();
            }
        }
    }

    public void contextDestroyed(ServletContextEvent event)
    {
        ServletContext servletContext = event.getServletContext();

        servletContext.log("[ContextListener.contextDestroyed - CBS] Stopping all started threads ... ");

        DestinationManager.stopAllThreads();

        try
        {
            servletContext.log("[ContextListener.contextDestroyed - CBS] Shutting down ConcurrencyManager thread pool ... ");
            // Waits up to 60 seconds for pooled tasks. An interrupt during that wait is logged and
            // not rethrown.
            ConcurrencyManager.shutdown(60, TimeUnit.SECONDS);
            servletContext.log("[ContextListener.contextDestroyed - CBS] Shutting down ConcurrencyManager thread pool ... completed.");
        }
        catch (InterruptedException e)
        {
            servletContext.log("[ContextListener.contextDestroyed - CBS] Failed to shutdown ConcurrencyManager thread pool.  Error=" + e.getMessage(), e);
        }
    }

    public static ServletContext getServletContext()
    {
        return servletContext;
    }

    /**
     * Entries of java.library.path are checked in order, and the first match wins. A match is
     * either an existing subdirectory sqlite/OS/arch under the entry, or the entry itself if it
     * directly holds the platform-named sqlitejdbc library. The chosen directory goes into
     * org.sqlite.lib.path, and with no match the property is left unchanged.
     */
    public static void setLibraryPath()
    {
        String paths = System.getProperty("java.library.path");
        String[] pathsArray = (paths == null ? null : paths.split(File.pathSeparator));

        if (pathsArray != null && pathsArray.length > 0)
        {
            String libPath = null;

            for (String path : pathsArray)
            {
                libPath = getLibraryPath(path);
                if (new File(libPath).exists())
                {
                    System.setProperty("org.sqlite.lib.path", libPath);
                    return;
                }
                else if (new File(path, getMappedLibraryName("sqlitejdbc")).exists())
                {
                    System.setProperty("org.sqlite.lib.path", path);
                    return;
                }
            }
        }
    }

    private static String getLibraryPath(String path)
    {
        // Builds the path from the entry, a sqlite folder, and the OS and architecture names as
        // OSInfo reports them.
        return path + File.separator + "sqlite" + File.separator + OSInfo.getOSName() + File.separator + OSInfo.getArchName();
    }

    public static String getMappedLibraryName(String name)
    {
        // mapLibraryName turns a bare name into the platform file name, for example
        // libsqlitejdbc.so on Linux. A .dylib suffix is rewritten to .jnilib so the check looks
        // for that extension instead.
        String mappedLibrary = System.mapLibraryName(name);

        if (mappedLibrary != null)
        {
            if (mappedLibrary.endsWith(".dylib"))
            {
                mappedLibrary = mappedLibrary.replace(".dylib", ".jnilib");
            }
        }

        return mappedLibrary;
    }

}
