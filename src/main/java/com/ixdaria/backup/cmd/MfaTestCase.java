package com.ixdaria.backup.cmd;

/**
 * The one-shot test cases an SmsConfig in test mode can hold (in no file; written for this build
 * from the cases SmsClient, TotpVerifier and TotpUserClient test for).
 */
public enum MfaTestCase
{
	SEND_SMS_ERROR,
	SEND_SMS_FAIL,
	SEND_SMS_OTHER_PREFIX,
	VERIFY_SMS_CONNECTION_FAIL,
	VERIFY_SMS_INVALID_CODE,
	VERIFY_SMS_CODE_EXPIRED,
	VERIFY_SMS_OK,
	ADD_TOTP_USER_ERROR,
	ADD_TOTP_USER_OK,
	VERIFY_TOTP_INVALID_CODE,
	VERIFY_TOTP_OK
}
