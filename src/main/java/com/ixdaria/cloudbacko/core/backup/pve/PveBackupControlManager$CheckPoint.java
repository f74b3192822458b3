/*
 * Lists the points in a VM's processing: begin, filesystem freeze, thaw and end.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

public enum PveBackupControlManager$CheckPoint {
    VmProcessBegin,
    VmProcessFsFreeze,
    VmProcessFsThaw,
    VmProcessEnd;
    
}
