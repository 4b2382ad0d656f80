/*
 * Splits a pinyin syllable into its initial and final. A syllable in the zero-initial list has an
 * empty initial; otherwise the initial is zh, ch or sh when the syllable starts with one of them,
 * and its first character when it does not. finalOf reuses initialOf and returns the rest, so the
 * two parts rejoin to the input. The constant lists are fixed and the class holds no instance
 * state.
 */
package pinyin;

import com.github.houbb.heaven.annotation.ThreadSafe;

import java.util.Arrays;
import java.util.List;

import syllable.SyllableSplitter;

/**
 * 音节分割智能实现
 * <p>
 * 1. 翘舌音声母，zh,ch,sh
 */
@ThreadSafe
public class PinyinSplitter implements SyllableSplitter {

    /**
     * 零声母音节
     */
    private static final List<String> ZERO_INITIAL_SYLLABLES = Arrays.asList("a", "ai", "an", "ang", "ao",
            "e", "ê", "ei", "en", "eng", "er", "o", "ou");

    /**
     * 特殊的声母
     */
    private static final List<String> SPECIAL_INITIALS = Arrays.asList("zh", "ch", "sh");

    @Override
    public String initialOf(String syllable) {
        // 判断是否零声母
        if(isZeroInitial(syllable)) {
            return "";
        }

        // 非零声母
        final String subSyllable = syllable.substring(0, Math.min(2, syllable.length()));
        // 特殊声母
        if(SPECIAL_INITIALS.contains(subSyllable)) {
            return subSyllable;
        }
        // Expects a non-empty syllable; for an empty one, substring(0, 1) throws
        // StringIndexOutOfBoundsException.
        return syllable.substring(0, 1);
    }

    @Override
    public String finalOf(String syllable) {
        String initial = initialOf(syllable);
        // Example: zhang has initial zh and final ang; an has an empty initial and final an.
        return syllable.substring(initial.length());
    }

    @Override
    public boolean isZeroInitial(String syllable) {
        // 判断是否零声母
        return ZERO_INITIAL_SYLLABLES.contains(syllable);
    }

}
