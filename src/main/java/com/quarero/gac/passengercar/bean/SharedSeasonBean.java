/*
 * Carries one activity or advert record and lets Android pass it between components as a Parcel.
 * Almost every value is a string. writeToParcel flattens the 31 fields in a fixed sequence, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same sequence. The two
 * lists therefore form one contract: adding, removing or reordering a field on one side only
 * shifts every later value into the wrong field. The getters and setters just store and return
 * values; nothing is parsed or validated here.
 */
package com.quarero.gac.passengercar.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The only declared constructor takes a Parcel, so Java adds no no-argument constructor. Outside
 * this package and its subclasses, CREATOR is the public way to build an instance.
 */
public class SharedSeasonBean implements Parcelable {

    /**
     * Fields are declared in the same sequence the parcel methods use. Times, flags, status and
     * coordinates are all kept as raw strings, and id and version are the only ints.
     */
    private String activityName;
    private String longitude;
    private String activityCode;
    private String startTime;
    private String endTime;
    private String activityTitle;
    private String rights;
    private String type;
    private String bannerImgUrl;
    private String detailImgUrl;
    /**
     * Because id is a primitive, an object whose id was never set reports 0 rather than null;
     * version below behaves the same way.
     */
    private int id;
    private String lastModifiedDate;
    private String lastModifiedBy;
    private int version;
    private String preheatEndTime;
    private String deleteFlag;
    private String preheatStartTime;
    private String createdDate;
    private String openFlag;
    private String createdBy;
    private String closeTime;
    private String openTime;
    private String status;
    private String advertName;
    private String advertTitle;
    private String putIn;
    private String showLocation;
    private String seq;
    private String cityCode;
    private String cityName;
    /**
     * This is the last field written and read. A new field is easiest to add after it, at the end
     * of both writeToParcel and the constructor, so that no existing position moves.
     */
    private String h5Url;


    /**
     * Reads each field in exactly the order writeToParcel wrote it. A Parcel carries no field
     * names, so position alone decides which value lands in which field. Strings come back as
     * written, null included, while id (11th) and version (14th) use readInt to match the writeInt
     * calls.
     */
    protected SharedSeasonBean(Parcel in) {
        activityName = in.readString();
        longitude = in.readString();
        activityCode = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        activityTitle = in.readString();
        rights = in.readString();
        type = in.readString();
        bannerImgUrl = in.readString();
        detailImgUrl = in.readString();
        // This readInt must stay at the 11th position; moving it makes it consume the slot written
        // for a string.
        id = in.readInt();
        lastModifiedDate = in.readString();
        lastModifiedBy = in.readString();
        version = in.readInt();
        preheatEndTime = in.readString();
        deleteFlag = in.readString();
        preheatStartTime = in.readString();
        createdDate = in.readString();
        openFlag = in.readString();
        createdBy = in.readString();
        closeTime = in.readString();
        openTime = in.readString();
        status = in.readString();
        advertName = in.readString();
        advertTitle = in.readString();
        putIn = in.readString();
        showLocation = in.readString();
        seq = in.readString();
        cityCode = in.readString();
        cityName = in.readString();
        h5Url = in.readString();
    }

    /**
     * The Parcelable contract requires this static field. Android uses it to rebuild objects from
     * a Parcel, and it does so by delegating to the protected constructor.
     */
    public static final Creator<SharedSeasonBean> CREATOR = new Creator<SharedSeasonBean>() {
        @Override
        public SharedSeasonBean createFromParcel(Parcel in) {
            return new SharedSeasonBean(in);
        }

        @Override
        public SharedSeasonBean[] newArray(int size) {
            return new SharedSeasonBean[size];
        }
    };

    /**
     * Returns the shared static CREATOR, not any per-object state, even though the name follows
     * the getter pattern.
     */
    public static Creator<SharedSeasonBean> getCREATOR() {
        return CREATOR;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getRights() {
        return rights;
    }

    public void setRights(String rights) {
        this.rights = rights;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public String getDetailImgUrl() {
        return detailImgUrl;
    }

    public void setDetailImgUrl(String detailImgUrl) {
        this.detailImgUrl = detailImgUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getPreheatEndTime() {
        return preheatEndTime;
    }

    public void setPreheatEndTime(String preheatEndTime) {
        this.preheatEndTime = preheatEndTime;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getPreheatStartTime() {
        return preheatStartTime;
    }

    public void setPreheatStartTime(String preheatStartTime) {
        this.preheatStartTime = preheatStartTime;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(String openFlag) {
        this.openFlag = openFlag;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAdvertName() {
        return advertName;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }

    public String getAdvertTitle() {
        return advertTitle;
    }

    public void setAdvertTitle(String advertTitle) {
        this.advertTitle = advertTitle;
    }

    public String getPutIn() {
        return putIn;
    }

    public void setPutIn(String putIn) {
        this.putIn = putIn;
    }

    public String getShowLocation() {
        return showLocation;
    }

    public void setShowLocation(String showLocation) {
        this.showLocation = showLocation;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them, so any change here must be
     * mirrored there. The flags argument i is not consulted, so fields are written the same way in
     * every context.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(activityName);
        parcel.writeString(longitude);
        parcel.writeString(activityCode);
        parcel.writeString(startTime);
        parcel.writeString(endTime);
        parcel.writeString(activityTitle);
        parcel.writeString(rights);
        parcel.writeString(type);
        parcel.writeString(bannerImgUrl);
        parcel.writeString(detailImgUrl);
        // id is written with writeInt in the middle of the string fields. Its slot must stay at
        // the 11th position on both sides, as must version at the 14th.
        parcel.writeInt(id);
        parcel.writeString(lastModifiedDate);
        parcel.writeString(lastModifiedBy);
        parcel.writeInt(version);
        parcel.writeString(preheatEndTime);
        parcel.writeString(deleteFlag);
        parcel.writeString(preheatStartTime);
        parcel.writeString(createdDate);
        parcel.writeString(openFlag);
        parcel.writeString(createdBy);
        parcel.writeString(closeTime);
        parcel.writeString(openTime);
        parcel.writeString(status);
        parcel.writeString(advertName);
        parcel.writeString(advertTitle);
        parcel.writeString(putIn);
        parcel.writeString(showLocation);
        parcel.writeString(seq);
        parcel.writeString(cityCode);
        parcel.writeString(cityName);
        parcel.writeString(h5Url);
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only special content this
     * bitmask can report.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
