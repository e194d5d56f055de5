/*
 * Stores layout values passed to its constructor without using them itself, and offers stateless
 * static string helpers. replace rewrites every match of a substring, split cuts at a delimiter
 * and drops blank parts, and splitLines cuts at "\n" and keeps empty inner lines. Both splitters
 * gather parts in a Vector and copy them into an array of exact size.
 */
package unnamed;

import java.util.Vector;

public class TextLayout {

    int startX;
    int startY;
    int endX;
    int endY;
    int spacing;
    boolean wrap;
    int lineHeight;
    boolean bold;
    int fontSize;
    int color;
    int align;
    boolean underline;
    int padding;
    int margin;
    int maxWidth = 0;
    int maxHeight = 0;

    /**
     * Copies each argument into its field; component is neither stored nor used.
     */
    public TextLayout(ContextType component, int startX, int startY, int endX, int endY, int spacing, 
                      boolean wrap, int lineHeight, boolean bold, int fontSize, int color, 
                      int align, boolean underline, int padding, int margin, int maxWidth, int maxHeight) {
   
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.spacing = spacing;
        this.wrap = wrap;
        this.lineHeight = lineHeight;
        this.bold = bold;
        this.fontSize = fontSize;
        this.color = color;
        this.align = align;
        this.underline = underline;
        this.padding = padding;
        this.margin = margin;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public TextLayout() {
    }

    // Replaces every occurrence of substring in source
    public static String replace(String source, String substring, String replacement) {
        // A null or empty source comes back as it is, before substring is looked at.
        if (source == null || source.equals("")) {
            return source;
        }
        // Each pass searches on after the text it inserted. An empty substring is found at every
        // position, so nothing is replaced. For example, replace("a%b%", "%", "1") gives "a1b1".
        if (substring.length() == 0 || substring.equals(replacement)) {
            return source;
        }
        String text = source;
        int index = text.indexOf(substring);
        while (index >= 0) {
            String prefix = text.substring(0, index) + replacement;
            String suffix = text.substring(index + substring.length(), text.length());
            text = prefix + suffix;
            index = text.indexOf(substring, prefix.length());
        }
        return text;
    }

    // Splits source at delimiter; blank parts are always skipped
    public static String[] split(String source, String delimiter, boolean removeEmpty) {
        Vector strings = new Vector();
        String text = source;
        // Parts keep their own spaces, since trim is only used to test for blanks. For example,
        // split("a,, b , ", ",", true) gives {"a", " b "}, because the empty part and the blank
        // tail " " are dropped.
        int index = text.indexOf(delimiter);
        while (index >= 0) {
            String part = text.substring(0, index);
            if (!part.trim().equals("")) {
                strings.addElement(part);
            }
            text = text.substring(index + delimiter.length());
            index = text.indexOf(delimiter);
        }
        if (!text.trim().equals("")) {
            strings.addElement(text);
        }
        // The array is sized to the kept parts, so all-blank input gives an empty array, not null.
        String[] result = new String[strings.size()];
        if (strings.size() > 0) {
            for (int i = 0; i < strings.size(); i++) {
                result[i] = (String) strings.elementAt(i);
            }
        }
        return result;
    }

    public static String[] splitLines(String source) {
        String newline = "\n";
        Vector strings = new Vector();
        String text = source;
        // Only "\n" separates lines, so a "\r" before it stays at the end of the line. Trace for
        // "a\n\nb\n": this adds "a", then "", then "b", and the loop leaves text empty.
        int index = text.indexOf(newline);
       
        if (index >= 0) {
            while (index >= 0) {
                strings.addElement(text.substring(0, index));
                text = text.substring(index + newline.length());
                index = text.indexOf(newline);
            }
            // A trailing newline leaves text empty here, so no empty last line is added.
            if (text.length() != 0) {
                strings.addElement(text);
            }
        } else {
            // With no newline, the whole source is the single line, even when it is empty:
            // splitLines("") gives {""}.
            strings.addElement(text);
        }

        String[] result = new String[strings.size()];
        if (strings.size() > 0) {
            for (int i = 0; i < strings.size(); i++) {
                result[i] = (String) strings.elementAt(i);
            }
        }
        return result;
    }
}
