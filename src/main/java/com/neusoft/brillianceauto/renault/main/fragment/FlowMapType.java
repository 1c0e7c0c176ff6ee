/*
 * fastjson TypeReference subclass used to parse the nested data-usage JSON, carried in a response
 * message, into a string map.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

/**
 * 流量信息Map类型引用。
 */
class FlowMapType extends TypeReference<Map<String, String>> {
    final PayFlowCallback flowQueryCallback;

    FlowMapType(PayFlowCallback flowQueryCallback) {
        this.flowQueryCallback = flowQueryCallback;
    }
}
