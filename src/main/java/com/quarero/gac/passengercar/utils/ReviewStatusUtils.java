/*
 * Maps review status strings to booleans, display labels and a ReviewTypeInfo prompt, and converts
 * gender between Chinese labels and English codes. Every comparison calls equals on the literal,
 * so null input falls through to the default result.
 */
package com.quarero.gac.passengercar.utils;

import com.quarero.gac.passengercar.bean.ReviewTypeInfo;

public class ReviewStatusUtils {
    /**
     * Only APPROVED yields true; every other branch also returns false.
     */
    public static boolean isApproved(String reviewStatus) {
        if ("APPROVED".equals(reviewStatus)) {
            return true;
        } else if ("REFUSED".equals(reviewStatus)) {
            return false;
        } else if ("REVIEWING".equals(reviewStatus)) {
            return false;
        } else if ("UNCOMMITTED".equals(reviewStatus)) {
            return false;
        }
        return false;
    }

    /**
     * True for REFUSED and also for UNCOMMITTED; APPROVED, REVIEWING, EXPIRED, unknown values and
     * null give false.
     */
    public static boolean isRefused(String reviewStatus) {
        if ("APPROVED".equals(reviewStatus)) {
            return false;
        } else if ("REFUSED".equals(reviewStatus)) {
            return true;
        } else if ("REVIEWING".equals(reviewStatus)) {
            return false;
        } else if ("UNCOMMITTED".equals(reviewStatus)) {
            return true;
        }
        return false;
    }

    public static boolean isReviewing(String reviewStatus) {
        if ("REVIEWING".equals(reviewStatus)) {
            return true;
        }
        return false;
    }

    /**
     * 审核状态对应的文字
     */
    public static String reviewStatusText(String reviewStatus) {
        if ("APPROVED".equals(reviewStatus)) {
            return "审核通过";
        } else if ("REFUSED".equals(reviewStatus)) {
            return "审核拒绝";
        } else if ("REVIEWING".equals(reviewStatus)) {
            return "待审核";
        } else if ("UNCOMMITTED".equals(reviewStatus)) {
            return "未认证";
        } else if ("EXPIRED".equals(reviewStatus)) {
            return "已过期";
        }
        // Unknown statuses and null show the placeholder label.
        return "请选择";
    }

    /**
     * APPROVED and unknown statuses return the object with its default fields untouched. REVIEWING
     * sets only the message. REFUSED, UNCOMMITTED and EXPIRED also set adopt to false and add a
     * right-button text.
     */
    public static ReviewTypeInfo reviewStatusInfo(String reviewStatus) {
        ReviewTypeInfo typeInfo = new ReviewTypeInfo();
        if ("APPROVED".equals(reviewStatus)) {

        } else if ("REFUSED".equals(reviewStatus)) {

            typeInfo.setAdopt(false);
            typeInfo.setRightStr("前往");
            typeInfo.setMsg("您的信息审核被拒绝，暂时无法用车！是否重新审核？");
        } else if ("REVIEWING".equals(reviewStatus)) {

            typeInfo.setMsg("您的信息正在审核中，请耐心等待审核！");
        } else if ("UNCOMMITTED".equals(reviewStatus)) {

            typeInfo.setAdopt(false);
            typeInfo.setRightStr("前往");
            typeInfo.setMsg("您还没有提供审核信息，暂时无法用车！是否前往审核？");
        } else if ("EXPIRED".equals(reviewStatus)) {

            typeInfo.setAdopt(false);
            typeInfo.setRightStr("前往");
            typeInfo.setMsg("您审核信息已过期，暂时无法用车！是否前往重新提交审核？");
        }
        return typeInfo;
    }

    public static String genderToEnglish(String gender) {
        if ("男".equals(gender)) {
            return "MALE";
        } else if ("女".equals(gender)) {
            return "FEMALE";
        }
        // Unmatched input gives an empty string here, which englishGenderToChinese turns into the
        // placeholder label, so an unknown gender does not survive a round trip.
        return "";
    }

    public static String englishGenderToChinese(String gender) {
        if ("MALE".equals(gender)) {
            return "男";
        } else if ("FEMALE".equals(gender)) {
            return "女";
        }
        return "请选择";
    }
}
