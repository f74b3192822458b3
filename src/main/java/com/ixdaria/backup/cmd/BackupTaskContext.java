/*
 * Declares the context a backup task works through: host settings, API and SSH handles obtained
 * with a Callback2, command results, random-access streams by path, a count with names, and
 * per-entry processing against a VirtualDiskDataMap3.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.delta.VirtualDiskDataMap3;
import com.ixdaria.afc.io.RandomAccessInput;
import com.ixdaria.afc.io.RandomAccessOutput;
import com.ixdaria.afc.pve.api.PveApiClient;

import java.util.List;

public interface BackupTaskContext {
    void reset();

    VmHostSettings getConfig();

    PveApiClient getApiHandle(Callback2 callback);

    SshManager getEntry(Callback2 callback);

    CommandOutput getResultSet();

    RandomAccessInput openInputStream(String path);

    RandomAccessOutput openOutputStream(String path);

    int getCount();

    List<String> getNames();

    void processEntry(Callback2 callback, VirtualDiskDataMap3 dataMap, String key, boolean enabled, boolean flag, int index)
            throws Exception;
}
