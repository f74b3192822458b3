package com.ixdaria.cbs;

/**
 * Thrown as a policy control error. The message is only the bracketed tag; the details travel in
 * the separate fields.
 */
public class BackupUserHigherLevelException extends PolicyControlException 
{
    /**
     * @param policyGroupName
     *            The Policy Group Name.
     * @param deviceID
     *            The ID of the device.
     * @param deviceName
     *            The name of the device.
     * @param deviceLabel
     *            The label of the device.
     */
    public BackupUserHigherLevelException(String policyGroupName, String deviceID, String deviceName, String deviceLabel)
    {
        super("[PolicyControlException.BackupUserHigherLevelException] ", policyGroupName, deviceID, deviceName, deviceLabel);
    }
}
