/*
 * Holds share content as type, title, content and img strings plus a nested Link object; all of
 * them are null until set.
 */
package com.quarero.gac.passengercar.bean;

public class InvitationShareBean {
    private String type;
    private String title;
    private String content;
    private String img;
    private Link link;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * May be null when no link was set, so callers must check it before calling get_value.
     */
    public Link getLink() {
        return link;
    }

    public void setLink(Link link) {
        this.link = link;
    }

    /**
     * The page sends the link as an object whose "_value" holds the address.
     */
    public static class Link {
        /**
         * No setter or constructor assigns it here, so get_value returns null unless the field is
         * filled from outside this class.
         */
        private String _value;

        public String get_value() {
            return _value;
        }
    }
}
