package com.ixdaria.obx.core.bset.pve.ws.entity.json;

import com.ixdaria.cbs.CommandBase;
import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The entity used to request execution of a restore job.
 */
public class PveRunRestoreJob extends PveRunCustomJob {

    /**
     * The name of this class.
     */
    public static final String CLASS_NAME = PveRunRestoreJob.class.getName();

    /**
     * Used when creating new entity from JSON string.
     */
    public PveRunRestoreJob() {
        super();
    }

    /**
     * Used when creating new entity from JSON object.
     *
     * @param json The JSON object to create entity from.
     */
    public PveRunRestoreJob(final JSONObject json) {
        super(json);
    }

    /**
     * Used when creating new entity from parameters.
     *
     * @param bSetID                     The backup set ID to run execute against.
     * @param bSetKey                    The backup set key.
     * @param backupDest                 The backup destination name.
     * @param dateFlag                   The date flag.
     * @param jobID                      The ID of the job to be executed.
     * @param restoreSources             The restore sources.
     * @param restoreDests               The restore destinations.
     * @param restoreLocation            The restore location.
     * @param verifyDeltaFileChksumFlag  Perform delta file checksum verification flag.
     * @param reloadProfile              The flag to indicate whether profile will be reloaded.
     * @param javaOptions                The Java options used when executing the command.
     * @param enRealtimeLog              The flag to indicate whether realtime log will be streamed.
     */
    public PveRunRestoreJob(final String bSetID, final String bSetKey, final String backupDest, final String dateFlag, final long jobID, final String[] restoreSources, final String[] restoreDests, RestoreLocation restoreLocation, final boolean verifyDeltaFileChksumFlag, final boolean reloadProfile, final String[] javaOptions, final boolean enRealtimeLog) {
        // The main class "Restore" gets named arguments built as name, COMBINE, value, unlike the
        // positional custom jobs.
        super(Type.RESTORE, bSetID, bSetKey, jobID, "Restore", reloadProfile, javaOptions, enRealtimeLog);
        JSONArray argArray = new JSONArray();
        // A null destination or date flag is still added, joined as the text "null", because
        // string concatenation does not skip null.
        argArray.put(CommandBase.backupDestOption + CommandBase.valueSeparator + backupDest);
        argArray.put(CommandBase.dateOption + CommandBase.valueSeparator + dateFlag);
        // There is one argument per source and one per destination; null arrays add none, and the
        // order within each array is kept.
        if (restoreSources != null) {
            for (String rs : restoreSources) {
                argArray.put(CommandBase.restoreSourceOption + CommandBase.valueSeparator + rs);
            }
        }
        if (restoreDests != null) {
            for (String rd : restoreDests) {
                argArray.put(CommandBase.restoreDestOption + CommandBase.valueSeparator + rd);
            }
        }
        // The verify flag is always sent, as an explicit YES or NO.
        argArray.put(CommandBase.verifyDeltaChecksumOption + CommandBase.valueSeparator + (verifyDeltaFileChksumFlag ? CommandBase.yesValue : CommandBase.noValue));
        // restoreLocation must not be null; its command arguments are appended after the others.
        argArray.putAll(restoreLocation.buildCommandArgs());
        setArguments(argArray);
    }

    @Override
    protected String getClassName() {
        return CLASS_NAME;
    }

    @Override
    protected String getShortName() {
        return "PveRunRestoreJob";
    }

    @Override
    public void prepareExecuteCommand(final String binPath, final String cfgPath, final List<String> command) {
        command.add(getMainClass());
        // Home paths, backup set and job are passed as named arguments, not positionally. The job
        // ID is read back from "jid" rather than from the argument list.
        command.add(CommandBase.appHomeOption + CommandBase.valueSeparator + binPath);
        command.add(CommandBase.settingHomeOption + CommandBase.valueSeparator + cfgPath);
        command.add(CommandBase.backupSetOption + CommandBase.valueSeparator + getBSetID());
        command.add(CommandBase.jobOption + CommandBase.valueSeparator + getJobID());
        Collections.addAll(command, toStringArray(getArguments()));
    }
}
