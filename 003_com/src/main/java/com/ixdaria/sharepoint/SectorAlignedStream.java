/*
 * Reports stream lengths rounded down to whole 512-byte sectors when sector alignment is on, e.g.
 * 1300 becomes 1024; otherwise the parent's rule applies.
 */
package com.ixdaria.sharepoint;

class SectorAlignedStream extends RemoteFileStream
{
    final boolean sectorAligned;

    SectorAlignedStream(VMHostVSphere vc, VMHostBase host, String url, boolean sectorAligned)
    {
        super(host, url);
        this.sectorAligned = sectorAligned;
    }

    @Override
    protected long alignLength(long len)
    {
        return sectorAligned ? (len / 512 * 512) : super.alignLength(len);
    }

}
