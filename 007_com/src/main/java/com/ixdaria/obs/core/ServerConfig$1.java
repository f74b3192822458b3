/*
 * Forwards replication-side events to the shared ServerConfig.rpsLogger as single text lines. Each
 * line is built from the log time, a bracketed level tag, the current thread name and the event.
 * Error events that carry a Throwable also get their stack trace logged.
 */
package com.ixdaria.obs.core;

import com.ixdaria.afc.bfs.rps.RpsEventAdapter;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.LotusLogBase;

class ServerConfig$1
  extends RpsEventAdapter
{
  @Override
  public void onInfoEvent(EventModel.ModelObject paramModelObject)
  {
    // The thread name is read on the calling thread, so each line shows which thread raised the
    // event. It is joined to the event text with no separator between them.
    String tmpThreadName = Thread.currentThread().getName();
    String tmpMessage = DateUtil.getLogTime();
    tmpMessage += "[info]" + tmpThreadName + paramModelObject.toString();
    ServerConfig.rpsLogger.log(tmpMessage);
  }
  
  @Override
  public void onWarnEvent(EventModel.ModelObject paramModelObject)
  {
    String tmpThreadName = Thread.currentThread().getName();
    String tmpMessage = DateUtil.getLogTime();
    tmpMessage += "[warn]" + tmpThreadName + paramModelObject.toString();
    ServerConfig.rpsLogger.log(tmpMessage);
  }
  
  @Override
  public void onDebugEvent(EventModel.ModelObject paramModelObject)
  {
    String tmpThreadName = Thread.currentThread().getName();
    String tmpMessage = DateUtil.getLogTime();
    tmpMessage += "[debug]" + tmpThreadName + paramModelObject.toString();
    ServerConfig.rpsLogger.log(tmpMessage);
  }
  
  @Override
  public void onErrorEvent(EventModel.ModelObject paramModelObject)
  {
    String tmpThreadName = Thread.currentThread().getName();
    // Only a Throwable payload gets the " Error=" line plus a stack trace. This path relies on
    // rpsLogger being a LotusLogBase; otherwise the cast throws ClassCastException.
    if ((paramModelObject.getObject() instanceof Throwable))
    {
      Throwable tmpExpt = (Throwable)paramModelObject.getObject();
      
      String tmpMessage = DateUtil.getLogTime();
      tmpMessage = tmpMessage + "[error]" + tmpThreadName + " Error=" + tmpExpt.getMessage();
      
      ServerConfig.rpsLogger.log(tmpMessage);
      ((LotusLogBase)ServerConfig.rpsLogger).logThrowable(tmpExpt);
    }
    else
    {
      String tmpMessage = DateUtil.getLogTime();
      tmpMessage += "[error]" + tmpThreadName + paramModelObject.toString();
      ServerConfig.rpsLogger.log(tmpMessage);
    }
  }
}
