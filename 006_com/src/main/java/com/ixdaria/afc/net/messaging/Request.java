/*
 * Client side of a multi-packet request that streams data packets under a sliding window. doSend
 * sends an opening packet, then every packet from nextPacket, then a closing packet, each through
 * the session with a rising sequence number. Responses come back through acknowledge, which passes
 * them to handlePacket strictly in sequence order and frees their slots. doSend blocks on the
 * states array while the window is full, and at the end until all slots are free. cancel stops the
 * data loop early, and errors added with addError make doSend fail after the closing packet.
 */
package com.ixdaria.afc.net.messaging;

import com.ixdaria.cbs.KeyValueMessage;

import lombok.SneakyThrows;

import java.util.LinkedList;
import com.ixdaria.afc.net.ms.IConstants;

public abstract class Request extends KeyValueMessage implements IConstants, Runnable
{
    protected LinkedList<ProtocolException> errors = new LinkedList<ProtocolException>();
    private boolean executed = false;
    private boolean cancelled = false;
    /**
     * Slot for the next packet to send; the assert checks that it equals sequence masked by mask
     * before each data packet.
     */
    private int sendIndex = 0;
    /**
     * Slot of the oldest sent packet whose response has not yet been passed to handlePacket.
     */
    private int ackIndex = 0;
    private long sequence = 0L;
    private final SequenceState[] states; // initial value UNUSED
    private final Packet[] packets; // contains acknowledged packets for processing
    /**
     * Window size minus one; because the size is a power of two, index & mask wraps any index or
     * sequence into a slot.
     */
    private final int mask;
    private Session2 session;
    private String host;
    private String port;
    private String user;
    private String password;
    private ConnectionType connectionType;
    private String proxyHost;
    private String proxyPort;
    private String proxyUser;
    private String proxyPassword;
    private Logger2 logger;

    public abstract String getHandleId();

    public abstract KeyValueMessage getInitialBody();

    public abstract KeyValueMessage getFinalBody();

    public abstract Packet nextPacket();

    public abstract void handlePacket(Packet pkt) throws ProtocolException;

    public Request(Session2 session, Logger2 logger, String host, String port, String user, String proxyHost, String proxyPort, String proxyUser, String proxyPassword, ConnectionType connectionType, String password)
    {
        this.logger = logger;
        this.session = session;
        this.host = host;
        this.port = port;
        this.user = user;
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
        this.proxyUser = proxyUser;
        this.proxyPassword = proxyPassword;
        this.connectionType = connectionType;
        this.password = password;
        // The window has 1 << windowLog2 slots, at most 64 while assertions hold. For example, 3
        // bits gives 8 slots and mask 7, so sequence 9 maps to slot 1.
        int windowLog2 = session.getFlowControl().getWindowSizeBits();
        assert windowLog2 <= 6;
        final int windowSize = 1 << windowLog2;
        states = new SequenceState[windowSize];
        packets = new Packet[windowSize];
        for (int i = 0; i < states.length; i++)
        {
            states[i] = SequenceState.UNUSED;
        }
        mask = windowSize - 1;
    }

    @Override
    public void run()
    {
        try
        {
            doSend();
        }
        catch (Throwable t)
        {
            ProtocolException ex = new ProtocolException("[Request.run] Fail to complete this request, error=" + ProtocolException.describe(t), t);
            getLogger().error(ex);
        }
    }

    /**
     * Send this request to the server and wait until all packets are acknowledged. An instance can be sent once only.
     * onFinish() is called whenever an exception occurs.<br>
     * <br>
     * 
     * @throws ProtocolException
     *             if the instance was sent already or the data cannot be sent
     */
    @SneakyThrows
    public final void doSend()
    {
        // Checked outside the try, so a repeated call throws without being logged or touching the
        // window. executed is set in the finally, so even a failed send cannot be repeated.
        if (executed) throw new ProtocolException("[Request.doSend] Cannot resend data using the same instance");

        long start = 0;
        long dispatchEnd = 0;

        try
        {
            // for this request
            start = System.currentTimeMillis();

            try
            {
                onStart();

                try
                {
                    // first packet (op code 0) lets server call startResponse()
                    Packet firstPacket = new Packet((byte) 0, INITIAL_DATA, 0, INITIAL_DATA.length);
                    KeyValueMessage initialBody = getInitialBody();
                    firstPacket.setData(initialBody == null ? new byte[0] : initialBody.getBytes());
                    // The opening packet takes slot 0 and sequence 0, which keeps sequence and
                    // sendIndex in step for the data packets.
                    states[sendIndex] = SequenceState.SENT;
                    sendIndex = (sendIndex + 1) & mask;

                    Packet initAck = transmit(firstPacket, getHandleId(), true);
                    // Later packets are tagged with the handle id from the server's reply to the
                    // opening packet, not with getHandleId().
                    String handleId = initAck.getHandleId();

                    try
                    {
                        for (Packet packet = nextPacket(); packet != null && !cancelled; packet = nextPacket())
                        {
                            assert (int) (sequence & mask) == sendIndex;
                            synchronized (states)
                            {
                                // The window is full when the slot about to be reused still holds
                                // a packet that was sent or acknowledged but not yet handled. With
                                // 4 slots, sequences 0 to 3 fill it, and sequence 4 waits until
                                // sequence 0 has been handled.
                                while (isWindowFull())
                                {
                                    states.wait();
                                }
                                states[sendIndex] = SequenceState.SENT;
                                sendIndex = (sendIndex + 1) & mask;
                            }
                            // data packet (op code 1)
                            packet.setOpCode((byte) 1);
                            transmit(packet, handleId, false);
                        }

                        synchronized (states)
                        {
                            // Waits until every data packet has been acknowledged and handled, or
                            // until cancel wakes it.
                            while (!isAllAcked() && !cancelled)
                            {
                                states.wait();
                            }
                        }
                    }
                    finally
                    {
                        // last packet (op code 2) lets server call finishResponse()
                        KeyValueMessage finalBody = getFinalBody();
                        // This runs in a finally, so the closing packet goes out even when the
                        // data loop throws or is cancelled. That lets the server finish and drop
                        // its handler.
                        byte[] bData = finalBody == null ? new byte[0] : finalBody.getBytes();
                        Packet lastPacket = new Packet((byte) 2, bData, 0, bData.length);
                        states[sendIndex] = SequenceState.SENT;
                        sendIndex = (sendIndex + 1) & mask;
                        transmit(lastPacket, handleId, true);
                    }

                    String error = "";
                    // All collected errors are joined into one message, and the exception is
                    // thrown once the list is drained; with errors A and B, the message holds A
                    // followed by B.
                    while (!errors.isEmpty())
                    {
                        error += errors.removeFirst();
                        if (errors.isEmpty())
                        {
                            throw new ProtocolException("[Request.doSend] error='" + error + "'");
                        }
                    }
                }
                finally
                {
                    dispatchEnd = System.currentTimeMillis() - start;

                    if (DEBUG)
                    {
                        // for all files
                        for (FileStatistics stat : session.getFlowControl().getFileStatistics().values())
                        {
                            logger.debug("[Request.doSend] Send / receive file statistics ID = '" + stat.getId() + "', size = '" + stat.getSize() + "', time used = '" + stat.getTimeUsed() + "' ms, last updated = '" + stat.getLastUpdated() + "'");
                        }

                        // for the request
                        logger.debug("[Request.doSend] Send / receive file bandwidth = '" + session.getFlowControl().getBandwidth() * 1000.0F + "' bps, time used = '" + dispatchEnd + "' ms");
                    }

                    // onFinish and the clearing of flow-control statistics run whether or not the
                    // send succeeded.
                    onFinish();
                    session.getFlowControl().clearStatistics();
                }
            }
            catch (Throwable t)
            {
                // Every failure, including a ProtocolException, is logged and rewrapped;
                // @SneakyThrows lets it leave doSend without a throws clause.
                ProtocolException ex = new ProtocolException("[Request.doSend] Fail to send all data successfully, error=" + ProtocolException.describe(t), t);
                getLogger().error(ex);
                throw ex;
            }
        }
        finally
        {
            executed = true;
        }
    }

    /**
     * Some set up is required before sending any data.
     */
    protected void onStart()
    {
    }

    /**
     * Cleanup after all data is sent.
     */
    protected void onFinish()
    {
    }

    /**
     * AbstractConnection.sendRequest calls this with each response. Responses may arrive for any
     * sent slot, but handlePacket sees them in sequence order. With slots 0 and 1 sent, an
     * acknowledgement for 1 only marks it; the later one for 0 then handles 0 and 1 and moves
     * ackIndex to 2.
     */
    public final void acknowledge(Packet packet) throws ProtocolException
    {
        long ackSeq = packet.getSequence();
        synchronized (states)
        {
            int index = (mask & (int) ackSeq);
            // An acknowledgement for a slot that is not in the SENT state, such as a duplicate, is
            // rejected.
            if (states[index] != SequenceState.SENT) throw new ProtocolException("[Request.ackSeq] Unexpected acknowledgement of an unsent request");
            states[index] = SequenceState.ACK;
            packets[index] = packet;
            while (states[ackIndex] == SequenceState.ACK)
            {
                handlePacket(packets[ackIndex]);
                states[ackIndex] = SequenceState.UNUSED;
                ackIndex = (mask & (ackIndex + 1));
            }
            // Wakes doSend, which may be waiting for a free slot or for all slots to clear.
            states.notify();
        }
    }

    // called by doSend() only
    private boolean isWindowFull()
    {
        // We got the monitor already when calling this method, no need to synchronized here
        // use this index to be our key indicator 
        return states[sendIndex] != SequenceState.UNUSED; // also means acknowledged waiting for handlePacket()
    }

    // called by doSend() only
    private boolean isAllAcked()
    {
        // check if all agreed
        boolean allAgreed = true;
        for (SequenceState state : states)
        {
            if (state != SequenceState.UNUSED)
            {
                allAgreed = false;
                break;
            }
        }
        // The slot check is needed as well as the index check, because sendIndex equals ackIndex
        // both when nothing is pending and when every slot is taken.
        return sendIndex == ackIndex && allAgreed;
    }

    private Packet transmit(Packet packet, String handleID, boolean logError) throws ProtocolException, InterruptedException
    {
        // Sequence numbers keep growing past the window size; only their masked value picks a
        // slot.
        packet.setSequence(sequence++);
        packet.setHandleId(handleID);
        return session.send(this, packet, logError);
    }

    public String getHost()
    {
        return host;
    }

    public String getPort()
    {
        return port;
    }

    public String getUser()
    {
        return user;
    }

    public ConnectionType getConnectionType()
    {
        return connectionType;
    }

    public String getPassword()
    {
        return password;
    }

    public String getProxyHost()
    {
        return proxyHost;
    }

    public String getProxyPort()
    {
        return proxyPort;
    }

    public String getProxyUser()
    {
        return proxyUser;
    }

    public String getProxyPassword()
    {
        return proxyPassword;
    }

    /**
     * The flag is read by the data loop and by the final wait; notifyAll wakes doSend if it is
     * blocked on the window.
     */
    public void cancel()
    {
        cancelled = true;
        synchronized (states)
        {
            states.notifyAll();
        }
    }

    public void addError(ProtocolException ex)
    {
        errors.add(ex);
    }

    public Logger2 getLogger()
    {
        return logger;
    }
}
