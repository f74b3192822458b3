// Written for this build, in no file: the licence record of the 010 VCenterLicensing settings entry (the flattened
// VCenterLicenseConfig's LicenseConfigData, in no file either): the licences the vCenter holds and the ones assigned to the
// vCenter itself (its instance UUID), with what VCenterLicensing.configure adds back (key, labels; assigned key and entity
// name). A backup of the customer's VMware licence inventory; it checks nothing and grants nothing.
package com.ixdaria.afc.vmware.attrib;

import com.vmware.vim25.KeyValue;
import com.vmware.vim25.LicenseAssignmentManagerLicenseAssignment;
import com.vmware.vim25.LicenseManagerLicenseInfo;
import com.vmware.vim25.mo.LicenseAssignmentManager;
import com.vmware.vim25.mo.LicenseManager;

import java.io.DataInput;
import java.io.DataOutput;

import lombok.SneakyThrows;

/**
 * The licences of a vCenter and the licences assigned to the vCenter (by its instance UUID).
 */
public class LicenseData extends BaseConfig
{
	private LicenseManagerLicenseInfo[] licenses;
	private LicenseAssignmentManagerLicenseAssignment[] assignments;

	/**
	 * Reads the licences and the vCenter's assignments from the licence manager; a null manager
	 * (a record about to be read) leaves both empty.
	 */
	@SneakyThrows
	public LicenseData(ServiceContext context, LicenseManager licenseMgr, String instanceUuid)
	{
		super(context);
		if (licenseMgr == null)
			return;
		licenses = licenseMgr.getLicenses();
		LicenseAssignmentManager assignMgr = licenseMgr.getLicenseAssignmentManager();
		if (assignMgr != null && instanceUuid != null)
			assignments = assignMgr.queryAssignedLicenses(instanceUuid);
	}

	public LicenseManagerLicenseInfo[] getLicenses()
	{
		return licenses;
	}

	public LicenseAssignmentManagerLicenseAssignment[] getAssignments()
	{
		return assignments;
	}

	@Override
	public void write(DataOutput out)
	{
		serialize(out);
	}

	public void serialize(DataOutput out)
	{
		if (licenses == null)
		{
			writeCount(out, 0);
		}
		else
		{
			writeCount(out, licenses.length);
			for (LicenseManagerLicenseInfo info : licenses)
			{
				if (!writeIfPresent(out, info))
					continue;
				writeString(out, info.getLicenseKey());
				KeyValue[] labels = info.getLabels();
				writeCount(out, labels != null ? labels.length : 0);
				for (int i = 0; labels != null && i < labels.length; i++)
				{
					writeString(out, labels[i].getKey());
					writeString(out, labels[i].getValue());
				}
			}
		}

		if (assignments == null)
		{
			writeCount(out, 0);
		}
		else
		{
			writeCount(out, assignments.length);
			for (LicenseAssignmentManagerLicenseAssignment assignment : assignments)
			{
				if (!writeIfPresent(out, assignment))
					continue;
				writeString(out, assignment.getEntityId());
				writeString(out, assignment.getEntityDisplayName());
				writeString(out, assignment.getAssignedLicense() != null ? assignment.getAssignedLicense().getLicenseKey() : null);
			}
		}
	}

	/** Reads what {@link #serialize} wrote. */
	public void deserialize(DataInput in)
	{
		licenses = null;
		short count = readKind(in);
		if (count > 0)
		{
			licenses = new LicenseManagerLicenseInfo[count];
			for (int i = 0; i < count; i++)
			{
				if (!readIfPresent(in))
					continue;
				LicenseManagerLicenseInfo info = new LicenseManagerLicenseInfo();
				info.setLicenseKey(readString(in, null));
				short labelCount = readKind(in);
				KeyValue[] labels = new KeyValue[labelCount > 0 ? labelCount : 0];
				for (int j = 0; j < labels.length; j++)
				{
					labels[j] = new KeyValue();
					labels[j].setKey(readString(in, null));
					labels[j].setValue(readString(in, null));
				}
				info.setLabels(labels);
				licenses[i] = info;
			}
		}

		assignments = null;
		count = readKind(in);
		if (count > 0)
		{
			assignments = new LicenseAssignmentManagerLicenseAssignment[count];
			for (int i = 0; i < count; i++)
			{
				if (!readIfPresent(in))
					continue;
				LicenseAssignmentManagerLicenseAssignment assignment = new LicenseAssignmentManagerLicenseAssignment();
				assignment.setEntityId(readString(in, null));
				assignment.setEntityDisplayName(readString(in, null));
				LicenseManagerLicenseInfo assigned = new LicenseManagerLicenseInfo();
				assigned.setLicenseKey(readString(in, null));
				assignment.setAssignedLicense(assigned);
				assignments[i] = assignment;
			}
		}
	}
}
