package com.ixdaria.afc.cloud;

/**
 * One uploaded part of a {@link CloudRequestContext}: its index, checksum, checksum type and length,
 * as toJson() writes them.
 */
class ChecksumPart
{
    final int index;

    final String checksum;

    final IConstant$ChecksumType checksumType;

    final long length;

    ChecksumPart(CloudRequestContext context, int index, String checksum, IConstant$ChecksumType checksumType, long length)
    {
        this.index = index;
        this.checksum = checksum;
        this.checksumType = checksumType;
        this.length = length;
    }
}
