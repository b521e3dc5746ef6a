package fentavia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * A JTextPane to maintain system status and event information. The format 
 * of each text insertion consists of the date followed by the event message
 * Individual lines are demarcated by newline characters, and exceeding
 * 10,000 characters triggers an erasure of the oldest line
 * 
 * @see	fentavia.TextPaneContainer
 * 
 */
final class StatusLogPane extends JTextPane{
	
	private StyledDocument document;	//Document to hold text 
	Style redStyle;				//Style for red font
	Style greenStyle;			//Style for green font
	Style cyanStyle;			//Style for cyan font
	private Style blueStyle;			//Style for blue font
	private Style blackStyle;			//Style for black font
	private String logName;				//Name used in the log file name
	/**
	 * Defaults to true, but a file is written only after setLogName has set a name that is
	 * non-null and not the literal text "null".
	 */
	boolean logToFile = true;	//True if status/error info should be saved to file

	/**
	 * Does not track the width of the enclosing <code>JScrollPane</code>,
	 * so a horizontal scrollbar can appear if the window is shrunk
	 */
	@Override
	public final boolean getScrollableTracksViewportWidth(){
		// Returning false lets setSize below choose a width wider than the viewport.
		return false;
	}//************************************************************************

	/**
	 * Make sure the text area is at least 1000 pixels wide
	 * if horizontal scrollbar is present, then increase width
	 * to accomodate a new longer line
	 */
	@Override
	public final void setSize(Dimension d){
		// The pane must already have a parent when it is sized.
		int parentWidth = this.getParent().getSize().width;	//Width of enclosing scroll pane
		int newWidth = d.width;								//Width needed to accomodate new content

		//Actual width is the wider of the other two numbers
		int actualWidth = 1000;
		// The width is the largest of 1000, the requested width and the parent width. For example,
		// a request of 800 in a 1200 parent gives 1200, and a request of 1500 in a 900 parent
		// gives 1500.
		if (newWidth > actualWidth)
			actualWidth = newWidth;
		if (actualWidth < parentWidth)
			actualWidth = parentWidth;

		super.setSize(new Dimension(actualWidth, d.height));
	}//************************************************************************

	/**
	 * Permanently add color attributes to text pane 
	 */
	public StatusLogPane(){
		document = this.getStyledDocument();

		//Create red text style
		this.redStyle = this.addStyle("Red", null);
		StyleConstants.setForeground(redStyle, Color.red);

		//Create green text style
		this.greenStyle = this.addStyle("Green", null);
		StyleConstants.setForeground(greenStyle, Color.green);

		//Create cyan text style
		this.cyanStyle = this.addStyle("Cyan", null);
		StyleConstants.setForeground(cyanStyle, Color.cyan);

		//Create blue text style
		this.blueStyle = this.addStyle("Blue", null);
		StyleConstants.setForeground(blueStyle, Color.blue);

		//Create black text style
		this.blackStyle = this.addStyle("Black", null);
		StyleConstants.setForeground(blackStyle, Color.black);
		
		document.setCharacterAttributes(5,2,this.getStyle("Red"), false);
		document.setParagraphAttributes(0,11,this.getStyle("Green"), false);
		document.setParagraphAttributes(0,11,this.getStyle("Cyan"), false);
		document.setParagraphAttributes(0,11,this.getStyle("Blue"), false);
		document.setParagraphAttributes(0,11,this.getStyle("Black"), false);
		// Plain text is green on black. Other colors come only from the style passed with each
		// insert.
		this.setBackground(Color.black);
		this.setFont(new Font("Monospaced", Font.PLAIN, 11));
		this.setForeground(Color.green);
		this.setBorder(BorderFactory.createLoweredBevelBorder());
		this.setCaretColor(Color.green);
		this.setEditable(false);
		this.setSelectedTextColor(Color.blue);
		this.setAutoscrolls(true);
	}//************************************************************************
	
	/**
	 * Set the name of the log file
	 * 
	 * @param newLogName	Name of the log file
	 */
	public final void setLogName(String newLogName){
		this.logName = newLogName;
	}//************************************************************************
	
	/**
	 * Appends a line of text with the current system time 
	 * as a prefix, removing the oldest line if the content
	 * currently occupies more than 10,000 characters 
	 * 
	 * @param text	The line of text to add to the pane
	 * @param style	The style with which to represent the data
	 */
	public final void appendLine(String text, Style style){

		//Get current time
		Calendar cal = new GregorianCalendar();	
		// The doubled quote produces a literal single quote before the two-digit year.
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss MMM dd ''yy");
		String stringTime = timeFormat.format(cal.getTime());

		try{
			// The new line goes at the end of the document's text, newlines included.
			int offset = document.getLength();

			//Handle very long text as a special case
			if (offset > 10000){
				// Only one line is trimmed per append, so the text shrinks back under the limit
				// gradually rather than all at once.
				this.trimText(document.getText(0, offset), offset);
				offset = document.getLength();
			}
			
			// When osType is 1, each line ends with "\n\r", otherwise with "\n". The file entry
			// below always ends with "\r" only, whatever osType is.
			try{
	
				//Insert new text
				if (MeshApplication.osType == 1)
					document.insertString(offset, stringTime + "\t - " + text + "\n\r", style);
				else
					document.insertString(offset, stringTime + "\t - " + text + "\n", style);
			} catch (Error e){}
			
			
			
			//Save the entry to the log file if logging is enabled
			if (this.logToFile){

				//Build the log entry with line delimiters
				String fileEntry = stringTime + "\t - " + text + "\r";
				
				//Save the log to the file
				this.saveLogToFile(fileEntry);
			}

			//Move caret so that scroll pane window will display last row at the bottom
			this.setCaretPosition(offset);

			
		} catch (BadLocationException e){}
	}//************************************************************************
	
	/**
	 * Appends an entry to the dated log file if the log has a name
	 * 
	 * @param fileEntry	The entry to write
	 */
	private void saveLogToFile(String fileEntry){
		Calendar cal = new GregorianCalendar();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMMdd");
		String stringDate = dateFormat.format(cal.getTime());

		try{
			// Nothing is written while logName is null or the literal string "null".
			if (this.logName != null && !this.logName.equals("null")){
				// There is one file per day and log name, under the working directory. If
				// Status_Log does not exist, FileWriter throws an IOException and the entry is
				// dropped without notice.
				String fileName = "./Status_Log/" + stringDate + "_" + this.logName + "_log.txt";
				// The file opens in append mode and is opened and closed on every entry.
				BufferedWriter writer = new BufferedWriter(new FileWriter(fileName, true));
				writer.write(fileEntry);
				writer.close();
			}
		} catch (IOException e){}
	}//************************************************************************
	
	/**
	 * Appends a line of text formatted with the indicated color
	 * 
	 * @param text	String representing log entry
	 * @param color	1 for red, 2 for green, 3 for cyan, 4 for blue, anything else for black
	 * @param append	True if the text should be added at the end, false if existing contents should be erased
	 */
	public final void appendStyled(String text, int color, boolean append){

		Style attributes = null;	
		// When not appending, the offset stays 0 because the text is cleared below.
		int offset = 0;				//Offset location at which text should be inserted
		
		switch (color){
			case 1: 
				attributes = this.redStyle;
				break;
				
			case 2:
				attributes = this.greenStyle;
				break;
				
			case 3:
				attributes = this.cyanStyle;
				break;
			
			case 4:
				attributes = this.blueStyle;
				break;
				
			default:
				attributes = this.blackStyle;
		}

		//Set the insertion point to the end if caller 
		//requested it, otherwise clear the existing text
		if (append){
			
			//End of the document, newlines included
			offset = document.getLength();
		} else {
			//Clear existing text
			this.setText("");
		}
	
		// Unlike appendLine, this adds no timestamp, and adds no line ending unless osType is 1.
		// Callers must supply their own line breaks.
		try{
			
			//Insert new text
			if (MeshApplication.osType == 1)
				document.insertString(offset, text + "\r", attributes);
			else
				document.insertString(offset, text + "", attributes);
			
		}catch(BadLocationException e){
		}catch(Error e){}
	}//************************************************************************
	

	/**
	 * Removes the first line with its newline
	 * 
	 * @param s	The text to trim
	 * @param length	The length of the text
	 */
	private void trimText(String s, int length){

		// Removes the characters up to and including the first '\n'. For example, "abc\ndef"
		// becomes "def". If there is no newline, all length characters are removed.
		int offset = 0;
		int charsToErase = 0;
		char[] sArray = s.toCharArray();

		//Iterate through existing text and find the end of the first line
		while (offset < length){

			if (sArray[offset] != '\n')
				offset++;
			else
				break;
		}

		//Erase the line from the text pane
		try{
			// charsToErase is always 0, so removal always starts at the beginning of the document.
			document.remove(charsToErase, Math.min(offset + 1, length));

		}catch (BadLocationException e){
		}
	}//************************************************************************

}
