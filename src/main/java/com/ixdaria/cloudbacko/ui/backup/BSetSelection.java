package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.util.ArrayList;
import java.util.List;

/**
 * What the backup wizard collected for one run: the backup set, the destinations ticked in the
 * options step, the backup type and delta type chosen there, and (for types that back up from a
 * dated full/differential copy) the selected full and differential dates. The dates stay "" when
 * no step sets them, i.e. the job uses its own defaults.
 */
public class BSetSelection
{
    private final BackupSet backupSet;
    private List<DestinationType> destinations = new ArrayList<DestinationType>();
    private String backupType = "";
    private String deltaType = "";
    private String selectedFullDate = "";
    private String selectedDiffDate = "";

    public BSetSelection(BackupSet backupSet)
    {
        this.backupSet = backupSet;
    }

    public BackupSet getBackupSet()
    {
        return backupSet;
    }

    public List<DestinationType> getDestinations()
    {
        return destinations;
    }

    public void setDestinations(List<DestinationType> destinations)
    {
        this.destinations = destinations != null ? destinations : new ArrayList<DestinationType>();
    }

    public String getBackupType()
    {
        return backupType;
    }

    public void setBackupType(String backupType)
    {
        this.backupType = backupType != null ? backupType : "";
    }

    public String getDeltaType()
    {
        return deltaType;
    }

    public void setDeltaType(String deltaType)
    {
        this.deltaType = deltaType != null ? deltaType : "";
    }

    public String getSelectedFullDate()
    {
        return selectedFullDate;
    }

    public void setSelectedFullDate(String date)
    {
        this.selectedFullDate = date != null ? date : "";
    }

    public String getSelectedDiffDate()
    {
        return selectedDiffDate;
    }

    public void setSelectedDiffDate(String date)
    {
        this.selectedDiffDate = date != null ? date : "";
    }
}
