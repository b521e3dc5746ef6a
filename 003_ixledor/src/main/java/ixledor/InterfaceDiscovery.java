package ixledor;

import java.net.InetAddress;

/**
 * What DiscoveryCode reports to while it scans: each access point found and the end of the scan.
 * Both are called on the scanner's threads.
 */
public interface InterfaceDiscovery {

	public abstract void foundAP(Result apFound);

	public abstract void scanFinished();

	/**
	 * One access point as its echo reply described it. The fields are in the order the frame shows
	 * them: name, IP, subnet, MAC, mode.
	 */
	public static class Result {
		private final String name;
		private final InetAddress ipAddress;
		private final String subnet;
		private final String macAddress;
		private final String mode;
		private final boolean https;
		private final boolean apConfig;

		public Result(String name, InetAddress ipAddress, String subnet, String macAddress,
				String mode, boolean https, boolean apConfig) {
			this.name = name;
			this.ipAddress = ipAddress;
			this.subnet = subnet;
			this.macAddress = macAddress;
			this.mode = mode;
			this.https = https;
			this.apConfig = apConfig;
		}

		public String getName() {
			return name;
		}

		public InetAddress getIPAddress() {
			return ipAddress;
		}

		public String getSubnet() {
			return subnet;
		}

		public String getMACAddress() {
			return macAddress;
		}

		public String getMode() {
			return mode;
		}

		public boolean hasHttps() {
			return https;
		}

		public boolean hasApConfig() {
			return apConfig;
		}

		/**
		 * The name, as the status line shows it in "Scanning...Found: <name>".
		 */
		@Override
		public String toString() {
			return name;
		}
	}
}
