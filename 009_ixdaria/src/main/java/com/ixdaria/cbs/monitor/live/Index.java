/*
 * Renders the live monitor page as a Struts action for a session holding either an admin or a
 * user. It sets the right-hand buttons and lets the tab trigger dispatch answer first. Otherwise,
 * when the monitor is enabled, it builds an HTML server message with two parts: a schedule status
 * table read from OnServerScheduleJob's static fields, and a per-user table of payments in
 * progress from the last 24 hours. Any exception while building is logged and routed to the
 * "failure" forward.
 */
package com.ixdaria.cbs.monitor.live;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.obs.api.json.user.UpdateCbkGoPayment;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.job.OnServerScheduleJob;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.Date;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.ResponseUtils;

public class Index extends EditTabs<Index> implements IConstant
{
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		Admin admin = (Admin) session.getAttribute("system");
		User user = (User) session.getAttribute("user");

		// Either session attribute is enough; the request goes to logon only when both are
		// missing.
		if (admin == null && user == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		IndexBean bean = (IndexBean) form;
		// The buttons are set before any trigger runs, so a forward returned by a trigger still
		// sees them on the bean.
		setRightButtons(request, bean);

		try
		{
			ActionForward actionForward;

			actionForward = getActionForward(this, bean, mapping, request, response);

			// When a trigger produced a forward, the monitor content is not built at all.
			if (isForward(actionForward))
				return actionForward;

			// With the monitor hidden, the server message is left untouched and the plain success
			// forward is returned.
			if (ServerContext.isMonitorShown())
			{
				StringBuilder schedluStatusSb = new StringBuilder();
				// The static job fields are read at request time, so each page load shows their
				// current values; the pending row prints examinedCount followed by eligibleCount
				// in parentheses.
				schedluStatusSb.append("<div>")
							.append("<b>Schedule Status</b><br>")
							.append("<table>")
								.append("<tr>")
									.append("<td>").append("Interval : ").append("</td>")
									.append("<td>").append(OnServerScheduleJob.scheduleGraceMinutes).append(" (mins)").append("</td>")
								.append("</tr>")
								.append("<tr>")
									.append("<td>").append("Alert interval : ").append("</td>")
									.append("<td>").append(OnServerScheduleJob.alertThresholdMinutes).append(" (mins) ").append("</td>")
								.append("</tr>")
								.append("<tr>")
									.append("<td>").append("Max concurrent jobs : ").append("</td>")
									.append("<td>").append(OnServerScheduleJob.maxConcurrentJobs).append("</td>")
								.append("</tr>")
								.append("<tr>")
									.append("<td>").append("Number of job(s) in pending (alert) : ").append("</td>")
									.append("<td>").append(OnServerScheduleJob.examinedCount).append(" (").append(OnServerScheduleJob.eligibleCount).append(")").append("</td>")
								.append("</tr>")
							.append("</table>")
						.append("</div>");

				StringBuilder paymentStatusSb = new StringBuilder();
				paymentStatusSb.append("<div>")
						.append("<b>Payment In Progress</b><br>");

				// Rows from all users accumulate here; if it is still empty after the loop, no
				// entry passed the time filter.
				String paymentHtml = "";

				// Last 24 hours
				long timeLimit = System.currentTimeMillis() - 86400000L;

				// Each user's payment status is parsed from their notes; a null status or an empty
				// in-progress map adds no rows.
				for (User u: ServerContext.getUserManager().getUsers())
				{
					UpdateCbkGoPayment.PaymentStatus paymentStatus = UpdateCbkGoPayment.getPaymentStatus(u.getNotes());
					Map<String, UpdateCbkGoPayment.PaymentStatus.InProgress> inProgress = null;
					if (paymentStatus != null)
						inProgress = paymentStatus.getInProgress();

					if ((inProgress != null) && (inProgress.size() > 0))
					{
						// Rows actually shown for this user, used for the rowspan
						int rowCount = 0;
						// Counted first because the rowspan on the user cells must equal the rows
						// actually written; e.g. three entries with one older than 24 hours gives
						// rowspan 2.
						for (UpdateCbkGoPayment.PaymentStatus.InProgress value : inProgress.values())
						{
							if (value.getLastModified() >= timeLimit)
								rowCount++;
						}

						boolean isFirst = true;
						for (Entry<String, UpdateCbkGoPayment.PaymentStatus.InProgress> ip : inProgress.entrySet())
						{
							// Entries older than timeLimit (now minus 86,400,000 ms) are skipped,
							// the same test used for the count above.
							if (ip.getValue().getLastModified() < timeLimit)
								continue;

							paymentHtml += "<tr>";
							// The ID, name and UUID cells appear only in a user's first written
							// row and span the rest.
							if (isFirst) {
								// User values pass through ResponseUtils.filter, which escapes
								// HTML special characters before they are placed in the markup.
								paymentHtml += "<td rowspan=\"" + rowCount + "\">" + ResponseUtils.filter(String.valueOf(u.getID())) + "</td>"
										+ "<td rowspan=\"" + rowCount + "\">" + ResponseUtils.filter(String.valueOf(u.getName())) + "</td>"
										+ "<td rowspan=\"" + rowCount + "\">" + ResponseUtils.filter(String.valueOf(u.getUUID())) + "</td>";
								isFirst = false;
							}

							// Empty or null server formats fall back to defaults, giving the
							// combined pattern "yyyy-MM-dd HH:mm:ss".
							String timeFormat = (ServerContext.timeFormat != null && !ServerContext.timeFormat.isEmpty()) ? ServerContext.timeFormat : "HH:mm:ss";
							String dateFormat = (ServerContext.dateFormat != null && !ServerContext.dateFormat.isEmpty()) ? ServerContext.dateFormat : "yyyy-MM-dd";
							String unsubscribeTimeStr = DateUtil.format(new Date(ip.getValue().getLastModified()), dateFormat + " " + timeFormat);

							paymentHtml += "<td>" + ResponseUtils.filter(String.valueOf(ip.getKey())) + "</td>"
									+ "<td>" + unsubscribeTimeStr + "</td>"
									+ "</tr>";
						}
					}
				}

				String paymentTable;
				// With no rows the section shows "N / A" instead of a table with only a header.
				if (paymentHtml.length() == 0) {
					paymentTable = paymentStatusSb + "N / A";
				} else {
					paymentTable = paymentStatusSb + "<table style=\"width:50%\"><tr><td>User ID</td><td>Name</td><td>UUID</td><td>Invoice ID</td><td>Date-time</td></tr>" + paymentHtml + "</table>";
				}
				// The builder is rebuilt from the combined string so the closing div follows the
				// table or the "N / A" text.
				paymentStatusSb = new StringBuilder();
				paymentStatusSb = paymentStatusSb.append(paymentTable).append("</div>");

				bean.setServerMessage(schedluStatusSb.toString() + "<br><br>" + paymentStatusSb.toString());
			}

			return getActionForward(mapping, "success", request, response);
		}
		catch (Exception e)
		{
			// The exception is logged through the servlet context rather than rethrown.
			request.getServletContext().log("Failed to build monitor page", e);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	public static final ITrigger<Index> ajaxCancelTrigger = (action, mapping, form, request, response) -> executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxCancel");

	public static ITrigger<Index> emptyTrigger = (action, mapping, form, request, response) -> null;

	/**
	 * Picks the button set with or without help, depending on whether help is shown for this
	 * request.
	 */
	private void setRightButtons(HttpServletRequest request, IndexBean bean)
	{
		if (HelpManager.isShowHelp(request))
		{
			bean.setRightButtons(IndexBean.RIGHT_BUTTONS);
		}
		else
		{
			bean.setRightButtons(IndexBean.RIGHT_BUTTONS_NO_HELP);
		}
	}

}
