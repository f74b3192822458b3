/*
 * References a list template either by a known ListTemplateType2 or by a raw id that matches none
 * of them. fromId resolves ids and falls back to UNKNOWN while keeping the raw id. Equality and
 * hashing work on the resolved id string.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.Objects;

public class ListTemplateRef implements Serializable {
  private ListTemplateType2 type;
  private String customId;

  public ListTemplateRef(){
  }

  private ListTemplateRef(ListTemplateType2 type){
    this(type,null);
  }

  private ListTemplateRef(ListTemplateType2 type,String id){
    this.type = type;
    this.customId = id;
  }

  public ListTemplateType2 getType(){
    return this.type;
  }

  public String getTypeName(){
    // This gives the enum constant's name, such as "UNKNOWN" for unrecognized ids, not the raw id.
    return this.type.name();
  }

  public String getTypeId(){
    return this.customId != null ? this.customId : this.type.id;
  }

  /**
   * Equality compares ids only, so a known type and an unknown one holding the same raw id are
   * equal. hashCode is derived from the same id to match.
   */
  @Override
  public boolean equals(Object object){
    return (object instanceof ListTemplateRef) ? this.getTypeId().equals(((ListTemplateRef)object).getTypeId()) : false;
  }

  @Override
  public int hashCode(){
    // A ref built with the no-arg constructor has neither a type nor an id and hashes to 0.
    return (this.customId != null || this.type != null) ? Objects.hashCode(this.getTypeId()) : 0;
  }

  public static ListTemplateRef of(ListTemplateType2 required){
    return new ListTemplateRef(required);
  }

  public static ListTemplateRef fromId(String id){
    ListTemplateType2[] candidates = ListTemplateType2.copyValues();
    for(int i=0;i<candidates.length;i++){
      if(candidates[i].ordinal() != ListTemplateType2.UNKNOWN.ordinal()){
        // Ids compare as exact strings, so "0100" matches no constant and becomes UNKNOWN with id
        // "0100".
        if(candidates[i].matchesId(id)){
          return new ListTemplateRef(candidates[i]);
        }
      }
    }

    // A null id matches no constant and leaves customId null, so getTypeId then returns UNKNOWN's
    // own id, "Unknown". fromId("Unknown") yields an equal ref, because UNKNOWN is skipped in the
    // loop and the raw "Unknown" is kept.
    return new ListTemplateRef(ListTemplateType2.UNKNOWN,id);
  }
}
