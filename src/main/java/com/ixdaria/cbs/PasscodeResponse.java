// Written for this build (in no file): the MFA service's answer to a recovery passcode request or check, with the
// values RecoverDevice reads (status text and id, passcode length, prefix and expiry).
package com.ixdaria.cbs;

public class PasscodeResponse
{
	private final String status;

	private final int statusId;

	private final int passcodeLength;

	private final String passcodePrefix;

	private final long passcodeExpiry;

	public PasscodeResponse(String status, int statusId, int passcodeLength, String passcodePrefix, long passcodeExpiry)
	{
		this.status = status;
		this.statusId = statusId;
		this.passcodeLength = passcodeLength;
		this.passcodePrefix = passcodePrefix;
		this.passcodeExpiry = passcodeExpiry;
	}

	public String getStatus()
	{
		return status;
	}

	public int getStatusId()
	{
		return statusId;
	}

	public int getPasscodeLength()
	{
		return passcodeLength;
	}

	public String getPasscodePrefix()
	{
		return passcodePrefix;
	}

	public long getPasscodeExpiry()
	{
		return passcodeExpiry;
	}
}
