package com.ixdaria.obx.core.bset.pve.ws.entity.json;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The entity used to request execution of a data integrity check job.
 */
public class PveRunDataIntegrityCheckJob extends PveRunCustomJob {

    /**
     * The name of this class.
     */
    public static final String CLASS_NAME = PveRunDataIntegrityCheckJob.class.getName();

    /**
     * Used when creating new entity from JSON string.
     */
    public PveRunDataIntegrityCheckJob() {
        super();
    }

    /**
     * Used when creating new entity from JSON object.
     *
     * @param json The JSON object to create entity from.
     */
    public PveRunDataIntegrityCheckJob(final JSONObject json) {
        super(json);
    }

    /**
     * Used when creating new entity from parameters.
     *
     * @param bSetID            The backup set ID to run execute against.
     * @param bSetKey           The backup set key.
     * @param dataDir           The data directory.
     * @param jobID             The ID of the job to be executed.
     * @param crcEnabled        The flag to indicate whether crc will be enabled.
     * @param rebuildEnabled    The flag to indicate whether rebuild will be enabled.
     * @param cleanupRBEnabled  The flag to indicate whether cleanup recycle bin will be enabled.
     * @param checkOption       The data integrity check option.
     * @param reloadProfile     The flag to indicate whether profile will be reloaded.
     * @param javaOptions       The Java options used when executing the command.
     * @param enRealtimeLog     The flag to indicate whether realtime log will be streamed.
     */
    public PveRunDataIntegrityCheckJob(final String bSetID, final String bSetKey, final String dataDir, final long jobID, final boolean crcEnabled, final boolean rebuildEnabled, final boolean cleanupRBEnabled, final String checkOption, final boolean reloadProfile, final String[] javaOptions, final boolean enRealtimeLog) {
        // The fixed main class name "unnamed.RunDataIntegrityCheck" (the client's check process) is stored
        // in the JSON and later becomes the first command element.
        super(Type.DATA_INTEGRITY_CHECK, bSetID, bSetKey, jobID, "unnamed.RunDataIntegrityCheck", reloadProfile, javaOptions, enRealtimeLog);
        JSONArray argArray = new JSONArray();
        // The order of these arguments is positional, and prepareExecuteCommand passes them
        // through unchanged. They are: data directory, CRC flag, rebuild flag, recycle bin cleanup
        // flag, check option, then the job ID.
        argArray.put(dataDir);
        argArray.put(crcEnabled ? "ENABLE-CRC" : "DISABLE-CRC");
        argArray.put(rebuildEnabled ? "ENABLE-REBUILD" : "DISABLE-REBUILD");
        argArray.put(cleanupRBEnabled ? "ENABLE-CLEANUP-RECYCLE-BIN" : "DISABLE-CLEANUP-RECYCLE-BIN");
        argArray.put(checkOption);
        // The job ID is repeated as the last argument, as text; it is also kept as a number under
        // "jid".
        argArray.put(String.valueOf(jobID));
        setArguments(argArray);
    }

    @Override
    protected String getClassName() {
        return CLASS_NAME;
    }

    @Override
    protected String getShortName() {
        return "PveRunDataIntegrityCheckJob";
    }

    @Override
    public void prepareExecuteCommand(final String binPath, final String cfgPath, final List<String> command) {
        // The command is the main class, bin path, config path and backup set ID, all positional.
        // The stored arguments follow in order.
        command.add(getMainClass());
        command.add(binPath);
        command.add(cfgPath);
        command.add(getBSetID());
        // Null or missing arguments add nothing, because toStringArray returns an empty array.
        Collections.addAll(command, toStringArray(getArguments()));
    }
}
