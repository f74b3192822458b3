/*
 * Runs the same backward walk as the monthly rule, but takes each year's date from
 * DateUtil.getDayInMonth with month and dayOfWeek: dates before now and not earlier than timestamp
 * are collected newest first as yyyy-MM-dd, until maxCount dates are held or year 1991 has been
 * tried.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class YearlyDateRule2 
    extends DateRule
{
	private int month;
	private int dayOfWeek;
	private int maxCount;
	
    public YearlyDateRule2()
    {
    	this(-1,-1,-1);
    }
    
    public YearlyDateRule2(int month,int dayOfWeek,int maxCount)
    {
    	this.month = month;
    	this.dayOfWeek = dayOfWeek;
    	this.maxCount = maxCount;
    }
    
    public YearlyDateRule2(long id,String name,int month,int dayOfWeek,int maxCount)
    {
    	super(id,name);
    	this.month = month;
    	this.dayOfWeek = dayOfWeek;
    	this.maxCount = maxCount;
    }

    @Override
    public ArrayList getDates(long timestamp)
    {        
           return findDates(dayOfWeek,month,maxCount,timestamp);            	
    }


    private ArrayList findDates(int dayOfWeek,int month,int maxCount,long timestamp)
    {
		String s = "";
		ArrayList dates = new ArrayList();
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		Calendar c = null;
		long backDate = 0;
		for(; year>1990; year--)
		{		    
			c = DateUtil.getDayInMonth(year, month, dayOfWeek);
			if(c != null)
			{
				backDate = c.getTimeInMillis();		
				if(backDate < System.currentTimeMillis())
				{
					// Ends the whole walk at the first date older than timestamp instead of
					// skipping just that year.
					if(backDate < timestamp)
						break;
					s = DateUtil.format(new Date(backDate),"yyyy-MM-dd");					
					dates.add(s);			
				
					// Checked only after adding, so a maxCount of zero or below still yields one
					// date.
					if(dates.size()>=maxCount)
						break;
				}
			}
		}
		return dates;
    }  
    
}
