/*
 * Holds the paging state of the replication log page for ShowRecvLog: the selected and currently
 * shown dates, the available dates, the page's log entries, the index, the page size, the
 * page-link block and the LogBean passed to and returned by the log query. Apart from the two
 * flags cleared in reset, the fields are kept from one request to the next, which lets a later
 * request continue from the current page and date.
 */
package com.ixdaria.ars.www.system.recv;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

import com.ixdaria.ars.log.LogBean;

public class ShowRecvLogForm extends ActionForm
{
	private String showDate;
	private Object[] dates;
	private Collection replicationLogs;
	private long pageStart;
	private long pageStop;
	private boolean hasNext;
	private boolean hasPrev;
	private long pageCurrent;
	private long firstPage;
	private long lastPage;

	private long index;		
	private long showSize;
	private LogBean logBean;
	private String currentShowDate = "";

	public ShowRecvLogForm()
	{
		super();
		
		showDate = "";
		dates = new Object[]{};
		replicationLogs = new ArrayList();
		pageStart = 0;
		pageStop = 0;
		hasNext = false;
		hasPrev = false;
		pageCurrent = 0;
		firstPage = 0;
		lastPage = 0;
		
		index = 0; 
		// Fifty log records per page unless a request sets another size.
		showSize = 50;
		logBean = new LogBean();
	}

	/**
	 * Struts calls reset before filling the form from a request, so the previous and next link
	 * flags are cleared each time while the paging numbers stay.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		hasNext = false;
		hasPrev = false;
	}

	public void setShowSize(long s)
	{
		showSize = s;
	}
	
	public long getShowSize()
	{
		return showSize;	
	}

	public void setPageStart(long p)
	{
		pageStart = p;
	}
	
	public long getPageStart()
	{
		return pageStart;	
	}

	public void setPageStop(long p)
	{
		pageStop = p;
	}
	
	public long getPageStop()
	{
		return pageStop;	
	}
	
	public void setLogBean(LogBean p)
	{
		logBean = p;
	}
	
	public LogBean getLogBean()
	{
		return logBean;
	}

	public void setIndex(long i)
	{
		index = i;
	}
	
	public long getIndex()
	{
		return index;
	}

	public void setFirstPage(long p)
	{
		firstPage = p;
	}
	
	public long getFirstPage()
	{
		return firstPage;
	}

	public void setLastPage(long p)
	{
		lastPage = p;
	}
	
	public long getLastPage()
	{
		return lastPage;
	}

	public void setHasPrev(boolean b)
	{
		hasPrev = b;		
	}
	
	/**
	 * Getter for hasPrev, named so the page reads it as the prev property.
	 */
	public boolean getPrev()
	{
		return hasPrev;		
	}

	public void setHasNext(boolean b)
	{
		hasNext = b;
	}
	
	/**
	 * Getter for hasNext, exposed as the next property.
	 */
	public boolean getNext()
	{
		return hasNext;
	}

	public void setPageCurrent(long l)
	{
		pageCurrent = l;
	}
	
	public long getPageCurrent()
	{
		return pageCurrent;		
	}

	public void setReplicationLogs(Collection ags)
	{
		replicationLogs = ags;
	}
	
	/**
	 * Returns a new array of the entries held for the page.
	 */
	public Object[] getReplicationLogs()
	{
		return replicationLogs.toArray();
	}
	
	public void setDates(Object[] dates)
	{
		this.dates = dates;
	}
	
	public Object[] getDates()
	{
		return dates;
	}

	public String getShowDate()
	{
		return showDate;
	}
	
	public void setShowDate(String st)
	{
		showDate = st;
	}
	
	public String getCurrentShowDate()
	{
		return currentShowDate;
	}
	
	public void setCurrentShowDate(String st)
	{
		currentShowDate = st;
	}
}
