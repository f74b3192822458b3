/*
 * Collects MAPI entries into the vector itself or, when a block database writer is set, into that
 * database as backup file records. The string-based addEntry and addStores build MapiEntry objects
 * whose node paths come from the backup manager, then pass them to addEntry(MapiEntry). That
 * method either appends the entry, or filters, converts and inserts it, committing after every 128
 * inserts. Static helpers turn stored paths into display paths: formatPath resolves a GUID-like
 * mailbox element or a CN= element into names, and replaces a trailing .msg element with the
 * message subject.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.sharepoint.NameEncoder;
import com.ixdaria.sharepoint.SystemInfo;

import java.util.HashMap;
import java.util.Vector;

public class EntryCollector extends Vector implements MapiSettings
{
	/**
	 * When non-null, entries go to this database instead of the vector; hasArchiveWriter reports
	 * which mode is active.
	 */
	public BlockDB archiveWriter     = null;

	/**
	 * Consulted only on the database path, where an entry it rejects is dropped rather than
	 * stored.
	 */
	public MapiFilter filter;
	
	/**
	 * Supplies node paths and name resolution; when null, the string-based addEntry and addStores
	 * add nothing.
	 */
	private MAPIExMessageBackupManager backupManager = null;

	private String path = "";
	
	/**
	 * Static, so the insert count and the commit cadence span all collectors in the process, not
	 * one instance.
	 */
	private static int writeCount = 0; // To flush every 128 records

	public static HashMap entryCache = new HashMap();

	public EntryCollector()
	{
		super();
	}
	
	public EntryCollector( MAPIExMessageBackupManager backupManager, String path)
	{
		this( 64, backupManager, path);
	} //public EntryCollector( MAPIExMessageBackupManager backupManager, String path)

	/**
	 * Sets both the initial capacity and the growth increment of the vector to capacity, so with
	 * 64 it grows to 128, then 192, rather than doubling.
	 */
	public EntryCollector( int capacity, MAPIExMessageBackupManager backupManager, String path)
	{
		super(capacity, capacity);
		this.backupManager = backupManager;
		this.path = path;
	} // public EntryCollector( int capacity, MAPIExMessageBackupManager backupManager, String path)
	
	/**
	 * Leaves the vector at its default capacity; with a non-null archiveWriter, addEntry stores to
	 * the database and the vector stays empty.
	 */
	public EntryCollector( BlockDB archiveWriter, MapiFilter filter, MAPIExMessageBackupManager backupManager, String path)
	{
		this.archiveWriter = archiveWriter;
		this.filter = filter;
		this.backupManager = backupManager;
		this.path = path;
	} // public EntryCollector( BlockDB archiveWriter, MapiFilter filter, MAPIExMessageBackupManager backupManager, String path)

	public String getPath() { return path; }
  
	/**
	 * Builds a node path for the entry and hands it to addEntry(MapiEntry) with the display name
	 * upper-cased. For a public folder path under PowerShell, the node path is the collector's own
	 * path plus the entry ID's file name, but only if the third path element names the server that
	 * owns the folder; otherwise the entry is skipped.
	 */
	public void addEntry( String sDisplayName, String sEntryID, String sContentClass, 
			              String sDescription, boolean bIsDirectory)
      throws MapiException
	{ if(backupManager != null)
		{ String sNodePath = null;
			if(backupManager.isPowerShellEnabled() && MAPIExMessageBackupManager.isPublicFolderNode( getPath(), true))
			{ String[] vPathElements = StringUtil.split( getPath(), "\\");
				// A path such as A\B\SERVER has three elements; with fewer there is no server
				// element to compare, so the entry is skipped.
				if(vPathElements.length < 3)
					return;
		
				// The entry must belong to the server named in the path
				String sServerName = backupManager.getPublicFolderOwner( getPath(), sEntryID);
				if(!(vPathElements[2].equals( sServerName)))
					return;
		
				sNodePath = getPath()  + "\\" +  FileUtil.getFileName( sEntryID);
			} // if public folder path
			else
			{ sNodePath = backupManager.getUploadPath( sEntryID, sDisplayName.toUpperCase(), "");
			} // else of if public folder path
			
			// sDisplayName must be non-null here, since it is upper-cased for the new entry.
			addEntry( new MapiEntry( sDisplayName.toUpperCase(), sNodePath, sContentClass, bIsDirectory, sDescription));
		} // if(backupManager != null)
		
	} // public void addEntry( String sDisplayName, String sEntryID, String sContentClass, String sDescription, boolean bIsDirectory)

	/**
	 * Routes one entry: with a database writer it is filtered, converted and inserted under the
	 * "Current" key; without one it is appended to this vector.
	 */
	public void addEntry(MapiEntry aEntry) {
		if(archiveWriter != null) {
			if (nodeDebugEnabled) System.out.println("isRelated =" + aEntry.getPath());
			if (filter.accepts( aEntry)) {
				BackupFile file = convert( aEntry); 
				archiveWriter.insert( new BackupFileKey( "Current", file), file);
				// The mask 127 makes a commit happen on the 128th, 256th and later writes.
				if ((++writeCount & 127) == 0) archiveWriter.commit();
			}	
		} else {
			// The filter is not consulted on this path, so every entry is kept.
			add( aEntry);
		}
	} // public void addEntry(MapiEntry aEntry)
	
	/**
	 * Adds a directory entry for the user's mailbox store and, when bPublicFolder is true, a
	 * second entry for the public folder store. Both use the upper-cased name when calling
	 * getUploadPath.
	 */
	public void addStores( String sDisplayName, boolean bPublicFolder)
      throws MapiException
    {
		if(backupManager != null) 
		{ sDisplayName = sDisplayName.toUpperCase();
			String sUserName = sDisplayName.toUpperCase();
			String sUserNodePath = backupManager.getUploadPath( "@PR_IPM_SUBTREE_ENTRYID", sUserName, "");
			addEntry( new MapiEntry( sDisplayName, sUserNodePath, "PRIVATE_STORE_TYPE", true, "Mailbox Store")); 
			
			if(bPublicFolder)
			{ sUserNodePath = backupManager.getUploadPath( "IPM_SUBTREE", sUserName, "");
				addEntry( new MapiEntry( sDisplayName, sUserNodePath, "PUBLIC_STORE_TYPE", true, "Public Folder Store"));
			}
		}
    } // public void addStores( String sDisplayName, boolean bPublicFolder)
	
	/**
	 * The cast makes the call bind to addEntry(MapiEntry) instead of this method.
	 */
	public void addEntry(MapiNamedEntry aEntry) {
		addEntry((MapiEntry) aEntry);
	} //public void addEntry(MapiNamedEntry aEntry)
	
	/**
	 * Returns the email unchanged when there is no backup manager; otherwise returns whatever the
	 * manager resolves it to.
	 */
	public static String resolveName( String email, MAPIExMessageBackupManager backupManager) {
		String userName = email;

		if(backupManager != null) {
			userName = backupManager.resolveMailboxName(email);
		} // if(backupManager != null)

		return userName;
	} // public static String resolveName( String email, MAPIExMessageBackupManager backupManager)
  
	/**
	 * With a manager, asks it for the display path of the CN; without one, falls back to
	 * simplifyCn.
	 */
	public static String lookupName( String cn, MAPIExMessageBackupManager backupManager)
		throws MapiException
  	{
		String sLookup = cn;
		if(backupManager != null) 
		{	sLookup = backupManager.getDisplayPath( cn);
		} 
  		else 
		{	
  			sLookup = simplifyCn( cn); // without a backup manager, use the simplified cn instead.
		} // else if(backupManager != null)
  		
  		return sLookup;
  	} // public static String lookupName( String cn, MAPIExMessageBackupManager backupManager)
  

  	/*
  		@return - simplified name of the 'CN=' 
  	 */
	public static String simplifyCn(String cn) 
	{	String CN = "CN=";
		String path_sep = "/";
		String cn_name = cn;
		
		// Takes the last slash-separated element and, if it is longer than "CN=" and contains it,
		// drops its first three characters. For example, "/O=X/OU=Y/CN=USER1" gives "USER1", while
		// a last element of only "CN=" returns the whole input.
		String [] buf = StringUtil.split( cn, path_sep);
		// c is -1 only if split returns an empty array, in which case cn comes back unchanged.
		int c = buf.length - 1;
		
		if(c != -1) 
		{	String last = buf[c];
			int p = CN.length();
    		if( last.length() > p ) {
        		if(last.contains(CN)) 
        			cn_name = last.substring(p);
    		}	
		} //  if(c != -1)
		
		return cn_name;
		
	} // public static String simplifyCn(String cn)
	
	/**
	 * 
	 * This method translate UUID and store name into human readable forms.
	 * @param path
	 */
	public static String toDisplayPath(String path, MAPIExMessageBackupManager backupManager) {

	// With an empty message name, a path ending in .msg is displayed as ending in "No Subject".
	String message_name = "";
		return formatPath(path,message_name, backupManager);
	}
	
	public static String formatPath (String path, String message_name, MAPIExMessageBackupManager backupManager ) {
		return formatPath (path, message_name, true, backupManager);
	}

	/**
	 * Splits the path on backslashes and rewrites the third element, or the third and fourth, into
	 * readable names. It then rejoins the elements and normalizes separators; for a path ending in
	 * .msg, it replaces the last element with the message name.
	 */
	public static String formatPath(String path, String message_name, boolean useFullSubject, MAPIExMessageBackupManager backupManager) {
		    String result = path;
	  	  	 
	  	 try {
		       final String[] pathElements = StringUtil.split( path, "\\");	       
		       
	           // Paths of two or fewer elements skip name rewriting but still pass through the
	           // join and the .msg handling.
	           if( pathElements.length > 2 ){
	                
	        	   boolean bRoot_Old = false;
	    	       // An old-style root is a "Microsoft Exchange" path outside the public folder
	    	       // store whose third element is a GUID in 8-4-4-4-12 hex form. There the GUID is
	    	       // resolved to a mailbox name, and the fourth element is looked up if it holds
	    	       // CN=.
	    	       if("Microsoft Exchange".equals(pathElements[0]) && !"Public Folder Store".equals(pathElements[1])) {
	    		      if(pathElements[2] != null) {
	    		     
	    		    	 if(pathElements[2].matches("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}")) {
	    		    		 bRoot_Old = true;
	    		    	 }
	    		     }
	    	      
	    	       } // if("Microsoft Exchange".equals(pathElements[0])
	    	       
	    	  	  
	    	       String cn = null;
	    	  	        	   
	    	       if(bRoot_Old) {
	    	    	   cn = pathElements[2];
	    	    	   
	    	    	   cn = resolveName(cn, backupManager);
	    	    	   pathElements[2] = cn;
	    	    	   if(pathElements.length > 3) {
		     	        String lookup_name = NameEncoder.decode( pathElements[3]);
	
	    		    	if( lookup_name.indexOf("CN=") != -1 )
	    			       pathElements[3] = lookupName (lookup_name, backupManager);
	    	    	   }
	    	       } else {
	    	    	   // Otherwise the third element is decoded and is replaced by its looked-up
	    	    	   // name only when it contains CN=; if it does not, the decoded form is
	    	    	   // discarded.
	    	    	   String lookup_name = NameEncoder.decode( pathElements[2]);
	
	    	    	   if( lookup_name.indexOf("CN=") != -1 )
	    	  	       pathElements[2] = lookupName(lookup_name, backupManager);
	    	       }
	           }
	               
	           result = normalizeSeparators( StringUtil.join( pathElements, "\\"));
	               
	           if( result.endsWith(".msg")  ) {
	              int mailSubjectLength = 32;
	                  
	              // rootPath is the first length-1 elements, i.e. everything but the file name,
	              // taken after any name rewriting above.
	              String rootPath = StringUtil.joinFirst( pathElements, "\\", pathElements.length-1);
	                  
	              // Truncation keeps 31 characters and appends "...", so a 40-character subject
	              // becomes 34 characters; it applies only when useFullSubject is false.
	              if( !useFullSubject && message_name.length() > mailSubjectLength) { 
	            	  message_name = message_name.substring( 0, mailSubjectLength-1);
	            	  message_name += "...";
	              }
	                      
	              // Trimming runs after truncation, so a subject made only of spaces becomes "No
	              // Subject".
	              message_name = message_name.trim();
	              if("".equals( message_name))
	            	  message_name = "No Subject";
	
	              result = rootPath + "\\" + message_name;
	           }
  	  	 } catch(UnspecifiedExchangeException e) {
  	  		 // keep the original path
	 }  	  
           // On UnspecifiedExchangeException, result keeps the last value assigned before the
           // failure: the input path, unless the join had already run.
           return result;	
	}
	
	
	/**
	 * Swaps fieldSeparator for backslashes via StringUtil.replace; a null string passes through as
	 * null.
	 */
	public static String normalizeSeparators( String string){
		if( string != null ) string = StringUtil.replace( string, fieldSeparator, "\\");

		return string;
	}
	
	/**
	 * Maps an entry to a BackupFile record. Message nodes also contribute the sender, the subject
	 * from getBody, the recipients from getTitle, the created and modified times as sent and
	 * received, the flags and the size; other entries keep the zero and empty defaults.
	 */
	public BackupFile convert(MapiEntry aEntry) {
		if(nodeDebugEnabled) System.out.println("Convert =" + aEntry.getPath());
		String path = aEntry.getPath(); 
		String description = aEntry.getDescription();
		boolean isDir = aEntry.isDir();
		String contentClass = aEntry.getContentClass();
		String displayName = aEntry.getDisplayName();
		long uid = -1;
		String from = "";
		String subject = "";
		String to = "";
		long sent = 0;
		long received = 0;
		long flags = 0;
		long mailSize = 0;
		boolean hasAttachment = false;
		String extra = aEntry.getExtra();
		
		if(aEntry instanceof MapiMessageNode) {
			MapiMessageNode mailEntry = (MapiMessageNode) aEntry;
			from = mailEntry.getSender();
			subject = mailEntry.getBody();
			to = mailEntry.getTitle();
			sent = mailEntry.getCreatedTime();
			received = mailEntry.getModifiedTime();
			flags = mailEntry.getFlags();
			mailSize = mailEntry.getSize();
		}

		// Database-type entries under PowerShell record this host's name in the extra field,
		// overwriting the entry's own extra value.
		if(backupManager.isPowerShellEnabled() && ("MAILBOX_DATABASE_TYPE".equals(contentClass) || "PUBLIC_FOLDER_DATABASE_TYPE".equals(contentClass)))
		{ extra = SystemInfo.getHostName();
		}
		
		long now = System.currentTimeMillis();
		// mailSize is passed in two numeric positions and once as text, and now fills two
		// timestamp positions.
		BackupFile file = new BackupFile(null, (short) 10150, isDir? "T" : "F", "", path, Long.toString(flags), uid,
				"", hasAttachment, mailSize,mailSize,"",-1,-1,
				"",description, from, subject, to,
				Long.toString(sent), Long.toString(received),
				"","","", extra, contentClass,
				Long.toString(mailSize), "", now, now, -1,false,-1,
				displayName);
		// Directories get object type 0 and everything else gets 2, for both the object type and
		// its target type.
		file.setFileSystemObjectType(isDir? (byte) 0: (byte) 2);
		file.setFileSystemObjectTargetPath("");
		file.setFileSystemObjectTargetCanonicalPath("");
		file.setFileSystemObjectTargetType(isDir? (byte) 0: (byte) 2);

		return file;
	} // public BackupFile convert(MapiEntry aEntry)

	public boolean hasArchiveWriter(){
		return archiveWriter != null;
	}

}
