/*
 * Three-valued flag: T for yes, F for no and N for not set.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

enum TriState {

    /**
     * 是
     */
    T,

    /**
     * 否
     */
    F,

    /**
     * 未设置
     */
    N,
}
