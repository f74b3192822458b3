package com.ixdaria.cbs;

import java.util.EventListener;

/**
 * Callbacks for one external process: a line of output, a line of error, and the exit code.
 */
public interface ProcessListener
	extends EventListener
{
	public void onOutput(CorruptedIndexEvent event);


	public void onError(CorruptedIndexEvent event);


	public void onExit(CorruptedIndexEvent event);

} // end public interface ProcessListener extends EventListener
