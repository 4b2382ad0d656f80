package index;

/**
 * Base of the items that an index list sorts and groups. The index bar files each item under a
 * tag (its first letter); rows with the same tag stand together under one title.
 */
public abstract class BaseIndexItem {

    private String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexItem setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    public String getSuspensionTag() {
        return baseIndexTag;
    }
}
