package com.ixdaria.cbs.rps.config.receiver;

import com.ixdaria.atl.jsp.ITrigger;

/**
 * The trigger names of the add-receiver home-directory step (EditReceiverBean RIGHT_BUTTONS_ADD_HOME*:
 * Prev, OK, Cancel, Help). Written from those button tables and the 009 add-receiver actions (in no
 * file under this name): the step's work is done by 009 AddReceiverHome, the first step is 009
 * NewReceiver.
 */
public class AddReceiver
{
	/**
	 * Prev: back to the first add step, through the mapping's "prev" forward (null, the normal flow,
	 * when the mapping defines none). The forward name is in no file: "prev" is the plainest, as
	 * NewReceiver's Next follows "homeDir".
	 */
	public final static ITrigger<?> METHOD_PREV = (action, mapping, form, request, response) ->
	{
		org.apache.struts.action.ActionForward forw = mapping.findForward("prev");
		return forw == null ? null : new org.apache.struts.action.ActionForward(forw.getPath(), forw.getRedirect());
	};

	/** OK: creates the receiver as AddReceiverHome does (its execute sends the bean to UpdateReceivers.do). */
	public final static ITrigger<?> METHOD_OK = (action, mapping, form, request, response) ->
		new AddReceiverHome().execute(mapping, form, request, response);

	/** Cancel and Help: NewReceiver's (back to the RPS config index; nothing). */
	public final static ITrigger<?> METHOD_CANCEL = NewReceiver.cancelTrigger;
	public final static ITrigger<?> METHOD_HELP = NewReceiver.noopTrigger;
}
