/*
 * Supplies an AppInfo whose major, minor and full version strings are all empty.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.AppInfo;

class BlockDB$1 implements AppInfo
    {
        @Override
        public String getMajorVersion() { return ""; }
        @Override
        public String getMinorVersion() { return ""; }
        @Override
        public String getFullVersion() { return ""; }
    }
