package com.ixdaria.afc.net.ms;

import com.ixdaria.cbs.KeyValueMessage; // afc.adt.KeyValueMessage (in no file) -> the built key/value body with getBytes/parse (the 006 twin Request extends it)
import com.ixdaria.sharepoint.ConnectionType; // built enum (DIRECT, PROXY, SOCKS..): the connection type SendFileRequest passes to this ctor

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * A one-shot upload. It sends a header frame (op code 0), then data frames (op code 1) through a
 * sliding window of unacknowledged frames, then a footer frame (op code 2). Responses reach
 * handleResponse in send order.
 */
public abstract class Request extends KeyValueMessage implements IConstants, Runnable
{
	protected LinkedList<ProtocolException> errors = new LinkedList<ProtocolException>();	// error found while in reading request data
	private boolean sent = false;
	private boolean cancelled = false;

	// Sequence management
	private int sendSeq = 0;	
	private int ackSeq = 0;
	/**
	 * Full sequence stamped on every frame. Before each data frame its low bits equal sendSeq, as
	 * the assertion in doSend checks.
	 */
	private long nextSeq = 0;	
	/**
	 * Slots are indexed by sequence & windowMask. A slot stays occupied from send until its
	 * response has been handled.
	 */
	private final SequenceState[] sequenceStates;	// circular buffer for windowing
	private final Message2[] ackedFrames;
	private final int windowMask;
	
	// request fix data
	private TransferContext context;
	private String host;
	private String account;
	private String ticket;
	private String version;
	private String clientId;
	private String label;
	private String remark;
	private String path;

	private ConnectionType connectionType;

	private Logger2 logger;


	public abstract String getCommand();

	public abstract KeyValueMessage getHeaderData();
	public abstract KeyValueMessage getFooterData();

	// returns the next data frame to send, or null when there is no more data
	public abstract Message2 readChunk() throws ProtocolException;

	// called for each acknowledged response, in sequence order
	public abstract void handleResponse(Message2 response) throws ProtocolException;

	public Request(
		TransferContext context, Logger2 logger
		, String host, String account, String ticket
		, String version, String clientId, String label, String remark
		, ConnectionType connectionType, String path
	)
	{
		this.logger = logger;
		this.context = context;

		this.host = host;
		this.account = account;
		this.ticket = ticket;
		this.version = version;
		this.clientId = clientId;
		this.label = label;
		this.remark = remark;
		this.path = path;

		this.connectionType = connectionType;

		int windowPower = context.getState().setInterrupted();
		// The window is 2^windowPower slots, at most 64 when assertions are on. For example, power
		// 3 gives 8 slots and mask 7, so (7 + 1) & 7 wraps to 0.
		assert windowPower <= 6;
		int windowSize = 1 << windowPower;

		sequenceStates = new SequenceState[windowSize];
		ackedFrames = new Message2[windowSize];
		for (int i = 0; i < sequenceStates.length; i++)
			sequenceStates[i] = SequenceState.UNUSED;

		windowMask = windowSize - 1;
	}

	// required by Runnable
	public void run()
	{
		// Failures are logged here and never reach the thread that started this runnable.
		try
		{
			doSend();
		}
		catch(Throwable e)
		{
			String msg = "[Request.run] Fail to complete this request, error=" + com.ixdaria.afc.net.ms.ProtocolException.toErrorString(e);
			ProtocolException pe = new ProtocolException(msg, e);
			getLogger().logError(pe);
		}
	}

	/**
	 * Checked exceptions escape undeclared, so callers can get a ProtocolException even though
	 * none is declared.
	 */
	public final void doSend()
	{
		try
		{
			// can only send once
			if (sent)
			{
				String msg = "[Request.doSend] Cannot resend data using the same instance";
				throw new ProtocolException(msg);
			}

			long startTime = System.currentTimeMillis();

			try
			{
				try
				{
					// hook performed before transferring the request
					beforeSend();

					try
					{
						// 1st frame to send is the header frame containing the header data
						Message2 frame = new Message2((byte) 0, REQUEST_HEADER, 0, REQUEST_HEADER.length);
						KeyValueMessage ed = getHeaderData();
						byte[] barr = new byte[0];
						if (ed != null)
							barr = ed.getBytes();
						frame.setData(barr);
						// Marked SENT before sending because acknowledge rejects a response for
						// any slot that is not SENT.
						sequenceStates[sendSeq] = SequenceState.SENT;
						sendSeq = (sendSeq + 1) & windowMask;

						// Every later frame carries the handle from the frame returned here, not
						// the command name.
						String seqHandle = sendFrame(frame, getCommand(), true).getHandle();

						try
						{
							while (true)
							{
								frame = readChunk();
								// On cancel no more data is read, but the footer is still sent
								// from finally.
								if (frame == null || cancelled)
									break;

								assert ((nextSeq & windowMask) == sendSeq);

								// wait releases the lock. acknowledge or cancel wakes this thread
								// once a slot frees or the request is cancelled.
								synchronized (sequenceStates)
								{
									// don't send the next frame until the window has room
									while (windowFull())
										sequenceStates.wait();

									sequenceStates[sendSeq] = SequenceState.SENT;
									sendSeq = (sendSeq + 1) & windowMask;
								}

								frame.setOpCode((byte) 1);
								sendFrame(frame, seqHandle, false);
							}

							// wait for all the data to be acknowledged before sending the last frame
							synchronized (sequenceStates)
							{
								// The footer is held back until every earlier frame has been
								// handled, unless the request is cancelled.
								while (!(allAcked() || cancelled))
									sequenceStates.wait();
							}
						}
						finally
						{
							// send the done dataframe
							KeyValueMessage footer = getFooterData();
							// Sent from finally, so the footer goes out even when readChunk or a
							// wait throws. A null footer becomes a zero-length frame.
							byte[] footerData = footer == null ? new byte[0] : footer.getBytes();
							frame = new Message2((byte) 2, footerData, 0, footerData.length);

							sequenceStates[sendSeq] = SequenceState.SENT;
							sendSeq = (sendSeq + 1) & windowMask;
							sendFrame(frame, seqHandle, true);
						}

						String errMsg = "";
						// All queued errors are joined into one message and thrown once, after the
						// last is removed. With none queued, nothing is thrown.
						while (!errors.isEmpty())
						{
							Throwable t = errors.removeFirst();
							errMsg += String.valueOf(t);
							if (errors.isEmpty())
							{
								String msg = "[Request.doSend] error='" + errMsg + "'";
								throw new ProtocolException(msg);
							}
						}
					}
					finally
					{
						long endTime = System.currentTimeMillis();
						long timeUsed = endTime - startTime;
						if (com.ixdaria.afc.net.ms.IConstants.debugEnabled)
						{
							// debug file statistics status
							Collection<TrafficStats> c = context.getState().getStats().values();
							for (Iterator<TrafficStats> i = c.iterator(); i.hasNext(); )
							{
								TrafficStats fs = i.next();
								logger.logDebug("[Request.doSend] Send / receive file statistics ID = '" + fs.getId() + "', " +
										"size = '" + fs.getBytes() + "', " +
										"time used = '" + fs.getTotalTime() + "' ms, " +
										"last updated = '" + fs.getLastUpdate() + "'"
								);
							}
							logger.logDebug("[Request.doSend] " +
									"Send / receive file bandwidth = '" + (context.getState().isInterrupted() * 1000f) + "' bps, " +
									"time used = '" + timeUsed + "' ms"
							);
						}

						// hook performed after transferring the request
						afterSend();

						// Statistics are reset after every request, whether it succeeded or not.
						context.getState().reset();
					}
				}
				catch (Throwable e)
				{
					String msg = "[Request.doSend] Fail to send all data successfully, error=" + com.ixdaria.afc.net.ms.ProtocolException.toErrorString(e);
					ProtocolException pe = new ProtocolException(msg, e);
					getLogger().logError(pe);
					throw pe;
				}
			}
			finally
			{
				// Set even on failure, so a failed instance can never be sent again.
				sent = true;	
			}
		}
		catch (Throwable t)
		{
			// rethrow without declaring the checked exception
			throw sneakyThrow(t);
		}
	}

	protected void beforeSend() throws ProtocolException
	{

	}
	
	protected void afterSend() throws ProtocolException
	{		
		
	}

	/**
	 * Only a response whose slot is SENT is accepted; a duplicate or unsent one throws. Responses
	 * that arrive early wait in ackedFrames until those before them arrive, then are handled in
	 * order while the lock is held. A single notify suffices because only the sending thread waits
	 * on this lock.
	 */
	public final void acknowledge(Message2 response) throws ProtocolException
	{
		long seqL = response.getSequence();
		synchronized (sequenceStates)
		{
			// Narrowing to int keeps the low bits, so the mask still yields the right slot.
			int seq = (int)seqL;
			seq &= windowMask;
			String errMsg = "[Request.ackSeq] Unexpected acknowledgement";
			switch (sequenceStates[seq])
			{
				case SENT:
					break;
				default:
					throw new ProtocolException(errMsg + " of an unsent request");
			}
			sequenceStates[seq] = SequenceState.ACK;
			ackedFrames[seq] = response;

			// handleResponse for available acked requests
			while (sequenceStates[ackSeq] == SequenceState.ACK)
			{
				handleResponse(ackedFrames[ackSeq]);
				sequenceStates[ackSeq] = SequenceState.UNUSED;
				ackSeq = windowMask & (ackSeq + 1);
			}

			// notify waiting threads that the windows have moved
			sequenceStates.notify();
		}
	}

	/**
	 * Full when the next slot is still SENT or ACK. For example, with 4 slots and frames 0-3
	 * outstanding, sendSeq has wrapped to 0, which is still occupied.
	 */
	private boolean windowFull()
	{
		// the window is full if the slot is occupied by a response that hasn't been acked
		return sequenceStates[sendSeq] != SequenceState.UNUSED;
	}

	/**
	 * True only when no slot is occupied and both indexes point to the same slot.
	 */
	private boolean allAcked()
	{
		boolean allAcked = true;
		for (SequenceState requestState : sequenceStates)
		{
			if (requestState != SequenceState.UNUSED)
			{
				allAcked = false;
				break;
			}
		}

		// all sent frames have been acknowledged when no slot is occupied
		return sendSeq == ackSeq && allAcked;
	}

	/**
	 * Every frame, header and footer included, uses up one sequence number.
	 */
	private Message2 sendFrame(Message2 frame, String handle, boolean done) throws ProtocolException, InterruptedException
	{
		frame.setSequence(this.nextSeq++);
		frame.setHandle(handle);

		return context.send(this, frame, done);
	}

	public String getHost()
	{
		return host;
	}

	public String getAccount()
	{
		return account;
	}

	public String getTicket()
	{
		return ticket;
	}

	public ConnectionType getConnectionType()
	{
		return connectionType;
	}

	public String getPath()
	{
		return path;
	}

	public String getVersion()
	{
		return version;
	}

	public String getClientId()
	{
		return clientId;
	}

	public String getLabel()
	{
		return label;
	}

	public String getRemark()
	{
		return remark;
	}

	// this may be called from another thread
	public void cancel()
	{
		// notifyAll wakes the sending thread from either wait so it sees the flag.
		cancelled = true;
		// make sure we don't block on anything
		synchronized (sequenceStates)
		{
			sequenceStates.notifyAll();
		}
	}

	/**
	 * Queued errors are raised together at the end of doSend.
	 */
	public void addError(ProtocolException pe)
	{
		errors.add(pe);
	}

	public Logger2 getLogger()
	{
		return logger;
	}

	/**
	 * The cast is erased, so any Throwable, checked or not, is rethrown unchanged. The return type
	 * only lets callers write throw; the method never returns.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
