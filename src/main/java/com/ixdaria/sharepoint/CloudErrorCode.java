/*
 * Enumerates cloud service errors, each pairing a numeric code, an error-name string, a message
 * and a retry flag. fromErrorName turns an error-name string into its constant, or null, so a
 * caller can ask isRetryable; toString joins message, code and name into one line.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

/**
 * Error codes reported by Alibaba Cloud, with their messages and whether the
 * request may be retried.
 */
public enum CloudErrorCode
{
    /**
     * The fourth argument is the retry flag; this one is true, so isRetryable returns true for it.
     */
    REQUEST_TIMEOUT(1, "RequestTimeout", "The specified request has timed out. Try again later.",
                    true),   // Retry

    /**
     * The traffic-limit entries are marked retryable as well.
     */
    DOWNLOAD_TRAFFIC_RATE_LIMIT_EXCEEDED(35, "DownloadTrafficRateLimitExceeded",
                                         "The download bandwith cannot be more than 5Gbps (internet/intranet included). To increase your limit, submit a ticket.",
                                         true),

    UPLOAD_TRAFFIC_RATE_LIMIT_EXCEEDED(36, "UploadTrafficRateLimitExceeded",
                                       "The upload bandwith cannot be more than 5Gbps (internet/intranet included). To increase your limit, submit a ticket.",
                                       true),

    INTERNAL_ERROR(54, "InternalError", "An internal server error occurred. Please try again later.",
                   true),    // Retry

    QUOTA_EXCEEDED_REFRESH(65, "QuotaExceeded.Refresh", "You cannot refresh more. Try again later.",
                           true),

    /**
     * DEFAULT is not retryable while UNKNOWN below is, and neither stands in for an unmatched
     * name, since fromErrorName then returns null.
     */
    DEFAULT(73, "Default", "An error has occurred with the request. Please try again later.", false),

    SERVICE_UNAVAILABLE(85, "ServiceUnavailable", "The service is unavailable. Please try again later.", true),   // Retry

    INVALID_OCM_RESPONSE(88, "InvalidOCMResponse", "The response was in valid. Please try again.", false),

    UNKNOWN(91, "Unknown", "An internal server error occurred. Please try again later.", true),

    /**
     * Error names keep the exact spelling given here, such as fileContentError, which differs from
     * the constant name FILE_CONTENT_ERROR; fromErrorName compares against this string, whereas
     * the built-in valueOf takes the constant name.
     */
    FILE_CONTENT_ERROR(99, "fileContentError", "The file content is invalid. Please try again.", false),

    RC_TIME_INTERVAL_ERROR(113, "RC_TimeIntervalError",
                           "The interval between sending each verification code cannot be less than 60 seconds.",
                           true),

    THROTTLING(120, "Throttling", "This request was denied due to request throttling. Please try again later.",
               true),   // Retry

    LOADING_DATA_FAIL(131, "LoadingDataFail", "There is a high request volume. Data failed to load. Please try again later.",
                      true),

    LOAD_REPORT_DATA_FAILED(153, "LoadReportDataFailed", "Failed to acquire report data. Please try again.", false),

    BINDED_BUCKET_C_NAME_DELETE_FAIL(172, "BindedBucketCNameDeleteFail",
                                     "Deletion of the bound domain name failed. Please try again.", false),

    FILE_UPLOAD_FAILED(185, "fileUploadFailed", "This file failed to upload. Please try again.", false),

    VERIFY_TXT_NOT_EXIST(202, "VERIFY_TXT_NOT_EXIST",
                         "These TXT records are not set or are not effective. Wait five minutes and try again.",
                         false),

    SERVICE_BUSY(221, "ServiceBusy", "This domain name is configuring. Please try again later.", false),

    INSERT_DOMAIN_DATA_FAIL(223, "InsertDomainDataFail", "Domain name binding data failed to write. Please try again.",
                            false),

    OSS_STATUS_NULL(231, "OSS_STATUS_NULL", "Failed to acquire the status of the connection. Please try again.",
                    false),

    CONSOLE_SYS_ERROR(233, "ConsoleSysError", "This request was unsuccessful. Please refresh and retry.", false),

    QUERY_CNAME_DATA_FAIL(297, "QueryCNameDataFail", "This data query failed. Please try again.", false),

    LOAD_DATA_FROM_OTS_FAILED(305, "LoadDataFromOtsFailed", "Data acquisition failed. Please try again.", false),

    REBIND_BUCKET_CNAME_FAIL(319, "ReBindBucketCNameFail", "Domain binding failed. Please try again.", false),

    QUERY_BA_ICP_NO_FAIL(334, "QueryBAIcpNoFail",
                         "This query request for registration information from the domain name query registration system of the Alibaba Cloud Authority failed. Please try again.",
                         false),

    RISK_CONTROL_MESSAGE_SEND_FAILED(340, "RiskControlMessageSendFailed",
                                     "The risk control verification message failed to send. The message sending interval cannot be less than 60 seconds. Please try again.",
                                     true);

    /**
     * Get all values
     * <p>
     *
     * @return CloudErrorCode[]{@link CloudErrorCode[]}
     */
    public static CloudErrorCode[] copyValues()
    {
        // Cloning gives each caller an array it can reorder or overwrite without touching the enum
        // constants.
        return values().clone();
    }

    /**
     * Read only by toString; no getter exposes it.
     */
    private int code;
    private String errorName;
    private String message;
    /**
     * Fixed per constant by the fourth constructor argument and returned by isRetryable.
     */
    private boolean retryable;

    private CloudErrorCode(int code, String errorName, String message, boolean retryable)
    {
        this.code = code;
        this.errorName = errorName;
        this.message = message;
        this.retryable = retryable;
    }

    /**
     * This is the string fromErrorName matches against.
     */
    public String getErrorName()
    {
        return errorName;
    }

    public boolean isRetryable()
    {
        return retryable;
    }

    public static CloudErrorCode fromErrorName(String errorName)
    {
        // Scans the constants in declaration order and returns the first whose errorName
        // StringUtil.isEqual accepts; since all the error names here differ, at most one can
        // match. When none matches the result is null, so callers must check it before calling
        // isRetryable.
        CloudErrorCode[] as = copyValues();
        for (CloudErrorCode crc : as)
        {
            if (StringUtil.isEqual(crc.getErrorName(), errorName))
            {
                return crc;
            }
        }

        return null;
    }

    @Override
    public String toString() {
        // For REQUEST_TIMEOUT this yields "The specified request has timed out. Try again later.
        // (error code = 1. RequestTimeout)".
        return this.message + " (error code = " + this.code + ". " + this.errorName + ")";
    }

}
