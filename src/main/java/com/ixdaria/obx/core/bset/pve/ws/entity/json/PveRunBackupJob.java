package com.ixdaria.obx.core.bset.pve.ws.entity.json;

import org.json.JSONObject;

/**
 * The entity used to request execution of a backup job.
 */
public class PveRunBackupJob extends PveRunJob {

    /**
     * The name of this class.
     */
    public static final String CLASS_NAME = PveRunBackupJob.class.getName();

    // tags and values definition - begin
    private final String TAG_DEST_ID = "did";
    /**
     * These short tags are the JSON keys sent in the request, so renaming one breaks reading
     * entities written with the old key.
     */
    private final String TAG_BACKUP_TYPE = "but";
    private final String TAG_DELTA_TYPE = "dtt";
    private final String TAG_SPACE_FREE_UP = "sfu";
    // tags and values definition - end

    /**
     * Used when creating new entity from JSON string.
     */
    public PveRunBackupJob() {
        super();
    }

    /**
     * Used when creating new entity from JSON object.
     *
     * @param json The JSON object to create entity from.
     */
    public PveRunBackupJob(final JSONObject json) {
        super(json);
    }

    /**
     * Used when creating new entity from parameters.
     *
     * @param bSetID         The backup set ID to run execute against.
     * @param dstIDs         The backup destination IDs.
     * @param jobID          The ID of the job to be executed.
     * @param backupType     The backup type.
     * @param deltaType      The delta type.
     * @param spaceFreeUp    If true, space free up will also be run.
     * @param reloadProfile  The flag to indicate whether profile will be reloaded.
     * @param javaOptions    The Java options used when executing the command.
     * @param enRealtimeLog  The flag to indicate whether realtime log will be streamed.
     */
    public PveRunBackupJob(final String bSetID, final String[] dstIDs, final long jobID, final String backupType, final String deltaType, final boolean spaceFreeUp, final boolean reloadProfile, final String[] javaOptions, final boolean enRealtimeLog) {
        // The backup job always passes a null set key, and org.json drops keys put with null, so
        // "bsky" is absent and getBSetKey returns null.
        super(bSetID, null, jobID, reloadProfile, javaOptions, enRealtimeLog);
        // A null array is stored as an empty JSON array, so getDestIDs then returns an empty
        // array, not null.
        setDestIDs(dstIDs);
        setBackupType(backupType);
        setDeltaType(deltaType);
        setSpaceFreeUpEnabled(spaceFreeUp);
    }

    @Override
    protected String getClassName() {
        return CLASS_NAME;
    }

    @Override
    protected String getShortName() {
        return "PveRunBackupJob";
    }

    /**
     * Get the IDs of the backup destinations to run execute job against.
     *
     * @return The IDs of the backup destinations to run execute job against.
     */
    public String[] getDestIDs() {
        // A missing tag gives an empty array, never null.
        return toStringArray(json.optJSONArray(TAG_DEST_ID));
    }

    /**
     * Set the IDs of the backup destinations to run execute job against.
     *
     * @param dstIDs  The IDs of the backup destinations to run execute job against.
     */
    public void setDestIDs(final String[] dstIDs) {
        json.put(TAG_DEST_ID, toJSONArray(dstIDs));
    }

    /**
     * Get the backup type.
     *
     * @return The backup type.
     */
    public String getBackupType() {
        // Returns "" when the tag is missing, including after a null type was set, because putting
        // null removes the key.
        return json.optString(TAG_BACKUP_TYPE);
    }

    /**
     * Set the backup type.
     *
     * @param backupType  The backup type.
     */
    public void setBackupType(final String backupType) {
        json.put(TAG_BACKUP_TYPE, backupType);
    }

    /**
     * Get the delta type.
     *
     * @return The delta type.
     */
    public String getDeltaType() {
        return json.optString(TAG_DELTA_TYPE);
    }

    /**
     * Set the delta type.
     *
     * @param deltaType  The delta type.
     */
    public void setDeltaType(final String deltaType) {
        json.put(TAG_DELTA_TYPE, deltaType);
    }

    /**
     * Check if run space free up is enabled.
     *
     * @return True, if run space free up is enabled; otherwise, false.
     */
    public boolean isSpaceFreeUpEnabled() {
        // Stored as 1 or 0; any value above zero counts as enabled, and a missing tag reads as 0
        // and so as disabled.
        return json.optInt(TAG_SPACE_FREE_UP) > 0;
    }

    /**
     * Enable/disable run space free up.
     *
     * @param enabled  The flag to indicate whether run space free up will be enabled.
     */
    public void setSpaceFreeUpEnabled(final boolean enabled) {
        // Written as an int rather than a boolean, matching the reader, which tests optInt > 0.
        json.put(TAG_SPACE_FREE_UP, enabled ? 1 : 0);
    }
}
