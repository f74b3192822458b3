package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.ProcessResult;
import com.ixdaria.sharepoint.ProcessRunner;
import com.ixdaria.sharepoint.SystemInfo;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Picks a command variant by operating system. hypervToolsPath is resolved once, when the class
 * loads.
 */
public abstract class VMExistsChecker {
	
	// "HypervTools.exe" full path name
	protected static String hypervToolsPath = null;

	// Checks for GUID format 
	private static final Pattern guidPattern = Pattern.compile("^[{]?[0-9a-fA-F]{8}-([0-9a-fA-F]{4}-){3}[0-9a-fA-F]{12}[}]?$");
	
	static {
		// Get "HypervTools.exe" path
	    try {
	    		// A failed lookup is only printed and leaves the path null. The check methods then
	    		// throw IOException.
	    		hypervToolsPath = findHypervToolsPath();
	    } catch (Throwable e) {
	    		e.printStackTrace();
	    }
	}
	
	/**
	 * Joins the output lines with no separator. Returns null when there is no output.
	 */
	public static String readOutput(ProcessResult result) {
        Collection msg = result.getOutputLines();
        if (msg!=null && !msg.isEmpty()) {
            String m = "";
            for (Iterator i=msg.iterator(); i.hasNext(); ) {
                m +=  (String)i.next();    
            }
            return m;
        }
        return null;
	}
	
    protected static String findHypervToolsPath() throws IOException {
        // search for execution file in PATH
        String s = SystemInfo.getSystemPath();
        // The search path is split on ';' only, and the first directory holding the executable
        // wins.
        String [] pathList = StringUtil.split(s, ";");
        for (int i=0;i<pathList.length;i++) {
            File f = new File(pathList[i], "HypervTools.exe");
            if (f.exists()) {
            	return f.getAbsolutePath();
            }
        }
        throw new IOException("HypervTools.exe does not exist");
    }

    protected static ProcessResult runHypervTools (String[] cmdarray) throws IOException,InterruptedException  {  	
    	
    	ProcessResult result = ProcessRunner.execute(cmdarray ,
    	      null ,
    	      null ,
    	      null ,
    	      null ,
    	      null ,
    	      true,
    	      null,
    	      "UTF8");	
    	
    	return result;
    }
	
    /**
     * Check whether the VM exists
     * @param host           - host name
     * @param vmName         - guest VM name
     * @throws IOException   - Fail to check the VM exist or not
     * @throws InterruptedException
     * @return true if exists, false otherwise
     */
    public abstract boolean isVMExists(String host, String vmName) throws IOException, InterruptedException;

    /**
     * Create VMExistsChecker instance for the current OS
     * @return VMExistsChecker instance
     * @throws MSVMException OS not supported
     */
    public static VMExistsChecker createChecker() throws MSVMException
    {
    	// The first matching OS flag wins. Windows 11, 2022 and 2025 share V4, and any other OS
    	// throws.
    	if (SystemInfo.IS_WINDOWS_2008_R2) {
    		return new VMExistsCheckerV1();
    	} else if (SystemInfo.IS_WINDOWS_2012_R2) {
    		return new VMExistsCheckerV1();
    	} else if (SystemInfo.IS_WINDOWS_2016) {
    		return new VMExistsCheckerV2();
    	} else if (SystemInfo.IS_WINDOWS_2019) {
    		return new VMExistsCheckerV3();
    	} else if (SystemInfo.IS_WINDOWS_11) {
    		return new VMExistsCheckerV4();
    	} else if (SystemInfo.IS_WINDOWS_2022_AZURE) {
    		return new VMExistsCheckerV4();
    	} else if (SystemInfo.IS_WINDOWS_2022) {
    		return new VMExistsCheckerV4();
    	} else if (SystemInfo.IS_WINDOWS_2025) {
    		return new VMExistsCheckerV4();
    	} else {
    		throw new MSVMException("OS " + SystemInfo.OS_NAME + " not supported");
    	}
    }
}
