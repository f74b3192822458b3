/*
 * Paged calendar listing: fetchPage requests the page at the inherited skip offset through
 * CalendarService.listCalendars. The request runs directly when the service has no ServiceCache
 * and through ListCalendarsCallable otherwise. ServiceException passes through, and any other
 * failure is wrapped with a "[CalendarService.listCalendars] Failed." header.
 */
package com.ixdaria.sharepoint;

class ListCalendarsTask extends AbstractObsRequest
{
	final CalendarService calendarService;

	ListCalendarsTask( CalendarService calendarService )
	{
		super();
		this.calendarService = calendarService;
	}

	protected ObsCreateRequest listCalendars() throws ServiceException
	{
		String sMethodName = "CalendarService.listCalendars";
		String sErrMsgHeader = "[" + sMethodName + "] Failed. ";
		try
		{
			if( calendarService.cache == null )
			{
				return calendarService.listCalendars( this.skip );
			}
			else
			{
				return (ObsCreateRequest) calendarService.cache.submit( sMethodName, new ListCalendarsCallable( this ) );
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
		return listCalendars();
	}
}
