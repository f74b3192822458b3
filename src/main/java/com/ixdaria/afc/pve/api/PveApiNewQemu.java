/*
 * Adds lifecycle actions for a VM on top of QemuVm. create and delete send a request to this VM's
 * node, read the task identifier from the response and block on it through PveApiTask.await.
 * waitForStop and waitForRunning poll getStatus until the wanted state appears or a countdown runs
 * out.
 */
package com.ixdaria.afc.pve.api;

import com.ixdaria.afc.pve.api.constant.PveApiQemuStatus;
import com.ixdaria.backup.cmd.CountdownTimer;
import com.ixdaria.backup.cmd.Logger;

import org.json.JSONObject;

public class PveApiNewQemu
    extends QemuVm
{
    public PveApiNewQemu(QemuNode qemuNode)
    {
        super(qemuNode);
    }

    public PveApiNewQemu(PveApiClient client, String nodeName, int vmid)
    {
        super(client, nodeName, vmid);
    }

    protected String getName()
    {
        return "PveApiNewQemu";
    }

    /**
     * Logs the timer at level 4, then returns false if it has timed out; otherwise it sleeps and
     * returns true.
     */
    private boolean retry(Logger logger, CountdownTimer retry)
    {
        if (logger != null)
            logger.onEvent(this, getName(), 4, retry);

        if (retry.isTimedOut())
            return false;

        retry.sleepForRetry();
        return true;
    }

    /**
     * Polling timer with interval 500, timeout 600000 and interrupt false.
     */
    private CountdownTimer newWait(String tag)
    {
        return new CountdownTimer("Wait", tag, 500, 600000L, false);
    }

    /**
     * Polls getStatus until it reports Stopped. When the countdown expires, the timeout is
     * reported by throwing InterruptedException, not by a thread interrupt.
     */
    public void waitForStop()
        throws InterruptedException
    {
        CountdownTimer retry = newWait(getName() + "-vmStop-" + this.getVmId());
        final Logger logger = this.client.getLogger();
        while (true)
        {
            if (getStatus() == PveApiQemuStatus.Stopped)
                return;
            if (!retry(logger, retry))
                break;
        }
        throw new InterruptedException();
    }

    /**
     * Same polling as waitForStop, but waits for Running.
     */
    public void waitForRunning()
        throws InterruptedException
    {
        CountdownTimer retry = newWait(getName() + "-vmRunning-" + this.getVmId());
        final Logger logger = this.client.getLogger();
        while (true)
        {
            if (getStatus() == PveApiQemuStatus.Running)
                return;
            if (!retry(logger, retry))
                break;
        }
        throw new InterruptedException();
    }

    /**
     * Posts the body to the node's qemu collection; the vmid in the tag is only for logging, so
     * the body must itself name the VM to create.
     */
    public void create(JSONObject body)
    {
        String tag = getName() + "-vmCreate-" + this.getVmId();

        String apiPath = "/nodes/" + getNodeSegment() + "/qemu";
        String response = this.client.post(apiPath, body, tag);

        // The response's data string identifies the task that PveApiTask waits on; await uses the
        // wait settings from createWaitTask(tag).
        PveApiTask task = new PveApiTask(this.client, this.nodeName, new JSONObject(response).getString("data"));
        task.await(createWaitTask(tag));
    }

    public void delete()
    {
        String tag = getName() + "-vmDelete-" + this.getVmId();

        // Deletes by vmid with no body, then waits on the returned task in the same way as create.
        String apiPath = "/nodes/" + getNodeSegment() + "/qemu/" + this.getVmIdString();
        String response = this.client.delete(apiPath, null, tag);

        PveApiTask task = new PveApiTask(this.client, this.nodeName, new JSONObject(response).getString("data"));
        task.await(createWaitTask(tag));
    }
}
