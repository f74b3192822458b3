/*
 * Same layout as the info entry: empty name slot, device name as description.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

public class MobileDeviceNameItem extends MobileAuthenticationDeviceItem {
    public MobileDeviceNameItem(MobileAuthenticationDevice item) {
        super("", item.getDeviceName(), item);
    }
}
