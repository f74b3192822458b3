package com.ixdaria.sharepoint;

enum MergeStatus
{
	/**
	 * INCOMPLETE maps to "1" and COMPLETED to null, so getValue can return null.
	 */
	INCOMPLETE("1"), COMPLETED(null);
	private String value;

	private MergeStatus(String s)
	{
		this.value = s;
	}

	public String getValue()
	{
		return this.value;
	}
}
