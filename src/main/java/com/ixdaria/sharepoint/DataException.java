/*
 * Base checked exception that has only the default constructor.
 */
package com.ixdaria.sharepoint;

public class DataException extends Exception
{

}
