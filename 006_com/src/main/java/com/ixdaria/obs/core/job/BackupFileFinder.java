/*
 * Runs one backup-file search on its own thread for a prepared BackupFileSearcher. search checks
 * the user of the base path, then opens two temporary BlockDb caches named by the current
 * millisecond: "f…" for files and "d…" for directories. It attaches them to the searcher and hands
 * the search to BfsManager.searchBackupFiles. Other threads poll isSearchDone, read results
 * through getSearcher, and can call cancel, which is forwarded to the searcher. Any failure is
 * logged and marks the search done.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.bfs.basic.BackupFileSearcher;
import com.ixdaria.afc.bfs.basic.BackupFileSearcher$SearchDirBean;
import com.ixdaria.afc.bfs.basic.BackupFileSearcher$SearchFileBean;
import com.ixdaria.afc.bfs.basic.BackupFileSearcher$SearchFileKey;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.text.MessageFormat;
import java.util.Locale;

public class BackupFileFinder extends Thread
{
    private final String logPrefix = "[Thread][Job][BackupFileFinder]";
    
    private BackupFileSearcher searcher;
    
    private Locale locale;
    
    /**
     * Written by the search thread and read by polling threads, hence volatile.
     */
    private volatile boolean searchDone;
    
    public BackupFileFinder(BackupFileSearcher searcher, Locale locale)
    {
        this.searcher = searcher;
        this.locale = locale;
        searchDone = false;
    }
    
    public boolean isSearchDone()
    {
        return searchDone;
    }
    
    public BackupFileSearcher getSearcher()
    {
        return searcher;
    }
    
    @Override
    public void run()
    {
        
        search();
        
    }
    
    private void search()
    {
        
        try
        {
            
            BfsManager bs = ServerContext.getBfsManager();
            String search_path = searcher.getBasePath();
            UserAccessManager uam = ServerContext.getUserAccessManager();
            // The long user name is used only in the log message built below.
            String longUserName = uam.getLongUserName(search_path);
            // Runs before the caches are opened, so an exception from it skips cache creation and
            // reaches only the outer handler, which marks the search done.
            uam.checkUserName(search_path);
            String bsetid = searcher.getBackupSet();

            // Sets a placeholder current path before any cache exists, so pollers see a value
            // while setup runs.
            searcher.setCurrentPath("searching");

            // In MessageFormat a doubled single quote prints one quote, so each value appears
            // quoted. The search mode is passed as a string so it is not formatted with digit
            // grouping.
            String msgf = logPrefix + " User = ''{0}'', Backupset ID = ''{1}'', Backup job = ''{2}'', Pattern = ''{3}'', Type = ''{4}'', Target = ''{5}'', View = ''{6}''";
            String msg = MessageFormat.format(msgf, longUserName, bsetid, searcher.getJobName(), searcher.getSearchPattern(), searcher.getMatchMode(), searcher.getTargetMode(), Integer.toString(searcher.getSearchMode()));
            
            try
            {
                
                if (DebugFlags2.debugBackupFileFinder)
                {
                    ServerContext.getSystemLog().logMessage(msg, searcher.getBasePath(), "", SystemLog.Type.RoutineJobInfo);
                }
                
                // One timestamp names both caches, which keeps the file cache and the directory
                // cache of a search paired.
                String t = new Long(System.currentTimeMillis()).toString();
                
                BlockDb fc, dc;
                
                String bn = "f" + t;
                fc = BlockDb.open(ServerContext.bdbEnvironment, bn, BackupFileSearcher$SearchFileKey.class, BackupFileSearcher$SearchFileBean.class, true, false);
                
                bn = "d" + t;
                dc = BlockDb.open(ServerContext.bdbEnvironment, bn, BackupFileSearcher$SearchFileKey.class, BackupFileSearcher$SearchDirBean.class, true, true);
                
                searcher.setDirCache(dc);
                searcher.setFileCache(fc);
                
                // The done flag comes straight from searchBackupFiles. If it returns false, the
                // flag stays false and the finally block leaves the caches open.
                searchDone = bs.searchBackupFiles(searcher, locale);
            }
            catch (Exception e)
            {
                // Errors are logged with the same summary message as the debug log, so the failing
                // search can be identified.
                ServerContext.getSystemLog().logException(msg, e, searcher.getBasePath(), "", SystemLog.Type.RoutineJobError);
                searchDone = true;
                // On failure all caches are closed, not only the empty ones.
                searcher.closeCaches();
            }
            catch (Throwable e)
            {
                // Catching Throwable also covers Errors, such as running out of memory, so a
                // poller is never left waiting on a search that has stopped.
                ServerContext.getSystemLog().logException(msg, e, searcher.getBasePath(), "", SystemLog.Type.RoutineJobError);
                searchDone = true;
                searcher.closeCaches();
            }
            finally
            {
                // Runs after both success and failure; empty caches are closed only once the
                // search is marked done.
                if (searchDone)
                {
                    searcher.closeEmptyCaches();
                }
            }
        }
        catch (Throwable e2)
        {
            // Reached by failures before the caches are opened, for example from getBfsManager,
            // checkUserName or message formatting.
            ServerContext.getSystemLog().logException(e2.getMessage(), e2, searcher.getBasePath(), "", SystemLog.Type.RoutineJobError);
            searchDone = true;
        }
        
    }
    
    public void cancel()
    {
        searcher.cancel();
    }
    
}
