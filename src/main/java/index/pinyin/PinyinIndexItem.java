/*
 * Abstract index item whose subclasses supply getTarget. It stores a pinyin string through a
 * setter that returns this for chaining, and isNeedToPinyin answers true unless a subclass
 * overrides it.
 */
package index.pinyin;

import index.BaseIndexItem;

public abstract class PinyinIndexItem extends BaseIndexItem {

    private String baseIndexPinyin;

    public PinyinIndexItem() {
    }

    public abstract String getTarget();

    public String getBaseIndexPinyin() {
        return this.baseIndexPinyin;
    }

    public boolean isNeedToPinyin() {
        return true;
    }

    public PinyinIndexItem setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }
}
