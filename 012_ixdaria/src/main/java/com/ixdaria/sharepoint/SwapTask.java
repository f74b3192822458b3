/*
 * Runs a SwapWorker on its own thread, started in the constructor, and lets callers surface the
 * worker's first failure or stop it.
 */
package com.ixdaria.sharepoint;

public class SwapTask
{
	private final SwapWorker worker;
	private final Thread thread;

	protected SwapTask(Cache2 loader, SwapController manager, String uaName)
	{
		worker = new SwapWorker(loader, manager);
		thread = new Thread(worker, "[" + uaName + ".thSwap]");
		thread.start();
	}

	protected void rethrowError()
	{
		try
		{
			// A recorded error is never cleared, so each later call throws it again. Only when
			// there is no error is the worker woken to recheck the limit before its wait ends.
			if (worker.error != null)
			{
				if (worker.error instanceof Exception) throw (Exception)worker.error;
				else throw new Exception(worker.error);
			}
			// wake the thread
			worker.wakeUp();
		}
		catch (Throwable th) { throw sneakyThrow(th); }
	}

	protected void shutdown()
	{
		worker.stopped = true;
		worker.wakeUp();
		thread.interrupt();
	}

	// rethrows the given throwable unchanged, without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T
	{
		throw (T)th;
	}
}
