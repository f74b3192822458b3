/*
 * LOB system metadata that also holds its instance. serialize embeds its own JSON under LobS and
 * adds the instance's XML under LobSInc when an instance is set.
 */
package com.ixdaria.sharepoint;

public class LobSystemMetadata extends MetadataObject {
	private LobSystemInstanceMetadata instance;
	
	public LobSystemMetadata() {}
	
	public LobSystemInstanceMetadata getInstance() {
		return instance;
	}

	public void setInstance(LobSystemInstanceMetadata instance) {
		this.instance = instance;
	}

	@Override
	public String serialize() {
		JsonObjectWrapper json = new JsonObjectWrapper();
		json.putString("LobS", super.serialize());
		if (instance != null) {
			json.putString("LobSInc", instance.toXml());
		}
		return json.toString();
	}
}
