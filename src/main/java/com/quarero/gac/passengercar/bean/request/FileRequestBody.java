/*
 * Holds a file string, a type and a side, all set through one three-argument constructor and
 * replaceable with the setters. The three parameters are Strings matched by position, so passing
 * them out of order still compiles.
 */
package com.quarero.gac.passengercar.bean.request;

public class FileRequestBody extends BaseRequestBody {
    private String file;
    private String type;
    private String side;

    public FileRequestBody(String file, String type, String side) {
        this.file = file;
        this.type = type;
        this.side = side;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }
}
