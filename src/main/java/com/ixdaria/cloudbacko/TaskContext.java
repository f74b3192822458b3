// Written for this build (in no file): the kind of a client job run, as ProjectInfo passes it to the policy list
// loader and the V6 migration tasks (TaskContext.DEFAULT where the 008 copy passes BackupSetCmd.jobType, a
// job's progress record takes its getType()). Only the default kind is named by any file; its text is the
// constant's name, as the server's job kinds (AbstractServerRunJob.JobType) are stored.
package com.ixdaria.cloudbacko;

public enum TaskContext
{
	DEFAULT;

	public String getType()
	{
		return name();
	}
}
