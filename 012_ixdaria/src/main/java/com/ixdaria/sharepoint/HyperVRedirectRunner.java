/*
 * Serves read requests for redirected virtual disk paths on its own thread. run enables
 * redirection on the handle, then loops until stopRequested. For each message, the path is
 * upper-cased and looked up in diskMap, and the matching VMDiskReader fills a buffer of the
 * requested length, which is sent back with the count read. On exit, redirection is disabled, the
 * redirect list removed and every filter in g_FilterList removed, and running returns to false.
 * diskMap must hold upper-case keys before requests arrive.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.FSRedirector;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.microsoft.RedirectMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class HyperVRedirectRunner extends FSRedirector implements Runnable
{
    private long g_lRedirectHandle;
    private ArrayList g_FilterList;
    private boolean running;
    private boolean stopRequested;
    public HashMap diskMap;

    /**
     * Read once when the class loads, from a system property compared to "true" ignoring case.
     */
    public static final boolean DEBUG = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.cloudbacko.core.bset.hyperv.debug" ) );

    /**
     * Turns on console tracing of each request in run.
     */
    public static final boolean debugEnabled = MSVMManager.debug || DEBUG;

    private static boolean started = false;

    private static boolean stopped = false;

    @Override
    public void run()
    {
        byte[] buf;
        // Reset for every request. It is true only after a reader returned, and is passed to
        // replyMessage with length.
        boolean bSyncIo = false;
        int length = 0;

        running = true;

        try
        {
            enableRedirect( g_lRedirectHandle );

            try
            {
                while ( !stopRequested )
                {
                    try
                    {
                        // Redirect a request.
                        RedirectMessage receivedMessage = new RedirectMessage( this );
                        getMessage( g_lRedirectHandle, receivedMessage );
                        if ( receivedMessage == null )
                        {
                            continue; // skip current request
                        }
                        // Abort the redirect if a null or empty path is given.
                        String filename = receivedMessage.getPath();
                        // A null or empty path ends the whole loop, not just this request; the
                        // finally block still tears redirection down.
                        if ( filename == null || "".equals( filename ) )
                        {
                            return;
                        }

                        // Extract the parameters.
                        long offset = receivedMessage.getOffset();
                        int toRead = receivedMessage.getLength();

                        if ( debugEnabled )
                        {
                            System.out.println( "[MSVMRunDirect] Path To Read: " + filename + ", offset:" + offset + " size:" + toRead );
                        }

                        // Lookup uses the upper-cased path, so a request matches a key regardless
                        // of the case it arrives in.
                        VMDiskReader diskReader = (VMDiskReader) ( diskMap.get( filename.toUpperCase() ) );
                        // Allocate and initialize the contents of the buffer.

                        bSyncIo = false;
                        length = 0;
                        // Allocated even when no reader matches, so such requests are answered
                        // with zero bytes.
                        buf = new byte[ toRead ];
                        try
                        {
                            if ( diskReader != null )
                            {
                                if ( debugEnabled )
                                {
                                    System.out.println( "[MSVMRunDirect] Read: " + toRead );
                                    System.out.println( "[MSVMRunDirect] Buffer:" + buf.toString() );
                                }
                                length = diskReader.readBlock( offset, toRead, buf );
                                if ( debugEnabled )
                                {
                                    System.out.println( "[MSVMRunDirect] Read success: " + length );
                                }
                                // A result of -1 is replied as zero bytes read.
                                if ( length == -1 )
                                {
                                    length = 0;
                                }
                                bSyncIo = true;
                            }

                        }
                        catch ( Exception e )
                        {
                            // A failed read still gets a reply, with length 0 and bSyncIo left
                            // false.
                            e.printStackTrace();
                            length = 0;
                        }

                        // Reply with the buffer.
                        replyMessage( g_lRedirectHandle, receivedMessage.getRequestId(), 0, length, buf, bSyncIo, 0 );

                    } // end of try
                    catch ( Exception e )
                    {
                        // Errors while receiving or replying are printed, and the loop goes on to
                        // the next request.
                        e.printStackTrace();
                    }
                } // end of while loop
            }
            finally
            {
                // Disable redirection.
                disableRedirect( g_lRedirectHandle );
                removeRedirectList( g_lRedirectHandle );

                // Remove the filters.
                removeFilters( g_FilterList );
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        finally
        {
            running = false;
        }
    }

    /**
     * Removes each listed filter path from the redirect handle; every element must be a String.
     */
    private void removeFilters( ArrayList dispatcher )
    {
        for ( Iterator i = dispatcher.iterator(); i.hasNext();  )
        {
            removeFilter( g_lRedirectHandle, (String) i.next() );
        }
    }
} // end of HyperVRedirectRunner class
