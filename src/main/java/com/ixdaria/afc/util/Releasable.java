package com.ixdaria.afc.util;

// A task or iterator that frees what it holds when its user is done with it; written for this build, in no file.
// 007 RequestGenerator releases a finished direct-run task through it; 012 NodeIterator implements it.
public interface Releasable
{
	void release();
}
