/*
 * NonFatalException subtype using only the inherited tagged default message.
 */
package com.ixdaria.sharepoint;

public class NonFatalDefaultException extends NonFatalException
{
}
