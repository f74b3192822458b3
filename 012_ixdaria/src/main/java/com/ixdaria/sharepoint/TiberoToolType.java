/*
 * Tool kinds; COUNT is a sentinel whose ordinal sizes the manager's tool cache.
 */
package com.ixdaria.sharepoint;

public enum TiberoToolType
{
	TBSQL, 
	TBBOOT, 
	TBDOWN, 
	TBINSTALL, 
	TBUNINSTALL, 
	GENTIP, 
	COUNT;
}
