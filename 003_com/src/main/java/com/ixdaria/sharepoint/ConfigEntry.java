/*
 * Base for vCenter-backed configuration entries. initialize names the entry, resolves its entity
 * path and loads parent, alarm and permission details, storing any failure in loadError instead of
 * throwing. serialize writes a 128-byte placeholder, then writeTo's body through a CRC32 stream,
 * then overwrites the start with type code, config type, body length, checksum and name;
 * getChecksum reruns it on every call. listEntities asks a subclass's listChildren for children,
 * gives each slash-joined relative and full paths built from typed keys, and sorts them by
 * relative path. addEntity drops null, excluded or hidden entries and replaces expanded ones with
 * their children.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.StringUtil;
import com.vmware.vim25.Permission;
import com.vmware.vim25.mo.Alarm;
import com.vmware.vim25.mo.AlarmManager;
import com.vmware.vim25.mo.ManagedEntity;
import lombok.SneakyThrows;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

public abstract class ConfigEntry extends ManagedEntityConfig
{

  protected static final byte[] EMPTY = {};
  /**
   * Header slot that serialize writes ahead of the body and overwrites afterwards; its length is
   * the 128-byte offset that dataLength subtracts.
   */
  protected static final byte[] header = new byte[128];

  static {
    for(int i=0;i<128;i++){
      header[i]=0;
    }
  }

  /**
   * Subclasses pass placeholder values here; initialize sets the real name and type code, and
   * serialize sets the checksum, length and data.
   */
  protected ConfigEntry(VCenterContext context,short typeCode,int checksum,int dataLength, String name, byte[] data)
  {
    super(context);
    this.typeCode = typeCode;
    this.checksum = checksum;
    this.dataLength = dataLength;
    this.name = name;
    this.data = data;
  }

  protected static void serialize(ConfigEntry v) throws VmException
  {
    // A failed load or an earlier failed serialize leaves loadError set, so every later call fails
    // at once with that cause.
    if (v.loadError != null)
    {
      throw new VmException("Fail to serialize '" + v.getName() + "'", v.loadError);
    }
    try
    {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream(0x1000);
      try
      {
        // The CRC covers the zeroed header slot and the body as written, not the header values
        // filled in afterwards.
        CheckedOutputStream checksum = new CheckedOutputStream(bytes, new CRC32());
        try
        {
          DataOutputStream body = new DataOutputStream(checksum);
          try
          {
        	// reserve space for the header
        	body.write(header);
        	// write vm data to byte stream
            v.writeTo(body);
          }
          finally
          {
            body.close();
          }
        }
        finally
        {
          // Both wrappers are closed before the value is read, so every buffered byte has reached
          // the CRC.
          checksum.close();
        }
        v.checksum = (int)checksum.getChecksum().getValue();
      }
      finally
      {
        bytes.close();
      }
      v.data = bytes.toByteArray();
      // Body length excludes the header; a 300-byte body gives 428 bytes of data and a dataLength
      // of 300.
      v.dataLength = v.data.length - 128;
      // fill in the header
      int iEntryOffset = 0;
      // Header fields go in order: type code and config type ordinal as shorts at offsets 0 and 2,
      // body length and checksum as ints at 4 and 8, then the name from 12, each put's returned
      // offset feeding the next.
      iEntryOffset = LongByteConverter.putShort(v.typeCode, v.data, iEntryOffset, true);
      iEntryOffset = LongByteConverter.putShort((short)v.getConfigType().ordinal(), v.data, iEntryOffset, true);
      iEntryOffset = LongByteConverter.putInt(v.dataLength, v.data, iEntryOffset, true);
      iEntryOffset = LongByteConverter.putInt(v.checksum, v.data, iEntryOffset, true);
      StringUtil.putString(v.name, "UTF8", v.data, iEntryOffset, true);
    }
    catch(Exception e)
    {
      // Recording the failure here makes later serialize and getChecksum calls fail too.
      v.loadError = e;
      throw new VmException("Fail to serialize '" + v.getName() + "'", e);
    }
  }

  public abstract ConfigType getConfigType();
  public abstract String getTitle();
  public abstract ManagedEntity getEntity();

  public int getChecksum()
  {
    // Each call re-serializes the whole entry; any failure yields 0, so two entries that fail both
    // report 0.
    try
    {
	  // serialize to refresh the checksum
      ConfigEntry.serialize(this);
      return this.checksum;
    }
    catch(Throwable t)
    {
      return 0;
    }
  }

  public String getName()
  {
    return this.name;
  }

  protected void setName(String name)
  {
    this.name = name;
  }

  public String getDisplayName()
  {
	// An empty label counts as missing, so the name is shown instead.
	if (label != null && label.length() != 0)
	{
      return this.label;
    }
    return getName();
  }

  protected void setLabel(String label)
  {
	this.label = label;
  }


  @Override
  protected void loadDetails() throws VmException
  {
	ManagedEntity e = getEntity();
    // One entity supplies metadata, alarms and permissions; the three-argument form lets each come
    // from a different entity.
    loadDetails(e, e, e);
  }

  /**
   * Lombok's SneakyThrows lets the VmException thrown below escape without a throws clause.
   */
  @SneakyThrows
  protected void loadDetails(ManagedEntity metaEntity, ManagedEntity alarmEntity, ManagedEntity permssionEntity)
  {
    super.loadDetails();
    // get config parent
    try
    {
      if (metaEntity != null)
      {
        // Wraps the entity's parent so writeTo can serialize it; a null metaEntity leaves
        // parentConfig unchanged.
        this.parentConfig = new MorSpecConfig(context,VCenterContext.getParent(metaEntity));
      }
    }
    catch(Throwable t)
    {
      throw new VmException("[" + getLogName() + ".loadDetails] Fail to get config parent", t);
    }

    // get alarms
    alarmActionEnabled = false;
    // The flag is reset first so a skipped or failed lookup is serialized as false.
    if (alarmEntity != null)
    {
      // alarm action enabled flag
      try
      {
        // A failure reading the flag is ignored and leaves it false.
        alarmActionEnabled = alarmEntity.getAlarmActionEabled();
      } catch(Exception e){}
      try
      {
        AlarmManager am = context.getServiceInstance().getAlarmManager();
        // Without an alarm manager the alarms field keeps its value, null after construction,
        // which writeTo writes as a count of 0.
        if (am != null)
        {
          ArrayList config = new ArrayList();
          Alarm[] alarms = am.getAlarm(alarmEntity);
          if (alarms != null && alarms.length > 0)
          {
            for(Alarm v : alarms)
            {
              config.add(new AlarmSpecConfig(context, v.getAlarmInfo()));
            }
            // Sorting by writer name makes the serialized order, and so the checksum, follow names
            // rather than server order.
            sortAlarms(config);
          }
          this.alarms = (AlarmSpecConfig[])config.toArray(new AlarmSpecConfig[config.size()]);
        }
      }
      catch(Throwable t)
      {
        throw new VmException("[" + getLogName() + ".loadDetails] Fail to get alarms", t);
      }
    }

    if (permssionEntity != null)
    {
      // get permissions
      try
      {
        Permission[] permissions = permssionEntity.getPermission();
        // A null or empty permission list leaves permissions null, written as a zero count.
        if (permissions != null && permissions.length > 0)
        {
          this.permissions = new PermissionSpecConfig[permissions.length];
          for(int i = 0;i < permissions.length;i++)
          {
            this.permissions[i] = new PermissionSpecConfig(context,permissions[i]);
          }
        }
      }
      catch(Throwable t)
      {
        throw new VmException("[" + getLogName() + ".loadDetails] Fail to get permission", t);
      }
    }

  }

  /* (non-Javadoc)
   * @see com.ixdaria.sharepoint.ManagedEntityConfig#writeTo(java.io.DataOutput)
   */
  @Override
  public void writeTo(DataOutput writer)
  {
    // label is used as display name
    writeString(writer, this.label);
    // This order is the body layout: label, entity path, optional parent, alarm flag, superclass
    // fields, then counted alarms and permissions; subclasses append after it.
    writeString(writer, this.entityPath);
    if (writeIfPresent(writer, this.parentConfig))
    {
      this.parentConfig.writeTo(writer);
    }
    writeBoolean(writer, this.alarmActionEnabled);
    super.writeTo(writer);
    // Null arrays are written as a zero count, so null and empty look the same in the output.
    if (this.alarms != null)
    {
      writeCount(writer, this.alarms.length);
      for(AlarmSpecConfig v : this.alarms)
      {
        v.serialize(writer);
      }
    }
    else
    {
      writeCount(writer, 0);
    }

    if (this.permissions != null)
    {
      writeCount(writer, this.permissions.length);
      for(PermissionSpecConfig p : this.permissions)
      {
        p.serialize(writer);
      }
    }
    else
    {
      writeCount(writer, 0);
    }
  }

  private void sortAlarms(ArrayList<AlarmSpecConfig> config)
  {
    Collections.sort(config, new AlarmComparator(this));
  }

  public String getRelativePath()
  {
    return this.relativePath;
  }

  public void setRelativePath(String path)
  {
    this.relativePath = path;
    // Resets the full path to the new relative path; assignFullPath must run afterwards to replace
    // it.
    this.setFullPath(null);
  }

  protected void assignRelativePath(ConfigEntry entry)
  {
    if (entry != null)
    {
      String base = this.getRelativePath();
      // A null or empty base yields just the child key, so there is no leading slash; base "a/b"
      // with key "k" gives "a/b/k".
      base = ((base != null && base.length() > 0) ? (base + "/") : "");
      entry.setRelativePath(base + entry.getTypedKey());
    }
  }

  public String getPath()
  {
    return getDisplayName();
  }

  protected String getFullPath()
  {
    return this.fullPath;
  }

  protected void setFullPath(String path)
  {
    if(path == null)
    {
      this.fullPath = getRelativePath();
    }
    else
    {
      this.fullPath = path;
    }
  }

  protected void assignFullPath(ConfigEntry entry)
  {
    if (entry != null)
    {
      String base = this.getFullPath();
      base = ((base != null && base.length() > 0) ? (base + "/") : "");
      entry.setFullPath(base + entry.getTypedKey());
    }
  }

  private String getTypedKey()
  {
    // The key combines title and display name, so it depends on the label set during initialize.
    return VCenterContext.typedId(this.getTitle(), this.getPath());
  }

  public Collection listEntities() throws VmException
  {
    try
    {
      ArrayList config = new ArrayList();
      this.listChildren(config);
      // No children gives null rather than an empty collection, so callers must check for null.
      if (config.size() <= 0) return null;
      for(ConfigEntry e : (ArrayList<ConfigEntry>)config)
      {
        // The relative path must be assigned first because setRelativePath resets the full path,
        // which assignFullPath then replaces.
        assignRelativePath(e);
        assignFullPath(e);
      }
      Collections.sort(config, new RelativePathComparator(this));
      return config;
    }
    catch(Exception e)
    {
      throw new VmException("Fail to list entity from \"" + this.getName() + "\"", e);
    }
  }

  protected boolean isExcluded()
  {
    return false;
  }

  protected abstract void listChildren(ArrayList config);

  public static void addEntity(ArrayList config, ConfigEntry entry)
  {
    if (entry != null && !entry.isExcluded())
    {

      // A hidden entry is dropped together with its children.
      if(!entry.context.getHost().isHidden(entry))
      {
        // expanded entries contribute their children instead of themselves
        if(entry.context.getHost().isExpanded(entry))
        {
          // In FolderConfig, listChildren sends each child back through addEntity, so nested
          // expanded folders flatten as well.
          entry.listChildren(config);
        }
        else
        {
          config.add(entry);
        }
      }
    }
  }

  public boolean isVisible()
  {
    return true;
  }

  public String getEntityPath()
  {
    return entityPath;
  }

  protected String resolveEntityPath()
  {
    ManagedEntity entity = getEntity();
    if(entity != null)
    {
      // The property lists from initialize steer path resolution; they stay null unless the copy's
      // lists matched.
      return this.context.resolvePath(entity, this.propertyNames, this.propertyValues);
    }
    return null;
  }

  public VmConnectionState getStatus()
  {
    return this.resolveStatus(true);
  }

  public VmConnectionState resolveStatus(boolean refresh)
  {
    // With no cached status, or when a refresh is asked for, the value comes from defaultStatus,
    // which subclasses can override.
    if(this.status == null || refresh)
    {
      this.status = this.defaultStatus();
    }
    return this.status;
  }

  protected VmConnectionState defaultStatus()
  {
    return VmConnectionState.None;
  }

  protected void sortEntities(ArrayList config)
  {
    // ConfigItemComparator casts each element to FileConfig, so the list must hold only that type.
    Collections.sort(config, new ConfigItemComparator(this));
  }

  public boolean isConnected()
  {
    return true;
  }

  protected void initialize(ParallelLists copy)
  {
    if(getEntity() != null)
    {
      // The label must be set before getTypedKey below, which reads it through getDisplayName.
      this.label = VCenterContext.getEntityName(getEntity());
    }

    this.name = null;
    if(copy != null)
    {
      // The copy's label, which FolderConfig sets just before each create call, overrides the
      // entity name; otherwise the URL-decoded label is used.
      this.name = copy.getLabel();
    }

    if(this.name == null || this.name.length() == 0)
    {
      this.name = com.ixdaria.sharepoint.VCenterContext.urlDecode(this.label);
    }
    this.setRelativePath(getTypedKey());

    // A disabled copy skips loading: loaded stays false, typeCode stays 0, and loadError makes
    // every later serialize fail.
    if (copy != null && !copy.isEnabled())
    {
      loadError = new Exception("Initial Without Details");
    }
    else
    {
      this.typeCode = 1;
      this.loaded = true;
      if(copy != null && copy.listsMatch())
      {
        // Property lists are copied only when the copy's lists match; otherwise they stay null.
        this.propertyNames = new ArrayList();
        this.propertyValues = new ArrayList();
        copy.appendTo(this.propertyNames, this.propertyValues);
      }
      this.entityPath = resolveEntityPath();
      // Load failures, including a disconnected entity, are kept in loadError rather than thrown,
      // so a failed load does not abort construction.
      try
      {
        if(isConnected())
        {
          loadDetails();
        }
        else
        {
          throw new VmException("Entity '" + this.entityPath + "' is not in connected status");
        }
      }
      catch(Exception e)
      {
        loadError = e;
      }
    }
  }


  /**
   * 0 until initialize loads details, then 1; written first in the header.
   */
  private short typeCode = 0;
  private int checksum;
  private int dataLength = 0;
  protected boolean loaded = false;
  protected String name = null;
  protected String label = null;
  protected String entityPath = null;
  protected String relativePath = null;
  protected String fullPath = null;
  /**
   * Header plus body from the last successful serialize.
   */
  private byte[] data = null;
  private boolean alarmActionEnabled = false;
  private PermissionSpecConfig[] permissions = null;
  private AlarmSpecConfig[] alarms = null;
  protected MorSpecConfig parentConfig = null;
  /**
   * Set by a failed initialize or serialize; blocks every further serialization.
   */
  private Exception loadError = null;
  private Exception detailError = null;
  protected ArrayList propertyNames = null;
  protected ArrayList propertyValues = null;
  private VmConnectionState status = null;


  protected ParallelLists createDetails(ManagedEntity copy)
  {
    // The loaded flag goes to ParallelLists.create, and only a loaded entry with a non-null entity
    // resolves its properties into the lists handed to its children.
    ParallelLists lists = ParallelLists.create(this.loaded);
    if(this.loaded && copy != null)
    {
      this.context.resolveInto(lists, this.propertyNames, this.propertyValues, copy);
    }
    return lists;
  }

}
