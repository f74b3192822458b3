package com.ixdaria.obx.util.restoredrill;

/**
 * What ended a restore drill run. In no file; written from its callers (RestoreDrillManager,
 * RunRestoreDrill, RunGenRestoreDrillReport, 008 RestoreDrillFiles and RestoreDrillJobRunnable,
 * 009 RestoreDrillJob2). The value is written to the drill's "stop" IPC file and kept in the tens
 * of the drill's exit code (RestoreDrillManager.toExitCode/toExitAction); the order is the one
 * the callers test the constants in.
 */
public enum ExitAction
{
	UNDEFINED(0),
	COMPLETED(1),
	STOPPED(2),
	PAUSED(3),
	PAUSED_FOR_SHUTDOWN(4);

	private final int value;

	ExitAction(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}

	/** The action with this value; UNDEFINED for a value no action has. */
	public static ExitAction getInstance(int value)
	{
		for (ExitAction action : values())
		{
			if (action.value == value)
				return action;
		}
		return UNDEFINED;
	}
}
