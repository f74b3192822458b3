/*
 * Callback contract for log output with seven levels, one method per level. Each method receives
 * the LogMessage2 for that level, and implementations decide how to render or store it.
 */
package com.ixdaria.afc.event;

import com.ixdaria.backup.cmd.LogMessage2;

import java.util.EventListener;

abstract public interface LogListener extends EventListener
{
    abstract public void doDebug(LogMessage2<?> message);

    abstract public void doHideInfo(LogMessage2<?> message);

    abstract public void doInfo(LogMessage2<?> message);

    abstract public void doWarn(LogMessage2<?> message);

    abstract public void doError(LogMessage2<?> message);

    abstract public void doSystemInfo(LogMessage2<?> message);

    abstract public void doSystemError(LogMessage2<?> message);
}
