package com.ixdaria.cbs.rps.config.receiver;

import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.ars.ReplicationManager;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <b>NewReceiver</b> is the entry point for the process of creating a new receiver.<br>
 * It preloads the choice lists and the default values that the new receiver form needs.
 */
public class NewReceiver extends EditTabs<NewReceiver> implements IConstant
{
	/**
	 * Follows the "homeDir" forward with its path and redirect flag. Returns null when the mapping
	 * defines no such forward.
	 */
	public final static ITrigger<NewReceiver> homeTrigger = (action, mapping, form, request, response) ->
	{
		ActionForward forw = mapping.findForward("homeDir");
		if (forw == null)
			return null;

		String path = forw.getPath();
		return new ActionForward(path, forw.getRedirect());
	};

	public final static ITrigger<NewReceiver> cancelTrigger = (action, mapping, form, request, response) ->
	{
		// Marks the bean as updated before sending the ajaxCancel header that points back at the
		// config index.
		EditReceiverBean bean = (EditReceiverBean)form;
		bean.setUpdate(true);

		return executeNAddHeader(request, response, IConstant$ParentAction.RPS_CONFIG_INDEX.getUrl(), "ajaxCancel");
	};

	/**
	 * Does nothing, so execute goes on to rebuild the form.
	 */
	public final static ITrigger<NewReceiver> noopTrigger = (action, mapping, form, request, response) -> null;

	/** The trigger names the add-receiver buttons use (EditReceiverBean RIGHT_BUTTONS_ADD*): Next goes on to the home-directory step, Cancel leaves, Help does nothing here. */
	public final static ITrigger<NewReceiver> METHOD_NEXT = homeTrigger;
	public final static ITrigger<NewReceiver> METHOD_CANCEL = cancelTrigger;
	public final static ITrigger<NewReceiver> METHOD_HELP = noopTrigger;

	/**
	 * This is the main action called from the Struts framework.
	 * 
	 * @param mapping
	 *            The ActionMapping used to select this instance.
	 * @param form
	 *            The optional ActionForm bean for this request.
	 * @param request
	 *            The HTTP Request we are processing.
	 * @param response
	 *            The HTTP Response we are processing.
	 * @return The forward page to display or null for an ajax request.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		if (request.getSession().getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		EditReceiverBean erb = (EditReceiverBean)form;

		try
		{
			// The choice lists are filled before the triggers run, so a page reached through a
			// trigger still has them.
			preloadUI(erb, request);

			// Handle GUI edit commands first.
			ActionForward forw = getActionForward(this, erb, mapping, request, response);
			// A forward from a trigger ends the request. An ajax result has already set its
			// headers, so null is returned.
			if (isForward(forw))
			{
				return forw;
			}
			if (isAjax(forw))
			{
				return null;
			}

			setRightButtons(request, erb);

			erb.setLoginName("");
			erb.setPassword("");
			erb.setAlias("");
			erb.setRestorePointInterval(30);
			erb.setRetentionCustomizationPolicy(60);
			erb.setReplicationEnabled(false);
			
			erb.setObsHost("");
			erb.setObsPort(80);
			erb.setObsSysUser("");
			erb.setObsSysPwd("");
			erb.setObsVersion(EditReceiver.OBSVERSION.V7.getValue());
			erb.setListenHost("0.0.0.0");			
			erb.setListenPort(9444);
			
			erb.setV6ReplicationEnabled(false);

			return getActionForward(mapping, "success", request, response);
		}
		catch (Exception ex)
		{
			ReplicationManager.getSystemLog().logError("[NewReceiver]", ex, SystemLog.Type.GUIConfigError, -1);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * The variant with the help button is used only when help is shown for this request.
	 */
	public static void setRightButtons(HttpServletRequest request, EditReceiverBean erb)
	{
		if (HelpManager.isShowHelp(request))
		{
			erb.setRightButtons(EditReceiverBean.RIGHT_BUTTONS_ADD);
		}
		else
		{
			erb.setRightButtons(EditReceiverBean.RIGHT_BUTTONS_ADD_NO_HELP);
		}
	}

	/**
	 * This function is called to fill in all the choice Lists that the user can see / select on the page.
	 * 
	 * @param erb
	 *            The main bean that contains the list objects for the form behind. This will be used to populate the choices.
	 */
	private void preloadUI(EditReceiverBean erb, HttpServletRequest request)
	{
		// ProtocolOptions List
		List<SelectOption> protocolOptions = erb.getProtocolOptions();
		// An existing list is cleared and reused, so repeated requests do not add the options
		// twice.
		if (protocolOptions == null)
		{
			protocolOptions = new ArrayList<SelectOption>();
		}
		else
		{
			protocolOptions.clear();
		}
		protocolOptions.add(new SelectOption("http", "http"));
		protocolOptions.add(new SelectOption("https", "https"));
		erb.setProtocolOptions(protocolOptions);
		
		// obs version
		List<SelectOption> obsVersions = erb.getObsVersionOptions();
		if (obsVersions == null)
		{
			obsVersions = new ArrayList<SelectOption>();
		}
		else
		{
			obsVersions.clear();
		}

		// One option per OBSVERSION. The label is localized and the value is the version number as
		// text, the same form setObsVersion receives.
		for (EditReceiver.OBSVERSION obs : EditReceiver.OBSVERSION.values())
		{
			obsVersions.add(new SelectOption(MessageLookup.getMessage(request, obs.getLabel()), "" + obs.getValue()));
		}

		erb.setObsVersionOptions(obsVersions);
	}
}
