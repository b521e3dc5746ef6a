package fentavia;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class logfile {

	/**
	 * A simple method to append a dated message to a logfile
	 * @param message The string msg that needs to be logged into the logfile
	 */
	public void logToFile(String message) {
		Calendar cal = new GregorianCalendar();
		// Day-level stamp with an abbreviated month; the time of day is not recorded.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMMdd");
		String date = format.format(cal.getTime());
		try {
			// Appends to test.txt in the working directory; no newline is written, so entries run
			// together.
			BufferedWriter out = new BufferedWriter(new FileWriter("test.txt", true));
			out.write(date + "\t" + message);
			// Write failures are swallowed, so logging never throws to the caller.
			out.close();
		} catch( IOException err ) {		}
	}

}
