/*
 * Collects a vCenter's host profiles into one config entry. loadDetails asks the service
 * instance's HostProfileManager for its profiles, rebinds each one as a HostProfile on the server
 * connection, sorts them by name and wraps each in a HostProfileSpecConfig. listChildren turns
 * every spec into a FileHpConfig child, and writeTo writes a count followed by each spec. The
 * profiles array is the state these share: it is null until loadDetails runs, or when the profile
 * query fails, and both readers treat null as no profiles.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.HostProfile;
import com.vmware.vim25.mo.HostProfileManager;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.Profile;

import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Collections;

public class HostProfileConfig extends ConfigEntry
   {
   private static final ConfigType configType = ConfigType.VCenterHostProfiles;
   /**
    * Filled only by loadDetails and ordered by profile name; stays null when nothing could be
    * read.
    */
   private HostProfileSpecConfig[] profiles = null;
   private String prefix = null;
   public static HostProfileConfig create( VCenterContext context,
      ParallelLists parent, String prefix )
      {
      if( context == null || parent == null )
         return null;
      return new HostProfileConfig( context, parent, prefix );
      }
   private HostProfileConfig( VCenterContext context, ParallelLists details,
      String prefix )
      {
      // Builds the base entry with placeholder values first, then assigns prefix before initialize
      // so the prefix is already set if that step reaches resolveEntityPath.
      this( context, (short)0, 0, 0, "<INIT>", EMPTY );
      this.prefix = prefix;
      initialize( details );
      }
   protected HostProfileConfig( VCenterContext context, short type1,
      int changeId, int lineId, String type2, byte[] type3 )
      { super( context, type1, changeId, lineId, type2, type3 ); }
   @Override
   protected String getTypeName()
      { return "HostProfileConfig"; }
   @Override
   public ConfigType getType2()
      { return configType; }
   @Override
   public String getTitle()
      { return VmObjectType.VCenterHostProfiles.toString(); }
   /**
    * No single managed entity backs this entry, so getEntity and getManagedObject also return
    * null.
    */
   public ManagedEntity getManagedEntity()
      { return null; }
   @Override
   public ManagedEntity getEntity()
      { return getManagedEntity(); }
   @Override
   protected void listChildren( ArrayList toHkepPrev )
      {
      ArrayList children = new ArrayList(  );
      // One details object is built with no entity and shared by every child.
      ParallelLists details = this.createDetails( (ManagedEntity)null );
      for( int inx = 0; profiles != null && inx < profiles.length; inx++ )
         children.add( FileHpConfig.create( context, profiles[inx], details,
            getDisplayName(), "", this ) );
      // Sorting and appending are skipped when there are no profiles, leaving the caller's list
      // untouched.
      if( children.size() > 0 )
         {
         sortEntities( children );
         toHkepPrev.addAll( children );
         }
      }
   @Override
   protected void loadDetails() throws VmException
      {
      super.loadDetails();
      try
         {
         // Cleared first so a failed or empty lookup never leaves profiles from an earlier load.
         profiles = null;
         HostProfileManager manager
            = context.getServiceInstance().getHostProfileManager();
         if( manager != null )
            {
            // An exception from the profile query is swallowed and leaves profiles null, so
            // writeTo writes a zero count instead of failing; only errors outside this inner try
            // become a VmException.
            try
               {
               Profile[] items = manager.getProfile();
               // A null result leaves profiles null, while an empty array gives a zero-length
               // array; both serialize as count 0.
               if( items != null )
                  {
                  ArrayList filtered = new ArrayList();
                  for( Profile item : items )
                     {
                     HostProfile host = toHostProfile(item);
                     filtered.add( host );                     
                     }
                  // The comparator orders by HostProfile name and treats unreadable names as
                  // equal, so those keep no defined place.
                  sortAlarms( filtered );
                  profiles = new HostProfileSpecConfig[filtered.size()];
                  for( int inx = 0; inx < filtered.size(); inx++ )
                     profiles[inx] = new HostProfileSpecConfig( context,
                        (HostProfile)filtered.get( inx ) );
                  }
               }
            catch( Exception exc )
               { profiles = null; }
            }
         }
      catch( Throwable cause )
         { throw new VmException( "[" + getTypeName() +
            ".loadDetails] Fail to get host profile config", cause ); }
      }
   @Override
   public void writeTo( DataOutput toWriter )
      {
      super.writeTo( toWriter );
      if( profiles == null )
         writeCount( toWriter, 0 );
      else
         {
         writeCount( toWriter, profiles.length );
         for( HostProfileSpecConfig entry : profiles )
            entry.write( toWriter );
         }
      }
   @Override
   public boolean equals( Object obj )
         {
         if( obj == null )
            return false;
         if( !( obj instanceof HostProfileConfig ) )
            return false;
         HostProfileConfig folder = (HostProfileConfig)obj;
         return this.getChecksum() == folder.getChecksum();
         }
	@Override
	protected String resolveEntityPath()
	   {
		// For example, prefix "dc1" and name "Profiles" give "dc1/Profiles"; with no prefix the
		// path is the name alone.
		if ( prefix != null )
			return prefix + "/" + this.getName4();

		return this.getName4();
	   }
   private HostProfile toHostProfile(Profile profile){
	   return new HostProfile(context.getServiceInstance().getServerConnection(), profile.getMOR());
   }
   private void sortAlarms( ArrayList items )
      {
      Collections.sort( items, new HostProfileNameComparator( this ) );
      }
   @Override
	public ExtensibleManagedObject getManagedObject()
	   {
		return getManagedEntity();
	   }
   }
