/*
 * Names the failure causes a caller can report, including Unknown.
 */
package com.ixdaria.sharepoint;

public enum ErrorCode {
	Unknown,
	ProfileNotExist,
	IncorrectCustomEncryptKey,
	IncorrectSessionKey,
	ExceedMaxRetries,
	IncorrectInstallPassword;
}
