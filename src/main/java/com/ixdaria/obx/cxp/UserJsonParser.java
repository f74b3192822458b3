/*
 * Converts profile objects to and from org.json JSON with one Jackson mapper that ignores unknown
 * properties, accepts empty beans and uses CapitalizedNamingStrategy. For a cloud user, obj2Json
 * selects the user, one backup set or one destination and serializes it. It then keeps only the
 * requested paths with filterFields and drops excluded paths with removeFields, and getJsonFromObc
 * adds login and version fields to that result. json2Obj first registers a ValueInstantiatorModule
 * for each key name in the sample's key tree, loading each name as a class.
 */
package com.ixdaria.obx.cxp;

import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserJsonParser
{

    /**
     * Modules registered by json2Obj stay on this mapper and apply to every later call on the same
     * parser.
     */
    private ObjectMapper mapper = new ObjectMapper();

    public UserJsonParser()
    {
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        // JsonNamingStrategy = built cbs.CapitalizedNamingStrategy (KeySerializer's, the built twin of this mapper set-up); its delegate is stored, never used
        mapper.setPropertyNamingStrategy(new com.ixdaria.cbs.CapitalizedNamingStrategy(null));
    }

    public JSONObject obj2Json(Key obj)
    {
        // The Jackson tree is printed and re-parsed to get an org.json object.
        String json = mapper.valueToTree(obj).toString();
        return new JSONObject(json);
    }

    public JSONObject obj2Json(User cloudUser, String backupSetId, String destinationId, Collection<String> lstFilterFields, Collection<String> lstExcludeFields)
    {
        if(cloudUser == null)
        {
            throw new JSONException("[UserJSONParser.obj2Json] Cloud user is null");
        }
        Object objFilter = cloudUser;
        // A blank backupSetId serializes the whole user and ignores any destinationId. A backup
        // set id alone serializes that set, and both ids serialize that destination. An unknown
        // set throws here, an unknown destination at the null check below.
        if(backupSetId != null && !"".equals(backupSetId))
        {
            objFilter = cloudUser.getBackupSet(backupSetId);
            if(objFilter == null)
            {
                throw new JSONException("[UserJSONParser.obj2Json] Backup set '" + backupSetId + "' not exist for cloud user '" + cloudUser.getName() + "'");
            }
            if(destinationId != null && !"".equals(destinationId))
            {
                objFilter = ((BackupSet)objFilter).getDestinationSettings().getDestination(destinationId);
            }
        }
        if(objFilter == null)
        {
            throw new JSONException("[UserJSONParser.obj2Json] Destination '" + destinationId + "' not exist in backup set '" + backupSetId + "' for cloud user '" + cloudUser.getName() + "'");
        }
        // objFilter is typed Object, so this resolves to obj2Json(Object), which does the same
        // conversion.
        JSONObject jsonFilter = obj2Json(objFilter);
        // Filtering runs first, so exclusions only apply to what the filter kept.
        filterFields(jsonFilter, lstFilterFields);
        removeFields(jsonFilter, lstExcludeFields);
        return jsonFilter;
    }

    private void filterFields(JSONObject jsonFilter, Collection<String> lstfields)
    {
        if(lstfields == null || lstfields.size() == 0)
        {
            return;
        }
        for(Iterator iterator = jsonFilter.keys(); iterator.hasNext();)
        {
            String objKey = (String)iterator.next();
            boolean foundJsonKey = false;
            ArrayList<String> lstCurrKey = new ArrayList<String>();
            for(Iterator<String> iterator2 = lstfields.iterator(); iterator2.hasNext();)
            {
                String lstElement = iterator2.next();

                int pos1 = lstElement.indexOf(".");
                int pos2 = lstElement.indexOf(":");
                boolean isSubKey = pos1 != -1 ? true : false;
                boolean isClass = pos2 != -1 ? true : false;
                // Whichever of '.' and ':' comes first decides the kind. "Dest:Local.Path" is a
                // class spec for "Dest" with value "Local.Path", while "Dest.Type:X" is a sub-key
                // spec for "Dest" with sub-spec "Type:X".
                if(isSubKey && isClass)
                {
                    if(pos2 < pos1)
                    {
                        isSubKey = false;
                    }
                    else if(pos1 < pos2)
                    {
                        isClass = false;
                    }
                }
                String key = lstElement;
                if(isSubKey)
                {
                    key = lstElement.substring(0, pos1);
                }
                else if(isClass)
                {
                    key = lstElement.substring(0, pos2);
                }
                if(objKey.equals(key))
                {
                    foundJsonKey = true;
                    if(isSubKey)
                    {
                        // Several specs on one key merge, so "Settings.A" and "Settings.B" filter
                        // Settings down to A and B.
                        lstCurrKey.add(lstElement.substring(pos1 + 1));
                    }
                    else if(isClass)
                    {
                        String currClass = null;
                        String currKeyName = null;
                        try
                        {
                            // The values are compared with this object's own "@class" and
                            // "KeyName", not those of the child under objKey; a missing field
                            // stays null and matches nothing.
                            currClass = jsonFilter.getString("@class");
                        }
                        catch (JSONException ex)
                        {
                        }
                        try
                        {
                            currKeyName = jsonFilter.getString("KeyName");
                        }
                        catch (JSONException ex)
                        {
                        }
                        String keyValue = lstElement.substring(pos2 + 1);
                        ArrayList<String> listValue = new ArrayList<String>();
                        listValue.addAll(Arrays.asList(keyValue.split(",")));
                        boolean keyNameMatch = false;
                        for(Iterator<String> iterator3 = listValue.iterator(); iterator3.hasNext();)
                        {
                            String currValue = iterator3.next();
                            if(!currValue.equals(currClass) && !currValue.equals(currKeyName))
                                continue;
                            keyNameMatch = true;
                            break;
                        }

                        // If several specs name the same key, the last one decides whether the key
                        // stays.
                        foundJsonKey = keyNameMatch;
                    }
                    iterator2.remove();
                }
            }

            if(!foundJsonKey)
            {
                iterator.remove();
                continue;
            }
            // No sub-specs, or an empty one such as "Key.", keeps the whole value.
            if(lstCurrKey.isEmpty() || lstCurrKey.contains(""))
                continue;
            JSONObject object = new JSONObject();
            boolean isJsonObject = true;
            try
            {
                object = jsonFilter.getJSONObject(objKey);
            }
            catch (JSONException ex)
            {
                // A value that is not an object is treated as an array below, and getJSONArray
                // throws JSONException if it is neither.
                isJsonObject = false;
            }
            if(isJsonObject)
            {
                filterFields(object, lstCurrKey);
                // A nested object left empty by filtering is removed, as is an emptied array
                // further down.
                if(object.length() == 0)
                    iterator.remove();
            }
            else
            {
                // mustKey snapshots the requested sub-specs, and isKeyNameExist notes whether the
                // caller asked for an identity field.
                ArrayList<String> mustKey = (ArrayList<String>)lstCurrKey.clone();
                boolean isKeyNameExist = false;
                if(mustKey.contains("Id") || mustKey.contains("@class") || mustKey.contains("KeyName"))
                {
                    isKeyNameExist = true;
                }
                JSONArray jsnArray = jsonFilter.getJSONArray(objKey);
                for(int ii = 0; ii < jsnArray.length(); ii++)
                {
                    JSONObject jsnObject = jsnArray.getJSONObject(ii);
                    // The list is refilled for each element because the recursive call removes the
                    // specs it matches. "Id", "@class" and "KeyName" are added so each kept
                    // element stays identifiable.
                    lstCurrKey.clear();
                    lstCurrKey.addAll(mustKey);
                    if(!lstCurrKey.contains("Id"))
                        lstCurrKey.add("Id");
                    if(!lstCurrKey.contains("@class"))
                        lstCurrKey.add("@class");
                    if(!lstCurrKey.contains("KeyName"))
                        lstCurrKey.add("KeyName");
                    filterFields(jsnObject, lstCurrKey);
                }

                // Walking backwards keeps removals from shifting unvisited indices. An element
                // left with only its identity fields, such as {Id, @class, KeyName}, matched
                // nothing requested and is dropped unless identity fields were asked for.
                for(int ii = jsnArray.length() - 1; ii >= 0; ii--)
                {
                    JSONObject jsnObject = jsnArray.getJSONObject(ii);
                    if(!isKeyNameExist && jsnObject.length() == 3 && jsnObject.has("Id") && jsnObject.has("@class") && jsnObject.has("KeyName"))
                        jsnArray.remove(ii);
                    if(!isKeyNameExist && jsnObject.length() == 2 && jsnObject.has("Id") && jsnObject.has("KeyName"))
                        jsnArray.remove(ii);
                }

                if(jsnArray.length() == 0)
                    iterator.remove();
            }
        }

    }

    /**
     * A spec "Key" deletes Key here, and "Key.Sub" recurses into the object under Key with "Sub",
     * so "Settings.Proxy.Host" deletes Host inside Proxy inside Settings. Specs whose first key is
     * absent are skipped, and unlike filterFields the caller's collection is left unchanged.
     */
    private void removeFields(JSONObject jsonFilter, Collection<String> lstfields)
    {
        if(lstfields == null || lstfields.size() == 0)
        {
            return;
        }
        for(Iterator<String> iterator = lstfields.iterator(); iterator.hasNext();)
        {
            String objKey = iterator.next();
            ArrayList<String> lstCurrKey = new ArrayList<String>();
            String key = objKey;
            int pos1 = objKey.indexOf(".");
            if(pos1 != -1)
                key = objKey.substring(0, pos1);
            if(!jsonFilter.has(key))
                continue;
            if(pos1 != -1)
            {
                lstCurrKey.add(objKey.substring(pos1 + 1));
                // getJSONObject throws JSONException when the value under key is not an object.
                removeFields(jsonFilter.getJSONObject(key), lstCurrKey);
            }
            else
            {
                jsonFilter.remove(key);
            }
        }

    }

    /**
     * Adds FromObc, login, password, token and version fields to the selected and filtered object
     * from obj2Json; a null cloudUser throws JSONException there.
     */
    @JsonIgnore
    public JSONObject getJsonFromObc(User cloudUser, String backupSetId, String destinationId, Collection<String> lstFilterFields, Collection<String> lstExcludeFields, String obcVersion, boolean encryptPassword)
    {
        JSONObject rtn = obj2Json(cloudUser, backupSetId, destinationId, lstFilterFields, lstExcludeFields);
        if(rtn == null)
            return null;
        // org.json drops a key whose value is put as null, so a null password, access token or
        // version leaves that field out; the token is added only when encryptPassword is true.
        rtn.put("FromObc", "Y");
        rtn.put("AuthLoginName", cloudUser.getName());
        String password = cloudUser.getPassword();
        rtn.put("AuthHashedPassword", password);
        if(encryptPassword)
            rtn.put("AuthAccessToken", cloudUser.getAccessToken());
        rtn.put("ObcVersion", obcVersion);
        // The ids are echoed only under the same blank checks obj2Json used to select the object.
        if(backupSetId != null && !"".equals(backupSetId))
        {
            rtn.put("BackupSetID", backupSetId);
            if(destinationId != null && !"".equals(destinationId))
                rtn.put("DestinationID", destinationId);
        }
        return rtn;
    }

    public Key json2Obj(Key sampleObj, String json)
        throws JsonProcessingException
    {
        // Modules for the sample's key classes are registered before reading, and readValue builds
        // a new object of the sample's runtime class.
        mapper.registerModules(buildModules(sampleObj));
        return (Key)mapper.readValue(json, sampleObj.getClass());
    }

    /**
     * json2Obj for a request's JSON object, typed as the sample (the 007 API actions' UserJSONParser.fromJSON/parseUser:
     * the request, its missing values filled from obj2Json of the stored object, read into a new object of its class).
     */
    @SneakyThrows(JsonProcessingException.class)
    @SuppressWarnings("unchecked")
    public <T> T json2Obj(T sampleObj, JSONObject json)
    {
        // Key samples go through module registration, and any other type is read directly;
        // @SneakyThrows lets JsonProcessingException escape without being declared.
        if (sampleObj instanceof Key)
        {
            return (T) json2Obj((Key) sampleObj, json.toString());
        }
        return (T) mapper.readValue(json.toString(), sampleObj.getClass());
    }

    /** obj2Json for the profile objects that are not setting keys (backup set, destination, CDP settings: the 007 API actions' toJSON). */
    public JSONObject obj2Json(Object obj)
    {
        return new JSONObject(mapper.valueToTree(obj).toString());
    }

    @SneakyThrows
    private List buildModules(Key sampleObj)
    {
        List modules = new ArrayList();
        HashSet keyNames = new HashSet();
        collectKeyNames(keyNames, sampleObj);
        for(Iterator iterator = keyNames.iterator(); iterator.hasNext(); ) {
            String keyName = (String)iterator.next();
            Class keyClazz = Class.forName(keyName);
            modules.add(new com.ixdaria.cbs.ValueInstantiatorModule(keyClazz)); // KeyTypeModule = built ValueInstantiatorModule (KeySerializer.buildModules: one instantiator module per key class)
        }
        return modules;
    }

    private void collectKeyNames(HashSet keyNames, Key2 key2)
    {
        // Depth-first over every sub-key, so the names of nested keys at any depth are collected
        // along with the root's.
        keyNames.add(key2.getKeyName());
        for(Iterator iterator = key2.getSubKeys().iterator(); iterator.hasNext();)
        {
            Key2 subKey = (Key2)iterator.next();
            collectKeyNames(keyNames, subKey);
        }

    }
}
