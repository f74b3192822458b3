/*
 * Runs a subclass's execute() through call() and turns failures that look transient into
 * RetryException or DelayedRetryException, so a caller can tell what is worth retrying.
 * translateException walks the cause chain and asks wrapRetryable about each link. The first link
 * that gets wrapped is returned; if none is wrapped, the original exception comes back.
 * wrapRetryable accepts a ProcessingException or other exception whose cause CloudManager treats
 * as a premature EOF, an EOFException, and a CloudException with a listed HTTP status or cause.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.BaseCallable;

import jakarta.ws.rs.ProcessingException;

import java.io.EOFException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import com.ixdaria.aua.CloudManager;

public abstract class AbstractRetryableCall extends BaseCallable
{
    /**
     * Executes the call.
     *
     * @return
     *         Any return object from the call.
     */
    public abstract Object execute() throws CloudException, SharePointException, ServiceException2, IOException, URISyntaxException;

    /**
     * Any exception from execute is translated and then rethrown as it is, checked or not, without
     * being declared, through sneakyThrow.
     */
    @Override public Object call()
    {
        try
        {
            return this.execute();
        }
        catch (Exception ex)
        {
            // the translated exception is thrown unchecked
            throw sneakyThrow(this.translateException(ex));
        }
    }


    public final Exception translateException(Exception ex)
    {
        Exception translated = ex;
        int count = 0;

        // Caps the walk at 10 links. For example, an IOException caused by an EOFException is not
        // wrapped on the first pass (unless isRetryableCause accepts it). On the second pass the
        // EOFException is wrapped, so the result carries the EOFException as its cause, not the
        // outer exception.
        while (count < 10 && translated != null)
        {
            ++count;
            Exception origEx = translated;
            translated = wrapRetryable(translated);
            // wrapRetryable returns the same instance when it does not wrap, so an identity check
            // is enough to detect a wrap.
            if (translated != origEx)
            {
                return translated;
            }
            // Stops on an exception that names itself as its cause; without this the loop would
            // spin until the count of 10 ran out.
            if (origEx == origEx.getCause())
            {
                break;
            }
            // A cause that is an Error or another non-Exception Throwable ends the walk, like a
            // null cause does.
            translated = origEx.getCause() instanceof Exception ? (Exception)origEx.getCause() : null;
        }

        // No retryable exception in the cause chain: return the original one
        return ex;
    }

    protected Exception wrapRetryable(Exception ex)
    {
        // Only some types it makes sense to re-try...
        if (ex instanceof ProcessingException)
        {
            ProcessingException pex = (ProcessingException)ex;
            if (isRetryableCause(pex.getCause()))
            {
                return new RetryException(ErrorFormatter.format("Retry: " + this.getDescription() + "; exception: " + pex), pex);
            }
        }
        else if (ex instanceof CloudException)
        {
            CloudException cloudEx = (CloudException)ex;
            if (isRetryableResponse(cloudEx))
            {
                String message = cloudEx.getMessage();
                // An empty message falls back to the name HttpStatus gives the code. If the code
                // is unknown to fromCode, message stays as it was and is concatenated as is.
                if (message == null || "".equals(message))
                {
                    HttpStatus httpStatus = HttpStatus.fromCode(cloudEx.getStatusCode());
                    if (httpStatus != null)
                    {
                        message = httpStatus.toString();
                    }
                }

                message = ErrorFormatter.format("Retry: " + this.getDescription() + "; " + message);

                String retryAfter = cloudEx.getRetryAfter();
                // Retry-After is read as whole seconds and turned into milliseconds, e.g. "30"
                // gives a delay of 30000.
                if (retryAfter != null && !"".equals(retryAfter))
                {
                    // Retry after n seconds...
                    long timeout = Long.parseLong(retryAfter) * 1000L;
                    return new DelayedRetryException(message, cloudEx, timeout);
                }

                return new RetryException(message, cloudEx);
            }
        }
        else if (ex instanceof EOFException)
        {
            // Premature EOF... to retry
            return new RetryException(ErrorFormatter.format("Retry: " + this.getDescription() + "; exception: " + ex), ex);
        }
        else if (isRetryableCause(ex))
        {
            return new RetryException(ErrorFormatter.format("Retry: " + this.getDescription() + "; exception: " + ex), ex);
        }

        return ex;
    }

    /**
     * Retryable when the status is TooManyRequests, InternalServerError, BadGateway,
     * ServiceUnavailable, GatewayTimeout or BandwidthLimitExceeded. It is also retryable, whatever
     * the status, when the cause is a premature EOF or a ProcessingException caused by
     * UnknownHostException.
     */
    protected boolean isRetryableResponse(CloudException ce)
    {
        int statusCode = ce.getStatusCode();
        Throwable retryAnyway = ce.getCause();

        return statusCode == HttpStatus.TooManyRequests.getCode()
            || statusCode == HttpStatus.InternalServerError.getCode()
            || statusCode == HttpStatus.BadGateway.getCode()
            || statusCode == HttpStatus.ServiceUnavailable.getCode()
            || statusCode == HttpStatus.GatewayTimeout.getCode()
            || statusCode == HttpStatus.BandwidthLimitExceeded.getCode()

            || isRetryableCause(retryAnyway)
            ||
            (
                retryAnyway instanceof ProcessingException
             && retryAnyway.getCause() instanceof UnknownHostException
            );
    }

    /**
     * The single test for a premature EOF. wrapRetryable uses it for ProcessingException causes
     * and, in its last branch, for exceptions of any type.
     */
    public static boolean isRetryableCause(Throwable t)
    {
        return CloudManager.isPrematureEof(t);
    }

    /**
     * Return either a RetryException exception or the supplied exception.
     */
    protected IOException translateIoException(IOException ex)
    {
        // The wrapped result is returned only when it is itself an IOException; otherwise the
        // caller gets the original IOException back.
        Exception wrappedEx = this.wrapRetryable(ex);
        if (wrappedEx instanceof IOException)
        {
            return (IOException)wrappedEx;
        }

        return ex;
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased, so any Throwable
     * is thrown without a checked-exception declaration. The RuntimeException return type lets
     * callers write "throw sneakyThrow(...)" so the compiler sees that the branch ends.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

}
