package com.obtador.readbyqxmd.util;

/**
 * String helpers.
 */
public class StringUtils {

    /**
     * Turns the JavaScript string literal that WebView.evaluateJavascript hands back (quoted, with
     * \" \\ \n \t \/ and \\uXXXX escapes) into the plain text it stands for. "null" gives "".
     */
    public static String escapeJavascript(String jsString) {
        if (jsString == null || jsString.equals("null")) {
            return "";
        }
        String s = jsString;
        if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
            s = s.substring(1, s.length() - 1);
        }

        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 >= s.length()) {
                out.append(c);
                continue;
            }
            char next = s.charAt(++i);
            switch (next) {
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'r': out.append('\r'); break;
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                case 'u':
                    if (i + 4 < s.length()) {
                        out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                        i += 4;
                    } else {
                        out.append(next);
                    }
                    break;
                default: out.append(next); break;
            }
        }
        return out.toString();
    }
}
