/*
 * Models one page of coupons and carries a single coupon between Android components.
 * CoupnoListBean holds a PageBean with the total count and a list of DateBean entries, and each
 * DateBean nests lists of ModelListBean and CityListBean. DateBean and both nested types implement
 * Parcelable by writing their fields in a fixed order and reading them back in that same order.
 * Any field that is added, removed or moved must therefore change writeToParcel and the Parcel
 * constructor together. Within this class, DateBean fields other than showMore are assigned only
 * by its Parcel constructor.
 */
package com.quarero.gac.passengercar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of coupons: the page counters and the coupons on it.
 */
public class CoupnoListBean {
    /**
     * Null until set, so code reading the page counters must handle a missing page.
     */
    private PageBean page;
    /**
     * Null until set; check it before iterating.
     */
    private List<DateBean> date;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<DateBean> getDate() {
        return date;
    }

    public void setDate(List<DateBean> date) {
        this.date = date;
    }

    /**
     * Holds only the total element count, which stays 0 when never set; that cannot be told apart
     * from a truly empty result.
     */
    public static class PageBean {
        private int totalElements;

        public int getTotalElements() {
            return totalElements;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }
    }

    /**
     * One coupon. preferentiAlway: 0 discount, 1 full-reduction, 2 cash; couponType 1 limits it to
     * the models in modelList; useScene 1 time-share, 2 any, 3 short rent, 4 booked short rent.
     * Handed between screens as a Parcelable ("coupon_bean").
     */
    public static class DateBean implements Parcelable {
        private int id;
        private String couponName;
        private int couponType;
        private int preferentiAlway;
        private double preferentialPrice;
        private double fullcutPrice;
        private int useScene;
        private String createdDate;
        private String startTime;
        private String endTime;
        /**
         * Has no setter, so within this class it changes only when read from a Parcel.
         */
        private boolean defaultValue;
        /**
         * The only coupon field with a setter; it is parceled too, so a copy handed to another
         * component keeps the value it had at write time.
         */
        private boolean showMore;
        private List<ModelListBean> modelList;
        private List<CityListBean> cityList;

        /**
         * Leaves every field at its Java default: numbers 0, flags false, strings and lists null.
         */
        public DateBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; if the orders differ, every
         * later field is misread.
         */
        protected DateBean(Parcel in) {
            id = in.readInt();
            couponName = in.readString();
            couponType = in.readInt();
            preferentiAlway = in.readInt();
            preferentialPrice = in.readDouble();
            fullcutPrice = in.readDouble();
            useScene = in.readInt();
            createdDate = in.readString();
            startTime = in.readString();
            endTime = in.readString();
            // A boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte
            // reads back as true.
            defaultValue = in.readByte() != 0;
            showMore = in.readByte() != 0;
            // Each nested list is rebuilt through its element CREATOR; a list written as null
            // comes back as null, and an empty list comes back as an empty ArrayList.
            modelList = in.createTypedArrayList(ModelListBean.CREATOR);
            cityList = in.createTypedArrayList(CityListBean.CREATOR);
        }

        /**
         * Lets Android rebuild a DateBean from a Parcel, for example when a coupon passed as an
         * Intent extra is read back.
         */
        public static final Creator<DateBean> CREATOR = new Creator<DateBean>() {
            @Override
            public DateBean createFromParcel(Parcel in) {
                return new DateBean(in);
            }

            @Override
            public DateBean[] newArray(int size) {
                return new DateBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(couponName);
            dest.writeInt(couponType);
            dest.writeInt(preferentiAlway);
            dest.writeDouble(preferentialPrice);
            dest.writeDouble(fullcutPrice);
            dest.writeInt(useScene);
            dest.writeString(createdDate);
            dest.writeString(startTime);
            dest.writeString(endTime);
            // The two flags must stay in the order defaultValue then showMore, because the
            // constructor reads them that way.
            dest.writeByte((byte) (defaultValue ? 1 : 0));
            dest.writeByte((byte) (showMore ? 1 : 0));
            // The model list is written before the city list and the constructor reads them in
            // that order; each element is written by its own writeToParcel.
            dest.writeTypedList(modelList);
            dest.writeTypedList(cityList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getId() {
            return id;
        }

        public String getCouponName() {
            return couponName;
        }

        public int getCouponType() {
            return couponType;
        }

        public int getPreferentiAlway() {
            return preferentiAlway;
        }

        public double getPreferentialPrice() {
            return preferentialPrice;
        }

        public double getFullcutPrice() {
            return fullcutPrice;
        }

        public int getUseScene() {
            return useScene;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public boolean isDefaultValue() {
            return defaultValue;
        }

        public boolean isShowMore() {
            return showMore;
        }

        /**
         * Changes only this object; a copy already parceled and sent elsewhere keeps its old
         * value.
         */
        public void setShowMore(boolean showMore) {
            this.showMore = showMore;
        }

        public List<ModelListBean> getModelList() {
            return modelList;
        }

        public List<CityListBean> getCityList() {
            return cityList;
        }

        /**
         * A model entry inside a coupon, holding a series name and a configuration. Its only
         * constructor reads from a Parcel, so within this code new entries come from CREATOR.
         */
        public static class ModelListBean implements Parcelable {
            private String seriesName;
            private String configuration;

            protected ModelListBean(Parcel in) {
                seriesName = in.readString();
                configuration = in.readString();
            }

            public static final Creator<ModelListBean> CREATOR = new Creator<ModelListBean>() {
                @Override
                public ModelListBean createFromParcel(Parcel in) {
                    return new ModelListBean(in);
                }

                @Override
                public ModelListBean[] newArray(int size) {
                    return new ModelListBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Must stay in the order seriesName then configuration to match the Parcel
                // constructor.
                dest.writeString(seriesName);
                dest.writeString(configuration);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getSeriesName() {
                return seriesName;
            }

            public String getConfiguration() {
                return configuration;
            }
        }

        /**
         * A single city name inside a coupon, parceled as one string; like ModelListBean, its only
         * constructor reads from a Parcel.
         */
        public static class CityListBean implements Parcelable {
            private String cityName;

            protected CityListBean(Parcel in) {
                cityName = in.readString();
            }

            public static final Creator<CityListBean> CREATOR = new Creator<CityListBean>() {
                @Override
                public CityListBean createFromParcel(Parcel in) {
                    return new CityListBean(in);
                }

                @Override
                public CityListBean[] newArray(int size) {
                    return new CityListBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(cityName);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getCityName() {
                return cityName;
            }
        }
    }
}
