/*
 * Background thread that reports one node's MAC, IP, device name and uptime in a single HTTP GET
 * to a status-board URL. The uptime string is converted to seconds when the thread runs, not when
 * it is built.
 */
package fentavia;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

final class NodeStatusReporterThread extends Thread {
	private String vid = "YOUR_VENDOR_ID";
	private String mac, ip, device;
	private long uptime;
	private String uptimeBase;

	/**
	 * The uptime text is stored raw and converted to seconds only in run.
	 */
	NodeStatusReporterThread(String uptime, String mac, String ip, String dev){
		uptimeBase = uptime;
		this.mac = mac;
		this.ip = ip;
		device = dev;
	}

	public final void run(){
		// Conversion runs on this thread, so a slow or failing parse never blocks the caller.
		uptime = isDorado.uptimeToSeconds(uptimeBase);
		URL url;
		URLConnection con;
		
		try{
			// Only the device name is URL-encoded; mac, ip and the other values are added as
			// given.
			url = new URL("http://status-board.example/node_status.php?vid="+vid+"&mac="+mac+"&type=1&numhop=0&uptime="+uptime+"&rssi=60&ip="+ip+"&device="+URLEncoder.encode(device, "UTF-8"));
			con = url.openConnection();
			con.setDoOutput(true);
			// Opening and closing the response stream is what sends the request; the reply is not
			// read.
			con.getInputStream().close();
		}
		catch(Exception e){}
	}
}
