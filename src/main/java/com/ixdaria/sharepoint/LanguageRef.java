/*
 * References a language by tag: either a known Language or a raw tag that matches none of them.
 * Equality and hashing use the tag alone, so the two forms compare equal when their tags agree.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class LanguageRef implements Serializable {
  private Language language;
  private String customTag;

  public LanguageRef(){
  }

  private LanguageRef(Language language){
    this(language,null);
  }

  private LanguageRef(Language language,String tag){
    this.language = language;
    this.customTag = tag;
  }

  public String getTag(){
    // A custom tag overrides the language's lcid.
    return this.customTag != null ? this.customTag : this.language.lcid;
  }

  /**
   * Equality compares tags only, and hashCode matches it.
   */
  @Override
  public boolean equals(Object object){
    return (object instanceof LanguageRef) ? this.getTag().equals(((LanguageRef)object).getTag()) : false;
  }

  @Override
  public int hashCode(){
    return this.getTag().hashCode();
  }

  public boolean matches(Language locale){
    // The ordinal and the tag must both agree. A ref holding an unrecognized custom tag therefore
    // matches only Language.UNKNOWN, and only if that lcid equals the tag.
    return this.language.ordinal() == locale.ordinal() && this.getTag().equals(locale.lcid);
  }

  public static LanguageRef of(Language language){
    return new LanguageRef(language);
  }

  public static LanguageRef fromTag(String tag){
    Language[] candidates = Language.copyValues();
    for(int i=0;i<candidates.length;i++){
      // UNKNOWN is skipped, so a tag equal to UNKNOWN's lcid still falls through to the custom-tag
      // branch.
      if(candidates[i].ordinal() != Language.UNKNOWN.ordinal()){
        if(candidates[i].lcid.equals(tag)){
          return new LanguageRef(candidates[i]);
        }
      }
    }

    // An unrecognized tag keeps its raw text under UNKNOWN, so getTag returns it unchanged.
    return new LanguageRef(Language.UNKNOWN,tag);
  }
}
