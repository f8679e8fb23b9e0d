package com.obtador.readbyqxmd.util;

public class StringUtils {

    /**
     * Escapes text so it can sit inside a single- or double-quoted JavaScript string literal.
     */
    public static String escapeJavascript(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': builder.append("\\\\"); break;
                case '"': builder.append("\\\""); break;
                case '\'': builder.append("\\'"); break;
                case '\n': builder.append("\\n"); break;
                case '\r': builder.append("\\r"); break;
                case '\t': builder.append("\\t"); break;
                case '<': builder.append("\\u003C"); break;
                case '>': builder.append("\\u003E"); break;
                case '\u2028': builder.append("\\u2028"); break;
                case '\u2029': builder.append("\\u2029"); break;
                default: builder.append(c);
            }
        }
        return builder.toString();
    }
}
