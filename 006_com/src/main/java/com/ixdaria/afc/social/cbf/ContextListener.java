/*
 * Builds the shared JDBC connection pool from the "cbf" resource bundle when the web application
 * starts and publishes it as the CBF_CONN_POOL context attribute, which the servlets read. It also
 * starts the backup job scheduler. On shutdown it closes the pool if present and then stops the
 * scheduler, logging any failure instead of rethrowing it.
 */
package com.ixdaria.afc.social.cbf;

import java.util.ResourceBundle;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ContextListener implements IConstant, ServletContextListener
{
	/**
	 * Kept so contextDestroyed can stop the same scheduler that contextInitialized started.
	 */
	private BackupJobScheduler scheduler = null;
    /*
     * Methods
     */
    public void contextInitialized(ServletContextEvent sce)
    {
        ServletContext sc = sce.getServletContext();

        String sJdbcDriver = null;
        String sDatabaseURL = null;
        String sUserName = null;
        String sPassword = null;
        String sTestTable = null;
        int iConnectPoolSize = 10;

        // Looked up outside the try block, so a missing bundle is not handled by the catch below
        // and escapes from this method.
        ResourceBundle oResourceBundle = ResourceBundle.getBundle("cbf");
        
        try
        {
            sJdbcDriver = oResourceBundle.getString("db_jdbc_driver");
            sDatabaseURL = oResourceBundle.getString("db_connect_url");
            sUserName = oResourceBundle.getString("db_username");
            sPassword = oResourceBundle.getString("db_password");
            sTestTable = oResourceBundle.getString("db_test_table");
            // A value that is not a number makes parseInt throw before the pool is created; the
            // log message then shows the default of 10.
            iConnectPoolSize = Integer.parseInt(oResourceBundle.getString("db_conn_pool_size"));

            ConnectionPool pool = new DefaultConnectionPool();

            // setup connection pool
            pool.configure(sJdbcDriver,
                            sDatabaseURL,
                            sUserName,
                            sPassword,
                            sTestTable,
                            1,
                            1,
                            iConnectPoolSize );

            // Servlets look the pool up under this exact key, so it must match the name used in
            // BaseServlet.login and CopyProfile.
            sc.setAttribute("CBF_CONN_POOL", pool);
            
            // start backup job scheduler
            scheduler = BackupJobScheduler.getInstance(sc);
            scheduler.start();
        }
        catch (Exception e)
        {
            // Startup failures are only logged, so the application still starts without the pool
            // attribute and the servlets then read null for it; the password is left out of the
            // message.
            sc.log("[ContextListener.contextInitialized] Failed to initialize connection pool, sJdbcDriver=" + sJdbcDriver
                + ", sDatabaseURL=" + sDatabaseURL
                + ", sUserName=" + sUserName
                + ", sTestTable=" + sTestTable
                + ", iConnectPoolSize=" + iConnectPoolSize
                , e);
        }
        finally
        {
            sc.log("[ContextListener.contextInitialized] End");        	
        }
    }

    public void contextDestroyed(ServletContextEvent sce)
    {
        ServletContext sc = sce.getServletContext();

        sc.log("[ContextListener.contextDestroyed] Start");        
        try
        {
            // The attribute is absent when startup failed, hence the null check before closing.
            ConnectionPool pool = (ConnectionPool) sc.getAttribute("CBF_CONN_POOL");

            if (pool != null)
            {
                pool.close();
            }
            
            // stop backup job scheduler
            scheduler.stop();
        }
        catch (Exception e)
        {
            sc.log("[ContextListener.contextDestroyed] Failed", e);
        }
        finally
        {
            sc.log("[ContextListener.contextDestroyed] End");        	
        }
    }
}
