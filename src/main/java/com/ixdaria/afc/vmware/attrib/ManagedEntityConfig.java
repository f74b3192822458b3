/*
 * Base class for configs that capture a vSphere managed entity: its display name, path, owner
 * link, alarm-action flag, custom fields, alarms and permissions. Each config stores itself as a
 * byte image made of a 128-byte header (load state, type id, body length, CRC32, name) followed by
 * the body that serialize writes. readEntity reads the header, builds the matching subclass and
 * deserializes the body, and writeEntity rebuilds the image and fills in the header. Loading from
 * a live server runs initFromContext, then loadCustomFields, then bindEntities. Restoring runs
 * applyConfig or configureEntity into the subclass's configure, and applyAlarmState puts back
 * alarms and permissions after prompting through the context. Objects that deserialize adds to
 * pendingEntries must be finished by calling runPostLoad.
 */
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.IConstants.ConnStatusType;
import com.ixdaria.afc.vmware.VMException;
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
import lombok.SneakyThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

public abstract
class ManagedEntityConfig<T extends ManagedEntity>
    extends ExtensibleAttrib<T>
    implements IConstants
{
    protected static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * Placeholder written ahead of the body so that the body starts at offset 128. Because these
     * bytes are still zero when the CRC is computed, the stored checksum covers 128 zero bytes
     * followed by the body, not the final header.
     */
    protected static final byte[] zeroHeader = new byte[128];

    static {
        for ( int i = 0; i < 128; i++ ) {
            zeroHeader[i] = 0;
        }
    } // end static

    /**
     * Stored in the first two header bytes; initFromContext sets it to 1 on a full load, and
     * getDetails reads it back to choose full or partial options.
     */
    private short loadState = 0;
    /**
     * CRC32 of the zeroed header plus the body, set by writeEntity, or taken from the header by
     * the constructor.
     */
    private int   checksum;
    /**
     * Body length in bytes, which is the image length minus the 128-byte header.
     */
    private int   dataLength = 0;
    protected String entityName = null;
    protected String displayName = null;
    protected String fullPath = null;
    protected String parentPath = null;
    protected String relativePath = null;
    protected String displayPrefix = null;
    
    /**
     * Complete image: header in bytes 0 to 127, body from 128 on. While this is null or empty,
     * ensureLoaded regenerates it.
     */
    private byte[] data = null; // serialized bytes, header included

    /**
     * Serialized and re-applied by applyAlarmState, which only calls enableAlarmActions when this
     * differs from the live entity's flag.
     */
    private boolean alarmActionsEnabled = false;
    private
    PermissionEntry[] permissionEntries = null;
    private
    AlarmEntry[]       alarmEntries = null;

    /**
     * Link to the entity's parent. getOwnerPath and getOwnerEntity resolve through it, and both
     * return null when it is absent.
     */
    protected DatastoreInfo ownerLink = null;

    /**
     * Failure caught during a live load or a checksum rebuild. While it is set, writeEntity writes
     * a header with no body.
     */
    private Exception loadError = null;
    /**
     * Failure caught while deserializing the body in readEntity. The config is still returned, and
     * rethrowLoadError throws this.
     */
    private Exception readError = null;

    /**
     * Name filters filled only when a full load's options carry filters. They are passed to
     * context.buildPath and copied back by saveToContext.
     */
    protected ArrayList<String> includeNames = null;
    protected ArrayList<String> excludeNames = null;

    /**
     * Its ordinal is written as the type id in header bytes 2 and 3, and readEntity maps that id
     * back to a subclass.
     */
    public abstract
    IConfigUtils.ClassType getStreamHelper();

    public abstract String getResourceName();
    /**
     * Passed to InventoryNavigator.searchManagedEntity by findChildEntity as the type to search
     * for.
     */
    public abstract String getLookupName(); // to be used by searchManagedEntity()

    /**
     * Live entity backing this config. It may be null, which computePath and initFromContext check
     * before using it.
     */
    public abstract T getEntity2();
    public abstract boolean isLinkedTo( ManagedEntity ref );

    /**
     * Child configs. The all flag is passed through from listEntities and collectLeaves, and
     * isEmpty always asks with false.
     */
    protected abstract
    ArrayList<ManagedEntityConfig> listChildren( boolean all );

    /**
     * Invoked by getFullName2, which wraps any failure in a VMException.
     */
    protected abstract void buildEntity();
    /**
     * The third argument receives the removeOrphan flag from applyConfig and configureEntity.
     */
    protected abstract void configure( T entity,
                                       boolean fullConfig,
                                       boolean overwrite );
    /**
     * Becomes the fullConfig flag when applyConfig is used; configureEntity always passes true.
     */
    protected abstract boolean isConfigured();

    /**
     * Used by readEntity with the values parsed from the header. The data array is the complete
     * image, header included, and it is not re-parsed here.
     */
    protected
    ManagedEntityConfig( ServiceContext context,
                         short loadState,
                         int checksum,
                         int dataLength,
                         String entityName,
                         byte[] data )
    {
        super( context );
        this.loadState = loadState;
        this.checksum = checksum;
        this.dataLength = dataLength;
        this.entityName = entityName;
        this.data = data;
    }

    public int getChecksum() {
        // Regenerates the image first, so a config built without bytes gets a real CRC and not the
        // default 0.
        ensureLoaded();
        return checksum;
    }

    private void ensureLoaded() {
        // An absent or empty image is rebuilt through writeEntity. A failure is recorded in
        // loadError rather than thrown, so the checksum may stay stale.
        if ( data == null ||
             data.length == 0 ) {
            try {
                writeEntity( this );
            }
            catch( Exception ex ) {
                loadError = ex;
            }
        }
    }

    public String getName2() {
        return entityName;
    }

    protected void setName2( String name ) {
        entityName = name;
    }

    public String getLabel2() {
        // An empty display name is treated like a missing one, so the label falls back to the
        // normalized entity name.
        if ( displayName != null &&
             displayName.length() != 0 )
            return displayName;
        else
            return getName2();
    }

    protected void setDisplayName( String name ) {
        displayName = name;
    }

    public static
    ManagedEntityConfig fromEncodedString( ServiceContext context,
                                           String encodedStr )
    {
        // Base64 text is decoded and then handed to fromBytes, so both entry points parse
        // identically.
        byte[] rawData = Base64Codec.decode( encodedStr );

        return fromBytes( context, rawData );
    }

    public static
    ManagedEntityConfig fromBytes( ServiceContext context,
                                   byte[] rawData )
    {
        try {
            DataInputStream oInput =
                new DataInputStream( new ByteArrayInputStream( rawData ) );

            try {
                // The stream is closed in the finally block whether readEntity returns or throws.
                return readEntity( context, oInput );
            }
            finally {
                oInput.close();
            }
        }
        catch( Throwable t ) {
            // Any failure, checked or not, is rethrown as-is without being declared; sneakyThrow
            // never actually returns.
            throw sneakyThrow( t );
        }
    }

    public static
    ManagedEntityConfig readEntity( ServiceContext context,
                                    DataInput input )
         throws VMException,
                IOException
    {
        ManagedEntityConfig oEntity = null;

        // Header layout: load state in 2 bytes at offset 0, type id in 2 bytes at 2, body length
        // in 4 bytes at 4, CRC in 4 bytes at 8, and the entity name from offset 12. The offsets
        // come from the Short.SIZE and Integer.SIZE steps below.
        byte[] header = new byte[128];
        // A stream shorter than 128 bytes fails here with an EOF before any config is built.
        input.readFully( header );
        int nexti = 0;
        short loadState = ByteUtil.readShort( header, nexti, true );
        nexti += Short.SIZE / Byte.SIZE;
        short typeId = ByteUtil.readShort( header, nexti, true );
        nexti += Short.SIZE / Byte.SIZE;
        // The id is resolved through getInstance. An id it does not support ends in the
        // VMException of the final else branch.
        IConfigUtils.ClassType type = IConfigUtils.ClassType.getInstance( typeId );
        int dataLen = ByteUtil.readInt( header, nexti, true );
        nexti += Integer.SIZE / Byte.SIZE;
        int checksum = ByteUtil.readInt( header, nexti, true );
        nexti += Integer.SIZE / Byte.SIZE;
        StringBuffer  entName = new StringBuffer( 64 );
        StringUtil.readString( header, nexti, true, "UTF8", entName );

        // For example, a body length of 1000 gives an array of 1128 bytes. The header is copied
        // into bytes 0 to 127, and readFully fills bytes 128 to 1127 from the input.
        int entitySize = dataLen + 128;
        byte[] rawData = new byte[entitySize];
        System.arraycopy( header, 0, rawData, 0, 128 );
        input.readFully( rawData, 128, dataLen );

        // Chooses the concrete config by type. Each branch passes the full image and the parsed
        // header fields to the subclass constructor.
        if ( type == IConfigUtils.ClassType.DataCenter ) {
            oEntity = new DatacenterConfig( context,
                                            loadState,
                                            checksum, dataLen,
                                            entName.toString(),
                                            rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.ResourcePool ) {
            oEntity = new ResourcePoolEntity( context,
                                            loadState,
                                            checksum, dataLen,
                                            entName.toString(),
                                            rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.VirtualApp ) {
            oEntity = new VirtualAppNode( context,
                                          loadState,
                                          checksum, dataLen,
                                          entName.toString(),
                                          rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.ClusterComputeRes ) {
            oEntity = new ClusterAttrib( context,
                                         loadState,
                                         checksum, dataLen,
                                         entName.toString(),
                                         rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.Folder ) {
            oEntity = new FolderConfig( context,
                                        loadState,
                                        checksum, dataLen,
                                        entName.toString(),
                                        rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.HostSystem ) {
            oEntity = new HostSystemAttrib( context,
                                            loadState,
                                            checksum, dataLen,
                                            entName.toString(),
                                            rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.VirtualMachine ) {
            oEntity = new VmConfig( context,
                                    loadState,
                                    checksum, dataLen,
                                    entName.toString(),
                                    rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.Datastore ) {
            oEntity = new DatastoreConfig( context,
                                    loadState,
                                    checksum, dataLen,
                                    entName.toString(),
                                    rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.Network ) {
            oEntity = new NetworkEntity( context,
                                   loadState,
                                   checksum, dataLen,
                                   entName.toString(),
                                   rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.DistributedVirtualSwitch ) {
            oEntity = new DistributedSwitchEntity( context,
                                                   loadState,
                                                   checksum, dataLen,
                                                   entName.toString(),
                                                   rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.DistributedVirtualPortGroup ) {
            oEntity = new DistributedPortGroupAttrib( context,
                                                      loadState,
                                                      checksum, dataLen,
                                                      entName.toString(),
                                                      rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.StoragePod ) {
            oEntity = new StoragePodAttrib( context,
                                            loadState,
                                            checksum, dataLen,
                                            entName.toString(),
                                            rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.VCenterServerSettings ) {
            oEntity = new VCenterSettingsAttrib( context,
                                                 loadState,
                                                 checksum, dataLen,
                                                 entName.toString(),
                                                 rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.VCenterCustomAttributes ) {
            oEntity = new CustomAttributesEntity( context,
                                                  loadState,
                                                  checksum, dataLen,
                                                  entName.toString(),
                                                  rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.VCenterMessageOfTheDay ) {
            oEntity = new VCenterMessageOfTheDay( context,
                                                  loadState,
                                                  checksum, dataLen,
                                                  entName.toString(),
                                                  rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.VCenterLicensing ) {
            oEntity = new VCenterLicensing( context,
                                            loadState,
                                            checksum, dataLen,
                                            entName.toString(),
                                            rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.VCenterRoles ) {
            oEntity = new VCenterRoles( context,
                                            loadState,
                                            checksum, dataLen,
                                            entName.toString(),
                                            rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.VCenterScheduledTasks ) {
            oEntity = new VCenterScheduledTasks( context,
                                                 loadState,
                                                 checksum, dataLen,
                                                 entName.toString(),
                                                 rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.VCenterHostProfiles ) {
            oEntity = new VCenterHostProfileAttrib( context,
                                                    loadState,
                                                    checksum, dataLen,
                                                    entName.toString(),
                                                    rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.VmDrive ) {
            oEntity = new VmVirtualDisk( context,
                                        loadState,
                                        checksum, dataLen,
                                        entName.toString(),
                                        rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.File ) {
            oEntity = new FileAttrib( context,
                                      loadState,
                                      checksum, dataLen,
                                      entName.toString(),
                                      rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.FileHostProfile ) {
            oEntity = new FileHostProfileAttrib( context,
                                                 loadState,
                                                 checksum, dataLen,
                                                 entName.toString(),
                                                 rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.FileVm ) {
            oEntity = new FileVmAttrib( context,
                                        loadState,
                                        checksum, dataLen,
                                        entName.toString(),
                                        rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.FileVmVddkDisk ) {
            oEntity = new FileVmVddkDiskAttrib( context,
                                                loadState,
                                                checksum, dataLen,
                                                entName.toString(),
                                                rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.FileVmVddkDelta ) {
            oEntity = new FileVmVddkDeltaAttrib( context,
                                                 loadState,
                                                 checksum, dataLen,
                                                 entName.toString(),
                                                 rawData );
        }
        else
        if ( type == IConfigUtils.ClassType.VirtualMachineVddk ) {
            oEntity = new VddkVirtualMachine( context,
                                        loadState,
                                        checksum, dataLen,
                                        entName.toString(),
                                        rawData );
        }
        else {
            // An unsupported type stops the read before any body bytes are interpreted.
            String errMsg =
                "[ManagedEntityConfig.getInstance] Type, " + type + ", not supported";
            throw new VMException( errMsg );
        }

        // Reads only the body: it starts after the header and spans dataLen bytes.
        ByteArrayInputStream bytesIn =
            new ByteArrayInputStream( rawData, 128,
                                      rawData.length - 128 );
        try {
            DataInputStream hInput =
                new DataInputStream( bytesIn );
            try {
                // A zero-length body is treated as a failed read and not as an empty config.
                // writeEntity produces such an image whenever loadError was set.
                if ( dataLen > 0 ) {
                    oEntity.deserialize( hInput );
                }
                else {
                    String errMsg = "Deserialization failed (No data)";
                    throw new Exception( errMsg );
                }
            }
            catch( Exception ex ) {
                // Body errors are stored on the config instead of being thrown, so callers still
                // get an object; rethrowLoadError surfaces the error later.
                oEntity.readError = ex;
            }
            finally {
                hInput.close();
            }
        }
        finally {
            bytesIn.close();
        }

        return oEntity;
    } // end of readEntity

    protected static
    void writeEntity( ManagedEntityConfig oEntity )
        throws IOException
    {
        // The 4096 is only the initial capacity; the buffer grows as the body is written.
        ByteArrayOutputStream chkedStream =
            new ByteArrayOutputStream( 4096 );
        try {
            // Every byte written, the zero header included, passes through a CRC32 before it
            // reaches the buffer.
            CheckedOutputStream checker =
                    new CheckedOutputStream( chkedStream,
                                             new CRC32() );
            try {
                DataOutputStream hOutput =
                    new DataOutputStream( checker );
                try {
                    hOutput.write( zeroHeader );
                    // After a failed load only the zero header is written, which makes dataLength
                    // 0.
                    if ( oEntity.loadError == null )
                        oEntity.serialize( hOutput );
                }
                finally {
                    // Closing the data stream flushes it into the checker, so the CRC read below
                    // covers every byte.
                    hOutput.close();
                }
            }
            finally {
                checker.close();
            }
            // The CRC32 value fits in 32 bits, so the int cast keeps the whole checksum.
            oEntity.checksum = (int)checker.getChecksum().getValue();
        }
        finally {
            chkedStream.close();
        }

        // Fix the header
        oEntity.data = chkedStream.toByteArray();
        oEntity.dataLength = oEntity.data.length - 128;
        int nexti = 0;
        // Each ByteUtil write returns the next offset, giving 0, 2, 4 and 8 for the fixed fields
        // and 12 for the name. This matches the offsets readEntity parses.
        nexti = ByteUtil.writeShort( oEntity.loadState, oEntity.data, nexti, true );
        // The type id is the ordinal of getStreamHelper, and readEntity turns it back into a
        // ClassType.
        nexti = ByteUtil.writeShort( (short)oEntity.getStreamHelper().ordinal(),
                                     oEntity.data, nexti, true );
        nexti = ByteUtil.writeInt( oEntity.dataLength, oEntity.data, nexti, true );
        nexti = ByteUtil.writeInt( oEntity.checksum, oEntity.data, nexti, true );
        StringUtil.writeString( oEntity.entityName, "UTF8",
                                oEntity.data, nexti, true );
    } // end of writeEntity

    @Override
    public void loadCustomFields() {
        // The same entity acts as owner, alarm source and permission source. Subclasses can call
        // bindEntities directly with different entities, or with null to skip a part.
        ManagedEntity oEntity = getEntity2();
        this.bindEntities( oEntity, oEntity, oEntity );
    }

    @SneakyThrows
    protected void bindEntities( ManagedEntity ownerEntt,
                                 ManagedEntity alarmMgr,
                                 ManagedEntity permissionMgr )
    {
        // Custom fields are loaded first through the superclass; owner, alarms and permissions
        // follow.
        super.loadCustomFields();
        if ( ownerEntt != null ) {
            // The owner link wraps the entity's parent as reported by
            // ServiceContext.getParentEntity.
            ownerLink = new DatastoreInfo( context, ServiceContext.getParentEntity( ownerEntt ) );
        }
        alarmActionsEnabled = false;
        if ( alarmMgr != null ) {
            try {
                // A failure to read the flag counts as disabled, so the load continues.
                alarmActionsEnabled = alarmMgr.getAlarmActionEabled();
            }
            catch( Exception ign ) {
                alarmActionsEnabled = false;
            }
            AlarmManager oMgr = context.getServiceInstance().getAlarmManager();
            if ( oMgr != null ) {
                // Alarms are sorted before they are wrapped so the entry order is stable across
                // loads. When none are returned, alarmEntries keeps its previous value.
                Alarm[] alarms = sortedAlarms( oMgr.getAlarm( alarmMgr ) );
                if ( alarms != null &&
                     alarms.length > 0 ) {
                    alarmEntries = new AlarmEntry[alarms.length];

                    for ( int i = 0; i < alarms.length; i++ ) {
                        alarmEntries[i] = new AlarmEntry( context, alarms[i].getAlarmInfo() );
                    }
                }
            }
        }
        if ( permissionMgr != null ) {
            // Each server permission is wrapped in a PermissionEntry. An empty or null result
            // leaves permissionEntries unchanged.
            Permission[] perms = permissionMgr.getPermission();
            if ( perms != null && perms.length > 0 ) {
                permissionEntries = new PermissionEntry[perms.length];

                for ( int i = 0; i < perms.length; i++ ) {
                    permissionEntries[i] = new PermissionEntry( context, perms[i] );
                }
            }
        }
    } // end bindEntities()

    @Override
    public void serialize( DataOutput oRtOut )
    {
        // Body order: display name, full path, an owner-link flag with its body, the alarm-action
        // flag, superclass fields, then alarm and permission lists, each preceded by a count.
        // deserialize must read in exactly this order.
        writeString( oRtOut, displayName );
        writeString( oRtOut, fullPath );
        // The flag records whether an owner link follows, so a null link costs only the flag.
        if ( this.writeObjectFlag( oRtOut, ownerLink ) ) {
            ownerLink.write( oRtOut );
        }

        writeBoolean( oRtOut, alarmActionsEnabled );

        // Superclass fields sit between the alarm flag and the alarm list; moving this call would
        // shift every later field for the reader.
        super.serialize( oRtOut );

        if ( alarmEntries != null ) {
            // A null list is written as a count of 0, which deserialize reads back as null.
            writeLength( oRtOut, alarmEntries.length );
            for ( AlarmEntry oItem : alarmEntries ) {
                oItem.serialize( oRtOut );
            }
        }
        else {
            writeLength( oRtOut, 0 );
        }

        if ( permissionEntries != null ) {
            writeLength( oRtOut, permissionEntries.length );
            for ( PermissionEntry oItem : permissionEntries ) {
                oItem.serialize( oRtOut );
            }
        }
        else {
            writeLength( oRtOut, 0 );
        }
    } // end serialize

    @Override
    public void deserialize( DataInput oRtIn )
    {
        // Mirrors serialize field by field; the entity name is absent here because it comes from
        // the header.
        displayName = readString( oRtIn, (String)null );
        fullPath = readString( oRtIn, (String)null );
        if ( readFlag( oRtIn ) ) {
            // Built with a null entity and then filled from the stream. It is queued in
            // pendingEntries so runPostLoad can finish it.
            ownerLink = new DatastoreInfo( context,
                                           (ManagedEntity)null );
            ownerLink.read( oRtIn );
            pendingEntries.add( ownerLink );
        }
        alarmActionsEnabled = readBoolean( oRtIn, false );

        super.deserialize( oRtIn );

        // Counts are read as shorts. Zero or any non-positive value leaves the list null.
        short count = readLength( oRtIn );
        if ( count > 0 ) {
            alarmEntries = new AlarmEntry[count];
            for ( int i = 0; i < count; i++ ) {
                alarmEntries[i] = new AlarmEntry(
                                           context,
                                           (AlarmInfo)null
                                           );
                alarmEntries[i].deserialize( oRtIn );
                // Each entry is queued for refreshChildren in runPostLoad.
                pendingEntries.add( alarmEntries[i] );
            }
        }
        else {
            alarmEntries = null;
        }
        count = readLength( oRtIn );
        if ( count > 0 ) {
            permissionEntries = new PermissionEntry[count];
            for ( int i = 0; i < count; i++ ) {
                permissionEntries[i] = new PermissionEntry(
                                           context,
                                           (Permission)null
                                           );
                permissionEntries[i].deserialize( oRtIn );
                pendingEntries.add( permissionEntries[i] );
            }
        }
        else {
            permissionEntries = null;
        }
    } // end deserialize

    public void getFullName2()
        throws VMException
    {
        try {
            // Any exception from the subclass is reported as a VMException carrying the formatted
            // cause.
            buildEntity();
        }
        catch( Exception e ) {
            String errMsg =
                ServiceContext.formatError( "Fail to create entity",
                                           e );
            throw new VMException( errMsg );
        }
    }

    // applying all configuration
    public void applyConfig( boolean removeOrphan )
        throws VMException
    {
        // Whether the subclass reports itself configured decides between a full and a partial
        // configure on the entity from getEntity2.
        configureChecked( getEntity2(), isConfigured(), removeOrphan );
    }

    public void configureEntity( T entity,
                                 boolean removeOrphan )
        throws VMException
    {
        // Configures the given entity with fullConfig forced to true.
        configureChecked( entity,
                          true,
                          removeOrphan );
    }

    private
    void configureChecked( T entity,
                           boolean fullConfig,
                           boolean removeOrphan )
        throws VMException
    {
        try {
            // Every failure from configure becomes a VMException with the formatted cause.
            configure( entity, fullConfig, removeOrphan );
        }
        catch( Exception e ) {
            String errMsg =
                ServiceContext.formatError( "Fail to config entity",
                                           e );
            throw new VMException( errMsg );
        }
    }

    protected void reapply( boolean removeOrphan )
    {
        ManagedEntity oEntt = getEntity2();
        // The same entity supplies both alarms and permissions for the base case.
        applyAlarmState( removeOrphan, oEntt, oEntt );
    }

    @SneakyThrows
    protected void applyAlarmState( boolean removeOrphan,
                                    ManagedEntity alarmMgr,
                                    ManagedEntity permissionMgr )
    {
        // Custom fields are always re-applied. Permissions and alarms are restored only when
        // removeOrphan is true.
        super.applyCustomFields();

        if ( removeOrphan &&
             permissionMgr != null )
            restorePermissions( permissionMgr );

        if ( removeOrphan &&
             alarmMgr != null ) {
            AlarmManager oMgr = context.getServiceInstance().getAlarmManager();
            if ( oMgr != null ) {
                // The server call is made only when the stored flag differs from the live one.
                if ( alarmActionsEnabled != alarmMgr.getAlarmActionEabled() ) {
                    oMgr.enableAlarmActions( alarmMgr, alarmActionsEnabled );
                }
                restoreAlarms( oMgr, alarmMgr );
            }
        }
    } // end applyAlarmState

    private Alarm[] sortedAlarms( Alarm[] alarms ) {
        if ( alarms != null ) {
            // The array is copied into a list for sorting, and a null input is returned unchanged.
            ArrayList<Alarm> alarmList = new ArrayList();
            for ( Alarm oAlarm : alarms ) {
                alarmList.add( oAlarm );
            }
            sortAlarms( alarmList );
            alarms = alarmList.toArray( new Alarm[alarmList.size()] );
        }
        return alarms;
    }

    private void sortAlarms( ArrayList<Alarm> alarms ) {
        Collections.sort( alarms,
                          new Comparator<Alarm>() {
                              public int compare( Alarm item01,
                                                  Alarm item02 )
                              {
                                  int compResult = 0;
                                  // Orders by alarm name first; system name only breaks ties
                                  // between alarms with equal names.
                                  compResult =
                                      item01.getAlarmInfo().getName().compareTo( item02.getAlarmInfo().getName() );
                                  if ( compResult != 0 )
                                      return compResult;
                                  compResult =
                                      item01.getAlarmInfo().getSystemName().compareTo( item02.getAlarmInfo().getSystemName() );
                                  return compResult;
                              }
                          }
                        );
    }

    private
    void restoreAlarms( AlarmManager oMgr,
                        ManagedEntity oEntity )
    {
        try {
            if ( oMgr != null &&
                 alarmEntries != null ) {
                for ( AlarmEntry oItem : alarmEntries ) {
                    // Queried again for each entry, so alarms created for earlier entries in this
                    // loop are also seen.
                    Alarm[] alarms = oMgr.getAlarm( oEntity );

                    AlarmSpec spec = oItem.getSpec();
                    String actualName = spec.getName();
                    String spawnName = spec.getName();
                    // Alternative name used only if the user picks the rename option below.
                    spawnName = context.getRestoreHandler().makeUniqueName( spawnName );

                    // Normalized forms of the stored name and the alternative name, passed to the
                    // rename prompt and the skip report.
                    String orgAlarmName = ServiceContext.normalizeName( actualName );
                    String newAlarmName = ServiceContext.normalizeName( spawnName );
                    String optionPath = context.describe( "Alarm", actualName ); // path (getOptionPath: ServiceContext.describe, the item path the prompts show, as VCenterScheduledTasks names it)
                    // By Name look for existing alarms
                    Alarm oAlarm = null;
                    boolean existing = false;
                    for ( Alarm oExistingAlarm : alarms ) {
                        AlarmInfo info01 = oExistingAlarm.getAlarmInfo();
                        if ( !info01.getName().equals( actualName ) )
                            continue;

                        oAlarm = oExistingAlarm;
                        existing = true;
                        // The live alarm is rebuilt with the stored entry's settings and compared.
                        // A match leaves the alarm as it is, and no prompt is shown.
                        if ( !oItem.matches( new AlarmEntry( context, info01, oItem.getSettings() ) ) ) {
                            ExistingAlarmCheck alarmCheck = new ExistingAlarmCheck( optionPath );
                            RenameAttribPrompt angryCheck = new RenameAttribPrompt( optionPath, orgAlarmName, newAlarmName );
                            // The rename prompt is only shown when the overwrite prompt is
                            // declined or not confirmed. If both are refused, a SKIP_RESTORE event
                            // is reported.
                            if ( context.prompt( alarmCheck ) && alarmCheck.isConfirmed() ) {
                                // overwrite the existing alarm
                                try {
                                    // The live alarm's system name is copied into the spec before
                                    // the alarm is reconfigured in place.
                                    spec.setSystemName( info01.getSystemName() );
                                    oAlarm.reconfigureAlarm( spec );
                                }
                                catch ( Exception ex ) {
                                    String errMsg = ServiceContext.formatError( "Fail to reconfig aAlarm \"" + actualName + "\"", ex );
                                    throw new VMException( errMsg );
                                }
                            }
                            else
                            if ( context.prompt( angryCheck ) && angryCheck.isConfirmed() ) {
                                spec.setName( spawnName );
                                // The system name is cleared so the new alarm under the
                                // alternative name does not take the existing alarm's system name.
                                spec.setSystemName( null );
                                try {
                                    oMgr.createAlarm( oEntity,
                                                      oItem.prepareSpec( spec ) );
                                }
                                catch ( Exception ex ) {
                                    String errMsg =
                                        ServiceContext.formatError( "Fail to create aAlarm \"" + spec.getName() + "\"",
                                                                   ex );
                                    throw new VMException( errMsg );
                                }
                            }
                            else {
                                context.report( new RestoreEvent( "SKIP_RESTORE",
                                                                  optionPath,
                                                                  orgAlarmName ) );
                            }
                        }
                        // Only the first alarm on this entity with the stored name is handled.
                        break;
                    } // end for alarms
                    // No alarm with this name exists on the entity itself, so the lookup widens
                    // below.
                    if ( !existing ) {
                        boolean skipRestore = false;
                        // By Name look for alarms anywhere in the inventory
                        alarms = oMgr.getAlarm( null );
                        if ( alarms != null ) {
                            for ( Alarm oExistingAlarm : alarms ) {
                                AlarmInfo info01 = oExistingAlarm.getAlarmInfo();
                                if ( !info01.getName().equals( actualName ) )
                                    continue;

                                ExistingAlarmCheck alarmCheck = new ExistingAlarmCheck( optionPath );
                                RenameAttribPrompt angryCheck = new RenameAttribPrompt( optionPath, orgAlarmName, newAlarmName );
                                if ( context.prompt( alarmCheck ) && alarmCheck.isConfirmed() ) {
                                    // remove the existing alarm and create another one
                                    try {
                                        // The other alarm is removed, and the code after the loop
                                        // then creates the stored alarm under its original name.
                                        oExistingAlarm.removeAlarm();
                                    }
                                    catch ( Exception ex ) {
                                        String errMsg =
                                            ServiceContext.formatError( "Fail to remove aAlarm \"" + info01.getName() + "\"",
                                                                       ex );
                                        throw new VMException( errMsg );
                                    }
                                }
                                else
                                if ( context.prompt( angryCheck ) && angryCheck.isConfirmed() ) {
                                    // Renaming only changes the spec; the creation after the loop
                                    // uses the new name.
                                    spec.setName( spawnName );
                                    spec.setSystemName( null );
                                }
                                else {
                                    context.report( new RestoreEvent( "SKIP_RESTORE",
                                                                      optionPath,
                                                                      orgAlarmName ) );
                                    skipRestore = true;
                                }
                                // Only the first same-named alarm found this way is handled.
                                break;
                            } // end for
                        }
                        // Creation runs when no same-named alarm was found, or after a remove or a
                        // rename; it is skipped only when both prompts were refused.
                        if ( !skipRestore ) {
                            try {
                                oMgr.createAlarm( oEntity,
                                                  oItem.prepareSpec( spec ) );
                            }
                            catch ( Exception ex ) {
                                String errMsg =
                                    ServiceContext.formatError( "Fail to create aAlarm \"" + spec.getName() + "\"",
                                                               ex );
                                throw new VMException( errMsg );
                            }
                        }
                    } // end if
                } // end for alarm entries
            } // end if alarms
        }
        catch( Throwable t ) {
            // The first failure stops the remaining entries and is rethrown undeclared, so a
            // VMException reaches the caller unchanged.
            throw sneakyThrow( t );
        }
    } // end restoreAlarms

    private
    void restorePermissions( ManagedEntity oEntity )
    {
        try {
            // Nothing to do without stored permissions or without an authorization manager.
            if ( permissionEntries == null )
                return;

            AuthorizationManager oMgr = context.getServiceInstance().getAuthorizationManager();
            if ( oMgr == null )
                return;

            ArrayList<Permission> permissionList = new ArrayList();
            for ( PermissionEntry oItem : permissionEntries ) {
                // Each entry's stored role is mapped to a role id on the target server. Only
                // entries marked resolved go into the list.
                resolveRole( oMgr, oItem );
                if ( oItem.isResolved() ) {
                    permissionList.add( oItem.getPermission() );
                }
            }
            // Existing permissions are read once, before any assignment, so the duplicate check
            // below compares against the state before the restore.
            Permission[] entries = oEntity.getPermission();

            // Permissions with role id -1 are handled in a first pass and assigned only when no
            // existing permission has the same principal and role.
            int rootRoleId = -1;
            for ( Permission permission : permissionList ) {
                // special handling for root permission
                if ( permission.getRoleId() == rootRoleId ) {
                    boolean assign = true;
                    // For example, if the entity already grants role -1 to the same principal,
                    // that permission is skipped, while a permission for another principal is
                    // still assigned.
                    for ( int i = 0; entries != null && i < entries.length; i++ ) {
                        if ( permission.getPrincipal().equals( entries[i].getPrincipal() ) &&
                             permission.getRoleId() == entries[i].getRoleId() ) {
                            assign = false;
                            break;
                        }
                    }
                    if ( assign ) {
                        try {
                            oMgr.setEntityPermissions( oEntity,
                                                       new Permission[] { permission } );
                        }
                        catch ( Exception ex ) {
                            String errMsg =
                                ServiceContext.formatError( "Fail to set entity permission  \"Admin\"", ex );
                            throw new VMException( errMsg );
                        }
                    }
                }
            }
            // Second pass: every other resolved permission is set one at a time without a
            // duplicate check. A failure stops the loop, but permissions already set stay in
            // place.
            for ( Permission permission : permissionList ) {
                if ( permission.getRoleId() != rootRoleId ) {
                    try {
                        oMgr.setEntityPermissions( oEntity,
                                                   new Permission[] { permission } );
                    }
                    catch ( Exception ex ) {
                        String errMsg =
                            ServiceContext.formatError( "Fail to set entity permission", ex );
                        throw new VMException( errMsg );
                    }
                }
            } // end for permissions
        }
        catch( Throwable t ) {
            throw sneakyThrow( t );
        }
    } // end restorePermissions

    private
    void resolveRole( AuthorizationManager oMgr,
                      PermissionEntry oItem )
    {
        Permission oPermission = oItem.getPermission();
        // An entry without a permission keeps its resolved flag as it is.
        if ( oPermission == null )
            return;

        AuthorizationRole[] roles = oItem.getRoles();
        // Only an entry with exactly one stored role is resolved; other entries keep their
        // previous flag.
        if ( roles != null &&
             roles.length == 1 ) {
            AuthorizationRole role =
                    context.mapRole( roles[0] );

            Integer roleId = PermissionEntry.findRoleId( context, oMgr, role );
            if ( roleId != null ) {
                oPermission.setRoleId( roleId.intValue() );
                oItem.setResolved( true );
            }
            else {
                oItem.setResolved( false );
            }
        }
    } // end resolveRole

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath( String path ) {
        // Setting the parent path also resets the relative path to the same value.
        parentPath = path;
        setRelativePath( null );
    }

    protected
    void assignChildPath( ManagedEntityConfig child ) {
        if ( child == null )
            return;

        // Despite its name, parentPath holds this config's own path. initFromContext sets it to
        // this config's key, and children extend it.
        String parentPath = this.getParentPath();
        String currPath = "";
        if ( parentPath != null && parentPath.length() > 0 )
            currPath = parentPath + "/";

        // For example, a path of "A" and a child key of "K" give the child "A/K"; an empty or null
        // path gives just "K".
        child.setParentPath( currPath + child.computeKey() );
    }

    public String getFullName() {
        return this.getLabel2();
    }

    protected String getRelativePath() {
        return relativePath;
    }

    protected void setRelativePath( String path ) {
        // A null argument copies the current parent path instead of clearing the relative path.
        if ( path != null )
            relativePath = path;
        else
            relativePath = this.getParentPath();
    }

    protected
    void assignRelativePath( ManagedEntityConfig child ) {
        if ( child == null )
            return;

        // Same joining rule as assignChildPath, but it starts from the relative path and sets only
        // the child's relative path.
        String parentPath = this.getRelativePath();
        String currPath = "";
        if ( parentPath != null && parentPath.length() > 0 )
            currPath = parentPath + "/";

        child.setRelativePath( currPath + child.computeKey() );
    }

    private String computeKey()
    {
        // The key pairs the resource name with the label, which is the display name or, if that is
        // empty, the entity name.
        String key =
            ServiceContext.formatId( getResourceName(), this.getFullName() );
        return key;
    }

    public
    Collection<ManagedEntityConfig> listAll()
        throws VMException
    {
        return listEntities( true );
    }

    public
    Collection<ManagedEntityConfig> listEntities( boolean all )
        throws VMException
    {
        try {
            // Any failure from listChildren or the path helpers is wrapped in a VMException that
            // names this config.
            ArrayList<ManagedEntityConfig> entities =
                    listChildren( all );
            if ( entities != null ) {
                for ( ManagedEntityConfig child : entities ) {
                    // Order matters: assignChildPath resets the child's relative path, and
                    // assignRelativePath then overwrites it.
                    assignChildPath( child );
                    assignRelativePath( child );
                }
                // Children are sorted by full name after their paths are set. A null child list is
                // returned as null.
                this.sortByName( entities );
            }
            return entities;
        }
        catch( Exception e ) {
            String errMsg =
                ServiceContext.formatError( "Fail to list entity from \"" + getName2() + "\"",
                                           e );
            throw new VMException( errMsg );
        }
    }

    public
    void collectLeaves( ArrayList<ManagedEntityConfig> result, boolean all ) {
        // Excluded configs contribute nothing, and neither do their children.
        if ( context.getRestoreHandler().isExcluded( this ) )
            return;

        // A config the restore handler will not expand counts as a leaf. Otherwise its children
        // are searched recursively, without paths being assigned.
        if ( !context.getRestoreHandler().shouldExpand( this ) ) {
            result.add( this );
            return;
        }

        ArrayList<ManagedEntityConfig> entities =
                listChildren( all );
        if ( entities != null ) {
            for ( ManagedEntityConfig entity : entities ) {
                entity.collectLeaves( result , all );
            }
        }
    }

    protected void sortByName( ArrayList<ManagedEntityConfig> entities ) {
        Collections.sort( entities,
                          new Comparator<ManagedEntityConfig>() {
                              public int compare( ManagedEntityConfig item01,
                                                  ManagedEntityConfig item02 )
                              {
                                  // Compares labels, because getFullName returns getLabel2.
                                  return item01.getFullName().compareTo( item02.getFullName() );
                              }
                          }
                        );
    }

    public boolean isEmpty() {
        // Children are listed with all set to false, so what counts as empty depends on the
        // subclass's partial listing.
        ArrayList<ManagedEntityConfig> entities =
                this.listChildren( false );
        return entities == null ||
               entities.size() == 0;
    }

    public boolean matchesEntity( ManagedEntity oEntity ) {
        if ( oEntity != null ) {
            // An entity matches when its name equals this config's label; a null entity never
            // matches.
            return ServiceContext.getEntityName( oEntity )
                                .equals( this.getLabel2() );
        }
        return false;
    }

    public ManagedEntity findEntity() {
        String path = this.getOwnerPath();

        // The entity at the owner path is returned only when its name matches this config's label.
        ManagedEntity oEntity = context.findEntityByPath( path );

        return this.matchesEntity( oEntity )
                    ? oEntity
                    : null;
    }

    public ManagedEntity findUnmatchedEntity() {
        String path = this.getOwnerPath();

        ManagedEntity oEntity = context.findEntityByPath( path );
        // Returns the entity at the owner path only when it exists and its name differs from the
        // label; otherwise null.
        if ( oEntity != null && !this.matchesEntity( oEntity ) ) {
            return oEntity;
        }
        else {
            return null;
        }
    }

    protected
    ManagedEntity findChildEntity( ManagedEntity oParent, String name ) {
        try {
            InventoryNavigator oNav = new InventoryNavigator( oParent );
            // Searches below oParent for an entity of the lookup type with the given name. Only a
            // match by label is returned, and any search failure yields null.
            ManagedEntity oEntity = oNav.searchManagedEntity( getLookupName(), name );

            return this.matchesEntity( oEntity )
                        ? oEntity
                        : null;
        }
        catch( Exception ign ) {
            return null;
        }
    }

    protected
    ManagedEntity getOwnerEntity() {
        if ( ownerLink != null )
            return ownerLink.getEntity();
        else
            return null;
    }

    public String getOwnerPath() {
        if ( ownerLink != null ) {
            // The path is resolved from the owner link using this config's label, and it is null
            // without an owner link.
            return ownerLink.resolvePath( getLabel2() );
        }
        else
            return null;
    }

    public String getFullPath()
    {
        return fullPath;
    }

    protected
    String computePath() {
        ManagedEntity oEntity = getEntity2();
        if ( oEntity != null ) {
            // The path is built from the live entity with any name filters applied. It is null
            // when there is no entity.
            return context.buildPath( oEntity, includeNames, excludeNames );
        }
        return null;
    }

    public void setPaths( String displayName,
                          String parentPath )
    {
        setDisplayName( displayName );
        // The entity name becomes the normalized form of the display name.
        setName2( ServiceContext.normalizeName( displayName ) );
        // A null parent path becomes empty, and a non-empty one gets a slash. For example, parent
        // "vm/Prod" and display "Web" give "vm/Prod/" followed by the normalized name; a null or
        // empty parent gives the name alone.
        if ( parentPath == null )
            parentPath = "";
        else
        if ( !"".equals( parentPath ) )
            parentPath += "/";

        fullPath = parentPath + getName2();
    }

    public boolean isValid() {
        return true;
    }

    public boolean hasEntity() {
        // True only when the owner path holds an entity whose name differs from this config's
        // label.
        ManagedEntity oEntity = this.findUnmatchedEntity();
        return oEntity != null;
    }

    public void removeEntityTree() {
        // Removes the entity that findUnmatchedEntity returns, treating it as the root of the
        // tree.
        destroyTree( this.findUnmatchedEntity(), true );
    }

    @SneakyThrows
    private
    void destroyTree( ManagedEntity oEntity, boolean destroyRoot ) {
        // The walk goes children first, and most branches fall through to destroy_Task on the
        // entity itself at the end.
        if ( oEntity == null )
            return;

        if ( oEntity instanceof Datacenter ) {
            ManagedEntity[] entries = null;

            // The host, VM, datastore and network folders are walked with destroyRoot false, then
            // the datacenter itself is destroyed. Failures to read the datastore or network folder
            // are ignored.
            Folder oHostFolder = ((Datacenter)oEntity).getHostFolder();
            if ( oHostFolder != null ) {
                entries = oHostFolder.getChildEntity();
                for ( int i = 0; entries != null && i < entries.length; i++ ) {
                    destroyTree( entries[i], false );
                }
            }
            Folder oVmFolder = ((Datacenter)oEntity).getVmFolder();
            if ( oVmFolder != null ) {
                entries = oVmFolder.getChildEntity();
                for ( int i = 0; entries != null && i < entries.length; i++ ) {
                    destroyTree( entries[i], false );
                }
            }
            Folder oDStoreFolder = null;
            try {
                oDStoreFolder = ((Datacenter)oEntity).getDatastoreFolder();
            }
            catch( Exception ign ) {
                oDStoreFolder = null;
            }
            if ( oDStoreFolder != null ) {
                entries = oDStoreFolder.getChildEntity();
                for ( int i = 0; entries != null && i < entries.length; i++ ) {
                    destroyTree( entries[i], false );
                }
            }
            Folder oNetFolder = null;
            try {
                oNetFolder = ((Datacenter)oEntity).getNetworkFolder();
            }
            catch( Exception ign ) {
                oNetFolder = null;
            }
            if ( oNetFolder != null ) {
                entries = oNetFolder.getChildEntity();
                for ( int i = 0; entries != null && i < entries.length; i++ ) {
                    destroyTree( entries[i], false );
                }
            }
        }
        else
        if ( oEntity instanceof Folder ) {
            // Children are handled first, then the folder is destroyed at the end.
            ManagedEntity[] entries = ((Folder)oEntity).getChildEntity();
            for ( int i = 0; entries != null && i < entries.length; i++ ) {
                destroyTree( entries[i], false );
            }
        }        
        else
        if ( oEntity instanceof ClusterComputeResource ) {
            // Checked before ComputeResource because a cluster is also a ComputeResource. Child
            // pools of the root pool and each host are walked, then the cluster is destroyed.
            ResourcePool oPool =
                 ((ClusterComputeResource)oEntity).getResourcePool();
            ResourcePool[] entries = null;
            if ( oPool != null ) {
                entries = oPool.getResourcePools();
                for ( int i = 0; entries != null && i < entries.length; i++ ) {
                    destroyTree( entries[i], false );
                }
            }
            HostSystem[] entries01 =
                ((ClusterComputeResource)oEntity).getHosts();
            for ( int i = 0; entries01 != null && i < entries01.length; i++ ) {
                destroyTree( entries01[i], false );
            }
        }
        else
        if ( oEntity instanceof ComputeResource ) {
            // Each host of a standalone compute resource is disconnected, with a wait for each
            // task, before the resource is destroyed.
            HostSystem[] entries = ((ComputeResource)oEntity).getHosts();
            for ( int i = 0; entries != null && i < entries.length; i++ ) {
                Task task = entries[i].disconnectHost();
                this.context.waitForTask( task );
            }
        }
        else
        if ( oEntity instanceof HostSystem ) {
            // The host is disconnected and the task awaited before the host is destroyed.
            Task task = ((HostSystem)oEntity).disconnectHost();
            this.context.waitForTask( task );
        }
        else
        if ( oEntity instanceof ResourcePool ) {
            // Child pools and the pool's VMs are handled first, then the pool is destroyed.
            ResourcePool[] entries = ((ResourcePool)oEntity).getResourcePools();
            for ( int i = 0; entries != null && i < entries.length; i++ ) {
                destroyTree( entries[i], false );
            }
            VirtualMachine[] entries01 = ((ResourcePool)oEntity).getVMs();
            for ( int i = 0; entries01 != null && i < entries01.length; i++ ) {
                destroyTree( entries01[i], false );
            }
        }
        else
        if ( oEntity instanceof VirtualMachine ) {
            VirtualMachine oVM = (VirtualMachine)oEntity;
            String vmPath = this.context.getVmPath( oVM );
            String vmName = ServiceContext.normalizeName( ServiceContext.getEntityName( oVM ) );
            // The restore handler is told about every VM before it is removed or moved.
            this.context.getRestoreHandler().prepareVmRemoval( oVM, vmPath, vmName );
            // A root VM is cleaned up if the handler asks for it and then unregistered, which
            // removes it from the inventory without deleting its files. A nested VM is moved into
            // its compute resource's root pool instead, so it survives its parent's removal.
            if ( destroyRoot ) {
                if ( this.context.getRestoreHandler().needsVmCleanup( oVM ) ) {
                    this.context.getRestoreHandler().cleanupVm( oVM, vmPath, vmName );
                }
                oVM.unregisterVM();
            }
            else {
                ComputeResource oCompute = ServiceContext.getComputeResource( oEntity );
                if ( oCompute != null ) {
                    ResourcePool oPool = oCompute.getResourcePool();
                    oPool.moveIntoResourcePool( new ManagedEntity[] { oEntity } );
                }
            }
            // VMs never reach destroy_Task.
            return;
        }
        else {
            // Port groups are also Networks, so they are tested first and fall through to
            // destroy_Task. Datastores and other networks are left in place.
            if ( oEntity instanceof DistributedVirtualPortgroup ) {
                // port groups are destroyed below
            }
            else
            if ( oEntity instanceof Datastore ||
                 oEntity instanceof Network ) {
                return;
            }
        }

        context.waitForTask( oEntity.destroy_Task() );
    }

    public ConnStatusType getConnStatus()
    {
        // The base config reports no connection status; subclasses can override this.
        return ConnStatusType.None;
    }
    
    public ArrayList<FileAttrib> listOwnedFiles()
        throws VMException
    {
        try {
            // With the default collectFiles the result is null and is returned as is. Otherwise
            // each file gets paths as a child does and is sorted.
            ArrayList<FileAttrib> files =
                this.collectFiles();
            if ( files != null ) {
                for ( FileAttrib file : files ) {
                    assignChildPath( file );
                    assignRelativePath( file );
                }
                this.sortByTypeName( files );
            }
            return files;
        }
        catch( Exception e ) {
            String errMsg =
                ServiceContext.formatError( "Fail to list entity owned file from \"" + getName2() + "\"",
                                           e );
            throw new VMException( errMsg );
        }
    }

    protected
    ArrayList<FileAttrib> collectFiles() {
        // Returns null here; subclasses that own files override this.
        return null;
    }
    
    protected void sortByTypeName( ArrayList<FileAttrib> entries ) {
        Collections.sort( entries,
                          new Comparator<FileAttrib>() {
                              public int compare( FileAttrib item01,
                                                  FileAttrib item02 )
                              {
                                  int compResult = 0;
                                  // Files are ordered by path alone.
                                  compResult =
                                      item01.getPath().compareTo( item02.getPath() );
                                  return compResult;
                              }
                          }
                        );
    }

    public void runPostLoad() {
        // Finishes the owner link, alarm and permission entries that deserialize queued. It is
        // meant to run after readEntity.
        for ( BaseConfig pending : pendingEntries ) {
            pending.refreshChildren();
        }
    }

    public boolean isOnline() {
        // Always true here; initFromContext refuses a live load when an override returns false.
        return true;
    }

    public void rethrowLoadError()
        throws Exception
    {
        // Throws only a deserialization error, so a failure stored in loadError is not raised
        // here.
        if ( readError != null )
            throw readError;
    }

    protected
    void initFromContext( AttribOptions options )
    {
        // The display name comes from the live entity when there is one.
        if ( getEntity2() != null )
            displayName = ServiceContext.getEntityName( getEntity2() );
        entityName = null;
        // A name in the options wins; a missing or empty one falls back to the normalized display
        // name.
        entityName = (options != null)
                         ? options.getName()
                         : null;
        if ( entityName == null || entityName.length() == 0 ) {
            entityName = ServiceContext.normalizeName( displayName );
        }

        // The config's own key becomes its path, so children listed later extend it.
        setParentPath( this.computeKey() );

        // A null options object counts as a full load. A partial load stops after naming, so
        // loadState, fullPath and the live fields stay unset.
        if ( options == null ||
             options.isFullLoad() )
        {
            loadState = 1;
            if ( options != null &&
                 options.hasNameFilters() )
            {
                // Filters are filled before computePath so they shape fullPath.
                includeNames = new ArrayList<String>();
                excludeNames = new ArrayList<String>();

                options.fillNameFilters( includeNames,
                                         excludeNames );
            }
            fullPath = this.computePath();
            
            try {
                if ( this.isOnline() )
                    this.loadCustomFields();
                else
                    throw new VMException( "Entity is not in connected status" );
            }
            catch( Exception e ) {
                // Load failures, including the not-connected case, are stored in loadError rather
                // than thrown. writeEntity then omits the body.
                loadError = e;
            } // end try for loadCustomFields()
        } // end if internal Load
    } // end initFromContext()

    protected
    void saveToContext( AttribOptions options )
    {
        if ( options == null )
            return;

        // Copies the name and both filter lists into the options so that createDetails can
        // reproduce this load.
        options.setName( getName2() );
        options.setNameFilters( includeNames, excludeNames );
    }

    /** The display prefix given (the v10 (007) member: the restore side gives a config its file's path so). */
    public String getDisplayPrefix()
    {
        // Null until setDisplayPrefix is called.
        return displayPrefix;
    }

    /**
     * Sets the display prefix; the display name follows it (the 007 body clears the display name,
     * which there falls back to the prefix).
     */
    public void setDisplayPrefix( String displayPrefix )
    {
        this.displayPrefix = displayPrefix;
        // The prefix also becomes the display name, so getLabel2, getFullName and computeKey use
        // it from then on.
        setDisplayName( displayPrefix );
    }

    /**
     * Options that load another config the way this one was loaded (the v10 (007) getDetails the
     * VM config compares entities with): full ones only once this config's content is loaded.
     */
    protected
    AttribOptions getDetails()
    {
        // For example, after a full initFromContext loadState is 1 and the options are full; a
        // config read from a header with load state 0 gets partial options.
        return createDetails( loadState == 1 );
    }

    /** Options with this config's name and name filters (saveToContext), full or not (the 007 createDetails). */
    protected
    AttribOptions createDetails( boolean full )
    {
        // New options get this config's name and name filters through saveToContext.
        AttribOptions options = new AttribOptions( full );
        saveToContext( options );
        return options;
    }

    // rethrows any throwable without declaring checked exceptions
    @SuppressWarnings( "unchecked" )
    private static <E extends Throwable>
    RuntimeException sneakyThrow( Throwable thrown )
        throws E
    {
        // Because of erasure the cast does not check the type, so the Throwable is thrown
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(t).
        throw (E) thrown;
    }
} // end of class ManagedEntityConfig
