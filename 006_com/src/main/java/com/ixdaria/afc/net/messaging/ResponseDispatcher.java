/*
 * Server side of the request protocol, which routes each incoming packet by op code. Op code 0
 * creates a handler by reflection, registers it under its own handle id and replies with
 * startResponse. Op code 1 passes the packet to that handler's processInOrder, and op codes 2 and
 * 3 finish or abort the handler and unregister it. Every reply is stamped with the incoming
 * packet's sequence, so the client can acknowledge the matching slot. closeAll aborts whatever
 * handlers are still registered.
 */
package com.ixdaria.afc.net.messaging;

import com.ixdaria.cbs.KeyValueMessage;

import java.util.HashMap;
import com.ixdaria.afc.net.ms.IConstants;

public class ResponseDispatcher implements IConstants
{
    /**
     * This is a plain HashMap, so every access to it and to dispatchStarts is guarded by
     * synchronizing on it.
     */
    private HashMap<String, Response2> handlers = new HashMap<String, Response2>();
    /**
     * Start time per handle id, read when that request's closing packet arrives.
     */
    private HashMap<String, Long> dispatchStarts = new HashMap<String, Long>();
    private HashMap<String, String> handlerClasses;
    private FlowControl flowControl;
    private Logger2 logger;
    /**
     * Start time of the most recent opening packet, used for timing when no per-handle entry
     * exists.
     */
    private long dispatchStart;

    public ResponseDispatcher(FlowControl flowControl, Logger2 logger, HashMap<String, String> handlerClasses)
    {
        this.flowControl = flowControl;
        this.logger = logger;
        this.handlerClasses = handlerClasses;
    }

    public Packet dispatch(Packet packet, Object object) throws ProtocolException
    {
        try
        {
            byte opcode = packet.getOpCode();
            Packet reply;
            if (opcode == 0)
            {
                // start a route
                // it starts a new, and register the required callback handler
                String handlerClassName = packet.getHandleId();
                // The opening packet's handle id is a key into handlerClasses, whose value is a
                // class name. That class must have a public constructor taking Logger2,
                // FlowControl and Object. An unmapped key or a failing constructor ends in the
                // catch below and is rethrown as a ProtocolException.
                Response2 handler = (Response2) Class.forName(handlerClasses.get(handlerClassName)).getConstructor(Logger2.class, FlowControl.class, Object.class).newInstance(logger, flowControl, object);

                String handlerId = handler.getHandleId();
                synchronized (handlers)
                {
                    handlers.put(handlerId, handler);
                }

                // preprocessing if any
                handler.parse(packet.getData());
                reply = handler.startResponse();
                // The client reads this id from the reply and tags every later packet with it, so
                // it must match the key used in handlers.
                reply.setHandleId(handlerId);

                long start = System.currentTimeMillis();
                dispatchStart = start;
                synchronized (handlers)
                {
                    dispatchStarts.put(handlerId, start);
                }
            }
            else if (opcode == 1)
            {
                // subsequent callback flows
                // it finds the corresponding registered handler and pass the processing to it.
                String handlerId = packet.getHandleId();
                Response2 handler;
                synchronized (handlers)
                {
                    handler = handlers.get(handlerId);
                }
                if (handler == null)
                {
                    throw new ProtocolException("[Response.Dispatcher.dispatch] Unable to find sHandleID=" + handlerId);
                }
                // processInOrder makes the handler process data packets in sequence order even
                // when they are dispatched out of order.
                reply = handler.processInOrder(packet);
            }
            else if (opcode == 2 || opcode == 3)
            {
                // terminal flow
                KeyValueMessage body = new KeyValueMessage();
                // The closing packet's data is parsed and added to the handler before
                // finishResponse or abortResponse runs.
                body.parse(packet.getData());
                String handlerId = packet.getHandleId();
                Response2 handler;
                synchronized (handlers)
                {
                    handler = handlers.get(handlerId);
                }
                if (handler == null)
                {
                    throw new ProtocolException("[Response.Dispatcher.dispatch] Unable to find sHandleID=" + handlerId);
                }
                handler.add(body);
                if (opcode == 2)
                {
                    // finalize data handling
                    handler.finishResponse();
                }
                else if (opcode == 3)
                {
                    // abort data handling
                    handler.abortResponse();
                }
                Long start;
                synchronized (handlers)
                {
                    // Removal comes after finishing or aborting, so a later packet with the same
                    // id fails as an unknown handle.
                    handlers.remove(handlerId);
                    start = dispatchStarts.remove(handlerId);
                }
                // The terminal reply is a packet built with no arguments; only its sequence is set
                // below.
                reply = new Packet();

                long dispatchEnd = System.currentTimeMillis() - (start != null ? start : dispatchStart);

                if (DEBUG)
                {
                    // for all files
                    for (FileStatistics stat : flowControl.getFileStatistics().values())
                    {
                        logger.debug("[Response.Dispatcher.dispatch] Send / receive file statistics ID = '" + stat.getId() + "', size = '" + stat.getSize() + "', time used = '" + stat.getTimeUsed() + "' ms, last updated = '" + stat.getLastUpdated() + "'");
                    }

                    // for the request
                    logger.debug("[Response.Dispatcher.dispatch] Send / receive file bandwidth = '" + flowControl.getBandwidth() * 1000.0F + "' bps, time used = '" + dispatchEnd + "' ms");
                }

                // clear file statistics
                flowControl.clearStatistics();
            }
            else
            {
                throw new ProtocolException("[Response.Dispatcher.dispatch] Unknow byOpCode " + opcode + " received");
            }
            reply.setSequence(packet.getSequence());
            return reply;
        }
        catch (Throwable e)
        {
            if (DEBUG)
            {
                logger.debug("[Response.Dispatcher.dispatch] Throwable = '" + e.getMessage() + "'");
            }

            // Any failure, including a ProtocolException thrown above, is rewrapped with the same
            // message.
            throw new ProtocolException(e.getMessage(), e);
        }
    }

    /**
     * Holds the handlers lock throughout, so no dispatch can register or remove a handler while
     * the others are being aborted. A ProtocolException from one abort is logged, and the
     * remaining aborts still run.
     */
    public void closeAll()
    {
        synchronized (handlers)
        {
            for (Response2 response : handlers.values())
            {
                try
                {
                    response.abortResponse();
                }
                catch (ProtocolException e)
                {
                    logger.error(e);
                }
            }
            handlers.clear();
            dispatchStarts.clear();
        }
    }
}
