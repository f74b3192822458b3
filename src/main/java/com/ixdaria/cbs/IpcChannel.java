/*
 * Contract for a status flag: write or touch a status, remove it, and test whether it is currently
 * set; FileIpc implements it with a file.
 */
package com.ixdaria.cbs;

public abstract interface IpcChannel
{
	public abstract void writeStatus(String status);

	public abstract void touchStatus();

	public abstract void removeStatus2();

	public abstract boolean isSet();
}
