package com.ixdaria.obx.util.integritycheck;

/**
 * Pairs a destination compare result with its message. The IntegrityCheck argument is not stored.
 */
public class CompareResultInfo
{
	private IntegrityCheck.CompareDestResult result;
	private String message = "";

	public CompareResultInfo(IntegrityCheck integrityCheck, IntegrityCheck.CompareDestResult result, String message)
	{
		this.result = result;
		this.message = message;
	}

	public IntegrityCheck.CompareDestResult getResult()
	{
		return result;
	}

	public String getMessage()
	{
		return message;
	}
}
