/*
 * Confirm handler of the rename-group dialog. It trims the input and builds a JSON body with the
 * new name and the current member list. It sends that body through the activity's updateGroupInfo
 * unless skipUpdate is set, then updates the title text and stored name and closes the dialog.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

class RenameGroupClickListener implements View.OnClickListener {
    final ChatRoomSettingActivity activity;
    private final EditText nameInput;
    private final AlertDialog dialog;

    RenameGroupClickListener(ChatRoomSettingActivity activity, EditText nameInput, AlertDialog dialog){
        this.activity = activity;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }
    @SuppressLint("ShowToast")
    @Override
    public void onClick(View view) {

        String newGroupName = nameInput.getText().toString().trim();
        // Empty or whitespace-only input does nothing and leaves the dialog open.
        if (!TextUtils.isEmpty(newGroupName)) {
            try {
                // 修改群名
                JSONObject json = new JSONObject();
                json.put("groupname", newGroupName);
                // fastjson serializes the activity's members under the key "jsonArray".
                json.put("jsonArray", activity.members);
                String data = json.toJSONString();
                // With skipUpdate set, only the local name and title change and no update call is
                // made.
                if (!activity.skipUpdate)
                    activity.updateGroupInfo(activity.groupId, data);
                dialog.dismiss();
                activity.groupNameView.setText(newGroupName);
                activity.groupName = newGroupName;
                Toast.makeText(activity, "修改成功", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(activity, "修改失败", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
            // Runs after both success and failure, so the dialog closes even when the update
            // threw.
            dialog.cancel();

        }
    }
}
