// Written for this build: the flags of a row's settings that ExtendedSettings exposes; members taken from it.
package com.ixdaria.aua;

public class BaseSettings
{
	protected boolean active;
	protected boolean deleted;
	protected boolean readOnly;
	protected boolean locked;
}
