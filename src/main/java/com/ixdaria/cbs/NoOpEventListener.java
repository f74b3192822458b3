/*
 * FileEventListener whose three callbacks do nothing, for use where a listener is required but no
 * reaction is wanted.
 */
package com.ixdaria.cbs;

public class NoOpEventListener implements FileEventListener
{
	@Override
	public void onFileAdded(CorruptedIndexEvent evt)
	{
	}

	@Override
	public void onFileRemoved(CorruptedIndexEvent evt)
	{
	}

	@Override
	public void onFileProgress(CorruptedIndexEvent evt, String name, 
														 long total, long progress)
	{
	}
}
