/*
 * Persists liveness-detection tuning values in the app's default SharedPreferences, one key per
 * setting. initialize must run before any getter or setter, because every accessor dereferences
 * the static preferences field, which starts as null. Getters fall back to hard-coded defaults
 * when a key is absent, and setters write with apply, except the rebegin flag, which uses commit.
 * The action sequence is stored as a semicolon-separated string that joinInts builds and
 * parseIntArray or parseIntList read back.
 */
package com.quarero.gac.passengercar.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.quarero.gac.passengercar.R;

import java.util.ArrayList;
import java.util.List;

public final class LivenessSettings {

    private static final String blurryFilterAbilityKey = "key_blurry_filter_ability";
    private static final String blurryFilterThresholdKey = "key_blurry_filter_threshold";
    private static final String brownOcclusionKey = "key_brown_occlusion";
    private static final String compareModeVoiceKey = "key_compare_mode_voice";
    /**
     * Yields "0;1;3;2", which getSequence parses to {0, 1, 3, 2} when nothing has been stored.
     */
    private static final String defaultSequence = String.valueOf(0) + ";1;3;2";
    private static final String detectTimeoutLimitKey = "key_detect_timeout_limit";
    private static final String difficultyKey = "key_difficulty";
    private static final String eyeOpenAbilityKey = "key_eye_open_ability";
    private static final String eyeOpenThresholdKey = "key_eye_open_threshold";
    private static final String faceCloseRateKey = "key_face_close_rate";
    private static final String faceFarRateKey = "key_face_far_rate";
    private static final String highLightThresholdKey = "key_high_light_threshold";
    private static final String illuminationFilterAbilityKey = "key_illumination_filter_ability";
    private static final String interactiveLivenessRebeginKey = "key_interactive_liveness_rebegin";
    private static final String interactiveLivenessVoiceKey = "key_interactive_liveness_voice";
    private static final String livenessThresholdKey = "key_liveness_threshold";
    private static final String lowLightThresholdKey = "key_low_light_threshold";
    private static final String qualityDetectEnableKey = "key_quality_detect_enable";
    private static final String randomSequenceKey = "key_random_sequence";
    private static final String saveInteractiveImageKey = "key_save_interactive_image";
    private static final String saveSilentImageKey = "key_save_silent_image";
    private static final String sequenceKey = "key_sequence";
    private static final char separator = ';';

    /**
     * Set only by initialize; until then it is null and any accessor throws NullPointerException.
     */
    private static SharedPreferences preferences = null;

    /**
     * Like every getter here, returns the hard-coded default only when the key has never been
     * written. Setters use literal key strings instead of the constants, so each literal must stay
     * identical to its constant or values that are set will never be read back.
     */
    public static float getEyeOpenThreshold() {
        return preferences.getFloat(eyeOpenThresholdKey, 0.47F);
    }

    public static void setEyeOpenThreshold(float value) {
        preferences.edit().putFloat("key_eye_open_threshold", value).apply();
    }

    public static float getFaceCloseRate() {
        return preferences.getFloat(faceCloseRateKey, 0.80F);
    }

    public static void setFaceCloseRate(float value) {
        preferences.edit().putFloat("key_face_close_rate", value).apply();
    }

    public static float getFaceFarRate() {
        return preferences.getFloat(faceFarRateKey, 0.4F);
    }

    public static void setFaceFarRate(float value) {
        preferences.edit().putFloat("key_face_far_rate", value).apply();
    }

    public static float getHighLightThreshold() {
        return preferences.getFloat(highLightThresholdKey, 4.997F);
    }

    public static void setHighLightThreshold(float value) {
        preferences.edit().putFloat("key_high_light_threshold", value).apply();
    }

    public static float getLivenessThreshold() {
        return preferences.getFloat(livenessThresholdKey, 0.88F);
    }

    public static void setLivenessThreshold(float value) {
        preferences.edit().putFloat("key_liveness_threshold", value).apply();
    }

    public static float getLowLightThreshold() {
        return preferences.getFloat(lowLightThresholdKey, 1.899F);
    }

    public static void setLowLightThreshold(float value) {
        preferences.edit().putFloat("key_low_light_threshold", value).apply();
    }

    public static int[] getSequence() {
        // The stored string is parsed on every call, and a non-numeric token such as the x in
        // "1;x" throws NumberFormatException from Integer.parseInt.
        return parseIntArray(preferences.getString(sequenceKey, defaultSequence), ';', false);
    }

    public static void setSequence(int[] sequence) {
        // Writes all elements, e.g. {3, 1} becomes "3;1"; a null array throws at sequence.length
        // before joinInts sees it, and an empty array stores "", which reads back as an empty
        // array.
        preferences.edit().putString("key_sequence", joinInts(sequence, ';', 0, sequence.length)).apply();
    }

    public static List<Integer> getSequenceList() {
        // Reads the same stored string as getSequence but returns a mutable list instead of an
        // array.
        return parseIntList(preferences.getString(sequenceKey, defaultSequence), ';', false);
    }

    public static void setSequenceList(List<Integer> list) {
        // Uses list.size() as the end index, so the converted array is expected to hold one value
        // per list element.
        preferences.edit().putString("key_sequence", joinInts(IntListUtils.toIntArray(list), ';', 0, list.size())).apply();
    }

    public static void initialize(Context context) {
        // Must be called before any other method; it replaces the shared preferences with the
        // context's default store.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBlurryFilterAbility() {
        return preferences.getBoolean(blurryFilterAbilityKey, false);
    }

    public static void setBlurryFilterAbility(boolean enabled) {
        preferences.edit().putBoolean("key_blurry_filter_ability", enabled).apply();
    }

    public static float getBlurryFilterThreshold() {
        return preferences.getFloat(blurryFilterThresholdKey, 1.4F);
    }

    public static void setBlurryFilterThreshold(float value) {
        preferences.edit().putFloat("key_blurry_filter_threshold", value).apply();
    }

    public static boolean getBrownOcclusion() {
        return preferences.getBoolean(brownOcclusionKey, false);
    }

    public static void setBrownOcclusion(boolean enabled) {
        preferences.edit().putBoolean("key_brown_occlusion", enabled).apply();
    }

    /**
     * One of three flags that default to true, with the interactive voice and random sequence
     * flags; all other boolean flags default to false.
     */
    public static boolean getCompareModeVoice() {
        return preferences.getBoolean(compareModeVoiceKey, true);
    }

    public static void setCompareModeVoice(boolean enabled) {
        preferences.edit().putBoolean("key_compare_mode_voice", enabled).apply();
    }

    public static int getDetectTimeoutLimit() {
        return preferences.getInt(detectTimeoutLimitKey, 10);
    }

    public static void setDetectTimeoutLimit(int value) {
        preferences.edit().putInt("key_detect_timeout_limit", value).apply();
    }

    public static int getDifficulty() {
        // Defaults to 2, which getDifficultyLabel maps to the normal label.
        return preferences.getInt(difficultyKey, 2);
    }

    /**
     * Maps stored difficulty 1 to 4 onto string resource ids; any other stored value, such as 0 or
     * 5, yields -1, so callers must check for -1 before using the result as a resource id.
     */
    public static int getDifficultyLabel() {
        int difficulty = preferences.getInt(difficultyKey, 2);
        if (difficulty == 1) {
            return R.string.easy;
        }
        if (difficulty == 2) {
            return R.string.normal;
        }
        if (difficulty == 3) {
            return R.string.hard;
        }
        if (difficulty == 4) {
            return R.string.hell;
        }
        return -1;
    }

    public static void setDifficulty(int value) {
        preferences.edit().putInt("key_difficulty", value).apply();
    }

    public static boolean getEyeOpenAbility() {
        return preferences.getBoolean(eyeOpenAbilityKey, false);
    }

    public static void setEyeOpenAbility(boolean enabled) {
        preferences.edit().putBoolean("key_eye_open_ability", enabled).apply();
    }

    public static boolean getIlluminationFilterAbility() {
        return preferences.getBoolean(illuminationFilterAbilityKey, false);
    }

    public static void setIlluminationFilterAbility(boolean enabled) {
        preferences.edit().putBoolean("key_illumination_filter_ability", enabled).apply();
    }

    public static boolean getInteractiveLivenessRebegin() {
        return preferences.getBoolean(interactiveLivenessRebeginKey, false);
    }

    public static void setInteractiveLivenessRebegin(boolean enabled) {
        // Unlike the other setters this one calls commit, so the write finishes on the calling
        // thread before it returns.
        preferences.edit().putBoolean("key_interactive_liveness_rebegin", enabled).commit();
    }

    public static boolean getInteractiveLivenessVoice() {
        return preferences.getBoolean(interactiveLivenessVoiceKey, true);
    }

    public static void setInteractiveLivenessVoice(boolean enabled) {
        preferences.edit().putBoolean("key_interactive_liveness_voice", enabled).apply();
    }

    public static boolean getQualityDetectEnable() {
        return preferences.getBoolean(qualityDetectEnableKey, false);
    }

    public static void setQualityDetectEnable(boolean enabled) {
        preferences.edit().putBoolean("key_quality_detect_enable", enabled).apply();
    }

    public static boolean getRandomSequence() {
        return preferences.getBoolean(randomSequenceKey, true);
    }

    public static void setRandomSequence(boolean enabled) {
        preferences.edit().putBoolean("key_random_sequence", enabled).apply();
    }

    public static boolean getSaveInteractiveImage() {
        return preferences.getBoolean(saveInteractiveImageKey, false);
    }

    public static void setSaveInteractiveImage(boolean enabled) {
        preferences.edit().putBoolean("key_save_interactive_image", enabled).apply();
    }

    public static boolean getSaveSilentImage() {
        return preferences.getBoolean(saveSilentImageKey, false);
    }

    public static void setSaveSilentImage(boolean enabled) {
        preferences.edit().putBoolean("key_save_silent_image", enabled).apply();
    }

    /**
     * Joins values[start..end) with the delimiter; a null array gives null and an empty or
     * reversed range gives "". Example: ({0,1,3,2}, ';', 0, 4) produces "0;1;3;2".
     */
    private static String joinInts(int[] values, char delimiter, int start, int end) {
        if (values == null) {
            return null;
        }
        int count = end - start;
        if (count <= 0) {
            return "";
        }
        // Capacity is estimated from the first element's digit count plus one per delimiter; the
        // builder grows if later numbers are longer.
        StringBuilder sb = new StringBuilder(count * (String.valueOf(values[start]).length() + 1));
        for (int index = start; index < end; index++) {
            // Delimiters go only between elements, so the result never starts or ends with one.
            if (index > start) {
                sb.append(delimiter);
            }
            sb.append(values[index]);
        }
        return sb.toString();
    }

    // Splits on the delimiter; empty tokens are only parsed when preserveAllTokens is set.
    private static List<Integer> parseIntList(String text, char delimiter, boolean preserveAllTokens) {
        if (text == null) {
            return null;
        }
        int length = text.length();
        if (length == 0) {
            return new ArrayList<>();
        }
        List<Integer> list = new ArrayList<>();
        int index = 0;
        int start = 0;
        boolean inToken = false;
        boolean lastWasDelimiter = false;
        // Scans the characters once: start marks the first character of the current token and
        // inToken records whether any non-delimiter has been seen since it.
        while (index < length) {
            if (text.charAt(index) == delimiter) {
                // With preserveAllTokens false, as both callers pass, a delimiter at the start or
                // right after another delimiter is skipped, so "0;;1" parses to [0, 1].
                if (inToken || preserveAllTokens) {
                    list.add(Integer.valueOf(Integer.parseInt(text.substring(start, index))));
                    // Reset so a following delimiter with no characters in between counts as an
                    // empty token.
                    inToken = false;
                    lastWasDelimiter = true;
                }
                start = index + 1;
                index = start;
                continue;
            }
            index++;
            inToken = true;
            lastWasDelimiter = false;
        }
        // Adds the last token, which has no trailing delimiter; "0;1;3;2" yields its final 2 here,
        // while a trailing ';' adds nothing when preserveAllTokens is false.
        if (inToken || (preserveAllTokens && lastWasDelimiter)) {
            list.add(Integer.valueOf(Integer.parseInt(text.substring(start, index))));
        }
        return list;
    }

    /**
     * Uses the same tokenizing as parseIntList and then copies into a primitive array; the two
     * loops must be changed together to keep getSequence and getSequenceList agreeing.
     */
    private static int[] parseIntArray(String text, char delimiter, boolean preserveAllTokens) {
        if (text == null) {
            return null;
        }
        int length = text.length();
        if (length == 0) {
            return new int[0];
        }
        List<Integer> list = new ArrayList<>();
        int index = 0;
        int start = 0;
        boolean inToken = false;
        boolean lastWasDelimiter = false;
        while (index < length) {
            if (text.charAt(index) == delimiter) {
                if (inToken || preserveAllTokens) {
                    list.add(Integer.valueOf(Integer.parseInt(text.substring(start, index))));
                    inToken = false;
                    lastWasDelimiter = true;
                }
                start = index + 1;
                index = start;
                continue;
            }
            index++;
            inToken = true;
            lastWasDelimiter = false;
        }
        if (inToken || (preserveAllTokens && lastWasDelimiter)) {
            list.add(Integer.valueOf(Integer.parseInt(text.substring(start, index))));
        }
        // Unboxes each collected Integer in order, so the array matches the token order in the
        // text.
        int[] result = new int[list.size()];
        for (int position = 0; position < list.size(); position++) {
            result[position] = list.get(position);
        }
        return result;
    }
}
