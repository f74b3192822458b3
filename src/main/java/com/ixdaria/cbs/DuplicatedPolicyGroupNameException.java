package com.ixdaria.cbs;

/**
 * The message names deviceName as the duplicate, and the label is passed as an empty string.
 */
public class DuplicatedPolicyGroupNameException extends PolicyControlException
{
    /**
     * @param policyGroupName
     *            The Policy Group Name.
     * @param deviceID
     *            The ID of the device.
     * @param deviceName
     *            The name shown as the duplicated name.
     */
    public DuplicatedPolicyGroupNameException(String policyGroupName, String deviceID, String deviceName)
    {
        super("[PolicyControlException.DuplicatedPolicyGroupNameException] Policy Group Name '" + deviceName + "' is used", policyGroupName,
                deviceID, deviceName, "");

    }
}
