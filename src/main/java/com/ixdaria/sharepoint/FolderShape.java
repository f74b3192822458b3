/*
 * Holds a base shape and a list of extra field paths, and renders them as a <FolderShape> XML
 * fragment in toString.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.List;

public class FolderShape
{
	private BaseShape baseShape;
	private List additionalProperties;
	{
		// This initializer runs before every constructor, so each single-argument constructor
		// overrides only its own field. The other field keeps the ID shape or the empty list.
		baseShape = BaseShape.ID;
		additionalProperties = new ArrayList();
	}

	public FolderShape()
	{}
	
	public FolderShape(BaseShape pvBaseShape)
	{
		baseShape = pvBaseShape;
	}
	
	/**
	 * The list is stored as given, without copying. Passing null is tolerated because toString
	 * checks for it.
	 */
	public FolderShape(List pvAdditionalProperties)
	{
		additionalProperties = pvAdditionalProperties;	
	}

	public String toString()
	{
		String lvXML = "";		
		lvXML = lvXML + "<FolderShape>" + "<t:BaseShape>" + EnumFormatter.format(baseShape) + "</t:BaseShape>";
		// A null or empty list omits the <t:AdditionalProperties> element entirely. For example,
		// the no-argument constructor yields only the base shape inside <FolderShape>.
		if(additionalProperties != null && additionalProperties.size() > 0)
		{
			lvXML = lvXML + "<t:AdditionalProperties>";
			for(int lvI = 0; lvI < additionalProperties.size(); lvI++)
			{
				// Every element must be a FieldPath, or this cast throws ClassCastException. Each
				// element contributes its own toString text.
				FieldPath lvFieldPath = (FieldPath) additionalProperties.get(lvI);
				lvXML += lvFieldPath.toString();
				
			}
			lvXML = lvXML + "</t:AdditionalProperties>";
		}
		return lvXML + "</FolderShape>";
	}
	
	/**
	 * This returns the live list, so items added through it show up in later toString output.
	 */
	public List getAdditionalProperties()
	{
		return this.additionalProperties;
	}
}
