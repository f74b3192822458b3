package com.ixdaria.obx.core.bset.pve.ws.entity.json;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The entity used to request execution of a space free up job.
 */
public class PveRunSpaceFreeUpJob extends PveRunCustomJob {

    /**
     * The name of this class.
     */
    public static final String CLASS_NAME = PveRunSpaceFreeUpJob.class.getName();

    /**
     * Used when creating new entity from JSON string.
     */
    public PveRunSpaceFreeUpJob() {
        super();
    }

    /**
     * Used when creating new entity from JSON object.
     *
     * @param json The JSON object to create entity from.
     */
    public PveRunSpaceFreeUpJob(final JSONObject json) {
        super(json);
    }

    /**
     * Used when creating new entity from parameters.
     *
     * @param bSetID         The backup set ID to run execute against.
     * @param bSetKey        The backup set key.
     * @param target         The target.
     * @param jobID          The ID of the job to be executed.
     * @param option         The space free up option.
     * @param reloadProfile  The flag to indicate whether profile will be reloaded.
     * @param javaOptions    The Java options used when executing the command.
     * @param enRealtimeLog  The flag to indicate whether realtime log will be streamed.
     */
    public PveRunSpaceFreeUpJob(final String bSetID, final String bSetKey, final String target, final long jobID, final String option, final boolean reloadProfile, final String[] javaOptions, final boolean enRealtimeLog) {
        // The main class is "unnamed.RunSpaceFreeUp" (the client's free-up process); the type is stored as
        // the SPACE_FREE_UP ordinal.
        super(PveRunCustomJob.Type.SPACE_FREE_UP, bSetID, bSetKey, jobID, "unnamed.RunSpaceFreeUp", reloadProfile, javaOptions, enRealtimeLog);
        JSONArray argArray = new JSONArray();
        // The arguments are positional: target, option, then the job ID as text, the order the
        // runner reads them in.
        argArray.put(target);
        argArray.put(option);
        argArray.put(String.valueOf(jobID));
        setArguments(argArray);
    }

    @Override
    protected String getClassName() {
        return CLASS_NAME;
    }

    @Override
    protected String getShortName() {
        return "PveRunSpaceFreeUpJob";
    }

    @Override
    public void prepareExecuteCommand(final String binPath, final String cfgPath, final List<String> command) {
        // The same positional layout as the other custom jobs: main class, bin path, config path,
        // backup set ID, then the stored arguments.
        command.add(getMainClass());
        command.add(binPath);
        command.add(cfgPath);
        command.add(getBSetID());
        Collections.addAll(command, toStringArray(getArguments()));
    }
}
