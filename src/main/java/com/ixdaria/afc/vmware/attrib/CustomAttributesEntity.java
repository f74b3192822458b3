// Written for this build, in no file: the 010 entity config of the vCenter's custom attribute definitions, which 010
// ManagedEntityConfig reads back (ClassType.VCenterCustomAttributes) and 010 FolderConfig lists (create(context, options,
// path)). Its content is that of its flattened twin (003 sharepoint VCenterCustomAttConfig: all server definitions as one
// CustomAttribute record after the base record, no entity, no children, equal by checksum); the rest follows its sibling
// 010 VCenterRoles line by line, the restore adding each definition through CustomAttribute.resolveAndAddFieldDef.
// Placed in the 007 part: it needs the unbuilt 010 ManagedEntityConfig.
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.afc.vmware.attrib.IConfigUtils.ClassType;
import com.vmware.vim25.CustomFieldDef;
import com.vmware.vim25.mo.CustomFieldsManager;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ServiceInstance;
import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;

public class CustomAttributesEntity extends ManagedEntityConfig {
	private final static IConfigUtils.ClassType classType = IConfigUtils.ClassType.VCenterCustomAttributes;
	
	private CustomAttribute customAttributes = null;
	private String ownerPath;
	
	private CustomAttributesEntity(ServiceContext context, AttribOptions options, String ownerPath) {
		this(context, (short)0, 0, 0, "<INIT>", EMPTY_BYTES);
		this.ownerPath = ownerPath;
		this.initFromContext(options);
	}
	
	CustomAttributesEntity(ServiceContext context, short type, int id, int extentId, String name, byte[] attribBytes) {
		super(context, type, id, extentId, name, attribBytes);
	}

	/**
	 * Stand alone entry point to create the configuration object
	 */
	public static CustomAttributesEntity create(ServiceContext context, AttribOptions options, String ownerPath) {
		if(context == null || options == null) return null;
		return new CustomAttributesEntity(context, options, ownerPath);
	}


	@Override
	public ClassType getStreamHelper() { return classType; }
	
	@Override
	public String getResourceName() {
		return Type.VCenterCustomAttributes.toString();
	}

	@Override
	public String getLookupName() { return ""; }

	public ManagedEntity ensureLoaded() { 
		return null;
	}
	
	@Override
	public ManagedEntity getEntity2() { return ensureLoaded(); }

	/**
	 * Custom attribute definitions are server-wide, so the root folder stands for the whole vCenter.
	 */
	@Override
	public ManagedEntity findEntity() {
		ServiceInstance serverInstance = context.getServiceInstance();
		return serverInstance.getRootFolder();
	}

	/**
	 * Compares this object by checksum with a fresh one built from the live server under the
	 * current options; the entity argument is not consulted.
	 */
	@Override
	public boolean isLinkedTo(ManagedEntity entity) {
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
			ArrayList<String> errors = new ArrayList<String>();
			// restore the custom attribute definitions (each is matched, or added after the overwrite/rename prompts)
			CustomFieldsManager fieldsMgr = context.getServiceInstance().getCustomFieldsManager();
			CustomFieldDef[] defs = customAttributes.computeChecksum();
			if(fieldsMgr != null && defs != null) {
				for(CustomFieldDef def : defs) {
					try { 
						CustomAttribute.resolveAndAddFieldDef(context, fieldsMgr, def);
					} catch(Exception e) {
						errors.add(ServiceContext.newError("Fail to config \"" + def.getName() + "\"", e));
					}
				}
			}
			
			// All failures are joined into one message; throwing here skips
			// super.reapply(hasConfigs).
			if(errors.size() > 0) {
				String s = "Fail to restore custom attribute setting";
				for(String err : errors) {
					s += " ," + err; 
				}
				throw new Exception(s);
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
		customAttributes = new CustomAttribute(context, null);
	}

	@Override
	public void serialize(DataOutput out) {
		super.serialize(out);
		
		customAttributes.write(out);
	}

	@Override
	public void deserialize(DataInput in) {
		super.deserialize(in);
		
		// Mirrors serialize: base fields, then the CustomAttribute, which is also registered as a
		// child.
		customAttributes = new CustomAttribute(context, null);
		customAttributes.deserialize(in);
		pendingEntries.add(customAttributes);
		String fullPath = getFullPath();
		
		// fails when the path is null or has no "/"
		try {
			// For example, "a/b/attrs" gives "a/b". A null path or one without "/" throws and
			// leaves ownerPath null.
			ownerPath = fullPath.substring(0, fullPath.lastIndexOf("/"));
		} catch(Exception e) {
			ownerPath = null;
		}
	}

	/**
	 * Two instances are equal when their checksums match, whatever their paths.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		boolean same = ( obj instanceof CustomAttributesEntity );
		if(same) {
			CustomAttributesEntity that = (CustomAttributesEntity)obj;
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
