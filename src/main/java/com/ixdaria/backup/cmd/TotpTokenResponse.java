/*
 * Carries a TOTP token reply for a client user on top of the shared status fields. clientUserId
 * and the generation time can only be set here and read back through toString.
 */
package com.ixdaria.backup.cmd;

public class TotpTokenResponse extends StatusResponse {
	
	private String clientUserId;
	private long totpTokenGenDT;
	private String totpToken;

	public void setClientUserId(String clientUserId) {
		this.clientUserId = clientUserId;
	}

	public void setTotpTokenGenDT(long totpTokenGenDT) {
		this.totpTokenGenDT = totpTokenGenDT;
	}

	public String getTotpToken() {
		return totpToken;
	}

	public void setTotpToken(String totpToken) {
		this.totpToken = totpToken;
	}

	@Override
	public String toString() {
		return super.toString() + ", clientUserId=" + clientUserId + ", totpTokenGenDT=" + totpTokenGenDT + ", totpToken=" + totpToken;
	}
}
