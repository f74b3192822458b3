// Written for this build (in no file): the outcomes a test mode of the push-notification API context forces
// (MobileOtpVerifier: FAIL rejects the next code, PASS accepts it). No caller sets a test mode: see ApiContext.
package com.ixdaria.cbs;

public enum ApiTestMode
{
	PASS,
	FAIL
}
