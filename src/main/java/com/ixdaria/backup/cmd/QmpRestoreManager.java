/*
 * Sends block-layer requests for a VM over the QMP client: one adds a named block node on top of a
 * file, the other exports a node over NBD.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.constant.PveApiStorageDiskFormat;

import org.json.JSONObject;

public class QmpRestoreManager extends QmpClient
{
    public QmpRestoreManager(SshManager sshManager, boolean bOwned, int vmId, String vmName)
    {
        super(sshManager, bOwned, vmId, vmName);
    }

    @Override
    protected String getManagerName()
    {
        return "PveQmpRestoreManager";
    }

    /**
     * Exports the node given by nodeName as a writable NBD export named id, with export id
     * "export-device-" + id and allocation depth reported. The node it names, for example one
     * added by addBlockNode, has to exist.
     */
    public void addNbdExport(String nodeName, String id, FlagPair flagPair) {
        JSONObject obj = new JSONObject();
        obj.put("id", "export-device-" + id);
        obj.put("node-name", nodeName);
        obj.put("type", "nbd");
        obj.put("name", id);
        obj.put("allocation-depth", true);
        obj.put("writable", true);
        this.addBlockExport(obj, flagPair);
    }

    /**
     * Builds a two-level node: the outer driver is the disk format's enum name and the inner
     * "file" child uses the given protocol driver and filename. For example, format qcow2, driver
     * "file" and a path give a qcow2 node over a file node.
     */
    public void addBlockNode(String nodeName, String driver, String filename, PveApiStorageDiskFormat format, FlagPair flagPair) {
        JSONObject obj0 = new JSONObject();
        obj0.put("driver", driver);
        obj0.put("filename", filename);
        JSONObject obj = new JSONObject();
        obj.put("file", obj0);
        obj.put("driver", format.name());
        obj.put("node-name", nodeName);
        this.addBlockNodeQuiet(obj, flagPair);
    }
}
