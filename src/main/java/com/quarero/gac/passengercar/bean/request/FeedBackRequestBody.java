/*
 * Holds feedback content, a contact, a type, an optional userId and a list of file ids for a
 * request body. The two constructors differ only in whether userId is given.
 */
package com.quarero.gac.passengercar.bean.request;

import java.util.List;

public class FeedBackRequestBody extends BaseRequestBody {
    private String content;
    private String contact;
    private String type;
    private String userId;
    private List<String> fileIds;

    /**
     * This form leaves userId null. The other arguments keep the same order as in the
     * five-argument form.
     */
    public FeedBackRequestBody(String content, String contact, String type, List<String> fileIds) {
        this.content = content;
        this.contact = contact;
        this.type = type;
        // fileIds stores the caller's list reference directly, so later changes to that list also
        // show up in this body.
        this.fileIds = fileIds;
    }

    public FeedBackRequestBody(String content, String contact, String type, String userId, List<String> fileIds) {
        this.content = content;
        this.contact = contact;
        this.type = type;
        this.userId = userId;
        this.fileIds = fileIds;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getFileIds() {
        return fileIds;
    }

    public void setFileIds(List<String> fileIds) {
        this.fileIds = fileIds;
    }
}
