/*
 * Decides, after a job operation fails, whether to wait and let the caller try again or to give up
 * by throwing. retryCount persists across calls, so one handler counts all retries of a job up to
 * maxRetries. Normal return means "retry now".
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.util.Idle;
import com.ixdaria.afc.util.RetrySettings;

class RetryHandler
	{
		private final Job job;
		private final JobMonitor monitor;

		private int retryCount = 0;
		private int maxRetries = RetrySettings.MAX_RETRIES;
		private int retryDelay = RetrySettings.RETRY_DELAY;

		public RetryHandler(Job job, JobMonitor monitor)
			{
				this.job = job;
				this.monitor = monitor;
			}

		/**
		 * Any Throwable reaching the catch is rethrown unchanged, whether it is the original
		 * error, the give-up exception or a cancellation.
		 */
		public void handleError(Throwable error)
			{
				try
					{
						checkCancelled();

						// NonRetryableException instances are never retried and are rethrown
						// at once.
						if (!(error instanceof NonRetryableException) && ContainerRef.isRetryable(error))
							{
								if (retryCount >= maxRetries)
									{
										// With maxRetries 3, the fourth retryable failure throws
										// here and reports 3 retries.
										throw new AuthConfigException("Give up after " + retryCount + " retries. Reason=" + error, error);
									}

								retryCount++;
								String waitMsg = Messages.instance.getMessage("WILL_RETRY_AFTER", job.getLocale(),
										new Object[]{retryDelay / 1000, retryCount});

								monitor.log(Messages.instance.getMessage("MSG_WITH_REASON", job.getLocale(),
										new Object[]{waitMsg, error}));

								// The delay is slept in slices of at most 2000 ms, with a
								// cancellation check after each slice. A 5000 ms delay sleeps
								// 2000, 2000 and 1000 ms, so a cancel takes effect within about
								// two seconds.
								Idle idle = new Idle();
								long remainingDelay = retryDelay;
								while (true)
									{
										long delay = Math.min(remainingDelay, 2000L);
										if (delay <= 0) break;

										idle.sleep(delay);
										remainingDelay -= delay;

										checkCancelled();
									}
								return;
							}

						throw error;
					}
				catch (Throwable t)
					{
						throw sneakyThrow(t);
					}
			}

		private void checkCancelled() throws JobCancelledException
			{
				if (monitor.isCancelled())
					{
						throw new JobCancelledException("");
					}
			}

		// Rethrows checked exceptions without declaring them
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
			{
				throw (T) thrown;
			}
	}
