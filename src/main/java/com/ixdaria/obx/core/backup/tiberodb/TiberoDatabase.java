/*
 * Keeps the description of a backed-up database as one JSON object, built either from its parts or
 * by parsing a stored string, and read back through getters. Nested values (license, tablespaces,
 * recovery script) are stored as the JSON strings made by each part's toJson. Each getter
 * therefore reads the string and hands it to that part's fromJson. Attached tablespaces are stored
 * only as ids and are resolved against the full tablespace list when read.
 */
package com.ixdaria.obx.core.backup.tiberodb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TiberoDatabase {
	private JSONObject json;
	
	public TiberoDatabase() {
		json = new JSONObject();
	}
	
	/**
	 * tbrLic must not be null, since its toJson is called directly. The list arguments and
	 * sqlScript may be null: null lists give empty arrays, and a null sqlScript leaves out the
	 * "sqlScript" key.
	 */
	public TiberoDatabase(final String tbrName, 
			              final String tbrHome, 
			              final String tbrPort, 
			              final TiberoLicInfo tbrLic, 
			              final String rstLogsId, 
			              final List<TiberoTablespace> tbls, 
			              final List<TiberoTablespace> atbls, 
			              final TiberoRecoverSqlScript sqlScript, 
			              final List<TiberoUserInfo> userInfo, 
			              final String cfPerm) {
		json = new JSONObject();
		
		json.put("tbrName", tbrName);
		
		json.put("tbrHome", tbrHome);
		
		json.put("tbrPort", tbrPort);
		
		json.put("tbrLic", tbrLic.toJson());
		
		json.put("rstLogsID", rstLogsId);
		
		final JSONArray aryTbls = new JSONArray();
		
		if (tbls != null) {
			for (TiberoTablespace tbl : tbls) {
				aryTbls.put(tbl.toJson());
			}
		}
		
		json.put("tbls", aryTbls);
		
		final JSONArray aryAttachedTbls = new JSONArray();
		
		if (atbls != null) {
			for (TiberoTablespace tbl : atbls) {
				aryAttachedTbls.put(tbl.getId());
			}
		}
		
		json.put("atbls", aryAttachedTbls);
		
		if (sqlScript != null) {
			json.put("sqlScript", sqlScript.toJson());
		}
		
		final JSONArray userInfos = new JSONArray();
		
		if (userInfo != null) {
			for (TiberoUserInfo u : userInfo) {
				userInfos.put(u.toJson());
			}
		}
		
		json.put("userInfo", userInfos);
		
		json.put("cfPerm", cfPerm);
	}
	
	/**
	 * Text that cannot be parsed leaves an empty object, so each getter then returns its default
	 * instead of throwing.
	 */
	public TiberoDatabase(final String json) {
		JSONObject info;
		
		try {
			info = new JSONObject(json);
		} catch (Throwable t) {
			info = new JSONObject();
		}
		
		this.json = info;
	}
	
	public TiberoConstants.Type getType() {
		return TiberoConstants.Type.Database;
	}
	
	@Override
	public String toString() {
		return json.toString();
	}
	
	public String getPort() {
		return json.optString("tbrPort", "");
	}

	/**
	 * The tbr (database) name the info was written with ("tbrName"; "" when absent), as
	 * TiberoRestoreState names the database to restore.
	 */
	public String getName() {
		return json.optString("tbrName", "");
	}
	
	/**
	 * Returns null when "tbrLic" is absent or unparsable, because fromJson fails to parse the
	 * empty string.
	 */
	public TiberoLicInfo getLicense() {
		return TiberoLicInfo.fromJson(json.optString("tbrLic"));
	}
	
	public String getResetLogsId() {
		return json.optString("rstLogsID");
	}
	
	/**
	 * Keyed by tablespace id. Entries that fail to parse are skipped, and a later entry with the
	 * same id replaces an earlier one.
	 */
	public Map<String, TiberoTablespace> getTablespaces() {
		final Map<String, TiberoTablespace> tbls = new HashMap<String, TiberoTablespace>();
		
		final JSONArray aryTbls = json.optJSONArray("tbls");
		
		if (aryTbls != null) {
			for (int i = 0; i < aryTbls.length(); i++) {
				final TiberoTablespace tbl = TiberoTablespace.fromJson(aryTbls.optString(i));
				
				if (tbl != null) {
					tbls.put(tbl.getId(), tbl);
				}
			}
		}
		
		return tbls;
	}
	
	/**
	 * Each stored id is looked up in tbls, or in a freshly parsed getTablespaces() when tbls is
	 * null, so passing an existing map avoids a second parse. Ids with no match are dropped from
	 * the result.
	 */
	public Map<String, TiberoTablespace> getAttachedTablespaces(final Map<String, TiberoTablespace> tbls) {
		final Map<String, TiberoTablespace> targetTbls = (tbls == null) ? getTablespaces() : tbls;

		final Map<String, TiberoTablespace> result = new HashMap<String, TiberoTablespace>();
		
		final JSONArray aryAttachedTbls = json.optJSONArray("atbls");
		
		if (aryAttachedTbls != null) {
			for (int i = 0; i < aryAttachedTbls.length(); i++) {
				final String tblId = aryAttachedTbls.optString(i);
				final TiberoTablespace tbl = targetTbls.get(tblId);
				
				if (tbl != null) {
					result.put(tbl.getId(), tbl);
				}
			}
		}
		
		return result;
	}
	
	public TiberoRecoverSqlScript getRecoverScript() {
		return TiberoRecoverSqlScript.fromJson(json.optString("sqlScript"));
	}
	
	public String getControlFilePerm() {
		return json.optString("cfPerm");
	}
}
