/*
 * Wraps a VMware run-direct restore job as an interruptible, always-cancellable task. run executes
 * the job between two timestamped console lines, and interrupt forwards to the job.
 */
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.InterruptibleJob;

class VMwareRestoreTask implements InterruptibleJob 
{
	final String name;
	
	final RunVMwareRunDirectRestoreJob job;
	
	private Throwable error = null;
	
	VMwareRestoreTask(String name, RunVMwareRunDirectRestoreJob job)
	{
		this.name   = name;
		this.job    = job;
	}
  
	@Override
	public boolean isSameJob(Interruptible interruptible) 
	{
		// equals is not overridden in this class, so only the same task instance counts as the
		// same job.
		if(!(interruptible instanceof VMwareRestoreTask))
		{
			return false;
		}
		else
		{
    		return equals(interruptible);
		}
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
	public void interrupt() 
	{
		job.interrupt();
	}
	
	@Override
	public void run() 
	{
		try 
		{
			// The timestamps are epoch milliseconds, so the gap between the two lines is the job's
			// run time. The second line is skipped when the job throws.
			System.out.println(System.currentTimeMillis() + " [RunVMwareRunDirectRestore] before job run ");
			job.run();
			System.out.println(System.currentTimeMillis() + " [RunVMwareRunDirectRestore] after job run ");
		} 
		catch (Throwable e) 
		{
			// Kept in error and rethrown, wrapped if it is checked, so the scheduler logs it.
			error = e;
			if (e instanceof RuntimeException)
				throw (RuntimeException) e;
			if (e instanceof Error)
				throw (Error) e;
			throw new RuntimeException(e);
		}
	}
}
