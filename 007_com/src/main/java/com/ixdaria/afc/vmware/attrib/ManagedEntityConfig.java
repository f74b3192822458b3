/*
 * Holds the common state of a configuration record for a vSphere managed entity, and converts it
 * to and from a binary form made of a 128-byte header followed by a payload. readEntity parses the
 * header, builds the concrete subclass for the type code it holds, and then fills it through
 * readCustomFields. serialize writes the fields through writeCustomFields and builds the header
 * afterwards. Live state comes in through initFromDetails and loadDetailsFrom, which read the
 * config parent, alarms and permissions. It goes back out through applyConfig or applyToEntity and
 * applyAlarmSettings, which prompt through the vCenter restore logger before overwriting or
 * renaming alarms. removeEntity tears down an inventory subtree by entity kind.
 */
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.RestoreLogger;
import com.ixdaria.afc.vmware.VMHostException;
import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.cbs.Base64Codec;
import com.vmware.vim25.AlarmInfo;
import com.vmware.vim25.AlarmSpec;
import com.vmware.vim25.AuthorizationRole;
import com.vmware.vim25.Permission;
import com.vmware.vim25.mo.Alarm;
import com.vmware.vim25.mo.AlarmManager;
import com.vmware.vim25.mo.AuthorizationManager;
import com.vmware.vim25.mo.ClusterComputeResource;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.DistributedVirtualPortgroup;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.Network;
import com.vmware.vim25.mo.ResourcePool;
import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.VirtualMachine;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

import lombok.SneakyThrows;

public abstract class ManagedEntityConfig<T extends ManagedEntity> extends CustomFieldsConfig<T>
{
	protected static final byte[] EMPTY_BYTES = new byte[0];
	/**
	 * 128 zero bytes written as a placeholder at the start of every serialized stream; the real
	 * header is written over the copy once the payload length and CRC are known.
	 */
	protected static final byte[] ZERO_HEADER = new byte[128];
	
	static
	{
		for(int idx = 0; idx < 128; idx++) ZERO_HEADER[idx] = (byte)0;
	}
	
	// Config parameters
	private short flags = 0x00;
	/**
	 * CRC32 of the 128 zero bytes plus the payload, as computed by serialize; it does not cover
	 * the finished header.
	 */
	private int checksum;
	/**
	 * Payload length, which excludes the 128-byte header.
	 */
	private int dataLength = 0;
	
	// Cache parameter
	protected boolean loaded = false;
	/**
	 * Written into the header from byte offset 12 as a UTF-8 string, after the 12 bytes of fixed
	 * fields.
	 */
	protected String name = null;
	protected String path = null;
	protected String fullName = null;
	protected String displayPrefix = null;
	protected String displayName = null;
	
	// Serialized data
	private byte[] serializedData = null;
	
	private boolean alarmActionsEnabled = false;		// Alarm
	private PermissionConfig[] permissions = null;		// Permission
	private AlarmConfig[] alarms = null;				// Alarm
	
	/**
	 * Records where the entity sits in the inventory; getConfigPath returns null when this is
	 * null.
	 */
	protected ConfigParent configParent = null;
	
	/**
	 * Set when loading or serializing fails; while it is set, serialize throws at once instead of
	 * writing.
	 */
	private Exception loadError = null;
	/**
	 * Failure from readCustomFields, kept so that readEntity can still return the record;
	 * rethrowLoadError raises it later.
	 */
	private Exception deserializeError = null;
	
	protected ArrayList<String> propNames = null;
	protected ArrayList<String> propValues = null;
	private IConstants.ConnStatusType connStatus = null;
	
	public abstract IConfigUtils.ClassType getStream();
	public abstract String getTypeName();
	public abstract String getManagedType();
	public abstract T getEntity();
	
	public abstract boolean matchesEntity(ManagedEntity entity);
	
	protected abstract void onCreate();
	protected abstract void configure(T c, boolean enable, boolean reconfig);
	protected abstract boolean isEnabled();
	
	/**
	 * Keeps the header values and the raw bytes as read; the payload fields stay empty until
	 * readEntity calls readCustomFields.
	 */
	protected ManagedEntityConfig(ConfigContext context, short flags, int checksum, int dataLen, String name, byte[] serializedData)
	{
		super(context);
		
		this.flags = flags;
		this.checksum = checksum;
		this.dataLength = dataLen;
		this.name = name;
		
		this.serializedData = serializedData;
	}
	
	/**
	 * Calls serialize for its side effect, which also replaces serializedData and dataLength, and
	 * then returns the new CRC; any failure, including an earlier stored loadError, gives 0.
	 */
	public int computeChecksum()
	{
		try
		{
			serialize(this);
			return checksum;
		}
		catch(Throwable t)
		{
			return 0;
		}
	}
	
	public String getName2()
	{
		return name;
	}
	
	protected void setName(String name)
	{
		this.name = name;
	}
	
	// Falls back to the name when no path is set
	public String getPath()
	{
		return (path != null && path.length() != 0) ? path : getName2();
	}
	
	protected void setPath(String path)
	{
		this.path = path;
	}
	
	/**
	 * Base64-decodes the text and parses the result as one header plus its payload.
	 */
	public static ManagedEntityConfig<? extends ManagedEntity> deserializeFromString(ConfigContext context, String encoded)
	{
		return deserializeFromBytes(context, Base64Codec.decode(encoded));
	}
	
	@SneakyThrows
	public static ManagedEntityConfig<? extends ManagedEntity> deserializeFromBytes(ConfigContext context, byte[] bytes)
	{
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(bytes));
		try
		{
			return readEntity(context, dis);
		}
		finally
		{
			dis.close();
		}
	}

	/**
	 * Header layout: flags at offset 0 (2 bytes), type code at 2 (2 bytes), payload length at 4 (4
	 * bytes), CRC at 8 (4 bytes) and the name from 12 on. The stored checksum is passed on and is
	 * not checked against the payload here.
	 */
	@SneakyThrows
	public static ManagedEntityConfig<? extends ManagedEntity> readEntity(ConfigContext context, DataInput input)
	{
		// Read the 128-byte header
		int offset = 0;
		
		byte[] header = new byte[128];
		input.readFully(header);
		
		// Parse serialized data
		short flags = ByteUtil.readShort(header, offset, true);
		offset += 2;
		short width = ByteUtil.readShort(header, offset, true);
		offset += 2;
		// Maps the code back to a type; serialize writes the ordinal of getStream() here, so the
		// two must stay in step.
		IConfigUtils.ClassType cs = IConfigUtils.ClassType.getInstance(width);
		int dataLen = ByteUtil.readInt(header, offset, true);
		offset += 4;
		int checksum = ByteUtil.readInt(header, offset, true);
		offset += 4;
		StringBuffer buffer = new StringBuffer(64);
		StringUtil.parseString(header, offset, true, "UTF8", buffer);
		
		// The upper bound keeps 128 + dataLen from overflowing an int; for example,
		// Integer.MAX_VALUE - 100 is rejected.
		if(dataLen < 0 || dataLen > Integer.MAX_VALUE - 128)
		{
			throw new VMHostException("[ManagedEntityConfig.readEntity] Invalid data length, " + dataLen);
		}
		
		// The returned array holds the header and then the payload, so the payload starts at
		// offset 128.
		byte[] bytes = readData(header, input, dataLen);
		
		// Construct ManagedEntityConfig
		ManagedEntityConfig<? extends ManagedEntity> config;
		// Each supported type code selects one concrete subclass; any other code ends in the
		// exception below.
		if(cs == IConfigUtils.ClassType.DataCenter)
		{
			config = new DataCenterConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.ResourcePool)
		{
			config = new ResourcePoolConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.VirtualApp)
		{
			config = new VirtualAppConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.ClusterComputeRes)
		{
			config = new ClusterComputeResourceConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.Folder)
		{
			config = new FolderConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.HostSystem)
		{
			config = new HostSystemConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.VirtualMachine)
		{
			config = new VmConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.Datastore)
		{
			config = new DatastoreConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.Network)
		{
			config = new NetworkConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.DistributedVirtualSwitch)
		{
			config = new DistributedVirtualSwitchConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.DistributedVirtualPortGroup)
		{
			config = new DistributedVirtualPortGroupConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.StoragePod)
		{
			config = new StoragePodConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.VCenterServerSettings)
		{
			config = new VCenterServerSettingsConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.VCenterCustomAttributes)
		{
			config = new VCenterCustomAttributesConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.VCenterMessageOfTheDay)
		{
			config = new VCenterMessageOfTheDayConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.VCenterLicensing)
		{
			config = new VCenterLicensingConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.VCenterRoles)
		{
			config = new VCenterRolesConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.VCenterScheduledTasks)
		{
			config = new VCenterScheduledTasksConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.VCenterHostProfiles)
		{
			config = new HostProfileConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.VmDrive)
		{
			config = new VmDriveConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.File)
		{
			config = new FileConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.FileHostProfile)
		{
			config = new FileHostProfileConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.FileVm)
		{
			config = new FileVmConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.FileVmVddkDisk)
		{
			config = new VddkHeaderConfigV1(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.FileVmVddkDelta)
		{
			config = new VddkDeltaConfig(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.FileVmVddkHeaderV2)
		{
			config = new VddkHeaderConfigV2(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.FileVmVddkDataV2)
		{
			config = new VddkDataConfigV2(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else if(cs == IConfigUtils.ClassType.VirtualMachineVddk)
		{
			config = new VddkVirtualMachine(context, flags, checksum, dataLen, buffer.toString(), bytes);
		}
		else
		{
			throw new VMHostException("[ManagedEntityConfig.getInstance] Type, " + cs + ", not supported");
		}
		
		// Deserialize custom fields
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes, 128, bytes.length - 128);
		try
		{
			DataInputStream dis = new DataInputStream(bais);
			try
			{
				// A zero-length payload counts as a failed read: the error is stored, not thrown,
				// and an empty record is returned.
				if(dataLen <= 0)
				{
					throw new VMHostException("Deserialization failed (No data)");
				}
				else
				{
					config.readCustomFields(dis);
				}
			}
			catch(Exception e)
			{
				// Any failure while parsing is kept for rethrowLoadError, so the caller still gets
				// the record with the header fields set.
				config.deserializeError = e;
			}
			finally
			{
				dis.close();
			}
		}
		finally
		{
			bais.close();
		}
		return config;
	}
	
	/**
	 * Copies the header and then dataLen bytes from the input; readFully throws an EOFException if
	 * the input runs short.
	 */
	@SneakyThrows
	private static byte[] readData(byte[] header, DataInput input, int dataLen)
	{
		// Read in chunks so the buffer only grows with the data actually present
		ByteArrayOutputStream baos = new ByteArrayOutputStream(128 + Math.min(dataLen, 65536));
		baos.write(header, 0, 128);
		// For dataLen 0 the chunk is empty and the loop below never runs; for dataLen 150000 the
		// reads are 65536, 65536 and 18928 bytes.
		byte[] chunk = new byte[Math.min(dataLen, 65536)];
		int remaining = dataLen;
		while(remaining > 0)
		{
			int count = Math.min(remaining, chunk.length);
			input.readFully(chunk, 0, count);
			baos.write(chunk, 0, count);
			remaining -= count;
		}
		return baos.toByteArray();
	}
	
	/**
	 * Writes the placeholder header and the payload through a CRC32 stream, takes the checksum,
	 * and then fills the header fields into the copied byte array.
	 */
	protected static void serialize(ManagedEntityConfig<?> config) throws VMHostException
	{
		if(config.loadError != null)
		{
			throw new VMHostException("Fail to serialize '" + config.getName2() + "'", config.loadError);
		}
		
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream(4096);
			try
			{
				// Every byte written, the zero header included, feeds the CRC; the header written
				// later is therefore not covered by it.
				CheckedOutputStream cos = new CheckedOutputStream(baos, new CRC32());
				try
				{
					DataOutputStream dos = new DataOutputStream(cos);
					try
					{
						// Reserve blank space for configHeader
						dos.write(ZERO_HEADER);
						
						// Serialize custom fields
						config.writeCustomFields(dos);
					}
					finally
					{
						dos.close();
					}
				}
				finally
				{
					cos.close();
				}
				// Read after the streams are closed, so every payload byte has been counted.
				config.checksum = (int)cos.getChecksum().getValue();
			}
			finally
			{
				baos.close();
			}
			config.serializedData = baos.toByteArray();
			
			// Example: 128 header bytes plus a 300-byte payload gives dataLength 300.
			config.dataLength = config.serializedData.length - 128;
			
			int offset = 0;
			offset = ByteUtil.writeShort(config.flags, config.serializedData, offset, true);
			offset = ByteUtil.writeShort((short)config.getStream().ordinal(), config.serializedData, offset, true);
			offset = ByteUtil.writeInt(config.dataLength, config.serializedData, offset, true);
			offset = ByteUtil.writeInt(config.checksum, config.serializedData, offset, true);
			// Writes the name into the same array from offset 12, where readEntity looks for it.
			StringUtil.write(config.name, "UTF8", config.serializedData, offset, true);
		}
		catch(Exception e)
		{
			// Stored so that later serialize calls, and computeChecksum, fail at once without
			// writing again.
			config.loadError = e;
			throw new VMHostException("Fail to serialize '" + config.getName2() + "'", e);
		}
	}
	
	@Override
	protected void loadCustomFields() throws VMHostException
	{
		// Uses the one entity as the source of the parent, the alarms and the permissions alike.
		ManagedEntity entity = getEntity();
		loadDetailsFrom(entity, entity, entity);
	}
	
	@SneakyThrows
	protected void loadDetailsFrom(ManagedEntity configParentEntity, ManagedEntity alarmEntity, ManagedEntity permEntity)
	{
		// Load common Customer Fields
		super.loadCustomFields();
		
		// Load Config Parent
		if(configParentEntity != null)
		{
			try
			{
				configParent = new ConfigParent(context, ConfigContext.getParentEntity(configParentEntity));
			}
			catch(Throwable t)
			{
				throw new VMHostException("[" + getConfigName() + ".loadDetails] Fail to get config parent", t);
			}
		}
		
		// Load Alarms
		alarmActionsEnabled = false;
		if(alarmEntity != null)
		{
			try
			{
				alarmActionsEnabled = alarmEntity.getAlarmActionEabled();
			}
			catch(Exception e)
			{
				// Ignore
			}
			
			try
			{
				AlarmManager alarmManager = context.getServiceInstance().getAlarmManager();
				if(alarmManager != null)
				{
					ArrayList<AlarmConfig> temp = new ArrayList<AlarmConfig>();
					Alarm[] alarms = alarmManager.getAlarm(alarmEntity);
					if(alarms != null && alarms.length > 0)
					{
						for(Alarm alarm: alarms)
						{
							temp.add(new AlarmConfig(context, alarm.getAlarmInfo()));
						}
						// Sorted case-insensitively by alarm spec name, so the stored order does
						// not depend on the order the server returns.
						sortByName(temp);
					}
					
					// Refresh the list
					this.alarms = temp.toArray(new AlarmConfig[temp.size()]);
				}
			}
			catch(Throwable t)
			{
				throw new VMHostException("[" + getConfigName() + ".loadDetails] Fail to get alarms", t);
			}
		}
		
		// Load Permissions
		if(permEntity != null)
		{
			try
			{
				Permission[] permissions = permEntity.getPermission();
				// With no permissions on the entity, the field keeps whatever value it had before.
				if(permissions != null && permissions.length > 0)
				{
					this.permissions = new PermissionConfig[permissions.length];
					for(int idx = 0; idx < permissions.length; idx++)
					{
						this.permissions[idx] = new PermissionConfig(context, permissions[idx]);
					}
				}
			}
			catch(Throwable t)
			{
				throw new VMHostException("[" + getConfigName() + ".loadDetails] Fail to get permission", t);
			}
		}
	}
	
	/**
	 * The write order here must match readCustomFields exactly: path, fullName, parent presence
	 * and data, the alarm-actions flag, the base fields, the alarm count and alarms, then the
	 * permission count and permissions.
	 */
	@Override
	public void writeCustomFields(DataOutput output)
	{
		// Write cache
		writeString(output, path);
		writeString(output, fullName);
		// writeIfPresent writes a presence marker and returns whether the parent itself follows.
		if(writeIfPresent(output, configParent))
		{
			configParent.write(output);
		}
		
		// Write alarmActionsEnabled
		writeBoolean(output, alarmActionsEnabled);
		
		// Write Customer Fields
		super.writeCustomFields(output);
		
		// Write Alarm
		if(alarms != null)
		{
			writeLength(output, alarms.length);
			for(AlarmConfig alarmConfig: alarms)
			{
				alarmConfig.write(output);
			}
		}
		else
		{
			// A null array and an empty array are both written as count 0, and both read back as
			// null.
			writeLength(output, 0);
		}
		
		// Write Permission
		if(permissions != null)
		{
			writeLength(output, permissions.length);
			for(PermissionConfig v: permissions)
			{
				v.write(output);
			}
		}
		else
		{
			writeLength(output, 0);
		}
	}

	/**
	 * Reads in the same order as writeCustomFields. Every nested object read here is added to
	 * children, so that fireListeners refreshes it.
	 */
	@Override
	public void readCustomFields(DataInput input)
	{
		// Read cache
		this.path = readString(input, (String)null);
		this.fullName = readString(input, (String)null);
		if(readPresent(input))
		{
			// The parent is created without an entity; its state comes only from the stream.
			configParent = new ConfigParent(context, (ManagedEntity)null);
			configParent.read(input);
			children.add(configParent);
		}
		
		// Read alarmActionsEnabled
		this.alarmActionsEnabled = readBoolean(input, false);
		
		// Read Customer Fields
		super.readCustomFields(input);
		
		// Read Alarm
		int length = readLength(input);
		if(length > 0)
		{
			alarms = new AlarmConfig[length];
			for(int idx = 0; idx < length; idx++)
			{
				alarms[idx] =  new AlarmConfig(context, (AlarmInfo)null);
				alarms[idx].read(input);
				children.add(alarms[idx]);
			}
		}
		else
		{
			alarms = null;
		}
		
		// Read Permission
		length = readLength(input);
		if(length > 0)
		{
			permissions = new PermissionConfig[length];
			for(int idx = 0; idx < length; idx++)
			{
				permissions[idx] =  new PermissionConfig(context, (Permission)null);
				permissions[idx].read(input);
				children.add(permissions[idx]);
			}
		}
		else
		{
			permissions = null;
		}
	}

	/**
	 * Wraps any failure of the subclass onCreate in a VMHostException.
	 */
	public void create() throws VMHostException
	{
		try
		{
			onCreate();
		}
		catch(Exception e)
		{
			throw new VMHostException("Fail to create entity", e);
		}
	}
	
	/**
	 * Applies the stored settings to the entity this record resolves to, with enabling decided by
	 * isEnabled.
	 */
	public void applyConfig(boolean reconfig) throws VMHostException
	{
		configureEntity(getEntity(), isEnabled(), reconfig);
	}
	
	/**
	 * Applies the stored settings to a caller-given entity and always treats the settings as
	 * enabled.
	 */
	public void applyToEntity(T entity, boolean reconfig) throws VMHostException
	{
		configureEntity(entity, true, reconfig);
	}
	
	
	private void configureEntity(T entity, boolean enable, boolean reconfig) throws VMHostException
	{
		try
		{
			configure(entity, enable, reconfig);
		}
		catch(Exception e)
		{
			throw new VMHostException("Fail to config entity", e);
		}
	}
	
	protected void applySettings(boolean enable)
	{
		ManagedEntity entity = getEntity();
		applyAlarmSettings(enable, entity, entity);
	}
	
	/**
	 * Custom fields are always applied; permissions and alarms are restored only when enable is
	 * true and the matching entity is not null. Permissions are restored before alarms.
	 */
	protected void applyAlarmSettings(boolean enable, ManagedEntity alarmEntity, ManagedEntity permEntity)
	{
		super.applyCustomFields();
		if(enable && permEntity != null)
		{
			restorePermissions(permEntity);
		}
		if(enable && alarmEntity != null)
		{
			AlarmManager alarmManager = context.getServiceInstance().getAlarmManager();
			if(alarmManager != null)
			{
				// The alarm-actions switch is changed only when it differs from the live value.
				if(alarmActionsEnabled != alarmEntity.getAlarmActionEabled())
				{
					alarmManager.enableAlarmActions(alarmEntity, alarmActionsEnabled);
				}
				restoreAlarms(alarmManager, alarmEntity);
			}
		}
	}
	
	private void sortByName(ArrayList<AlarmConfig> list)
	{
		Collections.sort(list, new Comparator<AlarmConfig>()
		{
			public int compare(AlarmConfig first, AlarmConfig second)
			{
				// Both spec names are lowercased before comparing, so "CPU" and "cpu" sort as
				// equal.
				return first.getSpec().getName().toLowerCase().compareTo(second.getSpec().getName().toLowerCase());
			}
		});
	}
	
	/**
	 * For each stored alarm, first looks for an alarm of the same name on the entity, then among
	 * the alarms returned for a null entity. It skips, overwrites, renames or creates according to
	 * the logger prompts.
	 */
	@SneakyThrows
	private void restoreAlarms(AlarmManager alarmManager, ManagedEntity entity)
	{
		if(alarmManager == null || alarms == null)
		{
			return;
		}
		
		RestoreLogger logger = context.getVCenter().getRestoreLogger();
		for(AlarmConfig alarmConfig: alarms)
		{
			// Fetched again on every pass, so alarms created earlier in this loop are seen.
			Alarm[] entityAlpha = alarmManager.getAlarm(entity);
			AlarmSpec alarmSpec = alarmConfig.getSpec();
			
			// Get alarmSpec info
			String n1 = alarmSpec.getName();
			String n2 = alarmSpec.getName();
			// The other name used when the user picks rename; n4 and n5 are the entity-name forms
			// of the original and the other name, shown in the prompts.
			String n3 = context.getVCenter().toRenamedName(n2);
			String n4 = ConfigContext.toEntityName(n2);
			String n5 = ConfigContext.toEntityName(n3);
			String kind = context.formatItemName("Alarm", n2);
			
			// First, restore alarm to entity
			boolean entityFound = false;
			for(Alarm alpha: entityAlpha)
			{
				AlarmInfo alphaAlarm = alpha.getAlarmInfo();
				
				if(alphaAlarm.getName().equals(n1))
				{
					entityFound = true;
					// Compared with the stored settings attached, so that an identical alarm is
					// left alone and no prompt is shown.
					if(alarmConfig.isSame(new AlarmConfig(context, alphaAlarm, alarmConfig.getSettings())))
					{
						// Skip if the existing alarm is the same
						break;
					}
					
					ILoggerObject.YesNoOption yesNo1 = new ILoggerObject.YesNoOption(ILoggerObject.YesNoOption.Type.Overwrite, new OverwritePrompt(kind));	    
				    ILoggerObject.YesNoOption yesNo2 = new ILoggerObject.YesNoOption(ILoggerObject.YesNoOption.Type.Rename, new RenamePrompt(kind, n4, n5));
				    // The rename prompt is shown only if overwrite is declined or not answered.
				    if(logger.prompt(yesNo1) && yesNo1.isYes())
				    {
				    	try
				    	{
				    		// Keeps the server's system name so that reconfigure updates the
				    		// existing alarm in place.
				    		alarmSpec.setSystemName(alphaAlarm.getSystemName());
				    		alpha.reconfigureAlarm(alarmSpec);
				    	}
						catch(Exception e)
						{
							throw new VMHostException("Fail to reconfig aAlarm \"" + n1 + "\"", e);		
						}
				    }
				    else if(logger.prompt(yesNo2) && yesNo2.isYes())
				    {
				    	// Reconfig the alarmSpec name
				    	alarmSpec.setName(n3);
				    	alarmSpec.setSystemName(null);
				    	try
				    	{
				    		alarmManager.createAlarm(entity, alarmConfig.prepareSpec(alarmSpec));
				    	}
						catch(Exception e)
						{
							throw new VMHostException("Fail to create aAlarm \"" + alarmSpec.getName() + "\"", e);		
						}
				    }
				    else
				    {
				    	ILoggerObject.Message msg = new ILoggerObject.Message(ILoggerObject.Message.Type.SkipRestore, new OverwritePrompt(kind, n4));
			    		logger.log(msg);
				    }
				    break;
				}
			}
			
			// Create alarm to entity
			if(!entityFound)
			{
				// Check is duplicate
				Alarm[] genericAlpha = alarmManager.getAlarm(null);
				boolean skipped = false;
				if(genericAlpha != null)
				{
					for(Alarm alpha: genericAlpha)
					{
						AlarmInfo alphaAlarm = alpha.getAlarmInfo();
						if(alphaAlarm.getName().equals(n1))
						{
							ILoggerObject.YesNoOption yesNo1 = new ILoggerObject.YesNoOption(ILoggerObject.YesNoOption.Type.Overwrite, new OverwritePrompt(kind));	    
						    ILoggerObject.YesNoOption yesNo2 = new ILoggerObject.YesNoOption(ILoggerObject.YesNoOption.Type.Rename, new RenamePrompt(kind, n4, n5));
						    if(logger.prompt(yesNo1) && yesNo1.isYes())
						    {
						    	try
						    	{
						    		// On overwrite the clashing alarm is removed, and the create
						    		// below adds the stored one.
						    		alpha.removeAlarm();
						    	}
								catch(Exception e)
								{
									throw new VMHostException("Fail to remove aAlarm \"" + alphaAlarm.getName() + "\"", e);		
								}
						    }
						    else if(logger.prompt(yesNo2) && yesNo2.isYes())
						    {
						    	// Reconfig the alarmSpec name
						    	alarmSpec.setName(n3);
						    	alarmSpec.setSystemName(null);
						    }
						    else
						    {
						    	ILoggerObject.Message msg = new ILoggerObject.Message(ILoggerObject.Message.Type.SkipRestore, new OverwritePrompt(kind, n4));
					    		logger.log(msg);
					    		// Only a declined or unanswered rename leads to a skip; overwrite
					    		// and rename both go on to the create below.
					    		skipped = true;
						    }
						    break;
						}
					}
				}
				
				// Create alarm
				if(!skipped)
				{
					try
					{
						alarmManager.createAlarm(entity, alarmConfig.prepareSpec(alarmSpec));
					}
					catch(Exception e)
					{
						throw new VMHostException("Fail to create aAlarm \"" + alarmSpec.getName() + "\"", e);		
					}
				}
			}
		}
	}
	
	/**
	 * Runs three passes: it maps each permission's role to a role on this server, sets mapped
	 * permissions whose role id equals adminRoleId only when the entity lacks that principal and
	 * role pair, and then sets every other mapped permission one at a time. Unmapped permissions
	 * are never set.
	 */
	@SneakyThrows
	private void restorePermissions(ManagedEntity entity)
	{
		if(permissions == null)
		{
			return;
		}
		
		AuthorizationManager authManager = context.getServiceInstance().getAuthorizationManager();
		if(authManager == null)
		{
			return;
		}
		
		// First, map the role of each permission
		ArrayList<Permission> _admins = new ArrayList<Permission>();
		for(PermissionConfig v: permissions)
		{
			restorePermission(authManager, v);
			if(v.isRoleMapped())
			{
				// Keep the permissions whose role was mapped
				_admins.add(v.getPermission());
			}
		}
		
		// Second, reset admin role
		Permission[] permissions2 = entity.getPermission();
		int adminRoleId = -1;
		boolean found = false;
		for(Permission alpha: _admins)
		{
			if(alpha.getRoleId() == adminRoleId)
			{
				found = true;
				for(int idx = 0; permissions2 != null && idx < permissions2.length; idx++)
				{
					if(alpha.getPrincipal().equals(permissions2[idx].getPrincipal()) &&
						alpha.getRoleId() == permissions2[idx].getRoleId())
					{
						// A matching principal and role already on the entity cancels the set for
						// this permission.
						found = false;
						break;
					}
				}
				
				// Set only if the entity does not have it yet
				if(found)
				{
					try
					{
						authManager.setEntityPermissions(entity, new Permission[]{alpha});
					}
					catch(Exception e)
					{
						throw new VMHostException("Fail to set entity permission  \"Admin\"", e);
					}
				}
			}
		}
		
		// Manage all other roles beside admin
		for(Permission alpha: _admins)
		{
			if(alpha.getRoleId() != adminRoleId)
			{
				try
				{
					authManager.setEntityPermissions(entity, new Permission[]{alpha});
				}
				catch(Exception e)
				{
					throw new VMHostException("Fail to set entity permission", e);
				}
			}
		}
	}
	
	/**
	 * Needs the stored Permission and exactly one stored role; otherwise it returns without
	 * changing the isRoleMapped flag.
	 */
	private void restorePermission(AuthorizationManager authManager, PermissionConfig v)
	{
		Permission alpha = v.getPermission();
		if(alpha == null)
		{
			return;
		}
		
		AuthorizationRole[] roles = v.getRoles();
		if(roles == null || roles.length != 1)
		{
			return;
		}
		
		// Get roleId
		AuthorizationRole authRole = context.mapRole(roles[0]);
		Integer roleId = PermissionConfig.findRoleId(getConfigName(), context, authManager, authRole);
		if(roleId != null)
		{
			// Writes the server's role id into the stored Permission, and restorePermissions then
			// sends that object as it is.
			alpha.setRoleId(roleId.intValue());
			v.setRoleMapped(true);
		}
		else
		{
			v.setRoleMapped(false);
		}
	}
	
	public String getDisplayPrefix()
	{
		return displayPrefix;
	}
	
	/**
	 * Also resets displayName, which falls back to this prefix.
	 */
	public void setDisplayPrefix(String displayPrefix)
	{
		this.displayPrefix = displayPrefix;
		setDisplayName(null);
	}
	
	public String getPathKey()
	{
		return getPath();
	}

	// Uses the display prefix when no value is given
	protected void setDisplayName(String suffix)
	{
		this.displayName = suffix != null ? suffix : getDisplayPrefix();
	}
	
	private String buildQualifiedName()
	{
		return ConfigContext.toQualifiedName(getTypeName(), getPathKey());
	}
	
	/**
	 * Compares the entity's inventory path with getPath() using equals, so a null entity never
	 * matches.
	 */
	public boolean matchesPath(ManagedEntity entity)
	{
		if(entity != null)
		{
			String path2 = ConfigContext.getEntityPath(entity);
			if(path2.equals(getPath())) return true;
		}
		return false;
	}
	
	public T findEntity()
	{
		// With no config parent, getConfigPath() gives null and the lookup is made with a null
		// path.
		ManagedEntity entity = context.findEntityByPath(getConfigPath());
		if(matchesPath(entity))
		{
			return (T)entity;
		}
		return null;
	}
	
	// Returns the entity at the config path only if its path does not match
	public ManagedEntity findEntityMismatch()
	{
		ManagedEntity entity = context.findEntityByPath(getConfigPath());
		if(entity != null && !matchesPath(entity))
		{
			return entity;
		}
		return null;
	}
	
	/**
	 * Searches below parent for an entity of getManagedType() with the given name; search errors
	 * and path mismatches both return null.
	 */
	protected T findChild(ManagedEntity parent, String name)
	{
		try
		{
			InventoryNavigator navigator = new InventoryNavigator(parent);
			ManagedEntity entity = navigator.searchManagedEntity(getManagedType(), name);
			if(matchesPath(entity))
			{
				return (T)entity;
			}
		}
		catch(Exception e)
		{
			// Ignore
		}
		return null;
	}
	
	protected ManagedEntity getConfigParentEntity()
	{
		return configParent != null ? configParent.getEntity() : null;
	}
	
	public String getConfigPath()
	{
		return (configParent != null) ? configParent.toConfigPath(getPath()) : null;
	}
	
	public String getFullName()
	{
		return fullName;
	}

	/**
	 * Needs propNames and propValues set first, since they go into the name; returns null when the
	 * entity cannot be resolved.
	 */
	protected String computeFullName()
	{
		ManagedEntity entity = getEntity();
		return (entity != null) ? context.buildFullName(entity, propNames, propValues) : null;
	}
	
	/**
	 * Example: if the name taken from path is "web", parentPath "dc1" gives fullName "dc1/web",
	 * while null or "" gives just "web".
	 */
	public void setLocation(String path, String parentPath)
	{
		setPath(path);
		setName(ConfigContext.toEntityName(path));
		if(parentPath == null)
		{
			parentPath = "";
		}
		else if(!"".equals(parentPath))
		{
			parentPath +=  "/";
		}
		fullName = parentPath + getName2();
	}
	
	public boolean isValid()
	{
		return true;
	}
	
	public boolean exists()
	{
		ManagedEntity entity = findEntityMismatch();
		return entity != null;
	}
	
	public void removeEntity()
	{
		ManagedEntity entity = findEntityMismatch();
		destroyRecursive(entity, true);
	}
	
	/**
	 * Children are handled before the entity itself. Virtual machines, datastores and networks
	 * return without destroy_Task; every other kind is destroyed once its children are done.
	 * Subclass checks come before their superclasses: cluster before compute resource, and port
	 * group before network.
	 */
	private void destroyRecursive(ManagedEntity entity, boolean isRoot)
	{
		if(entity == null)
		{
			return;
		}
		
		if(entity instanceof Datacenter)
		{
			Folder folder = null;
			
			folder = ((Datacenter)entity).getHostFolder();
			if(folder != null)
			{
				ManagedEntity[] list = folder.getChildEntity();
				for(int idx = 0; list != null && idx < list.length; idx++)
				{
					destroyRecursive(list[idx], false);
				}
			}
			
			folder = ((Datacenter)entity).getVmFolder();
			if(folder != null)
			{
				ManagedEntity[] list = folder.getChildEntity();
				for(int idx = 0; list != null && idx < list.length; idx++)
				{
					destroyRecursive(list[idx], false);
				}
			}
			
			// Only the datastore and network folder getters are guarded; if one throws, that
			// folder is skipped.
			try
			{
				folder = ((Datacenter)entity).getDatastoreFolder();
			}
			catch(Exception e)
			{
				folder = null;
			}
			if(folder != null)
			{
				ManagedEntity[] list = folder.getChildEntity();
				for(int idx = 0; list != null && idx < list.length; idx++)
				{
					destroyRecursive(list[idx], false);
				}
			}
			
			try
			{
				folder = ((Datacenter)entity).getNetworkFolder();
			}
			catch(Exception e)
			{
				folder = null;
			}
			if(folder != null)
			{
				ManagedEntity[] list = folder.getChildEntity();
				for(int idx = 0; list != null && idx < list.length; idx++)
				{
					destroyRecursive(list[idx], false);
				}
			}
		}
		else if(entity instanceof Folder)
		{
			ManagedEntity[] list = ((Folder)entity).getChildEntity();
			for(int idx = 0; list != null && idx < list.length; idx++)
			{
				destroyRecursive(list[idx], false);
			}
		}
		else if(entity instanceof ClusterComputeResource)
		{
			// Recurses into the child pools of the cluster's root pool, not into the root pool
			// itself, which the cluster's own destroy removes.
			ResourcePool rp = ((ClusterComputeResource)entity).getResourcePool();
			if(rp != null)
			{
				ResourcePool[] list = rp.getResourcePools();
				for(int idx = 0; list != null && idx < list.length; idx++)
				{
					destroyRecursive(list[idx], false);
				}
			}
			
			HostSystem[] hosts = ((ClusterComputeResource)entity).getHosts();
			for(int idx = 0; hosts != null && idx < hosts.length; idx++)
			{
				destroyRecursive(hosts[idx], false);
			}
		}
		else if(entity instanceof ComputeResource)
		{
			HostSystem[] hosts = ((ComputeResource)entity).getHosts();
			for(int idx = 0; hosts != null && idx < hosts.length; idx++)
			{
				// Standalone hosts are disconnected and awaited, and the compute resource is
				// destroyed after the loop.
				Task task = ((HostSystem)hosts[idx]).disconnectHost();
				context.waitForTask(task);
			}
		}
		else if(entity instanceof HostSystem)
		{
			Task task = ((HostSystem)entity).disconnectHost();
			context.waitForTask(task);
		}
		else if(entity instanceof ResourcePool)
		{
			ResourcePool[] list = ((ResourcePool)entity).getResourcePools();
			for(int idx = 0; list != null && idx < list.length; idx++)
			{
				destroyRecursive(list[idx], false);
			}
			
			VirtualMachine[] vms = ((ResourcePool)entity).getVMs();
			for(int idx = 0; vms != null && idx < vms.length; idx++)
			{
				destroyRecursive(vms[idx], false);
			}
		}
		else if(entity instanceof VirtualMachine)
		{
			VirtualMachine vm = (VirtualMachine)entity;
			String vmName = context.getVmName(vm);
			String path = ConfigContext.getEntityPath(vm);
			String parentPath = ConfigContext.toEntityName(path);
			
			VMHostVCenter vc = context.getVCenter();
			vc.prepareVmRemoval(vm, vmName, parentPath);
			// Only the VM that removal started from is stopped if running and unregistered; VMs
			// reached through a parent are moved into their compute resource's root pool instead.
			if(isRoot)
			{
				if(vc.isVmActive(vm))
				{
					vc.stopVm(vm, vmName, parentPath);
				}
				vm.unregisterVM();
			}
			else
			{
				// Move to resourcePool
				ComputeResource parent = ConfigContext.getComputeResource(entity);
				if(parent != null)
				{
					ResourcePool rp = parent.getResourcePool();
					rp.moveIntoResourcePool(new ManagedEntity[]{entity});
				}
			}
			return;
		}
		else if(entity instanceof DistributedVirtualPortgroup)
		{
			// Destroyed below, although it is also a Network
		}
		else if(entity instanceof Datastore)
		{
			return;
		}
		else if(entity instanceof Network)
		{
			return;
		}
		
		Task task = entity.destroy_Task();
		context.waitForTask(task);
	}
	
	/**
	 * Always queries again; refreshConnStatus(false) returns the cached value once one exists.
	 */
	public IConstants.ConnStatusType getConnStatus()
	{
		return refreshConnStatus(true);
	}
	
	public IConstants.ConnStatusType refreshConnStatus(boolean refresh)
	{
		if(connStatus == null || refresh)
		{
			connStatus = queryConnStatus();
		}
		return connStatus;
	}
	
	/**
	 * Subclasses override this; the base reports None.
	 */
	protected IConstants.ConnStatusType queryConnStatus()
	{
		return IConstants.ConnStatusType.None;
	}
	
	public void fireListeners()
	{
		for(BaseConfig child: children)
		{
			child.refresh();
		}
	}
	
	public boolean isConnected()
	{
		return true;
	}
	
	/**
	 * Raises only the error stored by readEntity; load and serialize errors in loadError are not
	 * thrown here.
	 */
	public void rethrowLoadError() throws Exception
	{
		if(deserializeError != null)
		{
			throw deserializeError;
		}
	}
	
	/**
	 * Order matters: the path comes before the name fallback, and the name before the display
	 * prefix. propNames and propValues must be set before computeFullName. Without details, only
	 * loadError is set and the record stays unloaded with flags unchanged. Connection and loading
	 * failures are stored in loadError, which serialize later rethrows.
	 */
	protected void initFromDetails(ConfigDetails d)
	{
		if(getEntity() != null)
		{
			path = ConfigContext.getEntityPath(getEntity());
		}
		
		name = null;
		if(d != null)
		{
			name = d.getName();
		}
		if(name == null || name.length() == 0)
		{
			name = ConfigContext.toEntityName(path);
		}
		setDisplayPrefix(buildQualifiedName());
		
		if(d != null && !d.hasDetails())
		{
			loadError = new Exception("Initial Without Details");
			return;
		}
		flags = 1;
		loaded = true;
		
		if(d != null && d.hasProperties())
		{
			propNames = new ArrayList<String>();
			propValues = new ArrayList<String>();
			d.copyProperties(propNames, propValues);
		}
		
		// Compute fullName
		fullName = computeFullName();
		
		// Not connected
		try
		{
			if(!isConnected())
			{
				throw new VMHostException("Entity '" + fullName + "' is not in connected status");
			}
			loadCustomFields();
		}
		catch(Exception e)
		{
			loadError = e;
		}
	}
	
	/**
	 * A loaded record asks for full details, and an unloaded one for partial details.
	 */
	protected ConfigDetails getDetails()
	{
		return createDetails(loaded);
	}
	
	protected ConfigDetails createDetails(boolean full)
	{
		ConfigDetails d = ConfigDetails.create(full);
		d.setName(getName2());
		d.setProperties(propNames, propValues);
		return d;
	}
}
