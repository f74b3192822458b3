/*
 * Takes a snapshot of one host profile when it is built: its name, its reference host and its
 * attached entities, each wrapped in a MorSpecConfig. write then records the name, the reference
 * host, and a count followed by each entity.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.mo.HostProfile;
import com.vmware.vim25.mo.ManagedEntity;

import java.io.DataOutput;

public class HostProfileSpecConfig extends AbstractConfig
   {
	private MorSpecConfig[] entities;
	private MorSpecConfig referenceHost;
	private String name;
	private String description;
	private HostProfile profile;
	private boolean initialized = false;
	private boolean loaded = false;
	public HostProfileSpecConfig(VCenterContext context, HostProfile profile){
		super(context);
		// A null profile leaves every field null.
		if(profile != null){
			description = null;
			this.profile = profile;
			this.name = profile.getName();
			this.referenceHost = new MorSpecConfig(context, profile.getReferenceHost());
			ManagedEntity[] entityArray = profile.getEntity();
			// A null or empty entity list leaves entities null, which write records as a zero
			// count.
			if(entityArray != null && entityArray.length > 0){
				this.entities = new MorSpecConfig[entityArray.length];
				for(int i=0;i<entityArray.length;i++){
					this.entities[i] = new MorSpecConfig(context, entityArray[i]);
				}
			}
		}
	}
   @Override
   protected String getTypeName()
      { return "HostProfileSpecConfig"; }
   public String getWriter()
      { return name; }
   /**
    * For example, name "Gold" gives "Gold.vpf", which getFilePath then URL-encodes.
    */
   public String getFileName()
      { return getWriter() + ".vpf"; }
   public String getFilePath()
      { return VCenterContext.urlEncode( getFileName() ); }
   public void write( DataOutput toWriter )
      {
      writeString( toWriter, name);
      referenceHost.writeTo(toWriter);
	      if( entities == null )
	         writeCount( toWriter, 0 );
	      else
	         {
	         writeCount( toWriter, entities.length );
	         for( MorSpecConfig entry : entities )
	            entry.writeTo( toWriter );
	         }
      }
   }
