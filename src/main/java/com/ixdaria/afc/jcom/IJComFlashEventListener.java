package com.ixdaria.afc.jcom;

/**
 * The Interface IJComFlashEventListener.
 */
interface IJComFlashEventListener
{

	/**
	 * On ready state change.
	 * 
	 * @param state the state
	 */
	void OnReadyStateChange(long state);

	/**
	 * On progress.
	 * 
	 * @param percentDone the percent done
	 */
	void OnProgress(long percentDone);

	/**
	 * FS command.
	 * 
	 * @param command the command
	 * @param args the args
	 */
	public void FSCommand(String command, String args);
}
