/*
 * Dokan operation names; each constant's name() labels the trace and error messages sent to the
 * callback.
 */
package com.ixdaria.sharepoint;

public enum FsOperation
{
	CreateFile,
	OpenDirectory,
	CreateDirectory,
	Cleanup,
	CloseFile,
	ReadFile,
	WriteFile,
	FlushFileBuffers,
	GetFileInformation,
	FindFiles,
	FindFilesWithPattern,
	SetFileAttributes,
	SetFileTime,
	DeleteFile,
	DeleteDirectory,
	MoveFile,
	SetEndOfFile,
	LockFile,
	UnlockFile,
	GetDiskFreeSpace,
	GetVolumeInformation,
	Unmount
}
