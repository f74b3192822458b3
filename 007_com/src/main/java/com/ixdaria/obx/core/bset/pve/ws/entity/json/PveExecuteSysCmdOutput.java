package com.ixdaria.obx.core.bset.pve.ws.entity.json;

import com.ixdaria.ani.console.LineCommand;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

public class PveExecuteSysCmdOutput extends PveJsonObject
{
	public static final String CLASS_NAME = "com.ixdaria.obx.core.bset.pve.ws.entity.json.PveExecuteSysCmdOutput";
	
	private final String TAG_CODE = "code";
	private final String TAG_MSG  = "msg";
	private final String TAG_ERR  = "err";
	
	public PveExecuteSysCmdOutput()
	{
		super();
	}
	
	public PveExecuteSysCmdOutput(JSONObject o)
	{
		super(o);
	}
	
	public PveExecuteSysCmdOutput(LineCommand.Output output)
	{
		super();
		setOutput(output);
	}

	@Override
	protected String getClassName()
	{
		return CLASS_NAME;
	}

	@Override
	protected String getTypeName()
	{
		return "PveExecuteSysCmdOutput";
	}
	
	/**
	 * Rebuilds the output and restores the interleaved order by taking the next err entry wherever
	 * msg holds a non-string. Example: msg ["a", 0, "b"] with err ["E"] gives messages "a" and "b"
	 * and error "E". Placeholders beyond the end of err add nothing.
	 */
	public LineCommand.Output getOutput()
	{
		LineCommand.Output output = new LineCommand.Output();
		
		output.setExitCode(o.optInt(TAG_CODE));
		
		JSONArray msgs = o.optJSONArray(TAG_MSG);
		JSONArray errs = o.optJSONArray(TAG_ERR);
		
		int errIndex = 0;
		for (int i = 0; i < msgs.length(); i++)
		{
			try
			{
				String msg = msgs.getString(i);

				output.addOutputMessage(msg);
			}
			catch (Throwable t)
			{
				// A non-string entry marks the position of the next error message
				if (errIndex < errs.length())
				{
					output.addErrorMessage(errs.optString(errIndex++));
				}
			}
		}
		
		return output;
	}
	
	public void setOutput(LineCommand.Output output)
	{
		o.put(TAG_CODE, output.getExitCode());
		
		JSONArray msgs = new JSONArray();
		JSONArray errs = new JSONArray();
		
		Collection<String> errors = new ArrayList<String>(output.getErrorMessages());
		for (String s : output.getCombineMessages())
		{
			// Matching is by text; each error line is used up once, so an ordinary line equal to
			// an error line is still encoded as ordinary.
			if (errors.remove(s))
			{
				// Placeholder keeps the error's position in the combined order
				msgs.put(0);
				errs.put(s);
			}
			else
			{
				msgs.put(s);
			}
		}
		
		o.put(TAG_MSG, msgs);
		o.put(TAG_ERR, errs);
	}
}
