package com.ixdaria.obs.core.dbs.admin;

import java.util.Vector;

/** Information class for a list of files */
public class PendingFileList
{
    /** Files list */
    public Vector<ReplicationLogRow> files = new Vector<ReplicationLogRow>( 256, 256 );

    /** Flag for indicate file list is completed. */
    public boolean done = false;
}
