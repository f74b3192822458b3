/*
 * Words inserted by name() into log messages: the actions and the kinds of object concerned.
 */
package com.ixdaria.sharepoint;

public enum FsTarget
{
	directory,
	redirectDirectory,
	file,
	sourceFile,
	destinationFile,
	redirectFile,
	redirectSourceFile,
	redirectDestinationFile,
	create,
	delete,
	move,
	close,
	read,
	write,
	update,
	list,
	getInfo,
	OPEN_ALWAYS,
	CREATE_NEW,
	TRUNCATE_EXISTING
}
