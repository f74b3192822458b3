/*
 * Translates ServiceException errors from object-storage calls into domain exceptions chosen by
 * HTTP status. Statuses judged retryable become OpenStackServerException, or RetryAfterException
 * when the reply names a wait. Callers in the upload task test the result for
 * OpenStackServerException to decide whether to retry. Anything that is not a ServiceException
 * falls to the base mapping.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.DiskFullException;

public abstract class ObsErrorMapper extends AbstractRetryTask implements ObsTaskListener {
    /**
     * Passed to the quota exception builder; both upload policies pass the session's
     * available-quota string here.
     */
    private String context;

    public ObsErrorMapper(String context) {
        super();
        this.context = context;
    }

    @Override
    protected Exception mapException(Exception e) {
        if (e instanceof ServiceException) {
            ServiceException se = (ServiceException) e;

            // Quota errors are tested first. throwOutOfQuotaException is expected to throw, and
            // whatever it throws is returned. If it returns normally, mapping falls through to the
            // status checks below.
            if (ObsManager.isQuotaError(se)) {
                try {
                    ObsManager.throwOutOfQuotaException(se, context);
                } catch (Exception e2) {
                    e = e2;
                    return e;
                }
            }
            if (ObsManager.isHttp543(se)) {
                return new DiskFullException(se.getMessage());
            } else if (ObsManager.isHttp515(se)) {
                return new ObsRequestException(se.getMessage());
            } else if (ObsManager.isHttp509(se)) {
                // The code is parsed from the text two characters past the marker, so
                // "OPENDIRECT_QUOTA_EXCEED: 7" yields 7. Without the marker the code stays -1, and
                // a non-numeric tail makes parseInt throw.
                int i = se.getMessage().indexOf("OPENDIRECT_QUOTA_EXCEED");
                int errCode = -1;
                if (i > -1) {
                    errCode = Integer.parseInt(se.getMessage()
                            .substring(i + "OPENDIRECT_QUOTA_EXCEED".length() + 2));
                }
                return new ErrorCodeException(errCode, se.getMessage());
            } else if (ObsManager.isHttp512(se)) {
                return new OperationFailedException(se.getMessage());
            } else if (ObsManager.isHttp518(se)) {
                return new HostQuotaExceededException(se.getMessage());
            } else if (ObsManager.isHttp519(se)) {
                return new ClientVersionException(se.getMessage());
            } else if (ObsManager.isHttp531(se)) {
                return new ObsUnknownException(se.getMessage());
            } else {
                int iStatusCode = se.getStatusCode();
                HttpErrorCode httpCode = HttpErrorCode.fromCode(iStatusCode);
                // The enum name is used when the status is known, otherwise the raw message; it
                // only feeds the retry text.
                String name = httpCode != null ? httpCode.toString() : se.getMessage();

                if (isRetryable(se)) {
                    String message = DebugMessages.prefixWithCaller("Retry: " + getTaskName() + "; " + name);
                    String retryAfter = se.getRetryAfter();
                    if (retryAfter == null) {
                        e = new OpenStackServerException(message, se);
                    } else {
                        // Retry-After is read as a whole number of seconds, so a value of 30 gives
                        // 30000 ms. A header in another form is handled as if none were given.
                        try {
                            long retryAfterMillis = Long.parseLong(retryAfter) * 1000;
                            e = new RetryAfterException(message, se, retryAfterMillis);
                        } catch (NumberFormatException nfe) {
                            e = new OpenStackServerException(message, se);
                        }
                    }
                }
                // A status that is not retryable returns the original ServiceException unchanged,
                // so callers that test for OpenStackServerException will not retry it.
                return e;
            }
        }
        return super.mapException(e);
    }
    
    /**
     * Refuses retry for 503 with message RDR_DISABLED, for every 409 and 509, and for 500 whose
     * message is not the standard reason phrase. Forces retry for 555. Every other status uses the
     * base rule.
     */
    @Override
    protected boolean isRetryable(ServiceException e) {
        int statusCode = e.getStatusCode();
        String message = e.getMessage();
        if (statusCode == HttpErrorCode.ServiceUnavailable.getCode() && 
        	"RDR_DISABLED".equals(message)) {
        	return false;
        } else if (statusCode == 509) {
            return false;
        } else if (statusCode == 409) {
            return false;
        } else if (statusCode == HttpErrorCode.InternalServerError.getCode() &&
                   !"Internal Server Error".equals(message)) {
        	return false;
        } else if (statusCode == 555) {
            return true;
        }
        return super.isRetryable(e);
    }
}
