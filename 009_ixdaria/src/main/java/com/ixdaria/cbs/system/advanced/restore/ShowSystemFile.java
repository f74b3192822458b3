/*
 * Serves an admin page that browses files under the configured homes. With no directory requested,
 * or when going up from a home's root, it lists the app home, the system home and each user home;
 * otherwise it lists one page of a directory's entries. The form bean carries the browse state
 * between requests (current home, current directory, requested directory, select-home flag and
 * page), and each request rewrites it. A directory is first copied into a temporary BlockDB keyed
 * by directory flag and name, and that store is then walked in key order to build only the
 * requested page's rows before it is closed and deleted. Every requested directory is checked
 * against the home roots before it is listed.
 */
package com.ixdaria.cbs.system.advanced.restore;

import com.ixdaria.afc.adt.IStack;
import com.ixdaria.afc.adt.ArrayStack;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.LinkInfo;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$SystemFileType;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowSystemFile extends EditTabs<ShowSystemFile> implements IConstant
{
    private static final ShowSystemFile instance = new ShowSystemFile();
    
    /**
     * Triggers for the tab framework; the blank and idle triggers do nothing and return no
     * forward.
     */
    public static final ITrigger<ShowSystemFile> blankTrigger = (action, mapping, form, request, response) -> null;
    /**
     * Marks the bean for reload and, like the other triggers, returns null instead of choosing a
     * forward.
     */
    public static final ITrigger<ShowSystemFile> reloadTrigger = (action, mapping, form, request, response) ->
    {
	{
            ShowSystemFileBean myForm = (ShowSystemFileBean)form;
            myForm.setReload(true);
        }
	return null;	
    };
    
    public static final ITrigger<ShowSystemFile> idleTrigger = (action, mapping, form, request, response) -> null;
    
	
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) 
	{
		// Stays empty when the session holds the configured system user with a matching password
		// hash, so the error log below records a user name only for other accounts.
		String userName = "";
		
		SystemSession sSession = (SystemSession)request.getSession().getAttribute("system");
		if (sSession == null)
		{
			// Without a system session the request goes to the logon page before any file is read.
			return getActionForward(mapping, "system-logon", request, response);
		}else{
			
	        if(!sSession.getName().equals(ServerContext.getInstance().getSystemUser()) ||
	        		!StringUtil.hashPwd(sSession.getPwd()).equals(ServerContext.getInstance().getSystemPwd()))
	                userName = sSession.getName();
		}
		
		
		try{
            ShowSystemFileBean bean = (ShowSystemFileBean)form;
            	if(isShowHome(bean)){
            		showHomes(request, bean);
        		}else{           			
        			showFiles(request, bean);
        		}
            
            	return getActionForward(mapping, "success",request, response);
            
		}catch(Exception e){
            e.printStackTrace();
            // Any failure, including a directory outside every home, is logged as a GUI config
            // error and answered with the failure forward.
            ServerContext.getSystemLog().log(e, "", userName, SystemLog.Type.GUIConfigError);
        }

		return getActionForward(mapping, "failure", request, response);
	}
		
	/**
	 * The home list is shown when no directory was requested, or when '..' is requested while
	 * already at the current home's root. For example, currentHome /data, currentDir /data and
	 * listDir '..' give true, while currentDir /data/logs gives false.
	 */
	private boolean isShowHome(ShowSystemFileBean bean){
		if(bean.getListDir() == null || "".equals(bean.getListDir()) || 
				("..".equals(bean.getListDir()) && bean.getCurrentDir().equals(bean.getCurrentHome()))){
			return true;
		}else{
			return false;
		}
	}		
	
	
	/**
	 * Builds the home list with row id 0 for the app home, 1 for the system home and 2 upward for
	 * user homes in their configured order. It then resets the browse state so the next pick
	 * starts a new home.
	 */
	private void showHomes(HttpServletRequest request, ShowSystemFileBean bean){
		
		ListSystemFileBean listSystemFileBean = new ListSystemFileBean();
		if(listSystemFileBean == null){
			listSystemFileBean = new ListSystemFileBean();
			bean.setListSystemFiles(listSystemFileBean);
		}
		listSystemFileBean.setEditAction(null);
        bean.setListSystemFiles(listSystemFileBean);
        // Switches the list to the home view so the Home column shows each row's label.
        bean.getListSystemFiles().setCurrentView(SystemFileListView.homeView);
        bean.getListSystemFiles().setSelectViewId(SystemFileListView.homeView.getId());
        
        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
        int index = 0;
        addHomeDirRow(Integer.toString(index), MessageLookup.getMessage(request, "jsp.system.config.systemDiagnosis.jsp.SystemFiles.AppHome"), 
        		ServerContext.appHome, rows);
        index++;
        addHomeDirRow(Integer.toString(index), MessageLookup.getMessage(request, "jsp.system.config.systemDiagnosis.jsp.SystemFiles.SystemHome"), 
        		DestinationManager.getInstance().getSystemHome(), rows);
        index++;
        for(EditServerConfigForm$HomeBean userHome : ServerContext.getInstance().getUserHomes())
        {
        	addHomeDirRow(Integer.toString(index), 
        			MessageLookup.getMessage(request, "jsp.system.config.systemDiagnosis.jsp.SystemFiles.UserHome"), 
        			userHome.getPath(), rows);
        	index++;
        }
        
        listSystemFileBean.setRows(rows);  
        // Clearing the state and setting selectHome makes the directory picked from this list
        // become the current home in setShowFileDirParam.
        setShowHomeParam(bean);        
        setParentDirs(bean, true);
	}
	
	/**
	 * Validates and records the directory to list, then returns it. After the home list, the
	 * chosen path becomes currentHome. A '..' becomes the canonical parent of currentDir, e.g.
	 * /data/logs/old becomes /data/logs. The result must lie inside some home, or the IOException
	 * ends the request with the failure forward.
	 */
	private String setShowFileDirParam(ShowSystemFileBean bean, String dir) throws IOException{
		if(bean.isSelectHome()){
			if(!isWithinHome(dir)){
				throw new IOException("Directory is not within a home directory: " + dir);
			}
			bean.setCurrentHome(dir);
			bean.setSelectHome(false);			
		}
		
		if("..".equals(dir)){
			File file = new File(bean.getCurrentDir());
			dir = file.getParentFile().getCanonicalPath();
		}
		
		// Checked after '..' is resolved because going up can leave a home, as the parent of a
		// home's root does.
		if(!isWithinHome(dir)){
			throw new IOException("Directory is not within a home directory: " + dir);
		}
		bean.setCurrentDir(dir);
	
		return dir;
	}
	
	/**
	 * True when dir, made absolute and normalized, lies under the app home, the system home or any
	 * user home; homes that are null are skipped. Path.startsWith compares whole name elements, so
	 * /data/logs2 is not inside /data/logs. Normalizing removes '..' segments before the
	 * comparison.
	 */
	private boolean isWithinHome(String dir){
		if(dir == null){
			return false;
		}
		ArrayList<String> homes = new ArrayList<String>();
		homes.add(ServerContext.appHome);
		homes.add(DestinationManager.getInstance().getSystemHome());
		for(EditServerConfigForm$HomeBean userHome : ServerContext.getInstance().getUserHomes()){
			homes.add(userHome.getPath());
		}
		Path target = new File(dir).toPath().toAbsolutePath().normalize();
		for(String home : homes){
			if(home == null){
				continue;
			}
			Path base = new File(home).toPath().toAbsolutePath().normalize();
			if(target.startsWith(base)){
				return true;
			}
		}
		return false;
	}
	
	private void setShowHomeParam(ShowSystemFileBean bean){		
		bean.setCurrentDir("");
		bean.setListDir("");
		bean.setCurrentHome("");
		bean.setSelectHome(true);
	}
	
	/**
	 * Lists one page of the requested directory. Row 0 is always the up-folder entry, and the
	 * page's entries follow with row ids from 1 in the store's key order.
	 */
	private void showFiles(HttpServletRequest request, ShowSystemFileBean bean) throws IOException{	
		ListSystemFileBean listSystemFileBean = bean.getListSystemFiles();
		
		if(listSystemFileBean == null){
			listSystemFileBean = new ListSystemFileBean();
			bean.setListSystemFiles(listSystemFileBean);
		}
		
		listSystemFileBean.setEditAction(null);		
        bean.setListSystemFiles(listSystemFileBean);    
       
        bean.getListSystemFiles().setCurrentView(SystemFileListView.fileView);
        bean.getListSystemFiles().setSelectViewId(SystemFileListView.fileView.getId());
        
        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>(listSystemFileBean.getCurrentView().getItemsPerPage());
        String dir = bean.getListDir();
        // The path is decoded before validation so the home check sees the real path.
        dir = setShowFileDirParam(bean, Util.getDecodedPath(dir));
        
              
		// Pages start at 1. With 50 items per page, page 3 gives start 100 and end 150, so the
		// entries counted 100 to 149 become rows.
		int start = listSystemFileBean.getCurrentView().getItemsPerPage() * (listSystemFileBean.getCurrentPage() - 1);
		
		int end = start + listSystemFileBean.getCurrentView().getItemsPerPage();
				
		BlockDB listFilesDB = null;
		
		try
		{	
			listFilesDB = getListFilesDB(dir);	
			int i = 0;
			int count = 0;
			
			// The up-folder row is added on every page and is not counted for paging. Its '..'
			// target lets isShowHome or setShowFileDirParam move up.
			addFileDirRow(request, Integer.toString(i), IConstant$SystemFileType.UP_FOLDER.getId(), "..", "..",
					"", "", rows, false, true);	
		    i++;
		    
			for(Iterator iterator = listFilesDB.iterator(); iterator.hasNext();){
		
				IBptree$SimpleValue value = (IBptree$SimpleValue)iterator.next();
				String fileName = value.getStringValue();	
				File file = new File(dir, fileName);
				String path = file.getAbsolutePath();	
				
				
				// Every entry is counted, but only those inside the page window are checked on
				// disk and turned into rows.
				if (count >= start && count < end){	
					if(FileUtil.isDirectory(file))
					{
						addFileDirRow(request, Integer.toString(i), IConstant$SystemFileType.FOLDER.getId(), FileUtil.getName(path), path,
								"", "", rows, true, true);
					}else{
						addFileDirRow(request, Integer.toString(i), IConstant$SystemFileType.FILE.getId(), FileUtil.getName(path), path,
								NumberUtil.formatSize(file.length()), DateUtil.format(new Date(FileUtil.lastModified(file)), "yyyy-MM-dd HH:mm:ss"), rows, 
								true, false);
					}
					count++;
					i++; 		    
				}else{
					count++;
				}
			}
			
			// Rounds up: 100 entries at 50 per page give 2 pages, 101 give 3, and an empty
			// directory gives 0.
			if(count % listSystemFileBean.getCurrentView().getItemsPerPage() == 0){
				listSystemFileBean.setTotalPages(count / listSystemFileBean.getCurrentView().getItemsPerPage());
			}else{
				listSystemFileBean.setTotalPages(count / listSystemFileBean.getCurrentView().getItemsPerPage() + 1);
			}
			
			bean.getListSystemFiles().setRows(rows);
			setParentDirs(bean, false);
			listSystemFileBean.setViews(SystemFileListView.loadViews(null));
						
		}finally{
			// The caller owns the store returned by getListFilesDB, so it is closed and deleted
			// here whether or not building the page failed.
			if (listFilesDB != null)
            {
                listFilesDB.close();
                listFilesDB.delete();
            }
		}	
		
		
	}
	
	/**
	 * Copies the children of dir into a new temporary store keyed by directory flag and name, so
	 * the page loop follows the store's key order rather than the folder iterator's order.
	 */
	private BlockDB getListFilesDB(String dir){
		
		long count = 0;
		BlockDB listFileDB = initListFilesBlockDB();
		
		FolderIterator iter = FolderIterator.getInstance(dir);
		boolean done = false;
		try
        {
            for(; iter.hasNext();)
            {	
            	ShowSystemFile$ListFileKey key;
            	ChildFile file = (ChildFile)iter.next();
            	String fileName = file.getName();
            	key = new ShowSystemFile$ListFileKey(file.isDirectory(), fileName); 
            	IBptree$SimpleValue value = new IBptree$SimpleValue(fileName);
            	listFileDB.put(key, value);
            	
            	// flush every 4096 entries
            	if ((++count & 0xfff) == 0){
            		listFileDB.flush();
            	}
            }
            // Set only once the loop ends normally; the finally block uses it to tell success from
            // failure.
            done = true;
        }
        finally
        {
            try
            {
                // The iterator is closed first, and the nested finally still discards the store if
                // that close throws.
                iter.close();
            }
            finally
            {
                // On failure the half-built store is closed and deleted here, since the caller
                // never receives it.
                if (!done)
                {
                    listFileDB.close();
                    listFileDB.delete();
                }
            }
        }
		
		return listFileDB;
	}
	
	private BlockDB initListFilesBlockDB(){
		
		int cacheSize = 16;
		int nodeSize = 32;
		int bufferBits = 12;
        int regionBits = 7;
        int minDiscards = 2;
        int stealGroupSize = 1;
        
        // Each listing gets its own store, named with a timestamp down to the millisecond.
        String dbName = "listFileTemp_" + DateUtil.format(new Date(), "yyyy-MM-dd-HH-mm-ss.SSS", Locale.US);
        
        return new BlockDB(ServerContext.getDbPath(), ServerContext.getDbEnv(),
                dbName, ShowSystemFile$ListFileKey.class,
                IBptree$SimpleValue.class, false, true, "rw",
                128, cacheSize, (short)nodeSize, bufferBits, (byte)regionBits,
                minDiscards, stealGroupSize);
		
	}
	
	/**
	 * The id string must parse as a long because it becomes the row id. Backslashes in the path
	 * are doubled so Windows paths survive inside the JavaScript string literal of the setListDir
	 * link.
	 */
	private void addHomeDirRow(String id, String home, String path, ArrayList<ListTableRow> rows){
		ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
		columns.add(
                new ListTableColumn(new IConstant$Column(SystemFileListView.idColumn, false, true),
                id));
		
		columns.add(
                new ListTableColumn(new IConstant$Column(SystemFileListView.iconColumn, true, true),
                IConstant$SystemFileType.FOLDER.getId()));
		
		columns.add(
                new ListTableColumn(new IConstant$Column(SystemFileListView.homeColumn, true, false),
                home));
		 
		columns.add(
                new ListTableColumn(new IConstant$Column(SystemFileListView.createFileDirColumn(new LinkInfo("javascript:setListDir(\"" + path.replace("\\", "\\\\") + "\")", null, null)), true, false),
                path));

		
		rows.add(new ListTableRow(columns, Long.parseLong(id), false, false, true));		
	}
	
	/**
	 * Folders, including the up row, link to setListDir, and files link to downloadFile.
	 * hasDownload adds a separate download icon link, which the up row does not get. Size and date
	 * are empty for folders.
	 */
	private void addFileDirRow(HttpServletRequest request, String id, String icon, String fileDir, String path, String size, 
			String lastModified, ArrayList<ListTableRow> rows, boolean hasDownload, boolean isDir){
		ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
		columns.add(
                new ListTableColumn(new IConstant$Column(SystemFileListView.idColumn, false, true),
                id));
		
		columns.add(
                new ListTableColumn(new IConstant$Column(SystemFileListView.iconColumn, true, true),
                icon));
		
		String link = "";
		
		if(isDir){
			link = "javascript:setListDir(\"" + toJsString(path) + "\")";
		}else{
			link = "javascript:downloadFile(\"" + toJsString(path) + "\")";
		}
		
		
		columns.add(
                new ListTableColumn(new IConstant$Column(SystemFileListView.createFileDirColumn(new LinkInfo(link, null, null)), true, false),
                fileDir));
		 
		columns.add(
                new ListTableColumn(new IConstant$Column(SystemFileListView.downloadColumn, true, true),
                hasDownload ? "<a href='javascript:downloadFile(\"" + toJsString(path) + "\")'><img border=\"0\" src=\"" + request.getContextPath() + "/" + IConstant$SystemFileType.ZIP.getImageURL() + "\" /></img></a>" : ""));

		columns.add(
                new ListTableColumn(new IConstant$Column(SystemFileListView.sizeColumn, true, false),
                size));
		 
		columns.add(
                new ListTableColumn(new IConstant$Column(SystemFileListView.lastModifiedColumn, true, false),
                lastModified));
		 
		rows.add(new ListTableRow(columns, Long.parseLong(id), false, false, true));
		
	}
	
	private static String toJsString(String s){
		StringBuilder sb = new StringBuilder();
		for(char c : s.toCharArray()){
			if(c == '\\'){
				sb.append("\\\\");
			}else if(c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c == '%' || c < 0x20){
				sb.append(String.format("\\u%04x", (int)c));
			}else{
				sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * The home list gets an empty breadcrumb; a directory gets the chain from just below its home
	 * down to itself.
	 */
	private void setParentDirs(ShowSystemFileBean bean, boolean isHome){
		if(isHome){
			bean.setParentDirs(new ArrayList<ParentDir>());
		}else{
			bean.setParentDirs(getParentDirs(bean.getCurrentHome(), bean.getCurrentDir()));
		}
	}
		
	/**
	 * Walks up from dir until it reaches home, pushing each level, then pops to list them
	 * top-down. With home /h and dir /h/a/b it pushes /h/a/b and /h/a, stops at /h, and yields
	 * /h/a then /h/a/b, leaving the home itself out. If home is never met, the climb stops only
	 * when getParent returns null.
	 */
	private ArrayList<ParentDir> getParentDirs(String home, String dir){
		ArrayList<ParentDir> dirs = new ArrayList<ParentDir>();
		if(home == null || "".equals(home) || 
				dir == null || "".equals(dir) || home.equals(dir)){
			return dirs;
		}else{		
			IStack<String> stack = new ArrayStack<String>();
			stack.push(dir);
			String parent = FileUtil.getParent(dir);
			while(parent != null && !home.equals(parent)){
				stack.push(parent);
				parent = FileUtil.getParent(parent);
			}
			
			String item = null;
			// The loop ends when pop yields null on the empty stack.
			while((item = stack.pop()) != null){
				// Backslashes are doubled for use in JavaScript, as in addHomeDirRow.
				dirs.add(new ParentDir(item.replace("\\", "\\\\"), FileUtil.getName(item)));
			}	
			
			return dirs;
		}
	}
	
}
