/*
 * Three backup modes; the constants carry no fields or behaviour of their own.
 */
package com.ixdaria.cloud;

public enum BackupMode
{
	NONE,

	FULL,

	PERIODIC
}
