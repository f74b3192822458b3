// Written for this build (in no file): the shared executor that 007 KeepAliveInputStream, which
// implements this interface, hands its background reader task to (executor.execute(readerTask)).
package com.ixdaria.afc.io;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds one executor for the background tasks of the stream classes: a cached pool of daemon
 * threads, so a task runs at once and an idle thread ends by itself.
 */
public interface ExecutorHolder
{
	ExecutorService executor = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "ExecutorHolder.Task");
		t.setDaemon(true);
		return t;
	});
}
