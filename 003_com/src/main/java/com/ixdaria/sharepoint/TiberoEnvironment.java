/*
 * Holds Tibero settings read once from system properties at class load: an override for the home
 * path, a flag to ignore SQL errors, and a simulation flag.
 */
package com.ixdaria.sharepoint;

public class TiberoEnvironment extends DatabaseEnvironment
{
	protected static final String TIBERO_HOME = System.getProperty( "com.ixdaria.cloudbacko.core.bset.tiberodb.home" );

	protected static final boolean SIMULATE = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.cloudbacko.core.bset.tiberodb.debug.simulate" ) );

	public static final boolean IGNORE_SQL_ERROR = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.cloudbacko.core.bset.tiberodb.sqlerror.ignore" ) );

	/**
	 * Non-null only when the simulate property equals true, ignoring case; callers test this field
	 * to switch to simulated behaviour.
	 */
	protected static final TiberoSimulator simulator = ( SIMULATE ) ? new TiberoSimulator() : null;

} // EOF TiberoCmdLineTool.TbrEnvironment
