/*
 * fastjson TypeReference subclass that keeps the Map<String, String> type argument available at
 * runtime for generic parsing.
 */
package com.neusoft.brillianceauto.renault.login;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

class MapTypeReference extends TypeReference<Map<String, String>> {
    final LoginActivity activity;

    MapTypeReference(LoginActivity activity) {
        this.activity = activity;
    }
}
