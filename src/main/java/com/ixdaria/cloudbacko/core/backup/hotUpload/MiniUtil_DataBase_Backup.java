/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload;

public class MiniUtil_DataBase_Backup 
{
}
