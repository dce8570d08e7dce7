/*
 * Converts text to and from International Morse code using a fixed table of letters, digits and
 * punctuation. The constructor fills two maps from the table, one per direction. encrypt and
 * decrypt then look up each character or code in turn, so a MorseCipher can be reused for any
 * number of calls.
 */
package morse;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * International Morse code. encrypt turns text into dots and dashes, letters separated by a space
 * and words by " / "; decrypt reads that form back (upper case). A character or code with no Morse
 * equivalent throws IllegalArgumentException, which MorseActivity shows as a failure.
 */
public class MorseCipher {
    /**
     * Each entry pairs one character with its code. A character that appears more than once would
     * leave only its last code in each map.
     */
    private static final String[][] TABLE = {
            {"A", ".-"}, {"B", "-..."}, {"C", "-.-."}, {"D", "-.."}, {"E", "."}, {"F", "..-."},
            {"G", "--."}, {"H", "...."}, {"I", ".."}, {"J", ".---"}, {"K", "-.-"}, {"L", ".-.."},
            {"M", "--"}, {"N", "-."}, {"O", "---"}, {"P", ".--."}, {"Q", "--.-"}, {"R", ".-."},
            {"S", "..."}, {"T", "-"}, {"U", "..-"}, {"V", "...-"}, {"W", ".--"}, {"X", "-..-"},
            {"Y", "-.--"}, {"Z", "--.."},
            {"0", "-----"}, {"1", ".----"}, {"2", "..---"}, {"3", "...--"}, {"4", "....-"},
            {"5", "....."}, {"6", "-...."}, {"7", "--..."}, {"8", "---.."}, {"9", "----."},
            {".", ".-.-.-"}, {",", "--..--"}, {"?", "..--.."}, {"'", ".----."}, {"!", "-.-.--"},
            {"/", "-..-."}, {"(", "-.--."}, {")", "-.--.-"}, {"&", ".-..."}, {":", "---..."},
            {";", "-.-.-."}, {"=", "-...-"}, {"+", ".-.-."}, {"-", "-....-"}, {"_", "..--.-"},
            {"\"", ".-..-."}, {"$", "...-..-"}, {"@", ".--.-."}
    };
    private final Map<Character, String> codes = new HashMap<>();
    private final Map<String, Character> letters = new HashMap<>();

    public MorseCipher() {
        for (String[] pair : TABLE) {
            codes.put(pair[0].charAt(0), pair[1]);
            letters.put(pair[1], pair[0].charAt(0));
        }
    }

    public String encrypt(String text) {
        StringBuilder out = new StringBuilder();
        // Input is upper-cased first, so "hi" and "HI" encode the same. Any run of whitespace
        // separates words. Example: "Hi there" gives ".... .. / - .... . .-. .".
        for (String word : text.trim().toUpperCase(Locale.ROOT).split("\\s+")) {
            // Words after the first are preceded by " / ". Empty or all-blank input yields one
            // empty word, so the result is "".
            if (out.length() > 0) out.append(" / ");
            for (int i = 0; i < word.length(); i++) {
                String code = codes.get(word.charAt(i));
                if (code == null) {
                    throw new IllegalArgumentException("No Morse code for '" + word.charAt(i) + "'");
                }
                // Codes within a word are separated by a single space, with none before the first.
                if (i > 0) out.append(' ');
                out.append(code);
            }
        }
        return out.toString();
    }

    public String decrypt(String morse) {
        StringBuilder out = new StringBuilder();
        // Spaces around the slashes are optional, so ".... ../-" and ".... .. / -" both decode to
        // "HI T".
        for (String word : morse.trim().split("\\s*/\\s*")) {
            if (out.length() > 0) out.append(' ');
            // Unlike encrypt, empty input is not accepted here. "" splits into one empty code,
            // which has no letter and throws.
            for (String code : word.trim().split("\\s+")) {
                Character letter = letters.get(code);
                if (letter == null) {
                    throw new IllegalArgumentException("Not a Morse code: '" + code + "'");
                }
                out.append(letter);
            }
        }
        return out.toString();
    }
}
