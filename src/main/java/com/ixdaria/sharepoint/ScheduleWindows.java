/*
 * Holds a list of weekly time windows and finds, for one kind, the smallest limit among the
 * windows that cover the current minute. When no window covers it, the result is -1. Kind 0 has
 * its own cached result, and all other kinds share a second cache; each result lasts 30 seconds.
 */
package com.ixdaria.sharepoint;

import java.util.Calendar;
import java.util.Vector;

public class ScheduleWindows
{
    /**
     * addWindow takes no lock of its own and relies on Vector's synchronized methods.
     */
    private Vector     windows          = new Vector(5);
    /**
     * -1 in the expiry fields makes the first call compute; kind 0 uses the first pair, and every
     * other kind uses the second pair.
     */
    private volatile long        cachedValue      = -1;
    private volatile long        cachedAltValue   = -1;
    private volatile long        cachedValueExpiry = -1;
    private volatile long        cachedAltExpiry  = -1;
    
    public final void addWindow( TimeWindow window )
    {
        windows.add( window );
    }
    
    public synchronized long getWindowValue( byte kind )
    {
        if ( windows.isEmpty() )
            return -1;
        
        long tn = System.currentTimeMillis();
        boolean cacheExpired = (kind == 0 ? tn >= cachedValueExpiry : tn >= cachedAltExpiry);
        // The expiry moves 30000 ms ahead before computing, so windows added in that span are not
        // seen until it passes.
        if ( kind == 0 )
        {
            if ( !cacheExpired )
                return cachedValue;
            else
                cachedValueExpiry = tn + 30000L;
        }
        else
        {
            if ( !cacheExpired )
                return cachedAltValue;
            else
                cachedAltExpiry = tn + 30000L;
        }
        
        Calendar cal = Calendar.getInstance();
        int n = toMinutes( cal.get( Calendar.DAY_OF_WEEK ),
                           cal.get( Calendar.HOUR_OF_DAY ),
                           cal.get( Calendar.MINUTE ) );
        // MAX_VALUE means no window has matched yet.
        long lValue = Long.MAX_VALUE;
        for ( int i = 0; i < windows.size(); i++ )
        {
            TimeWindow window = (TimeWindow)windows.get( i );
            if ( window.kind != kind )
                continue;
            
            int n1 = toMinutes( window.startDay, window.startHour,window.startMinute );
            // A window matches when now lies between start and end, or when it wraps (start after
            // end) and now is past the start or before the end. It also matches whenever start
            // equals end. For example, start 9960 (6, 22:00) and end 1800 (1, 06:00) wrap, and now
            // 11460 (7, 23:00) matches.
            int n2 = toMinutes( window.endDay, window.endHour, window.endMinute );
            // the window may wrap around the end of the week
            if ( (n1 <= n && n <= n2) ||
               ((n1 > n2) && (n2 >= n || n >= n1)) || 
                (n1 == n2) )
            {
                lValue = Math.min( window.limit, lValue );
            }
        }
        
        // When nothing matched, -1 is cached for this kind.
        if ( lValue == Long.MAX_VALUE )
        {
            if ( kind == 0 )
                cachedValue = -1;
            else
                cachedAltValue = -1;
        }
        else
        {
            if ( kind == 0 )
                cachedValue = lValue;
            else
                cachedAltValue = lValue;
        }
        return (kind == 0 ? cachedValue : cachedAltValue);
    }
    
    private final static int toMinutes( int day, int hour, int minute )
    {
        // Day 2, hour 3, minute 4 gives (2 * 24 + 3) * 60 + 4 = 3064.
        return ( (day * 24 + hour) * 60 + minute );
    }
    
}
