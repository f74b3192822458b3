package com.ixdaria.obx.core.action.restore.file;

import com.ixdaria.cbs.CommandOptions;

public class RestoreDestinationSettings extends CommandOptions {

	public RestoreDestinationSettings(boolean aFetchPreviousSessionsOption, boolean aCreateOutputDirOption,
			String aOutputDir) {
		super(aFetchPreviousSessionsOption, aCreateOutputDirOption, aOutputDir);
	}

	/**
	 * Returns a copy of this object.
	 * 
	 * @return a copy of this object.
	 */
	public RestoreDestinationSettings copy2() {
		// copy() and clone() both delegate here, so every copy is a RestoreDestinationSettings
		// built from the three current values.
		return new RestoreDestinationSettings(enabled, verbose, label);
	}

	/**
	 * Returns a copy of this object.
	 * 
	 * @return a copy of this object.
	 */
	@Override
	public CommandOptions copy() {
		return copy2();
	}

	/**
	 * Returns a copy of this object.
	 * 
	 * @return a copy of this object.
	 */
	@Override
	public Object clone() {
		return copy2();
	}

}
