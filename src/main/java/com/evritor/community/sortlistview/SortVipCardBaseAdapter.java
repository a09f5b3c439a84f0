/*
 * Backs the vip-card list. setList rebuilds three parallel structures: the cards in display order,
 * each row's group letter, and the distinct letters in first-seen order. Popular cards come first
 * under the popular marker; then all cards follow, sorted by upper-cased pinyin with names
 * starting with a letter before the rest. getView shows a group header on each group's first row,
 * getLetters supplies the letters, and scrollToLetter jumps the ListView to a group's first row.
 */
package com.evritor.community.sortlistview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.data.CardTypeTwoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 会员卡列表: the popular cards under "热门" first, then all cards by the first letter of their
 * name's pinyin ("#" for what starts with no letter). Each row keeps its card under
 * R.id.tag_first.
 */
public class SortVipCardBaseAdapter extends BaseAdapter {

    // 热门卡片的分组
    private static final String LETTER_POPULAR = "热";

    private final Activity mActivity;
    private final ListView mListView;
    /**
     * mCards and mRowLetters always have the same length, row i's letter at index i; mLetters
     * holds each letter once.
     */
    private final List<CardTypeTwoBean.BusCardPackageBean> mCards = new ArrayList<>();
    private final List<String> mRowLetters = new ArrayList<>();
    private final List<String> mLetters = new ArrayList<>();

    public SortVipCardBaseAdapter(Activity activity, ListView listView) {
        this.mActivity = activity;
        this.mListView = listView;
    }

    /**
     * Rebuilds everything from scratch; either list may be null, and both null leaves the list
     * empty.
     */
    public void setList(List<CardTypeTwoBean.BusCardPackageBean> list, List<CardTypeTwoBean.BusCardPackageBean> popularList) {
        mCards.clear();
        mRowLetters.clear();
        mLetters.clear();
        // Popular cards keep the order given and go ahead of everything else.
        if (popularList != null) {
            for (CardTypeTwoBean.BusCardPackageBean bean : popularList) {
                add(bean, LETTER_POPULAR);
            }
        }
        if (list != null) {
            // 按拼音排序, "#" 排在最后
            List<Object[]> sorted = new ArrayList<>();
            for (CardTypeTwoBean.BusCardPackageBean bean : list) {
                String[] spelling = CharacterParser.getInstance().getSpellingInitial(bean.getCardName());
                // A null spelling (empty name) becomes an empty key, which sorts with the names
                // that start with no letter.
                sorted.add(new Object[]{spelling == null ? "" : spelling[0].toUpperCase(), bean});
            }
            Collections.sort(sorted, new Comparator<Object[]>() {
                @Override
                public int compare(Object[] a, Object[] b) {
                    String sa = (String) a[0];
                    String sb = (String) b[0];
                    // Letter keys sort before the others, then plain string order within each
                    // side, e.g. "WANKE" before "ZHONG", and "" before "1ABC".
                    if (isLetter(sa) != isLetter(sb)) {
                        return isLetter(sa) ? -1 : 1;
                    }
                    return sa.compareTo(sb);
                }
            });
            for (Object[] row : sorted) {
                String spelling = (String) row[0];
                // The group is the key's first letter, or "#" for an empty or non-letter key; a
                // card given in both lists appears twice, once under each group.
                add((CardTypeTwoBean.BusCardPackageBean) row[1], isLetter(spelling) ? spelling.substring(0, 1) : "#");
            }
        }
        notifyDataSetChanged();
    }

    private void add(CardTypeTwoBean.BusCardPackageBean bean, String letter) {
        mCards.add(bean);
        mRowLetters.add(letter);
        // The letters can only be A to Z, "#" and the popular marker, so this linear check runs
        // over at most 28 entries.
        if (!mLetters.contains(letter)) {
            mLetters.add(letter);
        }
    }

    private static boolean isLetter(String s) {
        // Only A to Z count; keys are upper-cased before this check, so a lower-case Latin start
        // counts as well.
        return s.length() > 0 && s.charAt(0) >= 'A' && s.charAt(0) <= 'Z';
    }

    /**
     * The letters of the groups, in the order they are listed.
     */
    public String[] getLetters() {
        return mLetters.toArray(new String[mLetters.size()]);
    }

    /**
     * Shows the group of that letter at the top of the list; an unknown letter leaves it.
     */
    public void scrollToLetter(String letter) {
        // Groups are contiguous, so the first row with that letter is the top of its group.
        int position = mRowLetters.indexOf(letter);
        if (position >= 0) {
            mListView.setSelection(position);
        }
    }

    @Override
    public int getCount() {
        return mCards.size();
    }

    @Override
    public Object getItem(int position) {
        return mCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is given; every field of a recycled row is set
            // again below.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.layout_list_item_vip_card, parent, false);
        }
        TextView tvLetter = (TextView) convertView.findViewById(R.id.tv_letter_vip_card);
        String letter = mRowLetters.get(position);
        // 每组的第一行显示分组
        if (position == 0 || !letter.equals(mRowLetters.get(position - 1))) {
            tvLetter.setVisibility(View.VISIBLE);
            // The popular marker is displayed as the vip_card_popular string instead of the marker
            // itself.
            tvLetter.setText(LETTER_POPULAR.equals(letter) ? mActivity.getString(R.string.vip_card_popular) : letter);
        } else {
            tvLetter.setVisibility(View.GONE);
        }
        CardTypeTwoBean.BusCardPackageBean bean = mCards.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name_vip_card)).setText(bean.getCardName());
        // Reset on every bind, so a recycled row always carries the card it now shows.
        convertView.setTag(R.id.tag_first, bean);
        return convertView;
    }
}
