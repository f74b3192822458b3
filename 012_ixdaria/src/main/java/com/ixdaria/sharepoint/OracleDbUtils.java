/*
 * Collects Oracle database file paths from parameter, pfile, control-file and control-script lines
 * and works out where each file goes on a restore target. The constructor runs init first, which
 * parses the inputs into maps keyed by file path with empty values. It then runs initDestinations,
 * which builds a source-to-target PathMapping for each destination parameter and fills those
 * values through the resolve methods. Control and log files are rewritten by chaining the
 * destination mappings, while data files are rebuilt under the target data folder, the unique-name
 * folder and an optional per-file subfolder. The static helpers pick default data and recovery
 * folders and check that a restore folder is empty.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class OracleDbUtils
{
	private static final String SPECIAL_CHARS[] = { " ", "#", "(", ")", "\"", "'", "=", ",", "-", "\\" };
	/**
	 * Filled by init from the "name = value" lines; keys are case-sensitive and sorted, and a
	 * later line for the same name replaces an earlier one.
	 */
	private Map params = null; // Map<String /* parameterName */, String /* parameterValue */>
	private ArrayList pfileLines = new ArrayList();
	private ArrayList controlLines = new ArrayList();
	private Map columnNames = null;
	/**
	 * Maps a data file path to the folder name that buildFilePath inserts as a subfolder; init
	 * fills it both from the column settings and from the assignments in controlLines.
	 */
	private Map folderByKey = new HashMap();
	
	/**
	 * Rebuilt by initDestinations; a parameter gets an entry only when putDest finds a path or
	 * default for it, and lookups of absent names yield null, which PathMapping.mapPath treats as
	 * no change.
	 */
	private Map destMap = new TreeMap(); // Map<String /* parameterName */, PathMapping /* destination directory */ >
	
	/**
	 * Keys are the paths found in the inputs and values stay empty until the matching resolve
	 * method stores the target path; controlFiles and logFiles stay null when their sections are
	 * absent.
	 */
	private Map controlFiles = null, logFiles = null, dataFiles = null; // Map<String /* filename */, String /* relocated path */>
	
	private Map datafileNames = null; // Map<String /* filename */, String /* relocated path */>
	
	// --- Unused variables ----------------------------------------------
	private ArrayList customFolders = new ArrayList();
	private ArrayList asmCustomFolders = new ArrayList();
	
	private PathMapping dbCreateFileDest = null;
	private PathMapping onlineLogDest = null;
	/**
	 * Its folder is the per-database subfolder name; it stays null until initDestinations, so
	 * getDefaultCustomFolderName throws if called earlier.
	 */
	private PathMapping uniqueNameDest = null;
	private PathMapping recoveryDest = null;
	
	private boolean dirty = false;
	private boolean resolved = false;
	
	public OracleDbUtils( ArrayList paramLines, ArrayList pfileLines, ArrayList controlFileLines, ArrayList controlLines, 
		DbInfo source, DbInfo target)
	{
		// init must run first: initDestinations reads params through hasUniqueName and putDest,
		// and it finishes by resolving the maps that init filled.
		init( paramLines, pfileLines, controlFileLines, controlLines);
		
		initDestinations( new PathMapping( source.getDbCreateFileDest(), target.getDbCreateFileDest()),
			new PathMapping( source.getUniqueNameDest(), target.getUniqueNameDest()), 
			new PathMapping( source.getOnlineLogDest(), target.getOnlineLogDest()), 
			new PathMapping( source.getRecoveryDest(), target.getRecoveryDest()), 
			resolvePath( defaultDataDir( target.getRecoveryDest())), resolvePath( defaultRecoveryDir( target.getRecoveryDest())));
	}

	/**
	 * When OracleUtils.restoreAltDefDir names an existing location, the base name of the given
	 * path is placed under it; otherwise the path is returned unchanged.
	 */
	private String resolvePath(String path) {
		String restoreAltDefDir = OracleUtils.restoreAltDefDir;
		if (restoreAltDefDir != null && !"".equals(restoreAltDefDir) && FileUtil.exists(new File(restoreAltDefDir))) {
			return new File(restoreAltDefDir, FileUtil.getBaseName(path)).getAbsolutePath();
		}
		return path;
	}
	
	private Map parseParams( ArrayList paramLines)
	{
		Map params = new TreeMap();
		
		String line, parameterName, parameterValue;
		int equalIdx = -1;
		for ( Iterator itLines = paramLines.iterator(); itLines.hasNext(); )
		{
			line = (String) itLines.next();
			// Lines without "=" or starting with it are skipped; the value is everything after the
			// first "=", so "name=" gives an empty value.
			equalIdx = line.indexOf( "=");
			if ( equalIdx > 0)
			{
				parameterName = line.substring( 0, equalIdx).trim();
				parameterValue = "";
				if ( line.length() > equalIdx)
				{
					parameterValue = line.substring( equalIdx + 1).trim();
				}
				params.put( parameterName, parameterValue);
			}
		}
		
		return params;
	}

	/**
	 * For a list such as "(a, b)" the parentheses are stripped and the text is split on commas
	 * into "a" and " b", which callers trim. A null input gives null, which init reads as no
	 * control_files parameter.
	 */
	private String[] parseColumnList(String text)
	{
		if ( text != null)
		{
			text = text.trim();
			text = StringUtil.stripLeading( text, "(");
			text = StringUtil.stripTrailing( text, ")");
			
			return text.split( ",");
		}
		
		return null;
	}
	
	private String parseAssignedValue( String line)
	{
		String value = null;
		// Cutting at the last ";" keeps a statement terminator out of the value; the second
		// "="-separated token is returned trimmed, or null when the line has fewer than two
		// tokens.
		if ( line.contains( ";"))
		{
			line = line.substring( 0, line.lastIndexOf( ";"));
		}
		
		String tokens[] = StringUtil.tokenize( line, "=");
		if (tokens != null && tokens.length >= 2) {
			value = tokens[ 1].trim();
		}
		return value;
	}
	
	public String parseQuotedValue(String line)
	{
		String value = null;
		
		// Needs at least three tokens when split on the single quote and returns the second one
		// trimmed, so a line without a quoted part yields null.
		String tokens[] = StringUtil.tokenize( line, "'");
		if (tokens != null && tokens.length >= 3) {
			value = tokens[ 1].trim();
		}
		return value;
	}
	
	/**
	 * Returns the folder setting for the first name setting whose value equals the given value, in
	 * the map's own iteration order; null when none matches or that key has no folder.
	 */
	private String lookupByValue( SettingsMap settings, String value)
	{
		Map.Entry entry = null;
		for (Iterator itEntry = settings.getNameSettings().entrySet().iterator(); itEntry.hasNext();)
		{
			entry = (Map.Entry) itEntry.next();
			if ( ((String) entry.getValue()).equals( value))
			{
				return (String) settings.getFolderSettings().get( entry.getKey());
			}
		}
		
		return null;
	}
	
	/**
	 * Works like lookupByValue, but matches when the value is an element of a multi-setting list.
	 */
	private String lookupByListValue( SettingsMap settings, String value)
	{
		Map.Entry entry = null;
		for (Iterator itEntry = settings.getMultiSettings().entrySet().iterator(); itEntry.hasNext();)
		{
			entry = (Map.Entry) itEntry.next();
			if ( ((ArrayList) entry.getValue()).contains( value))
			{
				return (String) settings.getFolderSettings().get( entry.getKey());
			}
		}
		
		return null;
	}
	
	private void init( ArrayList paramLines, ArrayList pfileLines, ArrayList controlFileLines, ArrayList controlLines)
	{
		this.params = parseParams( paramLines);
		
		this.pfileLines.clear();
		if ( pfileLines != null)
		{
			this.pfileLines.addAll( pfileLines);
		}
		
		this.controlLines.clear();
		if ( controlLines != null)
		{
			this.controlLines.addAll( controlLines);
		}
		
		String line = null, assignedValue = null, quotedValue = null;
		
		SettingsMap settings = new SettingsMap( controlFileLines);
		
		this.columnNames = settings.getPlainSettings();

		Map.Entry entry = null;
		String accessName = null;
		for (Iterator itColName = this.columnNames.entrySet().iterator(); itColName.hasNext();)
		{
			entry = (Map.Entry) itColName.next();
			// Each plain setting key is searched for in the list settings, and the plain setting's
			// value, the path later used as a data file key, is bound to the folder found.
			accessName = lookupByListValue( settings, (String) entry.getKey());// find name
			if ( accessName != null && !"".equals( accessName))
			{
				this.folderByKey.put( entry.getValue(), accessName);
			}
		}
		
		// --- CONTROL_FILES ---------------------------------
		String[] paramValue = parseColumnList( (String) this.params.get( "control_files"));
		if ( paramValue != null)
		{
			this.controlFiles = new TreeMap();
			for ( int i = 0; i < paramValue.length; i++)
			{
				// Values start empty and are filled by resolveControlFiles.
				this.controlFiles.put( paramValue[ i].trim(), "");
			}
		}
		
		// --- LOG_FILES -------------------------------------
		boolean isLog = false;
		// Only lines between a line starting with LOGFILE and the next line starting with DATAFILE
		// are read; each LOGFILE line replaces the map, so only paths after the latest one are
		// kept.
		for ( Iterator itLines = this.pfileLines.iterator(); itLines.hasNext();)
		{
			line = (String) itLines.next();
			
			if ( line.trim().toUpperCase().startsWith( "LOGFILE"))
			{
				this.logFiles = new TreeMap();
				isLog = true;
				continue;
			}
			
			if ( !isLog)
			{
				continue;
			}
			
			if ( line.trim().toUpperCase().startsWith( "DATAFILE"))
			{
				break;
			}
			
			quotedValue = parseQuotedValue( line);
			if ( quotedValue != null)
			{
				this.logFiles.put( quotedValue, "");
			}
		}
		
		// --- DATA_FILES ------------------------------------
		this.dataFiles = new TreeMap();
		// Data file keys are the values of the plain settings, the same paths bound to folders
		// above.
		for ( Iterator itColName = this.columnNames.entrySet().iterator(); itColName.hasNext();)
		{
			entry = (Map.Entry) itColName.next();
			this.dataFiles.put( entry.getValue(), "");
		}
		
		// --- FILENAME --------------------------------------
		this.datafileNames = new TreeMap();
		String lineMatch = "";
		// An assignment line sets the name for the quoted paths that follow until the next
		// assignment. Lines are tested for an assignment first, so a line with both "=" and quotes
		// counts as an assignment. Paths seen before any assignment are kept but get no folder.
		for ( Iterator itLines = this.controlLines.iterator(); itLines.hasNext();)
		{
			line = (String) itLines.next();
			
			assignedValue = parseAssignedValue( line);
			if ( assignedValue != null)// this line has accessname
			{
				lineMatch = assignedValue;
				continue;
			}
			
			quotedValue = parseQuotedValue( line);
			if ( quotedValue != null) // this line has datafile filename
			{
				this.datafileNames.put( quotedValue, "");
				if ( "".equals( lineMatch))
				{
					continue;
				}
				
				accessName = lookupByValue( settings, lineMatch);
				if ( accessName != null && !"".equals( accessName))
				{
					this.folderByKey.put( quotedValue, accessName);
				}
			}
		}
	}

	/**
	 * Does nothing when no control_files parameter was parsed; otherwise each value becomes its
	 * key mapped by resolveDestination without case matching. Setting values through the entry set
	 * leaves the keys and their order unchanged.
	 */
	public void resolveControlFiles()
	{
		Map.Entry entry = null;
		String newPath = null;
		if ( this.controlFiles == null)
		{
			return;
		}
		for ( Iterator itCtl = this.controlFiles.entrySet().iterator(); itCtl.hasNext();)
		{
			entry = (Map.Entry) itCtl.next();
			newPath = resolveDestination( (String) entry.getKey(), false);
			entry.setValue( newPath);
		}
	}
	
	public void resolveLogFiles()
	{
		Map.Entry entry = null;
		String newPath = null;
		if ( this.logFiles == null)
		{
			return;
		}
		for ( Iterator itLog = this.logFiles.entrySet().iterator(); itLog.hasNext();)
		{
			entry = (Map.Entry) itLog.next();
			newPath = resolveDestination( (String) entry.getKey(), false);
			entry.setValue( newPath);
		}
	}
	
	/**
	 * Unlike control and log files, data files ignore their old directory and are rebuilt by
	 * buildFilePath.
	 */
	public void resolveDataFiles()
	{
		Map.Entry entry = null;
		String newPath = null;
		for ( Iterator itData = this.dataFiles.entrySet().iterator(); itData.hasNext();)
		{
			entry = (Map.Entry) itData.next();
			newPath = buildFilePath( (String) entry.getKey());
			entry.setValue( newPath);
		}
	}
	
	public void resolveDatafileNames()
	{
		Map.Entry entry = null;
		String newPath = null;
		for ( Iterator itFileName = this.datafileNames.entrySet().iterator(); itFileName.hasNext();)
		{
			entry = (Map.Entry) itFileName.next();
			newPath = buildFilePath( (String) entry.getKey());
			entry.setValue( newPath);
		}
	}
	
	/**
	 * Applies the mappings in a fixed order: online log destinations 1 to 5, the create-file
	 * destination, archive destinations 1 to 9, then the recovery destination. Each step works on
	 * the previous result, so a path rewritten by one mapping can be rewritten again by a later
	 * one, and missing entries leave the path as is.
	 */
	private String resolveDestination( String path, boolean matchCase)
	{
		// convert online log path (5)
		String newPath = path;
		for ( int i = 1; i <= 5; i++)
		{
			newPath = PathMapping.mapPath( (PathMapping) this.destMap.get( "db_create_online_log_dest_" + i), newPath);
		}
		
		newPath = PathMapping.mapPath( (PathMapping) this.destMap.get( "db_create_file_dest"), newPath);
		
		// convert archive log path (9)
		for ( int i = 1; i <= 9; i++)
		{
			newPath = PathMapping.mapPath( (PathMapping) this.destMap.get( "log_archive_dest_" + i), newPath);
		}
		
		// convert recovery area log path
		newPath = PathMapping.mapPath( (PathMapping) this.destMap.get( "db_recovery_file_dest"), newPath);
		
		return resolveFinalPath( newPath, matchCase);
	}

	/**
	 * Relies on db_create_file_dest being in destMap, which putDest always ensures because its
	 * default is never null. For example, target folder /u02/data, custom folder ORCL, subfolder
	 * sales and file name users01.dbf give /u02/data/ORCL/sales/users01.dbf with a "/" separator.
	 */
	private String buildFilePath( String path)
	{
		String newPath = ((PathMapping) this.destMap.get( "db_create_file_dest")).getFolder() + File.separator + getDefaultCustomFolderName();
		String subFolder = (String) this.folderByKey.get( path);
		if ( subFolder != null && !"".equals( subFolder))
		{
			newPath += File.separator + subFolder;
		}
		
		newPath += File.separator + FileUtil.getFileName( path);
		
		return newPath;
	}
	
	public PathMapping getDbCreateFileDest()
	{
		return (PathMapping) this.destMap.get( "db_create_file_dest");
	}
	
	public PathMapping getRecoveryFileDest()
	{
		return (PathMapping) this.destMap.get( "db_recovery_file_dest");
	}
	
	public Map getControlFiles()
	{
		return this.controlFiles;
	}
	
	public Map getLogFiles()
	{
		return this.logFiles;
	}
	
	public Map getDataFiles()
	{
		return this.dataFiles;
	}
	
	/**
	 * The parameter's own value serves as the source only when it contains the platform separator;
	 * otherwise def is used, and with no def the parameter gets no entry. value is the target
	 * folder.
	 */
	private void putDest( String name, String def, String value)
	{
		String db = (String) this.params.get( name);
		if ( db != null && db.contains( File.separator))
		{
			this.destMap.put( name, new PathMapping( db, value));
		}
		else if ( def != null)
		{
			this.destMap.put( name, new PathMapping( def, value));
		}
	}
	
	/**
	 * True when the parameter line exists, even with an empty value.
	 */
	public boolean hasUniqueName()
	{
		return this.params.get( "db_unique_name") != null;
	}
	
	/**
	 * Tries parentDir/fileName, then the same name in each ancestor up to the root; for example
	 * /u01/app/fra and oradata check /u01/app/fra/oradata, /u01/app/oradata, /u01/oradata and
	 * /oradata. Null when none exists.
	 */
	private static File findExistingFile(String parentDir, String fileName) {
		File result = new File(parentDir, fileName);
		if (FileUtil.exists(result)) {
			return result;
		}
		
		parentDir = new File(parentDir).getParent();
		while (parentDir != null) {
			result = new File(parentDir, fileName);
			if (FileUtil.exists(result)) {
				return result;
			}
			parentDir = new File(parentDir).getParent();
		}
		
		return null;
	}
	
	/**
	 * Falls back to recoveryDest/oradata when no folder of that name exists at or above
	 * recoveryDest, so the result is never null.
	 */
	public static String defaultDataDir( String recoveryDest)
	{
		String filename = "oradata";
		
		File result = findExistingFile(recoveryDest, filename);
		if (result == null) {
			result = new File(recoveryDest, filename);
		}
		return result.getAbsolutePath();
	}
	
	/**
	 * Searches for flash_recovery_area first, then recovery_area, and falls back to
	 * recoveryDest/flash_recovery_area.
	 */
	public static String defaultRecoveryDir( String recoveryDest)
	{
		String filename = "flash_recovery_area";
		
		File result = findExistingFile(recoveryDest, filename);
		if (result == null) {
			result = findExistingFile( recoveryDest, "recovery_area");
		}
		if (result == null) {
			result = new File(recoveryDest, filename);
		}
		return result.getAbsolutePath();
	}
	
	/**
	 * Gives dataDir/customFolderName/index; for example /u02/data, ORCL and 2 give
	 * /u02/data/ORCL/2 with a "/" separator.
	 */
	private String onlineLogPath( String dataDir, int index, String customFolderName)
	{
		return dataDir + File.separator + customFolderName + File.separator + index;
	}
	
	private String archiveLogPath( String dataDir, int index, String customFolderName)
	{
		return dataDir + File.separator + customFolderName + File.separator + index;
	}
	
	/**
	 * Throws until initDestinations has set uniqueNameDest.
	 */
	public String getDefaultCustomFolderName()
	{
		if ( this.uniqueNameDest == null)
		{
			throw new RuntimeException( "[OracleDBUtils.getDefaultCustomFolderName] Undefined unique name");
		}
		
		return this.uniqueNameDest.getFolder();
	}
	
	private void initDestinations( PathMapping dbCreateFile, PathMapping dbUniqueName, PathMapping onlineLog, PathMapping recoveryArea, String dataDir, String areaDir)
	{
		this.dbCreateFileDest = dbCreateFile;
		this.onlineLogDest = onlineLog;
		
		// Without a db_unique_name parameter, the online log mapping supplies the custom folder
		// name.
		if ( hasUniqueName())
		{
			this.uniqueNameDest = dbUniqueName;
		}
		else
		{
			this.uniqueNameDest = onlineLog;
		}
		
		this.recoveryDest = recoveryArea;
		this.destMap.clear();
		
		// The default source comes from the source recovery area's path, for when the parameter is
		// absent or holds no separator.
		putDest( "db_create_file_dest", defaultDataDir( recoveryArea.getPath()), dataDir);
		
		// getDefaultCustomFolderName needs uniqueNameDest, which is assigned above.
		for ( int i = 1; i <= 5; i++)
		{	
			putDest( "db_create_online_log_dest_" + i, null, onlineLogPath( dataDir, i, getDefaultCustomFolderName()));
		}
		
		putDest( "db_recovery_file_dest", defaultRecoveryDir( recoveryArea.getPath()), areaDir);
		
		for ( int i = 1; i <= 9; i++)
		{
			putDest( "log_archive_dest_" + i, null, archiveLogPath( areaDir, i, getDefaultCustomFolderName()));
		}
		
		// Resolution runs last because every resolve method reads destMap and the mappings set
		// above.
		resolveControlFiles();
		resolveLogFiles();
		resolveDataFiles();
		resolveDatafileNames();
	}
	
	/**
	 * The recovery mapping runs first, so its output is also subject to the unique-name mapping;
	 * with matchCase, that target folder takes the case of its source path when the source is all
	 * upper or all lower case.
	 */
	private String resolveFinalPath( String path, boolean matchCase)
	{
		// remap the recovery area location, then the unique name location
		String newPath = PathMapping.mapPath( this.recoveryDest, path);
		return PathMapping.mapPath( this.uniqueNameDest, newPath, matchCase);
	}
	
	/**
	 * do NOT allow any files at all to exist inside restore target directory
	 */
	public static void checkRestoreDirEmpty( String data_path, String dbName)
	{
		// A name that exists as a plain file, or as a directory with entries, aborts the restore;
		// a missing name or an empty directory passes. With SystemInfo.checkCaseVariants set, the
		// upper- and lower-case spellings are checked too.
		try
		{
			ArrayList files = new ArrayList();
			files.add( new File( data_path, dbName));
			
			if ( SystemInfo.checkCaseVariants)
			{
				files.add( new File( data_path, dbName.toUpperCase()));
				files.add( new File( data_path, dbName.toLowerCase()));
			}
			
			for ( Iterator itFile = files.iterator(); itFile.hasNext();)
			{
				File file = (File) itFile.next();
				if (FileUtil.exists(file)) {
					boolean fileIsEmpty = FileUtil.isDirectory(file);
					if (fileIsEmpty) {
						String listOfFile[] = file.list();
						fileIsEmpty = (listOfFile == null || listOfFile.length == 0);
					}
					
					if (!fileIsEmpty) {
						throw ( new Exception( Messages.bundle.getMessage("RESTORE_SAME_DIR", file.getAbsolutePath())));
					}
				}
			}
		}
		catch ( Throwable t)
		{
			// Every throwable, including the one raised above, is rethrown unchanged through
			// sneakyThrow.
			throw sneakyThrow( t);
		}
	}
	
	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown) throws T
	{
		// The cast to T is erased, so the original throwable propagates as is; the return type
		// lets callers write throw sneakyThrow(t) to satisfy the compiler.
		throw (T) thrown;
	}
}
