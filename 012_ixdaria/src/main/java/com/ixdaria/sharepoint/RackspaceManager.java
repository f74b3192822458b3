/*
 * Connects the OpenStack-based manager to Rackspace. login builds a RackspaceClient, wraps it in
 * RackspaceStorageService and RackspaceService, applies a storage location, and can create a
 * container named after accountName. The location code comes from the config, or from the user
 * profile region if the config has none. It must parse through RackspaceLocation.fromCode and
 * appear in RackspaceLocations before it is applied. loggedIn becomes true only after every step
 * succeeds.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.List;

import com.ixdaria.afc.io.CloudFileHandler;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.cloud.IAccessInfo;

public class RackspaceManager extends OpenStackManager
{
	private RackspaceLocation location;
	private boolean createContainer;
	
	public RackspaceManager(RackspaceConfig config, File tomcatTempPath, ConcurrencyManager concurrencyManager, ProgressListener2 exportCallback, CloudFileHandler cloudFileHandler, boolean createContainer, boolean trace)
		throws SslCertificateException, CloudLoginException, LoginFailedException
	{
		super(config, tomcatTempPath, concurrencyManager, exportCallback, cloudFileHandler, config.isCompressed(), trace);
		this.createContainer = createContainer;
	}

  /**
   * Containers are reported as available without any check.
   */
  @Override
  protected boolean isContainerAvailable()
  {
    return true;
  }

	@Override
	public String login() throws LoginFailedException
	{
		final String methodName = "RackspaceManager.login";
		String cloudPropMessage = "[" + methodName + "] ";

		try
		{
				try
			{
				
				credential = new RackspaceClient(this);
				// Reset before the new client is used, so a failure partway through leaves the
				// manager marked as not logged in.
				loggedIn = false;
		
				RackspaceStorageService api = new RackspaceStorageService((RackspaceClient)credential);
				apiClient = new RackspaceService(api, transport);
				// Loading the profile authenticates the client and caches its credentials, which
				// the later location step reuses.
				String userDefaultLocation = ((RackspaceService)apiClient).getUserProfile().getRegion();
				String locationCode = getSpoolDirectory().getLocationCode();
				
				if (locationCode == null)
				{
					if(debugInfo)
					{
						System.out.println(cloudPropMessage+"Default location is selected: "+userDefaultLocation);
					}
					locationCode = userDefaultLocation;
				}
				
				location = null;
				try
				{
					location = RackspaceLocation.fromCode(locationCode);
				}
				catch(Exception e)
				{
					if(isTraceEnabled())
					{
						e.printStackTrace();
					}
					// A code that cannot be parsed is reported together with the config and the
					// code.
					throw new LoginFailedDetailException(getSpoolDirectory(), locationCode, e);
				}
	
				// A parsed location must also be listed by RackspaceLocations.findByCode.
				if (RackspaceLocations.findByCode(location.getCode()) == null)
				{
					throw new LoginFailedDetailException(getSpoolDirectory(), location.getCode());
				}
				
			    ((RackspaceService)apiClient).setLocation(location);
	
				// Creates accountName only when no listed container has exactly that name; the
				// comparison is case-sensitive.
				if (createContainer)
				{
					List<ContainerEntry> containers = apiClient.listContainers();
					String containerNeedToCreate = null;
	
					for (ContainerEntry entry : containers)
					{
						if (entry.getName().equals(accountName))
						{
						containerNeedToCreate = entry.getName();
						}
					}
					if (containerNeedToCreate == null)
					{
							apiClient.createContainer(accountName);
					}
				} // if (createContainer)
	
				loggedIn = true;
	
				return "Login successfully, Username: " + getSpoolDirectory().getBucket();
			} // try (login)
			catch (Throwable aE)
			{
				// A ServiceException clears accountName and becomes LoginFailedException; any
				// other Throwable is wrapped in BackupException2 with the method prefix in its
				// message.
				if (aE instanceof ServiceException)
				{
					accountName = null;
	
							String messageExceptionError = "Failed to login Rackspace";
					if (isTraceEnabled())
					{
						aE.printStackTrace();
					}
	
					String cloudPropError = cloudPropMessage + messageExceptionError + " " + aE.getMessage();
					throw new LoginFailedException(getSpoolDirectory(), aE);
	
				}
		
		
				String aMessage = cloudPropMessage + "Failed to login Rackspace " + aE.getMessage();
				throw new BackupException2(aMessage,aE);
			} // catch (Throwable aE)
		} // try
		catch (Throwable undeclared)
		{
			// sneakyThrow lets any caught Throwable leave a method that declares only
			// LoginFailedException.
			throw sneakyThrow(undeclared);
		}
	}
	
	@Override
	public CloudConfig getConfig()
	{		
		return getSpoolDirectory();
	}
	
	public RackspaceConfig getSpoolDirectory()
	{
		return (RackspaceConfig)config;
	}
	
	@Override
	protected boolean isTraceEnabled()
	{
		// Tracing is on when either the global debug flag or rackspaceDebug is set.
		return CloudConstants.debug || rackspaceDebug;
	}

    @Override
    public IAccessInfo getStorageConfig()
    {
      return getSpoolDirectory();
    }

    @Override
    protected void resetState()
    {
      super.resetState();
    }

    @Override
    public boolean isAvailable()
    {
      return true;
    }

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
