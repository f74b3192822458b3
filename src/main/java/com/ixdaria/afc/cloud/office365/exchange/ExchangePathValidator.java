package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.FilePathValidator;

/**
 * An extension of {@link FilePathValidator} for Exchange by disabling path prefix validation and strip off.
 */
class ExchangePathValidator extends FilePathValidator
{
	/**
	 * pathReplaceChar is passed to FilePathValidator unchanged; only the path prefix handling
	 * differs in this subclass.
	 */
	ExchangePathValidator( String pathReplaceChar )
	{
		super( pathReplaceChar );
	}

	/**
	 * Always return false so that path prefix validation and strip off will be skipped
	 */
	@Override
	public boolean usesPathPrefix()
	{
		return false;
	}

	/**
	 * Always return null as Exchange doesn't use path prefix
	 */
	@Override
	public String getPathPrefix()
	{
		return null;
	}
}
