package fentavia;

import java.awt.Color;
import java.io.Serializable;

/**
 * The style of the map links, kept as one serialized object in ./Data/linkDetails.DAT: the dash
 * pattern, thickness and colour of solid links, and the same of weak (dashed) links.
 */
public class LinkClass implements Serializable {
	private static final long serialVersionUID = 1L;

	private float[] solidPattern;
	private float thickness1;
	private Color linkColor1;
	private float[] dashedPattern;
	private float thickness2;
	private Color linkColor2;

	public LinkClass(float[] solidPattern, float thickness1, Color linkColor1, float[] dashedPattern, float thickness2, Color linkColor2) {
		this.solidPattern = solidPattern;
		this.thickness1 = thickness1;
		this.linkColor1 = linkColor1;
		this.dashedPattern = dashedPattern;
		this.thickness2 = thickness2;
		this.linkColor2 = linkColor2;
	}

	/**
	 * The same settings given colour first, as the customization tool's previews hold them.
	 */
	public LinkClass(Color linkColor1, float thickness1, float[] solidPattern, Color linkColor2, float thickness2, float[] dashedPattern) {
		this(solidPattern, thickness1, linkColor1, dashedPattern, thickness2, linkColor2);
	}

	public float[] getSolidPattern() {
		return solidPattern;
	}

	public float[] getDashedPattern() {
		return dashedPattern;
	}

	public float getThickness1() {
		return thickness1;
	}

	public float getThickness2() {
		return thickness2;
	}

	public Color getLinkColor1() {
		return linkColor1;
	}

	public Color getLinkColor2() {
		return linkColor2;
	}
}
