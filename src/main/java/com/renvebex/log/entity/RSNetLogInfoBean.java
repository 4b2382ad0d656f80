/*
 * Holds the four text parts of one network request log: the request path, its header and body, and
 * the response. Every field stays null until set, and the setters store values as given.
 */
package com.renvebex.log.entity;

/**
 * @Description : 网络请求日志的内容
 **/
public class RSNetLogInfoBean {
    private String path;
    private String header;
    private String body;
    private String response;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
