/*
 * Two filters a view applies to the full room and item lists, each returning the part it shows.
 */
package com.tuya.smart.homepage.presenter;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;

import java.util.List;

/**
 * Picks the rooms and items one view shows.
 */
public interface IRoomFilter {
    List<RoomUIBean> filterRooms(List<RoomUIBean> rooms);

    List<HomeItemUIBean> filterItems(List<HomeItemUIBean> items);
}
