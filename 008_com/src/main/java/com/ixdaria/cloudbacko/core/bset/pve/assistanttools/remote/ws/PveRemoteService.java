/*
 * Declares the operations a remote service offers over a JSON message channel: connecting and
 * closing, sending raw JSON, running system and SSH commands, exchanging and applying
 * configuration, listing options, details, files, roots and backup or restore sources, logging in
 * and out around a ProcessingJob, starting backup or custom jobs and reading files.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.ws;

import com.ixdaria.afc.RemoteConnection;
import com.ixdaria.backup.cmd.ProcessingJob;
import com.ixdaria.obx.core.bset.pve.ConfigFieldEncryptor;
import com.ixdaria.obx.core.bset.pve.PveException;
import com.ixdaria.obx.core.bset.pve.UserProfileNotExistException;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveAvmCtrl;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveFileRead;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveListBackupSource;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveListOption;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveListRestoreSource;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveBinary;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveExecuteSshSysCmd;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveExecuteSysCmd;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveExecuteSysCmdOutput;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveListItem;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunBackupJob;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunCustomJob;

import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

public interface PveRemoteService {
    Map<String, String> getEnvironment();

    void disconnect();

    ConfigFieldEncryptor getSession();

    void connect() throws Exception;

    /**
     * Variant of sendJson that also takes an int timeout; both report failure as PveException.
     */
    void sendJsonWithTimeout(JSONObject json, int timeout) throws PveException;

    void sendJson(JSONObject json) throws PveException;

    /**
     * Declares no checked exception and reports the outcome of the action on the named target as a
     * boolean.
     */
    boolean performAvmAction(PveAvmCtrl.Action action, String target);

    /**
     * The EntityFilter tests an IEntity through matches; the SSH variant below takes no filter.
     */
    PveExecuteSysCmdOutput executeSysCmd(PveExecuteSysCmd cmd, EntityFilter filter);

    PveExecuteSysCmdOutput executeSshSysCmd(PveExecuteSshSysCmd cmd);

    /**
     * Returns a configuration map, whereas applyConfig below only sends one; both can fail with
     * PveException.
     */
    Map<String, String> exchangeConfig(Map<String, String> config) throws PveException;

    void applyConfig(Map<String, String> config) throws PveException;

    PveListItem listOptions(PveListOption option) throws PveException;

    PveListItem listDetails(PveListOption option) throws PveException;

    PveListItem listFiles(PveListOption option) throws PveException;

    PveListItem listRoots() throws PveException;

    void login(ProcessingJob job) throws PveException;

    void logout(ProcessingJob job) throws PveException;

    PveListItem listBackupSource(PveListBackupSource source) throws PveException;

    /**
     * Unlike the other list methods this one declares the broad Exception, so callers must catch
     * Exception rather than PveException alone.
     */
    PveListItem listRestoreSource(PveListRestoreSource source) throws Exception;

    void runBackupJob(PveRunBackupJob job);

    void runCustomJob(PveRunCustomJob job);

    void close();

    PveBinary readFile(PveFileRead fileRead, EntityFilter filter) throws IOException;

    /**
     * Declares UserProfileNotExistException, so callers must handle the case where no user profile
     * exists.
     */
    RemoteConnection getConnection() throws UserProfileNotExistException;
}
