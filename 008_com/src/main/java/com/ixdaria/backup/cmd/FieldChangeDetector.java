/*
 * Compares an old and a new SharePoint field definition once, in the constructor, and keeps the
 * results for the getters. It builds the mappings through a fresh H seeded from the service
 * option, the old field and its default value. It sets the changed flag from the two formula
 * values, then compares the schema XML attributes that remain after a fixed set of keys is
 * dropped.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.sharepoint.element.FieldHelper;
import com.renronor.share.H;
import com.renronor.share.L;
import com.renronor.share.bn;
import com.renronor.share.cD;
import com.renronor.share.de;
import com.renronor.share.di;
import com.renronor.share.dj;
import com.renronor.share.dq;

import java.util.HashMap;
import java.util.Map;

public class FieldChangeDetector
{
	private Map<String, L> fieldMappings;
	private boolean changed;
	private Map<String, String> oldFields = null;
	private Map<String, String> newFields = null;
	
	public FieldChangeDetector(H oldField, H newField, bn serviceOption)
	{
		H f0 = new H();
		// getDefaultValue throws for some field kinds, so construction can fail here before any
		// comparison runs.
		f0.a(serviceOption.f(), oldField.a());
		f0.a(SharePointFields.getDefaultValue(oldField));
		fieldMappings = f0.a(newField);
		
		// a formula difference also counts as a change
		changed = FieldHelper.isFormulaIgnored(oldField) ? false : oldField.x() && !cD.a(oldField.s(), newField.s());
		// oldChanged only decides whether the two attribute maps are kept and never feeds changed.
		// Keys present only in the new XML are not checked. An empty old map skips the loop, which
		// leaves both maps null.
		boolean oldChanged = false;
		Map<String, String> oldCustom1 = parseCustomFields(oldField.n());
		Map<String, String> oldCustom2 = parseCustomFields(newField.n());
		if (oldCustom1.size() > 0)
		{
			for (Map.Entry<String, String> entry : oldCustom1.entrySet())
			{
				if (!oldCustom2.containsKey(entry.getKey()))
				{
					oldChanged = true;
					break;
				}
				if (!cD.a(oldCustom2.get(entry.getKey()), entry.getValue()))
				{
					oldChanged = true;
					break;
				}
			}
			if (oldChanged)
			{
				oldFields = oldCustom1;
				newFields = oldCustom2;
			}
		}
	}

	private Map<String, String> parseFieldAttributes(String fieldXml)
	{
		Map<String, String> attributes = new HashMap();
		de.a(fieldXml, new dj[] { new dq(new di(new String[] { "Field" }), null, attributes) }, null);
		return attributes;
	}

	/**
	 * Because these keys are dropped, a difference found only in them never counts as a change.
	 */
	private Map<String, String> parseCustomFields(String fieldXml)
	{
		Map<String, String> attributes = parseFieldAttributes(fieldXml);
		attributes.remove("WebId");
		attributes.remove("SourceID");
		attributes.remove("ID");
		attributes.remove("Version");
		attributes.remove("Name");
		attributes.remove("DisplayName");
		attributes.remove("StaticName");
		attributes.remove("ColName");
		attributes.remove("Sealed");
		attributes.remove("List");
		attributes.remove("AddFieldOption");
		attributes.remove("RowOrdinal");
		attributes.remove("SystemInstance");
		attributes.remove("EntityName");
		attributes.remove("EntityNamespace");
		attributes.remove("BdcField");
		attributes.remove("Profile");
		attributes.remove("RelatedField");
		attributes.remove("RelatedFieldWssStaticName");
		attributes.remove("SecondaryFieldWssNames");
		attributes.remove("SecondaryFieldsWssStaticNames");
		return attributes;
	}

	public Map<String, L> getFieldMappings()
	{
		return fieldMappings;
	}

	public boolean isChanged()
	{
		return changed;
	}

	/**
	 * Null unless the constructor found an attribute that is missing from the new XML or differs
	 * there.
	 */
	public Map<String, String> getOldFields()
	{
		return oldFields;
	}
}
