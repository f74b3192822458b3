package com.ixdaria.afc.microsoft;

import com.ixdaria.sharepoint.ProcessResult;

import java.io.IOException;

/**
 * Inherits everything from V1 but runs the "is-VM-Exists-v2" command instead.
 */
public class VMExistsCheckerV2 extends VMExistsCheckerV1 {

	@Override
	public boolean isVMExists(String host, String vmName) throws IOException, InterruptedException {
		return checkVMExistsV2(host, vmName);
	}

    /**
     * Check whether the VM exists (v2 command)
     * @param host           - host name
     * @param vmName         - guest VM name
     * @throws IOException   - Fail to check the VM exist or not
     *
     * @return true if the command returns code 0, false otherwise
     */
    public static boolean checkVMExistsV2(String host, String vmName) throws IOException,InterruptedException  {
        if (hypervToolsPath == null) {
			throw new IOException("Cannot check VM: " + vmName + " exists or not. Reason = HyperVTools.exe not found.");
        }  
        
    	String[] args = new String[] {hypervToolsPath,
    			"is-VM-Exists-v2",
    			host,
    			vmName};
    		
    	ProcessResult result = runHypervTools(args);

	    String msg = readOutput(result);
	    
	    // Any non-blank output throws, whatever the exit code.
	    if (msg != null && !"".equals(msg.trim())) {
			throw new IOException("Failed to check VM is exist. Error = "+msg);
	    }
	    
	    if (result.getExitCode()== 0) {
	    		return true;
		} else {
			return false;
		}
    }
}
