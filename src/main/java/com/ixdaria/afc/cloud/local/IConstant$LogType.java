/*
 * Kinds of file operation; IConstant.logTypes lists them in declaration order.
 */
package com.ixdaria.afc.cloud.local;

public enum IConstant$LogType
{
   Unknown, New, Delete, Rename, Mkdirs, SetLastModified
}
