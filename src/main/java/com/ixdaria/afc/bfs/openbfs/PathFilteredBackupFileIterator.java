// Written for this build: in no file. Its one caller, the 007 BackupFileXmlWriter, hands a validator
// that implements it each folder's listing together with the folder's path
// (BaseBSetValidator.setSource(it, path)), so that the validator's checkErrors, which runs only for a
// validated path, checks the folder; the other validators get the listing alone.
package com.ixdaria.afc.bfs.openbfs;

/**
 * A validator that checks each folder it is given against the files the folder must hold (the
 * Exchange, SQL Server and VM validators).
 */
public interface PathFilteredBackupFileIterator
{
}
