/*
 * Collects command output and pushes it out in batches. Every twentieth line added through
 * addOutput or addError passes a PveExecuteSysCmdOutput snapshot of this object to the filter. If
 * the filter matches, the buffers are emptied and counting restarts. If it does not, an error line
 * is recorded and every later line is dropped.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.ws.EntityFilter;
import com.ixdaria.backup.cmd.CommandOutput;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveExecuteSysCmdOutput;

class FClosure3 extends CommandOutput
{
	/**
	 * Lines added since the last successful send; reset to 0 only after a matching send.
	 */
	private int count = 0;

	/**
	 * Once true, addOutput and addError return at once, so nothing more is buffered or sent.
	 */
	private boolean failed = false;

	final EntityFilter filter;

	FClosure3(PveAssistantToolsManager manager, EntityFilter filter)
	{
		super();
		this.filter = filter;
	}

	private synchronized void sendPart()
	{
		count++;
		if (count >= 20)
		{
			if (filter.matches(new PveExecuteSysCmdOutput(this)))
			{
				// Clear the output after sending
				getOutputs().clear();
				getErrors().clear();
				getEntries().clear();

				count = 0;
			}
			else
			{
				// Goes to super.addError directly, because this.addError would call sendPart again
				// while the count is still at or above 20.
				super.addError("Fail to send multi part response");
				failed = true;
			}
		}
	}

	@Override
	public void addOutput(String line)
	{
		if (failed)
		{
			return;
		}
		super.addOutput(line);

		try
		{
			sendPart();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	@Override
	public void addError(String line)
	{
		if (failed)
		{
			return;
		}
		super.addError(line);

		try
		{
			sendPart();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
}
