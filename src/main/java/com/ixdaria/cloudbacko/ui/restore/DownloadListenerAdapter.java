package com.ixdaria.cloudbacko.ui.restore;

/**
 * Have this abstract class to allow event handlers to avoid defining
 * empty methods if they are not interested.
 *
 */
public abstract class DownloadListenerAdapter implements DownloadListener
{

	@Override
	public void onFinished() 
	{
	}

	@Override
	public void onFailed() 
	{		
	}
}
