/*
 * Runs as a separate process that opens one restore set and answers file-listing queries over a
 * local JSON server until that server is asked to stop. main decodes positional arguments, and
 * initial logs in, builds the restore set and starts the server. The server dispatches each
 * request by operation name: list files, fetch a deferred result, or cancel. A list request builds
 * a cursor on the shared single-thread executor and waits a bounded time; if the cursor is not
 * ready, the future is parked under a new list ID for a later fetch. Entries are streamed as a
 * JSON array with offset and end-position paging. For the two database application types they are
 * expanded from table lists; for other types, child folders are recursed when the cursor's enabled
 * field is set.
 */
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.backup.cmd.NodeDisplay; // FileInfoProvider -> the restore set's node display (as ListRestoreSource labels a file)
import com.ixdaria.cbs.core.util.CloudBackupUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.FileViewer;
import com.ixdaria.obs.api.json.v2.user.backupSet.OpenBackupIndex;
import com.ixdaria.obs.core.InitFile2;
import com.ixdaria.obs.core.serverRun.SeparateProcessJob;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreSourceSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * getUser, getCommandInfo and obsManager come from the superclass; rSet is the only per-instance
 * state, read by both the request thread and the executor thread that runs listFiles.
 */
public class ListBackupFiles extends RunSeparateProcessJob
{
	@Override
	protected String getJobName()
	{
		return "ListBackupFiles";
	}
	
	/**
	 * Example: profile home H and socket name s1 give H/ipc/ListFiles/s1 where the separator is
	 * '/'; initial hands this directory to getCommandInfo.
	 */
	private File getListDirectory(File userProfileHome, String socketFileName)
	{
		return new File(userProfileHome, "ipc" + File.separator + "ListFiles" + File.separator + socketFileName);
	}
	
	/**
	 * Upper bound a ListFiles request waits for its cursor before replying ONGOING with a ListID
	 * instead.
	 */
	private static final long LIST_TIMEOUT_SECONDS = 300;   // 5 minutes
	private static final int DEFAULT_SOCKET_TIMEOUT = 1800000;
    private static final int DEFAULT_MAX_REQUESTS = 5;
    
    /**
     * Set by initial and closed, then nulled, by closeRestoreSet; list tasks reach it through the
     * lambda in writeListResponse.
     */
    private RestoreSet<SeparateProcessJob> rSet = null;
    
    /**
     * Parameters are positional: main passes the socket file name in the backup-set-name slot,
     * which also names the ipc/ListFiles directory. On success the restore set belongs to the
     * JsonServer; main closes it once the server has stopped.
     * (@SneakyThrows: the built RestoreSet constructor declares IOException; main catches Throwable.)
     */
    @SneakyThrows
    public JsonServer initial(
    	String appHome,
        String encodedCBSUrl, 
        String encodedCBSA,
        String encodedServerHost,
        String encodedMaxRequestsPerUser,
        String encodedUser,
        String encodedUserProfileHome,
        String encodedUserId,
        String encodedUsername,
        String encodedPassword,
        String encodedSessionID,
        String encodedBackupSetName,
        String encodedBackupJob,
        String encodedDestPath,
        String encodedIndexID,
        String encodedQuery) {
    	
    	// get user
        System.out.println("[ListBackupFiles.initial] before getUser");
        User user = getUser(
        	encodedUser,
        	"",
        	"",
        	encodedUserId,
        	encodedUsername,
        	encodedPassword,
        	encodedServerHost,
	        encodedMaxRequestsPerUser,
	        encodedSessionID,
	        false);
        System.out.println(System.currentTimeMillis() + " [ListBackupFiles.initial] " + "after getUser");
        
        File userProfileHome = new File(encodedUserProfileHome);
        // main's third argument, the backup set ID, arrives through encodedCBSA; the command is
        // registered with obsManager before its backup set is read.
        SeparateProcessJob commandInfo = getCommandInfo(appHome, userProfileHome.getAbsolutePath(),
        	user, encodedBackupSetName, encodedCBSA, "", encodedIndexID, getListDirectory(userProfileHome, encodedBackupSetName), "view");
        obsManager.registerCommandInfo(commandInfo);
        BackupSet backupSet = commandInfo.getBackupSet();
        RestoreSourceSettings rst_file_opt = new RestoreSourceSettings(backupSet, userProfileHome.getAbsolutePath());
        System.out.println(System.currentTimeMillis() + " [ListBackupFiles.initial] before create RestoreSet");
        rSet = new RestoreSet<>(commandInfo, rst_file_opt, encodedBackupJob,
        	"view", encodedIndexID, null, encodedDestPath);
        
        System.out.println(System.currentTimeMillis() + " [ListBackupFiles.initial] before list files");
        // Example: backup set ID 123 with job Current yields the key 123+Current+view.
        String cacheKey = backupSet.getID() + "+" + encodedBackupJob + "+" + "view";
        boolean success = false;
        try {
	        JsonServer jsonServer = startListTask(encodedMaxRequestsPerUser, cacheKey, encodedSessionID);
	        
	        success = true;
	        
	        return jsonServer;
        } finally {
        	// Close errors are printed and swallowed, so the exception from startListTask is the
        	// one that propagates to main.
        	if (!success) {
        		try {
        			closeRestoreSet();
        		} catch (Throwable t2) {
        			t2.printStackTrace();
        		}
        	}
        }
    }
 
    private JsonServer startListTask(
    	String encodedObsPort,
	    String cacheKey,
	    String encodedSessionID) {
	    
	    // The one JsonServer form (its only caller is this class): it listens on loopback, tells
	    // the OBS on this port (the value main passes in the max-requests slot, which getUser also
	    // reads as the server port) the restore set ID (the cache key) and the session, and hands
	    // each client's JSON query to handleRequest. A missing or non-numeric port throws here and
	    // initial's finally then closes the restore set; main closes it once the server stops.
	    JsonServer jsonServer = new JsonServer(Integer.parseInt(encodedObsPort), cacheKey, encodedSessionID) {
        		// Created once per server and reused to build each request's generator.
        		private final JsonFactory jprettyFactory = new JsonFactory();
        		
        		@Override
				protected void handleRequest(JSONObject body, OutputStream outstream) {
		            JsonGenerator jsonGenerator = null;
		            try {
			            JsonGenerator jprettyGenerator = jprettyFactory.createGenerator(outstream);
			            jsonGenerator = jprettyGenerator;
			            // Reply shape is {"ResponseData":{...}} with the operation's fields
			            // inside; on error, ResponseData holds whatever was written before the
			            // throw.
			            jsonGenerator.writeStartObject();
			            try {
			                jsonGenerator.writeFieldName("ResponseData");
				            jsonGenerator.writeStartObject();
				            try {
		                		// A missing or unknown OperationName throws. The finally blocks
		                		// below still close both open objects before the error is printed.
		                		String operation = body.optString("OperationName", null);
		                        if ("ListFiles".equals(operation))
							        writeListResponse(body, jsonGenerator);
		                        else if ("ListResult".equals(operation))
							        writeListResult(body, jsonGenerator);
		                        else if ("CancelList".equals(operation))
							        cancelListRequests(jsonGenerator);
		                        else
		                        	throw new Exception("Unsupported operation: " + operation);
				            } finally {
				            	jsonGenerator.writeEndObject(); // end ResponseData 
				            }
			            } finally {
			            	// at this point all files are written, or an exception occurs
			                jsonGenerator.writeEndObject(); // end first level
			            }
		            } catch (Throwable t) {
		            	// Errors are only printed: the client still receives the closed, possibly
		            	// partial, object with no error field.
		            	t.printStackTrace();
		            } finally {
		                if (jsonGenerator != null) {
		                	try {
		                		// Flushing first pushes buffered output; under Jackson's default
		                		// AUTO_CLOSE_TARGET setting, close also closes outstream.
		                		jsonGenerator.flush();
		                		jsonGenerator.close();
		                	} catch (Throwable t) {
		                		t.printStackTrace();
		                	}
		                }
		            }
				}
        	};
        
        // The server runs on its own; main polls isStopRequested to learn when to shut down.
        jsonServer.start();
		
		return jsonServer;
    }
    
    @SneakyThrows
    private void writeListResponse(JSONObject parameters, JsonGenerator jsonGenerator) {
    	// Defaults when keys are absent: job Current, ListAll false, Path null, Offset 0 and Size
    	// -1, which means no end limit.
    	String backupJobId = parameters.optString(PARAMETER_BACKUP_JOB_ID, "Current");
    	boolean isListAll = parameters.optBoolean(PARAMETER_IS_LIST_ALL);
    	String virtualPath = parameters.optString(PARAMETER_VIRTUAL_PATH, null);
    	int startIndex = parameters.optInt(PARAMETER_START_INDEX, 0);
    	int endIndex = parameters.optInt(PARAMETER_END_INDEX, -1);
        // The task only builds the cursor; entries are iterated and written later on the request
        // thread by writeRestoreFiles, so the timeout covers cursor building, not output.
        Callable<BackupFileCursor> task = () -> {
            return listFiles(rSet, backupJobId, virtualPath, isListAll, startIndex, endIndex);
        };
        // With one executor thread, this request may queue behind an earlier or deferred list and
        // spend part of its timeout waiting.
        Future<BackupFileCursor> future = ListBackupFiles.listRequestHandler.submit(task);
        
        jsonGenerator.writeFieldName("Data");
        jsonGenerator.writeStartObject();
        try {
	        try {
	            // A task that threw surfaces as ExecutionException, which is not caught here and
	            // reaches handleRequest's catch after Data has been closed.
	            BackupFileCursor restoreFiles = future.get(LIST_TIMEOUT_SECONDS, TimeUnit.SECONDS);
	            
	            // restore the query mode of the requested backup job
				rSet.setMode(backupJobId);
				
	            writeRestoreFiles(restoreFiles, jsonGenerator);
	
	            jsonGenerator.writeFieldName("ListStatus");
	            jsonGenerator.writeString(ListBackupFiles$ListRequestHandler$RequestStatus.COMPLETED.name());
	        } catch (TimeoutException e) {
	            // The future keeps running; the client polls ListResult with this ID, and the
	            // entry stays until a finished result is taken or a forced cancel clears the map.
	            String listId = OpenBackupIndex.generateId();
	            ListBackupFiles.listRequestHandler.register(listId, future);

	            jsonGenerator.writeFieldName("ListStatus");
	            jsonGenerator.writeString(ListBackupFiles$ListRequestHandler$RequestStatus.ONGOING.name());
	            jsonGenerator.writeFieldName("ListID");
	            jsonGenerator.writeString(listId);
	        } catch (InterruptedException e) {
	            // Raised when this request thread is interrupted while waiting; the list task
	            // itself is not cancelled here.
	            jsonGenerator.writeFieldName("ListStatus");
	            jsonGenerator.writeString(ListBackupFiles$ListRequestHandler$RequestStatus.CANCELLED.name());
	        }
        } finally {
        	jsonGenerator.writeEndObject(); // end Data
        }
    }
    
    @SneakyThrows
    final void writeListResult(JSONObject parameters, JsonGenerator jsonGenerator) {
    	// A ListID that was never registered, was already collected, or was cleared by CancelList
    	// finds no future and fails.
    	String listId = parameters.optString(PARAMETER_LIST_ID);
    	Future<BackupFileCursor> future = listRequestHandler.getFuture(listId);
        if (future == null) {
            throw new Exception("List result for ListID: " + listId + " is not found.");
        }
        
        jsonGenerator.writeFieldName("Data");
        jsonGenerator.writeStartObject();
        try {
	        // Check if the task is done
	        if (!future.isDone()) {
		        jsonGenerator.writeFieldName("ListStatus");
	            jsonGenerator.writeString(ListBackupFiles$ListRequestHandler$RequestStatus.ONGOING.name());
	        } else {
	            // removeResult takes the entry out, so a second ListResult for the same ID fails.
	            // A failed or cancelled task yields null and is reported as not found.
	            BackupFileCursor restoreFiles = listRequestHandler.removeResult(listId, future);
	            if (restoreFiles == null)
	                throw new Exception("List result for ListID: " + listId + " is not found.");

	            writeRestoreFiles(restoreFiles, jsonGenerator);
	            jsonGenerator.writeFieldName("ListStatus");
	            jsonGenerator.writeString(ListBackupFiles$ListRequestHandler$RequestStatus.COMPLETED.name());
	        }
        } finally {
        	jsonGenerator.writeEndObject(); // end Data
        }
	}
    
    /**
     * Interrupts every running list, drops all parked results and shuts down the shared executor;
     * nothing is written, so the reply's ResponseData is empty.
     */
    final void cancelListRequests(JsonGenerator jsonGenerator) {
    	listRequestHandler.cancelAll(true);
    }
    
    private BackupFileCursor listFiles(
    	RestoreSet<? extends AbstractCommandInfo> rSetReader,
    	String backupJobId, String path,
    	boolean isListAll, int startIndex, int endIndex) {
    	
    	// Listing everything ignores the requested path and paging: it starts at the root, from
    	// position 0, with no end limit.
    	if (isListAll) {
    		path = "";
    		startIndex = 0;
    		endIndex = -1;
    	}

		// The iterator is not consumed here; it is stored in the cursor and read when the response
		// is written.
		Iterator<BackupFile> backupFiles = rSetReader.getCloudBasic().listChildFiles( // getBackupFiles(job, path, filter, "ALL") -> built listChildFiles (the folder's entries in that job)
			backupJobId, path, new BackupFileFilter(), false, false);
		String appName = rSetReader.getAppName();

		ArrayList<String> oracleList = new ArrayList<String>();
		Collection<TiberoTablespace> tiberoList = new ArrayList<TiberoTablespace>();
        // For the two database application types, the table lists are loaded now so the writer can
        // build folders from them; for every other type both lists stay empty.
        if ("Oracle Database Server".equals(appName)) {
        	oracleList = FileViewer.getOracleDBTables(rSetReader);
        } else if ("Tibero Database Server".equals(appName)) {
        	tiberoList = FileViewer.getTiberoDBTables(rSetReader);
        }
        
		return new BackupFileCursor(rSetReader, oracleList, tiberoList,
			backupJobId, path, isListAll, startIndex, endIndex, backupFiles);
    }
    
    /**
     * Descends one level per pass from dbDir, taking the first child whose full path plus
     * separator starts prefix. With separator '/', path /db/ts1/f gives prefix /db/ts1/f/. Child
     * /db/ts10 becomes /db/ts10/, not a prefix, while /db/ts1 becomes /db/ts1/ and is taken; the
     * appended separator keeps siblings with a shared name start apart. No matching child leaves
     * lastDir null, and an empty level leaves it short of path; both end in the Cannot find path
     * exception.
     */
    private static RestoreFile findOracleFile(String path, RestoreFile dbDir, ArrayList<String> oracleList) throws Exception {
    	String sep = FileUtil.getFileSeparatorString(path);
    	RestoreFile lastDir = dbDir;
    	String prefix = path + sep;
    	
    	// walk down from dbDir along the virtual path
    	while (lastDir != null && !path.equals(lastDir.getFullPath())) {
    		List<RestoreFile> hierarchy = FileViewer.listOracleDBFiles(lastDir, oracleList);
    		if (hierarchy.isEmpty())
    			break;
    		// Each non-matching child resets lastDir to null and a match breaks at once, so after
    		// the loop lastDir is either the match or null.
    		for (RestoreFile db : hierarchy) {
    			if (prefix.startsWith(db.getFullPath() + sep)) {
    				lastDir = db;
    				break;
    			} else {
    				lastDir = null; // no matching child so far
    			}
    		}
    	}

    	if (lastDir == null || !path.equals(lastDir.getFullPath())) {
    		throw new Exception("Cannot find path: " + path);
    	}
    	
    	return lastDir;
	}
	
	/**
	 * Same descent as findOracleFile, except each level is listed by wrapping the current folder's
	 * path and display name in a directory entry with ID -1, and a null child list counts as
	 * empty.
	 */
	private static RestoreFile findTiberoFile(String path, RestoreFile dbDir, Collection<TiberoTablespace> tiberoList) throws Exception {
    	String sep = FileUtil.getFileSeparatorString(path);
    	RestoreFile lastDir = dbDir;
    	String prefix = path + sep;
    	
    	// walk down from dbDir along the virtual path
    	while (lastDir != null && !path.equals(lastDir.getFullPath())) {
    		List<RestoreFile> hierarchy = FileViewer.listTiberoDBFiles(new FileViewer.RestoreTiberoDBFile(
    				"-1", lastDir.getFullPath(), lastDir.getDisplayName(), true), tiberoList);
    		if (hierarchy == null || hierarchy.isEmpty())
    			break;
    		for (RestoreFile db : hierarchy) {
    			if (prefix.startsWith(db.getFullPath() + sep)) {
    				lastDir = db;
    				break;
    			} else {
    				lastDir = null; // no matching child so far
    			}
    		}
    	}

    	if (lastDir == null || !path.equals(lastDir.getFullPath())) {
    		throw new Exception("Cannot find path: " + path);
    	}
    	
    	return lastDir;
	}
	
	/**
	 * Appends children in depth-first pre-order, each folder before its contents, when isRecurse
	 * is set; otherwise only one level. A non-directory adds nothing, while a null dbDir is passed
	 * on to listOracleDBFiles.
	 */
	private static void collectOracleFiles(ArrayList<String> oracleList, RestoreFile dbDir, boolean isRecurse, List<RestoreFile> files) throws InterruptedException {
		if (dbDir != null && !dbDir.isDir())
			return; // not a directory
		List<RestoreFile> hierarchy = FileViewer.listOracleDBFiles(dbDir, oracleList);
		for (RestoreFile child : hierarchy) {
			// Checked per child so an interrupt of the thread running the walk stops it with
			// InterruptedException.
			if (Thread.currentThread().isInterrupted())
	            throw new InterruptedException("Task was cancelled.");
			files.add(child);
			if (isRecurse && child.isDir()) {
				collectOracleFiles(oracleList, child, true, files);
			}
		}
	}

	/**
	 * Same walk as collectOracleFiles, but a null dbDir adds nothing, a null child list ends the
	 * level, and each folder is wrapped as a directory entry with ID -1 before listing.
	 */
	private static void collectTiberoFiles(Collection<TiberoTablespace> tiberoList, RestoreFile dbDir, boolean isRecurse, List<RestoreFile> files) throws InterruptedException {
		if (dbDir == null || !dbDir.isDir())
			return; // not a directory
		List<RestoreFile> hierarchy = FileViewer.listTiberoDBFiles(new FileViewer.RestoreTiberoDBFile(
				"-1", dbDir.getFullPath(), dbDir.getDisplayName(), true), tiberoList);
		if (hierarchy == null)
			return;
		for (RestoreFile child : hierarchy) {
			if (Thread.currentThread().isInterrupted())
	            throw new InterruptedException("Task was cancelled.");
			files.add(child);
			if (isRecurse && child.isDir()) {
				collectTiberoFiles(tiberoList, child, true, files);
			}
		}
	}
	
    @SneakyThrows
    public static void writeRestoreFiles(BackupFileCursor restoreResult, JsonGenerator jgen) {
		// A null cursor writes no Contents field at all.
		if (restoreResult == null)
			return;
		
		jgen.writeFieldName("Contents");
		jgen.writeStartArray();
		try {
			// Database types list from the table lists rather than the cursor's iterator, yet
			// paging and output still go through _writeRestoreFiles with a fresh counter.
			if (restoreResult.profile != null &&
					("Oracle Database Server".equals(restoreResult.profile.getAppName()) ||
					"Tibero Database Server".equals(restoreResult.profile.getAppName()))) { // Oracle DB or Tibero DB
				// need to support virtual path
				String rootUID = "";
	    		RestoreFile dbRoot = FileViewer.getDBRootDir(restoreResult.profile, null, restoreResult.path, rootUID);
		    	List<RestoreFile> files = new ArrayList<RestoreFile>();
		    	if (restoreResult.names != null && !restoreResult.names.isEmpty()) {
		    		// With no virtual path the root itself is the first entry, followed by its
		    		// whole tree only when enabled. With a path, the matching folder's children
		    		// are listed, recursively when enabled.
		    		if (restoreResult.virtualPath == null || restoreResult.virtualPath.isEmpty()) {
		    			files.add(dbRoot);
		    			if (restoreResult.enabled)
		    				collectOracleFiles(restoreResult.names, dbRoot, true, files);
		    		} else {
		    			RestoreFile lastDir = findOracleFile(restoreResult.virtualPath, dbRoot, restoreResult.names);
		    			// found virtual path
			    		collectOracleFiles(restoreResult.names, lastDir, restoreResult.enabled, files);
		    		}
		    		_writeRestoreFiles(restoreResult.profile, files.iterator(), jgen, restoreResult, new LongPair());
		    	} else if (restoreResult.tiberoSpaces != null && !restoreResult.tiberoSpaces.isEmpty()) {
		    		if (restoreResult.virtualPath == null || restoreResult.virtualPath.isEmpty()) {
		    			files.add(dbRoot);
		    			if (restoreResult.enabled)
		    				collectTiberoFiles(restoreResult.tiberoSpaces, dbRoot, true, files);
		    		} else {
		    			RestoreFile lastDir = findTiberoFile(restoreResult.virtualPath, dbRoot, restoreResult.tiberoSpaces);
		    			// found virtual path
			    		collectTiberoFiles(restoreResult.tiberoSpaces, lastDir, restoreResult.enabled, files);
		    		}
		    		_writeRestoreFiles(restoreResult.profile, files.iterator(), jgen, restoreResult, new LongPair());
		    	}
			} else if(restoreResult.profile != null &&
					("Lotus Domino".equals(restoreResult.profile.getAppName()) ||
					"Lotus Notes".equals(restoreResult.profile.getAppName()))) {
				// Without a virtual path the reply is the single data folder entry; if that folder
				// is missing, Cannot find path is raised with the null or empty path in the
				// message.
				if (restoreResult.virtualPath == null || restoreResult.virtualPath.isEmpty()) {
					// list Lotus directory name
					java.util.List<RestoreFile> files = new java.util.ArrayList<RestoreFile>();
					RestoreFile lotusDir = FileViewer.getLotusDir(
						FileViewer.getLotusDataPath(restoreResult.profile, null, restoreResult.path, ""),
						restoreResult.profile, restoreResult.path, null, "");
					if (lotusDir == null)
						throw new Exception("Cannot find path: " + restoreResult.virtualPath);
					files.add(lotusDir);
					_writeRestoreFiles(restoreResult.profile, files.iterator(), jgen, restoreResult, new LongPair());
				} else {
					// list the files under the virtual path
					_writeRestoreFiles(restoreResult.profile, restoreResult.files, jgen, restoreResult, new LongPair());
				}
			} else {
				_writeRestoreFiles(restoreResult.profile, restoreResult.files, jgen, restoreResult, new LongPair());
			}
		} finally {
			// Runs even after an error so the array and enclosing objects stay balanced; the
			// cursor's iterator is closed on every branch, including database ones that never read
			// it.
			jgen.writeEndArray();
			if (restoreResult.files instanceof BackupFileIterator)
				((BackupFileIterator)restoreResult.files).close();
		}
    }
    
    @SneakyThrows
    public static void _writeRestoreFiles(RestoreSet rSet, Iterator<? extends BackupFile> files, JsonGenerator jgen, BackupFileCursor restoreResult, LongPair index) {
		// A negative offset writes nothing.
		if (restoreResult.startIndex < 0)
			return;

        while(files.hasNext()) {
            if (Thread.currentThread().isInterrupted())
                throw new InterruptedException("Task was cancelled.");
            BackupFile backupFile = files.next();
            // Null entries are skipped without counting toward paging.
            if (backupFile == null)
                continue;
            RestoreFile restoreFile;
            if (backupFile instanceof RestoreFile) {
            	restoreFile = (RestoreFile) backupFile;
            } else {
            	restoreFile = new RestoreFile(backupFile);
            }
            // App-specific fix-ups run on every entry, including entries skipped by the offset.
            if (rSet != null && "Office 365 Exchange Online".equals(rSet.getAppName())) { // Office 365 Exchange Online Agent
            	rSet.resolveDummyFolder(restoreFile);
            } else if (rSet != null && "Google Workspace".equals(rSet.getAppName())) {
            	rSet.resolveChatLink(restoreFile);
            }

            // The post-increment compares each entry's zero-based position before counting it.
            // With Offset 2, positions 0 and 1 are skipped and position 2 is the first written.
            if (index.second++ >= restoreResult.startIndex) {
                jgen.writeStartObject();
                try {
	                jgen.writeFieldName("Type");
	                jgen.writeString(restoreFile.isDir()?"D":"F");
	                jgen.writeFieldName("Name");
	                jgen.writeString(restoreFile.getName());
	                jgen.writeFieldName("FullPath");
	                jgen.writeString(restoreFile.getFullPath());
	                jgen.writeFieldName("OriginalFileSize");
	                jgen.writeNumber(restoreFile.getOriginalFileSize());
	                jgen.writeFieldName("FileSize");
	                jgen.writeNumber(restoreFile.getFileSize());
	                jgen.writeFieldName("BackupedByJob");
	                jgen.writeString(restoreFile.getBackupJob());
	                jgen.writeFieldName("InBackupJob");
	                jgen.writeString(restoreFile.getInBackupJob());
	                jgen.writeFieldName("LastModified");
	                jgen.writeString(restoreFile.getLastModified());
	                jgen.writeFieldName("VirtualPath");
	                jgen.writeString(restoreFile.getVirtualPath());
	                NodeDisplay fip = rSet != null? rSet.getNodeDisplay(): null;
	                jgen.writeFieldName("DisplayName");
	                jgen.writeString(fip != null?
	                	fip.getDisplayLabel(restoreFile, restoreFile.getParent()):
	                	restoreFile.getDisplayName());
                } finally {
                	jgen.writeEndObject(); // end file
                }
            }

            index.first++;
            // Flushing every 1000 entries streams long listings to the client in pieces instead of
            // holding them until the end.
            if (index.first % 1000 == 0)
                jgen.flush();

            // endIndex counts from the first entry, skipped ones included, and 0 or less means no
            // limit. Offset 2 with Size 5 writes positions 2, 3 and 4, then stops after the fifth
            // entry.
            if (restoreResult.endIndex > 0 && restoreResult.endIndex == index.first)
                break;

            // recursive file search
            if (restoreResult.enabled && rSet != null && restoreFile.isDir() &&
                !"Oracle Database Server".equals(rSet.getAppName()) && !"Tibero Database Server".equals(rSet.getAppName())) {
                // Children are listed in rSet's current mode, which writeListResponse set to the
                // requested job; the inner iterator is closed even if writing fails.
                Iterator<? extends BackupFile> innerFiles = rSet.getCloudBasic().listChildFiles( // getBackupFiles -> built listChildFiles, as above
                    rSet.getMode(), restoreFile.getFullPath(), new BackupFileFilter(), false, false);
                try {
					_writeRestoreFiles(rSet, innerFiles, jgen, restoreResult, index);
                } finally {
					if (innerFiles instanceof BackupFileIterator)
						((BackupFileIterator) innerFiles).close();
                }
            }
        }
    }
    
    @SneakyThrows
    final void writeStatusOk(JsonGenerator jsonGenerator) {
        jsonGenerator.writeFieldName("Status");
        jsonGenerator.writeString("OK");
    }
    
    @SneakyThrows
    private void writeError(JsonGenerator jgen, Throwable t) {
	    jgen.writeFieldName("Status");
	    jgen.writeString("Error");
	
	    jgen.writeFieldName("Message");
	    // A null message falls back to the exception class name, so Message is never null.
	    if (t.getMessage() == null) {
	        jgen.writeString(t.getClass().getName());
	    } else {
	        jgen.writeString(t.getMessage());
	    }
	
	    jgen.writeFieldName("ExptType");
	    jgen.writeString(t.getClass().getName());
	}
    
    //******** main() ********
    public static void main(String[] schArgs)
    {
        //args
        // 0: app installation path
        // 1: sup info
        // 2: backup set ID
        // 3: user
        // 4: user profile path
        // 5: user id
        // 6: cbs user
        // 7: cbs password
        // 8: cbs host
        // 9: maximum number of requests per user
        // 10: socket file name
        // 11: backup job ID
        // 12: restore path
        // 13: index id
        // 14: query
        // 15: sessionID
        String log = "[ListBackupFiles.main]";
		// Arguments are printed up front, and again beside the error when a directory check fails.
		CloudBackupUtil.printArgs(schArgs);
        
        InitFile2.loadStartupOptions(); // load local properties
        
        String decrypted = "";
        try
        {
	        int index = 0;
	        
	        // Each argument is read only if present and otherwise defaults, so a short argument
	        // list yields empty values rather than an index error; APP_HOME defaults to '..'.
	        String APP_HOME = (schArgs.length > index ? schArgs[index++]: "..");
	        File f = new File(APP_HOME);
	        if (!f.isDirectory()) {
	            CloudBackupUtil.printArgs(schArgs);
	            log += " The specified application installation location (APP_HOME) "+
	                    "'" +f.getAbsolutePath()+ "' "+
	                    "does not exist.";
	            throw new Exception(log);
	        }
	
	        String supInfo = (schArgs.length > index ? schArgs[index++]: "");
	        String backupSetID = (schArgs.length > index ? schArgs[index++]: "");
	        
	        // Only the user name, profile path, user ID, CBS user name, query and session ID are
	        // decrypted; the other arguments are passed on as given.
	        String userName = CloudBackupUtil.decrypt(schArgs.length > index ? schArgs[index++]: "");
	        
	        String profileHome = (schArgs.length > index ? schArgs[index++]: "");
	        // An empty profile path skips both decryption and the directory check.
	        if (!"".equals(profileHome)) {
	            profileHome = CloudBackupUtil.decrypt(profileHome);
	            f = new File(profileHome);
	            if (!f.isDirectory()) {
	                CloudBackupUtil.printArgs(schArgs);
	                log += " The specified user settings location (SETTING_HOME) "+
	                    "'" +f.getAbsolutePath()+ "' "+
	                    "does not exist.";
	                throw new Exception(log);
	            }
	        }
	        
	        String userId = CloudBackupUtil.decrypt(schArgs.length > index ? schArgs[index++]: ""); 
	        String cbsUsername = CloudBackupUtil.decrypt(schArgs.length > index ? schArgs[index++]: ""); 
	        
	        String cbsPassword = (schArgs.length > index ? schArgs[index++]: ""); 
	        String cbsHost = (schArgs.length > index ? schArgs[index++]: ""); 
	        String maxRequests = (schArgs.length > index ? schArgs[index++]: ""); 
	        String socketFileName = (schArgs.length > index ? schArgs[index++]: "");
	        String backupJob = (schArgs.length > index ? schArgs[index++]: ""); 
	        String pathID = (schArgs.length > index ? schArgs[index++]: ""); 
	        String indexId = (schArgs.length > index ? schArgs[index++]: ""); 
	        String queryJsonBody = CloudBackupUtil.decrypt(schArgs.length > index ? schArgs[index++]: ""); 
	        String sessionID = CloudBackupUtil.decrypt(schArgs.length > index ? schArgs[index++]: "");

	        ListBackupFiles restoreWizard = new ListBackupFiles();

	        try
	        {
	        	// An empty or 0 path ID becomes a null destination path.
	        	JsonServer jsonServer = restoreWizard.initial(APP_HOME,
	                supInfo, backupSetID,
	                cbsHost, maxRequests, userName, profileHome, userId, cbsUsername, cbsPassword,
	                sessionID, socketFileName, backupJob, 
	                pathID.isEmpty() || "0".equals(pathID)?null:pathID, indexId, queryJsonBody);
				
	            IdleTask idleTask = new IdleTask();
	            // Blocks for the server's lifetime, checking once a second whether a stop has been
	            // requested.
	            while (!jsonServer.isStopRequested()) {
	                idleTask.sleep(1000); // delay 1 second
	            }
	        }
	        finally
	        {
				// Runs whether the wait ended normally or initial threw; since closeRestoreSet
				// nulls rSet, a set already closed in initial is not closed again.
				restoreWizard.closeRestoreSet(); // clean up the restore set
	        }

			// Logout happens only with a session ID and only when nothing above threw.
			if (sessionID != null && !"".equals(sessionID)) {
				restoreWizard.obsManager.logout(userName, cbsUsername, userId); // logout
			}
        }
        catch(Throwable e)
        {
            System.err.println(DebugLog2.describeThrowable(e));
            return;
        }
        finally
        {
            // Runs after success and after the catch's return alike, so the process waits 10
            // seconds and exits with status 0 on both paths.
            new IdleTask().sleep(10000); // 10 sec delay before exit
            System.exit(0);
        }
    }

    @SneakyThrows // the built RestoreSet.close declares IOException; every caller catches Throwable
    private void closeRestoreSet() {
		// Nulling rSet after close turns a second call into a no-op.
		if(rSet != null)
		{
			rSet.close();
			rSet = null;
		}
	}
	
    /**
     * Keys read from the client's JSON request body.
     */
    private static final String PARAMETER_BACKUP_JOB_ID="BackupJobID";
    private static final String PARAMETER_VIRTUAL_PATH="Path";
    private static final String PARAMETER_IS_LIST_ALL = "ListAll";
    
    // for asynchronous query support - list request and cancel
    private static final String PARAMETER_LIST_ID = "ListID";

    // for asynchronous List request conditions
    private static final String PARAMETER_START_INDEX = "Offset";
    private static final String PARAMETER_END_INDEX = "Size";
    
	/**
	 * One handler per process, obtained when this class is initialised and shared by every
	 * request.
	 */
	final static ListBackupFiles$ListRequestHandler listRequestHandler = ListBackupFiles$ListRequestHandler.getInstance();
}
