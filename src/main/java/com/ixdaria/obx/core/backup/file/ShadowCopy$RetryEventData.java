package com.ixdaria.obx.core.backup.file;

/**
 * Payload of BackupSetEvent.fireRetrySnapShotEvent sent by ShadowCopy.retrySleep before each wait
 * for another snapshot attempt. Written from its callers: ShadowCopy (007, 010) builds it from
 * (current try, maximum tries, seconds to wait) and BackupLogListener (008) reads attempt,
 * maxAttempts and delay into the VSS_RETRY_MSG message.
 */
public class ShadowCopy$RetryEventData
{
	public final int attempt;
	public final int maxAttempts;
	/** seconds until the next attempt */
	public final long delay;

	public ShadowCopy$RetryEventData(int attempt, int maxAttempts, long delay)
	{
		this.attempt = attempt;
		this.maxAttempts = maxAttempts;
		this.delay = delay;
	}

	@Override
	public String toString()
	{
		return "attempt " + attempt + "/" + maxAttempts + ", retry in " + delay + "s";
	}
}
