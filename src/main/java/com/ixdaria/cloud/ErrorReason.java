/*
 * Lists Google API error reason strings by their exact spelling; fromValue maps a reason to its
 * constant and throws IllegalArgumentException for any unlisted string.
 */
package com.ixdaria.cloud;

public enum ErrorReason
{
    appNotAuthorizedToFile,
    authError,
    backendError,
    badRequest,
    dailyLimitExceeded,
    domainPolicy,
    insufficientFilePermissions,
    invalidSharingRequest,
    notFound,
    rateLimitExceeded,
    sharingRateLimitExceeded,
    userRateLimitExceeded,
    numChildrenInNonRootLimitExceeded,
    revisionsNotSupported;

    public static ErrorReason fromValue(String errorValue)
    {
        return Enum.valueOf(ErrorReason.class, errorValue);
    }
}
