/*
 * Checked exception that adds no fields or constructors to Exception.
 */
package com.ixdaria.cbs;

public class SettingsException extends Exception
{

}
