/*
 * Extends the delimited record with an owner and start and end times, the times defaulting to -1.
 * toString writes eight columns, the owner and both times after the three numbers, and parseRecord
 * reads them back in that order.
 */
package com.ixdaria.cbs;

public class TimedRecord extends DelimitedRecord
{
	protected String owner = "";
	protected long startTime = -1L;
	protected long endTime = -1L;

	public TimedRecord(String sName)
	{
		super(sName);
	}

	public String getOwner() { return owner; }
	
	public void setOwner(String sOwner) { owner = sOwner; }
	
	public long getStartTime() { return startTime; }
	
	public long getEndTime() { return endTime; }
	
	public void setTimes(long iBegin, long iFinish)
	{
		startTime = iBegin;
		endTime = iFinish;
	}
	
	public String toString()
	{
		return toDelimited(new String[][]{{name, title, Long.toString(firstNumber),Long.toString(secondNumber), Long.toString(thirdNumber), owner, Long.toString(startTime), Long.toString(endTime)}});
	}
	
	public static TimedRecord parseRecord(String sLine)
	{
		String sName = "", sTitle = "";
		long iFirst = -1L, iSecond = -1L, iThird = -1L;
		String sOwner = "";
		long iBegin = -1L, iFinish = -1L;

		String[] sa = splitFirstRow(sLine);
		if(sa == null)
		{
			return null;
		}
		// Short rows are accepted: filling stops at the first missing column, so "a,b,1,2,3,me"
		// sets owner me and leaves both times at -1.
		try
		{
			sName = sa[0];
			sTitle = sa[1];
			iFirst = Long.parseLong(sa[2]);
			iSecond = Long.parseLong(sa[3]);
			iThird = Long.parseLong(sa[4]);
			sOwner = sa[5];
			iBegin = Long.parseLong(sa[6]);
			iFinish = Long.parseLong(sa[7]);
		}
		catch(ArrayIndexOutOfBoundsException e)
		{}
		TimedRecord cr = new TimedRecord(sName);
		cr.setTitleAndNumbers(sTitle, iFirst, iSecond, iThird);
		cr.setOwner(sOwner);
		cr.setTimes(iBegin, iFinish);
		
		return cr;
	}

}
