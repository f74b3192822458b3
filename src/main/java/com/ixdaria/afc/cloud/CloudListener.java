package com.ixdaria.afc.cloud;

import com.ixdaria.backup.cmd.LogMessage2;

/**
 * A listener that the v10 engine adds to a storage's CloudOptions (addListener) to hear of the
 * errors, warnings and failures of the work it runs; each event carries the reported object
 * (an ErrorInfo for the transfer errors). The hooks do nothing here; a subclass overrides those
 * it handles (FailureFlagListener records a failure, the transfer closures keep the error).
 */
public class CloudListener extends CloudOptions
{
	public CloudListener()
	{
	}

	public void onError(LogMessage2 msg)
	{
	}

	public void onWarning(LogMessage2 msg)
	{
	}

	public void onFailure(LogMessage2 msg)
	{
	}
}
