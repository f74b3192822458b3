/*
 * Settings document that holds duplicate-user check jobs, kept in a list alongside the parent
 * setting's root keys. Loading from XML casts every root key to a job, and setJob replaces both
 * the list and the root keys so the two stay in step.
 */
package com.ixdaria.rdr.core;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.rdr.core.key.rdr.CheckDuplicatedUsersJob;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

public class InitFile$JobParam extends Setting {
    private Collection<CheckDuplicatedUsersJob> jobs = new java.util.ArrayList<CheckDuplicatedUsersJob>(5);
    
    public InitFile$JobParam() {

        super();
    }

    public InitFile$JobParam(File xmlFile) {

        super(xmlFile);
        Collection<IKey> keys = getKeys();
        jobs = new java.util.ArrayList<CheckDuplicatedUsersJob>(keys.size());
        Iterator<IKey> i = keys.iterator();
        while (i.hasNext())
        {
            // A root key of any other type makes this cast throw ClassCastException.
            jobs.add((CheckDuplicatedUsersJob)i.next());
        }
    }

    public Collection<CheckDuplicatedUsersJob> getJob() {
        return jobs;
    }

    public void setJob(Collection<CheckDuplicatedUsersJob> jobs) {
        // Keeps the caller's collection itself, so the caller's later edits show through getJob
        // but not in the root keys added below.
        this.jobs = jobs;
        getKeys().clear();
        Iterator<CheckDuplicatedUsersJob> i = jobs.iterator();
        while (i.hasNext())
        {
            addRootKey(i.next());
        }
    }
}
