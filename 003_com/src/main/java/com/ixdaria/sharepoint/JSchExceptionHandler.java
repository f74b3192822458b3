/*
 * Sorts exceptions from SSH and SFTP calls into ones the retry logic of AbstractRetryableCall
 * should retry, which come back wrapped in a RetryException, and ones returned unchanged. A
 * JSchException is sorted by looking for substrings from two sets built from ErrorMessage. A fatal
 * match is checked first and beats a retryable one. SFTP connection-loss codes, socket timeouts
 * and refused connections are always wrapped. After markDisconnected, any other exception that is
 * not a fatal JSchException is also wrapped.
 */
package com.ixdaria.sharepoint;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.SftpException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;

public abstract class JSchExceptionHandler extends AbstractRetryableCall
{
    /**
     * Substrings that mark a JSchException as transient. Each one is tested with contains, not
     * equality.
     */
    private static final HashSet retryableMessages;
    private static final HashSet fatalMessages;

    static
    {
        retryableMessages = new LinkedHashSet<>();
        retryableMessages.add(ErrorMessage.SESSION_IS_DOWN.message);
        retryableMessages.add(ErrorMessage.CHANNEL_NOT_OPEN.message);
        retryableMessages.add(ErrorMessage.CONNECTION_CLOSED.message);
        retryableMessages.add(ErrorMessage.SESSION_NOT_AVAILABLE.message);

        fatalMessages = new LinkedHashSet<>();
        fatalMessages.add(ErrorMessage.TOO_MANY_AUTH_FAILURES.message);
        fatalMessages.add(ErrorMessage.HOST_KEY_CHANGED.message);
        fatalMessages.add(ErrorMessage.HOST_KEY_NOT_FOUND.message);
        fatalMessages.add(ErrorMessage.AUTH_FAIL.message);
    }

    /**
     * Never cleared once markDisconnected sets it, so later calls keep wrapping the exceptions
     * that reach the disconnected check.
     */
    private boolean disconnected = false;

    private boolean isRetryable(String message)
    {
        return containsAny(retryableMessages, message);
    }

    private boolean isFatal(String message)
    {
        return containsAny(fatalMessages, message);
    }

    /**
     * Returns false for a null set or for null or empty text. Otherwise it returns true as soon as
     * any element occurs inside the text; for example "channel is not opened." matches the text
     * "channel is not opened. retry later".
     */
    private static boolean containsAny(Collection set, String text)
    {
        if (set == null || text == null || text.isEmpty())
        {
            return false;
        }
        for (Object obj : set)
        {
            String target = (String) obj;
            if (text.contains(target))
            {
                return true;
            }
        }
        return false;
    }

    protected void markDisconnected()
    {
        this.disconnected = true;
    }

    @Override
    protected Exception wrapRetryable(Exception e)
    {
        // Text used only for the RetryException message, for example "JSchException: session is
        // down".
        String message = e.getClass().getSimpleName() + ": " + e.getMessage();

        if (e instanceof JSchException)
        {
            JSchException jschEx = (JSchException) e;

            // Case 1: Check if exception is fatal
            if (isFatal(jschEx.getMessage()))
            {
                // A message that contains both a fatal and a retryable substring still ends here,
                // because the fatal check comes first.
                return jschEx;
            }

            // Case 2: Check if it is retryable
            else if (isRetryable(jschEx.getMessage()))
            {
                return new RetryException(ErrorFormatter.format("exception: " + message), e);
            }

        }
        else if (e instanceof SftpException)
        {
            SftpException sftpEx = (SftpException) e;

            // Other SFTP status codes, such as a missing file, fall through to the disconnected
            // check.
            if (sftpEx.id == ChannelSftp.SSH_FX_NO_CONNECTION || sftpEx.id == ChannelSftp.SSH_FX_CONNECTION_LOST)
            {
                return new RetryException(ErrorFormatter.format("exception: " + message), e);
            }
        }
        else if (e instanceof SocketTimeoutException || e instanceof ConnectException)
        {
            return new RetryException(ErrorFormatter.format("exception: " + message), e);
        }

        // Case 3: Once disconnected, treat any other exception as retryable.
        if(disconnected)
        {
            return new RetryException(ErrorFormatter.format("Channel is disconnected, exception: " + message), e);
        }

        // Returning the original exception signals that it should not be retried.
        return e;
    }
}
