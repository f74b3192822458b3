package com.ixdaria.afc.microsoft;

/**
 * The type of the Hyper-V cluster view: MSClusterManager (006) and MSVMManager (010) implement it.
 * No file of the tree holds it and neither implementer reaches a member through it, so it has none.
 */
public interface MSClusterResource
{
}
