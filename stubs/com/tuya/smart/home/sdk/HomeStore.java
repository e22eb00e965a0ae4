/** Stand-in for the home SDK's cloud-side home data: homes, rooms, members, scenes and the user, kept in memory, filled from home.json. */
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeMember;
import com.tuya.smart.home.sdk.api.ITuyaHomeSceneManager;
import com.tuya.smart.home.sdk.api.ITuyaUser;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Everything here lives in memory, filled once from home.json and never sent to the Tuya cloud as
 * the SDK does, so every change is lost when the process ends or TuyaHomeSdk.init reloads the
 * file.
 */
final class HomeStore implements ITuyaHomeManager, ITuyaHomeDataManager, ITuyaUser, ITuyaHomeMember, ITuyaHomeSceneManager {
    private static final int PENDING = 1;
    private static final int ACCEPTED = 2;
    private static final int OWNER = 2;
    private static final int MEMBER = 0;
    private static final String NO_HOME = "HOME_NOT_FOUND";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ITuyaHomeChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Long, HomeBean> homes = new LinkedHashMap<>();
    private final Map<Long, List<MemberBean>> members = new HashMap<>();
    private final Map<Long, List<SceneBean>> scenes = new HashMap<>();
    private final Map<String, Long> inviteCodes = new HashMap<>();
    private final List<String> sceneIcons;
    final User user;
    private final long newHomeDeviceLimit;
    private long currentHomeId;
    /**
     * New home, room, member and scene ids all come from this one counter rather than from the
     * cloud. It starts at the largest numeric id seen in home.json, so if the largest is 1042, the
     * next new id is 1043.
     */
    private long lastId;

    static HomeStore load() {
        try (InputStream in = HomeStore.class.getResourceAsStream("/home.json")) {
            if (in == null) {
                throw new IllegalStateException("home.json is not on the class path");
            }
            return new HomeStore(JSON.parseObject(in, JSONObject.class));
        } catch (IOException e) {
            throw new IllegalStateException("home.json cannot be read", e);
        }
    }

    private HomeStore(JSONObject data) {
        user = data.getObject("user", User.class);
        currentHomeId = data.getLongValue("currentHomeId");
        newHomeDeviceLimit = data.getLongValue("newHomeDeviceLimit");
        sceneIcons = listOf(data, "sceneIcons", String.class);
        JSONObject codes = data.getJSONObject("inviteCodes");
        if (codes != null) {
            for (String code : codes.keySet()) {
                inviteCodes.put(code, codes.getLong(code));
            }
        }
        JSONArray homeArray = data.getJSONArray("homes");
        for (int i = 0; homeArray != null && i < homeArray.size(); i++) {
            JSONObject json = homeArray.getJSONObject(i);
            HomeBean home = json.toJavaObject(HomeBean.class);
            long homeId = home.getHomeId();
            seen(homeId);
            if (home.getRooms() == null) {
                home.setRooms(new ArrayList<RoomBean>());
            }
            for (RoomBean room : home.getRooms()) {
                seen(room.getRoomId());
                if (room.getDeviceList() == null) {
                    room.setDeviceList(new ArrayList<DeviceBean>());
                }
                if (room.getGroupList() == null) {
                    room.setGroupList(new ArrayList<GroupBean>());
                }
                for (GroupBean group : room.getGroupList()) {
                    seen(group.getId());
                }
            }
            homes.put(homeId, home);
            List<MemberBean> homeMembers = listOf(json, "members", MemberBean.class);
            for (MemberBean member : homeMembers) {
                member.setHomeId(homeId);
                seen(member.getMemberId());
            }
            members.put(homeId, homeMembers);
            List<SceneBean> homeScenes = listOf(json, "scenes", SceneBean.class);
            for (SceneBean scene : homeScenes) {
                scene.setHomeId(homeId);
                if (scene.getId() != null && scene.getId().matches("\\d{1,18}")) {
                    seen(Long.parseLong(scene.getId()));
                }
            }
            scenes.put(homeId, homeScenes);
        }
    }

    private static <T> List<T> listOf(JSONObject json, String key, Class<T> type) {
        List<T> list = JSON.parseArray(json.getString(key), type);
        return list == null ? new ArrayList<T>() : list;
    }

    private static <T> T copy(Object bean, Class<T> type) {
        return JSON.parseObject(JSON.toJSONString(bean), type);
    }

    private static <T> List<T> copyList(List<T> list, Class<T> type) {
        return JSON.parseArray(JSON.toJSONString(list), type);
    }

    private void seen(long id) {
        lastId = Math.max(lastId, id);
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Listeners hear only this store's own edits, posted to the main looper after the matching
     * callback; no change made elsewhere ever reaches them, unlike the SDK's server-pushed events.
     */
    private void tell(Consumer<ITuyaHomeChangeListener> event) {
        post(() -> {
            for (ITuyaHomeChangeListener listener : listeners) {
                event.accept(listener);
            }
        });
    }

    private MemberBean userMember(long homeId) {
        List<MemberBean> list = members.get(homeId);
        if (list != null && user != null) {
            for (MemberBean member : list) {
                if (Objects.equals(user.getUid(), member.getUid())) {
                    return member;
                }
            }
        }
        return null;
    }

    /** A home the user has joined (accepted membership). */
    private boolean joined(long homeId) {
        MemberBean me = userMember(homeId);
        return homes.containsKey(homeId) && me != null && me.getMemberStatus() == ACCEPTED;
    }

    /** A copy of the home as the user sees it, or null when the user is neither member nor invitee. */
    private synchronized HomeBean homeOfUser(long homeId) {
        HomeBean home = homes.get(homeId);
        MemberBean me = userMember(homeId);
        if (home == null || me == null) {
            return null;
        }
        HomeBean bean = copy(home, HomeBean.class);
        bean.setAdmin(me.isAdmin());
        bean.setHomeStatus(me.getMemberStatus());
        return bean;
    }

    private MemberBean addUserMember(long homeId, int role, int status) {
        MemberBean member = new MemberBean();
        member.setMemberId(++lastId);
        member.setHomeId(homeId);
        member.setUid(user.getUid());
        member.setNickName(user.getUsername());
        member.setAccount(TextUtils.isEmpty(user.getMobile()) ? user.getEmail() : user.getMobile());
        member.setRole(role);
        member.setAdmin(role > MEMBER);
        member.setMemberStatus(status);
        members.computeIfAbsent(homeId, id -> new ArrayList<>()).add(member);
        return member;
    }

    private void addRooms(HomeBean home, List<String> names) {
        if (names == null) {
            return;
        }
        for (String name : names) {
            boolean present = TextUtils.isEmpty(name);
            for (RoomBean room : home.getRooms()) {
                present |= TextUtils.equals(room.getName(), name);
            }
            if (!present) {
                RoomBean room = new RoomBean();
                room.setRoomId(++lastId);
                room.setName(name);
                room.setDeviceList(new ArrayList<DeviceBean>());
                room.setGroupList(new ArrayList<GroupBean>());
                home.getRooms().add(room);
            }
        }
    }

    synchronized long getCurrentHomeId() {
        return currentHomeId;
    }

    synchronized void setCurrentHomeId(long homeId) {
        currentHomeId = homeId;
    }

    synchronized void setDeviceLimit(long homeId, long limit) {
        homes.get(homeId).setDeviceLimit(limit);
    }

    ITuyaHome home(final long homeId) {
        return new ITuyaHome() {
            @Override
            public HomeBean getHomeBean() {
                return homeOfUser(homeId);
            }

            @Override
            public void updateHome(String name, double lon, double lat, String geoName, List<String> rooms, boolean needUpdate, IResultCallback callback) {
                HomeStore.this.updateHome(homeId, name, lon, lat, geoName, rooms, callback);
            }
        };
    }

    private synchronized void updateHome(long homeId, String name, double lon, double lat, String geoName, List<String> rooms, IResultCallback callback) {
        if (!joined(homeId)) {
            post(() -> callback.onError(NO_HOME, "Home " + homeId + " is not one of the user's homes"));
            return;
        }
        if (TextUtils.isEmpty(name)) {
            post(() -> callback.onError("INVALID_NAME", "The home name is empty"));
            return;
        }
        HomeBean home = homes.get(homeId);
        home.setName(name);
        home.setLon(lon);
        home.setLat(lat);
        home.setGeoName(geoName);
        addRooms(home, rooms);
        post(callback::onSuccess);
        tell(listener -> listener.onHomeInfoChanged(homeId));
    }

    @Override
    public synchronized void queryHomeList(ITuyaGetHomeListCallback callback) {
        List<HomeBean> list = new ArrayList<>();
        for (long homeId : homes.keySet()) {
            HomeBean bean = homeOfUser(homeId);
            if (bean != null) {
                list.add(bean);
            }
        }
        post(() -> callback.onSuccess(list));
    }

    @Override
    public synchronized void queryHomeInfo(long homeId, ITuyaHomeResultCallback callback) {
        HomeBean bean = homeOfUser(homeId);
        if (bean == null) {
            post(() -> callback.onError(NO_HOME, "Home " + homeId + " is not one of the user's homes"));
        } else {
            post(() -> callback.onSuccess(bean));
        }
    }

    @Override
    public synchronized void createHome(String name, double lon, double lat, String geoName, List<String> rooms, ITuyaHomeResultCallback callback) {
        if (TextUtils.isEmpty(name)) {
            post(() -> callback.onError("INVALID_NAME", "The home name is empty"));
            return;
        }
        HomeBean home = new HomeBean();
        long homeId = ++lastId;
        home.setHomeId(homeId);
        home.setName(name);
        home.setLon(lon);
        home.setLat(lat);
        home.setGeoName(geoName);
        home.setDeviceLimit(newHomeDeviceLimit);
        home.setRooms(new ArrayList<RoomBean>());
        addRooms(home, rooms);
        homes.put(homeId, home);
        scenes.put(homeId, new ArrayList<SceneBean>());
        addUserMember(homeId, OWNER, ACCEPTED);
        HomeBean bean = homeOfUser(homeId);
        post(() -> callback.onSuccess(bean));
        tell(listener -> listener.onHomeAdded(homeId));
    }

    @Override
    public synchronized void joinHomeByInviteCode(String code, IResultCallback callback) {
        // The code is trimmed and looked up only in the inviteCodes map from home.json plus the
        // codes getInvitationCode made, not checked by the cloud.
        Long homeId = code == null ? null : inviteCodes.get(code.trim());
        if (homeId == null || !homes.containsKey(homeId)) {
            post(() -> callback.onError("INVALID_INVITE_CODE", "The invite code " + code + " is not valid"));
            return;
        }
        MemberBean me = userMember(homeId);
        if (me == null) {
            addUserMember(homeId, MEMBER, ACCEPTED);
        } else {
            me.setMemberStatus(ACCEPTED);
        }
        post(callback::onSuccess);
        tell(listener -> listener.onHomeAdded(homeId));
    }

    @Override
    public void registerTuyaHomeChangeListener(ITuyaHomeChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unRegisterTuyaHomeChangeListener(ITuyaHomeChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public synchronized List<DeviceBean> getHomeDeviceList(long homeId) {
        List<DeviceBean> list = new ArrayList<>();
        HomeBean home = homes.get(homeId);
        if (home != null) {
            for (RoomBean room : home.getRooms()) {
                list.addAll(room.getDeviceList());
            }
        }
        return copyList(list, DeviceBean.class);
    }

    @Override
    public synchronized User getUser() {
        return user == null ? null : copy(user, User.class);
    }

    @Override
    public synchronized void queryMemberList(long homeId, ITuyaGetMemberListCallback callback) {
        if (!joined(homeId)) {
            post(() -> callback.onError(NO_HOME, "Home " + homeId + " is not one of the user's homes"));
            return;
        }
        List<MemberBean> list = copyList(members.get(homeId), MemberBean.class);
        post(() -> callback.onSuccess(list));
    }

    @Override
    public synchronized void removeMember(long memberId, IResultCallback callback) {
        for (Map.Entry<Long, List<MemberBean>> entry : members.entrySet()) {
            for (MemberBean member : entry.getValue()) {
                if (member.getMemberId() != memberId) {
                    continue;
                }
                long homeId = entry.getKey();
                MemberBean me = userMember(homeId);
                if (me == null || (me != member && (!me.isAdmin() || me.getMemberStatus() != ACCEPTED))) {
                    post(() -> callback.onError("NO_PERMISSION", "Only an admin of home " + homeId + " may remove its members"));
                    return;
                }
                entry.getValue().remove(member);
                post(callback::onSuccess);
                if (me == member) {
                    tell(listener -> listener.onHomeRemoved(homeId));
                } else {
                    tell(listener -> listener.onHomeInfoChanged(homeId));
                }
                return;
            }
        }
        post(() -> callback.onError("MEMBER_NOT_FOUND", "No member " + memberId));
    }

    @Override
    public synchronized void processInvitation(long homeId, boolean accept, IResultCallback callback) {
        MemberBean me = userMember(homeId);
        if (me == null || me.getMemberStatus() != PENDING) {
            post(() -> callback.onError("NO_INVITATION", "The user has no open invitation to home " + homeId));
            return;
        }
        if (accept) {
            me.setMemberStatus(ACCEPTED);
        } else {
            members.get(homeId).remove(me);
        }
        post(callback::onSuccess);
        if (accept) {
            tell(listener -> listener.onHomeInfoChanged(homeId));
        } else {
            tell(listener -> listener.onHomeRemoved(homeId));
        }
    }

    @Override
    public synchronized void getInvitationCode(long homeId, ITuyaResultCallback<String> callback) {
        if (!joined(homeId) || !userMember(homeId).isAdmin()) {
            post(() -> callback.onError("NO_PERMISSION", "Only an admin of home " + homeId + " may invite members"));
            return;
        }
        String code = null;
        for (Map.Entry<String, Long> entry : inviteCodes.entrySet()) {
            if (entry.getValue() == homeId) {
                code = entry.getKey();
            }
        }
        if (code == null) {
            // A new code is eight random characters kept for the life of the store, and later
            // calls hand out the same code again.
            code = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
            inviteCodes.put(code, homeId);
        }
        String shared = code;
        post(() -> callback.onSuccess(shared));
    }

    @Override
    public synchronized void getSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> callback) {
        if (!joined(homeId)) {
            post(() -> callback.onError(NO_HOME, "Home " + homeId + " is not one of the user's homes"));
            return;
        }
        List<SceneBean> list = copyList(scenes.get(homeId), SceneBean.class);
        post(() -> callback.onSuccess(list));
    }

    @Override
    public synchronized void createScene(long homeId, String name, boolean stickyOnTop, String icon, int type, ITuyaResultCallback<SceneBean> callback) {
        if (type == 0 && TextUtils.isEmpty(name)) {
            post(() -> callback.onError("INVALID_NAME", "A scene needs a name"));
            return;
        }
        if (type != 0 && type != 1) {
            post(() -> callback.onError("INVALID_TYPE", "Scene type " + type + " is neither 0 (scene) nor 1 (automation)"));
            return;
        }
        if (!joined(homeId)) {
            post(() -> callback.onError(NO_HOME, "Home " + homeId + " is not one of the user's homes"));
            return;
        }
        SceneBean scene = new SceneBean();
        scene.setId(String.valueOf(++lastId));
        scene.setName(name);
        scene.setIcon(icon);
        scene.setStickyOnTop(stickyOnTop);
        scene.setType(type);
        scene.setHomeId(homeId);
        scenes.computeIfAbsent(homeId, id -> new ArrayList<>()).add(scene);
        SceneBean bean = copy(scene, SceneBean.class);
        post(() -> callback.onSuccess(bean));
    }

    @Override
    public synchronized List<String> getSceneIcons() {
        return new ArrayList<>(sceneIcons);
    }
}
