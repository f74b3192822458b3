package com.ixdaria.sharepoint;

/**
 * Callback used to pass an error between threads.
 */
interface ErrorCallback
{
	/**
	 * Error Handler
	 * @param t exception for called
	 */
	public void onError(Throwable t);
}
