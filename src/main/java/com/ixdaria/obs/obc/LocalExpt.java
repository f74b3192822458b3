package com.ixdaria.obs.obc;

/** used in StartBackupRqt to signify exception & to update max sessions
  */
class LocalExpt
	extends Exception
{
	/**
	 * Carries no data. Its type alone tells the caller to lower the session limit without logging
	 * again.
	 */
	public LocalExpt()
	{ }
}
