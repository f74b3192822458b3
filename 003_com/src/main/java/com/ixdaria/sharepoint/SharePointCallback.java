/*
 * Collects SharePoint request logging and decides whether a failed request is retried, and after
 * how long. Messages go to an attached logger when one is set. Otherwise they go to printMessage
 * when info logging is on, or else into a buffer while buffering lasts; setLogger replays that
 * buffer through hide. recordRequest keeps a request count and a total of request time in which
 * overlapping intervals count once, and logRequestTotal reports both. getRetryDelay classifies the
 * exception and returns either -1 to stop or a wait in milliseconds, bounded by maxRetryMillis
 * measured from startTime.
 */
package com.ixdaria.sharepoint;

import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class SharePointCallback extends ServiceCallback
{
    /**
     * A whole number of minutes. A missing, non-numeric, zero or negative value leaves the default
     * in place.
     */
    private static final String maxRetryProperty = System.getProperty("afc.cloud.office365.sharepoint.SharePointCallback.maxRetryTimeInMinutes");

    private static final long defaultRetryMillis = AppConstants.DEFAULT_MAX_RETRY_MILLIS;

    public static final long maxRetryMillis;

    /**
     * Error details that stop retries at once, matched by exact string equality against
     * getErrorDetail.
     */
    private static final List nonRetryableErrors = Arrays.asList("-2130247151, Microsoft.SharePoint.SPException", "-2147024860, Microsoft.SharePoint.SPQueryThrottledException");

    private com.ixdaria.afc.cloud.office365.sharepoint.SharePointCallback logger;

    private boolean infoEnabled;

    private boolean debugEnabled;

    private boolean buffering = true;

    /**
     * Holds "LEVEL-millis-text" strings until a logger arrives.
     */
    private List bufferedMessages = new LinkedList();

    private long requestCount = 0;

    /**
     * End time of the latest request seen so far, used to subtract overlap from the running total.
     */
    private long lastRequestEnd = 0;

    private long totalElapsedMillis = 0L;

    static
    {
        long maxRetryInMinutes = 0;
        if (maxRetryProperty != null)
        {
            try
            {
                maxRetryInMinutes = Long.parseLong(maxRetryProperty);
            }
            catch (NumberFormatException e)
            {
            }
        }
        // For example, a property of 30 gives 30 * 60 * 1000 = 1,800,000 ms.
        maxRetryMillis = (maxRetryInMinutes > 0) ? maxRetryInMinutes * 60 * 1000 : defaultRetryMillis;
    }

    protected SharePointCallback(boolean infoEnabled, boolean debugEnabled)
    {
        this.infoEnabled = infoEnabled;
        this.debugEnabled = debugEnabled;
    }

    public void stopBuffering()
    {
        buffering = false;
    }

    public void setLogger(com.ixdaria.afc.cloud.office365.sharepoint.SharePointCallback logger)
    {
        this.logger = logger;

        // Replay goes through hide, so each buffered entry reaches the logger as a hide message
        // with its level prefix kept in the text. Buffering ends here, so messages logged later
        // while no logger is set are not kept.
        if (logger != null && bufferedMessages.size() > 0)
        {
            buffering = false;
            String[] messages = (String[])bufferedMessages.toArray(new String[bufferedMessages.size()]);
            for (String message : messages)
            {
                hide(message);
            }
            bufferedMessages.clear();
        }
    }

    public com.ixdaria.afc.cloud.office365.sharepoint.SharePointCallback getLogger()
    {
        return logger;
    }

    @Override
    public boolean isLoggable()
    {
        return infoEnabled;
    }

    @Override
    public boolean isTracing()
    {
        return debugEnabled;
    }

    @Override
    public boolean isLoggerReady()
    {
        return logger != null && logger.isReady();
    }

    @Override
    public void info(ApplicationType message)
    {
        if (logger != null)
        {
            logger.info(message);
        }
        else if (isLoggable())
        {
            // Only reached when no logger is set.
            printMessage("[INFO]" + message.toDisplayString());
        }
        else if (buffering)
        {
            bufferedMessages.add("INFO-" + System.currentTimeMillis() + "-" + message.toDisplayString());
        }
    }

    @Override
    public void warn(ApplicationType message)
    {
        if (logger != null)
        {
            logger.warn(message);
        }
        else if (isLoggable())
        {
            printMessage("[WARN]" + message.toDisplayString());
        }
        else if (buffering)
        {
            bufferedMessages.add("WARN-" + System.currentTimeMillis() + "-" + message.toDisplayString());
        }
    }

    @Override
    public void error(ApplicationType message, Throwable e)
    {
        // Errors are logged at warn level with the error text appended to the message. The
        // Throwable itself is not passed on.
        warn(new ApplicationType(message.getMessage() + " Error=" + SharePointManager.getErrorMessage(e)));
    }

    @Override
    public void hide(String message)
    {
        if (logger != null)
        {
            logger.hide(message);
        }
        else if (isLoggable())
        {
            printMessage("[HIDE]" + message);
        }
        else if (buffering)
        {
            bufferedMessages.add("HIDE-" + System.currentTimeMillis() + "-" + message);
        }
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }

    //Elapsed detection in millisecond
    @Override
    public synchronized void recordRequest(long requestTime, long returnTime, String parentPath, String relPath, String funcName)
    {
        // Example: a request from 0 to 100 adds 100 and sets lastRequestEnd to 100. A second
        // request from 50 to 150 adds 100, then subtracts min(100, 150) - 50 = 50, for a total of
        // 150.
        long elapsed = returnTime - requestTime;
        totalElapsedMillis = totalElapsedMillis + elapsed;
        if (lastRequestEnd > requestTime)
        {
            totalElapsedMillis = totalElapsedMillis - (Math.min(lastRequestEnd, returnTime) - requestTime);
        }
        lastRequestEnd = Math.max(lastRequestEnd, returnTime);
        requestCount = requestCount + 1;
        // Requests taking 15 seconds or more are also logged one by one.
        if (elapsed >= 15000L)
        {
            // Adds a slash between the two parts only when neither side already has one there.
            String basePath = parentPath.endsWith("/") || relPath.startsWith("/") ? parentPath + relPath : parentPath + "/" + relPath;
            hide("Request complete after '" + elapsed + "' millisecond(s). (By='" + basePath + "' with '" + funcName + "')");
        }
    }

    public void logRequestTotal(String methodName)
    {
        hide("[" + hashCode() + "] Total number of request generated by '" + methodName + "' = " + requestCount + " (" + totalElapsedMillis + " millisecond(s))");
    }

    // Returns the delay in milliseconds before the next attempt, or -1 if the request is not retried
    @Override
    public long getRetryDelay(String parentPath, String relPath, long startTime, int attempt, Exception e)
    {
        String reason = null;
        String basePath = null;
        int errorCode = -1;
        boolean isDefault = true;
        boolean canRetry = false;
        // retryDelay is in seconds and appears in messages, while maxDelay is in milliseconds and
        // is the return value. Both start from DEFAULT_RETRY_DELAY_MILLIS.
        long retryDelay = AppConstants.DEFAULT_RETRY_DELAY_MILLIS / 1000, maxDelay = AppConstants.DEFAULT_RETRY_DELAY_MILLIS;
        // SharePointHeaderException is excluded here, so it is handled like any other generic
        // exception.
        if (e instanceof SharePointException && !(e instanceof SharePointHeaderException))
        {
            SharePointException se = (SharePointException)e;
            if (nonRetryableErrors.contains(se.getErrorDetail()))
            {
                return -1;
            }

            errorCode = se.getErrorCode();

            // An error that carries error info stops retries unless its code is 500, 503 or 409.
            // An error without info falls through to the checks below.
            if (errorCode != HttpURLConnection.HTTP_INTERNAL_ERROR &&
                errorCode != HttpURLConnection.HTTP_UNAVAILABLE &&
                errorCode != HttpURLConnection.HTTP_CONFLICT &&
                se.hasErrorInfo())
            {
                return -1;
            }

            // Codes 401, 403 and 404 are never retried, with or without error info.
            if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED || errorCode == HttpURLConnection.HTTP_FORBIDDEN || errorCode == HttpURLConnection.HTTP_NOT_FOUND)
            {
                return -1;
            }

            // Codes 429 and 503 only set the logged reason. The delay still comes from the default
            // or from the sub-code.
            if (errorCode == 429 || errorCode == HttpURLConnection.HTTP_UNAVAILABLE)
            {
                reason = "Request is being throttled";
            }

            // a delay given by the server (in seconds) is used even past the retry deadline
            int subcode = se.getSubCode();
            if (subcode >= 0)
            {
                // For example, a sub-code of 5 gives 5 seconds in the message and a return value
                // of 5000 ms.
                retryDelay = subcode;
                maxDelay = subcode * 1000;
                canRetry = true;
                isDefault = false;
            }

            basePath = se.getTitle();
        }
        else if (e instanceof UnknownHostException)
        {
            // An unknown host waits a fixed 60 seconds, still capped by the deadline below.
            retryDelay = 60;
            maxDelay = 60000;
            isDefault = false;
        }

        // Without a server-given delay, clipped to the time left before startTime + maxRetryMillis,
        // which goes negative once that deadline has passed; a negative value ends retries.
        if (!canRetry)
            maxDelay = Math.min(maxDelay, startTime + maxRetryMillis - System.currentTimeMillis());
        if (!canRetry && maxDelay < 0)
        {
            return -1;
        }

        if (basePath == null)
        {
            basePath = parentPath.endsWith("/") || relPath.startsWith("/") ? parentPath + relPath : parentPath + "/" + relPath;
        }

        // Emits a RETRY info entry whose text is the delay in seconds, followed by the reason when
        // the request was throttled.
        info (new ApplicationType("RETRY", (reason != null) ? "" + retryDelay + "," + reason: "" + retryDelay));

        String errorMessage = "";
        if (isDefault)
        {
            errorMessage += "[Default] ";
        }
        errorMessage += "Retry after '" + retryDelay + "' second(s).";
        if (errorCode != -1)
        {
            errorMessage += " (Code='" + errorCode + "')";
        }
        errorMessage += " #" + attempt;

        if (e != null)
        {
            // reason is reused here, so the throttling text is replaced by the exception's own
            // message.
            reason = SharePointManager.getErrorMessage(e);
            if (reason != null){
                errorMessage += " (Reason='" + reason + "')";
            }
        }

        hide(errorMessage + " (By='" + basePath + "')");

        // Returns the server-given delay as is, or otherwise the clipped delay, which is zero or
        // positive at this point.
        return maxDelay;
    }
}
