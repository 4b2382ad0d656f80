/*
 * Converts between server codes and Chinese labels for gender and review status, and answers
 * yes/no questions about a review status. Every comparison calls equals on the constant, so null
 * input is treated like any unknown code.
 */
package com.quarero.gac.passengercar.utils;

import com.quarero.gac.passengercar.bean.ReviewTypeInfo;

public class UserInfoUtils {

    /**
     * parseGender and formGender invert each other for the two known values. Unknown input gives
     * the prompt 请选择 here and an empty string in formGender.
     */
    public static String parseGender(String gender) {
        if ("MALE".equals(gender)) {
            return "男";
        } else if ("FEMALE".equals(gender)) {
            return "女";
        } else {
            return "请选择";
        }
    }

    public static String formGender(String gender) {
        if ("男".equals(gender)) {
            return "MALE";
        } else if ("女".equals(gender)) {
            return "FEMALE";
        } else {
            return "";
        }
    }


    /**
     * Unknown or null codes show the prompt 请选择, the same as parseGender.
     */
    public static String parseReviewType(String reviewType) {
        if ("APPROVED".equals(reviewType)) {
            return "审核通过";
        } else if ("REFUSED".equals(reviewType)) {
            return "审核拒绝";
        } else if ("REVIEWING".equals(reviewType)) {
            return "待审核";
        } else if ("UNCOMMITTED".equals(reviewType)) {
            return "未提交";
        } else {
            return "请选择";
        }
    }

    /**
     * 是否为审核拒绝或未提交的状态
     *
     * @param reviewType
     * @return
     */
    public static boolean isReviewType(String reviewType) {
        // True only for REFUSED and UNCOMMITTED; every other value, including null, is false.
        if ("APPROVED".equals(reviewType)) {
            return false;
        } else if ("REFUSED".equals(reviewType)) {
            return true;
        } else if ("REVIEWING".equals(reviewType)) {
            return false;
        } else if ("UNCOMMITTED".equals(reviewType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否为审核中的状态
     *
     * @param reviewType
     * @return
     */
    public static boolean isReviewTypeConduct(String reviewType) {
        if ("REVIEWING".equals(reviewType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fills a fresh ReviewTypeInfo. APPROVED and unrecognized codes return it with its default
     * values, REVIEWING sets only the message, and REFUSED and UNCOMMITTED also mark it not
     * adopted and set the 前往 label.
     */
    public static ReviewTypeInfo getReviewTypeMsg(String reviewType) {
        ReviewTypeInfo _ReviewTypeInfo = new ReviewTypeInfo();
        if ("APPROVED".equals(reviewType)) {
            // 审核通过时使用默认信息
        } else if ("REFUSED".equals(reviewType)) {
            _ReviewTypeInfo.setAdopt(false);
            _ReviewTypeInfo.setRightStr("前往");
            _ReviewTypeInfo.setMsg("您的信息审核被拒绝，暂时无法用车！是否重新审核？");
        } else if ("REVIEWING".equals(reviewType)) {
            _ReviewTypeInfo.setMsg("您的信息正在审核中，请耐心等待审核！");
        } else if ("UNCOMMITTED".equals(reviewType)) {
            _ReviewTypeInfo.setAdopt(false);
            _ReviewTypeInfo.setRightStr("前往");
            _ReviewTypeInfo.setMsg("您还没有提供审核信息，暂时无法用车！是否前往审核？");
        } else if ("REFUSED".equals(reviewType)) {
            _ReviewTypeInfo.setAdopt(false);
            _ReviewTypeInfo.setRightStr("前往");
            _ReviewTypeInfo.setMsg("您审核信息已过期，暂时无法用车！是否前往重新提交审核？");
        }
        return _ReviewTypeInfo;
    }

    /**
     * True only for APPROVED.
     */
    public static boolean isComReviewType(String reviewType) {
        if ("APPROVED".equals(reviewType)) {
            return true;
        } else if ("REFUSED".equals(reviewType)) {
            return false;
        } else if ("REVIEWING".equals(reviewType)) {
            return false;
        } else if ("UNCOMMITTED".equals(reviewType)) {
            return false;
        } else {
            return false;
        }
    }
}
