/*
 * Captures every host profile on the server under one item that has no managed entity of its own,
 * and restores them. loadCustomFields wraps each server profile in a HostProfileItem, sorted by
 * name; serialize and deserialize carry that list, and setProfileConfig can replace an item's
 * exported text by its file key. listChildren exposes each item as a FileHostProfileAttrib child.
 * On restore, configure creates each profile from its exported text, first asking whether to
 * delete, rename or skip a same-named profile that differs, and isLinkedTo reports whether every
 * saved profile now exists on the server with matching contents.
 */
package com.ixdaria.afc.vmware.attrib;

import lombok.SneakyThrows;
import com.ixdaria.afc.vmware.IConstants.Type;
import com.vmware.vim25.HostProfileSerializedHostProfileSpec;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.HostProfile;
import com.vmware.vim25.mo.HostProfileManager;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.Profile;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Collections;

public class VCenterHostProfileAttrib extends ManagedEntityConfig
{
	private static final IConfigUtils.ClassType classType = IConfigUtils.ClassType.VCenterHostProfiles;

	private HostProfileItem[] profiles = null;
	
	/**
	 * Path of the owner, used as a prefix in computePath; null leaves the path as the name alone.
	 */
	private String parentPath2 = null;
	
	private VCenterHostProfileAttrib(ServiceContext context, AttribOptions options, String parentPath2)
	{
		this(context, (short)0, 0, 0, "<INIT>", EMPTY_BYTES);
		this.parentPath2 = parentPath2;
		initFromContext(options);
	}

	VCenterHostProfileAttrib(ServiceContext context, short size, int pOckSize, int version, String name, byte[] buf)
	{
		super(context, size, pOckSize, version, name, buf);
	}
	
	/**
	 * Returns null without a context or options; parentPath2 may be null.
	 */
	public static VCenterHostProfileAttrib create(ServiceContext context, AttribOptions options, String parentPath2)
	{
		if (context == null || options == null)
		{
			return null;
		}
		
		return new VCenterHostProfileAttrib(context, options, parentPath2);
	}

	@Override
	public IConfigUtils.ClassType getStreamHelper()
	{
		return classType;
	}

	@Override
	public String getResourceName()
	{
		return Type.VCenterHostProfiles.toString();
	}
	
	@Override
	public String getLookupName()
	{
		return "";
	}

	/**
	 * No single managed entity stands for this item, so ensureLoaded, getEntity2 and
	 * getManagedObject return null, while findEntity returns the root folder.
	 */
	public ManagedEntity ensureLoaded()
	{
		return null;
	}

	@Override
	public ManagedEntity getEntity2()
	{
		return ensureLoaded();
	}

	@Override
	public ManagedEntity findEntity()
	{
		return context.getServiceInstance().getRootFolder();
	}

	/**
	 * Starts true and turns false when a saved profile with non-empty exported text has no
	 * finished match on the server, or when the lookup throws while profiles exist. The pending
	 * flag is shared with configure, so only the first caller compares an item with the server and
	 * later calls read its finished flag. Items with empty text are ignored, and so is everything
	 * when the manager or the list is null. The entity argument is not used.
	 */
	@Override
	public boolean isLinkedTo(ManagedEntity entity)
	{
		boolean ret = true;

		HostProfileManager pm = context.getServiceInstance().getHostProfileManager(); 

		if (pm != null && profiles != null)
		{
			for (HostProfileItem item : profiles)
			{
				String key = item.getIo();
				String config = item.exportConfig();
				if (config != null && config.length() != 0)
				{
					try
					{
						Profile[] list = pm.getProfile();

						for (int i = 0; list != null && i < list.length; i++)
						{
							if (list[i].getName().equals(key))
							{
								boolean bMatch = item.isFinished();

								if (!item.isPending())
								{
									item.setPending(true);
									HostProfileItem remote = new HostProfileItem(context, toHostProfile(list[i]));
									// A match needs isEquivalentTo and identical exported text;
									// e.g. the same name with one changed setting in the export
									// gives no match.
									bMatch = item.isEquivalentTo(remote) && config.equals(remote.exportConfig());
								}
								
								if (bMatch)
								{
									item.setFinished(true);
								}
								
								// Only the first server profile with this name is considered.
								break;
							}
						}

						if (!item.isFinished())
						{
							ret = false;
						}
					}
					catch (Exception ee)
					{
						//
						// a failed lookup counts as not linked
						//
						if (profiles != null && profiles.length > 0)
						{
							ret = false;
						}
					}
				}
			}
		}

		return ret;
	}

	/**
	 * Each item becomes a FileHostProfileAttrib child with this item as its owner; the list is
	 * sorted by sortByTypeName, and null is returned when there are no profiles.
	 */
	@Override
	protected ArrayList<ManagedEntityConfig> listChildren(boolean recursive)
	{
		ArrayList<ManagedEntityConfig> list = new ArrayList<ManagedEntityConfig>();

		for (int i = 0; profiles != null && i < profiles.length; i++)
		{
			list.add(FileHostProfileAttrib.create(context, profiles[i], null, getLabel2(), "", this));
		}
		
		if (list.size() > 0)
		{
			sortByTypeName(list);
			return list;
		}
		
		return null;
	}

	@Override
	protected void buildEntity()
	{
	}
	
	/**
	 * Does nothing beyond reapply unless bRestored. Each saved profile with non-empty text needs
	 * refreshChildren to succeed first, otherwise its error is recorded and it is skipped. A
	 * same-named server profile that matches is left alone and one that differs leads to prompts;
	 * otherwise the profile is created from the saved text, attached to its entities and given its
	 * reference host. Errors are gathered so that one failure does not stop the rest, and they are
	 * thrown together afterwards, in which case reapply does not run.
	 */
	@SneakyThrows
	@Override
	protected void configure(ManagedEntity entity, boolean bRestored, boolean bEnabled)
	{
		if (bRestored)
		{
			ArrayList<String> errorList = new ArrayList<String>();
			HostProfileManager pm = context.getServiceInstance().getHostProfileManager();
	
			if (pm != null && profiles != null)
			{
				for (HostProfileItem item : profiles)
				{
					// Starts true, so a name missing on the server, or a failure while listing
					// profiles, leads to creation.
					boolean bCreate = true;
					String key = item.getIo();
					String config = item.exportConfig();
					ManagedEntity[] subList = item.getEntities();

					if (config != null && config.length() != 0)
					{
						try
						{
							item.refreshChildren();
						}
						catch (Exception ee)
						{
							errorList.add(context.formatError("Fail to config \"" + key +"\"", ee));
							continue;
						}
						
						//
						// check for existing
						//
						try
						{
							Profile[] list = pm.getProfile();
							for (int i = 0; list != null && i < list.length; i++)
							{
								if (list[i].getName().equals(key))
								{
									boolean bMatch = item.isFinished();

									if (!item.isPending())
									{
										item.setPending(true);
										HostProfileItem remote = new HostProfileItem(context, toHostProfile(list[i]));
										bMatch = item.isEquivalentTo(remote) && config.equals(remote.exportConfig());
									}

									if (bMatch)
									{
										bCreate = false;
									}
									else
									{
										// As ManagedEntityConfig's alarms: names shown as ServiceContext.normalizeName (getDisplayName),
										// the item path as describe (buildPath), the rename as the restore handler's unique name
										// (getRestoreSettings().getRenamedName).
										String baseKey = ServiceContext.normalizeName(key);
										String fullKey = context.describe(getName2(), key);
										String renamedKey = context.getRestoreHandler().makeUniqueName(key);
										String fullKey2 = ServiceContext.normalizeName(renamedKey);
										
										ExistingAlarmCheck prompt1 = new ExistingAlarmCheck(fullKey);
										RenameAttribPrompt prompt2 = new RenameAttribPrompt(fullKey, baseKey, fullKey2);
	
										// Deletion is asked first, and renaming is offered only
										// when deletion is declined; declining both logs
										// SKIP_RESTORE and skips creation. A failed delete records
										// the error and skips creation, while a rename keeps the
										// server profile and creates the saved one under the
										// unique name.
										if (context.ask(prompt1) && prompt1.isConfirmed())
										{
											try
											{
												list[i].destroyProfile();
											}
											catch (Exception ee)
											{
												errorList.add(context.formatError("Fail to delete host profile \"" + key +"\"", ee));
												bCreate = false;
											}
										}
										else if (context.ask(prompt2) && prompt2.isConfirmed())
										{
											key = renamedKey;
										}
										else
										{
											context.logEvent(new RestoreEvent("SKIP_RESTORE", fullKey, baseKey));
											bCreate = false;
										}
									}
									
									break;
								}
							}
						}
						catch (Exception ee)
						{
							//
							// failures while checking existing profiles are ignored
							//
						}

						if (bCreate)
						{
							try
							{
								HostProfileSerializedHostProfileSpec spec = new HostProfileSerializedHostProfileSpec();
								// computeChecksum returns the reference host entity, which is cast
								// to HostSystem here.
								HostSystem refHost = (HostSystem)item.computeChecksum();
								spec.setName(key);
								spec.setProfileConfigString(config);
								if (refHost != null)
								{
									spec.setValidatorHost(refHost.getMOR());
								}
								
								// The profile is created before the association and the reference
								// host update, so if a later step fails the new profile stays and
								// the error is recorded under the key, which may be the renamed
								// one.
								Profile profile = pm.createProfile(spec);
								
								if (subList != null)
								{
									profile.associateProfile(subList);
								}
								
								if (refHost != null)
								{
									toHostProfile(profile).updateReferenceHost(refHost);
								}
							}
							catch (Exception ee)
							{
								errorList.add(context.formatError("Fail to config \"" + key +"\"", ee));
							}
						}
					}
				}
			}
			
			// E.g. two errors A and B give "Fail to restore host profile setting ,A ,B".
			if (errorList.size() > 0)
			{
				String msg = "Fail to restore host profile setting";
				for (String item : errorList)
				{
					msg += " ," + item;
				}
				
				throw new Exception(msg);
			}
		}

		super.reapply(bEnabled);
	}

	@Override
	protected boolean isConfigured()
	{
		return true;
	}
	
	/**
	 * Rebuilds profiles on each load; a missing manager or an exception from it leaves profiles
	 * null.
	 */
	@Override
	public void loadCustomFields()
	{
		super.loadCustomFields();
		
		profiles = null;
		
		HostProfileManager pm = context.getServiceInstance().getHostProfileManager();
	
		if (pm != null)
		{
			try
			{
				Profile[] list = pm.getProfile();
				
				if (list != null)
				{
					ArrayList<HostProfile> hostProfileList = new ArrayList<HostProfile>();
					for (Profile profile : list)
					{
						hostProfileList.add(toHostProfile(profile));
					}
					sortAlarms(hostProfileList);
					
					profiles = new HostProfileItem[hostProfileList.size()];
					for (int i = 0; i < hostProfileList.size(); i ++)
					{
						profiles[i] = new HostProfileItem(context, hostProfileList.get(i));
					}
				}
			}
			catch (Exception ee)
			{
				profiles = null;
			}
		}
	}
	
	/**
	 * Writes the count (0 when there are no profiles), then each item in the HostProfileItem.write
	 * layout.
	 */
	@Override
	public void serialize(DataOutput output)
	{
		super.serialize(output);
		
		if (profiles == null)
		{
			writeCount(output, 0);
		}
		else
		{
			writeCount(output, profiles.length);
			for (HostProfileItem item : profiles)
			{
				item.write(output);
			}
		}
	}
	
	/**
	 * A count of zero or less leaves profiles as it was, null on a fresh item.
	 */
	@Override
	public void deserialize(DataInput input)
	{
		super.deserialize(input);

		short count = readKind(input);
		
		if (count > 0)
		{
			profiles = new HostProfileItem[count];
			for (int i = 0; i < count; i ++)
			{
				profiles[i] = new HostProfileItem(context, null);
				profiles[i].read(input);
			}
		}
	}
	
	/**
	 * Only checksums are compared.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		
		if (!(obj instanceof VCenterHostProfileAttrib))
		{
			return false;
		}
		
		VCenterHostProfileAttrib rhs = (VCenterHostProfileAttrib)obj;
		
		return getChecksum() == rhs.getChecksum();
	}

	/**
	 * E.g. parentPath2 "vc1" and the name "Profiles" give "vc1/Profiles".
	 */
	@Override
	protected String computePath()
	{
		if (parentPath2 != null)
		{
			return parentPath2 + "/" + getName2();
		}
		else
		{
			return getName2();
		}
	}
	
	/**
	 * Ignores a null key or null text and changes only the first item whose getFileKey equals
	 * fileKey, doing nothing when none match; that item's exportConfig then returns this text
	 * instead of asking the server.
	 */
	public void setProfileConfig(String fileKey, String config)
	{
		if (fileKey == null || config == null)
		{
			return;
		}
		
		for (int i = 0; profiles != null && i < profiles.length; i ++)
		{
			if (profiles[i].getFileKey().equals(fileKey))
			{
				profiles[i].setExportedConfig(config);
				break;
			}
		}
	}

	/**
	 * Views a generic Profile as a HostProfile on the same server connection and reference, so
	 * host profile calls such as exportProfile and updateReferenceHost are available.
	 */
	private HostProfile toHostProfile(Profile profile)
	{
		return new HostProfile(context.getServiceInstance().getServerConnection(), profile.getMOR());
	}

	/**
	 * Sorts by profile name with HostProfileNameComparator.
	 */
	private void sortAlarms(ArrayList<HostProfile> list)
	{
        Collections.sort(list, new HostProfileNameComparator(this));
	}

	@Override
	public ExtensibleManagedObject getManagedObject()
	{
		return ensureLoaded();
	}
}
