/*
 * Builds and applies field schema XML when list fields are restored. Changes are expressed as
 * CamlNode fragments (attribute maps, selections, formula and FieldRef elements) that renderCaml
 * applies to a field's raw XML through CamlRenderer. Lookup targets and names are translated
 * through the session's list and site caches. It also creates restored fields, toggles their
 * read-only flag, and rethrows checked failures unchecked.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Helper for List Field Operation relate XML.
 */
public class FieldXmlBuilder
{

    /**
     * return list of fields of a list in siteUrl
     */
    public static List fetchListFields(ListSession listSession, String listId)
    {
        return ListQuery.fetchListFields(listSession.connection, listSession.siteUrl, listId, listSession.queue);
    }

    /**
     * find the field with the same internal name in lookupFields
     */
    public static FieldOptions lookupFieldOf(ListSession listSession, FieldOptions field, List lookupFields)
    {
        // The field must be non-null; only its internal name is used.
        return lookupFieldByName(listSession, field.getInternalName(), lookupFields);
    }

    public static FieldOptions lookupFieldByName(ListSession listSession, String internalName, List lookupFields)
    {
        if (internalName == null)
        {
            return null;
        }
        // The recorded name is mapped through listRepository to the field's current id, and that
        // id is searched for in lookupFields; an unmapped name gives null.
        ListFieldInfo fieldInfo = listSession.listRepository.getField(internalName);
        if (fieldInfo != null)
        {
            return FieldUtil.findById(fieldInfo.getCurrId(), lookupFields);
        }
        return null;
    }

    /**
     * Replaces every "[name]" token with "[display value]" for each map entry, each pass working
     * on the previous result in map iteration order. Example: "=[Price]*2" with Price mapped to a
     * field whose display value is Cost becomes "=[Cost]*2".
     */
    public static String replaceFieldPlaceholders(String origStr, Map lookupFields)
    {
        String result = origStr;
        Iterator it = lookupFields.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry entry = (Map.Entry) it.next();
            String xmlFieldName = (String) entry.getKey();
            FieldOptions lookupField_ = (FieldOptions) entry.getValue();
            result = StringUtil.replaceAll(result, "[" + xmlFieldName + "]", "[" + lookupField_.getDisplayValue() + "]");
        }
        return result;
    }

    /**
     * get FieldRefs for the given portions
     */
    private static List buildFieldRefsXml(FieldOptions field, String formula, List lookupFields)
    {
        List rawXmls = new LinkedList();

        // Produces nothing unless the field is a lookup and both formula and lookupFields are
        // given. Then it emits the formula, a FieldRefs reference, and one FieldRef per lookup
        // field whose ID is wrapped in braces, e.g. id abc gives "{abc}".
        if (field.isLookup() && formula != null && lookupFields != null)
        {
            // consolidate formula and FieldRef
            rawXmls.add(new CamlElement(new CamlPath("Field", "Formula"), formula));
            rawXmls.add(new CamlRefList(new CamlPath("Field", "FieldRefs", "FieldRef")));

            for (Iterator j = lookupFields.iterator(); j.hasNext(); )
            {
                FieldOptions lookupField = (FieldOptions) j.next();

                Map info = new HashMap();
                info.put("Name", lookupField.getInternalName());
                info.put("ID", "{" + lookupField.getId() + "}");

                rawXmls.add(new CamlElement(new CamlPath("Field", "FieldRefs", "FieldRef"), info));
            }
        }
        return rawXmls;
    }

    /**
     * combine fragments and parse result
     */
    private static String renderCaml(String xml, List rawXMLs)
    {
        // A null fragment list is passed on as a null array, which is how buildChangedFieldXml
        // renders the unmodified baseline.
        return CamlRenderer.process(xml, (CamlNode[]) (rawXMLs == null ? null : rawXMLs.toArray(new CamlNode[rawXMLs.size()])), new CamlOptions(true));
    }

    /**
     * get changed field info validated for update
     *
     * @param rawXml    field definition
     * @param info      changes
     * @return null if there are no change to apply
     */
    public static String buildChangedFieldXml(FieldOptions field, String rawXml, Map info, String formula, List lookupFields)
    {
        //FieldRefs are needed for lookup & calculated fields
        List rawXMLs = new LinkedList();

        // A null or empty change map adds no attribute fragment, so only FieldRefs can make a
        // change.
        if (info != null && info.size() > 0)
        {
            rawXMLs.add(new CamlElement(new CamlPath("Field"), info));
        }
        rawXMLs.addAll(buildFieldRefsXml(field, formula, lookupFields));

        // With no fragments at all, it returns null without rendering.
        if (rawXMLs.size() == 0)
        {
            return null;
        }

        // Rendering the untouched XML through the same renderer gives a like-for-like baseline; if
        // applying the fragments yields identical text, null signals that there is nothing to
        // update.
        String unmodValue = renderCaml(rawXml, (List)null);
        String newXml = renderCaml(rawXml, rawXMLs);
        return newXml.equals(unmodValue) ? null : newXml;
    }

    /**
     * get creation xml that includes field-formula
     *
     * @return      xml
     */
    public static String buildFieldDefinitionXml(FieldOptions field, String rawXml, String webId, String listInfo, String itemTitle, String formula, List lookupFields)
    {
        // Fragments are applied in list order: braced WebId and SourceID, the ID and Version
        // selection, the three name attributes, the Validation reference and finally the formula
        // and FieldRefs.
        List rawXMLs = new LinkedList();

        {
            Map content = new HashMap();
            // Null arguments are left out, and the braced map is added only if at least one of
            // them is present.
            if (webId != null)
            {
                content.put("WebId", webId);
            }
            if (listInfo != null)
            {
                content.put("SourceID", listInfo);
            }
            if (content.size() > 0)
            {
                // add braces to value
                rawXMLs.add(new BracedValueMap(new CamlPath("Field"), content));
            }
        }

        {
            LinkedList select = new LinkedList();
            select.add("ID");
            select.add("Version");
            // generalized selection of attributes
            rawXMLs.add(new CamlRefList(new CamlPath("Field"), select));
        }

        // set names and unseal
        {
            Map content = new HashMap();
            // itemTitle becomes the display, static and internal name alike.
            content.put("DisplayName", itemTitle);
            content.put("StaticName", itemTitle);
            content.put("Name", itemTitle);
            if (content.containsKey("Sealed"))
            {
                content.put("Sealed", "FALSE");
            }
            if (content.size() > 0)
            {
                rawXMLs.add(new CamlElement(new CamlPath("Field"), content));
            }
            
        }
        
        // Validation
        {
            rawXMLs.add(new CamlRefList(new CamlPath("Field", "Validation")));
        }
        
        rawXMLs.addAll(buildFieldRefsXml(field, formula, lookupFields));

        return renderCaml(rawXml, rawXMLs);
    }
    
    /**
     * convert source information into target
     * 
     * @param refValues reference to target field, if applicable
     */
    public static String buildLookupFormula(ListSession session, FieldOptions field, HashMap refValues)
    {
        // Any failure, including the checked exceptions thrown below, is rethrown unchecked
        // through sneakyThrow.
        try
        {
            String formula = field.getSchemaXml();
    
            // lookup field only
            if (field.isLinkedList())
            {
                // The field's GUID value is looked up in siteRepository; if no saved list is
                // found, the linked-list rewrite is skipped and the managed metadata and external
                // checks below decide the result.
                String listId = FieldUtil.getGuidValue(field);
                SiteListInfo savedList = session.siteRepository.getFolder(listId);
    
                if (savedList != null)
                {
                    String showField = field.getShowField();
                    // An empty ShowField counts as absent, so the attribute is not written.
                    if (showField != null && "".equals(showField))
                    {
                        showField = null;
                    }
    
                    if (showField != null)
                    {
                        // The recorded show-field name must map to a current name in the saved
                        // list, otherwise restoring fails with an exception.
                        SiteListFieldInfo showFieldId = session.siteRepository.getItem(listId, showField);
                        if (showFieldId == null)
                        {
                            throw new Exception("Linked list field \"" + showField + "\" not found");
                        }
                        showField = showFieldId.getCurrName();
                    }
    
                    String fieldRef = null;
                    if (field.getFieldRef() != null && !"".equals(field.getFieldRef()))
                    {
                        // A non-empty FieldRef must resolve through refValues; a null map or
                        // missing key throws.
                        fieldRef = (refValues != null) ? (String)refValues.get(field.getFieldRef()) : null;
                        if (fieldRef == null)
                        {
                            throw new Exception("Linked field ref \"" + field.getFieldRef() + "\" not found");
                        }
                    }
    
                    LinkedList rawXmls = new LinkedList();
                    Map content = new HashMap();
                    // The List attribute is rewritten to the saved list's current id, and all
                    // attributes go through BracedValueMap for its brace handling.
                    content.put("List", savedList.getCurrId());
                    if (showField != null)
                    {
                        content.put("ShowField", showField);
                    }
                    if (fieldRef != null)
                    {
                        content.put("FieldRef", fieldRef);
                    }
                    rawXmls.add(new BracedValueMap(new CamlPath("Field"), content));
    
                    return renderCaml(formula, rawXmls);
                }
            }
    
            if (field.isManagedMetadata())
            {
                throw new Exception("ManagedMetadataLookup is not supported");
            }
            if (field.isExternal())
            {
                throw new Exception("ExternalData is not supported");
            }
    
            // Fields that are neither a mapped linked list, managed metadata nor external keep
            // their schema XML unchanged.
            return formula;
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    /**
     * get the default value, managed metadata fields are rejected
     */
    public static String getDefaultValue(FieldOptions field)
    {
        try
        {
            // The default text is read first, but managed metadata fields are rejected before it
            // is returned.
            String defaultValue = field.getDefaultText();
            if (field.isManagedMetadata())
            {
                throw new Exception("ManagedMetadataLookup is not supported");
            }
            return defaultValue;
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    // ~ restoration

    protected static FieldOptions addListField( ListSession listSession, String webId, String listIdNew, FieldOptions auclFieldData, String rawXml, String title, String itemTitle, String formula, List lookupFields )
    {
        String addedFieldId = null;
        // The new list id is passed as the SourceID and itemTitle as the names; the field is then
        // created, and the stored field is read back by the id that creation returned.
        String xml = buildFieldDefinitionXml( auclFieldData, rawXml, webId, listIdNew, itemTitle, formula, lookupFields );

        addedFieldId = SharePointListProvisioner.createListField( listSession.connection, listSession.siteUrl, listIdNew, title, xml, true, listSession.queue );

        return listSession.connection.getField( listSession.siteUrl, addedFieldId, listIdNew, listSession.queue );
    }
    
    public static void setReadOnly(ListSession listSession, String title, FieldOptions field, boolean readOnly)
    {
        // Only the ReadOnlyField attribute is sent, wrapped as an ODataPrimitive, and it is
        // serialised through field.toXml.
        Map info = new LinkedHashMap();
        info.put("ReadOnlyField", new ODataPrimitive(readOnly));
        listSession.connection.updateListField( listSession.siteUrl, field.getId(), title, field.toXml(info), listSession.queue );
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        // The unchecked cast is erased, so the original throwable propagates unchanged while
        // callers, which infer T as an unchecked type, need no throws clause; the RuntimeException
        // return type lets them write "throw sneakyThrow(t)".
        throw (T) t;
    }
}
