/*
 * Finds devices on the network over UDP. startScan records the target host and port in static
 * fields, raises the scanning flag and starts two daemon threads. One thread binds the port and
 * turns each reply into a Result for the listener. The other sends a fixed request four times, one
 * second apart, and then clears the flag, which ends the receiving loop. convertHtoD is separate
 * from the scan and turns a short hex string into an int.
 */
package ixledor;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.net.UnknownHostException;

import javax.swing.JOptionPane;

import ixledor.InterfaceDiscovery.Result;

public class DiscoveryCode {

	/**
	 * Receives each parsed Result through foundAP, and scanFinished when sending fails.
	 */
	final InterfaceDiscovery listener;
	
	/**
	 * Written by the sending thread and read by the receiving loop on another thread, so volatile
	 * makes the change visible there.
	 */
	volatile boolean scanning = false;
	/**
	 * Static, so every instance shares it and each startScan overwrites it.
	 */
	static int port;
	static String host;

	
	public DiscoveryCode (InterfaceDiscovery listener) {
		this.listener = listener;
		
	}

	public void startScan(String host, int port) {
		// A call made while a scan runs is ignored, so that scan keeps its first host and port.
		if (scanning) {
			return;
		}
		// Set before the threads start, so Thread.start makes both values visible to them.
		DiscoveryCode.host = host;
		DiscoveryCode.port = port;
		scanning = true;
		Thread monitor = new ScanMonitorThread(this);
		monitor.setDaemon(true);
		monitor.start();
		Thread scan = new ScanInitThread(this);
		scan.setDaemon(true);
		scan.start();
	}
	
	/**
	 * Runs on the ScanInitThread: listens for replies while sendRequests, called by the
	 * ScanMonitorThread, sends, the same arrangement as the D-map's echo discovery.
	 */
	void initScan() {
		receiveReplies();
	}

	/**
	 * Runs on the ScanMonitorThread: a call while the scan runs sends the requests and ends the scan
	 * about three seconds later, so the monitor's loop waits here instead of spinning; the monitor's
	 * last call, after the scan has ended, sends nothing.
	 */
	void checkTimedOut() {
		if (scanning)
			sendRequests();
	}

	/**
	 * A timeout returns with nothing parsed, so the caller rechecks scanning about once a second.
	 */
	void receiveReply(DatagramSocket socket) throws IOException {
		// A reply longer than 512 bytes is cut short by receive.
		byte[] recvbuf = new byte[512];
		DatagramPacket recv = new DatagramPacket(recvbuf, recvbuf.length);
		try {
			socket.receive(recv);
		} catch (SocketTimeoutException ste) {
			return; // we will discard this
		}
		Result parsed;
		try {
			parsed = parseReply(recv);
		} catch (IndexOutOfBoundsException ioobe) {
			return; // malformed reply, discard it
		}
		if (parsed != null) listener.foundAP(parsed);
	}

	private static Result parseReply(DatagramPacket recv) {
		byte[] data = recv.getData();
		int offset = recv.getOffset();
		int loc = 0;
		// The text ends at the first zero byte or at the packet length.
		while (loc < recv.getLength() && data[offset + loc] != 0) {
			loc++;
		}
		String packetData = new String(data, offset, loc);
		// MeshAP01: Echo location at <name>$$<mac>$$<version>&&<model>!!<ip>
		if (packetData.indexOf("MeshAP01: Echo location at ") == 0) {
			int mac1 = packetData.indexOf("$$");
			int mac2 = packetData.lastIndexOf("$$");
			int mac3 = packetData.indexOf("&&");
			int mac4 = packetData.indexOf("!!");
			int opts1 = packetData.indexOf("{{");
			int opts2 = packetData.indexOf("}}");
			int opts3 = packetData.indexOf("**");
			
			String name;
			String ip = null;
			String model;
			String mac;
			String version;
			boolean https = true; // defaults
			boolean apConfig = true;
			// "{{nohttps" turns https off and "}}noapcfg" turns apConfig off; without those
			// markers both stay true.
			if (opts1 != -1) {
				https = !packetData.substring(opts1+2).startsWith("nohttps");
			}
			if (opts2 != -1) {
				apConfig = !packetData.substring(opts2+2).startsWith("noapcfg");
			}
			if (mac4 != -1) {
				name = packetData.substring("MeshAP01: Echo location at ".length(), mac1);
				mac = packetData.substring(mac1+2, mac2);
				version = packetData.substring(mac2+2, mac3);
				model = packetData.substring(mac3+2, mac4);
				ip = packetData.substring(mac4+2);
			} else
			if (mac1 == -1) {
				name = packetData.substring("MeshAP01: Echo location at ".length());
				// no MAC or model given
				mac = "00:00:00:00:00:00";
				version = "0";
				model = "Unknown";
			} else
			if (mac1 == mac2) {
				// only the MAC follows the name
				name = packetData.substring("MeshAP01: Echo location at ".length(), mac1);
				mac = packetData.substring(mac1+2);
				version = "0";
				model = "Unknown";
			} else
			if (mac3 == -1) {
				// no model given
				name = packetData.substring("MeshAP01: Echo location at ".length(), mac1);
				mac = packetData.substring(mac1+2, mac2);
				version = packetData.substring(mac2+2);
				model = "Unknown";
			} else {
				// no IP given
				name = packetData.substring("MeshAP01: Echo location at ".length(), mac1);
				mac = packetData.substring(mac1+2, mac2);
				version = packetData.substring(mac2+2, mac3);
				// A "**" marker ends the model; otherwise the model runs to the end of the text.
				if (opts3 == -1) {
					model = packetData.substring(mac3+2);
				} else model = packetData.substring(mac3+2, opts3);
			}
			try {
				// Percent escapes are decoded, so "%20" becomes a space; a malformed escape such
				// as "%zz" throws IllegalArgumentException and the raw name is kept.
				name = URLDecoder.decode(name, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// keep the undecoded name
			} catch (IllegalArgumentException e) {
				// keep the undecoded name
			}
			InetAddress ipaddr = null;
			if (ip != null) {
				try {
					ipaddr = InetAddress.getByName(ip);
				} catch (UnknownHostException uhe) {
					// ignore
				}
			}
			// Falls back to the sender's address when no IP was given or it could not be resolved.
			return new Result(name, (ipaddr == null)?recv.getAddress():ipaddr, model, mac, version, https, apConfig);
		} else {
			return null; // can't parse it!
		}
	}

	
	
	/**
	 * Builds the value digit by digit: "1F" gives 1*16 + 15*1 = 31, and an empty string gives 0.
	 * More than four characters overflow the arrays, and a non-hex character makes parseInt throw.
	 */
	public int convertHtoD(String hex){
		char[] arr = new char[4];
		int[] Deci = new int[4];
		int place = hex.length() - 1;
		double result = 0;
		for (int i = 0; i < hex.length(); i++) {
			arr[i] = hex.charAt(i);

			switch (arr[i]) {
			case 'A':
				Deci[i] = 10;

				break;
			case 'a':
				Deci[i] = 10;

				break;
			case 'B':
				Deci[i] = 11;
				break;
			case 'b':
				Deci[i] = 11;
				break;
			case 'C':
				Deci[i] = 12;
				break;
			case 'c':
				Deci[i] = 12;
				break;
			case 'D':
				Deci[i] = 13;
				break;
			case 'd':
				Deci[i] = 13;
				break;
			case 'E':
				Deci[i] = 14;
				break;
			case 'e':
				Deci[i] = 14;
				break;
			case 'F':
				Deci[i] = 15;
				break;
			case 'f':
				Deci[i] = 15;
				break;

			default:
				String holder;
				holder = String.valueOf(arr[i]);
				Deci[i] = (Integer.parseInt(holder));
				break;
			}

			;
		}
		for (int j = 0; j < hex.length(); j++) {

			result = result + (Deci[j] * (Math.pow(16, place)));
			place--;
		}

		// The sum is built in a double, which holds any four-digit value (at most 65535) exactly
		// before the cast.
		return (int) result;
	}
	
	void receiveReplies() {
		// Replies must come back to this same port, which is also where the requests are sent.
		try (DatagramSocket socket = new DatagramSocket(port)) {
			socket.setSoTimeout(1000);
			while (scanning) {
				receiveReply(socket);
				Thread.yield();
			}
			// After the flag clears, it waits 300 ms and then takes up to two more replies, each
			// waiting up to one second.
			try {
				Thread.sleep(300L);
			} catch (InterruptedException e) {
			}
			// pick up late replies after the scan has ended
			receiveReply(socket);
			receiveReply(socket);
		} catch (BindException e) {
			JOptionPane.showMessageDialog(null, e.getMessage() + "\nNo reply can be received on port " + port + "!", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		} catch (IOException e) {
			// An error is printed only while the scan is still marked as running.
			if (scanning) {
				e.printStackTrace();
			}
		}
	}
	
	void sendRequests() {
		// This socket binds a free local port; replies are read on the listening socket instead.
		try (MulticastSocket socket = new MulticastSocket()) {
			byte[] request = "MeshAP01: Echo report your location.".getBytes();
			// Lets host be a broadcast address.
			socket.setBroadcast(true);
			DatagramPacket packet = new DatagramPacket(request, request.length, InetAddress.getByName(host), port);
			socket.send(packet);
			Thread.sleep(1000L);
			socket.send(packet);
			Thread.sleep(1000L);
			socket.send(packet);
			Thread.sleep(1000L);
			socket.send(packet);
		} catch (IOException e) {
			// A send failure tells the listener at once, while a normal end does not call
			// scanFinished here.
			JOptionPane.showMessageDialog(null, e.getMessage() + "\nThe scan will be terminated!", "Error", JOptionPane.ERROR_MESSAGE);
			listener.scanFinished();
		} catch (InterruptedException e) {
		} finally {
			scanning = false;
		}
	}
	
}
