package com.dorvolia.src.utils;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

public class StringUtils {

    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) return text;
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /**
     * Where to cut text near limit without splitting a word: the end of the word that spans
     * limit, or the text's length when it is shorter.
     */
    public static int findWordEndAt(String text, int limit) {
        if (text == null || text.length() <= limit) return text == null ? 0 : text.length();
        int end = limit;
        while (end < text.length() && !Character.isWhitespace(text.charAt(end))) end++;
        return end;
    }

    /**
     * 999 as is, 1200 as "1.2K", 3400000 as "3.4M".
     */
    public static String formatK(int number) {
        if (number < 1000) return String.valueOf(number);
        if (number < 1000000) return trim(number / 1000.0) + "K";
        return trim(number / 1000000.0) + "M";
    }

    private static String trim(double value) {
        String s = String.format(Locale.US, "%.1f", value);
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    /**
     * Up to two initials from the first and last words of a name.
     */
    public static String getInitials(String name) {
        if (name == null || name.trim().isEmpty()) return "";
        String[] words = name.trim().split("\\s+");
        String initials = words[0].substring(0, 1);
        if (words.length > 1) initials += words[words.length - 1].substring(0, 1);
        return initials;
    }

    /**
     * Start and end offsets of every web URL in text.
     */
    public static List<List<Integer>> getUrls(String text) {
        List<List<Integer>> urls = new ArrayList<>();
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            urls.add(Arrays.asList(matcher.start(), matcher.end()));
        }
        return urls;
    }
}
