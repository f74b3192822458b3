/*
 * Enum with two constants, Exist and NotExist.
 */
package com.ixdaria.sharepoint;

public enum FileExistence
{
    Exist, NotExist
}
