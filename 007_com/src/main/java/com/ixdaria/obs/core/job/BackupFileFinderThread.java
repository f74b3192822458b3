/*
 * Runs one file search for a BackupFileSearcher on its own thread. The user and backup set ID come
 * from the searcher's base and target paths, and the searcher is marked "searching". Two temporary
 * BlockDB2 stores are then opened, one for file results and one for directory results, and handed
 * to the searcher before BackupFileManager.searchFiles does the search. The completed flag holds
 * the result of searchFiles, or true after a failure, and the searcher is finished only when it is
 * true. Callers poll isCompleted and getSearcher, and cancel forwards to the searcher.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.bfs.openbfs.BackupFileSearcher;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.text.MessageFormat;
import java.util.Locale;

public class BackupFileFinderThread extends Thread
{
    private final String logPrefix = "[Thread][Job][BackupFileFinder]";
    private BackupFileSearcher searcher;
    
    private Locale locale;
    /**
     * Written only by runSearch; stays false while searching, or if searchFiles returns false, and
     * in that case finishSearch is not called here.
     */
    private boolean completed;

    public BackupFileFinderThread(BackupFileSearcher searcher, Locale locale)
    {
    	this.searcher = searcher;
    	this.locale = locale;
    	this.completed=false;
    }
    
    public boolean isCompleted()
    {
    	return completed;
    }

    public BackupFileSearcher getSearcher() { return searcher; }
    
    public void run() { runSearch(); }
    
    private void runSearch() {
    	try {
    		BackupFileManager bfsManager = ServerConfig.getBfsManager();
    		String user = searcher.getBasePath();
    		UserKeyBuilder userAccessManager = ServerConfig.getUserAccessManager();
    		// userPart is used only in the log message below.
    		String userPart = userAccessManager.getUserPart(user);
    		userAccessManager.getAdminDisplayName(user);
    		String backupSetId = searcher.getTargetPath();
    		searcher.setStatus("searching");
    		String startMsg = "[Thread][Job][BackupFileFinder] User = ''{0}'', Backupset ID = ''{1}'', Backup job = ''{2}'', Pattern = ''{3}'', Type = ''{4}'', Target = ''{5}'', View = ''{6}''";
    		String msg = MessageFormat.format("[Thread][Job][BackupFileFinder] User = ''{0}'', Backupset ID = ''{1}'', Backup job = ''{2}'', Pattern = ''{3}'', Type = ''{4}'', Target = ''{5}'', View = ''{6}''", new Object[] { userPart, backupSetId, searcher.getBackupJob(), searcher.getPattern(), searcher.getType(), searcher.getTarget(), Integer.toString(searcher.getView()) });
    		try {
    			if (DebugFlags.getSearchFileListRqtDebug) {
    				ServerConfig.getSystemLogger().logEvent(msg, searcher.getBasePath(), "", SystemLog.Type.RoutineJobInfo);
    			}
    			// Both store names share one millisecond timestamp, so at 1700000000000 they
    			// become f1700000000000 for files and d1700000000000 for directories.
    			String s1 = Long.toString(System.currentTimeMillis());
    			String s2 = "f" + s1;
    			BlockDB2 fdb = BlockDB2.open(ServerConfig.tempDir2, s2, BackupFileSearcher.SearchFileKey.class, BackupFileSearcher.SearchFileBean.class, true, false);
    			String s3 = "d" + s1;
    			BlockDB2 ddb = BlockDB2.open(ServerConfig.tempDir2, s3, BackupFileSearcher.SearchFileKey.class, BackupFileSearcher.SearchDirBean.class, true, true);
    			searcher.setDirDb(ddb);
    			searcher.setFileDb(fdb);
    			// completed takes whatever searchFiles returns.
    			this.completed = bfsManager.searchFiles(searcher, locale);
    		} catch (Exception e) {
        		ServerConfig.getSystemLogger().logException(msg, e, searcher.getBasePath(), "", SystemLog.Type.RoutineJobError);
        		this.completed = true;
        		searcher.abortSearch();
      	    } catch (Throwable t) {
      		    ServerConfig.getSystemLogger().logException(msg, t, searcher.getBasePath(), "", SystemLog.Type.RoutineJobError);
      		    this.completed = true;
      		    searcher.abortSearch();
      	    } finally {
	    		// After a failure this runs after abortSearch, so the searcher is aborted and then
	    		// finished.
	    		if(this.completed) {
	    			searcher.finishSearch();
	    		}
    		}
    	} 
    	catch (Throwable t) {
    		ServerConfig.getSystemLogger().logException(t.getMessage(), t, searcher.getBasePath(), "", SystemLog.Type.RoutineJobError);
    	}
    }
    
    public void cancel() { searcher.cancelSearch(); }
}
