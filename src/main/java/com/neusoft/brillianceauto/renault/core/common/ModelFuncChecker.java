/*
 * Answers whether a numbered feature is enabled for the current vehicle model. It looks up the
 * first entry in the static modelFuncs list whose model equals the vehicle's model and reads that
 * entry's flag string at a 1-based index. "1" means enabled; everything else means false,
 * including a missing list, vehicle or model, no matching entry, any other character, and an index
 * outside the string, whose exception is caught. For example, flag string "1011" with index 2
 * reads "0" and returns false.
 */
package com.neusoft.brillianceauto.renault.core.common;

import android.text.TextUtils;

import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.login.module.ModelFunc;
import com.neusoft.brillianceauto.renault.login.module.VehicleModule;

import java.util.Iterator;
import java.util.List;

public class ModelFuncChecker {
    /**
     * Must be filled by other code before queryModelFun can return true; while it is null every
     * query is false.
     */
    public static List<ModelFunc> modelFuncs;

    public static boolean queryModelFun(int index) {
        try {
            if (modelFuncs != null) {
                VehicleModule vehicle = CustomApplication.getmVehicleModule();
                if (vehicle != null && !TextUtils.isEmpty(vehicle.getModel())){
                    String tempStr = "";
                    for (ModelFunc modelFunc : modelFuncs) {
                        if (vehicle.getModel().equals(modelFunc.getModel())) {
                            tempStr = modelFunc.getFunc();
                            // The first matching entry wins; later entries for the same model are
                            // ignored.
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(tempStr)) {
                        // each position of the function string is a 0/1 flag, index is 1-based
                        String modelFunc = tempStr.substring(index-1, index);
                        if ("0".equals(modelFunc)) {
                            return false;
                        }
                        if ("1".equals(modelFunc)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
