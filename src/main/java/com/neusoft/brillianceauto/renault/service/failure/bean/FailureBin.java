/*
 * Failure summary bound by fastjson from a message's "c" payload for showFailureInfo.
 */
package com.neusoft.brillianceauto.renault.service.failure.bean;

import java.util.List;

public class FailureBin {

    public int failure_num;// 故障数量
    public List<String> failure_info;// 故障信息
    public String driving_time;// 行驶时间
    public int driving_range;// 已行驶里程
}
