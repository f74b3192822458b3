/*
 * Compares a field recorded in the meta folder with its reconstructed options, and does all the
 * work in the constructor. It merges the two into a map and sets a change flag for lookup fields
 * whose XML values differ. It also captures both attribute maps when a modifiable schema attribute
 * differs. The getters only read these precomputed results.
 */
package com.ixdaria.sharepoint;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import com.ixdaria.afc.codec.UrlEncoder;

/**
 * compare different between two field
 */
public class FieldDiff
{

    /**
     * Result of merging the reconstructed options into the copy loaded from the recorded raw XML.
     */
    private Map mergedFields = null;

    private boolean changed = false;

    /**
     * Stays null unless a modifiable schema attribute was found missing or different; then it
     * holds the recorded attributes and newValues holds the reconstructed ones.
     */
    private Map oldValues = null;

    private Map newValues = null;

    /**
     * constructor
     *
     * @param xmlField Recorded field from meta folder
     * @param formFieldOptions Reconstructed
     * @param context
     */
    public FieldDiff( FieldOptions xmlField, FieldOptions formFieldOptions, ServiceOption context )
    {

        // Loads a fresh FieldOptions from the recorded raw XML, and that copy, not xmlField
        // itself, is what merge is called on.
        FieldOptions tempOptions = new FieldOptions();
        tempOptions.load( context.getRequestOptions(), xmlField.getRawXml() );
        // getDefaultValue rethrows for managed metadata fields, so constructing a diff for such a
        // field fails here.
        tempOptions.setDefaultValue( FieldXmlBuilder.getDefaultValue( xmlField ) );

        // - merge and identify lookup changes
        mergedFields = tempOptions.merge( formFieldOptions );
        // True only for a lookup field that FieldUtil.hasValue reports as having no value, whose
        // recorded and reconstructed XML values are not equivalent under UrlEncoder.equivalent.
        changed = !FieldUtil.hasValue( xmlField ) && xmlField.isLookup() && !UrlEncoder.equivalent( xmlField.getXmlValue(), formFieldOptions.getXmlValue() );

        {// identify field-formula change
            boolean lookupFormulaLibUpdate = false;

            Map result = parseCustomFields( xmlField.getSchemaXml() );
            Map newResult = parseCustomFields( formFieldOptions.getSchemaXml() );

            // assume there are masked fields
            if ( result.size() > 0 )
            {
                // old values should exists
                Iterator iter = result.entrySet().iterator();
                // Only keys of the recorded map are checked, and the loop stops at the first
                // difference. Example: recorded {A=1, B=2} and new {A=1} stops at B as missing,
                // while a key present only in the new map is never noticed.
                while ( iter.hasNext() && !lookupFormulaLibUpdate )
                {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String key = (String) entry.getKey();

                    if ( !newResult.containsKey( key ) )
                    {
                        lookupFormulaLibUpdate = true;
                    }
                    else
                    {
                        Object oldContent = entry.getValue();
                        String newContent = (String) newResult.get( key );
                        // The flag is overwritten on each pass, but the loop condition exits as
                        // soon as it turns true, so one differing key is enough.
                        lookupFormulaLibUpdate = !UrlEncoder.equivalent( newContent, oldContent );
                    }
                }
                if ( lookupFormulaLibUpdate )
                {
                    oldValues = result;
                    newValues = newResult;
                }

            }
        }
    }

    /**
     * Collects the attributes of the top-level Field element into a HashMap of name to value by
     * running a CamlCollector over the XML.
     */
    private Map parseFieldMap( String fieldXml )
    {
        Map content = new HashMap();

        //keep attributes in XML
        CamlRenderer.process( fieldXml,  new CamlNode[] { new CamlCollector( new CamlPath("Field"), null, content ) }, null);

        return content;
    }

    /**
     * Drops identity, naming, location and managed-metadata linkage attributes so that differences
     * in them never count as a formula or lookup change.
     */
    private Map parseCustomFields( String fieldXml )
    {
        Map result = parseFieldMap( fieldXml );
        {// find out the things that is not modifiable

            result.remove( "WebId" );
            result.remove( "SourceID" );
            result.remove( "ID" );
            result.remove( "Version" );
            result.remove( "Name" );
            result.remove( "DisplayName" );
            result.remove( "StaticName" );
            result.remove( "ColName" );
            result.remove( "Sealed" );

            result.remove( "List" );
            result.remove( "AddFieldOption" );
            result.remove( "RowOrdinal" );

            // for Managed Metadata
            result.remove( "SystemInstance" );
            result.remove( "EntityName" );
            result.remove( "EntityNamespace" );
            result.remove( "BdcField" );
            result.remove( "Profile" );
            result.remove( "RelatedField" );
            result.remove( "RelatedFieldWssStaticName" );
            result.remove( "SecondaryFieldWssNames" );
            result.remove( "SecondaryFieldsWssStaticNames" );
        }
        return result;
    }

    // ~ Methods ----------------------------------------------------------------------------------

    public Map getMergedFields()
    {
        return mergedFields;
    }

    public boolean isChanged()
    {
        return changed;
    }

    /**
     * Null unless the constructor found a differing attribute.
     */
    public Map getOldValues()
    {
        return oldValues;
    }

}
