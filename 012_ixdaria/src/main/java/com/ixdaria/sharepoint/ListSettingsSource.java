package com.ixdaria.sharepoint;

import java.util.LinkedHashMap;
import java.util.Map;

public class ListSettingsSource
  extends ContentSource2
{
  private String attrGenName;
  private GeneralSettings generalSettings;
  
  public ListSettingsSource() {}
  
  private ListSettingsSource(String paramString, GeneralSettings paramGeneralSettings)
  {
    this.attrGenName = paramString;
    this.generalSettings = paramGeneralSettings;
  }
  
  @Override
  public Map getContent()
  {
    LinkedHashMap localLinkedHashMap1 = new LinkedHashMap();
    LinkedHashMap localLinkedHashMap2 = new LinkedHashMap();
    if (this.generalSettings.description != null) {
      localLinkedHashMap2.put("Description", new ODataPrimitive(this.generalSettings.description));
    }
    localLinkedHashMap2.put("OnQuickLaunch", new ODataPrimitive(this.generalSettings.onQuickLaunch));
    localLinkedHashMap1.put("xml", new XmlContent(ListDefinition.toXml(localLinkedHashMap2)));
    localLinkedHashMap1.put("html", new ListSettingsPage(this));
    return localLinkedHashMap1;
  }
  
  /**
   * Returns null unless both the AttrGen value and the general settings are present, so callers
   * must check for null.
   */
  static ListSettingsSource fromFilter(BackupFilter paramBackupFilter)
  {
    String str = paramBackupFilter.getValue("AttrGen");
    GeneralSettings localGeneralSettings = paramBackupFilter.getGeneralSettings();
    if ((str != null) && (localGeneralSettings != null)) {
      return new ListSettingsSource(str, localGeneralSettings);
    }
    return null;
  }
  
  /**
   * Copies the two radio button pairs from the AttrGen namespace into the target form, then adds
   * the save button so the postback submits. The control ids must match the page's markup.
   */
  static PostbackBuilder buildForm(String paramString, ListSettingsSource paramListSettingsSource)
  {
    FormNamespace localFormNamespace = FormInput.inputAttributeFilter();
    FieldValue2 localFieldValue21 = new FieldValue2(paramListSettingsSource.attrGenName, localFormNamespace);
    FieldValue2 localFieldValue22 = new FieldValue2(paramString, localFormNamespace);
    
    PostbackBuilder localPostbackBuilder = new PostbackBuilder();
    localPostbackBuilder.copyChecked(localFieldValue21, localFieldValue22, "ctl00_PlaceHolderMain_SurveySection_ctl01_RadShowUserYes", "ctl00_PlaceHolderMain_SurveySection_ctl01_RadShowUserNo");
    
    localPostbackBuilder.copyChecked(localFieldValue21, localFieldValue22, "ctl00_PlaceHolderMain_SurveySection_ctl02_RadAllowMultiResponseYes", "ctl00_PlaceHolderMain_SurveySection_ctl02_RadAllowMultiResponseNo");
    
    localPostbackBuilder.addPostbackFields(localFieldValue22, "ctl00_PlaceHolderMain_ctl01_RptControls_BtnSave");
    return localPostbackBuilder;
  }
}
