package syllable;

/**
 * Splits a pinyin syllable into its initial (声母) and final (韵母).
 */
public interface SyllableSplitter {

    String initialOf(String syllable);

    String finalOf(String syllable);

    boolean isZeroInitial(String syllable);
}
