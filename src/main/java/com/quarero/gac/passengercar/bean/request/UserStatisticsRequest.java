/*
 * Builds a statistics request extending BaseRequestBody with a timestamp, a project name, a page
 * and an arbitrary payload. Only data and page can be read back; the other fields are write-only
 * here.
 */
package com.quarero.gac.passengercar.bean.request;

public class UserStatisticsRequest extends BaseRequestBody {

    private Long currentTimeMillis;
    private Object data;
    private String project;
    //当前页
    private String titleTag;

    public Object getData() {
        return data;
    }

    /**
     * The page accessors read and write titleTag.
     */
    public String getPage() {
        return titleTag;
    }

    public void setCurrentTimeMillis(Long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setPage(String titleTag) {
        this.titleTag = titleTag;
    }

    public void setProject(String project) {
        this.project = project;
    }
}
