/*
 * Paged event listing for one calendar: fetchPage requests the page at the inherited skip offset
 * through CalendarService.listEvents. The request runs directly when the service has no
 * ServiceCache and via ListEventsCallable otherwise. ServiceException passes through, and any
 * other throwable is wrapped in a ServiceException headed "[CalendarService.listEvents] Failed.".
 */
package com.ixdaria.sharepoint;

class ListEventsTask extends AbstractObsResponse
{
	final CalendarService calendarService;
	final String sCalendarID;

	ListEventsTask( CalendarService calendarService, String sCalendarID )
	{
		super();
		this.calendarService = calendarService;
		this.sCalendarID = sCalendarID;
	}

	protected ObsDeleteRequest listEvents() throws ServiceException
	{
		String sMethodName = "CalendarService.listEvents";
		String sErrMsgHeader = "[" + sMethodName + "] Failed. ";
		try
		{
			if( calendarService.cache == null )
			{
				return calendarService.listEvents( this.sCalendarID, this.skip );
			}
			else
			{
				return (ObsDeleteRequest) calendarService.cache.submit( sMethodName, new ListEventsCallable( this ) );
			}
		}
		catch( ServiceException e )
		{
			throw e;
		}
		catch( Throwable e )
		{
			throw new ServiceException( sErrMsgHeader + e.getMessage(), e );
		}
	}

	@Override
	protected PagedResult fetchPage() throws ServiceException
	{
		return listEvents();
	}
}
