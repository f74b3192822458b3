package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collection;

import lombok.SneakyThrows;

public abstract class AbstractLogFile implements Runnable
{
    /**
     * Debug output is on only when this system property equals "true", ignoring case.
     */
    public final static String  debugProperty   = System.getProperty( "com.ixdaria.afc.db.csv.AbstractLogFile.debug" );
    public final static boolean debug           = "true".equalsIgnoreCase( debugProperty );
    static final int bufferSize = com.ixdaria.afc.io.IoConstants.DEFAULT_BUFFER_SIZE;

    private int acceptedCount = 0;
    private volatile boolean stopped = false;

    private final LogFileIndex writeQueue;

    // Use to make sure each log file is only accessed by 1 thread at any one time.
    private final BackupFileList openPaths = new BackupFileList(null, BackupFileList.DEFAULT_COMPARATOR, 256 );  

    private final long flushInterval;

    private final Object lock = new Object();
    private final Idle idle = new Idle();

    /**
     * The character set used to encode the CSV file.
     */
    final String charset;
    private final FileSystem fileSystem;

    public AbstractLogFile()
    {
        // Defaults are a 30 second flush interval and at most 1024 logs in sync.
        this( 30 * 1000, 1024 );  // 30 seconds, 1024 logs
    }

    public AbstractLogFile( long flushInterval, int maxInSync )
    {
        this(flushInterval, maxInSync, "UTF8");
    }
    
    public AbstractLogFile( long flushInterval, int maxInSync, String charset )
    {
    	this(flushInterval, maxInSync, charset, null);
    }
    
    public AbstractLogFile( long flushInterval, int maxInSync, String charset, FileSystem fileSystem )
    {
    	writeQueue = new LogFileIndex( this, maxInSync );
        this.flushInterval = flushInterval;
        this.charset = charset;
        this.fileSystem = fileSystem;
    }

    /**
     * Continuously flush buffered CSV records.
     *
     * @see #flush()
     */
    public void run()
    {
        // The lock is held for the whole loop, so stop() blocks on it until run() has returned.
        synchronized ( lock )
        {
            while ( !stopped )
            {
                // Wait until the next multiple of the flush interval, rounded up to a
                // whole second.
                long lFlushInterval = flushInterval - ( System.currentTimeMillis() % flushInterval );

                // With a 30000 ms interval and now % 30000 = 12345, the remainder is 17655 and the
                // wait is 17655 + 345 = 18000 ms. An exact multiple of 1000 gets a further full
                // second, so 17000 becomes 18000.
                long lWaitTime = lFlushInterval + ( 1000 - ( lFlushInterval % 1000 ) );

                // wait at least 1.5 seconds
                if ( lWaitTime < 1500 )
                {
                    lWaitTime = 1500;
                }

                idle.waitFor( lWaitTime );
                
                flush();
            }

            start();
        }
    }

    /**
     * Flush the queued logs.
     * It will be called by the internal flush loop, or invoked manually.
     *
     * @see #run()
     */
    public final void flush()
    {
        // onFlushEnd runs even when flushQueue throws.
        onFlushStart();

        try
        {
            flushQueue();
        }
        finally
        {
            onFlushEnd();
        }
    }    
        
    /**
     * Any value of zero or less means failed flushes are retried without limit.
     */
    protected int getMaxRetries() {
		return -1;
	}

    /**
     * Stop flushing any log.
     */
    public void stop()
    {
        // The flag is set before waking the idle wait, so the loop sees it right after waking.
        stopped = true;
        idle.wakeUp();
        
        synchronized ( lock )
        {
            // Waits until the run() method has returned.
        }
    }

    /**
     * Writes a given log lines
     *
     * @param aLog a string containing log lines
     */
    public void write( FileInfo2 aLog )
    {
        try
        {
        	writeQueue.addFile( aLog );
        }
        catch ( InterruptedException e )
        {
            throw new RuntimeException( "[AbstractLogFile.write] Failed to write log to " + aLog.getFile() );
        }
    }

    public void onFlushStart()
    {
        // Optional to Override
    }

    public void onFlushEnd()
    {
        // Optional to Override
    }

	private void flushQueue()
    {
    	LogFile sCurrent = null;
    	
    	int retryCount = 0;
    	
    	// The previous entry is handed back to nextEntry on each turn; a re-queued entry can come
    	// back within the same flush.
    	while ( (sCurrent = writeQueue.nextEntry(sCurrent)) != null )
        {
            if ( debug )
            {
                String sLogPath = sCurrent.getFile().getAbsolutePath();
                String sMsg = com.ixdaria.afc.util.LogPrefixProvider.getPrefix() + "[AbstractLogFile.flush] Flushing sLogPath=" + sLogPath;

                System.out.print( sMsg );
            }

            try
            {
                sCurrent.flush();
                
                // reset retry count when writing is succeeded
                retryCount = 0;
            }
            catch(Exception e)
            {
            	// The count is shared by all entries and reset by any success. With a maximum of
            	// 3, four failures in a row are re-queued and the fifth throws.
            	if(getMaxRetries() > 0 && retryCount > getMaxRetries()) {
                	//throw a RuntimeException if max retries exceeds limit
                	throw new RuntimeException(e.getMessage(), e);
                }
            	
            	//write failed, increment retry count
            	retryCount++;
            	
            	String threadName = Thread.currentThread().getName(); 
            	System.out.println(threadName + " " + e.getMessage());
            	
            	try {
            		//set flush flag back to false and put it in back queue
            		sCurrent.flushed = false;
            		
					writeQueue.addEntry( sCurrent );
				} catch (InterruptedException e1) {
				}
            	
            	// with unlimited retries, leave the re-queued entry for the next flush
            	if(getMaxRetries() <= 0) {
            		break;
            	}
            }
            finally {
            	if ( debug )
                {
                    System.out.println( " completed" );
                }
            }
        }
    }
    
    /**
     * Reads with no filter, passing empty filter strings.
     */
    public int read( File fPath, Collection results, int iPage, int iRows, long from, long to)
    throws IOException
    {
    	return readFiltered(fPath, results, iPage, iRows, from, to, "", "");
    }

    /**
     * A value of -1 always counts as in range; otherwise from is inclusive and to exclusive.
     */
    protected boolean isInRange( long lValue, long from, long to )
    {
        return ( ( lValue == -1 ) || ( ( lValue >= from ) && ( lValue < to ) ) );
    }

    /**
     * Reads records from a given CSV file.
     *
     * @param fPath the CSV file.
     * @param results the collection to hold the parsed records.
     * @param iPage the number of matching records to skip, or -1 to keep only the last page.
     * @param iRows the page size.
     * @param from the starting time of a search range. It is inclusive.
     * @param to the ending time of a search range. It is exclusive.
     *
     * @return the number of matching records found.
     *
     * @exception IOException for any file I/O error.
     */
    public int readFiltered( File fPath, Collection results, int iPage, int iRows, long from, long to, String sFilterBy, String sFilterText )
    throws IOException
    {
    	String sPath = fPath.getPath();

        if ( debug )
        {
            String sMsg = "[AbstractLogFile.read] Reading sPath=" + sPath;

            System.out.println( sMsg );
        }

        // A missing file gives 0 results, not an error. The check goes to the local disk or to the
        // file system when one is set.
        if ( fileSystem == null && !fPath.exists() )
        {
            return 0;
        }
        else if ( fileSystem != null && !fileSystem.exists(sPath) )
        {
            return 0;
        }

        int iLine = 1;
        int iCount = 0;
        int iResult = 0;
        BufferedInputStream bisInput = null;        
        
        try
        {
            // The path is registered in openPaths here; the outer finally releases it even if
            // opening fails.
            bisInput = new BufferedInputStream( openInputStream( fPath ), bufferSize  );
            
            InputStreamReader input = new InputStreamReader( bisInput, charset );
            ConfigReader csv = new ConfigReader( input );

            try
            {
                csv.setCommentChars( "#;!" );
                csv.setEscapeChars( "nrtf", "\n\r\t\f" );
                acceptedCount = 0;
                
                String[] saValues = null;

                while ( ( saValues = csv.readRecord() ) != null )
                {
                    iLine++;

                    FileInfo2 csvi;

                    try
                    {
                        csvi = parseRecord(fPath, saValues );
                    }
                    catch ( LogParseException lpe )
                    {
                        // A corrupt record is skipped only when the subclass allows it. Otherwise
                        // it is rethrown and wrapped below with the line number.
                        if ( isSkipCorrupt() )
                        {
                            continue;
                        }

                        throw lpe;
                    }

                    boolean accepted = false;
                    // Only accepted records that are also in range count toward the result and the
                    // page.
                    boolean inRange = isInRange( csvi.getModified().getTime(), from, to );

                    if ( accept( sFilterBy, sFilterText, csvi) )
                    {
                    	accepted = true;
                        acceptedCount++;
                    }

                    if ( accepted && inRange )
                    {
                        iResult++;

                        // For the last page the collection is cleared each time it fills. With 10
                        // rows and 25 matches it ends holding matches 21 to 25.
                        if ( iPage == -1 )
                        {
                            // reset Collection for page number -1 (which means retriving the last page)
                            if ( iCount >= iRows )
                            {
                                results.clear();
                                iCount = 0;
                            }

                            iCount++;
                            results.add( csvi );
                        }
                        else if ( ( iResult > iPage ) && ( iCount < iRows ) )
                        {
                            iCount++;
                            results.add( csvi );
                        }
                    }
                }
            }
            catch ( Exception e )
            {
                throw new LogParseException( "[AbstractLogFile.read] Line " + iLine + " of '" + fPath.getPath() + "' is corrupted. Error=" + e.getMessage(), e );
            }
            finally
            {
                csv.close();
            }
        }
        catch ( LogParseException e )
        {
            if ( debug )
            {
                System.out.println( e.getMessage() );
                e.printStackTrace();
            }

            // Parse errors pass through as they are; any other failure is turned into an
            // IOException below.
            throw e;
        }
        catch ( Throwable e )
        {
        	String sMsg = com.ixdaria.afc.util.LogPrefixProvider.getPrefix() + Thread.currentThread().getName() + " [AbstractLogFile.read] File '" + fPath + "' is corrupted. Error=" + e.getMessage();

            if ( debug )
            {
                System.out.println( sMsg );
                e.printStackTrace();
            }

            throw new IOException( sMsg, e );
        }
        finally {
        	closeStream(bisInput, fPath);
        }

        // Counts every accepted, in-range record, not only those added to results.
        return iResult;
    }
    
    public LogStream openReader(InputStream in) throws UnsupportedEncodingException
    {
        // The stream takes no time limit, using the full range of long.
        return new LogStream( this, in, Long.MIN_VALUE, Long.MAX_VALUE );
    }

    protected abstract FileInfo2 parseRecord(File fPath, String[] saValues) throws LogParseException;

    protected void onFileOpen( File fPath ) 
    {
        // Optional to Override
    }

    private void start()
    {
        stopped = false;
        idle.reset();
    }

    /**
     * Returns whether a given record is subject to inclusion in the result
     * collection. By default, it always return true. If a subclass want to filter out
     * some of the records, it should override this method.
     *
     * @param aLog the candidate record.
     *
     * @return whether to accept the record or not.
     */
    protected boolean accept( String sFilterBy, String sFilterText, FileInfo2 aLog )
    {
        return true;
    }

    /**
     * Opens a OutputStream for append.
     *
     * @param f the file to write.
     *
     * @exception IOException for any file I/O error.
     */
    @SneakyThrows
    private OutputStream openOutputStream( File f )
    {
        String sMethod = "[AbstractLogFile.getOutputStream] ";
        String path = f.getAbsolutePath();

        synchronized ( openPaths )
        {
            final long TIME_OUT = 30 * 1000;  // an arbitrary 30 seconds
            long lTimeEnd = System.currentTimeMillis() + TIME_OUT;

            while ( openPaths.contains( path ) )
            {
                if ( lTimeEnd < System.currentTimeMillis() )
                {
                    throw new IOException( sMethod + "Failed to obtain OutputStream for '" + path + "' within " + TIME_OUT + "ms" );
                }

                try
                {
                    // wait releases the openPaths monitor; the close methods call notifyAll when
                    // they release a path.
                    openPaths.wait( TIME_OUT );
                }
                catch ( InterruptedException e )
                {
                    IOException ioe = new IOException( sMethod + "Failed to obtain OutputStream for '" + path + "'" );
                    ioe.initCause( e );

                    throw ioe;
                }
            }

            openPaths.add( path );
        }

        if ( fileSystem == null )
        {
            File dir = f.getParentFile();

            if ( ! ( dir.exists() || com.ixdaria.afc.util.FileUtil.mkdirs( dir ) ) )
            {
                throw new IOException( sMethod + "Failed to obtain OutputStream for '" + path + "'" );
            }

            if ( ! ( com.ixdaria.afc.util.FileUtil.exists( f ) || com.ixdaria.afc.util.FileUtil.createNewFile( f ) ) )
            {
                throw new IOException( sMethod + "Failed to obtain OutputStream for '" + path + "'" );
            }

            return new FileOutputStream( f, true );
        }
        else
        {
            String dir = com.ixdaria.afc.util.FileUtil.getParent(path);
    		
    		if ( ! fileSystem.exists( dir ) )
    		{
    			fileSystem.mkdirs(dir);
    		}
    		
    		return fileSystem.getOutputStream( path, true, true, "AbstractLogFile.write" );
        }
    }

    /**
     * Opens a InputStream.
     *
     * @param f the file to read.
     *
     * @exception IOException for any file I/O error.
     */
    @SneakyThrows
    private InputStream openInputStream( File f )
    {
        String sMethod = "[AbstractLogFile.getInputStream] ";
        String path = f.getAbsolutePath();

        synchronized ( openPaths )
        {
            final long TIME_OUT = 30 * 1000;  // an arbitrary 30 seconds
            long lTimeEnd = System.currentTimeMillis() + TIME_OUT;

            while ( openPaths.contains( path ) )
            {
                if ( lTimeEnd < System.currentTimeMillis() )
                {
                    throw new IOException( sMethod + "Failed to obtain inputstream for '" + path + "' within " + TIME_OUT + "ms" );
                }

                try
                {
                    openPaths.wait( TIME_OUT );
                }
                catch ( InterruptedException e )
                {
                    IOException ioe = new IOException( sMethod + "Failed to obtain inputstream for '" + path + "'" );
					ioe.initCause( e );

                    throw ioe;
                }
            }

            openPaths.add( path );
        }

        if(com.ixdaria.afc.util.FileUtil.getBaseName(f.getAbsolutePath()).endsWith(".zip"))
        {
        	return com.ixdaria.afc.util.ZipReader.open(f);
        }
        else
        {
        	if ( fileSystem == null )
        	{
        		if(com.ixdaria.afc.util.FileUtil.getBaseName(f.getAbsolutePath()).endsWith(".gz"))
        		{ 
        			FileInputStream fis = new FileInputStream( f );
            		return new com.ixdaria.afc.io.GzipFileInputStream(fis);
        		}
        		else
        		{
        			return new FileInputStream( f );
        		}
        	}
        	else
        	{
        		return fileSystem.getInputStream( path );
        	}
        }
    }

    /**
     * Closes the opened InputStream.
     *
     * @param ins the InputStream opened.
     * @param f the file read.
     *
     * @exception IOException for any file I/O error.
     */
    private void closeStream( InputStream ins, File f )
    throws IOException
    {
        try
        {
        	if ( ins != null )
            {
        		ins.close();
            }
        	
        }
        finally
        {
            synchronized ( openPaths )
            {
                String path = f.getAbsolutePath();
                
                if ( openPaths.indexOf( path ) > -1 )
                {
                    openPaths.remove( path );
                }
                else if ( debug )
                {
                    System.out.println( com.ixdaria.afc.util.LogPrefixProvider.getPrefix() + Thread.currentThread().getName() + " [AbstractLogFile.close] Invalid path: " + path );
                }

                openPaths.notifyAll();
            }
        }
    }
    
    /**
     * Closes the opened ConfigReader.
     *
     * @param cr the ConfigReader opened.
     * @param f the file read.
     *
     * @exception IOException for any file I/O error.
     */
    private void closeReader( ConfigReader cr, File f )
    throws IOException
    {
        try
        {
            cr.close();
        }
        finally
        {
            synchronized ( openPaths )
            {
                String path = f.getAbsolutePath();

                openPaths.remove( path );
                openPaths.notifyAll();
            }
        }
    }

    /**
     * Closes the opened OutputStream.
     *
     * @param outs the OutputStream opened.
     * @param f the file read.
     *
     * @exception IOException for any file I/O error.
     */
    private void closeOutput( OutputStream outs, File f )
    throws IOException
    {
        try
        {
        	if ( outs != null )
        	{
        		outs.close();
        	}
        }
        finally
        {
            synchronized ( openPaths )
            {
                String path = f.getAbsolutePath();

                openPaths.remove( path );
                openPaths.notifyAll();
            }
        }
    }
    
    /**
     * Zips any CSV file to a destination.
     *
     * @param f the CSV file.
     */
    public static void archive( File f ) throws IOException
    {
    	if(f == null)
    	{
    		return;
    	}
        String path    = f.getAbsolutePath();
        String entry   = com.ixdaria.afc.util.FileUtil.getBaseName( path );
        File   dest    = new File( com.ixdaria.afc.util.FileUtil.getParent( path ), entry + ".zip" );

        com.ixdaria.afc.util.ZipWriter.zip(f, dest, entry);
        com.ixdaria.afc.util.FileUtil.deleteFile(f);
    }

    protected boolean isSkipCorrupt()
    {
        // Can be override by sub-class, by default, don't skip
        return false;
    }
}
