/*
 * Forwards event-model callbacks to the server's system log; OperationManager keeps an instance as
 * its static eventHandler. Every handler gets two name strings from the event with
 * Util.getLoginName and passes elements 0 and 1 as the second and third log arguments. All six
 * callbacks log with type SystemInfo whatever the event level, so a log entry does not show which
 * callback fired.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

class OperationManagerEventListener extends GeneralEventListenerAdapter {

    @Override
    public void doInfo(EventModel.ModelObject eventmodel$modelobject) {
        // The array is read at indexes 0 and 1, so it must have at least two elements.
        String sLoginName[] = Util.getLoginName(eventmodel$modelobject);
        String logMessage = eventmodel$modelobject.toString();
        ServerConfig.getSystemLogger().log(logMessage, sLoginName[0], sLoginName[1], SystemLog.Type.SystemInfo);
    }

    @Override
    public void doWarn(EventModel.ModelObject eventmodel$modelobject) {
        String sLoginName[] = Util.getLoginName(eventmodel$modelobject);
        String logMessage = eventmodel$modelobject.toString();
        ServerConfig.getSystemLogger().log(logMessage, sLoginName[0], sLoginName[1], SystemLog.Type.SystemInfo);
    }

    @Override
    public void doError(EventModel.ModelObject eventmodel$modelobject) {
        String sLoginName[] = Util.getLoginName(eventmodel$modelobject);
        // When the event carries a Throwable, its toString, the class name and message, is logged
        // instead of the event's own text, and no stack trace is written.
        if (eventmodel$modelobject.getObject() instanceof Throwable)
        {
            Throwable throwable = (Throwable) eventmodel$modelobject.getObject();
            String logMessage = throwable.toString();
            ServerConfig.getSystemLogger().log(logMessage, sLoginName[0], sLoginName[1], SystemLog.Type.SystemInfo);
        }
        else
        {
           String logMessage = eventmodel$modelobject.toString();
           ServerConfig.getSystemLogger().log(logMessage, sLoginName[0], sLoginName[1], SystemLog.Type.SystemInfo);
        }
    }

    @Override
    public void doDebug(EventModel.ModelObject eventmodel$modelobject) {
        String sLoginName[] = Util.getLoginName(eventmodel$modelobject);
        String logMessage = eventmodel$modelobject.toString();
        ServerConfig.getSystemLogger().log(logMessage, sLoginName[0], sLoginName[1], SystemLog.Type.SystemInfo);
    }

    @Override
    public void doSystemInfo(EventModel.ModelObject eventmodel$modelobject) {
        String sLoginName[] = Util.getLoginName(eventmodel$modelobject);
        String logMessage = eventmodel$modelobject.toString();
        ServerConfig.getSystemLogger().log(logMessage, sLoginName[0], sLoginName[1], SystemLog.Type.SystemInfo);
    }

    @Override
    public void doSystemError(EventModel.ModelObject eventmodel$modelobject) {
        String sLoginName[] = Util.getLoginName(eventmodel$modelobject);
        // Same choice as doError: a Throwable payload is logged by its toString, any other payload
        // by the event's toString.
        if (eventmodel$modelobject.getObject() instanceof Throwable)
        {
            Throwable throwable = (Throwable) eventmodel$modelobject.getObject();
            String logMessage = throwable.toString();
            ServerConfig.getSystemLogger().log(logMessage, sLoginName[0], sLoginName[1], SystemLog.Type.SystemInfo);
        }
        else
        {
           String logMessage = eventmodel$modelobject.toString();
           ServerConfig.getSystemLogger().log(logMessage, sLoginName[0], sLoginName[1], SystemLog.Type.SystemInfo);
        }
    }
}
