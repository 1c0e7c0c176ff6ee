/*
 * fastjson TypeReference subclass whose type argument makes control-code responses parse into a
 * map of string keys to string values.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

/**
 * 控制码响应Map类型引用。
 */
class ControlCodeType extends TypeReference<Map<String, String>> {
    final ControlCodeCallback controlCodeCallback;

    ControlCodeType(ControlCodeCallback controlCodeCallback) {
        this.controlCodeCallback = controlCodeCallback;
    }
}
