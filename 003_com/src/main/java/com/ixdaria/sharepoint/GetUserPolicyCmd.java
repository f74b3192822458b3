package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.PolicyListReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;

/**
 * This is used to get user's policy (CPF) from the OBS
 */
public class GetUserPolicyCmd extends BaseCommand
{
	public final static boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.core.action.GetUserPolicyCmd.debug"));
	protected boolean useAccessToken;
	private PolicyList policyList;

	public GetUserPolicyCmd(ProjectInfo info, boolean useAccessToken)
	{
		super(info);
		this.useAccessToken = useAccessToken;
	}

	/**
	 * Fetches the CPF policy list through the cloud chunk store. Any failure while fetching or
	 * parsing is caught and reported here, and policyList is then set to null.
	 */
	public synchronized void loadPolicy() throws IOException
	{
	    UserProfile userProfile = ((ProjectInfo)cmdInfo).getProfile();
		String username = userProfile.getName();
		String password = userProfile.getPassword();
		String accessToken = useAccessToken ? userProfile.getAccessToken() : null;

		StorageHandle handle = cmdInfo.getStorageHandle();
		// The policy can only be fetched through a ObsManagerImpl; any other handle type is
		// rejected with an unchecked exception.
		if (!(handle instanceof ObsManagerImpl))
		{
		    throw new RuntimeException("[GetUserPolicyCmd.execute] ObsManager is in incorrect type.");
		}
		ObsManagerImpl chunkStore = (ObsManagerImpl)handle;
		
		DebugLog.debug("GetUserPolicy", "Login: " + username);
		InputStream policyStream = null;
		try
		{
			policyStream = chunkStore.getUserPolicy(username, password, accessToken);
			
			// With the debug property set, the stream is spooled to UserPolicy.xml in the working
			// directory and parsed from that copy, so the XML stays on disk for inspection.
			if (debug)
			{
				File file = new File("UserPolicy.xml");
				System.out.println("Spool UserPolicy xml: " + file.getAbsolutePath());
				StreamUtil.writeToFile(policyStream, file.getAbsolutePath());
				policyStream.close();
				policyStream = new FileInputStream(file);
			}

			policyList = PolicyListReader.read(policyStream);
		}
		catch (Throwable e)
		{
			policyList = null;
			System.err.println("[GetUserPolicyCmd.loadPolicy] Failed to load user policy: " + e);
			if (debug)
			{
			    e.printStackTrace();
			}
		}
		finally
		{
			if (policyStream != null) policyStream.close();
		}
	}

	/**
	 * Every call fetches again from the server and returns null when the load did not succeed.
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
