/*
 * Listener contract: implementations receive status messages and then a completion notice.
 */
package com.renronor.share;

public abstract class StatusCallback
{
	public abstract void onMessage(String message);
	public abstract void onComplete();
}
