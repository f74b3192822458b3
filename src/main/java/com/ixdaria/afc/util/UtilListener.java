/*
 * Callbacks a UtilEventSource invokes for each info, warning, error or file-error event it fires.
 */
package com.ixdaria.afc.util;

import com.ixdaria.backup.cmd.LogMessage2;

import java.util.EventListener;

public interface UtilListener extends EventListener
{
	// onInfo
    public void onInfo(LogMessage2 me);
    
	// onWarn
	public void onWarn(LogMessage2 me);
	
	// onError
	public void onError(LogMessage2 me);

	// onFileError
	public void onFileError(String sFN, String sErrMsg);
}
