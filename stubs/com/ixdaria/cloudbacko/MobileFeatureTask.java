/*
 * Stand-in for the mobile sign-in service (not rebuilt).
 *
 * The pairing task of one feature. Nothing runs it in this build (MobileFeatureUtil.runTask
 * refuses), so a task ends only when it is aborted; the abort reason is kept.
 */
package com.ixdaria.cloudbacko;

public class MobileFeatureTask<D>
{
	private final MobileFeature<D> feature;
	private volatile boolean finished = false;
	private volatile Exception abortReason;

	public MobileFeatureTask(MobileFeature<D> feature)
	{
		this.feature = feature;
	}

	/** The device of the task's feature. */
	public D getDevice()
	{
		return feature.getDevice();
	}

	public boolean isFinished()
	{
		return finished;
	}

	/** Ends the task; the reason is what a caller waiting on it is told. */
	public void abort(Exception reason)
	{
		this.abortReason = reason;
		this.finished = true;
	}

	public Exception getAbortReason()
	{
		return abortReason;
	}
}
