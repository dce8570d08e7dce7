/*
 * Static helpers for strings, dates, regular-expression checks, JSON tests, clipboard access,
 * random codes, URL pieces and the status-bar icon style, gathered in one class that cannot be
 * instantiated. The methods are independent of each other and keep no state between calls. The
 * pattern and suffix constants are reused by the validation and date methods. Small checks such as
 * isEmpty, isNullString and length supply the null and blank handling that other methods call
 * first. The date helpers build a new Calendar or SimpleDateFormat on each call and return
 * formatted text.
 */
package com.talvatra.lib.common.util;

import com.talvatra.commonlib.advertise.common.util.LogUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.collection.ArrayMap;

import com.talvatra.lib.common.AppHelper;
import com.talvatra.lib.common.R;

import ad.listener.BookTitleClickListener;
import datetime.DateFormatter;
import app.json.JsonUtils;
import com.google.gson.reflect.TypeToken;
import ui.widget.BookTitleSpan;
import text.TextBuilder;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

public final class StringUtils {
    /**
     * Appended after a yyyy-MM-dd date to give the first second of that day; DAY_END_SUFFIX below
     * gives the last second.
     */
    public static final String DAY_START_SUFFIX = " 00:00:00";
    public static final String DAY_END_SUFFIX = " 23:59:59";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    /**
     * 15-digit form: a nonzero digit and seven more digits, a two-digit month, a day of at most
     * 31, then three digits.
     */
    public static final String ID_CARD_15_PATTERN = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";
    /**
     * 18-digit form: six digits, a four-digit year not starting with 0, month, day, three digits,
     * and a last character that is a digit or X in either case.
     */
    public static final String ID_CARD_18_PATTERN = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$";
    /**
     * Seven characters: a region character from the listed set or a capital letter, a capital
     * letter, four capitals or digits, and a last character that is a capital, a digit or one of
     * the listed suffix characters.
     */
    public static final String PLATE_NUMBER_7_PATTERN = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳旧临]{1}$";
    /**
     * Same shape as the seven-character plate but with five middle characters, eight in all.
     */
    public static final String PLATE_NUMBER_8_PATTERN = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{5}[A-Z0-9挂学警港澳旧临]{1}$";
    /**
     * Digits with no leading zero, so "0" and "007" fail.
     */
    public static final String POSITIVE_INTEGER_PATTERN = "^[1-9]\\d*$";
    /**
     * One character in the basic CJK range; it is used with find, so a single such character
     * anywhere in the text is enough.
     */
    public static final String CHINESE_CHAR_PATTERN = "[\\u4e00-\\u9fa5]";

    // Pads the number to the given width with leading zeros.
    @NotNull
    public static String zeroPad(int value, int width) {
        // The format pads with spaces up to the width, and the replace turns those spaces into
        // zeros: 7 with width 3 gives "  7", then "007"; a number already wider than the width is
        // not cut.
        String format = "%" + width + "d";
        return String.format(format, Integer.valueOf(value)).replace(" ", "0");
    }

    public static String getTodayDate(boolean start) {
        Calendar instance = Calendar.getInstance();
        // Setting today's year, month and day again leaves the time of day unchanged; only the
        // date part is formatted below.
        instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));
        String date = DateFormatter.format(instance.getTimeInMillis(), "yyyy-MM-dd");
        // true appends the end-of-day suffix and false returns the bare date.
        return start ? date + " 23:59:59" : date;
    }

    public static String maskMobile(String mobile) {
        // Only 11-character numbers are masked; other lengths, including empty, come back
        // unchanged, and a null argument throws because length is called on it.
        if (mobile.length() == 11) {
            String str = mobile.substring(0, 3) + "****";
            // The prefix is seven characters long, so this appends the last four: "13812345678"
            // becomes "138****5678".
            mobile = TextBuilder.newBuilder(str).append(mobile.substring(str.length(), 11)).toString();
        }
        return mobile;
    }

    public static String getWeekStartDate(boolean start) {
        Calendar instance = Calendar.getInstance();
        // Day minus 6 goes back six days, giving a seven-day span that includes today; the lenient
        // Calendar carries into the previous month, so the 3rd goes back to a date near the end of
        // the month before.
        instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH) - 6);
        String date = DateFormatter.format(instance.getTimeInMillis(), "yyyy-MM-dd");
        // true appends the start-of-day suffix and false returns the bare date.
        return start ? date + " 00:00:00" : date;
    }

    public StringUtils() {
        // Always throws, so the class is used only through its static members.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static boolean isLicensePlate(CharSequence licensePlate) {
        // Any text containing an asterisk also counts as a plate, whatever its shape.
        return matchesRegex(PLATE_NUMBER_7_PATTERN, licensePlate) || licensePlate.toString().contains("*");
    }

    public static boolean containsChinese(CharSequence text) {
        return text != null && text.length() > 0 && Pattern.compile(CHINESE_CHAR_PATTERN).matcher(text).find();
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isIdCard15(CharSequence idCard) {
        return matchesRegex(ID_CARD_15_PATTERN, idCard);
    }

    public static boolean isIdCard18(CharSequence idCard) {
        return matchesRegex(ID_CARD_18_PATTERN, idCard);
    }

    public static boolean isPositiveInteger(CharSequence str) {
        return matchesRegex(POSITIVE_INTEGER_PATTERN, str);
    }

    public static boolean isJsonArray(String vStr) {
        if (isNullString(vStr)) {
            return false;
        }
        isEmpty(vStr);
        try {
            // The JSONArray constructor throws for text that is not an array, so whether it
            // succeeds decides the result.
            new JSONArray(vStr);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isJsonObject(String vStr) {
        if (isNullString(vStr)) {
            return false;
        }
        try {
            new JSONObject(vStr);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean matchesRegex(String pattern, CharSequence regex) {
        // The argument named regex is the text being tested and pattern is the expression. Null or
        // empty text fails, and Pattern.matches needs the whole text to match, not just a part of
        // it.
        return regex != null && regex.length() > 0 && Pattern.matches(pattern, regex);
    }

    public static boolean isMobilePhone(String strPhone) {
        // Three groups of prefixes are each tried against the whole trimmed number, and any match
        // is enough. For example, "13912345678" fits 13[5-9] followed by eight digits, while an
        // eleven-digit number whose prefix is in none of the groups fails.
        Matcher m = Pattern.compile("(^134[0-8]\\d{7}$)|(^13[5-9]\\d{8}$)|(^15[012789]\\d{8}$)|(^18[278]\\d{8}$)|(^1349\\d{7}$)").matcher(strPhone.trim());
        Matcher m2 = Pattern.compile("(^1349\\d{7}$)|(^13[012]\\d{8}$)|(^15[56]\\d{8}$)|(^18[56]\\d{8}$)").matcher(strPhone.trim());
        Matcher m3 = Pattern.compile("(^1[35]3\\d{8}$)|(^18[09]\\d{8}$)").matcher(strPhone.trim());
        return m.matches() || m2.matches() || m3.matches();
    }

    public static boolean matchesPhone(String phoneNo, String mobileReg) {
        // An empty or null mobileReg falls back to 11 digits starting with 1; the trimmed number
        // must match in full.
        if (Pattern.compile(TextUtils.isEmpty(mobileReg) ? "1\\d{10}" : mobileReg).matcher(phoneNo.trim()).matches()) {
            return true;
        }
        return false;
    }

    public static boolean isNewEnergyPlate(CharSequence licensePlate) {
        // As in isLicensePlate, an asterisk anywhere also passes.
        return matchesRegex(PLATE_NUMBER_8_PATTERN, licensePlate) || licensePlate.toString().contains("*");
    }

    public static boolean isBlank(String input) {
        if (input == null) {
            return true;
        }
        int length = input.length();
        // Returns false at the first non-whitespace character, so empty text counts as blank.
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(input.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNullString(String str) {
        // Text that trims to empty, or to the word null in any case, is treated as null, so "
        // NULL " gives true.
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    public static int length(CharSequence s) {
        return s == null ? 0 : s.length();
    }

    public static String join(List<String> data) {
        String separator;
        StringBuilder res = new StringBuilder();
        // Each element except the last is followed by a comma. The last element is appended
        // through the separator variable instead, so ["a","b","c"] gives "a,b,c", and a null or
        // empty list gives "".
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (i < data.size() - 1) {
                    res.append(data.get(i));
                    separator = ",";
                } else {
                    separator = data.get(i);
                }
                res.append(separator);
            }
        }
        return res.toString();
    }

    public static String lowerFirst(String str) {
        if (isEmpty(str) || !Character.isUpperCase(str.charAt(0))) {
            return str;
        }
        // Adding 32 moves 'A'..'Z' to 'a'..'z', so "Name" becomes "name" and the rest of the text
        // is kept.
        return String.valueOf((char) (str.charAt(0) + 32)) + str.substring(1);
    }

    public static String trimToEmpty(String content) {
        return content == null ? "" : content.trim();
    }

    public static SpannableStringBuilder highlightBookTitles(Context context, CharSequence input, String foregroundColor, BookTitleClickListener listener) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(input);
        ArrayList<BookTitleSpan> spans = new ArrayList<>();
        // The reluctant .*? makes each match stop at the first closing bracket, so two titles on
        // one line are found separately.
        Matcher m = Pattern.compile("《.*?》", Pattern.CASE_INSENSITIVE).matcher(input);
        while (m.find()) {
            // Each match, brackets included, becomes a span over its start and end offsets,
            // colored from the c_2266ff resource and wired to the listener.
            String group = m.group();
            spans.add(new BookTitleSpan(false, group, null, group, m.start(), m.end(), listener, context.getResources().getColor(R.color.c_2266ff)));
            m.end();
        }
        // Spans are applied from the last match back to the first.
        for (int size = spans.size(); size > 0; size--) {
            spans.get(size - 1).apply(spannable);
        }
        return spannable;
    }

    public static boolean containsSpecialChars(String mString) {
        // find succeeds on a single character from the class, which holds ASCII and full-width
        // punctuation as well as letters, digits and space, so "abc" also returns true. Text made
        // only of other characters, such as Chinese ideographs, returns false, and a null argument
        // throws at trim.
        Matcher m = Pattern.compile("[`~!@#$%^&*()+=|{}:;\\[\\].<>/?~！@#￥%……&*（）——+|{}【】,._‘；：”“’。，、？a-zA-Z 0-9]").matcher(mString.trim());
        return m.find();
    }

    public static String reverse(String s) {
        int sz = length(s);
        // Null, empty and one-character input come back as they are.
        if (sz <= 1) {
            return s;
        }
        char[] chars = s.toCharArray();
        // Swaps pairs from both ends up to the middle: for "abcde", len is 2, so index 0 swaps
        // with 4 and 1 swaps with 3, and 'c' stays in place.
        int len = sz >> 1;
        for (int i = 0; i < len; i++) {
            char tmp = chars[i];
            int idx = (sz - i) - 1;
            chars[i] = chars[idx];
            chars[idx] = tmp;
        }
        return new String(chars);
    }

    public static int parseInt(String str) {
        // Blank text or the word null gives 0. Anything else goes to Integer.valueOf, which throws
        // NumberFormatException for text that is not a plain integer, including text with
        // surrounding spaces.
        if (isNullString(str)) {
            return 0;
        }
        return Integer.valueOf(str).intValue();
    }

    public static void setLightStatusBar(Activity activity, boolean isLightStatusBar) {
        // View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is available from API 23. The flag is set when
        // isLightStatusBar is false and cleared when it is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                View decorView = activity.getWindow().getDecorView();
                int systemUiVisibility = decorView.getSystemUiVisibility();
                // The other visibility flags are kept; only the light-status-bar bit changes.
                decorView.setSystemUiVisibility(!isLightStatusBar ? systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } catch (Exception e) {
                // Errors are logged, and the status bar is left as it was.
                LogUtils.e(e.getLocalizedMessage());
            }
        }
    }

    public static Date shiftTime(Date time, int mSpareTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            // Adds mSpareTime milliseconds, formats the result as HH:mm:ss and parses it back. The
            // date part is dropped, leaving only that time of day on the first day of 1970 in the
            // default time zone. Any failure, including a null time, returns null.
            return sdf.parse(sdf.format(Long.valueOf(time.getTime() + mSpareTime)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Maps the ideographic space and full-width ASCII variants back to their half-width forms.
    public static String toHalfWidth(String fullWidthStr) {
        if (isEmpty(fullWidthStr)) {
            return fullWidthStr;
        }
        char[] c = fullWidthStr.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is U+3000, the ideographic space.
            if (c[i] == 12288) {
                c[i] = ' ';
            } else if (65281 <= c[i] && c[i] <= 65374) {
                c[i] = (char) (c[i] - 65248);
            } else {
                c[i] = c[i];
            }
        }
        return new String(c);
    }

    public static String toFullWidth(String src) {
        if (isEmpty(src)) {
            return src;
        }
        char[] c = src.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                // Reverse of toHalfWidth: a space becomes the ideographic space, and 'A' (65)
                // becomes 65313, the full-width A.
                c[i] = 12288;
            } else if (33 <= c[i] && c[i] <= 126) {
                c[i] = (char) (c[i] + 65248);
            } else {
                c[i] = c[i];
            }
        }
        return new String(c);
    }

    @Nullable
    public static Map<String, String> jsonToMap(@Nullable String json) {
        // The first attempt asks JsonUtils for a String-to-String map; only a null result leads to
        // the manual walk below.
        Map<String, String> map = JsonUtils.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
        if (map == null) {
            map = new ArrayMap<>();
            try {
                // Walks the top-level keys. Arrays and objects are stored as their JSON text, and
                // other values are stored as their string form, so 5 becomes "5".
                JSONObject root = new JSONObject(json);
                Iterator<String> keyIter = root.keys();
                while (keyIter.hasNext()) {
                    String key = keyIter.next();
                    String value = "";
                    JSONArray jsonArray = root.optJSONArray(key);
                    if (jsonArray != null) {
                        value = jsonArray.toString();
                    } else {
                        JSONObject jsonObject = root.optJSONObject(key);
                        if (jsonObject != null) {
                            value = jsonObject.toString();
                        } else {
                            value = value + root.get(key);
                        }
                    }
                    map.put(key, value);
                }
            } catch (Exception e) {
                // A parse failure keeps whatever entries were added so far, so text that is not a
                // JSON object yields an empty map rather than null.
                e.printStackTrace();
            }
        }
        return map;
    }

    // Compares dotted numeric versions; returns 1, 0 or -1, and -1 when a part is not a number.
    public static int compareVersion(@NotNull String sdkVer, @NotNull String libSdkVer) {
        // Equal strings return 0 without any parsing.
        if (sdkVer.equals(libSdkVer)) {
            return 0;
        }
        try {
            String[] versionArr1 = sdkVer.split("\\.");
            String[] versionArr2 = libSdkVer.split("\\.");
            int minLen = Math.min(versionArr1.length, versionArr2.length);
            int diff = 0;
            int index = 0;
            // Compares part by part up to the shorter length and stops at the first difference:
            // "1.10" against "1.9" gives 10 - 9, so the result is 1.
            while (index < minLen) {
                diff = Integer.parseInt(versionArr1[index]) - Integer.parseInt(versionArr2[index]);
                if (diff != 0) {
                    break;
                }
                index++;
            }
            if (diff != 0) {
                return diff > 0 ? 1 : -1;
            }
            while (index < versionArr1.length) {
                if (Integer.parseInt(versionArr1[index]) > 0) {
                    return 1;
                }
                index++;
            }
            while (true) {
                if (index >= versionArr2.length) {
                    return 0;
                }
                if (Integer.parseInt(versionArr2[index]) > 0) {
                    return -1;
                }
                index++;
            }
        } catch (Exception e) {
            // Any non-numeric part, such as "1.2a", makes parseInt throw and gives -1, whichever
            // side it is on.
            return -1;
        }
    }

    public static String capitalize(String str) {
        if (isEmpty(str) || !Character.isLowerCase(str.charAt(0))) {
            return str;
        }
        // Subtracting 32 moves 'a'..'z' to 'A'..'Z', mirroring lowerFirst.
        return String.valueOf((char) (str.charAt(0) - 32)) + str.substring(1);
    }

    public static void copyToClipboard(Context context, String copyText) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label, and nothing is copied if the clipboard service is not available.
        ClipData mClipData = ClipData.newPlainText(null, copyText);
        if (cm != null) {
            cm.setPrimaryClip(mClipData);
        }
    }

    public static boolean contentEquals(CharSequence cs1, CharSequence cs2) {
        // The same reference, including two nulls, is equal; a single null is not.
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        int length = cs1.length();
        if (length != cs2.length()) {
            return false;
        }
        // Two Strings are compared with String.equals; other CharSequence types are compared char
        // by char.
        if ((cs1 instanceof String) && (cs2 instanceof String)) {
            return cs1.equals(cs2);
        }
        for (int i = 0; i < length; i++) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public static boolean equalsIgnoreCase(String str1, String str2) {
        // Two nulls are equal; a null and a non-null are not.
        return str1 == null ? str2 == null : str1.equalsIgnoreCase(str2);
    }

    @NotNull
    public static boolean getBoolean(Map<String, Object> map, String key) {
        try {
            if (map == null) {
                return false;
            }
            Object value = map.get(key);
            if (value == null) {
                return false;
            }
            // Only Boolean values and strings are read. Boolean.parseBoolean accepts "true" in any
            // case, and any other type or string gives false.
            if (value instanceof Boolean) {
                return ((Boolean) value).booleanValue();
            }
            if (value instanceof String) {
                return Boolean.parseBoolean((String) value);
            }
            return false;
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
            return false;
        }
    }

    public static String getClipboardText(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cmb.getPrimaryClip();
        // An empty clipboard gives "" rather than null.
        if (clip == null || clip.getItemCount() <= 0) {
            return "";
        }
        // Returns an empty string if the first item has no text, for example when the clip holds
        // only a URI or intent.
        CharSequence text = clip.getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }

    public static String getCurrentTime() {
        // Each call builds its own formatter, so no SimpleDateFormat is shared between callers.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(curDate);
    }

    public static String formatTwoDecimals(double money) {
        BigDecimal bigDecimal = new BigDecimal(money);
        // The BigDecimal is built from the double's exact binary value, so halves not stored
        // exactly may round down.
        double d2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // "0.00" always prints two decimals, so 3.5 gives "3.50", using the default locale's
        // decimal separator.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(d2);
    }

    public static String getFileName(String imgUrl) {
        // With a query, the name lies between the last slash and the last question mark, so
        // "img/a/b.png?w=1" gives "b.png"; without a query, it is everything after the last slash.
        if (imgUrl.contains("?")) {
            return imgUrl.substring(imgUrl.lastIndexOf("/") + 1, imgUrl.lastIndexOf("?"));
        }
        return imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
    }

    @androidx.annotation.Nullable
    public static Map<String, Object> parseQueryParams(@NotNull String url) {
        // A URL without a question mark returns null, not an empty map.
        int pos = url.indexOf("?");
        if (pos >= 0) {
            String[] splits = url.substring(pos + 1).split("&");
            Map<String, Object> map = new ArrayMap<>();
            for (String item : splits) {
                int posOfEquals = item.indexOf("=");
                // Pairs with no equals sign, an empty key or an empty value are dropped. A
                // repeated key keeps its last value, and values are stored without URL decoding,
                // so "p?a=1&b=&c" gives only a=1.
                if (posOfEquals > 0) {
                    String key = item.substring(0, posOfEquals);
                    String value = item.substring(posOfEquals + 1);
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        map.put(key, value);
                    }
                }
            }
            return map;
        }
        return null;
    }

    public static String stripQuery(String uri) {
        try {
            // Keeps the text before the first question mark; a null uri throws inside the try and
            // is returned as null.
            String[] arr = uri.split("\\?");
            if (arr != null && arr.length > 0) {
                uri = arr[0];
            }
            return uri;
        } catch (Exception e) {
            return uri;
        }
    }

    public static int randomInt(int max) {
        // The result lies from 0 to max - 1; SecureRandom.nextInt throws IllegalArgumentException
        // when max is not positive.
        return new SecureRandom().nextInt(max);
    }

    public static String randomDigits(int length) {
        StringBuilder val = new StringBuilder();
        Random random = new SecureRandom();
        for (int i = 0; i < length; i++) {
            // Each position is an independent digit from 0 to 9, so the result may start with 0
            // and its length equals the argument.
            val.append(random.nextInt(10));
        }
        return val.toString();
    }

    public static String randomAlphaNum(int length) {
        char temp;
        StringBuilder str = new StringBuilder();
        Random random = new SecureRandom();
        for (int i = 0; i < length; i++) {
            // Each position first picks letter or digit with equal chance, then, for a letter,
            // upper or lower case, then one of 26 letters offset from 'A' or 'a'. A digit
            // therefore appears with probability 1/2, not 10/62.
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(charOrNum)) {
                if (random.nextInt(2) % 2 == 0) {
                    temp = 'A';
                } else {
                    temp = 'a';
                }
                str.append((char) (random.nextInt(26) + temp));
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                str.append(String.valueOf(random.nextInt(10)));
            }
        }
        return str.toString();
    }

    public static String getResourceString(@StringRes int resId) {
        // Reads the string through the application object held in AppHelper.basemvpApp.
        return AppHelper.basemvpApp.getResources().getString(resId);
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String formatMillis(long time, String fmt) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fmt);
        // The time is formatted with the given pattern in the default time zone.
        return simpleDateFormat.format(Long.valueOf(time));
    }

    public static String getDateThreeMonthsAgo() {
        Calendar instance = Calendar.getInstance();
        // Month minus 3 rolls back across the year through the lenient Calendar, and a day past
        // the end of the target month carries forward: May 31 becomes February 31, which lands in
        // early March.
        instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) - 3, instance.get(Calendar.DAY_OF_MONTH));
        return DateFormatter.format(instance.getTimeInMillis(), DATE_PATTERN) + DAY_START_SUFFIX;
    }

    @NotNull
    public static String getStringValue(@Nullable Map<String, Object> map, @NotNull String key) {
        try {
            if (map == null) {
                return "";
            }
            Object value = map.get(key);
            if (value == null) {
                return "";
            }
            if (value instanceof String) {
                return (String) value;
            }
            // Other types use toString, so an Integer 5 gives "5"; a null map, a missing key and a
            // null value each give "".
            return value.toString();
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
            return "";
        }
    }

    public static String trimAfterSpace(String code) {
        int pos;
        // Cuts at the first space only when that space is not the first character: "AB 12" gives
        // "AB", while " AB" is returned unchanged.
        if (!TextUtils.isEmpty(code) && (pos = code.indexOf(" ")) > 0) {
            return code.substring(0, pos);
        }
        return code;
    }

    public static String formatTimeOfDay(Date mServerDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        // Only the time of day is formatted, in the default time zone.
        return simpleDateFormat.format(Long.valueOf(mServerDate.getTime()));
    }

    public static String getCurrentDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_PATTERN);
        Date curDate = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(curDate);
    }

    public static String intToString(int num) {
        return String.valueOf(num);
    }
}
