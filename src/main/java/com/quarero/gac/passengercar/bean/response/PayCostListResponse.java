/*
 * Wraps a list of PayCostVo entries, which stays null until assigned.
 */
package com.quarero.gac.passengercar.bean.response;

import com.quarero.gac.passengercar.bean.PayCostVo;

import java.util.List;

public class PayCostListResponse {
    public List<PayCostVo> list;
}
