/*
 * Stores one LanguageBean per language as sub-keys of a single key. By default a bean is created
 * for each Language from Language.a(), each with true as its second argument. The list constructor
 * instead replaces all sub-keys with the list it is given. Lookups scan the bean list, and
 * equality compares only the bean lists.
 */
package com.ixdaria.afc.acp.brand.obc.applicationSettings;

import com.ixdaria.afc.acp.brand.BrandSettings;
import com.ixdaria.afc.acp.brand.Language;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.S;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class LanguageSettings extends Key implements BrandSettings
{
  public LanguageSettings()
  {
    this( getDefaultLanguageBeanList() );
  }

  public LanguageSettings( List languageBeanList )
  {
    super( "com.ixdaria.afc.acp.brand.obc.applicationSettings.LanguageSettings" );
    
    replaceAllSubKeys( languageBeanList );
  }
  
  public List getLanguageBeanList()
  {
    return getSubKeys( LanguageBean.class );
  }

  public void setLanguageBeanList( List languageBeanList )
  {
    // A null list is ignored, leaving the current beans in place.
    if ( languageBeanList == null ) return;

    setSubKeys( languageBeanList, "com.ixdaria.afc.acp.brand.obc.applicationSettings.LanguageBean" );
  }

  /**
   * A linear scan that returns the first bean whose name equals languageName; a null name or no
   * match returns null.
   */
  public LanguageBean getLanguageBean( String languageName )
  {
    if ( languageName == null ) return null;

    Iterator iterator = getLanguageBeanList().iterator();
    while( iterator.hasNext() )
    {
      LanguageBean languageBean = (LanguageBean)iterator.next();
      String id = languageBean.getLanguageName();

      if ( languageName.equals( id ) ) return languageBean;
    }
    
    return null;
  }

  /**
   * Unlike the other settings classes, this does not call super.equals, so only the language-bean
   * lists decide equality.
   */
  public boolean equals(Object obj)
  {
    if ( !(obj instanceof LanguageSettings) ) return false;

    LanguageSettings languageSettings = (LanguageSettings)obj;
    
    if ( !S.a( getLanguageBeanList(), languageSettings.getLanguageBeanList() ) )
      return false;

    return true;
  }

  public String toString()
  {
    return "Language Settings: Language List = " + S.a( getLanguageBeanList() );
  }

  public LanguageSettings clone()
  {
    return (LanguageSettings)clone( new LanguageSettings() );
  }
  
  public LanguageSettings copy(IKey key)
  {
    if ( key == null ) return clone();

    if ( !(key instanceof LanguageSettings) )
      throw new IllegalArgumentException( "[LanguageSettings.copy] Incompatible type, LanguageSettings object is required." );
      
    return (LanguageSettings)super.copy( key );
  }
  
  /**
   * Builds a fresh LinkedList on each call, in the order Language.a() yields.
   */
  private static List getDefaultLanguageBeanList()
  {
    List languageBeanList = new LinkedList();

    for ( Language language : Language.a() )
      languageBeanList.add( new LanguageBean( language.b(), true ) );
    
    return languageBeanList;
  }
}
