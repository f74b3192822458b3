/*
 * Callbacks for file added, removed and progress events, each receiving a CorruptedIndexEvent; the
 * progress callback also gets a label, a size and a created value.
 */
package com.ixdaria.cbs;

import java.util.EventListener;

public interface FileEventListener extends EventListener
{
	public void onFileAdded    (CorruptedIndexEvent event);
	public void onFileRemoved  (CorruptedIndexEvent event);
	public void onFileProgress (CorruptedIndexEvent event, String label, long size, long created);
}
