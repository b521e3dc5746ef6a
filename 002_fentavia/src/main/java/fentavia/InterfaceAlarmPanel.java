package fentavia;

/**
 * What the trap receiver (<code>SnmpTrapHandler</code>) tells the alarm view of each trap it
 * accepts.
 * 
 * @see fentavia.AlarmPanel
 */
interface InterfaceAlarmPanel {

	/**
	 * Adds one alarm.
	 * 
	 * @param details	The text shown when the alarm is selected
	 * @param host		The address the trap came from
	 * @param trapName	The trap's name in the MIB ("Unknown" for a v1 trap)
	 * @param severity	Informative, Warning, Minor, Major or Critical; anything else counts as Unknown
	 */
	void addRow(StringBuffer details, String host, String trapName, String severity);
}
