/*
 * Wraps a search-history list; when the list is null, getList returns a new empty ArrayList, and
 * items added to that result are not kept.
 */
package com.quarero.gac.passengercar.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：搜索数据模型
 */
public class SearchHistoryBean {

    private List<SearchHistory> list;

    public List<SearchHistory> getList() {
        return list == null ? new ArrayList<SearchHistory>() : list;
    }

    public void setList(List<SearchHistory> list) {
        this.list = list;
    }

}
