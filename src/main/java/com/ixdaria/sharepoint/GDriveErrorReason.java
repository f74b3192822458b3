/*
 * Names Google Drive error reasons; each constant's name() must match the reason string exactly
 * for GDriveRetryHandler's comparison to succeed.
 */
package com.ixdaria.sharepoint;

/**
 * Google Drive error reason.
 */
public enum GDriveErrorReason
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
	numChildrenInNonRootLimitExceeded
}
