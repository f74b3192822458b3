package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

/**
 * Identifies a storage error by the pair of HTTP status and reason text, since one status covers
 * many reasons and one reason text can appear under several statuses. fromCodeAndReason scans the
 * constants in declaration order and returns the first whose status and reason both match, or
 * null. Some entries have statuses below 400, so not every constant is an error.
 */
public enum HttpErrorReason
{
    FOUND(302, "found"),    
    MEDIA_DOWNLOAD_REDIRECT(303, "mediaDownloadRedirect"),
    NOT_MODIFIED(304, "notModified"),
    TEMPORARY_REDIRECT(307, "temporaryRedirect"),
    RESUME_INCOMPLETE(308, ""),
    BAD_REQUEST(400, "badRequest"),
    BAD_REQUEST_EXCEPTION(400, "badRequestException"),
    CLOUD_KMS_BAD_KEY(400, "cloudKmsBadKey"),
    CLOUD_KMS_CANNOT_CHANGE_KEY_NAME(400, "cloudKmsCannotChangeKeyName"),
    CLOUD_KMS_DECRYPTION_KEY_NOT_FOUND(400, "cloudKmsDecryptionKeyNotFound"),
    CLOUD_KMS_DISABLED_KEY(400, "cloudKmsDisabledKey"),
    CLOUD_KMS_ENCRYPTION_KEY_NOT_FOUND(400, "cloudKmsEncryptionKeyNotFound"),
    CLOUD_KMS_KEY_LOCATION_NOT_ALLOWED(400, "cloudKmsKeyLocationNotAllowed"),
    CORS_REQUEST_WITH_X_ORIGIN(400, "corsRequestWithXOrigin"),
    CUSTOMER_ENCRYPTION_ALGORITHM_IS_INVALID(400, "customerEncryptionAlgorithmIsInvalid"),
    CUSTOMER_ENCRYPTION_KEY_FORMAT_IS_INVALID(400, "customerEncryptionKeyFormatIsInvalid"),
    CUSTOMER_ENCRYPTION_KEY_IS_INCORRECT(400, "customerEncryptionKeyIsIncorrect"),
    CUSTOMER_ENCRYPTION_KEY_SHA256_IS_INVALID(400, "customerEncryptionKeySha256IsInvalid"),
    INVALID_ALT_VALUE(400, "invalidAltValue"),
    /**
     * Carries status 403 despite its place among the 400 entries, so only code 403 finds it.
     */
    INVALID_SECURITY(403, "InvalidSecurity"),
    INVALID_ARGUMENT(400, "invalidArgument"),
    INVALID_PARAMETER(400, "invalidParameter"),
    NOT_DOWNLOAD(400, "notDownload"),
    NOT_UPLOAD(400, "notUpload"),
    PARSE_ERROR(400, "parseError"),
    PUSH_CHANNEL_ID_INVALID(400, "push.channelIdInvalid"),
    PUSH_CHANNEL_ID_NOT_UNIQUE(400, "push.channelIdNotUnique"),
    PUSH_WEBHOOK_URL_NO_HOST_OR_ADDRESS(400, "push.webhookUrlNoHostOrAddress"),
    PUSH_WEBHOOK_URL_NOT_HTTPS(400, "push.webhookUrlNotHttps"),
    /**
     * "required" appears under both 400 and 401, so the status alone tells REQUIRED_400 from
     * REQUIRED_401; the same holds for "backendError" under 500 and 503.
     */
    REQUIRED_400(400, "required"),
    RESOURCE_IS_ENCRYPTED_WITH_CUSTOMER_ENCRYPTION_KEY(400, "resourceIsEncryptedWithCustomerEncryptionKey"),
    RESOURCE_NOT_ENCRYPTED_WITH_CUSTOMER_ENCRYPTION_KEY(400, "resourceNotEncryptedWithCustomerEncryptionKey"),
    TURNED_DOWN(400, "turnedDown"),
    USER_PROJECT_INCONSISTENT(400, "userProjectInconsistent"),
    USER_PROJECT_INVALID(400, "userProjectInvalid"),
    USER_PROJECT_MISSING(400, "userProjectMissing"),
    WRONG_URL_FOR_UPLOAD(400, "wrongUrlForUpload"),
    AUTHENTICATION_REQUIRED_REQUESTER_PAYS(401, "AuthenticationRequiredRequesterPays"),
    AUTH_ERROR(401, "authError"),
    LOCKED_DOMAIN_EXPIRED(401, "lockedDomainExpired"),
    PUSH_WEBHOOK_URL_UNAUTHORIZED(401, "push.webhookUrlUnauthorized"),
    REQUIRED_401(401, "required"),
    ACCOUNT_DISABLED(403, "accountDisabled"),
    COUNTRY_BLOCKED(403, "countryBlocked"),
    FORBIDDEN(403, "forbidden"),
    INSUFFICIENT_PERMISSIONS(403, "insufficientPermissions"),
    OBJECT_UNDER_ACTIVE_HOLD(403, "objectUnderActiveHold"),
    RETENTION_POLICY_NOT_MET(403, "retentionPolicyNotMet"),
    SSL_REQUIRED(403, "sslRequired"),
    STOP_CHANNEL_CALLER_NOT_OWNER(403, "stopChannelCallerNotOwner"),
    USAGE_LIMITS_ACCESS_NOT_CONFIGURED(403, "usageLimits.accessNotConfigured"),
    USER_PROJECT_ACCESS_DENIED(403, "UserProjectAccessDenied"),
    USER_PROJECT_ACCOUNT_PROBLEM(403, "UserProjectAccountProblem"),
    USER_RATE_LIMIT_EXCEEDED(403, "userRateLimitExceeded"),
    NOT_FOUND(404, "notFound"),
    METHOD_NOT_ALLOWED(405, "methodNotAllowed"),
    UPLOAD_BROKEN_CONNECTION(408, "uploadBrokenConnection"),
    CONFLICT(409, "conflict"),
    GONE(410, ""),
    LENGTH_REQUIRED(411, ""),
    CONDITION_NOT_MET(412, "conditionNotMet"),
    ORG_POLICY_CONSTRAINT_FAILED(412, "orgPolicyConstraintFailed"),
    UPLOAD_TOO_LARGE(413, "uploadTooLarge"),
    REQUESTED_RANGE_NOT_SATISFIABLE(416, "requestedRangeNotSatisfiable"),
    USAGE_LIMITS_RATE_LIMIT_EXCEEDED(429, "usageLimits.rateLimitExceeded"),
    CLIENT_CLOSED_REQUEST(499, ""),
    BACKEND_ERROR_500(500, "backendError"),
    INTERNAL_ERROR(500, "internalError"),
    BAD_GATEWAY(502, ""),
    BACKEND_ERROR_503(503, "backendError"),
    GATEWAY_TIMEOUT(504, "");

    /**
     * statusCode has no getter; inside this enum only fromCodeAndReason reads it.
     */
    int statusCode;
    String reason;
    
    /**
     * Returns a clone of the array from values(), so callers may modify the copy.
     */
    public static HttpErrorReason[] copyOfValues() {
        return HttpErrorReason.values().clone();
    }

    private HttpErrorReason(int statusCode, String reason) {
        this.statusCode = statusCode;
        this.reason = reason;        
    }
    
    public String getReason() {
        return reason;
    }
    
    /**
     * Both parts must agree: (404, "notFound") gives NOT_FOUND, but (400, "notFound") gives null.
     * Because the scan stops at the first match, adding a constant whose status and reason
     * duplicate an existing one would leave the later constant unreachable.
     */
    public static HttpErrorReason fromCodeAndReason(int code, String reason) {
        for (HttpErrorReason r: copyOfValues()) {
            if (code == r.statusCode && StringUtil.isEqual(reason, r.getReason())) {
                return r;            
            }
        }
        return null;
    }
}
