/*
 * Empty implementations of every UtilListener callback, so a subclass overrides only the events it
 * needs.
 */
package com.ixdaria.afc.util;

import com.ixdaria.backup.cmd.LogMessage2;

abstract public class UtilListenerAdapter implements UtilListener
{
	// onInfo
	public void onInfo(LogMessage2 me) {};
	
	// onWarn
	public void onWarn(LogMessage2 me) {};
	
	// onError
	public void onError(LogMessage2 me) {};

	// onFileError
	public void onFileError(String sFN, String sErrMsg) {};
}
