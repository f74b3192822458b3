package com.ixdaria.afc.net.messaging;

import com.ixdaria.cbs.KeyValueMessage;
import com.ixdaria.afc.net.ms.IConstants;

/**
 * Server-side handler for one request. Data packets may arrive on parallel threads, but
 * processInOrder runs processPacket in sequence order.
 */
public abstract class Response2 extends KeyValueMessage implements IConstants
{
    private Object lock = new Object();
    private long startTime;
    private long lastSequence;
    private boolean interrupted;
    private String handleId;
    private Logger2 logger;

    /**
     * Override this method to do initial handling of a request before doing actual processing. <br>
     * 
     * @return reply to the first packet of the request.
     */
    public abstract Packet startResponse();

    /**
     * Override this method to do actual processing of packet received. <br>
     * Code in this method may be run in parallel, therefore required to be thread safe.
     * 
     * @param pktReq
     *            packet received
     * @return reply to the packet.
     */
    public abstract Packet processPacket(Packet pktReq);

    /**
     * Override this method to finalize a request after all data packets are processed. <br>
     */
    public abstract Packet finishResponse();

    /**
     * Override this method to do cleanup to a request when it is aborted. <br>
     */
    public abstract Packet abortResponse();

    /**
     * Waits until all packets with a lower sequence number are processed, then processes the given packet.
     * 
     * @param pktReq
     *            packet received.
     * @return reply to the packet.
     * @throws ProtocolException
     *             if the response has been interrupted
     * @throws InterruptedException
     */
    public Packet processInOrder(Packet pktReq) throws ProtocolException, InterruptedException
    {
        // Records when processing of the latest packet began.
        startTime = System.currentTimeMillis();
        long reqSeqNo = pktReq.getSequence();
        synchronized (lock)
        {
            // Waits until every lower sequence number has been processed. The opening packet uses
            // sequence 0, so the first data packet, sequence 1, can proceed as soon as
            // lastSequence is 0.
            while (!interrupted && reqSeqNo != lastSequence + 1)
            {
                lock.wait();
            }
            if (interrupted)
            {
                // Other waiters are woken so they also see the interrupt and fail, instead of
                // waiting forever.
                lock.notifyAll();
                throw new ProtocolException("[Response.process] Response has been interrupted");
            }
        }
        // Processing runs outside the lock. Only the packet whose turn it is gets here, so
        // ordering holds without blocking the waiters.
        Packet pkt = processPacket(pktReq);
        synchronized (lock)
        {
            // Advancing lastSequence releases exactly the next packet in the sequence.
            lastSequence = reqSeqNo;
            lock.notifyAll();
        }
        return pkt;
    }

    public String getHandleId()
    {
        return handleId;
    }

    public Logger2 getLogger()
    {
        return logger;
    }
}
