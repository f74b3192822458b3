package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.FirstDOW;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurPatternType;
import com.ixdaria.cbs.CalendarTime;
import com.ixdaria.cbs.PropertyProvider;

import java.util.concurrent.TimeUnit;

/**
 * 
 * Microsoft Pst Recur Pattern:
 * 
 * Pattern = Header + Body
 * 
 * 
 * HEADER:
 * 
 *  UINT16 (16 bits) PatternType : 0x a => Day, b => Week, 0x c => Month, 0x d => MonthEnd, 0x e => MonthNth
 *  UINT16 (16 bits) CalendarType : 0
 *  UINT32 (32 bits) FirstDateTime :
 *      - minutes between 1601-01-01 0:00 to first occurence
 *      - daylight saving only work for recurence pattern type 0x b (Week only)  
 *  UINT32 (32 bits) Period:
 *      - 1 = frequency by minutes (for Day recurrence pattern)
 *      - 1440 = frequency by days (1440 minutes in a day)
 *      - 60 = frequency by hours
 *      - 525949 =  frequency by month (average minutes / month)
 *      - 10080 = frequency by weeks ( 7 * 24 * 60 minutes in a week)
 * UINT32 (32 bits) SlidingFlag
 *      - 0x1 = start recurring from execution
 *      - 0x3 = start recurring from last occurrence
 * 
 * ===============================================> above 12 bytes is common header    
 * 
 * BODY:
 * 
 * Week:
 *  Pattern Data:
 *      byte[0] = 0x10
 *      byte[1] = 0x20
 *      byte[2] = 0x40
 *      byte[3] = 0x80
 *          always = 0x00...00...00...00
 *          
 *      byte[4] = 0x01    Saturday
 *      byte[5] = 0x02    Friday
 *      byte[6] = 0x04    Thursday
 *      byte[7] = 0x08    Wednesday
 *      byte[8] = 0x10    Tuesday
 *      byte[9] = 0x20    Monday
 *      byte[10] = 0x40     Sunday
 *          always = 0x00...00...00...00
 *  UINT32 (32 bits) End / Occurrence: # of recurrence
 *          if 0x 22000000, means End by Occurrence
 *          if 0x 23000000, means End by Date (YYYYMMDD)
 * 
 * Month:
 *  UINT32 (32 bits) Pattern Data:
 *      - set to 0 if MonthEnd
 *      - set to day if Month
 *  UINT32 (32 bits) End / Occurrence: # of recurrence
 *          if 0x 22000000, means End by Occurrence
 *          if 0x 23000000, means End by Date (YYYYMMDD)
 * 
 * Month Pattern
 * 
 *  UINT32 Pattern Data:
 *      day of month
 *  UINT32 Header End:
 *      if 0x 23000000, means End by Date(yyyyMMdd)
 *  UINT32 Pattern Data:
 *      UINT32: idx of month
 *  UINT32 occurrence
 * 
 * Month Nth Pattern
 * 
 *  UINT32 Pattern Data:
 *      1st = 0x 00000080
 *      2nd = 0x 00000100
 *      3rd = 0x 00000180
 *      4th = 0x 00000200
 *      5th = 0x 00000280
 *      last = 0x 00000304
 *  UINT32 Header End:
 *      if 0x 22000000, means End by Occurrence
 *      if 0x 23000000, means End by Date (YYYYMMDD)
 *  UINT32 Pattern Data:
 *      UINT32: idx of day pattern (same as week)
 * [YEAR NTH ONLY] UINT32 occurrence
 *
 */
public abstract class RecurPattern
    extends PropertyProvider
{

    /**
     * The time
     */
    protected CalendarTime source;

    /**
     * The interval between recurrence
     */
    protected int interval;

    /**
     * The number of occurrence
     */
    protected int occurrences;

    /**
     * The first day of week
     */
    protected FirstDOW firstDayOfWeek;
    
    /**
     * Values are stored as given, with no checks. Subclasses take interval as a modulus or
     * divisor, so it must not be zero. occurrences is used as occurrences - 1, so a value of 1
     * places the last occurrence at the source itself.
     */
    protected RecurPattern(CalendarTime source, int interval, int occurrences, FirstDOW firstDayOfWeek)
    {
        super();
        this.source = source;
        this.interval = interval;
        this.occurrences = occurrences;
        this.firstDayOfWeek = firstDayOfWeek;
    }

    protected int getInterval()
    {
        return this.interval;
    }

    protected int getOccurrences()
    {
        return this.occurrences;
    }

    protected FirstDOW getFirstDayOfWeek()
    {
        return this.firstDayOfWeek;
    }

    /**
     * TimeUnit truncates toward zero, so seconds and milliseconds are dropped: 90,000 ms gives 1
     * minute.
     */
    protected long toMinutes(CalendarTime time)
    {
        return TimeUnit.MILLISECONDS.toMinutes(time.getTimeInMillis());
    }

    /**
     * This is the pattern type the header carries. Each subclass returns a fixed constant.
     */
    protected abstract RecurPatternType getPatternType();

    /**
     * These are the body bytes for this pattern type. Their length varies: the day pattern returns
     * none, the month pattern one encoded int.
     */
    protected abstract byte[] getPatternData();

    /**
     * The stored source reference is read directly, not copied, so any later change to that
     * CalendarTime shows up here.
     */
    protected long getStartMinutes()
    {
        return toMinutes(this.source);
    }

    /**
     * Subclasses return the start position reduced modulo one recurrence period, in minutes.
     */
    protected abstract long getFirstOffset();

    /**
     * Subclasses return the minutes of the last occurrence. This is found by moving the source
     * forward (occurrences - 1) periods, on a copy so that source stays unchanged.
     */
    protected abstract long getOccurrenceOffset();
}
