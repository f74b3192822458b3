package com.ixdaria.sharepoint;

public enum UsageCode
{
	MODEL_USAGE("1331");
	
	/**
	 * Returns a copy of all enumeration elements as array to prevent modification
	 * @return an array of all {@link UsageCode} elements
	 */
	public static UsageCode[] getAll()
	{
		return values().clone();
	}
	
	private String code;
	
	private UsageCode(String code)
	{
		this.code = code;
	}
	
	/**
	 * Returns null, not a default value, when no code matches.
	 */
	public static UsageCode fromCode(String code)
	{
		for (UsageCode usageCode : UsageCode.getAll())
		{
			if (usageCode.code.equals(code))
			{
				return usageCode;
			}
		}
		
		return null;
	}
}
