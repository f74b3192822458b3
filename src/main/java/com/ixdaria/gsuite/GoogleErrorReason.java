/*
 * Reason strings of Google API error items; these are matched by exact constant name, so spelling
 * must match.
 */
package com.ixdaria.gsuite;

public enum GoogleErrorReason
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
	revisionsNotSupported,
	deleted,
	forbidden,
	alreadyExists,
	failedPrecondition,
	cannotCopyFile
}
