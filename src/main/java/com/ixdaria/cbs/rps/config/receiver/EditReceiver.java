package com.ixdaria.cbs.rps.config.receiver;
import com.ixdaria.ars.www.ContextListener;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.www.Util;
import org.json.JSONObject;


/**
 * The replication receiver's edit-form names (written for this build: in no file). Holds the OBS
 * generation a receiver takes replication from: the receiver beans, the receiver JSON API
 * ("ObsVersion"), the migration and the replication file service store and compare its value.
 */
public class EditReceiver
{
	/**
	 * The sender's OBS generation. The value is the version number (009 NewReceiver offers it as
	 * text, the same form setObsVersion receives): a pre-v7 (v6) sender or a v7 one.
	 */
	public enum OBSVERSION
	{
		PRE_V7(6, "jsp.cbs.obs.report.backupReport.PreV7"),
		V7(7, "jsp.rps.config.receiver.V7");

		private final int value;

		/** The message key of the option's label (009 NewReceiver shows it localized). */
		private final String label;

		OBSVERSION(int value, String label)
		{
			this.value = value;
			this.label = label;
		}

		public String getLabel()
		{
			return label;
		}

		public int getValue()
		{
			return value;
		}
	}


	/**
	 * OK of the edit form: sends the receiver bean to /api/json/UpdateReceivers.do (as 009
	 * AddReceiverHome); an "Error" status or a failure becomes an error forward, success answers
	 * ajaxOK back to the RPS config index. Without a system session it goes to the logon page.
	 */
	public final static ITrigger<?> okTrigger = (action, mapping, form, request, response) ->
	{
		SystemSession sysSess = (SystemSession) request.getSession().getAttribute("system");
		if (sysSess == null)
			return com.ixdaria.atl.jsp.StrutsAction.getActionForward(mapping, "system-logon", request, response);

		EditReceiverBean erb = (EditReceiverBean) form;
		try
		{
			JSONObject reqParam = Util.getJSONReqParam(erb, sysSess);
			reqParam.put("FromServlet", "Y");
			Util.setPrivileges(reqParam, request.getSession());
			JSONObject resp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, reqParam, "/api/json/UpdateReceivers.do");
			if ("Error".equals(resp.optString("Status")))
				throw new AtlException(Util.getMessageWithoutBracket(resp.optString("Message")));
		}
		catch (Exception ex)
		{
			return ErrorForwards.fromMessage(ex.getMessage());
		}
		return EditTabs.executeNAddHeader(request, response, IConstant$ParentAction.RPS_CONFIG_INDEX.getUrl(), "ajaxOK");
	};

	/** The trigger names EditReceiverBean's buttons use: OK saves, Cancel leaves (NewReceiver's), Help does nothing here (NewReceiver's). */
	public final static ITrigger<?> METHOD_OK = okTrigger;
	public final static ITrigger<?> METHOD_CANCEL = NewReceiver.cancelTrigger;
	public final static ITrigger<?> METHOD_HELP = NewReceiver.noopTrigger;

	/**
	 * The running restore's progress line that the receiver page polls (GetRestoreStatus
	 * "StatusMsg", shown under "Path"): the folder the receiver's restore job is at while it runs;
	 * "" when no job runs, so that the page shows the job's named status instead.
	 */
	public static String getRestoreStatusMsg(EditReceiverBean bean, jakarta.servlet.http.HttpServletRequest request)
	{
		RestorationThread job = bean.getRestoreJob();
		return (job == null || job.isFinished() || job.getCurrentPath() == null) ? "" : job.getCurrentPath();
	}
}
