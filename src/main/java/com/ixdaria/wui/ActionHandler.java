package com.ixdaria.wui;

import org.json.JSONObject;

/**
 * Base of the WUI actions: each action sets its parameters through its own setter and answers with
 * one JSON object carrying a "code" (0 on success, the negative codes of ActionFactory on error).
 * Actions that report on a running job override buildStatus; the others override buildJson.
 */
public abstract class ActionHandler
{
	/** ActionFactory's code for "ACTION_NOT_DEFINED". */
	protected static final int ACTION_NOT_DEFINED = -13;

	/**
	 * Returns the reply of this action; by default the status of its job.
	 */
	protected JSONObject buildJson()
	{
		return buildStatus();
	}

	/**
	 * Returns the status of the job this action reports on. An action that defines neither reply
	 * answers with the code ACTION_NOT_DEFINED.
	 */
	protected JSONObject buildStatus()
	{
		JSONObject json = new JSONObject();
		json.put("code", ACTION_NOT_DEFINED);
		return json;
	}
}
