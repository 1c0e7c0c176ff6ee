/*
 * Item click handler for the expression grid in the chat input. A tapped expression is appended to
 * the message box; the delete key removes the expression code or the single character before the
 * cursor. Expressions are found by reflection as static String fields of SmileUtils named after
 * the grid item, and the field value is rendered through SmileUtils.getSmiledText.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.brillianceauto.renault.carfriend.adapter.ExpressionAdapter;
import com.neusoft.brillianceauto.renault.core.common.SmileUtils;

import java.lang.reflect.Field;

class ExpressionItemClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;
    private final ExpressionAdapter adapter;

    ExpressionItemClickListener(ChatActivity activity, ExpressionAdapter adapter){
        this.activity = activity;
        this.adapter = adapter;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The adapter item is the name of the SmileUtils field for this cell, or
        // "delete_expression" for the delete key.
        String name = adapter.getItem(position);
        // Any exception in here, such as no field with that name, is swallowed and the click has
        // no effect.
        try {
            // Clicks are ignored while the press-to-speak button is showing.
            if (activity.pressToSpeakButton.getVisibility() != View.VISIBLE) {

                if (name != "delete_expression") { // 不是删除键，显示表情
                    // 这里用的反射，按名称查找表情字段

                    Field field = Class
                            .forName(
                                    "com.neusoft.brillianceauto.renault.core.common.SmileUtils")
                            .getField(name);

                    // Field.get(null) reads a static field. Its String value is turned into styled
                    // text and appended at the end of the box, not at the cursor.
                    activity.messageEditText.append(SmileUtils.getSmiledText(activity,
                            (String) field.get(null)));
                } else { // 删除文字或者表情
                    if (!TextUtils.isEmpty(activity.messageEditText.getText())) {

                        int selectionStart = activity.messageEditText.getSelectionStart();// 获取光标的位置
                        // With the cursor at 0 there is nothing before it to delete.
                        if (selectionStart > 0) {
                            String body = activity.messageEditText.getText().toString()
                                    .substring(0, selectionStart);
                            // Example: text "hi[abc]" with the cursor at 7 gives body "hi[abc]",
                            // tempStart 2 and Phiz "[abc]"; if SmileUtils has that key, all 5
                            // characters go in one step.
                            int tempStart = body.lastIndexOf("[");// 获取最后一个表情的位置
                            if (tempStart != -1) {
                                String Phiz = body.substring(tempStart,
                                        selectionStart);
                                // Otherwise the "[" is ordinary text, so only the one character
                                // before the cursor is removed.
                                if (SmileUtils
                                        .containsKey(Phiz
                                                .toString())) // 判断是否存在
                                    activity.messageEditText
                                            .getEditableText()
                                            .delete(tempStart, selectionStart);
                                else
                                    activity.messageEditText.getEditableText().delete(
                                            selectionStart - 1, selectionStart);
                            } else {
                                // No "[" before the cursor: remove one character.
                                activity.messageEditText.getEditableText().delete(
                                        selectionStart - 1, selectionStart);
                            }
                        }
                    }

                }

            }
        } catch (Exception e) {
        }

    }
}
