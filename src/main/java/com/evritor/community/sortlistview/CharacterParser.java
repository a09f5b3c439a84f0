package com.evritor.community.sortlistview;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * 汉字转拼音, through the platform's ICU Han-Latin transliteration.
 */
public class CharacterParser {

    private static CharacterParser sInstance;

    /**
     * One transliterator serves every call. It maps Han to pinyin, strips tone marks to ASCII,
     * then lowercases: 中 gives "zhong". android.icu exists only from API 24.
     */
    private final Transliterator mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static synchronized CharacterParser getInstance() {
        if (sInstance == null) {
            sInstance = new CharacterParser();
        }
        return sInstance;
    }

    /**
     * [0] the whole pinyin, [1] the first letter of each character: "万科中心" gives
     * "wankezhongxin" and "wkzx". Other characters are kept as they are. Null for no text.
     */
    public String[] getSpellingInitial(String chs) {
        if (TextUtils.isEmpty(chs)) {
            return null;
        }
        StringBuilder spelling = new StringBuilder();
        StringBuilder initials = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            // Characters go one at a time so each one's first letter is known. One that trims to
            // nothing, such as a space, is skipped.
            String pinyin = mTransliterator.transliterate(String.valueOf(chs.charAt(i))).trim();
            if (pinyin.length() == 0) {
                continue;
            }
            spelling.append(pinyin);
            initials.append(pinyin.charAt(0));
        }
        return new String[]{spelling.toString(), initials.toString()};
    }
}
