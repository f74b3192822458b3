/*
 * Writes a diagnostic snapshot line by line through the abstract writeLine. dumpThreads formats
 * every live thread from the JVM thread bean, each with its state, lock, owner, a stack cut to
 * stackDepth frames, the monitors held per frame, and the locked synchronizers. dumpMemory reports
 * runtime heap figures, each as raw bytes plus a readable size, and dumpAll runs the thread dump
 * and then the memory dump.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.afc.util.SizeFormatUtil;

import java.lang.management.LockInfo;
import java.lang.management.ManagementFactory;
import java.lang.management.MonitorInfo;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;

public abstract class StateDumper
{
	protected abstract void writeLine( String text );
	
	public void dumpThreads( int stackDepth )
	{
		ThreadMXBean threadSystem = ManagementFactory.getThreadMXBean();
		// Asking for locked monitors and synchronizers is what lets formatThreadInfo list them
		// later.
		ThreadInfo[] threadInfos = threadSystem.dumpAllThreads( true, true );
		
		int i = 1;
		
		for ( ThreadInfo threadInfo : threadInfos )
		{
			writeLine( "<Thread Dump> " + Integer.toString( i++ ) + ". "  + formatThreadInfo( threadInfo, stackDepth ) );
		}
	}
	
	public void dumpMemory()
	{
		long total = Runtime.getRuntime().totalMemory();
		long free = Runtime.getRuntime().freeMemory();
		
		writeLine( "<Memory Dump> Total = " + formatBytes( total ) );
		writeLine( "<Memory Dump> Free  = " + formatBytes( free ) );
		// Used is total minus free for the heap as currently sized, not measured against Max.
		writeLine( "<Memory Dump> Used  = " + formatBytes( total - free ) );
		writeLine( "<Memory Dump> Max   = " + formatBytes( Runtime.getRuntime().maxMemory() ) );
	}
	
	public void dumpAll( int stackDepth )
	{
		dumpThreads( stackDepth );
		
		dumpMemory();
	}
	
	private String formatBytes( long bytes )
	{
		return Long.toString( bytes ) + " (" + SizeFormatUtil.formatSize( bytes ) + ")";
	}
	
	private String formatThreadInfo( ThreadInfo info, int stackDepth )
	{
		StringBuilder sb = new StringBuilder( "\"" + info.getThreadName() + "\"" +
												" Id=" + info.getThreadId() + " " + 
												info.getThreadState() );
		
		if ( info.getLockName() != null )
			sb.append( " on " + info.getLockName() );
		
		if ( info.getLockOwnerName() != null )
			sb.append( " owned by \"" + info.getLockOwnerName() + "\" Id=" + info.getLockOwnerId() );
		
		if ( info.isSuspended() )
			sb.append( " (suspended)" );
		
		if ( info.isInNative() )
			sb.append( " (in native)" );
		
		sb.append( '\n' );
		
		StackTraceElement[] stacks = info.getStackTrace();
		
		int i = 0;
		
		// At most stackDepth frames are printed. With zero or a negative depth no frames are
		// printed, and only the header and the ellipsis remain.
		for ( ; i < stacks.length && i < stackDepth; i++ )
		{
			StackTraceElement ste = stacks[ i ];
			
			sb.append("\tat " + ste.toString());
			sb.append('\n');
			
			// Lock state belongs to the top frame, so it is added only after frame 0.
			if (i == 0 && info.getLockInfo() != null)
			{
				Thread.State ts = info.getThreadState();
				
				switch ( ts )
				{
					case BLOCKED:
					{
						sb.append("\t-  blocked on " + info.getLockInfo());
						sb.append('\n');
						break;
					}
			
					case WAITING:
					{
						sb.append("\t-  waiting on " + info.getLockInfo());
						sb.append('\n');
						break;
					}
			
					case TIMED_WAITING:
					{
						sb.append("\t-  waiting on " + info.getLockInfo());
						sb.append('\n');
						break;
					}
			
					default:
						break;
				}
			}
			
			for ( MonitorInfo mi : info.getLockedMonitors() )
			{
				// Each monitor is shown under the frame that took it, so monitors taken in frames
				// past the cut are never listed.
				if (mi.getLockedStackDepth() == i)
				{
					sb.append("\t-  locked " + mi);
					sb.append('\n');
				}
			}
		}
		
		// i stops short of stacks.length only when stackDepth cut the trace, so the ellipsis marks
		// a truncated stack.
		if ( i < stacks.length )
		{
			sb.append( "\t..." );
			sb.append( '\n' );
		}
		  
		LockInfo[] locks = info.getLockedSynchronizers();

		if ( locks.length > 0 )
		{
			sb.append( "\n\tNumber of locked synchronizers = " + locks.length );
			sb.append( '\n' );

			for (LockInfo li : locks)
			{
				sb.append("\t- " + li);
				sb.append('\n');
			}
		}
		
		sb.append('\n');
		
		return sb.toString();
	}
}
