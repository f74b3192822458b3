/*
 * Serves a Struts request that shows one day's replication log in pages and fills a
 * ShowRecvLogForm with the log dates, the page's entries and the page-link range. execute turns
 * the form's page index into a starting record offset, asks ReplicationLog for that slice of the
 * chosen date, numbers the returned records and calls updateForm. A start offset of -1 means the
 * newest partial page, whose offset is worked out only after the total record count is known.
 * Pages are numbered from zero and links are shown in blocks of ten.
 */
package com.ixdaria.ars.www.system.recv;

import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.net.rps.ReplicationSettings;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.ArsServiceMarker;
import com.ixdaria.ars.log.LogBean;
import com.ixdaria.ars.log.LogRecord;
import com.ixdaria.ars.log.ReplicationLog;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.ars.log.LogManager;
import com.ixdaria.ars.www.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowRecvLog extends StrutsAction implements ArsServiceMarker
{	
	
	public ActionForward execute(ActionMapping map, ActionForm form, HttpServletRequest req, HttpServletResponse res)
	{
		HttpSession session = req.getSession();
		if (session.getAttribute("SYSTEM_SESSION_KEY") == null)
		{
			return getActionForward(map, "system-logon", req, res);
		}
		
		ReplicationSettings repConf =	(ReplicationSettings)session.getAttribute("RECEIVER_SESSION_KEY");
		if(repConf == null)
		{
			return getActionForward(map, "system-logon", req, res);
		}
		
		LogManager logger = ReplicationManager.getSystemLog();
		ReplicationLog repLog = logger.getReplicationLog();	
		ShowRecvLogForm _form = (ShowRecvLogForm)form;
		String showDate = _form.getShowDate();
		
		long _showSize = (_form.getShowSize());
		// The form index, minus one, times the page size gives the first record to fetch: index 3
		// with 50 per page starts at 100. Zero or below becomes -1, which asks for the last page.
		long _index = (_form.getIndex() - 1);

 		if (_index < 0)
 		{
 			_index = -1;
 		}	
		else
		{
			_index = _index * (_form.getShowSize());
		}
		
		try
		{
			Date date;
			
			//Retrieve available replication log dates and displays a list on the UI
			String dates[] = repLog.getLogDates(repConf);
			
			if(dates != null)
				Arrays.sort(dates, ComparatorUtil.DATE_ORDER);
			else
				dates = new String[] {}; //dates array must not be null
			_form.setDates(dates);
			
			// With no date chosen, the first date in the order given by ComparatorUtil.DATE_ORDER
			// is shown; with no dates at all nothing is fetched and the form keeps its earlier
			// entries.
			if(showDate==null || "".equals(showDate))
			{
				if(dates!=null && dates.length>0)
				{
					date = DateUtil.parse(dates[0], "yyyy-MM-dd");
					LogBean logBean_in = _form.getLogBean();
					logBean_in.setStartIndex(_index);
					logBean_in.setShowSize(_showSize);
					
					LogBean logBean = repLog.getLogs(repConf, date, logBean_in);
					
					Collection col = logBean.getRecords();
					int k=0;
					ArrayList array = new ArrayList();
					for (Iterator i=col.iterator(); i.hasNext(); k++)
					{
						LogRecord record = (LogRecord)i.next();
						Date time = record.getTimestamp();
						String msg = record.getMessage();
						
						if(_index<0)
						{
							// An offset of -1 is replaced by the start of the last page: 120
							// records at 50 per page give 100, so entries are numbered 101, 102
							// and so on.
							_index = logBean.getTotalCount() - (logBean.getTotalCount() % _showSize);
						}
						array.add(new LogEntry(_index+k+1, time.getTime(), msg));
					}
					_form.setCurrentShowDate(DateUtil.format(date, "yyyy-MM-dd"));
					updateForm(_form, logBean, array);
				}
			}
			else
			{
				String tempDate = _form.getCurrentShowDate();
				// Choosing a different date than the one last shown restarts at that date's last
				// page.
				if(tempDate.length()>0 && !showDate.equals(tempDate))
				{
					_form.setCurrentShowDate(showDate);
					_index = -1;	
				}
				
				date = DateUtil.parse(showDate, "yyyy-MM-dd");

				LogBean logBean_in = _form.getLogBean();
				logBean_in.setStartIndex(_index);
				logBean_in.setShowSize(_showSize);
				
				LogBean logBean = repLog.getLogs(repConf, date, logBean_in);
				
				Collection col = logBean.getRecords();
				int k=0;
				ArrayList array = new ArrayList();
				for (Iterator i=col.iterator(); i.hasNext(); k++)
				{
					LogRecord record = (LogRecord)i.next();
					Date time = record.getTimestamp();
					String msg = record.getMessage();

					if(_index<0)
					{
						_index = logBean.getTotalCount() - (logBean.getTotalCount() % _showSize);
					}
					array.add(new LogEntry(_index+k+1, time.getTime(), msg));
				}
				
				updateForm(_form, logBean, array);
			}		
		}
		catch (Exception e)
		{
			logger.logError((Throwable)e, SystemLog.Type.GUIConfigError, -1L);
			return getActionForward(map, "failure", req, res);
		}

		return getActionForward(map, "success", req, res);
	}
	
	/**
	 * Stores the fetched records and works out the page links from the bean's start index. A
	 * negative start is handed to setShowInit; otherwise the current page is the offset over the
	 * page size, e.g. 100 at 50 per page is page 2.
	 */
	private ShowRecvLogForm updateForm(ShowRecvLogForm form,
			LogBean logBean, ArrayList logs)
	{
		form.setLogBean(logBean);
		form.setReplicationLogs(logs);
		long _index = logBean.getStartIndex();
		if(_index<0)
		{
			setShowInit(form, logBean);
			return form;
		}
		
		long _showSize = form.getShowSize();
		long _totalCount = logBean.getTotalCount();
		
		form.setIndex(_index);
		
		long _pageCurrent = _index/_showSize;
		form.setPageCurrent(_pageCurrent);
		
		long _firstPage = getFirstPage(form, _pageCurrent);
		form.setPageStart(_firstPage);
		
		long _pageStop = getStopPage(form, _index, _firstPage, _totalCount, _showSize);
		form.setPageStop(_pageStop);
		
		
		
		form.setShowSize(logBean.getShowSize());
		form.setLastPage(getLastPage(_totalCount, _showSize));
		
		return form;
	}
	
	/**
	 * Sets up the links for the last page: 120 records at 50 per page give index 101, and the
	 * current page is the last page, 2.
	 */
	private void setShowInit(ShowRecvLogForm form, LogBean logBean)
	{
		long _index = logBean.getStartIndex();

		long _showSize = form.getShowSize();
		long _totalCount = logBean.getTotalCount();
		long _lastPage = getLastPage(_totalCount, _showSize);
		_index = _totalCount - (_totalCount % _showSize) + 1;
		form.setIndex(_index);
		
		long _pageCurrent = _lastPage;
		form.setPageCurrent(_pageCurrent);
		
		long _firstPage = getFirstPage(form, _pageCurrent);
		form.setPageStart(_firstPage);
		
		long _pageStop = getStopPage(form, _index, _firstPage, _totalCount, _showSize);
		form.setPageStop(_pageStop);
		
		

		form.setShowSize(logBean.getShowSize());
		form.setLastPage(_lastPage);
	}	
	
	/**
	 * Rounds the current page down to the start of its block of ten, e.g. 23 gives 20. An earlier
	 * block exists only once the start is 10 or more.
	 */
	private long getFirstPage(ShowRecvLogForm form, long _pageCurrent)
	{
		long _firstPage = _pageCurrent - _pageCurrent%10;
		if (_firstPage > 9)
		{
			form.setHasPrev(true);
		}
		else
		{
			form.setHasPrev(false);
		}
		return _firstPage;
	}
	
	/**
	 * Counts pages from zero and returns the number of the last one: 120 records at 50 per page
	 * give 70 % 50 = 20, so 70 / 50 + 1 = 2, pages 0 to 2, while 100 records give 1.
	 */
	private long getLastPage(long _totalCount, long _showSize)
	{
		long _lastPage = 0;
		if ((_totalCount - _showSize) % _showSize > 0)
		{
			_lastPage = ((_totalCount - _showSize) / _showSize) + 1;
		}
		else
		{
			_lastPage = (_totalCount - _showSize) / _showSize;
		}
		
		return _lastPage;
	}
	
	/**
	 * Ends the block at its tenth page while ten or more pages remain after its start, and sets
	 * hasNext. Otherwise the block ends at the last page: start 20 and last page 35 stop at 29
	 * with a next block, start 0 and last page 2 stop at 2.
	 */
	private long getStopPage(ShowRecvLogForm form, long _index, long _firstPage, long _totalCount, long _showSize)
	{
		long _lastPage = getLastPage(_totalCount, _showSize);
		long _leftPageSize = _lastPage - _firstPage;
		long _pageStop = 0;
		if(_leftPageSize >= 10)
		{
			form.setHasNext(true);
			_pageStop=_firstPage+9;
		}
		else
		{
			form.setHasNext(false);
			_pageStop=_firstPage+_leftPageSize;
		}
		return _pageStop;
	}
}
