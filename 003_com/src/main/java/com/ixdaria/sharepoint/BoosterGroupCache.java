/*
 * A temporary table that serves as one booster group's store. It reports itself available exactly
 * when the owning booster's sharedTemp flag, set in FileCacheBooster.initialize, is true.
 */
package com.ixdaria.sharepoint;

class BoosterGroupCache extends TemporaryTable
{
        final FileCacheBooster booster;

        BoosterGroupCache(FileCacheBooster booster, DatabaseAccess auaMainKey, Class rowClass, boolean persistent, int column2ElementCount, boolean useCache, SqlDebugSettings logger)
        {
                super(auaMainKey, rowClass, persistent, column2ElementCount, useCache, logger);
                this.booster = booster;
        }

	@Override
        protected boolean isAvailable()
        {
                return booster.sharedTemp;
        }
}
