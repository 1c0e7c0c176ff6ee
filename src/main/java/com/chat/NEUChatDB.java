/*
 * Per-user message store that hands each call to SqliteDB. initDB must run first: it creates the
 * instance and sets up SqliteDB for the given user token, and before that getInstance returns
 * null. saveMessage can also create or update the sender's contact record from the message's
 * usernick and useravatar attributes.
 */
package com.chat;

import com.chat.core.SqliteDB;
import com.chat.exceptions.EaseMobException;

import java.util.List;

public class NEUChatDB {
    private static String TAG = "chatdb";
    private static NEUChatDB instance = null;

    public static NEUChatDB getInstance() {
        if (instance == null) {
            // The stack trace is printed for diagnosis, but null is still returned, so callers
            // must handle it.
            new Exception().printStackTrace();
        }
        return instance;
    }

    static void initDB(String userToken) {
        instance = new NEUChatDB();
        SqliteDB.init(userToken);
    }

    void closeDatabase() {
        SqliteDB.getInstance().closeDB();
    }

    public List<NEUMessage> findMessages(String username, String oneMsgId,
            String limit) {
        // Arguments pass unchanged to SqliteDB, with limit kept as a string.
        List<NEUMessage> messages = SqliteDB.getInstance()
                .loadMoreMsgFromDB(username, oneMsgId, limit);
        return messages;
    }

    boolean saveMessage(NEUMessage msg) {
        return SqliteDB.getInstance().save(msg);
    }

    boolean saveMessage(NEUMessage msg, boolean updateExUser) {
        // The result of save is not checked; this overload returns true whatever happens.
        SqliteDB.getInstance().save(msg);
        if (updateExUser) {
            NEUContact euser = SqliteDB.getInstance().getEMContact(msg.getFrom());
            String tUserName = msg.getFrom();
            String tNick = "";
            String tAvatar = "";
            // If reading usernick throws, useravatar is not read and both stay empty strings.
            try {
                tNick = msg.getStringAttribute("usernick");
                tAvatar = msg.getStringAttribute("useravatar");
            } catch (EaseMobException e) {
                e.printStackTrace();
            }

            // Creates the contact when none exists for the sender, otherwise updates its nick and
            // avatar.
            if (euser == null) {
                SqliteDB.getInstance().saveContactByUsername(tUserName,
                        tNick, "1", tAvatar);
            } else {
                SqliteDB.getInstance().updContactByUsername(tUserName,
                        tNick, tAvatar);
            }
        }

        return true;

    }

    boolean updMessage(NEUMessage msg) {
        return SqliteDB.getInstance().updateBody(msg);
    }
}
