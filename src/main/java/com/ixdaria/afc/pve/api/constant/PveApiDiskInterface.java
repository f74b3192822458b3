/*
 * Pairs each disk interface with a minimum and a maximum number, read through getMinValue and
 * getMaxValue. Every minimum is 0; efidisk and tpmstate have a maximum of 0, and unused has 255.
 */
package com.ixdaria.afc.pve.api.constant;

public enum PveApiDiskInterface {
    ide(0, 3), scsi(0, 30), virtio(0, 15), sata(0, 5), efidisk(0, 0), tpmstate(0, 0), unused(0, 255);

    private final int iMin;
    private final int iMax;

    private PveApiDiskInterface(int iMin, int iMax) {
        this.iMin = iMin;
        this.iMax = iMax;
    }

    public int getMinValue() {
        return iMin;
    }

    public int getMaxValue() {
        return iMax;
    }
}
