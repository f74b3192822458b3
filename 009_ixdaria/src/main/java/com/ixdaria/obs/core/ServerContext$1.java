/*
 * Writes log events to ServerContext.logService. Each line starts with the log time and a level
 * tag, followed by the current thread name and the event text.
 */
package com.ixdaria.obs.core;

import com.ixdaria.afc.bfs.rps.LogEventListener;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.ExceptionLogService;

class ServerContext$1 extends LogEventListener 
{
	/**
	 *  System Log Events Part  
	 */
	@Override
	public void onInfo(EventModel.ModelObject eModelObj)
	{
  	// The thread name and message are joined with no separator, so on thread main a message "x" is
  	// written as the log time plus "[info]mainx".
  	String threadName = Thread.currentThread().getName();
	  ServerContext.logService.log(DateUtil.getLogTime() + "[info]" + threadName + eModelObj.toString());
	}
	  
	@Override
	public void onWarn(EventModel.ModelObject eModelObj)
	{
  	String threadName = Thread.currentThread().getName();
    ServerContext.logService.log(DateUtil.getLogTime() + "[warn]" + threadName + eModelObj.toString());
  }
  
	@Override
	public void onDebug(EventModel.ModelObject eModelObj)
	{
    String threadName = Thread.currentThread().getName();
    ServerContext.logService.log(DateUtil.getLogTime() + "[debug]" + threadName + eModelObj.toString());
  }
  
	@Override
	public void onError(EventModel.ModelObject eModelObj)
	{
  	String threadName = Thread.currentThread().getName();
  	// For a Throwable payload the line carries only the exception's message, and the full
  	// exception then goes to logService cast to ExceptionLogService. That cast throws
  	// ClassCastException if logService is any other type.
  	if (eModelObj.getObject() instanceof Throwable)
  	{
    	Throwable err = (Throwable)eModelObj.getObject();
    	String msg = DateUtil.getLogTime() + "[error]" + threadName + " Error=" + err.getMessage();
    
    	ServerContext.logService.log(msg);

    	ExceptionLogService elLogService = (ExceptionLogService)ServerContext.logService;
    	elLogService.logException(err);
  	}
  	else 
  	{
    	ServerContext.logService.log(DateUtil.getLogTime() + "[error]" + threadName + eModelObj.toString());
	  }
	}
	/*
	 *  End System Log Events Part 
	 */
}
