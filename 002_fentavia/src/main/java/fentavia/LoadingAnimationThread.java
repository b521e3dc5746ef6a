/*
 * Background thread that cycles four loading images on a label every 500 ms until stopAnimation is
 * called, then shows the first image again. attachLabel must be called before start, or the label
 * gets null icons.
 */
package fentavia;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

final class LoadingAnimationThread extends Thread {
	private volatile boolean running = true;
	private JLabel label = new JLabel();
	private ImageIcon[] icons = new ImageIcon[4];
	private int frameIndex = 0;

	public final void run(){
		while( running ){
			label.setIcon(icons[frameIndex]);

			// The index wraps 3 to 0, giving the frame order 0, 1, 2, 3, 0, and so on.
			if( frameIndex == 3 )
				frameIndex = -1;
			frameIndex++;

			try{
				sleep(500);
			}
			catch(InterruptedException e){
			}
		}
		// Reached only after running turns false, so the label stops on the first frame.
		label.setIcon(icons[0]);
	}

	/**
	 * Replaces the placeholder label and loads load1.gif to load4.gif from the img folder under
	 * the working directory.
	 */
	public final void attachLabel(JLabel lb){
		label = lb;
		for(int i = 0; i < 4; i++)
			icons[i] = new ImageIcon("./img/load" + ( i+1 ) + ".gif");
	}

	/**
	 * The interrupt cuts short the 500 ms sleep, so the loop sees running false almost at once.
	 */
	public final void stopAnimation(){
		running = false;
		interrupt();
	}
}
