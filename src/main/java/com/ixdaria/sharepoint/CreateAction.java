package com.ixdaria.sharepoint;

/**
 * How an uploaded Exchange item is written (the UploadItems CreateAction): as a new item, or as
 * an update of the existing one.
 */
public enum CreateAction
{
	CREATE_NEW,
	UPDATE
}
