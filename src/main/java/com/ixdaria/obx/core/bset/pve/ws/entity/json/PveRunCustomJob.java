package com.ixdaria.obx.core.bset.pve.ws.entity.json;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The base entity used to request execution of any kind of custom job.
 */
public abstract class PveRunCustomJob extends PveRunJob {

    /**
     * The enum of job types.
     */
    public enum Type {
        /**
         * setType stores the ordinal, so the JSON holds the position: for example,
         * DATA_INTEGRITY_CHECK is sent as 2. Reordering or inserting constants changes the meaning
         * of stored values.
         */
        NONE,
        RESTORE,
        DATA_INTEGRITY_CHECK,
        SPACE_FREE_UP,
        DELETE_BSET_DATA,
        UNKNOWN
    }

    // tags and values definition - begin
    private final String TAG_MAIN_CLASS = "mcls";
    /**
     * The only static tag, so it can be read without an instance.
     */
    private final static String TAG_TYPE = "type";
    private final String TAG_ARGU = "argu";
    // tags and values definition - end

    /**
     * Used when creating new entity from JSON string.
     */
    public PveRunCustomJob() {
        super();
    }

    /**
     * Used when creating new entity from JSON object.
     *
     * @param json The JSON object to create entity from.
     */
    public PveRunCustomJob(final JSONObject json) {
        super(json);
    }

    /**
     * Used when creating new entity from parameters.
     *
     * @param type           The job type.
     * @param bSetID         The backup set ID to run execute against.
     * @param bSetKey        The backup set key.
     * @param jobID          The ID of the job to be executed.
     * @param mainClass      The execution main class name.
     * @param reloadProfile  The flag to indicate whether profile will be reloaded.
     * @param javaOptions    The Java options used when executing the command.
     * @param enRealtimeLog  The flag to indicate whether realtime log will be streamed.
     */
    public PveRunCustomJob(Type type, final String bSetID, final String bSetKey, final long jobID, final String mainClass, final boolean reloadProfile, final String[] javaOptions, final boolean enRealtimeLog) {
        // The parent sets the common fields first. Then the type and main class are added to the
        // same JSON object.
        super(bSetID, bSetKey, jobID, reloadProfile, javaOptions, enRealtimeLog);
        setType(type);
        setMainClass(mainClass);
    }

    /**
     * Set the job type.
     *
     * @param type  The job type.
     */
    protected void setType(Type type) {
        // Throws NullPointerException for a null type, because ordinal is called on it.
        json.put(TAG_TYPE, type.ordinal());
    }

    /**
     * Get the job main class to run.
     *
     * @return The job main class to run.
     */
    public String getMainClass() {
        // Returns "" when no main class is stored.
        return json.optString(TAG_MAIN_CLASS);
    }

    /**
     * Set the job main class to run.
     *
     * @param mainClass  The job main class to run.
     */
    protected void setMainClass(final String mainClass) {
        json.put(TAG_MAIN_CLASS, mainClass);
    }

    /**
     * Get the job arguments.
     *
     * @return The job arguments.
     */
    protected JSONArray getArguments() {
        // May return null when no arguments are stored; toStringArray turns null into an empty
        // array.
        return json.optJSONArray(TAG_ARGU);
    }

    /**
     * Set the job arguments.
     *
     * @param arguArray  The job arguments.
     */
    protected void setArguments(final JSONArray arguArray) {
        // Replaces any earlier argument list as a whole.
        json.put(TAG_ARGU, arguArray);
    }

    /**
     * Prepare the command used to execute the job.
     *
     * @param binPath      The bin path.
     * @param cfgPath      The configuration path.
     * @param command      The command used to execute the job.
     */
    public abstract void prepareExecuteCommand(final String binPath, final String cfgPath, final List<String> command);
}
