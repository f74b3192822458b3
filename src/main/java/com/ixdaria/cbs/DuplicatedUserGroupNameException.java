/*
 * Signals that a user group name is already taken. The message quotes deviceID as the name, and
 * the label is passed as empty.
 */
package com.ixdaria.cbs;

public class DuplicatedUserGroupNameException extends PolicyControlException
{
    public DuplicatedUserGroupNameException(String policyGroupName, String deviceID, String deviceName)
    {
        super("[PolicyControlException.DuplicatedUserGroupNameException] User Group Name '" + deviceID + "' is used", policyGroupName,
                deviceID, deviceName, "");
    }

}
