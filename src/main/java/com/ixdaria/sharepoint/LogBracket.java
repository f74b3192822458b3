/*
 * Indices of a '[' and the next ']' in a log line.
 */
package com.ixdaria.sharepoint;

class LogBracket
{
	int start = 0;
	int end = 0;

	public LogBracket(int start, int end)
	{
		this.start = start;
		this.end = end;
	}
}
