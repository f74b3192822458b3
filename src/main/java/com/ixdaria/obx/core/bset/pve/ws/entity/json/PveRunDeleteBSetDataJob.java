package com.ixdaria.obx.core.bset.pve.ws.entity.json;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The entity used to request execution of a delete backup set data job.
 */
public class PveRunDeleteBSetDataJob extends PveRunCustomJob {

    /**
     * The name of this class.
     */
    public static final String CLASS_NAME = PveRunDeleteBSetDataJob.class.getName();

    /**
     * Used when creating new entity from JSON string.
     */
    public PveRunDeleteBSetDataJob() {
        super();
    }

    /**
     * Used when creating new entity from JSON object.
     *
     * @param json The JSON object to create entity from.
     */
    public PveRunDeleteBSetDataJob(final JSONObject json) {
        super(json);
    }

    /**
     * Used when creating new entity from parameters.
     *
     * @param bSetID         The backup set ID to run execute against.
     * @param target         The target.
     * @param jobID          The ID of the job to be executed.
     * @param operation      The operation.
     * @param reloadProfile  The flag to indicate whether profile will be reloaded.
     * @param javaOptions    The Java options used when executing the command.
     * @param enRealtimeLog  The flag to indicate whether realtime log will be streamed.
     */
    public PveRunDeleteBSetDataJob(final String bSetID, final String target, final long jobID, final String operation, final boolean reloadProfile, final String[] javaOptions, final boolean enRealtimeLog) {
        // The backup set key is always null here, so no "bsky" tag is stored.
        super(Type.DELETE_BSET_DATA, bSetID, null, jobID, "RunDeleteBackupSetData", reloadProfile, javaOptions, enRealtimeLog);
        JSONArray argArray = new JSONArray();
        // The arguments are positional: target, operation, then the job ID as text.
        argArray.put(target);
        argArray.put(operation);
        argArray.put(String.valueOf(jobID));
        setArguments(argArray);
    }

    @Override
    protected String getClassName() {
        return CLASS_NAME;
    }

    @Override
    protected String getShortName() {
        return "PveRunDeleteBSetDataJob";
    }

    @Override
    public void prepareExecuteCommand(final String binPath, final String cfgPath, final List<String> command) {
        // The bare positional layout is the main class, bin path, config path and backup set ID,
        // followed by the stored arguments.
        command.add(getMainClass());
        command.add(binPath);
        command.add(cfgPath);
        command.add(getBSetID());
        // Appends the stored arguments in the order the constructor put them.
        Collections.addAll(command, toStringArray(getArguments()));
    }
}
