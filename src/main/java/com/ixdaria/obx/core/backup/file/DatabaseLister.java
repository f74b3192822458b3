/*
 * Contract for listing the databases on a named server for a user, with an Exchange 2013 switch,
 * and for releasing the lister's resources.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.microsoft.ExchangeException;
import com.ixdaria.sharepoint.ListerException;

import java.util.List;

public interface DatabaseLister
{
	public List listDatabases(String serverName, String userName, boolean isExch2013) ;
	
	/**
	 * release the resources used by this lister.
	 */
	public void release() throws ExchangeException, ListerException;
}
