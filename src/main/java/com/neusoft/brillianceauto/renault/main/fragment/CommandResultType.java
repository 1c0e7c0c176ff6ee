/*
 * fastjson TypeReference subclass; subclassing keeps the Map<String, String> type argument, so a
 * command response parses into a string map.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

/**
 * 指令结果Map类型引用。
 */
class CommandResultType extends TypeReference<Map<String, String>> {
    final CommandDispatchCallback commandDispatchCallback;

    CommandResultType(CommandDispatchCallback commandDispatchCallback) {
        this.commandDispatchCallback = commandDispatchCallback;
    }
}
