package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.cloud.FilePathValidator;

/**
 * <p>Title: OneDrivePathValidator.java</p>
 * <p>Description: path verification for OneDrive</p>
 */
class OneDrivePathValidator extends FilePathValidator
{   
	OneDrivePathValidator( String sPath )
	{
		super( sPath );
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.FilePathValidator#hasRelativePath()
	 */
	@Override
	public boolean hasRelativePath()
	{
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.FilePathValidator#getBasePath()
	 */
	@Override
	public String getBasePath()
	{
		// Always null, matching hasRelativePath() returning false, so callers must expect no base
		// path for OneDrive.
		return null;
	}
}
