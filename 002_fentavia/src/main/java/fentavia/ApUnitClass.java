package fentavia;

import java.awt.Color;
import java.io.Serializable;

import javax.swing.ImageIcon;

/**
 * The node icons and label settings of every map, kept as one serialized object in
 * ./Data/nodeDetails.DAT. The icon slots follow MapCustomizationTool's order: an OK and a NOK icon
 * for each of the six mesh types, then one icon for each other type, the unknown icon and the
 * inactive icon.
 */
public class ApUnitClass implements Serializable {
	private static final long serialVersionUID = 1L;

	/** The built-in image of each slot, used when no settings were saved. */
	private static final String[] DEFAULT_IMAGES = {
		"img/gateway_ok.gif", "img/gateway_nok.gif", "img/relay_ok.gif", "img/relay_nok.gif",
		"img/cr_ok.gif", "img/cr_nok.gif", "img/drg_ok.gif", "img/drg_nok.gif",
		"img/drr_ok.gif", "img/drr_nok.gif", "img/drcr_ok.gif", "img/drcr_nok.gif",
		"img/l2gw_ok.gif", "img/l2_ok.gif", "img/apbridge.gif", "img/aprouter.gif",
		"img/mlrd.gif", "img/slave.gif", "img/master.gif", "img/wds.gif",
		"img/repeater.gif", "img/clientbridge.gif", "img/clientrouter.gif", "img/wdsrouter.gif",
		"img/l2_nok.gif", "img/node_off.gif"};

	ImageIcon gatewayOkIcon;
	ImageIcon gatewayNokIcon;
	ImageIcon relayOkIcon;
	ImageIcon relayNokIcon;
	ImageIcon clientRelayOkIcon;
	ImageIcon clientRelayNokIcon;
	ImageIcon dualRadioGatewayOkIcon;
	ImageIcon dualRadioGatewayNokIcon;
	ImageIcon dualRadioRelayOkIcon;
	ImageIcon dualRadioRelayNokIcon;
	ImageIcon dualRadioClientRelayOkIcon;
	ImageIcon dualRadioClientRelayNokIcon;
	ImageIcon layer2GatewayIcon;
	ImageIcon layer2RelayIcon;
	ImageIcon apBridgeIcon;
	ImageIcon apRouterIcon;
	ImageIcon mlrdIcon;
	ImageIcon slaveBridgeIcon;
	ImageIcon masterBridgeIcon;
	ImageIcon wdsBridgeIcon;
	ImageIcon repeaterIcon;
	ImageIcon clientBridgeIcon;
	ImageIcon clientRouterIcon;
	ImageIcon wdsRouterIcon;
	ImageIcon unknownIcon;
	ImageIcon inactiveIcon;
	private Color fontColor;
	/** Whether the node labels are shown. */
	private boolean state;

	/**
	 * The built-in icons, black labels, labels shown.
	 */
	public ApUnitClass() {
		this(defaultIcons(), Color.black, true);
	}

	/**
	 * @param icons the 26 icons in MapCustomizationTool's slot order
	 * @param fontColor the label colour
	 * @param state whether the labels are shown
	 */
	public ApUnitClass(ImageIcon[] icons, Color fontColor, boolean state) {
		this.fontColor = fontColor;
		this.state = state;
		gatewayOkIcon = icons[0];
		gatewayNokIcon = icons[1];
		relayOkIcon = icons[2];
		relayNokIcon = icons[3];
		clientRelayOkIcon = icons[4];
		clientRelayNokIcon = icons[5];
		dualRadioGatewayOkIcon = icons[6];
		dualRadioGatewayNokIcon = icons[7];
		dualRadioRelayOkIcon = icons[8];
		dualRadioRelayNokIcon = icons[9];
		dualRadioClientRelayOkIcon = icons[10];
		dualRadioClientRelayNokIcon = icons[11];
		layer2GatewayIcon = icons[12];
		layer2RelayIcon = icons[13];
		apBridgeIcon = icons[14];
		apRouterIcon = icons[15];
		mlrdIcon = icons[16];
		slaveBridgeIcon = icons[17];
		masterBridgeIcon = icons[18];
		wdsBridgeIcon = icons[19];
		repeaterIcon = icons[20];
		clientBridgeIcon = icons[21];
		clientRouterIcon = icons[22];
		wdsRouterIcon = icons[23];
		unknownIcon = icons[24];
		inactiveIcon = icons[25];
	}

	private static ImageIcon[] defaultIcons() {
		ImageIcon[] icons = new ImageIcon[DEFAULT_IMAGES.length];
		for (int i = 0; i < icons.length; i++) {
			icons[i] = new ImageIcon(DEFAULT_IMAGES[i]);
		}
		return icons;
	}

	public boolean getState() {
		return state;
	}

	public Color getFontColor() {
		return fontColor;
	}

	public ImageIcon getOffIcon() {
		return inactiveIcon;
	}

	public ImageIcon getL2Icon() {
		return layer2RelayIcon;
	}

	public ImageIcon getUnknownIcon() {
		return unknownIcon;
	}

	public ImageIcon getL2gwIcon() {
		return layer2GatewayIcon;
	}

	public ImageIcon getRelayIcon() {
		return relayOkIcon;
	}

	public ImageIcon getGwIcon() {
		return gatewayOkIcon;
	}

	public ImageIcon getClientIcon() {
		return clientRelayOkIcon;
	}

	public ImageIcon getRouterIcon() {
		return apRouterIcon;
	}

	public ImageIcon getBridgeIcon() {
		return apBridgeIcon;
	}

	public ImageIcon getDGwIcon() {
		return dualRadioGatewayOkIcon;
	}

	public ImageIcon getDRelayIcon() {
		return dualRadioRelayOkIcon;
	}

	public ImageIcon getDClientIcon() {
		return dualRadioClientRelayOkIcon;
	}

	public ImageIcon getMlrdIcon() {
		return mlrdIcon;
	}

	public ImageIcon getSlaveIcon() {
		return slaveBridgeIcon;
	}

	public ImageIcon getMasterIcon() {
		return masterBridgeIcon;
	}

	public ImageIcon getWdsIcon() {
		return wdsBridgeIcon;
	}

	public ImageIcon getRepeaterIcon() {
		return repeaterIcon;
	}

	public ImageIcon getClientBrIcon() {
		return clientBridgeIcon;
	}
}
