/*
 * Holds the request data for one page of advertisement log entries: the chosen and current show
 * date, the rows to display, the dates offered for selection, and the paging numbers (start, stop,
 * current, first and last page, index, page size). The action fills these through the setters and
 * the view reads them back through the getters. reset clears only the next and previous flags, so
 * every other value stays as it was last set.
 */
package com.ixdaria.obs.www.system.log;

import com.ixdaria.obs.core.dbs.admin.LogQuery;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ShowAdvertisementLogForm extends ActionForm
{
	private String showDate = "";
	private Collection<ShowAdvertisementLogForm$ShowAdvertisementLogBean> advertisementLogs = new ArrayList<ShowAdvertisementLogForm$ShowAdvertisementLogBean> ();
	private String currentShowDate = "";

	// Pagination options
	public static final long SHOW_SIZE = 50;
	private long pageStart = 0;
	private long pageStop = 0;

	private boolean next = false;	
	private boolean prev = false;
	private long pageCurrent = 0;
	private long firstPage = 0;
	private long lastPage = 0;
	private long index = 0;
	/**
	 * Page size starts at SHOW_SIZE, which is 50 rows, until setShowSize replaces it.
	 */
	private long showSize = SHOW_SIZE;
	private LogQuery logBean = new LogQuery();
	/**
	 * Public as well as returned by getDateBeans, so both reach the same list unless setDateBeans
	 * swaps it for another.
	 */
	public ArrayList<ShowAdvertisementLogForm$DateBean> dateBeans = new ArrayList<ShowAdvertisementLogForm$DateBean>();
	

	public ShowAdvertisementLogForm() {}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Struts calls reset before filling the form from request parameters. The paging flags
		// therefore start false on each request and stay false unless the action sets them again.
		this.next = false;
		this.prev = false;

	}


	public void setShowSize(long showSize)
	{
		this.showSize = showSize;
	}

	public long getShowSize()
	{
		return showSize;
	}

	public void setPageStart(long pageStart)
	{
		this.pageStart = pageStart;
	}

	public long getPageStart()
	{	
		return pageStart;
	}

	public void setPageStop(long pageStop)
	{
		this.pageStop = pageStop;
	}

	public long getPageStop()
	{
		return pageStop;
	}

	public void setLogBean(LogQuery logBean) {
		this.logBean = logBean;
	}

	public LogQuery getLogBean() {
		return logBean;
	}

	public void setIndex(long index)
	{
		this.index = index;
	}
	
	public long getIndex()
	{
		return index;
	}


	public void setFirstPage(long firstPage)
	{
		this.firstPage = firstPage;
	}

	public long getFirstPage()
	{
		return firstPage;
	}

	public void setLastPage(long lastPage)
	{
		this.lastPage = lastPage;
	}

	public long getLastPage()
	{
		return lastPage;
	}


	/**
	 * Written as hasPrev but read as prev. By JavaBeans naming these are two separate properties:
	 * hasPrev can only be written and prev can only be read, and the same holds for hasNext and
	 * next.
	 */
	public void setHasPrev(boolean prev)
	{
		this.prev = prev;
	}

	public boolean getPrev()
	{
		return prev;
	}

	public void setHasNext(boolean next)
	{
		this.next = next;
	}

	public boolean getNext()
	{
		return next;
	}

	public void setPageCurrent(long pageCurrent)
	{
		this.pageCurrent = pageCurrent;
	}

	public long getPageCurrent()
	{
		return pageCurrent;
	}

	public void setAdvertisementLogs(Collection<ShowAdvertisementLogForm$ShowAdvertisementLogBean> advertisementLogs)
	{
		this.advertisementLogs = advertisementLogs;
	}

	/**
	 * Builds a new array on each call; the zero-length argument only supplies the element type.
	 * Changing the returned array leaves the form's collection as it was, though the row objects
	 * are shared.
	 */
	public ShowAdvertisementLogForm$ShowAdvertisementLogBean[] getAdvertisementLogs()
	{
		return advertisementLogs.toArray(new ShowAdvertisementLogForm$ShowAdvertisementLogBean[0]);
	}

	public String getShowDate()
	{
		return showDate;
	}

	public void setShowDate(String showDate)
	{
		this.showDate = showDate;
	}

	public String getCurrentShowDate()
	{
		return currentShowDate;
	}

	public void setCurrentShowDate(String currentShowDate)
	{
		this.currentShowDate = currentShowDate;
	}

	/**
	 * Returns the list as a Collection, while the setter only accepts an ArrayList.
	 */
	public Collection<ShowAdvertisementLogForm$DateBean> getDateBeans()
	{
		return dateBeans;
	}

	public void setDateBeans(ArrayList<ShowAdvertisementLogForm$DateBean> dateBeans)
	{
		this.dateBeans = dateBeans;
	}

}
