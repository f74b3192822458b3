/*
 * Adapts a native Windows process handle and its stdout and stderr pipes to java.lang.Process,
 * delegating waiting, exit codes and termination to a shared WindowsUtil. Standard input is not
 * offered. closeHandles releases the pipes, the process handle and any loaded user profile once,
 * and finalize calls it as a fallback.
 */
package com.ixdaria.ani.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WinProcess
	extends Process
{
	/**
	 * Built when the class initializes, so on a non-Windows or unsupported Windows system
	 * WindowsUtil's constructor throws UnsatisfiedLinkError and WinProcess cannot be loaded.
	 */
	private static WindowsUtil windowsUtil = new WindowsUtil();

	private volatile boolean closed = false;

	private final long handle;

	private final WinPipe stderrPipe;

	private final WinPipe stdoutPipe;

	private final long userToken;

	private final long profileHandle;

	//--------------------------------------------------------------

	public WinProcess( long windowsHandle, WinPipe stderrPipe, WinPipe stdoutPipe, long userToken, long profileHandle )
	{
		this.handle = windowsHandle;
		this.stderrPipe = stderrPipe;
		this.stdoutPipe = stdoutPipe;
		this.userToken = userToken;
		this.profileHandle = profileHandle;
	}

	//------ java.lang.Process interface

	public OutputStream getOutputStream()
	{
		throw new RuntimeException( "[WinProcess.getOutputStream] Not supported" );
	}

	public InputStream getInputStream()
	{
		return stdoutPipe.getInputStream();
	}

	public InputStream getErrorStream()
	{
		return stderrPipe.getInputStream();
	}

	public int waitFor()
		throws InterruptedException
	{
		try
		{
			// the native call may throw an IOException it does not declare
			if( false )
				throw ( IOException )null;
			// The dead throw above gives the try block a checked IOException so the catch clause
			// compiles; a real one from the native wait is rethrown as InterruptedException with
			// the original as its cause.
			windowsUtil.waitForSingleObject( handle );
		}
		catch( IOException ex )
		{
			InterruptedException iex =
				new InterruptedException( "[WinProcess.waitFor] Unexpected IOException" );
			iex.initCause( ex );
			throw iex;
		}
		return exitValue();
	}

	public int exitValue()
	{
		return windowsUtil.exitValue( handle );
	}

	public void destroy()
	{
		try
		{
			// the native call may throw an IOException it does not declare
			if( false )
				throw ( IOException )null;
			windowsUtil.endProcess( handle );
		}
		catch( IOException ex )
		{
			RuntimeException rex = new RuntimeException( "[WinProcess.destroy] Unexpected IOException" );
			rex.initCause( ex );
			throw rex;
		}
	}

	public synchronized void closeHandles()
	{
		// Synchronized with the closed flag so repeated calls, including the one from finalize,
		// release each handle only once; closed is set last, so a call that throws partway leaves
		// it false.
		if( closed )
			return;

		if( stderrPipe != null )
			stderrPipe.close();

		if( stdoutPipe != null )
			stdoutPipe.close();

		if( handle != 0 )
			windowsUtil.closeHandle( handle );

		if( profileHandle != 0 && userToken != 0 )
			windowsUtil.unloadUserProfile( userToken, profileHandle );

		closed = true;
	}

	protected void finalize()
	{
		closeHandles();
	}
}
