/*
 * Implements RestoreLogger with a numeric level that only answers which kinds of logging are
 * enabled; the message methods have empty bodies. Level 0 enables nothing, level 1 enables log,
 * warning and error reporting plus duplicate tracking, and level 2 or above also enables SOAP
 * debug, debug-all, trace, verbose and detail. Unique messages and errors are kept in two separate
 * lists for the logger's lifetime.
 */
package com.ixdaria.afc.vmware;

import java.util.LinkedList;
import java.util.List;

public class LevelLogger implements RestoreLogger {
	
	private final List<String> uniqueMessages = new LinkedList<>();
	private final List<String> uniqueErrors = new LinkedList<>();
	
	private final int level;
	
	public LevelLogger() {
		this( 0 );
	}
	
	public LevelLogger( int level ) {
		this.level = level;
	}

	@Override
	public void logInfo( Object loggable ) {}
	
	@Override
	public void logWarning( Object loggable ) {}
	
	@Override
	public void logException( Object loggable, Throwable e ) {}
	
	@Override
	public void logError( String methodName, Throwable e ) {}
	
	@Override
	public void logProgress( Object loggable, int percent, int total ) {}

	@Override
	public void printDebug( String message ) {}

	@Override
	public boolean isDisabled() {
		return false;
	}

	@Override
	public boolean isLoggable( Object loggable ) {
		return false;
	}
	
	@Override
	public boolean isLogEnabled() {
		return level >= 1;
	}

	@Override
	public boolean isDebugSoapRequest() {
		return level >= 2;
	}

	@Override
	public boolean isDebugAll() {
		return level >= 2;
	}

	@Override
	public boolean isWarnEnabled() {
		return level >= 1;
	}

	@Override
	public boolean isErrorEnabled() {
		return level >= 1;
	}
	
	@Override
	public boolean logUniqueMessage( String message ) {
		boolean v = level >= 1;
		if ( v && message != null && !"".equals( message ) ) {
			if ( uniqueMessages.contains( message ) ) {
				return false;
			}
			uniqueMessages.add( message );
		}
		return v;
	}

	@Override
	public boolean logUniqueError( String message ) {
		boolean v = level >= 1;
		if ( v && message != null && !"".equals( message ) ) {
			if ( uniqueErrors.contains( message ) ) {
				return false;
			}
			uniqueErrors.add( message );
		}
		return v;
	}
	
	@Override
	public boolean isTraceEnabled() {
		return level >= 2;
	}
	
	@Override
	public boolean isVerboseEnabled() {
		return level >= 2;
	}
	
	@Override
	public boolean isDetailEnabled() {
		return level >= 2;
	}
	
	/**
	 * Example: ("Foo", "bar", "x") gives "[Foo.bar] x", while a null or empty method name gives
	 * "[Foo] x".
	 */
	public static String formatMessage( String className, String methodName, String message ) {
		String head = "[" + className;
		if ( methodName != null && !"".equals( methodName ) ) {
			head = head + "." + methodName;
		}
		return head + "] " + message;
	}

}
