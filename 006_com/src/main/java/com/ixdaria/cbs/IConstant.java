package com.ixdaria.cbs;

/**
 * <p>Description: The interface encapsulates all constants that will be used across
 *     all the libraries in the project</p>
 */
public interface IConstant extends com.ixdaria.afc.acp.brand.IConstant, com.ixdaria.afc.acp.ws.IConstant
{
	/**
	 * One shared group for the server's internal threads, created once when this interface is
	 * first initialized.
	 */
	static ThreadGroup INTERNAL_THREAD_GROUP = new ThreadGroup("BackupServer-internal");
}
