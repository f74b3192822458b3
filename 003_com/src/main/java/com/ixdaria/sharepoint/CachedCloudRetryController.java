package com.ixdaria.sharepoint;
import com.ixdaria.cloud.ServiceCloud;

import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.RetryCallback;
import com.ixdaria.afc.util.RetryController;
import com.ixdaria.afc.util.RetrySkippedException;

import java.util.concurrent.Callable;

import lombok.SneakyThrows;
import com.ixdaria.backup.cmd.CloudException2;

/**
 * Retry controller class for generic retry functionality
 *
 */
public class CachedCloudRetryController extends RetryController {
    // Variables
    protected ServiceCloud cloudManager;
    
    /** Logger that receives retry messages; may be null */
    public Logger3 logger = null;
    
    /**
     * Constructor
     * 
     * @param cloudManager     ServiceCloud object
     * @param logger           Logger3 object for logging purpose. Set to null if no logging is needed.
     * @param retryEnabled     true if retry is enabled, false otherwise
     */
    public CachedCloudRetryController(ServiceCloud cloudManager, Logger3 logger, boolean retryEnabled) {
        // Chains through the four-argument constructor with DEFAULT_RETRY_SLEEP_TIME, which in
        // turn supplies DEFAULT_MAX_RETRY_TIME.
        this(cloudManager, logger, retryEnabled, DEFAULT_RETRY_SLEEP_TIME);
    }
    
    /**
     * Constructor
     * 
     * @param cloudManager     ServiceCloud object
     * @param logger           Logger3 object for logging purpose. Set to null if no logging is needed.
     * @param retryEnabled     true if retry is enabled, false otherwise
     * @param retrySleepTime   Period of time in millisecond before executing the next attempt
     */
    public CachedCloudRetryController(ServiceCloud cloudManager, Logger3 logger, boolean retryEnabled, long retrySleepTime) {
        this(cloudManager, logger, retryEnabled, DEFAULT_MAX_RETRY_TIME, retrySleepTime);
    }
    
    /**
     * Constructor
     * 
     * @param cloudManager     ServiceCloud object
     * @param logger           Logger3 object for logging purpose. Set to null if no logging is needed.
     * @param retryEnabled     true if retry is enabled, false otherwise
     * @param maxRetryTime     Maximum retry time in ms
     * @param retrySleepTime   Retry sleep time in ms
     */
    public CachedCloudRetryController(ServiceCloud cloudManager, Logger3 logger, boolean retryEnabled, long maxRetryTime, long retrySleepTime) {
        // The logger may be null. onRetry and onRetryAttempt check it before every log call, so a
        // null logger only turns logging off.
        super(retryEnabled, maxRetryTime, retrySleepTime);
        
        this.cloudManager = cloudManager;
        this.logger = logger;
    }
    
    /**
     * Executes with retry functionality
     * 
     * @param tag                 Name of the operation, used in messages
     * @param processor           Callback of the operation
     * @param maxRetryTime        Maximum retry time in ms
     * @param retrySleepTime      Retry sleep time in ms
     * @param callable            Block of code to run in {@link Callable#call()}
     * @return Object             Return object from {@link Callable#call()}
     */
    @Override
    @SneakyThrows
    public Object executeWithRetry(String tag, RetryCallback processor, 
                                   long maxRetryTime, long retrySleepTime, Callable callable) {
        try {
            // For debugging purpose
            if (Constant.DEBUG) {
                System.out.println(LogPrefixProvider.getLogPrefix() +
                                   " [AbstractCachedCloudManager$RetryController.run] " +
                                   "callback=" + processor.hashCode() + " : " + cloudManager.getName() + "@" + cloudManager.hashCode() + "." + tag);
            }
            
            // The retry loop itself runs in the superclass. Only RetrySkippedException is handled
            // here; any other exception leaves this method unchanged.
            return super.executeWithRetry(tag, 
                                          processor, 
                                          maxRetryTime, 
                                          retrySleepTime, 
                                          callable);
        }
        catch (RetrySkippedException e) {
            // wrapRetryException returns a Throwable rather than throwing it. @SneakyThrows lets a
            // checked one leave this method even though it declares no throws clause.
            throw wrapRetryException(tag, 
                                     processor, 
                                     e);
        }
    }
    
    /**
     * Wraps consumed exception into either {@link CloudException} or {@link CloudException2}.
     * 
     * @param tag
     * @param processor 
     * @param e
     * @return the exception to throw
     */
    protected Throwable wrapRetryException(String tag, 
                                           RetryCallback processor, 
                                           RetrySkippedException e) {
        Throwable t;
        Throwable cause = e.getCause();
        
        // CloudException and CloudException2 causes are rethrown as they are, so callers keep
        // their type and message. Any other cause, including null, is wrapped with the manager's
        // simple class name and the tag, as "[<ManagerClass>.<tag>] <message>".
        if (cause instanceof CloudException || cause instanceof CloudException2) {
            t = cause;
        }
        else {
            t = new CloudException2("[" + (cloudManager.getClass()).getSimpleName() + "." + tag + "] " + e.getMessage(),
                                    cause);
        }
        
        return t;
    }
    
    @Override
    protected void onRetry(String tag, Throwable t, int retryCount, long retrySleepTime) {
        // The sleep time is shown in whole seconds by integer division. For example, 1500 ms
        // prints as "1 seconds" and anything under 1000 ms prints as 0.
        String msg = "[" + tag + "] " +
                     "Retry after " + (retrySleepTime / 1000) + " seconds, count #" + retryCount + ".";
        
        if (t != null) {
            // The bracketed class name comes from the cause, but the message text comes from t
            // itself.
            Throwable reason = t.getCause();
            
            msg += " Error: " +
                   (reason == null ? "" : "[" + reason.getClass().getSimpleName() + "] ") + 
                   t.getMessage();
        }
        
        if (logger != null) {
            // The logger is both the destination and the event source of the RetryInfo.
            logger.log(createRetryInfo(logger, msg, retrySleepTime));
        }
    }
    
    @Override
    protected void onRetryAttempt(String tag) {
        if (logger != null) {
            logger.log(tag);
        }
    }
    
    /**
     * Creates RetryInfo object.
     * <p>
     * Subclasses may override this to supply their own RetryInfo.
     * 
     * @param source
     * @param name
     * @param sleepTime
     * @return RetryInfo
     */
    protected RetryInfo createRetryInfo(EventSource source, String name, long sleepTime) {
        return new RetryInfo(source, name, sleepTime);
    }
}
