/*
 * Declares a source that accepts event listeners and reports a size.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.io;

import java.util.EventListener;

public interface EventSource
{
	public void addListener(EventListener pListener);

	public long getSize();
}
