/*
 * Checked UpdateCheckException subtype with only the default constructor, so it carries no
 * message.
 */
package com.ixdaria.sharepoint;

public class NoUpdateException extends UpdateCheckException
{
}
