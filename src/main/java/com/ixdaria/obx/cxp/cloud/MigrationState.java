package com.ixdaria.obx.cxp.cloud;

public enum MigrationState
{

    /**
     * The Default state for a backup set, meaning it is neither to be migrated nor is it already migrated.
     */
    NONE,

    /**
     * MIGRATED indicates the backup set has been migrated.
     */
    MIGRATED,

    /**
     * indicates that a given backupset is not to be considered for migration
     */
    NOT_TO_MIGRATE;

    public static MigrationState[] getAll()
    {
        return values().clone();
    }

    /**
     * Matches constant names ignoring case; null or unknown names fall back to NONE.
     */
    public static MigrationState fromName(String name)
    {
        if (name == null)
            return NONE;

        for (MigrationState state : getAll())
        {
            if (state.name().equalsIgnoreCase(name))
                return state;
        }

        return NONE;
    }

}
