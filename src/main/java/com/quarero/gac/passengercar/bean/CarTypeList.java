/*
 * Wraps a list of car models under a data field. Each DataBean carries a model's id, code and
 * name, the code and name of its series, and a picture id, all as strings with plain accessors.
 */
package com.quarero.gac.passengercar.bean;

import java.util.List;

/**
 * 车型列表
 */
public class CarTypeList {
    /**
     * Null until set, and held by reference when set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so a DataBean can be created without a CarTypeList.
     */
    public static class DataBean {
        private String modelId;
        private String modelCode;
        private String modelName;
        private String seriesCode;
        private String seriesName;
        /**
         * Only an id is kept for the picture here, not a url.
         */
        private String picId;

        public String getModelId() {
            return modelId;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public String getModelCode() {
            return modelCode;
        }

        public void setModelCode(String modelCode) {
            this.modelCode = modelCode;
        }

        public String getSeriesCode() {
            return seriesCode;
        }

        public void setSeriesCode(String seriesCode) {
            this.seriesCode = seriesCode;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public String getPicId() {
            return picId;
        }

        public void setPicId(String picId) {
            this.picId = picId;
        }
    }
}
