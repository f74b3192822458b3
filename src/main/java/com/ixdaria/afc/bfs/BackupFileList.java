/*
 * Collects a backup job's files into separate lists by whether a file's getInBackupJob value is
 * "Current", plus a list of exceptions; the add methods only append, so insertion order and
 * duplicates are both kept.
 */
package com.ixdaria.afc.bfs;

import java.util.ArrayList;

/**
 * Class for holding a list of BackupFiles for a backup job
 */
public class BackupFileList extends BackupStatistics
{
    private ArrayList<BackupFile> currentFiles = new ArrayList<BackupFile>(64);

    private ArrayList<BackupFile> currentJobFiles = new ArrayList<BackupFile>(64);

    private ArrayList<BackupFile> otherFiles = new ArrayList<BackupFile>(64);

    private ArrayList<BackupFile> otherJobFiles = new ArrayList<BackupFile>(64);

    private String pathPrefix = "";

    private String pathSuffix = "";

    private ArrayList<BackupFile> deletedFiles = new ArrayList<BackupFile>(64);

    private ArrayList<Exception> exceptions = new ArrayList<Exception>(64);

    public void addFile(BackupFile file)
    {
        // A null getInBackupJob value goes to otherFiles, since "Current".equals(null) is false.
        if ("Current".equals(file.getInBackupJob()))
            currentFiles.add(file);
        else
            otherFiles.add(file);
    }

    public void addJobFile(BackupFile file)
    {
        if ("Current".equals(file.getInBackupJob()))
            currentJobFiles.add(file);
        else
            otherJobFiles.add(file);
    }

    /**
     * Appends without the "Current" check, so the caller picks the list.
     */
    public void addCurrentFile(BackupFile file)
    {
        currentFiles.add(file);
    }

    public void addOtherFile(BackupFile file)
    {
        otherFiles.add(file);
    }

    public void addOtherJobFile(BackupFile file)
    {
        otherJobFiles.add(file);
    }

    public void addException(Exception e)
    {
        exceptions.add(e);
    }
}
