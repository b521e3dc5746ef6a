package fentavia;

import javax.swing.LookAndFeel;

/**
 * Names, version and defaults shared by the NMS and the Discovery Tool.
 */
public class VersionClass {

	public static final String NMS_NAME = "Mesh NMS";

	public static final String VERSION = "1.0";

	public static final String ENTERPRISE = "Example Corp";

	public static final String DISCOVERY_NAME = "Discovery Tool";

	public static final String IMAGE_PATH1 = "./img/logo16.gif";

	public static final String IMAGE_PATH2 = "./img/logo.gif";

	public static final String DEFAULT_RO_COMMUNITY = "public";

	public static final String DEFAULT_RW_COMMUNITY = "private";

	public static final int MIN_MEMORY = 10;

	/**
	 * The look and feel of the programs; null means the system one.
	 */
	public static LookAndFeel getL_A_F() {
		return null;
	}
}
