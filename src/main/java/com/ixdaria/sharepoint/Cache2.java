/*
 * Work that SwapWorker runs under the controller's lock once usage reaches the limit.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;

public interface Cache2
{
	void load() throws KeyedDataException, IllegalAccessException, SQLException;
}
