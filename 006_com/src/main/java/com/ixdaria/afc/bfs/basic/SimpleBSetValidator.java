/*
 * A validator with no checks beyond AbstractBSetValidator; its longer constructor wraps a new
 * FileBSetValidator built with no iterator.
 */
package com.ixdaria.afc.bfs.basic;

import com.ixdaria.cbs.ValidationReporter;

public class SimpleBSetValidator extends AbstractBSetValidator {
	public SimpleBSetValidator(String jobId, String jobName, String sourceJob, boolean reportOnly, ValidationReporter eventHandler, BackupSetSystem bfs, String newPath, boolean returnAll) {
		this(new FileBSetValidator(jobId, jobName, sourceJob, reportOnly, eventHandler, bfs, null, newPath, returnAll));
	}

	public SimpleBSetValidator(FileBSetValidator source) {
		super(source);
	}
}
