package com.dravirix.ihome.account.mycarport;

import android.content.Context;

import com.dravirix.ihome.login.model.UserBean;
import com.dravirix.ihome.testing.StandIn;
import com.dravirix.ihome.util.UserUtil;

import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import standin.server.Store;

/**
 * Test data of the owner area on the stand-in server: a signed-in user of a type, a lot with spaces
 * (owned by the user when an owner, managed by them when a manager), and publishes of a space.
 */
public final class OwnerData {

    public static final long HOUR = 60 * 60 * 1000L;

    public final Store store;
    public final Store.User user;
    public final Store.Lot lot = new Store.Lot();

    public OwnerData(int userType, String... spaceNumbers) {
        StandInServer server = StandIn.server();
        store = server.store;
        user = StandIn.user(userType);
        Context context = RuntimeEnvironment.getApplication();
        UserUtil.saveUser(context, new UserBean(user.phone, user.type, user.id, user.token));
        lot.id = store.nextId();
        lot.name = "东门停车场";
        lot.address = "东门路1号";
        lot.managerId = userType == 2 ? user.id : 0;
        store.lots.add(lot);
        for (String number : spaceNumbers) {
            Store.Space space = new Store.Space();
            space.id = store.nextId();
            space.lotId = lot.id;
            space.number = number;
            space.ownerId = userType == 1 ? user.id : 0;
            lot.spaces.add(space);
        }
    }

    public Store.Space space(int index) {
        return lot.spaces.get(index);
    }

    public Store.Publish publish(Store.Space space, long start, long end, int mode, String days) {
        Store.Publish publish = new Store.Publish();
        publish.id = store.nextId();
        publish.spaceId = space.id;
        publish.startTime = start;
        publish.endTime = end;
        publish.mode = mode;
        publish.dayOfWeek = days;
        store.publishes.add(publish);
        return publish;
    }
}
