/*
 * Runs named cloud actions through a RetryController, with subclasses supplying the executor name,
 * a per-call context, the retry task and error handling. execute builds a log prefix, creates a
 * fresh context, lets an optional filter configure it, then runs the task; any throwable,
 * including one from the filter, is passed to handleError, whose value is returned.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.util.RetryController;

public abstract class RetryableExecutor<ExecParam extends CloudRequestOptions, ExecThrowable extends Throwable> 
{
	final protected RetryController retryController;
	final protected boolean strict;
	final protected CloudOptions options;
	
	protected RetryableExecutor(RetryController executor, boolean strictMode, CloudOptions cloudOptions) {
		this.retryController = executor;
		this.strict = strictMode;
		this.options = cloudOptions;
	}
	
	public <T> T execute(String name, CloudAction<T> action) {
		// A null filter skips the configure step.
		return execute(name, action, null);
	}
	
	public <T> T execute(String name, CloudAction<T> action, CloudErrorFilter<ExecParam> errorFilter) {
		// For getName "Store" and name "upload" the prefix is "[Store.upload] ".
		String prefix = "[" + getName() + "." + name + "] ";
		
		ExecParam context = createContext();
		
		try {
			if(errorFilter != null) {
				errorFilter.configure(context);
			}
			
			return this.retryController.run(name, createTask(action, context));
			
		} catch(Throwable e) {
			return handleError(prefix, context, e);
		}
	}
	
	protected abstract String getName();
	
	protected abstract ExecParam createContext();
	
	protected abstract <T> ExecutionResult<T> createTask(CloudAction<T> action, ExecParam context);
	
	protected abstract <T> T handleError(String prefix, ExecParam context, Throwable e);
}
