/*
 * Delivers info, error and debug notifications to the listeners held by the AbstractCloudSetting
 * base. Each bean is wrapped in a LogEventObject with a tag, and the untagged fire methods pass an
 * empty tag. When console printing is turned on in IConstant and no listener is registered, the
 * bean is printed to standard output instead.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.IConstant;

import java.util.LinkedList;

public class LogEventSource extends AbstractCloudSetting
{
    @Override
    public void fireInfo( Object bean )
    {
        fireInfoEvent( "", bean );
    }

    public void fireInfoEvent( String tag, Object bean )
    {
        // With console printing off and no listeners, the loop below runs zero times and the event
        // is dropped. On the console path a null bean throws NullPointerException from toString.
        if( IConstant.PRINT_EVENTS_TO_CONSOLE && listeners.size() == 0 ) // no listener registered, print to console instead
            System.out.println( "[LogEvent.fireInfoEvent] obj=" + bean.toString() );
        else
        {
            // One event object is shared by every listener notified for this call.
            LogEventObject ob = new LogEventObject( this, bean, tag );
            LinkedList< GeneralEventListener > list = listeners;
            for( GeneralEventListener _obEventListener : list )
            {
                _obEventListener.onInfo( ob );
            }
        }
    }

    @Override
    public void fireError( Object bean )
    {
        fireErrorEvent( "", bean );
    }

    public void fireErrorEvent( String tag, Object bean )
    {
        if( IConstant.PRINT_EVENTS_TO_CONSOLE && listeners.size() == 0 ) // no listener registered, print to console instead
            System.out.println( "[LogEvent.fireErrorEvent] obj=" + bean.toString() );
        else
        {
            LogEventObject ob = new LogEventObject( this, bean, tag );
            LinkedList< GeneralEventListener > list = listeners;
            for( GeneralEventListener _obEventListener : list )
            {
                _obEventListener.onError( ob );
            }
        }
    }

    /**
     * fireDebug goes through fireDebugEvent, so listeners get onDebug for untagged debug events.
     */
    @Override
    public void fireDebug( Object bean )
    {
        fireDebugEvent( "", bean );
    }
    
    /**
     * Each listener gets onDebug in list order, with the tag passed through unchanged.
     */
    @Override
    public void fireDebugEvent( String tag, Object bean )
    {
        if( IConstant.PRINT_EVENTS_TO_CONSOLE && listeners.size() == 0 ) // no listener registered, print to console instead
            System.out.println( "[LogEvent.fireDebugEvent] obj=" + bean.toString() );
        else
        {
            LogEventObject ob = new LogEventObject( this, bean, tag );
            LinkedList< GeneralEventListener > list = listeners;
            for( GeneralEventListener _obEventListener : list )
            {
                _obEventListener.onDebug( ob );
            }
        }
    }    
}
