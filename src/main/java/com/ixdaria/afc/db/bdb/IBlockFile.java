// Written for this build: in no file. Its implementers (the B+tree block file BptreeFile, the
// row BackupJobInfoIterator$BackupJobInfo, ReplicateFileBase, DownloadFileSetKey) share no
// member and no caller holds or calls one through this type, so it declares none: it marks a
// class as describing a file of blocks.
package com.ixdaria.afc.db.bdb;

public interface IBlockFile
{
}
