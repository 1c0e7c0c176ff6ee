/*
 * Fastjson type token that makes JSON.parseObject build a Map of String to String;
 * SuggestionsHotlineCallback uses it to parse the hotline message.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

class HotlineTypeReference extends TypeReference<Map<String, String>> {
    final SuggestionsHotlineCallback callback;

    HotlineTypeReference(SuggestionsHotlineCallback callback) {
        this.callback = callback;
    }
}
