package com.ixdaria.afc.microsoft;

/**
 * The type of the Hyper-V resources: MSVMManager (006, 010) and VirtualHardDisk (006) implement it.
 * Written for this build, in no file; as with MSClusterResource, no implementer reaches a member through it, so it has none.
 */
public interface MSVMResource
{
}
