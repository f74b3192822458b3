/*
 * Base for date values: clone returns copyTime, and toMillis gives a Calendar's instant in epoch
 * milliseconds.
 */
package com.ixdaria.sharepoint;

import java.util.Calendar;

public abstract class DateBase
{
	static long toMillis(Calendar pCalendar)
	{
		return pCalendar.getTime().getTime(); 
	}
	
	public abstract DateBase copyTime();
	
    @Override
    public Object clone()
    {
    	return copyTime();
    }
}
