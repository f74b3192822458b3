package com.renronor.exchange;

/**
 * A checked failure of the Exchange Web Services client library, declared by the storage
 * operations that call it (CloudManager.deleteEntry, the replicating local managers).
 */
public class ExchangeException extends Exception
{
}
