package com.dalrivia.shbdyt.entity;

import org.litepal.LitePalSupport;

/**
 * A saved recognition: the image, the service's raw response and the category it was asked for.
 */
public class RegHistory extends LitePalSupport {

    private String imgName;
    private String imgPath;
    /**
     * The service's raw response, kept as text.
     */
    private String decodeRspString;
    /**
     * Same numbering as RegHistoryAdapter's TYPES.
     */
    private int type;

    /**
     * LitePal needs this no-argument constructor to build rows read from the database.
     */
    public RegHistory() {
    }

    public RegHistory(String imgName, String imgPath, String decodeRspString, int type) {
        this.imgName = imgName;
        this.imgPath = imgPath;
        this.decodeRspString = decodeRspString;
        this.type = type;
    }

    public String getImgName() {
        return imgName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getDecodeRspString() {
        return decodeRspString;
    }

    public int getType() {
        return type;
    }
}
