/*
 * Routes general events into ServerConfig.systemLogger, tagging each entry with the two login-name
 * parts that Util.getLoginName returns for the event. Info, warn, debug and system-info events are
 * all written with logInfo as SystemInfo; error and system-error events go to logError as
 * SystemError. A LocalizedMessage payload with arguments is expanded with MessageFormat; otherwise
 * the event's own toString is the text.
 */
package com.ixdaria.obs.core;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.GeneralEventListenerAdapter;
import com.ixdaria.cbs.LocalizedMessage;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import java.text.MessageFormat;

class ServerConfig$5
  extends GeneralEventListenerAdapter
{
  @Override
  public void doInfo(EventModel.ModelObject paramModelObject)
  {
    // Elements 0 and 1 of the returned array are passed as the two login-name fields of the entry,
    // so the array must hold at least two entries.
    String[] tmpLoginName = Util.getLoginName(paramModelObject);
    Object tmpMsg = paramModelObject.toString();
    if ((paramModelObject.getObject() instanceof LocalizedMessage))
    {
      LocalizedMessage tmpExpt = (LocalizedMessage)paramModelObject.getObject();
      // Arguments are filled into the pattern by index: pattern "Set {0} of {1}" with args
      // ["A","B"] gives "Set A of B". MessageFormat treats single quotes in the pattern as quote
      // characters. With no arguments the pattern is not formatted, and the event's toString is
      // used instead.
      if ((tmpExpt.getArgs() != null) && (tmpExpt.getArgs().length > 0)) {
        tmpMsg = MessageFormat.format(tmpExpt.getMessage(), tmpExpt.getArgs());
      }
    }
    // tmpMsg is declared as Object but only ever holds a String, so the cast cannot fail.
    ServerConfig.systemLogger.logInfo((String)tmpMsg, tmpLoginName[0], tmpLoginName[1], SystemLog.Type.SystemInfo);
  }
  
  @Override
  public void doWarn(EventModel.ModelObject paramModelObject)
  {
    String[] tmpLoginName = Util.getLoginName(paramModelObject);
    Object tmpMsg = paramModelObject.toString();
    if ((paramModelObject.getObject() instanceof LocalizedMessage))
    {
      LocalizedMessage tmpExpt = (LocalizedMessage)paramModelObject.getObject();
      if ((tmpExpt.getArgs() != null) && (tmpExpt.getArgs().length > 0)) {
        tmpMsg = MessageFormat.format(tmpExpt.getMessage(), tmpExpt.getArgs());
      }
    }
    // Warnings are recorded the same way as info events, with logInfo and SystemInfo.
    ServerConfig.systemLogger.logInfo((String)tmpMsg, tmpLoginName[0], tmpLoginName[1], SystemLog.Type.SystemInfo);
  }
  
  @Override
  public void doError(EventModel.ModelObject paramModelObject)
  {
    String[] tmpLoginName = Util.getLoginName(paramModelObject);
    if ((paramModelObject.getObject() instanceof Throwable))
    {
      // For a Throwable, the entry text is its toString, which is the class name followed by the
      // message. The Throwable itself is passed along for the stack.
      Throwable tmpExpt = (Throwable)paramModelObject.getObject();
      ServerConfig.systemLogger.logError(tmpExpt.toString(), tmpExpt, tmpLoginName[0], tmpLoginName[1], SystemLog.Type.SystemError);
    }
    else
    {
      Object tmpMsg = paramModelObject.toString();
      if ((paramModelObject.getObject() instanceof LocalizedMessage))
      {
        LocalizedMessage tmpExpt = (LocalizedMessage)paramModelObject.getObject();
        if ((tmpExpt.getArgs() != null) && (tmpExpt.getArgs().length > 0)) {
          tmpMsg = MessageFormat.format(tmpExpt.getMessage(), tmpExpt.getArgs());
        }
      }
      // Without a Throwable, null is passed as the exception argument.
      ServerConfig.systemLogger.logError((String)tmpMsg, null, tmpLoginName[0], tmpLoginName[1], SystemLog.Type.SystemError);
    }
  }
  
  @Override
  public void doDebug(EventModel.ModelObject paramModelObject)
  {
    String[] tmpLoginName = Util.getLoginName(paramModelObject);
    Object tmpMsg = paramModelObject.toString();
    if ((paramModelObject.getObject() instanceof LocalizedMessage))
    {
      LocalizedMessage tmpExpt = (LocalizedMessage)paramModelObject.getObject();
      if ((tmpExpt.getArgs() != null) && (tmpExpt.getArgs().length > 0)) {
        tmpMsg = MessageFormat.format(tmpExpt.getMessage(), tmpExpt.getArgs());
      }
    }
    // Debug events are also written at info level rather than being filtered out.
    ServerConfig.systemLogger.logInfo((String)tmpMsg, tmpLoginName[0], tmpLoginName[1], SystemLog.Type.SystemInfo);
  }
  
  @Override
  public void doSystemInfo(EventModel.ModelObject paramModelObject)
  {
    String[] tmpLoginName = Util.getLoginName(paramModelObject);
    Object tmpMsg = paramModelObject.toString();
    if ((paramModelObject.getObject() instanceof LocalizedMessage))
    {
      LocalizedMessage tmpExpt = (LocalizedMessage)paramModelObject.getObject();
      if ((tmpExpt.getArgs() != null) && (tmpExpt.getArgs().length > 0)) {
        tmpMsg = MessageFormat.format(tmpExpt.getMessage(), tmpExpt.getArgs());
      }
    }
    ServerConfig.systemLogger.logInfo((String)tmpMsg, tmpLoginName[0], tmpLoginName[1], SystemLog.Type.SystemInfo);
  }
  
  @Override
  public void doSystemError(EventModel.ModelObject paramModelObject)
  {
    String[] tmpLoginName = Util.getLoginName(paramModelObject);
    if ((paramModelObject.getObject() instanceof Throwable))
    {
      Throwable tmpExpt = (Throwable)paramModelObject.getObject();
      // Same Throwable handling as doError, so both methods produce identical entries.
      ServerConfig.systemLogger.logError(tmpExpt.toString(), tmpExpt, tmpLoginName[0], tmpLoginName[1], SystemLog.Type.SystemError);
    }
    else
    {
      Object tmpMsg = paramModelObject.toString();
      if ((paramModelObject.getObject() instanceof LocalizedMessage))
      {
        LocalizedMessage tmpExpt = (LocalizedMessage)paramModelObject.getObject();
        if ((tmpExpt.getArgs() != null) && (tmpExpt.getArgs().length > 0)) {
          tmpMsg = MessageFormat.format(tmpExpt.getMessage(), tmpExpt.getArgs());
        }
      }
      ServerConfig.systemLogger.logError((String)tmpMsg, null, tmpLoginName[0], tmpLoginName[1], SystemLog.Type.SystemError);
    }
  }
}
