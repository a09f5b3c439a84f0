package com.evritor.community.project;

import com.evritor.community.data.AreaNode;

import java.util.Comparator;

/**
 * Orders projects by the pinyin of their names (set by CharacterParser); a project without pinyin
 * goes last.
 */
public class ProjectSortComparator implements Comparator<AreaNode> {

    @Override
    public int compare(AreaNode node1, AreaNode node2) {
        String pinyin1 = node1.getInfo() == null ? null : node1.getInfo().getPingyinName();
        String pinyin2 = node2.getInfo() == null ? null : node2.getInfo().getPingyinName();
        if (pinyin1 == null || pinyin2 == null) {
            // A missing pinyin sorts after a present one: a null first gives 1 and a null second
            // gives -1. Two nulls compare equal.
            return pinyin1 == null ? (pinyin2 == null ? 0 : 1) : -1;
        }
        return pinyin1.compareToIgnoreCase(pinyin2);
    }
}
