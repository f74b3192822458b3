package com.ixdaria.afc.util;

// A task or iterator disposed of when its user is done with it; written for this build, in no file.
// 007 RequestGenerator disposes a finished direct-run task through it; 003 sharepoint BackupItemIterator implements it.
public interface Disposable
{
	void dispose();
}
