/*
 * Abstract base for schedules that keeps a type, an interval in minutes, a pause flag and a
 * TimeOfDay; subclasses supply the id, name and scheduled run. nextRunTime works from the current
 * clock and writes the chosen hour and minute into timeOfDay, which a subclass must have assigned.
 * It returns that time as milliseconds after midnight.
 */
package com.ixdaria.autoupdate;

import java.util.ArrayList;
import java.util.Calendar;

public abstract class Schedule
{
	
    private String            type;
    
    protected int                     interval; // in minutes
    protected boolean                 hasInterval = false;
    protected TimeOfDay               timeOfDay;
    protected boolean                 paused      = false;
    
    public Schedule() {
    	
    	this("FILE");
    }

    public Schedule(String type) {
    	
    	this(type, -1, false);
    }
    
    public Schedule(String type, int interval, boolean alignWithTimeRange) {
    	
    	this.type = type;
    	this.interval = interval;
    	// -1 is the value for no interval; any other value, zero included, sets hasInterval.
    	this.hasInterval = interval != -1;
    }

	public abstract String getId();

	public abstract String getScheduleName();
	
	/**
     * @return the type
     */
    public String getType()
    {
    	
        return this.type;
    }

	public abstract ScheduledRun getScheduledRun();

	public boolean isPeriodic() {
		
		return false;
	}
 
	public void setPaused(boolean paused) {
		
		this.paused = paused;
	}

	public boolean isPaused() {
		
		return this.paused;
	}

	public int getInterval()
	{  
	  return interval;
	}

	/**
	 * With an interval under 60, this picks the first multiple of the interval above the current
	 * minute. At 10:50 with 15, the slots 15 to 60 give 60, which rolls to 11:00 and returns
	 * 39,600,000. A minute equal to a slot moves on to the next slot. Otherwise it steps whole
	 * hours of interval/60 and ignores minutes: at 22:30 with 120, slot 24 wraps to 0 and returns
	 * 0. The interval must be positive, since minuteSlots never ends for 0 or -1.
	 */
	protected long nextRunTime()
    { 
	  Calendar now = Calendar.getInstance();
      int hour   = now.get(Calendar.HOUR_OF_DAY);
      int minute = now.get(Calendar.MINUTE);
      int i;
      int slot;
      long nextRun;

      /* initialize TimeOfDay and locate next run time based on schedule interval */
	  if (interval < 60)
	  { 
	    slot = 0;
		ArrayList slots = minuteSlots(interval);
        for (i = 0; i < slots.size(); i++)
		   if (minute < (int) slots.get(i))
		   {
		   	 slot = (int) slots.get(i);
		   	 break;
		   }
		if (slot >= 60)
		{
		  hour++;
		  if (hour == 24)
		    hour = 0;
		  slot -= 60;
		}
		nextRun = (60 * hour + slot)* 60 * 1000L;
		timeOfDay.setHour(hour);
		timeOfDay.setMinute(slot);
		return nextRun;
	  }  
	  
	  slot = 0;
	  ArrayList slots = hourSlots(interval);
      for (i = 0; i < slots.size(); i++)
		 if (hour < (int) slots.get(i))
		 {
		  slot = (int) slots.get(i);
		  break;
		 }	  
	  if (slot >= 24)
	     slot -= 24;
	  nextRun = 60 * slot * 60 * 1000L;
	  timeOfDay.setHour(slot);
	  timeOfDay.setMinute(0); 
	  return nextRun;
    }

    private ArrayList minuteSlots(int interval)
    {
      ArrayList slots = new ArrayList();
      int min = 0;
      while (min < 60) 
      {
      	min = min + interval; 
        slots.add(new Integer(min));
      }
      return slots;
    }

	private ArrayList hourSlots(int interval)
    {
      ArrayList slots = new ArrayList();
      int hour = 0;
      interval = interval / 60;
      while (hour < 24) 
      {
      	hour = hour + interval; 
        slots.add(new Integer(hour));
      }
      return slots;
    }
	
	public String toString()
	{
		return "Schedule \"" + getScheduleName() + "\" ID= " + getId() + " BackupInterval= " + getInterval() + " Backup Type = " + getType() + getScheduledRun();
	}
}
