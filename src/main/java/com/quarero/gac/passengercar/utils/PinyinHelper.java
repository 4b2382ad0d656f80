package com.quarero.gac.passengercar.utils;

import com.github.houbb.pinyin.constant.enums.PinyinStyleEnum;

/**
 * Pinyin of city names, for filing them under their first letter.
 */
public class PinyinHelper {
    private static final PinyinHelper INSTANCE = new PinyinHelper();

    private PinyinHelper() {
    }

    public static PinyinHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The pinyin of text without tones or spaces, "北京" giving "beijing". Characters that are no
     * Chinese stay as they are. Null or empty text gives "".
     */
    public String toPinyin(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return com.github.houbb.pinyin.util.PinyinHelper.toPinyin(text, PinyinStyleEnum.NORMAL, "");
    }
}
