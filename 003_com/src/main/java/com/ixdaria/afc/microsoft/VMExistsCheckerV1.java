package com.ixdaria.afc.microsoft;

import com.ixdaria.sharepoint.ProcessResult;

import java.io.IOException;

public class VMExistsCheckerV1 extends VMExistsChecker {

	@Override
	public boolean isVMExists(String host, String vmName) throws IOException, InterruptedException {
		return checkVMExists(host, vmName);
	}

    /**
     * Check whether the VM exists
     * @param host           - host name
     * @param vmName         - guest VM name
     * @throws IOException   - Fail to check the VM exist or not
     *
     * @return true if the command returns code 0, false otherwise
     */
    public static boolean checkVMExists(String host, String vmName) throws IOException,InterruptedException  {
        // Without the tools path nothing runs.
        if (hypervToolsPath == null) {
			throw new IOException("Cannot check VM: " + vmName + " exists or not. Reason = HyperVTools.exe not found.");
        }  
        
    	String[] args = {hypervToolsPath,
    					"is-VM-Exists",
    					host,
    					vmName};
        
    	ProcessResult result = runHypervTools(args);

	    String msg = readOutput(result);
	    
	    // Any non-blank output counts as a failure, even with exit code 0. Only a run with no
	    // output is decided by its exit code.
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
