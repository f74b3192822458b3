package com.ixdaria.aua;

/**
 * Settings of a row, exposing the flags held in the base
 * settings class.
 */
public class ExtendedSettings
	extends BaseSettings
	implements SettingsAccess
{
	/**
	 * Whether the row is active.
	 */
	public boolean isActive()
	{
		return active;
	}

	/**
	 * Whether the row is deleted.
	 */
	public boolean isDeleted()
	{
		return deleted;
	}

	/**
	 * Whether the row is read only.
	 */
	public boolean isReadOnly()
	{
		return readOnly;
	}

	/**
	 * Whether the row is hidden; backed by the read only flag.
	 */
	public boolean isHidden()
	{
		// Hidden has no flag of its own and always returns the read only value.
		return readOnly;
	}

	/**
	 * Whether the row is locked.
	 */
	public boolean isLocked()
	{
		return locked;
	}
}
