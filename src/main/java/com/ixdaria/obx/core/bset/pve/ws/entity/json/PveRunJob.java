package com.ixdaria.obx.core.bset.pve.ws.entity.json;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The base entity used to request execution of a job.
 */
public abstract class PveRunJob extends PveJsonObject {

    // tags and values definition - begin
    private final String TAG_BSET_ID = "bsid";
    /**
     * All tags are JSON keys shared by every job type, so subclasses must not reuse these strings
     * for their own fields.
     */
    private final String TAG_BSET_KEY = "bsky";
    private final String TAG_JOB_ID = "jid";
    private final String TAG_RELOAD_PROFILE = "rfsh";
    private final String TAG_JAVA_OPTION = "jopt";
    private final String TAG_ENABLE_REALTIME_LOG = "ertl";
    // tags and values definition - end

    /**
     * Used when creating new entity from JSON string.
     */
    public PveRunJob() {
        super();
    }

    /**
     * Used when creating new entity from JSON object.
     *
     * @param json The JSON object to create entity from.
     */
    public PveRunJob(final JSONObject json) {
        super(json);
    }

    /**
     * Used when creating new entity from parameters.
     *
     * @param bSetID         The backup set ID to run execute against.
     * @param bSetKey        The backup set key.
     * @param jobID          The ID of the job to be executed.
     * @param reloadProfile  The flag to indicate whether profile will be reloaded.
     * @param javaOptions    The Java options used when executing the command.
     * @param enRealtimeLog  The flag to indicate whether realtime log will be streamed.
     */
    public PveRunJob(final String bSetID, final String bSetKey, final long jobID, final boolean reloadProfile, final String[] javaOptions, final boolean enRealtimeLog) {
        // Each setter writes into the inherited json object; a null String argument removes its
        // key instead of storing null.
        setBSetID(bSetID);
        setBSetKey(bSetKey);
        setJobID(jobID);
        setReloadProfile(reloadProfile);
        setJavaOptions(javaOptions);
        setEnableRealtimeLog(enRealtimeLog);
    }

    /**
     * Get the ID of the backup set to run execute against.
     *
     * @return The ID of the backup set that runs execute against.
     */
    public String getBSetID() {
        return json.optString(TAG_BSET_ID);
    }

    /**
     * Set the ID of the backup set to run execute against.
     *
     * @param bSetID  The ID of the backup set that runs execute against.
     */
    public void setBSetID(final String bSetID) {
        json.put(TAG_BSET_ID, bSetID);
    }

    /**
     * Get the key of the backup set to run execute against.
     *
     * @return The key of the backup set that runs execute against.
     */
    public String getBSetKey() {
        // Unlike getBSetID, a missing key reads as null rather than "".
        return json.optString(TAG_BSET_KEY, null);
    }

    /**
     * Set the key of the backup set to run execute against.
     *
     * @param bSetKey  The key of the backup set that runs execute against.
     */
    public void setBSetKey(final String bSetKey) {
        json.put(TAG_BSET_KEY, bSetKey);
    }

    /**
     * Get the ID of the job to be executed.
     *
     * @return The ID of the job to be executed.
     */
    public long getJobID() {
        // A missing job ID reads as 0.
        return json.optLong(TAG_JOB_ID);
    }

    /**
     * Set the ID of the job to be executed.
     *
     * @param jobID  The ID of the job to be executed.
     */
    public void setJobID(final long jobID) {
        json.put(TAG_JOB_ID, jobID);
    }

    /**
     * Check if profile will be reloaded during execute job.
     *
     * @return True, if profile will be reloaded during execute job; otherwise, false.
     */
    public boolean isReloadProfile() {
        // Stored as 1 or 0. A missing tag reads as 0, so it means false.
        return json.optInt(TAG_RELOAD_PROFILE) > 0;
    }

    /**
     * Set the flag to indicate whether profile will be reloaded during execute job.
     *
     * @param reloadProfile  The flag to indicate whether profile will be reloaded during execute job.
     */
    public void setReloadProfile(final boolean reloadProfile) {
        json.put(TAG_RELOAD_PROFILE, reloadProfile ? 1 : 0);
    }

    /**
     * Get the Java options used during execute job.
     *
     * @return The Java options used during execute job.
     */
    public String[] getJavaOptions() {
        return toStringArray(json.optJSONArray(TAG_JAVA_OPTION));
    }

    /**
     * Set the Java options to be used during execute job.
     *
     * @param javaOptions  The Java options to be used during execute job.
     */
    public void setJavaOptions(final String[] javaOptions) {
        // A null array is stored as an empty array, so getJavaOptions never returns null.
        json.put(TAG_JAVA_OPTION, toJSONArray(javaOptions));
    }

    /**
     * Check if realtime log will be streamed.
     *
     * @return True, if realtime log will be streamed; otherwise, false.
     */
    public boolean isEnableRealtimeLog() {
        // Any value above zero means enabled; a missing tag means disabled.
        return json.optInt(TAG_ENABLE_REALTIME_LOG) > 0;
    }

    /**
     * Set the flag to indicate whether realtime log will be streamed.
     *
     * @param enRealtimeLog  The flag to indicate whether realtime log will be streamed.
     */
    public void setEnableRealtimeLog(final boolean enRealtimeLog) {
        json.put(TAG_ENABLE_REALTIME_LOG, enRealtimeLog ? 1 : 0);
    }

    /**
     * Convert JSON string array to string array.
     *
     * @param jsonArray  The JSON string array to be converted.
     * @return The readable string array.
     */
    protected static String[] toStringArray(final JSONArray jsonArray) {
        // A null JSON array gives a zero-length result, so the loop below never touches the null
        // array.
        String[] string = new String[jsonArray != null ? jsonArray.length() : 0];
        for (int i = 0; i < string.length; i++) {
            // A non-string element is returned as its text form; for example, 5 becomes "5".
            string[i] = jsonArray.optString(i);
        }
        return string;
    }

    /**
     * Convert string array to JSON string array.
     *
     * @param string  The string array to be converted.
     * @return The JSON string array.
     */
    protected static JSONArray toJSONArray(final String[] string) {
        JSONArray jsonArray = new JSONArray();
        // A null input gives an empty JSON array rather than null, so the tag is still written.
        if (string != null) {
            for (String element : string) {
                jsonArray.put(element);
            }
        }
        return jsonArray;
    }
}
