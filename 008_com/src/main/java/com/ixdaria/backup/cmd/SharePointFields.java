/*
 * Helpers for restoring SharePoint list fields: loading them, finding their current counterparts
 * through the list cache, rewriting formula references and building the schema XML sent when a
 * field is added or updated. The XML builders collect element edits in a list and hand them, with
 * the source XML, to de.a in serializeXml. buildFieldCreateXml and buildFieldDefinition wrap their
 * parent attributes in BracedFieldElement so that a braced old value keeps its braces.
 * buildFieldDefinition and getDefaultValue throw for some field kinds.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.sharepoint.element.FieldHelper;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SchemaLoader;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.ListFieldInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.site.SiteListFieldInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.site.SiteListInfo;
import com.renronor.share.H;
import com.renronor.share.Q;
import com.renronor.share.aU;
import com.renronor.share.de;
import com.renronor.share.dg;
import com.renronor.share.di;
import com.renronor.share.dj;
import com.renronor.share.dk;
import com.renronor.share.dn;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

public class SharePointFields
{
	public static List<H> listFields(SharePointRestoreContext ctx, String listId)
	{
		return SchemaLoader.loadFields(ctx.service, ctx.siteUrl, listId, ctx.options);
	}

	/**
	 * Finds an existing field matching the remote one.
	 */
	public static H findFieldByInternalName(SharePointRestoreContext ctx, H field, List<H> existingFields)
	{
		return findFieldByStaticName(ctx, field.j(), existingFields);
	}

	public static H findFieldByStaticName(SharePointRestoreContext ctx, String fieldName, List<H> existingFields)
	{
		if (fieldName == null)
		{
			return null;
		}
		
		// Returns null for a null name or a name unknown to the list cache; otherwise it looks up
		// the cached current id among the existing fields.
		ListFieldInfo fieldInfo = ctx.listCache.getFieldInfo(fieldName);
		if (fieldInfo != null)
		{
			return FieldHelper.findById(fieldInfo.getCurrId(), existingFields);
		}
		return null;
	}

	public static String toFieldRef(H field)
	{
		// For a field whose p() is Amount, the result is =[Amount].
		return "=[" + field.p() + "]";
	}

	/**
	 * Replaces field references.
	 * Field name references are not unique, this method replaces all of them given a bunch of mappings.
	 */
	public static String replaceFieldRefs(String formula, Map<String, H> mapping)
	{
		// Replacements run one after another in the map's iteration order. With entries A to a
		// field whose p() is B, then B to one whose p() is C, [A] ends up as [C].
		for (Map.Entry<String, H> entry : mapping.entrySet())
		{
			String oldFieldName = entry.getKey();
			H newField = entry.getValue();
			
			formula = StringUtil.StringReplace(formula, "[" + oldFieldName + "]", "[" + newField.p() + "]");
		}
		return formula;
	}

	private static List<dj> buildFieldRefElements(H field, String formula, List<H> fieldRefs)
	{
		List<dj> elements = new LinkedList();
		// The empty list is returned unless x() is true and both the formula and the refs are
		// non-null.
		if (field.x() && formula != null && fieldRefs != null)
		{
			elements.add(new dn(new di(new String[] { "Field", "Formula" }), formula));
			elements.add(new dg(new di(new String[] { "Field", "FieldRefs", "FieldRef" })));
			for (H fieldRef : fieldRefs)
			{
				Map<String, String> attributes = new HashMap();
				attributes.put("Name", fieldRef.j());
				// The ID is i() wrapped in braces, so i() x1 gives {x1}.
				attributes.put("ID", "{" + fieldRef.i() + "}");
				dn e = new dn(new di(new String[] { "Field", "FieldRefs", "FieldRef" }), attributes);
				elements.add(e);
			}
		}
		return elements;
	}

	private static String serializeXml(String xmlDocument, List<dj> elements)
	{
		// A null element list reaches de.a as a null array; buildFieldUpdateXml uses this to
		// serialize the source without edits.
		return de.a(xmlDocument, (elements != null) ? elements.toArray(new dj[elements.size()]) : null, new dk(true));
	}

	/**
	 * Builds field update for Web.UpdateField.
	 * @param field the fixed field, not the field to update.
	 * @param newAttributes new field attributes; null to remove
	 * @param formula the remote fixed formula, which may reference the old fields; null to remove
	 * @param fieldRefs existing field refs for formula; null is unknown, otherwise it must contain all refs; non-null makes sense for fixed formula
	 */
	public static String buildFieldUpdateXml(H field, String xmlDocument, Map<String, String> newAttributes, String formula, List<H> fieldRefs)
	{
		List<dj> elements = new LinkedList();
		
		if (newAttributes != null && newAttributes.size() > 0)
		{
			elements.add(new dn(new di(new String[] { "Field" }), newAttributes));
		}
		
		elements.addAll(buildFieldRefElements(field, formula, fieldRefs));
		
		if (elements.size() == 0)
		{
			return null;
		}
		
		// Serializing once without the edits and once with them lets the results be compared.
		// Identical output means the edits change nothing, and null is returned.
		String t1 = serializeXml(xmlDocument, null);
		String t2 = serializeXml(xmlDocument, elements);
		
		if (t2.equals(t1))
		{
			return null;
		}
		
		return t2;
	}

	/**
	 * Builds field fixed for Web.AddField.
	 * @param field the fixed field.
	 * @param formula the remote fixed formula, which may reference the old fields; null to remove
	 * @param fieldRefs existing field refs for formula; null is unknown, otherwise it must contain all refs; non-null makes sense for fixed formula
	 */
	public static String buildFieldCreateXml(H field, String xmlDocument, String fieldId, String listId, String fieldName, String formula, List<H> fieldRefs)
	{
		List<dj> elements = new LinkedList();
		
		Map<String, String> attributesParent = new HashMap();
		// The fieldId parameter is written as WebId and listId as SourceID; either one is skipped
		// when null. applyFieldUpdate passes its webId here.
		if (fieldId != null)
		{
			attributesParent.put("WebId", fieldId);
		}
		if (listId != null)
		{
			attributesParent.put("SourceID", listId);
		}
		if (attributesParent.size() > 0)
		{
			dn e = new BracedFieldElement(new di(new String[] { "Field" }), attributesParent);
			elements.add(e);
		}
		
		LinkedList<String> attributesOrdinal = new LinkedList();
		attributesOrdinal.add("ID");
		attributesOrdinal.add("Version");
		dg e = new dg(new di(new String[] { "Field" }), attributesOrdinal);
		elements.add((dj)e);
		
		Map<String, String> attributesField = new HashMap();
		attributesField.put("DisplayName", fieldName);
		attributesField.put("StaticName", fieldName);
		attributesField.put("Name", fieldName);
		// Sealed is reset when the source definition carries it.
		if (xmlDocument != null && xmlDocument.contains("Sealed"))
		{
			// The containment test matches the substring anywhere in the XML, even inside another
			// attribute's value.
			attributesField.put("Sealed", "FALSE");
		}
		if (attributesField.size() > 0)
		{
			elements.add(new dn(new di(new String[] { "Field" }), attributesField));
		}
		
		// omit to remove old validation
		elements.add(new dg(new di(new String[] { "Field", "Validation" })));
		
		elements.addAll(buildFieldRefElements(field, formula, fieldRefs));
		
		return serializeXml(xmlDocument, elements);
	}

	/**
	 * Returns the first field for which B() is true, or null when the list is empty or none
	 * matches.
	 */
	public static H findTitleField(List<H> fields)
	{
		for (H field : fields)
		{
			if (field.B())
			{
				return field;
			}
		}
		return null;
	}

	/**
	 * newFieldDisplayName, not newFieldName, fills DisplayName, StaticName and Name in the XML;
	 * newFieldName goes only to aU.a. The output of aU.a is passed to ctx.service.a with the list
	 * id, and the field that call returns is the result.
	 */
	protected static H applyFieldUpdate(SharePointRestoreContext ctx, String webId, String listId, H field, String oldFieldName, String newFieldName, String newFieldDisplayName, String newFieldFormula, List<H> fieldRefs)
		throws Exception
	{
		// The field's schema XML is passed in as the XML document parameter.
		String fieldXml = SharePointFields.buildFieldCreateXml(field, field.n(), webId, listId, newFieldDisplayName, newFieldFormula, fieldRefs);

		fieldXml = aU.a(ctx.service, ctx.siteUrl, listId, newFieldName, fieldXml, true, ctx.options);
		
		H newField = ctx.service.a(ctx.siteUrl, fieldXml, listId, ctx.options);
		
		return newField;
	}

	public static void setReadOnlyField(SharePointRestoreContext ctx, String listId, H field, boolean readOnly)
	{
		// A LinkedHashMap holding only the ReadOnlyField entry, wrapped in Q, goes through field.a
		// to ctx.service.a with field.i() as the id.
		Map properties = new LinkedHashMap();
		properties.put("ReadOnlyField", new Q(readOnly));
		ctx.service.a(ctx.siteUrl, field.i(), listId, field.a(properties), ctx.options);
	}

	/**
	 * Returns the source XML unchanged except for lookup fields whose list is in the site cache.
	 * For those, List gets the list's current id, ShowField gets the current name of the shown
	 * field, and FieldRef gets the new id from newIdMapping. If z() is true but the list is not
	 * cached, execution falls through to the A() and C() checks.
	 */
	public static String buildFieldDefinition(SharePointRestoreContext ctx, H field, HashMap<String, String> newIdMapping)
		throws Exception
	{
		String fieldXml = field.n();
		if (field.z())
		{
			// lookup
			String oldLookupListName = FieldHelper.getLookupListName(field);
			SiteListInfo oldListInfo = ctx.siteCache.getListInfo(oldLookupListName);
			if (oldListInfo != null)
			{
				String lookupFieldName = field.t();
				// An empty t() counts as no shown field, so ShowField is left out.
				if (lookupFieldName != null && "".equals(lookupFieldName))
				{
					lookupFieldName = null;
				}
				if (lookupFieldName != null)
				{
					SiteListFieldInfo oldLookupFieldInfo = ctx.siteCache.getListFieldInfo(oldLookupListName, lookupFieldName);
					if (oldLookupFieldInfo == null)
					{
						throw new Exception("Linked list field \"" + lookupFieldName + "\" not found");
					}
					lookupFieldName = oldLookupFieldInfo.getCurrName();
				}
				String newLookupFieldId = null;
				// A non-empty v() must have an entry in newIdMapping; a null mapping counts as no
				// match and throws.
				if (field.v() != null && !"".equals(field.v()))
				{
					String oldLookupFieldId = field.v();
					newLookupFieldId = newIdMapping != null ? newIdMapping.get(oldLookupFieldId) : null;
					if (newLookupFieldId == null)
					{
						throw new Exception("Linked field ref \"" + oldLookupFieldId + "\" not found");
					}
				}
				
				List<dj> elements = new LinkedList();
				
				Map<String, String> attributesParent = new HashMap();
				attributesParent.put("List", oldListInfo.getCurrId());
				if (lookupFieldName != null)
				{
					attributesParent.put("ShowField", lookupFieldName);
				}
				if (newLookupFieldId != null)
				{
					attributesParent.put("FieldRef", newLookupFieldId);
				}
				dn e = new BracedFieldElement(new di(new String[] { "Field" }), attributesParent);
				elements.add(e);
				
				return serializeXml(fieldXml, elements);
			}
		}
		if (field.A())
		{
			throw new Exception("ManagedMetadataLookup is not supported");
		}
		if (field.C())
		{
			throw new Exception("ExternalData is not supported");
		}
		return fieldXml;
	}

	/**
	 * SneakyThrows lets the checked exception escape without a throws clause. The value is
	 * returned only when A() is false.
	 */
	@SneakyThrows
	public static String getDefaultValue(H field)
	{
		String value = field.c();
		if (field.A())
		{
			throw new Exception("ManagedMetadataLookup is not supported");
		}
		return value;
	}
}
