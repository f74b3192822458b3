/*
 * A retryable callable for SharePoint calls whose classifyRetry sorts a failure into one of three
 * outcomes. It may return the exception unchanged, a ServiceResponseException that reports the
 * request as not supported, or a CloudSimpleException or CloudDetailedException built by
 * mapException. Subclasses supply execute, and the two flags fixed at construction steer the
 * choice.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.afc.cloud.ListingInterruptedException;
import com.ixdaria.afc.cloud.CloudDetailedException;
import com.ixdaria.afc.cloud.CloudSimpleException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.RetryableCallable;
import com.renronor.share.ServiceResponseException;
import com.renronor.share.ServiceException;
import com.renronor.share.ShareSettings;
import com.renronor.share.ServiceFaultException;
import com.renronor.share.ServiceWrappedException;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public abstract class SharePointRequest<V> extends RetryableCallable<V>
        implements Constant
{
    // error codes that are never mapped to a retryable exception
    private static final List<String> knownErrors = Arrays.asList("-2130247142, Microsoft.SharePoint.SPException",
            "-2130239090, Microsoft.SharePoint.SPException",
            "-2130247151, Microsoft.SharePoint.SPException",
            "-2147024860, Microsoft.SharePoint.SPQueryThrottledException",
            "-1, Microsoft.BusinessData.Infrastructure.BdcException");

    private boolean wrapServiceErrors;
    private boolean reportErrors;

    /**
     * The default flags wrap service errors and report them as ShareSettings.REPORT_ERRORS says.
     */
    protected SharePointRequest()
    {
        this(true, ShareSettings.REPORT_ERRORS);
    }

    protected SharePointRequest(boolean wrapServiceErrors)
    {
        this(wrapServiceErrors, ShareSettings.REPORT_ERRORS);
    }

    protected SharePointRequest(boolean wrapServiceErrors, boolean reportErrors)
    {
        this.wrapServiceErrors = wrapServiceErrors;
        this.reportErrors = reportErrors;
    }

    protected boolean getReportErrors()
    {
        return this.reportErrors;
    }

    @Override
    protected Exception classifyRetry(Exception e)
    {

        if (e instanceof ServiceFaultException)
        {
            // passed through unchanged
            return e;
        }

        if (e instanceof ServiceWrappedException)
        {
            // passed through unchanged
            return e;
        }

        if (!(e instanceof ServiceException))
        {
            return e;
        }

        // database errors are not retried
        if (CloudStorage.hasCause(e, SQLException.class))
        {
            return e;
        }

        if (!wrapServiceErrors)
        {
            if (reportErrors)
            {
                return new ServiceResponseException("Web service request exception is treated as request not support, Error" + e.getMessage(), e);
            }

            return e;
        }

        ServiceException spEx = (ServiceException)e;
        Exception mappedEx = mapException(spEx);

        // exception was mapped
        if(mappedEx != spEx){
            // a retryable mapping is still reported as not supported when errors are reported
            if(mappedEx instanceof CloudSimpleException && reportErrors){
                return new ServiceResponseException("Web service request exception is treated as request not support, Error" + e.getMessage(), e);
            }
            return mappedEx;
        }

        Throwable cause = e.getCause();
        if (cause instanceof ListingInterruptedException)
        {
            // the interruption is not retryable, unwrap its cause
            Throwable interruptedExceptionCause = cause.getCause() != null ? cause.getCause() : cause;
            return interruptedExceptionCause instanceof Exception ? (Exception)interruptedExceptionCause : new Exception(interruptedExceptionCause.getMessage(), interruptedExceptionCause);
        }

        else if (!CloudStorage.isRetryableError(cause) && !(cause instanceof XMLStreamException))
        {
            if (reportErrors)
            {
                return new ServiceResponseException("Web service request exception is treated as request not support, Error: " + e.getMessage(), spEx, spEx.getRequestUrl());
            }

            return e;
        }

        return new CloudSimpleException(e.getMessage(), e);
    }

    private Exception mapException(ServiceException spEx)
    {
        // This is an exact string match on getErrorDetail. A listed detail is never turned into a
        // Cloud exception here, though classifyRetry may still do so from the cause.
        if (knownErrors.contains(spEx.getErrorDetail()))
        {
            return spEx;
        }

        int httpCode = spEx.getStatusCode();
        // For status codes other than 500, 503, 409 and 429, a response with error info is left
        // unmapped. For example, 400 with error info returns spEx, while 429 skips this test and
        // reaches the retry delay below.
        if (httpCode != 500 && httpCode != 503 && httpCode != 409 && httpCode != 429)
        {
            if (spEx.hasErrorInfo())
            {
                return spEx;
            }
        }

        // 401, 403, 404 and -1 are left unmapped whether or not error info is present.
        if (httpCode == 401 ||
            httpCode == 403 ||
            httpCode == 404 ||
            httpCode == -1)
        {
            return spEx;
        }

        // retry delay given in seconds
        int retryAfterTimeOut = spEx.getErrorCode();
        // Zero counts too: errorCode 0 gives a CloudDetailedException with 0 ms, and errorCode 5
        // gives 5000 ms. A negative code falls through.
        if (retryAfterTimeOut >= 0)
        {
            return new CloudDetailedException(spEx.getMessage(), spEx, retryAfterTimeOut * 1000L);
        }

        String message = spEx.getMessage();
        if (message != null && message.contains("The specified file or folder name is too long"))
        {
            return spEx;
        }

        // Everything else becomes a CloudSimpleException, for example status 500 with an unlisted
        // detail, errorCode -1 and an ordinary message.
        return new CloudSimpleException(spEx.getMessage(), spEx);
    }
}
