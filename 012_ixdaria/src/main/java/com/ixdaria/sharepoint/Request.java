package com.ixdaria.sharepoint;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Sends a header packet, then data chunks, then a trailer over a sliding window of 64 slots, and
 * hands acknowledgements back in sequence order.
 */
public abstract class Request extends Message implements AckListener, Runnable {

	/**
	 * Constructor that takes in the username, password, and also the user specified parameters that are needed to
	 * transfer data via the socket connection
	 *
	 * @param transferMonitor
	 *            Sends the packets of this request and receives their
	 *            acknowledgements
	 * @param username
	 *            The username string for the user who tries to connect and
	 *            transfer information to and from the server
	 * @param domain
	 *            The domain of the user
	 * @param password
	 *            The password string for the user who tries to connect and
	 *            transfer information to and from the server
	 * @param userSettings
	 *            The user specified parameter values
	 */
	public Request(TransferMonitor transferMonitor, String username, String domain, String password, UserSettings userSettings) {
		this.transferMonitor = transferMonitor;
		this.username = username;
		this.domain = domain;
		this.password = password;
		this.profileSettings = userSettings;
		this.errors = new LinkedList();
	}

	/**
	 * Token-based variant; username, domain and password stay null here.
	 */
	public Request(TransferMonitor transferMonitor, String token, String clientId, String clientSecret, String serverAddress, String serverName, UserSettings userSettings) {
		this.transferMonitor = transferMonitor;
		this.profileSettings = userSettings;
		this.errors = new LinkedList();
		this.token = token;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.serverAddress = serverAddress;
		this.serverName = serverName;
	}

	/**
	 * Override this method to return the name of the request. It is sent as
	 * the name of the first packet.
	 */
	public abstract String getRequestName();

	/**
	 * Called in sequence order for every packet that the server has
	 * acknowledged
	 *
	 * @param packet
	 *            Packet that will hold the header and the body of the data
	 */
	public abstract void processAck(Packet packet);

	/**
	 * This method is to start the send process to the desired server that will
	 * then keep on sending and taking packet until the client has reached the
	 * end of the data or when the Backup-Client stops the request
	 */
	@Override
	public void run() {
		try {
			doSend();
		} catch (Throwable t) {
			String msg = "[Request.run] Fail to complete this request, error=" + RequestException.describe(t);

			RequestException e = new RequestException(msg, t);
			getLogger().error(e);
		}
	}

	/**
	 * Sends the request header, the data chunks and the trailer, and waits
	 * until the server has acknowledged the sent packets
	 *
	 * @throws RequestException
	 *             A customized error message that will be printed when the
	 *             request result in an error
	 */
	public final void doSend() {
		try {
			if (sent) {
				throw new RequestException("[Request.doSend] Cannot resend data using the same instance");
			}

			// Never read.
			boolean hasEx = true;
			long t1 = System.currentTimeMillis();

			try {
				onStart();
				try {
					Packet p = new Packet((byte) 0, zeroBytes, 0, zeroBytes.length);
					Message str = getPayload();
					byte d[] = str == null ? new byte[0] : str.toByteArray();

					p.setPayload(d);
					// send the necessary header to the server

					this.slotStates[sendIndex] = SlotState.SENT;
					// Indices wrap with a mask, which only works while the window size is a power
					// of two (63 + 1 = 64).
					sendIndex = (sendIndex + 1) & windowMask;

					// The name of the header's acknowledgement becomes the recipient of every
					// later chunk and the trailer.
					String rcpt = exchange(p, getRequestName(), true).getName();
					try {
						for (p = nextChunk(); p != null && !cancelled; p = nextChunk()) {

							// The low six bits of the sequence number must match the send slot;
							// e.g. seqNum 70 maps to slot 70 & 63 = 6.
							assert (this.seqNum & windowMask) == sendIndex;

							synchronized (slotStates) {
								// Blocks while the next slot still holds an unacknowledged packet,
								// so at most 64 packets are in flight.
								while (hasPendingSlot()) {
									slotStates.wait();
								}

								this.slotStates[sendIndex] = SlotState.SENT;
								sendIndex = (sendIndex + 1) & windowMask;
							}

							// Type 0 is the header, 1 a data chunk and 2 the trailer.
							p.setType((byte) 1);
							// sending the data to the server with the necessary
							// information
							exchange(p, rcpt, false);
						}

						// once all the data is sent, wait until the server has
						// acknowledged every sent packet
						synchronized (slotStates) {
							// Cancellation ends this wait early; the trailer is still sent from
							// the finally block.
							while (!isAllAcked() && !cancelled) {
								slotStates.wait();
							}
						}
					} finally {

						// Runs even when sending chunks fails or is cancelled, so the server
						// always gets a trailer.
						Message str2 = getTrailer();
						byte[] d2 = str2 == null ? new byte[0] : str2.toByteArray();

						Packet p2 = new Packet((byte) 2, d2, 0, d2.length);
						this.slotStates[sendIndex] = SlotState.SENT;
						sendIndex = (sendIndex + 1) & windowMask;

						// To indicate the end of the send
						exchange(p2, rcpt, true);
					}

					String err = "";
					// Concatenates every collected error and throws once, after the last one has
					// been removed.
					while (!errors.isEmpty()) {
						err += errors.removeFirst();
						if (errors.isEmpty()) {
							throw new RequestException("[Request.doSend] error='" + err + "'");
						}
					}
				} finally {
					long duration = System.currentTimeMillis() - t1;
					if (debug) {
						Map statesMap = transferMonitor.getFlowControl().getBytes();
						float totalBytes = 0;
						for (Iterator iStates = statesMap.values().iterator(); iStates.hasNext();) {
							TransferStats state = (TransferStats) iStates.next();
							totalBytes += state.getBytes();
							logger.log( "[Request.doSend] Send / receive file statistics ID = '" + state.getKey() + "', size = '" + state.getBytes() + "', time used = '" + state.getDuration() + "' ms, last updated = '" + state.getLastActive() + "'");
						}

						float bandwidthStr = ( totalBytes * 1000.0f / Math.max(duration, 1));
						logger.log( "[Request.doSend] Send / receive file bandwidth = '" + bandwidthStr + "' bps, time used = '" + duration + "' ms");
					}

					// onEnd() and the flow-control reset run whether or not the send succeeded.
					onEnd();
					transferMonitor.getFlowControl().reset();
				} // end finally (send)
			} catch (Throwable t) {
				String msg = "[Request.doSend] Fail to send all data successfully, error=" + RequestException.describe(t);

				RequestException e = new RequestException(msg, t);
				getLogger().error(e);

				throw e;
			} finally {
				// Set even after a failure, so an instance can never be sent twice.
				sent = true;
			}
		} catch (Throwable undeclared) {
			// Rethrows unchanged so doSend() need not declare checked exceptions.
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Method to acknowledge when the server receives the correct packet.
	 *
	 * @param p
	 *            The packet that we have to acknowledge as having been received
	 * @throws RequestException
	 *             A customized error message that will be printed when the sent
	 *             packet isn't acknowledged back correctly.
	 */
	public final void ackSeq(Packet p) throws RequestException {
		long seq = p.getTimestamp();
		synchronized (slotStates) {
			// Maps the sequence number onto its window slot with the same mask used when sending.
			int slot = ((int) seq & windowMask);
			if (slotStates[slot] != SlotState.SENT) {
				throw new RequestException("[Request.ackSeq] Unexpected acknowledgement of an unsent request");
			}
			slotStates[slot] = SlotState.ACK;
			ackedPackets[slot] = p;

			// Acknowledgements may arrive out of order; processAck is only called once every
			// earlier slot is acknowledged, keeping sequence order.
			while (slotStates[ackIndex] == SlotState.ACK) {
				processAck(ackedPackets[ackIndex]);

				slotStates[ackIndex] = SlotState.UNUSED;
				ackIndex = (ackIndex + 1) & windowMask;
			}
			// Wakes the sending thread waiting for a free slot or for all acknowledgements.
			slotStates.notify();
		}
	}

	/**
	 * Override this method if you want to do something when the transfer of the
	 * data starts
	 */
	protected void onStart() {
	}

	/**
	 * Override this method if you want to do something when the transfer of the
	 * data ends
	 */
	protected void onEnd() {
	}

	/**
	 * Supposed to return the next chunk of the data. Once they are done sending
	 * every single packet, return null to let it know that the send has been
	 * completed.
	 *
	 * @return The next packet to send, or null when all data has been sent
	 */
	public abstract Packet nextChunk();

	/**
	 * Override this method to return the payload of the packet. Can be null
	 */
	public abstract Message getPayload();

	/**
	 * Override this method to return the trailer of the packet. Can be null
	 */
	public abstract Message getTrailer();

	/**
	 * This method is to check whether the next slot for sending is still used
	 * by a packet that has not been acknowledged yet. Return true when the
	 * slot is still in use.
	 *
	 */
	private boolean hasPendingSlot() {
		return slotStates[sendIndex] != SlotState.UNUSED;
	}

	/**
	 * This method is to check when all packet that we were supposed to send, we
	 * have received from the server and have to confirm that they are in fact
	 * correctly received.
	 */
	private boolean isAllAcked() {
		boolean unused = true;
		SlotState[] states = slotStates;

		for (SlotState state : states) {
			if (state != SlotState.UNUSED) {
				unused = false;
				break;
			}
		}

		// True only when every slot is UNUSED and both indices meet.
		return sendIndex == ackIndex && unused;
	}

	private Packet exchange(Packet p, String rcpt, boolean fini) throws RequestException, InterruptedException {
		// Sequence numbers are assigned at send time and double as the packet timestamp that
		// ackSeq reads back.
		p.setTimestamp(seqNum++);
		p.setName(rcpt);

		Packet ack = transferMonitor.send(this, p, fini);

		return ack;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getDomain() {
		return domain;
	}

	public UserSettings getProfileSettings() {
		return profileSettings;
	}

	public String getToken() {
		return token;
	}

	public String getClientId() {
		return clientId;
	}

	public String getClientSecret() {
		return clientSecret;
	}

	public String getServerAddress() {
		return serverAddress;
	}

	public String getServerName() {
		return serverName;
	}

	/**
	 * This method is to cancel the data transfer and wake up the threads
	 * waiting for acknowledgements
	 *
	 */
	public void cancel() {
		cancelled = true;
		synchronized (slotStates) {
			// notifyAll wakes every waiter, since the send loop and the final wait both check
			// cancelled.
			slotStates.notifyAll();
		}
	}

	public void addError(RequestException err) {
		errors.add(err);
	}

	public EventLogger getLogger() {
		return logger;
	}

	/**
	 * Rethrows the given throwable without declaring it
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private String username;
	private String password;
	private String domain;
	private String token;
	private UserSettings profileSettings;
	private TransferMonitor transferMonitor;
	private long seqNum;
	private int ackIndex;
	private int sendIndex;
	private boolean cancelled;
	private boolean sent;
	protected LinkedList errors;
	private String clientId;
	private String clientSecret;
	private String serverAddress;
	private String serverName;

	/**
	 * Window size minus one; must stay of the form 2^n - 1 for the masking to work.
	 */
	private int windowMask = 63;
	private SlotState slotStates[] = new SlotState[windowMask + 1];
	{
		Arrays.fill(slotStates, SlotState.UNUSED);
	}
	private Packet ackedPackets[] = new Packet[windowMask + 1];
	private EventLogger logger;
}
