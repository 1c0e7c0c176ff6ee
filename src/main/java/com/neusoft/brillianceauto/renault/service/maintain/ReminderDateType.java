/*
 * Names which date field the shared date picker is editing; ReminderDateClickListener switches on
 * it.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

enum ReminderDateType {

    /**
     * 当前保养日期
     */
    CurrentMaintenanceDate,

    /**
     * 下次提醒日期
     */
    NextRemindTime,

    /**
     * 下次保养日期
     */
    MaintenanceDate,
}
