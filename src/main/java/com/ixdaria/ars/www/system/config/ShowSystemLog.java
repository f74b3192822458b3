/*
 * Shows one day of the system log a page at a time. execute turns the form's one-based index into
 * a record offset and lists and sorts the available log dates. It then queries the chosen date, or
 * the first sorted date when none is chosen, and numbers each returned entry as a display row.
 * updateForm and its helpers store the page and derive the pager state on the form: the current
 * page, a block of up to ten page links, the last page, and the previous and next flags. Access
 * requires the system session attribute; any exception is logged and forwards to failure.
 */
package com.ixdaria.ars.www.system.config;

import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.ArsServiceMarker;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.ars.log.SystemLogEntry;
import com.ixdaria.ars.log.SystemLogPage;
import com.ixdaria.ars.log.LogManager;
import com.ixdaria.ars.www.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowSystemLog extends StrutsAction implements ArsServiceMarker
{
	// Get the specified quantity of records by date
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		if (request.getSession().getAttribute("SYSTEM_SESSION_KEY") == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}
		
		LogManager systemLogger = ReplicationManager.getSystemLog();
		LogManager log = systemLogger;

        //Get the list of dates to display
        ShowSystemLogForm showForm = (ShowSystemLogForm) form;
        String showDate = showForm.getShowDate();
        long showSize = showForm.getShowSize();
        // Index is one-based: index 3 with showSize 50 gives offset 100, while an index of 0 or
        // less gives -1, meaning no start was chosen.
        long idx = (showForm.getIndex()) - 1;
        long s;
        if (idx < 0)
        {
            s = -1;
        }
        else
        {
            s = idx * showForm.getShowSize();
        }

        try
        {
            String[] attDate = log.list();
            if (attDate != null)
            {
                // Sorted by string form; with yyyy-MM-dd names this matches date order, so
                // attDate[0] below is the earliest date.
                Arrays.sort(attDate, ComparatorUtil.STRING_COMPARATOR);
            }
            else
            {
                attDate = new String[0];
            }
            showForm.setDates(attDate);

            Collection attDetail;
            if (showDate != null && !"".equals(showDate))
            {
            	String currentShowDate = showForm.getCurrentShowDate();
                // Switching to a different date discards the old offset by resetting it to -1;
                // when no date is remembered yet, neither the offset nor currentShowDate changes
                // here.
                if(currentShowDate.length()>0 && !showDate.equals(currentShowDate))
                {
                	showForm.setCurrentShowDate(showDate);
                	s = -1;
                }

                Date attSelectedDate = DateUtil.parse(showDate, "yyyy-MM-dd");
                // Query the specified quantity of records by date
                SystemLogPage logBean = showForm.getLogBean();
                logBean.setStart(s);
                logBean.setSize(showSize);

                SystemLogPage tmpLogPage = log.query(attSelectedDate, logBean);
                attDetail = tmpLogPage.getEntries();

                // Convert results to log rows for display
                Date timestamp;
                String message;
                int count = 0;
                ArrayList rows = new ArrayList();
                for (Iterator i = attDetail.iterator(); i.hasNext();)
                {
                    SystemLogEntry logEntry = (SystemLogEntry) i.next();
                    timestamp = logEntry.getTimestamp();
                    message = logEntry.getMessage();

                    count++;
                    // No start given: number rows from the last full page
                    if (s < 0)
                    {
                        long lastStart = tmpLogPage.getTotal();
                        // Computed only once, on the first entry. With total 237 and showSize 50
                        // the base is 200, so rows are numbered 201, 202 and onward. A showSize of
                        // zero throws here and ends in the failure forward.
                        s = lastStart - (lastStart % showSize);
                    }
                    // Each row's number is s + count, so with offset 100 the first row is numbered
                    // 101.
                    rows.add(new SystemLogRow(s + count, timestamp.getTime(), message));
                }

                updateForm(showForm, tmpLogPage, rows);
            }
            else if (attDate != null && attDate.length > 0)
            {
                // With no date chosen, the first sorted date is shown and recorded as
                // currentShowDate, so the next request can detect a change of date.
                Date attSelectedDate = DateUtil.parse(attDate[0], "yyyy-MM-dd");
                // Query the specified quantity of records by date
                SystemLogPage logBean = showForm.getLogBean();
                logBean.setStart(s);
                logBean.setSize(showSize);

                SystemLogPage tmpLogPage = log.query(attSelectedDate, logBean);
                attDetail = tmpLogPage.getEntries();

                // Convert results to log rows for display
                Date timestamp;
                String message;
                int count = 0;
                ArrayList rows = new ArrayList();
                for (Iterator i = attDetail.iterator(); i.hasNext();)
                {
                    SystemLogEntry logEntry = (SystemLogEntry) i.next();
                    timestamp = logEntry.getTimestamp();
                    message = logEntry.getMessage();

                    count++;
                    // No start given: number rows from the last full page
                    if (s < 0)
                    {
                        long lastStart = tmpLogPage.getTotal();
                        s = lastStart - (lastStart % showSize);
                    }
                    rows.add(new SystemLogRow(s + count, timestamp.getTime(), message));
                }

                showForm.setCurrentShowDate(DateUtil.format(attSelectedDate , "yyyy-MM-dd" ));
                updateForm(showForm, tmpLogPage, rows);
            }

            return getActionForward(mapping, "success", request, response);
        }
        catch (Exception e)
        {
            systemLogger.log(e, SystemLog.Type.GUIConfigError, -1L);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * Stores the page and rows, then derives pager state from the start the query returned; a
     * negative start hands over to setShowInit instead.
     */
    private ShowSystemLogForm updateForm(ShowSystemLogForm showForm, SystemLogPage tmpLogPage, ArrayList rows)
    {
		showForm.setLogBean(tmpLogPage);
		showForm.setSystemLogs(rows);

		long start = tmpLogPage.getStart();
		if (start < 0)
		{
			setShowInit(showForm,tmpLogPage);
			return showForm;
		}
		long showSize = showForm.getShowSize();
		long total = tmpLogPage.getTotal();

		showForm.setIndex(start);

		// Zero-based page number: start 100 with showSize 50 gives page 2.
		long pageCurrent = start / showSize;
		showForm.setPageCurrent(pageCurrent);

		long pageStart = getFirstPage(showForm, pageCurrent);
		showForm.setPageStart(pageStart);
		long pageStop = getStopPage(showForm, start, pageStart, total, showSize);
		showForm.setPageStop(pageStop);

		// The form adopts the page size reported by the query, and the next request's offset is
		// computed from it.
		showForm.setShowSize(tmpLogPage.getSize());
		showForm.setLastPage(getLastPage(total,showSize));
		return showForm;
	}

	private void setShowInit(ShowSystemLogForm showForm, SystemLogPage tmpLogPage)
	{
		long idx = tmpLogPage.getStart();
		long showSize = showForm.getShowSize();		
		long total = tmpLogPage.getTotal();
		long newPageCurrent;
		long lastPage;

		lastPage = getLastPage(total,showSize);
		// Points the index just past the last full page: total 237 with showSize 50 gives 201.
		idx = total - (total % showSize) + 1;
		showForm.setIndex(idx);
		newPageCurrent = lastPage;
		showForm.setPageCurrent(newPageCurrent);
		long pageStart = getFirstPage(showForm, newPageCurrent);
		showForm.setPageStart(pageStart);

		long pageStop = getStopPage(showForm, idx, pageStart, total, showSize);
		showForm.setPageStop(pageStop);
		showForm.setShowSize(tmpLogPage.getSize());
		showForm.setLastPage(lastPage);
	}

	private long getFirstPage(ShowSystemLogForm showForm, long pageCurrent)
	{
		// Page links come in blocks of ten: page 23 gives a block starting at 20, and hasPrev is
		// set only when the block starts at 10 or later.
		long pageStart = pageCurrent - (pageCurrent % 10);
		if(pageStart > 9 )
		{
			showForm.setHasPrev(true);
		}
		else
		{
			showForm.setHasPrev(false);
		}

		return pageStart;
	}

	/**
	 * Returns the zero-based number of the last page. With total 237 and showSize 50, 187 % 50 =
	 * 37, so the result is 187 / 50 + 1 = 4 (pages 0 to 4). Total 250 gives 200 / 50 = 4, and
	 * total 0 gives -1.
	 */
	private long getLastPage(long total, long showSize)
	{
		if(((total - showSize )%showSize) > 0)
		{
			return ((total - showSize) /showSize) + 1;
		}
		else
		{
			return (total - showSize ) /showSize;
		}
	}

	private long getStopPage(ShowSystemLogForm showForm, long idx,long pageStart, long total, long showSize)
	{
		long pageStop;
		// Counts the pages after pageStart. With ten or more, the block stops at pageStart + 9 and
		// hasNext is set. Otherwise it stops at the last page, so pageStart 0 with last page 4
		// gives a stop of 4.
		long totalPage = getLastPage(total,showSize) - pageStart;

		if(totalPage >= 10)
		{
			showForm.setHasNext(true);
			pageStop = pageStart + 9;
		}
		else
		{
			showForm.setHasNext(false);
			pageStop = pageStart + totalPage;
		}
		return pageStop;
	}
}
