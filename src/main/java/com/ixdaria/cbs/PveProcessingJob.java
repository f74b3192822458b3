/*
 * Reads a processing job's id, class name and backup set id from JSON. It classifies the job by
 * comparing the class name, ignoring case, against fixed job names.
 */
package com.ixdaria.cbs;

import org.json.JSONObject;

public class PveProcessingJob extends PveJsonObject2
{
    private final String idKey = "id";

    private final String classKey = "cls";

    private final String backupSetIdKey = "bsid";

    private final String ipcsKey = "ipcs";

    public PveProcessingJob( JSONObject json )
    {
        super( json );
    }

    @Override
    protected String getTypeName()
    {
        return "PveProcessingJob";
    }

    public String getId()
    {
        // Missing keys read as empty strings, not null.
        return json.optString( idKey );
    }

    public String getClassName()
    {
        return json.optString( classKey );
    }

    public String getBackupSetId()
    {
        return json.optString( backupSetIdKey );
    }
    
    public boolean isRunBackupSet()
    {
        // Example: a class name of "runbackupset" matches here because case is ignored. A missing
        // "cls" gives an empty name, and then every is* check returns false.
        return "RunBackupSet".equalsIgnoreCase(getClassName());
    }
    
    public boolean isRestore()
    {
        return "Restore".equalsIgnoreCase(getClassName());
    }
    
    public boolean isDataIntegrityCheck()
    {
        return "RunDataIntegrityCheck".equalsIgnoreCase(getClassName());
    }
    
    public boolean isSpaceFreeUp()
    {
        return "RunSpaceFreeUp".equalsIgnoreCase(getClassName());
    }
    
    public boolean isDeleteBackupSetData()
    {
        return "RunDeleteBackupSetData".equalsIgnoreCase(getClassName());
    }
}
