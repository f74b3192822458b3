package com.renronor.share;

/**
 * A checked failure of the SharePoint client library, declared by the storage and restore
 * operations that call it (CloudManager.deleteEntry, the SharePoint restorers, RetryController).
 */
public class ShareException extends Exception
{
}
