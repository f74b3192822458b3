/*
 * Converts a CommandOutput to and from JSON, with the exit code under "code" and the text lines in
 * two arrays. setOutput walks the messages in order and moves each line that is also an error into
 * "err", leaving the number 0 in its slot in "msg". getOutput replays "msg" in order and draws the
 * next "err" entry at each such slot. The interleaving of messages and errors therefore survives
 * the round trip.
 */
package com.ixdaria.obx.core.bset.pve.ws.entity.json;

import com.ixdaria.backup.cmd.CommandOutput;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

public class PveExecuteSysCmdOutput extends PveJsonObject
{
	public static final String CLASS_NAME = PveExecuteSysCmdOutput.class.getName();

	private final String TAG_CODE = "code";
	private final String TAG_MSG  = "msg";
	private final String TAG_ERR  = "err";

	public PveExecuteSysCmdOutput()
	{
		super();
	}

	public PveExecuteSysCmdOutput(JSONObject pJsonObject)
	{
		super(pJsonObject);
	}

	public PveExecuteSysCmdOutput(CommandOutput pCommandOutput)
	{
		setOutput(pCommandOutput);
	}

	@Override
	protected String getClassName()
	{
		return CLASS_NAME;
	}

	@Override
	protected String getShortName()
	{
		return PveExecuteSysCmdOutput.class.getSimpleName();
	}

	public CommandOutput getOutput()
	{
		CommandOutput lCommandOutput = new CommandOutput();

		lCommandOutput.setExitCode(json.optInt(TAG_CODE));

		JSONArray lMsg = json.optJSONArray(TAG_MSG);
		JSONArray lErr = json.optJSONArray(TAG_ERR);
		
		// a non-string entry in the message list marks the position of the next error line
		int currErrIdx = 0;
		// An error line is taken from "err" only when its placeholder is reached, so the order of
		// "err" must match the order of the placeholders.
		for (int xIdx = 0; xIdx < lMsg.length(); xIdx ++) {
			try {
				lCommandOutput.addMessage(lMsg.getString(xIdx));
			} catch (Throwable t) {
				// The bound stops the read at the end of "err" when "msg" holds more placeholders
				// than there are error lines.
				if (currErrIdx < lErr.length()) 
					lCommandOutput.addError(lErr.optString(currErrIdx ++));
			}
		}

		return lCommandOutput;
	}

	public void setOutput(CommandOutput pCommandOutput)
	{
		json.put(TAG_CODE, pCommandOutput.getExitCode());

		JSONArray lMsg = new JSONArray();
		JSONArray lErr = new JSONArray();

		// Copying the errors lets matched entries be removed without touching the CommandOutput
		// itself. Because remove drops one occurrence, a repeated error text matches only as many
		// messages as it appears among the errors.
		Collection<String> cErrValues = new ArrayList<String>(pCommandOutput.getErrors());
		// Example: messages [a, b, c] with errors [b] give msg [a, 0, c] and err [b], which
		// getOutput reads back as messages a and c plus error b.
		for (String msgStr : pCommandOutput.getMessages()) 
			if (cErrValues.remove(msgStr)) {
				lMsg.put(0);
				lErr.put(msgStr);
			} else 
				lMsg.put(msgStr);
		
		json.put(TAG_MSG, lMsg);
		json.put(TAG_ERR, lErr);
	}
}
