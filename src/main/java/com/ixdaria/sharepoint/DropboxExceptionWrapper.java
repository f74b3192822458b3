/*
 * Maps Dropbox SDK exceptions onto the retry task's own exception types for each task that extends
 * it. Retry exceptions become backoff retries carrying the SDK's suggested wait, except that
 * server errors and 502 or 504 responses give up after a per-instance limit. Network errors become
 * permanent failures, bad tokens become a login error, and bad requests or bad responses become an
 * access error. Anything else is returned unchanged.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.BadRequestException;
import com.dropbox.core.BadResponseCodeException;
import com.dropbox.core.BadResponseException;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.NetworkIOException;
import com.dropbox.core.RetryException;
import com.dropbox.core.ServerException;

public abstract class DropboxExceptionWrapper extends AbstractRetryTask
{
    /**
     * Counts only server-error retries on this task instance; nothing in this class resets it.
     */
    private int retryCount = 0;

    @Override
	protected Exception wrapException(Exception e)
	{
        if (e instanceof RetryException)
        {
            // A retry exception whose cause is neither kind never counts toward the limit and
            // always backs off.
            boolean needRetry = false;

            Throwable cause = e.getCause();
            if (cause instanceof ServerException)
            {
                needRetry = true;
            }
            else if (cause instanceof BadResponseCodeException)
            {
                BadResponseCodeException responseCause = (BadResponseCodeException) cause;
                int statusCode = responseCause.getStatusCode();

                // 502 Bad Gateway or 504 Gateway Timeout
                if (statusCode == 502 || statusCode == 504)
                {
                    needRetry = true;
                }
            }

            // && short-circuits, so the counter moves only when needRetry is true; with
            // post-increment, the first four server errors see 0 to 3 and back off, and the fifth
            // sees 4 and gives up.
            if (needRetry && retryCount++ >= 4)
            {
                // Give up once the retry limit for server errors is reached
                return new FtpAccessException(cause.toString(), cause);
            }
            else
            {
                // Wrap it to be a BackoffRetryException
                return new BackoffRetryException(e.getMessage(), e, ((RetryException) e).getBackoffMillis());
            }
        }

        else if (e instanceof NetworkIOException)
        {
            // Network I/O errors are not sent through backoff here.
            return new PermanentFailure(e.getMessage(), e);
        }
        else if (e instanceof InvalidAccessTokenException)
        {
            return new CloudLoginException(
                "Bad or expired token. This can happen if the access token is expired or if the access token"
                    + " has been revoked by Dropbox or the user. To fix this, you should re-authenticate"
                    + " the user.", e);
        }
        else if (e instanceof BadResponseException)
        {
            return new FtpAccessException("BadResponseException: " + e.getMessage(), e);
        }
        else if (e instanceof BadRequestException)
        {
            return new FtpAccessException("BadRequestException: " + e.getMessage(), e);
        }
        else
        {
          // Unrecognised exceptions pass through unchanged for the caller to handle.
          return e;
        }
	}

}
