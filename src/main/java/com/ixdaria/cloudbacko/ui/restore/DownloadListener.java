/*
 * Callbacks for a download ending in success or in failure.
 */
package com.ixdaria.cloudbacko.ui.restore;

import java.util.EventListener;

public interface DownloadListener extends EventListener 
{
	public void onFinished();
	public void onFailed();
}
