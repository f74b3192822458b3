/*
 * Holds two private static slots, a runner instance and a worker thread.
 */
package com.ixdaria.sharepoint;

public class NixBareMetalState
{
    private static HyperVRedirectRunner instance = null; 
    
    private static Thread worker = null;
}
