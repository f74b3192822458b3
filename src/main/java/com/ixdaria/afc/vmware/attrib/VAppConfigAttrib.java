// Written for this build, in no file: the vApp configuration record of the 010 VirtualAppNode (the vApp's VAppConfigInfo
// in spec form, written with the node and given back by getConfigSpec for updateVAppConfig). The spec conversion and the
// stored form are those of its flattened twin (003 sharepoint VAppConfigSerializer, write side only); the read side
// mirrors it. Managed object references go through BaseConfig.writeReference/readReference (the twin's writeManagedRef).
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.sharepoint.VimEnumValues;
import com.vmware.vim25.ArrayUpdateSpec;
import com.vmware.vim25.ManagedByInfo;
import com.vmware.vim25.VAppConfigInfo;
import com.vmware.vim25.VAppConfigSpec;
import com.vmware.vim25.VAppEntityConfigInfo;
import com.vmware.vim25.VAppIPAssignmentInfo;
import com.vmware.vim25.VAppOvfSectionInfo;
import com.vmware.vim25.VAppOvfSectionSpec;
import com.vmware.vim25.VAppProductInfo;
import com.vmware.vim25.VAppProductSpec;
import com.vmware.vim25.VAppPropertyInfo;
import com.vmware.vim25.VAppPropertySpec;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * A vApp's configuration kept as a config record, in spec form.
 */
public class VAppConfigAttrib extends BaseConfig
{
	private VAppConfigSpec spec;

	/** The configuration in spec form (a null info gives a null spec: a record about to be read). */
	public VAppConfigAttrib(ServiceContext context, VAppConfigInfo info)
	{
		super(context);
		this.spec = createSpec(info);
	}

	public VAppConfigSpec getConfigSpec()
	{
		return spec;
	}

	@Override
	public void write(DataOutput out)
	{
		writeSpec(out, spec);
	}

	/** Reads what {@link #write} wrote. */
	public void read(DataInput in)
	{
		spec = readSpec(in);
	}

	/**
	 * Each OVF section, product and property info is wrapped in its own spec with only the info
	 * set (operation and removeKey unset). Missing IP assignment lists are filled with one empty
	 * entry (the info passed in is changed too, as in the twin).
	 */
	private static VAppConfigSpec createSpec(VAppConfigInfo info)
	{
		if (info == null)
			return null;
		VAppConfigSpec spec = new VAppConfigSpec();
		spec.setAnnotation(info.getAnnotation());
		spec.setEntityConfig(info.getEntityConfig());
		spec.setManagedBy(info.getManagedBy());
		spec.setEula(info.getEula());
		spec.setInstallBootRequired(info.isInstallBootRequired());
		spec.setInstallBootStopDelay(info.getInstallBootStopDelay());
		spec.setIpAssignment(info.getIpAssignment());
		if (info.getIpAssignment().getSupportedAllocationScheme() == null)
			info.getIpAssignment().setSupportedAllocationScheme(new String[] { "" });
		if (info.getIpAssignment().getSupportedIpProtocol() == null)
			info.getIpAssignment().setSupportedIpProtocol(new String[] { "" });
		spec.setOvfEnvironmentTransport(info.getOvfEnvironmentTransport());

		VAppOvfSectionSpec[] ovfSectionSpecs = null;
		VAppOvfSectionInfo[] ovfSections = info.getOvfSection();
		if (ovfSections != null && ovfSections.length > 0)
		{
			ovfSectionSpecs = new VAppOvfSectionSpec[ovfSections.length];
			for (int i = 0; i < ovfSections.length; i++)
			{
				ovfSectionSpecs[i] = new VAppOvfSectionSpec();
				ovfSectionSpecs[i].setInfo(ovfSections[i]);
			}
		}
		spec.setOvfSection(ovfSectionSpecs);

		VAppProductSpec[] productSpecs = null;
		VAppProductInfo[] products = info.getProduct();
		if (products != null && products.length > 0)
		{
			productSpecs = new VAppProductSpec[products.length];
			for (int i = 0; i < products.length; i++)
			{
				productSpecs[i] = new VAppProductSpec();
				productSpecs[i].setInfo(products[i]);
			}
		}
		spec.setProduct(productSpecs);

		VAppPropertySpec[] propertySpecs = null;
		VAppPropertyInfo[] properties = info.getProperty();
		if (properties != null && properties.length > 0)
		{
			propertySpecs = new VAppPropertySpec[properties.length];
			for (int i = 0; i < properties.length; i++)
			{
				propertySpecs[i] = new VAppPropertySpec();
				propertySpecs[i].setInfo(properties[i]);
			}
		}
		spec.setProperty(propertySpecs);
		return spec;
	}

	private void writeStrings(DataOutput out, String[] items)
	{
		// Null is written as count 0, the same as empty.
		if (items == null)
		{
			writeCount(out, 0);
			return;
		}
		writeCount(out, items.length);
		for (String item : items)
			writeString(out, item);
	}

	private String[] readStrings(DataInput in)
	{
		short count = readKind(in);
		if (count <= 0)
			return null;
		String[] items = new String[count];
		for (int i = 0; i < count; i++)
			items[i] = readString(in, null);
		return items;
	}

	/**
	 * Layout: presence marker, entity configs, instance UUID, managed-by, annotation, then the
	 * VmConfigSpec fields (products, IP assignment, EULA, OVF sections, OVF transports, install
	 * boot flag and delay, properties).
	 */
	private void writeSpec(DataOutput out, VAppConfigSpec spec)
	{
		if (!writeIfPresent(out, spec))
			return;
		VAppEntityConfigInfo[] entityConfig = spec.getEntityConfig();
		if (entityConfig == null)
		{
			writeCount(out, 0);
		}
		else
		{
			writeCount(out, entityConfig.length);
			for (VAppEntityConfigInfo item : entityConfig)
				writeEntityConfigInfo(out, item);
		}
		writeString(out, spec.getInstanceUuid());
		writeManagedByInfo(out, spec.getManagedBy());
		writeString(out, spec.getAnnotation());

		VAppProductSpec[] product = spec.getProduct();
		if (product == null)
		{
			writeCount(out, 0);
		}
		else
		{
			writeCount(out, product.length);
			for (VAppProductSpec item : product)
				writeProductSpec(out, item);
		}
		writeIpAssignmentInfo(out, spec.getIpAssignment());
		writeStrings(out, spec.getEula());
		VAppOvfSectionSpec[] ovfSection = spec.getOvfSection();
		if (ovfSection == null)
		{
			writeCount(out, 0);
		}
		else
		{
			writeCount(out, ovfSection.length);
			for (VAppOvfSectionSpec item : ovfSection)
				writeOvfSectionSpec(out, item);
		}
		writeStrings(out, spec.getOvfEnvironmentTransport());
		writeBooleanObject(out, spec.getInstallBootRequired());
		writeIntObject(out, spec.getInstallBootStopDelay());
		VAppPropertySpec[] property = spec.getProperty();
		if (property == null)
		{
			writeCount(out, 0);
		}
		else
		{
			writeCount(out, property.length);
			for (VAppPropertySpec item : property)
				writePropertySpec(out, item);
		}
	}

	private VAppConfigSpec readSpec(DataInput in)
	{
		if (!readIfPresent(in))
			return null;
		VAppConfigSpec s = new VAppConfigSpec();
		short count = readKind(in);
		if (count > 0)
		{
			VAppEntityConfigInfo[] items = new VAppEntityConfigInfo[count];
			for (int i = 0; i < count; i++)
				items[i] = readEntityConfigInfo(in);
			s.setEntityConfig(items);
		}
		s.setInstanceUuid(readString(in, null));
		s.setManagedBy(readManagedByInfo(in));
		s.setAnnotation(readString(in, null));

		count = readKind(in);
		if (count > 0)
		{
			VAppProductSpec[] items = new VAppProductSpec[count];
			for (int i = 0; i < count; i++)
				items[i] = readProductSpec(in);
			s.setProduct(items);
		}
		s.setIpAssignment(readIpAssignmentInfo(in));
		s.setEula(readStrings(in));
		count = readKind(in);
		if (count > 0)
		{
			VAppOvfSectionSpec[] items = new VAppOvfSectionSpec[count];
			for (int i = 0; i < count; i++)
				items[i] = readOvfSectionSpec(in);
			s.setOvfSection(items);
		}
		s.setOvfEnvironmentTransport(readStrings(in));
		s.setInstallBootRequired(readBooleanObject(in, null));
		s.setInstallBootStopDelay(readIntObject(in, null));
		count = readKind(in);
		if (count > 0)
		{
			VAppPropertySpec[] items = new VAppPropertySpec[count];
			for (int i = 0; i < count; i++)
				items[i] = readPropertySpec(in);
			s.setProperty(items);
		}
		return s;
	}

	/** No marker of its own; a null spec writes nothing. */
	private void writeArrayUpdateSpec(DataOutput out, ArrayUpdateSpec spec)
	{
		if (spec == null)
			return;
		writeEnum(out, spec.getOperation());
		writeObject(out, spec.getRemoveKey());
	}

	private void readArrayUpdateSpec(DataInput in, ArrayUpdateSpec spec)
	{
		short code = readSelector(in);
		spec.setOperation(code >= 0 && code < VimEnumValues.arrayUpdateOperations.length ? VimEnumValues.arrayUpdateOperations[code] : null);
		spec.setRemoveKey(readObject(in, null));
	}

	private void writeProductSpec(DataOutput out, VAppProductSpec spec)
	{
		if (!writeIfPresent(out, spec))
			return;
		writeProductInfo(out, spec.getInfo());
		writeArrayUpdateSpec(out, spec);
	}

	private VAppProductSpec readProductSpec(DataInput in)
	{
		if (!readIfPresent(in))
			return null;
		VAppProductSpec s = new VAppProductSpec();
		s.setInfo(readProductInfo(in));
		readArrayUpdateSpec(in, s);
		return s;
	}

	private void writeProductInfo(DataOutput out, VAppProductInfo info)
	{
		if (!writeIfPresent(out, info))
			return;
		writeString(out, info.getClassId());
		writeString(out, info.getInstanceId());
		writeString(out, info.getVendor());
		writeString(out, info.getFullVersion());
		writeString(out, info.getVendorUrl());
		writeString(out, info.getProductUrl());
		writeString(out, info.getAppUrl());
		writeString(out, info.getName());
		writeIntObject(out, info.getKey());
		writeString(out, info.getVersion());
	}

	private VAppProductInfo readProductInfo(DataInput in)
	{
		if (!readIfPresent(in))
			return null;
		VAppProductInfo info = new VAppProductInfo();
		info.setClassId(readString(in, null));
		info.setInstanceId(readString(in, null));
		info.setVendor(readString(in, null));
		info.setFullVersion(readString(in, null));
		info.setVendorUrl(readString(in, null));
		info.setProductUrl(readString(in, null));
		info.setAppUrl(readString(in, null));
		info.setName(readString(in, null));
		info.setKey(readIntObject(in, null));
		info.setVersion(readString(in, null));
		return info;
	}

	private void writeIpAssignmentInfo(DataOutput out, VAppIPAssignmentInfo info)
	{
		if (!writeIfPresent(out, info))
			return;
		writeStrings(out, info.getSupportedAllocationScheme());
		writeString(out, info.getIpAllocationPolicy());
		writeStrings(out, info.getSupportedIpProtocol());
		writeString(out, info.getIpProtocol());
	}

	private VAppIPAssignmentInfo readIpAssignmentInfo(DataInput in)
	{
		if (!readIfPresent(in))
			return null;
		VAppIPAssignmentInfo info = new VAppIPAssignmentInfo();
		info.setSupportedAllocationScheme(readStrings(in));
		info.setIpAllocationPolicy(readString(in, null));
		info.setSupportedIpProtocol(readStrings(in));
		info.setIpProtocol(readString(in, null));
		return info;
	}

	private void writeOvfSectionSpec(DataOutput out, VAppOvfSectionSpec spec)
	{
		if (!writeIfPresent(out, spec))
			return;
		writeOvfSectionInfo(out, spec.getInfo());
		writeArrayUpdateSpec(out, spec);
	}

	private VAppOvfSectionSpec readOvfSectionSpec(DataInput in)
	{
		if (!readIfPresent(in))
			return null;
		VAppOvfSectionSpec s = new VAppOvfSectionSpec();
		s.setInfo(readOvfSectionInfo(in));
		readArrayUpdateSpec(in, s);
		return s;
	}

	private void writeOvfSectionInfo(DataOutput out, VAppOvfSectionInfo info)
	{
		if (!writeIfPresent(out, info))
			return;
		writeString(out, info.getNamespace());
		writeBooleanObject(out, info.getAtEnvelopeLevel());
		writeIntObject(out, info.getKey());
		writeString(out, info.getType());
		writeString(out, info.getContents());
	}

	private VAppOvfSectionInfo readOvfSectionInfo(DataInput in)
	{
		if (!readIfPresent(in))
			return null;
		VAppOvfSectionInfo info = new VAppOvfSectionInfo();
		info.setNamespace(readString(in, null));
		info.setAtEnvelopeLevel(readBooleanObject(in, null));
		info.setKey(readIntObject(in, null));
		info.setType(readString(in, null));
		info.setContents(readString(in, null));
		return info;
	}

	private void writePropertySpec(DataOutput out, VAppPropertySpec spec)
	{
		if (!writeIfPresent(out, spec))
			return;
		writePropertyInfo(out, spec.getInfo());
		writeArrayUpdateSpec(out, spec);
	}

	private VAppPropertySpec readPropertySpec(DataInput in)
	{
		if (!readIfPresent(in))
			return null;
		VAppPropertySpec s = new VAppPropertySpec();
		s.setInfo(readPropertyInfo(in));
		readArrayUpdateSpec(in, s);
		return s;
	}

	private void writePropertyInfo(DataOutput out, VAppPropertyInfo info)
	{
		if (!writeIfPresent(out, info))
			return;
		writeString(out, info.getClassId());
		writeString(out, info.getInstanceId());
		writeString(out, info.getCategory());
		writeBooleanObject(out, info.getUserConfigurable());
		writeString(out, info.getValue());
		writeIntObject(out, info.getKey());
		writeString(out, info.getId());
		writeString(out, info.getType());
		writeString(out, info.getDefaultValue());
		writeString(out, info.getLabel());
		writeString(out, info.getDescription());
	}

	private VAppPropertyInfo readPropertyInfo(DataInput in)
	{
		if (!readIfPresent(in))
			return null;
		VAppPropertyInfo info = new VAppPropertyInfo();
		info.setClassId(readString(in, null));
		info.setInstanceId(readString(in, null));
		info.setCategory(readString(in, null));
		info.setUserConfigurable(readBooleanObject(in, null));
		info.setValue(readString(in, null));
		info.setKey(readIntObject(in, null));
		info.setId(readString(in, null));
		info.setType(readString(in, null));
		info.setDefaultValue(readString(in, null));
		info.setLabel(readString(in, null));
		info.setDescription(readString(in, null));
		return info;
	}

	private void writeEntityConfigInfo(DataOutput out, VAppEntityConfigInfo info)
	{
		if (!writeIfPresent(out, info))
			return;
		writeIntObject(out, info.getStartOrder());
		writeIntObject(out, info.getStartDelay());
		writeBooleanObject(out, info.getWaitingForGuest());
		writeString(out, info.getStartAction());
		writeIntObject(out, info.getStopDelay());
		writeString(out, info.getStopAction());
		writeBooleanObject(out, info.getDestroyWithParent());
		writeReference(out, info.getKey());
		writeString(out, info.getTag());
	}

	private VAppEntityConfigInfo readEntityConfigInfo(DataInput in)
	{
		if (!readIfPresent(in))
			return null;
		VAppEntityConfigInfo info = new VAppEntityConfigInfo();
		info.setStartOrder(readIntObject(in, null));
		info.setStartDelay(readIntObject(in, null));
		info.setWaitingForGuest(readBooleanObject(in, null));
		info.setStartAction(readString(in, null));
		info.setStopDelay(readIntObject(in, null));
		info.setStopAction(readString(in, null));
		info.setDestroyWithParent(readBooleanObject(in, null));
		info.setKey(readReference(in, null));
		info.setTag(readString(in, null));
		return info;
	}

	private void writeManagedByInfo(DataOutput out, ManagedByInfo info)
	{
		if (!writeIfPresent(out, info))
			return;
		writeString(out, info.getExtensionKey());
		writeString(out, info.getType());
	}

	private ManagedByInfo readManagedByInfo(DataInput in)
	{
		if (!readIfPresent(in))
			return null;
		ManagedByInfo info = new ManagedByInfo();
		info.setExtensionKey(readString(in, null));
		info.setType(readString(in, null));
		return info;
	}
}
