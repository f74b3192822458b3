/*
 * Coarse operating system families; Others covers any platform not listed.
 */
package com.ixdaria.aua;

public enum OsFamily
{
    Win, Linux, Mac, Others
};
