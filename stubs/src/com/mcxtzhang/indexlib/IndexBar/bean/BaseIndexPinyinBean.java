// Stand-in for com.mcxtzhang.indexlib (SuspensionIndexBar): a row indexed by the pinyin of getTarget().
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {
    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** Rows such as pinned headers may opt out of the pinyin conversion. */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text the row is indexed by (a name). */
    public abstract String getTarget();
}
