/*
 * Signals unmet permission requirements. The single-string constructor takes a group name and
 * wraps it in a fixed prefix, so passing a full message there still prepends that prefix; the
 * two-argument form takes the text as given.
 */
package com.ixdaria.afc.microsoft;

public class MSExMessageExpt$UserPermissionGroupException extends MSExMessageExpt
{
    public MSExMessageExpt$UserPermissionGroupException()
    {
        super("The permission requirements are not met");
    }
    
    public MSExMessageExpt$UserPermissionGroupException(String groupName)
    {
        super("The permission requirements are not met, user does not belongs to group: " +
        		groupName);
    }
    
    public MSExMessageExpt$UserPermissionGroupException(String msg, Throwable throwable)
    {
        super(msg, throwable);
    }
}
