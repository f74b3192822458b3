/*
 * Prepares a hypervisor host to receive a restored VM and registers the VM afterwards.
 * prepareVmRestore checks that every datastore named in the backed-up attributes exists on the
 * host. If a VM with the saved uuid is still present, it checks that the VM is ready and that
 * restore is allowed, powers the VM off, and unregisters it; each failure is logged and reported,
 * and the method returns false. registerVm adds the restored VM to the inventory, or tells the
 * user to do it by hand when the hypervisor does not support registration. In both methods the
 * restoreFile parameter shadows the field of the same name.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.VmInfo;
import com.ixdaria.afc.vmware.VmPath;
import com.ixdaria.afc.vmware.VmwareException;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.action.VmRestoreCheck;
import com.ixdaria.obx.core.ObxRes;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import lombok.SneakyThrows;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class VmRestoreHelper
{
    protected RestoreFile restoreFile;

    /**
     * Filled only by addMatchingFile.
     */
    protected List<RestoreFile> matchedFiles = new LinkedList<RestoreFile>();

    /**
     * <b>Description:</b> Construct VmRestoreHelper for restoring the specified virtual machine.
     *
     * @param restoreFile A RestoreFile representing a virtual machine to restore.
     */
    public VmRestoreHelper( RestoreFile restoreFile )
    {
        this.restoreFile = restoreFile;
    }
    
    public void addMatchingFile( RestoreFile fileToRestore )
    {
    	// This is a plain prefix match: a VM file named "web" matches both "web.vmx" and
    	// "webserver.vmx".
    	if ( fileToRestore.getName().startsWith( restoreFile.getName() ) )
    	{
    		matchedFiles.add( fileToRestore );
    	}
    }

    /**
     * Each attribute whose key starts with "datastore" holds a datastore path. The first path the
     * host does not have stops the check with a localized VmwareException, and an empty map
     * passes.
     */
    private void checkDatastores( Map<String, String> attributes, VMHost host ) throws VmwareException
    {
        for ( String key : attributes.keySet() )
        {
            if ( key.startsWith( "datastore" ) )
            {
                String path = attributes.get( key );
                if ( !host.exists( VmPath.parseDatastore( path ) ) )
                {
                    String message = ObcRes.bundle.getMessage( "VMWARE_DATASTORE_PHYSICAL_PATH_NOT_EXIST", path );
                    throw new VmwareException( message );
                }
            }
        }
    }
    
	protected boolean prepareVmRestore( RestoreContext context, VMHost host, RestoreFile restoreFile ) throws VmwareException
	{
		// The VM's attributes, including vmName, uuid and datastore paths, are parsed from the
		// restore file's permission field.
		Map<String, String> attributes = VmInfo.parseAttributes( restoreFile.getFilePermission() );

        try
        {
            // A missing datastore logs the error and returns false before anything on the host is
            // changed.
            checkDatastores( attributes, host );
        }
        catch ( VmwareException e )
        {
            String msg =
                ObxRes.bundle.getMessage( "RESTORE_MGR_ERROR", context.backupSet.getName(), "Hypervisor error: " + host.getHostName() + " : " + e.getMessage() );

            context.logger.logError( msg );
            context.logger.reportProgress( msg, "", -1 );
            return false;
        }

        String vmName = attributes.get( "vmName" );
        String vmMoId = attributes.get( "uuid" );

        context.logger.logInfo( ObxRes.bundle.getMessage( "RESTORE_MGR_DOWNLOADING", vmName, (int)-1 ) );
        context.logger.reportProgress( ObxRes.bundle.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL", ObxRes.bundle.getMessage( "BS_RESTORE_FILE" ) ), vmName, -1 );

        // This check comes before the existing VM is touched, so an interrupt here leaves the host
        // as it was.
        if (context.isInterrupted())
        {
            return false;
        }
        
        // When no VM with the saved uuid exists, all remaining steps are skipped and the method
        // returns true.
        VmInfo vmInfo = host.findVm( vmMoId );
        if ( vmInfo != null )
        {
            try
            {
                host.checkReady( vmInfo );
            }
            catch ( Exception e )
            {
                String errMsg = ObcRes.bundle.getMessage( "VMWARE_VM_NOT_READY", vmInfo.getName() ) + " " +
                    ObcRes.bundle.getMessage( "REASON" ) + " = \"" + e.getMessage() + "\"";
                context.logger.logError( errMsg );
                context.logger.reportProgress( errMsg, "", -1 );
                return false;
            }

			if ( !VmRestoreCheck.isRestoreAllowed( context, vmName ) )
			{
				context.logger
						.reportProgress( ObxRes.bundle.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL", ObxRes.bundle.getMessage( "ONLINE_RESTORE_CMD_SKIP_MSG" ) ),
								vmName, -1 );
				return false;
			}

            // The VM is powered off only if it is on. If power-off fails, both the error and a
            // skip notice are logged, and false is returned.
            if ( host.isPoweredOn( vmInfo ) )
            {
                try
                {
                    String msg = ObcRes.bundle.getMessage( "VM_POWERING_OFF_VM", vmName );
                    msg = ObxRes.bundle.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL", msg );
                    context.logger.logInfo( msg );
                    context.logger.reportProgress( msg, "", -1 );
                    
                    host.powerOff( vmInfo );
                }
                catch ( Exception e )
                {
                    String msg = ObcRes.bundle.getMessage( "VMWARE_VM_AUTO_SHUTDOWN_GUEST_FAILED", vmName );
                    String errMsg = e.getMessage();
                    msg = ObxRes.bundle.getMessage( "MSG_WITH_REASON", msg, errMsg );

                    context.logger.logError( msg );
                    context.logger.reportProgress( msg, "", -1 );

					String skipMsg = ObxRes.bundle.getMessage( "BS_GENERAL_MSG", ObxRes.bundle.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL",
                        ObxRes.bundle.getMessage( "ONLINE_RESTORE_CMD_SKIP_MSG" ) ), vmName );
                    context.logger.logNotice( skipMsg );
					context.logger.reportProgress( ObxRes.bundle.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL", ObxRes.bundle.getMessage( "ONLINE_RESTORE_CMD_SKIP_MSG" ) ), vmName, -1 );
                    return false;
                }
            }

            try
            {
                // On a hypervisor without registration support, the existing VM is left registered
                // and the method still returns true.
                if ( host.getHypervisor().isRegistrationSupported() )
                {
                    String message = ObcRes.bundle.getMessage( "VM_REMOVE_FROM_INVENTORY", vmName );
                    context.logger.logInfo( message );
                    context.logger.reportProgress( message, "", -1 );
                    host.unregisterVm( vmInfo );
                }
            }
            catch ( VmwareException e )
            {
                String msg = ObxRes.bundle.getMessage( "RESTORE_MGR_ERROR", vmName, "(error: " + e.getMessage() + ")" );

                context.logger.logError( msg );

                msg = ObcRes.bundle.getMessage( "VMWARE_REREGIST_VM_AGAINST_HYPERVISOR_FAILED" );
                context.logger.reportProgress( msg, "", -1 );

                return false;
            }
        }
		return true;
	}

    @SneakyThrows
    protected void registerVm( RestoreContext context, VMHost host, RestoreFile restoreFile )
    {
        try
        {
            // The mail ID field holds the VM's directory, which is parsed as a VmPath for
            // registration.
            String vmDir = restoreFile.getMailID();
            Map<String, String> attributes = VmInfo.parseAttributes( restoreFile.getFilePermission() );
            String vmName = attributes.get( "vmName" );

            try
            {
                if ( host.getHypervisor().isRegistrationSupported() )
                {
	                String message = ObcRes.bundle.getMessage( "VM_ADD_TO_INVENTORY", vmName );
	                context.logger.logInfo( message );
	                message = ObxRes.bundle.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL", message );
	                context.logger.reportProgress( message, "", 0 );
	                
                    host.registerVm( VmPath.parse( vmDir ) );
                }
                else
                {
	                String message = ObcRes.bundle.getMessage( "VMWARE_MANUAL_REREGISTER", vmName, vmDir );
	                context.logger.logInfo( message );
	                context.logger.reportProgress( message, "", 0 );
                }
            }
            catch ( Exception e )
            {
                String msg = ObcRes.bundle.getMessage( "VMWARE_REGISTER_VM_AGAINST_HYPERVISOR_FAILED" );
                context.logger.logError( msg );
                context.logger.reportProgress( msg, "", -1 );

                // The rethrow goes to the outer catch, which wraps every failure, this one
                // included, in an IOException with a localized message and the original cause.
                throw e;
            }
        }
        catch (final Throwable t)
        {
            final String message = ObcRes.bundle.getMessage("VMWARE_UNEXPECTED_ERROR", t.getMessage());

            final IOException exception = new IOException(message);
            exception.initCause(t);

            throw exception;
        }
    }
}
