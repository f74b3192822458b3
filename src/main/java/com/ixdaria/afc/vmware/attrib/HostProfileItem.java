/*
 * Holds a snapshot of one host profile: its name, its reference host and the entities it is
 * attached to, each wrapped as a DatastoreInfo, plus its exported configuration text, which is
 * fetched lazily from the live profile. An item is built either from a live HostProfile or, with a
 * null profile, filled by read from a stream that write produced in the same field order. The
 * pending and finished flags are plain state that VCenterHostProfileAttrib sets while comparing
 * this item with a profile on the server.
 */
package com.ixdaria.afc.vmware.attrib;

import com.vmware.vim25.mo.HostProfile;
import com.vmware.vim25.mo.ManagedEntity;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;

public class HostProfileItem extends BaseConfig implements IConfigUtils
{
	private HostProfile profile = null;

	private String name;

	private DatastoreInfo referenceHost;

	private DatastoreInfo[] entities;

	private String exportedConfig;
	
	private boolean pending = false;
	
	private boolean finished = false;

	public HostProfileItem(ServiceContext context, HostProfile hostProfile)
	{
		super(context);

		// A null profile leaves every field unset so that read can fill them; entities stays null
		// when the profile has no attached entities.
		if (hostProfile != null)
		{
			this.exportedConfig = null;
			this.profile = hostProfile;
			this.name = hostProfile.getName();
			this.referenceHost = new DatastoreInfo(context, hostProfile.getReferenceHost());
			ManagedEntity[] desList = hostProfile.getEntity();
			if (desList != null && desList.length > 0)
			{
				this.entities = new DatastoreInfo[desList.length];
				for (int i = 0; i < desList.length; i ++)
				{
					this.entities[i] = new DatastoreInfo(context, desList[i]);
				}
			}
		}
	}

	public String getIo()
	{
		return name;
	}

	public ManagedEntity computeChecksum()
	{
		return referenceHost.getEntity();
	}
	
	/**
	 * Unwraps each stored entity and drops those whose getEntity returns null; returns null rather
	 * than an empty array when nothing remains, e.g. two stored entries that both resolve to null
	 * give null.
	 */
	public ManagedEntity[] getEntities()
	{
		ArrayList<ManagedEntity> list = new ArrayList<ManagedEntity>();
		
		for (int i = 0; entities != null && i < entities.length; i ++)
		{
			ManagedEntity subEntity = entities[i].getEntity();
			if (subEntity != null)
			{
				list.add(subEntity);
			}
		}
		
		if (list.size() > 0)
		{
			return list.toArray(new ManagedEntity[list.size()]);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Asks the profile for its export only while nothing is cached; a failed export leaves the
	 * cache null, so the next call tries again. After setExportedConfig the given text is returned
	 * without asking the profile.
	 */
	public String exportConfig()
	{
		if (exportedConfig == null && profile != null)
		{
			try
			{
				this.exportedConfig = profile.exportProfile();
			}
			catch (Exception ee)
			{
				this.exportedConfig = null;
			}
		}
		
		return exportedConfig;
	}
	
	public void setExportedConfig(String config)
	{
		this.exportedConfig = config;
	}
	
	/**
	 * E.g. the name "web" gives "web.vpf"; getFileKey passes this through
	 * ServiceContext.encodeName, and VCenterHostProfileAttrib.setProfileConfig finds this item by
	 * that key.
	 */
	public String getFileName()
	{
		return getIo() + ".vpf";
	}
	
	public String getFileKey()
	{
		return ServiceContext.encodeName(getFileName());
	}
	
	public void setPending(boolean data)
	{
		this.pending = data;
	}
	
	public boolean isPending()
	{
		return this.pending;
	}
	
	public void setFinished(boolean data)
	{
		this.finished = data;
	}
	
	public boolean isFinished()
	{
		return this.finished;
	}
	
	/**
	 * Layout is name, reference host, entity count (0 when there are none), then each entity; read
	 * consumes the same order. The exported text and the two flags are not written.
	 */
	@Override
	public void write(DataOutput output)
	{
		writeString(output, name);
		referenceHost.write(output);

		if (entities == null)
		{
			writeCount(output, 0);
		}
		else
		{
			writeCount(output, entities.length);
			for (DatastoreInfo item : entities)
			{
				item.write(output);
			}
		}
	}

	/**
	 * Each rebuilt DatastoreInfo is added to the inherited children list after it is read; a count
	 * of zero or less leaves entities as it was, null on a fresh item.
	 */
	public void read(DataInput input)
	{
		name = readString(input, null);
		referenceHost = new DatastoreInfo(context, (ManagedEntity)null);
		referenceHost.read(input);
		children.add(referenceHost);

		short count = readKind(input);
		
		if (count > 0)
		{
			entities = new DatastoreInfo[count];
			for (int i = 0; i < count; i ++)
			{
				entities[i] = new DatastoreInfo(context, (ManagedEntity)null);
				entities[i].read(input);
				children.add(entities[i]);
			}
		}
	}
}
