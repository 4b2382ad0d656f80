/*
 * Four fixed Chinese notices about Spring Festival peak limits on rental times; as interface
 * fields they are implicitly static constants.
 */
package com.quarero.gac.passengercar.ui.calendar;

public interface CalendarNoticeTexts {
    String noticeSpringPeak1 = "受春节高峰影响，尝试变更取车时间至2月9日0:00之前";
    String noticeSpringPeak2 = "受春节高峰影响，尝试变更还车时间至2月12日24:00之后";
    String noticeSpringPeak3 = "受春节高峰影响，租期需完整包含或不包含2月9日-2月12日";
    String noticeSpringPeak4 = "受春节高峰影响，取车时间需在2月12日24:00之后，或选择立即用车";
}
