/*
 * Runs in the background to send one usage report over HTTP and then tells the main interface how
 * it went. run builds the host's MAC address, trims the enterprise name and calls sendReport. If
 * that first attempt fails, it retries once against the other host. Each report carries a product
 * id read from the install folder and a flag string showing which optional modules are on the
 * classpath.
 */
package fentavia;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLConnection;

public class Reporter extends Thread {
	private InterfaceMain mainInterface;

	@Override
	public void run() {
		String mac = "";
		try {
			NetworkInterface network = NetworkInterface.getByInetAddress(
					InetAddress.getLocalHost());
			byte[] mac1 = network.getHardwareAddress();
			// Integer.toHexString sign-extends negative bytes, so only the last two hex digits are
			// kept and single digits get a leading zero. For example, -85 gives "ffffffab", which
			// becomes "ab", and 10 gives "a", which becomes "0a".
			for (int i = 0; i < 6; i++) {
				String tmp = Integer.toHexString(mac1[i]);
				if(tmp.length()== 1) 
					tmp="0"+tmp;
				if(tmp.length() > 2) 
					tmp = tmp.substring((tmp.length() - 2));
				if (i == 5)
					mac = mac+tmp;
				else
					mac = mac+tmp+":";
			}
		} catch (Exception e) {
			// This also covers a null interface for the local address, which throws here and
			// reports "ERROR" as the MAC.
			mac="ERROR";
		}
		String enterprise=VersionClass.ENTERPRISE;
		// Only the text before the first space is kept; for example, "ALPHA BETA" becomes "ALPHA".
		if (enterprise.indexOf(" ") != -1) {
			enterprise = enterprise.substring(0, enterprise.indexOf(" "));
		}
		boolean failed = this.sendReport(mac.toUpperCase(), enterprise, VersionClass.VERSION,1);
		if (failed){
			failed = this.sendReport(mac.toUpperCase(), enterprise, VersionClass.VERSION,2);
		}
		// The value passed is true only when both attempts failed.
		this.mainInterface.reportSuccess(failed);

	}

	public Reporter(InterfaceMain ma) {
		this.mainInterface = ma;
	}


	/**
	 * Returns true on failure. The mode picks the host: 2 selects one host and any other value
	 * selects the other.
	 */
	private boolean sendReport(String mac, String enterprise, String version,int mode) {
		byte failed = 0;
		String feature = detectInstalledModules();
		String found = null;
		File root = new File("./");
		String[] filename = root.list();
		if (filename != null) {
			for (int i = 0; i < filename.length; i++) {
				String name = filename[i];
				// The first working-directory entry whose name starts with "Uninstall" is taken as
				// the install folder that holds the product id.
				if (name.startsWith("Uninstall")) {
					found = name;
					break;
				}
			}
		}
		String product_name = found;
		product_name = (product_name == null)?"Not_Found":readProductId(product_name);
		InputStream in = null;
		BufferedReader out = null;
		try {
			String domain_name = (mode==2)?"www.update-primary.example":"www.update-fallback.example";
			URL url = new URL("http://" + domain_name + "/nms/update.php?s="+product_name+"&e="+enterprise+"&m="+mac+"&v="+version+"&f="+feature);
			URLConnection connection = url.openConnection();
			connection.connect();
			Thread.sleep(500L);
			in = connection.getInputStream();
			out = new BufferedReader(new InputStreamReader(in));
			failed = 0;
			try {
				out.close();
			} catch (IOException ioexception) {
			}
		} catch (Exception exception) {
			failed = 1;
			if ((in != null) && (out != null)) {
				try {
					in.close();
				} catch (IOException ioexception) {
				}
				try {
					out.close();
				} catch (IOException ioexception) {
				}
				failed = 1;
			}
		}
		return failed != 0;
	}

	/**
	 * Each digit is prepended, so the string lists the classes in reverse order; for example, if
	 * only the first class loads, the result is "001".
	 */
	private static String detectInstalledModules() {
		String feature = "";
		String[] packageName = { "senao_apconfigurator.apConfiguratorApp",
				"livestatwindow.LiveStatApp",
				"ixledor.DiscoveryApp" };
		for (int i = 0; i < packageName.length; i++) {
			try {
				Class.forName(packageName[i]);
				feature = "1" + feature;
			} catch (ClassNotFoundException e) {
				feature = "0" + feature;
			}
		}
		return feature;
	}
	
	/**
	 * Returns the text after the first "=" on the first line that starts with PRODUCT_ID, so
	 * "PRODUCT_ID=42" gives "42". If no such line exists or the file can't be read, it returns
	 * "ERROR".
	 */
	private static String readProductId(String product_name){
		try(FileReader reader = new FileReader("./"+product_name+"/"+"installvariables.properties");
			LineNumberReader lineReader = new LineNumberReader(reader)){
			String s = new String("");
			String str = null;
			while( (str = lineReader.readLine()) != null){
				if (str.startsWith("PRODUCT_ID")){
					return str.substring(str.indexOf("=")+1);
				}else{
					continue;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return "ERROR";
	}
}
