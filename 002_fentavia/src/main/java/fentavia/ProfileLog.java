package fentavia;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.LineNumberReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.util.Vector;

/**
 * Provides API for save current mesh network into profile(*.map) file,
 * EZMap (*.ezmap) file and L2Map (*.l2map) file.
 */
public class ProfileLog {
	/**
	 * Contains all node details in string.  
	 */
	private Object[][] nodesDetails = new Object[11][];
	/**
	 * Contains blocked list of details
	 */
	private Vector blockedList;

	/**
	 * Encrypt or decrypt password
	 * @param key string to be encrypted or decrypted
	 * @param encrypt represent perform encrypt if true or decrypt if false
	 * @return encrypted or decrypted password
	 */
	public String scrambleKey(String key, boolean encrypt) {
		// Any exception from the cipher makes this return null instead of throwing; a null key on
		// decrypt also ends here, by failing at key.equals.
		try {
			PasswordEncryption penc = new PasswordEncryption();

			if (encrypt) {
				return penc.encrypt(key);
			} else {
				// The literal text "null" passes through undecrypted, so a field saved as that
				// text loads back unchanged.
				if (key.equals("null")){
					return "null";
				}else{
					return penc.decrypt(key);
				}
			}
		} catch (Exception exception) {
			return null;
		}

	}

	/**
	 * Save the mesh network as .l2map file
	 * @param scanName define the network name by scan rang
	 * @param backgroundImageUrl define the background image url
	 * @param interval port number
	 * @param nodesDetails nodes details 
	 * @param blockList a list of blocked nodes
	 * @param filePath file path
	 * @return whether the file was written
	 */
	static boolean saveL2Map(String scanName, String backgroundImageUrl, int interval, StringBuffer nodesDetails, Vector blockList, String filePath) {
		// Layout: a header line, one "key$value" line per setting, a "blocklist$" line, then the
		// node lines. The loaders skip the first line and match the rest by these exact mixed-case
		// keys, so a key changed here must change there too.
		StringBuffer databaseLog = new StringBuffer("");
		databaseLog.append("L2 Map Profile\nScannerName$[L2]" + scanName + "\nimagePAtH$" + backgroundImageUrl + "\npOrT$" + interval + "\n");
		databaseLog.append("blocklist$");
		// Each entry is followed by "=", e.g. entries a and b give "blocklist$a=b="; the loaders
		// split on "=" and stop at the first empty entry.
		for(int j = 0; j < blockList.size(); j++){
			databaseLog.append(blockList.get(j) + "=");
		}
		databaseLog.append("\n" + nodesDetails);
		try {
			String finalPath = "";
			// The extension length is taken from scanName but cut from filePath, so filePath must
			// end with the same extension as scanName. Example: scanName "net.old" with filePath
			// "/m/net.old" gives "/m/net.l2map"; with no dot, "/m/net" gives "/m/net.l2map".
			int loc = scanName.lastIndexOf(".");
			if (loc == -1) {
				finalPath = filePath + ".l2map";
			} else {
				String strExt = scanName.substring(loc);
				int len = strExt.length();
				if(strExt.compareTo(".l2map")!=0){
					strExt=".l2map";
				}
				finalPath = filePath.substring(0, (filePath.length() - len)) + strExt;
			}
			// A failure to open or write returns false.
			FileOutputStream out = new FileOutputStream(finalPath);
			ObjectOutputStream s = new ObjectOutputStream(out);

			s.writeObject(databaseLog.toString());
			s.flush();
			s.close();
			out.close();
			return true;
		} catch (Exception exception) {
			return false;
		}
	}

	/**
	 * Save the mesh network as .ezmap file
	 * @param scanName define the network name by scan rang
	 * @param backgroundImageUrl define the background image url
	 * @param interval port number
	 * @param nmsPort nms port
	 * @param dInterval discovery interval
	 * @param community community string
	 * @param ipAddress restricted discovery IP address
	 * @param restrictedDiscovery restricted discovery enable or disable
	 * @param apProtect ap protection enable or disable
	 * @param nodesDetails nodes details 
	 * @param blockList a list of blocked nodes
	 * @param filePath file path
	 * @return whether the file was written
	 */
	final boolean saveEzMap(String scanName, String backgroundImageUrl, int interval, int nmsPort, int dInterval, String community, String ipAddress, boolean restrictedDiscovery, boolean apProtect, StringBuffer nodesDetails, Vector blockList, String filePath) {
		StringBuffer databaseLog = new StringBuffer("");
		// Only the community string is scrambled; the other settings are stored as plain text.
		databaseLog.append("Discovery Map Profile\nScannerName$[EZ]" + scanName + "\nimagePAtH$" + backgroundImageUrl + "\npOrT$" + interval +"\nNMSpOrT$"+nmsPort+"\ninTeRvaL$"+dInterval+"\ncoMMuniTy$"+scrambleKey(community, true)+ "\niPAddReSs$"+ipAddress+"\niSsEnao$"+restrictedDiscovery+"\naPDeNaBLed$"+apProtect+"\n");
		databaseLog.append("blocklist$");
		for(int j = 0; j < blockList.size(); j++){
			databaseLog.append(blockList.get(j) + "=");
		}
		databaseLog.append("\n" + nodesDetails);
		try {
			String finalPath = "";
			// Same naming rule as the L2 map: any other scanName extension is replaced, e.g.
			// scanName "net.map" with filePath "/m/net.map" gives "/m/net.ezmap".
			int loc = scanName.lastIndexOf(".");
			if (loc == -1) {
				finalPath = filePath + ".ezmap";
			} else {
				String strExt = scanName.substring(loc);
				int len = strExt.length();
				if(strExt.compareTo(".ezmap")!=0){
					strExt=".ezmap";
				}
				finalPath = filePath.substring(0, (filePath.length() - len)) + strExt;
			}
			FileOutputStream out = new FileOutputStream(finalPath);
			ObjectOutputStream s = new ObjectOutputStream(out);

			s.writeObject(databaseLog.toString());
			s.flush();
			s.close();
			out.close();
			return true;
		} catch (Exception exception) {
			return false;
		}
	}
	
	/**
	 * Save the mesh network as .map file
	 * @param scanName define the network name by scan rang
	 * @param backgroundImageUrl define the background image url
	 * @param nodesDetails nodes details 
	 * @param blockList a list of blocked nodes
	 * @param scanIp define the scan range start IP address
	 * @param community community string
	 * @param userName user name
	 * @param password password
	 * @param passPhrase pass phrase
	 * @param version SNMP version
	 * @param filePath file path
	 * @return whether the file was written
	 */
	final boolean saveProfile(String scanName, String backgroundImageUrl, StringBuffer nodesDetails, Vector blockList, String scanIp, String community, String userName, String password, String passPhrase, int version, String filePath) {
		StringBuffer databaseLog = new StringBuffer("");
		// Community, user name, password and pass phrase are scrambled here, and loadProfile
		// reverses each with scrambleKey(..., false).
		databaseLog.append("Profile\nScannerName$" + scanName + "\nimagePAtH$" + backgroundImageUrl + "\nscanIpAddResS$" + scanIp + "\ncoMMuniTy$" + scrambleKey(community, true)+ "\nUserNaMe$" + scrambleKey(userName, true)+ "\npasSWord$" + scrambleKey(password, true)+ "\nPaSSPhrase$" + scrambleKey(passPhrase, true)+ "\nverSIon$" + version + "\n");
		databaseLog.append("blocklist$");
		for(int j = 0; j < blockList.size(); j++){
			databaseLog.append(blockList.get(j) + "=");
		}
		databaseLog.append("\n" + nodesDetails);
		try {
			String finalPath = "";
			// E.g. scanName "net.ezmap" with filePath "/m/net.ezmap" gives "/m/net.map".
			int loc = scanName.lastIndexOf(".");
			if (loc == -1) {
				finalPath = filePath + ".map";
			} else {
				String strExt = scanName.substring(loc);
				int len = strExt.length();
				if(strExt.compareTo(".map")!=0){
					strExt=".map";
				}
				finalPath = filePath.substring(0, (filePath.length() - len)) + strExt;
			}
			FileOutputStream out = new FileOutputStream(finalPath);
			ObjectOutputStream s = new ObjectOutputStream(out);

			s.writeObject(databaseLog.toString());
			s.flush();
			s.close();
			out.close();
			return true;
		} catch (Exception exception) {
			return false;
		}
	}

	/**
	 * Restore .l2map file
	 * @param filePath Restore .l2map file
	 * @return detail attributes after restore the .l2map file
	 */
	final String[] loadL2Map(String filePath) {
		// details holds [0] scan name, [1] image path, [2] port. A key missing from the file
		// leaves its slot null, except the image path, which keeps this default.
		String details[] = new String[3];
		Vector<String> imageurl = new Vector<String>();
		Vector<String> scanName = new Vector<String>();
		Vector<String> iPAddress = new Vector<String>();
		Vector<String> Community = new Vector<String>();
		Vector<String> UserName = new Vector<String>();
		Vector<String> Password = new Vector<String>();
		Vector<String> PassPhrase = new Vector<String>();
		Vector<String> Version = new Vector<String>();
		Vector<String> Interval = new Vector<String>();
		Vector<String> Node_Description = new Vector<String>();
		this.blockedList = new Vector<String>();
		details[1] = "./img/default.gif";
		try (FileInputStream file = new FileInputStream(filePath)) {
			StringReader fin = new StringReader((String) new ObjectInputStream(file).readObject());
			LineNumberReader lnr = new LineNumberReader(fin);
			String line = null;

			while ((line = lnr.readLine()) != null) {
				// The first line is the format header written by the save methods and carries no
				// value.
				if (lnr.getLineNumber() == 1) {
					continue;
				} else if (line.startsWith("ScannerName$")) {
					details[0] = line.substring(line.indexOf("$") + 1);
				} else if (line.startsWith("imagePAtH$")) {
					details[1] = line.substring(line.indexOf("$") + 1);
				} else if (line.startsWith("pOrT$")) {
					details[2] = line.substring(line.indexOf("$") + 1);
				} else if (line.startsWith("blocklist$")) {
					String temp = line.substring(line.indexOf("$") + 1);
					// An empty list splits to a single "" and adds nothing; an empty middle entry,
					// as in "a==b", ends the list after "a".
					String[] list = temp.split("=");
					for(int j = 0; j < list.length; j++){
						if(list[j].equals(""))
							break;
						blockedList.add(list[j]);
					}
				} else {
					try {
						// Each node line holds ten "$$"-separated fields. A short line throws
						// after its earlier fields were added, so the vectors can end up of
						// unequal length.
						String[] nodeDetails = line.split("\\$\\$");
						scanName.add(nodeDetails[0]);
						imageurl.add(nodeDetails[1]);
						iPAddress.add(scrambleKey(nodeDetails[2], false));
						Community.add(scrambleKey(nodeDetails[3], false));
						UserName.add(scrambleKey(nodeDetails[4], false));
						Password.add(scrambleKey(nodeDetails[5], false));
						PassPhrase.add(nodeDetails[6]);
						Version.add(nodeDetails[7]);
						Interval.add(nodeDetails[8]);
						Node_Description.add(nodeDetails[9]);
					} catch (ArrayIndexOutOfBoundsException exception) {
					}
				}
			}
			// L2 maps carry no hop data, so the hop row is stored empty.
			storeNodesDetails(imageurl, scanName, iPAddress, Community, UserName, Password, PassPhrase, Version, Interval, new Vector<String>(), Node_Description);
			return details;
		} catch (Exception exception) {
			// Any other failure, such as a missing file, returns null and leaves the node details
			// from the previous load in place.
			return null;
		}
	}
	
	/**
	 * Restore .ezmap file 
	 * @param filePath Restore .ezmap file
	 * @return detail attributes after restore the .ezmap file
	 */
	final String[] loadEzMap(String filePath) {
		// details holds [0] scan name, [1] image path, [2] port, [3] NMS port, [4] discovery
		// interval, [5] community (unscrambled), [6] IP address, [7] restricted discovery and [8]
		// AP protection, the last two as "true" or "false" text.
		String details[] = new String[9];
		Vector<String> imageurl = new Vector<String>();
		Vector<String> scanName = new Vector<String>();
		Vector<String> iPAddress = new Vector<String>();
		Vector<String> Community = new Vector<String>();
		Vector<String> UserName = new Vector<String>();
		Vector<String> Password = new Vector<String>();
		Vector<String> PassPhrase = new Vector<String>();
		Vector<String> Version = new Vector<String>();
		Vector<String> Interval = new Vector<String>();
		Vector<String> Node_Description = new Vector<String>();
		this.blockedList = new Vector<String>();
		details[1] = "./img/default.gif";
		try (FileInputStream file = new FileInputStream(filePath)) {
			StringReader fin = new StringReader((String) new ObjectInputStream(file).readObject());
			LineNumberReader lnr = new LineNumberReader(fin);
			String line = null;

			while ((line = lnr.readLine()) != null) {
				if (lnr.getLineNumber() == 1) {
					continue;
				} else if (line.startsWith("ScannerName$")) {
					details[0] = line.substring(line.indexOf("$") + 1);
				} else if (line.startsWith("imagePAtH$")) {
					details[1] = line.substring(line.indexOf("$") + 1);
				} else if (line.startsWith("pOrT$")) {
					details[2] = line.substring(line.indexOf("$") + 1);
				} else if (line.startsWith("NMSpOrT$")) {
					details[3] = line.substring(line.indexOf("$") + 1);
				} else if (line.startsWith("inTeRvaL$")) {
					details[4] = line.substring(line.indexOf("$") + 1);
				} else if (line.startsWith("coMMuniTy$")) {
					details[5] = scrambleKey(line.substring(line.indexOf("$") + 1), false) ;
				} else if (line.startsWith("iPAddReSs$")) {
					details[6] = line.substring(line.indexOf("$") + 1);
				} else if (line.startsWith("iSsEnao$")) {
					details[7] = line.substring(line.indexOf("$") + 1);
				} else if (line.startsWith("aPDeNaBLed$")) {
					details[8] = line.substring(line.indexOf("$") + 1);
				} else if (line.startsWith("blocklist$")) {
					String temp = line.substring(line.indexOf("$") + 1);
					String[] list = temp.split("=");
					for(int j = 0; j < list.length; j++){
						if(list[j].equals(""))
							break;
						blockedList.add(list[j]);
					}
				} else {
					try {
						// Short lines are handled as in loadL2Map: earlier fields stay added and
						// the line is otherwise skipped.
						String[] nodeDetails = line.split("\\$\\$");
						scanName.add(nodeDetails[0]);
						imageurl.add(nodeDetails[1]);
						iPAddress.add(scrambleKey(nodeDetails[2], false));
						Community.add(scrambleKey(nodeDetails[3], false));
						UserName.add(scrambleKey(nodeDetails[4], false));
						Password.add(scrambleKey(nodeDetails[5], false));
						PassPhrase.add(nodeDetails[6]);
						Version.add(nodeDetails[7]);
						Interval.add(nodeDetails[8]);
						Node_Description.add(nodeDetails[9]);
					} catch (ArrayIndexOutOfBoundsException exception) {
					}
				}
			}
			// The hop row is stored empty, as for L2 maps.
			storeNodesDetails(imageurl, scanName, iPAddress, Community, UserName, Password, PassPhrase, Version, Interval, new Vector<String>(), Node_Description);
			return details;
		} catch (Exception exception) {
			return null;
		}
	}

	/**
	 * Restore .map file
	 * @param filePath Restore .map file
	 * @return detail attributes after restore the .map file
	 */
	final String[] loadProfile(String filePath) {
		// details holds [0] scan name, [1] image path, [2] scan IP, [3] community, [4] user name,
		// [5] password, [6] pass phrase and [7] SNMP version. The defaults below stand whenever
		// the file lacks the key.
		String details[] = new String[8];
		Vector<String> imageurl = new Vector<String>();
		Vector<String> scanName = new Vector<String>();
		Vector<String> iPAddress = new Vector<String>();
		Vector<String> Community = new Vector<String>();
		Vector<String> UserName = new Vector<String>();
		Vector<String> Password = new Vector<String>();
		Vector<String> PassPhrase = new Vector<String>();
		Vector<String> Version = new Vector<String>();
		Vector<String> Interval = new Vector<String>();
		Vector<String> Node_Description = new Vector<String>();
		this.blockedList = new Vector<String>();
		Vector<String> Hop = new Vector<String>();
		details[1] = "./img/default.gif";
		details[2] = "0.0.0.0";
		details[3] = VersionClass.DEFAULT_RO_COMMUNITY;
		details[4] = "snmpv3rouser";
		details[5] = "snmpv3password";
		details[6] = "snmpv3passphrase";
		details[7] = "1";
		// Every node loaded from a profile gets this same hop count.
		String Hop_Value = "2";
		
		try (FileInputStream file = new FileInputStream(filePath)) {
			StringReader fin = new StringReader((String) new ObjectInputStream(file).readObject());
			LineNumberReader lnr = new LineNumberReader(fin);
			String line = null;

			while ((line = lnr.readLine()) != null) {
				if (lnr.getLineNumber() == 1) {
					continue;
				} else if (line.startsWith("ScannerName$")) {
					details[0] = line.substring(line.indexOf("$") + 1);
				} else if (line.startsWith("imagePAtH$")) {
					details[1] = line.substring(line.indexOf("$") + 1);
				} else if (line.startsWith("scanIpAddResS$")) {
					details[2] = line.substring(line.indexOf("$") + 1);
				} else if (line.startsWith("coMMuniTy$")) {
					details[3] = scrambleKey(line.substring(line.indexOf("$") + 1),
							false);
				} else if (line.startsWith("UserNaMe$")) {
					details[4] = scrambleKey(line.substring(line.indexOf("$") + 1),
							false);
				} else if (line.startsWith("pasSWord$")) {
					details[5] = scrambleKey(line.substring(line.indexOf("$") + 1),
							false);
				} else if (line.startsWith("PaSSPhrase$")) {
					details[6] = scrambleKey(line.substring(line.indexOf("$") + 1),
							false);
				} else if (line.startsWith("verSIon$")) {
					details[7] = line.substring(line.indexOf("$") + 1);
				} else if (line.startsWith("blocklist$")) {
					String temp = line.substring(line.indexOf("$") + 1);
					String[] list = temp.split("=");
					for(int j = 0; j < list.length; j++){
						if(list[j].equals(""))
							break;
						blockedList.add(list[j]);
					}
				} else {
					// This loader has no per-line catch, so a line with fewer than ten fields
					// makes the whole load return null.
					String[] nodeDetails = line.split("\\$\\$");
					imageurl.add(nodeDetails[0]);
					scanName.add(nodeDetails[1]);
					iPAddress.add(scrambleKey(nodeDetails[2], false));
					Community.add(scrambleKey(nodeDetails[3], false));
					UserName.add(scrambleKey(nodeDetails[4], false));
					Password.add(scrambleKey(nodeDetails[5], false));
					PassPhrase.add(nodeDetails[6]);
					Version.add(nodeDetails[7]);
					Interval.add(nodeDetails[8]);
					Node_Description.add(nodeDetails[9]);
					Hop.add(Hop_Value);
				}
			}
			storeNodesDetails(imageurl, scanName, iPAddress, Community, UserName, Password, PassPhrase, Version, Interval, Hop, Node_Description);
			return details;
		} catch (Exception exception) {
			return null;
		}
	}
	
	/**
	 * Store node details
	 * @param imageurl background image URL
	 * @param scanName define the network name by scan rang
	 * @param iPAddress define the scan range start IP address
	 * @param Community community string
	 * @param UserName user name
	 * @param Password password
	 * @param PassPhrase pass phrase
	 * @param Version SNMP version
	 * @param Interval ping interval
	 * @param Hop number of hops
	 * @param Node_Description nodes details 
	 */
	private void storeNodesDetails(Vector<String> imageurl, Vector<String> scanName, Vector<String> iPAddress, Vector<String> Community, Vector<String> UserName, Vector<String> Password, Vector<String> PassPhrase, Vector<String> Version, Vector<String> Interval, Vector<String> Hop, Vector<String> Node_Description) {
		// The row order is fixed and read by index through getNodesDetails: 0 image URL, 1 scan
		// name, 2 IP, 3 community, 4 user name, 5 password, 6 pass phrase, 7 version, 8 interval,
		// 9 hop, 10 description.
		nodesDetails[0] = imageurl.toArray();
		nodesDetails[1] = scanName.toArray();
		nodesDetails[2] = iPAddress.toArray();
		nodesDetails[3] = Community.toArray();
		nodesDetails[4] = UserName.toArray();
		nodesDetails[5] = Password.toArray();
		nodesDetails[6] = PassPhrase.toArray();
		nodesDetails[7] = Version.toArray();
		nodesDetails[8] = Interval.toArray();
		nodesDetails[9] = Hop.toArray();
		nodesDetails[10] = Node_Description.toArray();
	}
	
	/**
	 * Return node details
	 * @return details of node
	 */
	public Object[][] getNodesDetails() {
		// Returns the internal array itself, so changes made by the caller are seen here.
		return this.nodesDetails;
	}
	
	/**
	 * Return the list of blocked nodes
	 * @return the list of blocked nodes
	 */
	public Vector getBlockedList() {
		// Null until one of the load methods runs; each load replaces it with a new list.
		return this.blockedList;
	}
	

	
}
