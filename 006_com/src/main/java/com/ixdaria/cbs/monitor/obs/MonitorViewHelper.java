/*
 * Static helpers for the monitor log list tables. They bind the logged-on admin from the session
 * into a view's criteria, and turn a day description into dates or into a one-day timestamp
 * criterion. They also copy saved criteria onto views with a matching id, and clone a view while
 * carrying over all but the last criterion of another list. Finally, they summarise a view's
 * filter values as a string, so a change can be spotted by comparing the string before and after
 * the view is replaced.
 */
package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserGroupCriteria;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.monitor.cbs.SystemCriteria;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;

public class MonitorViewHelper
{
	/**
	 * Only criteria of the three admin-aware types are touched, and each one reads the "system"
	 * session attribute. With no admin in the session those criteria stay unbound, and a failing
	 * setAdmin is logged rather than thrown. The cast yields the same object, so set(i, ...)
	 * writes back the element already there.
	 */
	public static void bindSessionAdmin(View view, HttpServletRequest request)
	{
		ArrayList<IConstant$Criteria> criteria = ((IConstant$GroupCriteria)view.getCriteria()).getCriteria();

		// Bind the logged-on admin to the criteria that depend on it
		for (int i = 0; i < criteria.size(); i++)
		{
			IConstant$Criteria c = criteria.get(i);
			
			if (c instanceof SystemCriteria)
			{
				Admin admin = (Admin)request.getSession().getAttribute("system");
				
				if (admin != null)
				{
					try
					{
						SystemCriteria sc = (SystemCriteria)c;
						sc.setAdmin(admin);
						
						criteria.set(i, sc);
					}
					catch (Exception e)
					{
						ServerContext.getLogger().logError(e, "", "", SystemLog.Type.GUIConfigError);
					}
				}
			}
			else if (c instanceof AdminFilterCriteria)
			{
				Admin admin = (Admin)request.getSession().getAttribute("system");
				
				if (admin != null)
				{
					try
					{
						AdminFilterCriteria afc = (AdminFilterCriteria)c;
						afc.setAdmin(admin);
						
						criteria.set(i, afc);
					}
					catch (Exception e)
					{
						ServerContext.getLogger().logError(e, "", "", SystemLog.Type.GUIConfigError);
					}
				}
			}
			else if (c instanceof UserGroupCriteria)
			{
				Admin admin = (Admin)request.getSession().getAttribute("system");
				
				if (admin != null)
				{
					try
					{
						UserGroupCriteria ugc = (UserGroupCriteria)c;
						ugc.setAdmin(admin);
						
						criteria.set(i, ugc);
					}
					catch (Exception e)
					{
						ServerContext.getLogger().logError(e, "", "", SystemLog.Type.GUIConfigError);
					}
				}
			}
		}
	}
	
	/**
	 * Only "last-7" and "last-30" are relative spans. Any other text must parse as yyyy-MM-dd and
	 * yields a single date; if parsing returns null, the method throws.
	 */
	public static ArrayList<Date> parseDateRange(String desc) throws Exception
	{
		ArrayList<Date> dateRange = new ArrayList<Date>();
		
		int daySpan = 1;
		
		// If today is 10/26
		// If user chooses today, daySpan = 1, and dateRange has [10/26]
		// If user chooses last-7, daySpan = 7, and dateRange has [10/20, 10/21, 10/22, 10/23, 10/24, 10/25, 10/26]
		// If user chooses last-30, daySpan = 30, and dateRange has [9/27, 9/28, ..., 10/26]
		if ("last-7".equals(desc))
		{
			daySpan = 7;
		}
		else if ("last-30".equals(desc))
		{
			daySpan = 30;
		}
		
		if (daySpan > 1)
		{
			Long cur = System.currentTimeMillis();
			
			// Counting i down from daySpan-1 to 0 puts the oldest day first and now last, and each
			// entry keeps the current time of day.
			for (int i = daySpan - 1; i >= 0; i--)
			{
				// The trailing 1000L makes the multiplication long. For i=29 the result is
				// 2,505,600,000 ms, which would overflow an int (max 2,147,483,647).
				dateRange.add(new Date(cur - (i * 24 * 3600 * 1000L)));
			}
		}
		else
		{
			Date date = DateUtil.parse(desc, "yyyy-MM-dd");
			
			if (date == null)
			{
				throw new Exception("[www.system.log.ShowSystemLog] " + DebugFlags2.blankCopy);
			}
			
			dateRange.add(date);
		}
		
		return dateRange;
	}
	
	/**
	 * Builds a BETWEEN on the timestamp column from midnight of the parsed day to exactly
	 * 86,400,000 ms later. desc is parsed again on every getParam1 call, and getParam2 calls
	 * getParam1 itself.
	 */
	public static IConstant$Criteria createDateCriteria(final String desc)
	{
		return new IConstant$Criteria(IConstant.TIMESTAMP_COL_SPEC, IConstant$LogicalComparator.BETWEEN) {
			public IConstant$CriteriaParam getParam1()
			{
				Timestamp x = new Timestamp((DateUtil.parse(desc, "yyyy-MM-dd")).getTime());
				return new IConstant$CriteriaParam(x);
			}
			
			public IConstant$CriteriaParam getParam2()
			{
				long time = ((Timestamp)getParam1().getValue()).getTime();
				Timestamp x = new Timestamp(time + 24*3600*1000L);
				return new IConstant$CriteriaParam(x);
			}
		};
	}
	
	/**
	 * Works in place and returns views1 itself. Each view whose id matches an entry in views2
	 * takes that entry's criteria; if several match, the last one iterated wins.
	 */
	public static <T extends View> ArrayList<T> mergeViewCriteria(ArrayList<T> views1, Collection<? extends View> views2) {
		
		if (views2 == null || views2.size() == 0)
			return views1;
		
		for (int i = 0; i < views1.size(); i++) {
			View view1 = views1.get(i);
			for (Iterator iterator2 = views2.iterator(); iterator2.hasNext();) {
	        	View view2 = (View) iterator2.next();
				if (view2.getId() == view1.getId()) {
					view1.setCriteria(view2.getCriteria());
				}
	        }
		}
		return views1;
	}
	
	/**
	 * Takes the first size-1 criteria of the given list and overwrites the same positions in the
	 * clone, keeping the clone's own trailing entries. For example, given [a, b, t1] and a clone
	 * with [x, y, t2], the result is [a, b, t2]. An empty list copies nothing.
	 */
	public static View cloneWithCriteria(View view, ArrayList<IConstant$Criteria> criteria)
	{
		// Copy every criterion except the last one
		ArrayList<IConstant$Criteria> tempList = new ArrayList<IConstant$Criteria>();
		for(int i = 0; i<criteria.size() - 1; i++)
		{
			tempList.add(criteria.get(i));
		}
		
		View finalView = view.clone();

		for(int i = 0; i<tempList.size(); i++)
		{
			((ArrayList<IConstant$Criteria>)((IConstant$GroupCriteria)finalView.getCriteria()).getCriteria()).set(i, tempList.get(i));
		}
		
		return finalView;
	}
	
	/**
	 * Produces one comma-separated slot per criterion. Filter criteria contribute getParam1(), and
	 * others leave the slot empty; three criteria where only the second filters on p give ",p,".
	 */
	public static String describeFilterParams(ListTableBean bean)
	{
		if(bean.getCurrentView().isFilterView())
		{
			String currFilterParams = "";

			ArrayList<IConstant$Criteria> criteria = ((IConstant$GroupCriteria)bean.getCurrentView().getCriteria()).getCriteria();
			for(int i=0; i<criteria.size(); i++)
			{
				IConstant$Criteria c = criteria.get(i);
				if(i>0) currFilterParams += ",";
				if(c.isFilter()) currFilterParams += c.getParam1();
				
			}
			
			return currFilterParams;
		}
		else
		{
			return "";
		}
	}
}
