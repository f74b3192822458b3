/*
 * Named, typed section that collects BackupStatistics entries in insertion order; getEntries
 * returns the live list, so changes made through it alter the section.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

public class ReportSection
{
    private ArrayList entries = new ArrayList();

    private String name;
    private String type;


    public ReportSection(String sectionName, String sectionType)
    {
        this.name = sectionName;
        this.type = sectionType;
    }

    public ArrayList getEntries()
    {
        return this.entries;
    }

    public void addEntry(BackupStatistics stats)
    {
        this.entries.add(stats);
    }
}
