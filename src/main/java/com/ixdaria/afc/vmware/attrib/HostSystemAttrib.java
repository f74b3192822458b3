/*
 * Describes a host in a saved configuration, either a standalone host tracked through its
 * ComputeResource or a clustered host tracked as a HostSystem; useComputeResource picks which of
 * the two serves as the primary entity, lookup name and type check. loadCustomFields captures the
 * product version and the compute resource configuration, which serialize writes and deserialize
 * reads back. On restore, buildEntity adds the host under its parent folder or cluster, retrying
 * with credentials from a login prompt and once with the thumbprint from an SSL verification
 * fault; configure then binds the live objects and applies the alarm state. Items compare equal by
 * checksum.
 */
package com.ixdaria.afc.vmware.attrib;

import lombok.SneakyThrows;
import com.ixdaria.afc.vmware.IConstants.ConnStatusType;
import com.ixdaria.afc.vmware.IConstants.Type;
import com.vmware.vim25.ComputeResourceConfigInfo;
import com.vmware.vim25.ComputeResourceConfigSpec;
import com.vmware.vim25.HostConnectSpec;
import com.vmware.vim25.HostSystemConnectionState;
import com.vmware.vim25.InvalidArgument;
import com.vmware.vim25.InvalidLogin;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.MethodFault;
import com.vmware.vim25.NoHost;
import com.vmware.vim25.SSLVerifyFault;
import com.vmware.vim25.mo.ClusterComputeResource;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.util.MorUtil;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;

public class HostSystemAttrib extends ManagedEntityConfig
{
	private static final IConfigUtils.ClassType classType = IConfigUtils.ClassType.HostSystem;

	/**
	 * Product version of the host, read in loadCustomFields and carried through the stream.
	 */
	private String version = null;

	/**
	 * Compute resource settings; their spec is what addToFolder passes when it creates a
	 * standalone host.
	 */
	private ComputeResourceAttrib configuration = null;
	
	private HostConnectHelper connectionHelper = null;
	
	/**
	 * True when the item was built from a ComputeResource; it decides what getEntity2 returns and
	 * which types matchesEntity and configure accept, and it is written to the stream.
	 */
	private boolean useComputeResource = false;
	
	private HostSystem hostSystem = null;
	
	private ComputeResource computeResource = null;
	
	//
	// login prompt for new credential
	//
	private String userName = null;

	private String password = null;

	/**
	 * When a compute resource is given, the host passed in is replaced by the resource's first
	 * host (null if it has none), so in this mode hostSystem follows the resource.
	 */
	private HostSystemAttrib(ServiceContext context, HostSystem hostSystem, ComputeResource computeResource, AttribOptions options)
	{
		// Starts from the stream constructor with zeroed header values; the live objects and the
		// options are filled in afterwards.
		this(context, (short)0, 0, 0, "<INIT>", EMPTY_BYTES);
		this.computeResource = computeResource;
		this.hostSystem = hostSystem;
		if (this.computeResource != null)
		{
			this.hostSystem = getFirstHost(this.computeResource);
			useComputeResource = true;
		}
		else
		{
			useComputeResource = false;
		}
		initFromContext(options);
	}

	HostSystemAttrib(ServiceContext context, short size, int pOckSize, int version, String name, byte[] buf)
	{
		super(context, size, pOckSize, version, name, buf);
	}

	/**
	 * Returns null without a context or resource; otherwise the item is in ComputeResource mode.
	 */
	public static HostSystemAttrib ofComputeResource(ServiceContext context, ComputeResource computeResource, AttribOptions options)
	{
		if (context == null || computeResource == null)
		{
			return null;
		}
		
		return new HostSystemAttrib(context, null, computeResource, options);
	}

	/**
	 * Returns null without a context or host; otherwise the item is in HostSystem mode.
	 */
	public static HostSystemAttrib ofHostSystem(ServiceContext context, HostSystem hostSystem, AttribOptions options)
	{
		if (context == null || hostSystem == null)
		{
			return null;
		}
		
		return new HostSystemAttrib(context, hostSystem, null, options);
	}
	
	@Override
	public IConfigUtils.ClassType getStreamHelper()
	{
		return classType;
	}

	@Override
	public String getResourceName()
	{
		return Type.Host.toString();
	}
	
	/**
	 * E.g. a standalone host gives "ComputeResource", a clustered one "HostSystem".
	 */
	@Override
	public String getLookupName()
	{
		if (useComputeResource)
		{
			return "ComputeResource";
		}
		else
		{
			return "HostSystem";
		}
	}

	public ManagedEntity ensureLoaded()
	{
		return hostSystem;
	}

	@Override
	public ManagedEntity getEntity2()
	{
		if (useComputeResource)
		{
			return computeResource;
		}
		else
		{
			return hostSystem;
		}
	}

	/**
	 * The entity's type must agree with the mode before the base match runs, so a HostSystem never
	 * matches an item in ComputeResource mode.
	 */
	@Override
	public boolean matchesEntity(ManagedEntity entity)
	{
		if (useComputeResource)
		{
			return entity != null && (entity instanceof ComputeResource) ? super.matchesEntity(entity) : false;
		}
		else
		{
			return entity != null && (entity instanceof HostSystem) ? super.matchesEntity(entity) : false;
		}
	}
	
	/**
	 * Builds a temporary item from the given entity with this item's current options and compares
	 * checksums through equals; any other entity type is not linked.
	 */
	@Override
	public boolean isLinkedTo(ManagedEntity entity)
	{
		AttribOptions options = AttribOptions.create();
		saveToContext(options);

		if (entity instanceof ComputeResource)
		{
			return equals(ofComputeResource(context, (ComputeResource)entity, options));
		}
		else if (entity instanceof HostSystem)
		{
			return equals(ofHostSystem(context, (HostSystem)entity, options));
		}
		else
		{
			return false;
		}
	}

	/**
	 * Only an item with a compute resource yields children: the resource pool under it, built with
	 * the include and exclude filters attached and the name cleared, whose leaves collectLeaves
	 * gathers. Returns null rather than an empty list when there is no compute resource or nothing
	 * was collected.
	 */
	@Override
	protected ArrayList<ManagedEntityConfig> listChildren(boolean recursive)
	{
		ArrayList<ManagedEntityConfig> list = null;
		
		if (computeResource != null)
		{
			list = new ArrayList<ManagedEntityConfig>();
	
			AttribOptions options = AttribOptions.create();
			options.setDeep(recursive);
			context.setFilters(options, includeNames, excludeNames, computeResource); // applyFilter -> ServiceContext.setFilters (the one step that attaches the include/exclude names to the children's options)

			if (computeResource.getResourcePool() != null)
			{
				options.setName(null);
				ResourcePoolEntity poolEntity = ResourcePoolEntity.create(context, computeResource.getResourcePool(), options);
				if (poolEntity != null)
				{
					poolEntity.collectLeaves(list, recursive);
				}
			}

			if (list.size() > 0)
			{
				return list;
			}
		}

		return null;
	}

	@SneakyThrows
	@Override
	protected void buildEntity()
	{
		ManagedEntity entity = getOwnerEntity();
		
		if (entity == null)
		{
			throw new IllegalArgumentException("Invalid parent");
		}

		while (true)
		{
			try
			{
				if (entity instanceof Folder)
				{
					addToFolder((Folder)entity);
				}
				else if (entity instanceof ClusterComputeResource)
				{
					addToCluster((ClusterComputeResource)entity);
				}
				// Reached after a successful add or when the parent type matched neither branch.
				break;
			}
			catch (Exception ee)
			{
        		boolean bIgore = false;
				
				if (ee instanceof InvalidLogin || ee instanceof InvalidArgument)
				{
					context.logEvent(new RestoreEvent("HOST_LOGIN_FAIL", getFullPath(), getName2(), ServiceContext.formatError(ee)));
					
					String message = "Please provide the correct login information";
					LoginPrompt prompt = new LoginPrompt(message);
					if (context.ask(prompt))
					{
						setCredentials(prompt.getUserName(), prompt.getPassword());
						bIgore = true;
					}
				}
				
				if (!bIgore)
				{
					if (ee instanceof NoHost)
					{
						context.logEvent(new RestoreEvent("NO_HOST", getFullPath(), getName2(), ServiceContext.formatError(ee)));
					}
					throw ee;
				}
			}
		}
	}
	
	/**
	 * Rejects an entity that does not fit the mode. For a HostSystem the compute resource comes
	 * from its parent: null under a cluster, otherwise the parent cast to ComputeResource. For a
	 * ComputeResource the host is its first host. The alarm state is then applied with both the
	 * host and the primary entity.
	 */
	@Override
	protected void configure(ManagedEntity entity, boolean bRestored, boolean bEnabled)
	{
		if (entity == null || (useComputeResource && !(entity instanceof ComputeResource)) || (!useComputeResource && !(entity instanceof HostSystem)))
		{
			throw new IllegalArgumentException("Invalid config entity");
		}
		
		if (entity instanceof HostSystem)
		{
			hostSystem = (HostSystem)entity;
			ManagedEntity owner = context.getParentEntity(entity);
			if (owner instanceof ClusterComputeResource)
			{
				computeResource = null;
			}
			else
			{
				computeResource = (ComputeResource)owner;
			}
		}
		else
		{
			computeResource = (ComputeResource)entity;
			hostSystem = getFirstHost(computeResource);
		}
		
		boolean bConfig = false;

		if (isDebugEnabled()) logMessage("force skip reconfig");
		
		if (bConfig)
		{
			connectionHelper.setHost(hostSystem);
			connectionHelper.apply();
		}
		
		super.applyAlarmState(bEnabled, hostSystem, getEntity2());
	}

	@Override
	protected boolean isConfigured()
	{
		return true;
	}

	/**
	 * The version comes from the host's product info; only a standalone host has its resource's
	 * extended configuration read, and a clustered host gets a ComputeResourceAttrib built from a
	 * null configuration.
	 */
	@Override
	public void loadCustomFields()
	{
		super.bindEntities(getEntity2(), hostSystem, getEntity2());

		version = hostSystem.getConfig().getProduct().getVersion();
		ComputeResourceConfigInfo config = null;
		if (computeResource != null)
		{
			config = computeResource.getConfigurationEx();
		}
		configuration = new ComputeResourceAttrib(context, config);
	}
	
	/**
	 * After the base fields come the version, the mode flag and then the compute resource
	 * configuration; deserialize must read them in this order.
	 */
	@Override
	public void serialize(DataOutput output)
	{
		super.serialize(output);
		
		writeString(output, version);
		writeBoolean(output, useComputeResource);
		configuration.write(output);
	}
	
	@Override
	public void deserialize(DataInput input)
	{
		super.deserialize(input);

		version = readString(input, null);
		useComputeResource = readBoolean(input, false);

		configuration = new ComputeResourceAttrib(context, (ComputeResourceConfigInfo)null);
		configuration.read(input);
		// Queued in the inherited pendingEntries list with the other read entries.
		pendingEntries.add(configuration);
	}
	
	/**
	 * Searches the inventory from the root folder for a child entity named by this item's label.
	 */
	@Override
	public ManagedEntity findUnmatchedEntity()
	{
		Folder folder = context.getServiceInstance().getRootFolder();
		return findChildEntity(folder, getLabel2());
	}

	/**
	 * Maps the live connection state; any state other than the three listed becomes Unknown, and
	 * without a host the base class answers.
	 */
	@Override
	public ConnStatusType getConnStatus()
	{
		if (hostSystem != null)
		{
			HostSystemConnectionState state = hostSystem.getRuntime().getConnectionState();
			if (state == HostSystemConnectionState.connected)
			{
				return ConnStatusType.Connected;
			}
			else if (state == HostSystemConnectionState.disconnected)
			{
				return ConnStatusType.Disconnected;
		    }
			else if (state == HostSystemConnectionState.notResponding)
			{
				return ConnStatusType.NotResponse;
			}
			else
			{
				return ConnStatusType.Unknown;
			}
		}
		else
		{
			return super.getConnStatus();
		}
	}
	
	@Override
	public boolean isOnline()
	{
		return getConnStatus() == ConnStatusType.Connected;
	}
	
	/**
	 * Only checksums are compared, so two items of this class with equal checksums are equal
	 * whatever their mode.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		
		if (!(obj instanceof HostSystemAttrib))
		{
			return false;
		}
		
		HostSystemAttrib rhs = (HostSystemAttrib)obj;
		
		return getChecksum() == rhs.getChecksum();
	}

	/**
	 * Adds a standalone host with the saved compute resource spec, connected. If the first attempt
	 * fails with an SSLVerifyFault, the thumbprint from the fault goes into the spec and the task
	 * is started again; a second failure, or any other fault, is thrown. The task result becomes
	 * the new ComputeResource, and its first host becomes hostSystem.
	 */
	private void addToFolder(Folder parent) throws Exception
	{
		ComputeResourceConfigSpec resSpec = configuration.getSpec();
		HostConnectSpec spec = computeKey();
		boolean asConnected = true;
		boolean bSimpleTry = true;
		Task task;
		
		while (true)
		{
			task = parent.addStandaloneHost_Task(spec, resSpec, asConnected, null);
	
			try
			{
				context.waitForTask(task);
				break;
			}
			catch (Exception ee)
			{
				// The fault is read from the task info rather than from the caught exception.
				MethodFault fault = task.getTaskInfo().error.fault;
				
				if (!bSimpleTry || !(fault instanceof SSLVerifyFault))
				{
					throw fault;
				}

				bSimpleTry = false;
				SSLVerifyFault cert = (SSLVerifyFault)fault;
				spec.setSslThumbprint(cert.getThumbprint());
			}
		}

		ManagedObjectReference entEnd = (ManagedObjectReference)task.getTaskInfo().getResult();
		computeResource = (ComputeResource)MorUtil.createExactManagedEntity(context.getServiceInstance().getServerConnection(), entEnd);
		hostSystem = getFirstHost(computeResource);
	}
		
	/**
	 * Same single thumbprint retry as addToFolder, but through addHost_Task on the cluster with no
	 * resource spec; here the task result is the HostSystem itself.
	 */
	private void addToCluster(ClusterComputeResource parent) throws Exception
	{
		HostConnectSpec spec = computeKey();
		boolean asConnected = true;
		boolean bSimpleTry = true;
		Task task;
		
		while (true)
		{
			task = parent.addHost_Task(spec, asConnected, null, null);
	
			try
			{
				context.waitForTask(task);
				break;
			}
			catch (Exception ee)
			{
				MethodFault fault = task.getTaskInfo().error.fault;
				
				if (!bSimpleTry || !(fault instanceof SSLVerifyFault))
				{
					throw fault;
				}

				bSimpleTry = false;
				SSLVerifyFault cert = (SSLVerifyFault)fault;
				spec.setSslThumbprint(cert.getThumbprint());
			}
		}

		ManagedObjectReference entEnd = (ManagedObjectReference)task.getTaskInfo().getResult();
		hostSystem = (HostSystem)MorUtil.createExactManagedEntity(context.getServiceInstance().getServerConnection(), entEnd);
		//
		// a host added to a cluster keeps no ComputeResource of its own
		//
		this.computeResource = null;
	}
		
	/**
	 * The label serves as the host name and force is set to true; the credentials stay null until
	 * setCredentials is called, e.g. after the login prompt in buildEntity.
	 */
	private HostConnectSpec computeKey()
	{
		HostConnectSpec spec = new HostConnectSpec();
		spec.setForce(true);
		spec.setHostName(getLabel2());
		spec.setUserName(userName);
		spec.setPassword(password);
		return spec;
	}
	
	/**
	 * Returns the first host of the resource, or null for a null resource or one with no hosts.
	 */
	public HostSystem getFirstHost(ComputeResource computeResource)
	{
		if (computeResource != null)
		{
			HostSystem[] hostList = computeResource.getHosts();
			if (hostList != null && hostList.length > 0)
			{
				return hostList[0];
			}
		}
		
		return null;
	}

	public void setCredentials(String user, String pass)
	{
		this.userName = user;
		this.password = pass;
	}

	@Override
	public ExtensibleManagedObject getManagedObject()
	{
		return ensureLoaded();
	}
}
