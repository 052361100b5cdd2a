// Plain stand-in for the Easemob chat SDK's EMContactManager: the blacklist is an in-memory set kept by this
// singleton (no server, not persisted); an empty user name is refused with EaseMobException.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMContactManager {
    private static final EMContactManager INSTANCE = new EMContactManager();
    private final Set<String> blackList = new LinkedHashSet<String>();

    private EMContactManager() {}

    public static EMContactManager getInstance() { return INSTANCE; }

    /** A copy; never null. */
    public synchronized List<String> getBlackListUsernames() { return new ArrayList<String>(blackList); }

    public synchronized void addUserToBlackList(String user, boolean both) throws EaseMobException {
        if (user == null || user.length() == 0) throw new EaseMobException("用户名为空");
        blackList.add(user);
    }

    public synchronized void deleteUserFromBlackList(String user) throws EaseMobException {
        if (user == null || user.length() == 0) throw new EaseMobException("用户名为空");
        blackList.remove(user);
    }
}
