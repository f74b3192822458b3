/*
 * Produces up to maxCount past dates, newest first as yyyy-MM-dd strings, from the date that
 * DateUtil.getWeekdayInMonth gives for each year from the current one down to 1991. A year whose
 * date is still in the future is skipped, a year with no result is passed over, and the walk stops
 * at the first date earlier than timestamp.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MonthlyDateRule2 
    extends DateRule
{
	private int weekOfMonth;
	private int month;
	private int dayOfWeek;
	private int maxCount;
	
    public MonthlyDateRule2()
    {
    	this(-1,-1,-1,-1);
    }
    
    public MonthlyDateRule2(int weekOfMonth,int month,int dayOfWeek,int maxCount)
    {
    	this.weekOfMonth = weekOfMonth;
    	this.month = month;
    	this.dayOfWeek = dayOfWeek;
    	this.maxCount = maxCount;
    }
    public MonthlyDateRule2(long id,String name,int weekOfMonth,int month,int dayOfWeek,int maxCount)
    {
    	super(id,name);
       	this.weekOfMonth = weekOfMonth;
    	this.month = month;
    	this.dayOfWeek = dayOfWeek;
    	this.maxCount = maxCount;
    }

    @Override
    public ArrayList getDates(long timestamp)
    {        
           return findDates(dayOfWeek,month,weekOfMonth,maxCount,timestamp);            	
    }


    private ArrayList findDates(int dayOfWeek,int month,int weekOfMonth,int maxCount,long timestamp)
    {
		String s = "";
		ArrayList dates = new ArrayList();
		Calendar cal = Calendar.getInstance();
		int currentYear = cal.get(Calendar.YEAR);
		Calendar c = null;
		long backDate = 0;
		// Example: with maxCount 2 and this year's date not yet reached, this year is skipped, the
		// two years before it are added and the loop stops; a maxCount of zero or below, like the
		// -1 of the no-argument constructor, stops after the first added date.
		for(int year=currentYear; year>1990; year--)
		{		    
			c = DateUtil.getWeekdayInMonth(year, weekOfMonth, month, dayOfWeek);
			if(c != null)
			{
				backDate = c.getTimeInMillis();				
				if(backDate < System.currentTimeMillis())
				{
					if(backDate < timestamp)
						break;
					s = DateUtil.format(new Date(backDate),"yyyy-MM-dd");
					
					dates.add(s);
				
					if(dates.size()>=maxCount)
						break;
				}
			}
		}
		return dates;
    }   
}
