/*
 * Streams a listing of backed-up files to a restore client as gzip-compressed UTF-8 markup.
 * execute authenticates the user, builds an optional name-matching filter and picks a path by
 * request. With a job ID (BJOB) and VIEW=BACKUP_JOBS it uses the per-job listing; with a job ID
 * and any other view it uses the point-in-time listing, which also flags deleted files; with no
 * job ID it lists everything under the directory. Each path gets its entries in one of three ways:
 * a full cursor for LIST_AMT=-1, a server-side page when START_PAGE and ROWS_PER_PAGE are both
 * given, or a full list sorted and windowed here. An ITEM_COUNT element follows the entries,
 * except when no LIST_TYPE is given.
 */
package com.ixdaria.obs.www.restore.obm55;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.PagedBackupFileResult;
import com.ixdaria.afc.bfs.openbfs.BackupFileXmlWriter;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.cbs.ComparatorUtil;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListBackupFile extends AbstractRestore
{
	/**
	 * START_PT used when the request omits it.
	 */
	public static final String DEFAULT_START_POINT = "0";
	/**
	 * The LIST_AMT value that asks for every entry and selects the full cursor path.
	 */
	public static final String DEFAULT_LIST_ALL = "-1";
	/**
	 * Marks START_PAGE or ROWS_PER_PAGE as absent; page-based paging is used only when neither
	 * holds this value.
	 */
	public static final long UNAVAILABLE = Long.MIN_VALUE;

	public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request,
		HttpServletResponse response )
	{
		try
		{
			DbsManager dbsMgr = ServerConfig.getDbsManager( );
			String sLoginName = request.getParameter( "LOGIN" );
			String sPwd = request.getParameter( "PWD" );
			String sBSet = request.getParameter( "BSET" );
			String sBJob = request.getParameter( "BJOB" );
			String sDir = request.getParameter( "DIR" );	
			String sStartPoint = request.getParameter( "START_PT" );				
			String sListAmount = request.getParameter( "LIST_AMT" );
			String sListType = request.getParameter( "LIST_TYPE" );
			String sView = request.getParameter( "VIEW" );
			String sDomain = ServerConfig.getInstance().getDomain(request.getServerName(), sLoginName);
			
			response.setContentType( "application/octet-stream" );
			OutputStream out = null;
			Writer ow = null;
			try
			{
				// Every byte of the body, error text included, is gzip-compressed under a generic
				// octet-stream type, so the client must inflate it before parsing.
				out = new GZIPOutputStream(response.getOutputStream());
				ow = new OutputStreamWriter( out, "UTF8" );
				BackupSet bSet = null;
				// The start tag is written before authentication, so a login failure still yields
				// a well-formed document with <Err> between the start and end tags.
				writeStartTag( ow );
				User userData = dbsMgr.authenticate( sLoginName, sPwd, sDomain);

				String sUseMatching = "", sPatternValue = "", sPattern = "", sTarget = "";
				Locale userLocale = getLocale(request);
				// Any matching parameter that is absent stays an empty string rather than null.
				if(request.getParameter("useMatching")!=null)
				{
					sUseMatching = request.getParameter("useMatching");
				}
				if(request.getParameter("matchPattern")!=null)
				{
					sPatternValue = request.getParameter("matchPattern");
				}
				if(request.getParameter("matchType")!=null)
				{
					sPattern = request.getParameter("matchType");
				}
				if(request.getParameter("matchTarget")!=null)
				{
					sTarget = request.getParameter("matchTarget");
				}
				
				BackupFileFilter filter = null;			
				// Only useMatching=F builds a pattern filter; any other value, or none, gives the
				// default filter.
				if("F".equals(sUseMatching))
				{
					// the backup set type is needed for the matching filter
					bSet = userData.getBackupSet(sBSet);
					// This needs the backup set named by BSET, whose type and application version
					// go into the filter.
					filter = new BackupFileFilter(true, sPatternValue, sPattern, sTarget, userLocale, bSet.getType(), bSet.getApplicationVersion(), null); 
				}
				else
				{
					filter = new BackupFileFilter();
				}
				String sStartPage = request.getParameter("START_PAGE"); 
				String sRowsPerPage = request.getParameter("ROWS_PER_PAGE");
				String sClientVer = getVersion( request );
				if ( sBJob != null && !"".equals( sBJob ) ) // Restore job is selected, so we list based on restore job IDs
				{
					if ( sView != null && "BACKUP_JOBS".equals( sView ) ) // Backup Jobs View here
						listBackupFileJobs( userData.getHomeDir( ), sBSet, sBJob, sDir, ow, sStartPoint, sListAmount, sListType, filter, sStartPage, sRowsPerPage );
					else
					{
						listBackupFilePIT( userData.getHomeDir( ), sBSet, sBJob, sDir, ow, sStartPoint, sListAmount, sListType, filter, sStartPage, sRowsPerPage );
					}
				}
				else // Restore job is not selected, so we list everything here
				{
					listBackupFileAll( userData.getHomeDir( ), userData.getLongLoginName( ), sBSet, sDir, ow, sStartPoint, sListAmount, sListType, filter, sStartPage, sRowsPerPage);
				}
			}
			catch ( Exception ex )
			{
				// Errors are logged under the login name with the admin suffix and then sent as
				// text inside <Err>, falling back to the class name when there is no message.
				String sLoginKey = UserKeyBuilder.appendAdminSuffix(sLoginName, sDomain);
				ServerConfig.getSystemLogger().logError( ex, sLoginKey, "", SystemLog.Type.V6ServiceError);
				ow.write( "<Err>" );
				String sErrMsg = ex.getMessage( );
				if ( sErrMsg == null )
					ow.write( ex.getClass( ).getName( ) );
				else
					ow.write( sErrMsg );
				ow.write( "</Err>" );			
			}
			finally
			{
				// The end tag is written before the writer is closed, and the writer is closed
				// before the gzip stream, so buffered text is flushed and compressed before the
				// gzip trailer is written.
				writeEndTag( ow );
				
				if ( ow != null ) 
				{
					ow.close( );
				}
				
				if ( out != null )
				{
					out.close( );
				}
			}
			return null;
		}
		catch ( Throwable undeclared$ )
		{
			throw rethrow$( undeclared$ );
		}
	}

	/**
	 * Lists the entries of one job in the per-job view, without deleted-file flags.
	 */
	private void listBackupFileJobs( String sHomeDir, String sBackupSetName, String sRJob, String sDir, Writer ow, String sStartPoint, String sListAmount, String sListType, BackupFileFilter filter, String sStartPage, String sRowsPerPage )
		throws IOException
	{
		BackupFileManager bfsMgr = ServerConfig.getBfsManager( );
		if ( sStartPoint == null || "".equals( sStartPoint ) )
		{
			sStartPoint = DEFAULT_START_POINT;
		}
		long lStartPoint = Long.parseLong( sStartPoint );
		// -1 means that no amount was given, or that LIST_AMT was -1.
		long lListAmount = -1;

		if ( sListAmount != null && !"".equals( sListAmount ) && !DEFAULT_LIST_ALL.equals( sListAmount ) )
		{
			lListAmount = Long.parseLong( sListAmount );
		}
		
		long lStartPage = UNAVAILABLE;
		if ( sStartPage != null && !"".equals( sStartPage ) )
			lStartPage = Long.parseLong( sStartPage );
			
		long lRowsPerPage = UNAVAILABLE;
		if ( sRowsPerPage != null && !"".equals( sRowsPerPage ) )
			lRowsPerPage = Long.parseLong( sRowsPerPage );	
					
		boolean isDir = sListType.equalsIgnoreCase( "DIR" ); // list directories only if type is DIR
		// Listing stage variables
		List<BackupFile> lRJobResultList = null;
		Iterator itr = null;
		BlockDB2 bdb = null;
		long total = 0;
	
		try
		{
			// With paging, START_PAGE is one-based; START_PAGE=3 and ROWS_PER_PAGE=50 give start
			// index (3-1)*50=100 and amount 50. A negative ROWS_PER_PAGE gives start index 0 and
			// passes the negative amount on.
			if ( lStartPage != UNAVAILABLE && lRowsPerPage != UNAVAILABLE ) // page-based paging overrides start point and list amount
			{
				if ( lRowsPerPage < 0 )
					lStartPoint = 0;
				else
					lStartPoint = ( lStartPage - 1 ) * lRowsPerPage;
				lListAmount = lRowsPerPage;
			}
			
			// The branch is chosen from the raw LIST_AMT text, so LIST_AMT=-1 takes the cursor
			// path even when paging values are also present.
			if ( DEFAULT_LIST_ALL.equals( sListAmount ) ) // If list all, we still use block DB to list whole files all at once
			{
				bdb = bfsMgr.openJobFileCursor( sHomeDir, sBackupSetName, sRJob, sDir, filter, "", isDir );
				itr = new BackupFileCursor( bdb.iterateAll( ), null );
				// The total reported in ITEM_COUNT is the cursor table's size, which still
				// includes any entries the type handlers later skip.
				total = bdb.size( );
			}
			else
			{
				if ( lStartPage == UNAVAILABLE || lRowsPerPage == UNAVAILABLE ) // no page-based paging: list by start point and list amount
				{
					// Offset 0 and amount -1 fetch the whole result; START_PT and LIST_AMT are
					// then applied in memory after sorting.
					lRJobResultList = bfsMgr.openJobFileResult( sHomeDir, sBackupSetName, sRJob, sDir, filter, 0, -1, "", isDir ).getFiles( );
					listBackupFile( ow, sBackupSetName, lRJobResultList, sStartPoint, sListAmount, sListType, false );
					// The list helper writes its own ITEM_COUNT, so the shared write at the end
					// must not run.
					return;
				}
				else // stat pageing 
				{
					PagedBackupFileResult lRJobPageResult = bfsMgr.openJobFileResult( sHomeDir, sBackupSetName, sRJob, sDir, filter, lStartPoint, lListAmount, "", isDir );
					itr = lRJobPageResult.getFiles( ).iterator( );
					total = lRJobPageResult.getTotalCount( );
				}
			}
			// For the cursor and page paths, ITEM_COUNT reports the total from the source, not the
			// number of entries written.
			listBackupFile( ow, sBackupSetName, itr, sListType, total, false );
		}
		finally
		{
			// The cursor's backing table is deleted after listing, whether the listing succeeds or
			// throws.
			if ( bdb != null )
				bdb.deleteTable( );
		}
	}

	/**
	 * Point-in-time view of one job: same control flow as listBackupFileJobs, but with
	 * point-in-time sources and the deleted-file flag set to true for every entry.
	 */
	private void listBackupFilePIT( String sHomeDir, String sBackupSetName, String sRJob, String sDir, Writer ow, String sStartPoint, String sListAmount, String sListType, BackupFileFilter filter, String sStartPage, String sRowsPerPage )
		throws IOException
	{
		BackupFileManager bfsMgr = ServerConfig.getBfsManager( );
		if ( sStartPoint == null || "".equals( sStartPoint ) )
		{
			sStartPoint = DEFAULT_START_POINT;
		}
		long lStartPoint = Long.parseLong( sStartPoint );
		long lListAmount = -1;

		if ( sListAmount != null && !"".equals( sListAmount ) && !DEFAULT_LIST_ALL.equals( sListAmount ) )
		{
			lListAmount = Long.parseLong( sListAmount );
		}
		
		long lStartPage = UNAVAILABLE;
		if ( sStartPage != null && !"".equals( sStartPage ) )
			lStartPage = Long.parseLong( sStartPage );
			
		long lRowsPerPage = UNAVAILABLE;
		if ( sRowsPerPage != null && !"".equals( sRowsPerPage ) )
			lRowsPerPage = Long.parseLong( sRowsPerPage );	
					
		boolean isDir = sListType.equalsIgnoreCase( "DIR" ); // list directories only if type is DIR
		// Listing stage variables
		List<BackupFile> lRJobResultList = null;
		Iterator itr = null;
		BlockDB2 bdb = null;
		long total = 0;
	
		try
		{
			if ( lStartPage != UNAVAILABLE && lRowsPerPage != UNAVAILABLE ) // page-based paging overrides start point and list amount
			{
				if ( lRowsPerPage < 0 )
					lStartPoint = 0;
				else
					lStartPoint = ( lStartPage - 1 ) * lRowsPerPage;
				lListAmount = lRowsPerPage;
			}
			
			if ( DEFAULT_LIST_ALL.equals( sListAmount ) ) // If list all, we still use block DB to list whole files all at once
			{
				bdb = bfsMgr.openBackupFileCursor( sHomeDir, sBackupSetName, sRJob, sDir, filter, "", isDir );
				itr = new BackupFileCursor( bdb.iterateAll( ), null );
				total = bdb.size( );
			}
			else
			{
				if ( lStartPage == UNAVAILABLE || lRowsPerPage == UNAVAILABLE ) // no page-based paging: list by start point and list amount
				{
					// This list call receives no start, amount or directory-only argument;
					// windowing and type selection happen in the list helper.
					lRJobResultList = bfsMgr.listBackupFiles( sHomeDir, sBackupSetName, sRJob, sDir, filter );				
					listBackupFile( ow, sBackupSetName, lRJobResultList, sStartPoint, sListAmount, sListType, true );
					return;
				}
				else // stat pageing 
				{
					PagedBackupFileResult lRJobPageResult = bfsMgr.openPitFileResult( sHomeDir, sBackupSetName, sRJob, sDir, filter, lStartPoint, lListAmount, "", isDir );
					itr = lRJobPageResult.getFiles( ).iterator( );
					total = lRJobPageResult.getTotalCount( );
				}
			}
			listBackupFile( ow, sBackupSetName, itr, sListType, total, true );
		}
		finally
		{
			if ( bdb != null )
				bdb.deleteTable( );
		}
	}
	
	/**
	 * Lists files under a directory across all jobs, without deleted-file flags; it logs its
	 * inputs when restore debugging is on.
	 */
	private void listBackupFileAll( String sHomeDir, String sLongLoginName, String sBackupSetName, String sDir, Writer ow, String sStartPoint, String sListAmount, String sListType, BackupFileFilter filter, String sStartPage, String sRowsPerPage)
		throws IOException
	{
		if ( DebugFlags.restoreDebug )
			ServerConfig.getSystemLogger( ).logInfo( "Before listing files, Start Point = " + sStartPoint + ", List Amount = " + sListAmount + ", type = " + sListType + ", start page = " + sStartPage + ", rows per page = " + sRowsPerPage, sLongLoginName, "", SystemLog.Type.V6ServiceInfo );
		BackupFileManager bfsMgr = ServerConfig.getBfsManager( );
		
		if ( sStartPoint == null || "".equals( sStartPoint ) )
		{
			sStartPoint = DEFAULT_START_POINT;
		}
		long lStartPoint = Long.parseLong( sStartPoint );
		long lListAmount = -1;

		if ( sListAmount != null && !"".equals( sListAmount ) && !DEFAULT_LIST_ALL.equals( sListAmount ) )
		{
			lListAmount = Long.parseLong( sListAmount );
		}
		
		long lStartPage = UNAVAILABLE;
		if ( sStartPage != null && !"".equals( sStartPage ) )
		{
			lStartPage = Long.parseLong( sStartPage );
			// START_PAGE is made zero-based here: page 1 becomes 0, and page 0 stays 0. It is not
			// changed again on the paging path below.
			if ( lStartPage > 0 )
				lStartPage = lStartPage - 1;
		}
		
		long lRowsPerPage = UNAVAILABLE;
		if ( sRowsPerPage != null && !"".equals( sRowsPerPage ) )
			lRowsPerPage = Long.parseLong( sRowsPerPage );	
			
		boolean isDir = sListType.equalsIgnoreCase( "DIR" ); // list directories only if type is DIR

		// Listing Stage variables;
		Iterator itr = null;
		BlockDB2 bdb = null;
		long total = 0;
		
		try
		{
			if ( lStartPage != UNAVAILABLE && lRowsPerPage != UNAVAILABLE ) // page-based paging overrides start point and list amount
			{
				// START_PT=-1 is passed through unchanged. Otherwise START_PAGE=3 (now 2) with
				// ROWS_PER_PAGE=50 gives start index 100, the same as the job views.
				if ( lStartPoint != -1 ) // start point -1 keeps its value
				{
					if ( lRowsPerPage < 0 )
						lStartPoint = 0;
					else
						lStartPoint = lStartPage * lRowsPerPage;
				}
				lListAmount = lRowsPerPage;
			}
			
			if ( DebugFlags.restoreDebug )
				ServerConfig.getSystemLogger( ).logInfo( "Listing files, Start index = " + lStartPoint + ", List Amount = " + lListAmount, sLongLoginName, "", SystemLog.Type.V6ServiceInfo );
			
			if ( DEFAULT_LIST_ALL.equals( sListAmount ) ) // If list all, we still use block DB to list whole files all at once
			{
				// This cursor is not tied to any job; the two empty strings fill its extra
				// arguments.
				bdb = bfsMgr.openBackupFileCursor( sHomeDir, sBackupSetName, sDir, filter, "", "", isDir );
				itr = new BackupFileCursor( bdb.iterateAll( ), null );
				total = bdb.size( );
			}
			else
			{
				if ( lStartPage == UNAVAILABLE || lRowsPerPage == UNAVAILABLE ) // no page-based paging: list by start point and list amount
				{
					// This call applies the filter. The list helper windows its
					// result by START_PT and LIST_AMT after sorting.
					List<BackupFile> lResultList = bfsMgr.listFilesUnder( sHomeDir, sBackupSetName, sDir, filter );
					listBackupFile( ow, sBackupSetName, lResultList, sStartPoint, sListAmount, sListType, false );
					return;
				}
				else // stat pageing 
				{				
					PagedBackupFileResult lPageResult = bfsMgr.openAllFileResult( sHomeDir, sBackupSetName, sDir, filter, lStartPoint, lListAmount, "", isDir );
					itr = lPageResult.getFiles( ).iterator( );
					total = lPageResult.getTotalCount( );
				}
			}
			listBackupFile( ow, sBackupSetName, itr, sListType, total, false );
		}
	    finally
	    {
	        if( bdb != null )
	        {
	        	bdb.deleteTable( );
	        }
	    }		
	}

	/**
	 * Passes the iterator to the handler for the list type. An empty or null type writes entries
	 * without ITEM_COUNT; any other unknown type writes nothing.
	 */
	private void listBackupFile( Writer ow, String sBackupSetName, Iterator<BackupFile> fileItr, String listType, long total, boolean isListDeleted )
		throws IOException
	{
		if ( listType == null || "".equals( listType ) )
		{
			listBackupFile( ow, sBackupSetName, fileItr, isListDeleted );
		}
		else if ( listType.equalsIgnoreCase( "ALL" ) )
		{
			listBackupFileTypeAll( ow, sBackupSetName, fileItr, total, isListDeleted );
		}
		else if ( listType.equalsIgnoreCase( "DIR" ) )
		{
			listBackupFileTypeDir( ow, sBackupSetName, fileItr, total, isListDeleted );
		}
		else if ( listType.equalsIgnoreCase( "FILE" ) )
		{
			listBackupFileTypeFile( ow, sBackupSetName, fileItr, total, isListDeleted );
		}
	}

	/**
	 * Writes only non-directory entries, with their path; the count written afterwards is the
	 * caller's total, not the number of entries written.
	 */
	private void listBackupFileTypeFile( Writer ow, String sBackupSetName, Iterator<BackupFile> fileItr, long total, boolean isListDeleted )
		throws IOException
	{
		while ( fileItr.hasNext( ) )
		{
			BackupFile f = fileItr.next( );
			if ( f.isDir( ) )
				continue;
			BackupFileXmlWriter.writeFileEntryWithPath( ow, sBackupSetName, f, true, isListDeleted, "" );
		}
		ow.write( "<ITEM_COUNT COUNT=\"" + total + "\" />" );
	}

	/**
	 * Writes only directory entries; as with files, ITEM_COUNT carries the caller's total.
	 */
	private void listBackupFileTypeDir( Writer ow, String sBackupSetName, Iterator<BackupFile> fileItr, long total, boolean isListDeleted )
		throws IOException
	{
		while ( fileItr.hasNext( ) )
		{
			BackupFile f = fileItr.next( );
			if ( !f.isDir( ) )
				continue;
			BackupFileXmlWriter.writeFileEntryWithFlags( ow, sBackupSetName, f, true, isListDeleted );
		}
		ow.write( "<ITEM_COUNT COUNT=\"" + total + "\" />" );
	}

	/**
	 * Writes every entry except checksum files.
	 */
	private void listBackupFileTypeAll( Writer ow, String sBackupSetName, Iterator<BackupFile> fileItr, long total, boolean isListDeleted )
		throws IOException
	{
		while ( fileItr.hasNext( ) )
		{
			BackupFile f = (BackupFile) fileItr.next( );
			if ( f.isChecksumPairFile( ) || f.isLinkChecksumFile( ) ) //if this is a real backed up file, not a trianglar checksum check file, then we will return the real file
				continue;
			BackupFileXmlWriter.writeFileEntryWithFlags( ow, sBackupSetName, f, true, isListDeleted );
		}
		ow.write( "<ITEM_COUNT COUNT=\"" + total + "\" />" );
	}

	/**
	 * Used when no list type is given; it writes entries but no ITEM_COUNT.
	 */
	private void listBackupFile( Writer ow, String sBackupSetName, Iterator<BackupFile> fileItr, boolean isListDeleted )
	{
		while ( fileItr.hasNext( ) )
		{
			BackupFile f = fileItr.next( );
			if ( f.isChecksumPairFile( ) || f.isLinkChecksumFile( ) ) //if this is a real backed up file, not a trianglar checksum check file, then we will return the real file
				continue;
			BackupFileXmlWriter.writeFileEntryWithFlags( ow, sBackupSetName, f, true, isListDeleted );
		}
	}

	/**
	 * Sorts the caller's list in place by name before windowing, so START_PT indexes the sorted
	 * order; the list must be modifiable.
	 */
	private void listBackupFile( Writer ow, String sBackupSetName, List<BackupFile> files, String sStartPoint, String sListAmount, String sListType, boolean isListDeleted )
		throws IOException
	{
		// first sort files
		Collections.sort( files, ComparatorUtil.backupFileNameComparator);
		if ( sListType == null || "".equals( sListType ) )
		{
			listBackupFile( ow, sBackupSetName, files, isListDeleted );
		}
		else if ( sListType.equalsIgnoreCase( "ALL" ) )
		{
			listBackupFileTypeAll( ow, sBackupSetName, files, sStartPoint, sListAmount, isListDeleted );
		}
		else if ( sListType.equalsIgnoreCase( "DIR" ) )
		{
			listBackupFileTypeDir( ow, sBackupSetName, files, sStartPoint, sListAmount, isListDeleted );
		}
		else if ( sListType.equalsIgnoreCase( "FILE" ) )
		{
			listBackupFileTypeFile( ow, sBackupSetName, files, sStartPoint, sListAmount, isListDeleted );
		}
	}

	/**
	 * List form of the untyped listing: skips checksum files and writes no ITEM_COUNT.
	 */
	private void listBackupFile( Writer ow, String sBackupSetName, List<BackupFile> files, boolean isListDeleted )
	{
		for ( BackupFile f : files )
		{
			if ( f.isChecksumPairFile( ) || f.isLinkChecksumFile( ) ) //if this is a real backed up file, not a trianglar checksum check file, then we will return the real file
				continue;
			BackupFileXmlWriter.writeFileEntryWithFlags( ow, sBackupSetName, f, true, isListDeleted );
		}
	}

	/**
	 * Windows the sorted list by START_PT and LIST_AMT. An absent LIST_AMT, or -1, means the whole
	 * list.
	 */
	private void listBackupFileTypeAll( Writer ow, String sBackupSetName, List<BackupFile> files, String sStartPoint, String sListAmount, boolean isListDeleted )
		throws IOException
	{
		long i = 0;
		long numberListed = 0;
		long lStartPoint = 0;
		long lListAmount = 0;
		if ( sStartPoint == null || "".equals( sStartPoint ) )
		{
			sStartPoint = DEFAULT_START_POINT;
		}
		lStartPoint = Long.parseLong( sStartPoint );
		if ( sListAmount != null && !"".equals( sListAmount ) && !DEFAULT_LIST_ALL.equals( sListAmount ) )
		{
			lListAmount = Long.parseLong( sListAmount );
		}
		else
		{
			lListAmount = files.size( );
		}
		// When START_PT is past the end of the list, the window is ignored and every non-checksum
		// entry is written.
		if ( files.size( ) >= lStartPoint )
		{
			Iterator itr = files.iterator( );
			while ( i < files.size( ) )
			{
				// The index i counts every entry, checksum files included. With START_PT=10 and
				// LIST_AMT=5, up to five non-checksum entries from index 10 on are written. A
				// LIST_AMT below -1 writes nothing.
				BackupFile f = (BackupFile) itr.next( );
				// only real backed up files are listed, not checksum files
				if ( !f.isChecksumPairFile( ) && !f.isLinkChecksumFile( ) && numberListed < lListAmount && lListAmount >= 0 && i >= lStartPoint )
				{
					BackupFileXmlWriter.writeFileEntryWithFlags( ow, sBackupSetName, f, true, isListDeleted );
					numberListed++;
				}
				i++;
			}
		}
		else
		{
			Iterator itr = files.iterator( );
			while ( itr.hasNext( ) )
			{
				BackupFile f = (BackupFile) itr.next( );
				if ( f.isChecksumPairFile( ) || f.isLinkChecksumFile( ) ) //if this is a real backed up file, not a trianglar checksum check file, then we will return the real file
					continue;
				BackupFileXmlWriter.writeFileEntryWithFlags( ow, sBackupSetName, f, true, isListDeleted );
			}
		}
		// The count is the full list size, checksum files included, not the number written.
		ow.write( "<ITEM_COUNT COUNT=\"" + files.size( ) + "\" />" );
	}

	/**
	 * Windows directories. START_PT indexes the whole sorted list, files included, not the
	 * directories alone.
	 */
	private void listBackupFileTypeDir( Writer ow, String sBackupSetName, List<BackupFile> files, String sStartPoint, String sListAmount, boolean isListDeleted )
		throws IOException
	{
		long i = 0;
		long numberListed = 0;
		long numberDir = 0;
		long lStartPoint = 0;
		long lListAmount = 0;
		if ( sStartPoint == null || "".equals( sStartPoint ) )
		{
			sStartPoint = DEFAULT_START_POINT;
		}
		lStartPoint = Long.parseLong( sStartPoint );
		if ( sListAmount != null && !"".equals( sListAmount ) && !DEFAULT_LIST_ALL.equals( sListAmount ) )
		{
			lListAmount = Long.parseLong( sListAmount );
		}
		else
		{
			lListAmount = files.size( );
		}

		if ( files.size( ) >= lStartPoint )
		{
			Iterator itr = files.iterator( );
			while ( i < files.size( ) )
			{
				BackupFile f = (BackupFile) itr.next( );
				if ( f.isDir( ) )
				{
					// Example: for [a/, b.txt, c/, d/] with START_PT=1 and LIST_AMT=1, a/ is
					// before the start and c/ is written; the count comes to 3 because numberDir
					// counts every directory, written or not.
					if ( numberListed < lListAmount && lListAmount >= 0 && i >= lStartPoint )
					{
						BackupFileXmlWriter.writeFileEntryWithFlags( ow, sBackupSetName, f, true, isListDeleted );
						numberListed++;
					}
					numberDir++;
				}
				i++;
			}
		}
		else
		{
			Iterator itr = files.iterator( );
			while ( itr.hasNext( ) )
			{
				BackupFile f = (BackupFile) itr.next( );
				if ( !f.isDir( ) )
					continue;
				BackupFileXmlWriter.writeFileEntryWithFlags( ow, sBackupSetName, f, true, isListDeleted );
				// In this branch the count is the number of directories written.
				numberDir++;
			}
		}
		ow.write( "<ITEM_COUNT COUNT=\"" + numberDir + "\" />" );
	}

	/**
	 * Windows plain files in the same way as directories. START_PT indexes the whole sorted list,
	 * and numberTotalFile counts every non-directory in it, so ITEM_COUNT is the total number of
	 * files, not the page size.
	 */
	private void listBackupFileTypeFile( Writer ow, String sBackupSetName, List<BackupFile> files, String sStartPoint, String sListAmount, boolean isListDeleted )
		throws IOException
	{
		long i = 0;
		long numberFile = 0;
		long numberTotalFile = 0;
		long lStartPoint = 0;
		long lListAmount = 0;
		if ( sStartPoint == null || "".equals( sStartPoint ) )
		{
			sStartPoint = DEFAULT_START_POINT;
		}
		lStartPoint = Long.parseLong( sStartPoint );
		if ( sListAmount != null && !"".equals( sListAmount ) && !DEFAULT_LIST_ALL.equals( sListAmount ) )
		{
			lListAmount = Long.parseLong( sListAmount );
		}
		else
		{
			lListAmount = files.size( );
		}
		if ( files.size( ) >= lStartPoint )
		{
			Iterator itr = files.iterator( );
			while ( i < files.size( ) )
			{
				BackupFile f = (BackupFile) itr.next( );
				if ( !f.isDir( ) )
				{
					// numberFile limits how many are written, while numberTotalFile keeps counting
					// past the window.
					if ( numberFile < lListAmount && lListAmount >= 0 && i >= lStartPoint )
					{
						BackupFileXmlWriter.writeFileEntryWithFlags( ow, sBackupSetName, f, true, isListDeleted );
						numberFile++;
					}
					numberTotalFile++;
				}
				i++;
			}
		}
		else
		{
			Iterator itr = files.iterator( );
			while ( itr.hasNext( ) )
			{
				BackupFile f = (BackupFile) itr.next( );
				if ( f.isDir( ) )
					continue;
				BackupFileXmlWriter.writeFileEntryWithFlags( ow, sBackupSetName, f, true, isListDeleted );
				// In this branch the count is the number of files written.
				numberTotalFile++;
			}
		}		
		ow.write( "<ITEM_COUNT COUNT=\"" + numberTotalFile + "\" />" );
	}

	// rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException rethrow$( Throwable thrown ) throws T
	{
		// T is inferred as RuntimeException at the call site, so the compiler needs no throws
		// clause; the cast is erased, and the original Throwable reaches the caller unchanged.
		throw (T) thrown;
	}
}
