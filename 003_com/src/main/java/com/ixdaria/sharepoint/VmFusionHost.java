/*
 * Fusion host that accepts any version and lists VMs with a cat of the Fusion vmInventory file
 * under /Users/<user>, or under ~ when user is null or empty. The pipeline keeps lines containing
 * ".config" and strips everything up to the first double quote, plus a trailing quote and spaces.
 */
package com.ixdaria.sharepoint;

class VmFusionHost extends VmFusionHost2
{
    VmFusionHost(String host, String user, String password, String port, String sshPort, VMHostType product, VmLogger logger)
    {
    	super( host, user, password, port, sshPort, product, logger );
    }
    
    @Override
    protected boolean isValidVersion()
   	{
   		return true;
   	}
    
    @Override
    protected String listCommand()
    {
		// build full command
		StringBuilder buf = new StringBuilder();
		String vmwareInvPath = "/Library/Application\\ Support/Vmware\\ Fusion/vmInventory | grep \".config\" | sed \"s/[^\\\"]*\\\"//\" | sed \"s/\\\"[ ]*$//\"";
		if (this.user != null && !"".equals(this.user))
			buf.append("/Users/" + shellQuote(this.user) + vmwareInvPath);
		else
			buf.append("~" + vmwareInvPath);
		
		String command = "cat " + buf.toString();
		return command;

    }

    private static String shellQuote(String s)
    {
        // Each ' becomes '\'' inside single quotes, so a'b is passed as 'a'\''b', which the shell
        // reads as one literal word.
        return "'" + s.replace("'", "'\\''") + "'";
    }

    @Override
    protected String getLogTag() {
        return "VMHostFus5";
    }
}
