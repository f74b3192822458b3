/*
 * Sends log lines to the system logger that Config's DbsMgr holds. The overloads that take an
 * exception add its message to the text, then use the single path that writes the entry.
 */
package com.ixdaria.rdr.core.dbs;

import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

public class LogSystem
{
	
	public LogSystem()
	{
	}

	public void doAction( String msg, SystemLog.Type logType, String sId, String sRdisplay )
	{
		Config.getDbsMgr().getSystemLogger().addEntry( msg, sId, sRdisplay, logType ); // addMsg(msg, type, id, display) -> SystemLog.addEntry(msg, tag1, tag2, type): the same entry, built argument order
	}
	
	public void doAction( String msg, Exception e, SystemLog.Type logType, String sId, String sRdisplay )
	{
		// The text is joined with no separator: "Save failed " and "disk full" give "Save failed
		// Exception='disk full'".
		doAction( msg + "Exception='" + e.getMessage() + "'", logType, sId, sRdisplay );
	}
	
	public void doAction( String msg, Throwable t, SystemLog.Type logType, String sId, String sRdisplay )
	{
		doAction( msg + "Throwable='" + t.getMessage() + "'", logType, sId, sRdisplay );
	}
}
