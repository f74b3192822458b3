/*
 * Base for records stored as one CSV row: a name, a title and three numbers that stay -1 until
 * set. Subclasses add their own columns, turning the row into text with toDelimited and splitting
 * it with splitFirstRow.
 */
package com.ixdaria.cbs;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;

public abstract class DelimitedRecord
{
	protected String name = "";
	protected String title = "";
	protected long firstNumber = -1L;
	protected long secondNumber = -1L;
	protected long thirdNumber = -1L;

	protected DelimitedRecord(String sName)
	{ 
		name = sName;
	}

	public String getName() { return name; }

	public String getTitle() { return title; }
	
	public long getFirstNumber() { return firstNumber; }

	public long getSecondNumber() { return secondNumber; }
	
	public long getThirdNumber() { return thirdNumber; }
	
	public void setTitleAndNumbers(String sTitle, long iFirst, long iSecond, long iThird)
	{
		title = sTitle;
		thirdNumber = iThird;
		setNumbers(iFirst, iSecond);
	}
	
	public void setNumbers(long iFirst, long iSecond)
	{
		firstNumber = iFirst;
		secondNumber = iSecond;
	}

	/**
	 * Returns null for a null line, or when the parse yields no row or an empty first row; rows
	 * after the first are ignored.
	 */
	protected static String[] splitFirstRow(String sLine)
	{
		if(sLine == null)
		{
			return null;
		}
		String[][] sa = CsvReader.parseCsv(sLine);
		if(sa.length < 1)
		{
			return null;
		}
		String[] sa0 = sa[0];
		if(sa0.length < 1)
		{
			return null;
		}
		return sa0;
	}
	
	protected static String toDelimited(String[][] sa)
	{
		StringWriter sw = new StringWriter(512);
		BufferedWriter bw = new BufferedWriter(sw);
		CsvWriter cw = new CsvWriter(bw);
		cw.writeAllQuietly(sa);
		// Closing must come before the buffer is read, since text still held by the BufferedWriter
		// reaches sw only once flushed.
		try
		{
			cw.close();
		}
		catch(IOException e)
		{}
		return sw.getBuffer().toString();
	}
}
