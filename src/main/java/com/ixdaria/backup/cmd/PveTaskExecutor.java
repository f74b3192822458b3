/*
 * Declares what a task executor offers through PveApiClient and SshManager: API and storage
 * handles, session handling, creating, iterating and removing entries of its QmpClient type M, and
 * task, rebuild and event hooks.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.PveApiClient;
import com.ixdaria.afc.pve.api.PveApiStorage;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.IndexedLabel;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.PveSysDevBlockInfo;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.ToolVersion;

import java.util.Map;

public interface PveTaskExecutor<M extends QmpClient> {
    boolean isActive();

    PveApiClient getApi();

    SshManager createSession(ControlManagerBase manager);

    void closeSession(SshManager manager);

    SshManager openSession() throws Exception;

    void flush();

    /**
     * createEntry, nextEntry and removeEntry all use the implementation's M, so entries come back
     * as that QmpClient subtype.
     */
    M createEntry(Callback2 callback, int entryType, int flags, Object config, String entryId)
            throws Exception;

    void removeEntry(M entry);

    M nextEntry() throws Exception;

    void stop();

    Map<String, PveApiStorage> getApiHandles();

    PveSysDevBlockInfo prepare(ToolVersion version);

    ToolVersion rebuild(ToolVersion version, int retryCount, String vmId, String volumeId);

    IndexedLabel createTask(QmpClient client, int type, String vmId, String volumeId, int index);

    void logEvent(int type, String phase, String level);

    boolean isReady() throws Exception;
}
