/*
 * Finds mesh access points by UDP broadcast. startScan sets scanning and starts two daemon
 * threads, a poll thread and a receiver thread. sendDiscoveryRequest broadcasts an echo request to
 * discoveryPort, waits a second, then clears scanning, which ends the listenForReplies loop. Each
 * echo reply becomes an "ip$mac" string handed to an ApResolveThread. checkFoundAps probes each
 * "ip$mac" entry in foundAps over SNMP v1 with the scan's community, adds supported nodes to the
 * map container, then empties foundAps.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;

import java.io.IOException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JOptionPane;

public class simplified_discoveryCode {

	final InterfaceDMapContainer mapContainer;
	/**
	 * Shared by both threads: set by startScan and cleared in sendDiscoveryRequest's finally
	 * block. While it is true, another startScan returns at once.
	 */
	boolean scanning=false;
	static int discoveryPort = 4608;
	static String  broadcastAddress;
	Vector knownAps = new Vector();
	Vector foundAps = new Vector();

	String community;

	public simplified_discoveryCode(final InterfaceDMapContainer mapContainer, final String community) {

		this.mapContainer = mapContainer;
		this.community = community;

	}

	public void startScan(String broadcastAdd, Vector knownaps) 
	{
		if (scanning) {
			return;
		}
		
		// Reinitialize
		broadcastAddress=broadcastAdd;
		this.knownAps = knownaps;

		scanning = true;

		Thread th = new DiscoveryPollThread(this);
		th.setDaemon(true);
		th.start();

		Thread receiverTh = new DiscoveryReceiverThread(this);
		receiverTh.setDaemon(true);
		receiverTh.start();
	}

	/**
	 * Runs on the DiscoveryPollThread: one call sends a request and ends the scan a second later,
	 * while the DiscoveryReceiverThread listens, the same arrangement as the Discovery Tool's.
	 */
	void updateProgressTask() {
		sendDiscoveryRequest(this);
	}

	/**
	 * Runs on the DiscoveryPollThread after the last request: checks the nodes that replied and
	 * adds the supported ones to the map.
	 */
	void doneScanningTask() {
		checkFoundAps(this);
	}

	/**
	 * Performs one receive into a 512-byte buffer. A socket timeout returns quietly, so the
	 * caller's loop can recheck scanning.
	 */
	private void receiveReply(DatagramSocket socket) throws IOException
	{
		final byte[] buffer = new byte[512];
		final DatagramPacket dataPacket = new DatagramPacket(buffer, buffer.length);
		try {
			socket.receive(dataPacket);
		} catch (final SocketTimeoutException e) {
			return;
		}
		String ap;

		if ((ap = parseEcho(dataPacket)) != null) {
			foundAP(ap);
		}
	}
	public void foundAP(String ap) {

		String []ips=ap.split("\\$");
		String ip=ips[0];

		ApResolveThread resolver=new ApResolveThread(this, ap,ip);
		resolver.start();
	}

	/**
	 * receiveReply builds the packet at offset 0, so the text is the received bytes up to the
	 * first zero byte. The MAC lies between the first and last "$$". With a single "$$" it is
	 * everything after it, and with none the zero MAC is used.
	 */
	private static String parseEcho(final DatagramPacket dataPacket) {
		final byte[] buffer = dataPacket.getData();
		final int offset = dataPacket.getOffset();
		int length = 0;

		for (int i = 0; i < offset + dataPacket.getLength(); i++) {
			if (buffer[offset + i] == 0) {
				break;
			}

			length++;
		}

		String echoedString = new String(buffer, offset, length);
		if (echoedString.indexOf("MeshAP01: Echo location at ") == 0) {
			int f=echoedString.indexOf("$$");
			int l=echoedString.lastIndexOf("$$");
			String mac=null;
			if(f==-1)
			{
				mac="00:00:00:00:00:00";
			}
			else if(f==l){
				mac=echoedString.substring(f+2);
			}
			else
			{
				mac = echoedString.substring(f+2,l);

			}
			if (dataPacket.getAddress() != null) 
			{
				// InetAddress.toString gives "/a.b.c.d" when no host name is known; the leading
				// slash is removed.
				String ip = dataPacket.getAddress().toString();
				if (ip.startsWith("/")) 
				{
					ip = ip.substring(1);
				}
				return ip+"$"+mac;
			}
		}

		return null;
	}

	/**
	 * Binds discoveryPort to listen and returns silently if the port is already bound. The
	 * one-second timeout lets the loop notice the end of the scan within a second. After a 300 ms
	 * pause, two more receives collect late replies. IOExceptions are printed only while scanning.
	 */
	static void listenForReplies(simplified_discoveryCode discovery)
	{
		try (DatagramSocket socket = new DatagramSocket(discoveryPort)) {
			socket.setSoTimeout(1000);
			while (discovery.scanning) {
				discovery.receiveReply(socket);
				Thread.yield();
			}
			try {
				Thread.sleep(300L);
			} catch (InterruptedException e) {
			}
			// pick up replies that arrive shortly after the scan ended
			discovery.receiveReply(socket);
			discovery.receiveReply(socket);
		} catch (BindException e) {
			return;
		} catch (IOException e) {
			if (discovery.scanning) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A node is supported if checkIPAddressType accepts its IP and either its sysObjectID lacks
	 * all three vendor markers or isDorado.check passes; no SNMP reply means unsupported. One
	 * Calendar is read for the whole pass, so all nodes added in a pass share one HH:mm:ss time.
	 * The node's MAC is lowercased with "*" appended.
	 */
	static void checkFoundAps(simplified_discoveryCode discovery)
	{
		Calendar calendar = new GregorianCalendar();
		DateFormat format = new SimpleDateFormat("HH:mm:ss");
		for (int i = 0; i < discovery.foundAps.size(); i++) {
			String[] apInfo = discovery.foundAps.get(i).toString().split("\\$");
			String ip = apInfo[0];
			boolean supported;
			if (!new checkType().checkIPAddressType(ip, false)) {
				supported = false;
			} else {
				SnmpTarget target = new SnmpTarget();
				target.setSnmpVersion(1);
				target.setCommunity(discovery.community);
				target.setTargetHost(ip);
				target.setObjectID(".1.3.6.1.2.1.1.2.0");
				String sysObjectId = target.snmpGet();
				if (sysObjectId == null) {
					supported = false;
				} else if (sysObjectId.indexOf("14125") == -1 && sysObjectId.toLowerCase().indexOf("senao") == -1
						&& sysObjectId.toLowerCase().indexOf("engenius") == -1) {
					supported = true;
				} else {
					// EnGenius/Senao devices must also pass the Dorado check
					supported = isDorado.check(target, ip);
				}
			}
			if (supported) {
				discovery.mapContainer.addNode(apInfo[0], format.format(calendar.getTime()), apInfo[1].toLowerCase() + "*");
			}
		}
		discovery.foundAps.clear();
	}

	/**
	 * The request is sent once. The one-second sleep keeps scanning true while replies arrive, and
	 * the finally block clears scanning even after an error, which stops the listener.
	 */
	static void sendDiscoveryRequest(simplified_discoveryCode discovery)
	{
		try (MulticastSocket socket = new MulticastSocket()) {
			byte[] request = "MeshAP01: Echo report your location.".getBytes();
			socket.setBroadcast(true);
			socket.send(new DatagramPacket(request, request.length, InetAddress.getByName(broadcastAddress), discoveryPort));
			Thread.sleep(1000L);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, e.getMessage() + "\nThe scan will be terminated!", "Error",
					JOptionPane.ERROR_MESSAGE);
		} catch (InterruptedException e) {
		} finally {
			discovery.scanning = false;
		}
	}

}
