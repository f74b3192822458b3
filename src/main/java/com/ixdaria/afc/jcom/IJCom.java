package com.ixdaria.afc.jcom;

/**
 * The COM library of the calling thread, as the ActiveX controls (JComAxControl, JComFlashPlayer)
 * hold it: created once and shared, initialised again for each further user and uninitialised once
 * per user. The native side (the JCom control library that JComFlashPlayer.loadLibrary loads)
 * does the Windows COM initialisation (CoInitialize / CoUninitialize) of the thread that calls it.
 */
interface IJCom
{
	/** Initialises COM for the calling thread (again, for another user of the same instance). */
	void initialize();

	/** Uninitialises COM once for the calling thread, matching one initialize. */
	void uninitialize();

	/** The native COM binding; a new instance initialises COM for the calling thread. */
	class Impl implements IJCom
	{
		Impl()
		{
			initialize();
		}

		public native void initialize();

		public native void uninitialize();
	}
}
