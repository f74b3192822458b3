/*
 * Lists the integrity check modes, and each mode fixes eight switches in the column order of the
 * comment above FULL. FULL and QUICK carry the same switches, so these accessors cannot tell them
 * apart. No mode turns on the index check or repair.
 */
package com.ixdaria.sharepoint;

public enum IntegrityCheckMode
{
	//       <isCheckContent><isCheckIndex><isRepair><isWriteResult><isUpdateIndex><isDelLeftover><isScanFolder><isReportProgress>
	FULL			    	(false,          false,      false,    	  true,         true,     	    true, 	     true,        	 true),
	QUICK			   	(false,          false,      false,   	  true,         true,     	    true, 	     true,        	 true),
	/**
	 * TEST is the only mode that checks content, and it neither deletes leftovers nor scans
	 * folders.
	 */
	TEST			    	( true,          false,      false,   	  true,         true,    	   false, 	    false,        	 true),
	/**
	 * Every switch is off.
	 */
	REBUILD			    	(false,          false,      false,   	 false,        false,   	   false, 	    false,        	false),
	/**
	 * Updating the index is the only switch turned on.
	 */
	INDEX_MIGRATE			(false,          false,      false,   	 false,        true,    	   false, 	    false, 	    false);

	private boolean checkContent_; 
	private boolean checkIndex_; 
	private boolean allowRepair_; 
	private boolean writeResult_; 
	private boolean updateIndex_; 
	private boolean deleteLeftover_;
	private boolean scanFolder_; 
	private boolean reportProgress_;

	private IntegrityCheckMode(boolean _isCheckContent, boolean _isCheckIndex, boolean _isRepair, boolean _isWriteResult, boolean _isUpdateIndex, boolean _isDelLeftover, boolean _isScanFolder, boolean _isReportProgress)
	{
		checkContent_	    		=	_isCheckContent;
		checkIndex_	    		=	_isCheckIndex;
		allowRepair_    			=	_isRepair;
		writeResult_	    		=	_isWriteResult;
		updateIndex_        			=	_isUpdateIndex;
		deleteLeftover_ 		=	_isDelLeftover;
		scanFolder_	    		=	_isScanFolder;
		reportProgress_ 		=	_isReportProgress;
	}

	public boolean checksContent()
	{
		return checkContent_;
	}

	public boolean checksIndex()
	{
		return checkIndex_;
	}

	public boolean allowsRepair()
	{
		return allowRepair_;
	}

	public boolean writesResult()
	{
		// While IntegrityCheck.DEBUG is true, every mode reports false here, whatever its stored
		// switch says.
		return IntegrityCheck.DEBUG ? false : writeResult_;
	}

	public boolean updatesIndex()
	{
		return updateIndex_;
	}

	public boolean deletesLeftovers()
	{
		return deleteLeftover_;
	}

	public boolean scansFolders()
	{
		return scanFolder_;
	}

	public boolean reportsProgress()
	{
		return reportProgress_;
	}
}
