// Stand-in for TinyPinyin's Pinyin (not served by any registry): hands Chinese characters on to pinyin4j's PinyinHelper.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;

public class Pinyin {

    public static String toPinyin(char c) {
        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyins == null || pinyins.length == 0) {
            return String.valueOf(c);
        }
        return pinyins[0].replaceAll("[0-9]", "").toUpperCase();
    }
}
