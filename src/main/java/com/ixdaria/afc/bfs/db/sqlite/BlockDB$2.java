/*
 * Supplies an AppInfo that answers all three version queries with the job name of the
 * JobAttributes given at construction, asking it anew on each call.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.bfs.cloud.JobAttributes;

class BlockDB$2 implements AppInfo 
    {
        final JobAttributes versionSource;
        
        BlockDB$2(BlockDB db, JobAttributes versionSource) {
            this.versionSource = versionSource;
        }
        
        @Override
        public String getMajorVersion() { return versionSource.getJobName(); }
        @Override
        public String getMinorVersion() { return versionSource.getJobName(); }
        @Override
        public String getFullVersion() { return versionSource.getJobName(); }
    }
