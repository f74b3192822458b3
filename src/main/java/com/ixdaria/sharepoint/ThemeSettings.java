/*
 * Holds site theme settings as raw string entities and derives file paths inside the themed CSS
 * folder. setThemedCss is the only place the folder is worked out, so the color, font and
 * background paths stay null until it has been called with text the extraction can read. serialize
 * writes each non-null entity under its own key in a JSON object.
 */
package com.ixdaria.sharepoint;

public class ThemeSettings extends BaseEntity
{
	private SerializableRawStringEntity siteLogo;  // URL of site logo image file
	private SerializableRawStringEntity themedCss;  // Contains path to various files associated with site theme.
	private SerializableRawStringEntity backgroundImage;
	private SerializableRawStringEntity masterPage;
	private SerializableRawStringEntity customMaster;
	/**
	 * Stays null until setThemedCss runs.
	 */
	private Boolean hasThemedCss = null;  // initially unknown so use null
	private String themedCssFolder = null;  // initialized from themedCss
	
	public ThemeSettings() { }
	
	public void setSiteLogo( SerializableRawStringEntity siteLogo ) { this.siteLogo = siteLogo; }
	
	/**
	 * The folder is read from the entity text through TagUtil.extractBetween, and one surrounding
	 * double quote is stripped from each end, so "\"/a/b\"" becomes "/a/b". Any exception during
	 * extraction is swallowed and leaves temp null.
	 */
	public void setThemedCss( SerializableRawStringEntity themedCss )
	{
		this.themedCss = themedCss;
		
		String temp = null;
		try
		{
			temp = TagUtil.extractBetween( new String[] { "\"themedCssFolderUrl\"", ":" }, ",", this.themedCss.getText() );
			
			if ( temp.startsWith( "\"" ) )
			{
				temp = temp.substring( 1 );
			}
			if ( temp.endsWith( "\"" ) )
			{
				temp = temp.substring( 0, temp.length() - 1 );
			}
		}
		catch ( Throwable e ) { }
		
		// An empty result or the literal text null means no themed CSS, and the folder is cleared.
		if ( "".equals( temp ) || "null".equals( temp ) )
		{
			temp = null;
			hasThemedCss = false;
		}
		else
		{
			hasThemedCss = true;
		}
		
		themedCssFolder = temp != null && ! "".equals( temp ) ? temp : null;
	}
	
	public void setBackgroundImage( SerializableRawStringEntity backgroundImage ) { this.backgroundImage = backgroundImage; }
	
	public void setMasterPage( SerializableRawStringEntity masterPage ) { this.masterPage = masterPage; }
	
	public void setCustomMaster( SerializableRawStringEntity customMaster ) { this.customMaster = customMaster; }
	
	/**
	 * Entities that were never set are left out instead of being written as null.
	 */
	@Override
	public String serialize()
	{
		JsonObjectWrapper json = new JsonObjectWrapper();
		
		if ( siteLogo != null )
		{
			json.putString( "AttrSUrl", siteLogo.render() );
		}
		
		if ( themedCss != null )
		{
			json.putString( "AttrHtml", themedCss.render() );
		}
		
		if ( backgroundImage != null )
		{
			json.putString( "AttrBgUrl", backgroundImage.render() );
		}
		
		if ( masterPage != null )
		{
			json.putString( "AttrMUrl", masterPage.render() );
		}
		
		if ( customMaster != null )
		{
			json.putString( "AttrCmUrl", customMaster.render() );
		}
		
		return json.toString();
	}
	
	public String getThemedCssFolder() { return themedCssFolder; }
	
	public String colorFileName() { return "theme.spcolor"; }
	
	public String getColorPath()
	{
		String returnValue = getThemedCssFolder();
		
		if ( returnValue != null )
		{
			returnValue = returnValue + "/" + colorFileName();
		}
		
		return returnValue;
	}
	
	public String fontFileName() { return "theme.spfont"; }
	
	public String getFontPath()
	{
		String returnValue = getThemedCssFolder();
		
		if ( returnValue != null )
		{
			returnValue = returnValue + "/" + fontFileName();
		}
		
		return returnValue;
	}
	
	/**
	 * Empty text counts as no background; otherwise only the last URL segment is kept as the file
	 * name.
	 */
	public String getBackgroundName()
	{
		String returnValue = backgroundImage != null ? backgroundImage.getText() : null;
		
		if ( returnValue == null || "".equals( returnValue ) )
		{
			returnValue = null;
		}
		else
		{
			returnValue = UrlUtil.lastSegment( returnValue );
		}
		
		return returnValue;
	}
	
	/**
	 * Needs both a themed CSS folder and a background name; if either is missing the result is
	 * null.
	 */
	public String getBackgroundPath()
	{
		String returnValue = getThemedCssFolder();
		
		if ( returnValue == null )
		{
			return null;
		}
		else
		{
			String temp = getBackgroundName();
			returnValue = temp == null ? null : returnValue + "/" + temp;
		}
		
		return returnValue;
	}
	
	/**
	 * Empty text is normalized to null, here and in getCustomMasterName.
	 */
	public String getMasterName()
	{
		String returnValue = masterPage != null ? masterPage.getText() : null;
		
		if ( returnValue == null || "".equals( returnValue ) )
		{
			returnValue = null;
		}
		
		return returnValue;
	}
	
	public String getCustomMasterName()
	{
		String returnValue = customMaster != null ? customMaster.getText() : null;
		
		if ( returnValue == null || "".equals( returnValue ) )
		{
			returnValue = null;
		}
		
		return returnValue;
	}
}
