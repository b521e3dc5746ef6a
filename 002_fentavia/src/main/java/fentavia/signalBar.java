package fentavia;

import javax.swing.JProgressBar;

/**
 * One signal bar of the client list: its value against its maximum.
 * 
 * @see	fentavia.barContainer
 */
final class signalBar extends JProgressBar {
}
