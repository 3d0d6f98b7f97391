package com.tuya.smart.homepage.presenter;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;

import java.util.List;

/**
 * Picks the rooms (a) and items (b) one view shows.
 */
public interface IRoomFilter {
    List<RoomUIBean> a(List<RoomUIBean> rooms);

    List<HomeItemUIBean> b(List<HomeItemUIBean> items);
}
