package fentavia;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

final class ColoredTextPane extends JTextPane {
  private StyledDocument doc;
  private Style style, style2, style3;

  public ColoredTextPane() {
    super();
    doc = (StyledDocument) getDocument();
    // The style named Red sets a pink foreground.
    style = this.addStyle("Red", null);
    StyleConstants.setForeground(style,Color.pink);

    style2 = this.addStyle("Yellow", null);
    StyleConstants.setForeground(style2,Color.yellow);

    style3 = this.addStyle("Cyan", null);
    StyleConstants.setForeground(style3,Color.cyan);

    doc.setCharacterAttributes(5, 2, this.getStyle("Red"), false);
    doc.setParagraphAttributes(0,11, this.getStyle("Yellow"),false);
    doc.setParagraphAttributes(0,11, this.getStyle("Cyan"),false);
  }

  public final void appendRed(String s) {
    // All three append methods share appendText and differ only in style.
    appendText(s, style);
    }

  public final void appendYellow(String s) {
    appendText(s, style2);
    }
    
  public final void appendCyan(String s) {
    appendText(s, style3);
    }
  private void appendText(String s, Style stylez) {
    try {
    	// The insert offset is the end of the document, newlines included.
    	int jj = doc.getLength();
      // A BadLocationException is swallowed, so the text is silently dropped.
      doc.insertString(jj, s, stylez);
      // The caret goes to where the insert started, not after the new text.
      setCaretPosition(jj);
    }
    catch(BadLocationException ex) {}
  }

  
}
