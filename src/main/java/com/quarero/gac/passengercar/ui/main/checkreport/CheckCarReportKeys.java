/*
 * String key constants for check-car report data: check type, order info, order creation time,
 * business type and city code, report picture path and type, city config, the check flag and the
 * white-list user flag.
 */
package com.quarero.gac.passengercar.ui.main.checkreport;

public interface CheckCarReportKeys {

  // 验车类型
  String CHECK_CAR_TYPE = "checkCarType";
  // 订单信息
  String ORDER_DATA_INFO = "orderDataInfo";
  // 下单时间
  String ORDER_CREATE_TIME = "orderCreateTime";
  // 订单业务类型
  String ORDER_BUSINESS_TYPE = "orderBusinessType";
  // 下单城市编码
  String ORDER_CITY_CODE = "orderCityCode";

  // 验车图片路径 key
  String CAR_REPORT_PIC_PATH = "carReportPicPath";
  // 验车图片类型 key
  String CAR_REPORT_PIC_TYPE = "carReportPicType";
  // 验车城市配置
  String REPORT_CITY_CONFIG = "reportCityConfig";
  //是否验车标识
  String CAR_REPORT_FLAG = "carReportFlag";
  //白名单用户标识
  String WHITE_USER_FLAG = "whiteUserFlag";


}
