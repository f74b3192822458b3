/*
 * Pairs a destination comparison result with a message; the IntegrityCheck passed to the
 * constructor is not kept.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.sharepoint.CompareDestResult;

public class CheckResult
{
	private CompareDestResult result;
	private String message = "";

	public CheckResult(IntegrityCheck integrityCheck, CompareDestResult result, String message)
	{
		this.result = result;
		this.message = message;
	}

	public CompareDestResult getResult()
	{
		return result;
	}

	public String getMessage()
	{
		return message;
	}
}
