/*
 * Captures the vCenter login message and writes it back during a restore. loadCustomFields looks
 * up the "vpxd.motd" setting in the option manager and keeps its text. serialize appends that text
 * after the base fields, and deserialize reads it back and recovers ownerPath from the full path.
 * When configuredOnly is set, configure pushes the text through the session manager and then runs
 * the base reapply. The object hangs off the root folder and has no children or entity of its own.
 */
package com.ixdaria.afc.vmware.attrib;

import lombok.SneakyThrows;
import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.afc.vmware.attrib.IConfigUtils.ClassType;
import com.vmware.vim25.OptionValue;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.OptionManager;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.SessionManager;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;

public class VCenterMessageOfTheDay extends ManagedEntityConfig {
	private final static IConfigUtils.ClassType classType = IConfigUtils.ClassType.VCenterMessageOfTheDay;
	
	/**
	 * Null when the setting is absent or not yet loaded; a null value makes configure skip the
	 * update.
	 */
	private String messageText = null;
	private String ownerPath;
	
	private VCenterMessageOfTheDay(ServiceContext context, AttribOptions options, String ownerPath) {
		this(context, (short)0, 0, 0, "<INIT>", EMPTY_BYTES);
		this.ownerPath = ownerPath;
		this.initFromContext(options);
	}
	
	VCenterMessageOfTheDay(ServiceContext context, short type, int id, int extentId, String name, byte[] attribBytes) {
		super(context, type, id, extentId, name, attribBytes);
	}

	/**
	 * Stand alone entry point to create the configuration object
	 */
	public static VCenterMessageOfTheDay create(ServiceContext context, AttribOptions options, String ownerPath) {
		if(context == null || options == null) return null;
		return new VCenterMessageOfTheDay(context, options, ownerPath);
	}


	@Override
	public ClassType getStreamHelper() { return classType; }
	
	@Override
	public String getResourceName() {
		return Type.VCenterMessageOfTheDay.toString();
	}

	@Override
	public String getLookupName() { return ""; }

	public ManagedEntity ensureLoaded() { 
		return null;
	}
	
	@Override
	public ManagedEntity getEntity2() { return ensureLoaded(); }

	@Override
	public ManagedEntity findEntity() {
		ServiceInstance serverInstance = context.getServiceInstance();
		return serverInstance.getRootFolder();
	}

	@Override
	public boolean isLinkedTo(ManagedEntity entity) {
		// The entity is ignored; the check is whether an instance rebuilt from this object's saved
		// options has the same checksum.
		AttribOptions options = AttribOptions.createDefault();
		saveToContext(options);
		return this.equals(create(context, options, ownerPath));
	}

	@Override
	protected ArrayList<ManagedEntityConfig> listChildren(boolean filterConfigured) { return null; }

	@Override
	protected void buildEntity() { return; }

	@SneakyThrows
	@Override
	protected void configure(ManagedEntity entity, boolean configuredOnly, boolean hasConfigs) {
		if(configuredOnly) {
			ServiceInstance serverInstance = context.getServiceInstance();
			SessionManager sessionMgr = serverInstance.getSessionManager();
			// Nothing is sent when no message was captured, so a missing setting never clears the
			// server's current message.
			if(sessionMgr != null && messageText != null) {
				sessionMgr.updateServiceMessage(messageText);
			}
		}
		
        // default behavior
		super.reapply(hasConfigs);
	}

	@Override
	protected boolean isConfigured() { return true; }

	@Override
	public void loadCustomFields() {
		super.loadCustomFields();
		// Cleared first so that a server without an option manager or without the setting leaves
		// null instead of a stale value.
		messageText = null;
		
		ServiceInstance serverInstance = context.getServiceInstance();
		OptionManager optionMgr = serverInstance.getOptionManager();
		if(optionMgr == null) return;
		
		OptionValue[] options = optionMgr.getSetting();
		if(options == null) return;
		
		for(OptionValue option : options) {
			// Only the first option with the key "vpxd.motd" is kept, and the loop stops there;
			// the value is an Object, so toString turns it into the stored text.
			if(option.getKey().equals("vpxd.motd")) {
				messageText = option.getValue().toString();
				break;
			}
		}
	}

	@Override
	public void serialize(DataOutput out) {
		super.serialize(out);
		
		writeString(out, messageText);
	}

	@Override
	public void deserialize(DataInput in) {
		super.deserialize(in);
		
		// Read in the same position serialize wrote it, right after the base fields; null is the
		// default passed to readString.
		messageText = readString(in, (String)null);
		String fullPath = getFullPath();
		
		// fails when the path is null or has no "/"
		try {
			// Example: "dc1/MessageOfTheDay" gives ownerPath "dc1".
			ownerPath = fullPath.substring(0, fullPath.lastIndexOf("/"));
		} catch(Exception e) {
			ownerPath = null;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		boolean same = ( obj instanceof VCenterMessageOfTheDay );
		if(same) {
			VCenterMessageOfTheDay that = (VCenterMessageOfTheDay)obj;
			same &= this.getChecksum() == that.getChecksum();
		}
		return same;
	}

	@Override
	protected String computePath() {
		if(ownerPath != null) {
			return ownerPath + "/" + getName2();
		} else {
			return getName2();
		}
	}

	@Override
	public ExtensibleManagedObject getManagedObject() {
		return ensureLoaded();
	}
}
