/*
 * A validator that adds no checks of its own to AbstractBSetValidator; its second constructor
 * builds the wrapped FileBSetValidator itself, passing a null iterator.
 */
package com.ixdaria.afc.bfs.basic;

import com.ixdaria.cbs.ValidationReporter;

public class DefaultBSetValidator extends AbstractBSetValidator {

	public DefaultBSetValidator(FileBSetValidator source) {
		super(source);
	}

	public DefaultBSetValidator(String jobId, String jobName, String sourceJob, boolean reportOnly, ValidationReporter eventHandler, BackupSetSystem bfs, String newPath, boolean returnAll) {
		this(new FileBSetValidator(jobId, jobName, sourceJob, reportOnly, eventHandler, bfs, null, newPath, returnAll));
	}
}
