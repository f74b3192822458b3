/*
 * Writes messages and errors both to the admin logs' system log, through SystemLogWriter, and to
 * the servlet container log, filtered by logLevel. A failure while writing the system log is
 * reported to the container log rather than thrown.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.dbs.admin.SystemLog;

import javax.servlet.ServletContext;

public class ServletLogger
{
    private ServletContext servletContext;

    // -1: logging off, 0: messages only, 1: messages with stack traces
    private byte logLevel;

    private SystemLogWriter logWriter;    
    
    /**
     * Starts at level 1, so errors are written with their stack traces.
     */
    public ServletLogger( ServletContext servletContext )
    {
        logWriter = new SystemLogWriter();
        this.servletContext = servletContext;
        logLevel = 1;
    }

    public void logErrorWithType( String errorMsg, Throwable t, SystemLog.Type type )
    {
        // Checks that admin logs exist first, because SystemLogWriter reads them from CbsConfig.
        // Without them only the stack trace is printed.
        if ( CbsConfig.getAdminLogs() != null )
        {
            writeSystemLogError( errorMsg, t, type );
        }
        
        else
        {
            t.printStackTrace();
        }
    }

    public void logWithType( String msg, SystemLog.Type type )
    {
        writeSystemLog( msg, type );
    }

    /**
     * Uses the throwable's own message as the log text, which may be null.
     */
    public void logException( Throwable t, SystemLog.Type type )
    {
        recordError( t.getMessage(), t, type );
    }

    public void recordError( String errorMsg, Throwable t, SystemLog.Type type )
    {
        writeSystemLogError( errorMsg, t, type );
    }

    public void recordMessage( String msg, SystemLog.Type type )
    {
        writeSystemLog( msg, type );
    }

    public void writeLog( String errorMsg )
    {
        if( logLevel == -1 ) { return; }
        servletContext.log( errorMsg );
    }

    public void writeLogError( String errorMsg, Throwable t )
    {
        if ( logLevel == -1 ) { return; }
        
        if ( logLevel == 0 )
        {
            servletContext.log( errorMsg );
        }
        
        else
        {
            servletContext.log( errorMsg, t );
        }
    }

    private void writeSystemLog( String msg, SystemLog.Type type )
    {
        if ( logLevel == -1 ) { return; }

        try
        {
            // The container log is written only after the system log succeeds. If the system log
            // throws, the message goes to the container log once, prefixed and with the exception.
            logWriter.logSystem( msg, type );
            writeLog( msg );
        }
        
        catch( Throwable unexpected )
        {
            writeLogError( "[error] System log failed:" + msg, unexpected );
        }
    }

    private void writeSystemLogError( String errorMsg, Throwable t, SystemLog.Type type )
    {
        if ( logLevel == -1 ) { return; }
        
        try
        {
            // At level 0 only the message reaches the system log; at level 1 the throwable's
            // message is appended.
            if ( logLevel == 0 )
            {
                logWriter.logSystem( errorMsg, type );
            }
            
            else
            {
                logWriter.logSystemError( errorMsg, t, type );
            }
            
            writeLogError( errorMsg, t );
        }
        
        catch( Throwable unexpected )
        {
            writeLogError( "[error] System log failed:" + errorMsg, unexpected );
        }
    }
}
