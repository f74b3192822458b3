package com.ixdaria.cbs;

/**
 * Message whose pattern takes no format arguments
 */
public class PatternMessage extends LocalizedMessage
{

	/**
	 * @param pattern
	 *            Pattern of the message
	 * @param category
	 *            Category which this message should fall under
	 */
	public PatternMessage(String pattern, String category)
	{
		super(pattern, new Object[] {}, category, "");
	}

	/**
	 * Compares the raw pattern, without formatting it.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if(obj instanceof PatternMessage)
		{
			PatternMessage msg = (PatternMessage) obj;
			return this.pattern.equals(msg.pattern);
		}
		else
		{
			return false;
		}
	}
}
