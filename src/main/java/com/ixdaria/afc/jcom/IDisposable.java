package com.ixdaria.afc.jcom;

/**
 * Disposable interface.
 */
interface IDisposable
{

	/**
	 * Dispose all resources held by this object.
	 */
	void dispose();
}
