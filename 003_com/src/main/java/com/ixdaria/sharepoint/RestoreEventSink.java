/*
 * Declares callbacks for reporting restore errors, events, status and raw data, each carrying a
 * time and an opaque ival argument, plus isLogEnabled, a check by level and time.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.bfs.cloud.CloudBasic;

public interface RestoreEventSink
{
	public void logError(int type, CloudBasic owner, BlockChunk entry, long size, long time, Throwable ex, Object ival);

	public void logEvent(int type, long size, long time, boolean error, boolean swap, Object ival);

	public void logStatus(int type, long time, Object ival);

	public boolean isLogEnabled(int level, long time, Object ival);

	public void logData(int level, CloudBasic owner, BlockChunk entry, long size, long time, byte[] buffer, int offset, int length, Object ival);

}
