/*
 * Produces the validation settings as serialized XML under the key "xml". Only formula and message
 * fields that are set are included. of returns null when the authority has no settings.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedHashMap;
import java.util.Map;

public class ValidationProperties extends ContentSource2 {
  private GeneralSettings settings;

  public ValidationProperties(){
  }

  private ValidationProperties(GeneralSettings settings){
    this.settings = settings;
  }

  @Override
  public Map getContent(){
    return buildMap(false);
  }

  /**
   * With clear true, each present field is written as an empty string. getContent passes false. If
   * the formula is set and the message is null, only ValidationFormula is written.
   */
  private Map buildMap(boolean clear){
    Map output = new LinkedHashMap();
    Map fields = new LinkedHashMap();

    if(this.settings.validationFormula != null){
      fields.put("ValidationFormula",new ODataPrimitive(clear ? "" : this.settings.validationFormula));
    }
    if(this.settings.validationMessage != null){
      fields.put("ValidationMessage",new ODataPrimitive(clear ? "" : this.settings.validationMessage));
    }

    output.put("xml",new XmlContent(ListDefinition.serialize(fields)));
    return output;
  }

  static ValidationProperties of(BackupFilter authority){
    GeneralSettings settings = authority.getSettings();
    return settings == null ? null : new ValidationProperties(settings);
  }  
}
