// Written for this build: in no file. 007 RemoteBDB (listValidated/getValidatedFile) and 003 RemoteBdbIndex
// (openIterator/openEntries) hand out the openbfs ValidatorContext, or the BaseBSetValidator subclass for the set's type,
// as this type; their callers only iterate it.
package com.ixdaria.afc.bfs;

import java.util.Iterator;

/**
 * An iterator over the validated backup files of a path: each file is returned once its versions
 * have been checked (and broken ones deleted).
 */
public interface BackupFileValidator extends Iterator<BackupFile>, com.ixdaria.afc.util.Refreshable
{
	// refresh(): releases the listing it reads (the 007 callers' release call, as on the v10 BackupFileIterator)
}
