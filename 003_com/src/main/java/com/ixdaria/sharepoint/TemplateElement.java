/*
 * A result element that stores a page's template flags in JSON: hidden, base template kind, and
 * noDInfo, which is the inverse of bDInfo. getTemplateName and the custom and hidden checks all
 * read baseTpl, which falls back to an empty string when it is absent, as after the no-arg
 * constructor.
 */
package com.ixdaria.sharepoint;

public class TemplateElement extends ElementResult
{
	public TemplateElement()
	{
		super();
	}

	protected TemplateElement(PageOptions oPage, boolean bDInfo)
	{
		super();
		jwData.putBoolean( "hide", oPage.isHidden() );
		jwData.putString( "baseTpl", oPage.getKind() );
		// Stored inverted: passing bDInfo true writes noDInfo false.
		jwData.putBoolean( "noDInfo", !bDInfo );
	}

	private String getBaseTemplate()
	{
		return jwData.getStringOr( "baseTpl", "" );
	}

	public boolean isCustomTemplate()
	{
		return BatchResponse.isCustomTemplate( getBaseTemplate() );
	}

	public boolean isHiddenTemplate()
	{
		return BatchResponse.isHiddenTemplate( getBaseTemplate() );
	}

	@Override
	public String getTemplateName()
	{
		return getBaseTemplate();
	}
}
