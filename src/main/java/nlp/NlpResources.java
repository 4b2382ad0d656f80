/*
 * Fixed resource paths for a character dictionary and a word-frequency dictionary, plus a mode
 * tag.
 */
package nlp;

public final class NlpResources {

    private NlpResources() {}

    public static final String CHINESE_CHAR_DICT_PATH = "/nlp/chinese_ts_char.txt";

    public static final String WORD_FREQ_DICT_PATH = "/nlp/word_freq_dict.txt";

    public static final String MODE_TAG = "ED";

}
