/*
 * Adapts a RunVMwareRunDirectRestoreJob to the managed-task interface so it can be scheduled and
 * cancelled. run() delegates to the job and prints timing lines before and after it. cancel()
 * calls the job's interrupt, which cancels the job's restore event.
 */
import com.ixdaria.afc.util.CancellableRunnable;
import com.ixdaria.afc.util.ManagedTask;

class RunVMwareRestoreTask implements ManagedTask
{
	final String jobName;

	final RunVMwareRunDirectRestoreJob job;

	private Throwable failure = null;

	RunVMwareRestoreTask(String jobName, RunVMwareRunDirectRestoreJob job)
	{
		this.jobName = jobName;
		this.job = job;
	}

	@Override
	public boolean isSameTask(CancellableRunnable other)
	{
		if (!(other instanceof RunVMwareRestoreTask)) {
			return false;
		}
		// No equals override is declared here, so sameness is object identity: two tasks wrapping
		// the same job name are still different tasks.
		return equals(other);
	}

	@Override
	public boolean isCancellable()
	{
		return true;
	}

	@Override
	public String getDescription()
	{
		return "";
	}

	@Override
	public void cancel()
	{
		// Cancellation reaches the running restore only through the event that the job's command
		// shares.
		this.job.interrupt();
	}

	@Override
	public void run()
	{
		try
		{
			System.out.println(System.currentTimeMillis() + " [RunVMwareRunDirectRestore] before job run ");
			this.job.run();
			System.out.println(System.currentTimeMillis() + " [RunVMwareRunDirectRestore] after job run ");
		}
		catch (Throwable t)
		{
			// A failure is kept in failure and rethrown, wrapped if it is checked. Cancelling reaches
			// the job through interrupt().
			this.failure = t;
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			if (t instanceof Error) {
				throw (Error) t;
			}
			throw new RuntimeException(t);
		}
	}
}
