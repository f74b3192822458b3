package com.ixdaria.wui;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.setting.Value;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.UtilFactory;
import com.ixdaria.afc.util.UtilHelper;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.EncryptionNotDefinedException;
import com.ixdaria.cloudbacko.core.profile.InvalidEncryptionKeyException;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.ProfileManager;
import com.ixdaria.cloudbackogo.core.buy.BuyManager;
import com.ixdaria.cloudbackogo.ui.Continent;
import com.ixdaria.cloudbackogo.ui.Region;
import com.ixdaria.cloudbackogo.ui.RegionNode;
import com.ixdaria.cloudbackogo.ui.UIConstants.AzureRegion;
import com.ixdaria.cloudbackogo.ui.UiState;
import com.ixdaria.backup.cmd.LocaleResourceBundle;
import com.ixdaria.backup.cmd.MobileFeatureException;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Helper methods and shared state for the WUI actions
 * 
 */
public class ActionFactory
{
  // System.out - information for debug
  // System.err - error

  final static Map<Integer, String> errorMessages = new HashMap<Integer, String>()
  {
    {
      // Codes are negative so they never clash with 0, which callers such as JobStatusAction use
      // for success; -999 stands apart from the -1..-23 run.
      put(-1, Messages.bundle.getMessage("GENERAL_ERROR"));
      put(-2, Messages.bundle.getMessage("WUI_SERVICE_NOT_RUNNING"));
      put(-3, Messages.bundle.getMessage("FAILED_TO_EXE_CMD"));
      put(-4, Messages.bundle.getMessage("FAILED_TO_LOAD_PROFILE"));
      put(-5, Messages.bundle.getMessage("FAILED_TO_SAVE_PROFILE"));
      put(-6, Messages.bundle.getMessage("UNABLE_TO_LOAD_PAGE"));
      put(-7, Messages.bundle.getMessage("FAILED_TO_LOAD_ENV"));
      put(-8, Messages.bundle.getMessage("FAILED_TO_LOGIN"));
      put(-9, Messages.bundle.getMessage("FAILED_TO_REGISTER"));
      put(-10, Messages.bundle.getMessage("INVALID_PROFILE"));
      put(-11, Messages.bundle.getMessage("INVALID_ARGUMENT"));
      put(-12, Messages.bundle.getMessage("CMD_NOT_AVAILABLE"));
      put(-13, Messages.bundle.getMessage("ACTION_NOT_DEFINED"));
      put(-14, Messages.bundle.getMessage("UNABLE_TO_READ_LOG"));
      put(-15, Messages.bundle.getMessage("INVALID_JOB_TYPE"));
      put(-16, Messages.bundle.getMessage("INVALID_INPUT"));
      put(-17, Messages.bundle.getMessage("JOB_NOT_RUNNING"));
      put(-18, Messages.bundle.getMessage("IO_EXCEPTION"));
      put(-19, Messages.bundle.getMessage("BACKUP_SET_NOT_FOUND"));
      put(-20, Messages.bundle.getMessage("FAILED_TO_CALL_CMD"));
      put(-21, Messages.bundle.getMessage("INVALID_LICENSE"));
      put(-22, Messages.bundle.getMessage("JOB_RUNNING"));
      put(-23, Messages.bundle.getMessage("INVALID_DEST_TYPE"));
      put(-999, Messages.bundle.getMessage("LOGGED_OUT"));
    }
    

  };

  // The following are for handling job status
  static BackupCmd        backupCmd       = null;
  /**
   * Each running job has one shared slot, so starting a second job of the same kind replaces the
   * handle that status polling reads.
   */
  static RestoreCmd       restoreCmd      = null;
  static IntegrityCmd     integrityCmd    = null;
  static SessionCmd       sessionCmd      = null;
  static DeleteBackupDataThread deleteDataCmd   = null;
  static DeleteDestinationThread deleteDestCmd   = null;

  static public UtilHelper helper          = UtilFactory.getHelper();
  static UiState uiState = null;
  static BuyManager buyManager = null;

  // The following are variables for locking and thread synchronization
  final static Object      lock             = new Object();
  /**
   * sessionLock is separate from lock so that session handling does not block on the general lock.
   */
  final static Object      sessionLock      = new Object();


  static RegionCache regionCache = null;


  /*
   * Helper method: error
   * return JSONObject error code
   */
  protected static JSONObject errorResponse(int errorCode)
  {
    return buildResponse(errorCode, null, null);
  }

  protected static JSONObject errorResponse(int errorCode, String message)
  {
    return buildResponse(errorCode, message, null);
  }

  /**
   * Method to wrap the data into response object 
   * @param errorCode Error Code defined when passing up the info
   * @param msg Information associated with it
   * @param session Debug information added to the response
   * @return JSONObject
   */  
  protected static JSONObject buildResponse(int errorCode, String msg, String session)
  {
    // This text is used as the error when the code has no entry in errorMessages, for example a
    // new code not yet added above.
    String message = "Error Message not found";

    if (errorMessages.containsKey(errorCode))
    {
      message = errorMessages.get(errorCode);
   }

    // An empty or null msg falls back to the mapped message, so "data" always holds text; for
    // errorResponse(-8), both "error" and "data" carry the login failure text.
    if (msg == null || "".equals(msg))
    {
      msg = message;
    }

    JSONObject jsonResponse = new JSONObject();
    jsonResponse.put("code", errorCode);
    jsonResponse.put("error", StringUtil.utf8ToUnicode(message));
    jsonResponse.put("data", StringUtil.utf8ToUnicode(msg));

    if (session != null)
    {
      // The "debug" key is only added when a session string is passed; errorResponse never sets
      // it.
      jsonResponse.put("debug", session); // for debug only
    }

    return jsonResponse;
  }

  /**
   * Factory method to create an EncryptionSettings object.
   * 
   * @param type encryption type
   * @param algorithm encryption algorithm
   * @param mode encryption mode
   * @param key plain text key
   * @param keyLength key length
   * 
   * @return a new EncryptionSettings object
   */
  protected static EncryptionSettings createEncryptionSettings(String type, String algorithm, String mode, String key, int keyLength)
  {
    // Only the three known types are upper-cased, so "custom" becomes "CUSTOM"; any other type is
    // passed on unchanged. A null type throws NullPointerException.
    if ("DEFAULT".toLowerCase().equals(type.toLowerCase())
        || "CUSTOM".toLowerCase().equals(type.toLowerCase())
        || "PASSWORD".toLowerCase().equals(type.toLowerCase()))
    {
      type = type.toUpperCase();
    }
    
    // The key type is always HASH here, whatever type was given.
    return EncryptionSettings.getInstance(type, algorithm, key, mode, keyLength, EncryptionSettings.KeyType.HASH.getType());
  }

  /**
   * Method to update an existing backup set to use the provided encryption setting
   *
   * @param backupSet the backup set to update
   * @param encryptionSettings a EncryptionSettings object
   * 
   * @return true, if the backup set was updated
   * 
   * @throws Exception
   */
  protected static boolean updateEncryptionSettings(BackupSet backupSet, EncryptionSettings encryptionSettings) throws Exception
  {
    boolean encryptionSettingsUpdated = false;
    
    if(backupSet != null && encryptionSettings != null)
    {
      if(Debug.enabled) System.out.println("Updating encryption settings for: " + backupSet.getID());
      boolean isEncryptionNotDefined = false;
      // A backup set with no plain text key is treated as having no encryption, and new settings
      // are created below.
      if(backupSet.getPlainTextEncryptionKey() != null)
      {
        try
        {
          // The key is replaced only after the current key validates. An invalid key or any other
          // failure leaves the set unchanged and the method returns false.
          backupSet.validateEncryptionKey();

          String key = encryptionSettings.getPlainTextKey();
          backupSet.setPlainTextEncryptionKey(key);
          //Update Encryption Key
          backupSet.getEncryptionSettings().setKey(BackupSet.encodeEncryptionKey(encryptionSettings.getKeyType(), key));
          if(Debug.enabled)
          {
            //validate that encryption key has been updated...
            System.out.println("Updated current encryption key");
            System.out.println("Updated current encoded key: " + backupSet.getEncodedEncryptionKey());
          }
          encryptionSettingsUpdated = true;
        }
        catch(EncryptionNotDefinedException ene)
        {
          if(Debug.enabled) System.out.println("Encryption not defined, will update the encryption");
          // EncryptionNotDefinedException is not a failure; it sends the set through the create
          // path below.
          isEncryptionNotDefined = true;
        }
        catch(InvalidEncryptionKeyException ie)
        {
          System.out.println("Invalid Encryption Key, will not update the current encryption");
        }
        catch(Throwable t)
        {
          System.out.println(t.getMessage() + ", will not update the current encryption");
        }
      }
      else
      {
        isEncryptionNotDefined = true;
      }
      
      if(isEncryptionNotDefined)
      {
        if (Debug.enabled)
          System.out.println("Encryption not defined, creating for: " + backupSet.getID());
        
        String encryptionType = encryptionSettings.getType();
        //Not updating Encryption if encryption key type unsupported...
        if("CUSTOM".equals(encryptionType) 
          || "DEFAULT".equals(encryptionType)
          || "PASSWORD".equals(encryptionType))
        {
          String key = encryptionSettings.getPlainTextKey();
          String keyType = encryptionSettings.getKeyType();
          
          // Padding is fixed to PKCS7Padding. Algorithm, mode and key length come from the CryptoSettings,
          // so the stored settings hold whatever values the CryptoSettings settles on.
          CryptoSettings crypto = new CryptoSettings(key, encryptionSettings.getAlgorithm(), encryptionSettings.getMode(),
                                    "PKCS7Padding", encryptionSettings.getKeyLength());
          
          EncryptionSettings encryptionSettingsNew = new EncryptionSettings(
                  crypto.getAlgorithm(), 
                  crypto.getMode(), 
                  BackupSet.encodeEncryptionKey(keyType, key), 
                  crypto.getKeyLength(),
                  keyType);
          
          encryptionSettingsNew.setPlainTextKey(key);
          backupSet.setEncryptionSettings(encryptionSettingsNew);
          
          if(Debug.enabled)
          {
            System.out.println("Creating " + encryptionType + " crypto for backup set: " + backupSet.getID());
            System.out.println("Encoded key: " + backupSet.getEncodedEncryptionKey());
          }
          
          encryptionSettingsUpdated = true;
        }
        
        // This runs only on the create path when the type was unsupported, so such a set ends up
        // with no-encryption settings instead of being left undefined.
        if(!encryptionSettingsUpdated)
        {
          CryptoSettings crypto = CryptoSettings.createNoEncrypt();
          String keyType = backupSet.getDefaultEncryptionKeyType();
          String key = crypto.getPlainTextKey();
          EncryptionSettings encryptionSettingsNew = new EncryptionSettings(
              crypto.getAlgorithm(), 
              crypto.getMode(), 
              BackupSet.encodeEncryptionKey(keyType, key), 
              crypto.getKeyLength(),
              keyType);
      
          encryptionSettingsNew.setPlainTextKey(key);
          backupSet.setEncryptionSettings(encryptionSettingsNew);
          
          encryptionSettingsUpdated = true;
          if(Debug.enabled) System.out.println("Creating NOECRYPT crypto for backup set: " + backupSet.getID() + " with key: " + key);
        }
      }
      
      // Migration runs only after a real change and only once per set, because isSettingsMigrated
      // guards it.
      if(encryptionSettingsUpdated && !backupSet.isSettingsMigrated())
      {
        backupSet.migrateSettings();
      }
    }
    
    return encryptionSettingsUpdated;
  }
  
  protected static void applyLanguage(String language)
  {
    applyLanguage(language, true);
  }
  
  /**
   * set current language and re-initialize the application config
   * optionally store the language in the user profile
   */
  protected static void applyLanguage(String language, boolean isUpdate)
  {
    String actualLanguage = LocaleResourceBundle.setLanguage(language);
    // AppConfig is re-initialised after the language changes so it can pick up the new locale.
    AppConfig.init();
    
    if (isUpdate)
    {
      //Also save language into the profile
      UserProfile profile = ProfileManager.getProfile();
      if (profile != null)
      {
        // The profile stores the language returned by setLanguage, which may differ from the
        // request, and it is skipped when no profile is loaded.
        profile.setLanguage(actualLanguage);
      }
    }
  }

  /**
   * Static method to convert cloud style json to client style json
   * Will remove the package prefix from the class name
   * @param json
   * @return the modified json Object
   */
  private static JSONObject toClientJson(JSONObject json)
  {
    // Both the cloud and obs package prefixes are stripped, but toCloudJson only adds back the
    // cloud prefix, so an obs name does not round-trip.
    json.put("name", json.getString("name").replace("com.ixdaria.obx.cxp.cloud.", "").replace("com.ixdaria.obx.cxp.obs.", ""));
    json.put("allowMultiple", "Y".equals(json.optString("allowMultiple")));
    json.put("readOnly", "Y".equals(json.optString("readOnly")));
    
    // Add empty "content" data
    json.put("content", "");
    
    if (json.has("Value"))
    {
      JSONArray values = json.optJSONArray("Value");
      if (values == null)
      {
        // A single "Value" arrives as an object rather than an array, so it is wrapped to make
        // both cases one loop.
        values = new JSONArray().put(json.getJSONObject("Value"));
      }
      
      for (Iterator iterator = values.iterator(); iterator.hasNext();)
      {
        JSONObject value = (JSONObject) iterator.next();
        String type = value.getString("type");
        String dataStr = null;
        
        if ("multi-string".equalsIgnoreCase(type))
        {
          // Multi-string data sits in data0..data99. Each hit is removed and the type is renamed
          // "multi-stringN"; only the last index found is kept. For example, data2 gives type
          // "multi-string2" with that text.
          for (int i=0; i<100; i++)
          {
            try
            {
              dataStr = value.remove("data" + i).toString();
              value.put("type", "multi-string" + i);
            }
            catch (Exception e) {}
          }
          // No dataN key in 0..99 means the value cannot be represented, so the whole conversion
          // fails.
          if (dataStr == null)
          {
            throw new RuntimeException("Failed to extract data from multi-string value: " + value);
          }
        }
        else
        {
          // A value without a "data" key throws here.
          dataStr = value.remove("data").toString();
        }
        
        value.put("data", dataStr);
      }

      json.put("Values", values);
      json.remove("Value");
    }
    
    if (json.has("Key"))
    {
      JSONArray keys = json.optJSONArray("Key");
      if (keys == null)
      {
        keys = new JSONArray().put(json.getJSONObject("Key"));
      }
      
      for (Iterator iterator = keys.iterator(); iterator.hasNext();)
      {
        JSONObject key = (JSONObject) iterator.next();
        toClientJson(key);
      }
      
      json.put("Keys", keys);
      json.remove("Key");
    }
    
    return json;
  }
  
  /**
   * Static method to convert client style json to cloud style json
   * @param json
   * @return the modified json Object
   */
  private static JSONObject toCloudJson(JSONObject json)
  {
    if (json.has("allowMultiple"))
    {
      boolean tmp = json.optBoolean("allowMultiple");
      json.remove("allowMultiple");
      
      if (tmp) json.put("allowMultiple", "Y");
    }
    
    if (json.has("readOnly"))
    {
      boolean tmp = json.optBoolean("readOnly");
      json.remove("readOnly");
      
      if (tmp) json.put("readOnly", "Y");
    }
    
    if (json.has("name"))
    {
      String name = json.getString("name");
      // getString throws on a missing or non-string name rather than returning null, so this
      // branch never runs.
      if (name == null)
      {
        json.put("name", name);
      }
      else
      {
        json.put("name", "com.ixdaria.obx.cxp.cloud." + name);
      }
    }
    
    if (json.has("Values"))
    {
      JSONArray values = json.optJSONArray("Values");
      if (values == null)
      {
        values = new JSONArray().put(json.getJSONObject("Values"));
      }
      
      for (int i=0; i<values.length(); i++)
      {
        JSONObject value = values.getJSONObject(i); 
        String type = value.getString("type");
        if (type.startsWith("multi-string"))
        {
          String dataStr = value.getString("data");
          value.remove("data");
          value.put("type", "multi-string");
          // This reverses toClientJson: type "multi-string2" becomes "multi-string" with the text
          // under data2.
          value.put("data" + StringUtil.lTrim(type, "multi-string"), dataStr);
        }
      }
      
      json.put("Value", values);
      json.remove("Values");
    }
    
    if (json.has("Keys"))
    {
      JSONArray keys = json.optJSONArray("Keys");
      if (keys == null)
      {
        keys = new JSONArray().put(json.getJSONObject("Keys"));
      }
      
      for (Iterator iterator = keys.iterator(); iterator.hasNext();)
      {
        JSONObject key = (JSONObject) iterator.next();
        toCloudJson(key);
      }
      
      json.put("Key", keys);
      json.remove("Keys");
    }
    
    return json;
  }
  
  /**
   * Format xml before return to client
   * Will flatten the hierarchy so that xml is not too deep
   * @param xmlString
   * @return formatted xml string
   */
  private static String reformatXml(String xmlString)
  {
    try
    {
      DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
      
      // Validation is on while external entities are off. A failure during parse or transform
      // returns the input unchanged.
      builderFactory.setValidating(true);
      builderFactory.setExpandEntityReferences(false);
      builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

      DocumentBuilder builder = builderFactory.newDocumentBuilder();
      Document doc = builder.parse(new InputSource(new StringReader(xmlString)));
      
      // The tag list is fetched again on each pass because flattening changes the tree. Nested
      // Keys stay inside their parent, so they are still found by index.
      for (int i = 0; doc.getElementsByTagName("Value").item(i) != null; i++) 
      {
          flattenElement((Element)(doc.getElementsByTagName("Value").item(i)));
      }
      
      for (int i = 0; doc.getElementsByTagName("Key").item(i) != null; i++) 
      {
          flattenElement((Element)(doc.getElementsByTagName("Key").item(i)));
      }
      
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      StringWriter stream = new StringWriter();
      transformer.transform(new DOMSource(doc), new StreamResult(stream));
      
      return stream.getBuffer().toString();
    }
    catch (Exception e)
    {
      // if any thing wrong, directly return the original string
      return xmlString;
    }
  }
  
  /**
   * Helper method to flatten the element within parent element
   * Will turn the child/descendant element into an attribute for parent element 
   * e.g. <parent><chlid name="child" value="childValue"/></parent>
   * is flatten to 
   * <parent child="childValue"></parent>
   * 
   * @param element - An element to be flatten
   * @return the Element after flatten
   */
  private static Element flattenElement(Element element) 
  {
    NodeList nodes = element.getChildNodes();
    // i advances only on skipped nodes; removing a child shifts the live NodeList, so the same
    // index then points to the next node.
    for (int i = 0; nodes.getLength() > i; ) 
    {
      Node node = nodes.item(i);
      
      //nested "Value" and "Key" elements of a "Key" are kept as they are
      if("Key".equals(element.getNodeName()) && ("Value".equals(node.getNodeName()) || "Key".equals(node.getNodeName())))
      {
        i++;
        continue;
      }
      
      // Text and whitespace nodes also become attributes named "#text". A repeated child name
      // overwrites the earlier attribute.
      element.setAttribute(node.getNodeName(), node.getTextContent());
      element.removeChild(node); 
    }
    return element;
  }
  
  /**
   * Helper method to convert key to json
   * @param key
   * @return the json Object of the key
   */
  private static JSONObject keyToJson(Key2 key) 
  {
    List<Key2> subKeys = key.getSubKeys();
    List<Value> values = key.getValues();
    
    JSONObject ret = new JSONObject();
    
    if (key instanceof Key && values != null) 
    {
      Key realKey = (Key) key;
      for (Value value : values) 
      {
        try
        {
          // Value types other than these five are left out of the JSON. A DefaultSettingException
          // skips only that one value.
          if ("long".equals(value.getType())) 
          {
            ret.put(value.getName(), realKey.getLongValue(value.getName()));
          }
          else if ("string".equals(value.getType())) 
          {
            ret.put(value.getName(), realKey.getStringValue(value.getName()));
          }
          else if ("boolean".equals(value.getType())) 
          {
            ret.put(value.getName(), realKey.getBooleanValue(value.getName()));
          }
          else if ("double".equals(value.getType())) 
          {
            ret.put(value.getName(), realKey.getDoubleValue(value.getName()));
          }
          else if ("integer".equals(value.getType())) 
          {
            ret.put(value.getName(), realKey.getIntegerValue(value.getName()));
          }
        }
        catch (DefaultSettingException e)
        {
          e.printStackTrace();
        }
      }
    }

    if (subKeys != null)
    {
      for (Key2 subKey: subKeys) 
      {
        String path = subKey.getKeyName();
        // Only the last dotted segment is used as the JSON key, so "a.b.C" becomes "C".
        String keyName = path.substring(path.lastIndexOf(".") + 1).trim();
        // Multi-allowed sub keys with the same name collect into one array. A single-allowed sub
        // key with a repeated name replaces the earlier one.
        if (subKey.isAllowMultiple()) 
        {
          // collect sub keys of the same name into an array
          JSONArray existing = ret.optJSONArray(keyName);
          if (existing == null) 
          {
            existing = new JSONArray();
          }
  
          existing.put(keyToJson(subKey));
          ret.put(keyName, existing);
        }
        else 
        {
          ret.put(keyName, keyToJson(subKey));
        }
      }
    }

    return ret;
  }
  
  /**
   *  Helper methods for Region page
   */
  private static void addRegionJson(JSONArray jsonArray, RegionNode node)
  {
    // set isContinent to true or false to tell continents from regions
    JSONObject region = new JSONObject();
    if (node instanceof Continent)
    {
      region.put("isContinent", true);
      region.put("displayName", node.getDisplayName());
      jsonArray.put(region);
    }
    else if (node instanceof Region)
    {
      region.put("isContinent", false);

      Region r = (Region) node;
      region.put("displayName", r.getDisplayName());
      region.put("id", r.getId());
      region.put("timezone", r.getTimezone());
      region.put("rdrId", r.getRdrId());
      region.put("region", r.getContinent().getId());
      jsonArray.put(region);
    }
  }
  
  /**
   * Helper method to add an Azure region to the json array
   * @param jsonArray
   * @param location
   */
  private static void addAzureRegionJson(JSONArray jsonArray, AzureRegion location)
  {
    JSONObject region = new JSONObject();
    region.put("displayName", location.getDisplayName());
    region.put("id", location.getId());
    jsonArray.put(region);
  }
  
  /**
   * Helper method to move data field into msg field
   * @param response
   */
  static void moveDataToMsg(JSONObject response)
  {
    if(!response.has("data"))
      return ;
    
    // Clients read "msg", so both success and error responses rename "data" to "msg".
    response.put("msg", response.get("data"));
    response.remove("data");
  }
  
  private static JSONObject exceptionResponse(Throwable e)
  {
    String msg = e.getMessage();
    // For MobileFeatureException the exception text is replaced with a localised invalid-OTP
    // message.
    if(e instanceof MobileFeatureException)
      msg = ObxResources.resources.getMessage(
          "MOBILE_FEATURE_INVALID_INPUT_FOR",
          ObxResources.resources.getMessage("MOBILE_AUTH_ONE_TIME_PASSWORD"));

    e.printStackTrace();

    System.err.println(msg);
    // Every exception maps to the general error -1, with the message shown as data.
    return errorResponse(-1, msg);
  }
}
