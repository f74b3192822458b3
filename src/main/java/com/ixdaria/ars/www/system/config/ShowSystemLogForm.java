/*
 * Struts form bean that carries the system log view's state between ShowSystemLog and the page. It
 * holds the chosen and remembered dates, the available dates, the rows to display, and the pager
 * fields the action computes: index, current page, page range, last page, size, and the previous
 * and next flags. The action reads showDate, index and showSize from it and writes the rest back.
 */
package com.ixdaria.ars.www.system.config;

import com.ixdaria.ars.log.SystemLogPage;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ShowSystemLogForm extends ActionForm
{
    private String showDate = "";
    private Object[] dates = new Object[0];
    private Collection systemLogs = new ArrayList();
    /**
     * Date the view last showed; ShowSystemLog compares it with showDate to decide whether to
     * reset the offset to -1.
     */
    private String currentShowDate = ""; 

    private boolean filtered = false;
    private int showRowNum = 0;
    private long pageStart = 0;
    private long pageStop = 0;
    private boolean hasNext = false;
    private boolean hasPrev = false;
    private long pageCurrent = 0;
    private long firstPage = 0;
    private long lastPage = 0;
    /**
     * Read by ShowSystemLog as a one-based position; a value of 0 or less makes the action pass a
     * start of -1 to the query.
     */
    private long index = 0;
    /**
     * Default page size of 50 rows; the action replaces it with the size reported by each query.
     */
    private long showSize = 50;//default system log show 50 line
    /**
     * Carries start and size into the query and is then replaced by the page the query returns.
     */
    private SystemLogPage logBean = new SystemLogPage();

	/**
	 * Struts calls reset before populating request parameters, so both flags start false and
	 * become true only when the action sets them.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		//complete set page false
		hasNext = false;
		hasPrev = false;
	}

    public void setShowSize(long  showSize)
    {
    	this.showSize = showSize;
    }

    public long getShowSize()
    {
    	return this.showSize ;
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


    public void setLogBean (SystemLogPage logBean)
    {
    	this.logBean = logBean;
    }
    public SystemLogPage getLogBean()
    {
    	return logBean;
    }

    public void setIndex (long index)
    {
    	this.index = index;
    }
    public long getIndex ()
    {
    	return index;
    }
    public void setFirstPage (long firstPage)
    {
    	this.firstPage = firstPage;
    }
    public long getFirstPage ()
    {
    	return firstPage ;
    }

    public void setLastPage (long lastPage)
    {
    	this.lastPage = lastPage;
    }
    public long getLastPage()
    {
    	return lastPage ;
    }

    public void setHasPrev(boolean hasPrev)
    {
    	this.hasPrev = hasPrev;
    }
    /**
     * Named getPrev and getNext, so bean readers see the properties prev and next, while the
     * setters define the properties hasPrev and hasNext.
     */
    public boolean getPrev()
    {
    	return hasPrev;
    }

    public void setHasNext(boolean hasNext)
    {
    	this.hasNext= hasNext;
    }
    public boolean getNext()
    {
    	return hasNext;
    }
    public void setPageCurrent(long pageCurrent)
    {
    	this.pageCurrent = pageCurrent;
    }
    public long getPageCurrent()
    {
    	return this.pageCurrent ;
    }

    public void setSystemLogs(Collection systemLogs)
    {
        this.systemLogs = systemLogs;
    }
    /**
     * Builds a new array from the collection on each call.
     */
    public Object[] getSystemLogs()
    {
        return systemLogs.toArray();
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

    public void setFiltered(boolean filtered)
    {
        this.filtered = filtered;
    }

    public boolean getFiltered()
    {
        return filtered;
    }

    public int getShowRowNum()
    {
    	return showRowNum;
    }
    
    public void setShowRowNum(int showRowNum)
    {
    	this.showRowNum = showRowNum;
    }

}
