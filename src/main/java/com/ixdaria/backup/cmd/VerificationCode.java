/*
 * Pairs a recovery verification code with the send result: error, allowed attempts and reference.
 * When built from a server-generated AuthRecoveryInfo these stay at null, 4 and null.
 */
package com.ixdaria.backup.cmd;

public class VerificationCode extends AuthRecoveryInfo {
	VerificationCode(AuthRecoveryInfo authRecoveryInfo) {
		this(authRecoveryInfo.getAlphaPart(), authRecoveryInfo.getNumberPart(), authRecoveryInfo.getExpiryTime());
	}
	
	VerificationCode(String alphaPart, String numberPart, long expiryTime) {
		super(alphaPart, numberPart, expiryTime);
	}

	Throwable error = null;
	int maxAttempts = 4;
	String reference = null;
	
	// Logic ///////////////////////////////////////////////////////////////////////////////////////
	
	public Throwable getError() {
		return this.error;
	}

	public int getMaxAttempts() {
		return this.maxAttempts;
	}
	
	public String getReference() {
		return this.reference;
	}

}
