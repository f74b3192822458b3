/*
 * Adds no members; its implicit constructor uses SqlServerException's default message.
 */
package com.ixdaria.afc.microsoft;

public class SqlGenericException extends SqlServerException
{
}
