package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.PolicyParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import com.ixdaria.afc.util.ExceptionUtil;

public class GetUserPolicyCmd extends AbstractCmd
{	
	// Debug on?
	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.core.action.GetUserPolicyCmd.debug"));
		
	protected boolean withAccessToken;
	
	private PolicyList policyList;
	
	
	public GetUserPolicyCmd(OsUtil util, boolean withAccessToken)
	{
		super(util);
		this.withAccessToken = withAccessToken;
	}
	
	
	/**
	 * Fetches the user policy XML from the server and parses it into policyList. Any failure while
	 * fetching or parsing is reported here and sets policyList to null. Only a failure while
	 * closing the stream is thrown.
	 */
	public synchronized void loadPolicy() throws IOException
	{
		UserProfile profile = ((OsUtil) owner).getUserProfile();
		String userName = profile.getName();
		String plainTextPwd = profile.getPassword();
		// The access token is sent only when the command was created with withAccessToken.
		String accessToken = withAccessToken? profile.getAccessToken() : null;
		
		ObsApi iobs = owner.getObsManager();
		if (!(iobs instanceof ObsManager))
		{
			throw new RuntimeException("[GetUserPolicyCmd.execute] ObsManager is in incorrect type.");
		}
		ObsManager obs = (ObsManager) iobs;

		// Post log
		ExceptionUtil.log("GetUserPolicy", "Login: " + userName);
		
		InputStream is = null;

		try
		{

            is = obs.getUserPolicy(userName, plainTextPwd, accessToken);
            // In debug mode the stream is spooled to UserPolicy.xml in the working directory and
            // reopened from that file, so the parser reads the saved copy.
            if (debug)
            {
            	File f = new File("UserPolicy.xml");
            	System.out.println("Spool UserPolicy xml: " + f.getAbsolutePath());
            	StreamFileUtil.saveToFile(is, f.getAbsolutePath());
            	is.close();
            	is = new FileInputStream(f);
            }

            policyList = PolicyParser.parse(is);
		}
		catch(Throwable t)
		{
			policyList = null;
			System.err.println("[GetUserPolicyCmd.loadPolicy] Failed to load user policy: " + t);
			if (debug)
			{
				t.printStackTrace();
			}		
			
			return;
		}
		finally
		{
			if (is != null)
			{
				is.close();
			}
		}
		
	}
	
	
	/**
	 * Loads the policy again on every call instead of caching it. A failed load returns null.
	 */
	public PolicyList getPolicyList()
	{
		run();
		return policyList;
	}
	
	
	@Override
	public void run()
	{
		try
		{
			loadPolicy();
		}
		catch (Exception e)
		{
			e.printStackTrace(System.err);
		}
	}

}
