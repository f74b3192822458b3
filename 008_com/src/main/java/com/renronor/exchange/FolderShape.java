/*
 * Renders a FolderShape request element as an XML string. The element holds a base shape and an
 * optional list of additional properties, each written out through its own toString. The getter
 * returns the same list that toString walks, so callers can add properties to it before rendering.
 */
package com.renronor.exchange;

import java.util.ArrayList;
import java.util.List;

public class FolderShape
{
    /**
     * Stays ShapeType.ID unless the ShapeType constructor is used; the list constructor leaves it
     * at this default.
     */
    private ShapeType                       baseShape = ShapeType.ID;
    private List<ItemBase> additionalProperties = new ArrayList<ItemBase>();

    public FolderShape()
    {
    }

    public FolderShape( ShapeType baseShape )
    {
        this.baseShape = baseShape;
    }

    public FolderShape( List< ItemBase > additionalProperties )
    {
        // The caller's list is stored as given. getAdditionalProperties hands back this same
        // reference, so later changes from either side show up in the next toString.
        this.additionalProperties = additionalProperties;
    }

    public String toString()
    {
        String xml = "<FolderShape>" +
            "<t:BaseShape>" + ShapeWriter.toXml( baseShape ) + "</t:BaseShape>";
        // A null list or an empty list drops the whole AdditionalProperties element, leaving only
        // BaseShape inside FolderShape.
        if( additionalProperties != null && additionalProperties.size() > 0 ){
            xml += "<t:AdditionalProperties>";
            for( int i = 0; i < additionalProperties.size(); i++ ){
                xml += additionalProperties.get( i ).toString();
            }
           xml += "</t:AdditionalProperties>";
        }
        xml += "</FolderShape>";
        return xml;
    }

    public List< ItemBase > getAdditionalProperties(){
        return additionalProperties;
    }
}
