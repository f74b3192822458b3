/*
 * Holds static helpers that ShowSystemLog uses to build and maintain its views. They bind the
 * session admin to admin-aware criteria, build a one-day timestamp range, carry user criteria onto
 * rebuilt views, and produce a filter signature for resetting the page. The class also builds list
 * links in HTML and reads the link text back out of them.
 */
package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.UserGroupCriteria;
import com.ixdaria.cbs.AdminCriteria;
import com.ixdaria.cbs.monitor.cbs.SystemAdminCriteria;
import com.ixdaria.obs.core.ServerConfig; // ObsServer (in no file): the server hub ServerConfig (getSystemLogger), as earlier mappings point it
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.text.StringEscapeUtils;

public class ViewHelper
{
	public static void attachSystemAdmin(View view, HttpServletRequest request)
	{
		// Expects the view's criteria to be a group criteria; only its direct members are checked.
		IConstant$GroupCriteria c = (IConstant$GroupCriteria) view.getCriteria();
		ArrayList<IConstant$Criteria> l = c.getCriteria();
		for(int i = 0; i < l.size(); i++)
		{
			IConstant$Criteria cri = l.get(i);
			// Only the first matching instanceof branch runs for each criterion. When there is no
			// "system" session attribute, the criterion is left as it is.
			if(cri instanceof SystemAdminCriteria)
			{
				Admin admin = (Admin) request.getSession().getAttribute("system");
				if(admin == null)
				{
					continue;
				}
				try
				{
					SystemAdminCriteria objCri = (SystemAdminCriteria) cri;
					objCri.setAdmin(admin);
					l.set(i, objCri);
				}
				catch (Exception ex)
				{
					// A failure on one criterion is logged, and the loop goes on to the next
					// criterion.
					ServerConfig.getSystemLogger().logException(ex, "", "", SystemLog.Type.GUIConfigError);
				}
			}
			else if(cri instanceof AdminScopeCriteria)
			{
				Admin admin = (Admin) request.getSession().getAttribute("system");
				if(admin == null)
				{
					continue;
				}
				try
				{
					AdminScopeCriteria objCri = (AdminScopeCriteria) cri;
					objCri.updateAdmin(admin);
					l.set(i, objCri);
				}
				catch (Exception ex)
				{
					ServerConfig.getSystemLogger().logException(ex, "", "", SystemLog.Type.GUIConfigError);
				}
			}
			else if(cri instanceof UserGroupCriteria)
			{
				Admin admin = (Admin) request.getSession().getAttribute("system");
				if(admin == null)
				{
					continue;
				}
				try
				{
					UserGroupCriteria objCri = (UserGroupCriteria) cri;
					objCri.setAdmin(admin);
					l.set(i, objCri);
				}
				catch (Exception ex)
				{
					ServerConfig.getSystemLogger().logException(ex, "", "", SystemLog.Type.GUIConfigError);
				}
			}
			else if(cri instanceof AdminCriteria)
			{
				Admin admin = (Admin) request.getSession().getAttribute("system");
				if(admin == null)
				{
					continue;
				}
				try
				{
					AdminCriteria objCri = (AdminCriteria)cri;
					objCri.setAdmin(admin);
					l.set(i, objCri);
				}
				catch(Exception ex)
				{
					ServerConfig.getSystemLogger().logException(ex, "", "", SystemLog.Type.GUIConfigError);
				}
			}
		}
	}

	// Covers the one day starting at the date parsed from the file name
	public static IConstant$Criteria createTimestampRangeCriteria(String filename, final String dateFormat)
	{
		final String start = filename;
		return new IConstant$Criteria(IConstant.TIMESTAMP_COL_SPEC, IConstant$LogicalComparator.BETWEEN)
		{
			@Override
			public IConstant$CriteriaParam getParam1()
			{
				// The start is parsed again from the file name on each call, using the format
				// given.
				Timestamp ts1 = new Timestamp(DateUtil.parseDate(start, dateFormat).getTime());
				return new IConstant$CriteriaParam(ts1);
			}

			@Override
			public IConstant$CriteriaParam getParam2()
			{
				long time1 = ((Timestamp) getParam1().getValue()).getTime();
				// Adds 1000 * 60 * 60 * 24 = 86,400,000 ms, computed in long because of 1000L, so
				// the range ends exactly one day after the start.
				Timestamp ts2 = new Timestamp(time1 + 1000L * 60 * 60 * 24);
				return new IConstant$CriteriaParam(ts2);
			}
		};
	}

	public static <T extends View<?, ?>> List<T> copyCriteria(List<T> currentViews, List<? extends View<?, ?>> userViews)
	{
		// With no user views, the current views are returned untouched.
		if(userViews == null || userViews.size() == 0)
		{
			return currentViews;
		}

		for(View<?, ?> currentView: currentViews)
		{
			for(View<?, ?> userView: userViews)
			{
				// Views without a label resource are matched by name, and all others by label
				// resource. When several user views match, the last one's criteria win. The views
				// in the list are changed in place, and the same list is returned.
				if(currentView.getLabelRes() == null && userView.getLabelRes() == null)
				{
					if(StringUtil.isEqual(userView.getName(), currentView.getName()))
					{
						currentView.setCriteria(userView.getCriteria());
					}
				}
				else
				{
					if(StringUtil.isEqual(userView.getLabelRes(), currentView.getLabelRes()))
					{
						currentView.setCriteria(userView.getCriteria());
					}
				}
			}
		}

		return currentViews;
	}

	public static <T extends View<?, ?>> T cloneWithCriteria(T currentView, ArrayList<IConstant$Criteria> criterias)
	{
		// Copies every criterion except the last one into the clone's group at the same positions.
		// The clone's own last criterion stays as it was.
		ArrayList<IConstant$Criteria> filterCriterias = new ArrayList<IConstant$Criteria>(criterias.size() - 1);
		for(int i = 0; i < criterias.size() - 1; i++)
		{
			filterCriterias.add(criterias.get(i));
		}

		@SuppressWarnings("unchecked")
		T clonedView = (T) currentView.clone();

		for(int i = 0; i < filterCriterias.size(); i++)
		{
			((IConstant$GroupCriteria) clonedView.getCriteria()).getCriteria().set(i, filterCriterias.get(i));
		}

		return clonedView;
	}

	public static String getFilterParams(ListTableBean bean)
	{
		if(!bean.getCurrentView().isFilterView())
		{
			// Views that are not filter views always give "", so switching between them never
			// changes the signature.
			return "";
		}

		StringBuilder sb = new StringBuilder();

		IConstant$GroupCriteria groupCriteria = (IConstant$GroupCriteria) bean.getCurrentView().getCriteria();
		ArrayList<IConstant$Criteria> criterias = groupCriteria.getCriteria();
		for(int i = 0; i < criterias.size(); i++)
		{
			IConstant$Criteria criteria = criterias.get(i);

			// Non-filter criteria still take their comma-separated slot, so positions stay
			// aligned: for three criteria where only the second is a filter, the result is ",X,",
			// where X is that filter's first parameter.
			if(i > 0)
			{
				sb.append(",");
			}

			if(criteria.isFilter())
			{
				sb.append(criteria.getParam1());
			}
		}

		return sb.toString();
	}

	public static String createHtmlLink(String cssClass, String value, String entryKey)
	{
		return createHtmlLink(cssClass, value, entryKey, true);
	}

	public static String createHtmlLink(String cssClass, String value, String entryKey, boolean escapeHtml)
	{
		// The link text is escaped unless escapeHtml is false, and the entry key always is;
		// cssClass goes in as given. The hidden input after the anchor carries the key.
		return "<a class=\"" + cssClass + "\" href=\"#\">" + (escapeHtml ? StringEscapeUtils.escapeHtml4(value) : value) + "</a><input type=\"hidden\" value=\"" + StringEscapeUtils.escapeHtml4(entryKey) + "\">";
	}

	/**
	 * Built from the link template itself, with ".*" in place of the class and key and an
	 * unescaped "(.*)" group in place of the text, so the regex follows createHtmlLink's layout.
	 */
	private static final Pattern CAPTURE_PATTERN = Pattern.compile(createHtmlLink(".*", "(.*)", ".*", false));

	public static String escapeGroupOne(String v)
	{
		return escapeGroupOne(v, true);
	}

	// Extracts the link text from HTML built by createHtmlLink and escapes it
	public static String escapeGroupOne(String v, boolean escapeHtml)
	{
		Matcher m = CAPTURE_PATTERN.matcher(v);
		// Input that does not match the whole link layout is returned unchanged.
		if(m.matches())
		{
			v = m.group(1);
			if(v != null)
			{
				v = StringEscapeUtils.escapeHtml4(v);
			}
		}
		return v;
	}
}
