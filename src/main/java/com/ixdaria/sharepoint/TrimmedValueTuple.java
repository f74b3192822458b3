/*
 * Plain holder whose strings are normalized once, at construction.
 */
package com.ixdaria.sharepoint;

/**
 * Holds four whitespace-trimmed strings and a flag.
 */
public class TrimmedValueTuple
{
	private String first;
	private String second;
	private String third;
	private String fourth;
	private boolean flag;
	
	public TrimmedValueTuple(String first, String second, String third, String fourth, boolean flag)
	{
		// Calling trim on each argument throws NullPointerException on null, so all four strings
		// are required.
		this.first = first.trim();
		this.second = second.trim();
		this.third = third.trim();
		this.fourth = fourth.trim();
		this.flag = flag;
	}
	
	/**
	 * Only the first value has a getter. The other strings and the flag are stored but not
	 * exposed.
	 */
	public String getFirst() { return first; }
}
