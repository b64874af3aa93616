/*
 * Immutable name and date pair for one constellation. getData() builds a new list of all twelve on
 * each call, so callers may change that list freely.
 */
package com.dalrivia.shbdyt.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A constellation and its date range.
 */
public class XingZuoModel {
    private final String name;
    private final String date;

    public XingZuoModel(String name, String date) {
        this.name = name;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    /** The twelve constellations in calendar order from 白羊座. */
    public static List<XingZuoModel> getData() {
        // Each row holds a name and then a date range; 摩羯座 is the only range that crosses the year
        // end.
        String[][] rows = {{"白羊座", "3月21日-4月19日"}, {"金牛座", "4月20日-5月20日"},
                {"双子座", "5月21日-6月21日"}, {"巨蟹座", "6月22日-7月22日"}, {"狮子座", "7月23日-8月22日"},
                {"处女座", "8月23日-9月22日"}, {"天秤座", "9月23日-10月23日"}, {"天蝎座", "10月24日-11月22日"},
                {"射手座", "11月23日-12月21日"}, {"摩羯座", "12月22日-1月19日"}, {"水瓶座", "1月20日-2月18日"},
                {"双鱼座", "2月19日-3月20日"}};
        List<XingZuoModel> list = new ArrayList<>();
        for (String[] row : rows) {
            list.add(new XingZuoModel(row[0], row[1]));
        }
        return list;
    }
}
