/*
 * Runs requests through the inherited retry controller and turns every failure into a
 * SharePointException. An existing SharePointException is kept as is, and anything else is wrapped
 * with its message and cause. The two execute overloads declare no checked exception, so they
 * rethrow through sneakyThrow, while waitThenExecute declares SharePointException and throws it
 * directly. The wrapRetryException hook routes to wrapFault, which gives not-supported-mode tasks
 * a SharePointIoException instead.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.CallableRequest;
import com.ixdaria.afc.util.RetrySkippedException;

public class ServiceCallProxy extends CachedCloudRetryController
{

    public ServiceCallProxy(SharePointManager poCachedCloudController, Logger3 poLogger, boolean pbEnableRetry, long plMaxRetrySleep, long plMaxRetry)
    {
        super(poCachedCloudController, poLogger, pbEnableRetry, plMaxRetrySleep, plMaxRetry);

    }

    @Override
    public Object execute(String pcCallId, CallableRequest poCallableRequest, long plMaxRetrySleep, long plMaxRetry)
    {
        // Catching Throwable includes Errors, so they too leave this method as a
        // SharePointException.
        try
        {
            return super.execute(pcCallId, poCallableRequest, plMaxRetrySleep, plMaxRetry);
        }
        catch (Throwable t)
        {
            // sneakyThrow throws by itself; the outer throw only tells the compiler that this path
            // does not return normally.
            throw sneakyThrow(asServiceException(t));
        }
    }

    @Override
    public Object execute(String pcCallId, CallableRequest poCallableRequest)
    {   
        try
        {
            return super.execute(pcCallId, poCallableRequest);
        }
        catch (Throwable t)
        {
            throw sneakyThrow(asServiceException(t));
        }
    }
    
    @Override
    public Object waitThenExecute(String pcCallId, CallableRequest poCallableRequest) throws SharePointException
    {
        try
        {
            // No sneakyThrow is needed here because the method declares SharePointException.
            return super.waitThenExecute(pcCallId, poCallableRequest);
        }
        catch (Throwable t)
        {
            throw asServiceException(t);
        }
    }

    protected SharePointException wrapFault(String pcCallId, CallableRequest poCallableRequest, RetrySkippedException poFault)
    {
        Throwable loException = poFault.getCause();
        // The request counts as not supported only when it is a SharePointTask whose
        // isNotSupportedMode is true. In that case an IO exception carrying the fault's message
        // and its cause is returned.
        if (poCallableRequest instanceof SharePointTask
            && ((SharePointTask) poCallableRequest).isNotSupportedMode())
        {
            return new SharePointIoException(
                "Web service request exception is treated as request not support, Error: " + poFault.getMessage(), loException);
        }

        // Converts the fault's cause rather than the fault itself, so the caller sees the
        // underlying error.
        return asServiceException(loException);
    }

    private SharePointException asServiceException(Throwable t)
    {
        // Instances of SharePointException and its subclasses pass through unchanged, so their
        // specific type survives.
        return (t instanceof SharePointException) ? (SharePointException)t : new SharePointException(t.getMessage(), t);
    }

    @Override
    protected Throwable wrapRetryException(String pcCallId, CallableRequest poCallableRequest, RetrySkippedException poFault)
    {
        // Returns the converted exception instead of throwing it; what happens to it is up to the
        // superclass.
        return wrapFault(pcCallId, poCallableRequest, poFault);
    }

    // Rethrows a checked exception from a method that does not declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        // The cast to T is erased at runtime, so the original object is thrown unchanged.
        throw (T) t;
    }

}
