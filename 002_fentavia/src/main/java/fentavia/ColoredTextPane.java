/*
 * Text pane that appends strings in one of three foreground colours: pink under the style named
 * "Red", yellow and cyan. The constructor registers the styles once, and every append method
 * passes one of them to appendText, which inserts at the document end.
 */
package fentavia;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

final class ColoredTextPane extends JTextPane {
  private StyledDocument doc;
  private Style redStyle, yellowStyle, cyanStyle;

  public ColoredTextPane() {
    super();
    doc = (StyledDocument) getDocument();
    redStyle = this.addStyle("Red", null);
    StyleConstants.setForeground(redStyle,Color.pink);

    yellowStyle = this.addStyle("Yellow", null);
    StyleConstants.setForeground(yellowStyle,Color.yellow);

    cyanStyle = this.addStyle("Cyan", null);
    StyleConstants.setForeground(cyanStyle,Color.cyan);

    doc.setCharacterAttributes(5, 2, this.getStyle("Red"), false);
    doc.setParagraphAttributes(0,11, this.getStyle("Yellow"),false);
    doc.setParagraphAttributes(0,11, this.getStyle("Cyan"),false);
  }

  public final void appendRed(String s) {
    appendText(s, redStyle);
    }

  public final void appendYellow(String s) {
    appendText(s, yellowStyle);
    }
    
  public final void appendCyan(String s) {
    appendText(s, cyanStyle);
    }
  /**
   * A BadLocationException is swallowed, so a failed insert leaves both the text and the caret
   * unchanged.
   */
  private void appendText(String s, Style style) {
    try {
    	// The insert offset is the end of the document, newlines included.
    	int offset = doc.getLength();
      doc.insertString(offset, s, style);
      // The caret moves to the start of the new text, not its end; e.g. appending "abc" to a
      // 10-character document puts the caret at 10.
      setCaretPosition(offset);
    }
    catch(BadLocationException ex) {}
  }

  
}
