/*
 * Carries member account data in public fields with no accessors, so callers read and assign them
 * directly; the int fields default to zero.
 */
package com.quarero.gac.passengercar.bean;

public class MemberVo {
    public String aid;
    public String levelName;
    public String memberCard;
    public String memberLevel;
    public String mobile;
    public String name;
    public int id;
    public int level;
    public int memberIntegral;
    public int memberGrowIntegral;
}
