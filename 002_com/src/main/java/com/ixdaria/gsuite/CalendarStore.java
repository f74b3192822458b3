/*
 * Loads Google calendars or their events into this store's filter, chosen in refresh by the page
 * token: an empty token lists the account's calendars, and any other token is passed as the first
 * argument of listEvents. Both fetches loop over result pages until the service returns no next
 * page token. Each item is wrapped in a CalendarNode, run through prepareItem and added to the
 * filter. Event listing works in two passes, so cancelled recurring-event instances are added only
 * after their parent events are already in the filter. Views over a cursor come from withCursor,
 * which copies this store's settings.
 */
package com.ixdaria.gsuite;

import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.Events;

import java.util.ArrayList;
import java.util.List;
import com.ixdaria.afc.cloud.FileAttribute;

public class CalendarStore extends BaseStore implements BuildFlags
{
    public CalendarStore( String key, CalendarManager o )
    {
        super( key, o, false, false, CalendarNode.class, 64 );
    }
    
    private CalendarStore( CalendarManager o, String key, String pageToken, String folderId, Class type, boolean needCheckLastAt, boolean isCount, ItemFilter filter, FileIterator childIterator, boolean sorted )
    {
        super( key, pageToken, folderId, o, type, needCheckLastAt, isCount, filter, childIterator, sorted );
    }
    
    public CalendarManager getCalendarApi()
    {
        return ( CalendarManager ) service;
    }
    
    protected CalendarStore withCursor( FileIterator cursor )
    {
        // The BaseStore field names differ from the parameter names here: groupName is passed as
        // folderId, hasChildren as needCheckLastAt, and lazy as isCount. The order must follow the
        // private constructor's signature.
        return new CalendarStore( getCalendarApi(), key, pageToken, groupName, itemClass, hasChildren, lazy, filter, cursor, sorted );
    }

    public CalendarNode copyNode( CalendarNode o )
    {
        return o.copy5();
    }
    
    @Override
    protected void refresh()
    {
        // pageToken must be non-null; an empty string selects the calendar list.
        if ( pageToken.isEmpty() ) fetchCalendars();
        else fetchEvents( pageToken );
    }
    
    private void fetchCalendars()
    {
        CalendarService events = getCalendarApi().getService();
        String nextPageToken = null;
        
        do
        {
            // The first call passes a null token to get the first page.
            CalendarList cl = events.listCalendars( nextPageToken );
            
            List list = cl.getItems();

            if ( list != null )
            {                
                for ( CalendarListEntry e : ( List< CalendarListEntry > ) list )
                {
                    CalendarNode c = new CalendarNode( e );
                    
                    prepareItem( c );
                    
                    filter.add( c );
                }
            }
            
            // A page with no items still advances to the next one; the loop ends only when the
            // list reports no further page.
            nextPageToken = cl.getNextPageToken();
        }
        while ( nextPageToken != null );
    }
    
    private void fetchEvents( String nextSyncToken )
    {
        CalendarService events = getCalendarApi().getService();
        String pageToken = null;
        
        List/* <Event> */ deleted = new ArrayList();
        
        do
        {
            Events records = events.listEvents( nextSyncToken, pageToken );
            
            // A null response ends paging at once, keeping whatever earlier pages already added.
            if ( records == null ) break;
            
            List list = records.getItems();

            if ( list != null )
            {                
                for ( Event r : ( List< Event > ) list )
                {                    
                    // Cancelled events are never added in this pass. Cancelled instances of
                    // recurring events are saved for the second pass, and other cancelled events
                    // are dropped.
                    if ( "cancelled".equals( r.getStatus() ) )
                    {
                        if ( r.getRecurringEventId() != null ) deleted.add( r );
                        
                        continue;
                    }
                    
                    String title = EventUtils.getTitle( r );
                    
                    CalendarNode c = new CalendarNode( r, title );
                    
                    prepareItem( c );
                    
                    filter.add( c );
                }
            }
            
            pageToken = records.getNextPageToken();
        }
        while ( pageToken != null );
        
        // cancelled instances of recurring events are added last, so that their parent events can be looked up
        for ( Event r : ( List< Event > ) deleted )
        {
            String recurringEventId = r.getRecurringEventId();
            String originalStartTime = EventUtils.getOriginalStartKey( r );
            
            // look up the parent recurring event
            CalendarNode parent = ( CalendarNode ) filter.find( new CalendarNode( recurringEventId, DeleteOptions2.FILE, 0 /* modifiedTime */ ) );
            
            // An instance whose recurring parent is not in the filter is skipped and never added.
            if ( parent == null ) continue;
                        
            // The title combines the parent's display name with the original start key of the
            // cancelled instance.
            String title = EventUtils.formatCancelledTitle( parent.getDisplayName2(), originalStartTime );
            
            CalendarNode c = new CalendarNode( r, title );
            
            prepareItem( c );
            
            filter.add( c );
        }
    }

    @Override
    public FileAttribute toEntry( FileAttribute e )
    {
        // Any entry that is not a CalendarNode fails here with ClassCastException.
        return copyNode( ( CalendarNode ) e );
    }

    @Override
    public ContainerRef getSource()
    {
        return getCalendarApi();
    }

    @Override
    protected BaseStore createView( FileIterator c )
    {
        return withCursor( c );
    }
}
