package fentavia;

/**
 * A thread to reset status
 */
final class DApUnitResetThread extends Thread {

	private DApUnit adaptee;
	DApUnitResetThread(DApUnit adaptee){
		this.adaptee = adaptee;
	}
	
	/**
    * This function will Reset the Unit Status
    */
	public final void run() {
		// An interrupt cuts the 5 second wait short, but the status is still reset.
		try {  sleep(5000); } catch(InterruptedException e){}
		adaptee.setStatus(false);
	}

}
