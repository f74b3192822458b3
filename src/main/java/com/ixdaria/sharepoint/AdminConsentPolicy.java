package com.ixdaria.sharepoint;

/**
 * Enumeration of admin consent policy.
 */
public enum AdminConsentPolicy
{
	NOT_SET(""),
	ALLOW("Allow"),
	DENY("Deny");

	/**
	 * Returns a copy of all enumeration elements as array to prevent modification
	 * @return an array of all {@link AdminConsentPolicy} elements
	 */
	public static AdminConsentPolicy[] getAll()
	{
		return values().clone();
	}

	private final String label;

	/**
	 * The label is the exact text that fromLabel compares against, and NOT_SET has an empty label.
	 */
	AdminConsentPolicy(String label)
	{
		this.label = label;
	}

	public String getLabel()
	{
		return label;
	}

	@Override
	public String toString()
	{
		return label;
	}

	/**
	 * Converts the specified label to {@link AdminConsentPolicy} type. If no match is found, it defaults to
	 * {@link #NOT_SET}.
	 * @param label the label to be converted to {@link AdminConsentPolicy}
	 * @return a {@link AdminConsentPolicy}
	 */
	public static AdminConsentPolicy fromLabel(String label)
	{
		// a null label is treated as not set
		if (label == null)
		{
			return NOT_SET;
		}

		for (AdminConsentPolicy test : getAll())
		{

			if (label.equals(test.getLabel()))
			{
				return test;
			}
		}

		// default to NOT_SET
		return NOT_SET;
	}
}
