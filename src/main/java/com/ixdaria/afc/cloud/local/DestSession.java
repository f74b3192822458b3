// Written for this build (in no file): the type of the manager a local replication replays its log into (ReplicateConfig's
// getReplayManager; LocalFolderIterator's log names it ReplicableManager, the v7/v10 copies' class). The 008 replay manager
// itself is in no file; the members ReplayTask, FileReplicator and ResyncTask call on it come with it.
package com.ixdaria.afc.cloud.local;

/**
 * A manager a replication replays into. LocalFolderIterator lists on through an interrupt raised
 * on such a manager's options (the replication's own interrupt is not the listing's).
 */
public interface DestSession
{
}
