/*
 * Checks SNMP login details against an access point by reading one object with them. On success it
 * starts an advFeatureRunner thread with the configured target and the prompt; otherwise it calls
 * prompt.loginFailed. The prompt and args fields must be set before run.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;

import javax.swing.JOptionPane;

final class ApLoginTask implements Runnable {

	SnmpPrompt prompt;

	String args[];

	private SnmpTarget target = new SnmpTarget();

	public final void run()
	{
		if(this.checkLogin(this.args)) {
			advFeatureRunner afr=new advFeatureRunner(target,prompt);
			Thread advFeatureRunnerTh=new Thread(afr);
			advFeatureRunnerTh.start();
		}
		else
		{
			prompt.loginFailed();
		}
	}

	/**
	 * args holds host, community, principal, auth password, priv password and SNMP version text,
	 * in that order. The old target is released before a fresh one replaces it.
	 */
	private boolean checkLogin(String args[]){
		target.releaseResources();

		target = new SnmpTarget();

		target.setObjectID(".1.3.6.1.4.1.14125.1.2.1.8.0");
		target.setSnmpVersion(Integer.parseInt(args[5]));
		target.setTargetHost(args[0]);
		target.setCommunity(args[1]);
		target.setPrincipal(args[2]);
		target.setAuthPassword(args[3]);
		target.setAuthProtocol(21);
		target.setPrivPassword(args[4]);
		target.setSecurityModel(3);
		if(args[5].equals("3"))
			target.manage_v3_tables();

		try {
			target.loadMibs("./mib/ENGENIUS-MESH-MIB.mib");
		} catch (Exception exception) {

			exception.printStackTrace();

		}
		String ans = target.snmpGet();
		// A reply counts as a login only if it is non-null and contains "("; anything else shows
		// the error dialog.
		if (ans == null || ans.indexOf("(") == -1) {
			JOptionPane.showMessageDialog(null,
					"Error while reading from Access Point.\n" + "Please re-enter your community/password.",
					"Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
}
