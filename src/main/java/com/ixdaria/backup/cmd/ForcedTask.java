package com.ixdaria.backup.cmd;

/**
 * Countdown timer that can be marked as forced to run even while it is disabled.
 */
class ForcedTask
	extends CountdownTimer {
	//////////////////////////////////////////////////////////////////////

	/*
	 * Designates whether the task is forced to fire/execute.
	 */
	private final boolean forced;

	/*
	 * The tag for the task.
	 */
	final String tag;

//////////////////////////////////////////////////////////////////////
// Constructors

	ForcedTask(QmpManager owner, String name, String desc, int maxRetry,
		long retryDelay, boolean enabled, boolean forced, String tag) {
		super(name, desc, maxRetry, retryDelay, enabled);

		this.forced = forced;
		this.tag = tag;
	}

//////////////////////////////////////////////////////////////////////
// CountdownTimer methods

	@Override
	protected boolean isEnabled() {
		// A forced task counts as enabled whatever the base enabled state.
		return forced || super.isEnabled();
	}

//////////////////////////////////////////////////////////////////////

}
