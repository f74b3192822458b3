/*
 * Pairs a CheckResult with its reason text; both are set in the constructor and only read
 * afterwards.
 */
package com.ixdaria.sharepoint;

public class ResultWithReason
{
	private CheckResult		 result			    =	null;
	private String			 reason			    =	"";

	public ResultWithReason(IntegrityCheck owner, CheckResult _result, String
	_reason)
	{
		result		    =	_result;
		reason		    =	_reason;
	}

	public CheckResult getResult()
	{
		return result;
	}

	public String getReason()
	{
		return reason;
	}
}
