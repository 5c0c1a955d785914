/*
 * Splits HTML into one ordered list mixing text runs and image sources. The IMG pattern finds each
 * tag, cutStringByImgTag walks the matches in order, and addText drops blank runs.
 */
package com.elsanix.myframe.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 图文内容拆分
 */
public class StringUtils {
    /**
     * Group 1 is the src value inside single or double quotes, matched case-insensitively. An img
     * tag without a quoted src does not match and stays in the text.
     */
    private static final Pattern IMG = Pattern.compile("<img[^>]*?src\\s*=\\s*['\"]([^'\"]*)['\"][^>]*>", Pattern.CASE_INSENSITIVE);

    /** Splits at <img> tags: the text pieces and each image's src, in order; blank text dropped. */
    public static List<String> cutStringByImgTag(String html) {
        List<String> pieces = new ArrayList<>();
        Matcher matcher = IMG.matcher(html);
        int start = 0;
        while (matcher.find()) {
            addText(pieces, html.substring(start, matcher.start()));
            // e.g. a<img src='x.png'>b gives a, x.png, b; the text pieces keep any other HTML.
            pieces.add(matcher.group(1));
            start = matcher.end();
        }
        addText(pieces, html.substring(start));
        return pieces;
    }

    private static void addText(List<String> pieces, String text) {
        if (text.trim().length() > 0) {
            pieces.add(text);
        }
    }
}
