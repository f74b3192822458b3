// A replication task (ResyncTask, ReplayTask) as the FileReplicators it starts see it: written for this build, in no file.
// Members: the two both 008 implementers override; FileReplicator reports a failed copy through setError (the 007
// copies' ErrorHandler2 role, whose onError/setSendError took the same Throwable).
package com.ixdaria.afc.cloud.local;

public interface ReplicateTaskListener
{
	/** Stops the task and the replicators it started. */
	void stop();

	/** Records the error a replicator of this task failed with; the task's loops read it. */
	void setError(Throwable e);
}
