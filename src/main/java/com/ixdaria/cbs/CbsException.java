package com.ixdaria.cbs;

/**
 * Exception type that adds nothing to Exception.
 */
public class CbsException extends Exception
{
}
