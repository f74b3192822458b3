/*
 * Contract for an object that frees what it holds when release is called.
 */
package com.ixdaria.cbs;

public interface Releasable
{
	void release();
}
