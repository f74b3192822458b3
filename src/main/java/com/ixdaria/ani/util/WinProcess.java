/*
 * Implements Process over native handles from WindowsUtil: standard output and error come from two
 * WinPipe streams, and standard input is not offered. waitFor blocks in the native wait and then
 * reads the exit code, and destroy ends the process. closeHandles releases the pipes, the process
 * handle and a loaded user profile once, guarded by the closed flag under the object's lock, and
 * finalize calls it as a last resort.
 */
package com.ixdaria.ani.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WinProcess extends Process
{
    /**
     * Built when the class initializes, so loading WinProcess on a non-Windows or unsupported
     * system already throws UnsatisfiedLinkError.
     */
    private static WindowsUtil windowsUtil = new WindowsUtil( );

    private volatile boolean closed = false;
    private final long processHandle, userToken, profileHandle;
    private final WinPipe errorPipe, outputPipe;

    public WinProcess( long processHandle, WinPipe errorPipe, WinPipe outputPipe, long userToken, long profileHandle )
    {
        this.processHandle = processHandle;
        this.errorPipe = errorPipe;
        this.outputPipe = outputPipe;
        this.userToken = userToken;
        this.profileHandle = profileHandle;
    }
	
    public OutputStream getOutputStream( )
    {
        throw new RuntimeException( "[WinProcess.getOutputStream] Not supported" );
    }
	
    public InputStream getInputStream( )
    {
        return outputPipe.getInputStream( );
    }
	
    public InputStream getErrorStream( )
    {
        return errorPipe.getInputStream( );
    }
	
    public int waitFor( )
    {
        try
        {
            windowsUtil.waitForSingleObject( processHandle );
        }
        catch( Exception e )
        {
            // the native call may raise an IOException it does not declare
            if( e instanceof IOException )
            {
                InterruptedException el = new InterruptedException( "[WinProcess.waitFor] Unexpected IOException" );
                el.initCause( e );
                // This waitFor declares no InterruptedException, so sneakyThrow throws it
                // unchecked; the outer throw only satisfies the compiler, since sneakyThrow never
                // returns.
                throw WinProcess.<RuntimeException>sneakyThrow( el );
            }
            // Precise rethrow: the try body declares no checked exceptions, so the compiler
            // accepts rethrowing e without a throws clause.
            throw e;
        }
        return exitValue( );
    }
	
    public int exitValue( )
    {
        return windowsUtil.exitValue( processHandle );
    }
	
    public void destroy( )
    {
        try
        {
            windowsUtil.endProcess( processHandle );
        }
        catch( Exception e )
        {
            // the native call may raise an IOException it does not declare
            if( e instanceof IOException )
            {
                // The IOException is kept as the cause of an unchecked exception, because destroy
                // declares nothing.
                RuntimeException re = new RuntimeException( "[WinProcess.destroy] Unexpected IOException" );
                re.initCause( e );
                throw re;
            }
            throw e;
        }
    }
	
    public synchronized void closeHandles( )
    {
        if( closed )
        {
            return;
        }
        if( errorPipe != null )
        {
            errorPipe.close( );
        }
        if( outputPipe != null )
        {
            outputPipe.close( );
        }
        // Zero stands for an absent handle, and the profile is unloaded only when both the token
        // and the profile handle are non-zero.
        if( processHandle != 0 )
        {
            windowsUtil.closeHandle( processHandle );
        }
        if( profileHandle != 0 && userToken != 0 )
        {
            windowsUtil.unloadUserProfile( userToken, profileHandle );
        }
        // Set last, so if a release throws, closed stays false and a later call repeats the
        // earlier steps.
        closed = true;
    }
	
    protected void finalize( )
    {
        closeHandles( );
    }

    // throws a checked exception without declaring it
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T
    {
        throw (T) thrown;
    }
}
