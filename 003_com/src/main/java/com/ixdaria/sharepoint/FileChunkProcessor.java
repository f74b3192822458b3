/*
 * Single-method contract: process takes a RemoteBDB$Cloud file, the current time, a booster size
 * limit and a force flag, returns an int, and may throw InterruptedException or SQLException.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;

public interface FileChunkProcessor
{
	int process(com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud pFile, long lCurrentTime, long lBoosterSizeLimit, boolean bForce) throws InterruptedException, SQLException;
}
