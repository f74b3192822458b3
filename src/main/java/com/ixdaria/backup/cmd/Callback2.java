package com.ixdaria.backup.cmd;

/**
 *  A <code>Callback</code> interface through which an operation can report its status.
 */
public interface Callback2 extends Logger // the same event sink the PVE API client (PveApiManager) reports to: onEvent/isDone/isTimedOut
{

	/**
	 *  Called by the invoker to report an event.
	 *  @param source the object reporting the event
	 *  @param event the event being reported
	 *  @param reason a code qualifying the event
	 *  @param extra additional data for the event
	 */
	public void onEvent( Object source, String event, int reason, Object extra);

	/**
	 * Returns true once the operation has finished reporting.
	 */
	public boolean isDone();

	public boolean isTimedOut( long waitMillis);

}
