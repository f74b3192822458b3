/*
 * Updates storage settings through the API. It currently sets or clears the preallocation mode of
 * directory-family storages and logs the API reply.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.PveApiClient;
import com.ixdaria.afc.pve.api.PveApiObject;
import com.ixdaria.afc.pve.api.PveApiStorage;
import com.ixdaria.afc.pve.api.constant.PveApiStoragePreallocation;
import com.ixdaria.afc.pve.api.constant.PveApiStorageType;

import org.json.JSONObject;

public class RestoreStorage extends PveApiObject
{
    public RestoreStorage(PveApiClient client)
    {
        super(client);
    }

    @Override
    protected String getName()
    {
        return "PveApiRestoreStorage";
    }

    /**
     * Does nothing for null arguments or for storages outside the dir family. Default deletes the
     * setting so the storage falls back to its default; any other mode is written as its value.
     */
    public void setPreallocation(PveApiStorage storage, PveApiStoragePreallocation pa) {
        if (storage == null || pa == null) {
            return;
        }

        PveApiStorageType type = storage.getFamilyType();
        if (type != PveApiStorageType.dir) {
            return;
        }

        String storageName = storage.getStorageName();
        JSONObject obj = new JSONObject();
        obj.put("storage", storageName);
        if (pa == PveApiStoragePreallocation.Default) {
            obj.put("delete", "preallocation");
        } else {
            obj.put("preallocation", pa.getValue());
        }
        updateStorage(storageName, obj, "preallocation-" + pa.name());
    }

    /**
     * Sends a PUT to /storage/<name> and logs the result together with the action label.
     */
    private void updateStorage(String storageName, JSONObject body, String actionLabel) {
        String results = this.client.put("/storage/" + storageName, body, this.getName() + "-update");
        this.client.getLogger().onEvent(this, this.getName(), 0, "(Update storage " + actionLabel + ") " + results);
    }
}
