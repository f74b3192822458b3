/*
 * Handles logging and retry decisions for SharePoint requests. Once an ExportHandler is set,
 * messages go to it. Before that, a message is added to this list as a prefixed line when its
 * level is enabled, or held in pendingLogs while buffering is on and replayed when a logger
 * arrives. logRequest counts requests and their wall-clock time, counting overlapping requests
 * once, and computeRetryDelay returns the wait in milliseconds before a failed request is retried,
 * or -1 to stop, logging each decision.
 */
package com.ixdaria.sharepoint;

import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SharePointCallback
extends ListTemplate
{
    /**
     * A system property in minutes; if it is unset, non-numeric, zero or negative, the default is
     * used.
     */
    private static final String MAX_RETRY_TIME_IN_MINUTES = System.getProperty("afc.cloud.office365.sharepoint.SharePointCallback.maxRetryTimeInMinutes");
    private static final long DEFAULT_MAX_RETRY_TIME = SharePointConstants2.cacheExpiry;
    public static final long MAX_RETRY_TIME;


    /**
     * Error keys matched exactly against getErrorKey(); any match stops retrying at once.
     */
    private static final List NON_RETRYABLE_ERRORS = Arrays.asList("-2130247151, Microsoft.SharePoint.SPException", "-2147024860, Microsoft.SharePoint.SPQueryThrottledException");

    private ExportHandler logger;

    private boolean infoEnabled;

    private boolean warnEnabled;

    private boolean buffering = true;

    /**
     * stopBuffering only stops new entries; entries already held are still replayed by setLogger.
     */
    private List pendingLogs = new LinkedList();

    /**
     * These counters are shared across requests; logRequest is synchronized so that they are
     * updated together.
     */
    private long requestCount = 0;
    private long lastRequestTime = 0l;
    private long totalElapsed = 0l;

    static
    {
        long retryTime = 0;

        if(MAX_RETRY_TIME_IN_MINUTES != null)
        {
            try
            {
                retryTime = Long.parseLong(MAX_RETRY_TIME_IN_MINUTES);
            }
            catch(NumberFormatException e)
            {}
        }

        // Example: a property of "30" gives 30 * 60 * 1000 = 1,800,000 ms; "abc" leaves retryTime
        // at 0 and selects the default.
        MAX_RETRY_TIME = retryTime > 0 ? retryTime * 60L * 1000L : DEFAULT_MAX_RETRY_TIME;
    }

    protected SharePointCallback(boolean infoEnabled, boolean warnEnabled)
    {
        this.infoEnabled = infoEnabled;
        this.warnEnabled = warnEnabled;
    }

    public void stopBuffering()
    {
        buffering = false;
    }

    public void setLogger(ExportHandler logger)
    {
        this.logger = logger;

        if( this.logger != null && pendingLogs.size() > 0 )
        {
            // The logger is already set, so each replayed line goes straight to logger.onMessage
            // with its INFO/WARN/HIDE prefix and timestamp intact.
            buffering = false;

            for(Iterator i = pendingLogs.iterator(); i.hasNext() ;)
            {
                hide( (String)i.next() );
            }
            pendingLogs.clear();
        }
    }

    public ExportHandler getLogger()
    {
        return logger;
    }

    public boolean isInfoEnabled()
    {
        return infoEnabled;
    }

    public boolean isWarnEnabled()
    {
        return warnEnabled;
    }

    public boolean isLoggerAvailable()
    {
        return logger != null && logger.isReady();
    }

    public void info(BackupTypeInfo info)
    {
        // Routing order is the logger, then the enabled flag, then the buffer; when none applies,
        // the message is dropped.
        if( logger != null )
        {
            logger.onStart(info);
        }
        else if( isInfoEnabled() )
        {
            add("[INFO]" + info.getText());
        }
        else if( buffering )
        {
            pendingLogs.add( "INFO-" + System.currentTimeMillis() + "-" + info.getText() );
        }
    }

    public void warn(BackupTypeInfo warning)
    {
        if( logger != null )
        {
            logger.onFinish(warning);
        }
        else if( isWarnEnabled() )
        {
            add("[WARN]" + warning.getText());
        }
        else if( buffering )
        {
            pendingLogs.add( "WARN-" + System.currentTimeMillis() + "-" + warning.getText() );
        }
    }

    public void error(BackupTypeInfo f, Throwable error)
    {
        // Errors are reported as warnings: the prefix, then ' Error=' and the throwable's message.
        warn( new BackupTypeInfo(f.getPrefix() + " Error=" + MetaFolderFactory.errorMessage(error)) );
    }

    public void hide(String message)
    {
        if( logger != null )
        {
            logger.onMessage(message);
        }
        else if( isInfoEnabled() )
        {
            // Hidden messages follow the info flag, not a flag of their own.
            add("[HIDE]" + message);
        }
        else if( buffering )
        {
            pendingLogs.add( "HIDE-" + System.currentTimeMillis() + "-" + message );
        }
    }

    public boolean isTraceEnabled()
    {
        return true;
    }

    public synchronized void logRequest(long start, long end, String basePath, String path, String rid)
    {
        long duration = end - start;
        totalElapsed += duration;
        // Overlap with the previous request is subtracted so concurrent time counts once. Example:
        // with lastRequestTime 10,000, a request from 8,000 to 12,000 adds 4,000 and removes
        // 10,000 - 8,000 = 2,000; a request from 8,000 to 9,000 removes min(10,000, 9,000) - 8,000
        // = 1,000, adding nothing net.
        if( lastRequestTime > start )
        {
            totalElapsed -=  Math.min( lastRequestTime, end ) - start;
        }
        lastRequestTime = Math.max( lastRequestTime, end );

        requestCount++;

// Only log request which takes longer than or equal to 15 seconds
        if( duration >= 15000L )
        {
            // Joins the base path and the request path with a slash unless one side already has
            // one.
            String url = basePath.endsWith( "/" ) || path.startsWith( "/" )
                       ? basePath + path : basePath + "/" + path;
            hide("Request complete after '" + duration + "' millisecond(s). (By='" + url + "' with '" + rid + "')");
        }
    }

    public void logRequestTotal(String rid)
    {
        hide( "[" + this.hashCode() + "] Total number of request generated by '" + rid + "' = " + requestCount + " (" + totalElapsed + " millisecond(s))" );
    }

    public long computeRetryDelay(String basePath, String requestPath, long startTime, int attempt, Exception cause)
    {
        String message = null;

        String path = null;

        int statusCode = -1;

        boolean defaultDelay = true;

        boolean overridden = false;

        long delaySeconds = SharePointConstants2.retryDelay / 1000L;

        long miliseconds = SharePointConstants2.retryDelay;

        // An ExcludedServiceException takes neither branch and gets the default delay, still
        // bounded by the time budget.
        if( cause instanceof ServiceException2 && !(cause instanceof ExcludedServiceException) )
        {
            ServiceException2 error = (ServiceException2) cause;

            if( NON_RETRYABLE_ERRORS.contains(error.getErrorKey()) )
            {
                return -1L;
            }

            statusCode = error.getStatusCode();

            // Only 500, 503, 409 or a non-fatal error continue; any other fatal status returns -1
            // here, so the 401/403/404 check below applies only to non-fatal errors.
            if( statusCode == 500 || statusCode == 503 || statusCode == 409 || !error.isFatal() )
            {
        // Retryable status codes or non-fatal errors
            }
            else
            {
                return -1L;
            }

            if( statusCode == 401 ||   // Unauthorized error
                statusCode == 403 ||   // Forbidden error
                statusCode == 404 )    // Not found
            {
                return -1L;
            }

            // The throttling message is set for 503, and for 429 when the error is non-fatal.
            if( statusCode == 429 ||   // Too many request, throttled
                statusCode == 503 )    // Service unavailable
            {
                message = "Request is being throttled";
            }

            // A Retry-After value of 0 or more replaces the default delay and is not cut by the
            // MAX_RETRY_TIME budget.
            int override = error.getRetryAfter();
            if( override >= 0 )
            {
                delaySeconds = override;
                miliseconds = override * 1000;
                defaultDelay = false;
                overridden = true;
            }

            path = error.getRequestPath();
        }
        else if( cause instanceof UnknownHostException )
        {
            // Set retry to 60 seconds
            delaySeconds = 60;
            miliseconds = 60000;
            defaultDelay = false;
        }

        // Example: a request that started 4 minutes ago with a 5-minute budget has 60,000 ms left,
        // so a 60,000 ms UnknownHostException delay is kept; once the budget is spent the value is
        // negative and -1 is returned.
        if( !overridden )
            miliseconds = Math.min( miliseconds, ( startTime + MAX_RETRY_TIME ) - System.currentTimeMillis() );

        if( !overridden && miliseconds < 0 )
        {
            return -1L;
        }

        if( path == null )
        {
            path = basePath.endsWith( "/" ) || requestPath.startsWith( "/" )
                 ? basePath + requestPath : basePath + "/" + requestPath;
        }

        // Reports the delay in seconds, with the throttling message after a comma when one is set.
        info( new BackupTypeInfo("RETRY", message != null ? delaySeconds + "," + message : String.valueOf(delaySeconds)) );

        String suffix = "";

        if( defaultDelay )
        {
            suffix += "[Default] ";
        }

        suffix += "Retry after '" + delaySeconds + "' second(s).";

        if( statusCode != -1 )
        {
            suffix += " (Code='" + statusCode + "')";
        }

        suffix += " #" + attempt;

        if( cause != null )
        {
            String error = MetaFolderFactory.errorMessage(cause);

            if( error != null )
            {
                suffix += " (Reason='" + error + "')";
            }
        }

        hide(suffix + " (By='" + path + "')");

        return miliseconds;
    }
}
