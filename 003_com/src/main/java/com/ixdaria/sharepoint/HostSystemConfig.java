/*
 * Represents a host as a config entry, built either from a HostSystem or from a ComputeResource
 * whose first host is looked up. The useComputeResource flag chooses which object getEntity
 * returns and whether the entry can be visible, and it is also written to the stream. loadDetails
 * must run before writeTo: it fills version from the host's product config and computeConfig from
 * the resource's extended configuration. Status comes from the host's runtime connection state,
 * and the only child is the resource's root resource pool.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.ComputeResourceConfigInfo;
import com.vmware.vim25.HostSystemConnectionState;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ResourcePool;

import java.io.DataOutput;
import java.util.ArrayList;

public class HostSystemConfig extends ConfigEntry
   {
   private static final ConfigType configType = ConfigType.HostSystem;
   private String version = null;
   private ComputeResSpecConfigWriter computeConfig = null;
   private HostSpecConfig specConfig = null;
   /**
    * True only for entries built from a ComputeResource.
    */
   private boolean useComputeResource = false;
   private HostSystem hostSystem = null;
   private ComputeResource computeResource = null;
   private String note = null,
      tag = null;
   public static HostSystemConfig create( VCenterContext context,
      ComputeResource computeRes, ParallelLists parent )
      {
      if( context == null || computeRes == null )
         return null;
      return new HostSystemConfig( context, null, computeRes, parent );
      }
   public static HostSystemConfig create( VCenterContext context,
      HostSystem host, ParallelLists parent )
      {
      if( context == null || host == null )
         return null;
      return new HostSystemConfig( context, host, null, parent );
      }
   private HostSystemConfig( VCenterContext context, HostSystem host,
      ComputeResource computeRes, ParallelLists details )
      {
      this( context, (short)0, 0, 0, "<INIT>", EMPTY );
      computeResource = computeRes;
      hostSystem = host;
      if( computeResource != null )
         {
         // A compute resource with no hosts leaves hostSystem null, even when a host was also
         // passed in.
         hostSystem = findHost( computeResource );
         useComputeResource = true;
         }
      else
         useComputeResource = false;
      initialize( details );
      }
   protected HostSystemConfig( VCenterContext context, short type,
      int changeId, int lineId, String bCalApp, byte[] filePath )
      { super( context, type, changeId, lineId, bCalApp, filePath ); }
   public HostSystem findHost( ComputeResource computeRes )
      {
      if( computeRes != null )
         {
         HostSystem[] hosts = computeRes.getHosts();
         if( hosts != null && hosts.length > 0 )
            return hosts[0];
         }
      return null;
      }
   @Override
   protected String getTypeName()
      { return "HostSystemConfig"; }
   @Override
   public ConfigType getType2()
      { return configType; }
   @Override
   public String getTitle()
      { return VmObjectType.Host.toString(); }
   public ManagedEntity getManagedEntity()
      { return hostSystem; }
   @Override
   public ManagedEntity getEntity()
      {
      // For a resource-backed entry this returns the compute resource, while getManagedEntity and
      // getManagedObject still return the host.
      if( useComputeResource )
         return computeResource;
      else
         return hostSystem;
      }
   @Override
   protected void listChildren( ArrayList children )
      {
      // Entries built from a bare HostSystem have no compute resource, so they list no children.
      if( computeResource == null )
         return;
      ParallelLists details = this.createDetails(
         (ManagedEntity)computeResource  );
      ResourcePool pool = computeResource.getResourcePool();
      if( pool != null )
         addEntity( children, ResPoolConfig.create( context,
            pool, details ) );
      }
   @Override
   public boolean isVisible()
      {
      // Entries built from a bare HostSystem are never visible; resource-backed ones defer to the
      // base rule.
      if( !useComputeResource )
         return false;
      return super.isVisible();
      }
   @Override
   protected void loadDetails() throws VmException
      {
      super.loadDetails( getEntity(), hostSystem, getEntity() );
      // Any failure along this chain, including a null host or config, is rethrown as a
      // VmException.
      try
         { version = hostSystem.getConfig().getProduct().getVersion(); }
      catch( Throwable cause )
         { throw new VmException( "[" + getTypeName()
            + ".loadDetails] Fail to get host version", cause ); }
      try
         {
         ComputeResourceConfigInfo info = null;
         // With no compute resource, info stays null and the writer is built from null.
         if( this.computeResource != null )
         info
            = computeResource.getConfigurationEx();
         computeConfig = new ComputeResSpecConfigWriter( context, info );
         }
      catch( Throwable cause )
         { throw new VmException( "[" + getTypeName()
            + ".loadDetails] Fail to get compute res config", cause ); }
      }
   @Override
   public void writeTo( DataOutput toWriter )
      {
      super.writeTo( toWriter );
      writeString( toWriter, version );
      writeBoolean( toWriter, useComputeResource );
      // computeConfig is set only by loadDetails, so writeTo depends on that call having happened
      // first.
      computeConfig.write( toWriter );
      }
   @Override
   protected VmConnectionState defaultStatus()
      {
      if( hostSystem != null )
         {
         HostSystemConnectionState invcStatus
            = hostSystem.getRuntime().getConnectionState();
         if( invcStatus == HostSystemConnectionState.connected )
            return VmConnectionState.Connected;
         if( invcStatus == HostSystemConnectionState.disconnected )
            return VmConnectionState.Disconnected;
         if( invcStatus == HostSystemConnectionState.notResponding )
            return VmConnectionState.NotResponse;
         // Any connection state other than the three above maps to Unknown.
         return VmConnectionState.Unknown;
         }
      // With no host, the base class decides the status.
      return super.defaultStatus();
      }
   @Override
   public boolean isConnected()
      { return ( getStatus() == VmConnectionState.Connected ); }
   @Override
   public boolean equals( Object obj )
      {
      if( obj == null )
         return false;
      if( !( obj instanceof HostSystemConfig ) )
         return false;
      HostSystemConfig host = (HostSystemConfig)obj;
      // Two entries are equal when their checksums match, whatever their host or resource.
      return this.getChecksum() == host.getChecksum();
      }
   @Override
	public ExtensibleManagedObject getManagedObject()
	   {
		return getManagedEntity();
	   }
   }
