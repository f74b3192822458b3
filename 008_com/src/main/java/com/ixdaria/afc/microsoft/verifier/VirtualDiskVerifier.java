/*
 * Plugs the mounting of virtual hard disks into AbstractDiskVerifier. mount hands a disk entry to
 * VHDMountUtils and returns a long handle, and dismount passes such a handle back. A main method
 * runs the disk-files build against a single image.
 */
package com.ixdaria.afc.microsoft.verifier;

import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.microsoft.VirtualHardDisk;
import com.ixdaria.afc.microsoft.VirtualHardDisk$DiskFileInputStream;
import com.ixdaria.afc.microsoft.vhdmount.VHDMountNative$LibraryNotSupport;
import com.ixdaria.afc.microsoft.vhdmount.VHDMountUtils;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.virtualization.verifier.AbstractDiskVerifier;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.backup.cmd.DiskMountEntry;

public class VirtualDiskVerifier
extends AbstractDiskVerifier
{
	public VirtualDiskVerifier( String domainName, String domainID, String vmName, GeneralEvent vmEvent )
	{
		super( domainName, domainID, vmName, vmEvent );
	}

	@Override
	protected long mount( DiskMountEntry entry )
	throws VHDMountNative$LibraryNotSupport
	{
		// Passes this verifier along with the entry, so the mount code can work with this
		// instance.
		return VHDMountUtils.mountVirtualDisk( entry, this );
	}

	@Override
	protected void dismount( long driverHandle )
	throws VHDMountNative$LibraryNotSupport
	{
		VHDMountUtils.dismountVirtualDisk( driverHandle );
	}

    /**
     * Opens one fixed disk image and builds its disk-files database after printing its size. Any
     * Throwable is printed rather than propagated.
     */
    public static void main( String[ ] args )
    {
        try
        {
            String path = "F:\\vm\\Virtual Hard Disks\\300GB.vhdx";

            VirtualDiskVerifier verifier = new VirtualDiskVerifier( "test", "", "F:\\Temp", new GeneralEvent( ) );

            FileEntry2 source = FileUtil.getFile( path, false );

            System.out.println( "Check disk " + path + " size " + source.getSize( ) );

            VirtualHardDisk$DiskFileInputStream dfis = new VirtualHardDisk$DiskFileInputStream( source.getPath( ) );

            try
            {
                // The same stream is given as both stream arguments.
                VirtualHardDisk vhd = VirtualHardDisk.getVirtualDisk( source.getAbsolutePath( ), source.getSize( ), dfis, dfis );

                verifier.buildDiskFilesDB( vhd, FileUtil.getName( vhd.getPath( ) ), false );
            }
            finally
            {
                // Closes the stream even if opening the disk or building the database throws.
                dfis.close( );
            }
        }
        catch ( Throwable t )
        {
            t.printStackTrace( );
        }
    }
}
