/*
 * Captures vSphere custom field definitions, and optionally one string value, so they can be
 * written to a stream and recreated on a server later. Built with a value, the constructor looks
 * up the single server definition whose key matches that value. Built without one, write takes
 * every definition from the CustomFieldsManager, sorts them by name and then managed object type,
 * and keeps that sorted array. write and deserialize share one layout: the
 * writeIfPresent/readIfPresent guard, the optional value, a count, then each definition. On
 * restore, resolveAndAddFieldDef compares a definition with the server's definitions and prompts
 * to overwrite or rename when names clash, before adding it.
 */
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.VMException;
import com.vmware.vim25.CustomFieldDef;
import com.vmware.vim25.CustomFieldStringValue;
import com.vmware.vim25.PrivilegePolicyDef;
import com.vmware.vim25.mo.CustomFieldsManager;
import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Represents serializable custom field (attribute) definitions and value
 */
public class CustomAttribute extends BaseConfig implements IConfigUtils
{
	/**
	 * The value being captured. When it is null, the object stands for all server definitions
	 * rather than one attribute's value.
	 */
	private CustomFieldStringValue stringValue;

	// server side verion, could be one or many
	private CustomFieldDef[] fieldDefs;

	/**
	 * Any failure while querying the manager is swallowed and leaves fieldDefs null. With a null
	 * value no lookup happens at all, and write later gathers the full list instead.
	 */
	public CustomAttribute(ServiceContext cxt, CustomFieldStringValue io)
	{
		super(cxt);
		stringValue = io;
		if (stringValue != null)
		{
			try
			{
				CustomFieldsManager mgr = cxt.getServiceInstance().getCustomFieldsManager();
				CustomFieldDef[] defs = mgr.getField();
				for (int i = 0; i < defs.length; i++)
				{
					// Keys are compared as numbers. The first definition carrying the value's key
					// wins, and the loop stops there.
					if (defs[i].getKey() == stringValue.getKey())
					{
						fieldDefs = new CustomFieldDef[] {defs[i]};
						break;
					}
				}
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Returns null unchanged. Otherwise it returns a new array ordered by name, with equal names
	 * ordered by managed object type. Collections.sort is stable, so the name pass keeps the type
	 * order among ties; for example (b,VM),(a,Host),(a,no type) becomes (a,no
	 * type),(a,Host),(b,VM).
	 */
	private CustomFieldDef[] sortFieldDefs(CustomFieldDef[] defs)
	{
		if (defs != null)
		{
			ArrayList lst = new ArrayList();
			for (CustomFieldDef def : defs)
			{
				lst.add(def);
			}
			// The type sort must run first, because the last sort applied sets the main order.
			sortByManagedObjectType(lst);
			sortByName(lst);
			defs = (CustomFieldDef[]) lst.toArray(new CustomFieldDef[lst.size()]);
		}
		return defs;
	}
	
	/**
	 * Non-definition elements, and any exception such as a null name, compare as equal instead of
	 * raising.
	 */
	private void sortByName(ArrayList lst)
	{
		Collections.sort(lst, new Comparator()
		{
			@Override
			public int compare(Object a, Object b)
			{
				try
				{
					String n1 = "";
					if (!(a instanceof CustomFieldDef) || !(b instanceof CustomFieldDef))
						return 0;
					CustomFieldDef def1 = (CustomFieldDef) a;
					CustomFieldDef def2 = (CustomFieldDef) b;
					return def1.getName().compareTo(def2.getName());
				}
				catch (Exception e)
				{
					return 0;
				}
			}
		});
	}
	
	/**
	 * A missing managed object type counts as the empty string, so untyped definitions sort before
	 * typed ones.
	 */
	private void sortByManagedObjectType(ArrayList lst)
	{
		Collections.sort(lst, new Comparator()
		{
			@Override
			public int compare(Object a, Object b)
			{
				try
				{
					String n1 = "";
					if (!(a instanceof CustomFieldDef) || !(b instanceof CustomFieldDef))
						return 0;
					CustomFieldDef def1 = (CustomFieldDef) a;
					CustomFieldDef def2 = (CustomFieldDef) b;
					
					String obj1 = def1.getManagedObjectType();
					if (obj1 == null) obj1 = "";
					String obj2 = def2.getManagedObjectType();
					if (obj2 == null) obj2 = "";
					return obj1.compareTo(obj2);
				}
				catch (Exception e)
				{
					return 0;
				}
			}
		});
	}

	@Override
	public void write(DataOutput os)
	{
		// When the manager guard reports nothing more to write, write stops. Otherwise every step
		// from here must stay in the same order deserialize reads.
		CustomFieldsManager mgr = context.getServiceInstance().getCustomFieldsManager();
		if (!writeIfPresent(os, mgr))
			return;

		writeStringValue(os, stringValue);

		// With a value, exactly one definition entry follows; it is written as absent when the
		// constructor found no match. Without a value, every server definition is sorted, written
		// and stored in fieldDefs, replacing the previous contents.
		if (stringValue != null)
		{
			writeCount(os, 1);
			writeFieldDef(os, fieldDefs == null ? null : fieldDefs[0]);
		}
		else
		{
			CustomFieldDef[] defs = sortFieldDefs(mgr.getField());
			if (defs == null)
				writeCount(os, 0);
			else
			{
				writeCount(os, defs.length);
				fieldDefs = defs;
				for (CustomFieldDef fieldDef : defs)
				{
					writeFieldDef(os, fieldDef);
				}
			}
		}
	}

	/**
	 * Reads what write produced, with the count read as a short. A count of zero or less leaves
	 * fieldDefs as it was, and any definition slot can come back null when its guard marks it
	 * absent.
	 */
	public void deserialize(DataInput is)
	{
		if (!readIfPresent(is))
			return;

		stringValue = readStringValue(is, null);
		short cnt = readKind(is);
		if (cnt > 0)
		{
			fieldDefs = new CustomFieldDef[cnt];
			for (int i = 0; i < cnt; i++)
			{
				fieldDefs[i] = readFieldDef(is, null);
			}
		}
	}

	public CustomFieldStringValue getIo()
	{
		return stringValue;
	}

	/**
	 * Returns the definitions gathered by the constructor, write or deserialize, or null if there
	 * are none.
	 */
	public CustomFieldDef[] computeChecksum()
	{
		return fieldDefs;
	}

	/**
	 * Only the text of the value is stored, so a value read back by readStringValue carries
	 * nothing but that text.
	 */
	private void writeStringValue(DataOutput os, CustomFieldStringValue io)
	{
		if (!writeIfPresent(os, io))
			return;

		writeString(os, io.getValue());
	}

	private CustomFieldStringValue readStringValue(DataInput is, CustomFieldStringValue def)
	{
		if (!readIfPresent(is))
			return null;

		CustomFieldStringValue io = new CustomFieldStringValue();
		io.setValue(readString(is, (String) null));
		return io;
	}

	/**
	 * Field order is managed object type, definition privileges, instance privileges, name, then
	 * type, and readFieldDef reads the same order. The server key is not stored, so
	 * resolveConflict later matches a restored definition by name and type.
	 */
	private void writeFieldDef(DataOutput os, CustomFieldDef io)
	{
		if (!writeIfPresent(os, io))
			return;

		writeString(os, io.getManagedObjectType());
		writePrivilegePolicy(os, io.getFieldDefPrivileges());
		writePrivilegePolicy(os, io.getFieldInstancePrivileges());
		writeString(os, io.getName());
		writeString(os, io.getType());
	}

	private CustomFieldDef readFieldDef(DataInput is, CustomFieldDef def)
	{
		if (!readIfPresent(is))
			return null;

		CustomFieldDef io = new CustomFieldDef();
		io.setManagedObjectType(readString(is, (String) null));
		io.setFieldDefPrivileges(readPrivilegePolicy(is, (PrivilegePolicyDef) null));
		io.setFieldInstancePrivileges(readPrivilegePolicy(is, (PrivilegePolicyDef) null));
		io.setName(readString(is, (String) null));
		io.setType(readString(is, (String) null));
		return io;
	}

	/**
	 * Writes the create, read, update and delete privilege names in the order readPrivilegePolicy
	 * expects.
	 */
	private void writePrivilegePolicy(DataOutput os, PrivilegePolicyDef io)
	{
		if (!writeIfPresent(os, io))
			return;

		writeString(os, io.getCreatePrivilege());
		writeString(os, io.getReadPrivilege());
		writeString(os, io.getUpdatePrivilege());
		writeString(os, io.getDeletePrivilege());
	}

	private PrivilegePolicyDef readPrivilegePolicy(DataInput is, PrivilegePolicyDef def)
	{
		if (!readIfPresent(is))
			return null;

		PrivilegePolicyDef io = new PrivilegePolicyDef();
		io.setCreatePrivilege(readString(is, (String) null));
		io.setReadPrivilege(readString(is, (String) null));
		io.setUpdatePrivilege(readString(is, (String) null));
		io.setDeletePrivilege(readString(is, (String) null));
		return io;
	}

	/**
	 * Returns "match" with the server definition when one has the same name and type, with missing
	 * types counted as empty. Returns "conflict" with a unique new name when a same-name
	 * definition differs in type and one side has no type. Otherwise returns "notfound" with the
	 * original name. Example: new (Owner, VirtualMachine) against server (Owner, no type) gives
	 * conflict, but against (Owner, HostSystem) gives notfound. A later match still wins over an
	 * earlier conflict. A null newDef gives null.
	 */
	private static ResolveResult resolveConflict(ServiceContext cxt, CustomFieldDef newDef,
			CustomFieldDef[] oldDefs)
	{
		if (newDef == null)
			return null;

		String oldName = newDef.getName();
		String newName = oldName;
		boolean nameConflict = false;
		CustomFieldDef conflictRecord = null;
		if (oldDefs != null)
		{
			String newType = newDef.getManagedObjectType();
			if (newType == null)
				newType = "";
			for (CustomFieldDef def : oldDefs)
			{
				if (def.getName().equals(newName))
				{
					String oldType = def.getManagedObjectType();
					if (oldType == null)
						oldType = "";
					if (oldType.equals(newType))
						return ResolveResult.create("match", def, null); // match
					if (oldType.equals("") || newType.equals("")) // same name, one side has no type
					{
						nameConflict = true;
						conflictRecord = def;
						newName = cxt.getRestoreHandler().makeUniqueName(oldName); // rename (getNameGenerator().nextName: the restore handler's unique name, as alarms and scheduled tasks are renamed)
					}
				}
			}
		}

		String caseCode = nameConflict ? "conflict" : "notfound";
		return ResolveResult.create(caseCode, conflictRecord, newName);
	}

	/**
	 * A null owner type yields "Custom Attributes (Global)"; for example, "VirtualMachine" yields
	 * "Custom Attributes (VirtualMachine)".
	 */
	public static String getLabel(String customAttribOwner)
	{
		if (customAttribOwner == null)
		{
			customAttribOwner = "Global";
		}
		return "Custom Attributes (" + customAttribOwner + ")";
	}
	
	/**
	 * Null arguments throw IllegalArgumentException. Any later failure, from prompts or from the
	 * server, is rethrown as VMException naming the attribute. Returns the existing server
	 * definition on a match, the newly added definition, or null when skipped or when the code is
	 * unrecognised.
	 */
	@SneakyThrows
	public static CustomFieldDef resolveAndAddFieldDef(ServiceContext cxt, CustomFieldsManager mgr,
			CustomFieldDef fieldDef)
	{
		if (cxt == null || mgr == null || fieldDef == null)
		{
			throw new IllegalArgumentException("Invalid input");
		}
		else
		{
			String caName = fieldDef.getName();
			String caPrefix = ServiceContext.normalizeName(caName);
			String caType = CustomAttribute.getLabel(fieldDef.getManagedObjectType());
			String alarmName = cxt.describe(caType, fieldDef.getName()); // getItemName: the item path the prompts show (ServiceContext.describe)
			
			try
			{
				ResolveResult result = resolveConflict(cxt, fieldDef, mgr.getField());
				if (result == null)
					return null;

				if ("match".equals(result.getCode()))
					return (CustomFieldDef) result.getValue();

				if ("conflict".equals(result.getCode()))
				{
					CustomFieldDef conflictRecord = (CustomFieldDef) result.getValue();
					String newFieldName = result.getNewName();
					String newFieldPrefix = ServiceContext.normalizeName(newFieldName);
					OverwritePrompt overwritePromt = new OverwritePrompt(alarmName);
					RenameAttribPrompt renamePrompt = new RenameAttribPrompt(alarmName, caPrefix,
							newFieldPrefix);
					// The overwrite prompt comes first; accepting it deletes the clashing server
					// definition so the original name can be added below. The rename prompt is
					// shown only if overwrite is declined, and accepting it renames fieldDef in
					// place and records it under its old name. Declining both logs a skip event
					// and adds nothing.
					if (cxt.prompt(overwritePromt) && overwritePromt.isAccepted())
					{
						mgr.removeCustomFieldDef(conflictRecord.getKey());
					}
					else if (cxt.prompt(renamePrompt) && renamePrompt.isAccepted())
					{
						fieldDef.setName(newFieldName);
						cxt.addRenamedField(caName, fieldDef);
					}
					else
					{
						cxt.addEvent(new RestoreEvent("SKIP_RESTORE", alarmName, caPrefix));
						return null;
					}
				}
				else if (!"notfound".equals(result.getCode()))
					return null;

				if (cxt.isVerbose())
				{
					cxt.log(CustomAttribute.class,
							"add CustomFieldsDef : " + fieldDef.getName());
				}

				// Reached for "notfound" and after an accepted overwrite or rename. It returns
				// what the manager reports as the added definition.
				return mgr.addCustomFieldDef(fieldDef.getName(), fieldDef
						.getManagedObjectType(), fieldDef.getFieldDefPrivileges(), fieldDef
						.getFieldInstancePrivileges());
			}
			catch (Exception e)
			{
				String em = ServiceContext.formatError("Fail to resolve target custom attribute \""
						+ caName + "\"", e);
				throw new VMException(em);
			}
		}
	}
}
