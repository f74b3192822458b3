/*
 * Mirrors client logs kept under a server-side database path down into a rosLog folder under the
 * home directory. The constructor builds three directory lists: the rosLog folder, source folders
 * and target folders. mirrorDown resolves both the source and the target path and passes them to
 * ObsManager.mirrorDown.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import com.ixdaria.obx.core.AbstractCommandInfo;

public class ClientLogMirror extends BaseLogTask {

    private List rosLogDirs = null;

    private List sourceDirs = null;

    private List targetDirs = null;

    private BatchGroup batchGroups[] = null;

    private FileEntry fileEntries[] = null;

    private PathEntry pathEntries[] = null;

    private EntryReader entryReaders[] = null;
    
    public ClientLogMirror(AbstractCommandInfo bf, TaskHandler ptc) {
        super(bf, ptc);
        
        // Runs after super(...) and after the fields are set to null, so every list is built fresh
        // here.
        initDirectories();
    }

    private String getLogDbPath(){
        // CBS_NAME is looked up with Locale.ENGLISH, so this path does not change with the user's
        // locale.
        return "db/ClientLogs/" + Messages.DEFAULT.getMessage("CBS_NAME", Locale.ENGLISH);
    }
    
    private File getRosLogDir() {
        return new File(DEBUG_MODE.getHomeDir(), "rosLog");
    }
    
    /**
     * Each list is built only while it is still null, so a second call leaves the lists alone.
     * rosLogDirs must be filled first because the other two lists are derived from it. Sources
     * (home, then each rosLog folder) and targets (log dir, then each rosLog/log) line up position
     * by position.
     */
    private void initDirectories(){
        if (rosLogDirs == null){
            rosLogDirs = new LinkedList();
            rosLogDirs.add(getRosLogDir());
        }
        
        if(sourceDirs == null){
            sourceDirs = new LinkedList();
            sourceDirs.add(DEBUG_MODE.getHomeDir());
           
            for(Iterator iter = rosLogDirs.iterator(); iter.hasNext(); ){
                File rosLogDir = (File) iter.next();
                sourceDirs.add(rosLogDir);
            }
        }
        
        if(targetDirs == null){
            targetDirs = new LinkedList();
            targetDirs.add(DEBUG_MODE.getLogDir());
            
            for(Iterator iter = rosLogDirs.iterator(); iter.hasNext(); ){
                File rosLogDir = (File) iter.next();
                targetDirs.add(new File(rosLogDir, "log"));
            }
        }        
    }   
    
    public long mirrorDown(ObsManager mgr) throws IOException, InterruptedException{
        String strLogDbPath = getLogDbPath();
        // getCanonicalPath resolves relative parts and can throw IOException, which this method
        // propagates.
        String strTargetPath = getRosLogDir().getCanonicalPath();
        
        // The reference text includes both paths; the positional flags, the null argument and the
        // FileListOption with pattern ".*" are passed to the manager unchanged.
        return mgr.mirrorDown(
            ObsManager.getLoginName(), 
            ObsManager.createRef("MirrorDown from '" + strLogDbPath + "' to '" + strTargetPath + "'"),
            strLogDbPath,
            true,
            false,
            strTargetPath,
            true,
            false,
            null,               
            false, new FileListOption(true, true, ".*")
        );
    }
}
