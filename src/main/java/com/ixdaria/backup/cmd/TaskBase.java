package com.ixdaria.backup.cmd;

/**
 * Base class for task hooks. Extend and override the methods you need.
 */
public abstract class TaskBase
{
	protected TaskBase()
	{
	}

	/** Does nothing by default. */
	public void begin()
	{
	}

	/**
	 * Does nothing by default.
	 *
	 * @param name the name or identifier of the item
	 */
	public void beginItem(String name)
	{
		onSuccess(name);
	}

	/**
	 * The name the pve delete callbacks (BitmapDeleteCallback, BlockDeviceDeleteCallback) give
	 * beginItem, which calls it once the step has succeeded. Does nothing by default.
	 */
	public void onSuccess(String response)
	{
	}

	/**
	 * Re-throws the throwable by default; override to suppress or transform it.
	 *
	 * @param t the {@link Throwable} that was caught
	 * @throws Throwable re-throws the caught throwable by default
	 */
	public void rethrow(Throwable t) throws Throwable
	{
		// Subclasses may return normally instead to swallow the failure.
		onFailure(t);
	}

	/**
	 * The name the pve delete callbacks give rethrow, which calls it. Re-throws by default.
	 */
	public void onFailure(Throwable t) throws Throwable
	{
		throw t;
	}
}
