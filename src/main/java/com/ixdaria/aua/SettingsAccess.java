// Written for this build: read access to a row's settings flags, as ExtendedSettings gives it; members taken from it.
package com.ixdaria.aua;

public interface SettingsAccess
{
	boolean isActive();

	boolean isDeleted();

	boolean isReadOnly();

	boolean isHidden();

	boolean isLocked();
}
