/*
 * Computes a time-based one-time password from a base32 secret and a time in milliseconds.
 */
package com.ixdaria.sharepoint;

import com.eatthepath.otp.TimeBasedOneTimePasswordGenerator;
import com.google.common.io.BaseEncoding;

import javax.crypto.spec.SecretKeySpec;

public class TotpUtil {

	public static int generateOtp(String encodedSecret, long timestampMillis)
	{
		TimeBasedOneTimePasswordGenerator totp = new TimeBasedOneTimePasswordGenerator();
		
		// Upper-casing lets lowercase secrets decode with Guava's upper-case base32 alphabet.
		byte[] keyBytes = BaseEncoding.base32().decode(encodedSecret.toUpperCase());
		
		// Divides milliseconds by the step length to get the counter.
		return totp.generateOneTimePassword(new SecretKeySpec(keyBytes, 0, keyBytes.length, totp.getAlgorithm()), timestampMillis / totp.getTimeStep().toMillis());
	}
}
