/*
 * Pairs a ReadBuffer with the disk byte offset where its data starts and its capacity in sectors.
 */
package com.ixdaria.afc.vmware.vddk;

class ReadBuffer2
{

    ReadBuffer data;

    long bufferPos;

    long bufferSize;

    ReadBuffer2(long bufferSize)
    {
        this.bufferSize = bufferSize;
        this.data = new ReadBuffer();
        this.bufferPos = 0;
    }

}
