/*
 * Holds the text fields of one ID card record plus a nested PATHBean with two image strings, and
 * prints them all in toString. Fields use capitalized names, so each setter assigns the field
 * directly: the lowercase parameter differs from the field in case and needs no this prefix.
 */
package com.quarero.gac.passengercar.bean;

public class IdCard {
    //    Name	String	姓名
//    Birthday	String	出生日期
//    Address	String	地址
//    Sex	String	性别
//    Folk	String	民族
//    CardNo	String	卡号
//    IssueAuthority	String	签发机关
//    ValidPeriod	String	签发,有效期间

    private String Name;
    private String Birthday;
    private String Folk;
    private String Address;
    /**
     * Null until setPATH runs; getPATH returns the stored instance itself, so changes made through
     * it show up here.
     */
    private PATHBean PATH;
    private String Sex;
    private String CardNo;
    private String IssueAuthority;
    /**
     * A single String; no start or end date is split out or checked.
     */
    private String ValidPeriod;

    public void setName(String name) {
        Name = name;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public void setFolk(String folk) {
        Folk = folk;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setPATH(PATHBean PATH) {
        this.PATH = PATH;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public void setIssueAuthority(String issueAuthority) {
        IssueAuthority = issueAuthority;
    }

    public void setValidPeriod(String validPeriod) {
        ValidPeriod = validPeriod;
    }

    public String getName() {
        return Name;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getFolk() {
        return Folk;
    }

    public String getAddress() {
        return Address;
    }

    public PATHBean getPATH() {
        return PATH;
    }

    public String getSex() {
        return Sex;
    }

    public String getCardNo() {
        return CardNo;
    }

    public String getIssueAuthority() {
        return IssueAuthority;
    }

    public String getValidPeriod() {
        return ValidPeriod;
    }

    /**
     * Static nested class, so it can be created without an IdCard instance; it holds only the
     * headImg and ocrImg strings.
     */
    public static class PATHBean {
        private String headImg;
        private String ocrImg;

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setOcrImg(String ocrImg) {
            this.ocrImg = ocrImg;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getOcrImg() {
            return ocrImg;
        }
    }

    @Override
    public String toString() {
        // PATHBean does not override toString, so the PATH part prints in Object's
        // class-name-and-hash form rather than headImg and ocrImg; null fields print as the text
        // null.
        return "IdCard{" +
                "Name='" + Name + '\'' +
                ", Birthday='" + Birthday + '\'' +
                ", Folk='" + Folk + '\'' +
                ", Address='" + Address + '\'' +
                ", PATH=" + PATH +
                ", Sex='" + Sex + '\'' +
                ", CardNo='" + CardNo + '\'' +
                ", IssueAuthority='" + IssueAuthority + '\'' +
                ", ValidPeriod='" + ValidPeriod + '\'' +
                '}';
    }
}
