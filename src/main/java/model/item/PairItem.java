/*
 * Holds a title and subtitle fixed at construction; both getters return an empty string in place
 * of null.
 */
package model.item;

public class PairItem extends TextItem {

    private String title;
    private String subtitle;

    public PairItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return this.title == null ? "" : this.title;
    }

    public String getSubtitle() {
        return this.subtitle == null ? "" : this.subtitle;
    }
}
