/*
 * Creates upload threads. Each thread joins EwsManager.uploadThreadGroup and is named with a
 * counter that starts at 0 and grows with every thread. Each is also a daemon, so it does not keep
 * the JVM running. The constructor ignores its EwsManager argument.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class CClosure2
    implements ThreadFactory
{
    private final AtomicInteger threadCount = new AtomicInteger();

    CClosure2(EwsManager ewsManager)
    {}

    @Override
    public Thread newThread(Runnable r)
    {
        Thread t = new Thread(EwsManager.uploadThreadGroup, r, "EwsManager-Upload-Thread-" + threadCount.getAndIncrement(), 0L);
        t.setDaemon(true);
        return t;
    }
}
