/*
 * Classifies failed Exchange calls for the retry logic of RetryableCallable. For a
 * ServiceException2 whose code passes isRetryableError or whose message passes isFatalError, the
 * original exception is kept unless its cause is an XML stream failure or passes isRetryable.
 * Other service errors are wrapped as CloudSimpleException, or as CloudDetailedException when the
 * server gave a positive wait time. Codes are compared only after normalizeErrorCode, and any
 * other exception is returned unchanged.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.cloud.CloudDetailedException;
import com.ixdaria.afc.cloud.CloudSimpleException;
import com.ixdaria.afc.cloud.RetryableCallable;
import com.ixdaria.sharepoint.ExchangeErrorCode;
import com.ixdaria.sharepoint.ServiceException2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.xml.stream.XMLStreamException;

public abstract class ExchangeRetryHandler
    extends RetryableCallable
{
    /**
     * Normalized names of every ExchangeErrorCode not placed in the prebuilt set below; the busy,
     * quota and server-error codes listed there are therefore absent.
     */
    private static final Set retryableErrorCodes = new HashSet();
    /**
     * Normalized fatal codes, which isFatalError matches as substrings of an error message.
     */
    private static final Set fatalErrorCodes = new HashSet();

    static
    {
        Set prebuiltErrorCodes = new HashSet();
        prebuiltErrorCodes.add(ExchangeErrorCode.ERROR_EXCEEDED_CONNECTION_COUNT);
        prebuiltErrorCodes.add(ExchangeErrorCode.ERROR_SERVER_BUSY);
        prebuiltErrorCodes.add(ExchangeErrorCode.ERROR_SUBMISSION_QUOTA_EXCEEDED);
        prebuiltErrorCodes.add(ExchangeErrorCode.ERROR_TOO_MANY_OBJECTS_OPENED);
        prebuiltErrorCodes.add(ExchangeErrorCode.ERROR_ADUNAVAILABLE);
        prebuiltErrorCodes.add(ExchangeErrorCode.ERROR_INSUFFICIENT_RESOURCES);
        prebuiltErrorCodes.add(ExchangeErrorCode.ERROR_INTERNAL_SERVER_ERROR);
        prebuiltErrorCodes.add(ExchangeErrorCode.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR);
        prebuiltErrorCodes.add(ExchangeErrorCode.ERROR_MAILBOX_STORE_UNAVAILABLE);
        prebuiltErrorCodes.add(ExchangeErrorCode.ERROR_NO_RESPONDING_CASIN_DESTINATION_SITE);
        prebuiltErrorCodes.add(ExchangeErrorCode.ERROR_OTHERS);
        prebuiltErrorCodes.add(ExchangeErrorCode.ERROR_BATCH_PROCESSING_STOPPED);

        for (ExchangeErrorCode eec : ExchangeErrorCode.getAll())
        {
            if (!prebuiltErrorCodes.contains(eec))
            {
                retryableErrorCodes.add(normalizeErrorCode(eec.name()));
            }
        }

        fatalErrorCodes.add(normalizeErrorCode("ErrorInvalidLicense"));
        fatalErrorCodes.add(normalizeErrorCode("ErrorOrganizationAccessBlocked"));
    }

    /**
     * Removes underscores and lowercases, so "ERROR_SERVER_BUSY" and "ErrorServerBusy" both become
     * "errorserverbusy". Null and empty strings come back unchanged.
     */
    private static String normalizeErrorCode(String s)
    {
        String result = s;
        if (s != null && !s.isEmpty())
        {
            result = s.replace("_", "");
            result = result.toLowerCase();
        }
        return result;
    }

    /**
     * Null or empty codes count as retryable, as do codes in the set and numeric codes other than
     * 500 and 503. A non-numeric code outside the set does not; for example "429" gives true and
     * "503" gives false.
     */
    public static boolean isRetryableError(String s)
    {
        boolean r = true;
        if (s != null && !s.isEmpty())
        {
            if (retryableErrorCodes.contains(normalizeErrorCode(s)))
            {
                r = true;
            }
            else
            {
                try
                {
                    int code = Integer.parseInt(s);
                    if (code == 500 || code == 503)
                    {
                        r = false;
                    }
                    else
                    {
                        r = true;
                    }
                }
                catch (NumberFormatException e)
                {
                    r = false;
                }
            }
        }

        return r;
    }
    
    /**
     * Any fatal code anywhere in the normalized message counts, so a message that merely mentions
     * "ErrorInvalidLicense" is fatal.
     */
    public static boolean isFatalError(String s)
    {
    	boolean r = false;
    	
    	if (s != null && !s.isEmpty())
    	{
    		s = normalizeErrorCode(s);
    		
    		Iterator i = fatalErrorCodes.iterator();
    		while (i.hasNext())
    		{
    			String code = (String) i.next();
    			if (s.contains(code))
    			{
    				r = true;
    				break;
    			}
    		}
    	}
    	
    	return r;
    }

    @Override
    protected Exception classifyRetry(Exception e)
    {
        if (e instanceof ServiceException2)
        {
            ServiceException2 se = (ServiceException2)e;
            if (isRetryableError(se.getErrorCode()) || isFatalError(se.getErrorMessage()))
            {
            	Throwable lastCause = se.getCause();
            	
            	// In this branch only an XML stream failure or a cause accepted by
            	// isRetryable becomes a CloudSimpleException.
            	if (lastCause instanceof XMLStreamException || isRetryable(lastCause))
            	{
            		return new CloudSimpleException(MessageUtil.format("Retry: " + getRetryName() + ", exception: " + lastCause), se);
            	}
            	else
            	{
            		// Return the original exception as is
            		return e;
            	}
            }
            else
            {
	            String sCause = MessageUtil.format("Retry: " + getRetryName() + ", exception: " + se);
	            // A positive wait time from the server travels in CloudDetailedException; zero or
	            // less yields CloudSimpleException.
	            long waitTime = se.getWaitTime();
	            if (waitTime > 0)
                {
	                return new CloudDetailedException(sCause, se, waitTime);
                }
                else
                {
		            return new CloudSimpleException(sCause, se);
                }
            }
        }
        else
        {
            return e;
        }
    }
}
